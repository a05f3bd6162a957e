/*
 * Shows web content for a category or a given address inside a fragment, either in an embedded
 * WebView or through a button that hands the address to another app. onCreateView reads the
 * arguments, picks browser-button mode or WebView mode, and in WebView mode sets up the view, a
 * JavaScript bridge, the fullscreen button and a download listener before calling resolveUrl.
 * resolveUrl settles the final address, asynchronously through RedirectHandler when user data
 * exists, and loadContent then redirects a recognised universal link, opens an external app, or
 * loads the page. The WebView is shared through the ExternalWebViewHolder singleton, so onPause
 * detaches it and onResume re-adds it to contentLayout. Downloads pass a permission check and then
 * handleDownload, which may register downloadReceiver until onDestroy removes it.
 */
package com.valtevel.woworker.ui.external_content;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cristianlay.celeste.R;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.binding.ExternalContentBinding;
import com.valtevel.woworker.repository.SecurePreferences;
import com.valtevel.woworker.ui.wall.external_content.ExternalWebViewHolder;
import com.valtevel.woworker.ui.wall.external_content.FullScreenExternalContent;
import com.valtevel.woworker.ui.wall.fragment.StoryListener;
import com.valtevel.woworker.ui.wall.fragment.WallListener;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.webview.JavascriptBridge;
import com.valtevel.woworker.utils.webview.RedirectHandler;
import com.valtevel.woworker.utils.network.http.request.NetworkRequest;
import com.valtevel.woworker.utils.storage.DownloadStorage;

import java.util.ArrayList;
import java.util.HashMap;

public class ExternalContentFragment extends BaseFragment implements StoryListener, NetworkRequest.ConnectionListener {

    static {
        f.b.a.a_2.a(-447126635210780L);
        f.b.a.a_2.a(-447259779196956L);
        f.b.a.a_2.a(-447311318804508L);
        f.b.a.a_2.a(-447384333248540L);
        f.b.a.a_2.a(-447470232594460L);
        f.b.a.a_2.a(-447534657103900L);
    }

    /**
     * Created in onCreateView and supplies both WebView clients; onActivityResult uses it, so it
     * must not run before onCreateView.
     */
    private ProgressBarPresenter helper;
    private Category category;
    /**
     * Current target address; the resolveUrl callbacks overwrite it, and loadContent and
     * openInExternalApp read whatever it holds at call time.
     */
    private String url = f.b.a.a_2.a(-444395036010524L);
    /**
     * Name of the latest DownloadManager download; downloadReceiver opens whatever this holds when
     * its broadcast arrives, so a second download replaces the first name.
     */
    private String fileName;
    private WallListener listener;
    private ExternalContentBinding binding;
    private WebView webView;

    /**
     * Lower-cased text after the last separator in the address, used only to decide whether image
     * zoom is enabled.
     */
    private String lastSegment = f.b.a.a_2.a(-444399330977820L);

    /**
     * Corner for the fullscreen button: 1 to 4 place it, and any other value hides it in
     * applyButtonPosition.
     */
    private int fullscreenPosition = 0;
    /**
     * Filled by initPositionRules only in WebView mode; applyButtonPosition is reached only from
     * onResume when webView is non-null, so the map exists by then.
     */
    private HashMap<Integer, int[]> rulesByPosition;

    private boolean allowRotation = false;
    /**
     * Set when loadContent hands the address to a universal link; onResume then skips re-adding
     * the WebView so the link button stays in view.
     */
    private boolean linkRedirected = false;

    private boolean openInBrowser;

    /**
     * Keeps onDestroy from unregistering a receiver that was never registered, which would throw.
     */
    private boolean downloadReceiverRegistered = false;


    public ExternalContentFragment() {
        // Required empty public constructor
    }

