/*
 * Builds an experiment configuration from a JSON file in the app's internal storage and answers
 * feature flags per user. getInstace lazily builds one shared instance and resetInstance rebuilds
 * it, both through createInstance. createInstance reads the file, applies a runtime section and
 * then a section keyed by the package name, and collects developer ids from both. Each flag getter
 * returns the developer variant of an AppConfig flag when the user id is in that merged list, and
 * the normal variant otherwise.
 */
package com.valtevel.woworker.beans;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.utils.LogUtils;

import app.strings.decoder.StringDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Experiment configuration read from a local JSON file.
 */
public class ServerExperiments {

    private static final String TAG = StringDecoder.decode(-158530602723356L);
    /**
     * Shared instance; it stays null until the first getInstace or resetInstance call.
     */
    private static ServerExperiments instance;

    private AppConfig appConfig;
    private ArrayList<String> developers;

    /**
     * Starts with an empty developer list and a default AppConfig, which is what callers get if
     * the file is absent or unreadable.
     */
    public ServerExperiments() {
        developers = new ArrayList<>();
        appConfig = new AppConfig();
    }

    /**
     * Gets instace.
     *
     * @param context the context
     * @return the instace
     */
    public static ServerExperiments getInstace(Context context) {
        if (instance == null) {
            instance = createInstance(context);
        }
        return instance;
    }

    /**
     * Reset instance server experiments.
     *
     * @param context the context
     * @return the server experiments
     */
    public static ServerExperiments resetInstance(Context context) {
        // Always rereads the file and replaces the shared instance; objects handed out earlier
        // keep their old settings.
        instance = createInstance(context);
        return instance;
    }

    private static ServerExperiments createInstance(Context context) {
        ServerExperiments experiments = new ServerExperiments();
        String json = readJson(context);
        if (json != null) {
            try {
                JSONObject overall = new JSONObject(json);

                JSONObject release = null;
                if (overall.has(context.getPackageName())) {
                    release = overall.getJSONObject(context.getPackageName());
                }

                JSONObject runtime = null;
                if (overall.has(StringDecoder.decode(-157761803577372L))) {
                    runtime = overall.getJSONObject(StringDecoder.decode(-157860587825180L));
                }

                AppConfig defaultAppConfig = null;
                if (runtime != null) {
                    // The runtime section supplies the fallback AppConfig; it is kept in
                    // defaultAppConfig so the release config can link to it.
                    defaultAppConfig = new Gson().fromJson(runtime.getJSONObject(StringDecoder.decode(-157959372072988L)).toString(), new TypeToken<AppConfig>(){}.getType());
                    experiments.setDevelopers(extracDevelopers(runtime));
                    experiments.setAppConfig(defaultAppConfig);
                }

                if (release != null) {
                    JSONObject appConfigJson = release.getJSONObject(StringDecoder.decode(-157993731811356L));
                    // setDevelopers appends, so developers listed in the runtime section and in
                    // the release section both count.
                    experiments.setDevelopers(extracDevelopers(release));
                    AppConfig appConfig = new Gson().fromJson(appConfigJson.toString(), new TypeToken<AppConfig>(){}.getType());
                    // The package-specific config becomes the active config but keeps a link to
                    // the runtime one; with no runtime section that link is null.
                    appConfig.setDefaultConfig(defaultAppConfig);
                    experiments.setAppConfig(appConfig);

                }

            } catch (JSONException e) {
                // Settings already applied stay on experiments, so a failure in the release
                // section still leaves the runtime config and developers in place.
                LogUtils.e(StringDecoder.decode(-158028091549724L), StringDecoder.decode(-158105400961052L), e);
            }
        }
        return experiments;
    }

    private static ArrayList<String> extracDevelopers(JSONObject jsonObject) {
        ArrayList<String> developers = new ArrayList<>();
        try {
            JSONArray jsonDevelopers = jsonObject.getJSONArray(StringDecoder.decode(-158384573835292L));
            for (int i = 0; i < jsonDevelopers.length(); i++) {
                // Each entry is cast to String; if the key is missing, the JSONException is logged
                // and the list comes back empty.
                developers.add((String) jsonDevelopers.get(i));
            }
        } catch (JSONException e) {
            LogUtils.e(StringDecoder.decode(-158406048671772L), StringDecoder.decode(-158483358083100L), e);
        }
        return developers;
    }

    private static String readJson(Context context) {

        String json = null;
        try (InputStream is = context.openFileInput(StringDecoder.decode(-158152645601308L))) {
            // The buffer is sized once from available(), and each read that returns bytes decodes
            // the whole buffer again as UTF-8. A file read in one call yields one string, and the
            // next read returns -1 and ends the loop. If available() is 0, the loop never runs and
            // null is returned.
            byte[] buffer = new byte[is.available()];

            while (is.read(buffer) > 0) {
                json = new String(buffer, StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            LogUtils.e(StringDecoder.decode(-158255724816412L), StringDecoder.decode(-158333034227740L), e);
        }
        return json;
    }

    /**
     * Gets vote.
     *
     * @param userId the user id
     * @return the vote
     */
    public boolean getVote(String userId) {
        if (!isDeveloper(userId))
            return appConfig.getVote();
        else
            return appConfig.getVoteDev();
    }

    /**
     * Gets error user.
     *
     * @param userId the user id
     * @return the error user
     */
    public boolean getErrorUser(String userId) {
        if (!isDeveloper(userId))
            return appConfig.getErrorUser();
        else
            return appConfig.getErrorUserDev();
    }

    /**
     * Gets cache chat.
     *
     * @param userId the user id
     * @return the cache chat
     */
    public boolean getCacheChat(String userId) {
        if (!isDeveloper(userId))
            return appConfig.getCacheChat();
        else
            return appConfig.getCacheChatDev();
    }

    /**
     * Gets whitelist.
     *
     * @param userId the user id
     * @return the whitelist
     */
    public boolean getWhitelist(String userId) {
        if (!isDeveloper(userId))
            return appConfig.getWhitelist();
        else
            return appConfig.getWhitelistDev();
    }

    /**
     * Gets clean cache.
     *
     * @param userId the user id
     * @return the clean cache
     */
    public boolean getCleanCache(String userId) {
        if (!isDeveloper(userId))
            return appConfig.getCleanCache();
        else
            return appConfig.getCleanCacheDev();
    }

    /**
     * Gets developers.
     *
     * @return the developers
     */
    public ArrayList<String> getDevelopers() {
        return developers;
    }

    /**
     * Sets developers.
     *
     * @param developers the developers
     */
    public void setDevelopers(ArrayList<String> developers) {
        // Adds to the existing list instead of replacing it.
        this.developers.addAll(developers);
    }

    /**
     * Exact match against the merged list from the file; with no file the list is empty, so every
     * user gets the non-developer flags.
     */
    private boolean isDeveloper(String user) {
        return developers.contains(user);
    }

    /**
     * Gets app config.
     *
     * @return the app config
     */
    public AppConfig getAppConfig() {
        return appConfig;
    }

    /**
     * Sets app config.
     *
     * @param appConfig the app config
     */
    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

}
