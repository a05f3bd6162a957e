package com.valtevel.woworker.utils.exceptions;

/**
 * The server no longer accepts the session; the message is shown when logging in again.
 */
public class AuthorizationException extends HappyException {

    public AuthorizationException(String message) {
        super(message);
    }
}
