/*
 * Shows a searchable, letter-indexed list of countries and reports the one the user taps. Each
 * text change and the clear button call searchCountry. searchCountry loads categories from
 * CommonService and rebuilds the adapter as a flat list: one letter header per category, followed
 * by that category's countries named in the user's language. The index bar scrolls to the header
 * that matches the touched letter. Tapping a country row passes its name to
 * OnItemClickCountryListener and then pops. init builds the adapter before the first search,
 * because the search callback writes into mAdapter.
 */
package com.talvedor.findmacau.store.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.CountryCategoryDto;
import com.talvedor.findmacau.data.remote.service.CommonService;
import com.talvedor.findmacau.main.adapter.SearchAdapter;
import com.talvedor.findmacau.main.adapter.SearchMultipleItem;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.widget.IndexBar;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.talvedor.fmcore.LanguageConfig;
import com.talvedor.fmcore.helper.RxManager;

import java.util.ArrayList;
import java.util.List;

public class CountryChooseFragment extends BaseFragment {
    @BindView(R.id.indexbar)
    IndexBar indexBar;
    @BindView(R.id.etInput)
    AutoCompleteTextView inputEt;

    @BindView(R.id.country_rlv)
    RecyclerView countryRlv;

    private CommonService mCommonService = new CommonService();
    /**
     * Its base language decides whether the simplified or the traditional country name is shown.
     */
    private LanguageConfig mLanguageConfig = new LanguageConfig();
    private RxManager mRxManager = new RxManager();
    private LinearLayoutManager mLayoutManager;

    private SearchAdapter mAdapter;

    /**
     * Must be set before the fragment can pop, because pop calls onCancleClick on it without a
     * null check.
     */
    private OnItemClickCountryListener mOnItemClickCountryListener;

    /**
     * onItemClick receives the displayed country name. onCancleClick runs on every pop, including
     * the pop that follows a chosen country.
     */
    public interface OnItemClickCountryListener{
        void onItemClick(String countryName);
        void onCancleClick();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_country_choose;
    }

    /**
     * Clearing empties the field and reloads the unfiltered list with an empty keyword.
     */
    @OnClick({R.id.clear_iv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_iv:
                inputEt.setText("");
                searchCountry("");
                break;
            case R.id.cancel_tv:
                pop();
                break;
        }
    }

    @Override
    protected void init() {
        initInputText();
        initIndexBar();
        initRecyclerview();
        searchCountry("");
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if(enter){
            return AnimationUtils.loadAnimation(mContext, R.anim.anim_bottom_in);
        }else {
            return AnimationUtils.loadAnimation(mContext, R.anim.anim_bottom_out);
        }
    }

    private void initInputText() {
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchCountry(s.toString());
            }
        });
    }
    private void initIndexBar() {
        indexBar.setOnTouchLetterChangedListener(s -> {
            // "#" jumps to the very top of the list instead of looking for a matching header.
            if (StringUtils.equals(s, "#") && mLayoutManager != null) {
                mLayoutManager.scrollToPositionWithOffset(0, 0);
                return;
            }

            List<SearchMultipleItem> dataList = mAdapter.getData();
            if (dataList == null || dataList.isEmpty()) return;

            // Linear scan for the first header whose text equals the letter. With the list [A
            // header, Albania, B header, Belgium], touching "B" scrolls index 2 to the top; a
            // letter with no header leaves the list where it is.
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                // 10006: letter header item
                if (dataList.get(i).getItemType() == SearchMultipleItem.SEARCH_TYPE_SIX && StringUtils.equals(s, dataList.get(i).getContent())) {
                    if (mLayoutManager != null) {
                        mLayoutManager.scrollToPositionWithOffset(i, 0);
                    }
                    return;
                }
            }
        });
    }

    private void initRecyclerview() {
        List<SearchMultipleItem> list = new ArrayList<>();
        // The adapter starts on an empty list; the empty view layout is shown until a search fills
        // it.
        mAdapter = new SearchAdapter(list);
        mLayoutManager = new LinearLayoutManager(mContext);
        countryRlv.addItemDecoration(new RecycleViewItemDecoration(mContext, 0.5f));
        countryRlv.setLayoutManager(mLayoutManager);
        mAdapter.bindToRecyclerView(countryRlv);
        mAdapter.setEmptyView(R.layout.layout_no_net_null_data);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only country rows respond to a tap, so tapping a letter header does nothing.
            int itemType = mAdapter.getItemViewType(position);
            // 10005: country item
            if (itemType == SearchMultipleItem.SEARCH_TYPE_FIVE && mOnItemClickCountryListener != null) {
                String content = mAdapter.getItem(position).getContent();
                mOnItemClickCountryListener.onItemClick(content);
                pop();
            }
        });
    }

    private void searchCountry(String keyword) {
        // Each call adds a new subscription to mRxManager, and the list is rebuilt from whichever
        // response is being handled.
        mRxManager.add(mCommonService.getCountryData(keyword).subscribe(new ResponseSubscriber<List<CountryCategoryDto>>() {

            @Override
            protected void resonpseOnNext(List<CountryCategoryDto> countryList) {
                // The old rows are removed before the new ones are added, and passing 200 puts the
                // empty view into its success state, so an empty or null response shows the empty
                // view.
                mAdapter.getData().clear();
                mAdapter.updateEmptyView(200);
                if (countryList != null && countryList.size() > 0) {
                    for (CountryCategoryDto categoryDto : countryList) {
                        if (categoryDto != null) {
                            String key = categoryDto.getKey();
                            mAdapter.addData(new SearchMultipleItem(SearchMultipleItem.SEARCH_TYPE_SIX, 1, key));
                            List<CountryCategoryDto.CountryBean> countrys = categoryDto.getList();
                            if (countrys != null && countrys.size() > 0) {
                                for (CountryCategoryDto.CountryBean country : countrys) {
                                    if (country != null) {
                                        // "cn" uses the simplified name (Cname) and "taiwan" the
                                        // traditional one (Tname). Any other setting, for example
                                        // "en", falls back to the device locale: Cname when it is
                                        // simplified Chinese, Tname otherwise.
                                        switch (mLanguageConfig.getBaseUserLanguage()){
                                            case "cn":
                                                mAdapter.addData(new SearchMultipleItem(SearchMultipleItem.SEARCH_TYPE_FIVE, 1, country.getCname()));
                                                break;
                                            case "taiwan":
                                                mAdapter.addData(new SearchMultipleItem(SearchMultipleItem.SEARCH_TYPE_FIVE, 1, country.getTname()));
                                                break;
                                            default:
                                                if(FMAppInfoUtils.localLanguageIsSimplified(mContext)){
                                                    mAdapter.addData(new SearchMultipleItem(SearchMultipleItem.SEARCH_TYPE_FIVE, 1, country.getCname()));
                                                }else {
                                                    mAdapter.addData(new SearchMultipleItem(SearchMultipleItem.SEARCH_TYPE_FIVE, 1, country.getTname()));
                                                }
                                                break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // A single refresh after all rows have been added redraws the rebuilt list.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void resonpseOnError(int code, String message) {
                // The error code is handed to the empty view so it can show the matching failure
                // state.
                mAdapter.updateEmptyView(code);
            }
        }));
    }

    @Override
    public void pop() {
        mOnItemClickCountryListener.onCancleClick();
        hideSoftInput();
        super.pop();
    }

    public void setmOnItemClickCountryListener(OnItemClickCountryListener mOnItemClickCountryListener) {
        this.mOnItemClickCountryListener = mOnItemClickCountryListener;
    }
}
