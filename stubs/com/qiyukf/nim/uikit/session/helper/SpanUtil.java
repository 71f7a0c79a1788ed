// Stand-in for com.qiyukf.nim.uikit.session.helper.SpanUtil (not served by any registry): marks web links in message text as CustomURLSpan.
package com.qiyukf.nim.uikit.session.helper;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.Patterns;

import java.util.regex.Matcher;

public class SpanUtil {

    /**
     * Adds a CustomURLSpan over every web address not already inside a link, e.g. "www.a.com"
     * opens as "http://www.a.com"; returns the same text.
     */
    public static SpannableString replaceWebLinks(Context context, SpannableString text) {
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            if (text.getSpans(start, end, URLSpan.class).length > 0) {
                continue;
            }
            String url = matcher.group();
            if (!url.contains("://")) {
                url = "http://" + url;
            }
            text.setSpan(new CustomURLSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
