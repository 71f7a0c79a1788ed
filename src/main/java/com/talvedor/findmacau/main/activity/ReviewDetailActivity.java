/*
 * Shows one review in a two-page pager: page 0 is the review detail and page 1 lists the users who
 * liked it. The screen enters from the bottom and can be dismissed by swiping. Callers start it
 * through either launchActivity overload, and initVP reads the same extras to build both pages.
 * The close button and the back key follow one rule: on page 1 they return to page 0, and only
 * page 0 closes the screen. setTitleTv keeps one title per page so the title bar changes along
 * with the page.
 */
package com.talvedor.findmacau.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.BaseFramentPagerAdapter;
import com.talvedor.findmacau.data.remote.dto.ReviewListDto;
import com.talvedor.findmacau.main.fragment.LikeUsersFragment;
import com.talvedor.findmacau.main.fragment.ReviewDetailFragment;
import com.talvedor.findmacau.widget.MyViewPager;
import com.talvedor.findmacau.widget.SwipeFinishLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReviewDetailActivity extends BaseActivity {


    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.detail_vp)
    MyViewPager detailVp;

    /**
     * Swipe-to-dismiss wrapper that the activity is attached to in onCreate; finish asks it how to
     * exit.
     */
    private SwipeFinishLayout layout;
    /**
     * Last titles given for page 0 and page 1, shown when that page is selected.
     */
    private String title1;
    private String title2;


    /**
     * Opens the screen by ids only. Page 0 later gets this whole bundle, and page 1 gets review_id
     * and source_type. The new screen enters with the bottom-in animation and the caller has no
     * exit animation.
     */
    public static void launchActivity(Activity activity, int userMsgId, int reviewId, int source_id, int source_type, int selectPosition) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("user_message_id", userMsgId);
        bundle.putInt("review_id", reviewId);
        bundle.putInt("source_id", source_id);
        bundle.putInt("source_type", source_type);
        bundle.putInt("position", selectPosition);

        intent.putExtras(bundle);
        intent.setClass(activity, ReviewDetailActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_bottom_in, 0);

    }

    /**
     * Opens the screen with a review that is already loaded, plus share data. initVP then takes
     * the review id from the parcelable bean, because this overload sets no review_id extra.
     */
    public static void launchActivity(Activity activity, ReviewListDto.ReviewBean model, HashMap<String, Object> shareModel, int source_id, int source_type, int selectPosition) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("reviewBean", model);
        bundle.putSerializable("share_data", shareModel);
        bundle.putInt("source_id", source_id);
        bundle.putInt("source_type", source_type);
        bundle.putInt("position", selectPosition);

        intent.putExtras(bundle);
        intent.setClass(activity, ReviewDetailActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_bottom_in, 0);
    }

    @OnClick(R.id.close_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                // On the likes page the button acts as back; only on the detail page does it close
                // the screen.
                if (detailVp.getCurrentItem() == 0) {
                    finish();
                } else {
                    detailVp.setCurrentItem(0, true);
                }
                break;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The swipe layout is inflated and attached before super.onCreate, so layout is already
        // set when any code in super.onCreate runs.
        layout = (SwipeFinishLayout) LayoutInflater.from(this)
                .inflate(R.layout.swipefinish_layout, null);
        layout.attachToActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_review_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        isSupportRightExit(true);
        initVP();

    }

    private void initVP() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        ReviewListDto.ReviewBean reviewBean = intent.getParcelableExtra("reviewBean");

        // Ids fall back to -1 when the extra is missing; source_type is read the same way in both
        // branches.
        int review_Id, tag;
        if (reviewBean != null) {
            review_Id = reviewBean.getReview_id();
            tag = intent.getIntExtra("source_type", -1);
        } else {
            review_Id = intent.getIntExtra("review_id", -1);
            tag = intent.getIntExtra("source_type", -1);
        }

        // Page 0 gets the full extras bundle, whichever launch overload was used.
        ReviewDetailFragment reviewDetailFragment = ReviewDetailFragment.newInstance(bundle);
        LikeUsersFragment likeUsersFragment = LikeUsersFragment.newInstance(review_Id, tag);
        List<BaseFragment> list = new ArrayList<>();
        list.add(reviewDetailFragment);

        list.add(likeUsersFragment);

        BaseFramentPagerAdapter pagerAdapter = new BaseFramentPagerAdapter(getSupportFragmentManager(), list);

        detailVp.setAdapter(pagerAdapter);

        // The pager opens on page 0, so it starts in the same state that onPageSelected sets for
        // page 0.
        detailVp.setSlide(false);

        detailVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float posOffset, int posOffsetPix) {
            }

            @Override
            public void onPageSelected(int pos) {
                // Page 0 allows swipe exits to the right and down, and shows the close icon and
                // title1. Page 1 allows only the down swipe, and shows the back icon and title2. A
                // null or blank title is shown as empty text.
                if (pos == 0) {
                    isSupportRightExit(true);
                    detailVp.setSlide(false);
                    closeIv.setImageResource(R.drawable.blue_close);
                    titleTv.setText(StringUtils.isTrimEmpty(title1) ? "" : title1);
                } else {
                    isSupportRightExit(false);
                    detailVp.setSlide(true);
                    closeIv.setImageResource(R.drawable.blue_back);
                    titleTv.setText(StringUtils.isTrimEmpty(title2) ? "" : title2);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * true sets FLAG_SWIPE_RIGHT | FLAG_SWIPE_DOWN, and false sets FLAG_SWIPE_DOWN alone. Nothing
     * happens while layout is null.
     */
    private void isSupportRightExit(boolean isSwipeOut) {
        if (layout != null) {
            // swipe direction flags of SwipeFinishLayout
            if (isSwipeOut) {
                layout.setFlags(SwipeFinishLayout.FLAG_SWIPE_RIGHT | SwipeFinishLayout.FLAG_SWIPE_DOWN);
            } else {
                layout.setFlags(SwipeFinishLayout.FLAG_SWIPE_DOWN);
            }
        }
    }


    /**
     * Stores the title for page 0 or 1 and shows it at once only if that page is current. For
     * example, a title for page 1 that arrives while page 0 is showing waits until page 1 is
     * selected.
     */
    public void setTitleTv(String title, int position) {


        if (position == detailVp.getCurrentItem()) {
            titleTv.setText(title);
        }

        if (position == 0) {
            title1 = title;
        } else if (position == 1) {
            title2 = title;
        }
    }

    public void switchViewPage(@IntRange(from = 0, to = 1) int position) {
        detailVp.setCurrentItem(position, true);
    }


    public void updateRecyclerViews(boolean isRcvTouch, RecyclerView rcvTouch) {
        if (layout != null) {
            layout.updateRecyclerViews(isRcvTouch, rcvTouch);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // On page 1 back goes to page 0 and skips super, so that key press does not close the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (detailVp.getCurrentItem() != 0) {
                detailVp.setCurrentItem(0, true);
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // Uses a slide-out to the bottom as the exit animation.
        overridePendingTransition(0, R.anim.anim_bottom_out);
    }

    @Override
    public void finish() {
        // When the layout does not report that the activity should finish, the exit is handed to
        // the layout's bottom-out routine instead of finishing directly.
        if (layout.attachedActivityShouldFinish()) {
            super.finish();
        } else {
            layout.finishActivityBottomOut();
        }
    }

}
