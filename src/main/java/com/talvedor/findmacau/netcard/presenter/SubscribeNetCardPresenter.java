/*
 * Drives the card-booking screen by opening pickers and confirmation dialogs, checking what the
 * user picks, and handing accepted values back to the View. It also calls the booking and
 * phone-card services and saves returned status into the stored login user. setCityData must run
 * before chooseCity, because it builds the parallel province and city lists that the city picker
 * reads. attchView must be called before any picker or network callback fires, since every
 * callback reports through mView. Two results go straight into the hosting activity through a cast
 * to SubscribeNetCardActivity: isBackFromH5 after booking and lastSendCardDate after sendHistory.
 */
package com.talvedor.findmacau.netcard.presenter;

import android.app.Activity;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.AppointmentCheckDto;
import com.talvedor.findmacau.data.remote.dto.AppointmentInfoDto;
import com.talvedor.findmacau.data.remote.dto.CityDataListDto;
import com.talvedor.findmacau.data.remote.dto.CityDto;
import com.talvedor.findmacau.data.remote.dto.LocationDto;
import com.talvedor.findmacau.data.remote.dto.SendHistoryDto;
import com.talvedor.findmacau.data.remote.dto.SubscribeDto;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.data.remote.service.PhoneCardService;
import com.talvedor.findmacau.data.remote.service.SubscribeService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.activity.MainActivity;
import com.talvedor.findmacau.netcard.activity.SubscribeNetCardActivity;
import com.talvedor.findmacau.netcard.contract.SubscribeNetCardContract;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.utils.UserUtils;
import com.talvedor.findmacau.utils.push.FMPushUtils;
import com.talvedor.fmcore.LanguageConfig;
import com.talvedor.fmcore.helper.RxManager;
import com.vondear.rxtools.view.RxToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

// 展示订卡界面presenter
public class SubscribeNetCardPresenter implements SubscribeNetCardContract.Presenter {

    // 上下文
    private Activity mActivity;

    // View
    private SubscribeNetCardContract.View mView;
    /**
     * Collects the subscription from each network call so that detachView can release them all
     * together.
     */
    private RxManager mRxManager;

    // Service
    private SubscribeService mSubscribeService;
    /**
     * Used only by sendHistory; every other network call goes through mSubscribeService.
     */
    private PhoneCardService mPhoneCardService;

    // AppData
    private AppData mAppData;

    // 省市
    // 一级数据——省
    private ArrayList<String> a_province_list;
    // 一级数据——省的code
    private ArrayList<String> a_province_code_list;
    // 二级数据——市
    private ArrayList<ArrayList<String>> aa_city_list;
    // 二级数据——市的code
    private ArrayList<ArrayList<String>> aa_city_code_list;

    // 单个省下的市
    private ArrayList<String> a_city_list;
    // 单个省下的市的code
    private ArrayList<String> a_city_code_list;

    /**
     * Builds its own services and AppData; the View is not set here, so mView stays null until
     * attchView is called.
     */
    public SubscribeNetCardPresenter(Activity mActivity, RxManager mRxManager) {
        this.mActivity = mActivity;
        this.mRxManager = mRxManager;
        this.mSubscribeService = new SubscribeService();
        this.mPhoneCardService = new PhoneCardService();
        this.mAppData = new AppData();
    }

    @Override
    public void attchView(SubscribeNetCardContract.View view) {
        // Picker and network callbacks all call mView, so this must run before any of them can
        // fire.
        this.mView = view;
    }

    @Override
    public void detachView() {
        mActivity = null;
        // Pending subscriptions are cleared while the manager is still referenced; after the next
        // line it can no longer be reached.
        mRxManager.clear();
        mRxManager = null;
        mSubscribeService = null;
        mPhoneCardService = null;
        mAppData = null;
        mView = null;
    }

