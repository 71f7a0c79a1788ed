// Stand-in for com.zqc.opencc.android.lib (not served by any registry): hands the conversion to opencc4j's ZhConverterUtil.
package com.zqc.opencc.android.lib;

import android.content.Context;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

public final class ChineseConverter {

    private ChineseConverter() {
    }

    /**
     * Converts text in the given direction; null and empty text come back unchanged. The
     * dictionaries come from opencc4j's class path data, so the context is not needed.
     */
    public static String convert(String text, ConversionType conversionType, Context context) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        switch (conversionType) {
            case T2S:
            default:
                return ZhConverterUtil.toSimple(text);
        }
    }
}
