/*
 * Builds request URLs from the session and the screen size, starts the network calls, and routes
 * their results back to the owning ContentLoader. fetchWithToken requests a file for one link, and
 * fetchWithId requests the user's data. Both show the loader's progress dialog before sending.
 * Responses arrive through the listener methods, which either continue the loader's chain or end
 * it.
 */
package com.valtevel.woworker.webcontent;

import android.content.Context;

import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.ValueSource;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.requests.FileRequest;
import com.valtevel.woworker.utils.network.api.requests.ActionRequest;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.links.parser.LinkPayload;
import com.valtevel.woworker.utils.callbacks.ResultCallback;

class RequestManager implements ActionRequest.ResponseListener, FileRequest.ErrorListener {
    private final Context context;
    /**
     * Set through setLoader after construction, and needed before any fetch or listener call runs.
     */
    private ContentLoader loader;

    public RequestManager(Context context) {
        this.context = context;
    }

    public void setLoader(ContentLoader loader) {
        this.loader = loader;
    }

    public void fetchWithToken(SessionResponse sessionResponse, String link,
                               LinkPayload transformedLinkPayload, ResultCallback callback) {
        // The link, the session token and the current width and height from DimenUtils all go into
        // the file URL.
        String url = UrlBuilder.buildLinkUrl(link,
                sessionResponse.getToken(),
                DimenUtils.getWidth(context),
                DimenUtils.getHeight(context));
        loader.showProgress();
        // Passing this registers the manager as the error listener. The payload and callback
        // travel with the request and come back in the listener calls.
        FileRequest.request(url, link, transformedLinkPayload, callback, this);
    }

    public void fetchWithId(SessionResponse sessionResponse,
                            LinkPayload transformedLinkPayload, ResultCallback callback) {
        // The user URL is built from the session id and token plus the same screen dimensions.
        String url = UrlBuilder.buildUserUrl(sessionResponse.getId(),
        sessionResponse.getToken(),
        DimenUtils.getWidth(context),
        DimenUtils.getHeight(context));

        loader.showProgress();
        ActionRequest.request(url,
                transformedLinkPayload, callback,this);
    }

    /**
     * Progress is not dismissed here, because replaceFirstMatch calls execute again, which may
     * start another fetch or end the chain itself.
     */
    @Override
    public void onMatchResult(ValueSource result, String tokenToReplace,
                              LinkPayload transformedLinkPayload, ResultCallback callback) {
        loader.replaceFirstMatch(result, tokenToReplace, transformedLinkPayload, callback);
    }

    @Override
    public void failureCall(HappyException error) {
        // The dialog is closed before the error is shown, so the user sees the error rather than a
        // spinner that cannot be cancelled.
        loader.dismissProgress();
        if (loader != null) {
            loader.showError(error);
        }
    }

    @Override
    public void onUserInfoLoaded(ProfileResponse profileResponse, LinkPayload transformedLinkPayload, ResultCallback callback) {
        // The dialog closes before content is filled, because this response is the last step of
        // the chain.
        loader.dismissProgress();
        loader.fillUserInfo(profileResponse, transformedLinkPayload, callback);
    }
}
