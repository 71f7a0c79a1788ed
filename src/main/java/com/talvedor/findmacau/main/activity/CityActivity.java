/*
 * Hosts a CityFragment in the activity_city layout under a light-mode status bar; init adds the
 * fragment only on a fresh start, and showFragment builds the transaction that puts it into
 * R.id.framelayout.
 */
package com.talvedor.findmacau.main.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.main.contract.MainContract;
import com.talvedor.findmacau.main.fragment.CityFragment;
import com.talvedor.findmacau.utils.qmui.QMUIStatusBarHelper;

/**
 * 城市页面
 */
public class CityActivity extends BaseActivity implements MainContract.View {

    private FragmentManager fragmentManager;

    /**
     * Set only by showFragment, so it stays null when the activity is recreated from saved state
     * and the fragment manager restores the earlier instance instead.
     */
    private CityFragment cityFragment;
    @Override
    protected void init(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        fragmentManager = getSupportFragmentManager();
        // A non-null bundle means the fragment manager restores the fragment added before, so
        // adding another here would stack two copies.
        if (savedInstanceState == null) {
            showFragment();
        }
    }

    /**
     * 展示fragment
     */
    public void showFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        cityFragment = new CityFragment();
        transaction.add(R.id.framelayout, cityFragment);
        // Commits even after the activity state has been saved, accepting that this add may be
        // lost rather than throwing.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city;
    }

}
