package com.valtevel.woworker.utils;

import android.app.Activity;
import android.net.Uri;

import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.storage.DownloadStorage;

/**
 * Downloads a gallery file. Saved to Downloads, the listener hears whether it was saved and where
 * (onImageSaved); otherwise it goes to the cache and the listener gets its uri to share
 * (onUriReceived). A failed download counts as not saved / cancelled.
 */
public class FileDownloader extends BaseService {

    private final Activity activity;
    private final GalleryActionListener listener;
    private final boolean save;

    public FileDownloader(Activity activity, GalleryActionListener listener, boolean save) {
        this.activity = activity;
        this.listener = listener;
        this.save = save;
    }

    public void download(String url, String type) {
        final String fileName = fileName(url, type);
        final DownloadStorage storage = new DownloadStorage(activity);
        BaseService.download(url, e -> {
            if (save) {
                listener.onImageSaved(false, null);
            } else {
                listener.onDownloadCancel();
            }
        }, bytes -> {
            if (save) {
                boolean saved = storage.saveToDownloads(bytes, fileName);
                listener.onImageSaved(saved, saved ? storage.getDownloadUri(fileName) : null);
            } else if (storage.saveToCache(bytes, fileName)) {
                listener.onUriReceived(storage.getCacheUri(fileName));
            } else {
                listener.onDownloadCancel();
            }
        });
    }

    /**
     * The url's last segment, given the type as extension when it has none.
     */
    private static String fileName(String url, String type) {
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null) {
            name = String.valueOf(url.hashCode());
        }
        return name.contains(".") || type == null || type.isEmpty() ? name : name + "." + type;
    }
}
