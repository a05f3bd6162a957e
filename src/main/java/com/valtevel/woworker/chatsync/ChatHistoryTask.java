/*
 * Downloads one page of messages for each chat id in a list and caches each page's raw JSON under
 * a key built from that id and conversationKey. doInBackground issues one MessageListRequest per
 * id and tags each request's Bundle with the id, so onPageLoaded can tell which chat a reply
 * belongs to. storeHistoryPage writes the reply only when it parses and holds at least one
 * message. onPostExecute, which AsyncTask runs on the main thread after doInBackground returns,
 * notifies the owning ChatSyncQueue so it can start the next batch.
 */
package com.valtevel.woworker.chatsync;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.data.model.ChatMessagesResponse;
import com.valtevel.woworker.utils.ApiUrls;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.SessionUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.requests.MessageListRequest;

import java.util.ArrayList;

public class ChatHistoryTask extends AsyncTask implements MessageListRequest.MessageListCallback{

    private final Context context;
    private final LocalStorage localCache;
    private final ChatSyncQueue owner;
    /**
     * A clone made by ChatSyncQueue, so ids the queue collects while this task runs never change
     * this list.
     */
    private final ArrayList<String> ids;
    private final String conversationKey;
    private final String userKey;

    static{
        f.b.a.a_2.a(-475679577794588L);
    }


    public ChatHistoryTask(Context context, ChatSyncQueue owner, ArrayList<String> ids, String conversationKey, String userKey){

        this.context = context;
        this.localCache = LocalStorage.getInstance(context);
        this.owner = owner;
        this.ids = ids;
        this.userKey = userKey;
        this.conversationKey = conversationKey;
    }


    @Override
    public void onPageLoaded(ChatMessagesResponse data, Bundle params, String jsonResponse){

        // The id is read back from the Bundle filled in doInBackground, so both places must use
        // the same bundle key.
        String id = params.getString(f.b.a.a_2.a(-475645218056220L));
        storeHistoryPage(jsonResponse, id);
    }

    @Override
    public void failureCall(HappyException e){

    }

    private void storeHistoryPage(String jsonResponse, String id){

        ChatMessagesResponse chatMessagesResponse = null;
        try{
            chatMessagesResponse = ResponseParser.parseChatMessagesResult(jsonResponse);
        }catch(HappyException e){
            LogUtils.logError(f.b.a.a_2.a(-475507779102748L), f.b.a.a_2.a(-475597973415964L), e);
        }
        // A parse failure leaves chatMessagesResponse null and an empty page fails the size check;
        // in both cases nothing is written and any earlier cached page for that chat stays.
        if(chatMessagesResponse != null && chatMessagesResponse.getMessages().size() > 0){
            localCache.putString(CacheKeys.messagesKey(id, conversationKey), jsonResponse);
        }
    }

    @Override
    protected Object doInBackground(Object[] params){

        for(String id: ids){
            // The page arguments 0 and 50 are fixed, so each id gets exactly one request and later
            // pages are never fetched.
            String url = ApiUrls.chatMessagesUrl(userKey, id, 0, 50, SessionUtils.getSessionToken(context), SessionUtils.getSessionKey(context));
            Bundle bundle = new Bundle();
            bundle.putString(f.b.a.a_2.a(-475473419364380L), id);
            MessageListRequest.execute(url, bundle, this);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result){

        super.onPostExecute(result);
        // Clears the queue's running flag; if ids arrived while this batch ran, the queue
        // immediately starts a new ChatHistoryTask for them.
        owner.onIdsSyncDone();
    }
}
