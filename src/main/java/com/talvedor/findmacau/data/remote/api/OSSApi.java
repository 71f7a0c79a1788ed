/*
 * A single parameterless GET that yields an OSSToken inside CoreResponse; each subscription
 * fetches a fresh token.
 */
package com.talvedor.findmacau.data.remote.api;

import com.talvedor.findmacau.utils.oss.OSSToken;
import com.talvedor.fmcore.net.CoreResponse;

import retrofit2.http.GET;

import rx.Observable;

/**
 * The temporary credentials for uploading to object storage.
 */
public interface OSSApi {
    @GET("oss/token")
    Observable<CoreResponse<OSSToken>> getOssToken();
}
