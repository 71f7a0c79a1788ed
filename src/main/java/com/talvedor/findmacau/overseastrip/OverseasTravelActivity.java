/*
 * Hosts StoreFragment for an optional destination id. launchActivity writes the id into extras
 * only when it is non-null. init reads it back with a default of 0 and turns 0 into null before
 * building the fragment.
 */
package com.talvedor.findmacau.overseastrip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.store.fragment.StoreFragment;
import com.talvedor.findmacau.utils.qmui.QMUIStatusBarHelper;

/**
 * 境外游
 */
public class OverseasTravelActivity extends BaseActivity {


    public static void launchActivity(Context context, Integer destinationId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // A null id leaves the key out, so init reads the default.
        if (destinationId != null) {
            bundle.putInt("destination_id", destinationId);
        }
        intent.putExtras(bundle);
        intent.setClass(context,OverseasTravelActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_overseas_travel;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        Bundle bundle = getIntent().getExtras();
        // Without any extras no fragment is loaded, and the frame stays empty.
        if (bundle == null) {
            return;
        }

        // A missing key reads as 0, so an id of 0 cannot be told apart from no id.
        Integer destinationId = bundle.getInt("destination_id", 0);
        loadRootFragment(R.id.framelayout, StoreFragment.newInstance(destinationId == 0 ? null : destinationId,true));
    }

}
