/*
 * Builds an Android PopupWindow from chained setters and shows it against an anchor view,
 * optionally dimming the activity behind it. The setters only record fields. createPopup() reads
 * the content, animation and focus settings into a new PopupWindow, while the dim settings are
 * read afresh on every show. showAtAnchorView() creates the window on first use, measures the
 * content and turns the gravity codes into showAsDropDown offsets. It then adds a translucent
 * drawable to the activity's root overlay, and the dismiss listener removes it, with mDimDrawable
 * linking the two.
 */
package com.talvedor.findmacau.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

/**
 * A PopupWindow built in a chain and shown relative to an anchor view. Vertical positions:
 * 0 centre, 1 above, 2 below, 3 align top, 4 align bottom; horizontal: 0 centre, 1 left,
 * 2 right, 3 align left, 4 align right.
 */
public class EasyPopup {

    private final Context mContext;
    private View mContentView;
    private int mAnimationStyle;
    /**
     * Applied to both setFocusable and setOutsideTouchable in createPopup(), so the two always
     * match.
     */
    private boolean mFocusAndOutsideEnable = true;
    private boolean mBackgroundDimEnable;
    /**
     * Turned into an alpha of 255 * value by applyDim(); 0.7 gives (int) 178.5 = 178.
     */
    private float mDimValue = 0.7f;
    private int mDimColor = Color.BLACK;
    private View mAnchorView;
    private PopupWindow mPopupWindow;
    /**
     * The dim currently on the activity's overlay, or null; kept so clearDim() removes exactly the
     * drawable that was added.
     */
    private ColorDrawable mDimDrawable;

    public EasyPopup(Context context) {
        this.mContext = context;
    }

    public EasyPopup setContentView(View contentView) {
        this.mContentView = contentView;
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        this.mAnimationStyle = animationStyle;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.mFocusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        this.mBackgroundDimEnable = enable;
        return this;
    }

    public EasyPopup setDimValue(float dimValue) {
        this.mDimValue = dimValue;
        return this;
    }

    public EasyPopup setDimColor(int dimColor) {
        this.mDimColor = dimColor;
        return this;
    }

    public EasyPopup setAnchorView(View anchorView) {
        this.mAnchorView = anchorView;
        return this;
    }

    public EasyPopup createPopup() {
        // WRAP_CONTENT lets the window take the content view's own size.
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mAnimationStyle != 0) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        mPopupWindow.setFocusable(mFocusAndOutsideEnable);
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Dismissal by any path removes the dim added in showAtAnchorView().
        mPopupWindow.setOnDismissListener(this::clearDim);
        return this;
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    /**
     * Shows the popup at the given vertical and horizontal position to the anchor, moved by x/y.
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        // Lazy creation means callers need not call createPopup() first.
        if (mPopupWindow == null) {
            createPopup();
        }
        // The argument wins over the stored anchor; with neither, the call returns without showing
        // anything.
        View anchorView = anchor != null ? anchor : mAnchorView;
        if (anchorView == null) {
            return;
        }
        // UNSPECIFIED specs let the content report its natural size, which the offsets below need
        // before the window exists on screen.
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = mContentView.getMeasuredWidth();
        int height = mContentView.getMeasuredHeight();
        // showAsDropDown puts the popup's top-left at the anchor's bottom-left, so each case
        // shifts y from there and case 2 (below) needs none. Example: anchor 100 high, popup 60
        // high, gravity 1 gives y -= 160, so the popup's bottom meets the anchor's top.
        switch (vertGravity) {
            case 1:
                y -= height + anchorView.getHeight();
                break;
            case 3:
                y -= anchorView.getHeight();
                break;
            case 4:
                y -= height;
                break;
            case 0:
                y -= (anchorView.getHeight() + height) / 2;
                break;
            default:
                break;
        }
        // x starts at the anchor's left edge, so case 3 (align left) needs no shift. Example:
        // anchor 200 wide, popup 80 wide, centre (0) gives x += 60.
        switch (horizGravity) {
            case 1:
                x -= width;
                break;
            case 2:
                x += anchorView.getWidth();
                break;
            case 4:
                x += anchorView.getWidth() - width;
                break;
            case 0:
                x += (anchorView.getWidth() - width) / 2;
                break;
            default:
                break;
        }
        // The dim is added on every show, so dim settings changed between shows take effect.
        applyDim();
        mPopupWindow.showAsDropDown(anchorView, x, y);
    }

    private void applyDim() {
        // Dimming needs an Activity's window; with any other context the popup is shown without
        // dim.
        if (!mBackgroundDimEnable || !(mContext instanceof Activity)) {
            return;
        }
        ViewGroup parent = (ViewGroup) ((Activity) mContext).getWindow().getDecorView().getRootView();
        // Removes a dim left from an earlier show so overlays never stack.
        clearDim();
        mDimDrawable = new ColorDrawable(mDimColor);
        // The bounds are the root view's size at show time and are not updated afterwards.
        mDimDrawable.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        mDimDrawable.setAlpha((int) (255 * mDimValue));
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(mDimDrawable);
    }

    private void clearDim() {
        // Does nothing when no dim was added, so it can serve as the dismiss listener of an
        // undimmed popup.
        if (mDimDrawable != null && mContext instanceof Activity) {
            ViewGroup parent = (ViewGroup) ((Activity) mContext).getWindow().getDecorView().getRootView();
            parent.getOverlay().remove(mDimDrawable);
            mDimDrawable = null;
        }
    }
}
