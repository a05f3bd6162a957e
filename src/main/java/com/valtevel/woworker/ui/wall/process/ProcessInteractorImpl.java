/*
 * Loads process lists cache-first and then from the network, and requests single processes,
 * reporting to an attached ProcessListView. loadProcesses() returns the cached response for the
 * user and filter at once and also starts a network request, sending the cached text and the
 * filter along in a Bundle. onResult() compares the fresh text with the cached text, and it caches
 * and reports the data only when the two differ. requestProcess() starts a request for one
 * process, and onProcessResult() opens that process's detail. No request starts without a session,
 * and callbacks do nothing while no view is attached.
 */
package com.valtevel.woworker.ui.wall.process;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.data.model.ProcessesResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.requests.process.ProcessRequest;
import com.valtevel.woworker.utils.network.requests.process.ProcessesRequest;

import obfuscation.strings.decoder.StringDecoder;

public class ProcessInteractorImpl implements ProcessInteractor, ProcessesRequest.ProcessesCallback, ProcessRequest.ProcessCallback {

    private final Context context;
    private final LocalStorage repository;
    /**
     * Set by attachView(); while it is null, results still arrive but are not shown.
     */
    private ProcessListView view;

    public ProcessInteractorImpl(Context context) {
        this.context = context;
        this.repository = LocalStorage.getInstance(context);
    }

    @Override
    public void onResult(ProcessesResponse result, Bundle bundle, String response) {
        if (view != null) {
            // If the fresh text matches the cached copy, the list already shown is current, so
            // only the loading state is ended.
            if (!response.equals(bundle.getString(StringDecoder.decode(-403541307090972L)))) {
                SessionResponse user = getCurrentUser();
                if (user != null) {
                    // The key is built from the filter carried in the Bundle and the user id, the
                    // same way loadProcesses() builds it, so the next load reads this response.
                    String cKey = CacheKeys.buildKey(bundle.getString(StringDecoder.decode(-403567076894748L)), user.getId());
                    repository.putString(cKey, response);
                }
                view.onProcessesLoaded(result);
            }
            // Loading ends whether or not the data changed.
            view.finishLoading();
        }
    }

    /**
     * Reads the session from local storage; a null result makes both request paths do nothing.
     */
    public SessionResponse getCurrentUser() {
        return SessionResponse.loadSession(repository, context);
    }

    @Override
    public void requestProcess(Process process) {
        SessionResponse user = getCurrentUser();
        if (user != null) {
            String url = UrlBuilder.buildProcessUrl(
                    user.getSessionId(),
                    process.getId(),
                    DimenUtils.screenWidth(context),
                    DimenUtils.screenHeight(context));
            if (view != null) {
                view.showMessage(StringUtils.translate(StringDecoder.decode(-403472587614236L)));
            }
            Bundle bundle = new Bundle();
            // The process travels in the Bundle so onProcessResult() knows which one to open.
            bundle.putSerializable(StringDecoder.decode(-403506947352604L), process);
            ProcessRequest.execute(url, bundle, this);
        }
    }

    @Override
    public ProcessesResponse loadProcesses(String statusFilter) {
        // Stays null when there is no session or when parsing throws; a parse failure is only
        // printed.
        ProcessesResponse result = null;
        SessionResponse user = getCurrentUser();
        if (user != null) {
            String cKey = CacheKeys.buildKey(statusFilter, user.getId());
            String response = repository.getString(cKey);
            try {
                result = ResponseParser.parseProcesses(response);
            } catch (HappyException ex) {
                ex.printStackTrace();
            }
            String url = UrlBuilder.buildProcessListUrl(
                    user.getSessionId(),
                    statusFilter,
                    DimenUtils.screenWidth(context),
                    DimenUtils.screenHeight(context));
            // The progress message appears only when nothing was cached; with cached data the
            // caller can show the list while the request runs.
            if (TextUtils.isEmpty(response) && view != null) {
                view.showMessage(StringUtils.translate(StringDecoder.decode(-403360918464540L)));
            }
            Bundle bundle = new Bundle();
            // The cached text goes with the request so onResult() can compare the fresh response
            // with it.
            bundle.putString(StringDecoder.decode(-403395278202908L), response);
            bundle.putString(StringDecoder.decode(-403421048006684L), statusFilter);
            ProcessesRequest.execute(url, bundle, this);
        }
        return result;
    }

    @Override
    public void failureCall(HappyException ex) {
        if (view != null) {
            view.finishLoading();
            view.errorService(ex);
        }
    }

    @Override
    public void attachView(ProcessListView presenter) {
        view = presenter;
    }

    @Override
    public void onProcessResult(ApiResponse result, Bundle bundle) {
        if (view != null) {
            Process process = (Process) bundle.getSerializable(StringDecoder.decode(-403618616502300L));
            if (process != null) {
                // If the Bundle holds no process, navigation is skipped but loading still ends.
                view.openProcessDetail(process);
            }
            view.finishLoading();
        }
    }
}
