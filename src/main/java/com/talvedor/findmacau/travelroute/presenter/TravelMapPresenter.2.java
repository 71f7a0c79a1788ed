package com.talvedor.findmacau.travelroute.presenter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.MultipleItem;
import com.talvedor.findmacau.data.remote.dto.TravelRouteDto;
import com.talvedor.findmacau.travelroute.adapter.TravelMapAdapter;
import com.talvedor.findmacau.travelroute.adapter.TravelMapMultipleItem;
import com.talvedor.findmacau.travelroute.contract.TravelMapContract;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.fmcore.LanguageConfig;

import java.util.ArrayList;
import java.util.List;

public class TravelMapPresenter implements TravelMapContract.Presenter{
    private TravelMapContract.View mView;
    private Activity mActivity;
    private final LanguageConfig languageConfig;

    // Fills in the three side route entries for the current language, then binds the adapter,
    // its span lookup and its click handling to the recycler view.
    @Override
    public void setSideRouteWayData(RecyclerView rvListData, int navigationStatusBarHeight) {
        List<MultipleItem> list = new ArrayList<>();

        TravelRouteDto dto1 = new TravelRouteDto();
        List<String> labels1 = new ArrayList<>();
        // An unmatched language leaves title, subtitles and description unset, and labels1 stays
        // empty; the URLs and image below are still set, so the entry is added either way.
        switch (languageConfig.getBaseUserLanguage()){
            case "cn":
                dto1.setTitle("澳门历史城区一日游·游览路线一");
                dto1.setSubtitle_one("10个景点");
                dto1.setSubtitle_two("4家餐厅");
                dto1.setSubtitle_three("约11小时");
                dto1.setDescription("10个景点|4家餐厅|约11小时");

                labels1.add("地标打卡");
                labels1.add("澳葡风味");
                labels1.add("休闲购物");
                break;
            case "taiwan":
                dto1.setTitle("澳門歷史城區一日遊·遊覽路線一");
                dto1.setSubtitle_one("10個景點");
                dto1.setSubtitle_two("4家餐廳");
                dto1.setSubtitle_three("約11小時");
                dto1.setDescription("10個景點|4家餐廳|約11小時");

                labels1.add("地標打卡");
                labels1.add("澳葡風味");
                labels1.add("休閒購物");
                break;
            case "follow_system":
                // "follow_system" picks traditional or simplified text from the device locale; any
                // other locale gets the simplified set.
                if (FMAppInfoUtils.localLanguageIsTraditional()){
                    dto1.setTitle("澳門歷史城區一日遊·遊覽路線一");
                    dto1.setSubtitle_one("10個景點");
                    dto1.setSubtitle_two("4家餐廳");
                    dto1.setSubtitle_three("約11小時");
                    dto1.setDescription("10個景點|4家餐廳|約11小時");

                    labels1.add("地標打卡");
                    labels1.add("澳葡風味");
                    labels1.add("休閒購物");
                } else {
                    dto1.setTitle("澳门历史城区一日游·游览路线一");
                    dto1.setSubtitle_one("10个景点");
                    dto1.setSubtitle_two("4家餐厅");
                    dto1.setSubtitle_three("约11小时");
                    dto1.setDescription("10个景点|4家餐厅|约11小时");

                    labels1.add("地标打卡");
                    labels1.add("澳葡风味");
                    labels1.add("休闲购物");
                }
                break;
        }
        // The URLs and image do not depend on language, so every branch shares them.
        dto1.setH5_url("https://files.routeguide.example/app/guide_h5/Route/Route01.html");
        dto1.setShare_url("https://files.routeguide.example/app/guide_h5/Route/Route01_share.html");

        dto1.setResource_id(R.drawable.route1_1);
        dto1.setLabels(labels1);
        // All three entries use the same item type 10001 and span 1; with the one-column grid
        // below, span 1 fills a full row.
        list.add(new TravelMapMultipleItem(10001, 1, dto1));

        TravelRouteDto dto2 = new TravelRouteDto();
        // An unknown language keeps the previous route's label list
        List<String> labels2 = labels1;
        switch (languageConfig.getBaseUserLanguage()){
            case "cn":
                dto2.setTitle("澳氹精华一日游·游览路线二");
                dto2.setSubtitle_one("9个景点");
                dto2.setSubtitle_two("5家餐厅");
                dto2.setSubtitle_three("约12小时");
                dto2.setDescription("9个景点|5家餐厅|约12小时");

                labels2 = new ArrayList<>();
                labels2.add("历史遗迹");
                labels2.add("赌场观光");
                labels2.add("地道美食");
                break;
            case "taiwan":
                dto2.setTitle("澳氹精華一日遊·遊覽路線二");
                dto2.setSubtitle_one("9個景點");
                dto2.setSubtitle_two("5家餐廳");
                dto2.setSubtitle_three("約12小時");
                dto2.setDescription("9個景點|5家餐廳|約12小時");

                labels2 = new ArrayList<>();
                labels2.add("歷史遺跡");
                labels2.add("賭場觀光");
                labels2.add("地道美食");
                break;
            case "follow_system":
                if (FMAppInfoUtils.localLanguageIsTraditional()){
                    dto2.setTitle("澳氹精華一日遊·遊覽路線二");
                    dto2.setSubtitle_one("9個景點");
                    dto2.setSubtitle_two("5家餐廳");
                    dto2.setSubtitle_three("約12小時");
                    dto2.setDescription("9個景點|5家餐廳|約12小時");

                    labels2 = new ArrayList<>();
                    labels2.add("歷史遺跡");
                    labels2.add("賭場觀光");
                    labels2.add("地道美食");
                } else {
                    dto2.setTitle("澳氹精华一日游·游览路线二");
                    dto2.setSubtitle_one("9个景点");
                    dto2.setSubtitle_two("5家餐厅");
                    dto2.setSubtitle_three("约12小时");
                    dto2.setDescription("9个景点|5家餐厅|约12小时");

                    labels2 = new ArrayList<>();
                    labels2.add("历史遗迹");
                    labels2.add("赌场观光");
                    labels2.add("地道美食");
                }
                break;
        }
        dto2.setH5_url("https://files.routeguide.example/app/guide_h5/Route/Route02.html");
        dto2.setShare_url("https://files.routeguide.example/app/guide_h5/Route/Route02_share.html");
        dto2.setResource_id(R.drawable.route2_1);

        dto2.setLabels(labels2);
        list.add(new TravelMapMultipleItem(10001, 1, dto2));

        TravelRouteDto dto3 = new TravelRouteDto();
        // For an unmatched language this aliases labels2, which is itself labels1, so all three
        // routes then share one empty list instance.
        List<String> labels3 = labels2;
        switch (languageConfig.getBaseUserLanguage()){
            case "cn":
                dto3.setTitle("路氹经典一日游·游览路线三");
                dto3.setSubtitle_one("7个景点");
                dto3.setSubtitle_two("4家餐厅");
                dto3.setSubtitle_three("约9小时");
                dto3.setDescription("7个景点|4家餐厅|约9小时");

                labels3 = new ArrayList<>();
                labels3.add("建筑人文");
                labels3.add("赌城观光");
                labels3.add("文艺清新");
                break;
            case "taiwan":
                dto3.setTitle("路氹經典一日遊·遊覽路線三");
                dto3.setSubtitle_one("7個景點");
                dto3.setSubtitle_two("4家餐廳");
                dto3.setSubtitle_three("約9小時");
                dto3.setDescription("7個景點|4家餐廳|約9小時");

                labels3 = new ArrayList<>();
                labels3.add("建築人文");
                labels3.add("賭城觀光");
                labels3.add("文藝清新");
                break;
            case "follow_system":
                if (FMAppInfoUtils.localLanguageIsTraditional()){
                    dto3.setTitle("路氹經典一日遊·遊覽路線三");
                    dto3.setSubtitle_one("7個景點");
                    dto3.setSubtitle_two("4家餐廳");
                    dto3.setSubtitle_three("約9小時");
                    dto3.setDescription("7個景點|4家餐廳|約9小時");

                    labels3 = new ArrayList<>();
                    labels3.add("建築人文");
                    labels3.add("賭城觀光");
                    labels3.add("文藝清新");
                } else {
                    dto3.setTitle("路氹经典一日游·游览路线三");
                    dto3.setSubtitle_one("7个景点");
                    dto3.setSubtitle_two("4家餐厅");
                    dto3.setSubtitle_three("约9小时");
                    dto3.setDescription("7个景点|4家餐厅|约9小时");

                    labels3 = new ArrayList<>();
                    labels3.add("建筑人文");
                    labels3.add("赌城观光");
                    labels3.add("文艺清新");
                }
                break;
        }
        dto3.setH5_url("https://files.routeguide.example/app/guide_h5/Route/Route03.html");
        dto3.setShare_url("https://files.routeguide.example/app/guide_h5/Route/Route03_share.html");
        dto3.setResource_id(R.drawable.route3_1);

        dto3.setLabels(labels3);
        list.add(new TravelMapMultipleItem(10001, 1, dto3));

        // A span count of 1 makes the grid a single column; larger item spans would exceed it.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 1);
        TravelMapAdapter adapter = new TravelMapAdapter(list, mActivity);
        // Spans are read from the adapter's live data at layout time, so each item's getSpanSize()
        // decides its width even if the list changes later.
        adapter.setSpanSizeLookup((gridLayoutManager, position) -> {
            MultipleItem multipleItem = adapter.getData().get(position);
            return multipleItem.getSpanSize();
        });
        rvListData.setLayoutManager(layoutManager);
        adapter.bindToRecyclerView(rvListData);
        rvListData.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The adapter's highlight is updated before the view is told, so both show the same
            // route.
            adapter.setClickStatus(true, position);
            mView.sideRouteWaySelected(position);
            // Only positions 0 to 2 send an event, one per route, in list order; if more routes
            // are added, their clicks select and highlight but send nothing until a case is added.
            switch (position){
                case 0:
                    FMEventUtils.getInstance(mActivity).onUMEvent("kRouteMapEventKeyRouteOne");
                    break;
                case 1:
                    FMEventUtils.getInstance(mActivity).onUMEvent("kRouteMapEventKeyRouteTwo");
                    break;
                case 2:
                    FMEventUtils.getInstance(mActivity).onUMEvent("kRouteMapEventKeyRouteThree");
                    break;
            }
        });
        // The first route starts selected, matching what a click on position 0 does, but without
        // sending the click event.
        adapter.setClickStatus(true, 0);
        // The list is scrolled back to the top so the preselected first entry is visible.
        rvListData.scrollToPosition(0);
        // The view is told of the default selection directly, since no click happens on first
        // display.
        mView.sideRouteWaySelected(0);
    }
}
