/*
 * Lets the user pick a place in Macau. Text in the search box drives an AMap POI search limited to
 * that city, and the results fill a paged list. Picking a row or the header, or pressing cancel,
 * pops the fragment and hands the choice back through OnPopBackStackListener. Each refresh search
 * increments mSearchSeq. Both the POI callback and the saved-location request compare the value
 * they captured against it, so replies to older searches are dropped. mPage and mPageTotalCount
 * drive load-more, and a first page also fetches saved locations from NoveltyService for the same
 * keyword.
 */
package com.talvedor.findmacau.map.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.LocationListDto;
import com.talvedor.findmacau.data.remote.dto.LocationNoveltyDto;
import com.talvedor.findmacau.data.remote.dto.PoiSearchDto;
import com.talvedor.findmacau.data.remote.service.NoveltyService;
import com.talvedor.findmacau.main.adapter.SearchAdapter;
import com.talvedor.findmacau.main.adapter.SearchMultipleItem;
import com.talvedor.findmacau.novelty.OnPopBackStackListener;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.talvedor.fmcore.LanguageConfig;
import com.talvedor.fmcore.helper.RxManager;
import com.spreada.utils.chinese.ZHConverter;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocationSearchFragment extends BaseFragment {
    @BindView(R.id.clear_iv)
    ImageView clearIv;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search_bar)
    View searchBar;
    @BindView(R.id.root)
    View root;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.search_rlv)
    RecyclerView searchRlv;

    private SearchAdapter mSearchAdapter;
    /**
     * Page last requested, starting at 1; a refresh resets it to 1 and a load-more increments it
     * before the query is built.
     */
    private int mPage = 1;
    /**
     * Page count from the last accepted POI reply; load-more stops once mPage reaches it. Starting
     * at 1 means no load-more query runs before a first reply arrives.
     */
    private int mPageTotalCount = 1;
    /**
     * Generation of the latest refresh search; async replies carrying an older value are ignored.
     */
    private int mSearchSeq;
    private RxManager mRxManager;
    private NoveltyService mNoveltyService;
    /**
     * May be null, in which case popOut only pops the back stack.
     */
    private OnPopBackStackListener mOnPopBackStackListener;

    /**
     * The listener is set on the instance directly; the arguments bundle stays empty.
     */
    public static LocationSearchFragment newInstance(OnPopBackStackListener onPopBackStackListener) {
        Bundle bundle = new Bundle();
        LocationSearchFragment locationFragment = new LocationSearchFragment();
        locationFragment.setOnPopBackStackListener(onPopBackStackListener);
        locationFragment.setArguments(bundle);
        return locationFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_location_search;
    }


    /**
     * A root click falls to the default branch and does nothing. Clear empties the box and the
     * list. Cancel pops with a null place, so the listener gets a bundle without the
     * "poiSearchDto" key.
     */
    @OnClick({R.id.root, R.id.clear_iv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_iv:
                // Setting the text fires onTextChanged, which starts a new empty-keyword refresh
                // search, so the list refills with default results after the clear.
                searchEt.setText("");
                mSearchAdapter.setNewData(null);
                break;
            case R.id.cancel_tv:
                popOut(null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void init() {
        // Service and RxManager must exist before the first page reply, which calls
        // getLocationData.
        mRxManager = new RxManager();
        mNoveltyService = new NoveltyService();

        initSearchWidget(searchEt);
        initSwipeRefresh(smartRefreshLayout);
        initRecyclerView(searchRlv);
        // An empty keyword searches the fixed category list in Macau, so rows show before the user
        // types.
        doSearchQuery("", true, "澳门");
    }

    private void initSearchWidget(EditText searchEt) {
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's search action hides the keyboard and reruns the refresh search;
            // returning true consumes the action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(searchEt);
                doSearchQuery(searchEt.getText().toString(), true, "澳门");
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
                // The clear icon shows only when the text has a non-whitespace character.
                if (StringUtils.isTrimEmpty(s.toString())) {
                    FMUiUtils.setVisibility(clearIv, View.GONE);
                } else {
                    FMUiUtils.setVisibility(clearIv, View.VISIBLE);
                }
                // Every keystroke starts a new refresh search. Responses to earlier searches are
                // ignored.
                doSearchQuery(searchEt.getText().toString(), true, "澳门");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Focuses the box and forces the keyboard open so typing can start at once.
        searchEt.setFocusable(true);
        searchEt.setFocusableInTouchMode(true);
        searchEt.requestFocus();
        FMUiUtils.forceOpenSoftKeyboard(mContext);

    }

    private void initSwipeRefresh(SmartRefreshLayout smartRefreshLayout) {
        // Pull-to-refresh is off; only load-more is used, and it stays enabled even when the rows
        // don't fill the screen.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableNestedScroll(true);
        smartRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);//内容不满默认上拉加载
        smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // Example: with 3 total pages, once page 3 has loaded mPage is 3, so the next pull
            // marks load-more finished instead of asking for page 4.
            if (mPage >= mPageTotalCount) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                refreshLayout.setLoadmoreFinished(true);
            } else {
                doSearchQuery(searchEt.getText().toString(), false, "澳门");
            }
        });
    }

    private void initRecyclerView(RecyclerView searchRlv) {
        List<SearchMultipleItem> multipleItems = new ArrayList<>();
        mSearchAdapter = new SearchAdapter(multipleItems);
        mSearchAdapter.setFragment(this);
        mSearchAdapter.setHeaderView(getHeaderView());
        searchRlv.setLayoutManager(new LinearLayoutManager(mContext));
        mSearchAdapter.bindToRecyclerView(searchRlv);
        searchRlv.addItemDecoration(new RecycleViewItemDecoration(mContext, 0.2f, R.color.gray));
        // Picking a row returns that row's PoiSearchDto to the listener and closes the fragment.
        mSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<SearchMultipleItem> datas = adapter.getData();
            SearchMultipleItem item = datas.get(position);
            popOut(item.getPoiSearchDto());
        });
    }

    private View getHeaderView() {
        TextView headerView = new TextView(mContext);
        headerView.setText(R.string.no_show_location);
        // Used only as the left padding.
        int dp25 = ConvertUtils.dp2px(25);
        int dp20 = ConvertUtils.dp2px(20);
        headerView.setPadding(dp25, dp20, dp20, dp20);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        headerView.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        headerView.setGravity(Gravity.CENTER_VERTICAL);

        // Puts a ring icon at the header's right. setCompoundDrawables uses the bounds already on
        // the drawable, hence the explicit 40 by 40 pixel setBounds.
        ShapeDrawable ringDrawable = new DrawableUtil.DrawableBuilder(mContext)
                .setRingOutRadius(20)
                .setRingInnerRadius(15)
                .setRingSpaceOutAndInner(12)
                .setColor(R.color.colorPrimary)
                .createRingDrawable();
        ringDrawable.setBounds(0, 0, 40, 40);
        headerView.setCompoundDrawables(null, null, ringDrawable, null);

        // Returns an empty PoiSearchDto, which differs from cancel: the listener's bundle holds
        // the key, but with no name or point.
        headerView.setOnClickListener(v->{
            popOut(new PoiSearchDto());
        });

        return headerView;
    }


    /**
     * city may be null; StringUtils.null2Length0 turns it into an empty string for the query.
     */
    private void doSearchQuery(CharSequence newText, boolean isRefresh, @Nullable String city) {
        // Null or empty text becomes an empty keyword.
        String keyWord = newText != null ? newText.toString() : "";
        if (TextUtils.isEmpty(newText)) {
            keyWord = "";
        }

        mSearchAdapter.setKeyWords(keyWord);

        // 搜索类型
        String type = ("汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施");
        // 如果有关键词尝试搜索所有的类型
        if (!TextUtils.isEmpty(newText)) {
            type = "";
        }
        //keyWord表示搜索字符串，
        //第二个参数表示poi搜索类型，
        //city表示POI搜索区域
        PoiSearch.Query query = new PoiSearch.Query(keyWord, type, StringUtils.null2Length0(city));

        query.setCityLimit(true);//设置仅返回指定城市的POI
        query.setPageSize(20);// 设置每页最多返回多少条poiitem

        // A refresh resets to page 1 and starts a new generation; a load-more keeps the generation
        // and moves to the next page. Example: typing "ab" after "a" moves mSearchSeq from 5 to 6,
        // so a late reply to the "a" search, which captured 5, is discarded.
        if (isRefresh) {
            mPage = 1;
            mSearchSeq++;
        } else {
            mPage++;
        }
        // Captured for the async callback, which runs after mSearchSeq may have moved on.
        final int searchSeq = mSearchSeq;

        query.setPageNum(mPage);//设置查询页码

        try {
            PoiSearch poiSearch = new PoiSearch(getActivity(), query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int i) {
                    // A stale or null reply returns before it touches paging state or the list.
                    if (poiResult == null || searchSeq != mSearchSeq) return;
                    // Recorded before the result code is checked, so a failed reply also updates
                    // the page limit.
                    mPageTotalCount = poiResult.getPageCount();

                    // 解析result获取POI信息
                    // 如果搜索成功
                    if (i == AMapException.CODE_AMAP_SUCCESS) {
                        if (poiResult != null && poiResult.getQuery() != null) {
                            // On refresh the old rows are cleared and the list scrolls to the top
                            // before the new page is added; on load-more the rows are appended.
                            if (isRefresh) {
                                searchRlv.scrollToPosition(0);
                                mSearchAdapter.setNewData(null);
                            }

                            LanguageConfig languageConfig = new LanguageConfig();
                            // 设值
                            ArrayList<PoiItem> poiList = poiResult.getPois();
                            if (poiList != null && poiList.size() > 0) {
                                for (PoiItem item : poiList) {
                                    PoiSearchDto poiSearchDto = new PoiSearchDto();

                                    // Title and snippet are converted to traditional Chinese
                                    // unless the user language is "cn".
                                    String poiName = !"cn".equals(languageConfig.getBaseUserLanguage()) ? ZHConverter.convert(item.getTitle(), ZHConverter.TRADITIONAL)
                                            : item.getTitle();
                                    String snippet = !"cn".equals(languageConfig.getBaseUserLanguage()) ? ZHConverter.convert(item.getSnippet(), ZHConverter.TRADITIONAL)
                                            : item.getSnippet();
                                    poiSearchDto.setPoi_name(poiName);
                                    poiSearchDto.setPoi_address(snippet);

                                    poiSearchDto.setLatLonPoint(item.getLatLonPoint());

                                    mSearchAdapter.addData(new SearchMultipleItem(SearchMultipleItem.SEARCH_TYPE_THREE,
                                            1,
                                            poiSearchDto));
                                }
                            }
                            // When the last page has arrived, an end-of-list row of type
                            // SEARCH_TYPE_THIRTEEN follows the results.
                            if (mPage >= mPageTotalCount) {
                                mSearchAdapter.addData(new SearchMultipleItem(SearchMultipleItem.SEARCH_TYPE_THIRTEEN, 1));
                            }
                        } else {
                            RxToast.warning(mContext.getString(R.string.no_result));
                        }

                    } else {
                        // On failure the AMap result code itself is the toast text.
                        RxToast.warning(String.valueOf(i));
                    }

                    // Only a first-page response of the latest search fetches saved locations.
                    // They are inserted at index 0.
                    if (mPage == 1) {
                        getLocationData();
                    }

                    // Stops the load-more spinner and reopens load-more, so the next pull reaches
                    // the page check in the listener again.
                    smartRefreshLayout.finishLoadmore();
                    smartRefreshLayout.setLoadmoreFinished(false);
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }
            });
            // Returns at once; the reply arrives later in onPoiSearched.
            poiSearch.searchPOIAsyn();//开始搜索

        } catch (Exception e) {
        }
    }

    /**
     * Hides the keyboard. If a listener is set, it gets a bundle holding the place under
     * "poiSearchDto", or no key when the place is null. The back stack is popped with or without a
     * listener.
     */
    private void popOut(PoiSearchDto poiSearchDto) {
        KeyboardUtils.hideSoftInput(searchEt);
        if (mOnPopBackStackListener != null) {
            Bundle bundle = new Bundle();
            if (poiSearchDto != null) {
                bundle.putParcelable("poiSearchDto", poiSearchDto);
            }
            mOnPopBackStackListener.popBackStack(bundle);
        }
        getFragmentManager().popBackStack();
    }

    public void setOnPopBackStackListener(OnPopBackStackListener onPopBackStackListener) {
        this.mOnPopBackStackListener = onPopBackStackListener;
    }

    /**
     * 加载地址数据
     */
    private void getLocationData() {
        // Captured so saved rows for a keyword the user has since changed are not inserted.
        final int searchSeq = mSearchSeq;
        mRxManager.add(mNoveltyService.getLocationList(searchEt.getText().toString())
                .subscribe(new ResponseSubscriber<LocationListDto>() {
                    @Override
                    protected void resonpseOnNext(LocationListDto dto) {
                        if (searchSeq != mSearchSeq) return;
                        List<LocationNoveltyDto> locationNoveltyDto = dto.getList();
                        if (locationNoveltyDto != null && locationNoveltyDto.size() > 0) {
                            List<PoiSearchDto> poiSearchDtos = new ArrayList<>();
                            // Reversed because each row is inserted at index 0. For server order
                            // A, B, C the loop inserts C, then B, then A, leaving A, B, C at the
                            // top in the server's order. The reply's own list is reversed in
                            // place.
                            Collections.reverse(locationNoveltyDto);
                            for (LocationNoveltyDto noveltyDto : locationNoveltyDto) {
                                PoiSearchDto poiSearchDto = new PoiSearchDto();

                                poiSearchDto.setPoi_name(noveltyDto.getLocation_name());
                                poiSearchDto.setPoi_address(noveltyDto.getMap_location());

                                poiSearchDto.setLatLonPoint(new LatLonPoint(noveltyDto.getLat(), noveltyDto.getLon()));
                                poiSearchDtos.add(poiSearchDto);

                                mSearchAdapter.addData(0, new SearchMultipleItem(SearchMultipleItem.SEARCH_TYPE_THREE,
                                        1,
                                        poiSearchDto));
                            }
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        // The server's error message is shown as is; the POI rows already listed
                        // stay.
                        RxToast.warning(message);
                    }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Clearing the text already starts a refresh search through the watcher. The explicit call
        // starts another one and bumps mSearchSeq again, so only its replies are kept.
        if (Activity.RESULT_OK == resultCode) {
            searchEt.setText("");
            doSearchQuery("", true, "澳门");
        }
    }
}
