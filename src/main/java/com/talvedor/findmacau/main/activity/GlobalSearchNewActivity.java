/*
 * Runs a global search screen that switches one search box between three layouts: a default page
 * of local search history, hot-keyword chips and a banner; a suggestion list fetched as the user
 * types; and a tabbed result pager. Text changes in the box drive suggestion requests. The IME
 * search action, the footer under the suggestions, a history row and a keyword chip without a jump
 * link all go through searchResult, which records the keyword in the history helper, shows the
 * result layout and requests the tabbed results. mPendingKeywords is shared by these paths so that
 * a late suggestion response cannot replace the layout the user has moved on to. The source type
 * and destination id come from the launch intent, stay null when absent, and are passed to the
 * history query and the remote requests.
 */
package com.talvedor.findmacau.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.ms.banner.Banner;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.BannerDto;
import com.talvedor.findmacau.data.remote.dto.DetailSearchDto;
import com.talvedor.findmacau.data.remote.dto.KeywordsSearchDto;
import com.talvedor.findmacau.data.remote.dto.TopSearchDto;
import com.talvedor.findmacau.data.remote.service.AdvertService;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.database.GlobalSearchOpenHelper;
import com.talvedor.findmacau.main.adapter.FragmentViewPagerAdapter;
import com.talvedor.findmacau.main.adapter.GlobalSearchKeywordAdapter;
import com.talvedor.findmacau.main.adapter.SearchAdapter;
import com.talvedor.findmacau.main.adapter.SearchMultipleItem;
import com.talvedor.findmacau.main.contract.GlobalSearchContract;
import com.talvedor.findmacau.main.fragment.SearchActiveFragment;
import com.talvedor.findmacau.main.fragment.SearchHotelFragment;
import com.talvedor.findmacau.main.fragment.SearchNoveltyFragment;
import com.talvedor.findmacau.main.fragment.SearchShopFragment;
import com.talvedor.findmacau.main.fragment.SearchStrategyFragment;
import com.talvedor.findmacau.main.fragment.SearchTicketFragment;
import com.talvedor.findmacau.main.fragment.SearchTotalFragment;
import com.talvedor.findmacau.main.presenter.GlobalSearchPresenter;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.qmui.QMUIStatusBarHelper;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.talvedor.fmcore.helper.rxbus.RxBusReact;
import com.talvedor.fmcore.image.glide.transformations.RoundedCornersTransformation;
import com.vondear.rxtools.view.RxToast;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 全局搜索
 */
public class GlobalSearchNewActivity extends BaseActivity {

