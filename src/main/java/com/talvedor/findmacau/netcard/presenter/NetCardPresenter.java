/*
 * Feeds the home-screen phone card panel. queryRemainFlow first renders the flow card cached in
 * AppData, so something shows without a network. It then fetches remaining data, saves the fresh
 * card to the cache and renders again, so the view can be updated twice per call. parseCardData
 * turns a card into presence, number, remaining days and remaining data. goBindCardPage and
 * switchNetCard both open the bind screen with REQUEST_CODE_NET_CARD: the first after a login
 * check, the second after a confirmation dialog.
 */
package com.talvedor.findmacau.netcard.presenter;

import android.app.Activity;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.base.BaseStatic;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.CardDto;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.data.remote.service.PhoneCardService;
import com.talvedor.findmacau.netcard.activity.BindNetCardActivity;
import com.talvedor.findmacau.netcard.contract.NetCardContract;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.fmcore.helper.RxManager;
import com.vondear.rxtools.view.RxToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import rx.Subscription;

/**
 * 首页的电话卡流量状况
 */

public class NetCardPresenter implements NetCardContract.Presenter {
    private NetCardContract.View mView;

    private Activity mActivity;
    private RxManager mRxManager;
    private PhoneCardService mPhoneCardService;
    private AppData mAppData;

    public NetCardPresenter(Activity activity, RxManager rxManager) {
        mActivity = activity;
        mRxManager = rxManager;
        mPhoneCardService = new PhoneCardService();
        mAppData = new AppData();
    }

    @Override
    public void attchView(NetCardContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // The RxManager is cleared while its reference still exists; afterwards every field is
        // null, and only parseCardData checks for that.
        mActivity = null;
        mRxManager.clear();
        mRxManager = null;
        mPhoneCardService = null;
        mAppData = null;
        mView = null;
    }

    @Override
    public void goBindCardPage() {
        // When nobody is logged in, the user is warned and sent to the login screen instead of the
        // bind screen.
        if (mAppData.getLoginUser(mActivity) == null) {
            RxToast.warning(mActivity.getString(R.string.login_first));
            new LoginActivity().launchActivity(mActivity, true);
        } else {
            new BindNetCardActivity().launchActivity(mActivity, BaseStatic.REQUEST_CODE_NET_CARD);
        }
    }

    @Override
    public void switchNetCard() {
        // Only the yes button acts; it opens the bind screen with the same request code as
        // goBindCardPage.
        DialogUtil.normalDialog(mActivity, null, mActivity.getString(R.string.is_update_netcard), true, true, new DialogUtil.DialogClickCallback() {
            @Override
            public void onYes() {
                new BindNetCardActivity().launchActivity(mActivity, BaseStatic.REQUEST_CODE_NET_CARD);
            }

            @Override
            public void onNo() {
            }
        });
    }

    @Override
    public void queryRemainFlow() {
        UserDto user = mAppData.getLoginUser(mActivity);
        // A logged-out user is shown as having no card, with a null number and zero days and data;
        // neither the cache nor the network is consulted.
        if (user == null) { //判断未登录
            mView.netCardData(false, null, 0, 0);
            return;
        }

//        快速获取以往缓存缓存，无网情况可用
        parseCardData(mAppData.getFlowCard(mActivity));

        Subscription subscription = mPhoneCardService.card_remaining()
                .subscribe(new ResponseSubscriber<CardDto>() {
                    @Override
                    protected void resonpseOnNext(CardDto cardDto) {
                        mAppData.saveOrUpdateFlowCard(cardDto, mActivity);
                        parseCardData(cardDto);
                    }

                    // Errors are ignored, so the render from the cached card stays on screen.
                    @Override
                    protected void resonpseOnError(int errorCode, String errorMsg) {
                    }
                });
        mRxManager.add(subscription);
    }

    /**
     * Only status 1 marks a card as present and computes remaining days. Statuses 0, 2, 3 and any
     * other value keep hasCard false and days 0, but the number and the remaining data, narrowed
     * to int by the cast, are still passed on.
     */
    public void parseCardData(CardDto cardDto) {
        boolean hasCard = false;
        String phone = null; //电话卡号
        int remainingFlow = 0; //流量
        int remainingDays = 0; //天数

        if (cardDto != null) {
            phone = cardDto.getPhone_number();
            remainingFlow = (int) cardDto.getData_remaining();

            int status = cardDto.getStatus();
            String expire_time = cardDto.getExpire_time();
            String bind_card = cardDto.getBind_card();

            switch (status) {
                case 0:
                    break;
                case 1:
                    hasCard = true;
                    // With expiry or bind info missing, the card still counts as present but shows
                    // 0 days.
                    if (expire_time == null || bind_card == null) {
                        break;
                    }
                    Date expireDate = TimeUtils.string2Date(expire_time, new SimpleDateFormat("yyyy-MM-dd"));
                    String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    // Both dates go through yyyy-MM-dd, so the time of day is dropped before
                    // counting. The day count is the daysOfTwo result plus one, clamped at 0: a
                    // result of 0 gives 1 day, 5 gives 6, and -3 gives 0.
                    int timeDiff = TimeUtils.daysOfTwo(TimeUtils.string2Date(today, new SimpleDateFormat("yyyy-MM-dd")), expireDate);
                    remainingDays = timeDiff + 1;
                    if (remainingDays <= 0) {
                        remainingDays = 0;
                    }
                    break;
                case 2:
                    break;
                case 3:
                    break;
            }
        }

        // The view can already be null when a late network reply arrives after detach; in that
        // case nothing is reported.
        if (mView != null) {
            mView.netCardData(hasCard, phone, remainingDays, remainingFlow);
        }
    }
}
