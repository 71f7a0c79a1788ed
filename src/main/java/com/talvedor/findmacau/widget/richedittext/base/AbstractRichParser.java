/*
 * Base for a parser of one rich item kind, driven by RichParserManager. The manager calls
 * findFirstItem() with its scanning position, then passes the matched text to the subclass's
 * parseStr2Spannable(). A match counts only if accepts() agrees. accepts() compares
 * getContent4Server() of the match against the optional item list, so the pattern decides the
 * shape and the list decides which contents are taken.
 */
package com.talvedor.findmacau.widget.richedittext.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A parser for one kind of rich item in server text. A subclass gives the item's pattern, type,
 * colour and icon, turns one matched item into a styled spannable and reads its extra data.
 * When rich items are set, only matches whose content is among them are parsed.
 */
public abstract class AbstractRichParser {

    /**
     * Stored for subclasses to use on the spans they build; this class never calls it.
     */
    protected OnSpannableClickListener mOnClickListener;
    private List<RichItemBean> mRichItems;

    public AbstractRichParser(OnSpannableClickListener listener) {
        this.mOnClickListener = listener;
    }

    /**
     * Limits parsing to the given items; null parses every match.
     */
    public AbstractRichParser setRichItems(List<RichItemBean> richItems) {
        this.mRichItems = richItems;
        return this;
    }

    /** Regex of one item in server text. */
    public abstract String getPattern4Server();

    /** The type name of this parser's items. */
    public abstract String getType4Server();

    protected abstract int getColor();

    protected abstract Drawable getDrawable();

    /** Turns one whole item ("#content[type]#") into its styled form. */
    public abstract SpannableStringBuilder parseStr2Spannable(Context context, String str);

    /** The extra data held in an item's brackets. */
    protected abstract Bundle parseExtraData(String sourceData);

    /**
     * The shown content of an item: "#Hotel Lisboa[酒店]#" gives "Hotel Lisboa".
     */
    public String getContent4Server(String str) {
        // Strips at most one leading and one trailing '#', then cuts at the first '['. Text
        // without a bracket is returned whole, so "#abc#" gives "abc".
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String content = str;
        if (content.startsWith("#")) {
            content = content.substring(1);
        }
        if (content.endsWith("#")) {
            content = content.substring(0, content.length() - 1);
        }
        int bracket = content.indexOf('[');
        if (bracket >= 0) {
            content = content.substring(0, bracket);
        }
        return content;
    }

    /**
     * The first item in text this parser accepts, as {start, end}; null if none.
     */
    public int[] findFirstItem(String text, int from) {
        Matcher matcher = Pattern.compile(getPattern4Server()).matcher(text);
        int start = from;
        // A rejected match is skipped by searching again one character after its start, so an
        // accepted match overlapping it can still be found. Example: a match at 4 rejected, next
        // search from 5.
        while (start <= text.length() && matcher.find(start)) {
            if (accepts(matcher.group())) {
                return new int[]{matcher.start(), matcher.end()};
            }
            start = matcher.start() + 1;
        }
        return null;
    }

    private boolean accepts(String item) {
        // With no list every match counts; an empty list accepts none.
        if (mRichItems == null) {
            return true;
        }
        String content = getContent4Server(item);
        for (RichItemBean bean : mRichItems) {
            // Matched on exact content only; the type is ignored.
            if (bean != null && TextUtils.equals(bean.getContent(), content)) {
                return true;
            }
        }
        return false;
    }
}
