/*
 * Pulls image URLs out of HTML with two regular expressions instead of a parser: the first finds
 * each img tag, and the second reads that tag's src attribute.
 */
package com.talvedor.findmacau.h5.utils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads pieces out of an HTML text.
 */
public class HtmlUtils {

    private static final Pattern IMG_TAG = Pattern.compile("<img\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    /**
     * The three alternatives cover double-quoted, single-quoted and unquoted values, so exactly
     * one of groups 1 to 3 is set in each match.
     */
    private static final Pattern SRC_ATTR = Pattern.compile("\\bsrc\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))",
            Pattern.CASE_INSENSITIVE);

    /**
     * The src of every img tag, in page order; empty for null or image-less HTML.
     * For example {@code <p><img src="a.jpg"><img src='b.png'/></p>} gives [a.jpg, b.png].
     */
    public static ArrayList<String> returnImageUrlsFromHtml(String html) {
        ArrayList<String> urls = new ArrayList<>();
        if (html == null || html.isEmpty()) {
            return urls;
        }
        Matcher tag = IMG_TAG.matcher(html);
        while (tag.find()) {
            Matcher src = SRC_ATTR.matcher(tag.group());
            // Only the first src in a tag counts, and a tag without a src adds nothing.
            if (src.find()) {
                String url = src.group(1) != null ? src.group(1)
                        : src.group(2) != null ? src.group(2) : src.group(3);
                // A blank value such as src="  " is skipped. Kept values are stored without
                // surrounding spaces.
                if (url != null && !url.trim().isEmpty()) {
                    urls.add(url.trim());
                }
            }
        }
        return urls;
    }
}
