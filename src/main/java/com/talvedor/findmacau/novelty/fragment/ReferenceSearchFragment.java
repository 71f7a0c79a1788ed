/*
 * Shows a search screen with one text field above four tabbed result lists, and fans every keyword
 * change out to all of the lists at once. Each list is created in initViewPager with the pop-back
 * listener this fragment holds at that moment. setOnPopBackStackListener must therefore run before
 * init, which newInstance ensures. Every text change, and the keyboard's search action, calls
 * doSearchKeywords, which forwards the raw text to each list. Leaving the screen goes through
 * popOut, which hides the keyboard, hands the listener a Bundle and pops this fragment's back
 * stack.
 */
package com.talvedor.findmacau.novelty.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.BaseFramentPagerAdapter;
import com.talvedor.findmacau.data.remote.dto.KeywordsSearchDto;
import com.talvedor.findmacau.novelty.OnPopBackStackListener;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMUiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReferenceSearchFragment extends BaseFragment {

    @BindView(R.id.root)
    View root;
    @BindView(R.id.search_bar)
    View searchBar;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.clear_iv)
    ImageView clearIv;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Holds the tab pages in tab order. It is null until initViewPager runs, which is why
     * doSearchKeywords checks it.
     */
    private List<BaseFragment> mSearchFragmentList;
    private OnPopBackStackListener mOnPopBackStackListener;

    /**
     * The listener is set on the instance, not put into the arguments Bundle, which stays empty.
     */
    public static ReferenceSearchFragment newInstance(OnPopBackStackListener listener) {
        Bundle args = new Bundle();
        ReferenceSearchFragment fragment = new ReferenceSearchFragment();
        fragment.setOnPopBackStackListener(listener);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reference_search;
    }

    @Override
    protected void init() {
        // The pages are built before the text watcher is attached, so the first keystroke already
        // has lists to reach.
        initViewPager();
        initSearchWidget(searchEt);
    }

    private void initSearchWidget(EditText editText) {
        // Returns true only for the search action, so the keyboard event is consumed there. Any
        // other action returns false and gets its normal handling.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            //搜索功能
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏软键盘
                KeyboardUtils.hideSoftInput(editText);
                //搜索
                doSearchKeywords(editText.getText().toString());
                return true;
            }
            return false;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text hides the clear icon but is still searched as typed. For
                // example, "  " is sent unchanged to every tab.
                String text = s.toString();
                if (StringUtils.isTrimEmpty(text)) {
                    FMUiUtils.setVisibility(clearIv, View.GONE);
                } else {
                    FMUiUtils.setVisibility(clearIv, View.VISIBLE);
                }
                //搜索
                doSearchKeywords(text);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Focusing the field before forcing the keyboard open lets the user type as soon as the
        // screen appears.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        FMUiUtils.forceOpenSoftKeyboard(mContext);
    }

    private void initViewPager() {
        mSearchFragmentList = new ArrayList<>();
        // The tabs get source types 1 to 4 in the order they are added here. Each tab also gets
        // the current listener, so a listener set after this point never reaches them.
        mSearchFragmentList.add(ReferenceSearchListFragment.newInstance(getString(R.string.ticket), 1, mOnPopBackStackListener));
        mSearchFragmentList.add(ReferenceSearchListFragment.newInstance(getString(R.string.hotel), 2, mOnPopBackStackListener));
        mSearchFragmentList.add(ReferenceSearchListFragment.newInstance(getString(R.string.strategy), 3, mOnPopBackStackListener));
        mSearchFragmentList.add(ReferenceSearchListFragment.newInstance(getString(R.string.local), 4, mOnPopBackStackListener));
        BaseFramentPagerAdapter adapter = new BaseFramentPagerAdapter(getChildFragmentManager(), mSearchFragmentList);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //页面选中事件统计
                Map<String, String> attrsMap = new HashMap<>();
                // The positions match the order of the pages added above. Any other position still
                // sends the event, with an empty map.
                switch (position) {
                    case 0:
                        attrsMap.put("title", "门票");
                        break;
                    case 1:
                        attrsMap.put("title", "酒店");
                        break;
                    case 2:
                        attrsMap.put("title", "攻略");
                        break;
                    case 3:
                        attrsMap.put("title", "旅游服务");
                        break;
                    default:
                        break;
                }
                FMEventUtils.getInstance(mContext).onUMEvent("kNoveltyEventKeySelectCategroyUserClick", attrsMap);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //创建所有fragment，避免懒加载
        viewPager.setOffscreenPageLimit(mSearchFragmentList.size());
        // The offscreen limit is set to the full page count before the adapter is attached. This
        // keeps all four lists alive, so each one receives every keyword update, not just the
        // visible tab.
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick({R.id.root, R.id.clear_iv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A tap on the root is taken with no action.
            case R.id.root:
                break;
            case R.id.clear_iv:
                // Setting empty text fires onTextChanged, which hides this icon and re-runs the
                // search with "".
                searchEt.setText("");
                break;
            case R.id.cancel_tv:
                // Passing null means the listener receives an empty Bundle, telling it no result
                // was picked.
                popOut(null);
                break;
        }
    }

    private void doSearchKeywords(String keywords) {
        if(mSearchFragmentList == null || mSearchFragmentList.isEmpty()){
            return;
        }
        for (BaseFragment fragment : mSearchFragmentList) {
            // Only pages of this type take keywords; other BaseFragment pages are skipped.
            if (fragment instanceof ReferenceSearchListFragment) {
                ReferenceSearchListFragment searchListFragment = (ReferenceSearchListFragment) fragment;
                searchListFragment.searchKeywords(keywords);
            }
        }
    }

    public void setOnPopBackStackListener(OnPopBackStackListener onPopBackStackListener) {
        mOnPopBackStackListener = onPopBackStackListener;
    }

    private void popOut(KeywordsSearchDto keywordsSearchDto) {
        // The keyboard is hidden first, while searchEt is still attached, and the listener is told
        // before the fragment is popped.
        KeyboardUtils.hideSoftInput(searchEt);
        if (mOnPopBackStackListener != null) {
            Bundle bundle = new Bundle();
            if (keywordsSearchDto != null) {
                bundle.putParcelable("keywordsSearchDto", keywordsSearchDto);
            }
            mOnPopBackStackListener.popBackStack(bundle);
        }
        getFragmentManager().popBackStack();
    }
}
