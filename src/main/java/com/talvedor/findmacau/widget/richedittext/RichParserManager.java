/*
 * A process-wide registry of rich item parsers that converts between server text and styled text,
 * and writes items back as "#content[label]#". In styled text, an item is an ImageSpan whose
 * source is a RichItemBean JSON, together with the ForegroundColorSpan starting at the same
 * offset. parseStr2Spannable() walks the string, asks every parser for its next match and hands
 * the earliest one to that parser. The reverse conversion and the item lookups all go through
 * findItems(), which relies only on spans, not on the parsers.
 */
package com.talvedor.findmacau.widget.richedittext;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.talvedor.findmacau.widget.richedittext.base.AbstractRichParser;
import com.talvedor.findmacau.widget.richedittext.base.RichItemBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Holds the registered rich item parsers. It turns server text into styled text (each item done
 * by the parser that matches it first) and finds the rich items inside styled text again, by the
 * image span each item starts with.
 */
public class RichParserManager {

    /** Labels of the item types by source_type 1..5, as written in server text. */
    private static final String[] SOURCE_TYPE_LABELS = {"票务", "酒店", "攻略", "商家", "标签"};

    /**
     * Created on the first getManager() call and kept for the process.
     */
    private static RichParserManager sManager;

    /**
     * Registration order breaks ties: when two parsers match at the same start, the first
     * registered wins, since only a strictly earlier start replaces the best.
     */
    private final List<AbstractRichParser> mParsers = new ArrayList<>();

    private RichParserManager() {
    }

    public static synchronized RichParserManager getManager() {
        if (sManager == null) {
            sManager = new RichParserManager();
        }
        return sManager;
    }

    public void registerParser(AbstractRichParser parser) {
        if (parser != null) {
            // Duplicates are not checked; a parser registered twice is simply asked twice.
            mParsers.add(parser);
        }
    }

    public void clearParser() {
        mParsers.clear();
    }

    /**
     * Server text to styled text: plain text is kept and every item becomes its parser's form.
     */
    public SpannableStringBuilder parseStr2Spannable(Context context, String str) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        if (TextUtils.isEmpty(str)) {
            return result;
        }
        int index = 0;
        // Each round emits plain text up to the earliest item, then that item styled, and
        // continues after it. Example: a 20-char string with one item at 5..12 gives chars 0..5
        // plain, the styled item, then 12..20 plain.
        while (index < str.length()) {
            int[] best = null;
            AbstractRichParser bestParser = null;
            for (AbstractRichParser parser : mParsers) {
                int[] found = parser.findFirstItem(str, index);
                if (found != null && (best == null || found[0] < best[0])) {
                    best = found;
                    bestParser = parser;
                }
            }
            // No parser matches any more, so the rest is plain text and the loop ends.
            if (best == null) {
                result.append(str.substring(index));
                break;
            }
            result.append(str.substring(index, best[0]));
            result.append(bestParser.parseStr2Spannable(context, str.substring(best[0], best[1])));
            // Scanning resumes right after the item, so items never overlap.
            index = best[1];
        }
        return result;
    }

    /**
     * Styled text back to server text: each rich item becomes "#content[type]#".
     */
    public String parseSpannable2Str(SpannableStringBuilder sb) {
        if (TextUtils.isEmpty(sb)) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        int index = 0;
        for (int[] item : findItems(sb)) {
            // Plain text between items is copied as characters; its spans are dropped.
            out.append(sb.subSequence(index, item[0]));
            // findItems() only returns ranges that start at an ImageSpan, so this array is not
            // empty.
            ImageSpan span = sb.getSpans(item[0], item[0] + 1, ImageSpan.class)[0];
            RichItemBean bean = RichItemBean.parseRichItem(span.getSource());
            String label = bean.getType();
            // The label is the bean's type unless the span is a VerticalImageSpan with a
            // source_type from 1 to 5. Example: source_type 2 takes the second label, while 0 or 6
            // keep the bean's type.
            if (span instanceof VerticalImageSpan) {
                int sourceType = ((VerticalImageSpan) span).getSource_type();
                if (sourceType >= 1 && sourceType <= SOURCE_TYPE_LABELS.length) {
                    label = SOURCE_TYPE_LABELS[sourceType - 1];
                }
            }
            out.append('#').append(bean.getContent()).append('[').append(label).append("]#");
            index = item[1];
        }
        // The text after the last item, or all of the text when there are no items.
        out.append(sb.subSequence(index, sb.length()));
        return out.toString();
    }

    public boolean containsRichSpannable(SpannableStringBuilder sb) {
        return !findItems(sb).isEmpty();
    }

    /**
     * The first rich item in the text, or empty text if there is none.
     */
    public SpannableStringBuilder getFirstRichItem4Spannable(SpannableStringBuilder sb) {
        List<int[]> items = findItems(sb);
        if (items.isEmpty()) {
            return new SpannableStringBuilder();
        }
        int[] item = items.get(0);
        // Copies the item's range together with its spans.
        return new SpannableStringBuilder(sb, item[0], item[1]);
    }

    /**
     * The last rich item in the text, or empty text if there is none.
     */
    public SpannableStringBuilder getLastRichItem4Spannable(SpannableStringBuilder sb) {
        List<int[]> items = findItems(sb);
        if (items.isEmpty()) {
            return new SpannableStringBuilder();
        }
        int[] item = items.get(items.size() - 1);
        return new SpannableStringBuilder(sb, item[0], item[1]);
    }

    /**
     * {start, end} of every rich item, in text order. An item starts at an image span whose
     * source is a RichItemBean and ends where the colour span starting with it ends.
     */
    private List<int[]> findItems(Spanned sb) {
        List<int[]> items = new ArrayList<>();
        if (sb == null || sb.length() == 0) {
            return items;
        }
        ImageSpan[] spans = sb.getSpans(0, sb.length(), ImageSpan.class);
        // getSpans gives no defined order, so spans are sorted by start to return items in text
        // order.
        Arrays.sort(spans, Comparator.comparingInt(sb::getSpanStart));
        for (ImageSpan span : spans) {
            RichItemBean bean = RichItemBean.parseRichItem(span.getSource());
            // Image spans whose source is not a RichItemBean are not items.
            if (bean == null) {
                continue;
            }
            int start = sb.getSpanStart(span);
            int end = sb.getSpanEnd(span);
            // The item reaches past its image to the end of the longest colour span that begins at
            // the same offset. Example: image at 4..5 and colour span 4..12 give {4, 12}.
            for (ForegroundColorSpan colorSpan : sb.getSpans(start, start + 1, ForegroundColorSpan.class)) {
                if (sb.getSpanStart(colorSpan) == start) {
                    end = Math.max(end, sb.getSpanEnd(colorSpan));
                }
            }
            items.add(new int[]{start, Math.min(end, sb.length())});
        }
        return items;
    }
}
