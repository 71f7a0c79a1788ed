package com.talvedor.findmacau.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * The comment box of the comment dialog: pressing back while the keyboard is up reports it
 * through the callback, so the dialog can close together with the keyboard.
 */
public class CommentEditText extends AppCompatEditText {

    public interface CallBack {
        void back();
    }

    private CallBack mCallBack;

    public CommentEditText(Context context) {
        super(context);
    }

    public CommentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && mCallBack != null) {
            mCallBack.back();
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
