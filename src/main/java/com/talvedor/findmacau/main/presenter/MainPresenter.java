/*
 * Drives the main screen: it fetches the public configuration and the upgrade info from
 * CommonService, saves the configuration, and may turn the whole window gray or show an upgrade
 * dialog. Each request's subscription goes into mRxManager, so detachView can clear them all along
 * with the dialog and the activity reference. getImageWatcher gives an image viewer a loader that
 * fetches each picture through Glide. The upgrade dialog is built once into mUpdateDialog and
 * kept; while it exists, checkUpgrade sends no further request. Every method must be called before
 * detachView, which nulls the fields the others use.
 */
package com.talvedor.findmacau.main.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.assist.GlideApp;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.PublicConfigureDto;
import com.talvedor.findmacau.data.remote.dto.UpgradeDto;
import com.talvedor.findmacau.data.remote.service.CommonService;
import com.talvedor.findmacau.main.contract.MainContract;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.widget.imagewatcher.ImageWatcherHelper;
import com.talvedor.fmcore.helper.AppManager;
import com.talvedor.fmcore.helper.RxManager;
import com.talvedor.fmcore.image.glide.transformations.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter implements MainContract.Presenter {

    /**
     * Host activity used for views, dialogs, storage and navigation; detachView nulls it.
     */
    private Activity mActivity;

    /**
     * Collects every request subscription so detachView can clear them all in one call.
     */
    private RxManager mRxManager;

    private MainContract.View mView;

    private CommonService mCommonService;

    /**
     * Built on the first upgrade prompt and kept afterwards; while it is non-null, checkUpgrade
     * stops asking the server again.
     */
    private Dialog mUpdateDialog;


    /**
     * Creates its own RxManager and CommonService instead of receiving them, so attchView only has
     * to set the view.
     */
    public MainPresenter(Activity activity) {
        this.mActivity = activity;
        mRxManager = new RxManager();
        mCommonService = new CommonService();
    }

    @Override
    public void attchView(MainContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // The dialog is dismissed before mActivity is dropped, so a showing dialog is not left on
        // a window whose activity reference is gone.
        if(mUpdateDialog != null && mUpdateDialog.isShowing()){
            mUpdateDialog.dismiss();
        }
        // Subscriptions are cleared before the fields below are nulled, because the response
        // callbacks read mActivity.
        mRxManager.clear();
        mRxManager = null;
        mActivity = null;
        mCommonService = null;
        mView = null;
    }

    @Override
    public ImageWatcherHelper<String> getImageWatcher() {
        // Adapts Glide to the image viewer's loader: each requested uri is loaded as a Drawable,
        // and the three Glide callbacks are passed one-to-one to the viewer's callback.
        return ImageWatcherHelper.with(mActivity, (context, uri, callback) -> {
            SimpleTarget<Drawable> simpleTarget = GlideApp.with(context)
                    .load(uri)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            callback.onResourceReady(resource);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            callback.onLoadFailed(errorDrawable);
                        }

                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            callback.onLoadStarted(placeholder);
                        }
                    });
        });
    }

    @Override
    public void getPublicConfigure() {
        mRxManager.add(mCommonService.getPublicConfigure().subscribe(new ResponseSubscriber<PublicConfigureDto>() {
            @Override
            protected void resonpseOnNext(PublicConfigureDto publicConfigureDto) {
                // A null body is ignored, so nothing is saved and the colors stay as they are.
                if (publicConfigureDto == null) {
                    return;
                }
                // The configuration is saved before the gray check, so it is stored whether or not
                // the screen turns gray.
                new AppData().savePublicConfigureDto(mActivity, publicConfigureDto);
                // Only the exact string "1" turns the screen gray; null or any other value leaves
                // the colors unchanged.
                if (publicConfigureDto.getApp_gray() != null && publicConfigureDto.getApp_gray().equals("1")){
                    initGrayScreen();
                }
            }

            // Errors are ignored: nothing is saved and the screen keeps its colors.
            @Override
            protected void resonpseOnError(int code, String errorMsg) {

            }
        }));
    }

    /**
     * 灰色屏幕
     */
    private void initGrayScreen() {
        // Saturation 0 turns every color into a gray of the same brightness. Drawing the decor
        // view in a hardware layer with this paint applies the filter to everything drawn inside
        // the window.
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        mActivity.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    @Override
    public void checkUpgrade() {
        // Once the dialog exists, no new request is made, so later calls do not rebuild the
        // prompt.
        if(mUpdateDialog != null){
            return;
        }
        mRxManager.add(mCommonService.upgrade().subscribe(new ResponseSubscriber<UpgradeDto>() {
            @Override
            protected void resonpseOnNext(UpgradeDto upgradeDto) {
                upgradeDataDeal(upgradeDto);
            }

            // Failures are ignored, so no dialog appears.
            @Override
            protected void resonpseOnError(int code, String errorMsg) {

            }
        }));
    }

    /**
     * 升级处理
     *
     * @param upgradeDto
     */
    private void upgradeDataDeal(UpgradeDto upgradeDto) {
        // The event is logged for every response, before the version check, even when no upgrade
        // follows.
        FMEventUtils.getInstance(mActivity).onUMEvent("common_upgrade");
        String content = upgradeDto.getRemark();
        String imageUrl = upgradeDto.getPhoto_url();
        int currentVersionCode = AppUtils.getAppVersionCode();
        // build_number must parse as an int; null or non-numeric text makes parseInt throw
        // NumberFormatException.
        int latestVersionCode = Integer.parseInt(upgradeDto.getBuild_number());
        // Only a strictly newer build prompts the user. With build 41 installed and 42 on the
        // server the dialog shows; equal or older builds do nothing.
        if(currentVersionCode < latestVersionCode){
            Integer needUpgrade = upgradeDto.getNeed_upgrade();
            // True only when need_upgrade is exactly 1; null, 0 or any other value gives an
            // optional upgrade.
            final boolean forceUpgrade = needUpgrade != null && needUpgrade != 0 && needUpgrade == 1;
            List<String> data = new ArrayList<>();
            if(!StringUtils.isTrimEmpty(content)){
                // Each line of the remark becomes one list row: "Faster\nFixes" gives two rows.
                // split drops trailing empty strings.
                String[] split = content.split("\n");
                if(split != null && split.length > 0){
                    for(String str : split){
                        data.add(str);
                    }
                }
            }
            // Reached even with a blank remark; data is then empty, and the dialog shows the image
            // while infoLL keeps its existing children.
            updateDialog(data, imageUrl, forceUpgrade);
        }
    }

    /**
     * 升级对话框
     *
     * @param data
     * @param photoUrl
     * @param forceUpgrade
     */
    private void updateDialog(List<String> data, String photoUrl, final boolean forceUpgrade) {
        // These view references are set when the dialog is first built, and looked up again from
        // the existing dialog when updateDialog runs a second time.
        ScrollView view = null;
        LinearLayout infoLL = null;
        ImageView logoIV = null;
        if(mUpdateDialog == null){
            // The first call builds the layout and wires both buttons. The listeners capture this
            // call's forceUpgrade value.
            mUpdateDialog = new Dialog(mActivity, R.style.dialogTips);
            //设置对话框布局
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.dialog_update_layout, null);
            mUpdateDialog.setContentView(inflate);

            ConstraintLayout contentLayout = (ConstraintLayout) inflate.findViewById(R.id.content);
            // Gives the dialog content a white background with corners of radius 30.
            contentLayout.setBackground(new DrawableUtil.DrawableBuilder(mActivity)
                    .setGradientRoundRadius(30)
                    .setColor(R.color.white)
                    .createGradientDrawable());
            logoIV = (ImageView) inflate.findViewById(R.id.update_logo_iv);
            view = (ScrollView) inflate.findViewById(R.id.info_ll_scroll_view);
            infoLL = (LinearLayout) inflate.findViewById(R.id.info_ll);
            Button updateBtn = (Button) inflate.findViewById(R.id.update_btn);
            // Dismisses the dialog and opens the store page for this app's package name. On a
            // forced upgrade it then exits the whole app.
            updateBtn.setOnClickListener(v1 -> {
                if(mUpdateDialog.isShowing()){
                    mUpdateDialog.dismiss();
                }
                FMAppInfoUtils.jumpToMarket(mActivity, mActivity.getPackageName());
                if(forceUpgrade){
                    AppManager.getInstance().exitApp();
                }
            });
            ImageView closeIV = (ImageView) inflate.findViewById(R.id.close_iv);
            // Closing also exits the app when the upgrade is forced, so a forced prompt can only
            // end with leaving the app.
            closeIV.setOnClickListener(v1 -> {
                if(mUpdateDialog.isShowing()){
                    mUpdateDialog.dismiss();
                }
                if(forceUpgrade){
                    AppManager.getInstance().exitApp();
                }
            });
        } else {
            // Reuse path: the same three views are looked up in the existing dialog instead of
            // inflating the layout again.
            logoIV = (ImageView) mUpdateDialog.findViewById(R.id.update_logo_iv);
            view = (ScrollView) mUpdateDialog.findViewById(R.id.info_ll_scroll_view);
            infoLL = (LinearLayout) mUpdateDialog.findViewById(R.id.info_ll);
        }

        // Hides a visible dialog before its contents change; it is shown again at the end of this
        // method.
        if(mUpdateDialog != null && mUpdateDialog.isShowing()){
            mUpdateDialog.dismiss();
        }
        // Uses the server image if one is given, else the bundled update picture. Both are rounded
        // on the top corners only and use the same placeholder.
        if(!TextUtils.isEmpty(photoUrl)){
            GlideUtil.loadRoundResource(mActivity, photoUrl, logoIV, 30, RoundedCornersTransformation.CornerType.TOP, R.drawable.placeholder_adv_three);
        } else {
            GlideUtil.loadRoundResource(mActivity, R.drawable.bg_update, logoIV, 30, RoundedCornersTransformation.CornerType.TOP, R.drawable.placeholder_adv_three);
        }

        //设置更新内容
        if(data != null && !data.isEmpty()){
            // Old rows are removed first so that a rebuilt list does not repeat items.
            infoLL.removeAllViews();
            LinearLayout.LayoutParams params;
            TextView tv;
            int length = data.size();
            for(int i=0; i<length; i++){
                tv = new TextView(mActivity);
                params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, ConvertUtils.dp2px(10));
                // Each row has 14dp start padding, a 10dp gap below, 14sp text and a tinted dot at
                // the start. The dot is set as a relative compound drawable, so it follows the
                // layout direction.
                tv.setPadding(ConvertUtils.dp2px(14), 0, ConvertUtils.dp2px(10), 0);
                tv.setLayoutParams(params);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setTextColor(ContextCompat.getColor(mActivity, R.color.shallow_text_color));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv.setText(data.get(i));
                Drawable drawable = DrawableUtil.tintDrawable(mActivity, R.drawable.circle_point, R.color.colorPrimary);
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                tv.setCompoundDrawablePadding(ConvertUtils.dp2px(6));
                infoLL.addView(tv);
            }
        }

        //动态本文ScrollView 高度
        infoLL.measure(0, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Measures the list at its natural height, since both measure specs are unspecified. If it
        // reaches 23% of the screen height, the scroll view is capped there: on a 2000px screen a
        // 600px list limits it to 460px. Shorter lists keep the layout's height.
        if(infoLL.getMeasuredHeight() >= ScreenUtils.getScreenHeight() * (0.16 + 0.07)){
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = (int) (ScreenUtils.getScreenHeight() * (0.16 + 0.07));
            view.setLayoutParams(params);
        }

        mUpdateDialog.setCanceledOnTouchOutside(false);
        // A forced upgrade cannot be dismissed with back or an outside tap. That leaves only the
        // two buttons, and both of them exit the app.
        mUpdateDialog.setCancelable(!forceUpgrade);

        Window dialogWindow = mUpdateDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is 80% of the screen width, e.g. 864px on a 1080px screen. The changed params
        // are applied to the window after show().
        lp.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        mUpdateDialog.show();
        mUpdateDialog.getWindow().setAttributes(lp);
    }
}
