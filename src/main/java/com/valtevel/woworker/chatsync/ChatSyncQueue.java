/*
 * Runs background cache updates for one conversation so that chat-history downloads run one at a
 * time, and so do inbox updates; new work is held until the running task reports back.
 * addPendingIds merges ids into pendingIds and starts a ChatHistoryTask unless one is running.
 * That task's onPostExecute calls onIdsSyncDone, which starts again with whatever accumulated
 * meanwhile. queueMessage and onMessageSyncDone do the same for MessageUpdateTask with a single
 * pending message, while refreshAreas starts an AreasTask with no such check.
 */
package com.valtevel.woworker.chatsync;

import android.content.Context;
import android.os.AsyncTask;

import com.valtevel.woworker.beans.MsgChat;

import java.util.ArrayList;

public class ChatSyncQueue{

    private final Context context;
    private final String conversationKey;
    private final String userKey;

    private ArrayList<String> pendingIds;
    /**
     * Holds one message only: queueMessage overwrites it, so while an update is running only the
     * last message queued is applied next.
     */
    private MsgChat pendingMessage;
    private boolean idsTaskRunning = false;
    private boolean messageTaskRunning = false;


    public ChatSyncQueue(Context context, String conversationKey, String userKey){

        this.context = context;
        this.conversationKey = conversationKey;
        this.pendingIds = new ArrayList<>();
        this.userKey = userKey;
    }


    private void mergeUnique(ArrayList<String> newIds){

        // When the list is empty, newIds is copied as is, so duplicates inside it stay. Otherwise
        // each id is compared with the list, including ids added earlier in this same call.
        // Example: pending [a, b] plus new [b, c, c] gives [a, b, c].
        if(pendingIds.isEmpty())
            pendingIds.addAll(newIds);
        else{
            for(String id: newIds){
                boolean isNew = true;
                for(String pending: pendingIds){
                    if(id.equals(pending))
                        isNew = false;
                }
                if(isNew)
                    pendingIds.add(id);
            }
        }
    }

    private void startIdsSync(){

        // The clone gives the task its own list, so clearing pendingIds right after does not empty
        // the batch being downloaded.
        new ChatHistoryTask(context, this, (ArrayList<String>)pendingIds.clone(), conversationKey, userKey).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        pendingIds.clear();
        idsTaskRunning = true;
    }

    private void startMessageSync(){

        new MessageUpdateTask(context, this, pendingMessage, conversationKey).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        pendingMessage = null;
        messageTaskRunning = true;
    }

    public void onIdsSyncDone(){

        idsTaskRunning = false;
        if(!pendingIds.isEmpty()){
            startIdsSync();
        }
    }

    public void onMessageSyncDone(){

        messageTaskRunning = false;
        if(pendingMessage != null){
            startMessageSync();
        }
    }

    public void refreshAreas(){

        // conversationKey is passed as AreasTask's company key, and MessageUpdateTask reads the
        // areas cache with the same conversationKey, so both work on one cache entry.
        new AreasTask(context, userKey, conversationKey).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Queue a message to update chat inbox
     */
    public void queueMessage(MsgChat msg){

        pendingMessage = msg;
        if(!messageTaskRunning){
            startMessageSync();
        }
    }

    /**
     * Add new chat IDs to queue pending chat IDs
     */
    public void addPendingIds(ArrayList<String> newChatIds){

        mergeUnique(newChatIds);
        if(!idsTaskRunning){
            startIdsSync();
        }
    }
}
