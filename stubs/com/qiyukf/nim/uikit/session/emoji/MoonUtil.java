// Stand-in for com.qiyukf.nim.uikit.session.emoji.MoonUtil (not served by any registry): turns message text into spannable text; no emoticon images are bundled, so the text is kept as written.
package com.qiyukf.nim.uikit.session.emoji;

import android.content.Context;
import android.text.SpannableString;
import android.widget.TextView;

public class MoonUtil {

    public static SpannableString replaceEmoticons(Context context, String text) {
        return new SpannableString(text == null ? "" : text);
    }

    public static SpannableString replaceEmoticonAndATags(Context context, String text, String sessionId) {
        return replaceEmoticons(context, text);
    }

    public static SpannableString replaceEmojiEmoticons(Context context, String text, TextView textView) {
        return replaceEmoticons(context, text);
    }

    /**
     * False: no custom emoji set is known.
     */
    public static boolean isCustomEmojiMessage(String text) {
        return false;
    }
}
