package com.talvedor.findmacau.main.contract;

import android.widget.ImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.PersonalPageSectionMultiItem;
import com.talvedor.findmacau.data.remote.dto.UserDto;

import java.util.List;

/**
 * 个人主页 Contract
 */
public interface PersonContract {
    /**
     * Personal page: the View is filled in from the user model.
     */
    interface View extends BaseView<Presenter> {
        void parseUserModel(UserDto userDto);

    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Builds the section items for the page; spanCount is the grid's column count passed in
         * by the caller.
         */
        List<PersonalPageSectionMultiItem> getData(int spanCount);

        void goMyNoveltyPage(ImageView view);

        void goOrderPage(int orderTab);

        /**
         * The refresh layout is passed in so it can be stopped when the user info request
         * finishes.
         */
        void getUserInfo(SmartRefreshLayout refreshLayout);

        void showUserQRCode();
    }
}
