/*
 * Declares the Retrofit endpoints for listing and reading messages. Each returns an RxJava
 * Observable of the server's CoreResponse wrapper.
 */
package com.talvedor.findmacau.data.remote.api;

import com.talvedor.findmacau.data.remote.dto.MessageDto;
import com.talvedor.fmcore.net.CoreResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface MessageApi {
    @GET("message/list")
    Observable<CoreResponse<List<MessageDto>>> get_message_list(@QueryMap Map<String, String> params);

    /**
     * This call sends a form-encoded POST, so each map entry becomes a form field in the request
     * body. The list call instead sends its map as URL query parameters.
     */
    @FormUrlEncoded
    @POST("message/read")
    Observable<CoreResponse<MessageDto>> read_message(@FieldMap Map<String, String> params);
}
