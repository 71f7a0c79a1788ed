/*
 * Shows one directory from a list of photo directories as a grid of square cells. An optional
 * camera cell at position 0 shifts every photo down one place. The directory shown is chosen by an
 * index into the shared list. The selection lives in this adapter as a list of Photo objects
 * matched with equals. Thumbnails load through the given Glide RequestManager at a fixed size
 * derived from the screen width and column count. A tap on the check mark asks the check listener
 * first, then brings the selection list in line with the photo's own flag.
 */
package com.talvedor.findmacau.shortvideo.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.shortvideo.entity.Photo;
import com.talvedor.findmacau.shortvideo.entity.PhotoDirectory;
import com.talvedor.findmacau.shortvideo.entity.Selectable;
import com.talvedor.findmacau.shortvideo.event.OnItemCheckListener;
import com.talvedor.findmacau.shortvideo.event.OnPhotoClickListener;
import com.talvedor.findmacau.shortvideo.layout.SquareItemLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the photos (or videos) of the current directory, with an optional camera cell first.
 * Each cell shows a square thumbnail and a check mark; videos also show their length.
 */
public class PhotoPickerAdapter extends RecyclerView.Adapter<PhotoPickerAdapter.PhotoViewHolder> implements Selectable {

    /**
     * Two view types, so camera cells, which get a fixed icon and click handler when created, are
     * never reused for photos, and photo cells are never reused for the camera.
     */
    private static final int TYPE_CAMERA = 100;
    private static final int TYPE_PHOTO = 101;

    private final Context context;
    private final RequestManager glide;
    /**
     * Held as given, not copied, so changes made to it elsewhere show up on the next bind.
     */
    private final List<PhotoDirectory> photoDirectories;
    private final boolean isVideo;
    private final int imageSize;
    /**
     * Keeps insertion order, which is the order getSelectedPhotos reports.
     */
    private final List<Photo> selectedPhotos = new ArrayList<>();
    private int currentDirectoryIndex = 0;
    private boolean showCamera;

    private OnItemCheckListener onItemCheckListener;
    private OnPhotoClickListener onPhotoClickListener;
    private View.OnClickListener onCameraClickListener;

    public PhotoPickerAdapter(Context context, RequestManager glide, List<PhotoDirectory> photoDirectories,
                              int column, boolean isVideo) {
        this.context = context;
        this.glide = glide;
        this.photoDirectories = photoDirectories;
        this.isVideo = isVideo;
        // Thumbnail edge in pixels. For example, a 1080-pixel-wide screen with 4 columns gives
        // 270. A column count of 0 or less is read as 1, so there is never a division by zero.
        this.imageSize = context.getResources().getDisplayMetrics().widthPixels / Math.max(column, 1);
    }

    /**
     * Changes the item count and every photo position. The adapter does not refresh itself, so the
     * caller has to notify it.
     */
    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    /**
     * The grid is not refreshed here either. An index past the end of the list shows an empty
     * grid.
     */
    public void setCurrentDirectoryIndex(int currentDirectoryIndex) {
        this.currentDirectoryIndex = currentDirectoryIndex;
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
    }

    public void setOnCameraClickListener(View.OnClickListener onCameraClickListener) {
        this.onCameraClickListener = onCameraClickListener;
    }

    /**
     * The photos of the directory shown now; empty while nothing is loaded.
     */
    public List<Photo> getCurrentPhotos() {
        // When a list is present, this returns the directory's own list, not a copy.
        if (photoDirectories == null || currentDirectoryIndex >= photoDirectories.size()
                || photoDirectories.get(currentDirectoryIndex).getPhotos() == null) {
            return new ArrayList<>();
        }
        return photoDirectories.get(currentDirectoryIndex).getPhotos();
    }

