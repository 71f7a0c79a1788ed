/*
 * Lets the user pick a label. On start it fetches the hot labels and lists them under a header
 * row. As the text changes, it asks the service for matching labels and lists them instead,
 * putting an entry to create a new label first when no result equals the keyword exactly. The
 * cached hot-label reply and the current field text decide which list is shown. Choosing an item
 * or cancelling passes a result Bundle to the listener and pops the back stack. init must build
 * the adapter before the hot-label request, since every reply writes into mSearchAdapter.
 */
package com.talvedor.findmacau.novelty.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.NoveltyHotLabelDto;
import com.talvedor.findmacau.data.remote.dto.NoveltyLabelDto;
import com.talvedor.findmacau.data.remote.service.NoveltyService;
import com.talvedor.findmacau.main.adapter.SearchAdapter;
import com.talvedor.findmacau.main.adapter.SearchMultipleItem;
import com.talvedor.findmacau.novelty.OnPopBackStackListener;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class LabelSearchFragment extends BaseFragment {
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.clear_iv)
    ImageView clearIv;
    @BindView(R.id.label_rlv)
    RecyclerView labelRlv;

    private SearchAdapter mSearchAdapter;
    private OnPopBackStackListener mOnPopBackStackListener;
    private NoveltyService mNoveltyService;

    /**
     * Built lazily by getHeaderView together with iconIv and headerTv, so all three stay null
     * until hot labels are first shown.
     */
    LinearLayout headerView;
    ImageView iconIv;
    TextView headerTv;

    /**
     * Last hot-label reply, kept so that emptying the field can show the hot list again without a
     * new request.
     */
    private NoveltyHotLabelDto mNoveltyHotLabelDto;

    /**
     * The listener is stored through the setter rather than in the arguments, which stay an empty
     * Bundle.
     */
    public static LabelSearchFragment newInstance(OnPopBackStackListener onPopBackStackListener) {
        Bundle args = new Bundle();

        LabelSearchFragment fragment = new LabelSearchFragment();
        fragment.setOnPopBackStackListener(onPopBackStackListener);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_label_search;
    }

    @Override
    protected void init() {
        // Order matters: the hot-label request creates mNoveltyService, which noveltyLabelSearch
        // uses without a null check.
        initSearchWidget(searchEt);
        initRecyclerView(labelRlv);
        getNoveltyHotLabel();
    }

    private void initSearchWidget(EditText searchEt) {
        // The IME search action hides the keyboard even on blank input. Only non-blank text starts
        // a search and consumes the event; otherwise it returns false so the default handling goes
        // on.
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(searchEt);
                String searchStr = searchEt.getText().toString();
                if (!StringUtils.isTrimEmpty(searchStr)) {
                    noveltyLabelSearch(searchStr);
                    return true;
                }
            }
            return false;
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Whitespace-only text counts as blank here, but setHotLabelData returns early
                // unless the text is truly empty. So "  " hides the clear icon and keeps whatever
                // list was shown.
                if (StringUtils.isTrimEmpty(s.toString())) {
                    FMUiUtils.setVisibility(clearIv, View.GONE);
                    setHotLabelData(mNoveltyHotLabelDto);
                } else {
                    FMUiUtils.setVisibility(clearIv, View.VISIBLE);
                    // Sends one request per change; replies for older keywords are dropped in
                    // noveltyLabelSearch.
                    noveltyLabelSearch(searchEt.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Focuses the field and forces the keyboard open so the user can type at once.
        searchEt.setFocusable(true);
        searchEt.setFocusableInTouchMode(true);
        searchEt.requestFocus();
        FMUiUtils.forceOpenSoftKeyboard(mContext);
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        mSearchAdapter = new SearchAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSearchAdapter.bindToRecyclerView(recyclerView);
        mSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            // For a "create" entry this is the locally built label with is_creat_label set, not
            // one from the service.
            SearchMultipleItem searchMultipleItem = mSearchAdapter.getData().get(position);
            NoveltyLabelDto labelDto = searchMultipleItem.getNoveltyLabelDto();
            popOut(labelDto);
        });
    }

    private void getNoveltyHotLabel() {
        // The service is created once and reused on later calls.
        mNoveltyService = mNoveltyService == null ? new NoveltyService() : mNoveltyService;
        mRxManager.add(mNoveltyService.noveltyHotLabel()
                .subscribe(new ResponseSubscriber<NoveltyHotLabelDto>() {
                    @Override
                    protected void resonpseOnNext(NoveltyHotLabelDto noveltyHotLabelDto) {
                        mNoveltyHotLabelDto = noveltyHotLabelDto;
                        setHotLabelData(noveltyHotLabelDto);
                    }

                    // Failures are ignored, leaving the list as it was (empty at first).
                    @Override
                    protected void resonpseOnError(int errorCode, String errorMsg) {

                    }
                }));
    }

    private void setHotLabelData(NoveltyHotLabelDto noveltyHotLabelDto) {
        // A hot-label reply that arrives after the user started typing must not overwrite search
        // results, so it is applied only while the field is empty.
        String text = searchEt.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            return;
        }
        if (noveltyHotLabelDto == null) {
            return;
        }
        List<NoveltyLabelDto> hot_tags = noveltyHotLabelDto.getHot_tags();
        if (hot_tags == null || hot_tags.isEmpty()) {
            return;
        }
        // Clears old rows first; setHeaderView reuses the single header built by getHeaderView.
        mSearchAdapter.setNewData(null);
        mSearchAdapter.setHeaderView(getHeaderView());
        // iconIv and headerTv exist only after getHeaderView above has run, so these two lines
        // must follow it.
        GlideUtil.loadDefault(mContext, noveltyHotLabelDto.getIcon_url(), iconIv);
        headerTv.setText(noveltyHotLabelDto.getTitle());
        for (NoveltyLabelDto hotLabel : hot_tags) {
            mSearchAdapter.addData(new SearchMultipleItem(SearchMultipleItem.SEARCH_TYPE_TWELVE, 1, hotLabel));
        }
    }

    /**
     * Builds the header row once: a 20×20 dp icon and a bold 18 sp title with a 10 dp left margin,
     * inside 20 dp side and 10 dp vertical padding.
     */
    private View getHeaderView() {
        if (headerView == null) {
            headerView = new LinearLayout(mContext);
            headerView.setGravity(Gravity.CENTER_VERTICAL);
            headerView.setOrientation(LinearLayout.HORIZONTAL);
            int dp10 = ConvertUtils.dp2px(10);
            int dp20 = ConvertUtils.dp2px(20);
            headerView.setPadding(dp20, dp10, dp20, dp10);
            iconIv = new ImageView(mContext);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(dp20, dp20);
            iconIv.setLayoutParams(params);
            headerView.addView(iconIv);
            headerTv = new TextView(mContext);
            headerTv.setGravity(Gravity.CENTER);
            headerTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            headerTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            headerTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
            LinearLayout.LayoutParams headerTvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            headerTvParams.setMargins(dp10, 0, 0, 0);
            headerTv.setLayoutParams(headerTvParams);
            headerView.addView(headerTv);
        }
        return headerView;
    }

    /**
     * Results may come back out of order, so a reply is shown only if its keyword still matches
     * the field.
     */
    private void noveltyLabelSearch(String keyword) {
        mRxManager.add(mNoveltyService.noveltyLabelSearch(keyword)
                .subscribe(new ResponseSubscriber<List<NoveltyLabelDto>>() {
                    @Override
                    protected void resonpseOnNext(List<NoveltyLabelDto> noveltyLabelDtos) {
                        // keyword is the value captured when the request started. Typing "ca" then
                        // "cat" sends two requests; if the "ca" reply lands while the field reads
                        // "cat", it is discarded.
                        if (!TextUtils.equals(keyword, searchEt.getText().toString())) {
                            return;
                        }
                        // Clears rows, removes the hot-label header and scrolls to the top before
                        // showing search results.
                        mSearchAdapter.setNewData(null);
                        mSearchAdapter.removeAllHeaderView();
                        labelRlv.scrollToPosition(0);
                        // flag stays true until a result name equals the keyword exactly
                        // (case-sensitive). For keyword "cat", the results ["category", "cat"] add
                        // no create entry, while ["category"] puts a "cat" create entry at index
                        // 0. A null or empty reply shows only the create entry.
                        boolean flag = true;
                        if (noveltyLabelDtos != null && !noveltyLabelDtos.isEmpty()) {
                            for (NoveltyLabelDto label : noveltyLabelDtos) {
                                if (flag && TextUtils.equals(label.getName(), keyword)) flag = false;
                                mSearchAdapter.addData(new SearchMultipleItem(SearchMultipleItem.SEARCH_TYPE_TWELVE, 1, label));
                            }
                        }
                        // No exact match: offer the keyword as a new label at the top
                        if (flag) {
                            NoveltyLabelDto newLabel = new NoveltyLabelDto();
                            newLabel.setIs_creat_label(true);
                            newLabel.setName(keyword);
                            mSearchAdapter.addData(0, new SearchMultipleItem(SearchMultipleItem.SEARCH_TYPE_TWELVE, 1, newLabel));
                        }
                    }

                    @Override
                    protected void resonpseOnError(int errorCode, String errorMsg) {

                    }
                }));
    }

    /**
     * Hides the keyboard, then calls the listener before popping. The Bundle holds the label under
     * "noveltyLabelDto", or is empty on cancel. Without a listener the fragment still pops.
     */
    private void popOut(NoveltyLabelDto noveltyLabelDto) {
        KeyboardUtils.hideSoftInput(searchEt);
        if (mOnPopBackStackListener != null) {
            Bundle result = new Bundle();
            if (noveltyLabelDto != null)
                result.putParcelable("noveltyLabelDto", noveltyLabelDto);
            mOnPopBackStackListener.popBackStack(result);
        }
        getFragmentManager().popBackStack();
    }

    public void setOnPopBackStackListener(OnPopBackStackListener onPopBackStackListener) {
        mOnPopBackStackListener = onPopBackStackListener;
    }

    @OnClick({R.id.root, R.id.clear_iv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_iv:
                // Setting empty text fires the watcher, which hides the clear icon and restores
                // the hot labels.
                searchEt.setText("");
                break;
            case R.id.cancel_tv:
                popOut(null);
                break;
        }
    }
}
