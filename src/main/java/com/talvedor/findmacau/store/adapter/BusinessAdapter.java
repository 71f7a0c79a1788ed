/*
 * Binds one home business row for each DatasDto.DataBean, using the adapter_home_business_item
 * layout. convert runs on every bind of a row that may be reused. Each branch therefore sets or
 * clears every view it touches: the first photo or none, a hashtag line, the title, and a booking
 * area shown only for booking items.
 */
package com.talvedor.findmacau.store.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.data.remote.dto.DatasDto;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.GlideUtil;

import java.util.List;

public class BusinessAdapter extends BaseQuickAdapter<DatasDto.DataBean, BaseViewHolder> {

    public BusinessAdapter(List<DatasDto.DataBean> list) {
        super(R.layout.adapter_home_business_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DatasDto.DataBean item) {
        // The press-feedback colors are applied to the whole row on every bind.
        FMUiUtils.setOnclickFeedBack(mContext, R.color.background, R.color.gray, helper.itemView);

        ImageView photo = helper.getView(R.id.photo);
        TextView tag = helper.getView(R.id.tag);
        RelativeLayout reserveLayout = helper.getView(R.id.reserve_layout);

        List<String> photos = item.getPhotos();
        // A null or empty photo list skips the load and clears the image view, because rows are
        // reused.
        if (photos != null && !photos.isEmpty()) {
            GlideUtil.loadDefault(helper.itemView.getContext(), photos.get(0), photo);
        } else {
            photo.setImageDrawable(null);
        }

        // A comma list becomes hashtags, so the tag "a,b" shows as " #a #b". A null or empty tag
        // sets empty text, so a recycled row loses its old tags.
        tag.setText(TextUtils.isEmpty(item.getTag()) ? "" : " #" + item.getTag().replace(",", " #"));
        helper.setText(R.id.title, item.getTitle());

        // An isBooking value of 1 or more shows the reserve area with the booking title. Zero or a
        // negative value hides it.
        if (item.getIsBooking() >= 1) {
            reserveLayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.reserve_title, item.getBookingTitle());
        } else {
            reserveLayout.setVisibility(View.GONE);
        }
    }
}
