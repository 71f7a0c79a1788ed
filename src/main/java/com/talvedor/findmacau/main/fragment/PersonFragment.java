/*
 * Builds the personal page: a 12-span grid RecyclerView whose header shows either a welcome and
 * login prompt or the signed-in user's avatar, nickname and code, followed by section items whose
 * clicks open other screens. init sets up injection, the RxBus registration, the presenter and the
 * list, then fills the header from the locally stored login user. Each onSupportVisible and each
 * pull-to-refresh asks the presenter for fresh user data, which comes back through parseUserModel.
 * That callback switches the header groups and rewrites the entries at adapter positions 6, 7 and
 * 9. The presenter lives from init until onDestroy nulls it, so the click paths check it for null
 * first.
 */
package com.talvedor.findmacau.main.fragment;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivoto.targetjumpintercept.action.SingleCall;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.assist.LoginValid;
import com.talvedor.findmacau.auth.activity.AdvertContactActivity;
import com.talvedor.findmacau.auth.activity.InvitationActivity;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.auth.activity.MyAddressActivity;
import com.talvedor.findmacau.auth.activity.MyCollectActivity;
import com.talvedor.findmacau.auth.activity.MyIntegralActivity;
import com.talvedor.findmacau.auth.activity.MyReviewsActivity;
import com.talvedor.findmacau.auth.activity.TravelAddressActivity;
import com.talvedor.findmacau.auth.activity.UpdateUserInfoActivity;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.PersonalPageSectionAdapter;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.PersonalPageSectionMultiItem;
import com.talvedor.findmacau.coupon.activity.CouponPackageActivity;
import com.talvedor.findmacau.data.remote.dto.PersonalPageDto;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.main.contract.PersonContract;
import com.talvedor.findmacau.main.presenter.PersonPresenter;
import com.talvedor.findmacau.setting.AboutFindMacauActivity;
import com.talvedor.findmacau.setting.CurrencySetActivity;
import com.talvedor.findmacau.setting.SettingActivity;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.StatusBarUtil;
import com.talvedor.fmcore.helper.rxbus.RxBus;

import java.util.List;

import javax.inject.Inject;

/**
 * 我的页面
 */
