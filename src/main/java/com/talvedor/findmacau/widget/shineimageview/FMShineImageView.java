/*
 * Adds nothing to ShineButton beyond its three constructors, so it behaves exactly like the
 * library button while being named under the app's own package in layouts.
 */
package com.talvedor.findmacau.widget.shineimageview;

import android.content.Context;
import android.util.AttributeSet;

import com.sackcentury.shinebuttonlib.ShineButton;

/**
 * The like button with the shine burst: a ShineButton of the served shine library, so the
 * check state, flashing, cancel and shape image come from it.
 */
public class FMShineImageView extends ShineButton {

    public FMShineImageView(Context context) {
        super(context);
    }

    public FMShineImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FMShineImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
