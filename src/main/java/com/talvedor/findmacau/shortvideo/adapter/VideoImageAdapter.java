/*
 * Binds each Cover thumbnail into a row and keeps a single row selected as the video cover.
 * Tapping an unselected row clears the select flag on every Cover, marks the tapped one and calls
 * setCoverImage with the row position. setCoverImage decodes the frame at that position from the
 * video path in the activity intent. Its callback switches to the UI thread, stores the frame in
 * selectBitmap and loads it into the shared coverImage view. getSelectBitmap hands the last
 * decoded frame to callers.
 */
package com.talvedor.findmacau.shortvideo.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.shortvideo.entity.Cover;
import com.talvedor.findmacau.shortvideo.media.MediaMetadataRetrieverWrapper;
import com.talvedor.findmacau.shortvideo.media.RetrieverProcessThread;

import java.util.List;

public class VideoImageAdapter extends BaseQuickAdapter<Cover, BaseViewHolder> {

    private Activity activity;
    /**
     * Shared preview outside the list; every selection loads its full frame here.
     */
    private ImageView coverImage;
    /**
     * Set to false by the first convert call, so the auto-select branch runs once per adapter
     * instance.
     */
    private boolean firstItem = true;
    /**
     * Last extracted frame, null until the first extraction completes.
     */
    private Bitmap selectBitmap;

    public VideoImageAdapter(@Nullable List<Cover> data, Activity activity, ImageView coverImage) {
        super(R.layout.adapter_video_image, data);
        this.activity = activity;
        this.coverImage = coverImage;
    }

    @Override
    protected void convert(BaseViewHolder helper, Cover bean) {
        LinearLayout linearLayout = helper.getView(R.id.root_layout);
        ImageView imageView = helper.getView(R.id.image);
        // Rows are recycled, so the highlight is reset from the bean on every bind.
        linearLayout.setSelected(bean.isSelect());
        Glide.with(mContext).load(bean.getBitmap()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the current choice returns early and skips a new frame extraction.
                if (bean.isSelect()) {
                    return;
                }
                for (Cover coverBean : getData()) {
                    coverBean.setSelect(false);
                }
                bean.setSelect(true);
                // Rebinding every row repaints the highlights, which turns off the previous
                // selection.
                notifyItemRangeChanged(0, getData().size());
                setCoverImage(helper.getLayoutPosition(), imageView);
            }
        });
        // Only the first row ever bound takes this branch; it is highlighted and its frame is
        // loaded with no placeholder.
        if (firstItem) {
            firstItem = false;
            linearLayout.setSelected(true);
            setCoverImage(helper.getLayoutPosition(), null);
        }
    }

    private void setCoverImage(int position, ImageView holderView) {
        // Read from the activity intent on every call; the frame is decoded from this path.
        String finalPath = activity.getIntent().getStringExtra("VideoPath");
        //位置按秒计，这里换算成微秒
        MediaMetadataRetrieverWrapper mediaMetadataRetriever = new MediaMetadataRetrieverWrapper();
        mediaMetadataRetriever.forceFallBack(true);
        mediaMetadataRetriever.setDataSource(finalPath);
        // The adapter position doubles as the second offset: position 3 asks for the frame at
        // 3,000,000.
        mediaMetadataRetriever.getFrameAtTime(position * 1000 * 1000, new RetrieverProcessThread.BitmapCallBack() {
            @Override
            public void onComplete(final Bitmap bitmap) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stored before the finishing check, so getSelectBitmap returns the newest
                        // frame even when nothing is drawn.
                        selectBitmap = bitmap;
                        if (activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                            return;
                        }
                        if (holderView == null) {
                            Glide.with(mContext).load(bitmap).dontAnimate().into(coverImage);
                        } else {
                            // The tapped thumbnail's drawable stays on screen as the placeholder
                            // until the new frame replaces it, with no fade because dontAnimate is
                            // set.
                            Glide.with(mContext).load(bitmap).placeholder(holderView.getDrawable()).dontAnimate().into(coverImage);
                        }
                    }
                });
            }
        });
    }

    public Bitmap getSelectBitmap() {
        return selectBitmap;
    }
}
