/*
 * Declares the home-screen phone card pair: the presenter opens the bind page and queries
 * remaining data, and the view receives card presence, number, days and data.
 */
package com.talvedor.findmacau.netcard.contract;

import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;

/**
 * 首页的电话卡流量状况
 */

public interface NetCardContract {
    interface View extends BaseView<Presenter> {
        void netCardData(boolean hasCard, String phoneNumber, int days, int flow);
    }

    interface Presenter extends BasePresenter<View> {
        void goBindCardPage();

        void switchNetCard();

        void queryRemainFlow();
    }
}
