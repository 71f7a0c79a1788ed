/*
 * Reads boolean and integer resource values by resource id through the application-wide context
 * held by AppContext.
 */
package com.talvedor.findmacau.shortvideo.utils;

import com.talvedor.findmacau.assist.AppContext;

/**
 * 获取配置文件
 */
public class ConfigUtil {

    public static boolean getBoolValue(int id) {
        return AppContext.getInstance().getResources().getBoolean(id);
    }

    public static int getIntValue(int id) {
        return AppContext.getInstance().getResources().getInteger(id);
    }
}
