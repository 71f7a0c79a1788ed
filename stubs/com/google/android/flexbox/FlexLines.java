// Stand-in for com.google.android.flexbox (not served for android.support by any registry): breaks item sizes into rows and places them, shared by FlexboxLayout and FlexboxLayoutManager.
package com.google.android.flexbox;

import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Row layout of flex items. Only the row direction is laid out; flexWrap 0 keeps one line, any
 * other value wraps. justifyContent: 0 start, 1 end, 2 center, 3 space between, 4 space around,
 * 5 space evenly. alignItems: 0 top, 1 bottom, 2 center, 4 stretch (the caller sizes the item),
 * anything else top.
 */
final class FlexLines {

    static final int NOWRAP = 0;
    static final int ALIGN_FLEX_END = 1;
    static final int ALIGN_CENTER = 2;
    static final int ALIGN_STRETCH = 4;

    /** One line: items [start, end), their summed outer width and the tallest outer height. */
    static final class Line {
        int start;
        int end;
        int width;
        int height;
    }

    private FlexLines() {
    }

    /**
     * Splits items of the given outer sizes into lines no wider than maxWidth (when wrapping).
     */
    static List<Line> breakLines(int[] widths, int[] heights, int maxWidth, int flexWrap) {
        // Any nonzero flexWrap, including wrap_reverse (2), breaks lines just as wrap does here,
        // while the library stacks wrap_reverse lines in reverse order.
        List<Line> lines = new ArrayList<>();
        Line line = new Line();
        for (int i = 0; i < widths.length; i++) {
            if (flexWrap != NOWRAP && line.end > line.start && line.width + widths[i] > maxWidth) {
                lines.add(line);
                Line next = new Line();
                next.start = i;
                next.end = i;
                line = next;
            }
            line.end = i + 1;
            line.width += widths[i];
            line.height = Math.max(line.height, heights[i]);
        }
        if (line.end > line.start) {
            lines.add(line);
        }
        return lines;
    }

    /**
     * Left edges (outer, margins included) of the line's items for the justifyContent value.
     */
    static int[] lefts(Line line, int[] widths, int left, int innerWidth, int justifyContent) {
        int count = line.end - line.start;
        int free = Math.max(0, innerWidth - line.width);
        float start = 0;
        float gap = 0;
        switch (justifyContent) {
            case 1:
                start = free;
                break;
            case 2:
                start = free / 2f;
                break;
            case 3:
                gap = count > 1 ? free / (float) (count - 1) : 0;
                break;
            case 4:
                gap = free / (float) count;
                start = gap / 2;
                break;
            case 5:
                gap = free / (float) (count + 1);
                start = gap;
                break;
            default:
                break;
        }
        int[] result = new int[count];
        float x = left + start;
        for (int i = 0; i < count; i++) {
            result[i] = Math.round(x);
            x += widths[line.start + i] + gap;
        }
        return result;
    }

    /**
     * Top edge (outer) of an item of the given outer height in a line starting at lineTop.
     */
    static int top(Line line, int lineTop, int outerHeight, int alignItems) {
        // Baseline (3) falls to the default and puts the item at the top of its line, while the
        // library lines items up on their text baselines.
        switch (alignItems) {
            case ALIGN_FLEX_END:
                return lineTop + line.height - outerHeight;
            case ALIGN_CENTER:
                return lineTop + (line.height - outerHeight) / 2;
            default:
                return lineTop;
        }
    }

    /**
     * Reads a flex attribute from a layout by name (e.g. app:flexWrap), as an enum name or an
     * integer; missing gives the default.
     */
    static int attribute(AttributeSet attrs, String name, int defaultValue) {
        if (attrs == null) {
            return defaultValue;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (!name.equals(attrs.getAttributeName(i))) {
                continue;
            }
            String value = attrs.getAttributeValue(i);
            if (value != null) {
                switch (value) {
                    case "row":
                    case "nowrap":
                    case "flex_start":
                        return 0;
                    case "row_reverse":
                    case "wrap":
                    case "flex_end":
                        return 1;
                    case "column":
                    case "wrap_reverse":
                    case "center":
                        return 2;
                    case "column_reverse":
                    case "space_between":
                    case "baseline":
                        return 3;
                    case "space_around":
                    case "stretch":
                        return 4;
                    case "space_evenly":
                        return 5;
                    default:
                        break;
                }
            }
            return attrs.getAttributeIntValue(i, defaultValue);
        }
        return defaultValue;
    }
}
