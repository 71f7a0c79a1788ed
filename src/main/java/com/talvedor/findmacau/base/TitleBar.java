/*
 * A FrameLayout that builds its two children in code rather than from XML. A start-aligned image
 * starts hidden and appears only once an image is set; a single-line title is centred over the
 * whole bar. The setters change those children directly.
 */
package com.talvedor.findmacau.base;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The title bar of BaseTitleActivity screens: a back-style image on the left and a centred title.
 */
public class TitleBar extends FrameLayout {

    private ImageView mLeftImage;
    private TextView mTitleText;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp converted to pixels for the current screen density; for example, at density 2.0
        // this is 24 px on each side of the image.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        mLeftImage = new ImageView(context);
        mLeftImage.setPadding(padding, padding, padding, padding);
        // Hidden until setLeftImageResource is called, so a bar that never gets an image shows
        // only the title.
        mLeftImage.setVisibility(View.GONE);
        // Fills the bar's height and sits at the start edge. The 12 dp padding therefore enlarges
        // the touch area around the drawable.
        addView(mLeftImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // Keeping the title to one line stops a long title from wrapping.
        mTitleText.setSingleLine(true);
        // Centred on the full width of the bar whether or not the image is shown, because
        // FrameLayout children are laid out independently and may overlap.
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(CharSequence title) {
        mTitleText.setText(title);
    }

    public void setTitleColor(@ColorInt int color) {
        mTitleText.setTextColor(color);
    }

    public void setLeftImageResource(@DrawableRes int resId) {
        mLeftImage.setImageResource(resId);
        // Setting an image also makes it visible. Nothing in this class hides it again.
        mLeftImage.setVisibility(View.VISIBLE);
    }

    public void setLeftClickListener(OnClickListener listener) {
        // Clicks reach this listener only while the image is visible, which means after
        // setLeftImageResource has been called.
        mLeftImage.setOnClickListener(listener);
    }
}
