/*
 * Shows one tab's keyword-search results for a fixed source type taken from the arguments. On init
 * it searches with an empty keyword, and afterwards the parent search screen calls searchKeywords
 * for every text change. Requests may overlap, so each response is dropped unless its keyword
 * still equals the last one requested. Tapping a result that carries a KeywordsSearchDto passes it
 * to the shared pop-back listener and pops the parent search screen.
 */
package com.talvedor.findmacau.novelty.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.KeywordsSearchDto;
import com.talvedor.findmacau.data.remote.service.AdvertService;
import com.talvedor.findmacau.main.adapter.SearchAdapter;
import com.talvedor.findmacau.main.adapter.SearchMultipleItem;
import com.talvedor.findmacau.novelty.OnPopBackStackListener;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ReferenceSearchListFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Read from the "source_type" argument; it stays 0 if there are no arguments.
     */
    private int mSourceType;
    /**
     * The most recent keyword requested. Responses are checked against it to discard stale
     * results.
     */
    private String mKeywords;
    private AdvertService mAdvertService;
    private SearchAdapter mSearchAdapter;
    private OnPopBackStackListener mOnPopBackStackListener;

    public static ReferenceSearchListFragment newInstance(String title, int sourceType, OnPopBackStackListener listener) {
        Bundle args = new Bundle();
        args.putString("tab_title", title);
        args.putInt("source_type", sourceType);
        ReferenceSearchListFragment fragment = new ReferenceSearchListFragment();
        fragment.setOnPopBackStackListener(listener);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reference_search_list;
    }

    @Override
    protected void init() {
        // initData must come first so the first request carries the source type. The adapter must
        // exist before the first response arrives.
        initData();
        initRecyclerView(recyclerView);
        searchKeywords("");
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        mSourceType = bundle.getInt("source_type");
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        mSearchAdapter = new SearchAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSearchAdapter.bindToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new RecycleViewItemDecoration(mContext, 0.2f, R.color.gray));
        mSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data; items without a DTO are ignored.
            SearchMultipleItem searchMultipleItem = mSearchAdapter.getData().get(position);
            KeywordsSearchDto keywordsSearchDto = searchMultipleItem.getKeywordsSearchDto();
            if (keywordsSearchDto == null) {
                return;
            }
            popOut(keywordsSearchDto);
        });
    }

    public void searchKeywords(String keywords) {
        // Created on first use and reused by every later request.
        mAdvertService = mAdvertService == null ? new AdvertService() : mAdvertService;
        // Each keystroke starts a new request; a response is shown only if its keyword is still
        // the latest one searched.
        mKeywords = keywords;
        // The subscription is registered with mRxManager. The call passes the keyword, this tab's
        // source type, null and 2 to the service.
        mRxManager.add(mAdvertService.getKeywordsSearch(keywords, mSourceType, null, 2).subscribe(new ResponseSubscriber<List<KeywordsSearchDto>>() {
            @Override
            protected void resonpseOnNext(List<KeywordsSearchDto> keywordsSearchDtos) {
                // Suppose "ma" then "mac" are typed. If the "ma" response arrives after mKeywords
                // became "mac", it returns here and cannot overwrite the newer results.
                if (!TextUtils.equals(keywords, mKeywords)) {
                    return;
                }
                // The list is cleared and the highlight keyword is updated before the empty check.
                // A null or empty response therefore leaves an empty list, not the previous
                // results.
                mSearchAdapter.setNewData(null);
                recyclerView.scrollToPosition(0);
                mSearchAdapter.setKeyWords(keywords);
                if(keywordsSearchDtos == null || keywordsSearchDtos.isEmpty()){
                    return;
                }
                for (KeywordsSearchDto dto : keywordsSearchDtos) {
                    // Each DTO is wrapped as a SEARCH_TYPE_TEN item and appended in response
                    // order.
                    SearchMultipleItem item = new SearchMultipleItem(SearchMultipleItem.SEARCH_TYPE_TEN, 1, dto);
                    mSearchAdapter.addData(item);
                }
            }

            @Override
            protected void resonpseOnError(int code, String msg) {

            }
        }));
    }

    public void setOnPopBackStackListener(OnPopBackStackListener onPopBackStackListener) {
        mOnPopBackStackListener = onPopBackStackListener;
    }

    /**
     * Unlike the parent's popOut, this does not hide the keyboard.
     */
    private void popOut(KeywordsSearchDto keywordsSearchDto) {
        if (mOnPopBackStackListener != null) {
            Bundle bundle = new Bundle();
            if (keywordsSearchDto != null) {
                bundle.putParcelable("keywordsSearchDto", keywordsSearchDto);
            }
            mOnPopBackStackListener.popBackStack(bundle);
        }
        // This fragment lives in the parent's child manager, so the parent's own manager is used
        // to pop the search screen.
        getParentFragment().getFragmentManager().popBackStack();
    }
}
