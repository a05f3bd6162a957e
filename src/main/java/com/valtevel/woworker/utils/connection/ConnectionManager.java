package com.valtevel.woworker.utils.connection;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Watches the device's image store while a screen is in front (started in onStart, stopped in
 * onStop). Every change is reported through onDataChanged; when the newest image is a screenshot
 * taken moments ago, its media id is offered through openAddTicket so the user can report what
 * the screen showed.
 */
public class ConnectionManager {

    /** A screenshot older than this when the change arrives is not offered. */
    private static final long RECENT_SECONDS = 10;
    private static final String SCREENSHOT_MARK = "screenshot";

    private final Context context;
    private final ConnectionListener listener;
    private final ContentObserver observer;
    private boolean started = false;
    private String lastOfferedId;

    public ConnectionManager(Context context, ConnectionListener listener) {
        this.context = context;
        this.listener = listener;
        this.observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                onImagesChanged();
            }
        };
    }

    public void start() {
        if (!started) {
            context.getContentResolver().registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
            started = true;
        }
    }

    public void stop() {
        if (started) {
            context.getContentResolver().unregisterContentObserver(observer);
            started = false;
        }
    }

    private void onImagesChanged() {
        listener.onDataChanged();
        String screenshotId = findRecentScreenshot();
        if (screenshotId != null && !screenshotId.equals(lastOfferedId)) {
            lastOfferedId = screenshotId;
            listener.openAddTicket(screenshotId);
        }
    }

    /**
     * Id of the newest image when it is a screenshot added within the last seconds, else null.
     * Without permission to read the images nothing is found.
     */
    private String findRecentScreenshot() {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED};
        try (Cursor cursor = context.getContentResolver().query(uri, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(1);
                long addedSeconds = cursor.getLong(2);
                long nowSeconds = System.currentTimeMillis() / 1000;
                if (name != null && name.toLowerCase().contains(SCREENSHOT_MARK)
                        && nowSeconds - addedSeconds <= RECENT_SECONDS) {
                    return String.valueOf(cursor.getLong(0));
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return null;
    }

    /**
     * Told about changes of the image store; implemented by BaseActivity.
     */
    public interface ConnectionListener {

        void onDataChanged();

        /**
         * A screenshot was just taken; id is its media id.
         */
        void openAddTicket(String id);
    }
}
