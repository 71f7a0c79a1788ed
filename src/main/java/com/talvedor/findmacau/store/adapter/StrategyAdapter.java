/*
 * Renders feed entries as cards that are 94% of the screen wide, each showing the first photo, an
 * optional tag, the title, and the browse and review counts. Tapping a card copies the entry's
 * fields into a new StrategyDto. A layout type of 2 opens the video detail screen with that dto,
 * and any other layout type opens the web view screen.
 */
package com.talvedor.findmacau.store.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.data.remote.dto.DatasDto;
import com.talvedor.findmacau.data.remote.dto.StrategyDto;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.activity.VideoDetailActivty;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.GlideUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StrategyAdapter extends BaseQuickAdapter<DatasDto.DataBean, BaseViewHolder> {
    private AppConfig mAppConfig;

    public StrategyAdapter(@Nullable List<DatasDto.DataBean> data) {
        super(R.layout.adapter_item_strategy, data);
        mAppConfig = new AppConfig();
    }

    @Override
    protected void convert(BaseViewHolder helper, final DatasDto.DataBean item) {
        // Press feedback is reapplied on every bind, so each reused row keeps the same background
        // and pressed colours.
        FMUiUtils.setOnclickFeedBack(mContext, R.color.background, R.color.gray, helper.itemView);
        // The width is truncated to an int, so a 1080 px screen gives (int) 1015.2 = 1015 px.
        helper.itemView.getLayoutParams().width = (int) (ScreenUtils.getScreenWidth() * 0.94);
        ImageView imageView = helper.getView(R.id.photo);
        TextView textView = helper.getView(R.id.tag);
        List<String> photos = item.getPhotos();
        // Only the first photo is loaded; with a null or empty list the image view is cleared,
        // because rows are reused.
        if (photos != null && !photos.isEmpty()) {
            GlideUtil.loadDefault(helper.itemView.getContext(), photos.get(0), imageView);
        } else {
            imageView.setImageDrawable(null);
        }

        // An empty or null tag hides the view. Both branches set visibility because a reused row
        // may still hold the previous entry's tag.
        if (!TextUtils.isEmpty(item.getTag())) {
            helper.setText(R.id.tag, " #" + item.getTag());
            helper.setVisible(R.id.tag, true);
        } else {
            helper.setVisible(R.id.tag, false);
        }
        helper.setText(R.id.title, item.getTitle());
        // The empty-string prefix turns the count into text. BaseViewHolder.setText with an int
        // argument would treat the number as a string resource id.
        helper.setText(R.id.browse, "" + item.getBrowse_count());
        helper.setText(R.id.review, "" + item.getReview_count());
        // The listener is replaced on each bind, so it captures the item currently shown in this
        // row.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dto is built on each tap from the entry's current values, and the
                // entry's content id is passed on as the travel guide id.
                StrategyDto dto = new StrategyDto();
                dto.setShare_model(item.getShare_model());
                dto.setTravel_guide_id(item.getContent_id());
                dto.setContent_url(item.getContent_url());
                dto.setPhotos(item.getPhotos());
                dto.setSource_type(item.getSource_type());
                dto.setTitle(item.getTitle());
                dto.setBrowse_count(item.getBrowse_count());
                dto.setReview_count(item.getReview_count());
                int l = item.getLayout_type();
                Map<Object, Object> sensorsMap = new HashMap<>();
                //layout_type   1:信息流--文章（h5）；2:信息流--视频（h5）
                if (l == 2) {
                    sensorsMap.put("type ", "视频");
                    VideoDetailActivty.launchActivity(mContext, dto);
                } else {
                    sensorsMap.put("type ", "文章");
                    X5WebViewActivity.launchActivity(mContext, dto);
                }
            }
        });


    }
}
