/*
 * Drives a side menu that shows the signed-in user's profile, the bound data card and the card
 * reservation state, and sends menu taps on to other screens. A host calls setUserInfo with a user
 * object, or null when signed out. That call fills the header views, records whether a login is
 * needed and stores the reservation status that later clicks pass on. Click handling reads those
 * fields plus the injected AppData, so the injection in init must happen before any tap. The
 * fragment also listens on RxBus for a card-refresh event, registering in init and unregistering
 * in onDestroy.
 */
package com.talvedor.findmacau.main;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.auth.BindMobileActivity;
import com.talvedor.findmacau.auth.LoginActivity;
import com.talvedor.findmacau.auth.UpdateUserInfoActivity;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.contact.AdvertContactActivity;
import com.talvedor.findmacau.data.remote.dto.NetCardDto;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.find.FindMacauActivity;
import com.talvedor.findmacau.netcard.BindNetCardActivity;
import com.talvedor.findmacau.netcard.SubscribeNetCardActivity;
import com.talvedor.findmacau.setting.SettingActivity;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.QRCodeUtil;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.widget.expandablelayout.ExpandableLinearLayout;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.talvedor.fmcore.helper.rxbus.RxBusReact;
import com.talvedor.fmcore.image.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import skin.support.widget.SkinCompatImageView;

public class MainLeftMenuFragment extends BaseFragment {

    /**
     * RxBus tag that, posted with a Boolean payload, makes onRefreshNetCardInfoEvent read the card
     * from AppData again.
     */
    public static final String EVENT_REFRESH_CARDINFO = "EVENT_REFRESH_CARDINFO";

    @BindView(R.id.menu_user_avatar_image)
    SkinCompatImageView menu_user_avatar_image;
    @BindView(R.id.menu_nickname_textview)
    TextView menu_nickname_textview;
    @BindView(R.id.menu_user_id_textview)
    TextView menu_user_id_textview;
    @BindView(R.id.menu_root_layout)
    LinearLayout menu_root_layout;

    @BindView(R.id.menu_user_bindcard_textview)
    TextView menu_user_bindcard_textview;
    @BindView(R.id.menu_find_foldinglayout)
    ExpandableLinearLayout menu_find_foldinglayout;
    @BindView(R.id.menu_find_macau_layout)
    LinearLayout menu_find_macau_layout;

    @BindView(R.id.menu_user_qr_iv)
    ImageView menu_user_qr_iv;
    /**
     * 上网卡
     */
    @BindView(R.id.menu_user_cardnumber_textview)
    TextView menu_user_cardnumber_textview;
    @BindView(R.id.menu_user_cardday_textview)
    TextView menu_user_cardday_textview;
    @BindView(R.id.menu_user_cardflow_progress)
    ProgressBar menu_user_cardflow_progress;
    @BindView(R.id.menu_user_card_failure_textview)
    TextView menu_user_card_failure_textview;
    @BindView(R.id.menu_subscribe_netcard_layout)
    RelativeLayout menu_subscribe_netcard_layout;
    @BindView(R.id.menu_user_cardinfo_layout)
    LinearLayout menu_user_cardinfo_layout;

    @BindView(R.id.menu_subscribe_netcard_status_ll)
    LinearLayout menu_subscribe_netcard_status_ll;
    @BindView(R.id.menu_subscribe_netcard_status)
    TextView menu_subscribe_netcard_status;

    @Inject
    AuthService authService;
    @Inject
    AppData appData;

    /**
     * Set only by setUserInfo: true after a null user, false after a real one. Because it starts
     * false, a tap before the first setUserInfo call skips this gate and relies on the AppData
     * login-user check.
     */
    private boolean isNeedLogin = false;
    /**
     * Last card read by initNetCardInfo; only whether it is null is used, to choose between the
     * bind prompt and the card panel.
     */
    private NetCardDto netCardDto;

    /**
     * Reservation status from the last non-null user given to setUserInfo; a null user leaves it
     * unchanged. It is passed on as-is, possibly null, when the reservation screen opens.
     */
    private Integer appointment_status;

    public static MainLeftMenuFragment newInstance() {
        MainLeftMenuFragment fragment = new MainLeftMenuFragment();
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_left_menu;
    }

