// Stand-in for com.qiyukf.unicorn.api.ConsultSource (not served by any registry): where a chat was opened from.
package com.qiyukf.unicorn.api;

public class ConsultSource {

    public String uri;

    public String title;

    public String custom;

    /** an optional product card to show in the chat */
    public ProductDetail productDetail;

    /** the agent group to route to; 0 for the default */
    public long groupId;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
