/*
 * Lets the user pick a place in the city and post it as a new location. Each search builds an AMap
 * PoiSearch query: a typed keyword searches the whole city, while an empty field searches the
 * listed categories within 1000 m of mCenterPoint, which the camera-finish listener moves. Results
 * fill SearchAdapter page by page, with mPage, mPageTotalCount and mSearchSeq shared by the
 * load-more listener, the text listeners and the reply callback. Tapping a row checks it and moves
 * the camera there, and sure sends the checked place through NoveltyService.
 */
package com.talvedor.findmacau.map.activity;

import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.PoiSearchDto;
import com.talvedor.findmacau.data.remote.service.NoveltyService;
import com.talvedor.findmacau.main.adapter.SearchAdapter;
import com.talvedor.findmacau.main.adapter.SearchMultipleItem;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建位置
 * A map with the places around its centre, or those matching the search field, in a list below.
 * The checked place is posted as a new location with "sure", and the screen then returns
 * RESULT_OK.
 */
public class CreateLocationMapActivity extends BaseActivity {

    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.clear_iv)
    ImageView clearIv;
    @BindView(R.id.horizontal_recommend_root)
    CoordinatorLayout horizontalRecommendRoot;

    /** Categories listed around the map centre when no keyword is typed. */
    private static final String POI_TYPES = "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施";
    private static final String CITY = "澳门";
    /**
     * Starting camera position and first search centre; init zooms to 16 on it.
     */
    private static final LatLng DEFAULT_CENTER = new LatLng(22.198745, 113.543873);

    private AMap aMap;
    private SearchAdapter mSearchAdapter;
    private NoveltyService mNoveltyService;
    /**
     * The one place marked checked; it is cleared when a refreshed search replaces the list, so
     * sure then asks for a new choice.
     */
    private PoiSearchDto mCheckedPoi;
    /**
     * Centre for the nearby search; it is null only until init sets it to DEFAULT_CENTER.
     */
    private LatLonPoint mCenterPoint;
    /**
     * 1-based number of the last page requested; together with mPageTotalCount it decides whether
     * load more sends another query.
     */
    private int mPage = 1;
    private int mPageTotalCount = 1;
    /** Set while the camera moves to a place picked in the list, so that move lists nothing new. */
    private boolean mMoveByPick;
    /** Raised by every new search from page 1, so replies to earlier searches are ignored. */
    private int mSearchSeq;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_location_map;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mNoveltyService = new NoveltyService();
        // MapView needs onCreate before it is used; the overrides at the end forward its later
        // lifecycle events.
        mapView.onCreate(savedInstanceState);
        initMap();
        initSearchWidget(searchEt);
        initRefreshLayout(smartRefreshLayout);
        // doSearchQuery reads mSearchAdapter and searchEt, so the first search has to come after
        // these set-up calls.
        initRecyclerView(recyclerView);
        mCenterPoint = new LatLonPoint(DEFAULT_CENTER.latitude, DEFAULT_CENTER.longitude);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(DEFAULT_CENTER, 16));
        doSearchQuery(true);
    }

    private void initMap() {
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        // My-location is turned on so that aMap.getMyLocation can answer the location button.
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The flag is cleared here, so only the first camera finish after a pick is
                // skipped.
                if (mMoveByPick) {
                    mMoveByPick = false;
                    return;
                }
                // Dragging the map lists the places around its new centre, unless a keyword is
                // being searched.
                mCenterPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                // mCenterPoint is still updated while a keyword is typed, so clearing the keyword
                // later searches around the new centre.
                if (StringUtils.isTrimEmpty(searchEt.getText().toString())) {
                    doSearchQuery(true);
                }
            }
        });
    }

    private void initSearchWidget(EditText searchEt) {
        FMUiUtils.setVisibility(clearIv, View.GONE);
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the search action, so the field's default handling does not
            // also run.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(searchEt);
                doSearchQuery(true);
                return true;
            }
            return false;
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change, including clearing through clear_iv, starts a fresh page-1
                // search, and the clear button shows only while the text is not blank.
                FMUiUtils.setVisibility(clearIv, StringUtils.isTrimEmpty(s.toString()) ? View.GONE : View.VISIBLE);
                doSearchQuery(true);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        // Pull-to-refresh is off; new searches come only from map moves, the search field and load
        // more.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // Last page reached: the spinner is stopped and loading is marked finished, so no
            // query is sent. For example, with mPage 3 and mPageTotalCount 3 the footer stops.
            if (mPage >= mPageTotalCount) {
                refreshLayout.finishLoadmore();
                refreshLayout.setLoadmoreFinished(true);
            } else {
                doSearchQuery(false);
            }
        });
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        mSearchAdapter = new SearchAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSearchAdapter.bindToRecyclerView(recyclerView);
        mSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchMultipleItem item = mSearchAdapter.getData().get(position);
            PoiSearchDto poiSearchDto = item.getPoiSearchDto();
            if (poiSearchDto == null) {
                return;
            }
            checkPoi(poiSearchDto);
            LatLonPoint point = poiSearchDto.getLatLonPoint();
            // A row without coordinates is still checked, but postLocation refuses it because it
            // needs a point.
            if (point != null) {
                // Set before animateCamera so the finish callback of this move skips the nearby
                // search, which would otherwise replace the list holding the checked row.
                mMoveByPick = true;
                aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(point.getLatitude(), point.getLongitude())));
            }
        });
    }

    /**
     * Only one place is checked at a time.
     */
    private void checkPoi(PoiSearchDto poiSearchDto) {
        for (SearchMultipleItem item : mSearchAdapter.getData()) {
            PoiSearchDto dto = item.getPoiSearchDto();
            if (dto != null) {
                // Compared by reference, so only the exact object tapped is checked, even if
                // another row has the same name and address.
                dto.setCheck(dto == poiSearchDto);
            }
        }
        mCheckedPoi = poiSearchDto;
        // Redraws every row, because the previously checked row may need to be unchecked.
        mSearchAdapter.notifyDataSetChanged();
    }

    /**
     * With a keyword the places of the city matching it, else the places around the map centre;
     * isRefresh starts again at page 1.
     */
    private void doSearchQuery(boolean isRefresh) {
        String keyWord = searchEt.getText().toString().trim();
        mSearchAdapter.setKeyWords(keyWord);
        boolean hasKeyWord = !TextUtils.isEmpty(keyWord);
        // The type filter is used only without a keyword: a keyword searches all types in CITY,
        // while an empty keyword lists the POI_TYPES categories.
        PoiSearch.Query query = new PoiSearch.Query(keyWord, hasKeyWord ? "" : POI_TYPES, CITY);
        query.setCityLimit(true);
        query.setPageSize(20);
        if (isRefresh) {
            mPage = 1;
            // Each refresh raises mSearchSeq, and replies sent under an older number are dropped.
            // For example, if it was 4, typing two letters sends searches 5 and 6; if 5 answers
            // after 6, it is ignored.
            mSearchSeq++;
        } else {
            // Load more asks for the next page of the current query and keeps mSearchSeq, so its
            // reply is accepted unless a refresh has started since.
            mPage++;
        }
        query.setPageNum(mPage);
        final int searchSeq = mSearchSeq;

        PoiSearch poiSearch = new PoiSearch(this, query);
        if (!hasKeyWord && mCenterPoint != null) {
            // Nearby search: a 1000 m circle around mCenterPoint, with the third argument asking
            // for results sorted by distance.
            poiSearch.setBound(new PoiSearch.SearchBound(mCenterPoint, 1000, true));
        }
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int code) {
                // The load-more spinner is stopped on every reply, even a stale or failed one, so
                // it does not stay spinning.
                smartRefreshLayout.finishLoadmore();
                if (searchSeq != mSearchSeq) {
                    return;
                }
                if (poiResult == null) {
                    return;
                }
                mPageTotalCount = poiResult.getPageCount();
                if (code != AMapException.CODE_AMAP_SUCCESS) {
                    RxToast.warning(String.valueOf(code));
                    return;
                }
                // A refresh empties the list and forgets the checked place, since that row is
                // gone; a later page is appended instead.
                if (isRefresh) {
                    recyclerView.scrollToPosition(0);
                    mSearchAdapter.setNewData(null);
                    mCheckedPoi = null;
                }
                List<PoiItem> poiList = poiResult.getPois();
                if (poiList != null) {
                    for (PoiItem poiItem : poiList) {
                        PoiSearchDto poiSearchDto = new PoiSearchDto();
                        poiSearchDto.setPoi_name(poiItem.getTitle());
                        poiSearchDto.setPoi_address(poiItem.getSnippet());
                        poiSearchDto.setLatLonPoint(poiItem.getLatLonPoint());
                        mSearchAdapter.addData(new SearchMultipleItem(SearchMultipleItem.SEARCH_TYPE_THREE, 1, poiSearchDto));
                    }
                }
                // For example, page 2 of 2 marks loading finished, while page 1 of 3 leaves load
                // more open.
                smartRefreshLayout.setLoadmoreFinished(mPage >= mPageTotalCount);
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int code) {
            }
        });
        poiSearch.searchPOIAsyn();
    }

    @OnClick({R.id.clear_iv, R.id.back_iv, R.id.location, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.clear_iv:
                // Setting empty text fires onTextChanged, which hides this button and starts a
                // nearby search around mCenterPoint.
                searchEt.setText("");
                break;
            case R.id.location:
                Location location = aMap.getMyLocation();
                // A fix at exactly latitude 0 and longitude 0 is treated as no fix.
                if (location == null || location.getLatitude() == 0 && location.getLongitude() == 0) {
                    RxToast.warning(getString(R.string.location_fail));
                    return;
                }
                // This move is not a pick, so onCameraChangeFinish lists places around the user's
                // position and, with no keyword typed, the refreshed reply clears the checked
                // place.
                aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                break;
            case R.id.sure:
                postLocation();
                break;
        }
    }

    private void postLocation() {
        // A checked place without coordinates cannot be posted, because the request sends its
        // longitude and latitude.
        if (mCheckedPoi == null || mCheckedPoi.getLatLonPoint() == null) {
            RxToast.warning(getString(R.string.create_location_choose_tip));
            return;
        }
        LatLonPoint point = mCheckedPoi.getLatLonPoint();
        showLoading();
        // Loading is dismissed on both the success and the error path, so the dialog does not stay
        // up after either reply.
        mRxManager.add(mNoveltyService.postLocation(mCheckedPoi.getPoi_name(), mCheckedPoi.getPoi_address(),
                point.getLongitude(), point.getLatitude())
                .subscribe(new ResponseSubscriber<Object>() {
                    @Override
                    protected void resonpseOnNext(Object o) {
                        dissmissLoading();
                        RxToast.success(getString(R.string.create_location_success));
                        // RESULT_OK tells the opening screen that a location was created; no data
                        // is attached to it.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        dissmissLoading();
                        RxToast.warning(message);
                    }
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume, onPause, onSaveInstanceState and onDestroy are forwarded to mapView so its
        // state follows the activity's.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
