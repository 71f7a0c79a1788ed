/*
 * Shows one scene point passed in the intent extras: launchActivity packs the point into a Bundle
 * and starts this screen for a result, init reads it back to fill the title, address, description
 * and picture, and the back view just calls onBackPressed.
 */
package com.talvedor.findmacau.map.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.dto.ARGameSceneInfoDto;
import com.talvedor.findmacau.utils.GlideUtil;

/**
 * AR scan page of one scene point of the scene game. It shows the point's title, picture,
 * address and description over a plain background, with a back button; no camera scan runs
 * here, so it answers the map no result and the map keeps the point as it was.
 */
public class ARActivity extends BaseActivity {

    /** The map screen reads a result of this request (200 with the finished point). */
    public static final int REQUEST_CODE = 100;

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.scene_iv)
    ImageView sceneIv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.desc_tv)
    TextView descTv;

    public static void launchActivity(Activity activity, ARGameSceneInfoDto.ScenePointBean scenePointBean) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The key must match the one init reads back; the bean travels as a Parcelable.
        bundle.putParcelable("scenePointBean", scenePointBean);
        intent.putExtras(bundle);
        intent.setClass(activity, ARActivity.class);
        // Because this starts the screen for a result, the calling activity's onActivityResult
        // receives REQUEST_CODE when this screen closes.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ar;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // With no extras or no bean, init returns early: the views keep what the layout gives them
        // and no picture is loaded.
        ARGameSceneInfoDto.ScenePointBean scenePointBean = extras != null ? extras.getParcelable("scenePointBean") : null;
        if (scenePointBean == null) {
            return;
        }
        // An empty title leaves the layout's title text in place, while address and description
        // are set even when they are null or empty.
        if (!TextUtils.isEmpty(scenePointBean.getTitle())) {
            titleTv.setText(scenePointBean.getTitle());
        }
        addressTv.setText(scenePointBean.getAddress_desc());
        descTv.setText(scenePointBean.getDesc());
        // The scenic spot picture, else the scan tip picture, else the point's icon.
        String picture = scenePointBean.getScenic_spot_img();
        if (TextUtils.isEmpty(picture)) {
            picture = scenePointBean.getAr_recognition_tips_img();
        }
        if (TextUtils.isEmpty(picture)) {
            picture = scenePointBean.getIcon_url();
        }
        // When all three pictures are empty, no image request is made and sceneIv keeps the
        // layout's image.
        if (!TextUtils.isEmpty(picture)) {
            GlideUtil.loadDefault(this, picture, sceneIv);
        }
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        onBackPressed();
    }
}
