package com.valtevel.woworker.utils.network.requests.tickets;

import android.app.Activity;
import android.os.Bundle;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request DocumentDownloadRequest, on the pattern of {@link BaseService}.
 */
public class DocumentDownloadRequest extends BaseService {

    /**
     * Reply of DocumentDownloadRequest; failures arrive through failureCall.
     */
    public interface DownloadListener extends ServiceCallback {
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final DocumentTicket documentTicket, final Activity activity, final DownloadListener callback) {
        get(url, callback, body -> { });
    }
}
