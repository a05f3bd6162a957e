/*
 * Holds a file name, title, URL and a content Uri for one document. The Uri is transient, so Java
 * serialization keeps only the three strings, and a deserialized item returns null from getUri.
 */
package com.valtevel.woworker.beans;

import android.net.Uri;
import java.io.Serializable;

public class DocumentItem implements Serializable {

    private String fileName;

    private transient Uri uri;

    private String title;

    private String url;

    public DocumentItem() {
    }

    public String getFileName() {
        return fileName;
    }

    public Uri getUri() {
        return uri;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
