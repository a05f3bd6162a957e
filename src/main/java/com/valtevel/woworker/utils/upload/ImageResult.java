package com.valtevel.woworker.utils.upload;

import com.valtevel.woworker.data.model.UploadFile;
import com.valtevel.woworker.data.model.UploadedFile;

/**
 * The result of one file upload: the kind of upload it was (the type the uploader was given), the
 * file with its server url once uploaded (or marked failed), and for images their size. The
 * screens read the file under the name that fits them (data, image, document).
 */
public class ImageResult {

    private final String type;
    private final UploadFile file;
    private UploadedFile uploadedFile;
    private int width;
    private int height;

    public ImageResult(String type, UploadFile file) {
        this.type = type;
        this.file = file;
    }

    public String getType() {
        return type;
    }

    public UploadFile getFile() {
        return file;
    }

    public UploadFile getData() {
        return file;
    }

    public UploadFile getImage() {
        return file;
    }

    public UploadFile getDocument() {
        return file;
    }

    /**
     * The stored file (a recording) that the server answered with, when there is one.
     */
    public UploadedFile getUploadedFile() {
        return uploadedFile;
    }

    public void setUploadedFile(UploadedFile uploadedFile) {
        this.uploadedFile = uploadedFile;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
