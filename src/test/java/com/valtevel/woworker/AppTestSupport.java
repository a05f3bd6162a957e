package com.valtevel.woworker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.login.login.LoginModelImpl;
import com.valtevel.woworker.utils.network.ApiClient;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/** What the tests share: a signed-in session as a past login leaves it, waiting for work, and the requests sent. */
public final class AppTestSupport {

    /** A user of one company with one area; menu type 1 opens the main screen. */
    public static final String SESSION_JSON = "{\"id\":\"7\",\"name\":\"Ana\",\"lastname\":\"Ruiz\","
            + "\"session_id\":\"s-7\",\"config\":{\"menu_type\":1},"
            + "\"company\":{\"id\":\"3\",\"color\":\"#1E88E5\",\"second_color\":\"#43A047\",\"third_color\":\"#FB8C00\","
            + "\"areas\":[{\"id\":\"11\",\"name\":\"Team\"}]}}";

    private AppTestSupport() {
    }

    /** Stores {@link #SESSION_JSON} through the login model, as a successful login does. */
    public static SessionResponse signIn() {
        return signIn(SESSION_JSON);
    }

    public static SessionResponse signIn(String sessionJson) {
        SessionResponse.clearInstance();
        SessionResponse session = new Gson().fromJson(sessionJson, SessionResponse.class);
        new LoginModelImpl(RuntimeEnvironment.getApplication())
                .saveUserSession(session, "ana@example.com", "secret", "1", null, false);
        SessionResponse.clearInstance();
        return session;
    }

    /**
     * Runs the main looper, letting background requests report, until the condition holds or five
     * seconds pass. Returns whether it holds.
     */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Waits for the next activity that the screen starts; null if none. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs send against a client that records the first request, its method and body, and answers {}. */
    public static String sent(Runnable send) throws Exception {
        BlockingQueue<String> requests = new LinkedBlockingQueue<>();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            if (chain.request().body() != null) {
                chain.request().body().writeTo(body);
            }
            requests.add(chain.request().method() + " " + body.readUtf8());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(null, "{}")).build();
        }).build();
        Field retrofit = ApiClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, new Retrofit.Builder().baseUrl("http://localhost/").client(client)
                .addConverterFactory(ScalarsConverterFactory.create()).build());
        try {
            send.run();
            return requests.poll(5, TimeUnit.SECONDS);
        } finally {
            retrofit.set(null, null);
        }
    }
}
