/*
 * Maps the server envelope for the Gson converter RxService installs; it has no setters, and
 * isSuccess is the one place that holds the status-200 rule. handleResult reads getData on success
 * and the header's status and msg otherwise.
 */
package com.talvedor.fmcore.net;

/**
 * The envelope every server answer comes in:
 * {"header": {"status": 200, "msg": "..."}, "data": ...}. Status 200 means success; any other
 * status is an error whose msg is meant for display. RxHelper.handleResult() unwraps it.
 */
public class CoreResponse<T> {

    private Header header;
    private T data;

    public Header getHeader() {
        return header;
    }

    public T getData() {
        return data;
    }

    /**
     * A body without a header counts as a failure.
     */
    public boolean isSuccess() {
        // An int status left out of the JSON stays 0, so a header without a status also counts as
        // a failure.
        return header != null && header.getStatus() == 200;
    }

    public static class Header {
        private int status;
        private String msg;

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }
    }
}
