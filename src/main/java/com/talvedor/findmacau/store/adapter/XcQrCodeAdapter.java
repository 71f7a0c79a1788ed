/*
 * Shows one QR code per trip voucher, with a status caption in parentheses. A "used" overlay
 * covers every voucher that is not in the unused state. The image is loaded from the voucher's URL
 * on each bind.
 */
package com.talvedor.findmacau.store.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.data.remote.dto.TripVoucherDto;
import com.talvedor.findmacau.utils.GlideUtil;

import java.util.List;

public class XcQrCodeAdapter extends BaseQuickAdapter<TripVoucherDto, BaseViewHolder> {

    public XcQrCodeAdapter(List<TripVoucherDto> list) {
        super(R.layout.adapter_item_qr_code, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TripVoucherDto item) {
        ImageView qr_code = helper.getView(R.id.qr_code);
        TextView desc = helper.getView(R.id.desc);
        View already_used = helper.getView(R.id.already_used);
        // Status -1 picks R.string.refun, 0 picks no_use, 1 picks have_used, and any other value
        // picks overstay. For example, status 2 shows the overstay text in parentheses.
        desc.setText(item.getStatus() == -1 ? "(" + mContext.getString(R.string.refun) + ")" : item.getStatus() == 0 ? "(" + mContext.getString(R.string.no_use) + ")" : item.getStatus() == 1 ? "(" + mContext.getString(R.string.have_used) + ")" : "(" + mContext.getString(R.string.overstay) + ")");
        // The overlay is hidden only for status 0, so refunded, used and any other status all show
        // it.
        if (item.getStatus() == 0) {
            already_used.setVisibility(View.GONE);
        } else {
            already_used.setVisibility(View.VISIBLE);
        }
        GlideUtil.loadDefault(mContext, item.getImageUrl(), qr_code);
    }
}
