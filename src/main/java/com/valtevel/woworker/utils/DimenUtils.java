package com.valtevel.woworker.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valtevel.woworker.beans.Mention;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static device, screen and dimension helpers: dp/px conversion, screen size, app version,
 * language/locale, device id, plus a few small helpers (open a file or url, share text, local
 * bitmaps, per-user stored keys) that callers reach through this class.
 */
public class DimenUtils {

    /** Preferences file for the values this class stores per user. */
    private static final String PREFS = "dimen_utils";
    private static final String KEY_ANON = "anonymous_key_";
    private static final String KEY_ANON_NAME = "anonymous_name_";
    private static final String KEY_USER = "user_key_";
    private static final String KEY_HELP = "help_enabled";
    private static final String KEY_FEATURE = "feature_";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_COMPANY_ID = "company_id";

    // ---------------------------------------------------------------- dimensions

    /** dp to pixels with the system display density. */
    public static int dpToPx(int dp) {
        return Math.round(dp * android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp(int dp) {
        return dpToPx(dp);
    }

    public static int toPx(int dp) {
        return dpToPx(dp);
    }

    public static int toPixels(int dp) {
        return dpToPx(dp);
    }

    public static int toDp(int dp) {
        return dpToPx(dp);
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int screenHeight(Context context) {
        return getScreenHeight(context);
    }

    public static int getWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getHeight(Context context) {
        return getScreenHeight(context);
    }

    public static int getDisplayWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getWindowWidth(Activity activity) {
        return getScreenWidth(activity);
    }

    public static int getMaxWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getMaxHeight(Context context) {
        return getScreenHeight(context);
    }

    public static String getDeviceWidth(Context context) {
        return String.valueOf(getScreenWidth(context));
    }

    public static String getDeviceHeight(Context context) {
        return String.valueOf(getScreenHeight(context));
    }

    public static String getImageWidth(Context context) {
        return String.valueOf(getScreenWidth(context));
    }

    public static String getImageHeight(Context context) {
        return String.valueOf(getScreenHeight(context));
    }

    public static String getWidthParam(Context context) {
        return String.valueOf(getScreenWidth(context));
    }

    public static String getHeightParam(Context context) {
        return String.valueOf(getScreenHeight(context));
    }

    /** "width x height" of the screen in pixels. */
    public static String getDisplayInfo(Context context) {
        return getScreenWidth(context) + "x" + getScreenHeight(context);
    }

    /**
     * Width the profile header is sized from: the screen width in px. CommonUtils.scaleByFactor
     * turns it into the header height.
     */
    public static int getHeaderHeight(Context context) {
        return getScreenWidth(context);
    }

    /** Upload size limit sent with file uploads: the larger screen side in px. */
    public static String getUploadDimension(Context context) {
        return String.valueOf(Math.max(getScreenWidth(context), getScreenHeight(context)));
    }

    // ---------------------------------------------------------------- device / app

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    public static String getRequestParam(Context context) {
        return getDeviceId(context);
    }

    public static String getExtraRequestParam(Context context) {
        return getDeviceId(context);
    }

    public static String getDeviceParam(Context context) {
        return getDeviceId(context);
    }

    /** Manufacturer and model of the device. */
    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getPlatform(Context context) {
        return "android";
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** versionName of the installed app, "" when unknown. */
    public static String getAppVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public static String getVersionName(Context context) {
        return getAppVersion(context);
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    /** Version line shown on screens: "versionName (versionCode)". */
    public static String getVersionText(Context context) {
        return getAppVersion(context) + " (" + getAppVersionCode(context) + ")";
    }

    private static Locale locale(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return Locale.getDefault();
    }

    /** Two-letter language of the device, e.g. "es". */
    public static String getLanguage(Context context) {
        return locale(context).getLanguage();
    }

    public static String getLanguageCode(Context context) {
        return getLanguage(context);
    }

    /** Locale tag of the device, e.g. "es-ES". */
    public static String getLocale(Context context) {
        return locale(context).toLanguageTag();
    }

    public static String getLocaleParam(Context context) {
        return getLocale(context);
    }

    public static String getTimeZone(Context context) {
        return TimeZone.getDefault().getID();
    }

    // ---------------------------------------------------------------- stored values

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getUserId(Context context) {
        return prefs(context).getString(KEY_USER_ID, "");
    }

    public static String getCompanyId(Context context) {
        return prefs(context).getString(KEY_COMPANY_ID, "");
    }

    /** Anonymous key saved on the device for this user, null when there is none. */
    public static String getStoredKey(Context context, String userId) {
        return prefs(context).getString(KEY_ANON + userId, null);
    }

    public static String getStoredKey(Context context, int userId) {
        return getStoredKey(context, String.valueOf(userId));
    }

    /** User key saved on the device for this user, null when there is none. */
    public static String getStoredUserKey(Context context, String userId) {
        return prefs(context).getString(KEY_USER + userId, null);
    }

    public static String getStoredUserKey(Context context, int userId) {
        return getStoredUserKey(context, String.valueOf(userId));
    }

    /** Anonymous name saved on the device for this user, null when there is none. */
    public static String getSavedAnonymousName(Context context, String userId) {
        return prefs(context).getString(KEY_ANON_NAME + userId, null);
    }

    public static String getSavedAnonymousName(Context context, int userId) {
        return getSavedAnonymousName(context, String.valueOf(userId));
    }

    public static boolean isHelpEnabled(Context context) {
        return prefs(context).getBoolean(KEY_HELP, true);
    }

    /** Feature flag stored under the given key (callers pass the language code); off by default. */
    public static boolean isFeatureEnabled(Context context, String key) {
        return prefs(context).getBoolean(KEY_FEATURE + key, false);
    }

    /**
     * The attach options a user has in a chat (the option ids of the attach picker): camera,
     * video, gallery, location, contact, document and close. Every user has all of them.
     */
    public static ArrayList<Integer> getUserFolder(Context context, String userId) {
        return new ArrayList<>(java.util.Arrays.asList(101, 102, 103, 104, 105, 106, 107));
    }

    public static ArrayList<Integer> getUserFolder(Context context, int userId) {
        return getUserFolder(context, String.valueOf(userId));
    }

    // ---------------------------------------------------------------- availability

    /** Colour of the availability state: 1 available, 2 busy, 3 away, other offline. */
    public static int getAvailabilityColor(Context context, int availability) {
        switch (availability) {
            case 1:
                return Color.rgb(76, 175, 80);
            case 2:
                return Color.rgb(244, 67, 54);
            case 3:
                return Color.rgb(255, 193, 7);
            default:
                return Color.GRAY;
        }
    }

    /** Round dot in the availability colour with a white ring. */
    public static Drawable getAvailabilityDrawable(Context context, int availability) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(getAvailabilityColor(context, availability));
        dot.setStroke(dpToPx(2), Color.WHITE);
        int size = dpToPx(12);
        dot.setSize(size, size);
        return dot;
    }

    public static Drawable getAvailabilityIcon(Context context, int availability) {
        return getAvailabilityDrawable(context, availability);
    }

    // ---------------------------------------------------------------- dialogs / toasts

    /** Gives a progress dialog the standard look: no title, not cancelable by touching outside. */
    public static void styleProgressDialog(Activity activity, ProgressDialog dialog) {
        if (dialog == null) {
            return;
        }
        dialog.setOwnerActivity(activity);
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
    }

    public static void attachDialog(Activity activity, ProgressDialog dialog) {
        styleProgressDialog(activity, dialog);
    }

    public static void attachProgressDialog(Activity activity, ProgressDialog dialog) {
        styleProgressDialog(activity, dialog);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Records a screen/event name in the log. */
    public static void trackEvent(Context context, String event) {
        LogUtils.log(context.getClass().getSimpleName(), event);
    }

    // ---------------------------------------------------------------- files / urls

    public static void openUrl(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.logException("DimenUtils", "openUrl", e);
        }
    }

    public static void openFile(Activity activity, String url) {
        openUrl(activity, url);
    }

    /** Opens a downloaded file with a viewer app, or the url when there is no local file. */
    public static void openFile(Activity activity, String url, Uri uri) {
        openWithViewer(activity, url, uri);
    }

    public static void openWithViewer(Activity activity, String url, Uri uri) {
        if (uri == null) {
            openUrl(activity, url);
            return;
        }
        String type = activity.getContentResolver().getType(uri);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type != null ? type : "*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            openUrl(activity, url);
        }
    }

    public static void shareText(Context context, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, subject);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /** True when a HEAD request to the url answers 200. Blocking: call off the main thread. */
    public static boolean urlExists(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            int code = connection.getResponseCode();
            connection.disconnect();
            return code == HttpURLConnection.HTTP_OK;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    private static Uri insertMedia(Context context, Uri collection, String name, String mime) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        return context.getContentResolver().insert(collection, values);
    }

    /** New MediaStore entry for a camera photo. */
    public static Uri createImageUri(Context context) {
        return insertMedia(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "IMG_" + System.currentTimeMillis() + ".jpg", "image/jpeg");
    }

    /** New MediaStore entry for a camera video. */
    public static Uri createVideoUri(Context context) {
        return insertMedia(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                "VID_" + System.currentTimeMillis() + ".mp4", "video/mp4");
    }

    /** Uri of a new file with this name in the app's cache dir. */
    public static Uri createFileUri(Context context, String name) {
        File file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), name);
        return Uri.fromFile(file);
    }

    /** Lets the media scanner see a saved file. */
    public static void registerMedia(Uri uri, Context context) {
        if (uri == null) {
            return;
        }
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            MediaScannerConnection.scanFile(context, new String[]{uri.getPath()}, null, null);
        } else {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        }
    }

