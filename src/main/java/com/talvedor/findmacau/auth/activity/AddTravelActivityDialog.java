/*
 * Shows an editable form for one traveller record as a bottom panel covering most of the screen. A
 * caller starts it through showDialogActivity with the record, the allowed ID-card types and a
 * rule object. init reads these back, hides the rows the rule does not ask for and fills in the
 * rest. Pickers and the country screen write each choice into the shared travcePeople record as
 * soon as it is made, while typed fields are copied in only by savePeople. savePeople checks the
 * visible rows, sends the record through StoreService, and on success returns the server's copy to
 * the caller and closes.
 */
package com.talvedor.findmacau.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.TravcePeopleDto;
import com.talvedor.findmacau.data.remote.dto.TravelCardDto;
import com.talvedor.findmacau.data.remote.dto.TravelDto;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.store.fragment.CountryChooseActivity;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.fmcore.helper.RxManager;
import com.vondear.rxtools.view.RxToast;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddTravelActivityDialog extends BaseActivity{


    /**
     * The request code for startActivityForResult; callers match onActivityResult on this value.
     */
    public static int ADD_TRAVEL_REQUEST_CODE = 10009;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.first_name)
    EditText firstName;
    @BindView(R.id.last_name)
    EditText lastName;
    @BindView(R.id.card_type)
    TextView cardType;
    @BindView(R.id.card_number)
    EditText cardNumber;
    @BindView(R.id.card_validity)
    TextView cardValidity;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.country)
    TextView country;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.name_layout)
    RelativeLayout nameLayout;
    @BindView(R.id.first_name_layout)
    RelativeLayout firstNameLayout;
    @BindView(R.id.last_name_layout)
    RelativeLayout lastNameLayout;
    @BindView(R.id.card_type_layout)
    RelativeLayout cardTypeLayout;
    @BindView(R.id.card_number_layout)
    RelativeLayout cardNumberLayout;
    @BindView(R.id.card_validity_layout)
    RelativeLayout cardValidityLayout;
    @BindView(R.id.birthday_layout)
    RelativeLayout birthdayLayout;
    @BindView(R.id.sex_layout)
    RelativeLayout sexLayout;
    @BindView(R.id.country_layout)
    RelativeLayout countryLayout;
    @BindView(R.id.phone_layout)
    RelativeLayout phoneLayout;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;

    /**
     * Set to this in init(Bundle) before the form is filled, because the sex defaults, pickers and
     * toasts read resources and build dialogs through it.
     */
    private Activity activity;
    /**
     * Holds the subscription of the save request started in savePeople.
     */
    public RxManager mRxManager = new RxManager();
    private StoreService mStoreService = new StoreService();

    /**
     * The record being edited. Every picker and savePeople write into this one object, and it is
     * what gets sent on save.
     */
    private TravcePeopleDto travcePeople;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_travel;
    }

    /**
     * Opens this screen for a result with ADD_TRAVEL_REQUEST_CODE. The extra keys TravcePeopleDto,
     * TraveType and TraveRule must match the ones init reads back. Any of the three may be null:
     * init then creates a new record, uses a one-entry card list, or skips the visibility rules.
     * The list is cast to Serializable so it travels as a single extra.
     */
    public static void showDialogActivity(Activity activity, TravcePeopleDto travcePeopleDto, List<TravelCardDto> traveTypes, TravelDto.TraveRule traveRule) {
        Intent intent = new Intent();
        intent.putExtra("TravcePeopleDto", travcePeopleDto);
        intent.putExtra("TraveType", (Serializable) traveTypes);
        intent.putExtra("TraveRule", traveRule);
        intent.setClass(activity, AddTravelActivityDialog.class);
        activity.startActivityForResult(intent, ADD_TRAVEL_REQUEST_CODE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Panning keeps the focused field in view when the keyboard opens, instead of resizing the
        // window.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Slides the window in from the bottom and pins it there; onBackPressedSupport plays the
        // matching slide out.
        overridePendingTransition(R.anim.anim_bottom_in, 0);
        getWindow().setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window takes 80% of the screen height, truncated to int; for example, a 2000-pixel
        // screen gives 1600.
        params.height = (int) (ScreenUtils.getScreenHeight() * 0.8);
        getWindow().setAttributes(params);
        // Must be assigned before init() below, which reads string resources through activity.
        activity = this;

        init();
    }


    @OnClick({R.id.country_layout, R.id.sex_layout, R.id.birthday_layout, R.id.card_type_layout
            , R.id.card_validity_layout, R.id.save, R.id.area, R.id.cancel})
    public void onViewClicked(View view) {
        // Each id handled here must also appear in the OnClick list above, or its clicks never
        // arrive.
        switch (view.getId()) {
            case R.id.cancel:

                onBackPressed();
                break;
            case R.id.card_type_layout:

                showPrefixDialog();
                break;
            case R.id.card_validity_layout:

                // The picker gets the shared travcePeople record, so the chosen date is stored at
                // once, before any save.
                showCardValidityDialog(cardValidity, travcePeople);
                break;
            case R.id.birthday_layout:

                showBirthdayDialog(birthday, travcePeople);

                break;
            case R.id.sex_layout:

                showSexDialog(sex, travcePeople);
                break;
            case R.id.country_layout:

                showCountry();
                break;
            case R.id.area:

                showAreaDialog(area);
                break;
            case R.id.save:
                savePeople();
                break;
        }
    }

    private void init() {
        // The keys mirror showDialogActivity, and the casts assume each extra holds these types.
        travcePeople = (TravcePeopleDto) getIntent().getSerializableExtra("TravcePeopleDto");
        traveTypes = (List<TravelCardDto>) getIntent().getSerializableExtra("TraveType");
        traveRule = (TravelDto.TraveRule) getIntent().getSerializableExtra("TraveRule");

        if (travcePeople == null) {
            //新建出行人
            travcePeople = new TravcePeopleDto(0);
        }

        if (traveTypes == null) {
            //出行证件列表
            traveTypes = new ArrayList<>();
            // When no list is passed, this single entry with type id 1 gives the card type picker
            // and the default below one choice.
            TravelCardDto traveCard = new TravelCardDto();
            traveCard.setTrade_idcard_type_name("身份证");
            traveCard.setTrip_trade_idcard_type_id(1);
            traveTypes.add(traveCard);
        }

        // cardTypes is built in the same order as traveTypes, so an index picked from cardTypes
        // points at the matching traveTypes entry in showPrefixDialog.
        for (TravelCardDto traveType : traveTypes) {
            cardTypes.add(traveType.getTrade_idcard_type_name());
        }


        //名字显示与否
        if (traveRule != null) {
            // Each rule flag shows its row only when it equals 1. Hidden rows are skipped by the
            // checks in savePeople.
            nameLayout.setVisibility(traveRule.getReserve_people_name_tag() == 1 ? View.VISIBLE : View.GONE);
            firstNameLayout.setVisibility(traveRule.getReserve_people_firstname_tag() == 1 ? View.VISIBLE : View.GONE);
            lastNameLayout.setVisibility(traveRule.getReserve_people_lastname_tag() == 1 ? View.VISIBLE : View.GONE);
            //证件类型、证件号码
            cardTypeLayout.setVisibility(traveRule.getReserve_people_travel_tag() != 0 ? View.VISIBLE : View.GONE);
            // Card type and card number follow the travel tag and show for any non-zero value, not
            // only 1.
            cardNumberLayout.setVisibility(traveRule.getReserve_people_travel_tag() != 0 ? View.VISIBLE : View.GONE);
            cardValidityLayout.setVisibility(traveRule.getReserve_people_travel_period_of_validity_tag() == 1 ? View.VISIBLE : View.GONE);
            //生日
            birthdayLayout.setVisibility(traveRule.getReserve_people_birthday_tag() == 1 ? View.VISIBLE : View.GONE);
            //性别
            sexLayout.setVisibility(traveRule.getReserve_people_sex_tag() == 1 ? View.VISIBLE : View.GONE);
            //国籍
            countryLayout.setVisibility(traveRule.getReserve_people_country_or_district_tag() == 1 ? View.VISIBLE : View.GONE);
            //手机号
            phoneLayout.setVisibility(traveRule.getReserve_people_phone_tag() == 1 ? View.VISIBLE : View.GONE);
        }

        //中文
        name.setText(travcePeople.getReserve_people_name());
        //名
        firstName.setText(travcePeople.getReserve_people_firstname());
        //姓
        lastName.setText(travcePeople.getReserve_people_lastname());
        //证件类型
        int typeId = travcePeople.getReserve_people_travel_type();
        // A stored type id is shown by its matching name; if several entries match, the last one
        // wins, and if none match the label is left as laid out. With 0, meaning no type yet, the
        // first entry is shown and also written into the record, so a save without opening the
        // picker still sends a type.
        if (travcePeople.getReserve_people_travel_type() != 0) {
            for (TravelCardDto traveType : traveTypes) {
                if (traveType.getTrip_trade_idcard_type_id() == typeId) {
                    cardType.setText(traveType.getTrade_idcard_type_name());
                }
            }
        } else {
            // An empty list leaves the label blank and the type at 0.
            if (traveTypes.size() > 0) {
                cardType.setText(traveTypes.get(0).getTrade_idcard_type_name());
                travcePeople.setReserve_people_travel_type(traveTypes.get(0).getTrip_trade_idcard_type_id());
            }
        }
        //证件号码
        cardNumber.setText(travcePeople.getReserve_people_travel());
        //证件有效期
        cardValidity.setText(travcePeople.getReserve_people_travel_period_of_validity());
        //生日
        birthday.setText(travcePeople.getReserve_people_birthday());
        //性别
        if (!TextUtils.isEmpty(travcePeople.getReserve_people_sex())) {
            // Only "M" maps to the sir label; any other non-empty value shows the lady label.
            sex.setText("M".equals(travcePeople.getReserve_people_sex()) ? activity.getResources().getString(R.string.sir) : activity.getResources().getString(R.string.lady));
        } else {
            // With no stored sex, the form shows the first option and writes "M" into the record,
            // which matches what showSexDialog preselects.
            sex.setText(activity.getResources().getString(R.string.sir));
            travcePeople.setReserve_people_sex("M");
        }
        //国籍
        country.setText(travcePeople.getReserve_people_country_or_district());

        //手机号
        String phoneStr = travcePeople.getReserve_people_phone();
        // The stored phone is expected as "area-number", e.g. "+853-12345678". A value without "-"
        // has only one part, and is then shown whole as the number.
        if (!StringUtils.isTrimEmpty(phoneStr)) {
            String[] pheons = phoneStr.split("-");
            // With more than one dash, only the first two parts are shown; for example,
            // "+853-12-34" shows "12" as the number.
            if (pheons.length > 1) {
                area.setText(pheons[0]);
                phone.setText(pheons[1]);
            } else {
                phone.setText(phoneStr);
            }
        }
    }


    private void showPrefixDialog() {
        // The callback index counts over cardTypes, which shares its order with traveTypes, so it
        // can be used on traveTypes directly.
        DialogUtil.showPrefixDialog(this, cardTypes, index -> {
            cardType.setText(traveTypes.get(index).getTrade_idcard_type_name());
            travcePeople.setReserve_people_travel_type(traveTypes.get(index).getTrip_trade_idcard_type_id());
        });

    }
    /**
     * Filled in init from the intent or from the one-entry fallback. It runs parallel to
     * cardTypes.
     */
    private List<TravelCardDto> traveTypes;

    /**
     * Names shown by the card type picker, one for each traveTypes entry and in the same order.
     */
    private List<String> cardTypes = new ArrayList<>();

    /**
     * Hides the keyboard first so it does not cover the picker. On confirm, the date is formatted
     * as yyyy-MM-dd and written to both the label and the record's validity field. The picker
     * opens on the stored validity date, parsed by TimeUtils, when one is set, and otherwise on
     * today.
     */
    public void showCardValidityDialog(final TextView textView, final TravcePeopleDto travcePeople) {


        KeyboardUtils.hideSoftInput(activity);
        TimePickerView datePickerView = new TimePickerView.Builder(activity, (date, v) -> {

            String birthday = new SimpleDateFormat("yyyy-MM-dd").format(date);
            textView.setText(birthday);
            travcePeople.setReserve_people_travel_period_of_validity(birthday);
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setSubmitText(activity.getString(R.string.confirm))
                .setCancelText(activity.getString(R.string.cancel))
                .build();
        Date date = new Date();
        if (!TextUtils.isEmpty(travcePeople.getReserve_people_travel_period_of_validity())) {
            date = TimeUtils.getDateFormString(travcePeople.getReserve_people_travel_period_of_validity());
        }
        datePickerView.setDate(TimeUtils.dataToCalendar(date));
        datePickerView.show();

    }


    /**
     * Same flow as showCardValidityDialog, but it writes to the record's birthday field instead.
     */
    public void showBirthdayDialog(final TextView textView, final TravcePeopleDto travcePeople) {


        KeyboardUtils.hideSoftInput(activity);
        TimePickerView datePickerView = new TimePickerView.Builder(activity, (date, v) -> {

            String birthday = new SimpleDateFormat("yyyy-MM-dd").format(date);
            textView.setText(birthday);
            travcePeople.setReserve_people_birthday(birthday);
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setSubmitText(activity.getString(R.string.confirm))
                .setCancelText(activity.getString(R.string.cancel))
                .build();
        Date date = new Date();
        if (!TextUtils.isEmpty(travcePeople.getReserve_people_birthday())) {
            date = TimeUtils.getDateFormString(travcePeople.getReserve_people_birthday());
        }
        datePickerView.setDate(TimeUtils.dataToCalendar(date));
        datePickerView.show();

    }

    /**
     * Option 0 is the sir label and stores "M"; option 1 is the lady label and stores "F". The
     * picker preselects 1 only when the record holds "F", so a record with "M" or no value opens
     * on option 0.
     */
    public void showSexDialog(final TextView textView, final TravcePeopleDto travcePeople) {


        KeyboardUtils.hideSoftInput(activity);
        List<String> datas = new ArrayList<>();
        datas.add(activity.getResources().getString(R.string.sir));
        datas.add(activity.getResources().getString(R.string.lady));
        OptionsPickerView pickerView = new OptionsPickerView.Builder(activity,
                (options1, options2, options3, v) -> {
                    String text = datas.get(options1);
                    textView.setText(text);
                    travcePeople.setReserve_people_sex(options1 == 0 ? "M" : "F");
                })
                .setSubmitText(activity.getString(R.string.confirm))
                .setCancelText(activity.getString(R.string.cancel))
                .build();
        pickerView.setSelectOptions(!TextUtils.isEmpty(travcePeople.getReserve_people_sex()) && "F".equals(travcePeople.getReserve_people_sex()) ? 1 : 0);
        pickerView.setPicker(datas);
        pickerView.show();
    }

    /**
     * Request code 99 is the value onActivityResult checks before it takes the chosen country
     * name.
     */
    public void showCountry() {

        CountryChooseActivity.launchActivityForResult(this, 99);
    }

    /**
     * Picks a calling prefix for the area label. The four labels are listed in the order the
     * switch expects; for example, index 1 (macau_tip) sets "+853". Only the label changes here;
     * the prefix reaches the record when savePeople joins it with the number.
     */
    public void showAreaDialog(final TextView textView) {
        List<String> datas = new ArrayList<>();
        datas.add(activity.getString(R.string.china));
        datas.add(activity.getString(R.string.macau_tip));
        datas.add(activity.getString(R.string.hongkong));
        datas.add(activity.getString(R.string.taiwan));
        DialogUtil.showPrefixDialog(activity, datas, index -> {
            switch (index) {
                case 0:
                    textView.setText("+86");
                    break;
                case 1:
                    textView.setText("+853");
                    break;
                case 2:
                    textView.setText("+852");
                    break;
                case 3:
                    textView.setText("+886");
                    break;
            }
        });
    }

    /**
     * The visibility rule passed in by the caller; null when none was given.
     */
    private TravelDto.TraveRule traveRule;

    /**
     * Checks run in form order and stop at the first visible empty field, showing one warning at a
     * time. Hidden rows are never checked. Card type and sex are not checked here because the
     * pickers or the defaults in init set them.
     */
    private void savePeople() {

        if (nameLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(name.getText().toString())) {
            //中文名字
            RxToast.warning(getString(R.string.input_cname));
            return;
        }
        if (firstNameLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(firstName.getText().toString())) {
            //名字
            RxToast.warning(getString(R.string.input_first_name));
            return;
        }
        if (lastNameLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(lastName.getText().toString())) {
            //姓
            RxToast.warning(getString(R.string.input_last_name));
            return;
        }

        if (cardNumberLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(cardNumber.getText().toString())) {
            //证件号码
            RxToast.warning(getString(R.string.input_card_number));
            return;
        }
        if (cardValidityLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(cardValidity.getText().toString())) {
            //证件有效期
            RxToast.warning(getString(R.string.card_validity_tips));
            return;
        }

        if (birthdayLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(birthday.getText().toString())) {
            //生日
            RxToast.warning(getString(R.string.birthday_tips));
            return;
        }

        if (countryLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(country.getText().toString())) {
            //国籍
            RxToast.warning(getString(R.string.country_tips));
            return;
        }
        if (phoneLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(phone.getText().toString())) {
            //手机号
            RxToast.warning(getString(R.string.phone_tips));
            return;
        }


        //中文
        travcePeople.setReserve_people_name(name.getText().toString());
        //名
        travcePeople.setReserve_people_firstname(firstName.getText().toString());
        //姓
        travcePeople.setReserve_people_lastname(lastName.getText().toString());
        //证件号码
        travcePeople.setReserve_people_travel(cardNumber.getText().toString());
        //国籍
        travcePeople.setReserve_people_country_or_district(country.getText().toString());
        //手机号
        if (phoneLayout.getVisibility() == View.VISIBLE) {
            // Joins area and number with "-"; for example, "+853" and "12345678" give
            // "+853-12345678", the form init splits on load. A hidden phone row leaves the stored
            // phone unchanged.
            String phoneStr = area.getText().toString() + "-" + phone.getText().toString();
            travcePeople.setReserve_people_phone(phoneStr);
        }

        // On success, the record returned by the server, not the local one, goes back under the
        // TravcePeopleDto key with RESULT_OK, and the screen closes. On error, the message is
        // toasted and the form stays open for another try.
        mRxManager.add(
                mStoreService.updateTravelPeople(travcePeople)
                        .subscribe(new ResponseSubscriber<TravcePeopleDto>() {
                            @Override
                            protected void resonpseOnNext(TravcePeopleDto travcePeople) {
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("TravcePeopleDto", travcePeople);
                                setResult(RESULT_OK, returnIntent);
                                finish();

                            }

                            @Override
                            protected void resonpseOnError(int code, String message) {

                                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                            }
                        }));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the country screen is used; a cancelled pick leaves the
        // country as it was.
        if (requestCode == 99 && resultCode == RESULT_OK) {

            String name = data.getStringExtra("CountryName");
            country.setText(name);
            travcePeople.setReserve_people_country_or_district(name);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Runs after super so the slide-out replaces the default closing animation.
        super.onBackPressedSupport();
        overridePendingTransition(0, R.anim.anim_bottom_out);
    }
}
