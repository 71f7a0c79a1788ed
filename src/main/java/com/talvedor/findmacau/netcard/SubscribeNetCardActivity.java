/*
 * Runs a booking form for picking up a phone card: it collects personal details, an arrival date,
 * a stay length, a pickup location and trip purposes, checks them, and posts them as a field map
 * either as a new booking or as an update of the latest one. At startup init fires three
 * independent requests. Booking history prefills the form from the newest entry, or falls back to
 * the logged-in user's profile. Pickup locations fill the location picker. Send history records
 * the last pickup date used by the 31-day spacing rule. Picker callbacks write the shown text, the
 * field submitted later and a remembered index so each picker reopens on the last choice. Because
 * the responses arrive asynchronously, which checks apply at submit time depends on which ones
 * have already come back.
 */
package com.talvedor.findmacau.netcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.dto.AppointmentCheckDto;
import com.talvedor.findmacau.data.remote.dto.AppointmentInfoDto;
import com.talvedor.findmacau.data.remote.dto.LocationDto;
import com.talvedor.findmacau.data.remote.dto.SendHistoryDto;
import com.talvedor.findmacau.data.remote.dto.SubscribeDto;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.data.remote.service.PhoneCardService;
import com.talvedor.findmacau.data.remote.service.SubscribeService;
import com.talvedor.findmacau.main.AppData;
import com.talvedor.findmacau.main.MainActivity;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.utils.UserUtils;
import com.talvedor.findmacau.utils.push.FMPushUtils;
import com.talvedor.findmacau.widget.x5webview.X5WebViewActivity;
import com.talvedor.fmcore.net.ResponseSubscriber;

import java.text.DateFormat;
import java.text.ParseException;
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

public class SubscribeNetCardActivity extends BaseActivity {
    @BindView(R.id.subscribe_netcard_title)
    TextView subscribe_netcard_title;
    @BindView(R.id.subscribe_netcard_userphone_tv)
    TextView subscribe_netcard_userphone_tv;//手机号
    @BindView(R.id.subscribe_netcard_usersex_tv)
    TextView subscribe_netcard_usersex_tv;//性别
    @BindView(R.id.subscribe_netcard_city_tv)
    TextView subscribe_netcard_city_tv;//居住城市
    @BindView(R.id.subscribe_netcard_userbirthday_tv)
    TextView subscribe_netcard_userbirthday_tv;//出生日期
    @BindView(R.id.subscribe_netcard_userrealname_et)
    EditText subscribe_netcard_userrealname_et;//真实姓名
    @BindView(R.id.subscribe_netcard_user_idnumber_et)
    EditText subscribe_netcard_user_idnumber_et;//证件号码
    /**
     * The seven purpose boxes map in order to is_shopping, is_entertainment, is_vacation,
     * is_visit, is_work, is_transit and is_other, both in judgeToMacauAim when reading them and in
     * setData when restoring them.
     */
    @BindView(R.id.subscribe_netcard_comeaim1_cb)
    CheckBox subscribe_netcard_comeaim1_cb;
    @BindView(R.id.subscribe_netcard_comeaim2_cb)
    CheckBox subscribe_netcard_comeaim2_cb;
    @BindView(R.id.subscribe_netcard_comeaim3_cb)
    CheckBox subscribe_netcard_comeaim3_cb;
    @BindView(R.id.subscribe_netcard_comeaim4_cb)
    CheckBox subscribe_netcard_comeaim4_cb;
    @BindView(R.id.subscribe_netcard_comeaim5_cb)
    CheckBox subscribe_netcard_comeaim5_cb;
    @BindView(R.id.subscribe_netcard_comeaim6_cb)
    CheckBox subscribe_netcard_comeaim6_cb;
    /**
     * Box seven also drives the visibility of subscribe_netcard_other_et through the listener set
     * in initOnFocusListener, and its text is sent as other_desc only while this box is checked.
     */
    @BindView(R.id.subscribe_netcard_comeaim7_cb)
    CheckBox subscribe_netcard_comeaim7_cb;
    @BindView(R.id.subscribe_netcard_other_et)
    EditText subscribe_netcard_other_et;
    /**
     * Its text is parsed back with the yyyy-MM-dd pattern when a booking is submitted, so every
     * writer of this view keeps that format.
     */
    @BindView(R.id.subscribe_netcard_arrivedate_tv)
    TextView subscribe_netcard_arrivedate_tv;
    @BindView(R.id.subscribe_netcard_staydays_tv)
    TextView subscribe_netcard_staydays_tv;//停留天数
    @BindView(R.id.subscribe_netcard_take_card_place_tv)
    TextView subscribe_netcard_take_card_place_tv;//取卡地点
    /**
     * Made visible only when the newest history entry has status "0"; otherwise it keeps its
     * layout visibility.
     */
    @BindView(R.id.subscribe_netcard_cancel_subscribe_tv)
    TextView subscribe_netcard_cancel_subscribe_tv;
    /**
     * The value actually sent as "arrival"; every arrival writer updates it together with the date
     * text view. The inventory check parses it with a pattern ending in a literal 'Z'.
     */
    private String iso8601ArriveDate = null;
    /**
     * Stays null until a profile or history birthday is loaded or one is picked; while null or
     * blank, no birthday is sent and the age checks at submit time are skipped.
     */
    private String iso8601BirthdayDate = null;
    /**
     * Set from booking history: true when at least one earlier booking exists, which makes a new
     * booking ask for confirmation first.
     */
    private boolean isSubscribeAgain;
    @Inject
    SubscribeService subscribeService;
    @Inject
    PhoneCardService phoneCardService;
    /**
     * Read from the intent in init (0 means update the existing booking, anything else means a new
     * one). It is re-read from history only after returning from the success web page.
     */
    private int appointment_status;
    /**
     * Preselects the birthday picker; it is replaced by the profile or history birthday when one
     * exists.
     */
    Date recordBirthdayDate = new Date();//默认当前时间
    /**
     * Preselects the arrival picker at two days ahead, the first day the arrival window allows.
     */
    Date recordArriveDate = TimeUtils.getDateAfter(new Date(), 2);//默认两天以后时间
    /**
     * Index into take_card_palce_list that the location picker reopens on.
     */
    int recordTakePlace = 0;
    /**
     * Province index and city index of the last city choice, reused to preselect the two-level
     * picker.
     */
    int recordCityPostion1 = 0;
    int recordCityPostion2 = 0;
    /**
     * Picker index for the stay length; the submitted number of days is this index plus one.
     */
    int recordStayDays = 0;
    int recordSex = 0;

