/*
 * Declares the two interfaces that join a feature search screen's view and presenter. The
 * presenter is handed the screen's widgets to set up, runs searches by type, page and key, and
 * keeps search history that it can save locally. The view receives search results, failures and
 * taps on history entries. Each side is typed by the other through BaseView and BasePresenter.
 */
package com.talvedor.findmacau.main.contract;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;
import com.talvedor.findmacau.data.remote.dto.FeatureSearchDto;
import com.talvedor.findmacau.widget.FlowLayout;

public interface FeatureSearchContract {

    interface View extends BaseView<Presenter> {
        void searchSuccess(FeatureSearchDto searchDto);

        void searchFeature(boolean isFirst,boolean isOK);

        void searchFail(int code,String message);

        void clickHistory(String key);
    }

    interface Presenter extends BasePresenter<View> {
        void initSearchView(AutoCompleteTextView autoSearch, ImageView searchBack, RelativeLayout searchLl);

        void initRefreshView(SmartRefreshLayout refreshLayout, MaterialHeader materialHeader);

        void initRecyclerView(FlowLayout flSearch,RecyclerView rlv);

        /**
         * The caller supplies the Context on every search. Type and page are plain ints, and the
         * contract sets no range for either.
         */
        void search(Context context,int type, int page,String key);

        void updateHistoryData(boolean isFirst, FlowLayout flSearch, EditText edtInput, RecyclerView rlv,SmartRefreshLayout smart,RelativeLayout searchLl);

        /**
         * 保存搜索数据到本地
         */
        void saveSearchDataToLocal();
    }
}
