/*
 * Applies one MsgChat to a conversation's cached company-areas JSON, updating the matching area's
 * time, last message and comment count. doInBackground reads the entry that AreasTask writes,
 * parses it, edits the first area whose id equals the message's area id, and writes Gson's
 * serialization back under the same key. Nothing is written when no areas entry is cached.
 * onPostExecute reports back to ChatSyncQueue so that a message queued in the meantime is applied
 * next.
 */
package com.valtevel.woworker.chatsync;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.data.model.CompanyAreasResponse;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class MessageUpdateTask extends AsyncTask{

    private final LocalStorage localCache;
    private final ChatSyncQueue owner;
    private final String conversationKey;
    private final MsgChat message;

    static{
        f.b.a.a_2.a(-476220743673884L);
    }

    public MessageUpdateTask(Context context, ChatSyncQueue owner, MsgChat message, String conversationKey){

        this.localCache = LocalStorage.getInstance(context);
        this.owner = owner;
        this.message = message;
        this.conversationKey = conversationKey;
    }

    @Override
    protected Object doInBackground(Object[] params){

        String cachedResponse = localCache.getString(CacheKeys.areasKey(conversationKey));
        if(cachedResponse != null){
            CompanyAreasResponse areasResponse = new CompanyAreasResponse();
            try{
                // If parsing fails, the freshly constructed CompanyAreasResponse is kept, and the
                // loop and the write below still run on that object.
                areasResponse = ResponseParser.parseCompanyAreasResult(cachedResponse);
            }catch(HappyException e){
                LogUtils.logError(f.b.a.a_2.a(-475980225505308L), f.b.a.a_2.a(-476079009753116L), e);
            }
            for(CompanyArea area: areasResponse.getAreas()){
                // Only the first area with a matching id is changed before break ends the scan.
                // Example: an area showing 4 comments is left with 5, and its time and last
                // message become the message's date and text.
                if(area.getId().equals(message.getAreaId())){
                    area.setDatetimeUtc(message.getDate());
                    area.setLastMessage(message.getMessage());
                    area.setNumComments(area.getNumComments() + 1);
                    break;
                }
            }
            Gson gson = new Gson();
            // The cache now holds Gson's output of the edited object, after one literal text
            // replacement, instead of the server's original string.
            String newJson = gson.toJson(areasResponse).replace(f.b.a.a_2.a(-476126254393372L), f.b.a.a_2.a(-476169204066332L));
            localCache.putString(CacheKeys.areasKey(conversationKey), newJson);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result){

        super.onPostExecute(result);
        owner.onMessageSyncDone();
    }
}
