/*
 * Backs the personal page: it builds the fixed list of grid entries, shows the user's QR code
 * card, opens the order and homepage screens behind a login check, and refreshes the stored user
 * from the server. Its services and AppData are injected through the host activity's component
 * during construction, so the activity must be a BaseActivity. The QR card and the navigation read
 * the user from appData, and each successful fetch writes the user back there. Request
 * subscriptions go into mRxManager, which detachView clears before dropping the view and the
 * activity.
 */
package com.talvedor.findmacau.main.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.mivoto.targetjumpintercept.action.SingleCall;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.assist.LoginValid;
import com.talvedor.findmacau.auth.activity.MyOrderActivity;
import com.talvedor.findmacau.auth.activity.PersonalHomepageActivity;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.PersonalPageSectionMultiItem;
import com.talvedor.findmacau.data.remote.dto.PersonalPageDto;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.data.remote.service.PhoneCardService;
import com.talvedor.findmacau.main.contract.PersonContract;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.QRCodeUtil;
import com.talvedor.fmcore.helper.RxManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PersonPresenter implements PersonContract.Presenter {

    private Activity mActivity;

    private RxManager mRxManager;

    /**
     * Filled by the activity component in the constructor, as are the two fields below. Field
     * injection needs them to be non-private.
     */
    @Inject
    AuthService authService;

    @Inject
    PhoneCardService phoneCardService;

    @Inject
    AppData appData;

    private PersonContract.View mView;

    /**
     * The cast throws ClassCastException if the activity is not a BaseActivity. Injection happens
     * here, so the injected fields are set before any other method runs.
     */
    public PersonPresenter(Activity mActivity) {
        this.mActivity = mActivity;
        mRxManager = new RxManager();
        ((BaseActivity) this.mActivity).getActivityComponent().inject(this);
    }

    @Override
    public void attchView(PersonContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void detachView() {
        // Nulls the view, then clears and drops the subscription holder and the activity. Methods
        // that use them fail afterwards, so detach must come last.
        mView = null;
        mRxManager.clear();
        mRxManager = null;
        mActivity = null;
    }

    @Override
    public List<PersonalPageSectionMultiItem> getData(int spanCount) {
        // Returns 19 entries in a fixed order: four section headers (true, null) and 15 items. The
        // first argument groups the items into kinds 1 to 5, and the second is the grid span. With
        // spanCount 8, order items take 2 each (four to a row), coupon and integral take 4 each,
        // and the banner and settings rows take the full 8.
        List<PersonalPageSectionMultiItem> data = new ArrayList<>();
        data.add(new PersonalPageSectionMultiItem(true, null));
        PersonalPageDto pagerItem;
        pagerItem = new PersonalPageDto();
        pagerItem.setIcon_res(R.drawable.fm_mine_dd);
        pagerItem.setItem_content(mActivity.getString(R.string.my_order));
        pagerItem.setItem_type(101);
        data.add(new PersonalPageSectionMultiItem(1,
                spanCount / 4,
                pagerItem));
        pagerItem = new PersonalPageDto();
        pagerItem.setIcon_res(R.drawable.fm_unconfirmed);
        pagerItem.setItem_content(mActivity.getString(R.string.unconfirmed));
        pagerItem.setItem_type(102);
        data.add(new PersonalPageSectionMultiItem(1,
                spanCount / 4,
                pagerItem));
        pagerItem = new PersonalPageDto();
        pagerItem.setIcon_res(R.drawable.fm_completed);
        pagerItem.setItem_content(mActivity.getString(R.string.completed));
        pagerItem.setItem_type(103);
        data.add(new PersonalPageSectionMultiItem(1,
                spanCount / 4,
                pagerItem));
        pagerItem = new PersonalPageDto();
        pagerItem.setIcon_res(R.drawable.fm_refunded);
        pagerItem.setItem_content(mActivity.getString(R.string.refun));
        pagerItem.setItem_type(104);
        data.add(new PersonalPageSectionMultiItem(1,
                spanCount / 4,
                pagerItem));
        data.add(new PersonalPageSectionMultiItem(true, null));
        pagerItem = new PersonalPageDto();
        pagerItem.setIcon_res(R.drawable.coupon_icon);
        // The count shown is the fixed text "0" on a second line; this list holds no real coupon
        // or integral values.
        pagerItem.setItem_content(mActivity.getString(R.string.coupon) + "\n" + "0");
        pagerItem.setItem_type(201);
        data.add(new PersonalPageSectionMultiItem(2,
                spanCount / 2,
                pagerItem));
        pagerItem = new PersonalPageDto();
        pagerItem.setIcon_res(R.drawable.integral_icon);
        pagerItem.setItem_content(mActivity.getString(R.string.integral) + "\n" + "0");
        pagerItem.setItem_type(202);
        data.add(new PersonalPageSectionMultiItem(2,
                spanCount / 2,
                pagerItem));
        // This header covers both the full-width banner (kind 3) and the four kind-4 entries that
        // follow it.
        data.add(new PersonalPageSectionMultiItem(true, null));
        pagerItem = new PersonalPageDto();
        // The banner has only a placeholder image and empty text.
        pagerItem.setIcon_res(R.drawable.placeholder_adv_one);
        pagerItem.setItem_content("");
        pagerItem.setItem_type(301);
        data.add(new PersonalPageSectionMultiItem(3,
                spanCount,
                pagerItem));
        pagerItem = new PersonalPageDto();
        pagerItem.setIcon_res(R.drawable.mine_travel);
        // This label is a literal string rather than a string resource like its neighbors.
        pagerItem.setItem_content("出行人信息");
        pagerItem.setItem_type(404);
        data.add(new PersonalPageSectionMultiItem(4,
                spanCount / 4,
                pagerItem));
        pagerItem = new PersonalPageDto();
        pagerItem.setIcon_res(R.drawable.mine_address);
        pagerItem.setItem_content(mActivity.getString(R.string.my_address));
        pagerItem.setItem_type(403);
        data.add(new PersonalPageSectionMultiItem(4,
                spanCount / 4,
                pagerItem));
        pagerItem = new PersonalPageDto();
        pagerItem.setIcon_res(R.drawable.fm_mine_sc);
        pagerItem.setItem_content(mActivity.getString(R.string.my_collect));
        pagerItem.setItem_type(401);
        data.add(new PersonalPageSectionMultiItem(4,
                spanCount / 4,
                pagerItem));
        pagerItem = new PersonalPageDto();
        pagerItem.setIcon_res(R.drawable.fm_mine_pl);
        pagerItem.setItem_content(mActivity.getString(R.string.my_review));
        pagerItem.setItem_type(402);
        data.add(new PersonalPageSectionMultiItem(4,
                spanCount / 4,
                pagerItem));
        data.add(new PersonalPageSectionMultiItem(true, null));
        pagerItem = new PersonalPageDto();
        // Settings rows (kind 5) get no icon, only text and a type code.
        pagerItem.setItem_content(mActivity.getString(R.string.my_setting));
        pagerItem.setItem_type(501);
        data.add(new PersonalPageSectionMultiItem(5,
                spanCount,
                pagerItem));
        pagerItem = new PersonalPageDto();
        pagerItem.setItem_content(mActivity.getString(R.string.currency_set_tip));
        pagerItem.setItem_type(502);
        data.add(new PersonalPageSectionMultiItem(5, spanCount, pagerItem));
        pagerItem = new PersonalPageDto();
        pagerItem.setItem_content(mActivity.getString(R.string.ad_contact));
        pagerItem.setItem_type(504);
        data.add(new PersonalPageSectionMultiItem(5,
                spanCount,
                pagerItem));
        pagerItem = new PersonalPageDto();
        pagerItem.setItem_content(mActivity.getString(R.string.about_findmacau));
        pagerItem.setItem_type(505);
        data.add(new PersonalPageSectionMultiItem(5,
                spanCount,
                pagerItem));

        return data;
    }

    @Override
    public void showUserQRCode() {

        // userModel is used without a null check, so a logged-in user must be stored before this
        // is called.
        UserDto userModel = appData.getLoginUser(mActivity);
        AlertDialog alertDialog = new AlertDialog.Builder(mActivity).create();
        //自定义view
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_qr_iv, null);
        ImageView qrImageView = (ImageView) dialogView.findViewById(R.id.dialog_qr_iv);
        ImageView imageView = (ImageView) dialogView.findViewById(R.id.dialog_sex_iv);
        TextView usernameTV = (TextView) dialogView.findViewById(R.id.dialog_username_tv);
        usernameTV.setText(userModel.getNickName());
        CircleImageView headCiv = (CircleImageView) dialogView.findViewById(R.id.dialog_headview_civ);
        TextView userIdTV = (TextView) dialogView.findViewById(R.id.dialog_user_id);
        // Shows the avatar from its URL when one is set, else the bundled default head; both are
        // cropped to a circle.
        if (!StringUtils.isTrimEmpty(userModel.getAvatar_url()))
            GlideUtil.loadCircleResource(mActivity, userModel.getAvatar_url(), headCiv);
        else
            GlideUtil.loadCircleResource(mActivity, R.drawable.default_head_view, headCiv);
        // Genders 0 and 1 pick the two symbols; null or any other value leaves the image view as
        // the layout defines it.
        if (userModel.getGender() != null) {
            if (userModel.getGender() == 0) {
                GlideUtil.loadDefault(mActivity, R.drawable.dialog_sex_man, imageView);
            } else if (userModel.getGender() == 1) {
                GlideUtil.loadDefault(mActivity, R.drawable.dialog_sex_women, imageView);
            }
        }
        // With a blank user code the id text keeps its layout value, but the QR code below is
        // still built from that code.
        if (!StringUtils.isTrimEmpty(userModel.getUserCode())) {
            userIdTV.setText(userModel.getUserCode());
        }

        // A tap anywhere on the card closes the dialog.
        dialogView.setOnClickListener(v -> alertDialog.dismiss());
        Bitmap qrCode = QRCodeUtil.createQRCodeWithLogoForUser(userModel.getUserCode(), mActivity, R.drawable.qr_logo);
        qrImageView.setImageBitmap(qrCode);
        // The card is set as a custom title rather than as content. The window background is made
        // transparent, so only the card's own shape shows.
        alertDialog.setCustomTitle(dialogView);
        //透明背景
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }

    @Override
    public void goMyNoveltyPage(ImageView view) {
        // The action runs through SingleCall with a LoginValid check, so the homepage opens for
        // the stored user's id only after the login check.
        SingleCall.getInstance().setAction(() -> {
            UserDto userModel = appData.getLoginUser(mActivity);
            PersonalHomepageActivity.launchActivity(mActivity, userModel.getUserId());
        }).addValid(new LoginValid(mActivity)).doCall();
    }

    @Override
    public void goOrderPage(int index) {
        // Uses the same login gate; index is passed unchanged to MyOrderActivity.
        SingleCall.getInstance().setAction(() -> MyOrderActivity.launchActivity(mActivity, index)).addValid(new LoginValid(mActivity)).doCall();
    }

    @Override
    public void getUserInfo(SmartRefreshLayout refreshLayout) {
        // Both outcomes first stop the refresh animation, then hand the view a user object.
        mRxManager.add(authService.getUserInfo().subscribe(new ResponseSubscriber<UserDto>() {
            @Override
            protected void resonpseOnNext(UserDto user) {
                refreshLayout.finishRefresh();
                // The fresh user is stored before the view gets it, so later reads from appData
                // match what is shown.
                appData.saveOrUpdateUser(user, mActivity);
                mView.parseUserModel(user);
            }

            @Override
            protected void resonpseOnError(int code, String errorMsg) {
                refreshLayout.finishRefresh();
                UserDto userModel = null;
                // 1105: the login is no longer valid, so the stored user is dropped
                if (code == 1105) {
                    appData.clearUser(mActivity);
                } else {
                    // For any other error the view gets the stored user, which may be null; after
                    // 1105 it gets null because the stored user was cleared.
                    userModel = appData.getLoginUser(mActivity);
                }
                mView.parseUserModel(userModel);
            }
        }));
    }
}