    /**
     * Submitted as city_code. It comes from the profile, the newest booking or the city picker,
     * and submission stops while it is blank.
     */
    private String city_code = null;
    /**
     * A null stay_day or take_card_location means not chosen yet, and a booking is refused until
     * both are set.
     */
    private Integer stay_day = null;
    private Integer user_sex = null;
    private Integer take_card_location = null;
    /**
     * Purpose flags holding 0 or 1. confirmSubscribe refreshes all seven from the checkboxes
     * before either submit path reads them.
     */
    private Integer is_shopping = null;
    private Integer is_entertainment = null;
    private Integer is_vacation = null;
    private Integer is_visit = null;
    private Integer is_work = null;
    private Integer is_transit = null;
    private Integer is_other = null;
    /**
     * Id of the newest booking from history, needed to update or cancel. Cancelling parses it as
     * an int, so it must be numeric there.
     */
    private String card_appointment_id = null;
    //地点
    private List<String> take_card_palce_list = new ArrayList<String>();
    /**
     * Parallel to take_card_palce_list: the name at index i and the id at index i belong to the
     * same location.
     */
    private List<Integer> take_card_palce_id_list = new ArrayList<Integer>();
    //城市
    private ArrayList<String> a_province_list;
    /**
     * Parallel per-province data: a_province_list.get(p) names the province, and
     * aa_city_list.get(p).get(c) with aa_city_code_list.get(p).get(c) give the city name and code
     * the picker resolves.
     */
    private ArrayList<String> a_province_code_list;
    /**
     * Scratch lists that setCityDataFromAssets replaces for each province; after loading they hold
     * the last province's cities.
     */
    private ArrayList<String> a_city_list;
    private ArrayList<ArrayList<String>> aa_city_list;
    private ArrayList<String> a_city_code_list;
    private ArrayList<ArrayList<String>> aa_city_code_list;
    //上一次领卡时间
    private Date lastSendCardDate = null;
    @Inject
    AppData appData;
    /**
     * Per-location capacity by day. While null, the remaining-capacity check in both submit paths
     * is skipped.
     */
    private List<AppointmentInfoDto> appointmentInfoDtoList;//卡的库存信息
    /**
     * Set when a booking succeeds with a success page URL. onStart then reloads history so the
     * title and status reflect the new booking on return.
     */
    private boolean isBackFromH5 = false;//从h5跳转回来
    /**
     * activity_subscribe_netcard
     *
     * @param activity
     * @param appointment_status 预约状态  0：待更新，为空时按100：未预约
     * @param requestCode
     */
    public static void launchActivity(Activity activity, Integer appointment_status, int requestCode) {
        // A null status is stored as 100, the value init also falls back to when the extra is
        // absent, so both cases open a new booking.
        Intent intent = new Intent();
        if (appointment_status == null) {
            intent.putExtra("appointment_status", 100);
        } else {
            intent.putExtra("appointment_status", appointment_status.intValue());
        }
        intent.setClass(activity, SubscribeNetCardActivity.class);
        // Started for a result; init always sets RESULT_OK so the caller can refresh.
        activity.startActivityForResult(intent, requestCode);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe_netcard;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must come first: the services and appData used by the requests below are injected here.
        getActivityComponent().inject(this);
        // Loads the province and city lists synchronously, so the city picker has data before any
        // click.
        setCityDataFromAssets();
        appointment_status = getIntent().getIntExtra("appointment_status", 100);
        // Set up front so the caller receives RESULT_OK on every exit.
        setResult(RESULT_OK);
        initTitle(appointment_status);
        // Today plus two days is the earliest arrival the form accepts, so the default passes the
        // 2..30 day window check unchanged.
        Date dateAfter = TimeUtils.getDateAfter(new Date(), 2);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String default_arrivedate = df.format(dateAfter);
        subscribe_netcard_arrivedate_tv.setText(default_arrivedate);
        // Keeps the submitted ISO value in step with the displayed default; appointmentCard
        // rejects a null or empty one.
        iso8601ArriveDate = TimeUtils.getISO8601Times(dateAfter);
        // These three requests run concurrently, and setData or initUserinfo may overwrite the
        // defaults set above when history arrives.
        appointmentHistory();//查看预约历史列表  如果预约过一次可以再次预约  则可以进行页面的信息填充
        appointmentLocation();//查看取卡地点
        sendHistory();
        initOnFocusListener();
        subscribe_netcard_userrealname_et.requestFocus();
    }

