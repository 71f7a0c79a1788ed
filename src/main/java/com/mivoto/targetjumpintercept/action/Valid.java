package com.mivoto.targetjumpintercept.action;

/**
 * One condition a pending call waits for.
 */
public interface Valid {

    /**
     * True when the condition already holds.
     */
    boolean check();

    /**
     * Starts whatever makes the condition hold (for example a login screen). The pending call is
     * run by a later SingleCall.doCall() once every condition holds.
     */
    void doValid();
}