    public static void onFileSaved(Uri uri, Context context) {
        registerMedia(uri, context);
    }

    /** Bitmap stored in the app's files dir under this name, null when missing. */
    public static Bitmap loadBitmap(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean deleteBitmap(Context context, String name) {
        return new File(context.getFilesDir(), name).delete();
    }

    // ---------------------------------------------------------------- mentions

    /** Mentions of a text field, with coworker suggestions; the listener hears the typing. */
    public static MentionHelper createMentionHelper(Activity activity, EditText input,
                                                    MentionSuggestions.MentionListener listener) {
        MentionSuggestions suggestions = new MentionSuggestions(activity, input);
        suggestions.setMentionListener(listener);
        return new MentionHelper(input, suggestions);
    }

    /** As createMentionHelper; the listener hears the names picked and the number of matches. */
    public static MentionHelper setupMentions(Activity activity, EditText input, MentionSuggestions.Listener listener) {
        MentionSuggestions suggestions = new MentionSuggestions(activity, input);
        suggestions.setListener(listener);
        return new MentionHelper(input, suggestions);
    }

    /** Makes the mentions of a comment tappable; a tap gives the listener the user's id (onMentionClick). */
    public static void linkMentions(Activity activity, TextView textView, MentionSuggestions.MentionListener listener,
                                    ArrayList<Mention> mentions) {
        addMentionLinks(textView, mentions, id -> listener.onMentionClick(id));
    }

    /** Makes the mentions of a post tappable; a tap gives the listener the user's id (onUserIdClick). */
    public static void setMentionText(Activity activity, TextView textView, MentionSuggestions.MentionListener listener,
                                      ArrayList<Mention> mentions) {
        addMentionLinks(textView, mentions, id -> listener.onUserIdClick(id));
    }

    private interface MentionTap {
        void onTap(int userId);
    }

    /** Each mention inside the text becomes a link in the primary colour; others are skipped. */
    private static void addMentionLinks(TextView textView, ArrayList<Mention> mentions, MentionTap tap) {
        if (mentions == null || mentions.isEmpty()) {
            return;
        }
        SpannableString text = new SpannableString(textView.getText());
        for (final Mention mention : mentions) {
            int start = mention.getPosition();
            int end = start + mention.getLength();
            if (start < 0 || end > text.length() || start >= end) {
                continue;
            }
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    tap.onTap(mention.getId());
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    paint.setColor(CommonUtils.colorPrimary);
                    paint.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
