/*
 * Shows a comment-entry dialog that sits at the bottom of the screen, spans its full width and can
 * be cancelled by touching outside it. The content is built in onCreate: the layout is inflated,
 * its views are found, listeners are attached, and then the window is sized and positioned. A text
 * watcher shows how many of 500 characters remain and turns the send button on only while the
 * input holds more than whitespace.
 */
package com.talvedor.findmacau.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.R;

public class CommentDialog extends AlertDialog {

    private CommentEditText editText;
    private TextView remainWordsTv;
    private Button sendBtn;

    public CommentDialog(@NonNull Context context) {
        this(context, R.style.CommentDialogStyle);
    }

    protected CommentDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, which runs when the dialog is first shown, so the view fields are
        // null before that.
        init(getContext());
    }

    private void init(Context context) {
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        View view = View.inflate(context, R.layout.dialog_edittext_layout, null);
        // initView must run before initListener, because the listeners use the views found there.
        initView(view);
        initListener();
        setContentView(view);

        // Width and height change on the window's attribute object and take effect when it is
        // passed back through setAttributes.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);  // dialog显示位置
        window.setAttributes(params);
    }

    private void initListener() {
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                // When the input gains focus, the alternate-focus IME flag is cleared and the soft
                // keyboard is forced visible, so typing can begin at once.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }

        });

        // The input's callback closes the dialog.
        editText.setCallBack(() -> dismiss());

        editText.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){
                // Example: 12 typed characters show 488; text longer than 500 shows a negative
                // number.
                int remainWords = 500 - s.length();
                remainWordsTv.setText(String.valueOf(remainWords));
                // Whitespace-only text counts as empty, so send stays disabled and keeps the
                // used-style background until a visible character is entered.
                if(StringUtils.isEmpty(s.toString().trim())){
                    sendBtn.setEnabled(false);
                    Drawable drawable = ContextCompat.getDrawable(getContext(),R.drawable.button_coupon_used);
                    sendBtn.setBackground(drawable);
                } else {
                    sendBtn.setEnabled(true);
                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.button_coupon_unuse);
                    sendBtn.setBackground(drawable);
                }

            }

            @Override
            public void afterTextChanged(Editable s){
            }

        });
    }

    private void initView(View view) {
        editText = view.findViewById(R.id.review_content_et);
        remainWordsTv = view.findViewById(R.id.remain_words_tv);
        sendBtn = view.findViewById(R.id.send_btn);
    }

}
