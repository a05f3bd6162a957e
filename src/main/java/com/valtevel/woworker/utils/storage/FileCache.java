package com.valtevel.woworker.utils.storage;

import android.content.Context;
import android.graphics.Bitmap;

import com.valtevel.woworker.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files kept by name in the app's cache directory, for instance a cropped picture that one screen
 * saves and another then uploads.
 */
public class FileCache {

    private final Context context;

    public FileCache(Context context) {
        this.context = context;
    }

    /** The cache file of this name (it may not exist yet). */
    public File getFile(String name) {
        return new File(context.getCacheDir(), name);
    }

    /** Saves the bitmap as a JPEG under the name; the file, or null when it could not be written. */
    public File saveBitmap(String name, Bitmap bitmap) {
        File file = getFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file;
        } catch (IOException e) {
            LogUtils.error(FileCache.class.getSimpleName(), name, e);
            return null;
        }
    }
}
