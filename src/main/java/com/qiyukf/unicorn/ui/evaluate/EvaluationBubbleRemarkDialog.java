/*
 * Collects a free-text remark in a full-width dialog anchored to the bottom of the screen and
 * returns it through DoneCallback. The constructor inflates the layout and wires the views
 * immediately, so the dialog is ready before it is shown; onCreate only adjusts the window. A
 * TextWatcher keeps the "count/200" label in step with the field and enables submit after each
 * edit. Submit passes the text to the callback and dismisses the dialog, while the close icon
 * cancels it.
 */
package com.qiyukf.unicorn.ui.evaluate;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.uicustom.UIConfigManager;

/**
 * 气泡样式评价dialog
 */
public class EvaluationBubbleRemarkDialog extends Dialog implements View.OnClickListener {

    private View contentView;

    private TextView ysfTvEvaluatorRemarkWordCountBubble;
    private ImageView ysfEvaluationBubbleRemarkClose;
    private Button ysfEvaluationBubbleRemarkSubmit;

    private String remark;

    /**
     * Called without a null check on submit, so it must be set before the user can press submit.
     */
    private DoneCallback callback;

    public void setDoneCallback(DoneCallback callback) {
        this.callback = callback;
    }

    public interface DoneCallback {
        void onfillInDone(String remark);
    }

    /**
     * The given remark pre-fills the field; a null or empty remark shows a zero count.
     */
    public EvaluationBubbleRemarkDialog(Context context, String remark) {
        super(context, R.style.ysf_popup_dialog_style);
        this.remark = remark;
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs when the dialog is first shown, after the constructor has set the content view;
        // MATCH_PARENT width with BOTTOM gravity makes the dialog a strip along the screen's
        // bottom edge.
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;

        getWindow().setAttributes(params);
    }

    private void init() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.ysf_dialog_evaluation_bubble_remark, null);
        setContentView(contentView);
        // The back key and outside touches do not close the dialog, so submit and the close icon
        // are the only ways out.
        setCancelable(false);
        findView();
        initView();
    }

    private void findView() {
        ysfEvaluationBubbleRemarkClose = (ImageView) contentView.findViewById(R.id.ysf_evaluation_bubble_remark_close);
        ysfTvEvaluatorRemarkWordCountBubble = (TextView) contentView.findViewById(R.id.ysf_tv_evaluator_remark_word_count_bubble);
        ysfEvaluationBubbleRemarkSubmit = (Button) contentView.findViewById(R.id.ysf_evaluation_bubble_remark_submit);
        ysfEvaluationBubbleRemarkSubmit.setOnClickListener(this);
        ysfEvaluationBubbleRemarkClose.setOnClickListener(this);
        UIConfigManager.getInstance().processStyleColor(ysfEvaluationBubbleRemarkSubmit);
        // Registered before initView writes the initial remark, so every later edit updates the
        // label.
        getYsfEvaluationBubbleEtRemark().addTextChangedListener(watcher);
    }

    private void initView() {
        setSubmitBtnEnabled(false);
        if (TextUtils.isEmpty(remark)) {
            ysfTvEvaluatorRemarkWordCountBubble.setText("0/" + 200);
        } else {
            // Example: the remark "good" gives "4/200"; 200 is only displayed, and this class
            // applies no limit.
            ysfTvEvaluatorRemarkWordCountBubble.setText(remark.length() + "/" + 200);
        }
        getYsfEvaluationBubbleEtRemark().setText(remark);
    }

    /**
     * Looks the field up again on each call instead of caching it.
     */
    private EditText getYsfEvaluationBubbleEtRemark() {
        return (EditText) contentView.findViewById(R.id.ysf_evaluation_bubble_et_remark);
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Counts the characters of the whole current text, so "thanks" gives "6/200".
            ysfTvEvaluatorRemarkWordCountBubble.setText(s.length() + "/" + 200);
            setSubmitBtnEnabled(true);
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ysf_evaluation_bubble_remark_submit) {
            // Sends the field's current text, which may differ from the remark passed to the
            // constructor.
            callback.onfillInDone(getYsfEvaluationBubbleEtRemark().getText().toString());
            dismiss();
        } else if (v.getId() == R.id.ysf_evaluation_bubble_remark_close) {
            // cancel rather than dismiss, so any cancel listener runs and the callback is not
            // called.
            cancel();
        }
    }

    public void setSubmitBtnEnabled(boolean enabled) {
        if (ysfEvaluationBubbleRemarkSubmit != null) {
            ysfEvaluationBubbleRemarkSubmit.setEnabled(enabled);
        }
    }

}
