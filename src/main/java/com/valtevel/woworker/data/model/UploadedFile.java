package com.valtevel.woworker.data.model;

import android.net.Uri;
import java.io.Serializable;

public class UploadedFile implements Serializable {

    private String fileName;

    private transient Uri localUri;

    public UploadedFile() {
    }

    public String getFileName() {
        return fileName;
    }

    public Uri getLocalUri() {
        return localUri;
    }
}
