package com.valtevel.woworker.utils.exceptions;

/**
 * The server answered with an error status or a body that could not be read; the message
 * describes it.
 */
public class ServiceBadResponseException extends HappyException {

    public ServiceBadResponseException(String message) {
        super(message);
    }
}
