/*
 * Renders one post's media inside the inflated container. showContent sorts a link by decoded URL
 * markers into a YouTube player, a web video embed, a single image or a ShareView card, while
 * showImages, playVideo and showStory handle image lists, video files and stories. When a feature
 * check fails, addMediaOverlay first shows a thumbnail with a play icon, and tapping the icon
 * swaps in the real player chosen by the type code 333, 334 or 335. isAutoHeight and imageSizes
 * drive onMeasure, so image and video content gets a width-derived height while cards keep their
 * own. The web video thumbnail request reports back through the Callback methods, and the video
 * download dialog reports through DocumentCallback.
 */
package com.valtevel.woworker.customviews;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.binding.MediaPostViewBinding;
import com.valtevel.woworker.customviews.media_view.MediaView;
import com.valtevel.woworker.customviews.share.ShareListener;
import com.valtevel.woworker.customviews.share.ShareView;
import com.valtevel.woworker.data.model.ArticleData;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.wall.FullScreenActivity;
import com.valtevel.woworker.ui.wall.documentary_area.DocumentCallback;
import com.valtevel.woworker.utils.ContactType;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DocumentDownloadTask;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.vimeo.VimeoThumbnailRequest;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import decoder.StringDecoder;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tcking.github.com.giraffeplayer2.VideoView;

import tv.danmaku.ijk.media.player.IjkTimedText;

public class MediaPost extends LinearLayout implements VimeoThumbnailRequest.Callback, DocumentCallback {
    /**
     * Host activity. It is cast to BaseActivity for share cards, dialogs and downloads, and to
     * AppCompatActivity for lifecycles, so the view must live in such an activity.
     */
    private Activity activity;
    private PostViews views;
    /**
     * Reset by every showImages call and filled only with ImageSize entries; onMeasure sizes the
     * view from it when it holds exactly one entry.
     */
    private ArrayList<ImageSize> imageSizes;
    /**
     * Last position reported by the YouTube player's onCurrentSecond, sent as an extra when the
     * custom full screen button opens FullScreenActivity.
     */
    private float playbackSeconds = 0;
    private LocalStorage mediaHelper;
    /**
     * Passed with scaleMode to every MediaView.setImages call; nothing in this class changes
     * either value.
     */
    private boolean scaleToFit = false;
    private int scaleMode = 0;
    /**
     * When false, onMeasure keeps the superclass measurement. Share and story cards set it false
     * and nothing sets it back to true for this instance.
     */
    private boolean isAutoHeight = true;
    /**
     * Set through setIsDownloadDisabled and handed to the full screen gallery when an image is
     * tapped.
     */
    private int downloadFlag = 0;
    private FullScreenHelper orientationHelper;
    /**
     * Assigned only in onReady, so it stays null until the YouTube player has initialized;
     * pauseVideo checks it.
     */
    private com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer mYouTubePlayer;
    /**
     * Kept so onMeasure can give the embed the computed width and height.
     */
    private WebView webView;
    /**
     * Optional lifecycle for the YouTube player; when null, the activity's lifecycle is used
     * instead.
     */
    private Lifecycle mLifecycle;
    private YouTubePlayerView youTubePlayerView;
    private ShareView shareView;
    /**
     * One-way switch set by setShowTitle; it is read only when an image link is shown.
     */
    private boolean showTitle = false;

    static {
        // Decodes two constants when the class loads and discards the results.
        StringDecoder.decode(-183308269053980L);
        StringDecoder.decode(-183398463367196L);
    }

    /**
     * Constructor used for XML inflation; the context is cast to Activity, so it must be an
     * activity context.
     */
    public MediaPost(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        this.activity = (Activity) context;
        mediaHelper = LocalStorage.getInstance(context);
    }

    /**
     * Constructor for building the view in code from an activity.
     */
    public MediaPost(Activity activity){
        super(activity);
        initViews();
        this.activity = activity;
        mediaHelper = LocalStorage.getInstance(activity);
    }

