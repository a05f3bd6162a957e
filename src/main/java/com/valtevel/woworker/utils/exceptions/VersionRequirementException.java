package com.valtevel.woworker.utils.exceptions;

/**
 * The server requires a newer version of the app; screens then open the store.
 */
public class VersionRequirementException extends HappyException {

    public VersionRequirementException() {
        super();
    }
}
