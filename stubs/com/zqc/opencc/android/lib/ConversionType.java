// Stand-in for com.zqc.opencc.android.lib (not served by any registry): the direction of a Chinese script conversion.
package com.zqc.opencc.android.lib;

public enum ConversionType {
    /** Traditional Chinese to Simplified Chinese. */
    T2S
}
