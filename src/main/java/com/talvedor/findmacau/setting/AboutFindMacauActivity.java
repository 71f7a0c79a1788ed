/*
 * Shows the about screen: the app version name and channel, two rows that open the usage terms and
 * privacy policy in a web view, a version check, and a hidden double tap on the icon that toasts
 * the current API base address. A tap on the update row calls checkUpgrade, and the server reply
 * goes to upgradeDataDeal. That method compares the server build number with the installed version
 * code and either toasts that the app is current or passes the remark lines, picture address and
 * force flag to updateDialog. updateDialog builds one Dialog on first use, keeps it in
 * mUpdateDialog and refills the same views on later calls. mActivity and mCommonService are set in
 * init, so the click handlers rely on init having run first.
 */
package com.talvedor.findmacau.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.UpgradeDto;
import com.talvedor.findmacau.data.remote.service.CommonService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.fmcore.helper.AppManager;
import com.talvedor.fmcore.image.glide.transformations.RoundedCornersTransformation;
import com.umeng.commonsdk.utils.UMUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.HttpUrl;

public class AboutFindMacauActivity extends BaseActivity {

    @BindView(R.id.about_fm_version_tv)
    TextView aboutFmVersionTv;
    @BindView(R.id.about_fm_terms_for_usage_ll)
    LinearLayout aboutFmTermsForUsageLl;
    @BindView(R.id.about_fm_privacy_policy_ll)
    LinearLayout aboutFmPrivacyPolicyLl;
    @BindView(R.id.about_fm_channel_tv)
    TextView aboutFmChannelTv;


    /**
     * Set to this in init and used as the Context for the dialog, its inflater, the Glide loads
     * and the market jump.
     */
    private Activity mActivity;

    private CommonService mCommonService;

    /**
     * Built lazily by updateDialog and then reused; it stays null until a newer build is first
     * reported.
     */
    private Dialog mUpdateDialog;

    /**
     * Starts this screen on top of from with an explicit intent and no extras.
     */
    public void launchActivity(Activity from) {
        Intent intent = new Intent();
        intent.setClass(from,AboutFindMacauActivity.class);
        from.startActivity(intent);
    }

