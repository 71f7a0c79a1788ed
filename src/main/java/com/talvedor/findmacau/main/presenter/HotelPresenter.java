/*
 * Backs the hotel screen. It requests banners and hotel recommendations from its own StoreService
 * and forwards successful results to the attached view. It also supplies a text watcher that shows
 * or hides a view depending on the typed text. Both requests share one RxManager, which detachView
 * clears. After detach every field is null, so the presenter must not be reused. Errors from
 * either request are ignored, and the view gets no callback for them.
 */
package com.talvedor.findmacau.main.presenter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.BannerDto;
import com.talvedor.findmacau.data.remote.dto.HotelRecommendDto;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.main.contract.HotelContract;
import com.talvedor.fmcore.helper.RxManager;

import java.util.List;

import rx.Subscription;

public class HotelPresenter implements HotelContract.Presenter {

    private Context mContext;
    private HotelContract.View mView;

    private RxManager mRxManager;
    /**
     * Created in the constructor rather than injected, so each presenter has its own StoreService.
     */
    private StoreService mStoreService;

    public HotelPresenter(Context mContext) {
        this.mContext = mContext;
        mRxManager = new RxManager();
        mStoreService = new StoreService();
    }

    @Override
    public void attchView(HotelContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        mRxManager.clear();
        mRxManager = null;
        mStoreService = null;
        mContext = null;
    }

    @Override
    public TextWatcher getTextWatcher(View v) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isTrimEmpty(s.toString())) {
                    v.setVisibility(View.GONE);
                } else {
                    v.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    @Override
    public void getBanner(int banner_types, Integer order_id) {
        // banner_types and order_id are passed straight to the service; a null order_id is passed
        // on unchanged.
        Subscription subscription = mStoreService.getBanner(banner_types, order_id)
                .subscribe(new ResponseSubscriber<List<BannerDto>>() {

                    @Override
                    protected void resonpseOnNext(List<BannerDto> bannerDtos) {
                        // The null check drops a result that arrives while no view is attached.
                        if (mView != null) {
                            mView.getBannerSuccess(bannerDtos);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                    }
                });
        mRxManager.add(subscription);
    }


    @Override
    public void getHotelRecommend() {
        Subscription subscription = mStoreService.getHotelRecommend()
                .subscribe(new ResponseSubscriber<HotelRecommendDto>() {
                    @Override
                    protected void resonpseOnNext(HotelRecommendDto recommendDto) {
                        // As with banners, a recommendation that arrives after the view has
                        // detached is discarded.
                        if (mView != null) {
                            mView.getHotelRecommendSuccess(recommendDto);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                    }
                });
        mRxManager.add(subscription);
    }
}
