/*
 * Presenter that holds only the activity, the attached view and an RxManager, and starts no work
 * itself. detachView clears the manager and drops every reference, after which the presenter must
 * not be reused.
 */
package com.talvedor.findmacau.novelty.presenter;

import android.app.Activity;

import com.talvedor.findmacau.novelty.contract.NoveltyContract;
import com.talvedor.fmcore.helper.RxManager;

public class NoveltyPresenter implements NoveltyContract.Presenter {
    private Activity mActivity;
    private NoveltyContract.View mView;
    private RxManager mRxManager;

    public NoveltyPresenter(Activity activity) {
        this.mActivity = activity;
        mRxManager = new RxManager();
    }

    @Override
    public void attchView(final NoveltyContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        mActivity = null;
        mView = null;
        mRxManager.clear();
        mRxManager = null;
    }
}
