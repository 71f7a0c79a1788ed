/*
 * Unchecked validation exception with an optional message, so it can be thrown without a throws
 * clause.
 */
package com.mivoto.targetjumpintercept.exp;

/**
 * 验证异常
 */
public class ValidException extends RuntimeException {

    public ValidException() {
        super();
    }

    public ValidException(String message) {
        super(message);
    }
}
