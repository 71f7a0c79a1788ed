/*
 * Shows the logged-in user's profile (avatar, nickname, real name, sex, birthday, city, ID number)
 * and lets the user edit and save it, log out, change password or open the account-cancellation
 * web page. init injects dependencies, registers on RxBus, attaches the presenter, fills the form
 * from the cached user and then asks the presenter to fetch fresh info, whose success or failure
 * callbacks refill the form. Picker results arrive through the choose…Success callbacks, which
 * update both the visible text and the record fields. The record fields are handed back to the
 * presenter as the starting selection of the next pick. onDestroy unregisters and detaches in the
 * reverse order.
 */
package com.talvedor.findmacau.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.contract.UpdateInfoContract;
import com.talvedor.findmacau.auth.presenter.UpdateInfoPresenter;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.utils.UMUtils;
import com.talvedor.findmacau.utils.UserUtils;
import com.talvedor.fmcore.LanguageConfig;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.talvedor.fmcore.helper.rxbus.RxBusReact;
import com.vondear.rxtools.view.RxToast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Acts as the presenter's view, so the presenter drives dialogs and pickers and reports back
 * through the UpdateInfoContract.View methods below; it also receives third-party account
 * callbacks.
 */
public class UpdateUserInfoActivity extends BaseActivity implements UMUtils.ThirdAccountAuthorizationCallBack, UpdateInfoContract.View {

    @BindView(R.id.updateuserinfo_headview_civ)
    CircleImageView headViewCiv;
    @BindView(R.id.updateuserinfo_nickname_et)
    EditText nickNameEt;

    @BindView(R.id.updateuserinfo_name_et)
    EditText realNameEt;

    @BindView(R.id.updateuserinfo_sex_tv)
    TextView sexTv;

    @BindView(R.id.updateuserinfo_birthday_tv)
    TextView birthdayTv;

    @BindView(R.id.updateuserinfo_city_tv)
    TextView cityTv;

    @BindView(R.id.updateuserinfo_id_et)
    EditText idEt;

    /**
     * Both injected fields stay null until getActivityComponent().inject(this) runs in init, so
     * nothing may touch them earlier.
     */
    @Inject
    AppData mAppData;
    @Inject
    UpdateInfoPresenter mPresenter;

    /**
     * ===========================================================
     * 以下为记录数据，
     */
    Date recordBirthdayDate = new Date();
    /**
     * Positions of the chosen city in the two levels of the city picker: 0 by default, and -1 when
     * the user's city code yields no position.
     */
    int recordCityPostion1 = 0;
    int recordCityPostion2 = 0;
    /**
     * Gender code: 0 is shown as man, 1 as woman; other codes are stored but leave the text
     * unchanged.
     */
    int recordSex = 0;

    /**
     * Starts this screen for a result, with forwardCode as the request code the caller later sees
     * in its own onActivityResult.
     */
    public void launchActivity(Activity from, int forwardCode) {
        Intent it = new Intent();
        it.setClass(from, UpdateUserInfoActivity.class);
        from.startActivityForResult(it, forwardCode);
    }

    public void launchActivity(Activity from, int forwardCode, Bundle options) {
        Intent it = new Intent();
        it.setClass(from, UpdateUserInfoActivity.class);
        from.startActivityForResult(it, forwardCode, options);
    }

    /**
     * RxBus handler for the close-activity tag; it ignores both arguments and simply finishes the
     * screen.
     */
    @RxBusReact(clazz = Integer.class, tag = "EVENT_CLOSE_ACTIVITY_FLAG")
    public void cancelAccountResult(int code, String message) {
        finish();
    }

