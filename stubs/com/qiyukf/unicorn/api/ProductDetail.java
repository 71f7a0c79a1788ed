// Stand-in for com.qiyukf.unicorn.api.ProductDetail (not served by any registry): a product card for the chat, made with its Builder.
package com.qiyukf.unicorn.api;

import android.text.TextUtils;

public class ProductDetail {

    private String title;

    private String desc;

    private String note;

    private String picture;

    private String url;

    private int show;

    private boolean alwaysSend;

    private ProductDetail() {
    }

    /**
     * A card needs at least a title.
     */
    public boolean valid() {
        return !TextUtils.isEmpty(title);
    }

    public static class Builder {

        private final ProductDetail detail = new ProductDetail();

        public Builder setTitle(String title) {
            detail.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            detail.desc = desc;
            return this;
        }

        public Builder setNote(String note) {
            detail.note = note;
            return this;
        }

        public Builder setPicture(String picture) {
            detail.picture = picture;
            return this;
        }

        public Builder setUrl(String url) {
            detail.url = url;
            return this;
        }

        /** 1 shows the card in the chat */
        public Builder setShow(int show) {
            detail.show = show;
            return this;
        }

        public Builder setAlwaysSend(boolean alwaysSend) {
            detail.alwaysSend = alwaysSend;
            return this;
        }

        /**
         * A new card with the values set so far; later setter calls do not change it.
         */
        public ProductDetail build() {
            ProductDetail copy = new ProductDetail();
            copy.title = detail.title;
            copy.desc = detail.desc;
            copy.note = detail.note;
            copy.picture = detail.picture;
            copy.url = detail.url;
            copy.show = detail.show;
            copy.alwaysSend = detail.alwaysSend;
            return copy;
        }
    }
}
