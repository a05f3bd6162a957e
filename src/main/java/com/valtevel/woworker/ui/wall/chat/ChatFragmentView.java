package com.valtevel.woworker.ui.wall.chat;

import android.app.Activity;
import android.content.ClipboardManager;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Extends LoadingView, so implementations also meet its loading contract.
 */
public interface ChatFragmentView extends LoadingView {
    void setAdapter(ChatAdapterRecycler adapter);

    void bindAdapter(ChatAdapterRecycler adapter);

    void hideKeyboardView();

    void onSendFinished();

    ClipboardManager getClipboard();

    void clearAdapter();

    void showMessageDetail(MsgChat msg);

    /**
     * Matches Fragment.isAdded, so a Fragment implementing this interface satisfies it without
     * extra code.
     */
    boolean isAdded();

    void setProgressValue(float value);

    void attachFiles(ArrayList<Uri> uris);

    void openCoworker(Coworker coworker);

    void showDraft(Draft draft);

    String getChatId();

    void copyText(String msg);

    ArrayList<Mention> getMentions();

    void setMentionCount(int mentions);

    void showMessageOptions(MsgChat msgChat);

    /**
     * Same signature as ChatView, so a class implementing both needs only one method.
     */
    void errorService(HappyException error);

    void refreshChat();

    void showLinkPreview(String url);

    void showKeyboard();

    boolean isDraftEmpty();

    void showReply(String text, MsgChat msg, boolean startVisible);

    /**
     * Gives the androidx Fragment behind this view, for hosting it.
     */
    Fragment asFragment();

    void showMention(String username);

    void addReaction(String name, String phone);

    void showMessageMenu(MsgChat msg);

    void showFilePreview(ArrayList<Uri> uris);

    void showSnackbar(String message);

    void setScrollPosition(int position);

    void dismissDialog();

    void showPopupMenu(ArrayList<Object> mentions, View selectedView, MsgChat msg, boolean isBottom);

    void showCompanyArea(CompanyArea companyArea);

    void closeScreen();

    void onItemSelected(int position);

    void setLoading(boolean isLoading);

    /**
     * Matches Fragment.getActivity, so a Fragment implementing this interface satisfies it.
     */
    Activity getActivity();

    /** The input's attach button: opens the attach picker. */
    void showAttachPicker();

    /** The input's send action: the typed text, with the reaction picked if any. */
    void onReaction(Reaction reaction, String text);

    /** The input's microphone button: records a voice note. */
    void onRecordSoundClick();

    /** An image committed from the keyboard. */
    void openImage(Uri image);

    /** The app came back to the foreground (or the chat broadcast reports connected). */
    void onNetworkConnected();

    /** The app went to the background (or the chat broadcast reports disconnected). */
    void onNetworkDisconnected();
}
