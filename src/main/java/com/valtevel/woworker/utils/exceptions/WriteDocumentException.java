package com.valtevel.woworker.utils.exceptions;

/**
 * A document could not be written to storage.
 */
public class WriteDocumentException extends HappyException {

    public WriteDocumentException(String message) {
        super(message);
    }
}
