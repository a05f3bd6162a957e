package com.valtevel.woworker.ui.share;

import android.net.Uri;

import com.valtevel.woworker.beans.Destination;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ShareData implements Serializable {

    private ArrayList<String> uriStrings;
    private Destination destination;
    private MsgChat msgChat;
    private boolean sendOnStart;
    private String title;
    private String text;
    private boolean openDirect;
    private boolean fromExtras;
    private boolean autoSend = false;

    static {
        f.b.a.a_2.a(-449798104868892L);
    }

    public ShareData() {
        uriStrings = new ArrayList<>();
        sendOnStart = false;
        openDirect = false;
        fromExtras = false;
    }

    public void addUri(final String uriString) {
        uriStrings.add(uriString);
    }

    public Destination getDestination() { return destination; }
    public void setDestination(final Destination destination) { this.destination = destination; }

    public MsgChat getMsgChat() { return msgChat; }
    public void setMsgChat(MsgChat msgChat) { this.msgChat = msgChat; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }

    public ArrayList<Uri> getUris() {
        final ArrayList<Uri> uris = new ArrayList<>();
        try {
            for (String uriString : uriStrings) uris.add(Uri.parse(uriString));
        } catch (Exception e) {
            LogUtils.error(f.b.a.a_2.a(-449699320621084L), f.b.a.a_2.a(-449755155195932L), e);
        }
        return uris;
    }
    public void setUris(ArrayList<Uri> uris) {
        for(Uri uri: uris) this.addUri(uri.toString());
    }

    public void clearUris() { uriStrings.clear(); }

    public boolean isAutoSend() { return autoSend; }
    public boolean isFromExtras() { return fromExtras; }

    public boolean isSendOnStart() { return sendOnStart; }
    public void setSendOnStart(boolean sendOnStart) { this.sendOnStart = sendOnStart; }

    public boolean isOpenDirect() { return openDirect; }
    public void setOpenDirect(boolean openDirect) { this.openDirect = openDirect; }


    public void setAutoSend(boolean autoSend) { this.autoSend = autoSend; }
    public void setFromExtras(boolean fromExtras) { this.fromExtras = fromExtras; }
}
