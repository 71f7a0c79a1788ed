/*
 * Shows either a list of adverts (type 0) or a paged, filterable list of shops in one category
 * (types 1 to 5), chosen by the "type" intent extra. init reads the type and sets up the header,
 * then asks for location permission. Once a location fix arrives, or the permission is refused,
 * the first shop page is requested, with lat and lon when known, and the first non-empty response
 * also fills the three dropdown filters. Search, filter changes, pull-to-refresh and the retry
 * layout restart from page 1 and replace the rows, while scrolling to the end advances page and
 * appends. The fields page, total_page, keywords, region_id, shop_sub_category_id, distance and
 * list carry the query and results between these asynchronous callbacks.
 */
package com.talvedor.findmacau.find;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.dto.AdvertDto;
import com.talvedor.findmacau.data.remote.dto.AdvertListDto;
import com.talvedor.findmacau.data.remote.dto.ShopDetailDto;
import com.talvedor.findmacau.data.remote.dto.ShopListDto;
import com.talvedor.findmacau.data.remote.service.AdvertService;
import com.talvedor.findmacau.data.remote.service.FindService;
import com.talvedor.findmacau.find.adapter.FindItemAdapter;
import com.talvedor.findmacau.find.adapter.FindItemMultipleItem;
import com.talvedor.findmacau.map.activity.PoiAroundSearchActivity;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.widget.CustomLoadMoreView;
import com.talvedor.findmacau.widget.SearchEditText;
import com.talvedor.findmacau.widget.dropdownmenu.DropdownListItem;
import com.talvedor.findmacau.widget.dropdownmenu.DropdownMenu;
import com.talvedor.findmacau.widget.x5webview.X5WebViewActivity;
import com.talvedor.fmcore.image.GlideUtil;
import com.talvedor.fmcore.net.ResponseSubscriber;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * Acts as its own pull-to-refresh listener and as the adapter's like-toggle listener, so both
 * callbacks below run on this instance and share its paging and query fields.
 */
public class FindMacauActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, FindItemAdapter.OnCheckStateChangeListener {
    @BindView(R.id.findmacau_title)
    TextView findmacau_title;
    @BindView(R.id.findmacau_rlv)
    RecyclerView findmacau_rlv;
    @BindView(R.id.findmacau_confirm)
    ImageView findmacau_confirm;
    @BindView(R.id.findmacau_ll_spinner)
    LinearLayout findmacau_ll_spinner;
    @BindView(R.id.query)
    SearchEditText searchEditText;
    @BindView(R.id.dropdown_menu1)
    com.talvedor.findmacau.widget.dropdownmenu.DropdownMenu dropdown_menu1;
    @BindView(R.id.dropdown_menu2)
    DropdownMenu dropdown_menu2;
    @BindView(R.id.dropdown_menu3)
    DropdownMenu dropdown_menu3;
    @BindView(R.id.findmacau_swipeLayout)
    SwipeRefreshLayout findmacau_swipeLayout;
    @BindView(R.id.no_net_iv)
    ImageView no_net_iv;
    @BindView(R.id.no_net_layout)
    RelativeLayout no_net_layout;
    @BindView(R.id.no_net_status_tv)
    TextView no_net_status_tv;
    @BindView(R.id.no_net_content_tv)
    TextView no_net_content_tv;
    @BindView(R.id.query_ll)
    LinearLayout query_ll;
    /**
     * Grid span count. getType sets it (2 only for type 2) and initRecyclerview reads it once when
     * building the GridLayoutManager, so changing it after init has no effect on the layout.
     */
    private int columns = 1;

    /**
     * Request code passed to startActivityForResult by launchActivityForResult.
     */
    public final static int REQUEST_CODE_FINDMACAU = 106;

    private FindItemAdapter findItemAdapter;
    /**
     * Rows shown by the adapter. getType creates it and initRecyclerview hands it to the adapter;
     * the load callbacks then append to it, and the click, span and result handlers read it by
     * position.
     */
    private List<FindItemMultipleItem> list;

    @Inject
    AdvertService advertService;
    @Inject
    FindService findService;
    @Inject
    AppConfig appConfig;

    //数据ID
    List<String> spinner1DataIds = new ArrayList<>();
    /**
     * Server ids for the distance, sub-category and region filters. setSpinnerDatas fills them in
     * the same order as the menu labels; a menu position p above 0 maps to index p - 1 because
     * position 0 is the title entry meaning no filter.
     */
    List<String> spinner2DataIds = new ArrayList<>();
    List<String> spinner3DataIds = new ArrayList<>();

