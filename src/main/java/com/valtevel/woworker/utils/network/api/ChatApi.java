package com.valtevel.woworker.utils.network.api;

import i.i0;

import retrofit2.d_2;
import retrofit2.z.a_2;
import retrofit2.z.l;

/**
 * Same shape as the other interfaces: one params argument and a String-typed response, with every
 * path under /api/chat/.
 */
public interface ChatApi {

    @l("/api/chat/chat")
    d_2<String> chat(@a_2 i0 params);

    @l("/api/chat/read_chat_notification")
    d_2<String> readChatNotification(@a_2 i0 params);

    @l("/api/chat/reset_comments")
    d_2<String> resetComments(@a_2 i0 params);

    @l("/api/chat/chat_config")
    d_2<String> getChatConfig(@a_2 i0 params);

    @l("/api/chat/advanced_chat_history")
    d_2<String> getAdvancedChatHistory(@a_2 i0 params);

    @l("/api/chat/chat_read")
    d_2<String> markChatRead(@a_2 i0 params);

    @l("/api/chat/remove_chat")
    d_2<String> removeChat(@a_2 i0 params);

    @l("/api/chat/list_chats")
    d_2<String> listChats(@a_2 i0 params);
}
