/*
 * Full-screen image viewer. newInstance passes a list of image URLs and a start index. init gives
 * the list to ImagePagerAdapter and jumps to that index. It shows a "position/total" counter only
 * when there is more than one image, and updates the counter as pages are selected.
 */
package com.talvedor.findmacau.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.utils.StatusBarUtil;

import java.util.ArrayList;

public class ImagePagerActivity extends BaseActivity {


    @BindView(R.id.vp_photos)
    ViewPager mViewPager;

    @BindView(R.id.number)
    TextView number;

    /**
     * Despite its name, it starts the activity right away and returns nothing.
     */
    public static void newInstance(Activity context , ArrayList<String> urls , int currentItem){
        Intent intent = new Intent(context,ImagePagerActivity.class);
        intent.putStringArrayListExtra("urls",urls);
        intent.putExtra("currentItem",currentItem);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this,255,0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_pager;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        ArrayList<String> urls = getIntent().getStringArrayListExtra("urls");

        ImagePagerAdapter adapter = new ImagePagerAdapter(this,urls);
        mViewPager.setAdapter(adapter);

        // Falls back to the first image when no index was passed.
        int currentItem = getIntent().getIntExtra("currentItem",0);
        mViewPager.setCurrentItem(currentItem);

        // With 5 URLs and currentItem 2, the counter reads "3/5".
        if (urls.size() > 1){
            number.setText((currentItem + 1) + "/" + urls.size());
            number.setVisibility(View.VISIBLE);
        }else{
            number.setVisibility(View.GONE);
        }

        // The listener is added after setCurrentItem, so the first jump does not fire it; that is
        // why the counter text is set by hand above.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Runs even when the counter is hidden for a single image.
                number.setText((position + 1) + "/" + urls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
