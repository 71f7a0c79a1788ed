/*
 * Binds a list of strings to draggable rows built from item_draggable_view, through the
 * drag-enabled base adapter of the BaseRecyclerViewAdapterHelper library. Each row gets an icon
 * picked by its layout position, the string as its title, and a content line that ends with that
 * position.
 */
package com.talvedor.findmacau.base.recyclerviewadapterhelper;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;

import java.util.List;

/**
 * 拖拽
 */
public class ItemDragAdapter extends BaseItemDraggableAdapter<String, BaseViewHolder> {

    public ItemDragAdapter(List data) {
        super(R.layout.item_draggable_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The icon repeats every three rows by layout position. For example, position 4 gives 4 %
        // 3 = 1, so the row shows location_logo.
        switch (helper.getLayoutPosition() %
                3) {
            case 0:
                helper.setImageResource(R.id.iv_head, R.mipmap.ic_launcher);
                break;
            case 1:
                helper.setImageResource(R.id.iv_head, R.mipmap.location_logo);
                break;
            case 2:
                helper.setImageResource(R.id.iv_head, R.mipmap.fm_like);
                break;
        }
        helper.setText(R.id.tv, item);
        // The number comes from the layout position at bind time, not from the item, so it follows
        // the row's current place in the list.
        helper.setText(R.id.content,"滑动我可以删除"+helper.getLayoutPosition());
    }
}
