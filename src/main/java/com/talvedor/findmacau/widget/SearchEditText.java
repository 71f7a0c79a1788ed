/*
 * Sets an EditText up as a one-line search box and routes its editor actions to one listener. The
 * keyboard's search action or an Enter key-down calls onSearchClick and is consumed; any other
 * action falls through to the default handling.
 */
package com.talvedor.findmacau.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

/**
 * A single-line search box: the keyboard shows a search key, and pressing it (or Enter) reports
 * a search click.
 */
public class SearchEditText extends AppCompatEditText {

    public interface OnSearchClickListener {
        void onSearchClick(android.view.View view);
    }

    private OnSearchClickListener mListener;

    public SearchEditText(Context context) {
        this(context, null);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        // Passing the platform editTextStyle keeps the normal EditText look when the view is
        // inflated without a style.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setOnEditorActionListener((v, actionId, event) -> {
            // event is null for most keyboard actions, so this test only matches real key events;
            // checking ACTION_DOWN keeps one Enter press from firing twice on down and up.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                if (mListener != null) {
                    mListener.onSearchClick(v);
                }
                // Consumed even when no listener is set, so the default action for the key does
                // not run.
                return true;
            }
            return false;
        });
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.mListener = listener;
    }
}
