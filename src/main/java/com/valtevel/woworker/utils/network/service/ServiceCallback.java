package com.valtevel.woworker.utils.network.service;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Older form of the request callback's failure path: a service failure handed on as a
 * {@link HappyException}.
 */
public interface ServiceCallback {

    void onServiceFailure(HappyException error);
}
