/*
 * Small static view helpers: error display on text fields, pressed-state backgrounds and colour
 * state lists, adding fragments, the soft keyboard, looking up resources by reflection, blending
 * colours and checking whether an EditText can scroll. None of them keeps state, and most return
 * quietly on null arguments.
 */
package com.talvedor.findmacau.utils;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * 界面相关的小工具：输入框错误提示、点击反馈背景、颜色状态列表等
 */
public class FMUiUtils {

    /**
     * Shows the message as the field's error and moves the focus there, so the error popup is
     * visible at once.
     */
    public static void setEditError(TextView textView, String error) {
        if (textView == null) {
            return;
        }
        // Focus comes first because a TextView shows its error popup only while focused; an
        // unfocused field would show only the error icon.
        textView.requestFocus();
        textView.setError(error);
    }

    /**
     * Changes the visibility only when it differs, so no layout pass is requested for nothing.
     */
    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Gives the view a background in the normal colour that turns to the pressed colour while it
     * is touched. Both colours are colour resources.
     */
    public static void setOnclickFeedBack(Context context, @ColorRes int normalColor, @ColorRes int pressedColor, View view) {
        if (context == null || view == null) {
            return;
        }
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, so the pressed entry must come
        // before the empty set, which matches every state.
        drawable.addState(new int[]{android.R.attr.state_pressed},
                new ColorDrawable(ContextCompat.getColor(context, pressedColor)));
        drawable.addState(new int[]{}, new ColorDrawable(ContextCompat.getColor(context, normalColor)));
        view.setBackground(drawable);
        // A view that is not clickable never enters the pressed state, so without this the pressed
        // colour would never show.
        view.setClickable(true);
    }

    /**
     * Adds the fragment into the container and commits at once.
     */
    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, @IdRes int frameId) {
        if (fragmentManager == null || fragment == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        // This does not throw when the activity's state has already been saved, but the addition
        // can then be lost on restore. The commit runs later, not at once.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Opens the soft keyboard for whatever view holds the focus.
     */
    public static void forceOpenSoftKeyboard(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_FORCED keeps the keyboard up until it is closed explicitly; a second call
            // toggles it closed again.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * Looks a resource id up by its field name in an R class, e.g. ("mop", R.drawable.class).
     * Returns -1 when there is no such field.
     */
    public static int getResId(String name, Class<?> c) {
        if (name == null || c == null) {
            return -1;
        }
        try {
            // getDeclaredField finds only fields declared in c itself. getInt(null) reads a static
            // int, so an instance field or a field that is not an int also ends in -1.
            Field field = c.getDeclaredField(name);
            return field.getInt(null);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Text colours for the normal, pressed and focused states.
     */
    public static ColorStateList createTextColorStateList(int normal, int pressed, int focused) {
        int[][] states = new int[][]{
                {android.R.attr.state_pressed},
                {android.R.attr.state_focused},
                {}
        };
        // States and colours pair up by position and are tested in order, so pressed beats
        // focused, and the empty set gives the default.
        return new ColorStateList(states, new int[]{pressed, focused, normal});
    }

    /**
     * Colours for the enabled and the disabled state.
     */
    public static ColorStateList createColorStateList(int enabled, int disabled) {
        int[][] states = new int[][]{
                {-android.R.attr.state_enabled},
                {}
        };
        return new ColorStateList(states, new int[]{disabled, enabled});
    }

    /**
     * The colour between startColor (fraction 0) and endColor (fraction 1); the fraction is
     * clamped to that range.
     */
    public static int getCurrentColorBySystem(float fraction, int startColor, int endColor) {
        // Clamping keeps e.g. 1.3 at endColor instead of blending past it.
        float f = Math.max(0f, Math.min(1f, fraction));
        return (Integer) new ArgbEvaluator().evaluate(f, startColor, endColor);
    }

    /**
     * Whether the text of the EditText is taller than its visible area, i.e. it can scroll up or
     * down.
     */
    public static boolean canVerticalScroll(EditText editText) {
        if (editText == null || editText.getLayout() == null) {
            return false;
        }
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;
        if (scrollDifference == 0) {
            return false;
        }
        // E.g. text 500 px tall in a 300 px area gives a difference of 200, and scrollY 0 is true
        // because 0 < 199. Any positive scroll is true, and with text shorter than the area only a
        // positive scroll counts.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
}
