/*
 * Empty marker contract for views that a BasePresenter can attach.
 */
package com.talvedor.findmacau.base;

public interface BaseView<T> {

}