    /**
     * Builds a category-driven instance; onCreateView reads the category back from the arguments
     * with the same key.
     */
    public static ExternalContentFragment forCategory(Category category) {
        ExternalContentFragment fragment = new ExternalContentFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(f.b.a.a_2.a(-444734338426908L), category);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Builds an address-driven instance: url is loaded, webUrl is fetched separately when
     * non-empty, position becomes fullscreenPosition, and openInBrowser selects browser-button
     * mode.
     */
    public static ExternalContentFragment forUrl(String url, String webUrl, int position, boolean allowRotation, boolean openInBrowser) {
        ExternalContentFragment fragment = new ExternalContentFragment();

        Bundle bundle = new Bundle();
        bundle.putString(f.b.a.a_2.a(-444403625945116L), url);
        bundle.putString(f.b.a.a_2.a(-444455165552668L), webUrl);
        bundle.putInt(f.b.a.a_2.a(-444528179996700L), position);
        bundle.putBoolean(f.b.a.a_2.a(-444614079342620L), allowRotation);
        bundle.putBoolean(f.b.a.a_2.a(-444678503852060L), openInBrowser);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void setWallListener(WallListener listener) {
        this.listener = listener;
    }

    /**
     * Builds the request address from the user's base URL, the given path and the screen width and
     * height, and sends it with this fragment as the connection listener.
     */
    private void fetchUrl(String url) {
        NetworkRequest.request(UrlBuilder.buildWebUrl(userData.getBaseUrl(), url, DimenUtils.getScreenWidth(getActivity()), DimenUtils.getScreenHeight(getActivity())), this);
    }

    /**
     * bringToFront moves a child to the end of the child list, so indices shift after each call.
     * addRule only adds, so rules from an earlier call remain on the same LayoutParams. Example:
     * pos 3 adds ALIGN_PARENT_BOTTOM and ALIGN_PARENT_RIGHT, which puts the button in the
     * bottom-right corner and shows it; pos 0 or 5 makes it INVISIBLE, so it keeps its layout
     * space.
     */
    private void applyButtonPosition(int pos) {
        binding.contentLayout.getChildAt(1).bringToFront();
        if (pos > 0 && pos < 5) {
            int[] rules = rulesByPosition.get(pos);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.fullscreenLayout.getLayoutParams();
            for (int rule : rules) {
                lp.addRule(rule);
            }
            binding.fullscreenLayout.setLayoutParams(lp);
            binding.fullscreenLayout.setVisibility(View.VISIBLE);
        } else {
            binding.fullscreenLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Maps each button position to its two RelativeLayout alignment rules, clockwise from top-left
     * (1) to bottom-left (4).
     */
    private void initPositionRules() {
        rulesByPosition = new HashMap<>();
        rulesByPosition.put(1, new int[]{RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_LEFT});
        rulesByPosition.put(2, new int[]{RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT});
        rulesByPosition.put(3, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT});
        rulesByPosition.put(4, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT});
    }

    /**
     * Runs only after the storage permission is granted. Addresses that contain the marker go
     * through a name prompt and the JavaScript bridge. All others are named with
     * URLUtil.guessFileName and are either reopened from storage or fetched by DownloadManager.
     */
    private void handleDownload(String url, String userAgent, String contentDisposition, String mimetype) {
        if (url.contains(f.b.a.a_2.a(-445494547638300L))) {
            DialogUtils.showInputDialog((BaseActivity) getActivity(), StringUtils.getString(f.b.a.a_2.a(-445516022474780L)),
                    StringUtils.getString(f.b.a.a_2.a(-445597626853404L)),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Built from the entered text, the current millisecond count and a
                            // fixed suffix. Example: typing "report" at count 12345 gives
                            // "report12345" followed by the suffix. If the clicked view is not an
                            // EditText, a fixed prefix replaces the typed text.
                            String tempName;
                            if (v instanceof EditText) {
                                EditText editText = (EditText) v;
                                tempName = editText.getText().toString() + System.currentTimeMillis() + f.b.a.a_2.a(-443926884575260L);
                            } else {
                                tempName = f.b.a.a_2.a(-443948359411740L) + System.currentTimeMillis() + f.b.a.a_2.a(-443969834248220L);
                            }

                            // The bridge performs the download inside the page, so the WebView is
                            // hidden and the browser button is reused to open the result.
                            webView.loadUrl(JavascriptBridge.buildDownloadUrl(url, tempName));
                            webView.setVisibility(View.GONE);
                            binding.showBrowser.setVisibility(View.VISIBLE);
                            binding.textBrowser.setText(StringUtils.getString(f.b.a.a_2.a(-443991309084700L)));
                            binding.showBrowser.setOnClickListener(view -> {
                                DownloadStorage downloadStorage = new DownloadStorage(getContext());
                                // Existence is checked at click time because the bridge writes the
                                // file after the prompt closes; an early click only shows a toast.
                                if (downloadStorage.fileExists(tempName)) {
                                    Uri uri = downloadStorage.getFileUri(tempName);
                                    try {
                                        Intent intent = new Intent(f.b.a.a_2.a(-444029963790364L));
                                        intent.setDataAndType(uri, f.b.a.a_2.a(-444145927907356L));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        getActivity().startActivity(intent);
                                    } catch (android.content.ActivityNotFoundException ex) {
                                        Toast.makeText(getActivity(), StringUtils.getString(f.b.a.a_2.a(-444214647384092L)), Toast.LENGTH_LONG).show();
                                    }

                                } else {
                                    Toast.makeText(getActivity(), StringUtils.getString(f.b.a.a_2.a(-444261892024348L)), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
        } else {
            // guessFileName combines the address, the Content-Disposition value and the MIME type,
            // so the same resource maps to the same name again.
            fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
            DownloadStorage downloadStorage = new DownloadStorage(getContext());
            // An already stored file is opened directly, so no second copy is downloaded.
            if (downloadStorage.fileExists(fileName)) {
                openDownloadedFile(fileName);
            } else {
                // The permission callback can arrive after the activity has started finishing, and
                // getSystemService and registerReceiver need a live activity.
                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    setProgressText(StringUtils.getString(f.b.a.a_2.a(-445636281559068L)));
                    showProgress();
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    // Copies the WebView's cookies for this address into the request, so
                    // DownloadManager sends the same session as the page.
                    String cookies = android.webkit.CookieManager.getInstance().getCookie(url);
                    request.addRequestHeader(f.b.a.a_2.a(-445687821166620L), cookies);
                    request.setMimeType(mimetype);
                    request.addRequestHeader(f.b.a.a_2.a(-445717885937692L), userAgent);
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    // Saves into the public Downloads directory under fileName, the same name
                    // checked by fileExists and later passed to openDownloadedFile.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                    DownloadManager dm = (DownloadManager) getActivity().getSystemService(f.b.a.a_2.a(-445765130577948L));
                    if (dm != null) {
                        dm.enqueue(request);
                        // The receiver is registered only after a successful enqueue, and the flag
                        // records that onDestroy must unregister it.
                        getActivity().registerReceiver(downloadReceiver, new IntentFilter(f.b.a.a_2.a(-445803785283612L)));
                        downloadReceiverRegistered = true;
                    }
                }
            }

        }
    }

    /**
     * Swaps the fullscreen button for the browser button and makes that button repeat the
     * universal-link redirection.
     */
    private void showLinkButton(UniversalLink universalLink) {
        binding.showBrowser.setVisibility(View.VISIBLE);
        binding.fullscreenLayout.setVisibility(View.GONE);
        binding.textBrowser.setText(StringUtils.getString(f.b.a.a_2.a(-446542519658524L)));
        binding.showBrowser.setOnClickListener(view -> redirectLink(universalLink));
    }

    /**
     * Launches an intent built from the current url with request code 11. A missing handler is
     * only logged, and nothing starts if the fragment has no activity.
     */
    private void openInExternalApp() {
        try {
            Intent intent = new Intent(f.b.a.a_2.a(-446624124037148L));
            intent.setData(Uri.parse(url));
            if (getActivity() != null)
                getActivity().startActivityForResult(intent, 11);
        } catch (android.content.ActivityNotFoundException ex) {
            LogUtils.error(f.b.a.a_2.a(-446740088154140L), f.b.a.a_2.a(-446873232140316L), ex);
        }
    }

    /**
     * With user data, the stored token and refresh token are read under keys suffixed with the
     * user id, and RedirectHandler resolves either the argument address or, when that is empty,
     * the category address. Its callback stores the result and loads it. If both are missing,
     * nothing loads. Without user data, the argument address is used as it is, even when empty.
     */
    private void resolveUrl(String argsUrl) {
        if (this.userData != null) {
            String token = SecurePreferences.getString(getContext(), f.b.a.a_2.a(-446323476326428L) + userData.getId());
            String refreshToken = SecurePreferences.getString(getContext(), f.b.a.a_2.a(-446366425999388L) + userData.getId());
            RedirectHandler redirectHandler = new RedirectHandler(getActivity(), token, refreshToken, userData);
            if (!TextUtils.isEmpty(argsUrl)) {
                redirectHandler.resolve(url -> {
                    ExternalContentFragment.this.url = url;
                    loadContent();
                }, argsUrl);
            } else if (category != null) {
                redirectHandler.resolve(url -> {
                    ExternalContentFragment.this.url = url;
                    loadContent();
                }, category.getUrl());

            }
        } else {
            this.url = argsUrl;
            loadContent();
        }
    }

    /**
     * Hands the link to UniversalLink and closes the host only when it is an
     * ExternalContentActivity; other hosts stay open.
     */
    private void redirectLink(UniversalLink universalLink) {
        universalLink.redirection(getActivity(), userData);
        if (getActivity() instanceof ExternalContentActivity) {
            getActivity().finish();
        }
    }

    /**
     * A non-empty link type means the address is a recognised universal link and leaves this
     * screen. Otherwise browser mode opens an external app, and only WebView mode, where webView
     * is non-null, loads it in place.
     */
    private void loadContent() {
        UniversalLink universalLink = new UniversalLink(f.b.a.a_2.a(-446409375672348L), url);
        if (!TextUtils.isEmpty(universalLink.getType())) {
            linkRedirected = true;
            showLinkButton(universalLink);
            redirectLink(universalLink);
        } else {
            if (openInBrowser)
                openInExternalApp();
            else webView.loadUrl(url);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = ExternalContentBinding.inflateWithParent(inflater, container, false);
        RelativeLayout myView = binding.getRoot();
        String argUrl = this.getArguments().getString(f.b.a.a_2.a(-444772993132572L));
        category = (Category) this.getArguments().getSerializable(f.b.a.a_2.a(-444846007576604L));
        binding.progressBar.getProgressDrawable().setColorFilter(CommonUtils.colorPrimary, android.graphics.PorterDuff.Mode.SRC_IN);
        helper = new ProgressBarPresenter(this, binding.progressBar);

        // && binds tighter than ||, so this is true when the category asks for a browser, or when
        // the argument key is present and set to true.
        openInBrowser = category != null && category.isOpenInBrowser() || (getArguments().containsKey(f.b.a.a_2.a(-444884662282268L)) && getArguments().getBoolean(f.b.a.a_2.a(-444940496857116L), false));
        if (openInBrowser) {
            binding.showBrowser.setVisibility(View.VISIBLE);
            binding.fullscreenLayout.setVisibility(View.GONE);
            binding.textBrowser.setText(StringUtils.getString(f.b.a.a_2.a(-444996331431964L)));
            binding.showBrowser.setOnClickListener(view -> openInExternalApp());
        } else {
            binding.showBrowser.setVisibility(View.GONE);
            // Each view creates a new WebView that fills contentLayout. It is not added here;
            // onResume adds it through the shared holder.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            webView = new WebView(getActivity());
            webView.setLayoutParams(lp);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            // Geolocation data is kept in the app's private files directory.
            webView.getSettings().setGeolocationDatabasePath( getActivity().getFilesDir().getPath());
            // Exposes JavascriptBridge to page scripts under a fixed name; handleDownload builds
            // its special download addresses through the same bridge class.
            webView.addJavascriptInterface(new JavascriptBridge(getActivity().getApplicationContext()), f.b.a.a_2.a(-445099410647068L));
            webView.setWebChromeClient(helper.createChromeClient());
            webView.setWebViewClient(helper.createWebViewClient());
            // Without an argument address, the category supplies the last segment, the button
            // position and the rotation flag. With no usable category, an error dialog is shown,
            // but resolveUrl still runs afterwards.
            if (TextUtils.isEmpty(argUrl)) {
                if (category != null && !TextUtils.isEmpty(category.getUrl())) {
                    this.lastSegment = category.getUrl().substring(category.getUrl().lastIndexOf(f.b.a.a_2.a(-445133770385436L)) + 1).toLowerCase();
                    this.fullscreenPosition = category.getFullscreenPosition();
                    this.allowRotation = category.isAllowRotation();
                } else {
                    DialogUtils.showMessageDialog((BaseActivity) getActivity(), StringUtils.getString(f.b.a.a_2.a(-445142360320028L)),
                            StringUtils.getString(f.b.a.a_2.a(-445168130123804L)));
                }
            } else {
                // A non-empty webUrl argument is sent as a separate network request in addition to
                // loading url.
                if (!TextUtils.isEmpty(getArguments().getString(f.b.a.a_2.a(-445232554633244L)))) {
                    fetchUrl(getArguments().getString(f.b.a.a_2.a(-445284094240796L)));
                }
                lastSegment = this.url.substring(this.url.lastIndexOf(f.b.a.a_2.a(-445335633848348L)) + 1).toLowerCase();
                this.fullscreenPosition = getArguments().getInt(f.b.a.a_2.a(-445344223782940L));
                this.allowRotation = getArguments().getBoolean(f.b.a.a_2.a(-445430123128860L));
            }
            // Images get pinch zoom while the on-screen zoom buttons stay hidden.
            if (CommonUtils.isSupportedImageType(lastSegment)) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDisplayZoomControls(false);
            }
            // Shares this WebView with FullScreenExternalContent, which can take it over while
            // this fragment is paused.
            ExternalWebViewHolder.getInstance().setWebView(webView);
            binding.fullscreenImage.setImageDrawable(getResources().getDrawable(R.drawable.menucell_icon_fullscreen));
            binding.fullscreenLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fullscreen screen receives the same button position and rotation setting
                    // used here.
                    Intent intent = new Intent(getActivity(), FullScreenExternalContent.class);
                    intent.putExtra(f.b.a.a_2.a(-443265459611676L), fullscreenPosition);
                    intent.putExtra(f.b.a.a_2.a(-443329884121116L), allowRotation);
                    getActivity().startActivity(intent);
                }
            });
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent,
                                            String contentDisposition, String mimetype,
                                            long contentLength) {
                    // Each download first asks for the permission through TedPermission. A denial
                    // is ignored, so nothing is downloaded and no message is shown beyond the
                    // denied-message text.
                    if (getActivity() != null) {
                        TedPermission permissionRequest = new TedPermission(getActivity().getApplicationContext());
                        permissionRequest.setPermissionListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                handleDownload(url, userAgent, contentDisposition, mimetype);
                            }

                            @Override
                            public void onPermissionDenied(ArrayList<String> arrayList) {

                            }
                        });

                        permissionRequest.setDeniedMessage(StringUtils.getString(f.b.a.a_2.a(-442973401835548L)));
                        permissionRequest.setPermissions(f.b.a.a_2.a(-443085070985244L));
                        permissionRequest.check();
                    }
                }
            });

            // Built last so that rulesByPosition exists before the first onResume reaches
            // applyButtonPosition.
            initPositionRules();
        }

        // Runs in both modes; in browser mode the resulting loadContent leads to the external app
        // or a link redirect, never to the WebView.
        resolveUrl(argUrl);

        return myView;
    }

    /**
     * clearCache(true) also deletes the WebView's disk cache. The receiver is unregistered only
     * while an activity is still attached.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.clearCache(true);
        }
        if (downloadReceiverRegistered && getActivity() != null) {
            getActivity().unregisterReceiver(downloadReceiver);
            downloadReceiverRegistered = false;
        }

    }

    /**
     * Does not inspect the intent, so any matching broadcast opens the file named by fileName and
     * closes the progress dialog.
     */
    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context ctx, Intent intent) {
            openDownloadedFile(fileName);
            dismissProgressDialog();
        }
    };

    /**
     * Always false in browser mode, where no WebView exists.
     */
    public boolean canGoBack() {
        return this.webView != null && this.webView.canGoBack();
    }

    /**
     * Needs a category, so it must not be called on instances made by forUrl.
     */
    public boolean hasParentCategory() {
        return !TextUtils.isEmpty(this.category.getParentId());
    }

    @Override
    public void onPause() {
        super.onPause();

        // A view can have only one parent, so the shared WebView is detached here, leaving it free
        // for the fullscreen screen or the next onResume.
        if (webView != null && ExternalWebViewHolder.getInstance().getWebView().getParent() != null) {
            // Remove the WebView from its old parent
            ((ViewGroup)ExternalWebViewHolder.getInstance().getWebView().getParent()).removeView(ExternalWebViewHolder.getInstance().getWebView());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // After a universal-link redirect, the WebView is not re-added, so the link button stays
        // visible.
        if (webView != null && !linkRedirected) {
            if (ExternalWebViewHolder.getInstance().getWebView().getParent() != null) {
                // Remove the WebView from its old parent
                ((ViewGroup)ExternalWebViewHolder.getInstance().getWebView().getParent()).removeView(ExternalWebViewHolder.getInstance().getWebView());
            }
            // Adds the shared WebView back to this layout; removing it from any previous parent
            // first keeps addView from throwing.
            binding.contentLayout.addView(ExternalWebViewHolder.getInstance().getWebView());
            applyButtonPosition(fullscreenPosition);
            // applyButtonPosition has already moved the former second child to the end, so moving
            // the first child afterwards puts it topmost, with the former second child just below
            // it and the WebView beneath both.
            binding.contentLayout.getChildAt(0).bringToFront();
        }

    }

    /**
     * Does nothing when there is no WebView.
     */
    public void goBack() {
        if (this.webView != null) {
            this.webView.goBack();
        }
    }

    /**
     * Opens the stored file with an external viewer in a new task and read permission on its URI.
     * Any failure, including a missing viewer, is only logged.
     */
    protected void openDownloadedFile(String fileName) {
        DownloadStorage downloadStorage = new DownloadStorage(getContext());
        Uri uri = downloadStorage.getFileUri(fileName);

        Intent opennewactivity = new Intent(f.b.a.a_2.a(-445975583975452L));
        opennewactivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        opennewactivity.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        opennewactivity.setDataAndType(uri, f.b.a.a_2.a(-446091548092444L));
        try {
            startActivity(opennewactivity);
        } catch (Exception e) {
            LogUtils.error(f.b.a.a_2.a(-446160267569180L), f.b.a.a_2.a(-446293411555356L), e);
        }
    }

    @Override
    public void onStoryOpened(Story story) {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * Failures from fetchUrl end here and are ignored.
     */
    @Override
    public void failureCall(HappyException errorParser) {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Looks up the parent by id in the user's categories. Nothing happens if it is missing or no
     * wall listener was set.
     */
    public void openParentCategory() {
        Category parentCategory = userData.getCategories().getCategoryById(category.getParentId());
        if (parentCategory != null && listener != null) {
            listener.openCategory(parentCategory);
        }
    }

    public void showMessage(String message) {
        DialogUtils.showMessageDialog((BaseActivity) getActivity(), StringUtils.getString(f.b.a.a_2.a(-446903296911388L)), message);
    }

    /**
     * The dialog text comes from a template filled with message through replaceOrDefault. Both
     * listeners receive a null view, so they must not rely on their argument.
     */
    public void showConfirmDialog(String message, View.OnClickListener acceptListener, View.OnClickListener cancelListener) {
        DialogUtils.showConfirmDialog((BaseActivity) getActivity(), StringUtils.getString(f.b.a.a_2.a(-446924771747868L)),
                CommonUtils.replaceOrDefault(StringUtils.getString(f.b.a.a_2.a(-446946246584348L)), message), StringUtils.getString(f.b.a.a_2.a(-447066505668636L)),
                StringUtils.getString(f.b.a.a_2.a(-447096570439708L)), (dialog, which) -> acceptListener.onClick(null),
                (dialog, which) -> cancelListener.onClick(null));
    }

    /**
     * Forwards every result, including request code 11 from openInExternalApp, to the progress
     * presenter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        helper.handleActivityResult(requestCode, resultCode, data);
    }

}
