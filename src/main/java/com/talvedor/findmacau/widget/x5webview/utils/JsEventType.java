/*
 * Holds one string constant, "10", used as a JavaScript event type code.
 */
package com.talvedor.findmacau.widget.x5webview.utils;

public class JsEventType {
    public static final String JS_ENENT_TYPE_GETSHAREINFO = "10";
}