public class PersonFragment extends BaseFragment implements PersonContract.View, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.root)
    ConstraintLayout root;
    ImageView avatarIv;
    TextView nicknameTv;
    TextView idTv;
    Group welcomeGroup;
    Group userInfoGroup;
    View userInfoBg;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in init and set to null in onDestroy; every method here that uses it first checks it
     * for null.
     */
    private PersonContract.Presenter mPresenter;
    /**
     * Filled by getActivityComponent().inject(this) in init, which must run before parseUserModel
     * reads the stored login user from it.
     */
    @Inject
    AppData appData;
    /**
     * Cleared on the first onSupportVisible, so the initSwipeRefresh call there happens only once
     * per fragment instance.
     */
    private boolean isFirstVisible = true;

    /**
     * Attaches an empty argument Bundle; the fragment reads nothing from it.
     */
    public static PersonFragment newInstance() {

        Bundle args = new Bundle();

        PersonFragment fragment = new PersonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person;
    }

    @Override
    protected void init() {
        setStatisticPagePathId(FMEventUtils.EventID.UserPagePathId);
        getActivityComponent().inject(this);
        // Paired with the unregister call in onDestroy.
        RxBus.getDefault().register(this);
        mPresenter = new PersonPresenter(mActivity);
        mPresenter.attchView(this);
        initSwipeRefresh();
        initRecyclerView();
        parseUserModel(appData.getLoginUser(mActivity));
    }

    /**
     * Configures pull-down only, with load-more switched off; a pull calls checkUserInfo, and the
     * spinner is stopped by finishRefresh in parseUserModel once the presenter answers.
     */
    private void initSwipeRefresh() {
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(refreshLayout -> checkUserInfo());
    }

    /**
     * The grid has 12 spans and each item's getSpanSize sets its width in span units. For example,
     * an item with span size 3 takes a quarter of a row, and one with 4 takes a third.
     */
    private void initRecyclerView() {
        List<PersonalPageSectionMultiItem> data = mPresenter.getData(12);
        PersonalPageSectionAdapter mAdapter = new PersonalPageSectionAdapter(R.layout.adapter_item_personal_page_section, data);
        mAdapter.setHeaderView(getHeaderView());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 12);
        recyclerview.setLayoutManager(gridLayoutManager);
        ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter.setOnItemClickListener(this);
        // Span sizes are read from the same list object that was handed to the adapter, so
        // positions here match the adapter's data.
        mAdapter.setSpanSizeLookup((gridLayoutManager1, i) -> data.get(i).getSpanSize());
        // Sets the adapter on the RecyclerView; parseUserModel and setBadgeNumber later get it
        // back through recyclerview.getAdapter().
        mAdapter.bindToRecyclerView(recyclerview);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PersonalPageSectionAdapter mAdapter = (PersonalPageSectionAdapter) adapter;
        List<PersonalPageSectionMultiItem> data = mAdapter.getData();
        PersonalPageSectionMultiItem personalPageSectionMultiItem = data.get(position);

        PersonalPageDto personalPageDto = personalPageSectionMultiItem.getPersonalPageDto();
        if (personalPageDto == null) {
            return;
        }
        // Types 101 to 104 call presenter.goOrderPage with 0, 1, 4 and 5. Types 201 to 404 wrap
        // their launch in SingleCall with a LoginValid attached, so the launch goes through that
        // check instead of running directly. The 5xx types launch at once.
        switch (personalPageDto.getItem_type()) {
            case 101:
                FMEventUtils.getInstance(mActivity).onUMEvent("kMineEventKeyOrderUserClick");
                if (mPresenter == null) {
                    return;
                }
                mPresenter.goOrderPage(0);
                break;
            case 102:
                FMEventUtils.getInstance(mActivity).onUMEvent("kMineEventKeyConfirmUserClick");
                if (mPresenter == null) {
                    return;
                }
                mPresenter.goOrderPage(1);
                break;
            case 103:
                FMEventUtils.getInstance(mActivity).onUMEvent("kMineEventKeyCompleteUserClick");
                if (mPresenter == null) {
                    return;
                }
                mPresenter.goOrderPage(4);
                break;
            case 104:
                FMEventUtils.getInstance(mActivity).onUMEvent("kMineEventKeyRefundUserClick");
                if (mPresenter == null) {
                    return;
                }
                mPresenter.goOrderPage(5);
                break;
            case 201:
                FMEventUtils.getInstance(mActivity).onUMEvent("kMineEventKeyCouponPackageUserClick");
                SingleCall.getInstance().setAction(() -> {
                    new CouponPackageActivity().launchActivity(mActivity);
                }).addValid(new LoginValid(mActivity))
                        .doCall();
                break;
            case 202:
                FMEventUtils.getInstance(mActivity).onUMEvent("kMineEventKeyIntegeralUserClick");
                SingleCall.getInstance().setAction(() -> {
                    MyIntegralActivity.launchActivity(mContext);
                }).addValid(new LoginValid(mActivity))
                        .doCall();
                break;
            case 301:
                FMEventUtils.getInstance(mContext).onUMEvent("kMineEventInvationFriendUserClick");
                SingleCall.getInstance().setAction(() -> {
                    InvitationActivity.launchActivity(mContext);
                }).addValid(new LoginValid(mActivity)).doCall();
                break;
            case 401:
                FMEventUtils.getInstance(mActivity).onUMEvent("kMineEventKeyCollectionUserClick");
                SingleCall.getInstance().setAction(() -> {
                    MyCollectActivity.launchActivity(mActivity);
                }).addValid(new LoginValid(mActivity))
                        .doCall();
                break;
            case 402:
                FMEventUtils.getInstance(mActivity).onUMEvent("kMineEventKeyReviewUserClick");
                SingleCall.getInstance().setAction(() -> {
                    MyReviewsActivity.launchActivity(mActivity);
                }).addValid(new LoginValid(mActivity))
                        .doCall();
                break;
            case 404:
                FMEventUtils.getInstance(mActivity).onUMEvent("kMineEventKeyMessageUserClick");
                SingleCall.getInstance().setAction(() -> {
                    TravelAddressActivity.launchActivity(mActivity);
                }).addValid(new LoginValid(mActivity))
                        .doCall();
                break;
            // Unlike the other SingleCall branches, this type logs no analytics event before the
            // launch.
            case 403:
                SingleCall.getInstance().setAction(() -> {
                    MyAddressActivity.launchActivity(mActivity);
                }).addValid(new LoginValid(mActivity))
                        .doCall();
                break;
            // These types open their screens with no LoginValid attached.
            case 502:
                FMEventUtils.getInstance(mContext).onUMEvent("kMineEventKeyChangeCurrency");
                CurrencySetActivity.launchActivity(mContext);
                break;
            case 504:
                FMEventUtils.getInstance(mActivity).onUMEvent("kMineEventKeyContactUsUserClick");
                new AdvertContactActivity().launchActivity(getActivity());
                break;
            case 505:
                FMEventUtils.getInstance(mContext).onUMEvent("kMineEventKeyAboutFMUserClick");
                new AboutFindMacauActivity().launchActivity(mActivity);
                break;
            case 501:
                FMEventUtils.getInstance(mActivity).onUMEvent("kMineEventKeySettingUserClick");
                new SettingActivity().launchActivity(getActivity());
                break;
        }
    }

    /**
     * Builds the header. Its top padding equals the status bar height, which pushes the content
     * below the status bar. getHeaderView also keeps references to the views that parseUserModel
     * and toggleUserInfo change later, and sends clicks on the login button, the home-page tip and
     * the avatar to onViewClicked.
     */
    private View getHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.header_personal_page, null);
        headerView.setPadding(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        Button loginTv = headerView.findViewById(R.id.login_regist_btn);
        // The 40dp corner radius is converted to pixels for the current density, so at density 3
        // it is 120px.
        int radius = ConvertUtils.dp2px(40);

        GradientDrawable shapeDrawablePressed = new DrawableUtil.DrawableBuilder(mContext)
                .setGradientRoundRadius(radius)
                .setColor(R.color.colorPrimary)
                .createGradientDrawable();
        GradientDrawable shapeDrawableNormal = new DrawableUtil.DrawableBuilder(mContext)
                .setGradientRoundRadius(radius)
                .setColor(R.color.colorDarkPrimaryTwo)
                .createGradientDrawable();
        // Per the builder calls, the normal state draws the colorPrimary shape and the pressed
        // state draws the colorDarkPrimaryTwo shape.
        StateListDrawable btnBg = new DrawableUtil.DrawableBuilder(mContext)
                .setStateListNormalDrawable(shapeDrawablePressed)
                .setStateListPressedDrawable(shapeDrawableNormal)
                .createStateListDrawable();
        loginTv.setBackground(btnBg);
        welcomeGroup = headerView.findViewById(R.id.welcome_group);
        avatarIv = headerView.findViewById(R.id.avatar_iv);
        nicknameTv = headerView.findViewById(R.id.nickname_tv);
        idTv = headerView.findViewById(R.id.id_tv);
        TextView myHomePageTip = headerView.findViewById(R.id.my_homepage_tip);
        // The right-hand arrow is tinted with colorPrimary and placed at the end side of the tip
        // text.
        myHomePageTip.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, DrawableUtil.tintDrawable(mContext, R.drawable.fragmentation_ic_right,
                R.color.colorPrimary), null);
        userInfoGroup = headerView.findViewById(R.id.user_info_group);
        userInfoBg = headerView.findViewById(R.id.user_info_bg);
        // Gives the user-info background press feedback using the background and gray colors.
        FMUiUtils.setOnclickFeedBack(mContext,R.color.background,R.color.gray,userInfoBg);
        loginTv.setOnClickListener(this::onViewClicked);
        myHomePageTip.setOnClickListener(this::onViewClicked);
        avatarIv.setOnClickListener(this::onViewClicked);
        return headerView;
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (isFirstVisible) {
            initSwipeRefresh();
            isFirstVisible = false;
        }
        checkUserInfo();
    }

    //检查用户信息
    private void checkUserInfo() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getUserInfo(refreshLayout);
    }

    @Override
    public void parseUserModel(UserDto userModel) {
        refreshLayout.finishRefresh();
        int couponCount = 0, totalScore = 0;
        String inviteCode = "";
        if (userModel == null) {
            toggleUserInfo(false);
        } else {
            toggleUserInfo(true);
            // A missing nickname or user code is shown as empty text rather than "null".
            nicknameTv.setText(userModel.getNickName() == null ? "" : userModel.getNickName());
            GlideUtil.loadCircleResource(mActivity, userModel.getAvatar_url(), avatarIv);
            idTv.setText(userModel.getUserCode() == null ? "" : userModel.getUserCode());
            couponCount = userModel.getUsable_coupon_count();
            totalScore = userModel.getIntegral_total_score();
            inviteCode = userModel.getInvitation_photo_url();
        }
        PersonalPageSectionAdapter mAdapter = (PersonalPageSectionAdapter) recyclerview.getAdapter();
        if (mAdapter == null) {
            return;
        }
        List<PersonalPageSectionMultiItem> data = mAdapter.getData();
        // Returns early when the list has 6 or fewer items, which leaves the header updated but
        // the counters unchanged.
        if (data == null || data.isEmpty() || data.size() <= 6) {
            return;
        }
        PersonalPageSectionMultiItem couponMultiItem = data.get(6);
        if (couponMultiItem != null) {
            PersonalPageDto personalPageDto = couponMultiItem.getPersonalPageDto();
            if (personalPageDto != null) {
                // The label and count are joined by a newline. With 3 usable coupons, the text is
                // the coupon string, a line break, then "3".
                personalPageDto.setItem_content(getString(R.string.coupon) + "\n" + couponCount);
                mAdapter.setData(6, couponMultiItem);
            }
        }
        PersonalPageSectionMultiItem totalScoreMultiItem = data.get(7);
        if (totalScoreMultiItem != null) {
            PersonalPageDto personalPageDto = totalScoreMultiItem.getPersonalPageDto();
            if (personalPageDto != null) {
                personalPageDto.setItem_content(getString(R.string.integral) + "\n" + totalScore);
                mAdapter.setData(7, totalScoreMultiItem);
            }
        }
        PersonalPageSectionMultiItem inviteCodeUrlMultiItem = data.get(9);
        if (inviteCodeUrlMultiItem != null) {
            PersonalPageDto personalPageDto = inviteCodeUrlMultiItem.getPersonalPageDto();
            if (personalPageDto != null) {
                // Unlike the two counters, this item gets the raw invitation photo URL value with
                // no label, or "" when there is no user.
                personalPageDto.setItem_content(inviteCode);
                mAdapter.setData(9, inviteCodeUrlMultiItem);
            }
        }
    }

    /**
     * Keeps the two header groups exclusive, so exactly one of welcome and user info is visible.
     */
    private void toggleUserInfo(boolean showUserInfo) {
        if (showUserInfo) {
            welcomeGroup.setVisibility(View.GONE);
            userInfoGroup.setVisibility(View.VISIBLE);
        } else {
            welcomeGroup.setVisibility(View.VISIBLE);
            userInfoGroup.setVisibility(View.GONE);
        }
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_regist_btn://登录
                new LoginActivity().launchActivity(mActivity, true);
                break;
            case R.id.avatar_iv://个人信息
                goUserInfoPage(avatarIv);
                break;
            case R.id.my_homepage_tip:
                FMEventUtils.getInstance(mActivity).onUMEvent("kMineEventKeyUserInfoUserClick");
                if (mPresenter == null) return;
                mPresenter.goMyNoveltyPage(avatarIv);
                break;
        }
    }

    /**
     * A fresh AppData reads the login user, and when none is found LoginActivity opens instead. On
     * Lollipop and later, the avatar is passed as a shared element named "avatar_image" for the
     * scene transition. Both branches pass 102 to launchActivity.
     */
    private void goUserInfoPage(ImageView sharedIv) {
        UserDto loginUser = new AppData().getLoginUser(mActivity);
        if (loginUser == null) {
            new LoginActivity().launchActivity(mActivity, true);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, new Pair<View, String>(sharedIv, "avatar_image"));
            new UpdateUserInfoActivity().launchActivity(mActivity, 102, options.toBundle());
        } else {
            new UpdateUserInfoActivity().launchActivity(mActivity, 102);
        }
    }

    /**
     * Finds the first item whose type equals type, sets its un_read to 1 when isRead is true and
     * to 0 otherwise, and refreshes only that position. The loop stops at the first match. If no
     * item matches, or there is no adapter or data, nothing changes.
     */
    public void setBadgeNumber(int type, boolean isRead) {
        RecyclerView.Adapter adapter = recyclerview.getAdapter();
        if (adapter == null) {
            return;
        }
        if (adapter instanceof PersonalPageSectionAdapter) {
            PersonalPageSectionAdapter mAdapter = (PersonalPageSectionAdapter) adapter;
            List<PersonalPageSectionMultiItem> data = mAdapter.getData();
            if (data == null || data.isEmpty()) {
                return;
            }
            int size = data.size();
            for (int i = 0; i < size; i++) {
                PersonalPageSectionMultiItem personalPageSectionMultiItem = data.get(i);
                if (personalPageSectionMultiItem != null) {
                    PersonalPageDto personalPageDto = personalPageSectionMultiItem.getPersonalPageDto();
                    if (personalPageDto != null) {
                        if (personalPageDto.getItem_type() == type) {
                            personalPageDto.setUn_read(isRead ? 1 : 0);
                            personalPageSectionMultiItem.setPersonalPageDto(personalPageDto);
                            mAdapter.setData(i, personalPageSectionMultiItem);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
