package com.talvedor.findmacau.netcard.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.dto.AppointmentInfoDto;
import com.talvedor.findmacau.data.remote.dto.LocationDto;
import com.talvedor.findmacau.data.remote.dto.SubscribeDto;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.netcard.contract.SubscribeNetCardContract;
import com.talvedor.findmacau.netcard.presenter.SubscribeNetCardPresenter;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.utils.UserUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 预约上网卡界面
 */

public class SubscribeNetCardActivity extends BaseActivity implements SubscribeNetCardContract.View{

    /**
     * Source of the logged-in user. It is filled by getActivityComponent().inject in init, so it
     * can only be read after that call.
     */
    @Inject
    AppData appData;

    @BindView(R.id.subscribe_netcard_userphone_tv)
    TextView subscribe_netcard_userphone_tv;//手机号码
    @BindView(R.id.subscribe_netcard_email_tv)
    TextView subscribe_netcard_email_tv;//邮件地址

    @BindView(R.id.subscribe_netcard_city_tv)
    TextView subscribe_netcard_city_tv;//国家地区改为城市

    @BindView(R.id.subscribe_netcard_userrealname_et)
    EditText subscribe_netcard_userrealname_et;//真实姓名
    @BindView(R.id.subscribe_netcard_user_idnumber_et)
    EditText subscribe_netcard_user_idnumber_et;//护照号码
    @BindView(R.id.subscribe_netcard_userbirthday_tv)
    TextView subscribe_netcard_userbirthday_tv;//出生日期
    @BindView(R.id.subscribe_netcard_usersex_tv)
    TextView subscribe_netcard_usersex_tv;//性别
    @BindView(R.id.subscribe_netcard_arrivedate_tv)
    TextView subscribe_netcard_arrivedate_tv;//抵澳日期
    @BindView(R.id.subscribe_netcard_staydays_tv)
    TextView subscribe_netcard_staydays_tv;//逗留日期
    @BindView(R.id.subscribe_netcard_take_card_place_tv)
    TextView subscribe_netcard_take_card_place_tv;//提卡地点

    @BindView(R.id.subscribe_netcard_cancel_subscribe_tv)
    TextView subscribe_netcard_cancel_subscribe_tv;//取消预约

    @BindView(R.id.subscribe_netcard_comeaim1_cb)
    CheckBox subscribe_netcard_comeaim1_cb;//购物娱乐
    @BindView(R.id.subscribe_netcard_comeaim2_cb)
    CheckBox subscribe_netcard_comeaim2_cb;//旅游观光
    @BindView(R.id.subscribe_netcard_comeaim3_cb)
    CheckBox subscribe_netcard_comeaim3_cb;//度假
    @BindView(R.id.subscribe_netcard_comeaim4_cb)
    CheckBox subscribe_netcard_comeaim4_cb;//探亲访友
    @BindView(R.id.subscribe_netcard_comeaim5_cb)
    CheckBox subscribe_netcard_comeaim5_cb;//工作
    @BindView(R.id.subscribe_netcard_comeaim6_cb)
    CheckBox subscribe_netcard_comeaim6_cb;//过境
    @BindView(R.id.subscribe_netcard_comeaim7_cb)
    CheckBox subscribe_netcard_comeaim7_cb;//其他
    @BindView(R.id.subscribe_netcard_title)
    TextView subscribe_netcard_title;//中间的标题

    @BindView(R.id.subscribe_netcard_other_et)
    EditText subscribe_netcard_other_et;//选择到澳门目的为其他时填写的原因

    /**
     * Compared with the chosen arrival date in appointmentNetCard: when it is non-null, an arrival
     * fewer than 31 days after it is refused. It is also passed to the arrival-date picker.
     */
    public Date lastSendCardDate = null;

    /**
     * While true, onStart asks for the history again, and appointmentHistorySuccess also resets
     * appointment_status and the title from the newest record.
     */
    public boolean isBackFromH5 = false;

    /**
     * The record* fields hold the current choice or picker position, so each picker reopens on the
     * last value instead of a default.
     */
    Date recordBirthdayDate = new Date();
    /**
     * Starts at TimeUtils.getDateAfter(now, 2) and is only the picker's starting point. Submission
     * checks iso8601ArriveDate and the date text, not this field.
     */
    Date recordArriveDate = TimeUtils.getDateAfter(new Date(),2);
    /**
     * Index into take_card_palce_list. setData resets it with indexOf, which gives -1 when the
     * saved location name is not in the list.
     */
    int recordTakePlace = 0;
    int recordCityPostion1 = 0;
    int recordCityPostion2 = 0;
    int recordStayDays = 0;
    /**
     * Picker position for sex. user_sex is the value actually sent.
     */
    int recordSex = 0;//0==男,1==女

