package com.valtevel.woworker.utils.network.requests.tickets;

import android.app.Activity;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request DocumentDownloadRequest, on the pattern of {@link BaseService}.
 */
public class DocumentDownloadRequest extends BaseService {

    /**
     * Reply of DocumentDownloadRequest; failures arrive through onDocumentFailed.
     */
    public interface DownloadListener extends ServiceCallback {
        void onDocumentSaved(DocumentTicket deletedDocument);

        void onDocumentFailed(DocumentTicket failedDocument, HappyException e);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final DocumentTicket documentTicket, final Activity activity, final DownloadListener callback) {
        get(url, e -> callback.onDocumentFailed(documentTicket, e), body -> {
            callback.onDocumentSaved(documentTicket);
        });
    }
}
