/*
 * Lets the user edit one address and send it to the server through AuthService. On init it builds
 * the two-level region picker lists from cached city data, falling back to a bundled JSON asset,
 * then fills the form from an AddressDto passed in the intent or, failing that, from the first
 * address fetched from the server. setData and the picker callback both write mCityCode and the
 * two remembered picker positions, so reopening the picker starts at the current choice. Saving
 * checks the fields in a fixed order, joins the phone as prefix-number, and on success returns the
 * server's AddressDto as the activity result.
 */
package com.talvedor.findmacau.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.AddressDto;
import com.talvedor.findmacau.data.remote.dto.AddressListDto;
import com.talvedor.findmacau.data.remote.dto.CityDataListDto;
import com.talvedor.findmacau.data.remote.dto.CityDto;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.UserUtils;
import com.talvedor.fmcore.LanguageConfig;
import com.vondear.rxtools.view.RxToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyAddressActivity extends BaseActivity {
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.area_code)
    TextView areaCode;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.desc)
    EditText desc;
    @BindView(R.id.email_layout)
    LinearLayout emailLayout;

    /**
     * Parallel lists: index i holds the display name of top-level entry i, and the same index in
     * a_province_code_list holds its code.
     */
    private ArrayList<String> a_province_list;//省 \ 区域
    private ArrayList<String> a_province_code_list;
    private ArrayList<String> a_city_list;//市 \ 国家
    private ArrayList<String> a_city_code_list;
    /**
     * aa_city_list.get(i) is the second-level name list for top-level entry i, and
     * aa_city_code_list mirrors it with codes; an entry with no sub-cities holds a single "" so
     * the picker still has one row to select.
     */
    private ArrayList<ArrayList<String>> aa_city_list;
    private ArrayList<ArrayList<String>> aa_city_code_list;

    /**
     * Picker positions of the current choice; setData sets -1 when a level could not be resolved,
     * and chooseCity then skips preselecting that level.
     */
    private int recordCityPostion1=0;
    private int recordCityPostion2=0;

    private AuthService authService;
    /**
     * Server id of the address being edited, passed unchanged to updateAddress; it stays null when
     * neither the intent nor the server supplied an address.
     */
    private String userAddrId;

    /**
     * Code sent on save: the second-level code, or the top-level code when the second-level entry
     * is the "" placeholder; saving is refused while it is empty.
     */
    private String mCityCode;

    /**
     * Starts with no extras, so init loads the address from the server and the email row stays
     * visible.
     */
    public static void launchActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MyAddressActivity.class);
        activity.startActivity(intent);
    }

    /**
     * On a successful save the caller gets RESULT_OK with the saved address under the "AddressDto"
     * extra.
     */
    public static void launchActivityForResult(Activity activity,int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, MyAddressActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }

    private AppData mAppData;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_address;
    }

    /**
     * One handler for four views; the generated binding class forwards each of their clicks here.
     */
    @OnClick({R.id.back, R.id.city, R.id.save, R.id.area_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.city:
                chooseCity(recordCityPostion1,recordCityPostion2);
                break;
            case R.id.save:
                saveAddress();
                break;
            case R.id.area_code:
                showPrefixDialog();
                break;
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The city lists are built before the form is filled so the picker works at once; without
        // an "AddressDto" extra the form is filled later, when getList's request returns.
        getActivityComponent().inject(this);
        mAppData = new AppData();
        authService = new AuthService();
        setCityData();


        AddressDto addressDto = (AddressDto) getIntent().getSerializableExtra("AddressDto");
        if (addressDto != null) {
            setData(addressDto);
        } else {
            getList();
        }

        // Hiding the email row also drops the email requirement, because saveAddress checks
        // emailLayout's visibility before demanding an email.
        Boolean aBoolean = getIntent().getBooleanExtra("ConfirmPayActivity",false);
        //支付界面修改地址不显示邮箱选项
        emailLayout.setVisibility(aBoolean?View.GONE:View.VISIBLE);

    }

    private void setData(AddressDto addressDto) {
        userAddrId = addressDto.getUser_addr_id();
        name.setText(addressDto.getName());
        email.setText(addressDto.getEmail());
        desc.setText(addressDto.getAddr_detail());
        //电话号码-切割成区号
        if(addressDto.getPhone_number().contains("-")){
            String []phones =addressDto.getPhone_number().split("-");
            if(phones.length==1){
                phone.setText(phones[0]);
            }else if(phones.length==2){
                areaCode.setText(phones[0]);
                phone.setText(phones[1]);
            }else if(phones.length>2){
                areaCode.setText(phones[0]);
                StringBuilder sb = new StringBuilder();
                for(int i=1 ;i<phones.length;i++){
                    sb.append(phones[i]);
                }
                phone.setText(sb.toString());
            }
        }else{
            phone.setText("");
        }

        // UserUtils resolves the code into a map with the city name and both picker positions; a
        // null map returns early, so mCityCode is not updated in that case.
        if (!StringUtils.isTrimEmpty(addressDto.getCity_code())) {
            HashMap<String, String> hashMap = UserUtils.getCitynameFromJson(addressDto.getCity_code(), getApplicationContext());
            if (hashMap==null){
                return;
            }
            String cityname = hashMap.get("cityname");
            String position1 = hashMap.get("position1");
            String position2 = hashMap.get("position2");

            if (!StringUtils.isTrimEmpty(cityname)) {
                city.setText(cityname);
            }

            if (!StringUtils.isTrimEmpty(position1)) {
                recordCityPostion1 = Integer.parseInt(position1);
            }else {
                recordCityPostion1 = -1;
            }

            if (!StringUtils.isTrimEmpty(position2)) {
                recordCityPostion2 = Integer.parseInt(position2);
            }else {
                recordCityPostion2 = -1;
            }
        }
        // Assigned even when the code is empty, in which case saveAddress will demand a city
        // choice.
        mCityCode = addressDto.getCity_code();
    }

    /**
     * Reads the cached CityDataListDto; when none exists it parses assets/citydata/city.json and
     * caches the result. If the data holds no list, the method returns and the picker lists stay
     * null.
     */
    public void setCityData() {
        String currentAppLanguage = new LanguageConfig().getBaseUserLanguage();
        CityDataListDto cityData = mAppData.getCityData(this);
        if (null == cityData) {
            cityData = new CityDataListDto();
            cityData.setCityDtos((List<CityDto>) new Gson().fromJson(UserUtils.getJsonfromAssets("citydata/city.json", this), new TypeToken<List<CityDto>>() {
            }.getType()));

            mAppData.saveOrUpdateCityData(cityData, this);
        }
        List<CityDto> cityDatas = cityData.getCityDtos();
        if (cityDatas==null){
            return;
        }
        String city = "";
        a_province_list = new ArrayList<>();//省 \ 区域
        a_province_code_list = new ArrayList<>();
        aa_city_list = new ArrayList<>();//市 \ 国家
        aa_city_code_list = new ArrayList<>();

        a_province_list.clear();
        a_province_code_list.clear();
        aa_city_list.clear();
        aa_city_code_list.clear();

        for (CityDto value : cityDatas) {
            String province_code = value.getCity_code();
            String cname = value.getCname();
            String tname = value.getTname();
            String ename = value.getEname();
            // Name choice: an empty language takes the traditional name; "cn", "taiwan" and "en"
            // pick cname, tname and ename; any other value picks tname or cname for the top level
            // by the device setting, while the second level below always falls back to tname.
            if (StringUtils.isTrimEmpty(currentAppLanguage)) {
                a_province_list.add(tname);
            } else {
                switch (currentAppLanguage) {
                    case "cn":
                        city = cname;
                        a_province_list.add(city);
                        break;
                    case "taiwan":
                        city = tname;
                        a_province_list.add(city);
                        break;
                    case "en":
                        city = ename;
                        a_province_list.add(city);
                        break;
                    default:
                        if (FMAppInfoUtils.localLanguageIsTraditional()) {
                            city = tname;
                            a_province_list.add(city);
                        } else {
                            city = cname;
                            a_province_list.add(city);
                        }
                        break;
                }
            }
            // One code per top-level entry keeps the code list index-aligned with the name list.
            a_province_code_list.add(province_code);

            // New lists for each entry are needed because aa_city_list stores references; reusing
            // one list would make every entry share the same cities.
            a_city_list = new ArrayList<>();//市 \ 国家
            a_city_code_list = new ArrayList<>();

            List<CityDto.CitiesBean> cityDatas1 = value.getCities();
            // The placeholder keeps both nested lists the same size as the top level, so options2
            // = 0 is always a valid index.
            if (cityDatas1 == null || cityDatas1.size() <= 0) {
                a_city_list.add("");
                a_city_code_list.add("");
            } else {
                for (CityDto.CitiesBean bean : cityDatas1) {
                    String city_code = bean.getCity_code();
                    String cname2 = bean.getCname();
                    String tname2 = bean.getTname();
                    String ename2 = bean.getEname();
                    if (StringUtils.isTrimEmpty(currentAppLanguage)) {
                        a_city_list.add(tname2);
                    } else {
                        switch (currentAppLanguage) {
                            case "cn":
                                city = cname2;
                                a_city_list.add(city);
                                break;
                            case "taiwan":
                                city = tname2;
                                a_city_list.add(city);
                                break;
                            case "en":
                                city = ename2;
                                a_city_list.add(city);
                                break;
                            default:
                                city = tname2;
                                a_city_list.add(city);
                                break;
                        }
                    }
                    a_city_code_list.add(city_code);
                }
            }
            aa_city_list.add(a_city_list);
            aa_city_code_list.add(a_city_code_list);
        }
    }

    public void showPrefixDialog() {
        List<String> strings = new ArrayList<>();
        strings.add(getString(R.string.china));
        strings.add(getString(R.string.macau_tip));
        strings.add(getString(R.string.hongkong));
        strings.add(getString(R.string.taiwan));
        // The lambda parameter shadows the field, hence this.areaCode. Indexes follow the order of
        // the list above, so index 1 sets "+853"; any other index leaves the prefix unchanged.
        DialogUtil.showPrefixDialog(this, strings, areaCode -> {
            switch (areaCode) {
                case 0:
                    this.areaCode.setText("+86");
                    break;
                case 1:
                    this.areaCode.setText("+853");
                    break;
                case 2:
                    this.areaCode.setText("+852");
                    break;
                case 3:
                    this.areaCode.setText("+886");
                    break;
                default:
                    break;
            }
        });
    }

    public void chooseCity(int postion1,int postion2) {
        // Hides the soft keyboard so it does not cover the picker.
        KeyboardUtils.hideSoftInput(this);
        // The callback builds the shown text: a blank second-level name shows the top name alone;
        // otherwise the two are joined by a tab, so top "A" with city "B" shows "A\tB". It then
        // records the code and the positions for the next open.
        OptionsPickerView build = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            String str_city = "";
            if (a_province_list != null && a_province_list.size() > 0) {//市 \ 国家   ||  省 \ 区域
                if (aa_city_list != null && aa_city_list.size() > 0) {
                    if (StringUtils.isTrimEmpty(aa_city_list.get(options1).get(options2))) {
                        if (!StringUtils.isTrimEmpty(a_province_list.get(options1))) {
                            str_city = a_province_list.get(options1);//省 \ 区域
                        }
                    } else {
                        if (!StringUtils.isTrimEmpty(a_province_list.get(options1))) {
                            if (!StringUtils.isTrimEmpty(aa_city_list.get(options1).get(options2))) {
                                str_city = a_province_list.get(options1) + "\t" + aa_city_list.get(options1).get(options2);//省 \ 区域  ||  市 \ 国家
                            } else {
                                str_city = a_province_list.get(options1);// 省 \ 区域
                            }
                        }
                    }
                } else {
                    str_city = a_province_list.get(options1);// 省 \ 区域
                }
            }
            mCityCode = aa_city_code_list.get(options1).get(options2);
            if (StringUtils.isTrimEmpty(mCityCode)) {
                mCityCode = a_province_code_list.get(options1);
            }

            recordCityPostion1=options1;
            recordCityPostion2=options2;
            city.setText(str_city);
        }).setSubmitText(getString(R.string.confirm))
                .setCancelText(getString(R.string.cancel)).build();

        // With the defaults (0, 0) both levels are preselected; a second position of -1 preselects
        // only the first level, and a negative first position leaves the picker at its default.
        if (postion1>=0){
            if (postion2>=0){
                build.setSelectOptions(postion1,postion2);
            }else {
                build.setSelectOptions(postion1);
            }
        }

        // These are the same lists the callback indexes by options1 and options2, so they must
        // stay aligned with the code lists.
        build.setPicker(a_province_list, aa_city_list);
        build.show();
    }

    /**
     * Fills the form from the first address the server returns; an empty list leaves the form
     * blank, and an error is shown as a toast.
     */
    private void getList() {
        mRxManager.add(authService.getAddress()
                .subscribe(new ResponseSubscriber<AddressListDto>() {
                    @Override
                    protected void resonpseOnNext(AddressListDto dto) {
                        if (dto.getUserAddrs() != null && dto.getUserAddrs().size() > 0) {
                            AddressDto addressDto = dto.getUserAddrs().get(0);
                            MyAddressActivity.this.setData(addressDto);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        RxToast.warning(msg);
                    }
                }));
    }

    /**
     * Checks run in this order, and the first failure shows a message and stops: name, phone
     * present, phone format for the prefix, email if its row is shown, city code, detail.
     */
    private void saveAddress() {
        String mRecipient = name.getText().toString().trim();
        String mPhone = phone.getText().toString();
        String mPhoneNumber = areaCode.getText().toString() + "-" +mPhone;
        try {
            // Encodes the joined phone, so "+853-66123456" becomes "%2B853-66123456"; if encoding
            // throws, the raw string is kept.
            mPhoneNumber = URLEncoder.encode(mPhoneNumber, "UTF-8");
        } catch (Exception e) {
        }
        String mAddressDetail;

        mAddressDetail = desc.getText().toString().trim();
        String mEmail = email.getText().toString().trim();
        if (TextUtils.isEmpty(mRecipient)) {
            RxToast.warning(getResources().getString(R.string.input_id_name));
            return;
        }

        if (TextUtils.isEmpty(mPhone)) {
            RxToast.warning(getResources().getString(R.string.input_tel));
            return;
        }

        // Keeps only the digits of the prefix text, so "+853" becomes "853"; a prefix outside
        // these four cases, such as an empty one, skips the format check.
        String areaCode = FMStringUtls.getNumberFromString(this.areaCode.getText().toString());
        switch (areaCode) {
            case "86"://中国
                // Mainland numbers must pass both the app's own check and the library's
                // exact-mobile pattern.
                if (!FMStringUtls.isPhone(mPhone) || !RegexUtils.isMobileExact(mPhone)) {
                    FMUiUtils.setEditError(phone, getResources().getString(R.string.login_mobile_input_error));
                    return;
                }
                break;
            case "852"://香港
                if (!FMStringUtls.isHongKongPhone(mPhone)) {
                    FMUiUtils.setEditError(phone, getResources().getString(R.string.login_mobile_input_error));
                    return;
                }
                break;
            case "853"://澳门
                if (!FMStringUtls.isMacauPhone(mPhone)) {
                    FMUiUtils.setEditError(phone, getResources().getString(R.string.login_mobile_input_error));
                    return;
                }
                break;
            case "886"://台湾
                if (!FMStringUtls.isTaiwanPhone(mPhone)) {
                    FMUiUtils.setEditError(phone, getResources().getString(R.string.login_mobile_input_error));
                    return;
                }
                break;

        }
        if (emailLayout.getVisibility()==View.VISIBLE&&TextUtils.isEmpty(mEmail)) {
            RxToast.warning(getResources().getString(R.string.input_email));
            return;
        }

        if (TextUtils.isEmpty(mCityCode)) {
            RxToast.warning(getResources().getString(R.string.choose_country_area));
            return;
        }

        if (TextUtils.isEmpty(mAddressDetail)) {
            RxToast.warning(getResources().getString(R.string.input_address_detail));
            return;
        }

        // On success it shows a toast, returns the server's AddressDto as the result and finishes;
        // on error the screen stays open with the message.
        mRxManager.add(authService.updateAddress(mRecipient, mPhoneNumber, mCityCode, mAddressDetail, mEmail, userAddrId)
                .subscribe(new ResponseSubscriber<AddressDto>() {
                    @Override
                    protected void resonpseOnNext(AddressDto dto) {
                        RxToast.normal(getString(R.string.save_success));
                        Intent intent = new Intent();
                        intent.putExtra("AddressDto",dto);
                        setResult(Activity.RESULT_OK,intent);
                        finish();
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        RxToast.warning(msg);
                    }
                }));

    }
}
