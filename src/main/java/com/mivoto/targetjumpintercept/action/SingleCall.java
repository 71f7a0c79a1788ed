/*
 * Keeps one process-wide pending action behind an ordered queue of conditions. Callers chain
 * setAction then addValid, then call doCall now and again after each condition is met. Conditions
 * that pass are removed, so a later doCall starts at the one that last failed.
 */
package com.mivoto.targetjumpintercept.action;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Holds one pending action and the conditions it waits for. doCall() runs the action once every
 * added Valid passes; the first that fails is asked to make itself pass (doValid), and the action
 * stays pending until doCall() is called again.
 */
public class SingleCall {

    private static final SingleCall INSTANCE = new SingleCall();

    private Runnable mAction;
    private final Queue<Valid> mValidQueue = new LinkedList<>();

    private SingleCall() {
    }

    public static SingleCall getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces any pending action and its conditions.
     */
    public SingleCall setAction(Runnable action) {
        mAction = action;
        mValidQueue.clear();
        return this;
    }

    public SingleCall addValid(Valid valid) {
        if (valid != null) {
            mValidQueue.add(valid);
        }
        return this;
    }

    public void doCall() {
        while (!mValidQueue.isEmpty()) {
            // peek, not poll: the failing condition stays at the head and is checked first on the
            // next doCall.
            Valid valid = mValidQueue.peek();
            if (!valid.check()) {
                valid.doValid();
                return;
            }
            mValidQueue.poll();
        }
        Runnable action = mAction;
        // Cleared before running, so the action runs at most once, even if run() calls doCall
        // again.
        mAction = null;
        if (action != null) {
            action.run();
        }
    }
}
