package com.valtevel.woworker.data.model;

import android.net.Uri;
import java.io.Serializable;

public class UploadFile implements Serializable {

    private String fileName;

    private String path;

    private String uploadName;

    private transient Uri uri;

    private boolean uploading;

    public UploadFile() {
    }

    public String getFileName() {
        return fileName;
    }

    public String getPath() {
        return path;
    }

    public String getUploadName() {
        return uploadName;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isUploading() {
        return uploading;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUploadName(String uploadName) {
        this.uploadName = uploadName;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