    @BindView(R.id.search)
    EditText search;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.icon)
    ImageView icon;

    @BindView(R.id.flexbox_layout)
    FlexboxLayout flexboxLayout;

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.keyword_rlv)
    RecyclerView keywordRlv;

    @BindView(R.id.default_layout)
    NestedScrollView defaultLayout;

    @BindView(R.id.history_rlv)
    RecyclerView historyRlv;

    @BindView(R.id.clear)
    ImageView clear;

    @BindView(R.id.result_layout)
    LinearLayout resultLayout;

    @BindView(R.id.smart_tab_layout)
    SmartTabLayout smartTabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.top_search_tip_group)
    Group topSearchTipGroup;

    private GlobalSearchContract.Presenter mPresenter;

    private GlobalSearchOpenHelper mHistoryHelper;

    private TextView moreSearchFooterView;

    private Integer mSourceType;
    private Integer mDestinationId;

    private AdvertService mAdvertService;
    private StoreService mStoreService;

    // Keyword of the latest suggestion request still wanted, or null when none is.
    private String mPendingKeywords;

    /**
     * Each extra is added only when its argument is non-null, so initData can tell an absent value
     * from zero by checking hasExtra.
     */
    public static void launchActivity(Context context, Integer sourceType, Integer destinationId) {
        Intent intent = new Intent();
        if (sourceType != null) {
            intent.putExtra("source_type", sourceType);
        }
        if (destinationId != null) {
            intent.putExtra("destination_id", destinationId);
        }
        intent.setClass(context, GlobalSearchNewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_global_search_new;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Registering with RxBus lets onEvent receive tab-switch events; onDestroy removes the
        // registration.
        RxBus.getDefault().register(this);
        mAdvertService = new AdvertService();
        mStoreService = new StoreService();
        mHistoryHelper = new GlobalSearchOpenHelper(this);
        mPresenter = new GlobalSearchPresenter(this);

        // initView must run before initData: the text-change subscription there emits the current
        // text at once and writes the footer view, and queryHistoryData reads the history adapter
        // that initView binds.
        initView();
        initData();
    }

    @OnClick({R.id.history_delete, R.id.cancel, R.id.clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                onBackPressedSupport();
                break;
            case R.id.clear:
                // Clearing the text fires the text-change handler with an empty value, which hides
                // this button and returns to the default layout.
                search.setText("");
                break;
            case R.id.history_delete: // 删除搜索记录
                // Removes every stored record, then re-queries so the list on screen empties too.
                mHistoryHelper.clear();
                queryHistoryData();
                break;
        }
    }

    private void initView() {
        // History rows are SearchMultipleItem wrappers around KeywordsSearchDto, and their titles
        // serve both as the text to search and as the key for deleting a record.
        SearchAdapter searchAdapter = new SearchAdapter(new ArrayList<>());
        searchAdapter.bindToRecyclerView(historyRlv);
        historyRlv.setNestedScrollingEnabled(false);
        historyRlv.setLayoutManager(new LinearLayoutManager(this));
        historyRlv.addItemDecoration(new RecycleViewItemDecoration(this, 0.2f, R.color.gray));

        searchAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SearchMultipleItem searchMultipleItem = searchAdapter.getData().get(position);
            KeywordsSearchDto keywordsSearchDto = searchMultipleItem.getKeywordsSearchDto();
            switch (view.getId()) {
                case R.id.clear_iv:
                    // Deletes the stored record with this title and drops only this row without
                    // re-querying, so the list can show fewer than ten rows until the next query.
                    mHistoryHelper.delete(keywordsSearchDto.getTitle());
                    adapter.remove(position);
                    break;
            }
        });
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchMultipleItem searchMultipleItem = searchAdapter.getData().get(position);
            KeywordsSearchDto keywordsSearchDto = searchMultipleItem.getKeywordsSearchDto();
            // Disabling the box marks the setText below as programmatic: the text-change handler
            // sees the box disabled, re-enables it and skips the suggestion request, while the
            // search runs directly here.
            search.setEnabled(false);
            search.setText(keywordsSearchDto.getTitle());
            searchResult(search.getText().toString());
        });

        GlobalSearchKeywordAdapter globalSearchKeywordAdapter = new GlobalSearchKeywordAdapter(this, new ArrayList<>());
        // The footer is kept in a field so the text-change handler can rewrite its label with each
        // typed keyword.
        moreSearchFooterView = getMoreSearchFooterView();
        globalSearchKeywordAdapter.setFooterView(moreSearchFooterView);
        globalSearchKeywordAdapter.bindToRecyclerView(keywordRlv);

        // The suggestion list is only made visible by updateLayout(1) once a matching response
        // arrives.
        keywordRlv.setLayoutManager(new LinearLayoutManager(this));
    }

    @SuppressLint("CheckResult")
    private void initData() {
        Intent intent = getIntent();
        // hasExtra guards both reads, so the 0 defaults are never stored and the fields stay null
        // when launchActivity received null.
        if (intent.hasExtra("source_type")) {
            mSourceType = intent.getIntExtra("source_type", 0);
        }
        if (intent.hasExtra("destination_id")) {
            mDestinationId = intent.getIntExtra("destination_id", 0);
        }

        // RxTextView emits the box's current text on subscribe and then every change, so the
        // initial empty text already selects the default layout and clears any pending keyword.
        RxTextView.textChanges(search).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                if (search.isEnabled()) {
                    if (TextUtils.isEmpty(charSequence.toString())) {
                        clear.setVisibility(View.GONE);
                        // Dropping the pending keyword makes any suggestion response still in
                        // flight be ignored, so it cannot switch away from the default layout.
                        mPendingKeywords = null;
                        updateLayout(0);
                    } else {
                        moreSearchFooterView.setText(getString(R.string.search_more_tip, charSequence.toString()));
                        clear.setVisibility(View.VISIBLE);
                        // Every non-empty change issues a request. Typing "a" then "ab" sends two
                        // requests, and only the reply for "ab" is shown.
                        getKeywordsSearch(charSequence.toString());
                    }
                } else {
                    // Reached after a programmatic setText from a history row. Re-enabling
                    // restores normal handling for the next change.
                    search.setEnabled(true);
                }
            }
        });


        search.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    String text = search.getText().toString();
                    // Blank or whitespace-only text starts no search. Both branches return false,
                    // so the action is never reported as consumed.
                    if (!StringUtils.isTrimEmpty(text)) {
                        KeyboardUtils.hideSoftInput(search);
                        searchResult(text);
                    }
                    return false;
                default:
                    return false;
            }
        });

        // History is read locally and shown at once, while the hot keywords and the banner load
        // asynchronously.
        queryHistoryData();
        getTopSearch();

        getBanner();
    }

    // 热门关键字
    public void getTopSearch() {
        mRxManager.add(mAdvertService.getTopSearch()
                .subscribe(new ResponseSubscriber<TopSearchDto>() {
                    @Override
                    protected void resonpseOnNext(TopSearchDto topSearchDto) {
                        // Starts as an empty list so a null response still reaches
                        // setFlexboxLayout, which then hides the chip box. The icon and title are
                        // left unchanged in that case.
                        List<TopSearchDto.TopSearchBean> topSearchBeans = new ArrayList<>();
                        if (topSearchDto != null) {
                            GlideUtil.loadDefault(GlobalSearchNewActivity.this, topSearchDto.getIcon_url(), icon);
                            title.setText(topSearchDto.getTitle());
                            topSearchBeans = topSearchDto.getList();
                        }
                        setFlexboxLayout(flexboxLayout, topSearchBeans);
                    }

                    @Override
                    protected void resonpseOnError(int errorCode, String message) {
                        // On failure the chips are not rebuilt, and the server message is shown as
                        // a warning.
                        RxToast.warning(message);
                    }
                }));
    }

    // 广告位
    public void getBanner() {
        mRxManager.add(mStoreService.getBanner(2, mDestinationId)
                .subscribe(new ResponseSubscriber<List<BannerDto>>() {
                    @Override
                    protected void resonpseOnNext(List<BannerDto> bannerDtos) {
                        // 设置广告位
                        if (mPresenter != null) {
                            // mPresenter is null after onDestroy, so a response arriving later
                            // skips filling the banner.
                            mPresenter.setBannerData(banner, bannerDtos);
                        }
                        // 如果热门关键字和广告位都为空时， 这部分内容就需要隐藏
                        if (flexboxLayout.getVisibility() == View.GONE
                                && banner.getVisibility() == View.GONE) {
                            // The check reads the chip box's visibility as it stands when the
                            // banner response arrives. setFlexboxLayout sets that visibility only
                            // when the hot-keyword response is handled.
                            topSearchTipGroup.setVisibility(View.GONE);
                        } else {
                            topSearchTipGroup.setVisibility(View.VISIBLE);
                        }
                    }

                    // Failures are ignored, leaving the banner and the tip group as they were.
                    @Override
                    protected void resonpseOnError(int errorCode, String message) {

                    }
                })
        );
    }

    // 联想关键字
    public void getKeywordsSearch(String keywords) {
        // Stored before the request so the response handler can compare its own keyword against
        // the latest one wanted.
        mPendingKeywords = keywords;
        mRxManager.add(mAdvertService.getKeywordsSearch(keywords, 0, mDestinationId, 1)
                .subscribe(new ResponseSubscriber<List<KeywordsSearchDto>>() {
                    @Override
                    protected void resonpseOnNext(List<KeywordsSearchDto> keywordsSearchDtos) {
                        // A response for a keyword no longer wanted is dropped. Otherwise it
                        // switches to the suggestion layout (1), even when the list is null.
                        if (!keywords.equals(mPendingKeywords)) {
                            return;
                        }
                        // This is the only place the suggestion layout is shown, so an empty box
                        // or a finished search never reaches it.
                        updateLayout(1);
                        GlobalSearchKeywordAdapter globalSearchKeywordAdapter = (GlobalSearchKeywordAdapter) keywordRlv.getAdapter();
                        // Old suggestions are cleared before new ones are added, so a null list
                        // leaves the suggestion list empty rather than stale.
                        globalSearchKeywordAdapter.setNewData(null);
                        if (keywordsSearchDtos != null) {
                            globalSearchKeywordAdapter.setKeyWords(keywords);
                            globalSearchKeywordAdapter.addData(keywordsSearchDtos);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int errorCode, String message) {

                    }
                }));
    }

    // 全站搜索
    public void getTotalSearch(String keywords) {
        // A new pager adapter is built for each response, so every search replaces all tabs from
        // the previous one.
        mRxManager.add(mAdvertService.getDetailSearchNew(keywords, mSourceType, 1, 20)
                .subscribe(new ResponseSubscriber<DetailSearchDto>(this) {
                    @Override
                    protected void resonpseOnNext(DetailSearchDto detailSearchDto) {
                        FragmentViewPagerAdapter fragmentViewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager());
                        // A null or empty tab list still installs the new, empty adapter, which
                        // removes the previous results.
                        if (detailSearchDto.getTabs() != null && detailSearchDto.getTabs().size() > 0) {
                            for (DetailSearchDto.TabBean tabBean : detailSearchDto.getTabs()) {
                                // Each tab gets its own Bundle holding the keyword, its type as a
                                // string and the whole response. Tab types outside 0 to 6 get no
                                // page: tabs of types 0, 2 and 9 give two pages, all-results then
                                // hotel.
                                Bundle bundle = new Bundle();
                                bundle.putString("keywords", keywords);
                                bundle.putString("type", tabBean.getType() + "");
                                bundle.putParcelable("DetailSearchDto", detailSearchDto);
                                if (tabBean.getType() == 0) { // 全部
                                    SearchTotalFragment searchTotalFragment = new SearchTotalFragment();
                                    searchTotalFragment.setArguments(bundle);
                                    fragmentViewPagerAdapter.addFragment(searchTotalFragment, tabBean.getTitle());
                                } else if (tabBean.getType() == 1) { // 门票
                                    SearchTicketFragment searchTicketFragment = new SearchTicketFragment();
                                    searchTicketFragment.setArguments(bundle);
                                    fragmentViewPagerAdapter.addFragment(searchTicketFragment, tabBean.getTitle());
                                } else if (tabBean.getType() == 2) { // 酒店
                                    SearchHotelFragment searchHotelFragment = new SearchHotelFragment();
                                    searchHotelFragment.setArguments(bundle);
                                    fragmentViewPagerAdapter.addFragment(searchHotelFragment, tabBean.getTitle());
                                } else if (tabBean.getType() == 3) { // 新鲜订
                                    SearchNoveltyFragment searchNoveltyFragment = new SearchNoveltyFragment();
                                    searchNoveltyFragment.setArguments(bundle);
                                    fragmentViewPagerAdapter.addFragment(searchNoveltyFragment, tabBean.getTitle());
                                } else if (tabBean.getType() == 4) { // 攻略
                                    SearchStrategyFragment searchStrategyFragment = new SearchStrategyFragment();
                                    searchStrategyFragment.setArguments(bundle);
                                    fragmentViewPagerAdapter.addFragment(searchStrategyFragment, tabBean.getTitle());
                                } else if (tabBean.getType() == 5) { // 购物
                                    SearchShopFragment searchShopFragment = new SearchShopFragment();
                                    searchShopFragment.setArguments(bundle);
                                    fragmentViewPagerAdapter.addFragment(searchShopFragment, tabBean.getTitle());
                                } else if (tabBean.getType() == 6) { // 活动
                                    SearchActiveFragment searchActiveFragment = new SearchActiveFragment();
                                    searchActiveFragment.setArguments(bundle);
                                    fragmentViewPagerAdapter.addFragment(searchActiveFragment, tabBean.getTitle());
                                }
                            }
                        }
                        // setViewPager must follow setAdapter so the tab strip reads the new page
                        // titles, which onEvent later matches against.
                        viewPager.setAdapter(fragmentViewPagerAdapter);
                        smartTabLayout.setViewPager(viewPager);
                    }

                    @Override
                    protected void resonpseOnError(int errorCode, String message) {

                    }
                }));
    }

    // 读取历史搜索记录
    private void queryHistoryData() {
        // setNewData(null) empties the adapter, so the size check below counts only the rows added
        // in this pass.
        SearchAdapter searchAdapter = (SearchAdapter) historyRlv.getAdapter();
        searchAdapter.setNewData(null);
        // 最多显示10条搜索记录
        List<KeywordsSearchDto> keywordsSearchDtos = mHistoryHelper.query(mSourceType);
        if (keywordsSearchDtos != null && !keywordsSearchDtos.isEmpty()) {
            for (KeywordsSearchDto keywordsSearchDto : keywordsSearchDtos) {
                if (searchAdapter.getData().size() >= 10) {
                    break;
                }
                SearchMultipleItem searchMultipleItem = new SearchMultipleItem(SearchMultipleItem.SEARCH_TYPE_ELEVEN, 1, keywordsSearchDto);
                searchAdapter.addData(searchMultipleItem);
            }
        }
    }

    /**
     * Exactly one of the three containers is visible after a call. Any other type leaves
     * visibility unchanged.
     */
    private void updateLayout(int type) {
        // 0 默认界面；1：联想界面；2：结果界面
        switch (type) {
            case 0:
                defaultLayout.setVisibility(View.VISIBLE);
                keywordRlv.setVisibility(View.GONE);
                resultLayout.setVisibility(View.GONE);
                break;
            case 1:
                defaultLayout.setVisibility(View.GONE);
                keywordRlv.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);
                break;
            case 2:
                defaultLayout.setVisibility(View.GONE);
                keywordRlv.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    // 从搜索联想中搜索更多结果
    private TextView getMoreSearchFooterView() {
        TextView textView = new TextView(this);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtil.tintDrawable(GlobalSearchNewActivity.this, R.drawable.morebule, R.color.shallow_text_color), null);
        textView.setCompoundDrawablePadding(ConvertUtils.dp2px(4));
        textView.setPadding(ConvertUtils.dp2px(20), ConvertUtils.dp2px(10), ConvertUtils.dp2px(20), ConvertUtils.dp2px(10));
        // Until the first keystroke, the label is formatted with an empty keyword.
        textView.setText(getString(R.string.search_more_tip, ""));
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setSingleLine();
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(ContextCompat.getColor(GlobalSearchNewActivity.this, R.color.shallow_text_color));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(layoutParams);
        textView.setOnClickListener(v -> {
            // Searches whatever text the box holds at click time.
            searchResult(search.getText().toString());
        });
        return textView;
    }

    // 创建相关搜索
    public void setFlexboxLayout(FlexboxLayout flexboxLayout, List<TopSearchDto.TopSearchBean> list) {
        // Removing all views first makes repeated calls replace the chips rather than add to them.
        // An empty or null list also hides the box, which getBanner checks.
        flexboxLayout.removeAllViews();
        if (list == null || list.isEmpty()) {
            flexboxLayout.setVisibility(View.GONE);
            return;
        }
        final int itemSpace = ConvertUtils.dp2px(6);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // One LayoutParams instance, with 6dp right and bottom margins, is shared by every chip.
        layoutParams.setMargins(0, 0, itemSpace, itemSpace);
        flexboxLayout.setVisibility(View.VISIBLE);
        for (TopSearchDto.TopSearchBean str : list) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.adapter_item_global_search_hot, null);
            inflate.setBackground(new DrawableUtil.DrawableBuilder(this)
                    .setColor(R.color.window_background)
                    .setGradientRoundRadius(20)
                    .createGradientDrawable());
            TextView textView = inflate.findViewById(R.id.title_tv);
            ImageView imageView = inflate.findViewById(R.id.icon_iv);
            textView.setText(str.getText());
            String imageUrl = str.getImage();
            // The icon view is hidden when a chip has no image URL, so the chip shows only its
            // text.
            imageView.setVisibility(TextUtils.isEmpty(imageUrl) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(imageUrl)) {
                GlideUtil.loadRoundResource(GlobalSearchNewActivity.this, imageUrl, imageView, 20, RoundedCornersTransformation.CornerType.TOP_RIGHT, R.drawable.placeholder_adv_two);
            }
            inflate.setOnClickListener((view) -> {
                String jump_url = str.getJump_url();
                // A chip without jump_url acts like a typed search. With one, the keyword still
                // goes into history, but navigation goes to startForBanner instead of the results
                // layout.
                if (TextUtils.isEmpty(jump_url)) {
                    searchResult(str.getText());
                } else {
                    insertHistory(str.getText());
                    // Each query value is copied into a BannerDto. The four numeric ones are
                    // parsed only when non-empty, so a missing one leaves its field unset, and a
                    // non-numeric value makes Integer.parseInt throw NumberFormatException. For
                    // example, open_type "3" becomes 3.
                    String open_type = FMStringUtls.getParmFromUrl(jump_url, "open_type");
                    String source_id = FMStringUtls.getParmFromUrl(jump_url, "source_id");
                    String commodity_parent_type_id = FMStringUtls.getParmFromUrl(jump_url, "commodity_parent_type_id");
                    String commodity_type_id = FMStringUtls.getParmFromUrl(jump_url, "commodity_type_id");
                    String xcx_origin_id = FMStringUtls.getParmFromUrl(jump_url, "xcx_origin_id");
                    String content_url = FMStringUtls.getParmFromUrl(jump_url, "content_url");

                    BannerDto bannerDto = new BannerDto();
                    bannerDto.setContent_url(content_url);
                    bannerDto.setXcx_origin_id(xcx_origin_id);
                    if (!TextUtils.isEmpty(open_type)) {
                        bannerDto.setOpen_type(Integer.parseInt(open_type));
                    }
                    if (!TextUtils.isEmpty(source_id)) {
                        bannerDto.setSource_id(Integer.parseInt(source_id));
                    }
                    if (!TextUtils.isEmpty(commodity_parent_type_id)) {
                        bannerDto.setCommodity_parent_type_id(Integer.parseInt(commodity_parent_type_id));
                    }
                    if (!TextUtils.isEmpty(commodity_type_id)) {
                        bannerDto.setCommodity_type_id(Integer.parseInt(commodity_type_id));
                    }
                    startForBanner(bannerDto);
                }
            });
            //添加至容器布局
            flexboxLayout.addView(inflate, layoutParams);
        }
    }

    // 进行全站搜索
    public void searchResult(String search) {
        // Clearing the pending keyword makes a suggestion response still in flight be dropped, so
        // it cannot switch the screen from results back to suggestions.
        mPendingKeywords = null;
        insertHistory(search);
        updateLayout(2);
        // The result layout is shown before the request returns, and its pager keeps the previous
        // tabs until the new adapter is set.
        getTotalSearch(search);
    }

    private void insertHistory(String searcn) {
        KeywordsSearchDto keywordsSearchDto = new KeywordsSearchDto();
        keywordsSearchDto.setTitle(searcn);
        // Source type is stored only when the launch supplied one.
        if (mSourceType != null) {
            keywordsSearchDto.setSource_type(mSourceType);
        }
        mHistoryHelper.insert(keywordsSearchDto);
        // Re-querying redraws the history list with the new entry, still capped at ten rows.
        queryHistoryData();
    }

    @RxBusReact(clazz = String.class, tag = "EVENT_SEARCH_TAG")
    public void onEvent(String eventName, String event) {
        // Selects the page whose title equals the event name. The loop does not stop at a match,
        // so with repeated titles the last one wins, and no match leaves the page unchanged.
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (eventName.equals((String) adapter.getPageTitle(i))) {
                viewPager.setCurrentItem(i);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops RxBus from delivering onEvent to a destroyed activity.
        RxBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter = null;
        }
        super.onDestroy();
    }

}
