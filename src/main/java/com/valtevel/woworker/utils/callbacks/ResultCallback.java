package com.valtevel.woworker.utils.callbacks;

import com.valtevel.woworker.ActivityResultHelper;

/**
 * Receives a finished link (its placeholders filled in): the activity-result callback of
 * {@link ActivityResultHelper} with a String result.
 */
public interface ResultCallback extends ActivityResultHelper.ResultCallback<String> {
}
