/*
 * Supplies the cropper with user data and profile frames. It reads the saved session through
 * LocalStorage, builds a frames URL from the session id and the screen size, and fetches it with
 * itself as the ProfileFramesRequest callback. Results and failures go to the listener given to
 * setListener; with no listener set, they are dropped.
 */
package com.valtevel.woworker.ui.cropper;

import android.content.Context;

import com.valtevel.woworker.beans.ProfileFrame;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.profile.ProfileFramesRequest;

import f.b.a.a_2;

import java.util.ArrayList;

public class CropperPresenter implements FrameLoader, ProfileFramesRequest.Callback {

    private final LocalStorage repository;

    private final Context context;

    private FrameLoadListener listener;

    static {
        a_2.a(-448698593241116L);
    }

    public CropperPresenter(Context context) {
        this.context = context;
        this.repository = LocalStorage.getInstance(context);
    }

    @Override
    public SessionResponse getUserData() {
        return SessionResponse.loadSession(repository, context);
    }

    @Override
    public ProfileResponse getCompanyData() {
        SessionResponse session = getUserData();
        // Starts as an empty ProfileResponse, so callers get that empty object when there is no
        // session or when parsing the stored JSON throws.
        ProfileResponse result = new ProfileResponse();
        if(session != null) {
            String data = repository.getProfileJson(session.getId());
            try {
                result = ResponseParser.parseProfileResponse(data);
            } catch (HappyException e) {
                LogUtils.error(a_2.a(-448574039189532L), a_2.a(-448651348600860L), e);
            }
        }
        return result;
    }

    @Override
    public void setListener(FrameLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadFrames() {
        SessionResponse session = getUserData();
        // Without a saved session nothing is requested, and the listener is never called.
        if(session != null) {
            String url = UrlBuilder.profileFramesUrl(session.getSessionId(),
                    DimenUtils.screenWidth(context),
                    DimenUtils.screenHeight(context));
            ProfileFramesRequest.fetch(url, this);
        }
    }

    @Override
    public void onFramesReceived(ArrayList<ProfileFrame> frameList) {
        // An empty list is dropped here, so the listener never receives one from this class.
        if(listener != null && frameList.size() > 0) {
            listener.onFramesLoaded(frameList);
        }
    }

    @Override
    public void failureCall(HappyException e) {
        if(listener != null) {
            listener.errorService(e);
        }
    }
}
