/*
 * Lets a signed-in user view and edit their profile. init injects the services, asks the server
 * for the user (or uses the locally stored user after any error except code 1105), fills the form
 * and adds the bound-account fragment. The sex, birthday and province/city pickers put each choice
 * both in the view and in fields such as recordSex, birthday_iso8601Times and city_code, and
 * updateUserinfo later reads those to build the request map. A picked avatar is uploaded from
 * onActivityResult, and its URL goes into the stored user rather than the form. Logging out first
 * revokes each bound third-party account, and deleteSuccess then calls the server logout.
 */
package com.talvedor.findmacau.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.main.AppData;
import com.talvedor.findmacau.main.MainActivity;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.utils.UserUtils;
import com.talvedor.findmacau.utils.oss.FMOSSUtils;
import com.talvedor.findmacau.utils.push.FMPushUtils;
import com.talvedor.findmacau.widget.CustomImageGridActivity;
import com.talvedor.fmcore.helper.AppManager;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.image.GlideUtil;
import com.talvedor.fmcore.net.ResponseSubscriber;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the third-party callback so that deleteThirdAuth can continue in deleteSuccess;
 * authorizeSuccess does nothing on this screen.
 */
public class UpdateUserInfoActivity extends BaseActivity implements ThirdAccountManger.ThirdAccountAuthorizationCallBack {

    private static final String TAG = "UpdateUserInfoActivity";

    /**
     * Request code for the image chooser; onActivityResult acts only on results that carry this
     * code.
     */
    private static final int IMAGE_PICKER=100;

    @BindView(R.id.updateuserinfo_headview_civ)
    CircleImageView updateuserinfo_headview_civ;
    @BindView(R.id.updateuserinfo_nickname_et)
    EditText updateuserinfo_nickname_et;
    @BindView(R.id.space1)
    View space1;
    @BindView(R.id.updateuserinfo_name_et)
    EditText updateuserinfo_name_et;
    @BindView(R.id.updateuserinfo_id_et)
    EditText updateuserinfo_id_et;

    @BindView(R.id.updateuserinfo_sex_tv)
    TextView updateuserinfo_sex_tv;
    @BindView(R.id.updateuserinfo_birthday_tv)
    TextView updateuserinfo_birthday_tv;
    @BindView(R.id.updateuserinfo_city_tv)
    TextView updateuserinfo_city_tv;

    @BindView(R.id.updateuserinfo_change_password_tv)
    TextView updateuserinfo_change_password_tv;
    @BindView(R.id.space2)
    View space2;

    @Inject
    AuthService authService;
    @Inject
    AppData appData;
    private UserDto userDto;


    /**
     * ISO-8601 birthday, set only when a date is picked; while it stays null, a save leaves out
     * the birthday key, so an untouched birthday is not resent.
     */
    private String birthday_iso8601Times =null;
    private ArrayList<String> a_province_list;
    private ArrayList<String> a_province_code_list;
    /**
     * Working lists that are reassigned for each province while loading; after loading they point
     * at the last province's inner lists.
     */
    private ArrayList<String> a_city_list;
    /**
     * Filled in parallel by setCityDataFromAssets: index i of a_province_list matches index i of
     * aa_city_list and aa_city_code_list, and inside those, city name j matches code j. chooseCity
     * turns its two picker positions into a code through this pairing.
     */
    private ArrayList<ArrayList<String>> aa_city_list;
    private ArrayList<String> a_city_code_list;
    private ArrayList<ArrayList<String>> aa_city_code_list;
    /**
     * Date the birthday picker opens on; it starts as now and is replaced by the stored birthday
     * or by the last valid pick.
     */
    Date recordBirthdayDate = new Date();
    /**
     * Last picked province and city positions, reused as the city picker's starting selection;
     * both start at 0, the first entry.
     */
    int recordCityPostion1 = 0;
    int recordCityPostion2 = 0;
    /**
     * Starting selection of the sex picker: 0 is the first option (man) and 1 the second (woman).
     */
    int recordSex = 0;
    /**
     * Code of the last picked city; it stays null until a pick, and the key is not sent while it
     * is null.
     */
    private String city_code = null;

    /**
     * Starts this screen for a result, so the caller is told when getUserInfo sets RESULT_OK.
     */
    public static void launchActivity(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, UpdateUserInfoActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_user_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Injection must run first, because getUserInfo uses authService and appData at once.
        getActivityComponent().inject(this);
        getUserInfo();
        initBindAccount();

        updateuserinfo_nickname_et.requestFocus();
    }


