package com.valtevel.woworker.utils.storage;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.OpenableColumns;
import android.database.Cursor;

import com.valtevel.woworker.data.model.UploadFile;
import com.valtevel.woworker.data.model.UploadedFile;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.ApiClient;
import com.valtevel.woworker.utils.network.services.RequestApi;
import com.valtevel.woworker.utils.upload.ImageResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;
import retrofit2.Response;

/**
 * Uploads one picked file (picture, document, recording) off the main thread, as a multipart POST
 * of the user's session, and reports the progress (0 to 100) and then the result: the file with
 * its server address, or marked failed. Run with execute(uri, type, name): the type of upload
 * (handed back in the result) and the form name of the file (the type when null).
 */
public class FileUploadTask extends AsyncTask<Object, Long, ImageResult> {

    /** Type of an audio recording: the MIME top-level type of such files. */
    public static final String TYPE_AUDIO = "audio";

    /**
     * Told of an upload. The screens call these two callbacks by several names: each name is a
     * default method that hands the call on to the next one, so a screen receives it under
     * whichever name it overrides. The task calls onUploadProgress and onUploadFinished.
     */
    public interface UploadListener {

        default void onUploadFinished(ImageResult result) {
            onImageUploaded(result);
        }

        default void onImageUploaded(ImageResult result) {
            onDocumentSelected(result);
        }

        default void onDocumentSelected(ImageResult result) {
            onInfoLoaded(result);
        }

        default void onInfoLoaded(ImageResult result) {
            onDataResponse(result);
        }

        default void onDataResponse(ImageResult result) {
            onFileInfoReceived(result);
        }

        default void onFileInfoReceived(ImageResult result) {
        }

        default void onUploadProgress(long progress) {
            onProgress(progress);
        }

        default void onProgress(long progress) {
            onTimeUpdated(progress);
        }

        default void onTimeUpdated(long progress) {
            onSyncTick(progress);
        }

        default void onSyncTick(long progress) {
        }
    }

    private final Activity activity;
    private final UploadListener listener;
    private final String sessionId;
    private final Object param;
    private final boolean isPrivate;
    private final String guid;

    /**
     * @param param the client value the upload address carries along (screen size, device or
     *              language, as the screen gives it)
     */
    public FileUploadTask(Activity activity, UploadListener listener, String sessionId, Object param) {
        this(activity, listener, sessionId, param, false, null);
    }

    /** A private upload belongs to the form with this guid. */
    public FileUploadTask(Activity activity, UploadListener listener, String sessionId, Object param,
                          boolean isPrivate, String guid) {
        this.activity = activity;
        this.listener = listener;
        this.sessionId = sessionId;
        this.param = param;
        this.isPrivate = isPrivate;
        this.guid = guid;
    }

    @Override
    protected ImageResult doInBackground(Object... params) {
        Uri uri = (Uri) params[0];
        String type = params.length > 1 && params[1] != null ? String.valueOf(params[1]) : null;
        String name = params.length > 2 && params[2] != null ? String.valueOf(params[2]) : type;

        UploadFile file = new UploadFile();
        file.setUri(uri);
        file.setUploadName(name);
        file.setFileName(displayName(uri));
        ImageResult result = new ImageResult(type, file);

        String url = UrlBuilder.compose("/api/files/upload", "session_id", sessionId, "param", param,
                "type", type, "private", isPrivate ? Boolean.TRUE : null, "guid", guid);
        String path = null;
        try {
            byte[] content = read(uri);
            String mime = activity.getContentResolver().getType(uri);
            RequestBody part = new CountingBody(MediaType.parse(mime != null ? mime : "application/octet-stream"),
                    content);
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart(name != null ? name : "", file.getFileName(), part).build();
            Response<String> response = ApiClient.getRetrofit().create(RequestApi.class).post(url, body).execute();
            if (response.isSuccessful()) {
                path = ResponseParser.parseNestedString(response.body());
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(content, 0, content.length, bounds);
            if (bounds.outWidth > 0 && bounds.outHeight > 0) {
                result.setSize(bounds.outWidth, bounds.outHeight);
            }
        } catch (IOException | HappyException | RuntimeException e) {
            path = null;
        }

        if (path == null || path.isEmpty()) {
            file.setFailed(true);
            file.setUrl("");
        } else {
            file.setPath(path);
            file.setUrl(path);
            UploadedFile uploaded = new UploadedFile();
            uploaded.setFileName(file.getFileName());
            uploaded.setLocalUri(uri);
            uploaded.setUrl(path);
            result.setUploadedFile(uploaded);
        }
        return result;
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        if (listener != null && values.length > 0) {
            listener.onUploadProgress(values[values.length - 1]);
        }
    }

    @Override
    protected void onPostExecute(ImageResult result) {
        if (listener != null) {
            listener.onUploadFinished(result);
        }
    }

    /** The name the file was picked under, else the last segment of its uri. */
    private String displayName(Uri uri) {
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // a file uri has no such column
        }
        return uri.getLastPathSegment();
    }

    private byte[] read(Uri uri) throws IOException {
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException(String.valueOf(uri));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The file's bytes, publishing the share written so far (0 to 100). */
    private class CountingBody extends RequestBody {

        private final MediaType type;
        private final byte[] content;

        CountingBody(MediaType type, byte[] content) {
            this.type = type;
            this.content = content;
        }

        @Override
        public MediaType contentType() {
            return type;
        }

        @Override
        public long contentLength() {
            return content.length;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            int chunk = 8192;
            long last = -1;
            for (int offset = 0; offset < content.length; offset += chunk) {
                int count = Math.min(chunk, content.length - offset);
                sink.write(content, offset, count);
                long percent = content.length == 0 ? 100 : (offset + count) * 100L / content.length;
                if (percent != last) {
                    last = percent;
                    publishProgress(percent);
                }
            }
        }
    }
}
