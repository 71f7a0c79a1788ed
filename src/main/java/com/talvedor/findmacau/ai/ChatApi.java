/*
 * Sends a chat query as a streaming POST and relays the server-sent events back through
 * StreamCallback on the main thread. sendMessage stores the call and callback, enqueues the
 * request with OkHttp, and reads the response line by line. Each answer chunk is added to a
 * buffer, and the whole text so far is reported. stopMessage cancels the stored call and reports a
 * manual completion once; cancelled failures are otherwise silent. Only one call is tracked, so a
 * second sendMessage replaces the stored call and callback.
 */
package com.talvedor.findmacau.ai;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.talvedor.fmcore.CoreUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ChatApi {

    /**
     * Fallback endpoint root. A value saved under base_chat_api in the app_config preferences
     * overrides it, and either must end with a slash because the path is appended directly.
     */
    private static final String BASE_URL = "https://chat-api.example/v1/";
    private static final String API_KEY = "YOUR_API_KEY";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient client;
    /**
     * Every callback invocation is posted through this main-looper handler, so StreamCallback
     * methods run on the UI thread.
     */
    private final Handler mainHandler;
    /**
     * Latest call and callback, kept so stopMessage can cancel and report; the request callbacks
     * use the method parameter, so clearing this field does not silence them.
     */
    private Call call;
    private StreamCallback callback;

    public interface StreamCallback {
        /**
         * message is the whole accumulated answer so far, not the latest chunk; taskId comes from
         * the event's task_id field.
         */
        void onMessage(String message, String taskId);

        void onError(String error);

        /**
         * True only when reported from stopMessage; false after a normal end of stream.
         */
        void onComplete(Boolean isManualStop);
    }

    public ChatApi() {
        // A read timeout of 0 disables OkHttp's read timeout, so a long-lived stream with gaps
        // between events is not cut off.
        this.client = new OkHttpClient.Builder()
                .readTimeout(0, TimeUnit.SECONDS)
                .build();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public void sendMessage(String query, StreamCallback callback) {
        this.callback = callback;
        // query 作为 JSON 字符串转义后写入
        String jsonPayload = String.format("{\"inputs\": {}," +
                "\"query\": %s," +
                "\"response_mode\": \"streaming\"," +
                "\"conversation_id\": \"\"," +
                "\"user\": \"" + CoreUtil.getSid() + "\"," +
                "\"files\": []}", new JsonPrimitive(String.valueOf(query)).toString());
        RequestBody body = RequestBody.create(JSON, jsonPayload);

        Request request = new Request.Builder()
                .url(SPUtils.getInstance("app_config").getString("base_chat_api", BASE_URL) + "chat-messages")
                .addHeader("Authorization", "Bearer " + API_KEY)
                .addHeader("Content-Type", "application/json")
                .post(body)
                .build();

        call = client.newCall(request);
        call.enqueue(new Callback() {


            // Per-request buffer: a new Callback is made for each sendMessage, so text never
            // carries over. Example: chunks "Hel" then "lo" produce onMessage with "Hel" and then
            // "Hello".
            private StringBuilder messageBuffer = new StringBuilder();

            @Override
            public void onFailure(Call call, IOException e) {
                // Cancelled calls fail silently because stopMessage already reports completion.
                if (call.isCanceled()) {
                    return;
                }
                mainHandler.post(() -> callback.onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody responseBody = response.body()) {
                    if (response.isSuccessful() && responseBody != null) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(responseBody.byteStream()));
                        String line;
                        while ((line = reader.readLine()) != null) {
                            // Only SSE data lines are handled; blank separators and other fields
                            // are skipped, and the [DONE] marker is ignored rather than ending the
                            // loop.
                            if (line.startsWith("data:")) {
                                String data = line.substring(5).trim();
                                if (!data.equals("[DONE]")) {
                                    try {
                                        JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
                                        // Events without an answer field are skipped. An event
                                        // with an answer but no task_id throws and is reported as
                                        // a parse error, after which reading continues.
                                        if (jsonObject.has("answer")) {
                                            String message = jsonObject.get("answer").getAsString();
                                            String messageId = jsonObject.get("task_id").getAsString();
                                            messageBuffer.append(message);
                                            // The buffer is copied into a String before posting,
                                            // so later appends on this background thread cannot
                                            // change what the main thread receives.
                                            simulateTyping(messageBuffer.toString(), messageId, callback);
                                        }
                                    } catch (Exception e) {
                                        mainHandler.post(() -> callback.onError("解析响应数据失败: " + e.getMessage()));
                                    }
                                }
                            }
                        }
                        // Sent when the stream ends normally. A cancel while reading usually
                        // throws instead, and nothing further is reported.
                        mainHandler.post(() -> callback.onComplete(false));
                    } else {
                        // A non-success status or a missing body reports the HTTP code, and no
                        // completion follows.
                        mainHandler.post(() -> callback.onError("请求失败: " + response.code()));
                    }
                } catch (IOException e) {
                    if (call.isCanceled()) {
                        return;
                    }
                    mainHandler.post(() -> callback.onError(e.getMessage()));
                }
            }
        });
    }

    /**
     * Posts the accumulated text as it is; nothing is delayed or split.
     */
    private void simulateTyping(String text, String taskId, StreamCallback listener) {
        mainHandler.post(() -> listener.onMessage(text, taskId));
    }

    /**
     * Does nothing before any request is sent. The callback field is cleared before posting, so
     * repeated stops report onComplete(true) at most once per sendMessage.
     */
    public void stopMessage() {
        if (call != null) {
            call.cancel();
            if (callback != null) {
                final StreamCallback stopped = callback;
                callback = null;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        stopped.onComplete(true);
                    }
                });
            }
        }
    }

}
