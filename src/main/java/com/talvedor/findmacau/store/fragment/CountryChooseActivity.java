/*
 * Hosts CountryChooseFragment as its root fragment and turns that fragment's callbacks into this
 * activity's result. A chosen country name is returned as RESULT_OK with the extra "CountryName";
 * cancelling finishes without result data.
 */
package com.talvedor.findmacau.store.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;

public class CountryChooseActivity extends BaseActivity {

    /**
     * The caller receives the chosen name in its onActivityResult under the requestCode it passes
     * here.
     */
    public static void launchActivityForResult(Activity activity,int requestCode){
        Intent intent =new Intent();
        intent.setClass(activity,CountryChooseActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_country_choose;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        CountryChooseFragment countryChooseFragment=new CountryChooseFragment();
        // The listener must be set before the fragment is loaded, because the fragment's pop calls
        // onCancleClick on it.
        countryChooseFragment.setmOnItemClickCountryListener(new CountryChooseFragment.OnItemClickCountryListener() {
            @Override
            public void onItemClick(String itemName) {
                Intent intent=new Intent();
                intent.putExtra("CountryName",itemName);
                // Once the result is set, the finish that follows from the fragment's later
                // onCancleClick does not clear it.
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public void onCancleClick() {
                finish();
            }
        });
        loadRootFragment(R.id.search_container,countryChooseFragment,true,true);
    }

}
