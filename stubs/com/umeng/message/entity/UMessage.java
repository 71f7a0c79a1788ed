// Stand-in for com.umeng.message.entity.UMessage (not served by any registry): one push message, read from the push JSON.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {

    public static final String DISPLAY_TYPE_NOTIFICATION = "notification";

    public static final String DISPLAY_TYPE_CUSTOM = "custom";

    public static final String NOTIFICATION_GO_APP = "go_app";

    public static final String NOTIFICATION_GO_URL = "go_url";

    public static final String NOTIFICATION_GO_ACTIVITY = "go_activity";

    public static final String NOTIFICATION_GO_CUSTOM = "go_custom";

    public String msg_id;

    /** "notification" or "custom" */
    public String display_type;

    public String title;

    public String text;

    public String ticker;

    /** what a tap does: go_app, go_url, go_activity or go_custom */
    public String after_open;

    public String url;

    public String activity;

    public String custom;

    /** notification layout chosen by the sender; 0 is the default */
    public int builder_id;

    /** the sender's key-value extras; empty when none */
    public Map<String, String> extra = new HashMap<>();

    private final JSONObject raw;

    /**
     * Reads {"msg_id", "display_type", "body": {"title", "text", "ticker", "after_open", "url",
     * "activity", "custom", "builder_id"}, "extra": {...}}; missing fields stay null (0 for
     * builder_id).
     */
    public UMessage(JSONObject json) throws JSONException {
        raw = json;
        msg_id = optString(json, "msg_id");
        display_type = optString(json, "display_type");
        JSONObject body = json.optJSONObject("body");
        if (body != null) {
            title = optString(body, "title");
            text = optString(body, "text");
            ticker = optString(body, "ticker");
            after_open = optString(body, "after_open");
            url = optString(body, "url");
            activity = optString(body, "activity");
            custom = optString(body, "custom");
            builder_id = body.optInt("builder_id", 0);
        }
        JSONObject extraJson = json.optJSONObject("extra");
        if (extraJson != null) {
            Iterator<String> keys = extraJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, extraJson.getString(key));
            }
        }
    }

    public JSONObject getRaw() {
        return raw;
    }

    private static String optString(JSONObject json, String key) {
        return json.has(key) && !json.isNull(key) ? json.optString(key) : null;
    }
}
