/*
 * Each picked file becomes a multipart POST whose file part is read from the content resolver only
 * when OkHttp writes the request, so an unreadable file fails the call rather than upload(). While
 * a call is in flight it is kept in the running map under its upload name. Every outcome is posted
 * to the main looper, where done marks the UploadFile, reports it, and ends the batch once the map
 * is empty. Cancelled calls report nothing through onFailure, so cancel and cancelAll remove them
 * and check for the end themselves.
 */
package com.valtevel.woworker.utils.upload;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.valtevel.woworker.data.model.UploadFile;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.ApiClient;
import com.valtevel.woworker.utils.network.services.RequestApi;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads a batch of picked files, one multipart POST each, and reports every file to the
 * {@link ChatCallbacks} as it finishes (with its server url, or marked failed), then the end of
 * the batch. Uploads still running can be cancelled one by one or all together.
 */
public class FileUploader {

    /**
     * Every result reaches done through this handler, so the running map is updated and the
     * callbacks fire on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Activity activity;
    private final String sessionId;
    private final Object clientParam;
    private final ChatCallbacks callbacks;
    /**
     * Maps each upload name to its call while the call is in flight; an empty map means the batch
     * is over, and two files under one name share one entry.
     */
    private final Map<String, Call<String>> running = new HashMap<>();

    public FileUploader(Activity activity, String sessionId, Object clientParam, ChatCallbacks callbacks) {
        this.activity = activity;
        this.sessionId = sessionId;
        this.clientParam = clientParam;
        this.callbacks = callbacks;
    }

    /**
     * Sends each uri under the name at the same index (the form field, also the upload name the
     * result is matched by).
     */
    public void upload(List<Uri> uris, String type, List<String> names, String deliveryType, boolean document) {
        // One url serves the whole batch, and names must have at least as many entries as uris.
        String url = UrlBuilder.compose("/api/files/upload", "session_id", sessionId, "param", clientParam,
                "type", type, "delivery_type", deliveryType, "document", document);
        for (int i = 0; i < uris.size(); i++) {
            UploadFile file = new UploadFile();
            file.setUri(uris.get(i));
            file.setUploadName(names.get(i));
            send(url, type, file);
        }
    }

    public void cancel(UploadFile item) {
        Call<String> call = running.remove(item.getUploadName());
        if (call != null) {
            call.cancel();
        }
        // The finish is checked whether or not this item was still running, so cancelling after
        // the last upload has ended reports the finish again.
        finishIfDone();
    }

    public void cancelAll() {
        for (Call<String> call : running.values()) {
            call.cancel();
        }
        running.clear();
        finishIfDone();
    }

    private void send(String url, final String type, final UploadFile file) {
        final Call<String> call;
        try {
            String name = file.getUri().getLastPathSegment();
            file.setFileName(name);
            // Concatenating "" hands parse the text "null" when the resolver knows no type.
            final MediaType contentType = MediaType.parse(activity.getContentResolver().getType(file.getUri()) + "");
            RequestBody content = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return contentType;
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    // A provider that refuses the file fails the upload as an unreadable file does.
                    try {
                        read(file.getUri(), sink);
                    } catch (RuntimeException e) {
                        throw new IOException(e);
                    }
                }
            };
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart(file.getUploadName(), name, content).build();
            call = ApiClient.getRetrofit().create(RequestApi.class).post(url, body);
        } catch (RuntimeException e) {
            // This is posted rather than called, so the loop in upload registers the later files
            // first and this failure cannot report the batch finished early.
            MAIN.post(() -> done(type, file, null));
            return;
        }
        // The call is registered before enqueue, so done always finds the entry to remove.
        running.put(file.getUploadName(), call);
        callbacks.onUploadProgress(0);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> c, Response<String> response) {
                String path = null;
                try {
                    // Only a 2xx body is parsed; a 500, or a reply the parser rejects, leaves path
                    // null and the file failed.
                    path = response.isSuccessful() ? ResponseParser.parseNestedString(response.body()) : null;
                } catch (HappyException ignored) {
                    // a rejected reply leaves the file failed
                }
                final String uploaded = path;
                MAIN.post(() -> done(type, file, uploaded));
            }

            @Override
            public void onFailure(Call<String> c, Throwable t) {
                // A cancelled call was already removed by cancel or cancelAll, which also checked
                // for the end.
                if (!c.isCanceled()) {
                    MAIN.post(() -> done(type, file, null));
                }
            }
        });
    }

    private void done(String type, UploadFile file, String url) {
        running.remove(file.getUploadName());
        // Null and empty both count as failure, and the url is set to "" so readers never see
        // null.
        if (url == null || url.isEmpty()) {
            file.setFailed(true);
            file.setUrl("");
        } else {
            file.setPath(url);
            file.setUrl(url);
            callbacks.onUploadProgress(100);
        }
        // The same result object goes to both callbacks.
        ImageResult result = new ImageResult(type, file);
        callbacks.onFileChanged(result);
        callbacks.onMessageResponse(result);
        // This check comes last, so onUploadFinished follows the final file's own reports.
        finishIfDone();
    }

    private void finishIfDone() {
        if (running.isEmpty()) {
            callbacks.onUploadFinished();
        }
    }

    /**
     * Copies the file into the request as it is sent, on the client's thread, a buffer at a time.
     */
    private void read(Uri uri, BufferedSink out) throws IOException {
        // The stream is closed even when writing to the sink fails.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException(String.valueOf(uri));
            }
            byte[] buffer = new byte[8192];
            // A read of 0 or -1 ends the copy; a 20000-byte file goes out as 8192, 8192 and 3616
            // bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }
}
