package com.valtevel.woworker.utils.files;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Where the app writes the files it records: its own files directory (external when there is
 * one). A file's Uri is its plain path, as the recorder takes it.
 */
public class FileStorage {

    private final Context context;

    public FileStorage(Context context) {
        this.context = context;
    }

    public Uri getFileUri(String fileName) {
        return Uri.parse(new File(getDirectory(), fileName).getAbsolutePath());
    }

    private File getDirectory() {
        File directory = context.getExternalFilesDir(null);
        if (directory == null) {
            directory = context.getFilesDir();
        }
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }
}
