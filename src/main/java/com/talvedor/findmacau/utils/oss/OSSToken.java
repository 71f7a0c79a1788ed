/*
 * Holds the temporary OSS credentials and upload location as read-only values: three credential
 * strings, an expiry time, the endpoint host and a key prefix, each exposed by a plain getter.
 */
package com.talvedor.findmacau.utils.oss;

import java.io.Serializable;

/**
 * 阿里云 OSS 的临时授权（STS）：服务器下发的访问凭证、过期时间、终端节点与上传路径前缀。
 * Serializable, as AppData keeps it on disk between uploads.
 */
public class OSSToken implements Serializable {

    /**
     * Fixed at 1 so saved copies keep deserializing while the fields stay compatible; changing it
     * makes earlier saved tokens unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Nothing in the class assigns these fields, so they stay null until an instance is filled
     * from outside, for example by deserialization.
     */
    private String access_key_id;
    private String access_key_secret;
    private String security_token;
    /** UTC, e.g. 2019-01-01T12:00:00.000Z */
    private String expiration;
    /** The OSS endpoint (host) of the bucket's region. */
    private String endpoint;
    /** The object key prefix the uploads go under. */
    private String key;

    public String getAccess_key_id() {
        return access_key_id;
    }

    public String getAccess_key_secret() {
        return access_key_secret;
    }

    public String getSecurity_token() {
        return security_token;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getKey() {
        return key;
    }
}
