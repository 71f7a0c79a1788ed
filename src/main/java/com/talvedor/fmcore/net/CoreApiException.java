/*
 * Unchecked exception that pairs a numeric code with a message meant for the user. The message is
 * also passed to RuntimeException, so getMessage and getDisplayMessage return the same text.
 * Because it is unchecked, it can be raised inside Rx lambdas and sent through Observable.error
 * without being declared.
 */
package com.talvedor.fmcore.net;

/**
 * An error carrying a code and a message fit to show to the user: the status and msg of a
 * server error envelope, or a local code for network, timeout and parse failures.
 */
public class CoreApiException extends RuntimeException {

    private final int code;
    private final String displayMessage;

    public CoreApiException(Throwable cause, int code, String displayMessage) {
        super(displayMessage, cause);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
