/*
 * Runs a full-screen keyword search over map shops. init() pads the root below the status bar,
 * wires the text field and builds the result list. Each text change, and the keyboard's search
 * action on non-blank text, calls mapKeyWordSearch(). That method queries MapService and fills the
 * adapter only when the field still holds the keyword that was sent. Tapping a result, or the
 * cancel button, goes through popOut(), which reports to the target fragment via onActivityResult
 * and then pops the back stack.
 */
package com.talvedor.findmacau.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.ShopDto;
import com.talvedor.findmacau.data.remote.service.MapService;
import com.talvedor.findmacau.main.adapter.SearchAdapter;
import com.talvedor.findmacau.main.adapter.SearchMultipleItem;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.qmui.QMUIStatusBarHelper;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MapSearchFragment extends BaseFragment {
    @BindView(R.id.root)
    View root;
    @BindView(R.id.search_bar)
    View searchBar;
    @BindView(R.id.search_et)
    AutoCompleteTextView searchEt;
    @BindView(R.id.clear_iv)
    ImageView clearIv;
    @BindView(R.id.search_rlv)
    RecyclerView searchRlv;
    /**
     * Created in initRecyclerView(); mapKeyWordSearch() dereferences it, so a search must not run
     * before init() has finished.
     */
    private SearchAdapter searchAdapter;

    /**
     * Created on the first search and reused for every later query.
     */
    private MapService mMapService;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map_search;
    }

    @Override
    protected void init() {

        setStatisticPagePathId(FMEventUtils.EventID.MapSearchPagePathId);
        // Top padding equal to the status bar height keeps the content from being drawn under the
        // status bar.
        root.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(mContext), 0, 0);
        initSearchWidget();
        initRecyclerView(searchRlv);
    }


    private void initSearchWidget() {
        // A non-blank search consumes the action by returning true. Blank text still hides the
        // keyboard but returns false and sends no query.
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(searchEt);
                String content = searchEt.getText().toString();
                if (StringUtils.isTrimEmpty(content)) {
                    return false;
                }
                mapKeyWordSearch();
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
                // The clear button shows only while the text has non-whitespace characters; for
                // example, "  " hides it and " a" shows it.
                if (StringUtils.isTrimEmpty(s.toString())) {
                    FMUiUtils.setVisibility(clearIv, View.GONE);
                } else {
                    FMUiUtils.setVisibility(clearIv, View.VISIBLE);
                }
                // A query is sent on every change, blank text included, so deleting characters
                // also refreshes the list.
                mapKeyWordSearch();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The field is made focusable and focused before the keyboard is forced open, so typed
        // input goes straight into it.
        searchEt.setFocusable(true);
        searchEt.setFocusableInTouchMode(true);
        searchEt.requestFocus();
        FMUiUtils.forceOpenSoftKeyboard(mContext);
    }

    private void initRecyclerView(RecyclerView rlv) {
        List<SearchMultipleItem> searchList = new ArrayList<>();
        searchAdapter = new SearchAdapter(searchList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rlv.setLayoutManager(layoutManager);
        searchAdapter.bindToRecyclerView(rlv);
        rlv.addItemDecoration(new RecycleViewItemDecoration(mContext, .2f, R.color.gray));
        // position indexes the adapter's data. Each item wraps a ShopDto from the last search,
        // which is handed back to the caller.
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            FMEventUtils.getInstance(mActivity).onUMEvent("map_search_user_open");
            popOut(searchAdapter.getData().get(position).getShopDto());
        });
    }

    private void mapKeyWordSearch() {
        String keyword = searchEt.getText().toString();
        searchAdapter.setKeyWords(keyword);
        mMapService = mMapService == null ? new MapService() : mMapService;
        // Each call starts a new request, and earlier ones are not cancelled here. Responses can
        // therefore arrive in any order, which is why both callbacks compare the sent keyword with
        // the current text.
        mRxManager.add(mMapService.mapKeyWordSearch(keyword).subscribe(
                new ResponseSubscriber<List<ShopDto>>() {
                    @Override
                    protected void resonpseOnNext(List<ShopDto> mapKeyWordSearchDtoList) {
                        // A response for a keyword that no longer matches the current text is ignored.
                        if (!keyword.equals(searchEt.getText().toString())) {
                            return;
                        }
                        // The success path passes 200 to updateEmptyView, while the error path
                        // passes the server-reported code.
                        searchAdapter.updateEmptyView(200);
                        // Old results are cleared first, so a null or empty response leaves the
                        // list empty.
                        searchAdapter.setNewData(null);
                        if (mapKeyWordSearchDtoList != null && !mapKeyWordSearchDtoList.isEmpty()) {
                            for (ShopDto mapKeyWordSearchDto : mapKeyWordSearchDtoList) {
                                // Every result is added with the SEARCH_TYPE_NINE item type,
                                // wrapping the ShopDto unchanged.
                                searchAdapter.addData(new SearchMultipleItem(SearchMultipleItem.SEARCH_TYPE_NINE, 1, mapKeyWordSearchDto));
                            }

                        }

                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        if (!keyword.equals(searchEt.getText().toString())) {
                            return;
                        }
                        searchAdapter.updateEmptyView(code);
                    }
                }));
    }

    /**
     * Clearing the text fires onTextChanged, which hides the clear button and sends a search for
     * the empty string.
     */
    @OnClick({R.id.cancel_tv, R.id.clear_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                popOut(null);
                break;
            case R.id.clear_iv:
                searchEt.setText("");
                break;
        }
    }

    /**
     * With no target fragment the result is dropped and only the back stack is popped. A null
     * shopDto, as from cancel, still reports RESULT_OK, but with an Intent that carries no extras.
     */
    private void popOut(ShopDto shopDto) {
        if (getTargetFragment() != null) {
            Intent intent = new Intent();
            if (shopDto != null) {
                // The shop title goes under "key_words" and the whole ShopDto under "shopDto"; the
                // receiver reads both keys.
                intent.putExtra("key_words",shopDto.getTitle());
                intent.putExtra("shopDto",shopDto);
            }
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }
        getFragmentManager().popBackStack();
    }
}
