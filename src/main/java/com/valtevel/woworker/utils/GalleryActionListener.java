package com.valtevel.woworker.utils;

import android.net.Uri;

/** Outcome of a gallery file download (see FileDownloader). */
public interface GalleryActionListener {

    /** The file was saved to Downloads or not; the uri of the saved file, else null. */
    void onImageSaved(boolean saved, Uri uri);

    /** The file is in the cache, ready to share, at this uri. */
    void onUriReceived(Uri uri);

    /** The download did not complete. */
    void onDownloadCancel();
}
