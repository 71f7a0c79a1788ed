/*
 * Starts and updates a task group through TaskApi. Both methods send the group number as text
 * under "task_group", get the client via RxService.createApiUser, and compose the scheduler helper
 * followed by handleResult.
 */
package com.talvedor.findmacau.data.remote.service;

import com.talvedor.findmacau.data.remote.api.TaskApi;
import com.talvedor.findmacau.data.remote.dto.TaskStartDto;
import com.talvedor.findmacau.data.remote.dto.TaskUpdateDto;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.net.RxService;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

// 任务
@Singleton
public class TaskService {

    @Inject
    public TaskService() {

    }

    //开始任务
    public Observable<TaskStartDto> startTask(int taskgroup) {
        Map<String, String> map = new HashMap<>();
        // The int becomes text because the map is String-valued; for example, a taskgroup of 3 is
        // sent as "3".
        map.put("task_group", String.valueOf(taskgroup));
        return RxService.createApiUser(TaskApi.class).start_task(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    //更新任务
    public Observable<TaskUpdateDto> updateTask(int taskgroup) {
        // Uses the same single key as startTask; only the endpoint and the TaskUpdateDto result
        // type differ.
        Map<String, String> map = new HashMap<>();
        map.put("task_group", String.valueOf(taskgroup));
        return RxService.createApiUser(TaskApi.class).update_task(map)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

}
