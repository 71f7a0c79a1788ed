/*
 * Shows recommendation items as rows with a title, a Glide-loaded photo with placeholder, and a
 * play badge when is_movied equals 1. Tapping a row opens a screen chosen by source_type, passing
 * source_id. Type 1 opens the commodity detail. Type 3 opens the short video screen for video
 * items, otherwise the novelty detail. Type 2 and any other value do nothing.
 */
package com.talvedor.findmacau.ai;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.dto.AiRecommendDto;
import com.talvedor.findmacau.novelty.activity.NoveltyDetailActivity;
import com.talvedor.findmacau.shortvideo.ShortVideoActivity;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;

import java.util.List;

public class AiRecommendAdapter extends BaseQuickAdapter<AiRecommendDto, BaseViewHolder> {

    /**
     * Used as the context for the launched screens, while Glide uses the adapter's own context.
     */
    private BaseActivity activity;

    public AiRecommendAdapter(BaseActivity mActivity, List<AiRecommendDto> data) {
        super(R.layout.adapter_ai_recommond, data);
        activity = mActivity;
    }


    @Override
    protected void convert(BaseViewHolder helper, AiRecommendDto item) {
        ImageView imageView = helper.getView(R.id.image);
        ImageView videoIcon = helper.getView(R.id.video_icon);

        helper.setText(R.id.title, item.getTitle());
        // The null check comes first so a null is_movied shows no badge instead of failing to
        // unbox.
        videoIcon.setVisibility(item.getIs_movied() != null && item.getIs_movied() == 1 ? View.VISIBLE : View.GONE);

        Glide.with(mContext)
                .load(item.getPhoto_url())
                .placeholder(R.drawable.ic_default_photo_new)
                .into(imageView);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same is_movied == 1 test that shows the badge also picks the video screen
                // for type 3.
                switch (item.getSource_type()) {
                    case 1:
                        CommodityDetailActivity.launchActivity(activity, item.getSource_id());
                        break;
                    case 2:
                        break;
                    case 3:
                        if (item.getIs_movied() != null && item.getIs_movied() == 1) {
                            ShortVideoActivity.newInstance(activity, 100, item.getSource_id());
                        } else {
                            NoveltyDetailActivity.launchActivity(activity, item.getSource_id());
                        }
                        break;
                }
            }
        });
    }
}
