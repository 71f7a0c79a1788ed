// Stand-in for com.qiyukf.unicorn.cache.UnicornPreferences (not served by any registry): the SDK's locally kept values, in SharedPreferences once Unicorn.init has run.
package com.qiyukf.unicorn.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.qiyukf.unicorn.UnicornImpl;

public class UnicornPreferences {

    private static final String FILE = "unicorn_preferences";

    private static final String KEY_KEYBOARD_HEIGHT = "keyboard_height";

    /** kept in memory before init, when there is no context */
    private static Integer memoryKeyboardHeight;

    private static SharedPreferences prefs() {
        Context context = UnicornImpl.getContext();
        return context == null ? null : context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * The stored keyboard height, or defaultHeight when none is stored.
     */
    public static int getKeyboardHeight(int defaultHeight) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return memoryKeyboardHeight == null ? defaultHeight : memoryKeyboardHeight;
        }
        return prefs.getInt(KEY_KEYBOARD_HEIGHT, defaultHeight);
    }

    public static void setKeyboardHeight(int height) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            memoryKeyboardHeight = height;
        } else {
            prefs.edit().putInt(KEY_KEYBOARD_HEIGHT, height).apply();
        }
    }

    public static void clear() {
        memoryKeyboardHeight = null;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().clear().apply();
        }
    }
}