    /**
     * The ISO-8601 strings are the form the request carries. The yyyy-MM-dd text shown in the
     * views is derived from them.
     */
    private String iso8601ArriveDate = null;
    private String iso8601BirthdayDate = null;

    private String city_code = null;//用户所选的城市编码
    /**
     * The nullable Integer fields mean "not chosen yet" while null. appointmentNetCard stops with
     * a reminder dialog when stay_day or take_card_location is still null.
     */
    private Integer stay_day = null;
    private Integer user_sex = null;//传给后台的性别值

    private Integer take_card_location = null;
    /**
     * Each purpose flag is 1 or 0 once judgeToMacauAim or setData has set it, and is summed in
     * appointmentNetCard to require at least one purpose.
     */
    private Integer is_shopping = null;
    private Integer is_entertainment = null;
    private Integer is_vacation = null;
    private Integer is_visit = null;
    private Integer is_work = null;
    private Integer is_transit = null;
    private Integer is_other = null;

    /**
     * 0 gives the "update" title, and any other value gives the "subscribe" title. 100 stands in
     * when the launching intent had no status.
     */
    private int appointment_status;
    private SubscribeNetCardContract.Presenter mPresenter;
    /**
     * Id of the newest booking from the history. It is needed by cancel, and by submission
     * whenever isUpdate is true.
     */
    private String card_appointment_id = null;

    /**
     * Names and ids are parallel lists appended in the same order by appointmentLocationSuccess. A
     * picker position indexes both, so they must stay the same length.
     */
    private ArrayList<String> take_card_palce_list = new ArrayList<>();
    private List<Integer> take_card_palce_id_list = new ArrayList<>();

    /**
     * True when the history had at least one record. It is passed to confirmSubscribe together
     * with the status and the booking id.
     */
    private boolean isSubscribeAgain;

    /**
     * Per-location daily quota data from appointmentInfoSuccess. While null, the quota check in
     * appointmentNetCard is skipped.
     */
    private List<AppointmentInfoDto> appointmentInfoDtoList;

    /**
     *  启动方法，推荐所有调用都使用此方法启动该类
     */
    public void launchActivity(Activity mActivity,Integer appointment_status, int requestCode){
        // A null status is sent as 100, which init reads back and initTitle treats as a new
        // booking.
        Intent intent = new Intent();
        if(appointment_status==null){
            intent.putExtra("appointment_status",100);
        }else{
            intent.putExtra("appointment_status", appointment_status);
        }
        intent.setClass(mActivity, SubscribeNetCardActivity.class);
        mActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Injection must run before the presenter callbacks, which read appData through
        // initUserinfo and setData.
        getActivityComponent().inject(this);
        // RESULT_OK is set up front, so the caller always refreshes after this screen.
        setResult(RESULT_OK);
        // The view is attached before any request is made, so the callbacks below have a view to
        // reach.
        mPresenter = new SubscribeNetCardPresenter(this,mRxManager);
        mPresenter.attchView(this);
        // The fallback of 100 matches the value launchActivity writes for a null status.
        appointment_status = getIntent().getIntExtra("appointment_status",100);
        initTitle(appointment_status);
        // The four requests are independent. setData's lookup of the location index only works if
        // the location list has arrived before the history.
        mPresenter.setCityData();
        mPresenter.appointmentHistory();
        mPresenter.appointmentLocation();
        mPresenter.sendHistory();
        initOnFocusListener();
    }