    //分页数据
    private int page = 1;
    /**
     * Page size sent as per_page and used to turn the server's count into total_page.
     */
    private int per_page = 10;
    /**
     * Screen mode from the "type" extra: 0 shows adverts, 1 to 5 show shops of one category. It
     * picks the title, layout, request and item kind everywhere below.
     */
    private int type;
    /**
     * keywords, shop_sub_category_id, region_id and distance hold the current query; null means
     * the parameter is left out of the request.
     */
    private String keywords = null;
    private String shop_sub_category_id = null;
    private String region_id = null;//地区
    private String distance = null;//距离
    /**
     * Last location whose error code was 0; while it is null, lat and lon are not sent.
     */
    private AMapLocation aMapLocation;
    /**
     * Stays null unless location permission was granted; the distance menu uses it to take a fresh
     * fix before reloading.
     */
    private AMapLocationClient mlocationClient;

    /**
     * Page count from the last non-empty response, rounded up. Callers reset it to 10 together
     * with page 1 before a fresh load, so the guard in getShopList lets the first request through.
     */
    private int total_page = 10;

    /**
     * Puts type under the "type" key that getType reads; a missing extra is read as 0.
     */
    public static void launchActivityForResult(Activity activity,int type) {
        Intent i = new Intent();
        i.putExtra("type",type);
        i.setClass(activity, FindMacauActivity.class);
        activity.startActivityForResult(i,REQUEST_CODE_FINDMACAU);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_findmacau;
    }

    /**
     * getType must run before initRecyclerview, because it creates list and sets columns, both of
     * which the adapter and the grid take. Shop types wait for the permission result so that the
     * first request can carry a location.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        getActivityComponent().inject(this);
        initSearchEdittext();
        getType();
        // Adverts need no location, so type 0 loads before the permission request.
        if (type == 0) {
            getLastFind();
        }
        checkPermission();
        initSwipeRefresh();
        initRecyclerview();
    }

    @OnClick({R.id.findmacau_back, R.id.findmacau_confirm, R.id.no_net_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.findmacau_back:
                this.finish();
                break;
            case R.id.findmacau_confirm://地图
                // Only the shop types whose map button getType makes visible open the map, passing
                // every row's shop and the category id from changeType.
                if (type == 1||type == 2||type == 3||type == 4) {
                    ArrayList<ShopDetailDto> data = new ArrayList<>();
                    for (FindItemMultipleItem item : list) {
                        ShopDetailDto shopsBean = item.getShopsBean();
                        data.add(shopsBean);
                    }
                    PoiAroundSearchActivity.launchActivity(this, data, changeType(type));
                }
                break;
            case R.id.no_net_layout:
                findmacau_swipeLayout.setRefreshing(true);
                onRefresh();
                break;
        }
    }

    /**
     * Maps a screen type to the same shop category id that getShopList sends: 1 to 1, 2 to 5, 3 to
     * 3 and 4 to 6; any other value keeps 1.
     */
    private int changeType(int type) {
        int num = 1;
        switch (type){
            case 1:num = 1;
                break;
            case 2:num = 5;
                break;
            case 3:num = 3;
                break;
            case 4:num = 6;
                break;
        }
        return num;
    }

