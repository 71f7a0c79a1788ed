/*
 * Wraps the MessageApi calls behind int-based methods. Each method puts its int into a
 * string-valued parameter map, gets the API from RxService.createApiUser, and returns an
 * Observable of the bare payload. Dagger can build it through its @Inject constructor, and it
 * keeps no state between calls.
 */
package com.talvedor.findmacau.data.remote.service;

import com.talvedor.findmacau.data.remote.api.MessageApi;
import com.talvedor.findmacau.data.remote.dto.MessageDto;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.net.RxService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

public class MessageService {
    @Inject
    public MessageService() {
    }

    public Observable<List<MessageDto>> get_message_list(int message_type) {
        Map<String, String> params = new HashMap<>();
        // Values are stored as strings because the API map is String to String. For example, type
        // 2 becomes "2".
        params.put("message_type", message_type + "");
        // The two RxHelper transformers turn the stream of CoreResponse into a stream of the
        // payload type, as the method's return type shows.
        return RxService.createApiUser(MessageApi.class)
                .get_message_list(params)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<MessageDto> read_message(int message_id) {
        Map<String, String> params = new HashMap<>();
        params.put("message_id", message_id + "");
        return RxService.createApiUser(MessageApi.class)
                .read_message(params)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }
}
