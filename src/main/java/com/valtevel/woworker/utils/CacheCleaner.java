package com.valtevel.woworker.utils;

import android.content.Context;

import java.io.File;

/**
 * Empties the app's cache directory (downloaded images, documents and other temporary files).
 * Stored settings and accounts are not touched.
 */
public class CacheCleaner {

    private final Context context;

    public CacheCleaner(Context context) {
        this.context = context;
    }

    public void clear() {
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    private void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