    /**
     * RxPermissions emits one Boolean for both location permissions together, true only when both
     * are granted. A grant leads to a location fix, and the load then runs from its listener; a
     * refusal loads at once without lat and lon. Type 0 never loads shops from here.
     */
    private void checkPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            getLatlon();
                        } else {
                            if (type != 0) {
                                getShopList(true, type, page, keywords, region_id, shop_sub_category_id, distance);
                            }
                        }
                    }
                });
    }

    private void getLatlon() {
        mlocationClient = new AMapLocationClient(this);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        // Battery_Saving mode; the listener stops updates on its first callback, so each
        // startLocation yields one fix.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Stopping first makes this a one-shot fix, which lets the distance menu call
                // startLocation again to refresh the position before each reload.
                mlocationClient.stopLocation();
                if (location != null) {
                    // A failed fix keeps the previous aMapLocation, and the list still loads below
                    // with the old position or with none.
                    if (location.getErrorCode() == 0) {
                        aMapLocation = location;
                    }
                }
                // The query fields are read at callback time, so a distance chosen just before
                // startLocation is included.
                if (type != 0) {
                    getShopList(true, type, page, keywords, region_id, shop_sub_category_id, distance);
                }
            }
        });
        mlocationClient.startLocation();
    }

    private void initSearchEdittext() {
        // 点击搜索时按关键字重新加载
        searchEditText.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                KeyboardUtils.hideSoftInput(searchEditText);
                // Blank or whitespace-only input clears the keyword filter rather than searching
                // for spaces.
                String content = searchEditText.getText().toString().trim();
                if (!StringUtils.isTrimEmpty(content)) {
                    keywords = content;
                } else {
                    keywords = null;
                }
                // A new search starts over from page 1 and replaces the rows. total_page is reset
                // so that the guard in getShopList does not stop the request.
                total_page = 10;
                page = 1;
                getShopList(true, type, page, keywords, region_id, shop_sub_category_id, distance);
            }
        });

    }

    /**
     * Builds the three filter menus from label lists, each with a title entry in front that means
     * no filter, and wires their selections to reload from page 1. Called from setSpinnerDatas.
     * The titles stay null for types outside 1 to 4.
     */
    private void initSpinner(List<String> spinner1Datas, List<String> spinner2Datas, List<String> spinner3Datas) {

        final List<DropdownListItem> listItems1 = new ArrayList<>();
        final List<DropdownListItem> listItems2 = new ArrayList<>();
        final List<DropdownListItem> listItems3 = new ArrayList<>();

        String title1 = null;
        String title2 = null;
        String title3 = null;

        switch (type) {
            case 1:
                title1 = "附近美食";
                title2 =  "所有美食类型";
                title3 =  "所有地区";
                break;
            case 2:
                title1 = "附近景点";
                title2 =  "所有景点类型";
                title3 =  "所有地区";
                break;
            case 3:
                title1 = "附近酒店";
                title2 =  "所有星级";
                title3 =  "所有地区";
                break;
            case 4:
                title1 = "附近娱乐";
                title2 =  "所有娱乐类型";
                title3 =  "所有地区";
                break;
        }

        // The title entry is added only when there is at least one option, so an empty label list
        // gives a menu with no entries. Distance labels get a unit suffix.
        for (int i = 0; i < spinner1Datas.size(); i++) {
            DropdownListItem listItem = new DropdownListItem();
            listItem.setText(spinner1Datas.get(i) + " 米");
            if (i == 0) {
                DropdownListItem title = new DropdownListItem();
                title.setText(title1);
                listItems1.add(title);
            }
            listItems1.add(listItem);
        }

        for (int i = 0; i < spinner2Datas.size(); i++) {
            DropdownListItem listItem = new DropdownListItem();
            listItem.setText(spinner2Datas.get(i));
            if (i == 0) {
                DropdownListItem title = new DropdownListItem();
                title.setText(title2);
                listItems2.add(title);
            }
            listItems2.add(listItem);
        }

        for (int i = 0; i < spinner3Datas.size(); i++) {
            DropdownListItem listItem = new DropdownListItem();
            listItem.setText(spinner3Datas.get(i));
            if (i == 0) {
                DropdownListItem title = new DropdownListItem();
                title.setText(title3);
                listItems3.add(title);
            }
            listItems3.add(listItem);
        }

        dropdown_menu1.add(title1,listItems1);
        dropdown_menu2.add(title2,listItems2);
        dropdown_menu3.add(title3,listItems3);

        dropdown_menu1.setOnselectedListener(new DropdownMenu.OnselectedListener() {
            @Override
            public void onSelected(int postion) {
                total_page = 10;
                page = 1;
                // With ids ["3", "4"], position 0 clears the distance filter and position 2 sets
                // distance to "4".
                if (postion == 0) {
                    distance = null;
                } else {
                    distance = spinner1DataIds.get(postion - 1);
                }
                // When location is available, the reload goes through a new fix and the
                // getShopList call in the listener; otherwise it loads directly.
                if (mlocationClient != null) {
                    mlocationClient.startLocation();
                } else {
                    getShopList(true, type, page, keywords, region_id, shop_sub_category_id, distance);
                }
            }
        });

        dropdown_menu2.setOnselectedListener(new DropdownMenu.OnselectedListener() {
            @Override
            public void onSelected(int postion) {
                total_page = 10;
                page = 1;
                // Same position-to-id offset as the distance menu. Sub-category and region changes
                // reload straight away without a new fix.
                if (postion == 0) {
                    shop_sub_category_id = null;
                } else {
                    shop_sub_category_id = spinner2DataIds.get(postion - 1);
                }
                getShopList(true, type, page, keywords, region_id, shop_sub_category_id, distance);
            }
        });
        dropdown_menu3.setOnselectedListener(new DropdownMenu.OnselectedListener() {
            @Override
            public void onSelected(int postion) {
                total_page = 10;
                page = 1;
                if (postion == 0) {
                    region_id = null;
                } else {
                    region_id = spinner3DataIds.get(postion - 1);
                }
                getShopList(true, type, page, keywords, region_id, shop_sub_category_id, distance);
            }
        });
    }

    /**
     * The adapter and the grid share list. The span lookup reads each row's own span size, so a
     * row can take part or all of a grid that is columns wide.
     */
    private void initRecyclerview() {
        findItemAdapter = new FindItemAdapter(this, list, this);
        GridLayoutManager manager = new GridLayoutManager(this, columns);
        findmacau_rlv.setLayoutManager(manager);
        findItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return list.get(position).getSpanSize();
            }
        });
        findItemAdapter.setLoadMoreView(new CustomLoadMoreView());

        // Load-more is enabled for every type; for type 0 the listener below ends it at once.
        findItemAdapter.setEnableLoadMore(true);
        findItemAdapter.setAutoLoadMoreSize(per_page);
        findmacau_rlv.setAdapter(findItemAdapter);

        findItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //最新发现没有详情页
                if (type != 0) {
                    // Types 1 to 4 open the detail screen with the row position, which comes back
                    // in onActivityResult to update that row's like state. Rows without a shop are
                    // ignored.
                    if (type != 5) {
                        if (list.get(position).getShopsBean() != null) {
                            FindDetailsActivity.launchActivityForResult(FindMacauActivity.this, list.get(position).getShopsBean(), position);
                        }
                    } else if (type == 5) {
                        // Shopping rows open their url in the web view only when it is non-blank,
                        // and the click event is logged first.
                        if (list.get(position).getShopsBean() != null&&!StringUtils.isTrimEmpty(list.get(position).getShopsBean().getUrl())) {
                            //购物跳转URL
                            FMEventUtils.onEvent(FindMacauActivity.this,list.get(position).getShopsBean(),"shopping_user_click");
                            X5WebViewActivity.launchActivity(FindMacauActivity.this, list.get(position).getShopsBean().getUrl(), list.get(position).getShopsBean().getShop_name());
                        }
                    }
                }
            }
        });

        findItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (type != 0) {
                    // Example: a count of 25 gives total_page 3. After pages 1 to 3 are loaded,
                    // page is 3, so the footer is marked ended instead of requesting page 4.
                    if (page >= total_page) {
                        LogUtils.i("加载完成1\t" + findItemAdapter.getData().size() + "\t" + (page * per_page));
                        findItemAdapter.loadMoreEnd(false);
                    } else {
                        // page is advanced before the request and is rolled back if the
                        // request fails.
                        page += 1;
                        getShopList(false, type, page, keywords, region_id, shop_sub_category_id, distance);
                    }
                } else {
                    // Adverts arrive in one response, so there is never a next page.
                    LogUtils.i("加载完成2\t" + findItemAdapter.getData().size() + "\t" + (page * per_page));
                    findItemAdapter.loadMoreEnd(false);
                }
            }
        }, findmacau_rlv);
    }

    private void initSwipeRefresh() {
        findmacau_swipeLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        findmacau_swipeLayout.setOnRefreshListener(this);
    }

    //获得其他页面传过来type判断要怎么展现
    public void getType() {
        // Creates a fresh list on each call, then sets the title, search hint and the visibility
        // of search, filters and map button for the type. An unknown type changes no views and
        // keeps one column.
        list = new ArrayList<>();
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 0:
                findmacau_title.setText("最新发现");
                query_ll.setVisibility(View.GONE);
                findmacau_ll_spinner.setVisibility(View.GONE);
                columns = 1;
                break;
            case 1:
                findmacau_confirm.setVisibility(View.VISIBLE);
                findmacau_title.setText("美食");
                searchEditText.setHint("地区、餐厅名称");
                query_ll.setVisibility(View.VISIBLE);
                findmacau_ll_spinner.setVisibility(View.VISIBLE);
                columns = 1;
                break;
            case 2:
                findmacau_confirm.setVisibility(View.VISIBLE);
                findmacau_title.setText("旅游热点");
                searchEditText.setHint("地区、景点名称");
                query_ll.setVisibility(View.VISIBLE);
                findmacau_ll_spinner.setVisibility(View.VISIBLE);
                // Tourist spots are the only type laid out in two columns.
                columns = 2;
                break;
            case 3:
                findmacau_confirm.setVisibility(View.VISIBLE);
                findmacau_title.setText("酒店");
                searchEditText.setHint("酒店名称");
                query_ll.setVisibility(View.VISIBLE);
                findmacau_ll_spinner.setVisibility(View.VISIBLE);
                columns = 1;
                break;
            case 4:
                findmacau_confirm.setVisibility(View.VISIBLE);
                findmacau_title.setText("娱乐");
                searchEditText.setHint("娱乐关键字");
                query_ll.setVisibility(View.VISIBLE);
                findmacau_ll_spinner.setVisibility(View.VISIBLE);
                columns = 1;
                break;
            case 5:
                findmacau_title.setText("消费购物");
                searchEditText.setHint("消费购物关键字");
                // Shopping hides search and filters, so its keywords and filter fields stay null
                // and only paging applies.
                query_ll.setVisibility(View.GONE);
                findmacau_ll_spinner.setVisibility(View.GONE);
                columns = 1;
                break;
        }
    }

    /**
     * Acts only while the spinner is showing: a pull sets it, and the retry layout sets it before
     * calling this. Type 0 reloads adverts; shop types restart from page 1 and keep the current
     * keywords and filters.
     */
    @Override
    public void onRefresh() {
        if (findmacau_swipeLayout.isRefreshing()) {
            if (type == 0) {
                getLastFind();
            } else {
                total_page = 10;
                page = 1;
                getShopList(true, type, page, keywords, region_id, shop_sub_category_id, distance);
            }
        }
    }

    /**
     * The adapter calls this when a row's like check changes; the count on screen changes only
     * after the server call succeeds.
     */
    @Override
    public void onCheckedChanged(int position, int shop_id, boolean isChecked) {
        saveShopLike(position, shop_id, isChecked);
    }

    //初始化筛选
    private void setSpinnerDatas(ShopListDto shoplistDto) {

        // Turns the filter lists of a shop-list response into label and id lists, then builds the
        // menus. A null list leaves that menu empty. Ids are appended rather than replaced, so
        // this relies on the caller running it only while spinner1DataIds is empty.
        List<String> spinner1Datas = new ArrayList<>();
        List<String> spinner2Datas = new ArrayList<>();
        List<String> spinner3Datas = new ArrayList<>();

        List<ShopListDto.ShopSubCategoriesBean> shopSubCategories = shoplistDto.getShopSubCategories();
        List<ShopListDto.RegionsBean> regions = shoplistDto.getRegions();
        List<ShopListDto.DistancesBean> distances = shoplistDto.getDistances();

        if (distances != null) {
            for (int i = 0; i < distances.size(); i++) {
                ShopListDto.DistancesBean distancesBean = distances.get(i);
                int distance = distancesBean.getDistance();
                int distance_id = distancesBean.getDistance_id();
                // The label and the id are added together, so label index i and id index i always
                // describe the same option.
                spinner1Datas.add(distance + "");
                spinner1DataIds.add(distance_id + "");
            }
        }
        if (shopSubCategories != null) {
            for (int i = 0; i < shopSubCategories.size(); i++) {
                String shop_sub_category_name = shopSubCategories.get(i).getShop_sub_category_name();
                int shop_sub_category_id = shopSubCategories.get(i).getShop_sub_category_id();
                spinner2Datas.add(shop_sub_category_name);
                spinner2DataIds.add(shop_sub_category_id + "");
            }
        }
        if (regions != null) {
            for (int i = 0; i < regions.size(); i++) {
                ShopListDto.RegionsBean regionsBean = regions.get(i);
                String region_name = regionsBean.getRegion_name();
                int region_id = regionsBean.getRegion_id();
                spinner3Datas.add(region_name);
                spinner3DataIds.add(region_id + "");
            }
        }
        initSpinner(spinner1Datas, spinner2Datas, spinner3Datas);
    }

    private void getLastFind() {

        // Advert request parameters are the group from AppConfig and advertisement_type 2; no
        // paging is sent.
        Map<String, String> fields = new HashMap<>();
        fields.put("advertisement_group", appConfig.getAdvertGroup());
        fields.put("advertisement_type", "2");

        mRxManager.add(advertService.getAdvertList(fields)
                .subscribe(new ResponseSubscriber<AdvertListDto>() {
                    @Override
                    protected void resonpseOnNext(AdvertListDto advertListDto) {
                        no_net_layout.setVisibility(View.GONE);
                        // Every success replaces the current rows, refresh included.
                        findItemAdapter.getData().clear();
                        List<AdvertDto> advertisement_list = advertListDto.getAdvertisement_list();
                        if (advertisement_list != null && advertisement_list.size() > 0) {
                            for (int i = 0; i < advertisement_list.size(); i++) {
                                // An advert is shown only if its photo list is non-empty and its
                                // first photo has a url; other adverts are skipped.
                                if (advertisement_list.get(i).getAdvertPhotoDtoList().size() != 0 && advertisement_list.get(i).getAdvertPhotoDtoList().get(0).getUrl() != null) {
                                    list.add(new FindItemMultipleItem(FindItemMultipleItem.FIND_LATEST, 1, advertisement_list.get(i)));
                                    findItemAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        if (findmacau_swipeLayout.isRefreshing()) {
                            findmacau_swipeLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        // The error code picks the image and texts: -200 shows the error_wifi
                        // ones, -201 the error_data ones, and any other code the error_load image
                        // with the error_data texts. The layout is tappable and retries through
                        // onRefresh.
                        if (code == -200) {
                            no_net_layout.setVisibility(View.VISIBLE);
                            GlideUtil.loadResource(FindMacauActivity.this, R.mipmap.error_wifi, no_net_iv);
                            no_net_status_tv.setText(getText(R.string.error_wifi));
                            no_net_content_tv.setText(getText(R.string.error_wifi_content));
                        } else if (code == -201) {
                            no_net_layout.setVisibility(View.VISIBLE);
                            GlideUtil.loadResource(FindMacauActivity.this, R.mipmap.error_data, no_net_iv);
                            no_net_status_tv.setText(getText(R.string.error_data));
                            no_net_content_tv.setText(getText(R.string.error_data_content));
                        } else {
                            no_net_layout.setVisibility(View.VISIBLE);
                            GlideUtil.loadResource(FindMacauActivity.this, R.mipmap.error_load, no_net_iv);
                            no_net_status_tv.setText(getText(R.string.error_data));
                            no_net_content_tv.setText(getText(R.string.error_data_content));
                        }
                        if (findmacau_swipeLayout.isRefreshing()) {
                            findmacau_swipeLayout.setRefreshing(false);
                        }
                    }
                })
        );
    }

    /**
     * Requests one page of shops for a category and either replaces the rows (isNeedClearData) or
     * appends to them. The type, page and filter parameters shadow the fields of the same names
     * and are what get sent, while the early-stop guard and the error rollback use the page field.
     */
    private void getShopList(final boolean isNeedClearData, final int type, final int page, String keywords, String region_id, String shop_sub_category_id, String distance) {

        // Stops when the page field has passed the last page. For example, total_page 3 and page 4
        // give 3 <= 3, so the spinner is stopped and the footer is marked ended without a request.
        if (total_page <= this.page - 1) {
            if (findmacau_swipeLayout.isRefreshing()) {
                findmacau_swipeLayout.setRefreshing(false);
            }
            findItemAdapter.loadMoreEnd(false);
            LogUtils.i("加载完成3\tlistSize:"+findItemAdapter.getData().size()+"\tpage*per_page:"+ per_page * page);
            return;
        }

        // The category ids match changeType for types 1 to 4; type 5 sends 2, and any other type
        // sends 1.
        int shop_category_id = 1;
        switch (type) {
            case 1:
                shop_category_id = 1;
                break;
            case 2:
                shop_category_id = 5;
                break;
            case 3:
                shop_category_id = 3;
                break;
            case 4:
                shop_category_id = 6;
                break;
            case 5:
                shop_category_id = 2;
                break;
        }

        // All values are sent as strings. Optional parameters are added only when non-null.
        Map<String, String> fields = new HashMap<>();
        fields.put("shop_category_id", "" + shop_category_id);
        fields.put("page", "" + page);
        fields.put("per_page", "" + per_page);

        if (keywords != null) {
            fields.put("keywords", keywords);
        }

        if (region_id != null) {
            fields.put("region_id", "" + region_id);
        }

        if (shop_sub_category_id != null) {
            fields.put("shop_sub_category_id", "" + shop_sub_category_id);
        }

        // Coordinates come from the last successful fix and are sent only if one exists.
        if (aMapLocation != null) {
            fields.put("lat", "" + aMapLocation.getLatitude());
            fields.put("lon", "" + aMapLocation.getLongitude());
        }
        if (distance != null) {
            fields.put("distance", "" + distance);
        }

        mRxManager.add(findService.shop_list(fields)
                .subscribe(new ResponseSubscriber<ShopListDto>() {
                    @Override
                    protected void resonpseOnNext(ShopListDto shopListDto) {
                        no_net_layout.setVisibility(View.GONE);
                        // A count of zero shows the empty-data layout and returns before any
                        // clearing, so rows already in the list stay and the footer's loading
                        // state is not completed.
                        if (shopListDto.getCount() > 0) {
                            if (isNeedClearData) {
                                findItemAdapter.getData().clear();
                            }
                            // Rounds up: a count of 25 with per_page 10 gives 2, then 3 because 25
                            // % 10 is 5.
                            total_page = shopListDto.getCount() / per_page;
                            if (shopListDto.getCount() % per_page != 0) {
                                total_page += 1;
                            }
                        } else {
                            no_net_layout.setVisibility(View.VISIBLE);
                            GlideUtil.loadResource(FindMacauActivity.this, R.mipmap.error_data, no_net_iv);
                            no_net_status_tv.setText(getText(R.string.error_data));
                            no_net_content_tv.setText(getText(R.string.error_data_content));
                            if (findmacau_swipeLayout.isRefreshing()) {
                                findmacau_swipeLayout.setRefreshing(false);
                            }
                            return;
                        }

                        // Filters are built from the first non-empty response only, judged by
                        // whether any distance id is stored yet.
                        if (spinner1DataIds.size() <= 0) {
                            setSpinnerDatas(shopListDto);
                        }
                        // Only the item kind differs between the cases. Null shops are skipped,
                        // and rows are appended after any clear above.
                        switch (type) {
                            case 0:
                                if (shopListDto.getShops() != null && shopListDto.getShops().size() > 0) {
                                    for (int i = 0; i < shopListDto.getShops().size(); i++) {
                                        ShopDetailDto shopsBean = shopListDto.getShops().get(i);
                                        if (shopsBean != null) {
                                            list.add(new FindItemMultipleItem(FindItemMultipleItem.FIND_LATEST, 1, shopsBean));
                                        }
                                    }
                                }
                                break;
                            case 1:
                                if (shopListDto.getShops() != null && shopListDto.getShops().size() > 0) {
                                    for (int i = 0; i < shopListDto.getShops().size(); i++) {
                                        ShopDetailDto shopsBean = shopListDto.getShops().get(i);
                                        if (shopsBean != null) {
                                            list.add(new FindItemMultipleItem(FindItemMultipleItem.FIND_FOOD, 1, shopsBean));
                                        }
                                    }
                                }
                                break;
                            case 2:
                                if (shopListDto.getShops() != null && shopListDto.getShops().size() > 0) {
                                    for (int i = 0; i < shopListDto.getShops().size(); i++) {
                                        ShopDetailDto shopsBean = shopListDto.getShops().get(i);
                                        if (shopsBean != null) {
                                            list.add(new FindItemMultipleItem(FindItemMultipleItem.FIND_TOURIST, 1, shopsBean));
                                        }
                                    }
                                }
                                break;
                            case 3:
                                if (shopListDto.getShops() != null && shopListDto.getShops().size() > 0) {
                                    for (int i = 0; i < shopListDto.getShops().size(); i++) {
                                        ShopDetailDto shopsBean = shopListDto.getShops().get(i);
                                        if (shopsBean != null) {
                                            list.add(new FindItemMultipleItem(FindItemMultipleItem.FIND_HOTEL, 1, shopsBean));
                                        }
                                    }
                                }
                                break;
                            case 4:
                                if (shopListDto.getShops() != null && shopListDto.getShops().size() > 0) {
                                    for (int i = 0; i < shopListDto.getShops().size(); i++) {
                                        ShopDetailDto shopsBean = shopListDto.getShops().get(i);
                                        if (shopsBean != null) {
                                            list.add(new FindItemMultipleItem(FindItemMultipleItem.FIND_ENTERTAINMENT, 1, shopsBean));
                                        }
                                    }
                                }
                                break;
                            case 5:
                                if (shopListDto.getShops() != null && shopListDto.getShops().size() > 0) {
                                    for (int i = 0; i < shopListDto.getShops().size(); i++) {
                                        ShopDetailDto shopsBean = shopListDto.getShops().get(i);
                                        if (shopsBean != null) {
                                            list.add(new FindItemMultipleItem(FindItemMultipleItem.FIND_SHOPPING, 1, shopsBean));
                                        }
                                    }
                                }
                                break;
                        }

                        // loadMoreComplete lets the footer ask for the next page again after a
                        // load-more.
                        findItemAdapter.notifyDataSetChanged();
                        findItemAdapter.loadMoreComplete();

                        if (findmacau_swipeLayout.isRefreshing()) {
                            findmacau_swipeLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        if (code == -200) {
                            no_net_layout.setVisibility(View.VISIBLE);
                            GlideUtil.loadResource(FindMacauActivity.this, R.mipmap.error_wifi, no_net_iv);
                            no_net_status_tv.setText(getText(R.string.error_wifi));
                            no_net_content_tv.setText(getText(R.string.error_wifi_content));
                        } else if (code == -201) {
                            no_net_layout.setVisibility(View.VISIBLE);
                            GlideUtil.loadResource(FindMacauActivity.this, R.mipmap.error_data, no_net_iv);
                            no_net_status_tv.setText(getText(R.string.error_data));
                            no_net_content_tv.setText(getText(R.string.error_data_content));
                        } else {
                            no_net_layout.setVisibility(View.VISIBLE);
                            GlideUtil.loadResource(FindMacauActivity.this, R.mipmap.error_load, no_net_iv);
                            no_net_status_tv.setText(getText(R.string.error_data));
                            no_net_content_tv.setText(getText(R.string.error_data_content));
                        }
                        if (findmacau_swipeLayout.isRefreshing()) {
                            findmacau_swipeLayout.setRefreshing(false);
                        }
                        // A failed load-more rolls page back so that a retry asks for the same page.
                        if (!isNeedClearData) {
                            FindMacauActivity.this.page -= 1;
                        }
                        // Lets the load-more footer offer a retry.
                        findItemAdapter.loadMoreFail();
                    }
                })
        );
    }

    //喜欢
    private void saveShopLike(final int position, int shop_id, final boolean isChecked) {
        // Toggles the like on the server, then moves the count text of the row at position by one.
        // An error does nothing, so the count keeps its old value.
        mRxManager.add(findService.save_shop_like(shop_id).subscribe(new ResponseSubscriber<Object>() {
            @Override
            protected void resonpseOnNext(Object o) {
                // getViewByPosition returns null when the row is not laid out, and the count is
                // then left as is.
                TextView like_numbers_tv = (TextView) findItemAdapter.getViewByPosition(position, R.id.like_numbers_tv);
                if (like_numbers_tv == null) {
                    return;
                }
                if (isChecked) {
                    // The text must hold a plain integer for parseInt; for example "12" becomes
                    // "13" on check and "11" on uncheck.
                    like_numbers_tv.setText((Integer.parseInt(like_numbers_tv.getText().toString()) + 1) + "");
                } else {
                    like_numbers_tv.setText((Integer.parseInt(like_numbers_tv.getText().toString()) - 1) + "");
                }

            }

            @Override
            protected void resonpseOnError(int code, String message) {

            }
        }));
    }


    /**
     * Runs before any view sees the touch, so a press anywhere outside the focused text field
     * hides the keyboard.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //按下时若触摸点不在输入框内则隐藏键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        // Touch events are always dispatched, so back and retry work with an empty list too.
        return super.dispatchTouchEvent(ev);
    }

    //判断触摸点是否在当前获得焦点的输入框之外
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText counts. Its window position gives its box, and the touch x and y
        // are tested against that box with strict bounds, so a touch exactly on an edge counts as
        // outside.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                // Clearing focus means the next touch no longer finds this field focused.
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the detail screen's result. data is read without a null check, so the detail
        // screen must return an Intent carrying the row position.
        if (requestCode == 100){
            int position = data.getIntExtra("position", -1);
            if (position != -1){
                if (type == 1||type == 2||type == 3||type == 4) {//不含最新发现和购物
                    ShopDetailDto shopsBean = list.get(position).getShopsBean();
                    Integer like_total = shopsBean.getLike_total();
                    shopsBean.getShop_like_id();
                    String like_id = "0";
                    // Result 200 adds one like and sets shop_like_id to "1"; result 201 subtracts
                    // one and sets "0". For example, like_total 4 becomes 5 or 3. A null total
                    // stays null, and other result codes change nothing but still redraw the list.
                    if (resultCode == 200) {
                        if (like_total != null)
                            like_total += 1;
                        like_id = "1";
                        shopsBean.setLike_total(like_total);
                        shopsBean.setShop_like_id(like_id);
                    } else if (resultCode == 201) {
                        if (like_total != null)
                            like_total -= 1;
                        like_id = "0";
                        shopsBean.setLike_total(like_total);
                        shopsBean.setShop_like_id(like_id);
                    }
                    // Writes the same object back and redraws all rows so the changed like data
                    // appear.
                    list.get(position).setShopsBean(shopsBean);
                    findItemAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    //获取InputMethodManager，隐藏软键盘
    private void hideKeyboard(IBinder token) {
        // A null token means there is no focused view, so nothing is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setResult(Activity.RESULT_OK);
    }
}
