/*
 * Declares two Retrofit endpoints that post a String map as URL-encoded form fields to start or
 * update a task; each returns an Observable that fires the request on subscription and emits the
 * CoreResponse-wrapped result.
 */
package com.talvedor.findmacau.data.remote.api;

import com.talvedor.findmacau.data.remote.dto.TaskStartDto;
import com.talvedor.findmacau.data.remote.dto.TaskUpdateDto;
import com.talvedor.fmcore.net.CoreResponse;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Tasks: start and update.
 */
public interface TaskApi {
    @FormUrlEncoded
    @POST("task/start_task")
    Observable<CoreResponse<TaskStartDto>> start_task(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("task/update_task")
    Observable<CoreResponse<TaskUpdateDto>> update_task(@FieldMap Map<String, String> params);
}
