/*
 * Presenter contract: attchView binds a view, detachView releases it.
 */
package com.talvedor.findmacau.base;

public interface BasePresenter<T extends BaseView> {

    void attchView(T view);

    void detachView();
}
