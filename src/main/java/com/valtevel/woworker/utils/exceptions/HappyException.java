/*
 * Checked exception base that carries an integer code next to the message. The message constructor
 * leaves the code at its default of zero.
 */
package com.valtevel.woworker.utils.exceptions;

public class HappyException extends Exception {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public HappyException() {
        code = 0;
    }

    public HappyException(String message) {
        super(message);
    }
}
