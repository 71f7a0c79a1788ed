/*
 * Declares the view and presenter interfaces for a global search screen. The presenter fetches
 * keyword suggestions, top searches, detailed results and banners, and reports each one through
 * the view's matching get...Success method. It also builds the adapters for the history, keyword
 * and detail lists, and fills the top-search tags and the banner images. Only success callbacks
 * are declared, so this contract does not carry any failure path.
 */
package com.talvedor.findmacau.main.contract;

import android.support.v7.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.ms.banner.Banner;
import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;
import com.talvedor.findmacau.data.remote.dto.BannerDto;
import com.talvedor.findmacau.data.remote.dto.DetailSearchDto;
import com.talvedor.findmacau.data.remote.dto.KeywordsSearchDto;
import com.talvedor.findmacau.data.remote.dto.TopSearchDto;
import com.talvedor.findmacau.database.GlobalSearchOpenHelper;
import com.talvedor.findmacau.main.adapter.MultiItemSectionAdapter;
import com.talvedor.findmacau.main.adapter.SearchAdapter;

import java.util.List;

/**
 * 全局搜索Contract
 */

public interface GlobalSearchContract {

    interface View extends BaseView<Presenter> {
        void getKeywordsSearchSuccess(List<KeywordsSearchDto> keywordsSearchDtoList);

        void getTopSearchSuccess(TopSearchDto topSearchDto);

        void getDetailSearchSuccess(DetailSearchDto detailSearchDto);

        void clickSearchEvent(String text, boolean isIcon, boolean isTag);

        void getBannerSuccess(List<BannerDto> list);
    }

    interface Presenter extends BasePresenter<View> {
        void getKeywordsSearch(String keywords,Integer page, Integer pageSize);

        void getTopSearch();

        /**
         * Page and pageSize are primitive ints here, while getKeywordsSearch takes Integer. Only
         * the keyword search can therefore be given null paging values.
         */
        void getDetailSearch(String keywords,Integer type, Integer subType, int page, int pageSize);

        /**
         * 获取Banner
         *
         * @param type
         */
        void getBanner(Integer type);

        /**
         * Returns the SearchAdapter to the caller, so the screen keeps the list adapter. The
         * caller also supplies the GlobalSearchOpenHelper that gives access to the local search
         * database.
         */
        SearchAdapter initHistoryRlv(RecyclerView rlv, GlobalSearchOpenHelper mHelper);

        SearchAdapter initKeywordRlv(RecyclerView rlv, Integer type);

        /**
         * Returns a MultiItemSectionAdapter rather than the SearchAdapter that the other two list
         * initialisers return.
         */
        MultiItemSectionAdapter initDetailRlv(RecyclerView rlv, Integer type);

        void addTopSearchTag(FlexboxLayout flexboxLayout,List<TopSearchDto.TopSearchBean> topSearchBeanList);

        /**
         * 设置Banner图片
         *
         * @param banner
         * @param imageList
         */
        void setBannerData(Banner banner, List imageList);
    }
}
