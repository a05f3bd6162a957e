package com.valtevel.woworker.ui.wall.chat;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.data.model.ArticleData;

/**
 * What the chat list needs from its host: feedback, coworker lookup, the message menu, delete
 * rules and message events.
 */
public interface ChatView2 {
    void showToast(String text);
    Fragment getFragment();
    void setLoading(boolean loading);
    ArticleData getCoworker(String id);
    void onCoworkerClicked(Coworker data, View view);
    void showMessageMenu(Activity activity, View view, MsgChat msg, boolean show);
    boolean canDeleteMessage(MsgChat msg, boolean isMine);
    void onMessageDeleted(MsgChat msg);
    boolean isOwnMessage(MsgChat msg);
    String getGroupId();
    void onMessageAdded(MsgChat msgChat);
    void onMessageClicked(MsgChat msgChat);
}