    //勾选"其他"时显示原因输入框
    private void initOnFocusListener(){
        // The reason box is shown only while "other" is ticked. The box keeps its text when
        // hidden, and appointmentNetCard reads it only when is_other is 1.
        subscribe_netcard_comeaim7_cb.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b){
                subscribe_netcard_other_et.setVisibility(View.VISIBLE);
            }else{
                subscribe_netcard_other_et.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Fills the form from the logged-in profile when there is no booking history. Only non-blank
     * fields overwrite the views, and a null user leaves the form unchanged.
     */
    private void initUserinfo(){
        UserDto userDto = appData. getLoginUser(this);
        if (userDto==null)return;
        String phoneNumber = userDto.getPhone_number();
        String email = userDto.getEmail();
        String cityCode = userDto.getCity_code();
        // city_code is set even when blank, and a blank value later makes appointmentNetCard ask
        // for a city.
        city_code = cityCode;
        String realName = userDto.getRealName();
        String birthday = userDto.getBirthday();
        String passport_no = userDto.getPassport_no();
        if (!StringUtils.isTrimEmpty(phoneNumber)) {
            subscribe_netcard_userphone_tv.setText(phoneNumber);
        }
        if (!StringUtils.isTrimEmpty(email)) {
            subscribe_netcard_email_tv.setText(email);
        }
        // UserUtils.getCitynameFromJson returns the display name plus the two picker positions as
        // strings. The positions are parsed into recordCityPostion1/2 so the city picker opens on
        // the saved city.
        if (!StringUtils.isTrimEmpty(userDto.getCity_code())) {
            HashMap<String,String> resultMap = UserUtils.getCitynameFromJson(userDto.getCity_code(),this);
            if (resultMap!=null) {
                String cityname = resultMap.get("cityname");
                String position1 = resultMap.get("position1");
                String position2 = resultMap.get("position2");
                if (!StringUtils.isTrimEmpty(cityname)) {
                    subscribe_netcard_city_tv.setText(cityname);
                }
                if (!StringUtils.isTrimEmpty(position1)) {
                    recordCityPostion1 = Integer.parseInt(position1);
                }
                if (!StringUtils.isTrimEmpty(position2)) {
                    recordCityPostion2 = Integer.parseInt(position2);
                }
            }
        }
        // Gender 0 and 1 pick the two labels. Any other non-null value is still stored in
        // recordSex and user_sex, but the label is left as it was.
        if (userDto.getGender()!=null) {
            recordSex = userDto.getGender();
            user_sex = userDto.getGender();
            if (userDto.getGender()==0) {
                subscribe_netcard_usersex_tv.setText(R.string.userinfo_gender_man);
            } else if (userDto.getGender()==1) {
                subscribe_netcard_usersex_tv.setText(R.string.userinfo_gender_woman);
            }
        }
        if (!StringUtils.isTrimEmpty(realName)) {
            subscribe_netcard_userrealname_et.setText(realName);
        }
        // The profile birthday is kept verbatim as the ISO value to send. Its yyyy-MM-dd form is
        // shown and parsed back into a Date for the picker.
        if (!StringUtils.isTrimEmpty(birthday)) {
            subscribe_netcard_userbirthday_tv.setText(TimeUtils.getNormalTimes(birthday,"yyyy-MM-dd"));
            iso8601BirthdayDate = birthday;
            recordBirthdayDate = com.blankj.utilcode.util.TimeUtils.string2Date(TimeUtils.getNormalTimes(birthday,"yyyy-MM-dd"),
                    new SimpleDateFormat("yyyy-MM-dd"));
        }
        if (!StringUtils.isTrimEmpty(passport_no)) {
            subscribe_netcard_user_idnumber_et.setText(passport_no);
        }
        // Repeats the city lookup with the same city_code, so the result matches the block above.
        if (!StringUtils.isTrimEmpty(city_code)) {
            HashMap<String,String> resultMap = UserUtils.getCitynameFromJson(city_code,this);
            if (resultMap!=null) {
                String cityname = resultMap.get("cityname");
                String position1 = resultMap.get("position1");
                String position2 = resultMap.get("position2");
                if (!StringUtils.isTrimEmpty(cityname)) {
                    subscribe_netcard_city_tv.setText(cityname);
                }
                if (!StringUtils.isTrimEmpty(position1)) {
                    recordCityPostion1 = Integer.parseInt(position1);
                }
                if (!StringUtils.isTrimEmpty(position2)) {
                    recordCityPostion2 = Integer.parseInt(position2);
                }
            }
        }
    }

    //初始化页面表头
    private void initTitle(int appointment_status){
        // For example, status 0 shows update_subscribe, while 100 (no status passed) or any other
        // value shows subscribe_simcard.
        switch (appointment_status){
            case 0:
                subscribe_netcard_title.setText(getString(R.string.update_subscribe));
                break;
            default:
                subscribe_netcard_title.setText(getString(R.string.subscribe_simcard));
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A refetch here is handled by appointmentHistorySuccess, which also refreshes the title
        // while this flag is set.
        if(isBackFromH5){
            mPresenter.appointmentHistory();
        }
    }

    @Override
    protected void onDestroy() {
        // The view is detached before the reference is dropped, so pending presenter work stops
        // reaching this activity.
        mPresenter.detachView();
        mPresenter = null;
        super.onDestroy();
    }

    /**
     * Turns each purpose checkbox into 1 or 0. It must run before a submission, because the sum
     * and the request fields in appointmentNetCard read these flags and not the checkboxes.
     */
    private void judgeToMacauAim(){
        if(subscribe_netcard_comeaim1_cb.isChecked()){//购物娱乐
            is_shopping = 1;
        }else{
            is_shopping = 0;
        }
        if(subscribe_netcard_comeaim2_cb.isChecked()){//旅游观光
            is_entertainment = 1;
        }else{
            is_entertainment = 0;
        }
        if(subscribe_netcard_comeaim3_cb.isChecked()){//度假
            is_vacation = 1;
        }else{
            is_vacation = 0;
        }
        if(subscribe_netcard_comeaim4_cb.isChecked()){//探亲访友
            is_visit =1;
        }else{
            is_visit= 0;
        }
        if(subscribe_netcard_comeaim5_cb.isChecked()){//工作
            is_work =1;
        }else{
            is_work =0;
        }
        if(subscribe_netcard_comeaim6_cb.isChecked()){//过境
            is_transit = 1;
        }else{
            is_transit = 0;
        }
        if(subscribe_netcard_comeaim7_cb.isChecked()){//其他
            is_other = 1;
        }else{
            is_other = 0;
        }
    }

    @OnClick({R.id.subscribe_netcard_back, R.id.subscribe_netcard_userbirthday_tv,R.id.subscribe_netcard_usersex_tv,
            R.id.subscribe_netcard_arrivedate_tv, R.id.subscribe_netcard_staydays_tv, R.id.subscribe_netcard_take_card_place_tv,
            R.id.subscribe_netcard_cancel_subscribe_tv,R.id.subscribe_netcard_city_tv,R.id.subscribe_netcard_confirm})
    public void onViewClicked(View view) {
        // Each picker receives the stored record* value as its starting selection. Its result
        // comes back through the matching choose*Success callback.
        switch (view.getId()) {
            case R.id.subscribe_netcard_back:
                KeyboardUtils.hideSoftInput(this);
                onBackPressed();
                break;
            case R.id.subscribe_netcard_userbirthday_tv:
                mPresenter.chooseBirthday(recordBirthdayDate);
                break;
            case R.id.subscribe_netcard_usersex_tv:
                mPresenter.chooseSex(recordSex);
                break;
            case R.id.subscribe_netcard_arrivedate_tv:
                // The arrival picker gets lastSendCardDate as well as the last chosen date.
                mPresenter.chooseArriveDate(lastSendCardDate,recordArriveDate);
                break;
            case R.id.subscribe_netcard_staydays_tv:
                mPresenter.chooseStayDays(recordStayDays);
                break;
            case R.id.subscribe_netcard_take_card_place_tv:
                mPresenter.chooseTakeCardLocation(take_card_palce_list,recordTakePlace);
                break;
            case R.id.subscribe_netcard_cancel_subscribe_tv:
                // Cancelling uses card_appointment_id, which is only set once a history record has
                // arrived.
                mPresenter.appointmentCancelDialog(card_appointment_id);
                break;
            case R.id.subscribe_netcard_city_tv:
                mPresenter.chooseCity(recordCityPostion1,recordCityPostion2);
                break;
            case R.id.subscribe_netcard_confirm:
                //点击了确认预约
                judgeToMacauAim();
                // The flags are refreshed first, so the presenter and the later validation see the
                // current checkbox state.
                mPresenter.confirmSubscribe(appointment_status,isSubscribeAgain,card_appointment_id);
                break;
        }
    }

    /**
     * Fills the form from the first history record. Contact fields still come from the logged-in
     * profile, and a null user stops before any record field is applied. Callers pass a list with
     * at least one element, since data.get(0) is read without a size check.
     */
    private void setData(List<SubscribeDto> data){
        UserDto userDto = appData.getLoginUser(this);
        if (userDto==null)return;
        String phoneNumber = userDto.getPhone_number();
        String email = userDto.getEmail();
        if (!StringUtils.isTrimEmpty(phoneNumber)) {
            subscribe_netcard_userphone_tv.setText(phoneNumber);
        }
        if (!StringUtils.isTrimEmpty(email)) {
            subscribe_netcard_email_tv.setText(email);
        }
        SubscribeDto dto = data.get(0);
        if(dto!=null){
            city_code = dto.getCity_code();
            if (!StringUtils.isTrimEmpty(city_code)) {
                HashMap<String,String> resultMap = UserUtils.getCitynameFromJson(dto.getCity_code(),this);
                if (resultMap != null) {
                    String cityname = resultMap.get("cityname");
                    String position1 = resultMap.get("position1");
                    String position2 = resultMap.get("position2");
                    if (!StringUtils.isTrimEmpty(cityname)) {
                        subscribe_netcard_city_tv.setText(cityname);
                    }
                    if (!StringUtils.isTrimEmpty(position1)) {
                        recordCityPostion1 = Integer.parseInt(position1);
                    }
                    if (!StringUtils.isTrimEmpty(position2)) {
                        recordCityPostion2 = Integer.parseInt(position2);
                    }
                }
            }
            if(dto.getGender()!=null){
                recordSex = dto.getGender();
                user_sex = dto.getGender();
                if (dto.getGender()==0) {
                    subscribe_netcard_usersex_tv.setText(getString(R.string.userinfo_gender_man));
                } else if (1==dto.getGender()){
                    subscribe_netcard_usersex_tv.setText(R.string.userinfo_gender_woman);
                }
            }
            if(!StringUtils.isTrimEmpty(dto.getBirthday())){
                String birthday = TimeUtils.getNormalTimes(dto.getBirthday(),"yyyy-MM-dd");
                subscribe_netcard_userbirthday_tv.setText(birthday);
                iso8601BirthdayDate = dto.getBirthday();
                // The date is rebuilt from the yyyy-MM-dd text, so the picker's starting date
                // drops the time of day of the ISO value.
                recordBirthdayDate = TimeUtils.getDateFormString(birthday);
            }
            if(!StringUtils.isTrimEmpty(dto.getReal_name())){
                subscribe_netcard_userrealname_et.setText(dto.getReal_name());
            }
            if(!StringUtils.isTrimEmpty(dto.getPassport_no())){
                subscribe_netcard_user_idnumber_et.setText(dto.getPassport_no());
            }
            // The stored ISO arrival is kept for submission, but recordArriveDate is not updated,
            // so the picker still opens at its previous starting date.
            if (!StringUtils.isTrimEmpty(dto.getArrival())) {
                iso8601ArriveDate = dto.getArrival();
                String arrivaldate = TimeUtils.getNormalTimes(iso8601ArriveDate,"yyyy-MM-dd");
                subscribe_netcard_arrivedate_tv.setText(arrivaldate);
            }
            // Stay days comes as a string. It is parsed into stay_day and formatted into the days
            // label, for example "7" shown through R.string.days.
            if(!StringUtils.isTrimEmpty(dto.getStay_days())){
                stay_day = Integer.parseInt(dto.getStay_days());
                subscribe_netcard_staydays_tv.setText(getString(R.string.days,dto.getStay_days()));
            }
            // The location id comes from the record, while the index is looked up by name in the
            // list. The index is refreshed only when the list is non-empty at this point.
            if(!StringUtils.isTrimEmpty(dto.getTake_card_location())){
                take_card_location = Integer.parseInt(dto.getTake_card_location());
            }
            if(!StringUtils.isTrimEmpty(dto.getTake_card_location_name())){
                if (take_card_palce_list.size()>0) {
                    recordTakePlace = take_card_palce_list.indexOf(dto.getTake_card_location_name());
                }
                subscribe_netcard_take_card_place_tv.setText(dto.getTake_card_location_name());
            }
            //初始化到澳门目的
            if(!StringUtils.isTrimEmpty(dto.getIs_shopping())){
                // A record value of "1" ticks the box and any other number clears it. A blank
                // value clears the box but leaves the matching flag as it was, until
                // judgeToMacauAim runs on confirm.
                is_shopping = Integer.parseInt(dto.getIs_shopping());
                if(is_shopping == 1){
                    subscribe_netcard_comeaim1_cb.setChecked(true);
                }else{
                    subscribe_netcard_comeaim1_cb.setChecked(false);
                }
            }else{
                subscribe_netcard_comeaim1_cb.setChecked(false);
            }
            if(!StringUtils.isTrimEmpty(dto.getIs_entertainment())){
                is_entertainment = Integer.parseInt(dto.getIs_entertainment());
                if(is_entertainment == 1){
                    subscribe_netcard_comeaim2_cb.setChecked(true);
                }else{
                    subscribe_netcard_comeaim2_cb.setChecked(false);
                }
            }else{
                subscribe_netcard_comeaim2_cb.setChecked(false);
            }
            if(!StringUtils.isTrimEmpty(dto.getIs_vacation())){
                is_vacation = Integer.parseInt(dto.getIs_vacation());
                if(is_vacation == 1){
                    subscribe_netcard_comeaim3_cb.setChecked(true);
                }else{
                    subscribe_netcard_comeaim3_cb.setChecked(false);
                }
            }else{
                subscribe_netcard_comeaim3_cb.setChecked(false);
            }
            if(!StringUtils.isTrimEmpty(dto.getIs_visit())){
                is_visit = Integer.parseInt(dto.getIs_visit());
                if(is_visit == 1){
                    subscribe_netcard_comeaim4_cb.setChecked(true);
                }else{
                    subscribe_netcard_comeaim4_cb.setChecked(false);
                }
            }else{
                subscribe_netcard_comeaim4_cb.setChecked(false);
            }
            if(!StringUtils.isTrimEmpty(dto.getIs_work())){
                is_work = Integer.parseInt(dto.getIs_work());
                if(is_work == 1){
                    subscribe_netcard_comeaim5_cb.setChecked(true);
                }else{
                    subscribe_netcard_comeaim5_cb.setChecked(false);
                }
            }else{
                subscribe_netcard_comeaim5_cb.setChecked(false);
            }
            if(!StringUtils.isTrimEmpty(dto.getIs_transit())){
                is_transit = Integer.parseInt(dto.getIs_transit());
                if(is_transit == 1){
                    subscribe_netcard_comeaim6_cb.setChecked(true);
                }else{
                    subscribe_netcard_comeaim6_cb.setChecked(false);
                }
            }else{
                subscribe_netcard_comeaim6_cb.setChecked(false);
            }
            // The saved reason is restored only when "other" is 1. Ticking the box here also fires
            // the listener from initOnFocusListener, which shows the reason field.
            if(!StringUtils.isTrimEmpty(dto.getIs_other())){
                is_other = Integer.parseInt(dto.getIs_other());
                if(is_other == 1){
                    subscribe_netcard_comeaim7_cb.setChecked(true);
                    if (!StringUtils.isTrimEmpty(dto.getOther_desc())) {
                        subscribe_netcard_other_et.setText(dto.getOther_desc());
                    }
                }else{
                    subscribe_netcard_comeaim7_cb.setChecked(false);
                }
            }else{
                subscribe_netcard_comeaim7_cb.setChecked(false);
            }
        }
    }

    /**
     * Validates the form in a fixed order and stops at the first problem with a dialog or field
     * error. The order is: booking id (updates only), arrival window, gap since last send, stay
     * days, location and quota, name, passport, city, purposes, birthday. Only then does it call
     * appointmentUpdate or appointmentCard with the collected map.
     */
    @Override
    public void appointmentNetCard(boolean isUpdate) {
        Map<String,Object> params = new HashMap<>();
        // An update must carry the existing booking id. Without it nothing is sent.
        if(isUpdate){//需要提交apponintmentID
            if(StringUtils.isTrimEmpty(card_appointment_id)){
                DialogUtil.remindDialog(this,getString(R.string.no_subscribe_id));
                return;
            }
            params.put("card_appointment_id",card_appointment_id);
        }

        if (iso8601ArriveDate==null || iso8601ArriveDate.isEmpty()) {
            DialogUtil.remindDialog(SubscribeNetCardActivity.this,
                    getString(R.string.choose_arrive_date));
            return;
        }
        else {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                // The window check parses the displayed yyyy-MM-dd text, while the send-gap check
                // and the quota check use the ISO string.
                Date date = format.parse(subscribe_netcard_arrivedate_tv.getText().toString());
                // The day count from now to the arrival must be between 2 and 30 inclusive. For
                // example, a count of 1 or 31 is refused, and a count of 2 or 30 passes.
                if (2>TimeUtils.daysOfTwo(new Date(),date)
                        ||TimeUtils.daysOfTwo(new Date(),date) >30) {
                    DialogUtil.remindDialog(SubscribeNetCardActivity.this,
                            getString(R.string.subscribe_remind3));
                    return;
                }
                if (lastSendCardDate!=null) {
                    Date arriveDate = TimeUtils.getDateFormISO8601(iso8601ArriveDate);
                    // For example, a last send on the 1st and an arrival 20 days later gives 20 <
                    // 31 and is refused. The dialog shows the last send date in year-month-day
                    // form.
                    if (TimeUtils.daysOfTwo(lastSendCardDate,arriveDate)<31) {
                        DialogUtil.remindDialog(SubscribeNetCardActivity.this,
                                getString(R.string.subscribe_remind4,
                                        new SimpleDateFormat("yyyy年MM月dd日").format(lastSendCardDate)));
                        return;
                    }

                }
                // "arrival" is added only after both checks pass. A ParseException skips this put
                // and validation goes on.
                params.put("arrival",iso8601ArriveDate);
            }
            catch ( ParseException e) {
                e.printStackTrace();
            }
        }
        if (stay_day==null) {
            DialogUtil.remindDialog(SubscribeNetCardActivity.this,
                    getString(R.string.choose_stay_days));
            return;
        }else {
            params.put("stay_days",stay_day);
        }
        if (take_card_location==null) {
            DialogUtil.remindDialog(SubscribeNetCardActivity.this,
                    getString(R.string.choose_take_card_location));
            return;
        }else {
            params.put("take_card_location",take_card_location);
            //计算出那天地点是否满额
            if(appointmentInfoDtoList!=null){
                for (int i = 0; i < appointmentInfoDtoList.size(); i++) {
                    AppointmentInfoDto initDto = appointmentInfoDtoList.get(i);
                    int locationId = initDto.getTake_card_location_id();
                    // take_card_location is an Integer and is unboxed here to compare with the int
                    // id.
                    if(take_card_location==locationId){
                        List<AppointmentInfoDto.AppointmentConfigsBean> list =
                                initDto.getAppointment_configs();
                        for (int j = 0; j < list.size(); j++) {
                            Date chooseDate = com.blankj.utilcode.util.TimeUtils.string2Date(iso8601ArriveDate,
                                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
                            Date date = com.blankj.utilcode.util.TimeUtils.string2Date(list.get(j).getAppointment_day(),
                                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
                            if(TimeUtils.daysOfTwo(chooseDate,date)==0){
                                if(list.get(j).getRemaining()<=0){
                                    DialogUtil.remindDialog(SubscribeNetCardActivity.this,
                                            "当前预约地点或日期已预约完，请换一个日期或者地点预约");
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Name and passport are required non-blank after trim, and their untrimmed text is sent.
        // The error is shown on the field itself instead of in a dialog.
        if (subscribe_netcard_userrealname_et.getText().toString().trim().isEmpty()) {
            FMUiUtils.setEditError(subscribe_netcard_userrealname_et,getString(R.string.input_name));
            return;
        } else {
            params.put("real_name",subscribe_netcard_userrealname_et.getText().toString());
        }
        if (subscribe_netcard_user_idnumber_et.getText().toString().trim().isEmpty()) {
            FMUiUtils.setEditError(subscribe_netcard_user_idnumber_et,getString(R.string.input_id_number2));
            return;
        } else {
            params.put("passport_no",subscribe_netcard_user_idnumber_et.getText().toString());
        }
        // City is required. city_code comes from the profile, the history record or the city
        // picker.
        if(!StringUtils.isTrimEmpty(city_code)){//是否选择了城市
            params.put("city_code",city_code);
        }else{
            DialogUtil.remindDialog(SubscribeNetCardActivity.this,
                    getString(R.string.choose_city));
            return;
        }

        // The seven flags are each 0 or 1, so a sum of 0 means no purpose is ticked. For example,
        // only "work" ticked gives 1 and passes.
        if ((is_other + is_transit + is_work + is_visit + is_entertainment + is_shopping + is_vacation)==0) {
            DialogUtil.remindDialog(SubscribeNetCardActivity.this,
                    getString(R.string.choose_tomacau_aim));
            return;
        }
        // Phone and email are optional and are read from the views, which show the profile values.
        if (!StringUtils.isTrimEmpty(subscribe_netcard_userphone_tv.getText().toString())) {
            params.put("phone_number",subscribe_netcard_userphone_tv.getText().toString());
        }
        if (!StringUtils.isTrimEmpty(subscribe_netcard_email_tv.getText().toString())) {
            params.put("email",subscribe_netcard_email_tv.getText().toString());
        }
        if(null != is_shopping){
            params.put("is_shopping", is_shopping);
        }
        if(null != is_entertainment){
            params.put("is_entertainment", is_entertainment);
        }
        if(null != is_vacation){
            params.put("is_vacation", is_vacation);
        }
        if(null != is_visit){
            params.put("is_visit",is_visit);
        }
        if(null != is_work){
            params.put("is_work",is_work);
        }
        if(null != is_transit){
            params.put("is_transit",is_transit);
        }
        if(null != is_other){
            params.put("is_other", is_other);
            // other_desc is sent only when "other" is ticked, and it may be empty text.
            if(is_other==1){
                params.put("other_desc",subscribe_netcard_other_et.getText().toString());
            }
        }
        // Every request carries the device model from Build.MODEL.
        params.put("phone_model",Build.MODEL);
        // Gender is sent only when a label is shown and a value is set. Otherwise the key is left
        // out without a reminder.
        if(!subscribe_netcard_usersex_tv.getText().toString().isEmpty()
                &&user_sex!=null){
            params.put("gender",user_sex);
        }
        // Birthday is optional. When present, a future date is refused, and so is an age under 18
        // by TimeUtils.getAge. For example, a birthday that gives age 17 stops here, and the
        // original ISO string is sent only if it passes.
        if(!StringUtils.isTrimEmpty(iso8601BirthdayDate)){
            Date date = TimeUtils.getDateFormString(
                    TimeUtils.getNormalTimes(iso8601BirthdayDate,"yyyy-MM-dd"));
            if(new Date().before(date)){
                DialogUtil.remindDialog(SubscribeNetCardActivity.this,
                        getString(R.string.birthdate_remind2));
                return;
            }
            if(TimeUtils.getAge(date)<18){
                DialogUtil.remindDialog(SubscribeNetCardActivity.this,
                        getString(R.string.birthdate_remind));
                return;
            }else{
                params.put("birthday",iso8601BirthdayDate);
            }
        }
        // Every check above has passed at this point. isUpdate alone decides between the update
        // and the create call.
        if(isUpdate){
            mPresenter.appointmentUpdate(params);
        }else{
            mPresenter.appointmentCard(params);
        }
    }

    /**
     * Stores the picker position. user_sex changes only for 0 or 1, while the label always takes
     * sexName.
     */
    @Override
    public void chooseSexSuccess(int sex, String sexName) {
        recordSex = sex;
        switch (sex){
            case 0:
                user_sex = 0;
                break;
            case 1:
                user_sex = 1;
                break;
        }
        subscribe_netcard_usersex_tv.setText(sexName);
    }

    /**
     * Keeps three forms of the chosen date: the ISO string for the request, the yyyy-MM-dd text
     * for display and for later parsing, and the Date for the next picker start.
     */
    @Override
    public void chooseBirthdaySuccess(Date date) {
        SimpleDateFormat year2day = new SimpleDateFormat("yyyy-MM-dd");
        String strDate = year2day.format(date);
        iso8601BirthdayDate = TimeUtils.getISO8601Times(date);
        subscribe_netcard_userbirthday_tv.setText(strDate);
        recordBirthdayDate = date;
    }

    /**
     * Same three forms as the birthday. The displayed text is what the 2-to-30-day window check
     * parses.
     */
    @Override
    public void chooseArriveDateSuccess(Date date) {
        SimpleDateFormat year2day = new SimpleDateFormat("yyyy-MM-dd");
        String strDate = year2day.format(date);
        iso8601ArriveDate = TimeUtils.getISO8601Times(date);
        subscribe_netcard_arrivedate_tv.setText(strDate);
        recordArriveDate = date;
    }

    /**
     * Position and value are kept apart. For example, position 2 with stayDay 7 stores 2 for the
     * picker and sends 7.
     */
    @Override
    public void chooseStayDaysSuccess(int postion, int stayDay) {
        stay_day = stayDay;
        recordStayDays = postion;
        subscribe_netcard_staydays_tv.setText(getString(R.string.days,""+stayDay));
    }

    /**
     * The position indexes take_card_palce_id_list, which is parallel to the name list. For
     * example, position 1 selects the id of the second location received.
     */
    @Override
    public void chooseTakeCardLocationSuccess(int postion, String locationName) {
        recordTakePlace = postion;
        take_card_location = take_card_palce_id_list.get(postion);
        subscribe_netcard_take_card_place_tv.setText(locationName);
    }

    /**
     * The positions reopen the two-level city picker, and cityCode is the value sent.
     */
    @Override
    public void chooseCitySuccess(int postion1, int postion2, String cityCode, String cityName) {
        recordCityPostion1 = postion1;
        recordCityPostion2 = postion2;
        city_code = cityCode;
        subscribe_netcard_city_tv.setText(cityName);
    }

    /**
     * Only the first record is used. With isBackFromH5 set and a non-null status, the status and
     * title are refreshed before the form is filled.
     */
    @Override
    public void appointmentHistorySuccess(List<SubscribeDto> data) {
        if(isBackFromH5 && data!=null && data.size()>0 && data.get(0).getStatus()!=null){
            appointment_status = data.get(0).getStatus();
            initTitle(appointment_status);
        }

        if(data!=null&&data.size()>0){
            isSubscribeAgain = true;
            // The cancel button is shown only when the newest record's status is 0. It is never
            // hidden again here.
            if (data.get(0).getStatus()!=null&&
                    data.get(0).getStatus().intValue()==0) {
                subscribe_netcard_cancel_subscribe_tv.setVisibility(View.VISIBLE);
            }
            // The id is stored before setData, so an update or cancel can use it afterwards.
            card_appointment_id = data.get(0).getCard_appointment_id();
            setData(data);
        } else{
            // An empty or null history falls back to profile data and marks this as a first
            // booking.
            initUserinfo();
            isSubscribeAgain = false;
        }
    }

    /**
     * A failed history request fills the form from the profile but leaves isSubscribeAgain and
     * card_appointment_id untouched.
     */
    @Override
    public void appointmentHistoryFail(int code, String msg) {
        initUserinfo();
    }

    /**
     * Each call appends to both lists in the same order, keeping name and id at the same index. A
     * second call adds the same entries again.
     */
    @Override
    public void appointmentLocationSuccess(List<LocationDto> data) {
        for (int i = 0; i < data.size(); i++) {
            String localName = data.get(i).getName();
            int take_card_location_id = data.get(i).getTake_card_location_id();
            take_card_palce_list.add(localName);
            take_card_palce_id_list.add(take_card_location_id);
        }
    }

    /**
     * Replaces the quota data that the per-day remaining check in appointmentNetCard reads.
     */
    @Override
    public void appointmentInfoSuccess(List<AppointmentInfoDto> data) {
        appointmentInfoDtoList = data;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe_netcard;
    }
}
