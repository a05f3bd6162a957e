/*
 * Model behind the splash presenter, working with local storage and network requests.
 * fetchExperiments either starts ExperimentsRequest or, when the decoded constant it checks is
 * empty, reports a new ModeResponse straight away. Load errors reach the listener's onResult in
 * the same way as results. saveExperiments writes received bytes to a file and then resets
 * ServerExperiments, and loadData starts the config request. setListener must come first, or
 * results are dropped.
 */
package com.valtevel.woworker.ui.splash;

import android.content.Context;
import android.text.TextUtils;

import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.repository.SecurePreferences;
import com.valtevel.woworker.data.model.ModeResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.requests.ConfigRequest;
import com.valtevel.woworker.utils.network.api.requests.ExperimentsRequest;

import lib.strings.decoder.StringDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SplashDataLoader implements SplashDataSource, ExperimentsRequest.ExperimentsCallback, ConfigRequest.ConfigCallback {

    /**
     * Null until setListener is called; every path that reports a result checks it.
     */
    private SplashDataListener listener;
    private final Context context;
    private final LocalStorage storage;

    static {
        StringDecoder.decode(-293744763136028L);
    }

    public SplashDataLoader(Context context){
        this.context = context;
        this.storage = LocalStorage.getInstance(context);
    }

    @Override
    public void loadData() {
        ConfigRequest.execute(this);
    }

    @Override
    public SessionResponse getUserData() {
        return SessionResponse.loadSession(storage,context);
    }

    @Override
    public void clearFlag() {
        SecurePreferences.putBooleanPref(context, StringDecoder.decode(-293328151308316L), false);
    }

    @Override
    public void setListener(SplashDataListener listener) {
        this.listener = listener;
    }


    @Override
    public void saveExperiments(byte[] imageBytes) {
        // The file in the app's files directory is overwritten on each call. ServerExperiments is
        // reset only after a successful write and close, so after an IOException the previous
        // instance remains.
        File img = new File(context.getFilesDir(), StringDecoder.decode(-293495655032860L));
        FileOutputStream file = null;
        try {
            file = new FileOutputStream(img.getPath());
            file.write(imageBytes);
            file.close();
            ServerExperiments.resetInstance(context);
        }catch (IOException ioe){
            LogUtils.logError(StringDecoder.decode(-293598734247964L), StringDecoder.decode(-293671748691996L), ioe);
        }finally {
            try {
                if (null != file){
                    file.close();
                }
            }catch (IOException ioe){}
        }
    }

    @Override
    public void failureCall(HappyException e) {

    }

    /**
     * A load error is turned into a new ModeResponse, so the presenter still goes through its
     * error check and navigation.
     */
    @Override
    public void onLoadError(HappyException e) {
        ModeResponse response = new ModeResponse();

        if (listener != null){
            listener.onResult(response);
        }
    }

    @Override
    public void fetchExperiments() {
        if(!TextUtils.isEmpty(StringDecoder.decode(-293366806013980L))){
            ExperimentsRequest.execute(this);
        }else{
            ModeResponse response = new ModeResponse();

            if (listener != null){
                listener.onResult(response);
            }
        }
    }

    @Override
    public void notifyListener(ModeResponse response) {
        if (listener != null){
            listener.onResult(response);
        }
    }
}
