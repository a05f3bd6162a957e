package com.valtevel.woworker.utils.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The directory for videos the app records: the app's own Movies directory, or its files
 * directory when there is no external storage.
 */
public class VideoStorage {

    private final Context context;

    public VideoStorage(Context context) {
        this.context = context;
    }

    public File getDirectory() {
        File directory = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (directory == null) {
            directory = new File(context.getFilesDir(), Environment.DIRECTORY_MOVIES);
        }
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }
}