    /**
     * Inflating with attachToRoot true puts the layout's children directly into this LinearLayout,
     * and PostViews keeps the container and title references every show method uses.
     */
    private void initViews(){
        //Se hace el inflado de la vista
        MediaPostViewBinding binding = MediaPostViewBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(-180542310115356L)), this, true);
        orientationHelper = new FullScreenHelper(activity);
        //Se dan parametros a permitir y se implementa una instancia de la clase que contiene todas las referencias a almacenar.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        views = new PostViews(binding);
    }

    /**
     * Must be called before showContent for the link text to appear under an image link.
     */
    public void setShowTitle() {
        this.showTitle = true;
    }

    /**
     * Routes a link to one renderer. A link containing either of the first two markers, but not
     * the excluded one, goes the YouTube way; a link with the next marker goes the web video way;
     * anything else becomes an image or a share card. The language code comes from the stored
     * current language and serves as the feature key that picks between live players and
     * thumbnails.
     */
    public void showContent(ArticleData articleData, String linkUrl,ShareListener shareContent,boolean disableGallery, OnClickListener customClick) {
        String currentLang = mediaHelper.getString(CacheKeys.currentLanguage());
        String currentLangCode = mediaHelper.getString(CacheKeys.languageConfig(currentLang));

        // Clears earlier media so repeated binds, such as recycled list cells, never stack
        // children.
        views.container.removeAllViews();

        if ((linkUrl.contains(StringDecoder.decode(-180611029592092L)) || linkUrl.contains(StringDecoder.decode(-180662569199644L)))
                && !linkUrl.contains(StringDecoder.decode(-180701223905308L))) {
            if (DimenUtils.isFeatureEnabled(getContext(), currentLangCode)) {
                showYouTubeVideo(linkUrl);
            } else {
                final String youTubeId = extractYouTubeId(linkUrl);
                (new Thread(() -> {
                    final String youtubeUrl = fetchVideoUrl(youTubeId);
                    activity.runOnUiThread(() -> {
                        addMediaOverlay(linkUrl, youtubeUrl,
                                333, R.drawable.wallcell_icon_play_youtube, null);
                    });
                })).start();
            }
        } else if (linkUrl.contains(StringDecoder.decode(-180739878610972L))) {
            // With the feature on, the embed loads at once; otherwise a thumbnail is shown first
            // and tapping it loads the same embed.
            boolean enableCached = DimenUtils.isFeatureEnabled(getContext(), currentLangCode);
            if (enableCached) {
                showWebVideo(linkUrl);
            } else {
                String vimeoId = extractVideoPath(linkUrl);
                // The video id is placed into a decoded request template used to fetch the
                // thumbnail.
                String vimeoUrl = TextFormatUtils.replaceOrDefault(StringDecoder.decode(-180782828283932L), vimeoId);
                loadVimeoVideo(linkUrl, vimeoUrl, vimeoId);
            }
        } else {
            // A single image URL is passed as a String, so imageSizes stays empty and onMeasure
            // falls back to the width-derived height rather than the image's own ratio.
            if(TextFormatUtils.isImageUrl(linkUrl)){
                ArrayList<String> images = new ArrayList<>();
                images.add(linkUrl);
                showImages(images, disableGallery);
                showTitleText(linkUrl);
            } else {
                // Share cards size themselves, so auto height is turned off and the container
                // wraps its content.
                isAutoHeight = false;

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                views.container.setLayoutParams(lp);

                shareView = new ShareView(activity);
                shareView.bind(((BaseActivity) activity).account.getUser(), articleData, linkUrl, shareContent);

                // A caller-supplied click replaces whatever click handling ShareView sets during
                // bind.
                if (customClick != null) {
                    shareView.setOnClickListener(customClick);
                }

                views.container.addView(shareView);
            }
        }
    }

    /**
     * Shows a story as a ShareView card, with the same wrap-content sizing and optional click
     * override as share links.
     */
    public void showStory(Story story, OnClickListener customClick) {
        isAutoHeight = false;

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        views.container.setLayoutParams(lp);

        views.container.removeAllViews();

        shareView = new ShareView(activity);
        shareView.setPost(story);

        if (customClick != null) {
            shareView.setOnClickListener(customClick);
        }

        views.container.addView(shareView);
    }

    /**
     * Plays a video file directly when the decoded feature key is enabled; otherwise it builds a
     * thumbnail URL from the file name and the session's user id and shows it behind a play icon.
     * Only the first URL is used.
     */
    public void playVideo(ArrayList<String> url, boolean isAutoPlay, boolean hideToolbar) {
        SessionResponse sessionResponse = SessionResponse.loadSession(mediaHelper, getContext());
        // The decoded value is discarded.
        StringDecoder.decode(-182165807753244L);
        String playbackMode = StringDecoder.decode(-182174397687836L);
        if (DimenUtils.isFeatureEnabled(getContext(), playbackMode)) {
            playVideoFile(url, isAutoPlay, hideToolbar);
        } else {
            String videoUrl = url.get(0);

            try{
                // Keeps the text after the last occurrence of the first decoded separator and
                // before the last occurrence of the second. If the second separator is absent,
                // lastIndexOf gives -1 and substring throws, which the catch below logs.
                String callback = videoUrl.substring(videoUrl.lastIndexOf(StringDecoder.decode(-182182987622428L)) + 1);
                callback = callback.substring(0, callback.lastIndexOf(StringDecoder.decode(-182191577557020L)));
                Bundle extras = new Bundle();
                // The extras carry hideToolbar to the overlay's click handler, which reads a
                // boolean from them when it starts the video file.
                extras.putBoolean(StringDecoder.decode(-182200167491612L), hideToolbar);
                // Without a stored session no overlay is added and the container stays empty.
                if (sessionResponse != null) {
                    String userId = sessionResponse.getUser().getId();
                    String thumbnailUrl = TextFormatUtils.fillTemplate(StringDecoder.decode(-182290361804828L), callback, userId);
                    addMediaOverlay(videoUrl, thumbnailUrl, 335,
                            R.drawable.wallcell_icon_play, extras);
                }
            } catch (StringIndexOutOfBoundsException e){
                LogUtils.error(StringDecoder.decode(-182586714548252L), StringDecoder.decode(-182629664221212L), e);
            }
        }
    }


    /** Same as showImages for a list of image urls, under the name the process cards use. */
    public void setImages(ArrayList<String> images, boolean disableGallery) {
        showImages(images, disableGallery);
    }

    /**
     * Accepts a mixed list of ImageSize and String entries. setImages is called once per entry
     * with the list built so far, so the last call wins. For example, two ImageSize entries lead
     * to a second call with both sizes and the portrait flag of the second. An empty list leaves
     * an empty MediaView in the container.
     */
    public void showImages(ArrayList images, boolean disableGallery) {
        imageSizes = new ArrayList<>();

        ArrayList<String> paths = new ArrayList<>();
        MediaView mediaView = new MediaView(getContext());
        mediaView.setBackground(getResources().getDrawable(R.drawable.bg_images));
        views.container.removeAllViews();
        views.container.addView(mediaView);

        for (Object img: images){
            if (img instanceof ImageSize) {
                ImageSize part = (ImageSize) img;
                paths.add(part.getUrl());
                imageSizes.add(part);

                // The portrait flag comes from the current entry only, not from the whole set.
                mediaView.setImages(imageSizes, scaleToFit, scaleMode, isPortrait(part));
            } else {
                // String entries are passed as paths, so a String after an ImageSize switches
                // MediaView to the path list.
                paths.add((String)img);
                mediaView.setImages(paths, scaleToFit, scaleMode, false);
            }
        }

        // Every entry's URL is in paths, so the gallery gets all images whatever their type.
        if (!disableGallery) {
            setupGalleryClick(paths, mediaView);
        }
    }

    /**
     * Pauses a ready player. If the player never became ready, mYouTubePlayer is null and the
     * player view is released instead.
     */
    public void pauseVideo() {
        if (mYouTubePlayer != null) {
            mYouTubePlayer.pause();
        } else {
            if (youTubePlayerView != null) {
                //Youtube dispose
                youTubePlayerView.release();
            }
        }
    }

    /**
     * Uses the thumbnail URL cached for this video id when one exists. Otherwise it starts an
     * async request whose extras carry the link and id back to onThumbnailLoaded or
     * onThumbnailError.
     */
    private void loadVimeoVideo(String linkUrl, String vimeoUrl, String vimeoId) {
        String cachedUrl = mediaHelper.getString(CacheKeys.vimeoThumbnail(vimeoId));
        if (TextUtils.isEmpty(cachedUrl)) {
            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(-181354058934300L), linkUrl);
            extras.putString(StringDecoder.decode(-181388418672668L), vimeoId);
            VimeoThumbnailRequest.request(vimeoUrl, extras, this);
        } else {
            addMediaOverlay(linkUrl, cachedUrl,
                    334, R.drawable.wallcell_icon_play_vimeo, null);
        }
    }

    /**
     * Shows mediaUrl as a still image with a centred play icon. On a tap, the type code picks the
     * player: 333 for YouTube, 334 for the web embed and 335 for a video file, which also needs
     * extras. Any other code, or 335 without extras, clears the container and shows nothing.
     */
    private void addMediaOverlay(String contentUrl, String mediaUrl, int type, int icon, Bundle extras) {
        MediaView mediaView = new MediaView(getContext());
        mediaView.setBackground(getResources().getDrawable(R.drawable.bg_images));

        ArrayList<String> images = new ArrayList<>();
        images.add(mediaUrl);
        mediaView.setImages(images, scaleToFit, scaleMode, false);

        ImageView playIcon = new ImageView(getContext());
        playIcon.setImageDrawable(getContext().getResources().getDrawable(icon));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        playIcon.setLayoutParams(params);

        RelativeLayout container = new RelativeLayout(getContext());
        container.addView(mediaView);
        container.addView(playIcon);

        views.container.addView(container);

        playIcon.setOnClickListener((v) -> {
            // The overlay is removed before the player is added, so the thumbnail and the player
            // never show together.
            views.container.removeAllViews();
            if (type == 333) {
                showYouTubeVideo(contentUrl);
            } else if (type == 334) {
                showWebVideo(contentUrl);
            } else if (type == 335 && extras != null) {
                boolean isFull = extras.getBoolean(StringDecoder.decode(-183218074740764L));
                ArrayList<String> playMedia = new ArrayList<>();
                playMedia.add(contentUrl);

                playVideoFile(playMedia, false, isFull);
            }
        });
        views.container.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a player for the first URL inside a FrameLayout. It starts muted, and volume is
     * restored to 1 only when the display model changes to 1. The player is started here only when
     * isAutoPlay is false.
     */
    private void playVideoFile(ArrayList<String> url, boolean isAutoPlay, boolean hideToolbar) {
        views.container.removeAllViews();
        final String path = url.get(0);
        VideoView videoView = new VideoView(getContext());
        videoView.setId(ContactType.VIDEO_VIEW_ID);
        videoView.getVideoInfo().setCurrentVideoAsCover(true);
        videoView.getVideoInfo().setBgColor(Color.BLACK);
        videoView.setVideoPath(url.get(0));
        videoView.setPlayerListener(new tcking.github.com.giraffeplayer2.PlayerListener() {
            @Override
            public void onDisplayModelChange(int oldModel, int newModel) {
                if (newModel == 1) {
                    videoView.getPlayer().setVolume(1,1);
                }
            }

            @Override
            public void onDownloadRequested() {
                DialogUtils.showConfirmDialog((BaseActivity) activity, StringResources.getString(StringDecoder.decode(-209340065835036L)) + StringDecoder.decode(-209378720540700L) +
                                StringResources.getString(StringDecoder.decode(-209387310475292L)).toLowerCase(),
                        StringResources.getString(StringDecoder.decode(-209413080279068L)), StringResources.getString(StringDecoder.decode(-209473209821212L)),
                        StringResources.getString(StringDecoder.decode(-209503274592284L)), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                Document document = new Document();
                                document.setName(StringDecoder.decode(-179326834370588L));
                                document.setType(StringDecoder.decode(-179352604174364L));
                                document.setUrl(path);
                                new DocumentDownloadTask(activity, document, MediaPost.this, 100).start();
                                dialogInterface.dismiss();
                            }
                        });
            }

            @Override
            public void onPrepared(tcking.github.com.giraffeplayer2.GiraffePlayer player) {

            }

            @Override
            public void onSeekComplete(tcking.github.com.giraffeplayer2.GiraffePlayer player) {

            }

            @Override
            public void onBufferingUpdate(tcking.github.com.giraffeplayer2.GiraffePlayer player, int percent) {

            }

            @Override
            public void onTimedText(tcking.github.com.giraffeplayer2.GiraffePlayer player, IjkTimedText text) {

            }

            @Override
            public boolean onError(tcking.github.com.giraffeplayer2.GiraffePlayer player, int what, int extra) {
                return false;
            }

            @Override
            public boolean onInfo(tcking.github.com.giraffeplayer2.GiraffePlayer player, int what, int extra) {
                return false;
            }

            @Override
            public void onCompletion(tcking.github.com.giraffeplayer2.GiraffePlayer player) {

            }

            @Override
            public void onPause(tcking.github.com.giraffeplayer2.GiraffePlayer player) {

            }

            @Override
            public void onRelease(tcking.github.com.giraffeplayer2.GiraffePlayer player) {

            }

            @Override
            public void onStart(tcking.github.com.giraffeplayer2.GiraffePlayer player) {

            }

            @Override
            public void onTargetStateChange(int oldState, int newState) {

            }

            @Override
            public void onCurrentStateChange(int oldState, int newState) {

            }

            @Override
            public void onPreparing(tcking.github.com.giraffeplayer2.GiraffePlayer player) {

            }

            @Override
            public void onLazyLoadProgress(tcking.github.com.giraffeplayer2.GiraffePlayer player, int progress) {

            }

            @Override
            public void onLazyLoadError(tcking.github.com.giraffeplayer2.GiraffePlayer player, String message) {

            }

        });
        // Sets the player's aspect ratio mode 0.
        videoView.getPlayer().aspectRatio(0);

        FrameLayout parent = new FrameLayout(getContext());
        parent.addView(videoView);

        // Muted at setup; onDisplayModelChange above is the only place that restores volume.
        videoView.getPlayer().setVolume(0,0);

        // The top bar and full screen animation are enabled only when the toolbar is not hidden.
        if (!hideToolbar) {
            videoView.getVideoInfo().setShowTopBar(true);
            videoView.getVideoInfo().setFullScreenAnimation(true);
        }

        if (!isAutoPlay) {
            videoView.getPlayer().start();
        }

        views.container.addView(parent);
    }

    /**
     * Shows the raw link as tappable text that opens the URL when setShowTitle was called;
     * otherwise hides the title.
     */
    private void showTitleText(String linkUrl) {
        if (showTitle) {
            views.title.setVisibility(VISIBLE);
            views.title.setText(linkUrl);
            views.title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DimenUtils.openUrl(activity, linkUrl);
                }
            });
        } else {
            views.title.setVisibility(GONE);
        }
    }

    /**
     * Loads a decoded embed prefix, the video path and a decoded suffix into a new WebView. The
     * WebView uses the application context, and VideoChromeClient handles HTML full screen.
     */
    private void showWebVideo(String url) {
        String videoId = extractVideoPath(url);
        String videoSrc = StringDecoder.decode(-181482907953180L);

        videoSrc += videoId;

        videoSrc += StringDecoder.decode(-181620346906652L);

        webView = new WebView(getContext().getApplicationContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebChromeClient(new VideoChromeClient());

        // Both shouldOverrideUrlLoading overloads load the URL in the same WebView and return
        // true, so links never leave for an external browser. The String overload serves platforms
        // older than the request-based one.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                webView.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }
        });

        webView.loadUrl(videoSrc);
        views.container.addView(webView);
    }

    /**
     * Embeds a YouTube player as a lifecycle observer, so it follows the given or activity
     * lifecycle. The video id and start time are parsed from the URL, and the player is
     * initialized by hand with a listener that stores the player, tracks the playback second and
     * lets the library choose between loading and cueing from the lifecycle state.
     */
    private void showYouTubeVideo(String url) {
        youTubePlayerView = new YouTubePlayerView(getContext());
        youTubePlayerView.setId(9440567);

        if (mLifecycle != null) {
            mLifecycle.addObserver(youTubePlayerView);
        } else {
            ((AppCompatActivity) activity).getLifecycle().addObserver(youTubePlayerView);
        }

        views.container.addView(youTubePlayerView);
        final String videoId = extractYouTubeId(url);
        final int startSeconds = parseStartTime(url);

        // Automatic initialization is off because initialize is called below with this listener.
        youTubePlayerView.setEnableAutomaticInitialization(false);

        youTubePlayerView.initialize(new com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener() {
            @Override
            public void onReady(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer) {
                super.onReady(youTubePlayer);
                mYouTubePlayer = youTubePlayer;

                Lifecycle lifecycle;
                if (mLifecycle == null) {
                    lifecycle = ((AppCompatActivity) activity).getLifecycle();
                } else {
                    lifecycle = mLifecycle;
                }

                com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerUtils.loadOrCueVideo(youTubePlayer, lifecycle, videoId, startSeconds);
            }

            @Override
            public void onCurrentSecond(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer, float second) {
                super.onCurrentSecond(youTubePlayer, second);

                playbackSeconds = second;
            }
        }, true);

        // onYouTubePlayerEnterFullScreen allows sensor rotation and reports entering fullscreen to
        // orientationHelper; onYouTubePlayerExitFullScreen locks portrait and reports the exit.
        youTubePlayerView.addFullScreenListener(new com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                orientationHelper.hideUi();
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                orientationHelper.showUi();
            }
        });

        com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.PlayerUiController controller = youTubePlayerView.getPlayerUiController();
        controller.showFullscreenButton(true);
        // The full screen button opens FullScreenActivity with the video id and the last reported
        // second, rather than switching the embedded view to full screen.
        controller.setFullScreenButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, FullScreenActivity.class);
                intent.putExtra(StringDecoder.decode(-219068166760476L), videoId);
                intent.putExtra(StringDecoder.decode(-219106821466140L), playbackSeconds);

                youTubePlayerView.getDrawingTime();
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Returns a decoded default unless the URL starts with a decoded prefix and yields an id. The
     * id is group 5 of a case-insensitive decoded pattern and is accepted only when it is exactly
     * 11 characters long. The query-parameter fallback runs only when videoId is still empty at
     * that point. A null or blank URL returns the default.
     */
    public static String extractYouTubeId(String youTubeUrl) {
        String videoId = StringDecoder.decode(-182685498796060L);
        if (youTubeUrl != null && youTubeUrl.trim().length() > 0 && youTubeUrl.startsWith(StringDecoder.decode(-182689793763356L))) {
            String expression = StringDecoder.decode(-182711268599836L);
            CharSequence input = youTubeUrl;
            Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(input);

            if (matcher.matches()) {
                String matchedId = matcher.group(5);
                if (matchedId != null && matchedId.length() == 11)
                    videoId = matchedId;
            }

            if (TextUtils.isEmpty(videoId)) {
                Uri uri = Uri.parse(youTubeUrl);
                String queryVideoId = uri.getQueryParameter(StringDecoder.decode(-183183715002396L));

                if (!TextUtils.isEmpty(queryVideoId)) {
                    videoId = queryVideoId;
                }
            }
        }

        return videoId;
    }

    /**
     * Fills a first decoded template with the id and keeps it if urlExists confirms it over the
     * network; otherwise it returns a second template filled with the id, without checking it.
     */
    private String fetchVideoUrl(String youTubeId) {
        String videoUrl = TextFormatUtils.replaceOrDefault(StringDecoder.decode(-180950332008476L), youTubeId);
        if (!DimenUtils.urlExists(videoUrl)) {
            videoUrl = TextFormatUtils.replaceOrDefault(StringDecoder.decode(-181160785405980L), youTubeId);
        }

        return videoUrl;
    }

    /**
     * Replaces one decoded substring with another and splits on a third; split treats that third
     * string as a regular expression. The first part is returned. If the result is empty, for
     * example when the string holds nothing but separators, the decoded fallback is returned.
     */
    private String extractVideoPath(String url) {
        String[] parts = url.replace(StringDecoder.decode(-182006893963292L), StringDecoder.decode(-182088498341916L))
                    .split(StringDecoder.decode(-182092793309212L));
        String fallback = StringDecoder.decode(-182101383243804L);
        return parts.length > 0 ? parts[0] : fallback;
    }

    // Returns the start offset of the video in milliseconds
    private int parseStartTime(String url) {
        String startTime;
        Uri uri = Uri.parse(url);
        startTime = uri.getQueryParameter(StringDecoder.decode(-182105678211100L));

        int seconds = 0;
        if (TextUtils.isEmpty(startTime)) {
            return seconds;
        }

        try {
            seconds = Integer.parseInt(startTime);
        } catch (NumberFormatException e) {
            int hours = 0;
            if (startTime.contains(StringDecoder.decode(-182114268145692L))) {
                String[] split = startTime.split(StringDecoder.decode(-182122858080284L));
                hours = Integer.parseInt(split[0]) * 60 * 60 * 1000;

                startTime = split[1];
            }

            int minutes = 0;
            if (startTime.contains(StringDecoder.decode(-182131448014876L))) {
                String[] split = startTime.split(StringDecoder.decode(-182140037949468L));
                minutes = Integer.parseInt(split[0]) * 60 * 1000;

                startTime = split[1];
            }

            int rest = 0;
            if (startTime.contains(StringDecoder.decode(-182148627884060L))) {
                String[] split = startTime.split(StringDecoder.decode(-182157217818652L));
                rest = Integer.parseInt(split[0]) * 1000;
            }

            seconds = hours + minutes + rest;
        }

        return seconds;
    }

    /**
     * A square image counts as not portrait.
     */
    private boolean isPortrait(ImageSize imageSize) {
        return imageSize.getWidth() < imageSize.getHeight();
    }

    /**
     * Each entry is cast to String, so only URL lists may reach this method. A tap always opens
     * the gallery at index 0 and passes the download flag.
     */
    private void setupGalleryClick(ArrayList images, MediaView mediaView) {
        ArrayList media = new ArrayList<MultimediaFile>();

        for (Object image: images) {
            String imgUrl = (String) image;
            MultimediaFile multimediaFile = new MultimediaFile(imgUrl, TextFormatUtils.getFileExtension(imgUrl), true);
            media.add(multimediaFile);
        }

        mediaView.setOnClickListener((v) -> {
            FullScreenImageGalleryActivity.openGallery(activity, media, mediaView.getImageView(),
                    true, 0, downloadFlag);
        });
    }

    /**
     * The superclass measures the children first, then only the height is overridden when auto
     * height is on. A single ImageSize gives a height clamped from the image's width and height;
     * any other case gives a height from scaleValue with 16 and 9, which is also applied to the
     * web embed.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);

        if (isAutoHeight) {
            int height;

            if (imageSizes != null && imageSizes.size() == 1) {
                height = TextFormatUtils.computeClampedSize(MeasureSpec.getSize(widthMeasureSpec),
                        imageSizes.get(0).getWidth(),
                        imageSizes.get(0).getHeight());
            } else {
                height = TextFormatUtils.scaleValue(parentWidth, 16, 9);
                if (webView != null) {
                    LayoutParams params = new LayoutParams(parentWidth, height);
                    webView.setLayoutParams(params);
                }
            }

            setMeasuredDimension(parentWidth, height);
        }
    }

    public void setIsDownloadDisabled(int isDownloadDisabled) {
        this.downloadFlag = isDownloadDisabled;
    }

    /**
     * Must be called before a YouTube link is shown, because the observer and the load-or-cue
     * lifecycle are chosen inside showYouTubeVideo.
     */
    public void setLifecycle(Lifecycle lifecycle) {
        this.mLifecycle = lifecycle;
    }

    /**
     * The response body is the thumbnail URL. It is cached under the video id so the next
     * loadVimeoVideo for that id skips the request, then shown behind the play icon using the link
     * carried in the bundle.
     */
    @Override
    public void onThumbnailLoaded(String body, Bundle bundle) {
        String videoUrl = body;
        mediaHelper.putString(CacheKeys.vimeoThumbnail(bundle.getString(StringDecoder.decode(-181401303574556L))), videoUrl);
        addMediaOverlay(bundle.getString(StringDecoder.decode(-181414188476444L)), videoUrl,
                334, R.drawable.wallcell_icon_play_vimeo, null);
    }

    @Override
    public void failureCall(HappyException e){

    }

    @Override
    public void onMessage(String message){
        // Shows a download message in a dialog with a localized title.
        DialogUtils.showMessageDialog((BaseActivity) activity, StringResources.getString(StringDecoder.decode(-183192304936988L)), message);
    }

    @Override
    public void onThumbnailError(Bundle extras) {
        String url = extras.getString(StringDecoder.decode(-181448548214812L));
        showWebVideo(url);
    }

    @Override
    public void onDocumentEdit(Document document) {

    }

    @Override
    public void onDocumentDelete(Document document) {

    }

    /**
     * Shows HTML video full screen by adding the page's video view over the activity's decor view.
     * It saves the system UI flags and orientation and restores them when the view is hidden.
     */
    private class VideoChromeClient extends WebChromeClient {
        private View customView;
        private int previousOrientation;
        private CustomViewCallback customViewCallback;

        //Cache previous system ui visibility flags to restore them
        // when app returns to non-fullscreen mode
        int previousUiVisibility;

         /**
          * Returns no poster while nothing is full screen, and the cover drawable otherwise.
          */
         @Override
        public Bitmap getDefaultVideoPoster() {
            Bitmap defaultPoster;

            if (customView == null) {
                return null;
            }

            defaultPoster = BitmapFactory.decodeResource(activity.getApplicationContext().getResources(), R.drawable.cover);

            return defaultPoster;
        }

        /**
         * Relies on the view, flags, orientation and callback saved by onShowCustomView, so it
         * must follow a show.
         */
        @Override
        public void onHideCustomView() {
            //Hide the custom view.
            ((FrameLayout) activity.getWindow().getDecorView()).removeView(customView);

            customView = null;

            //Restore the previous system ui visibility.
            activity.getWindow().getDecorView().setSystemUiVisibility(previousUiVisibility);

            //Restore the previous activity orientation
            activity.setRequestedOrientation(previousOrientation);

            //call to handler to tell it that custom view is gone
            customViewCallback.onCustomViewHidden();
            //Making view reference as null.
            customViewCallback = null;
        }

        // Called when the <video> request fullscreen
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback)
        {
            //if a view already exists then hide it and ignore the new one
            if (customView != null)
            {
                onHideCustomView();
                return;
            }

            customView = view;
            // Saved before being changed below, so onHideCustomView can put them back.
            previousUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            previousOrientation = activity.getRequestedOrientation();

            customViewCallback = callback;

            ((FrameLayout) activity.getWindow().getDecorView()).addView(customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            //Using this flags to make the activity full screen.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            // Sensor orientation lets the full screen video rotate with the device.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        }
    }

    /**
     * Holds the two views from the binding that every show method uses: the media container and
     * the link title.
     */
    public class PostViews {
        LinearLayout container;
        TextView title;

        public PostViews(MediaPostViewBinding binding){
            container = binding.container;
            title = binding.contentLink;
        }
    }
}
