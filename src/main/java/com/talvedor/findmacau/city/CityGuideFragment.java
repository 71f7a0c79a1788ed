/*
 * Shows the city guide screen: init requests the guide sections from StoreService and, when a
 * non-empty list arrives, puts a vertical list with a CityGuideAdapter on recycler_view. A null or
 * empty result or an error leaves the list without an adapter and shows no message.
 */
package com.talvedor.findmacau.city;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.CityGuideDto;
import com.talvedor.findmacau.data.remote.service.StoreService;

import java.util.List;

/**
 * 描述	    城市指南
 */
public class CityGuideFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    public static CityGuideFragment newInstance() {
        CityGuideFragment fragment = new CityGuideFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_guide;
    }

    @Override
    protected void init() {
        getCityGuide();
    }

    private void getCityGuide() {

        mRxManager.add(new StoreService().getCityGuide()
                .subscribe(new ResponseSubscriber<List<CityGuideDto>>() {
                    @Override
                    protected void resonpseOnNext(List<CityGuideDto> cityGuideDtos) {
                        // Only a non-empty list reaches setData, so the screen stays blank
                        // otherwise.
                        if (cityGuideDtos != null && cityGuideDtos.size() > 0){

                            setData(cityGuideDtos);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {

                    }
                }));

    }

    /**
     * The layout manager and adapter are set only once data exists; each call builds a fresh
     * adapter for the given list.
     */
    private void setData(List<CityGuideDto> cityGuideDtos) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        CityGuideAdapter cityGuideAdapter = new CityGuideAdapter(cityGuideDtos);
        cityGuideAdapter.bindToRecyclerView(recyclerView);
    }
}