    /**
     * Order matters: injection must come first, attchView must precede presenter calls that call
     * back into this view, and setUserInfo fills the form from cache so it isn't blank while
     * getUserInfo is pending.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setStatisticPagePathId(FMEventUtils.EventID.UserInfoPagePathId);

        getActivityComponent().inject(this);
        RxBus.getDefault().register(this);
        mPresenter.attchView(this);
        mPresenter.setTransitionAnim();
        setUserInfo();
        // Limits the nickname field to 16 characters.
        mPresenter.restrictionCharSize(nickNameEt, 16);
        mPresenter.getUserInfo();
        mPresenter.setCityData();
        mPresenter.initBindAccountFragment();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_user_info;
    }

    /**
     * Each picker receives the current record value, so it opens on what is already chosen rather
     * than on a default.
     */
    @OnClick({R.id.cancel_account, R.id.updateuserinfo_back, R.id.updateuserinfo_loginout_btn, R.id.updateuserinfo_confirm, R.id.updateuserinfo_headview_civ, R.id.updateuserinfo_birthday_tv, R.id.updateuserinfo_city_tv, R.id.updateuserinfo_sex_tv, R.id.updateuserinfo_change_password_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.updateuserinfo_back:
                onBackPressed();
                break;
            case R.id.updateuserinfo_loginout_btn:
                mPresenter.loginOutDialog();
                break;
            case R.id.updateuserinfo_change_password_tv:
                mPresenter.goResetPassword(mAppData.getLoginUser(this));
                break;
            case R.id.updateuserinfo_confirm:
                mPresenter.saveDialog();
                break;
            case R.id.updateuserinfo_sex_tv:
                mPresenter.chooseSex(recordSex);
                break;
            case R.id.updateuserinfo_headview_civ:
                mPresenter.chooseAvatar();
                break;
            case R.id.updateuserinfo_birthday_tv:
                mPresenter.chooseBirthDay(recordBirthdayDate);
                break;
            case R.id.updateuserinfo_city_tv:
                mPresenter.chooseCity(recordCityPostion1, recordCityPostion2);
                break;
            case R.id.cancel_account:
                skipWebView();
                break;
        }
    }

    /**
     * Chooses the language prefix from the user language setting: "cn" gives "s", "taiwan" gives
     * "t", "follow_system" gives "t" when the system language is traditional and "s" otherwise,
     * and any other value keeps the default "t".
     */
    private void skipWebView() {
        LanguageConfig languageConfig = new LanguageConfig();
        String preffix = "t";
        String baseuserlanguage = languageConfig.getBaseUserLanguage();
        switch (baseuserlanguage) {
            case "cn":
                preffix = "s";
                break;
            case "taiwan":
                preffix = "t";
                break;
            case "follow_system":
                preffix = FMAppInfoUtils.localLanguageIsTraditional() ? "t" : "s";
                break;
            default:
                break;
        }
        // The page URL carries that prefix plus the device_token stored in the app_config
        // preferences, and the title comes from the cancel_account string.
        X5WebViewActivity.launchActivityWithTitle(this, "https://files.example/app/web_h5/revoke/CancelAccount.html?lang=" + preffix + "&random=" + SPUtils.getInstance("app_config").getString("device_token"), getString(R.string.cancel_account));
    }

    /**
     * 初始化UI
     */
    private void setUserInfo() {
        // With no logged-in user the method returns and leaves the form exactly as it was.
        UserDto mUser = mAppData.getLoginUser(this);
        if (mUser == null) {
            return;
        }

        //设置头像
        if (mUser.getAvatar_url() != null && !mUser.getAvatar_url().isEmpty()) {
            GlideUtil.loadCircleResource(this, mUser.getAvatar_url(), headViewCiv);
        } else {
            GlideUtil.loadCircleResource(this, R.drawable.default_head_view, headViewCiv);
        }

        //设置昵称
        if (!StringUtils.isTrimEmpty(mUser.getNickName())) {
            nickNameEt.setText(mUser.getNickName());
        }

        //设置真实名字
        if (!StringUtils.isTrimEmpty(mUser.getRealName())) {
            realNameEt.setText(mUser.getRealName());
        }

        //设置性别
        if (mUser.getGender() != null) {
            recordSex = mUser.getGender();
            if (mUser.getGender() == 0) {
                sexTv.setText(getResources().getString(R.string.userinfo_gender_man));
            } else if (mUser.getGender() == 1) {
                sexTv.setText(getResources().getString(R.string.userinfo_gender_woman));
            }
        }

        //设置生日
        if (!StringUtils.isTrimEmpty(mUser.getBirthday())) {
            // The stored birthday is first normalised to yyyy-MM-dd for display, then parsed back
            // into a Date that becomes the birthday picker's start value.
            String result = TimeUtils.getNormalTimes(mUser.getBirthday(), "yyyy-MM-dd");
            birthdayTv.setText(result);
            recordBirthdayDate = TimeUtils.getDateFormString(result);
        }

        //设置证件号
        if (!StringUtils.isTrimEmpty(mUser.getPassport_no())) {
            idEt.setText(mUser.getPassport_no());
        }

        //设置城市
        if (!StringUtils.isTrimEmpty(mUser.getCity_code())) {
            // Resolves the city code into a display name and two picker positions; a null map
            // returns early, and since this is the last block, nothing else is skipped.
            HashMap<String, String> map = UserUtils.getCitynameFromJson(mUser.getCity_code(), getApplicationContext());
            if (map == null)
                return;
            String city = map.get("cityname");
            String p1 = map.get("position1");
            String p2 = map.get("position2");
            if (!StringUtils.isTrimEmpty(city)) {
                cityTv.setText(city);
            }
            // A missing position becomes -1 rather than staying at its old value, for example
            // after the user's city code changes to one without a second level.
            if (!StringUtils.isTrimEmpty(p1)) {
                recordCityPostion1 = Integer.parseInt(p1);
            } else {
                recordCityPostion1 = -1;
            }

            if (!StringUtils.isTrimEmpty(p2)) {
                recordCityPostion2 = Integer.parseInt(p2);
            } else {
                recordCityPostion2 = -1;
            }
        }
    }

