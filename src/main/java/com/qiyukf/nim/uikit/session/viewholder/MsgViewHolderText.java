/*
 * Renders a text chat message: inflateContentView looks up the views once and applies any
 * configured text size, then bindContentView styles the bubble, fills the text and sets up an
 * optional action button below it. Every style choice reads the global UICustomization and falls
 * back to built-in drawables and colors when it is null or a field is unset. The text passes
 * through emoticon conversion and then web-link conversion before display. The action button reads
 * its label and target URL from the message extension's "action" object, and the click listener
 * reads the URL back from a field.
 */
package com.qiyukf.nim.uikit.session.viewholder;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiyukf.basesdk.utils.JSONHelper;
import com.qiyukf.nim.uikit.session.emoji.MoonUtil;
import com.qiyukf.nim.uikit.session.helper.ClickMovementMethod;
import com.qiyukf.nim.uikit.session.helper.CustomURLSpan;
import com.qiyukf.nim.uikit.session.helper.SpanUtil;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.UnicornImpl;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.session.SessionHelper;
import com.qiyukf.unicorn.uicustom.UIConfigManager;

import org.json.JSONObject;

public class MsgViewHolderText extends MsgViewHolderBase {

    protected ImageView ivMessageItemRichPic;
    private TextView tvNimMessageItemUrlButton;
    private TextView tvNimMessageItemUrlLine;
    protected TextView bodyTextView;
    protected ImageView messageItemRichGif;
    protected ClickMovementMethod clickMovementMethod = null;
    private LinearLayout llNimMessageItemTextParent;
    /**
     * Holds the URL from the last bound message's action object; webJumpListener reads it at click
     * time, so it must be set before the button is clicked.
     */
    private String webJumpUrl;


