/*
 * Fetches a user's company areas in the background and caches the raw JSON reply under an areas
 * key built from companyKey. doInBackground builds the request URL from userKey plus the session
 * token and session key, then hands it to AreasRequest with this task as the callback.
 * onAreasLoaded passes the reply text to storeAreas, which parses it to check it and writes the
 * original string to LocalStorage. Failures reported through failureCall are ignored, so the cache
 * keeps whatever it held before.
 */
package com.valtevel.woworker.chatsync;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.data.model.CompanyAreasResponse;
import com.valtevel.woworker.utils.ApiUrls;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.SessionUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.requests.AreasRequest;

public class AreasTask extends AsyncTask implements AreasRequest.AreasCallback{

    private final Context context;
    private final LocalStorage localCache;
    private final String userKey;
    private final String companyKey;

    static{
        f.b.a.a_2.a(-475898621126684L);
    }


    public AreasTask(Context context, String userKey, String companyKey){

        this.context = context;
        this.localCache = LocalStorage.getInstance(context);
        this.userKey = userKey;
        this.companyKey = companyKey;
    }


    @Override
    public void onAreasLoaded(CompanyAreasResponse companyAreasResponse, Bundle params, String jsonResponse){

        storeAreas(jsonResponse);
    }

    @Override
    public void failureCall(HappyException e){

    }

    private void storeAreas(String jsonResponse){

        CompanyAreasResponse companyAreasResponse = null;
        try{
            companyAreasResponse = ResponseParser.parseCompanyAreasResult(jsonResponse);
        }catch(HappyException e){
            LogUtils.logError(f.b.a.a_2.a(-475769772107804L), f.b.a.a_2.a(-475851376486428L), e);
        }
        // The response is stored only when the areas response parsed. Otherwise the
        // previous cached value remains.
        if(companyAreasResponse != null){
            // The unparsed reply string is cached rather than the parsed object, and
            // MessageUpdateTask later parses this same entry.
            localCache.putString(CacheKeys.areasKey(companyKey), jsonResponse);
        }
    }

    @Override
    protected Object doInBackground(Object[] params){

        String url = ApiUrls.companyAreasUrl(userKey, SessionUtils.getSessionToken(context), SessionUtils.getSessionKey(context));
        // The Bundle is null, so onAreasLoaded receives no params; nothing in this class reads
        // them.
        AreasRequest.execute(url, null, this);
        return null;
    }
}