    /**
     * @desc 确认是否预约
     */
    @Override
    public void confirmSubscribe(int appointmentStatus, boolean isAgain, final String card_appointment_id) {
        //收起输入框
        KeyboardUtils.hideSoftInput(mActivity);
        // Status 0 means a first booking, which needs a confirmation and an appointment id; other
        // statuses book again, asking only when isAgain is set.
        if (appointmentStatus == 0) {
            DialogUtil.normalDialog(mActivity, mActivity.getResources().getString(R.string.system_title), mActivity.getString(R.string.is_confirm_subscribe), true, true, new DialogUtil.DialogClickCallback() {
                @Override
                public void onYes() {
                    // The id is only checked for null; true tells the View that this is a first
                    // booking.
                    if (card_appointment_id != null) {
                        mView.appointmentNetCard(true);
                    }else {
                        // A missing id gives a reminder instead of a booking.
                        DialogUtil.remindDialog(mActivity, mActivity.getString(R.string.no_subscribe_id));
                    }
                }

                @Override
                public void onNo() {
                }
            });
        } else {
            // 重新订卡
            if (isAgain) {
                DialogUtil.normalDialog(mActivity, mActivity.getResources().getString(R.string.system_title), mActivity.getString(R.string.is_again_subscribe), true, true, new DialogUtil.DialogClickCallback() {
                    @Override
                    public void onYes() {
                        // false tells the View to treat this as a re-booking.
                        mView.appointmentNetCard(false);
                    }

                    @Override
                    public void onNo() {
                    }
                });
            } else {
                // With isAgain false the re-booking goes ahead with no confirmation.
                mView.appointmentNetCard(false);
            }
        }
    }

    // 城市数据
    @Override
    public void setCityData() {
        // The user language code chooses which name column (cname, tname or ename) fills the
        // picker lists.
        String language = new LanguageConfig().getBaseUserLanguage();
        // Uses the cached city data when there is some; otherwise the bundled asset is parsed and
        // saved, so later calls read the cache.
        CityDataListDto cityList = mAppData.getCityData(mActivity);

        if (cityList == null) {
            cityList = new CityDataListDto();
            // TypeToken keeps the generic List<CityDto> type for Gson, which would otherwise lose
            // it at runtime.
            List<CityDto> cityDtoList = new Gson().fromJson(UserUtils.getJsonfromAssets("citydata/city.json", mActivity), new TypeToken<List<CityDto>>() {
            }.getType());
            cityList.setCityDtos(cityDtoList);
            mAppData.saveOrUpdateCityData(cityList, mActivity);
        }

        List<CityDto> cityDtos = cityList.getCityDtos();
        // Returning here leaves the picker lists as they were, which is null if nothing was built
        // before.
        if (cityDtos == null) {
            return;
        }
        // 省数据
        a_province_list = new ArrayList<>();
        // 省code
        a_province_code_list = new ArrayList<>();
        // 市数据
        aa_city_list = new ArrayList<>();
        // 市code
        aa_city_code_list = new ArrayList<>();
        // Builds four lists that share one index. Province i has its name and code at position i
        // of the flat lists, and its cities' names and codes at aa_city_list.get(i) and
        // aa_city_code_list.get(i), in the same order.
        for (int i = 0; i < cityDtos.size(); i++) {
            CityDto cityDto = cityDtos.get(i);
            String city_code = cityDto.getCity_code();
            String cname = cityDto.getCname();
            String tname = cityDto.getTname();
            String ename = cityDto.getEname();

            // cn		代表中文简体
            // taiwan	中文繁体
            // en		英文
            if (StringUtils.isTrimEmpty(language)) {
                // A null, empty or whitespace-only language falls back to the simplified name.
                a_province_list.add(cname);
            } else {
                switch (language) {
                    case "cn":
                        a_province_list.add(cname);
                        break;
                    case "taiwan":
                        a_province_list.add(tname);
                        break;
                    case "en":
                        a_province_list.add(ename);
                        break;
                    default:
                        // An unknown language code falls back to the device locale and picks the
                        // traditional or simplified name.
                        if(FMAppInfoUtils.localLanguageIsTraditional()){
                            a_province_list.add(tname);
                        }else{
                            a_province_list.add(cname);
                        }
                        break;
                }
            }
            // The code is added whatever the language, so it stays lined up with the name added
            // just before.
            a_province_code_list.add(city_code);

            // 初始化数据
            a_city_list = new ArrayList<>();
            // Fresh lists for each province; when the loop ends these fields still point at the
            // last province's lists.
            a_city_code_list = new ArrayList<>();

            List<CityDto.CitiesBean> cityDtoList = cityDto.getCities();
            // getCities() is used without a null check, so every province entry must carry a city
            // list.
            for (int j = 0; j < cityDtoList.size(); j++) {
                CityDto.CitiesBean citiesBean = cityDtoList.get(j);
                String city_code1 = citiesBean.getCity_code();
                String cname1 = citiesBean.getCname();
                String tname1 = citiesBean.getTname();
                String ename1 = citiesBean.getEname();
                if (StringUtils.isTrimEmpty(language)) {
                    a_city_list.add(cname1);
                } else {
                    switch (language) {
                        case "cn":
                            a_city_list.add(cname1);
                            break;
                        case "taiwan":
                            a_city_list.add(tname1);
                            break;
                        case "en":
                            a_city_list.add(ename1);
                            break;
                        default:
                            if (FMAppInfoUtils.localLanguageIsTraditional()) {
                                a_city_list.add(tname1);
                            }else{
                                a_city_list.add(cname1);
                            }
                            break;
                    }
                }
                a_city_code_list.add(city_code1);
            }
            aa_city_list.add(a_city_list);
            aa_city_code_list.add(a_city_code_list);
        }
    }

