/*
 * Checked exception whose message is one decoded string, fixed when the class loads and passed up
 * to HappyException.
 */
package com.valtevel.woworker.utils.exceptions;

import com.valtevel.woworker.utils.StringUtils;

import security.strings.decoder.StringDecoder;

public class ConnectionServiceException extends HappyException {

    private static String message = StringUtils.getString(StringDecoder.decode(-22655017347100L));

    public ConnectionServiceException() {
        super(message);
    }
}
