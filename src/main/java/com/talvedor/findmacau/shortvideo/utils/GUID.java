/*
 * Makes random identifiers for naming the files the app writes.
 */
package com.talvedor.findmacau.shortvideo.utils;

import java.util.UUID;

/**
 * Unique names for files the app writes.
 */
public class GUID {

    /**
     * A random UUID without dashes, e.g. "3f2b...e9" (32 hex digits).
     */
    public static String getGUID() {
        // The standard 36-character UUID text contains four dashes, and removing them leaves the
        // 32 hex digits.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