    /**
     * The paths of the photos of the directory shown now.
     */
    public ArrayList<String> getCurrentPhotoPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (Photo photo : getCurrentPhotos()) {
            paths.add(photo.getPath());
        }
        return paths;
    }

    /**
     * The selected photos, in the order they were picked.
     */
    public ArrayList<Photo> getSelectedPhotos() {
        // Returns a copy, so callers can change it without touching the selection.
        return new ArrayList<>(selectedPhotos);
    }

    @Override
    public void clearSelection() {
        selectedPhotos.clear();
    }

    @Override
    public void toggleSelection(Photo item) {
        // Matching goes through Photo.equals, via contains and remove. remove drops the first
        // equal entry.
        if (selectedPhotos.contains(item)) {
            selectedPhotos.remove(item);
        } else {
            selectedPhotos.add(item);
        }
    }

    @Override
    public boolean isSelected(Photo item) {
        return selectedPhotos.contains(item);
    }

    @Override
    public int getSelectedItemCount() {
        return selectedPhotos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the camera, and only while the camera is shown.
        return (showCamera && position == 0) ? TYPE_CAMERA : TYPE_PHOTO;
    }

    @Override
    public int getItemCount() {
        int count = getCurrentPhotos().size();
        // The camera cell adds one to the count, so an empty directory still shows that cell.
        return showCamera ? count + 1 : count;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SquareItemLayout root = new SquareItemLayout(context);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = dp(1);
        root.setPadding(padding, padding, padding, padding);

        ImageView photo = new ImageView(context);
        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(photo, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView check = new ImageView(context);
        int checkPadding = dp(6);
        check.setPadding(checkPadding, checkPadding, checkPadding, checkPadding);
        RelativeLayout.LayoutParams checkParams = new RelativeLayout.LayoutParams(dp(36), dp(36));
        checkParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        checkParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        root.addView(check, checkParams);

        TextView duration = new TextView(context);
        duration.setTextColor(Color.WHITE);
        duration.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        duration.setGravity(Gravity.END);
        duration.setPadding(0, 0, dp(4), dp(2));
        RelativeLayout.LayoutParams durationParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        durationParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        durationParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        root.addView(duration, durationParams);

        PhotoViewHolder holder = new PhotoViewHolder(root, photo, check, duration);
        if (viewType == TYPE_CAMERA) {
            check.setVisibility(View.GONE);
            duration.setVisibility(View.GONE);
            // CENTER keeps the camera icon at its own size instead of cropping it to fill the
            // cell.
            photo.setScaleType(ImageView.ScaleType.CENTER);
            photo.setImageResource(R.drawable.camera);
            root.setOnClickListener(v -> {
                if (onCameraClickListener != null) {
                    onCameraClickListener.onClick(v);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            return;
        }
        List<Photo> photos = getCurrentPhotos();
        // With the camera shown, adapter position 3 maps to photo index 2. Without it, position 3
        // is index 3.
        final Photo photo = photos.get(showCamera ? position - 1 : position);

        Context itemContext = holder.itemView.getContext();
        // Contexts that are not activities are loaded into without a lifecycle check.
        if (!(itemContext instanceof Activity) || AndroidLifecycleUtils.canLoadImage((Activity) itemContext)) {
            // override fixes the decode size to an imageSize square, and thumbnail(0.5f) shows a
            // half-size version first.
            glide.load(photo.getPath())
                    .apply(new RequestOptions()
                            .centerCrop()
                            .dontAnimate()
                            .override(imageSize, imageSize)
                            .placeholder(R.drawable.ic_default_photo)
                            .error(R.drawable.ic_default_photo))
                    .thumbnail(0.5f)
                    .into(holder.photo);
        }

        boolean selected = isSelected(photo);
        holder.check.setImageResource(selected ? R.drawable.circle_check_on : R.drawable.circle_check_off);
        // The photo view's selected state mirrors the selection, so drawables on it can react.
        holder.photo.setSelected(selected);

        if (isVideo) {
            holder.duration.setVisibility(View.VISIBLE);
            holder.duration.setText(DateUtil.formatVideoTime(photo.getDuration()));
        } else {
            holder.duration.setVisibility(View.GONE);
        }

        // getAdapterPosition is read at click time, since the item may have moved after it was
        // bound.
        holder.photo.setOnClickListener(v -> {
            if (onPhotoClickListener != null) {
                onPhotoClickListener.onClick(v, holder.getAdapterPosition(), showCamera);
            }
        });
        holder.check.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            boolean isEnable = true;
            if (onItemCheckListener != null) {
                // This is the count the selection will have after this click. With 2 selected and
                // this photo not among them, the listener gets 3; if the photo is among them, it
                // gets 1. A false return cancels the change.
                int count = isSelected(photo) ? getSelectedItemCount() - 1 : getSelectedItemCount() + 1;
                isEnable = onItemCheckListener.onItemCheck(pos, photo, count);
            }
            // Without a listener nothing flips the photo's flag, so the list changes only if it
            // already disagreed with that flag. The cell is redrawn only when the change was
            // allowed.
            if (isEnable) {
                // The listener flips the photo's flag; the selection list follows it.
                if (photo.isSelected() != isSelected(photo)) {
                    toggleSelection(photo);
                }
                notifyItemChanged(pos);
            }
        });
    }

    private int dp(int value) {
        // Adding 0.5 before truncating rounds to the nearest pixel. At density 2.75, dp(36) is
        // 99.5, giving 99, and dp(1) is 3.25, giving 3.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Keeps the three child views built in onCreateViewHolder, so binding needs no view lookups.
     */
    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final ImageView check;
        final TextView duration;

        PhotoViewHolder(View itemView, ImageView photo, ImageView check, TextView duration) {
            super(itemView);
            this.photo = photo;
            this.check = check;
            this.duration = duration;
        }
    }
}
