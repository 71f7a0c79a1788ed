/*
 * Holds a single url string and supports only Java serialization, not parceling; the fixed
 * serialVersionUID lets stored copies keep loading.
 */
package com.talvedor.findmacau.data.remote.dto;

import java.io.Serializable;

/**
 * The shopping page address the app keeps on disk.
 */
public class TaoBaoUrlDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
