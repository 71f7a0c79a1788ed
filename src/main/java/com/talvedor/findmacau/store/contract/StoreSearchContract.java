package com.talvedor.findmacau.store.contract;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;
import com.talvedor.findmacau.data.remote.dto.StoreSearchDto;
import com.talvedor.findmacau.widget.FlowLayout;

/**
 * Contract for store search, covering the search box, history and paged results.
 */
public interface StoreSearchContract {

    /**
     * Search results and history clicks are returned to the view.
     */
    interface View extends BaseView<StoreSearchContract.Presenter>{

        /**
         * Delivers results for the page requested in search.
         */
        void searchSuccess(StoreSearchDto mStoreSearchDto);

        /**
         * Called when search fails.
         */
        void searchFail(int errorCode, String message);

        /**
         * isRefresh restarts the results at page 1; otherwise the next page is loaded.
         */
        void searchStore(Context context, boolean isRefresh);

        /**
         * clickTitle is the text of the history entry that was tapped.
         */
        void clickHistory(String clickTitle);
    }

    /**
     * The Presenter owns search history, both saving it locally and refreshing its display.
     */
    interface  Presenter extends BasePresenter<StoreSearchContract.View>{

        /**
         * 初始化搜索框内容
         *
         * @param tv_search_edit
         * @param iv_clear_img
         * @param historyTip
         * @param historyClearIv
         */
        void initSearchView(AutoCompleteTextView tv_search_edit, ImageView iv_clear_img, TextView historyTip, ImageView historyClearIv);

        /**
         * 进入查询环节，进行数据展示
         *
         * @param context
         * @param pageIndex
         * @param pageSize
         * @param keyword
         * @param district_id
         */
        void search(Context context, int pageIndex, int pageSize, String keyword, Integer district_id);

        /**
         * 初始化显示列表视图界面
         * 展示列表RecyclerView
         * @param flowLayout
         * @param rlv_recommend_list
         */
        void initRecyclerView(final FlowLayout flowLayout, RecyclerView rlv_recommend_list);

        /**
         * 保存搜索记录到本地
         */
        void saveSearchDataToLocal();

        /**
         * 更新历史记录
         *
         * @param isClearHistoryData true代表清除搜索记录。
         * @param flowLayout
         * @param tv_search_edit
         * @param rlv_recommend_list
         * @param swLayout
         * @param historyTip
         * @param historyClearIv
         */
        void updateHistoryData(boolean isClearHistoryData, FlowLayout flowLayout, EditText tv_search_edit, RecyclerView rlv_recommend_list, SmartRefreshLayout swLayout, TextView historyTip, ImageView historyClearIv);

        /**
         * 初始化刷新控件
         *
         * @param swLayout
         * @param materialHeader
         */
        void initRefreshView(SmartRefreshLayout swLayout, MaterialHeader materialHeader);
    }
}
