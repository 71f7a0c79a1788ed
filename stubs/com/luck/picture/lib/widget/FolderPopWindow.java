// Stand-in for com.luck.picture.lib.widget 2.2 (not served for android.support by any registry): a drop-down list of picture folders to switch between.
package com.luck.picture.lib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FolderPopWindow extends PopupWindow {

    public interface OnItemClickListener {
        void onItemClick(String folderName, List<LocalMedia> images);
    }

    private final Context context;
    private final List<LocalMediaFolder> folders = new ArrayList<>();
    private final FolderAdapter adapter = new FolderAdapter();
    private TextView pictureTitleView;
    private OnItemClickListener onItemClickListener;

    /**
     * @param mimeType the media kind shown (PictureMimeType); folders list whatever they hold
     */
    public FolderPopWindow(Context context, int mimeType) {
        super(context);
        this.context = context;
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            LocalMediaFolder folder = folders.get(position);
            for (LocalMediaFolder each : folders) {
                each.setChecked(each == folder);
            }
            adapter.notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(folder.getName(), folder.getImages());
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight((int) (context.getResources().getDisplayMetrics().heightPixels * 0.6f));
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(() -> {
            if (pictureTitleView != null) {
                pictureTitleView.setSelected(false);
            }
        });
    }

    /**
     * The title that opens this list; it is marked selected while the list shows.
     */
    public void setPictureTitleView(TextView pictureTitleView) {
        this.pictureTitleView = pictureTitleView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Shows these folders.
     */
    public void bindFolder(List<LocalMediaFolder> folders) {
        this.folders.clear();
        this.folders.addAll(folders);
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks each folder with how many of its pictures are checked in the given list.
     */
    public void notifyDataCheckedStatus(List<LocalMedia> medias) {
        Set<String> checkedPaths = new HashSet<>();
        for (LocalMedia media : medias) {
            if (media.isChecked()) {
                checkedPaths.add(media.getPath());
            }
        }
        for (LocalMediaFolder folder : folders) {
            int num = 0;
            for (LocalMedia media : folder.getImages()) {
                if (checkedPaths.contains(media.getPath())) {
                    num++;
                }
            }
            folder.setCheckedNum(num);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        if (pictureTitleView != null) {
            pictureTitleView.setSelected(true);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private class FolderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return folders.size();
        }

        @Override
        public Object getItem(int position) {
            return folders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(dp(12), dp(8), dp(12), dp(8));
                ImageView cover = new ImageView(context);
                cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(cover, new LinearLayout.LayoutParams(dp(60), dp(60)));
                TextView name = new TextView(context);
                name.setTextColor(0xFF333333);
                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                name.setPadding(dp(12), 0, dp(12), 0);
                row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                View dot = new View(context);
                GradientDrawable red = new GradientDrawable();
                red.setShape(GradientDrawable.OVAL);
                red.setColor(0xFFFF4444);
                dot.setBackground(red);
                row.addView(dot, new LinearLayout.LayoutParams(dp(8), dp(8)));
            }
            LocalMediaFolder folder = folders.get(position);
            ImageView cover = (ImageView) row.getChildAt(0);
            TextView name = (TextView) row.getChildAt(1);
            View dot = row.getChildAt(2);
            List<LocalMedia> images = folder.getImages();
            if (!images.isEmpty()) {
                Glide.with(context).load(images.get(0).getPath()).into(cover);
            } else {
                cover.setImageDrawable(null);
            }
            name.setText(folder.getName() + "(" + images.size() + ")");
            dot.setVisibility(folder.getCheckedNum() > 0 ? View.VISIBLE : View.INVISIBLE);
            row.setBackgroundColor(folder.isChecked() ? 0xFFF2F2F2 : Color.WHITE);
            return row;
        }
    }
}
