/*
 * Loads the intervals of a working-hours item over the network and reports the results to the
 * presenter. requestIntervals builds a URL from the stored session, the ids and the screen size,
 * then runs IntervalsRequest with this object as callback. onResult or failureCall forwards the
 * outcome and always ends with presenter.finishLoading. setPresenter must be called first, since
 * every callback is dropped while presenter is null.
 */
package com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.generic.service.IntervalsRequest;

import secure.strings.decoder.StringDecoder;

import java.util.ArrayList;

public class WorkingHoursDetailModelImpl implements WorkingHoursDetailModel, IntervalsRequest.Callback {

    private final Context context;
    private final LocalStorage session;
    private WorkingHoursDetailPresenter presenter;

    static {
        StringDecoder.decode(-303417029486620L);
    }

    public WorkingHoursDetailModelImpl(Context context) {

        this.context = context;
        session = LocalStorage.getInstance(context);
    }

    /**
     * Falls back to an empty ProfileResponse when there is no session or the stored profile fails
     * to parse; parse errors are logged, not thrown.
     */
    @Override
    public ProfileResponse getCompanyData() {
        SessionResponse userData = getUserData();

        ProfileResponse result = new ProfileResponse();

        if (userData != null) {

            String data = session.getProfile(userData.getId());
            try {
                result = ResponseParser.parseProfile(data);
            } catch (HappyException e) {
                LogUtils.logError(StringDecoder.decode(-303090611972124L), StringDecoder.decode(-303215166023708L), e);
            }
        }
        return result;
    }

    @Override
    public void requestIntervals(int OrgId, int AppId, int WfId, String TypeStart, String DateStart,
                                 boolean loadMore, boolean isFirstLoad) {

        SessionResponse userData = getUserData();
        // When no session is stored, no request is sent and neither callback runs.
        if (userData != null) {

            String url = UrlBuilder.getIntervalsUrl(userData.getSessionId(), OrgId, AppId, WfId, TypeStart, DateStart,
                    DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context)
            );

            // if we want to display a message we have to be sure that the presenter is active
            if (presenter != null && loadMore) {
                String message = StringUtils.getText(StringDecoder.decode(-303262410663964L));
                presenter.startLoading(message, false);
            }

            Bundle bundle = new Bundle();
            // isFirstLoad travels with the request in this Bundle and is read back in onResult.
            bundle.putBoolean(StringDecoder.decode(-303296770402332L), isFirstLoad);
            // Hago la llamada con el servicio genérico, el cual llama al método onResult
            // cuando termina, a no ser que haya habido error y entonces es failureCall() la que
            // se ejecuta en su lugar
            IntervalsRequest.execute(url, bundle, this);
        }
    }

    @Override
    public void onResult(ArrayList<Interval> result, Bundle args) {

        if (presenter != null) {

            // A null result skips showIntervals but still ends the loading state below.
            if (result != null) {
                boolean isFirstLoad = args.getBoolean(StringDecoder.decode(-303356899944476L));
                presenter.showIntervals(result, isFirstLoad);
            }

            // Let the presenter know we finish loading
            presenter.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException e) {

        if (presenter != null) {
            // If we have the presenter, then we show the error and finish with loading
            presenter.errorService(e);
            presenter.finishLoading();
        }
    }

    @Override
    public SessionResponse getUserData() {
        return SessionResponse.loadSession(session, context);
    }

    @Override
    public void setPresenter(WorkingHoursDetailPresenter presenter) {
        this.presenter = presenter;
    }
}