    @Override
    protected void init() {
        // Injection has to run first so that appData and authService are set before the click
        // handlers or the event callback use them.
        getActivityComponent().inject(this);

        // Registering makes the RxBusReact-annotated method receive events; onDestroy undoes it so
        // the bus stops calling a destroyed fragment.
        RxBus.getDefault().register(this);
        // Lets the find header open and close its folding list.
        initExpandableLinearLayout(menu_find_foldinglayout, menu_find_macau_layout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }

    /**
     * Redraws the header from the user object, with null drawing the signed-out state. The card
     * and reservation branches only touch their views when that data is present, so with a missing
     * card the card views keep what an earlier call or initNetCardInfo left.
     */
    public void setUserInfo(UserDto userDto) {

        // Signed out: default avatar and the bind prompt are shown; the card panel, QR icon, user
        // ID and reservation row are hidden; the name becomes the click-to-login string.
        if (userDto == null) {
            isNeedLogin = true;
            GlideUtil.loadRoundResource(getActivity(), R.mipmap.default_head_view, menu_user_avatar_image);
            menu_user_bindcard_textview.setVisibility(View.VISIBLE);
            menu_user_cardinfo_layout.setVisibility(View.GONE);
            menu_user_qr_iv.setVisibility(View.GONE);
            menu_nickname_textview.setText(getText(R.string.click_login));
            menu_user_id_textview.setVisibility(View.GONE);
            menu_subscribe_netcard_status_ll.setVisibility(View.GONE);
        } else {
            isNeedLogin = false;
            // The URL is trimmed only for the test; Glide loads the untrimmed value. A null value,
            // or one that fails the test, gets the default head image.
            if (userDto.getAvatar_url() != null && FMStringUtls.isUrl(userDto.getAvatar_url().trim())) {
                GlideUtil.loadRoundResource(getActivity(), userDto.getAvatar_url(), menu_user_avatar_image);
            } else {
                GlideUtil.loadRoundResource(getActivity(), R.mipmap.default_head_view, menu_user_avatar_image);
            }


            //上网卡状态 1激活使用 3停用

            if (userDto.getCard() != null && userDto.getCard().getStatus()!=null ) {
                // Status 1 shows the card number and remaining days, status 3 shows the panel in
                // its lapsed form, and any other status shows the bind prompt instead. A null card
                // or null status skips all of this.
                if (userDto.getCard().getStatus() == 1) {
                    menu_user_bindcard_textview.setVisibility(View.GONE);
                    menu_user_cardinfo_layout.setVisibility(View.VISIBLE);

                    if (userDto.getCard().getPhone_number() != null && !userDto.getCard().getPhone_number().isEmpty()) {
                        if (userDto.getCard() != null) {
                            menu_user_cardnumber_textview.setText(userDto.getCard().getPhone_number());
                        }
                    }

                    // A ParseException from either date ends the block after printing the trace,
                    // leaving the days label and progress bar unchanged.
                    try {
                        String Expire_time = userDto.getCard().getExpire_time();
                        String Bind_card_time = userDto.getCard().getBind_card();
                        // Both timestamps must be present; if either is null, the days label and
                        // bar are not updated.
                        if (Expire_time != null && Bind_card_time != null) {
                            // Each timestamp is reformatted through TimeUtils to yyyy-MM-dd and
                            // parsed back, so the resulting Dates hold only a calendar date at
                            // midnight.
                            String expire_time = TimeUtils.getNormalTimes(Expire_time, "yyyy-MM-dd");
                            String bind_card_time = TimeUtils.getNormalTimes(Bind_card_time, "yyyy-MM-dd");

                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            Date expire_time_date = sdf.parse(expire_time);
                            Date bind_card_time_date = sdf.parse(bind_card_time);

                            // max comes from daysOfTwo between the bind date and expiry; day_off
                            // comes from daysOfTwo between now and expiry.
                            int max = TimeUtils.daysOfTwo(bind_card_time_date, expire_time_date);
                            int day_off = TimeUtils.daysOfTwo(new Date(), expire_time_date);

                            com.blankj.utilcode.util.TimeUtils.getTimeSpan(bind_card_time_date, expire_time_date, 1000);
                            com.blankj.utilcode.util.TimeUtils.getTimeSpan(new Date(), expire_time_date, 1000);


                            // Both counts are used plus one. Example: if daysOfTwo gives 29 for
                            // bind to expiry and 9 for today to expiry, the bar max is 30, its
                            // progress is 10 and the label shows 10.
                            menu_user_cardday_textview.setText("剩余天数:\t\t" + (day_off + 1));

                            menu_user_cardflow_progress.setMax(max + 1);
                            menu_user_cardflow_progress.setProgress(day_off + 1);

                            // A sum of zero or less, for example a day_off of -3 giving -2,
                            // replaces the label with 0 and shows the failure text; the bar still
                            // gets the value set just above.
                            if ((day_off + 1) <= 0) {
                                menu_user_cardday_textview.setText("剩余天数:\t\t0");
                                menu_user_card_failure_textview.setVisibility(View.VISIBLE);
                            } else {
                                menu_user_card_failure_textview.setVisibility(View.GONE);
                            }


                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else if (userDto.getCard().getStatus() == 3) {
                    menu_user_bindcard_textview.setVisibility(View.GONE);
                    menu_user_cardinfo_layout.setVisibility(View.VISIBLE);

                    if (userDto.getCard().getPhone_number() != null && !userDto.getCard().getPhone_number().isEmpty()) {
                        if (userDto.getCard() != null) {
                            menu_user_cardnumber_textview.setText(userDto.getCard().getPhone_number());
                        }
                    }

                    // A stopped card skips the date work and gets a fixed bar of max 5 with
                    // progress 0, a days label of 0 and the failure text.
                    menu_user_cardflow_progress.setMax(5);
                    menu_user_cardflow_progress.setProgress(0);
                    menu_user_cardday_textview.setText("剩余天数:\t\t0");
                    menu_user_card_failure_textview.setVisibility(View.VISIBLE);
                } else {

                    menu_user_bindcard_textview.setVisibility(View.VISIBLE);
                    menu_user_cardinfo_layout.setVisibility(View.GONE);
                }
            }


            // Display name: the nickname if it is not empty; otherwise a fixed prefix plus the
            // last four characters of the phone number, so a number ending in 1234 shows the
            // prefix followed by 1234; otherwise an empty string.
            if (userDto.getNickName() != null && !userDto.getNickName().isEmpty()) {
                menu_nickname_textview.setText(userDto.getNickName());
            } else {
                String phone_number = userDto.getPhone_number();
                if (!StringUtils.isTrimEmpty(phone_number)) {
                    String substring = (String) phone_number.subSequence(phone_number.length() - 4, phone_number.length());
                    menu_nickname_textview.setText("手机用户" + substring);
                } else {
                    menu_nickname_textview.setText("");
                }
            }

            // Only a non-empty user code shows the ID line and the QR icon; without one they keep
            // their earlier visibility.
            if (userDto.getUserCode() != null && !userDto.getUserCode().isEmpty()) {
                menu_user_id_textview.setVisibility(View.VISIBLE);
                menu_user_id_textview.setText("ID:" + userDto.getUserCode());
                menu_user_qr_iv.setVisibility(View.VISIBLE);
            }


            //上网卡预约状态 0 未取卡  1  已过期  2已取卡  3已取消  4 隐藏
            appointment_status = userDto.getAppointment() != null ? userDto.getAppointment().getStatus() : null;
            // Null hides the reservation row. Values 0 to 3 set their own text and 4 hides the
            // row. Any other value leaves the row visible with whatever text it had before.
            if (appointment_status == null) {
                menu_subscribe_netcard_status_ll.setVisibility(View.GONE);
            } else {
                menu_subscribe_netcard_status_ll.setVisibility(View.VISIBLE);
                if (appointment_status == 0) {
                    menu_subscribe_netcard_status.setText("未取卡");
                } else if (appointment_status == 1) {
                    menu_subscribe_netcard_status.setText("已过期");
                } else if (appointment_status == 2) {
                    menu_subscribe_netcard_status.setText("已取卡");
                } else if (appointment_status == 3) {
                    menu_subscribe_netcard_status.setText("已取消");
                } else if (appointment_status == 4) {
                    menu_subscribe_netcard_status_ll.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Lighter refresh used by the RxBus event. It only switches between the bind prompt and the
     * card panel based on AppData's stored card, and leaves the number, days label and bar alone.
     */
    private void initNetCardInfo() {
        netCardDto = appData.getNetCard();

        if (netCardDto == null) {
            menu_user_bindcard_textview.setVisibility(View.VISIBLE);
            menu_user_cardinfo_layout.setVisibility(View.GONE);
        } else {
            menu_user_bindcard_textview.setVisibility(View.GONE);
            menu_user_cardinfo_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The Boolean payload and the tag argument are ignored; any event with this tag triggers the
     * refresh.
     */
    @RxBusReact(clazz = Boolean.class, tag = EVENT_REFRESH_CARDINFO)
    public void onRefreshNetCardInfoEvent(boolean b, String tag) {
        initNetCardInfo();
    }


    /**
     * One handler for all menu taps, chosen by view ID.
     */
    @OnClick({
            R.id.menu_find_latest_textview, R.id.menu_find_food_textview,
            R.id.menu_find_tourist_hot_textview, R.id.menu_find_hotel_textview,
            R.id.menu_find_entertainment_textview, R.id.menu_find_shopping_textview,
            R.id.menu_subscribe_netcard_layout, R.id.menu_app_setting_layout,
            R.id.menu_account_layout, R.id.menu_contact_us_layout,
            R.id.menu_user_avatar_image, R.id.menu_nickname_textview,
            R.id.menu_user_bindcard_textview, R.id.menu_user_qr_iv,
            R.id.menu_user_cardinfo_layout
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each of the six find entries logs its own analytics event, then opens
            // FindMacauActivity with an index from 0 to 5 in menu order.
            case R.id.menu_find_latest_textview:
                FMEventUtils.onEvent(mActivity, "fm_discover_user_click");
                FindMacauActivity.launchActivityForResult(getActivity(), 0);
                break;
            case R.id.menu_find_food_textview:
                FMEventUtils.onEvent(mActivity, "fm_food_user_click");
                FindMacauActivity.launchActivityForResult(getActivity(), 1);
                break;
            case R.id.menu_find_tourist_hot_textview:
                FMEventUtils.onEvent(mActivity, "fm_travel_user_click");
                FindMacauActivity.launchActivityForResult(getActivity(), 2);
                break;
            case R.id.menu_find_hotel_textview:
                FMEventUtils.onEvent(mActivity, "fm_hotel_user_click");
                FindMacauActivity.launchActivityForResult(getActivity(), 3);
                break;
            case R.id.menu_find_entertainment_textview:
                FMEventUtils.onEvent(mActivity, "fm_amusement_user_click");
                FindMacauActivity.launchActivityForResult(getActivity(), 4);
                break;
            case R.id.menu_find_shopping_textview:
                FMEventUtils.onEvent(mActivity, "fm_shopping_user_click");
                FindMacauActivity.launchActivityForResult(getActivity(), 5);
                break;


            // Reserving a card needs three checks, in order: the login flag, a login user in
            // AppData, and a non-blank phone number. Each failure shows a toast, opens login or
            // phone binding, and returns.
            case R.id.menu_subscribe_netcard_layout:

                if (isNeedLogin) {
                    //先去登录
                    ToastUtils.showShort("请先登录");
                    LoginActivity.launchActivity(getActivity());
                    return;
                }

                UserDto tmpuser = appData.getLoginUser();
                if (tmpuser == null) {
                    ToastUtils.showShort("请先登录");
                    LoginActivity.launchActivity(getActivity());
                    return;
                }

                if (StringUtils.isTrimEmpty(appData.getLoginUser().getPhone_number())) {
                    ToastUtils.showShort("请先绑定手机号码");
                    BindMobileActivity.launchActivity(getActivity());
                    return;
                }

                // appointment_status may be null here, for example when the user had no
                // reservation; it goes out with MainActivity's subscribe request code.
                SubscribeNetCardActivity.launchActivity(getActivity(), appointment_status, MainActivity.REQUEST_CODE_SUBSCRIBE);
                break;
            // Account, avatar and nickname taps share the same two login checks before opening
            // profile editing with the user-info request code; of the three, only this path shows
            // a toast first.
            case R.id.menu_account_layout:

                if (isNeedLogin) {
                    //先去登录
                    ToastUtils.showShort("请先登录");
                    LoginActivity.launchActivity(getActivity());
                    return;
                }

                UserDto tmpuser2 = appData.getLoginUser();
                if (tmpuser2 == null) {
                    ToastUtils.showShort("请先登录");
                    LoginActivity.launchActivity(getActivity());
                    return;
                }

                UpdateUserInfoActivity.launchActivity(getActivity(), MainActivity.REQUEST_CODE_USER_INFO);
                break;
            case R.id.menu_app_setting_layout:
                SettingActivity.launchActivity(getActivity());
                break;
            case R.id.menu_contact_us_layout:
                AdvertContactActivity.launchActivity(getActivity());
                break;
            case R.id.menu_user_avatar_image:
                if (isNeedLogin) {
                    LoginActivity.launchActivity(getActivity());
                    return;
                }

                UserDto tmpuser3 = appData.getLoginUser();
                if (tmpuser3 == null) {
                    LoginActivity.launchActivity(getActivity());
                    return;
                }

                UpdateUserInfoActivity.launchActivity(getActivity(), MainActivity.REQUEST_CODE_USER_INFO);
                break;
            case R.id.menu_nickname_textview:

                if (isNeedLogin) {
                    LoginActivity.launchActivity(getActivity());
                    return;
                }

                UserDto tmpuser4 = appData.getLoginUser();
                if (tmpuser4 == null) {
                    LoginActivity.launchActivity(getActivity());
                    return;
                }

                UpdateUserInfoActivity.launchActivity(getActivity(), MainActivity.REQUEST_CODE_USER_INFO);
                break;
            case R.id.menu_user_bindcard_textview:
                //绑定上网卡

                if (isNeedLogin) {
                    //先去登录
                    ToastUtils.showShort("请先登录");
                    LoginActivity.launchActivity(getActivity());
                    return;
                }

                UserDto tmpuser5 = appData.getLoginUser();
                if (tmpuser5 == null) {
                    ToastUtils.showShort("请先登录");
                    LoginActivity.launchActivity(getActivity());
                    return;
                }

                // Card binding opens with the card request code only after both login checks pass.
                BindNetCardActivity.launchActivity(getActivity(), MainActivity.REQUEST_CODE_NET_CARD);
                break;
            case R.id.menu_user_qr_iv:
                // The QR icon is visible only after setUserInfo has shown a non-empty user code.
                showUserQRCode();
                break;
            // A tap on the card panel asks for confirmation before opening card binding again;
            // choosing no does nothing.
            case R.id.menu_user_cardinfo_layout:
                //更换上网卡
                DialogUtil.normalDialog(getContext(), null,
                        "是否确定更换上网卡？", true, true, new DialogUtil.DialogClickCallback() {
                            @Override
                            public void onYes() {
                                BindNetCardActivity.launchActivity(getActivity(), MainActivity.REQUEST_CODE_NET_CARD);
                            }

                            @Override
                            public void onNo() {

                            }
                        });

                break;
        }
    }


    /**
     * Builds a dialog with the avatar, gender icon, name, user code and a QR image of that code.
     * The user comes from AppData, while the name is copied from the menu's nickname view, so the
     * dialog shows the name setUserInfo last drew.
     */
    private void showUserQRCode() {
        final UserDto loginUser = appData.getLoginUser();

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The dialog is created before its view so the click listener below can capture it and
        // dismiss it.
        final AlertDialog alertDialog = builder.create();
        View dialog_qr = LayoutInflater.from(getContext()).inflate(R.layout.dialog_qr_iv, null);
        ImageView qr_iv = (ImageView) dialog_qr.findViewById(R.id.dialog_qr_iv);
        ImageView dialog_sex_iv = (ImageView) dialog_qr.findViewById(R.id.dialog_sex_iv);
        TextView dialog_username = (TextView) dialog_qr.findViewById(R.id.dialog_username_tv);
        dialog_username.setText(menu_nickname_textview.getText());
        CircleImageView dialog_headview_civ = (CircleImageView) dialog_qr.findViewById(R.id.dialog_headview_civ);
        TextView dialog_user_id = (TextView) dialog_qr.findViewById(R.id.dialog_user_id);


        if (!StringUtils.isTrimEmpty(loginUser.getAvatar_url())) {
            GlideUtil.loadRoundResource(getActivity(), loginUser.getAvatar_url(), dialog_headview_civ);
        } else {
            GlideUtil.loadRoundResource(getActivity(), R.mipmap.default_head_view, dialog_headview_civ);
        }

        // Gender 0 and 1 pick the two icons; null or any other value leaves the icon empty.
        if (loginUser.getGender() != null) {
            if (loginUser.getGender() == 0) {
                //男
                GlideUtil.loadResource(getActivity(), R.mipmap.dialog_sex_man, dialog_sex_iv);
            } else if (loginUser.getGender() == 1) {
                //女
                GlideUtil.loadResource(getActivity(), R.mipmap.dialog_sex_women, dialog_sex_iv);
            }
        }

        if (!StringUtils.isTrimEmpty(loginUser.getUserCode())) {
            dialog_user_id.setText(loginUser.getUserCode());
        }

        // A tap anywhere on the custom view closes the dialog.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        };
        dialog_qr.setOnClickListener(onClickListener);

        // The QR content is the user code, with the logo resource passed to QRCodeUtil to draw on
        // the image.
        Bitmap qrCodeWithLogo = QRCodeUtil.createQRCodeWithLogo(loginUser.getUserCode(), getContext(), R.mipmap.qr_logo);
        qr_iv.setImageBitmap(qrCodeWithLogo);
        // The whole layout is set as the custom title rather than the content. The window
        // background is then made transparent so that only the layout's own drawing shows.
        alertDialog.setCustomTitle(dialog_qr);

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }


    /**
     * Makes the control view a toggle for the expandable list; each tap switches it between
     * expanded and collapsed.
     */
    private void initExpandableLinearLayout(final ExpandableLinearLayout expandableLinearLayout,
                                            final View controllview) {

        controllview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandableLinearLayout.toggle();
            }
        });
    }


}
