/*
 * Backs the profile-editing screen: it loads the signed-in user, lets the user pick an avatar,
 * gender, birthday and city, and sends the edited profile to AuthService. Picker and upload
 * callbacks do not send anything right away. They store the avatar URL, city code and ISO birthday
 * in fields, and updateUserinfo later sends those fields together with the text values the view
 * passes in. setCityData fills the parallel province and city lists, so it must run before
 * chooseCity. attchView must run before any request completes, because every callback goes through
 * mView. Logout first revokes any stored third-party authorization and then clears the server
 * session and local data.
 */
package com.talvedor.findmacau.auth.presenter;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.widget.EditText;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.qiyukf.unicorn.api.Unicorn;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.activity.ResetPwdActivity;
import com.talvedor.findmacau.auth.activity.UpdateUserInfoActivity;
import com.talvedor.findmacau.auth.contract.UpdateInfoContract;
import com.talvedor.findmacau.auth.fragment.BindAccountFragment;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.CityDataListDto;
import com.talvedor.findmacau.data.remote.dto.CityDto;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.main.activity.MainActivity;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.utils.UMUtils;
import com.talvedor.findmacau.utils.UserUtils;
import com.talvedor.findmacau.utils.oss.FMOSSUtils;
import com.talvedor.findmacau.utils.push.FMPushUtils;
import com.talvedor.fmcore.CoreUtil;
import com.talvedor.fmcore.LanguageConfig;
import com.talvedor.fmcore.helper.AppManager;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.helper.RxManager;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.vondear.rxtools.view.RxToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateInfoPresenter implements UpdateInfoContract.Presenter {

    /**
     * Filled by the activity component in the constructor, so these are only usable once
     * construction has finished.
     */
    @Inject AuthService mAuthService;
    @Inject AppData mAppData;
    @Inject AppConfig mAppConfig;

    private Activity mActivity;
    private UpdateInfoContract.View mView;
    private UMUtils mUMUtils;
    private RxManager mRxManager;
    /**
     * Index i in provinceList, provinceCodeList, cityListOfProvinces and cityCodeListOfProvinces
     * always refers to the same province, because setCityData appends to all four once per
     * province.
     */
    private ArrayList<String> provinceList;
    private ArrayList<String> provinceCodeList;
    private ArrayList<ArrayList<String>> cityListOfProvinces;
    private ArrayList<ArrayList<String>> cityCodeListOfProvinces;
    /**
     * Working lists that are rebuilt for each province inside setCityData; each one ends up as an
     * element of the matching per-province list.
     */
    private ArrayList<String> cityList;
    private ArrayList<String> cityCodeList;
    /**
     * Pending profile values. They are filled from the loaded user, from the pickers or from the
     * avatar upload, and read by updateUserinfo. Blank values are left out of the request.
     */
    private String city_code;
    private String birthdayIsotime;
    private String avatarurl;

    /**
     * The cast means this presenter can only be built for an UpdateUserInfoActivity; any other
     * Activity throws ClassCastException before injection takes place.
     */
    @Inject
    public UpdateInfoPresenter(Activity activity) {
        ((UpdateUserInfoActivity) activity).getActivityComponent().inject(this);
        this.mActivity = activity;
        this.mUMUtils = new UMUtils();
        this.mRxManager = new RxManager();
    }

    @Override
    public void attchView(UpdateInfoContract.View view) {
        this.mView = view;
    }

    /**
     * Releases the subscriptions held by mRxManager and nulls every reference, so no presenter
     * method may be called after this.
     */
    @Override
    public void detachView() {
        mView = null;
        mRxManager.clear();
        mRxManager = null;
        mUMUtils = null;
        mActivity = null;
    }

    /**
     * Window transitions exist only from API 21 on, so older devices keep the default animations.
     */
    @Override
    public void setTransitionAnim() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mActivity.getWindow().setEnterTransition(initContentEnterTransition());// activity进入动画
            mActivity.getWindow().setSharedElementEnterTransition(initSharedElementEnterTransition());//共享元素进入动画
            Transition returnSlide = TransitionInflater.from(mActivity).inflateTransition(R.transition.return_slide);
            mActivity.getWindow().setReturnTransition(returnSlide);//返回动画
        }
    }

    /**
     * 初始化共享元素进入时的动画
     */
    private Transition initSharedElementEnterTransition() {

        return TransitionInflater.from(mActivity).inflateTransition(R.transition.changebounds_with_arcmotion);
    }

    /**
     * 初始化进入Activity的动画
     */
    private Transition initContentEnterTransition() {

        return TransitionInflater.from(mActivity).inflateTransition(R.transition.slide_and_fade);
    }



    // 非ASCII字符按2个长度计算
    @Override
    public void restrictionCharSize(EditText editText, int maxLen) {
        InputFilter[] filters = {
                (source, start, end, dest, dstart, dend) -> {

                    int count = 0;
                    int destIndex = 0;
                    // The condition is checked before each character, so the loop stops on the
                    // first character that pushes count past maxLen, and the index is then one
                    // past that character.
                    for (; count <= maxLen && destIndex < dest.length(); ++destIndex) {
                        count++ ;
                        if (dest.charAt(destIndex) >= 128) {

                            count++ ;
                        }
                    }
                    if (count > maxLen) {

                        return dest.subSequence(0, destIndex - 1);
                    }
                    int sourceIndex = 0;
                    // Continues the same running count from the current text, so inserted
                    // characters can only use the weight left over.
                    for (; count <= maxLen && sourceIndex < source.length(); ++sourceIndex) {

                        count++ ;
                        if (source.charAt(sourceIndex) >= 128) {

                            count++ ;
                        }
                    }

                    // When the last counted character overflowed, sourceIndex - 1 drops it;
                    // otherwise the whole inserted text is accepted.
                    return source.subSequence(0, count > maxLen ? sourceIndex - 1 : sourceIndex);
                }
        };
        editText.setFilters(filters);
    }

    @Override
    public void getUserInfo() {
        // On success the fresh user is stored locally and handed to the view. Its city code and
        // birthday are kept only when they are not blank, so a later update does not send empty
        // values.
        mRxManager.add(mAuthService.getUserInfo()
                .subscribe(new ResponseSubscriber<UserDto>() {
                    @Override
                    protected void resonpseOnNext(UserDto userDto) {
                        FMEventUtils.getInstance(mActivity).onUMEvent("user_get_info");
                        mAppData.saveOrUpdateUser(userDto, mActivity);
                        mView.getUserInfoSuccess(userDto);
                        if (!StringUtils.isTrimEmpty(userDto.getCity_code())){
                            city_code=userDto.getCity_code();
                        }
                        if (!StringUtils.isTrimEmpty(userDto.getBirthday())){
                            birthdayIsotime=userDto.getBirthday();
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        // The view is told about every failure. For code 1105 nothing more is
                        // done. Any other code falls back to the locally saved user, so that
                        // saving still sends the known city and birthday.
                        mView.getUserInfoFail(code,message);
                        if (code==1105){
                            return;
                        }
                        // 使用本地保存的用户数据
                        UserDto userDto = mAppData.getLoginUser(mActivity);
                        if (userDto==null){
                            return;
                        }
                        if (!StringUtils.isTrimEmpty(userDto.getBirthday())){
                            birthdayIsotime=userDto.getBirthday();
                        }
                        if (!StringUtils.isTrimEmpty(userDto.getCity_code())){
                            city_code=userDto.getCity_code();
                        }
                    }
                }));
    }

    @Override
    public void setCityData() {
        // City data comes from AppData when it is stored there. Otherwise the bundled
        // citydata/city.json asset is parsed with Gson and saved, so later calls skip the asset.
        String baseLang=new LanguageConfig().getBaseUserLanguage();
        CityDataListDto dataListDto = mAppData.getCityData(mActivity);
        if (dataListDto==null){
            dataListDto=new CityDataListDto();
            String cityData =  UserUtils.getJsonfromAssets("citydata/city.json",mActivity);
            List<CityDto> cityDtoList=new Gson().fromJson(cityData,new TypeToken<List<CityDto>>() {}.getType());
            dataListDto.setCityDtos(cityDtoList);
            mAppData.saveOrUpdateCityData(dataListDto,mActivity);
        }
        List<CityDto> cityDtos = dataListDto.getCityDtos();
        // If the parsed data has no list, the picker lists keep their earlier values, and stay
        // null if this has never succeeded.
        if (cityDtos == null) {
            return;
        }
        provinceList = new ArrayList<>();
        provinceCodeList=new ArrayList<>();
        cityListOfProvinces=new ArrayList<>();
        cityCodeListOfProvinces=new ArrayList<>();
        provinceList.clear();
        provinceCodeList.clear();
        cityListOfProvinces.clear();
        cityCodeListOfProvinces.clear();
        for (CityDto t : cityDtos) {
            String city_code=t.getCity_code();
            String cname=t.getCname();
            String tname=t.getTname();
            String ename=t.getEname();

            // Display language: a blank base language or "taiwan" uses tname, "cn" uses cname and
            // "en" uses ename. Any other value chooses tname or cname for provinces from the
            // device language, while cities in that case always use tname.
            if (StringUtils.isTrimEmpty(baseLang)) {
                provinceList.add(tname);
            } else {
                switch (baseLang) {
                    case "cn":
                        provinceList.add(cname);
                        break;
                    case "taiwan":
                        provinceList.add(tname);
                        break;
                    case "en":
                        provinceList.add(ename);
                        break;
                    default:
                        if (FMAppInfoUtils.localLanguageIsTraditional()){
                            provinceList.add(tname);
                        }else {
                            provinceList.add(cname);
                        }
                }
            }
            // The code list grows in step with provinceList whichever name was chosen, which keeps
            // the indexes aligned.
            provinceCodeList.add(city_code);

            cityList=new ArrayList<>();
            cityCodeList=new ArrayList<>();
            List<CityDto.CitiesBean> cities = t.getCities();
            if (cities!=null&&cities.size()>0){
                for (CityDto.CitiesBean bean:cities){

                    String bean_city_code=bean.getCity_code();
                    String bean_cname=bean.getCname();
                    String bean_tname=bean.getTname();
                    String bean_ename=bean.getEname();

                    if (StringUtils.isTrimEmpty(baseLang)) {
                        cityList.add(bean_tname);
                    } else {
                        switch (baseLang) {
                            case "cn":
                                cityList.add(bean_cname);
                                break;
                            case "taiwan":
                                cityList.add(bean_tname);
                                break;
                            case "en":
                               cityList.add(bean_ename);
                                break;
                            default:
                                cityList.add(bean_tname);
                                break;
                        }
                    }
                    cityCodeList.add(bean_city_code);
                }
            }else {
               cityList.add("");
               cityCodeList.add("");
            }
            cityListOfProvinces.add(cityList);
            cityCodeListOfProvinces.add(cityCodeList);
        }
    }

    @Override
    public void updateUserinfo(String nickName, String sex, String realName, String passNum) {
        // nick_name is always sent, even when null or empty. Every other key is sent only when it
        // has a value: avatar_url after a successful upload, and city_code and birthday from the
        // cached fields.
        Map<String, String> map = new HashMap<>();
        map.put("nick_name", nickName);
        if (!StringUtils.isTrimEmpty(avatarurl)){
            map.put("avatar_url",avatarurl);
        }
        if (!StringUtils.isEmpty(sex)){
            // Gender is sent as "0" only when the text equals the localized "man" string. Any
            // other non-empty text, including the "woman" string, is sent as "1".
            if (mActivity.getResources().getString(R.string.userinfo_gender_man).equals(sex)){
                map.put("gender", "0");
            }else {
                map.put("gender", "1");
            }
        }

        if (!StringUtils.isTrimEmpty(city_code)){
            map.put("city_code", city_code);
        }

        if(!StringUtils.isTrimEmpty(birthdayIsotime)){
            map.put("birthday", birthdayIsotime);
        }

        // isEmpty rather than isTrimEmpty is used here, so a real name or passport number made
        // only of spaces is still sent.
        if (!StringUtils.isEmpty(realName)){
            map.put("real_name", realName);
        }
        if (!StringUtils.isEmpty(passNum)){
            map.put("passport_no", passNum);
        }

        mRxManager.add(mAuthService.update_userinfo(map)
                .subscribe(new ResponseSubscriber<UserDto>(mActivity) {
                    @Override
                    protected void resonpseOnNext(UserDto userDto) {
                        // After the server accepts the change, its returned user replaces the
                        // local copy and the screen closes.
                        FMEventUtils.getInstance(mActivity).onUMEvent("user_update");
                        mAppData.saveOrUpdateUser(userDto, mActivity);
                        ToastUtils.showShort(mActivity.getResources().getString(R.string.save_success));
                        mActivity.finish();

                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        // Code 1105 drops the local user and closes the screen with RESULT_OK
                        // after asking the user to log in. Every other error only shows the server
                        // message.
                        if (code == 1105) {
                            mAppData.clearUser(mActivity);
                            RxToast.warning(mActivity.getString(R.string.login_first));
                            mActivity.setResult(Activity.RESULT_OK);
                            mActivity.finish();
                        } else {
                            RxToast.warning(message);
                        }
                    }
                }));

    }

    @Override
    public void initBindAccountFragment() {
        // The fragment is looked up in its container first. A fragment that is already there is
        // reused instead of being added a second time.
        BindAccountFragment fragment = (BindAccountFragment) ((UpdateUserInfoActivity) mActivity)
                .getSupportFragmentManager()
                .findFragmentById(R.id.updateuserinfo_bind_account_frame);
        if (fragment == null) {
            fragment = BindAccountFragment.newInstance();
            FMUiUtils.addFragmentToActivity(((UpdateUserInfoActivity) mActivity).getSupportFragmentManager(),
                    fragment, R.id.updateuserinfo_bind_account_frame);
        }
    }

    @Override
    public void saveDialog() {
        // The keyboard is hidden first so that it does not cover the dialog. Confirming hands
        // control back to the view's updateUserInfo instead of sending anything from here.
        KeyboardUtils.hideSoftInput(mActivity);
        DialogUtil.normalDialog(mActivity, mActivity.getResources().getString(R.string.system_title),
                mActivity.getString(R.string.is_save_userinfo), true,
                true, new DialogUtil.DialogClickCallback() {
                    @Override
                    public void onYes() {
                        mView.updateUserInfo();
                    }

                    @Override
                    public void onNo() {

                    }
                });
    }

    /*****************************Start 选择图片 ***********************************/

    @SuppressWarnings("ResultOfMethodCallIgnored")
    @Override
    public void chooseAvatar() {
        // Opening the gallery needs storage write permission. If it has not been granted, a tip
        // dialog stays open while the system request runs and is dismissed on either answer. A
        // denial shows the permission explanation dialog instead of the picker.
        FMEventUtils.getInstance(mActivity).onUMEvent("user_update_avatar");
        KeyboardUtils.hideSoftInput(mActivity);
        RxPermissions rxPermissions = new RxPermissions(mActivity);
        if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            selectorPic();
        }else {
            AlertDialog dialog=DialogUtil.permissionTipDialog(mActivity,mActivity.getString(R.string.permissions_tips3));
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                dialog.dismiss();
                if (aBoolean) {
                    selectorPic();
                } else {
                    DialogUtil.permissionDialog(mActivity, mActivity.getString(R.string.permission_read_write_storge_rationale));
                }
            });
        }

    }

    /** 选择头像图片*/
    private void selectorPic() {
        // Single selection with a square circular crop and compression. Nothing comes back here;
        // the picked file is delivered to the host activity's result callback.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(1)// 单选
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(true)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropCompressQuality(90)// 裁剪压缩质量 默认90 int
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步or异步 压缩 图片大小 true or false
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

    }

    @Override
    public void uploadAvatar(String filePath) {

        // A path that does not exist on disk is ignored without any message.
        File file=new File(filePath);
        if (!file.exists()){
            return;
        }

        // The uploaded file's URL is only stored in avatarurl and shown in the view. The profile
        // itself changes only when updateUserinfo sends it.
        mRxManager.add(FMOSSUtils.uploadFile(mActivity, filePath, null, null)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new ResponseSubscriber<String>(mActivity) {
                    @Override
                    protected void resonpseOnNext(String url) {
                        FMEventUtils.getInstance(mActivity).onUMEvent("user_oss");
                        LogUtils.i("上传头像成功: " + url);
                        avatarurl=url;
                        mView.uploadAvatarSuccess(url);
                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        // On failure avatarurl keeps its earlier value, so the next save sends the
                        // previous avatar, if any.
                        ToastUtils.showShort(mActivity.getString(R.string.update_avatar_fail));
                    }
                }));
    }
    /******************************End*************************************/


    /**-------------------------------Start UpdateInfo User Edit-----------------------------------*/

    //选择性别
    @Override
    public void chooseSex(int defultPosition) {
        KeyboardUtils.hideSoftInput(mActivity);
        // Index 0 is the man label and index 1 is the woman label. The picker returns the index,
        // which the view receives together with the label text.
        List<String> data = new ArrayList<>();
        data.add(mActivity.getResources().getString(R.string.userinfo_gender_man));
        data.add(mActivity.getResources().getString(R.string.userinfo_gender_woman));
        OptionsPickerView sexPickView= new OptionsPickerView.Builder(mActivity, (options1, option2, options3, v) -> {
            String Sex= data.get(options1);
            mView.chooseSexSuccess(options1,Sex);
        }).setSubmitText(mActivity.getString(R.string.confirm))//确定按钮文字
                .setCancelText(mActivity.getString(R.string.cancel))//取消按钮文字
                .build();
        sexPickView.setSelectOptions(defultPosition);
        sexPickView.setPicker(data);//一级选择器
        sexPickView.show();
    }

    //选择出生日期
    @Override
    public void chooseBirthDay(Date birthday) {
        KeyboardUtils.hideSoftInput(mActivity);
        // The picked date goes two ways: as "yyyy-MM-dd" text for display, for example
        // "1990-05-03", and as an ISO 8601 string in birthdayIsotime for the next save.
        TimePickerView timePickerView = new TimePickerView.Builder(mActivity, (date, v) ->{
            String dayTime=new SimpleDateFormat("yyyy-MM-dd").format(date);
            birthdayIsotime=TimeUtils.getISO8601Times(date);
            mView.chooseBirthDaySuccess(date,dayTime);
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setSubmitText(mActivity.getString(R.string.confirm))//确定按钮文字
                .setCancelText(mActivity.getString(R.string.cancel))//取消按钮文字
                .build();
        // The picker opens on the given birthday after it is converted to a Calendar.
        Calendar calendar=TimeUtils.dataToCalendar(birthday);
        timePickerView.setDate(calendar);
        timePickerView.show();
    }

    //选择城市
    @Override
    public void chooseCity(int provincePosition, int cityPosition) {
        KeyboardUtils.hideSoftInput(mActivity);
        // The picker indexes point straight into the parallel lists built by setCityData. If the
        // city name is blank, the text is the province name alone; otherwise it is the province
        // name, a tab and the city name. For example, province index 2 with cities ["C1","C2"] and
        // city index 1 gives "P\tC2" and the code of C2.
        OptionsPickerView cityPickerView= new OptionsPickerView.Builder(mActivity, (provinceIndex, cityIndex, options3, v) -> {
            String cityText = "";
            String like1End="\t";
            if (provinceList != null && provinceList.size() > 0) {
                if (cityListOfProvinces!=null&&cityListOfProvinces.size()>0){
                    if (StringUtils.isTrimEmpty(cityListOfProvinces.get(provinceIndex).get(cityIndex))){
                        if (!StringUtils.isTrimEmpty(provinceList.get(provinceIndex))) cityText = provinceList.get(provinceIndex);
                    }else {
                        if (!StringUtils.isTrimEmpty(provinceList.get(provinceIndex))){
                            if (StringUtils.isTrimEmpty(cityListOfProvinces.get(provinceIndex).get(cityIndex))) {
                                cityText = provinceList.get(provinceIndex);
                            } else {
                                cityText = provinceList.get(provinceIndex)+like1End+cityListOfProvinces.get(provinceIndex).get(cityIndex);
                            }
                        }
                    }
                }else {
                    cityText = provinceList.get(provinceIndex);
                }
            }
            // A province that has no cities stores a blank code at city index 0, so in that case
            // the province's own code is saved.
            city_code=cityCodeListOfProvinces.get(provinceIndex).get(cityIndex);
            if (StringUtils.isTrimEmpty(city_code))city_code=provinceCodeList.get(provinceIndex);
            mView.chooseCitySuccess(provinceIndex,cityIndex,cityText);
        }).setSubmitText(mActivity.getString(R.string.confirm))//确定按钮文字
                .setCancelText(mActivity.getString(R.string.cancel))//取消按钮文字
                .build();
        // A negative province position leaves the picker on its first row. The city column is
        // preselected only when both positions are 0 or more.
        if(provincePosition>=0){
            if(cityPosition>=0){
                cityPickerView.setSelectOptions(provincePosition,cityPosition);
            }else {
                cityPickerView.setSelectOptions(provincePosition);
            }
        }

        // provinceList and cityListOfProvinces must already be filled by setCityData before this
        // line runs.
        cityPickerView.setPicker(provinceList,cityListOfProvinces);//二级选择器
        cityPickerView.show();
    }

    /**-------------------------------End UpdateInfo User Edit-----------------------------------*/


    /**-------------------------------Start Login Out Account-----------------------------------*/
    @Override
    public void loginOutDialog() {
        // Confirming the logout dialog starts with revoking any third-party authorization, not
        // with the server logout.
        DialogUtil.normalDialog(mActivity, mActivity.getResources().getString(R.string.system_title),
                mActivity.getResources().getString(R.string.loginout_remind_content), true, true,
                new DialogUtil.DialogClickCallback() {
                    @Override
                    public void onYes() {
                        deleteThirdAuth();
                    }

                    @Override
                    public void onNo() {

                    }
                });
    }

    @Override
    public void deleteThirdAuth() {
        // The single value only starts the chain. observeOn moves the work that reads the login
        // way and calls the revoke method onto the IO scheduler.
        Observable.just(-1)
                .observeOn(Schedulers.io())
                .map(integer -> {
                    int flag=0;
                    int loginway=-1;
                    String loginwayStr=mAppConfig.getUserLoginWay();
                    // Flag 0 means there is no stored third-party login, and it is also returned
                    // for any unrecognized login-way string, because loginway then stays -1 and no
                    // case matches.
                    if (StringUtils.isTrimEmpty(loginwayStr)){
                        return flag;
                    }

                    // The stored string is first turned into a number, and that number then
                    // chooses the revoke call and the flag. For example "bysyt" becomes 3, which
                    // calls deleteAuthFaceBook and returns flag 4.
                    switch (loginwayStr) {
                        case "byweixin":
                            loginway = 1;
                            break;
                        case "byqq":
                            loginway = 0;
                            break;
                        case "bysyt":
                            loginway = 3;
                            break;
                        case "bysina":
                            loginway = 2;
                            break;
                    }

                    switch (loginway) {
                        case 0:
                            mUMUtils.deleteAuthQQ(mActivity,null,false, (UpdateUserInfoActivity) mActivity);
                            flag=1;
                            break;
                        case 1:
                            mUMUtils.deleteAuthWechat(mActivity,null,false, (UpdateUserInfoActivity) mActivity);
                            flag=3;
                            break;
                        case 2:
                            mUMUtils.deleteAuthSina(mActivity,null,false, (UpdateUserInfoActivity) mActivity);
                            flag=2;
                            break;
                        case 3:
                            mUMUtils.deleteAuthFaceBook(mActivity,null,false, (UpdateUserInfoActivity) mActivity);
                            flag=4;
                            break;
                    }
                    return flag;
                })
                .compose(RxHelper.rxSchedulerHelper())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Integer>(mActivity) {
                    @Override
                    protected void resonpseOnNext(Integer integer) {
                        // 未使用第三方登录时直接退出
                        if (integer==0){

                            loginOut();
                        }

                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {

                    }
                });
    }

    //退出账户并清除本地数据
    @Override
    public void loginOut() {
        mRxManager.add(mAuthService.logout()
                .subscribe(new ResponseSubscriber<Object>(mActivity) {
                    @Override
                    protected void resonpseOnNext(Object o) {

                        // The push alias is reset while the stored user can still be read, so this
                        // step must come before clearUser.
                        FMPushUtils.getInstance(mActivity)
                                .setUMAlias(0,
                                        null,mAppData.getLoginUser(mActivity));

                        FMEventUtils.getInstance(mActivity).onUMEvent("auth_logout");

                        // 清除FB 授权数据
                        LoginManager.getInstance().logOut();

                        // After the server session ends, every local trace is removed: auth token,
                        // customer-service session, stored user and analytics profile. Then all
                        // open activities are finished and the main screen is started again.
                        CoreUtil.setAuthToken("");
                        Unicorn.logout();
                        mAppData.clearUser(mActivity);
                        MobclickAgent.onProfileSignOff();
                        AppManager.getInstance().finishAllActivity();
                        MainActivity mainActivity = new MainActivity();
                        mainActivity.launchActivity(mActivity);

                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        // Code -1 is dropped without any message. Code 1105 still clears the token
                        // and the stored user, just as a successful logout does. Any other code
                        // only shows its message and keeps the session.
                        if (code == -1) {
                            return;
                        }
                        if (code == 1105) {
                            CoreUtil.setAuthToken("");
                            mAppData.clearUser(mActivity);
                            RxToast.warning(mActivity.getString(R.string.login_first));
                            mActivity.setResult(Activity.RESULT_OK);
                            mActivity.finish();
                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                }));
    }
    /**-------------------------------End Login Out Account-----------------------------------*/

    @Override
    public void goResetPassword(UserDto userDto) {
        // Password reset needs a known user with a phone number or an email. A null user, or one
        // with both blank, only gets the bind-phone hint.
        if (userDto==null){
            ToastUtils.showShort(mActivity.getString(R.string.bind_phone_first));
            return;
        }
        if (StringUtils.isTrimEmpty(userDto.getPhone_number())&&StringUtils.isTrimEmpty(userDto.getEmail())){
            ToastUtils.showShort(mActivity.getString(R.string.bind_phone_first));
            return;
        }
        ResetPwdActivity activity =new ResetPwdActivity();
        activity.launchActivity(mActivity);
    }
}
