/*
 * Supplies the WebChromeClient and WebViewClient for a WebView hosted by ExternalContentFragment,
 * and handles the result of its file chooser. Geolocation prompts are answered from a per-host
 * choice kept in LocalStorage; the fragment asks the user only when the stored value is not
 * accepted as true, and the answer is saved. File uploads start in onShowFileChooser, which keeps
 * the WebView's callback and may create a temporary capture file whose URI is held in
 * cameraPhotoUri. handleActivityResult must then be called with request code 1 to answer that
 * callback. Every navigation is loaded in the same WebView.
 */
package com.valtevel.woworker.webcontent;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.ui.external_content.ExternalContentFragment;
import com.valtevel.woworker.utils.storage.VideoStorage;
import com.valtevel.woworker.utils.storage.ImageStorage;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.CommonUtils;

import text.secure.decoder.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WebViewHelper {

    /**
     * Set whenever a capture file is created, and read back in handleActivityResult when the
     * result Intent carries no data string. It keeps its last value until a new file is made.
     */
    private String cameraPhotoUri;
    private final ExternalContentFragment fragment;
    private final ProgressBar progressBar;
    /**
     * Held from onShowFileChooser until handleActivityResult answers it.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private ValueCallback<Uri> uploadCallback;

    static {
        StringDecoder.decode(-500568913274908L);
    }

    public WebViewHelper(ExternalContentFragment fragment, ProgressBar progressBar) {
        this.fragment = fragment;
        this.progressBar = progressBar;
    }

    private File createImageFile() throws IOException {
        // The file name is a prefix, a timestamp of the current time and a suffix. createTempFile
        // adds random characters, so two calls in the same second still get distinct files.
        String timeStamp = new SimpleDateFormat(StringDecoder.decode(-500328395106332L)).format(new Date());
        String imageFileName = StringDecoder.decode(-500397114583068L) + timeStamp + StringDecoder.decode(-500418589419548L);

        ImageStorage imageStorage = new ImageStorage(fragment.getContext());
        // The file is created in the directory given by ImageStorage. Any IOException goes to the
        // caller, which logs it.
        return File.createTempFile(imageFileName, StringDecoder.decode(-500427179354140L), imageStorage.getDirectory());
    }

    private Intent createCaptureIntent(String[] acceptedTypes) {
        Intent takeCaptureIntent;

        // Video capture is chosen only when the accepted types contain an exact match for this
        // type; otherwise image capture is prepared.
        if (containsType(acceptedTypes, StringDecoder.decode(-499280423086108L))) {
            takeCaptureIntent = new Intent(StringDecoder.decode(-499314782824476L));
            // If no activity can handle the capture Intent, the Intent is returned as is, without
            // a file.
            if (takeCaptureIntent.resolveActivity(fragment.getHostActivity().getPackageManager()) != null) {
                File videoFile = null;
                try {
                    videoFile = createVideoFile();
                    takeCaptureIntent.putExtra(StringDecoder.decode(-499465106679836L), cameraPhotoUri);
                } catch (IOException ex) {
                    LogUtils.error(StringDecoder.decode(-499508056352796L), StringDecoder.decode(-499649790273564L), ex);
                }

                if (videoFile != null) {
                    // The stored URI is a prefix plus the file's absolute path;
                    // handleActivityResult turns it back into a Uri with Uri.parse.
                    cameraPhotoUri = StringDecoder.decode(-499765754390556L) + videoFile.getAbsolutePath();
                    takeCaptureIntent.putExtra(StringDecoder.decode(-499791524194332L), Uri.fromFile(videoFile));
                } else {
                    // A null result means the chooser offers no capture option, because
                    // onShowFileChooser then passes an empty initial-intents array.
                    takeCaptureIntent = null;
                }
            }
        } else {
            takeCaptureIntent = new Intent(StringDecoder.decode(-499821588965404L));
            if (takeCaptureIntent.resolveActivity(fragment.getHostActivity().getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                    takeCaptureIntent.putExtra(StringDecoder.decode(-499971912820764L), cameraPhotoUri);
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    LogUtils.error(StringDecoder.decode(-500014862493724L), StringDecoder.decode(-500156596414492L), ex);
                }

                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // Same path as the video branch: keep the file's URI string for the result
                    // handler and attach the file Uri to the Intent.
                    cameraPhotoUri = StringDecoder.decode(-500272560531484L) + photoFile.getAbsolutePath();
                    takeCaptureIntent.putExtra(StringDecoder.decode(-500298330335260L),
                            Uri.fromFile(photoFile));
                } else {
                    takeCaptureIntent = null;
                }
            }
        }

        return takeCaptureIntent;
    }

    private File createVideoFile() throws IOException {
        String timeStamp = new SimpleDateFormat(StringDecoder.decode(-500448654190620L)).format(new Date());
        // Same naming scheme as createImageFile, but with a video prefix and suffix, created under
        // VideoStorage's directory.
        String videoFileName = StringDecoder.decode(-500517373667356L) + timeStamp + StringDecoder.decode(-500538848503836L);

        VideoStorage videoStorage = new VideoStorage(fragment.getContext());
        return File.createTempFile(videoFileName, StringDecoder.decode(-500547438438428L), videoStorage.getDirectory());
    }

    private boolean isGeolocationAllowed(String domain) {
        boolean isAllowed;
        // Reads the string saved by saveGeolocationPermission under a per-domain key.
        // CommonUtils.isTrue decides whether it counts as allowed, so a missing key leads to the
        // dialog.
        String geolocationAccess = LocalStorage.getInstance(fragment.getContext()).getString(CacheKeys.geolocationKey(domain));
        isAllowed = CommonUtils.isTrue(geolocationAccess);
        return isAllowed;
    }

    /**
     * Exact, case-sensitive equality per entry; an empty array returns false.
     */
    private boolean containsType(String[] acceptedTypes, String t) {
        String[] types = acceptedTypes;
        int count = types.length;

        for (int index = 0; index < count; ++index) {
            String acceptedType = types[index];
            if (acceptedType.equals(t)) {
                return true;
            }
        }

        return false;
    }

    private void saveGeolocationPermission(boolean isAllowed, String domain) {
        // The choice is stored as the text form of the boolean under the same key that
        // isGeolocationAllowed reads.
        LocalStorage.getInstance(fragment.getContext()).putString(CacheKeys.geolocationKey(domain), String.valueOf(isAllowed));
    }

    public WebChromeClient createChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // The decision is keyed by host, so an origin that differs only in scheme or port
                // shares the same stored choice.
                final String contentDomain = Uri.parse(origin).getHost();
                if (isGeolocationAllowed(contentDomain)) {
                    // The last argument is false, so the WebView does not retain the grant itself;
                    // persistence happens only through LocalStorage.
                    callback.invoke(origin, true, false);
                } else {
                    fragment.showConfirmDialog(contentDomain, view -> {
                        callback.invoke(origin, true, false);
                        saveGeolocationPermission(true, contentDomain);
                    }, view -> {
                        callback.invoke(origin, false, false);
                        saveGeolocationPermission(false, contentDomain);
                    });
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                fragment.showMessage(message);
                // confirm lets the page's alert call return, and returning true tells the WebView
                // the alert was handled here, so it shows no dialog of its own.
                result.confirm();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(View.VISIBLE);
                // At 100 the bar is hidden after a 10 ms delay. Any later progress event makes it
                // visible again. Handler() binds to the looper of the calling thread.
                if (newProgress == 100) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                        }
                    }, 10);
                }
            }

            // For Android 5.0+
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePath, FileChooserParams fileChooserParams) {
                // Stored first so handleActivityResult can answer it whatever path is taken below.
                filePathCallback = filePath;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // When the accepted types contain this type, a plain content picker is opened
                    // with no capture option. Otherwise a chooser offers a gallery pick for video
                    // or images together with the optional capture Intent.
                    if (containsType(
                            fileChooserParams.getAcceptTypes(),
                            StringDecoder.decode(-497901738584092L))) {

                        Intent contentIntent;

                        contentIntent = new Intent(StringDecoder.decode(-497970458060828L));
                        contentIntent.addCategory(StringDecoder.decode(-498116486948892L));
                        contentIntent.setType(StringDecoder.decode(-498258220869660L));

                        fragment.startActivityForResult(
                                Intent.createChooser(contentIntent, StringDecoder.decode(-498318350411804L)),
                                1);
                    } else {
                        Intent takeCaptureIntent = createCaptureIntent(fileChooserParams.getAcceptTypes());
                        Intent contentIntent;

                        if (containsType(
                                fileChooserParams.getAcceptTypes(),
                                StringDecoder.decode(-498404249757724L))) {
                            contentIntent = new Intent(StringDecoder.decode(-498438609496092L),
                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                        } else {
                            contentIntent = new Intent(StringDecoder.decode(-498554573613084L),
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        }

                        Intent[] intentArray;
                        if (takeCaptureIntent != null) {
                            intentArray = new Intent[]{takeCaptureIntent};
                        } else {
                            intentArray = new Intent[0];
                        }

                        Intent chooserIntent = new Intent(StringDecoder.decode(-498670537730076L));
                        chooserIntent.putExtra(StringDecoder.decode(-498799386748956L), contentIntent);
                        chooserIntent.putExtra(StringDecoder.decode(-498919645833244L), StringDecoder.decode(-499035609950236L));
                        chooserIntent.putExtra(StringDecoder.decode(-499121509296156L), intentArray);
                        fragment.startActivityForResult(chooserIntent, 1);
                    }
                }
                // Returning true tells the WebView the chooser is handled here and
                // filePathCallback will be called later.
                return true;
            }
        };
    }

    public WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView v, SslErrorHandler h, SslError e) {
                // Delegates to the default handling for the SSL error.
                super.onReceivedSslError(v, h, e);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Each navigation is loaded into this same WebView, and returning true stops the
                // system from handing the URL to another app; the String overload below does the
                // same.
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        };
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        // On the newer path: RESULT_OK with a data string delivers that URI, and RESULT_OK without
        // one delivers the stored capture URI. For example, after a photo is taken with a null
        // result Intent, the array holds cameraPhotoUri. Any other outcome passes null, which
        // still completes the pending chooser.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode != 1) {
                return;
            }
            Uri[] results = null;

            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK) {
                if (filePathCallback == null) {
                    // With RESULT_OK but no pending callback, there is nothing to answer, so the
                    // method returns early.
                    return;
                }
                if (intent == null || intent.getDataString() == null) {
                    // If there is not data, then we may have taken a photo
                    if (cameraPhotoUri != null) {
                        results = new Uri[]{Uri.parse(cameraPhotoUri)};
                    }
                } else {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            // Both branches answer the callback exactly once, either with the URIs or with null.
            if (filePathCallback != null && results != null) {
                filePathCallback.onReceiveValue(results);
            } else if (filePathCallback != null){
                filePathCallback.onReceiveValue(null);
            }
        } else {
            // The older path answers uploadCallback instead, with the Intent's data only when the
            // result is RESULT_OK.
            if (requestCode != 1) {
                return;
            }
            if (uploadCallback == null) {
                return;
            }
            Uri result = null;
            if (intent != null) {
                fragment.getHostActivity();
                if (resultCode == Activity.RESULT_OK) {
                    //noinspection ConstantConditions
                    result = intent.getData();
                }
            }
            uploadCallback.onReceiveValue(result);
            uploadCallback.onReceiveValue(null);
        }
    }

}