    /**
     * On success it stores the user, sets push tags, and reloads the stored copy into userDto
     * before it builds city data, fills the form and adds the focus listeners. The non-1105 error
     * branch runs the same three steps in the same order, so the form is still filled from local
     * data when the request fails.
     */
    private void getUserInfo() {
        mRxManager.add(authService.getUserInfo()
                .subscribe(new ResponseSubscriber<UserDto>() {
                    @Override
                    protected void resonpseOnNext(UserDto user) {
                        FMEventUtils.onEvent(UpdateUserInfoActivity.this,"user_get_info");
                        appData.saveOrUpdateUser(user);


                        FMPushUtils.setPustTag(UpdateUserInfoActivity.this,user,null);
                        // Reads the user back through appData rather than using the response, so
                        // userDto matches the stored copy.
                        userDto = appData.getLoginUser();
                        setCityDataFromAssets();
                        initUserInfo();
                        initOnFocusListener();
                    }
                    @Override
                    protected void resonpseOnError(int code, String message) {
                        // Error code 1105 closes the screen with RESULT_OK instead of showing the
                        // local data.
                        if (code == 1105) {
                            setResult(RESULT_OK);
                            finish();
                        }else {
                            userDto = appData.getLoginUser();
                            setCityDataFromAssets();
                            initUserInfo();
                            initOnFocusListener();
                        }
                    }
                }));
    }