    private void initOnFocusListener() {
        // Moving the cursor to the end on focus lets prefilled names and ID numbers be extended
        // instead of typed over.
        View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    EditText editText = (EditText) v;
                    editText.setSelection(editText.getText().length());
                }
            }
        };
        // Shows the free-text purpose field only while the "other" box is checked; unchecking
        // hides it but keeps its text.
        subscribe_netcard_comeaim7_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    subscribe_netcard_other_et.setVisibility(View.VISIBLE);
                }else {
                    subscribe_netcard_other_et.setVisibility(View.GONE);
                }
            }
        });
        subscribe_netcard_userrealname_et.setOnFocusChangeListener(onFocusChangeListener);
        subscribe_netcard_user_idnumber_et.setOnFocusChangeListener(onFocusChangeListener);
    }

    /**
     * Fallback prefill from the logged-in profile, used when history is empty or fails; a null
     * user leaves the form as it is.
     */
    private void initUserinfo() {
        UserDto userDto = appData.getLoginUser();
        if (userDto != null) {
            String mobile = userDto.getPhone_number();
            // Copied even when blank, so a missing profile city leaves city_code blank and blocks
            // submission until a city is picked.
            city_code = userDto.getCity_code();
            String realName = userDto.getRealName();//姓名
            String birthday = userDto.getBirthday();//生日
            String passport_no = userDto.getPassport_no();
            if (!StringUtils.isTrimEmpty(mobile)) {
                subscribe_netcard_userphone_tv.setText(mobile);
            }
            if (!StringUtils.isTrimEmpty(userDto.getCity_code())) {
                String cityname = UserUtils.get_cityname_from_json(userDto.getCity_code(), getApplicationContext());
                subscribe_netcard_city_tv.setText(cityname);
            }
            // Gender 0 maps to male and 1 to female; any other value leaves the text and user_sex
            // unchanged.
            if(userDto.getGender()!=null){
                if (userDto.getGender() == 0) {
                    subscribe_netcard_usersex_tv.setText(R.string.userinfo_gender_man);
                    user_sex = 0;
                }else if (userDto.getGender() == 1) {
                    subscribe_netcard_usersex_tv.setText(R.string.userinfo_gender_woman);
                    user_sex = 1;
                }
            }
            if (!StringUtils.isTrimEmpty(realName)) {
                subscribe_netcard_userrealname_et.setText(realName);//姓名
            }
            if (!StringUtils.isTrimEmpty(birthday)) {
                // Three copies of the birthday are kept: the shown yyyy-MM-dd text, the raw string
                // sent as "birthday", and a Date that preselects the picker.
                subscribe_netcard_userbirthday_tv.setText(TimeUtils.getNormalTimes(birthday, "yyyy-MM-dd"));//日期
                iso8601BirthdayDate=birthday;
                recordBirthdayDate=com.blankj.utilcode.util.TimeUtils.string2Date(TimeUtils.getNormalTimes(birthday,"yyyy-MM-dd"),new SimpleDateFormat("yyyy-MM-dd"));
            }
            if (!StringUtils.isTrimEmpty(passport_no)) {
                subscribe_netcard_user_idnumber_et.setText(passport_no);//护照
            }
            if (!StringUtils.isTrimEmpty(city_code)) {
                String cityname = UserUtils.get_cityname_from_json(city_code, this);
                subscribe_netcard_city_tv.setText(cityname);
            }
        }
    }

    /**
     * Status 0 shows the update-booking title; every other value, including the default 100, shows
     * the booking title.
     */
    private void initTitle(int appointment_status) {
        if (appointment_status == 0) {
            subscribe_netcard_title.setText(getString(R.string.update_subscribe));
        } else {
            subscribe_netcard_title.setText(getString(R.string.subscribe_simcard));
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // isBackFromH5 starts false, so the first onStart after init does not repeat the history
        // request init already sent.
        if(isBackFromH5){
            appointmentHistory();//查看预约历史列表  如果预约过一次可以再次预约  则可以进行页面的信息填充
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The result given to the caller is set in init, so it is RESULT_OK on every exit,
        // whether or not a booking was made.
        setResult(RESULT_OK);
    }
    //判断七个意向到澳门的目的地
    private void judgeToMacauAim() {
        if (subscribe_netcard_comeaim1_cb.isChecked()) {
            is_shopping = 1;
        }else {
            is_shopping = 0;
        }
        if (subscribe_netcard_comeaim2_cb.isChecked()) {
            is_entertainment = 1;
        }else {
            is_entertainment = 0;
        }
        if (subscribe_netcard_comeaim3_cb.isChecked()) {
            is_vacation = 1;
        }else {
            is_vacation = 0;
        }
        if (subscribe_netcard_comeaim4_cb.isChecked()) {
            is_visit = 1;
        }else {
            is_visit = 0;
        }
        if (subscribe_netcard_comeaim5_cb.isChecked()) {
            is_work = 1;
        }else {
            is_work = 0;
        }
        if (subscribe_netcard_comeaim6_cb.isChecked()) {
            is_transit = 1;
        }else {
            is_transit = 0;
        }
        if (subscribe_netcard_comeaim7_cb.isChecked()) {
            is_other = 1;
        }else {
            is_other = 0;
        }
    }

    /**
     * ButterKnife routes clicks on the nine listed views here, and each case hands off to one
     * picker, dialog or action.
     */
    @OnClick({R.id.subscribe_netcard_back, R.id.subscribe_netcard_confirm, R.id.subscribe_netcard_usersex_tv, R.id.subscribe_netcard_userbirthday_tv, R.id.subscribe_netcard_city_tv
            , R.id.subscribe_netcard_arrivedate_tv, R.id.subscribe_netcard_take_card_place_tv, R.id.subscribe_netcard_staydays_tv,R.id.subscribe_netcard_cancel_subscribe_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.subscribe_netcard_back:
                // The soft keyboard is hidden before leaving so it does not stay open over the
                // previous screen.
                KeyboardUtils.hideSoftInput(SubscribeNetCardActivity.this);
                onBackPressed();
                break;
            case R.id.subscribe_netcard_confirm:
                confirmSubscribe();
                break;
            case R.id.subscribe_netcard_usersex_tv:
                chooseSex();
                break;
            case R.id.subscribe_netcard_userbirthday_tv:
                chooseBirthday();
                break;
            case R.id.subscribe_netcard_city_tv:
                chooseCity();
                break;
            case R.id.subscribe_netcard_arrivedate_tv:
                chooseArriveDate();
                break;
            case R.id.subscribe_netcard_take_card_place_tv:
                chooseTakeCardLocation();
                break;
            case R.id.subscribe_netcard_staydays_tv:
                chooseStayDays();
                break;
            case R.id.subscribe_netcard_cancel_subscribe_tv://取消预约
                appointmentCancelDialog();
                break;
        }
    }


    /**
     * Status 0 updates the existing booking after a confirm dialog and needs card_appointment_id.
     * Any other status makes a new booking, with a confirm dialog only when history shows earlier
     * bookings.
     */
    private void confirmSubscribe() {
        KeyboardUtils.hideSoftInput(SubscribeNetCardActivity.this);
        // Refreshes all purpose flags from the checkboxes so both appointmentCard and
        // appointmentUpdate send the current state.
        judgeToMacauAim();
        if (appointment_status == 0) {
            DialogUtil.normalDialog(SubscribeNetCardActivity.this, getResources().getString(R.string.system_title), getString(R.string.is_confirm_subscribe), true, true, new DialogUtil.DialogClickCallback() {
                @Override
                public void onYes() {
                    // card_appointment_id comes only from history; if that request failed or
                    // returned nothing, the update is refused with a reminder.
                    if (card_appointment_id != null) {//修改预约
                        appointmentUpdate(card_appointment_id);
                    } else {
                        DialogUtil.remindDialog(SubscribeNetCardActivity.this, getString(R.string.no_subscribe_id));
                    }
                }

                @Override
                public void onNo() {
                }
            });
        } else {
            if (isSubscribeAgain) {
                DialogUtil.normalDialog(SubscribeNetCardActivity.this, getResources().getString(R.string.system_title), getString(R.string.is_again_subscribe), true, true, new DialogUtil.DialogClickCallback() {
                    @Override
                    public void onYes() {
                        appointmentCard();
                    }

                    @Override
                    public void onNo() {
                    }
                });
            } else {
                appointmentCard();
            }
        }
    }


    /**
     * Index 0 is male and index 1 is female, matching the 0/1 gender codes used when prefilling
     * from the profile or history.
     */
    private void chooseSex() {
        KeyboardUtils.hideSoftInput(SubscribeNetCardActivity.this);
        final List<String> sex = new ArrayList<>();
        sex.add(getString(R.string.userinfo_gender_man));
        sex.add(getString(R.string.userinfo_gender_woman));
        KeyboardUtils.hideSoftInput(SubscribeNetCardActivity.this);
        OptionsPickerView sex_choose = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Remembering the index makes the picker reopen on the same gender next time.
                recordSex = options1;
                String tx = sex.get(options1);
                switch (options1) {
                    case 0:
                        user_sex = 0;
                        break;
                    case 1:
                        user_sex = 1;
                        break;
                }
                subscribe_netcard_usersex_tv.setText(tx);
            }
        }).build();
        sex_choose.setSelectOptions(recordSex);
        sex_choose.setPicker(sex);//一级选择器
        sex_choose.show();
    }

    /**
     * A picked date is rejected, leaving all birthday fields unchanged, when it lies in the future
     * or when TimeUtils.getAge gives under 18. Example: a date seventeen years back is refused
     * with the age reminder.
     */
    private void chooseBirthday() {
        KeyboardUtils.hideSoftInput(SubscribeNetCardActivity.this);
        KeyboardUtils.hideSoftInput(SubscribeNetCardActivity.this);
        TimePickerView birthday_choose = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (new Date().before(date)) {
                    DialogUtil.remindDialog(SubscribeNetCardActivity.this, getString(R.string.birthdate_remind2));
                    return;
                }
                if (TimeUtils.getAge(date) < 18) {
                    DialogUtil.remindDialog(SubscribeNetCardActivity.this, getString(R.string.birthdate_remind));
                    return;
                }
                // On success the text, the ISO value sent to the server and the preselect date are
                // all updated together.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = formatter.format(date);
                iso8601BirthdayDate = TimeUtils.getISO8601Times(date);
                subscribe_netcard_userbirthday_tv.setText(dateString);
                recordBirthdayDate = date;
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY).build();
        // Opens on the last accepted birthday, or on the current time when none was loaded.
        birthday_choose.setDate(TimeUtils.DateToCalendar(recordBirthdayDate));
        birthday_choose.show();
    }

    /**
     * The picker is limited to today plus 2 through today plus 30, and the callback checks the
     * same window again with daysOfTwo. It also refuses dates fewer than 31 days after the last
     * non-rejected card pickup. Example: if daysOfTwo(lastSendCardDate, date) is 20, a reminder
     * shows the last pickup date; at 31 the date is accepted.
     */
    private void chooseArriveDate() {
        KeyboardUtils.hideSoftInput(SubscribeNetCardActivity.this);
        TimePickerView arrivedate_choose = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (2 <= TimeUtils.daysOfTwo(new Date(), date) && TimeUtils.daysOfTwo(new Date(), date) <= 30) {
                    if (lastSendCardDate != null) {
                        if (TimeUtils.daysOfTwo(lastSendCardDate, date) < 31) {
                            // This year-month-day pattern is used only inside the reminder text;
                            // stored and shown arrival values use yyyy-MM-dd.
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
                            String lastSendCardDateString = formatter.format(lastSendCardDate);
                            DialogUtil.remindDialog(SubscribeNetCardActivity.this, getString(R.string.subscribe_remind4, lastSendCardDateString));
                            return;
                        } else {
                            // Both accepted branches do the same three updates: shown text, ISO
                            // value and the date that preselects the picker.
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                            String dateString = formatter.format(date);
                            iso8601ArriveDate = TimeUtils.getISO8601Times(date);
                            subscribe_netcard_arrivedate_tv.setText(dateString);
                            recordArriveDate = date;
                        }
                    } else {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        String dateString = formatter.format(date);
                        iso8601ArriveDate = TimeUtils.getISO8601Times(date);
                        subscribe_netcard_arrivedate_tv.setText(dateString);
                        recordArriveDate = date;
                    }

                } else {
                    // Out-of-window dates are reported and not stored, so the previous arrival
                    // stays in effect.
                    DialogUtil.remindDialog(SubscribeNetCardActivity.this, getString(R.string.subscribe_remind3));
                }

            }
        }).setRangDate(TimeUtils.getCalendarAfter(2), TimeUtils.getCalendarAfter(30)).setType(TimePickerView.Type.YEAR_MONTH_DAY).build();
        arrivedate_choose.setDate(TimeUtils.DateToCalendar(recordArriveDate));
        arrivedate_choose.show();
    }

    /**
     * Options are the strings "1" through "30", so index i means i + 1 days. Example: index 4
     * gives stay_day 5 and the label "5天".
     */
    private void chooseStayDays() {
        KeyboardUtils.hideSoftInput(SubscribeNetCardActivity.this);
        final List<String> stay_days = new ArrayList<>();
        for (int i = 1; i < 31; i++) {
            stay_days.add("" + i);
        }
        OptionsPickerView staydays_choose = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                recordStayDays = options1;
                stay_day = Integer.parseInt(stay_days.get(options1));
                subscribe_netcard_staydays_tv.setText(stay_day + "天");
            }
        }).build();
        // Preselects the previous pick; setData does not update recordStayDays, so after a prefill
        // the picker still opens on the first option.
        staydays_choose.setSelectOptions(recordStayDays);
        staydays_choose.setPicker(stay_days);//一级选择器
        staydays_choose.show();
    }

    /**
     * The location lists stay empty until appointmentLocation returns, so an early tap or a failed
     * request only shows a reminder.
     */
    private void chooseTakeCardLocation() {
        KeyboardUtils.hideSoftInput(SubscribeNetCardActivity.this);
        if (take_card_palce_list == null || take_card_palce_list.size() == 0) {
            DialogUtil.remindDialog(SubscribeNetCardActivity.this, getString(R.string.no_take_card_place));
            return;
        }
        OptionsPickerView place_choose = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                recordTakePlace = options1;
                String take_card_palce = take_card_palce_list.get(options1);
                // Uses the same index on the parallel id list, so the submitted id always matches
                // the shown name.
                take_card_location = take_card_palce_id_list.get(options1);
                subscribe_netcard_take_card_place_tv.setText(take_card_palce);
            }
        }).build();
        place_choose.setSelectOptions(recordTakePlace);
        place_choose.setPicker(take_card_palce_list);//一级选择器
        place_choose.show();
    }

    /**
     * Two-level picker: the first column is the province and the second is that province's cities,
     * both taken from the asset data loaded in init.
     */
    private void chooseCity() {
        KeyboardUtils.hideSoftInput(SubscribeNetCardActivity.this);
        OptionsPickerView city_choose = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是选择的第几个数据
                recordCityPostion1 = options1;
                // These two indices are reused by setSelectOptions to reopen the picker on the
                // same province and city.
                recordCityPostion2 = option2;
                // The shown text joins province and city with a tab, and city_code is resolved
                // from the parallel code list at the same two indices.
                String tx = a_province_list.get(options1) + "\t" + aa_city_list.get(options1).get(option2);
                city_code = aa_city_code_list.get(options1).get(option2);
                subscribe_netcard_city_tv.setText(tx);
            }
        }).build();
        city_choose.setSelectOptions(recordCityPostion1, recordCityPostion2);
        city_choose.setPicker(a_province_list, aa_city_list);//二级选择器
        city_choose.show();
    }

    /**
     * Asks for confirmation first, then cancels using card_appointment_id; without an id from
     * history it only reminds.
     */
    private void appointmentCancelDialog() {
        KeyboardUtils.hideSoftInput(SubscribeNetCardActivity.this);
        DialogUtil.normalDialog(SubscribeNetCardActivity.this, getResources().getString(R.string.system_title), getString(R.string.is_cancel_subscribe), true, true, new DialogUtil.DialogClickCallback() {
            @Override
            public void onYes() {
                if (card_appointment_id != null) {
                    // Integer.parseInt throws NumberFormatException if the stored id is not
                    // numeric.
                    appointmentCancel(Integer.parseInt(card_appointment_id));
                } else {
                    DialogUtil.remindDialog(SubscribeNetCardActivity.this, getString(R.string.no_subscribe_id));
                }
            }
            @Override
            public void onNo() {

            }
        });
    }

    /**
     * Checks run in a fixed order, and the first failure shows a reminder or field error and
     * returns without sending anything. The order is arrival, window and spacing, stay days,
     * location, capacity, name, ID number, city, purpose, birthday. Each value that passes goes
     * into the map under the key the service expects.
     */
    private void appointmentCard() {//预约
        Map<String, Object> map = new HashMap<>();
        // Arrival must exist as an ISO string; init sets a default, so this fails only if that
        // value was cleared.
        if (iso8601ArriveDate == null || iso8601ArriveDate.isEmpty()) {
            DialogUtil.remindDialog(this, getString(R.string.choose_arrive_date));
            return;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // The window is checked again against the current time because the date may have come
            // from setData or been picked well before submitting. Example: a date picked two days
            // ahead that is now one day ahead is refused.
            Date choose_date=sdf.parse(subscribe_netcard_arrivedate_tv.getText().toString());
            if (!(2 <= TimeUtils.daysOfTwo(new Date(), choose_date) && TimeUtils.daysOfTwo(new Date(), choose_date) <= 30)) {
                DialogUtil.remindDialog(SubscribeNetCardActivity.this, getString(R.string.subscribe_remind3));
                return;
            }
            // The spacing rule is applied again, this time on the ISO value rather than the picked
            // Date, so prefilled arrivals are covered too.
            if (lastSendCardDate != null) {
                Date chooseArriveDate = TimeUtils.getDateFormISO8601(iso8601ArriveDate);
                if (TimeUtils.daysOfTwo(lastSendCardDate, chooseArriveDate) < 31) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
                    String lastSendCardDateString = formatter.format(lastSendCardDate);
                    DialogUtil.remindDialog(SubscribeNetCardActivity.this, getString(R.string.subscribe_remind4, lastSendCardDateString));
                    return;
                }
            }
            map.put("arrival", iso8601ArriveDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (stay_day != null) {
            map.put("stay_days", stay_day);
        } else {
            DialogUtil.remindDialog(this, getString(R.string.choose_stay_days));
            return;
        }
        if (take_card_location != null) {
            map.put("take_card_location", take_card_location);
        } else {
            DialogUtil.remindDialog(this, getString(R.string.choose_take_card_location));
            return;
        }
        // For each inventory entry whose location id equals the chosen one, each configured day
        // that daysOfTwo puts 0 days from the arrival is looked up. A remaining count of zero or
        // less blocks the booking.
        if(appointmentInfoDtoList!=null){
            for(int i=0;i<appointmentInfoDtoList.size();i++){
                AppointmentInfoDto appointmentInfoDto=appointmentInfoDtoList.get(i);
                int take_card_location_id=appointmentInfoDto.getTake_card_location_id();
                if(take_card_location==take_card_location_id){
                    List<AppointmentInfoDto.AppointmentConfigsBean> appointment_configs=appointmentInfoDto.getAppointment_configs();
                    for(int j=0;j<appointment_configs.size();j++){
                        Date date= com.blankj.utilcode.util.TimeUtils.string2Date(iso8601ArriveDate,new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
                        Date date1=com.blankj.utilcode.util.TimeUtils.string2Date(appointment_configs.get(j).getAppointment_day(),new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
                        if(TimeUtils.daysOfTwo(date,date1)==0){
                            if(appointment_configs.get(j).getRemaining()<=0){
                                DialogUtil.remindDialog(this,"当前预约地点或日期已预约完，请换一个日期或者地点预约");
                                return;
                            }
                        }
                    }
                }
            }
        }
        // The blank test trims, but the name sent is the untrimmed text.
        if (subscribe_netcard_userrealname_et.getText().toString().trim().isEmpty()) {

            FMUiUtils.setEditError(subscribe_netcard_userrealname_et, getString(R.string.input_realname));
            return;
        }
        map.put("real_name", subscribe_netcard_userrealname_et.getText().toString());
        if (subscribe_netcard_user_idnumber_et.getText().toString().trim().isEmpty()) {
            FMUiUtils.setEditError(subscribe_netcard_user_idnumber_et, getString(R.string.input_id_number));
            return;
        }
        map.put("passport_no", subscribe_netcard_user_idnumber_et.getText().toString());
        // Blank covers both null and whitespace, so a profile with no city blocks submission until
        // a city is picked.
        if (StringUtils.isTrimEmpty(city_code)) {
            DialogUtil.remindDialog(this, getString(R.string.choose_city));
            return;
        }
        map.put("city_code", city_code);
        // Each flag is 0 or 1, so a sum of 0 means no box is checked. Example: only vacation
        // checked gives 1 and passes.
        if ((is_other+ is_transit+ is_work+ is_visit+ is_entertainment+ is_shopping+is_vacation)==0) {
            DialogUtil.remindDialog(this, getString(R.string.choose_tomacau_aim));
            return;
        }
        // Sent from the text view as shown; it may be empty if neither profile nor history
        // supplied a number.
        map.put("phone_number", subscribe_netcard_userphone_tv.getText().toString());
        if (is_shopping != null) {
            map.put("is_shopping", is_shopping);
        }
        if (is_entertainment != null) {
            map.put("is_entertainment", is_entertainment);
        }
        if (is_vacation != null) {
            map.put("is_vacation", is_vacation);
        }
        if (is_visit != null) {
            map.put("is_visit", is_visit);
        }
        if (is_work != null) {
            map.put("is_work", is_work);
        }
        if (is_transit != null) {
            map.put("is_transit", is_transit);
        }
        if (is_other != null) {
            map.put("is_other", is_other);
            // other_desc is sent only when the "other" box is checked, even if the hidden field
            // still holds earlier text.
            if (is_other == 1) {
                map.put("other_desc", subscribe_netcard_other_et.getText().toString());
            }
        }
        // Build.MODEL adds the device model name to every booking.
        map.put("phone_model", Build.MODEL);
        //二择一
        if (!subscribe_netcard_usersex_tv.getText().toString().isEmpty() && user_sex != null) {
            map.put("gender", user_sex);
        }
        // The birthday is optional, but when present it goes through the same future-date and age
        // checks as the picker, because a prefilled value never passed through the picker.
        if (!StringUtils.isTrimEmpty(iso8601BirthdayDate)) {
            Date choose_birth_date = TimeUtils.getDateFormString(TimeUtils.getNormalTimes(iso8601BirthdayDate,"yyyy-MM-dd"));
            if ((new Date()).before(choose_birth_date)) {
                DialogUtil.remindDialog(SubscribeNetCardActivity.this, getString(R.string.birthdate_remind2));
                return;
            }
            if (TimeUtils.getAge(choose_birth_date) < 18) {
                DialogUtil.remindDialog(SubscribeNetCardActivity.this, getString(R.string.birthdate_remind));
                return;
            }
            map.put("birthday", iso8601BirthdayDate);
        }
        // The subscription is added to mRxManager, and the two overrides handle success and error.
        mRxManager.add(subscribeService.appointment_card(map).subscribe(new ResponseSubscriber<SubscribeDto>(SubscribeNetCardActivity.this) {
            @Override
            protected void resonpseOnNext(SubscribeDto subscribeDto) {
                FMEventUtils.onEvent(SubscribeNetCardActivity.this, "appointment_card");
                ToastUtils.showShort("预约成功");
                // With a success URL the web page opens and this screen stays alive with
                // isBackFromH5 set, so onStart reloads history on return. Without one the app
                // returns to MainActivity and this screen finishes.
                if(!StringUtils.isTrimEmpty(subscribeDto.getSuccess_url())){
                    isBackFromH5=true;
                    X5WebViewActivity.launchActivity(SubscribeNetCardActivity.this,subscribeDto.getSuccess_url(),null);
                }else {
                    MainActivity.launchActivity(SubscribeNetCardActivity.this);
                    SubscribeNetCardActivity.this.finish();
                }
            }

            @Override
            protected void resonpseOnError(int code, String message) {
                // Errors with code -1 produce no dialog here; other codes show the server message.
                if (code != -1) {
                    DialogUtil.remindDialog(SubscribeNetCardActivity.this, message);
                }
            }
        }));
    }

    /**
     * Follows the same checks as appointmentCard but adds card_appointment_id. The capacity check
     * runs before the stay and location checks, and no purpose needs to be checked. On success it
     * sets push tags and always returns to MainActivity.
     */
    private void appointmentUpdate(String card_appointment_id) {
        Map<String, Object> map = new HashMap<>();
        // The id is sent as the string kept from history, unlike cancelling, which sends it as an
        // int.
        map.put("card_appointment_id", card_appointment_id);
        if (iso8601ArriveDate == null || iso8601ArriveDate.isEmpty()) {
            DialogUtil.remindDialog(this, getString(R.string.choose_arrive_date));
            return;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date choose_date=sdf.parse(subscribe_netcard_arrivedate_tv.getText().toString());
            if (!(2 <= TimeUtils.daysOfTwo(new Date(), choose_date) && TimeUtils.daysOfTwo(new Date(), choose_date) <= 30)) {
                DialogUtil.remindDialog(SubscribeNetCardActivity.this, getString(R.string.subscribe_remind3));
                return;
            }
            if (lastSendCardDate != null) {
                Date chooseArriveDate = TimeUtils.getDateFormISO8601(iso8601ArriveDate);
                if (TimeUtils.daysOfTwo(lastSendCardDate, chooseArriveDate) < 31) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
                    String lastSendCardDateString = formatter.format(lastSendCardDate);
                    DialogUtil.remindDialog(this, getString(R.string.subscribe_remind4, lastSendCardDateString));
                    return;
                }
            }
            map.put("arrival", iso8601ArriveDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(appointmentInfoDtoList!=null){
            for(int i=0;i<appointmentInfoDtoList.size();i++){
                AppointmentInfoDto appointmentInfoDto=appointmentInfoDtoList.get(i);
                int take_card_location_id=appointmentInfoDto.getTake_card_location_id();
                // take_card_location is unboxed in this comparison, so it relies on a location
                // having been chosen or prefilled.
                if(take_card_location==take_card_location_id){
                    List<AppointmentInfoDto.AppointmentConfigsBean> appointment_configs=appointmentInfoDto.getAppointment_configs();
                    for(int j=0;j<appointment_configs.size();j++){
                        Date date= com.blankj.utilcode.util.TimeUtils.string2Date(iso8601ArriveDate,new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
                        Date date1=com.blankj.utilcode.util.TimeUtils.string2Date(appointment_configs.get(j).getAppointment_day(),new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
                        if(TimeUtils.daysOfTwo(date,date1)==0){
                            if(appointment_configs.get(j).getRemaining()<=0){
                                DialogUtil.remindDialog(this,"当前预约地点或日期已预约完，请换一个日期或者地点预约");
                                return;
                            }
                        }
                    }
                }
            }
        }
        if (stay_day != null) {
            map.put("stay_days", stay_day);
        } else {
            DialogUtil.remindDialog(this, getString(R.string.choose_stay_days));
            return;
        }

        if (take_card_location != null) {
            map.put("take_card_location", take_card_location);
        } else {
            DialogUtil.remindDialog(this, getString(R.string.choose_take_card_location));
            return;
        }

        if (subscribe_netcard_userrealname_et.getText().toString().trim().isEmpty()) {

            FMUiUtils.setEditError(subscribe_netcard_userrealname_et, getString(R.string.input_realname));
            return;
        }
        map.put("real_name", subscribe_netcard_userrealname_et.getText().toString());
        if (subscribe_netcard_user_idnumber_et.getText().toString().trim().isEmpty()) {
            FMUiUtils.setEditError(subscribe_netcard_user_idnumber_et, getString(R.string.input_id_number));
            return;
        }
        map.put("passport_no", subscribe_netcard_user_idnumber_et.getText().toString());

        if (StringUtils.isTrimEmpty(city_code)) {
            DialogUtil.remindDialog(this, getString(R.string.choose_city));
            return;
        }
        map.put("city_code", city_code);
        map.put("phone_number", subscribe_netcard_userphone_tv.getText().toString());
        if (is_shopping != null) {
            map.put("is_shopping", is_shopping);
        }
        if (is_entertainment != null) {
            map.put("is_entertainment", is_entertainment);
        }
        if (is_vacation != null) {
            map.put("is_vacation", is_vacation);
        }
        if (is_visit != null) {
            map.put("is_visit", is_visit);
        }
        if (is_work != null) {
            map.put("is_work", is_work);
        }
        if (is_transit != null) {
            map.put("is_transit", is_transit);
        }
        if (is_other != null) {
            map.put("is_other", is_other);
            if (is_other == 1) {
                map.put("other_desc", subscribe_netcard_other_et.getText().toString());
            }
        }
        map.put("phone_model", Build.MODEL);
        //二择一
        if (!subscribe_netcard_usersex_tv.getText().toString().isEmpty() && user_sex != null) {
            map.put("gender", user_sex);
        }
        if (!StringUtils.isTrimEmpty(iso8601BirthdayDate)) {
            Date choose_birth_date = TimeUtils.getDateFormString(TimeUtils.getNormalTimes(iso8601BirthdayDate,"yyyy-MM-dd"));
            if ((new Date()).before(choose_birth_date)) {
                DialogUtil.remindDialog(SubscribeNetCardActivity.this, getString(R.string.birthdate_remind2));
                return;
            }
            if (TimeUtils.getAge(choose_birth_date) < 18) {
                DialogUtil.remindDialog(SubscribeNetCardActivity.this, getString(R.string.birthdate_remind));
                return;
            }
            map.put("birthday", iso8601BirthdayDate);
        }
        mRxManager.add(subscribeService.appointment_update(map).subscribe(new ResponseSubscriber<SubscribeDto>(SubscribeNetCardActivity.this) {
            @Override
            protected void resonpseOnNext(SubscribeDto subscribeDto) {
                FMEventUtils.onEvent(SubscribeNetCardActivity.this, "appointment_update");
                // The booking returned by the server is passed to FMPushUtils.setPustTag together
                // with a null argument.
                FMPushUtils.setPustTag(SubscribeNetCardActivity.this, null, subscribeDto);
                ToastUtils.showShort("修改成功");
                MainActivity.launchActivity(SubscribeNetCardActivity.this);
                SubscribeNetCardActivity.this.finish();
            }

            @Override
            protected void resonpseOnError(int code, String message) {
                if (code != -1) {
                    DialogUtil.remindDialog(SubscribeNetCardActivity.this, message);
                }
            }
        }));
    }

    /**
     * Treats the first history entry as the latest booking: it decides the again-booking
     * confirmation, the cancel button, the id used for update and cancel, and the prefill.
     */
    private void appointmentHistory() {
        mRxManager.add(subscribeService.appointment_history().subscribe(new ResponseSubscriber<List<SubscribeDto>>() {
            @Override
            protected void resonpseOnNext(List<SubscribeDto> subscribeDtos) {
                // Only after returning from the success page is the title status re-read from
                // history; the status string must be numeric or parseInt throws.
                if(isBackFromH5 && subscribeDtos != null && subscribeDtos.size() > 0){
                    appointment_status = Integer.parseInt(subscribeDtos.get(0).getStatus());
                    initTitle(appointment_status);
                }
                FMEventUtils.onEvent(SubscribeNetCardActivity.this, "appointment_list");
                if (subscribeDtos != null && subscribeDtos.size() > 0) {//可以再次预约，信息填充
                    isSubscribeAgain = true;
                    if (!StringUtils.isTrimEmpty(subscribeDtos.get(0).getStatus())) {
                        // Status "0" is the same value that puts the form into update mode, and
                        // only then is cancelling offered.
                        if (subscribeDtos.get(0).getStatus().equals("0")) {
                            subscribe_netcard_cancel_subscribe_tv.setVisibility(View.VISIBLE);
                        }
                    }
                    card_appointment_id = subscribeDtos.get(0).getCard_appointment_id();
                    setData(subscribeDtos);
                } else {//用户信息填充
                    initUserinfo();
                    isSubscribeAgain = false;
                }
            }

            @Override
            protected void resonpseOnError(int code, String message) {
                // A failed history request still prefills from the profile. Error code 1105 also
                // closes the screen.
                initUserinfo();//接口错误 也要填充
                if(code==1105){
                    SubscribeNetCardActivity.this.finish();
                }
            }
        }));
    }

    /**
     * On success the screen just finishes; the caller still gets the RESULT_OK set in init.
     */
    private void appointmentCancel(int card_appointment_id) {
        mRxManager.add(subscribeService.appointment_cancel(card_appointment_id).subscribe(new ResponseSubscriber<Object>(SubscribeNetCardActivity.this) {
            @Override
            protected void resonpseOnNext(Object o) {
                // Errors with code -1 are silent here as in the submit paths; other codes show the
                // server message.
                FMEventUtils.onEvent(SubscribeNetCardActivity.this, "appointment_cancel");
                finish();
            }

            @Override
            protected void resonpseOnError(int code, String message) {
                if (code != -1) {
                    DialogUtil.remindDialog(SubscribeNetCardActivity.this, message);
                }
            }
        }));
    }

    /**
     * Appends each location's name and id at the same index. The lists are never cleared, so a
     * second successful call would add the locations again.
     */
    private void appointmentLocation() {
        mRxManager.add(subscribeService.appointment_location().subscribe(new ResponseSubscriber<List<LocationDto>>() {
            @Override
            protected void resonpseOnNext(List<LocationDto> locationDtos) {
                FMEventUtils.onEvent(SubscribeNetCardActivity.this, "appointment_location");
                // A null list from the server would throw here before any location is added.
                for (int i = 0; i < locationDtos.size(); i++) {
                    String name = locationDtos.get(i).getName();
                    int take_card_location_id = locationDtos.get(i).getTake_card_location_id();
                    take_card_palce_list.add(name);
                    take_card_palce_id_list.add(take_card_location_id);
                }
            }

            @Override
            protected void resonpseOnError(int code, String message) {
            }
        }));
    }

    /**
     * Stores the per-location, per-day capacity that both submit paths check; until this returns,
     * the capacity check is skipped.
     */
    private void appointmentInfo() {//查看卡的库存信息
        mRxManager.add(subscribeService.appointment_info().subscribe(new ResponseSubscriber<List<AppointmentInfoDto>>() {
            @Override
            protected void resonpseOnNext(List<AppointmentInfoDto> appointmentInfoDtos) {
                appointmentInfoDtoList=appointmentInfoDtos;
            }
            @Override
            protected void resonpseOnError(int code, String message) {
            }
        }));
    }
    /**
     * An arrival time is required and a location is optional; both go as string fields to
     * appointment_check, whose reply carries a pass flag of 1 when the check succeeds.
     */
    private void appointmentCheck(String arrival_time, String take_card_location) {//查看预约地点和日期是否可用
        Map<String, String> fields = new HashMap<>();
        if(StringUtils.isTrimEmpty(arrival_time)){
            DialogUtil.remindDialog(SubscribeNetCardActivity.this,getString(R.string.choose_date_of_arrival));
            return;
        }
        fields.put("arrival", arrival_time);
        if(!StringUtils.isTrimEmpty(take_card_location)){
            fields.put("take_card_location", take_card_location);
        }
        mRxManager.add(subscribeService.appointment_check(fields).subscribe(new ResponseSubscriber<AppointmentCheckDto>() {
            @Override
            protected void resonpseOnNext(AppointmentCheckDto appointmentCheckDto) {
                Integer pass = appointmentCheckDto.getPass();//是否通过
                if (pass != null && pass == 1) {//检查通过
                }
            }
            @Override
            protected void resonpseOnError(int code, String message) {
            }
        }));
    }
    /**
     * Scans the send history in server order and stops at the first record whose is_reject is null
     * or 0. Its gmt_create becomes lastSendCardDate. Example: records [rejected, accepted at T]
     * give T. If that record's time is blank the scan still stops and the date stays null.
     */
    private void sendHistory() {//领卡历史
        mRxManager.add(phoneCardService.send_histroy().subscribe(new ResponseSubscriber<List<SendHistoryDto>>() {
            @Override
            protected void resonpseOnNext(List<SendHistoryDto> sendHistoryDtos) {
                if (sendHistoryDtos != null && sendHistoryDtos.size() > 0) {
                    for (SendHistoryDto sendhistoryDto : sendHistoryDtos) {
                        Integer is_reject = sendhistoryDto.getIs_reject();
                        if (is_reject == null || is_reject == 0) {
                            String gmt_create = sendhistoryDto.getGmt_create();//创建时间
                            if (!StringUtils.isTrimEmpty(gmt_create)) {
                                lastSendCardDate = TimeUtils.getDateFormISO8601(gmt_create);
                            }
                            return;
                        }
                    }
                }
            }
            @Override
            protected void resonpseOnError(int code, String message) {
            }
        }));
    }
    /**
     * Prefills the form from the newest booking, but only while a logged-in user exists; the phone
     * number always comes from the profile, not the booking.
     */
    private void setData(List<SubscribeDto> subscribeDtoList) {

        UserDto userDto = appData.getLoginUser();
        if (userDto != null) {
            String mobile = userDto.getPhone_number();
            if (!StringUtils.isTrimEmpty(mobile)) {
                subscribe_netcard_userphone_tv.setText(mobile);//手机
            }
            SubscribeDto subscribeDto = subscribeDtoList.get(0);
            if (subscribeDto != null) {
                city_code = subscribeDto.getCity_code();
                if (!StringUtils.isTrimEmpty(city_code)) {
                    String cityname = UserUtils.get_cityname_from_json(subscribeDto.getCity_code(),this);
                    subscribe_netcard_city_tv.setText(cityname);//居住城市
                }
                if (!StringUtils.isTrimEmpty(subscribeDto.getGender())) {
                    // The gender string is parsed first, so a non-numeric value throws. A value
                    // other than "0" or "1" keeps the parsed number but leaves the gender text
                    // unchanged.
                    user_sex = Integer.parseInt(subscribeDto.getGender());
                    if ("0".equals(subscribeDto.getGender())) {
                        subscribe_netcard_usersex_tv.setText(getString(R.string.userinfo_gender_man));
                        user_sex = 0;
                    }else if ("1".equals(subscribeDto.getGender())) {
                        subscribe_netcard_usersex_tv.setText(R.string.userinfo_gender_woman);
                        user_sex = 1;
                    }
                }
                // The birthday shown, sent and preselected is taken from the booking, replacing
                // any profile value.
                if (!StringUtils.isTrimEmpty(subscribeDto.getBirthday())) {
                    String normalTimes = TimeUtils.getNormalTimes(subscribeDto.getBirthday(), "yyyy-MM-dd");
                    subscribe_netcard_userbirthday_tv.setText(normalTimes);//出生日期
                    iso8601BirthdayDate=subscribeDto.getBirthday();
                    recordBirthdayDate=TimeUtils.getDateFormString(normalTimes);
                }
                if (!StringUtils.isTrimEmpty(subscribeDto.getReal_name())) {
                    subscribe_netcard_userrealname_et.setText(subscribeDto.getReal_name());//真实姓名
                }
                if (!StringUtils.isTrimEmpty(subscribeDto.getPassport_no())) {
                    subscribe_netcard_user_idnumber_et.setText(subscribeDto.getPassport_no());//证件号
                }
                // A stored arrival earlier than today plus two is replaced by today plus two, so
                // the prefill passes the window check. Example: a past arrival becomes the default
                // date, while one five days ahead is kept.
                if (!StringUtils.isTrimEmpty(subscribeDto.getArrival())) {
                    String arrival_time = TimeUtils.getNormalTimes(subscribeDto.getArrival(), "yyyy-MM-dd");//入境时间
                    Date dateAfter = TimeUtils.getDateAfter(new Date(), 2);//默认两天以后时间
                    Date date_arrival_time=TimeUtils.getDateFormString(arrival_time);
                    if(dateAfter.after(date_arrival_time)){
                        String stringFormDate = TimeUtils.getStringFormDate(dateAfter);
                        iso8601ArriveDate = TimeUtils.getISO8601Times(dateAfter);
                        subscribe_netcard_arrivedate_tv.setText(stringFormDate);
                    }else {
                        iso8601ArriveDate = subscribeDto.getArrival();
                        String normalTimes = TimeUtils.getNormalTimes(iso8601ArriveDate, "yyyy-MM-dd");
                        subscribe_netcard_arrivedate_tv.setText(normalTimes);
                    }
                }
                // The label adds the same "天" suffix the stay picker uses.
                if (!StringUtils.isTrimEmpty(subscribeDto.getStay_days())) {
                    stay_day = Integer.parseInt(subscribeDto.getStay_days());//停留日期
                    subscribe_netcard_staydays_tv.setText(subscribeDto.getStay_days() + "天");
                }
                // The location id and its shown name come from separate booking fields, so the
                // name can appear before the location list has loaded.
                if (!StringUtils.isTrimEmpty(subscribeDto.getTake_card_location())) {
                    take_card_location = Integer.parseInt(subscribeDto.getTake_card_location());//取卡地点
                }
                if (!StringUtils.isTrimEmpty(subscribeDto.getTake_card_location_name())) {
                    subscribe_netcard_take_card_place_tv.setText(subscribeDto.getTake_card_location_name());//取卡地点名称
                }
                // Each purpose flag follows the same rule: "1" checks the box, any other value
                // unchecks it, and a blank value unchecks it without touching the flag.
                // judgeToMacauAim later rebuilds every flag from the boxes.
                if (!StringUtils.isTrimEmpty(subscribeDto.getIs_shopping())) {
                    is_shopping = Integer.parseInt(subscribeDto.getIs_shopping());//购物
                    if (is_shopping == 1) {
                        subscribe_netcard_comeaim1_cb.setChecked(true);
                    }else {
                        subscribe_netcard_comeaim1_cb.setChecked(false);
                    }
                }
                else {
                    subscribe_netcard_comeaim1_cb.setChecked(false);
                }
                if (!StringUtils.isTrimEmpty(subscribeDto.getIs_entertainment())) {
                    is_entertainment = Integer.parseInt(subscribeDto.getIs_entertainment());//娱乐
                    if (is_entertainment == 1) {
                        subscribe_netcard_comeaim2_cb.setChecked(true);
                    }else {
                        subscribe_netcard_comeaim2_cb.setChecked(false);
                    }
                }else {
                    subscribe_netcard_comeaim2_cb.setChecked(false);
                }
                if (!StringUtils.isTrimEmpty(subscribeDto.getIs_vacation())) {
                    is_vacation = Integer.parseInt(subscribeDto.getIs_vacation());//度假
                    if (is_vacation == 1) {
                        subscribe_netcard_comeaim3_cb.setChecked(true);
                    }else {
                        subscribe_netcard_comeaim3_cb.setChecked(false);
                    }
                }else {
                    subscribe_netcard_comeaim3_cb.setChecked(false);
                }
                if (!StringUtils.isTrimEmpty(subscribeDto.getIs_visit())) {
                    is_visit = Integer.parseInt(subscribeDto.getIs_visit());//探亲
                    if (is_visit == 1) {
                        subscribe_netcard_comeaim4_cb.setChecked(true);
                    }else {
                        subscribe_netcard_comeaim4_cb.setChecked(false);
                    }
                }else {
                    subscribe_netcard_comeaim4_cb.setChecked(false);
                }
                if (!StringUtils.isTrimEmpty(subscribeDto.getIs_work())) {
                    is_work = Integer.parseInt(subscribeDto.getIs_work());//工作
                    if (is_work == 1) {
                        subscribe_netcard_comeaim5_cb.setChecked(true);
                    }else {
                        subscribe_netcard_comeaim5_cb.setChecked(false);
                    }
                }else {
                    subscribe_netcard_comeaim5_cb.setChecked(false);
                }
                if (!StringUtils.isTrimEmpty(subscribeDto.getIs_transit())) {
                    is_transit = Integer.parseInt(subscribeDto.getIs_transit());//转机
                    if (is_transit == 1) {
                        subscribe_netcard_comeaim6_cb.setChecked(true);
                    }else {
                        subscribe_netcard_comeaim6_cb.setChecked(false);
                    }
                }else {
                    subscribe_netcard_comeaim6_cb.setChecked(false);
                }
                if (!StringUtils.isTrimEmpty(subscribeDto.getIs_other())) {
                    is_other = Integer.parseInt(subscribeDto.getIs_other());//其他
                    if (is_other == 1) {
                        // Checking this box fires the listener that shows the free-text field
                        // before its saved text is filled in.
                        subscribe_netcard_comeaim7_cb.setChecked(true);
                        if (!StringUtils.isTrimEmpty(subscribeDto.getOther_desc())) {
                            subscribe_netcard_other_et.setText(subscribeDto.getOther_desc());//其他目的
                        }
                    }else {
                        subscribe_netcard_comeaim7_cb.setChecked(false);
                    }
                }else {
                    subscribe_netcard_comeaim7_cb.setChecked(false);
                }
            }
        }
    }

    /**
     * Parses the bundled province_city.json: an array of provinces, each with pid, state and a
     * cities array of cid and city entries. A JSONException is printed and stops parsing, leaving
     * the lists with only the provinces read so far.
     */
    private void setCityDataFromAssets() {
        a_province_list = new ArrayList<String>();
        a_province_code_list = new ArrayList<String>();
        a_city_list = new ArrayList<String>();
        aa_city_list = new ArrayList<>();
        a_city_code_list = new ArrayList<String>();
        aa_city_code_list = new ArrayList<>();
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(UserUtils.getJsonfromAssets("citydata/province_city.json", getApplicationContext()));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                String province_code = jsonObject.getString("pid");
                String province_name = jsonObject.getString("state");
                JSONArray data = jsonObject.getJSONArray("cities");
                a_province_list.add(province_name);
                a_province_code_list.add(province_code);
                // New lists for every province keep each province's cities separate; reusing one
                // list would give every province the same combined cities.
                a_city_list = new ArrayList<>();
                a_city_code_list = new ArrayList<>();
                for (int j = 0; j < data.length(); j++) {
                    JSONObject object = data.getJSONObject(j);
                    String city_code = object.getString("cid");
                    String city_name = object.getString("city");
                    a_city_list.add(city_name);
                    a_city_code_list.add(city_code);
                }
                // Adding the inner lists after the city loop keeps province index p matched to the
                // city and code lists at index p.
                aa_city_list.add(a_city_list);
                aa_city_code_list.add(a_city_code_list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
