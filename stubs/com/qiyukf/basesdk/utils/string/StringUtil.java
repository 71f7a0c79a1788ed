// Stand-in for com.qiyukf.basesdk.utils.string.StringUtil (not served by any registry): string helpers.
package com.qiyukf.basesdk.utils.string;

import java.util.UUID;

public class StringUtil {

    /**
     * A random UUID in its 36-character form, e.g. "123e4567-e89b-12d3-a456-426614174000".
     */
    public static String get36UUID() {
        return UUID.randomUUID().toString();
    }
}