    @Override
    public void authorizeSuccess(String platform, Map<String, String> data) {
        //do nothing...
    }

    /**
     * Any delete callback, whatever its arguments, ends in logging the user out through the
     * presenter.
     */
    @Override
    public void deleteSuccess(String content, boolean b) {
        mPresenter.loginOut();
    }

    /**
     * 实现 UpdateInfoContract.View 接口
     */


    @Override
    public void getUserInfoSuccess(UserDto userDto) {
        // Refreshes from mAppData rather than from userDto, so the new data appears only if it has
        // already been stored there.
        setUserInfo();
    }

    @Override
    public void getUserInfoFail(int code, String msg) {
        // Code 1105 sets RESULT_OK for the caller, clears the cached user, asks the user to log in
        // and closes the screen. Every other failure just redraws from the cached user.
        if (code == 1105) {
            setResult(RESULT_OK);
            mAppData.clearUser(this);
            RxToast.warning(getString(R.string.login_first));
            finish();
        } else {
            setUserInfo();
        }

    }

    @Override
    public void uploadAvatarSuccess(String avatarUrl) {
        // Only the image view changes here; the cached user and the record fields are left as they
        // are.
        GlideUtil.loadCircleResource(this, avatarUrl, headViewCiv);
    }

    @Override
    public void chooseSexSuccess(int sex, String sexString) {
        recordSex = sex;
        sexTv.setText(sexString);
    }

    @Override
    public void chooseBirthDaySuccess(Date chooseBirthDay, String birthdayString) {
        //日期的判断，
        Date date = new Date();
        // Rejects a date after the current moment: the dialog is shown and both the record and the
        // text keep their previous values. For example, picking tomorrow leaves the old birthday
        // in place.
        if (date.before(chooseBirthDay)) {
            DialogUtil.remindDialog(this, getString(R.string.birthdate_remind2));
            return;
        }
        recordBirthdayDate = chooseBirthDay;
        birthdayTv.setText(birthdayString);
    }

    @Override
    public void chooseCitySuccess(int p1, int p2, String city) {
        recordCityPostion1 = p1;
        recordCityPostion2 = p2;
        cityTv.setText(city);
    }

    @Override
    public void updateUserInfo() {
        String nickname = nickNameEt.getText().toString();
        String sex = sexTv.getText().toString();
        String realName = realNameEt.getText().toString();
        String idNumber = idEt.getText().toString();
        mPresenter.updateUserinfo(nickname, sex, realName, idNumber);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // 图片选择结果回调
        List<LocalMedia> selectList;

        // Handles only an accepted result from the picture selector; other request codes and
        // cancelled picks fall through with nothing done.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // 1.media.getPath(); 为原图path
            // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
            // 如果同时开启裁剪和压缩，则取压缩路径为例

            selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.isEmpty())
                return;
            LocalMedia media = selectList.get(0);
            if (media == null) return;
            String realPath;
            boolean isCut = media.isCut();
            boolean isCompressed = media.isCompressed();
            // Picks the upload path: cut and compressed gives the compressed path, cut only gives
            // the cut path, and not cut gives the original path even if a compressed copy exists.
            if(isCut) {
                realPath = isCompressed ? media.getCompressPath() : media.getCutPath();
            } else {
                realPath = media.getPath();
            }

            //上传头像
            if (mPresenter != null)
                mPresenter.uploadAvatar(realPath);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering from RxBus stops close events from reaching a destroyed screen; detachView
        // and the null release the presenter's link to this view.
        RxBus.getDefault().unregister(this);
        mPresenter.detachView();
        mPresenter = null;
    }
}
