/*
 * Runs the invitation page for the signed-in user. `init` injects the service and app data, styles
 * the views with rounded and gradient backgrounds, then requests invitation info from
 * `AuthService`. The response goes to `setData`, or null does on error; `setData` fills the code,
 * reward total and invite count, and server values take precedence over the stored login user. The
 * stored `invitationDto` is later read by the click handler, either to open the rules URL in a web
 * view or to start a share. The share's start, result, error and cancel callbacks show and hide
 * one loading dialog. Taps that come before the request returns see a null `invitationDto` and
 * fall back to doing nothing or sharing an empty model.
 */
package com.talvedor.findmacau.auth.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.InvitationDto;
import com.talvedor.findmacau.data.remote.dto.ShareModelDto;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.UMUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtools.view.RxToast;

import javax.inject.Inject;

/**
 * Implements the share listener so it can pass itself to `UMUtils.share` and drive the loading
 * dialog from the share lifecycle.
 */
public class InvitationActivity extends BaseActivity implements UMShareListener {

    @BindView(R.id.bg_iv)
    ImageView bgIv;
    @BindView(R.id.activity_rule_tv)
    TextView activityRuleTv;
    @BindView(R.id.invitation_code_tv)
    TextView invitationCodeTv;
    @BindView(R.id.invite_btn)
    Button inviteBtn;
    @BindView(R.id.tip_bg)
    View tipBg;
    @BindView(R.id.info_bg)
    View infoBg;
    @BindView(R.id.head_iv)
    ImageView headIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.cumulative_rewards_tip)
    TextView cumulativeRewardsTip;
    @BindView(R.id.cumulative_rewards_tv)
    TextView cumulativeRewardsTv;
    @BindView(R.id.successfully_invited_tip)
    TextView successfullyInvitedTip;
    @BindView(R.id.successfully_invited_tv)
    TextView successfullyInvitedTv;
    @BindView(R.id.tip_tv2)
    TextView tipTv2;
    @BindView(R.id.tip_tv4)
    TextView tipTv4;

    @Inject
    AuthService mAuthService;
    @Inject
    AppData mAppData;

    /**
     * Last server result. It stays null until the request succeeds and is reset to null on error;
     * `onViewClicked` reads it for the rules URL and share model.
     */
    private InvitationDto invitationDto;
    /**
     * Loading dialog, created on first use by `showDialog` and reused for every later share.
     */
    private Dialog mShareDialog;

    /**
     * Starts the page with an explicit intent that carries no extras; the page needs nothing
     * passed in.
     */
    public static void launchActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, InvitationActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        setStatisticPagePathId(FMEventUtils.EventID.InvitationPagePathId);
        // Injection must come before `initView` and `getInvitationInfo`, because the request uses
        // `mAuthService` and `setData` reads `mAppData`.
        getActivityComponent().inject(this);
        initView();
        getInvitationInfo();
    }


    private void initView() {
        // Opaque rounded shape used only as the ripple mask below, so the ripple stays inside the
        // button's rounded outline; `setCornerRadius` here takes raw pixels, not dp.
        GradientDrawable grds = new GradientDrawable();
        grds.setColor(0xff000000);
        grds.setCornerRadius(30);
        grds.setStroke(1, 0xffffffff);

        // Normal state of the invite button: a rounded orange gradient from top to bottom.
        Drawable grd = new DrawableUtil.DrawableBuilder(this)
                .setGradientRoundRadius(30)//圆角 dp
                .setGradientColors(new int[]{R.color.light_orange, R.color.find_details_orange})
                .setGradientOrientation(GradientDrawable.Orientation.TOP_BOTTOM)//渐变方向
                .createGradientDrawable();

        Drawable pressedGrd = new DrawableUtil.DrawableBuilder(this)
                .setGradientRoundRadius(30)//圆角 dp
                .setColor(R.color.find_details_orange)
                .createGradientDrawable();

        // While pressed, the button shows the flat orange shape instead of the gradient.
        Drawable stateListSelector = new DrawableUtil.DrawableBuilder(this)
                .setStateListPressedDrawable(pressedGrd)
                .setStateListNormalDrawable(grd)
                .createStateListDrawable();

        // Wrapping the state list in a ripple gives the press both the colour change and the
        // ripple.
        Drawable rippleDrawable = new DrawableUtil.DrawableBuilder(this)
                .setRippleColor(R.color.find_details_orange)
                .setRippleNormalDrawable(stateListSelector)
                .setRippleMaskDrawable(grds)
                .createRippleDrawable();
        inviteBtn.setBackground(rippleDrawable);


        // Rule tab background: only the bottom-left and bottom-right corners are rounded, in
        // normal and pressed colours.
        GradientDrawable grd2 = new DrawableUtil.DrawableBuilder(this)
                .setColor(R.color.colorPrimary)
                .setGradientLBRoundRadius(20)
                .setGradientRBRoundRadius(20)
                .createGradientDrawable();

        GradientDrawable pressedGrd2 = new DrawableUtil.DrawableBuilder(this)
                .setColor(R.color.colorDarkPrimaryTwo)
                .setGradientLBRoundRadius(20)
                .setGradientRBRoundRadius(20)
                .createGradientDrawable();

        Drawable stateListSelector2 = new DrawableUtil.DrawableBuilder(this)
                .setStateListNormalDrawable(grd2)
                .setStateListPressedDrawable(pressedGrd2)
                .createStateListDrawable();

        // White-tinted down arrow placed at the end of the rule text.
        Drawable drawable = DrawableUtil.tintDrawable(this, R.drawable.ic_arrow_down, R.color.white);
        activityRuleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        activityRuleTv.setBackground(stateListSelector2);

        Drawable tipBgDrawable = new DrawableUtil.DrawableBuilder(this)
                .setGradientColors(new int[]{R.color.colorPrimary, R.color.colorShallowPrimary})
                .setGradientOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
                .setGradientRoundRadius(30)//圆角 dp
                .createGradientDrawable();
        tipBg.setBackground(tipBgDrawable);


        Drawable infoBgDrawable = new DrawableUtil.DrawableBuilder(this)
                .setColor(R.color.window_background)
                .setGradientRoundRadius(30)
                .createGradientDrawable();

        infoBg.setBackground(infoBgDrawable);

        // `SpanUtils` applies `setFontSize` to the last appended piece, so only the "（HKD）" unit
        // suffix shrinks to 10sp and the label keeps its size.
        SpannableStringBuilder spannableStringBuilder = new SpanUtils()
                .append(getString(R.string.cumulative_rewards))
                .append("（HKD）")
                .setFontSize(10, true)
                .create();
        cumulativeRewardsTip.setText(spannableStringBuilder);

        spannableStringBuilder = new SpanUtils()
                .append(getString(R.string.successfully_invited))
                .append("（人）")
                .setFontSize(10, true)
                .create();
        successfullyInvitedTip.setText(spannableStringBuilder);

        // One tinted right arrow is reused as the trailing drawable of both tip texts.
        drawable = DrawableUtil.tintDrawable(this, R.drawable.fragmentation_ic_right, R.color.white);
        tipTv2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tipTv4.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }


    /**
     * The subscription is registered with `mRxManager`. Success and error both end in `setData`,
     * so the page is filled either way.
     */
    private void getInvitationInfo() {
        mRxManager.add(mAuthService.getInvitationInfo().subscribe(new ResponseSubscriber<InvitationDto>(this) {
            @Override
            protected void resonpseOnNext(InvitationDto invitationDto) {
                setData(invitationDto);
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
                RxToast.warning(msg);
                // Passing null makes `setData` fall back to the login user's code and show zero
                // for both counts.
                setData(null);

            }
        }));
    }


    /**
     * Builds the displayed values in layers: defaults first, then the login user, then the server
     * result. Example: the stored user has code A1 and the request fails, so the page shows A1, 0
     * and 0. If the server then returns code B2, reward 50 and count 3, it shows B2, 50 and 3.
     */
    private void setData(InvitationDto invitationDto) {
        this.invitationDto = invitationDto;

        int accumulativeReward = 0;
        int invitationPersonCount = 0;
        String invitationCode = "";
        String nickname = "";

        // Avatar and nickname come only from the login user; with no user, `headIv` and `nameTv`
        // keep their layout defaults.
        UserDto userDto = mAppData.getLoginUser(this);
        if (userDto != null) {
            GlideUtil.loadCircleResource(this, userDto.getAvatar_url(), headIv);
            nickname = userDto.getNickName();
            nameTv.setText(nickname);
            invitationCode = userDto.getInvitation_code();
        }

        if (invitationDto != null) {
            invitationCode = invitationDto.getInvitation_code();
            accumulativeReward = invitationDto.getAccumulative_reward();
            invitationPersonCount = invitationDto.getInvitation_person_count();
            // The background image comes only from the server, so it stays unchanged on error.
            GlideUtil.loadDefault(this, invitationDto.getPhoto_url(), bgIv);
        }

        // The label keeps normal style, and the code on its own line is 20sp and bold, since
        // styling applies to the last appended piece.
        SpannableStringBuilder spannableStringBuilder = new SpanUtils()
                .append(getString(R.string.my_invitation_code))
                .append("\n" + invitationCode)
                .setFontSize(20, true).setBold()
                .create();
        invitationCodeTv.setText(spannableStringBuilder);

        // The int is turned into a string first, because `TextView.setText(int)` would treat it as
        // a string resource id.
        cumulativeRewardsTv.setText("" + accumulativeReward);
        successfullyInvitedTv.setText("" + invitationPersonCount);


    }

    /**
     * One handler serves the back button, the rule tab and the invite button, switching on the
     * clicked view id.
     */
    @OnClick({R.id.iv_back, R.id.activity_rule_tv, R.id.invite_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.activity_rule_tv:
                String url = null;
                if (invitationDto != null) {
                    url = invitationDto.getActivity_rules_url();
                }
                // The page has no rules URL until the request succeeds, and a null or blank URL
                // opens nothing.
                if (StringUtils.isTrimEmpty(url))
                    return;
                X5WebViewActivity.launchActivity(this, url);
                break;
            case R.id.invite_btn:
                // Two fallbacks cover both a null result and a result without a share model, so
                // the getters always run on an object. Its fields may still be null and are passed
                // on as they are.
                ShareModelDto shareModel;
                if (invitationDto == null)
                    shareModel = new ShareModelDto();
                else
                    shareModel = invitationDto.getShare_model();
                if (shareModel == null)
                    shareModel = new ShareModelDto();

                // Passes this activity as the listener, so the share callbacks below show and hide
                // the loading dialog.
                new UMUtils().share(this, shareModel.getShare_url(), shareModel.getShare_content(), shareModel.getShare_title(), shareModel.getShare_icon_url(), this);
                break;
        }
    }


    /**
     * Builds a rule dialog: the title has rounded top corners, the content has rounded bottom
     * corners and holds `msg`, and it opens with a top-in, bottom-out animation.
     */
    private void showActivityRuleDialog(String msg) {
        Dialog dialog = new Dialog(this, R.style.dialogTips);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_invite_activity_rule);

        ImageView closeIv = (ImageView) dialog.findViewById(R.id.close_iv);
        TextView titleTv = (TextView) dialog.findViewById(R.id.title_tv);
        TextView contentTv = (TextView) dialog.findViewById(R.id.content_tv);

        // Closes the dialog from the close icon; `setCancelable(true)` also lets back or an
        // outside tap dismiss it.
        closeIv.setOnClickListener(v -> dialog.dismiss());

        GradientDrawable drawable = new DrawableUtil.DrawableBuilder(this)
                .setGradientLTRoundRadius(30)
                .setGradientRTRoundRadius(30)
                .setColor(R.color.colorDarkPrimaryOne)
                .createGradientDrawable();
        titleTv.setBackground(drawable);

        drawable = new DrawableUtil.DrawableBuilder(this)
                .setGradientLBRoundRadius(30)
                .setGradientRBRoundRadius(30)
                .setColor(R.color.colorDarkPrimaryTwo)
                .createGradientDrawable();
        contentTv.setBackground(drawable);

        contentTv.setText(msg);

        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.TopInBottomOutDialog_Animation);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.show();

    }


    /**
     * Creates the dialog lazily and shows it only if it is not already visible, so repeated share
     * starts do not stack it. The null check also covers `creatLoadingDialog` returning null.
     */
    private void showDialog() {
        if (mShareDialog == null) {
            mShareDialog = DialogUtil.creatLoadingDialog(this, R.drawable.dialog_loading, null);
        }
        if (mShareDialog != null && !mShareDialog.isShowing()) {
            mShareDialog.show();
        }
    }


    /**
     * Does nothing when no dialog exists or it is hidden, so every callback and `onPause` can call
     * it without checks.
     */
    private void dismissDialog() {
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {
        showDialog();
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        RxToast.success(getString(R.string.share_success));
        dismissDialog();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        RxToast.error(getString(R.string.share_fail));
        dismissDialog();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        dismissDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation;
    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissDialog();
    }
}
