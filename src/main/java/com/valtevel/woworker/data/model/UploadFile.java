package com.valtevel.woworker.data.model;

import android.net.Uri;
import java.io.Serializable;

public class UploadFile implements Serializable {

    private String fileName;

    private String path;

    private String uploadName;

    private transient Uri uri;

    private boolean uploading;

    private String url;

    private boolean failed;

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

    /** Address of the file on the server once uploaded. */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The name the file is known by: once uploaded, the last segment of its server address (the
     * name it is stored under), before that its file name.
     */
    public String getName() {
        return url != null ? url.substring(url.lastIndexOf('/') + 1) : fileName;
    }

    /** The upload failed. */
    public boolean hasFailed() {
        return failed;
    }

    /** The upload failed (the name AddPhotoView reads it under). */
    public boolean isFailed() {
        return failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }
}
