// Stand-in for com.spreada.utils.chinese (not served by any registry): hands the conversion to opencc4j's ZhConverterUtil.
package com.spreada.utils.chinese;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

public final class ZHConverter {

    /** Converts Simplified text to Traditional. */
    public static final int TRADITIONAL = 0;

    private ZHConverter() {
    }

    /**
     * Converts text to the given script; null and empty text come back unchanged.
     */
    public static String convert(String text, int converterType) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        if (converterType == TRADITIONAL) {
            return ZhConverterUtil.toTraditional(text);
        }
        return ZhConverterUtil.toSimple(text);
    }
}
