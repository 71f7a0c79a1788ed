/*
 * Converts amounts between yuan and fen (1 yuan = 100 fen) through BigDecimal, so 12.34 becomes
 * 1234.0 and 1234 becomes 12.34 without binary rounding in the scaling step.
 */
package com.talvedor.findmacau.utils;

import java.math.BigDecimal;

/**
 * 价格相关转化工具类
 */
public class PriceUtil {
    /**
     * 元转分
     */
    public static double convertYtoF(double price) {
        return BigDecimal.valueOf(price)
                .multiply(new BigDecimal(100))
                .doubleValue();
    }

    /**
     * 分转元
     */
    public static double convertFtoY(double price) {
        return BigDecimal.valueOf(price)
                .divide(new BigDecimal(100))
                .doubleValue();
    }
}