    protected View.OnClickListener webJumpListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens whatever URL the latest setWebButtonUI call stored, with an empty string as
            // the third argument.
            CustomURLSpan.onURLClick(context, webJumpUrl, "");
        }
    };

    @Override
    protected int getContentResId() {
        return R.layout.ysf_message_item_text;
    }

    @Override
    protected void inflateContentView() {
        bodyTextView = findViewById(R.id.nim_message_item_text_body);

        tvNimMessageItemUrlButton = findViewById(R.id.tv_nim_message_item_url_button);
        llNimMessageItemTextParent = findViewById(R.id.ll_nim_message_item_text_parent);
        tvNimMessageItemUrlLine = findViewById(R.id.tv_nim_message_item_url_line);
        messageItemRichGif = (ImageView) findViewById(R.id.message_item_rich_gif);
        // The movement method is installed as a touch listener so touches on spans inside the body
        // text can be handled.
        clickMovementMethod = ClickMovementMethod.newInstance();
        bodyTextView.setOnTouchListener(clickMovementMethod);
        ivMessageItemRichPic = findViewById(R.id.iv_message_item_rich_pic);
        // Runs once per holder at inflate time, so the size applies to every message later bound
        // to this holder.
        setTextSize();
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    protected void bindContentView() {
        // Style runs first because setWebButtonUI may replace the background that setStyle just
        // set.
        setStyle();
        setText(bodyTextView);
        setWebButtonUI();

    }

    /*
     *设置web按钮相关内容
     */
    protected void setWebButtonUI() {
        // A null result means the extension has no "action" object, and the button and its divider
        // line are hidden.
        JSONObject jsonExt = JSONHelper.getJSONObject(message.getExtension(), "action");
        if (jsonExt != null) {
            tvNimMessageItemUrlButton.setVisibility(View.VISIBLE);
            tvNimMessageItemUrlLine.setVisibility(View.VISIBLE);
            UICustomization uiCustomization = UnicornImpl.getOptions().uiCustomization;
            // The left-side background is used here even for sent messages, replacing the one
            // chosen by setStyle.
            if (uiCustomization != null && uiCustomization.msgItemBackgroundLeft > 0) {
                llNimMessageItemTextParent.setBackgroundResource(uiCustomization.msgItemBackgroundLeft);
            } else {
                // The fixed padding is applied only with the built-in drawable; a custom
                // background keeps the padding it already has.
                bodyTextView.setPadding(35, 35, 35, 35);
                llNimMessageItemTextParent.setBackgroundResource(R.drawable.ysf_msg_back_left_selector);
            }

            if (!TextUtils.isEmpty(JSONHelper.getString(jsonExt, "label"))) {
                tvNimMessageItemUrlButton.setText(JSONHelper.getString(jsonExt, "label"));
            } else {
                tvNimMessageItemUrlButton.setText("知道了");
            }


            webJumpUrl = JSONHelper.getString(jsonExt, "url");
            // The click listener is attached only when the URL is non-empty.
            if (!TextUtils.isEmpty(webJumpUrl)) {
                tvNimMessageItemUrlButton.setOnClickListener(webJumpListener);
            }
        } else {
            tvNimMessageItemUrlButton.setVisibility(View.GONE);
            tvNimMessageItemUrlLine.setVisibility(View.GONE);
        }
    }

    protected void setText(TextView textView) {
        SpannableString spannableString;
        // Extension type 2 uses the converter that also takes the session id and handles @ tags;
        // other messages use the custom-emoji or plain emoticon path.
        if (SessionHelper.getExtensionType(message) == 2) {
            spannableString = MoonUtil.replaceEmoticonAndATags(context, message.getContent(),
                    message.getSessionId());
        } else {
            if (MoonUtil.isCustomEmojiMessage(message.getContent())) {
                spannableString = MoonUtil.replaceEmojiEmoticons(context, message.getContent(), bodyTextView);
            } else {
                spannableString = MoonUtil.replaceEmoticons(context, message.getContent());
            }
        }
        // Link conversion runs on the output of every branch, so links are detected after
        // emoticons are replaced.
        spannableString = SpanUtil.replaceWebLinks(context, spannableString);
        textView.setText(spannableString);
    }

    private void setStyle() {
        if (isReceivedMessage()) {
            llNimMessageItemTextParent.setBackgroundResource(leftTextBgResId());
            bodyTextView.setTextColor(leftTextColor());
        } else {
            llNimMessageItemTextParent.setBackgroundResource(rightTextBgResId());
            UIConfigManager.getInstance().processStyleColor(llNimMessageItemTextParent);
            bodyTextView.setTextColor(rightTextColor());
        }

        // Must follow the setTextColor calls above, because linkColor falls back to the current
        // text color.
        this.bodyTextView.setLinkTextColor(linkColor(bodyTextView));
    }

    protected int leftTextBgResId() {
        UICustomization uiCustomization = UnicornImpl.getOptions().uiCustomization;
        // Values of 0 or below count as unset and select the built-in drawable.
        if (uiCustomization != null && uiCustomization.msgItemBackgroundLeft > 0) {
            return uiCustomization.msgItemBackgroundLeft;
        }

        return R.drawable.ysf_msg_back_left_selector;
    }

    protected int rightTextBgResId() {
        UICustomization uiCustomization = UnicornImpl.getOptions().uiCustomization;
        if (uiCustomization != null && uiCustomization.msgItemBackgroundRight > 0) {
            return uiCustomization.msgItemBackgroundRight;
        }
        return R.drawable.ysf_msg_blue_back_rigth_selector;
    }

    private int leftTextColor() {
        UICustomization uiCustomization = UnicornImpl.getOptions().uiCustomization;
        // A color of 0 means unset, so a fully transparent black cannot be configured and falls
        // back to black.
        if (uiCustomization != null &&
                uiCustomization.textMsgColorLeft != 0) {
            return uiCustomization.textMsgColorLeft;
        }

        return Color.BLACK;
    }

    private int rightTextColor() {
        UICustomization uiCustomization = UnicornImpl.getOptions().uiCustomization;
        if (uiCustomization != null &&
                uiCustomization.textMsgColorRight != 0) {
            return uiCustomization.textMsgColorRight;
        }

        return Color.WHITE;
    }

    private void setTextSize() {
        UICustomization uiCustomization = UnicornImpl.getOptions().uiCustomization;
        if (uiCustomization != null && uiCustomization.textMsgSize > 0) {
            TextView view = (TextView) findViewById(R.id.nim_message_item_text_body);
            // TextView.setTextSize(float) uses scaled pixels, so the configured value is treated
            // as sp.
            view.setTextSize(uiCustomization.textMsgSize);
        }
    }

    private int linkColor(TextView textView) {
        UICustomization ui = UnicornImpl.getOptions().uiCustomization;
        if (ui != null) {
            // Side-specific custom colors win; when the matching side's color is 0 the code
            // derives one from the text color instead.
            if (isReceivedMessage() && ui.hyperLinkColorLeft != 0) {
                return ui.hyperLinkColorLeft;
            } else if (!isReceivedMessage() && ui.hyperLinkColorRight != 0) {
                return ui.hyperLinkColorRight;
            }
        }
        /*
         * 获取默认color
         */
        int color = textView.getCurrentTextColor();
        // The mask drops alpha and keeps RGB. For black text 0xFF000000 it gives 0, so links use
        // the built-in blue; for white text 0xFFFFFFFF it gives 0xFFFFFF, so links stay white.
        int rgb = 0xffffff & color;
        if (rgb == 0) {
            color = textView.getResources().getColor(R.color.ysf_text_link_color_blue);
        }
        return color;
    }
}
