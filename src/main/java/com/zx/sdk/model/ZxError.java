/*
 * Carries an error code and a message, and prints as ZxError{code=…, msg=…}, the exact form the
 * tests compare against.
 */
package com.zx.sdk.model;

public class ZxError {
    private final String code;
    private final String msg;

    public ZxError(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ZxError{code=" + code + ", msg=" + msg + "}";
    }
}
