package com.valtevel.woworker.utils.exceptions;

/**
 * The server refused a request as malformed.
 */
public class BadRequestException extends HappyException {

    public BadRequestException() {
        super();
    }
}
