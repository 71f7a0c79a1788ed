/*
 * Shows each item of a draggable list as an image thumbnail loaded through GlideUtil. When a
 * non-empty video path has been set, each item also shows a cover label and a play icon, and
 * clicking the label opens the cover picker for that video. The video path decides visibility only
 * when an item is bound, so it must be set before binding or the items rebound afterwards.
 */
package com.talvedor.findmacau.base.recyclerviewadapterhelper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.novelty.activity.PublishNoveltyActivity;
import com.talvedor.findmacau.shortvideo.SelectCoverActivity;
import com.talvedor.findmacau.utils.GlideUtil;

import java.util.List;

public class DragAndSwipeAdapter extends BaseItemDraggableAdapter<Object, BaseViewHolder> {

    private PublishNoveltyActivity activity;

    private String videoPath;

    public void setActivity(PublishNoveltyActivity activity) {
        this.activity = activity;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public DragAndSwipeAdapter(List<Object> data) {
        super(R.layout.adapter_imageview_item, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item) {
        ImageView viewById = (ImageView) viewHolder.getView(R.id.iv);
        GlideUtil.loadDefault(mContext,item, viewById);

        TextView coverTextView = (TextView) viewHolder.getView(R.id.cover_iv);
        ImageView playIconImageView = (ImageView) viewHolder.getView(R.id.play_icon_iv);
        // The test reads the one shared videoPath rather than the item, so every item shows or
        // hides the cover label and play icon the same way.
        if (videoPath != null && !videoPath.isEmpty()) {
            coverTextView.setVisibility(View.VISIBLE);
            playIconImageView.setVisibility(View.VISIBLE);
        } else {
            coverTextView.setVisibility(View.GONE);
            playIconImageView.setVisibility(View.GONE);
        }
        coverTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity and the path are read when the label is clicked, not when the item
                // is bound, so setActivity can come any time before a click.
                SelectCoverActivity.newInstanceForResult(activity, videoPath);
            }
        });
    }
}