    /**
     * The five listed views route here and the view id picks the action; the terms and privacy
     * rows open their URL string resources with no extra argument.
     */
    @OnClick({R.id.update_version, R.id.back, R.id.about_fm_terms_for_usage_ll, R.id.about_fm_privacy_policy_ll,R.id.about_fm_icon_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.update_version:
                checkUpgrade();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.about_fm_terms_for_usage_ll:
                X5WebViewActivity.launchActivity(this,getString(R.string.terms_for_usage_url),null);
                break;
            case R.id.about_fm_privacy_policy_ll:
                X5WebViewActivity.launchActivity(this,getString(R.string.privacy_policy_url),null);
                break;
            case R.id.about_fm_icon_iv:
                showCurrentApiBaseUrl();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_find_macau;
    }



    @Override
    protected void init(Bundle savedInstanceState) {
        // init runs before any click can arrive, so these are ready for checkUpgrade and
        // updateDialog.
        mActivity = this;
        mCommonService = new CommonService();

        setStatisticPagePathId(FMEventUtils.EventID.AboutFMPagePathId);

        // The version name is formatted into the app_version string resource; the channel shown is
        // the one the Umeng SDK reports.
        aboutFmVersionTv.setText(getString(R.string.app_version, AppUtils.getAppVersionName()));
        aboutFmChannelTv.setText(UMUtils.getChannel(this));

        //为按钮设置点击效果
        initOnClickFeedBack();
    }


    /**
     * Gives the two link rows their pressed feedback, using the background and gray colours.
     */
    private void initOnClickFeedBack() {

        FMUiUtils.setOnclickFeedBack(this,R.color.background,R.color.gray,aboutFmTermsForUsageLl);

        FMUiUtils.setOnclickFeedBack(this,R.color.background,R.color.gray,aboutFmPrivacyPolicyLl);

    }

    /**
     * 隐藏按钮，快速连击两次显示当前接口地址
     *
     */
    private long[] mHitsThree = new long[2];
    /**
     * mHitsThree holds the last two tap times. Each call shifts the older one into slot 0 and
     * stores the new one in slot 1, and the address shows only when slot 0 is within 300 ms of
     * now. Example: taps at 5000 and 5200 leave {5000, 5200}, and 5000 >= 5200 - 300 = 4900, so it
     * shows. A tap at 5600 after 5200 does not, because 5200 < 5300.
     */
    private void showCurrentApiBaseUrl(){

        System.arraycopy(mHitsThree, 1, mHitsThree, 0, mHitsThree.length - 1);
        mHitsThree[mHitsThree.length - 1] = SystemClock.uptimeMillis();
        if (mHitsThree[0] >= (SystemClock.uptimeMillis() - 300) ){

            // A global domain set on RetrofitUrlManager is shown; when none is set, a fixed
            // fallback address is shown instead.
            HttpUrl httpUrl = RetrofitUrlManager.getInstance().getGlobalDomain();
            if(httpUrl ==null){
                ToastUtils.showShort("https://api.travel-guide.example/fm/");
            }else{
                ToastUtils.showShort(httpUrl.toString());
            }

        }
    }


    /**
     * 检查升级
     */
    public void checkUpgrade() {
        // The subscription is added to mRxManager. Only a successful reply reaches
        // upgradeDataDeal, and the error callback is empty, so a failed check shows no message.
        mRxManager.add(mCommonService.upgrade()
                .subscribe(new ResponseSubscriber<UpgradeDto>() {
                    @Override
                    protected void resonpseOnNext(UpgradeDto t) {
                        upgradeDataDeal(t);
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                    }
                }));
    }

    /**
     * Logs the upgrade event on every reply. It offers an update only when the server build number
     * is greater than the installed version code; an equal or lower number shows the up-to-date
     * toast. Integer.parseInt throws NumberFormatException if the build number is null or not a
     * plain decimal integer.
     */
    private void upgradeDataDeal(UpgradeDto t) {
        //友盟事件记录
        FMEventUtils.getInstance(this).onUMEvent("common_upgrade");
        String remarkStr = t.getRemark();
        String pictrueUrl = t.getPhoto_url();

        if (AppUtils.getAppVersionCode() < Integer.parseInt(t.getBuild_number())) {
            boolean needForceUpgrade = false;
            // Need_upgrade sets the force flag: null or 0 gives false, 1 gives true, and any other
            // value keeps the false default.
            Integer isForceUpgrade = t.getNeed_upgrade();
            if (isForceUpgrade == null || (isForceUpgrade == 0)) {
                needForceUpgrade = false;
            } else if (isForceUpgrade == 1) {
                needForceUpgrade = true;
            }

            List<String> remarkList = new ArrayList<>();
            // A null or blank remark gives an empty list. Otherwise the remark is split on
            // newlines, so "Fix A\nFix B" becomes two rows. Empty pieces between newlines stay as
            // empty rows, while trailing empty pieces are dropped by split.
            if(!(StringUtils.isTrimEmpty(remarkStr))){
                String [] remarkArray = remarkStr.split("\n");
                if(remarkArray!=null&&remarkArray.length>0){
                    for(String remarkTemp:remarkArray){
                        remarkList.add(remarkTemp);
                    }
                }
            }


            updateDialog(remarkList,pictrueUrl,needForceUpgrade);

        } else {
            ToastUtils.showShort("当前是最新版");
        }
    }

    /**
     * Builds the dialog on the first call and reuses it afterwards, then fills in the picture and
     * the remark rows and sets the sizes before showing it.
     */
    private void updateDialog(List<String> remarkList, String pictrueUrl, boolean needForceUpgrade) {

        LinearLayout infoLl = null;
        ScrollView infoScrollView = null;
        ImageView updateIv = null;

        if(mUpdateDialog==null) {
            mUpdateDialog = new Dialog(mActivity, R.style.dialogTips);
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_update_layout, null);
            ConstraintLayout rootCl = (ConstraintLayout) view.findViewById(R.id.content);

            // The content root gets a white background with corner radius 30, set in code.
            GradientDrawable coverBg = new DrawableUtil.DrawableBuilder(mActivity)

                    .setGradientRoundRadius(30)

                    .setColor(R.color.white)
                    .createGradientDrawable();
            rootCl.setBackground(coverBg);

            updateIv = (ImageView) view.findViewById(R.id.update_logo_iv);
            infoScrollView = (ScrollView) view.findViewById(R.id.info_ll_scroll_view);
            infoLl = (LinearLayout) view.findViewById(R.id.info_ll);

            Button button = (Button) view.findViewById(R.id.update_btn);
            // Update dismisses the dialog and opens the store page for this package; with a forced
            // upgrade it then exits the whole app.
            button.setOnClickListener(v -> {
                if (mUpdateDialog.isShowing()) {
                    mUpdateDialog.dismiss();
                }
                FMAppInfoUtils.jumpToMarket(mActivity, mActivity.getPackageName());
                if (needForceUpgrade) {
                    AppManager.getInstance().exitApp();
                }
            });
            ImageView closeIv = (ImageView) view.findViewById(R.id.close_iv);
            // Close also dismisses, but a forced upgrade still exits the app, so the old build
            // cannot be kept in use.
            closeIv.setOnClickListener(v -> {
                if (mUpdateDialog.isShowing()) {
                    mUpdateDialog.dismiss();
                }
                if (needForceUpgrade) {
                    AppManager.getInstance().exitApp();
                }
            });
            mUpdateDialog.setContentView(view);
        } else {
            //对话框已创建，从中取回已有的控件
            updateIv = (ImageView) mUpdateDialog.findViewById(R.id.update_logo_iv);
            infoScrollView = (ScrollView) mUpdateDialog.findViewById(R.id.info_ll_scroll_view);
            infoLl = (LinearLayout) mUpdateDialog.findViewById(R.id.info_ll);
        }

        // A dialog left showing from an earlier check is dismissed before its views are refilled
        // and it is shown again.
        if (mUpdateDialog!=null&&mUpdateDialog.isShowing()) {
            mUpdateDialog.dismiss();
        }



        // A non-empty picture address is loaded with the top corners rounded to 30. Otherwise the
        // bundled update image is loaded in the same shape, and both use the same placeholder.
        if (!TextUtils.isEmpty(pictrueUrl)) {

            GlideUtil.loadRoundResource(mActivity,pictrueUrl,updateIv,30,RoundedCornersTransformation.CornerType.TOP, R.drawable.placeholder_adv_three);

        } else {

            GlideUtil.loadRoundResource(mActivity,R.drawable.bg_update,updateIv,30,RoundedCornersTransformation.CornerType.TOP, R.drawable.placeholder_adv_three);

        }

        // Rows are cleared and rebuilt only when there are remarks. Each remark becomes a TextView
        // with a tinted dot at its start, a 10 dp bottom margin and 14/10 dp side padding.
        if(remarkList!=null&&!remarkList.isEmpty()){

            infoLl.removeAllViews();
            int size = remarkList.size();
            for(int i=0;i<size;i++){
                TextView tempTv = new TextView(mActivity);
                LinearLayout.LayoutParams llLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                llLp.setMargins(0,0,0, ConvertUtils.dp2px(10));

                tempTv.setPadding(ConvertUtils.dp2px(14),0,ConvertUtils.dp2px(10),0);
                tempTv.setLayoutParams(llLp);

                tempTv.setGravity(Gravity.CENTER_VERTICAL);
                tempTv.setTextColor(ContextCompat.getColor(mActivity, R.color.shallow_text_color));
                tempTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                tempTv.setText(remarkList.get(i));
                tempTv.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableUtil.tintDrawable(mActivity,R.drawable.circle_point,R.color.colorPrimary)
                        ,null,null,null);
                tempTv.setCompoundDrawablePadding(ConvertUtils.dp2px(6));

                infoLl.addView(tempTv);
            }
        }
        // Measures the rows with no height limit to get their full height. If that reaches 23% of
        // the screen height, the scroll view is capped at that height so the rest scrolls; on a
        // 2000 px screen, for example, the cap is 460 px.
        infoLl.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
        if(infoLl.getMeasuredHeight()>=ScreenUtils.getScreenHeight()*0.23){
            ViewGroup.LayoutParams lp = infoScrollView.getLayoutParams();
            lp.height = (int) (ScreenUtils.getScreenHeight()*0.23);
            infoScrollView.setLayoutParams(lp);
        }

        // Touching outside never closes the dialog; the back key closes it only when the upgrade
        // is not forced.
        mUpdateDialog.setCanceledOnTouchOutside(false);
        mUpdateDialog.setCancelable(!needForceUpgrade);

        WindowManager.LayoutParams p = mUpdateDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // The dialog width is 80% of the screen width, for example 864 px on a 1080 px screen.
        p.width = (int) (ScreenUtils.getScreenWidth() * 0.8);

        mUpdateDialog.show();
        // The width change reaches the window only through this setAttributes call, made after
        // show().
        mUpdateDialog.getWindow().setAttributes(p);     //设置生效
    }
}
