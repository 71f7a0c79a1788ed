/*
 * Lists a trip's voucher files as numbered text rows. Tapping a row opens that voucher's file URL
 * in the web view screen.
 */
package com.talvedor.findmacau.store.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.data.remote.dto.TripVoucherDto;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;

import java.util.List;

public class XcQrCodeAdapter2 extends BaseQuickAdapter<TripVoucherDto, BaseViewHolder> {

    public XcQrCodeAdapter2(List<TripVoucherDto> list) {
        super(R.layout.adapter_item_file_code, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TripVoucherDto data) {
        TextView textView = (TextView) helper.getView(R.id.text);
        // The number is the 1-based layout position, so the third row shows the voucher text
        // followed by 3. Numbers only change when a row is bound again.
        textView.setText(mContext.getString(R.string.voucher) + (helper.getLayoutPosition() + 1));
        // The listener captures the voucher bound at this moment, and it is replaced whenever the
        // row is reused.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                X5WebViewActivity.launchActivity(mContext, data.getVoucherFileUrl());
            }
        });
    }
}