    /**
     * The shared listener only moves the cursor to the end of the text when a field gains focus;
     * no hint is changed.
     */
    private void initOnFocusListener() {
        View.OnFocusChangeListener onFocusAutoClearHintListener=new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    EditText textView=(EditText)v;
                    textView.setSelection(textView.getText().length());
                }
            }
        };
        updateuserinfo_nickname_et.setOnFocusChangeListener(onFocusAutoClearHintListener);
        updateuserinfo_name_et.setOnFocusChangeListener(onFocusAutoClearHintListener);
        updateuserinfo_id_et.setOnFocusChangeListener(onFocusAutoClearHintListener);
    }

    /**
     * 设置个人信息
     */
    private void initUserInfo() {
        // Each field is overwritten only when its stored value is non-empty, so the layout
        // defaults stay otherwise. A gender other than 0 or 1 leaves the sex text as it is.
        if (userDto != null) {
            if (userDto.getAvatar_url() != null && !userDto.getAvatar_url().isEmpty()) {
                GlideUtil.loadRoundResource(this,userDto.getAvatar_url(), updateuserinfo_headview_civ);
            }else {
                GlideUtil.loadRoundResource(this, R.mipmap.default_head_view, updateuserinfo_headview_civ );
            }

            if (userDto.getNickName() != null && !userDto.getNickName().isEmpty()) {
                updateuserinfo_nickname_et.setText(userDto.getNickName());
            }
            if (userDto.getRealName() != null && !userDto.getRealName().isEmpty()) {
                updateuserinfo_name_et.setText(userDto.getRealName());
            }
            if (userDto.getGender() != null){
                if (userDto.getGender() == 0){
                    updateuserinfo_sex_tv.setText(this.getResources().getString(R.string.userinfo_gender_man));
                }else if (userDto.getGender() == 1){
                    updateuserinfo_sex_tv.setText(this.getResources().getString(R.string.userinfo_gender_woman));
                }
            }
            if (userDto.getBirthday() != null && !userDto.getBirthday().isEmpty()) {
                // Turns the stored birthday into yyyy-MM-dd text, then parses that text back so
                // the birthday picker opens on it. birthday_iso8601Times is not set here.
                String birthday = TimeUtils.getNormalTimes(userDto.getBirthday(), "yyyy-MM-dd");
                updateuserinfo_birthday_tv.setText(birthday);
                recordBirthdayDate = TimeUtils.getDateFormString(birthday);
            }

            if (userDto.getPassport_no() != null && !userDto.getPassport_no().isEmpty()) {
                updateuserinfo_id_et.setText(userDto.getPassport_no());
            }

            if (userDto.getCity_code() != null && !userDto.getCity_code().isEmpty()) {
                // Looks the stored city code up to get a display name; the picker positions
                // recordCityPostion1/2 are not set from it.
                String cityname = UserUtils.get_cityname_from_json(userDto.getCity_code(), getApplicationContext());
                updateuserinfo_city_tv.setText(cityname);
            }
        }
    }

    /**
     * Adds the fragment only when the container is empty, so a fragment the manager restored after
     * recreation is not added twice.
     */
    private void initBindAccount() {
        // Set up the BindAccountFragment
        BindAccountFragment bindAccountFragment =
                (BindAccountFragment) getSupportFragmentManager().findFragmentById(R.id.updateuserinfo_bind_account_frame);
        if (bindAccountFragment==null) {

            // Create the fragment
            bindAccountFragment = BindAccountFragment.newInstance();
            FMUiUtils.addFragmentToActivity(
                    getSupportFragmentManager(), bindAccountFragment, R.id.updateuserinfo_bind_account_frame);
        }
    }


    @OnClick({R.id.updateuserinfo_back, R.id.updateuserinfo_confirm, R.id.updateuserinfo_headview_civ, R.id.updateuserinfo_sex_tv, R.id.updateuserinfo_loginout_btn,R.id.updateuserinfo_birthday_tv,R.id.updateuserinfo_city_tv,R.id.updateuserinfo_change_password_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.updateuserinfo_back:
                onBackPressed();
                break;
            case R.id.updateuserinfo_confirm:
                saveDialog();
                break;
            case R.id.updateuserinfo_headview_civ:
                chooseAvatar();
                break;
            case R.id.updateuserinfo_sex_tv:
                chooseSex();
                break;
            case R.id.updateuserinfo_birthday_tv:
                chooseBirthDay();
                break;
            case R.id.updateuserinfo_city_tv:
                chooseCity();
                break;
            case R.id.updateuserinfo_change_password_tv:
                // userDto is only assigned once getUserInfo answers, so it may still be null here.
                if (userDto != null && !StringUtils.isTrimEmpty(userDto.getPhone_number())) {
                    ResetPwdActivity.launchActivity(this);
                }else {
                    ToastUtils.showShort("请先绑定手机号码");
                }
                break;
            case R.id.updateuserinfo_loginout_btn:
                loginOutDialog();
                break;
            default:
                break;
        }
    }


    /**
     * Hides the keyboard, then asks for confirmation; only onYes sends the update.
     */
    private void saveDialog(){
        KeyboardUtils.hideSoftInput(this);
        DialogUtil.normalDialog(this, getResources().getString(R.string.system_title), getString(R.string.is_save_userinfo),true,true ,new DialogUtil.DialogClickCallback() {
            @Override
            public void onYes() {
                updateUserinfo();
            }

            @Override
            public void onNo() {
            }
        });
    }

    /**
     * 更新用户信息
     */
    private void updateUserinfo() {
        // Puts into the map only the fields that have values, except nick_name, which is always
        // sent, even when empty. Example: nickname "Ann", sex text equal to the man string, no new
        // city or birthday and empty name and ID fields give {nick_name=Ann, gender=0}, plus
        // avatar_url if the stored user has one.
        Map<String, String> map = new HashMap<>();
        map.put("nick_name", updateuserinfo_nickname_et.getText().toString());
        // The avatar URL comes from the stored user, which onActivityResult updates after an
        // upload, not from the image view.
        if (!StringUtils.isTrimEmpty(appData.getLoginUser().getAvatar_url())) {
            map.put("avatar_url", appData.getLoginUser().getAvatar_url());
        }
        if (!StringUtils.isEmpty(updateuserinfo_sex_tv.getText())) {
            // Any sex text other than the man string is sent as gender 1.
            if (this.getResources().getString(R.string.userinfo_gender_man).equals(updateuserinfo_sex_tv.getText())) {
                map.put("gender", "0");
            }else {
                map.put("gender", "1");
            }
        }

        if (!StringUtils.isTrimEmpty(city_code)) {
            map.put("city_code", city_code);
        }
        if (!StringUtils.isTrimEmpty(birthday_iso8601Times)) {
            map.put("birthday",birthday_iso8601Times);
        }
        if (!StringUtils.isEmpty(updateuserinfo_name_et.getText().toString())) {
            map.put("real_name", updateuserinfo_name_et.getText().toString());
        }

        if (!StringUtils.isEmpty(updateuserinfo_id_et.getText().toString())) {
            map.put("passport_no", updateuserinfo_id_et.getText().toString());
        }
        // On success the returned user replaces the stored one, a toast confirms it and the screen
        // closes.
        mRxManager.add(authService.update_userinfo(map)
                .subscribe(new ResponseSubscriber<UserDto>(this) {
                    @Override
                    protected void resonpseOnNext(UserDto userDto) {
                        FMEventUtils.onEvent(UpdateUserInfoActivity.this,"user_update");
                        appData.saveOrUpdateUser(userDto);
                        ToastUtils.showShort(getResources().getString(R.string.save_success));
                        finish();
                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                    }
                }));
    }

    /**
     * 跳转选择图片界面
     */
    private void chooseAvatar(){
        FMEventUtils.onEvent(this,"user_update_avatar");

        KeyboardUtils.hideSoftInput(this);
        // The result comes back in onActivityResult under IMAGE_PICKER.
        Intent intent = new Intent(this, CustomImageGridActivity.class);
        startActivityForResult(intent, IMAGE_PICKER);
    }


    /**
     * 选择性别
     */
    private void chooseSex(){
        KeyboardUtils.hideSoftInput(this);
        // The option order fixes the mapping: position 0 is man and 1 is woman, matching the
        // gender codes 0 and 1 used by updateUserinfo.
        List<String> sex = new ArrayList<>();
        sex.add(this.getResources().getString(R.string.userinfo_gender_man));
        sex.add(this.getResources().getString(R.string.userinfo_gender_woman));

        OptionsPickerView sex_choose = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                recordSex = options1;
                // The picked position is kept in recordSex so that the picker reopens on it.
                String tx = sex.get(options1);
                updateuserinfo_sex_tv.setText(tx);
            }
        }).build();

        sex_choose.setSelectOptions(recordSex);//默认选中项
        sex_choose.setPicker(sex);
        sex_choose.show();
    }

    /**
     * 选择生日
     */
    private void chooseBirthDay(){
        KeyboardUtils.hideSoftInput(this);
        TimePickerView birthday_choose = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A date later than now only shows a reminder dialog; nothing is recorded, so the
                // earlier birthday stays.
                if (new Date().before(date)) {
                    DialogUtil.remindDialog(UpdateUserInfoActivity.this,"出生日期不能大于当前日期");
                }else {
                    recordBirthdayDate = date;
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    String dateString = formatter.format(date);
                    // updateUserinfo sends the ISO-8601 string; the yyyy-MM-dd text is for display
                    // only.
                    birthday_iso8601Times = TimeUtils.getISO8601Times(date);
                    updateuserinfo_birthday_tv.setText(dateString);
                }
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY).
                build();

        // Opens on the stored birthday or the last valid pick, or on today if neither exists.
        birthday_choose.setDate(TimeUtils.DateToCalendar(recordBirthdayDate));
        birthday_choose.show();

    }

    /**
     * 选择城市
     */
    private void chooseCity() {
        KeyboardUtils.hideSoftInput(this);
        // City data is normally loaded when getUserInfo answers; this loads it if the picker is
        // opened before that.
        if (a_province_list == null) {
            setCityDataFromAssets();
        }
        OptionsPickerView city_choose = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                recordCityPostion1 = options1;
                recordCityPostion2 = option2;
                //返回的分别是三个级别的选中位置

                String tx = a_province_list.get(options1)
                        + "\t"
                        + aa_city_list.get(options1).get(option2);


                // The code is found with the same two positions, relying on the parallel lists
                // from setCityDataFromAssets.
                city_code = aa_city_code_list.get(options1).get(option2);

                updateuserinfo_city_tv.setText(tx);
            }
        }).build();

        // Reopens on the last picked pair, or on the first province and city before any pick.
        city_choose.setSelectOptions(recordCityPostion1,recordCityPostion2);//默认选中项
        city_choose.setPicker(a_province_list, aa_city_list);
        city_choose.show();
    }

    /**
     * 登出清除用户信息弹出框
     */
    private void loginOutDialog() {
        // Confirming leads to deleteThirdAuth, not straight to the server logout.
        DialogUtil.normalDialog(this, getResources().getString(R.string.system_title), getResources().getString(R.string.loginout_remind_content), true,true,new DialogUtil.DialogClickCallback() {
            @Override
            public void onYes() {
                deleteThirdAuth();
            }

            @Override
            public void onNo() {

            }
        });
    }

    /**
     * 登出请求
     */
    private void loginOut() {
        // On success it clears local data, signs off the analytics profile, finishes every
        // activity and opens MainActivity.
        mRxManager.add(authService.logout()
                .subscribe(new ResponseSubscriber<Object>(this) {
                    @Override
                    protected void resonpseOnNext(Object o) {
                        FMEventUtils.onEvent(UpdateUserInfoActivity.this,"auth_logout");
                        appData.clearAppData();
                        MobclickAgent.onProfileSignOff();
                        AppManager.getAppManager().finishAllActivity();
                        MainActivity.launchActivity(UpdateUserInfoActivity.this);
                    }
                    @Override
                    protected void resonpseOnError(int code, String message) {
                    }
                }));
    }

    /**
     * 解除第三方授权
     */
    private void deleteThirdAuth() {
        // Starts revoking each bound account (WeChat, Sina, QQ, Facebook), each only when its uid
        // is non-empty. When none is bound it logs out at once; otherwise the logout waits for
        // deleteSuccess.
        boolean isBindThird = false;

        // Uses the stored user when getUserInfo has not answered yet, and logs out directly when
        // there is no stored user either.
        if (userDto == null) {
            userDto = appData.getLoginUser();
        }
        if (userDto == null) {
            loginOut();
            return;
        }

        if (!StringUtils.isEmpty(userDto.getWechat_uid())) {
            isBindThird = true;
            ThirdAccountManger.getInstance(UpdateUserInfoActivity.this).deleteAuthWechat(this);
        }
        if (!StringUtils.isEmpty(userDto.getSina_uid())) {
            isBindThird= true;
            ThirdAccountManger.getInstance(UpdateUserInfoActivity.this).deleteAuthSina(this);
        }
        if (!StringUtils.isEmpty(userDto.getQq_uid())) {
            isBindThird = true;
            ThirdAccountManger.getInstance(UpdateUserInfoActivity.this).deleteAuthQQ(this);
        }

        if (!StringUtils.isEmpty(userDto.getFacebook_uid())) {
            isBindThird = true;
            ThirdAccountManger.getInstance(UpdateUserInfoActivity.this).deleteAuthFaceBook(this);
        }

        if (!isBindThird) {
            loginOut();
        }
    }

    @Override
    public void deleteSuccess(String platform) {
        // Each revocation that reports success calls loginOut.
        loginOut();
    }

    @Override
    public void authorizeSuccess(String platform ,Map<String, String> data) {

    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the image picker request with result code 1004 and non-null data; it uses
        // only the first chosen image.
        if (resultCode == 1004 && data != null && requestCode == IMAGE_PICKER) {
            //添加图片返回
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Shows the local file at once, before the upload finishes.
                GlideUtil.loadDefault(this, images.get(0).path, updateuserinfo_headview_civ);

                // On success the returned URL is written into the stored user, where
                // updateUserinfo reads it when saving; on failure a toast appears and the stored
                // avatar stays unchanged.
                mRxManager.add(FMOSSUtils.uploadFile(images.get(0).path)
                        .compose(RxHelper.rxSchedulerHelper())
                        .subscribe(new ResponseSubscriber<String>(this) {
                            @Override
                            protected void resonpseOnNext(String avatarurl) {
                                FMEventUtils.onEvent(UpdateUserInfoActivity.this,"user_oss");
                                UserDto user = appData.getLoginUser();
                                user.setAvatar_url(avatarurl);
                                appData.saveOrUpdateUser(user);
                                Log.i(TAG, "上传头像URL: " + avatarurl);
                            }
                            @Override
                            protected void resonpseOnError(int code, String message) {
                                ToastUtils.showShort("头像上传失败");
                            }
                        }));

        }
    }

    /**
     * Parses citydata/province_city.json, where each entry gives a province (pid, state) and its
     * cities array (cid, city). Example: two provinces with three and two cities give
     * a_province_list of size 2 and inner aa_city_list sizes 3 and 2. A JSONException stops
     * parsing and keeps whatever was added before it.
     */
    private void setCityDataFromAssets() {
        //省级
        a_province_list = new ArrayList<>();
        a_province_code_list = new ArrayList<>();

        //市级
        a_city_list = new ArrayList<>();
        aa_city_list = new ArrayList<>();

        //市级编码
        a_city_code_list = new ArrayList<>();
        aa_city_code_list = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(UserUtils.getJsonfromAssets("citydata/province_city.json", getApplicationContext()));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                String province_code = jsonObject.getString("pid");
                String province_name = jsonObject.getString("state");

                JSONArray data = jsonObject.getJSONArray("cities");
                a_province_list.add(province_name);
                a_province_code_list.add(province_code);

                /**
                 * 清空市级数据，填充新的市级数据
                 */
                a_city_list = new ArrayList<>();
                a_city_code_list = new ArrayList<>();

                for (int j = 0; j < data.length(); j++) {
                    JSONObject object = data.getJSONObject(j);
                    String city_code = object.getString("cid");
                    String city_name = object.getString("city");

                    a_city_list.add(city_name);
                    a_city_code_list.add(city_code);
                }

                /**
                 * 添加市级数据
                 */
                aa_city_list.add(a_city_list);
                aa_city_code_list.add(a_city_code_list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
