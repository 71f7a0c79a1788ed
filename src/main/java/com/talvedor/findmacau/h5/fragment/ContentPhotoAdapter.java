/*
 * Binds a list of photo items to a list view with one row layout per item, and uses Glide to load
 * each item's URL into that row's image view.
 */
package com.talvedor.findmacau.h5.fragment;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.data.remote.dto.ContentPhotoDto;

import java.util.List;

public class ContentPhotoAdapter extends BaseQuickAdapter<ContentPhotoDto, BaseViewHolder> {


    /**
     * The list may be null and is passed on unchanged to BaseQuickAdapter, along with the row
     * layout used for every item.
     */
    public ContentPhotoAdapter(@Nullable List<ContentPhotoDto> data) {
        super(R.layout.adapter_content_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentPhotoDto item) {
        ImageView imageView = helper.getView(R.id.image);

        // Glide ties the request to mContext. Each rebind loads the new item's URL into the
        // recycled image view, replacing whatever image it showed before.
        Glide.with(mContext)
                .load(item.getUrl())
                .into(imageView);
    }

}
