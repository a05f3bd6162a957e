/*
 * Holds a share payload (uris, text and title, a chat message, the chosen destination, plus flags
 * for how the share should start) and passes between screens as a Serializable intent extra. Uris
 * are kept as strings, because android.net.Uri is not Serializable, and getUris rebuilds Uri
 * objects from them on every call. getUrl, isImages and isVideo all read through getUris.
 */
package com.valtevel.woworker.ui.share;

import android.net.Uri;
import android.webkit.MimeTypeMap;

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

    /**
     * Returns a new list on each call; if parsing throws, the loop stops and the list holds only
     * the uris parsed before the failure.
     */
    public ArrayList<Uri> getUris() {
        final ArrayList<Uri> uris = new ArrayList<>();
        try {
            for (String uriString : uriStrings) uris.add(Uri.parse(uriString));
        } catch (Exception e) {
            LogUtils.error(f.b.a.a_2.a(-449699320621084L), f.b.a.a_2.a(-449755155195932L), e);
        }
        return uris;
    }
    /**
     * Appends to the stored uris and does not replace them; call clearUris first to replace.
     */
    public void setUris(ArrayList<Uri> uris) {
        for(Uri uri: uris) this.addUri(uri.toString());
    }

    public void clearUris() { uriStrings.clear(); }

    /** The first shared address that is a web link (http or https); null when there is none. */
    public String getUrl() {
        for (Uri uri : getUris()) {
            String scheme = uri.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                return uri.toString();
            }
        }
        return null;
    }

    /** Every shared file is an image, judged by its extension. */
    public boolean isImages() {
        return allOfType("image/");
    }

    /** Every shared file is a video, judged by its extension. */
    public boolean isVideo() {
        return allOfType("video/");
    }

    /**
     * Each uri's extension is lowercased and mapped to a MIME type; one unknown type or one that
     * does not match the prefix returns false. For example, "pic.JPG" maps to "image/jpeg" and
     * passes isImages. An empty list also returns false.
     */
    private boolean allOfType(String mimePrefix) {
        ArrayList<Uri> uris = getUris();
        for (Uri uri : uris) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            if (type == null || !type.startsWith(mimePrefix)) {
                return false;
            }
        }
        return !uris.isEmpty();
    }

    public boolean isAutoSend() { return autoSend; }
    public boolean isFromExtras() { return fromExtras; }

    public boolean isSendOnStart() { return sendOnStart; }
    public void setSendOnStart(boolean sendOnStart) { this.sendOnStart = sendOnStart; }

    public boolean isOpenDirect() { return openDirect; }
    public void setOpenDirect(boolean openDirect) { this.openDirect = openDirect; }


    public void setAutoSend(boolean autoSend) { this.autoSend = autoSend; }
    public void setFromExtras(boolean fromExtras) { this.fromExtras = fromExtras; }
}
