/*
 * Declares the view and presenter interfaces for the novelty screen; both only extend the shared
 * base types.
 */
package com.talvedor.findmacau.novelty.contract;

import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;

public interface NoveltyContract {
    interface View extends BaseView<Presenter> {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
