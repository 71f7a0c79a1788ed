/*
 * An immutable type/content pair that round-trips through a Gson JSON object. toString() writes
 * both properties, and parseRichItem() reads them back, turning a missing key or JSON null into
 * null. parseRichItem() returns null for anything that is not such an object. RichParserManager
 * uses that null to tell item image spans from other image spans.
 */
package com.talvedor.findmacau.widget.richedittext.base;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The type and content of one rich item. Its JSON form (toString) is stored as the source of the
 * item's image span, so the item can be read back from the text.
 */
public class RichItemBean {

    private final String type;
    private final String content;

    private RichItemBean(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public static RichItemBean createRichItem(String type, String content) {
        return new RichItemBean(type, content);
    }

    /**
     * Reads an item from its JSON form; null if the text isn't one.
     */
    public static RichItemBean parseRichItem(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Malformed JSON throws while parsing, getAsJsonObject() throws for arrays or
            // primitives, and getAsString() throws for non-primitive values; all of these end in
            // the catch below.
            JsonObject object = new JsonParser().parse(json).getAsJsonObject();
            String type = object.has("type") && !object.get("type").isJsonNull() ? object.get("type").getAsString() : null;
            String content = object.has("content") && !object.get("content").isJsonNull() ? object.get("content").getAsString() : null;
            // An object with neither key, such as "{}", is not an item; one key is enough.
            if (type == null && content == null) {
                return null;
            }
            return new RichItemBean(type, content);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        JsonObject object = new JsonObject();
        // addProperty with a null value stores a JSON null, which parseRichItem() reads back as
        // null.
        object.addProperty("type", type);
        object.addProperty("content", content);
        return object.toString();
    }
}
