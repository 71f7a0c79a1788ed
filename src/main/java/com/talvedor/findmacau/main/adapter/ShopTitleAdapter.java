/*
 * Binds each CommonIconDto to a shop category cell with its title and a circular icon loaded
 * through GlideUtil. A tap opens the store list for that entry's commodity type id.
 */
package com.talvedor.findmacau.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.data.remote.dto.CommonIconDto;
import com.talvedor.findmacau.main.fragment.ShopFragment;
import com.talvedor.findmacau.store.activity.StoreListActivity;
import com.talvedor.findmacau.utils.GlideUtil;

import java.util.List;

public class ShopTitleAdapter extends BaseQuickAdapter<CommonIconDto, BaseViewHolder> {

    private Context activity;

    public ShopTitleAdapter(ShopFragment fragment, List<CommonIconDto> shopTitleList) {
        super(R.layout.adapter_shop_title, shopTitleList);
        this.activity = fragment.getActivity();
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommonIconDto bean) {
        ImageView image = helper.getView(R.id.image);

        //文字
        helper.setText(R.id.text, bean.getTitle());

        //图像
        GlideUtil.loadCircleResource(mContext, bean.getIcon(), image);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null and 2 arguments are the same for every entry; only the commodity type
                // id varies per cell.
                StoreListActivity.launchActivity(mContext, bean.getCommodity_type_id(), null, 2);
            }
        });

    }
}
