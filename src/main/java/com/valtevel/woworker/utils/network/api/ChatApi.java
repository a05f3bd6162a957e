/*
 * Retrofit endpoints for chats, chat history and chat notifications. Each is a POST with a
 * caller-supplied body and returns the response text.
 */
package com.valtevel.woworker.utils.network.api;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ChatApi {

    /**
     * Paths that start with a slash are resolved against the host of the base URL, and any path
     * segment in that base URL is dropped.
     */
    @POST("/api/chat/chat")
    Call<String> chat(@Body RequestBody params);

    @POST("/api/chat/read_chat_notification")
    Call<String> readChatNotification(@Body RequestBody params);

    @POST("/api/chat/reset_comments")
    Call<String> resetComments(@Body RequestBody params);

    @POST("/api/chat/chat_config")
    Call<String> getChatConfig(@Body RequestBody params);

    @POST("/api/chat/advanced_chat_history")
    Call<String> getAdvancedChatHistory(@Body RequestBody params);

    @POST("/api/chat/chat_read")
    Call<String> markChatRead(@Body RequestBody params);

    @POST("/api/chat/remove_chat")
    Call<String> removeChat(@Body RequestBody params);

    @POST("/api/chat/list_chats")
    Call<String> listChats(@Body RequestBody params);
}
