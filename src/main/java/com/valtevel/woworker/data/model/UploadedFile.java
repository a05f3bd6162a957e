/*
 * Describes a file with a name, a server address and a local Uri; only the Uri is left out of Java
 * serialization.
 */
package com.valtevel.woworker.data.model;

import android.net.Uri;
import java.io.Serializable;

public class UploadedFile implements Serializable {

    private String fileName;

    /**
     * Transient because android.net.Uri is not Serializable; after deserialization it is null.
     */
    private transient Uri localUri;

    private String url;

    public UploadedFile() {
    }

    public String getFileName() {
        return fileName;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setLocalUri(Uri localUri) {
        this.localUri = localUri;
    }

    /** Address of the stored file on the server. */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
