package com.valtevel.woworker.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.ui.wall.documentary_area.DocumentCallback;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.storage.DownloadStorage;

/**
 * Downloads a document into Downloads under its cache name. When it is there the callback hears
 * that the document's on-device state changed (onDocumentDelete, which the screens use to re-check
 * it); a failure goes to onMessage. Before Android Q the storage permission is asked first with
 * the request code, and the download is left for the user to retry.
 */
public class DocumentDownloadTask extends BaseService {

    private final Activity activity;
    private final Document document;
    private final DocumentCallback callback;
    private final int requestCode;

    public DocumentDownloadTask(Activity activity, Document document, DocumentCallback callback, int requestCode) {
        this.activity = activity;
        this.document = document;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    public void execute() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            return;
        }
        final DownloadStorage storage = new DownloadStorage(activity);
        download(document.getUrl(), e -> callback.onMessage(e.getMessage()), bytes -> {
            if (storage.saveToDownloads(bytes, document.getNameCache())) {
                callback.onDocumentDelete(document);
            } else {
                callback.onMessage(document.getName());
            }
        });
    }

    public void start() {
        execute();
    }
}
