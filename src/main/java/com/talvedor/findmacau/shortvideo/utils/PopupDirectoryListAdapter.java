/*
 * Backs a list view of photo directories. Each row is built in code once and keeps its child views
 * in a holder stored as the row's tag. Every getView refills the row with the directory's cover
 * through Glide, its name and its item count. The directory list is held as given, so changes made
 * elsewhere appear once the list view redraws.
 */
package com.talvedor.findmacau.shortvideo.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.shortvideo.entity.PhotoDirectory;

import java.util.List;

/**
 * Rows of the directory popup: the directory's cover, its name and how many items it holds.
 */
public class PopupDirectoryListAdapter extends BaseAdapter {

    private final List<PhotoDirectory> directories;
    private final RequestManager glide;

    public PopupDirectoryListAdapter(RequestManager glide, List<PhotoDirectory> directories) {
        this.directories = directories;
        this.glide = glide;
    }

    @Override
    public int getCount() {
        // A null list shows as empty. The other lookups assume a non-null list and a position in
        // range.
        return directories == null ? 0 : directories.size();
    }

    @Override
    public PhotoDirectory getItem(int position) {
        return directories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the directory's hashCode, not from its position.
        return directories.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder as a tag, so views are built only for new
        // rows.
        if (convertView == null) {
            holder = new ViewHolder(parent.getContext());
            convertView = holder.root;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PhotoDirectory directory = directories.get(position);
        // thumbnail(0.1f) shows a tenth-size version first. The placeholder and the error image
        // are the same drawable.
        glide.load(directory.getCoverPath())
                .apply(new RequestOptions().centerCrop().dontAnimate()
                        .placeholder(R.drawable.ic_default_photo)
                        .error(R.drawable.ic_default_photo))
                .thumbnail(0.1f)
                .into(holder.cover);
        holder.name.setText(directory.getName());
        // Shows how many photos the directory holds, or 0 when its list is null.
        holder.count.setText(String.valueOf(directory.getPhotos() == null ? 0 : directory.getPhotos().size()));
        return convertView;
    }

    private static class ViewHolder {
        final LinearLayout root;
        final ImageView cover;
        final TextView name;
        final TextView count;

        ViewHolder(Context context) {
            int height = context.getResources().getDimensionPixelOffset(R.dimen.picker_item_directory_height);
            // Padding is one eighth of the row height. For example, a height of 80 px gives
            // padding 10 and a cover of 80 - 2 * 10 = 60 px, so the square cover fills the row
            // inside its padding.
            int padding = height / 8;
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setGravity(Gravity.CENTER_VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(padding, padding, padding, padding);
            root.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

            int coverSize = height - 2 * padding;
            cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            root.addView(cover, new LinearLayout.LayoutParams(coverSize, coverSize));

            name = new TextView(context);
            name.setTextColor(Color.BLACK);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            name.setSingleLine(true);
            // Width 0 with weight 1 lets the name take all the space the cover and count leave,
            // which keeps the count at the right edge. A single line stops long names from making
            // the row taller.
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            nameParams.leftMargin = padding * 2;
            root.addView(name, nameParams);

            count = new TextView(context);
            count.setTextColor(Color.GRAY);
            count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            root.addView(count, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
