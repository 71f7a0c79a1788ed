/*
 * Runs a search screen that moves between three views: recent-search history, keyword suggestions
 * and grouped detail results. Typing in the field asks the presenter for suggestions, and a blank
 * field shows history again. A search can start from the keyboard search action, a history row or
 * the suggestion footer, and each one goes through clickSearchEvent. That method saves the term to
 * the history database and either asks for detail results or, when a source type was passed in,
 * opens GlobalSearchMoreActivity instead. The presenter calls back into the get*Success methods to
 * fill the adapters, and updateDisplayStatus picks which view is shown. Two flags stop suggestion
 * requests and late suggestion responses from getting in the way of a detail search.
 */
package com.talvedor.findmacau.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.ms.banner.Banner;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.dto.ActiveDto;
import com.talvedor.findmacau.data.remote.dto.BannerDto;
import com.talvedor.findmacau.data.remote.dto.CommodityDto;
import com.talvedor.findmacau.data.remote.dto.DetailSearchDto;
import com.talvedor.findmacau.data.remote.dto.HotelDto;
import com.talvedor.findmacau.data.remote.dto.KeywordsSearchDto;
import com.talvedor.findmacau.data.remote.dto.ShopDto;
import com.talvedor.findmacau.data.remote.dto.StrategyDto;
import com.talvedor.findmacau.data.remote.dto.TopSearchDto;
import com.talvedor.findmacau.database.GlobalSearchOpenHelper;
import com.talvedor.findmacau.main.adapter.MultiItemSectionAdapter;
import com.talvedor.findmacau.main.adapter.MultiItemSectionEntity;
import com.talvedor.findmacau.main.adapter.SearchAdapter;
import com.talvedor.findmacau.main.adapter.SearchMultipleItem;
import com.talvedor.findmacau.main.contract.GlobalSearchContract;
import com.talvedor.findmacau.main.presenter.GlobalSearchPresenter;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class GlobalSearchActivity extends BaseActivity implements GlobalSearchContract.View {
    /**
     * Set to null in onDestroy, so callbacks and listeners check for null before using it.
     */
    private GlobalSearchContract.Presenter mPresenter;

    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.clear_iv)
    ImageView clearIv;
    @BindView(R.id.icon_iv)
    ImageView iconIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.flexbox_layout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.top_search_tip_group)
    Group topSearchTipGroup;
    @BindView(R.id.history_rlv)
    RecyclerView historyRlv;
    @BindView(R.id.keyword_rlv)
    RecyclerView keywordRlv;
    @BindView(R.id.detail_rlv)
    RecyclerView detailRlv;
    @BindView(R.id.key_word_layout)
    RelativeLayout keyWordLayout;

    /**
     * Stores the search history: clickSearchEvent inserts a term for each search, and
     * updateHistoryData reads the terms back.
     */
    private GlobalSearchOpenHelper mGlobalSearchOpenHelper;
    private SearchAdapter mHistoryAdapter;
    private SearchAdapter mKeywordAdapter;
    private MultiItemSectionAdapter mDetailAdapter;
    /**
     * Created in init after the text watcher is attached, so the watcher checks for null before it
     * updates the text.
     */
    private TextView moreSearchFooterView;

    /**
     * Stays null when the extra is absent; when set, searches open the secondary screen instead of
     * loading details, and history rows are filtered to this source type.
     */
    private Integer mSourceType;
    private Integer mDestinationId;
    /**
     * True only while clickSearchEvent writes a history term into the field, so the text watcher
     * skips its suggestion request.
     */
    private boolean mSkipKeywordsSearch;
    /**
     * Set when a detail search starts, so a suggestion response that arrives later cannot switch
     * the view back; cleared each time a new suggestion request is sent.
     */
    private boolean mDropKeywordsResult;

    /**
     * Each extra is added only when its value is non-null, so initData can tell an absent value
     * from a real one and leave the field null.
     */
    public static void launchActivity(Context context, Integer sourceType, Integer destinationId){
        Intent intent = new Intent();
        if (sourceType != null) {
            intent.putExtra("source_type", sourceType);
        }
        if (destinationId != null) {
            intent.putExtra("destination_id", destinationId);
        }
        intent.setClass(context, GlobalSearchActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.cancel_tv, R.id.clear_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                onBackPressedSupport();
                break;
            case R.id.clear_iv://清除按钮
                searchEt.setText("");
                break;
        }
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // The helper and presenter are created before the adapters, because the presenter builds
        // each adapter and the history adapter reads from the helper.
        setStatisticPagePathId(FMEventUtils.EventID.GlobalSearchPagePathId);
        mGlobalSearchOpenHelper = new GlobalSearchOpenHelper(this);
        mPresenter = new GlobalSearchPresenter(this);
        mPresenter.attchView(this);

        // Must run before the presenter builds the keyword and detail lists, since mDestinationId
        // is passed to them.
        initData();
        initSearchWidget();

        //最近搜索历史列表
        mHistoryAdapter = mPresenter.initHistoryRlv(historyRlv, mGlobalSearchOpenHelper);
        // With a source type set, the tap opens the secondary screen and only records the term;
        // without one, it loads detail results for the term.
        mHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            KeywordsSearchDto dto = mHistoryAdapter.getData().get(position).getKeywordsSearchDto();
            // Rows with no search data are ignored.
            if (dto == null) {
                return;
            }

            boolean loadDetail = true;
            if (mSourceType != null) {
                loadDetail = false;
                //跳转到二级搜索页面
                GlobalSearchMoreActivity.launchActivity(GlobalSearchActivity.this, dto.getTitle(), mSourceType, mDestinationId);
            }
            clickSearchEvent(dto.getTitle(), true, loadDetail);
        });

        //关键词搜索列表
        mKeywordAdapter = mPresenter.initKeywordRlv(keywordRlv, mDestinationId);
        //添加关键词搜索列表的"更多搜索"FooterView
        moreSearchFooterView = getMoreSearchFooterView();
        // The footer is attached here, so from now on afterTextChanged keeps its text in step with
        // the field.
        mKeywordAdapter.setEmptyView(R.layout.layout_no_net_null_data);
        mKeywordAdapter.setFooterView(moreSearchFooterView);

        //关键词搜索内容列表(门票、酒店等)
        mDetailAdapter = mPresenter.initDetailRlv(detailRlv, mDestinationId);
        mDetailAdapter.setEmptyView(R.layout.layout_no_net_null_data);

        // Section types 1100 to 1103 each log their own statistic event; any other type, such as
        // 1104, logs nothing but still opens the secondary screen, with the section type passed as
        // the source type.
        mDetailAdapter.setHeaderClickListener((view, holder, data) -> {
            switch (data.getSectionType()) {
                case 1100:
                    FMEventUtils.getInstance(this).onCustomEventStatistic("kHomeEventKeyGlobalSearchDetailCommodityMore", null, mDestinationId, null);
                    break;
                case 1101:
                    FMEventUtils.getInstance(this).onCustomEventStatistic("kHomeEventKeyGlobalSearchDetailHotelMore", null, mDestinationId, null);
                    break;
                case 1102:
                    FMEventUtils.getInstance(this).onCustomEventStatistic("kHomeEventKeyGlobalSearchDetailTravelGuideMore", null, mDestinationId, null);
                    break;
                case 1103:
                    FMEventUtils.getInstance(this).onCustomEventStatistic("kHomeEventKeyGlobalSearchDetailShopMore", null, mDestinationId, null);
                    break;
            }
            //跳转到二级搜索页面
            GlobalSearchMoreActivity.launchActivity(GlobalSearchActivity.this, searchEt.getText().toString(), data.getSectionType(), mDestinationId);
        });

        //top搜索建议标签，置顶广告
        mPresenter.getTopSearch();
        //获取轮播图
        mPresenter.getBanner(mDestinationId);
        //获取最近搜索历史记录
        updateHistoryData();
    }

    private void initData() {
        Intent intent = getIntent();
        // The default of 0 is never used, because the value is read only when the extra exists;
        // otherwise the field stays null.
        if (intent.hasExtra("source_type")) {
            mSourceType = intent.getIntExtra("source_type", 0);
        }
        if (intent.hasExtra("destination_id")) {
            mDestinationId = intent.getIntExtra("destination_id", 0);
        }
    }

    private void initSearchWidget() {
        // Whitespace-only input is ignored. Returning false lets the editor go on with its default
        // handling of the action.
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String word = searchEt.getText().toString();
                if (!StringUtils.isTrimEmpty(word)) {
                    KeyboardUtils.hideSoftInput(searchEt);

                    boolean loadDetail = true;
                    if (mSourceType != null) {
                        loadDetail = false;
                        //跳转到二级搜索页面
                        GlobalSearchMoreActivity.launchActivity(GlobalSearchActivity.this, searchEt.getText().toString(), mSourceType, mDestinationId);
                    }
                    clickSearchEvent(word, false, loadDetail);
                }
            }
            return false;
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The footer repeats the typed text through the search_more_tip format; for
                // example, typing "abc" formats "abc" into that string.
                if (moreSearchFooterView != null) {
                    moreSearchFooterView.setText(getString(R.string.search_more_tip, s.toString()));
                }

                // A blank or whitespace-only field hides the clear button and returns to the
                // history view without sending a suggestion request.
                if (StringUtils.isTrimEmpty(s.toString())) {
                    FMUiUtils.setVisibility(clearIv, View.GONE);
                    //显示最近搜索历史列表
                    updateDisplayStatus(0);
                } else {
                    // Resetting the drop flag makes sure the response to this request is shown,
                    // even if an earlier detail search had set it.
                    if (mPresenter != null && !mSkipKeywordsSearch) {
                        mDropKeywordsResult = false;
                        //获取关键词联想列表
                        mPresenter.getKeywordsSearch(s.toString(), mSourceType, mDestinationId);
                    }
                    FMUiUtils.setVisibility(clearIv, View.VISIBLE);
                }
            }
        });
    }

    /**
     * 创建关键词搜索列表的"更多搜索"底部视图
     */
    private TextView getMoreSearchFooterView() {
        // Built in code and added as the keyword list footer; its text starts with an empty term
        // until the field changes.
        TextView moreSearchFooterView = new TextView(this);
        moreSearchFooterView.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtil.tintDrawable(this, R.drawable.morebule, R.color.shallow_text_color), null);
        moreSearchFooterView.setCompoundDrawablePadding(ConvertUtils.dp2px(4));
        moreSearchFooterView.setPadding(ConvertUtils.dp2px(20), ConvertUtils.dp2px(10), ConvertUtils.dp2px(20), ConvertUtils.dp2px(10));
        moreSearchFooterView.setText(getString(R.string.search_more_tip, ""));
        moreSearchFooterView.setEllipsize(TextUtils.TruncateAt.END);
        moreSearchFooterView.setSingleLine();
        moreSearchFooterView.setGravity(Gravity.CENTER);
        moreSearchFooterView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        moreSearchFooterView.setTextColor(ContextCompat.getColor(this, R.color.shallow_text_color));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        moreSearchFooterView.setLayoutParams(params);
        // Tapping the footer searches the field's current text, following the same source-type
        // branching as the keyboard action.
        moreSearchFooterView.setOnClickListener(v -> {
            boolean loadDetail = true;
            if (mSourceType != null) {
                loadDetail = false;
                //跳转到二级搜索页面
                GlobalSearchMoreActivity.launchActivity(GlobalSearchActivity.this, searchEt.getText().toString(), mSourceType, mDestinationId);
            }
            clickSearchEvent(searchEt.getText().toString(), false, loadDetail);
        });
        return moreSearchFooterView;
    }

    /**
     * 更新最近搜索数据
     */
    private void updateHistoryData() {
        // The adapter is cleared first, so the cap below counts only rows added by this call.
        mHistoryAdapter.setNewData(null);

        // mSourceType is passed to the query as it is; when it is null, every row is a candidate.
        List<KeywordsSearchDto> list = mGlobalSearchOpenHelper.query(mSourceType);
        if (list == null || list.isEmpty()) {
            historyRlv.setVisibility(View.GONE);
        } else {
            historyRlv.setVisibility(View.VISIBLE);

            for (KeywordsSearchDto dto : list) {
                // At most 10 rows are shown; for example, if 15 rows come back and 12 match the
                // source type, only the first 10 matches are added.
                if (mHistoryAdapter.getData().size() >= 10) {
                    break;
                }
                if (mSourceType != null) {
                    if (mSourceType == dto.getSource_type()) {
                        mHistoryAdapter.addData(new SearchMultipleItem(SearchMultipleItem.SEARCH_TYPE_ELEVEN, 1, dto));
                    }
                } else {
                    mHistoryAdapter.addData(new SearchMultipleItem(SearchMultipleItem.SEARCH_TYPE_ELEVEN, 1, dto));
                }
            }
        }
    }

    @Override
    public void getTopSearchSuccess(TopSearchDto dto) {
        // Starts as an empty list, so the presenter still gets a non-null list when the response
        // is null.
        List<TopSearchDto.TopSearchBean> tagsList = new ArrayList<>();
        if (dto != null) {
            //置顶广告
            GlideUtil.loadDefault(this, dto.getIcon_url(), iconIv);
            //置顶广告标题
            titleTv.setText(dto.getTitle());
            //更新TOP标签TAG
            tagsList = dto.getList();
        }
        // The presenter sets the visibility of the tag layout, and that visibility is then checked
        // below.
        if (mPresenter != null) {
            mPresenter.addTopSearchTag(flexboxLayout, tagsList);
        }

        //当top标签布局、轮播广告图都为空视图时，隐藏"置顶搜索建议"整组视图
        if (flexboxLayout.getVisibility() == View.GONE && banner.getVisibility() == View.GONE) {
            topSearchTipGroup.setVisibility(View.GONE);
        } else {
            topSearchTipGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getBannerSuccess(List<BannerDto> list) {
        if (mPresenter != null) {
            mPresenter.setBannerData(banner, list);
        }
        // The same check is repeated here because the top-search and banner responses can arrive
        // in either order, and the last one to arrive decides the group's visibility.
        if (flexboxLayout.getVisibility() == View.GONE && banner.getVisibility() == View.GONE) {
            topSearchTipGroup.setVisibility(View.GONE);
        } else {
            topSearchTipGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getKeywordsSearchSuccess(List<KeywordsSearchDto> data) {
        // Ignored once a detail search has started, so it cannot replace the detail view with
        // suggestions.
        if (mDropKeywordsResult) {
            return;
        }
        // Switches to the suggestion view before clearing the list, so an empty or null response
        // shows the adapter's empty view.
        updateDisplayStatus(1);

        mKeywordAdapter.setNewData(null);
        if (data == null || data.isEmpty()) {
            return;
        }

        // Passes the current field text to the adapter before the rows are added.
        mKeywordAdapter.setKeyWords(searchEt.getText().toString());
        for (KeywordsSearchDto dto : data) {
            mKeywordAdapter.addData(new SearchMultipleItem(SearchMultipleItem.SEARCH_TYPE_TEN, 1, dto));
        }
        keywordRlv.scrollToPosition(0);
    }

    @Override
    public void getDetailSearchSuccess(DetailSearchDto dto) {
        // Switches to the detail view first, so a null response still shows the empty view.
        updateDisplayStatus(2);

        mDetailAdapter.setNewData(null);
        if (dto == null) {
            return;
        }
        DetailSearchDto.TicketsBean tickets = dto.getTickets();
        DetailSearchDto.HotelsBean hotels = dto.getHotels();
        DetailSearchDto.StrategiesBean strategies = dto.getTravel_guides();
        DetailSearchDto.ShopsBean shops = dto.getShops();
        DetailSearchDto.ActiveSearchDto activitys = dto.getActivitys();

        if (tickets != null) {
            List<CommodityDto> datas = tickets.getDatas();
            if (datas != null && !datas.isEmpty()) {
                //添加查询门票标题
                mDetailAdapter.addData(new MultiItemSectionEntity(true, getString(R.string.ticket), (tickets.getIs_more() == 1), 1, 0));
                for (CommodityDto commodityDto : datas) {
                    mDetailAdapter.addData(new MultiItemSectionEntity(1100, 1, commodityDto));
                }
            }
        }

        if (hotels != null) {
            List<HotelDto> datas = hotels.getDatas();
            if (datas != null && !datas.isEmpty()) {
                //添加查询酒店标题
                mDetailAdapter.addData(new MultiItemSectionEntity(true, getString(R.string.hotel), (hotels.getIs_more() == 1), 2, 0));
                for (HotelDto hotelDto : datas) {
                    mDetailAdapter.addData(new MultiItemSectionEntity(1101, 1, hotelDto));
                }
            }
        }

        if (strategies != null) {
            List<StrategyDto> datas = strategies.getDatas();
            if (datas != null && !datas.isEmpty()) {
                //添加查询攻略标题
                mDetailAdapter.addData(new MultiItemSectionEntity(true, getString(R.string.strategy), (strategies.getIs_more() == 1), 3, 0));
                for (StrategyDto strategyDto : datas) {
                    mDetailAdapter.addData(new MultiItemSectionEntity(1102, 1, strategyDto));
                }
            }
        }

        if (shops != null) {
            List<ShopDto> datas = shops.getDatas();
            if (datas != null && !datas.isEmpty()) {
                //添加查询商户标题
                mDetailAdapter.addData(new MultiItemSectionEntity(true, getString(R.string.local), (shops.getIs_more() == 1), 4, 0));
                for (ShopDto shopDto : datas) {
                    mDetailAdapter.addData(new MultiItemSectionEntity(1103, 1, shopDto));
                }
            }
        }
        if (activitys != null) {
            List<ActiveDto> datas = activitys.getDatas();
            if (datas != null && !datas.isEmpty()) {
                //添加查询活动标题
                mDetailAdapter.addData(new MultiItemSectionEntity(true, getString(R.string.active), (activitys.getIs_more() == 1), 5, 0));
                for (ActiveDto activeDto : datas) {
                    mDetailAdapter.addData(new MultiItemSectionEntity(1104, 1, activeDto));
                }
            }
        }

        // Goes back to the top so a new result set is not shown partway down.
        detailRlv.scrollToPosition(0);
    }

    @Override
    public void clickSearchEvent(String word, boolean isHistoryClick, boolean loadDetail) {
        // A null or empty word becomes "", so the length and title calls below always get a
        // non-null string.
        String tempWord = word;
        if (TextUtils.isEmpty(word)){
            tempWord = "";
        }
        // Writing the history term into the field also fires afterTextChanged, which updates the
        // footer and, unless a detail search follows, requests suggestions. The cursor is then
        // moved to the end of the text.
        if (isHistoryClick) {
            // setText runs the text watcher right away, so the skip flag only needs to be set
            // around this one call. Suggestions are skipped only when a detail search follows.
            mSkipKeywordsSearch = loadDetail;
            searchEt.setText(tempWord);
            mSkipKeywordsSearch = false;
            // Moves the cursor to the end of the inserted term.
            searchEt.setSelection(tempWord.length());
        }
        // A suggestion response still on its way must not hide the detail results.
        mDropKeywordsResult = loadDetail;

        // Each call records the term, tagged with the source type when one is set.
        KeywordsSearchDto dto = new KeywordsSearchDto();
        dto.setTitle(tempWord);
        if (mSourceType != null) {
            dto.setSource_type(mSourceType);
        }
        //更新最近搜索数据库
        mGlobalSearchOpenHelper.insert(dto);

        //执行根据关键词搜索请求
        if (mPresenter != null && loadDetail) {
            // Asks for the first page, with 20 results per page.
            mPresenter.getDetailSearch(tempWord, mSourceType, mDestinationId, 1, 20);
        }
    }

    /**
     * 更新展示内容的状态(历史纪录、关键词、详细信息等)
     */
    private void updateDisplayStatus(int status) {
        // Read once and used by cases 1 and 2 to show their list only when the field is not empty.
        String keyWord = searchEt.getText().toString();

        switch (status) {
            // Reloads history, whose own visibility comes from updateHistoryData, and hides the
            // suggestion and detail views.
            case 0://最近搜索历史状态
                //显示最近搜索历史记录
                updateHistoryData();
                keyWordLayout.setVisibility(View.GONE);
                detailRlv.setVisibility(View.GONE);
                break;
            // Hides the detail view; the suggestion layout is shown only when the field has text.
            case 1://关键词联想状态
                //显示关键词搜索列表
                if (!TextUtils.isEmpty(keyWord)) {
                    keyWordLayout.setVisibility(View.VISIBLE);
                }
                detailRlv.setVisibility(View.GONE);
                break;
            // Shows the detail view when the field has text and leaves the suggestion layout as it
            // is.
            case 2://显示详情状态
                //显示内容搜索列表
                if (!TextUtils.isEmpty(keyWord)) {
                    detailRlv.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_global_search;
    }

    @Override
    protected void onDestroy() {
        // Detaches and clears the presenter, so the null checks in later callbacks skip any work
        // that needs it.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroy();
    }
}