    // 选择性别
    @Override
    public void chooseSex(final int choose_index) {
        KeyboardUtils.hideSoftInput(mActivity);
        //性别选择器
        final List<String> sexOptionsItems = new ArrayList<>();
        sexOptionsItems.add(mActivity.getString(R.string.userinfo_gender_man));
        sexOptionsItems.add(mActivity.getString(R.string.userinfo_gender_woman));

        KeyboardUtils.hideSoftInput(mActivity);
        //条件选择器
        OptionsPickerView sexPvOptions = new OptionsPickerView.Builder(mActivity, (options1, option2, options3, v) -> {

            String tx = sexOptionsItems.get(options1);
            mView.chooseSexSuccess(options1, tx);

        }).setSubmitText(mActivity.getString(R.string.confirm))
                .setCancelText(mActivity.getString(R.string.cancel)).build();
        // Preselects the earlier choice so the picker reopens where the user left it.
        sexPvOptions.setSelectOptions(choose_index);
        sexPvOptions.setPicker(sexOptionsItems);
        sexPvOptions.show();

    }

    // 选择生日
    @Override
    public void chooseBirthday(Date birthday) {
        KeyboardUtils.hideSoftInput(mActivity);

        KeyboardUtils.hideSoftInput(mActivity);
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(mActivity, (date, v) -> {//选中事件回调
            // 校验年龄，满18岁才能下一步。同时不能大于当前时间
            if (new Date().before(date)) {
                DialogUtil.remindDialog(mActivity, mActivity.getString(R.string.birthdate_remind2));
                return;
            }
            // TimeUtils.getAge below 18 is refused; a date exactly 17 years back gives a reminder,
            // and 18 or more passes to the View.
            if (TimeUtils.getAge(date) < 18) {
                DialogUtil.remindDialog(mActivity, mActivity.getString(R.string.birthdate_remind));
            } else {
                mView.chooseBirthdaySuccess(date);
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY).setSubmitText(mActivity.getString(R.string.confirm))
                .setCancelText(mActivity.getString(R.string.cancel)).build();

        // Opens the picker on the current birthday.
        pvTime.setDate(TimeUtils.dataToCalendar(birthday));
        pvTime.show();
    }

    // 选择到达日期
    @Override
    public void chooseArriveDate(final Date lastSendCardDate, Date arriveDate) {
        KeyboardUtils.hideSoftInput(mActivity);
        // 时间选择器
        TimePickerView pickerView = new TimePickerView.Builder(mActivity, (date, v) -> {//选中事件回调


            // The picker is already limited to 2 to 30 days ahead, and the callback checks again
            // with daysOfTwo, both ends included. For example, a date 5 days ahead passes and 31
            // days ahead is refused.
            if (2 <= TimeUtils.daysOfTwo(new Date(), date) && TimeUtils.daysOfTwo(new Date(), date) <= 30) {
                // With a known last send date, a daysOfTwo result under 31 between it and the
                // chosen date is refused. For example, 20 days gives a reminder that shows the
                // last send date, and 31 passes.
                if ((lastSendCardDate != null) && (TimeUtils.daysOfTwo(lastSendCardDate, date) < 31)) {
                    // 格式化时间
                    String formatLastSendCardDate = new SimpleDateFormat("yyyy年MM月dd日").format(lastSendCardDate);
                    // The date is formatted with a year-month-day pattern in the default locale
                    // before it goes into the reminder text.
                    DialogUtil.remindDialog(mActivity, mActivity.getString(R.string.subscribe_remind4, formatLastSendCardDate));
                } else {
                    mView.chooseArriveDateSuccess(date);
                }
            } else {
                DialogUtil.remindDialog(mActivity, mActivity.getString(R.string.subscribe_remind3));
            }
        }).setRangDate(TimeUtils.getCalendarAfter(2), TimeUtils.getCalendarAfter(30))
                .setType(TimePickerView.Type.YEAR_MONTH_DAY).setSubmitText(mActivity.getString(R.string.confirm))
                .setCancelText(mActivity.getString(R.string.cancel)).build();

        // Opens the picker on the arrival date chosen before.
        pickerView.setDate(TimeUtils.dataToCalendar(arriveDate));
        pickerView.show();
    }

    // 选择停留天数
    @Override
    public void chooseStayDays(int choose_index) {
        KeyboardUtils.hideSoftInput(mActivity);
        List<Integer> items = new ArrayList<>();
        // The values run from 1 to 30, so row index n means n+1 days; row 0 gives 1 day, and the
        // View gets both the index and the day count.
        for (int i = 1; i < 31; i++) {
            items.add(i);
        }
        // 停留天数选择器
        OptionsPickerView pickerView = new OptionsPickerView.Builder(mActivity, (options1, option2, options3, v) -> {
            int j = items.get(options1);
            mView.chooseStayDaysSuccess(options1, j);
        }).build();

        pickerView.setSelectOptions(choose_index);
        pickerView.setPicker(items);
        pickerView.show();
    }

    // 选择取卡地点
    @Override
    public void chooseTakeCardLocation(ArrayList<String> takeCardLocations, int choose_index) {
        KeyboardUtils.hideSoftInput(mActivity);
        // With no pickup locations a reminder shows instead of an empty picker.
        if (takeCardLocations == null || takeCardLocations.size() == 0) {
            //地点为空，弹框提示无法取卡dialog
            DialogUtil.remindDialog(mActivity, mActivity.getString(R.string.no_take_card_place));
        } else {
            //地点选择
            OptionsPickerView pickerView = new OptionsPickerView.Builder(mActivity, (options1, option2, options3, v) -> {
                // The row index reads straight into the list passed in, which is also the list the
                // picker shows.
                String tx = takeCardLocations.get(options1);
                mView.chooseTakeCardLocationSuccess(options1, tx);

            }).build();

            pickerView.setSelectOptions(choose_index);
            pickerView.setPicker(takeCardLocations);
            pickerView.show();
        }
    }

    // 选择城市
    @Override
    public void chooseCity(int opt1, int opt2) {
        KeyboardUtils.hideSoftInput(mActivity);

        //条件选择器
        OptionsPickerView cityPvOptions = new OptionsPickerView.Builder(mActivity, (options1, option2, options3, v) -> {
            //返回的分别是各级别的选中位置
            String tx = a_province_list.get(options1) + "\t" + aa_city_list.get(options1).get(option2);
            String selectId = aa_city_code_list.get(options1).get(option2);
            mView.chooseCitySuccess(options1, option2, selectId, tx);

        }).build();
        // opt1 and opt2 must be valid indexes into the lists that setCityData built.
        cityPvOptions.setSelectOptions(opt1, opt2);
        cityPvOptions.setPicker(a_province_list, aa_city_list);
        cityPvOptions.show();
    }

    // 取消订卡的弹出框
    @Override
    public void appointmentCancelDialog(final String card_appointment_id) {
        KeyboardUtils.hideSoftInput(mActivity);
        DialogUtil.normalDialog(mActivity, mActivity.getResources().getString(R.string.system_title), mActivity.getString(R.string.is_cancel_subscribe), true, true, new DialogUtil.DialogClickCallback() {
            @Override
            public void onYes() {
                if (card_appointment_id != null) {
                    // The string id is parsed to the int that appointmentCancel takes; a
                    // non-numeric id throws NumberFormatException.
                    appointmentCancel(Integer.parseInt(card_appointment_id));
                } else {
                    DialogUtil.remindDialog(mActivity, mActivity.getString(R.string.no_subscribe_id));
                }
            }

            @Override
            public void onNo() {
            }
        });
    }

    /**
     * 预约订卡
     */
    @Override
    public void appointmentCard(Map<String, Object> map) {
        // Books the card with the form map; on success the stored user's appointment status is
        // updated before the app moves on.
        mRxManager.add(mSubscribeService.appointment_card(map).subscribe(new ResponseSubscriber<SubscribeDto>(mActivity) {

            @Override
            protected void resonpseOnNext(SubscribeDto subscribeDto) {

                ToastUtils.showShort(mActivity.getString(R.string.subscribe_success));
                // Reads the cached login user, copies the status from the response into its
                // appointment, and saves it back.
                UserDto userDto = mAppData.getLoginUser(mActivity);
                UserDto.AppointmentBean appointmentDto = userDto.getAppointment();
                appointmentDto.setStatus(subscribeDto.getStatus());
                userDto.setAppointment(appointmentDto);
                mAppData.saveOrUpdateUser(userDto, mActivity);

                // 订卡成功url不为空
                if (!StringUtils.isTrimEmpty(subscribeDto.getSuccess_url())) {
                    ((SubscribeNetCardActivity) mActivity).isBackFromH5 = true;
                    // Reached when success_url is non-blank; the cast above requires the host to
                    // be a SubscribeNetCardActivity, and unlike the else branch this screen is not
                    // finished.
                    X5WebViewActivity.launchActivity(mActivity, subscribeDto.getSuccess_url(), null);
                } else {
                    // A MainActivity instance is created only to call launchActivity, and then
                    // this screen closes.
                    new MainActivity().launchActivity(mActivity);
                    mActivity.finish();
                }

            }

            @Override
            protected void resonpseOnError(int code, String msg) {
                // Code -1 shows nothing; 1105 clears the stored user, shows a login warning and
                // closes the screen; any other code shows the server message.
                if (code != -1) {
                    if (code == 1105) {
                        mAppData.clearUser(mActivity);
                        RxToast.warning(mActivity.getString(R.string.login_first));
                        mActivity.finish();
                    } else {
                        DialogUtil.remindDialog(mActivity, msg);
                    }
                }
            }
        }));
    }

    /**
     * 更新预约信息
     */
    @Override
    public void appointmentUpdate(Map<String, Object> map) {
        // Works like appointmentCard but for changing an existing booking, and it always goes to
        // the main screen afterwards.
        mRxManager.add(mSubscribeService.appointment_update(map).subscribe(new ResponseSubscriber<SubscribeDto>(mActivity) {

            @Override
            protected void resonpseOnNext(SubscribeDto subscribeDto) {


                ToastUtils.showShort(mActivity.getString(R.string.subscribe_update_success));
                UserDto userDto = mAppData.getLoginUser(mActivity);
                UserDto.AppointmentBean appointmentDto = userDto.getAppointment();
                appointmentDto.setStatus(subscribeDto.getStatus());
                userDto.setAppointment(appointmentDto);
                // Push tags are set from the updated user and the response before the user is
                // saved.
                FMPushUtils.getInstance(mActivity).setPustTag(userDto, subscribeDto, 2);
                mAppData.saveOrUpdateUser(userDto, mActivity);

                new MainActivity().launchActivity(mActivity);
                mActivity.finish();
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
                if (code != -1) {
                    if (code == 1105) {
                        mAppData.clearUser(mActivity);
                        RxToast.warning(mActivity.getString(R.string.login_first));
                        mActivity.finish();
                    } else {
                        DialogUtil.remindDialog(mActivity, msg);
                    }
                }
            }
        }));
    }

    /**
     * 获取手机卡预约记录
     */
    @Override
    public void appointmentHistory() {
        // Fetches past bookings and passes the list straight to the View.
        mRxManager.add(mSubscribeService.appointment_history().subscribe(new ResponseSubscriber<List<SubscribeDto>>() {

            @Override
            protected void resonpseOnNext(List<SubscribeDto> subscribeDtoList) {

                mView.appointmentHistorySuccess(subscribeDtoList);
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
                // 返回给Activity
                mView.appointmentHistoryFail(code, msg);
                // The View is told of every failure, -1 included, and then 1105 also logs the user
                // out and closes the screen.
                if (code == 1105) {
                    mAppData.clearUser(mActivity);
                    RxToast.warning(mActivity.getString(R.string.login_first));
                    mActivity.finish();
                }
            }
        }));
    }

    /**
     * 取消预约的订卡
     *
     * @param card_appointment_id 订卡的Id
     */
    @Override
    public void appointmentCancel(int card_appointment_id) {
        // Cancels the booking whose id was parsed in appointmentCancelDialog.
        mRxManager.add(mSubscribeService.appointment_cancel(card_appointment_id).subscribe(new ResponseSubscriber<Object>(mActivity) {
            @Override
            protected void resonpseOnNext(Object subscribeDtoList) {
                // The response body is ignored; a successful cancel just closes the screen.
                mActivity.finish();
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
                if (code != -1) {
                    if (code == 1105) {
                        mAppData.clearUser(mActivity);
                        RxToast.warning(mActivity.getString(R.string.login_first));
                        mActivity.finish();
                    } else {
                        DialogUtil.remindDialog(mActivity, msg);
                    }
                }
            }
        }));
    }

    /**
     * 获取订卡可取卡地点
     */
    @Override
    public void appointmentLocation() {
        // Fetches the pickup locations; the View gets the list and can later pass names to
        // chooseTakeCardLocation.
        mRxManager.add(mSubscribeService.appointment_location().subscribe(new ResponseSubscriber<List<LocationDto>>() {

            @Override
            protected void resonpseOnNext(List<LocationDto> locationDtoList) {

                mView.appointmentLocationSuccess(locationDtoList);
            }

            // Failures are ignored, so the View gets no callback when the locations cannot be
            // loaded.
            @Override
            protected void resonpseOnError(int code, String msg) {
            }
        }));
    }

    /**
     * 获取订卡的注意事项
     */
    @Override
    public void appointmentInfo() {
        // Fetches the booking notes and passes them unchanged to the View.
        mRxManager.add(mSubscribeService.appointment_info().subscribe(new ResponseSubscriber<List<AppointmentInfoDto>>() {

            @Override
            protected void resonpseOnNext(List<AppointmentInfoDto> appointmentInfoDtoList) {

                mView.appointmentInfoSuccess(appointmentInfoDtoList);

            }

            @Override
            protected void resonpseOnError(int code, String msg) {
            }
        }));
    }

    // 验证订卡信息
    @Override
    public void appointmentCheck(Map<String, String> map) {
        // Sends the map for checking, but both the result and any error are dropped.
        mRxManager.add(mSubscribeService.appointment_check(map).subscribe(new ResponseSubscriber<AppointmentCheckDto>() {

            @Override
            protected void resonpseOnNext(AppointmentCheckDto appointmentCheckDto) {
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
            }
        }));
    }

    /**
     * 获取手机卡，发卡历史
     */
    @Override
    public void sendHistory() {
        // Finds the date of the latest accepted card send, which chooseArriveDate uses to refuse
        // arrival dates less than 31 days after it.
        mRxManager.add(mPhoneCardService.send_histroy().subscribe(new ResponseSubscriber<List<SendHistoryDto>>() {

            @Override
            protected void resonpseOnNext(List<SendHistoryDto> sendHistoryDtos) {

                // With a null or empty history, lastSendCardDate keeps its earlier value.
                if (sendHistoryDtos == null || sendHistoryDtos.size() <= 0) {
                    return;
                }

                String sendCardTime = null;
                // Takes the first entry in list order whose is_reject is null or 0; for the flags
                // [1, 0, null] the second entry's gmt_create is used.
                for (SendHistoryDto sendHistoryDto : sendHistoryDtos) {
                    Integer is_reject = sendHistoryDto.getIs_reject();
                    // --- 当某条历史为未被拒时，取其时间，然后退出
                    if (is_reject == null || is_reject == 0) {
                        sendCardTime = sendHistoryDto.getGmt_create();
                        break;
                    }
                }
                // If no entry qualifies, or its time is blank, nothing is stored.
                if (StringUtils.isTrimEmpty(sendCardTime)) {
                    return;
                }
                // 转化为Date
                Date lastSendCardDate = TimeUtils.getDateFormISO8601(sendCardTime);
                ((SubscribeNetCardActivity) mActivity).lastSendCardDate = lastSendCardDate;
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
                // Only code 1105 is handled; it logs the user out and closes the screen, and other
                // errors are ignored.
                if (code == 1105) {
                    mAppData.clearUser(mActivity);
                    RxToast.warning(mActivity.getString(R.string.login_first));
                    mActivity.finish();
                }
            }
        }));
    }


}
