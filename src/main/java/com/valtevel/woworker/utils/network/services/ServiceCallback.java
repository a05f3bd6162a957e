package com.valtevel.woworker.utils.network.services;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Base of every request callback: each request reports a failure here, on the main thread, and
 * its own success through the one method its nested callback adds.
 */
public interface ServiceCallback {

    void failureCall(HappyException e);
}
