package com.valtevel.woworker.utils.webview;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.network.ApiClient;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Finds where an external content address really leads before it is shown: the address is
 * requested (following its redirects) and the final address is handed over. Requests to the
 * app's own server carry the user's token, so content behind the user's session resolves to the
 * page the user may see. When the request fails the address is handed over as it is.
 */
public class RedirectHandler {

    /** Gets the address to load. */
    public interface Listener {
        void onUrlResolved(String url);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().followRedirects(true)
            .followSslRedirects(true).build();

    private final Activity activity;
    private final String token;

    /** The refresh token and the session are not needed to follow an address. */
    public RedirectHandler(Activity activity, String token, String refreshToken, SessionResponse session) {
        this.activity = activity;
        this.token = token;
    }

    /** Resolves the address off the main thread; the listener is called on the main thread. */
    public void resolve(Listener listener, String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            listener.onUrlResolved(url);
            return;
        }
        new Thread(() -> {
            String resolved = url;
            Request.Builder request = new Request.Builder().url(url).get();
            if (isOwnServer(url) && !TextUtils.isEmpty(token)) {
                request.header("Authorization", "Bearer " + token);
            }
            try (Response response = CLIENT.newCall(request.build()).execute()) {
                if (response.isSuccessful()) {
                    resolved = response.request().url().toString();
                }
            } catch (IOException | RuntimeException e) {
                // the address is used as it is
            }
            final String result = resolved;
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(() -> listener.onUrlResolved(result));
            }
        }).start();
    }

    private static boolean isOwnServer(String url) {
        String host = Uri.parse(url).getHost();
        String own = Uri.parse(String.valueOf(ApiClient.getBaseUrl())).getHost();
        return host != null && host.equalsIgnoreCase(own);
    }
}
