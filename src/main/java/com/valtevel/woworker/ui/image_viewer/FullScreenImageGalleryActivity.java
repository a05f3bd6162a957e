/*
 * Shows a swipeable full-screen gallery of images and videos, opened by one of three static
 * launchers that put a file list, a start position, a text and a mode into the intent. onCreate
 * reads those extras; when no file list was passed, it turns the Multimedia items into
 * MultimediaFile entries. It then hands both lists to ImageGalleryAdapter, which calls loadImage
 * for each page it builds. loadImage picks a loader by file extension and, in mode 0, opens
 * download or share options on a long press. Document sharing runs through SharePopupView,
 * onEmailRequested and sendDocumentRequest, whose errors come back to showError and failureCall.
 * Leaving the activity returns the comment text with result code 137 or 138.
 */
package com.valtevel.woworker.ui.image_viewer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.palette.graphics.Palette;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.DialogPopupOption;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.binding.FullScreenImageGalleryBinding;
import com.valtevel.woworker.customviews.share.SharePopupView;
import com.valtevel.woworker.ui.multimedia.MultimediaIntentBuilder;
import com.valtevel.woworker.ui.wall.documentary_area.DocumentActionListener;
import com.valtevel.woworker.utils.DialogPopup;
import com.valtevel.woworker.utils.ContactType;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.FileDownloader;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.GalleryActionListener;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.network.api.client.ApiClient;
import com.valtevel.woworker.utils.storage.ImageStorage;

import java.util.ArrayList;
import java.util.List;

import text.encoding.decoder.StringDecoder;
import tcking.github.com.giraffeplayer2.VideoView;

/**
 * Implements the callback interfaces of the pager adapter, the share popup, the API client, the
 * comment view and the gallery actions, so each of those components reports back to this one
 * activity instance.
 */
public class FullScreenImageGalleryActivity extends BaseActivity implements ImageGalleryAdapter.ItemListener, SharePopupView.MailListener, ApiClient.ResponseListener, CommentView.CommentListener, GalleryActionListener {
    private FullScreenImageGalleryBinding binding;
    private ImageGalleryAdapter adapter;
    /**
     * This is the list the pager pages through. It is either replaced by the file-list extra or
     * filled in onCreate from the Multimedia URLs, so in the second case index i of both lists is
     * the same item.
     */
    private ArrayList<MultimediaFile> multimediaFiles = new ArrayList<>();
    /**
     * Stays empty unless the activity was opened with Multimedia items; the adapter shows page
     * footers only when this list is non-empty.
     */
    private ArrayList<Multimedia> multimedia = new ArrayList<>();
    /**
     * Set only when the category extra is present; sendDocumentRequest returns without sending
     * anything while this is null.
     */
    private Category category;
    private int initialPosition;
    private String text;
    /**
     * Comes from the launchers: 0 turns on the long-press file options in loadImage, and mode 1
     * becomes true for the third argument of MediaPost.playVideo.
     */
    private int mode = 0;
    /**
     * Used by the Palette callback in loadImage to paint each page's container from the colors of
     * its image.
     */
    private ThemeBackgroundPainter imageClickHandler;

    static {
        // Decoded eagerly when the class loads; the results are not used
        StringDecoder.decode(-351713936730140L);
        StringDecoder.decode(-351808426010652L);
    }

    /**
     * Puts the file list, the start position, a fixed text extra and the mode into the intent and
     * starts the activity; onCreate takes the file-list path because that extra is present.
     */
    public static void openGallery(Activity activity, ArrayList<MultimediaFile> multimediaFiles, ImageView imageView, boolean hasSharedElement, int position, int mode) {
        Intent intent = new Intent(activity, FullScreenImageGalleryActivity.class);
        intent.putExtra(StringDecoder.decode(-348316617599004L), multimediaFiles);
        intent.putExtra(StringDecoder.decode(-348363862239260L), position);
        intent.putExtra(StringDecoder.decode(-348419696814108L), StringDecoder.decode(-348454056552476L));
        intent.putExtra(StringDecoder.decode(-348458351519772L), mode);
        if (hasSharedElement) {
            androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity, androidx.core.util.Pair.create(imageView, StringDecoder.decode(-348539955898396L))).toBundle();
        }
        androidx.core.content.ContextCompat.startActivity(activity, intent, null);
    }

    /**
     * Same as openGallery but also carries a Category, which onCreate stores and which
     * sendDocumentRequest requires before it sends a share request.
     */
    public static void openGalleryWithCategory(Activity activity, ArrayList<MultimediaFile> multimediaFiles, ImageView imageView, boolean hasSharedElement, Category category, int position, int mode) {
        Intent intent = new Intent(activity, FullScreenImageGalleryActivity.class);
        intent.putExtra(StringDecoder.decode(-348969452627996L), multimediaFiles);
        intent.putExtra(StringDecoder.decode(-349072531843100L), StringDecoder.decode(-349106891581468L));
        intent.putExtra(StringDecoder.decode(-349111186548764L), category);
        intent.putExtra(StringDecoder.decode(-349016697268252L), position);
        intent.putExtra(StringDecoder.decode(-349162726156316L), mode);
        if (hasSharedElement) {
            androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity, androidx.core.util.Pair.create(imageView, StringDecoder.decode(-349244330534940L))).toBundle();
        }
        androidx.core.content.ContextCompat.startActivity(activity, intent, null);
    }

    /**
     * Passes Multimedia items instead of files. The cast means the caller's list must already be
     * an ArrayList, otherwise a ClassCastException is thrown here.
     */
    public static void openGalleryFromMultimedia(Activity activity, List<Multimedia> multimedia, ImageView imageView, boolean hasSharedElement, int position, int mode) {
        Intent intent = new Intent(activity, FullScreenImageGalleryActivity.class);
        intent.putExtra(StringDecoder.decode(-348634445178908L), (ArrayList<Multimedia>) multimedia);
        intent.putExtra(StringDecoder.decode(-348698869688348L), position);
        intent.putExtra(StringDecoder.decode(-348754704263196L), StringDecoder.decode(-348789064001564L));
        intent.putExtra(StringDecoder.decode(-348793358968860L), mode);
        if (hasSharedElement) {
            androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity, androidx.core.util.Pair.create(imageView, StringDecoder.decode(-348874963347484L))).toBundle();
        }
        androidx.core.content.ContextCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FullScreenImageGalleryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Lets the device sensor rotate the gallery freely, whatever orientation the caller used.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The presence of the file-list extra tells which launcher was used. Otherwise
                // each Multimedia item becomes a MultimediaFile built from its URL and that URL's
                // extension, with the third flag set to true.
                if (intent.hasExtra(StringDecoder.decode(-349338819815452L))) {
                    multimediaFiles = (ArrayList<MultimediaFile>) bundle.getSerializable(StringDecoder.decode(-349386064455708L));
                } else {
                    multimedia = (ArrayList<Multimedia>) bundle.getSerializable(StringDecoder.decode(-349433309095964L));
                    for (Multimedia multi : multimedia) {
                        multimediaFiles.add(new MultimediaFile(multi.getUrl(), CommonUtils.getFileExtension(multi.getUrl()), true));
                    }
                }

                if (intent.hasExtra(StringDecoder.decode(-349497733605404L))) {
                    category = (Category) bundle.getSerializable(StringDecoder.decode(-349549273212956L));
                }

                // Bundle.getInt gives 0 for an absent key, so a missing position opens the first
                // page and a missing mode means mode 0.
                initialPosition = bundle.getInt(StringDecoder.decode(-349600812820508L));
                text = bundle.getString(StringDecoder.decode(-349656647395356L));
                mode = bundle.getInt(StringDecoder.decode(-349691007133724L));

                // Prefills the comment view with the text passed by the launcher before deciding
                // whether that view is used at all.
                if (text.length() > 0) {
                    binding.commentView.setText(text);
                }
                // Only when this extra is present is the comment view reset, given this activity
                // as listener, set up, and turned on with comments enabled and likes disabled;
                // otherwise it is hidden entirely.
                if (intent.hasExtra(StringDecoder.decode(-349772611512348L))) {

                    binding.commentView.reset();
                    binding.commentView.setICommentView(this);

                    binding.commentView.setupCommentView();
                    binding.commentView.setCommentEnabled(true);
                    binding.commentView.setLikeEnabled(false);

                } else {
                    binding.commentView.setVisibility(View.GONE);
                }
            }
        }

        // Runs after all extras are read, because the adapter builds pages from multimediaFiles
        // and loadImage reads mode for each page.
        setupViewPager();
        imageClickHandler = new ThemeBackgroundPainter();

    }

    /**
     * Connects the adapter to both lists with this activity as its listener, then moves to the
     * start page and sizes the indicator by the file count. For example, 5 files with initial
     * position 2 show the third page, with the indicator at point 2 of 5.
     */
    private void setupViewPager() {
        adapter = new ImageGalleryAdapter(this, multimediaFiles, multimedia);
        adapter.setListener(this);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        binding.viewPager.setCurrentItem(initialPosition);
        binding.indicator.setCurrentPoint(initialPosition);
        binding.indicator.setTotalPoints(multimediaFiles.size());
    }

    /**
     * Removes the same listener instance that setupViewPager added, so the pager stops calling
     * back into a destroyed activity.
     */
    private void removePageListener() {
		binding.viewPager.removeOnPageChangeListener(pageChangeListener);
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
		removePageListener();
	}

	@Override
	public void finishWithReaction(Reaction reaction, String label) {
        ArrayList<String> urls = new ArrayList<>();
        for (MultimediaFile multimediaFile : multimediaFiles) {
            urls.add(multimediaFile.getUrl());
        }

        Intent returnIntent = new Intent();
		returnIntent.putExtra(StringDecoder.decode(-350970907387932L), binding.commentView.getText());
		returnIntent.putStringArrayListExtra(StringDecoder.decode(-351005267126300L), urls);

		setResult(138, returnIntent);
		finish();
	}

    @Override
    public void onBackPressed() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(StringDecoder.decode(-350936547649564L), binding.commentView.getText());
        setResult(137, resultIntent);
        super.onBackPressed();
    }

    /**
     * Kept in a final field so onDestroy can remove exactly the instance that was added.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        // Runs when another page is selected
        @Override
        public void onPageSelected(int position) {
            if (binding.viewPager != null) {
                // instantiateItem tags each footer with a fixed prefix plus its page index, so
                // this finds the current page's footer and fades it in again. If that page is not
                // attached, findViewWithTag gives null, which showFooter ignores. The indicator
                // then follows the selected position.
                adapter.showFooter((RelativeLayout) binding.viewPager.findViewWithTag(StringDecoder.decode(-348295142762524L) + binding.viewPager.getCurrentItem()));
                binding.viewPager.setCurrentItem(position);
                binding.indicator.setCurrentPoint(position);
            }
        }
    };

    /**
     * A file that is both downloadable and emailable gets one popup offering both actions.
     * Otherwise a download confirmation and then the share popup are shown as each flag allows,
     * and a file with neither flag gets nothing.
     */
    private void showFileOptions(View parentView, MultimediaFile multimediaFile) {

        if (multimediaFile.isDownloadable() && multimediaFile.isCanEmail()) {
            ArrayList<DialogPopupOption> options = new ArrayList<>();
            options.add(
                    new DialogPopupOption(
                            -1,
                            StringUtils.getStringResource(StringDecoder.decode(-349884280662044L)),
                            CommonUtils.colorPrimary,
                            view -> downloadFile(multimediaFile))
            );

            options.add(
                    new DialogPopupOption(
                            -1,
                            StringUtils.getStringResource(StringDecoder.decode(-349944410204188L)),
                            CommonUtils.colorPrimary,
                            view -> shareDocument(parentView, multimediaFile))
            );

            DialogPopup popup = new DialogPopup(
                    this,
                    StringUtils.getStringResource(StringDecoder.decode(-350047489419292L)),
                    StringDecoder.decode(-350107618961436L),
                    options,
                    true,
                    false,
                    false);

            popup.show();

        } else {
            if (multimediaFile.isDownloadable()) {
                DialogUtils.showConfirmDialog(
                        this,
                        StringDecoder.decode(-350111913928732L),
                        StringUtils.getStringResource(StringDecoder.decode(-350116208896028L)),
                        StringUtils.getStringResource(StringDecoder.decode(-350176338438172L)),
                        StringUtils.getStringResource(StringDecoder.decode(-350227878045724L)),
                        (dialog, which) -> downloadFile(multimediaFile));
            }
            if (multimediaFile.isCanEmail()) {
                shareDocument(parentView, multimediaFile);
            }
        }
    }

    /**
     * Looks for an already stored copy by the URL's hash and the file type. Only when none exists
     * does it request a permission through TedPermission; once granted, FileDownloader starts with
     * this activity as both its context and its listener, and a denial does nothing.
     */
    private void downloadFile(MultimediaFile multimediaFile) {
        ImageStorage imageStorage = new ImageStorage(getApplicationContext());
        if (imageStorage.findImageUri(CommonUtils.hashString(multimediaFile.getUrl()), multimediaFile.getType(), StringDecoder.decode(-350296597522460L)) == null) {
            com.gun0912.tedpermission.TedPermission permission = new com.gun0912.tedpermission.TedPermission(getApplicationContext());
            permission.setPermissionListener(new com.gun0912.tedpermission.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    FileDownloader fileDownloader = new FileDownloader(FullScreenImageGalleryActivity.this, FullScreenImageGalleryActivity.this, true);
                    fileDownloader.download(multimediaFile.getUrl(), multimediaFile.getType());
                }

                @Override
                public void onPermissionDenied(ArrayList<String> arrayList) {

                }
            });
            permission.setDeniedMessage(StringUtils.getStringResource(StringDecoder.decode(-350300892489756L)));
            permission.setPermissions(StringDecoder.decode(-350412561639452L));

            permission.check();

        }
    }

    /**
     * Files without a Document are skipped. The popup receives this activity as its listener
     * together with the document id, which onEmailRequested later matches against the shown files.
     */
    private void shareDocument(View parentView, MultimediaFile multimediaFile) {
        Document doc = multimediaFile.getDocument();
        if (doc != null) {
            new SharePopupView(this, parentView, StringDecoder.decode(-350257942816796L), doc.getName(), null, this, doc.getId(), true);
        }
    }

    private void sendDocumentRequest(Document doc, String email, String message) {
        // Reads category.getId(), so document sharing needs the gallery to have been opened with
        // openGalleryWithCategory; without a category no request is sent.
        if (category == null) {
            return;
        }
        // The request URL combines the account token, the document and category ids, the
        // document's external id, the recipient, the message and the current screen width and
        // height.
        final String requestUrl = UrlBuilder.buildDocumentUrl(account.getToken(), doc.getId(), category.getId(), doc.getExternalId(), email, message, DimenUtils.getScreenWidth(this), DimenUtils.getScreenHeight(this));
        // A new progress dialog is created for each request and made non-cancelable, so the screen
        // stays blocked until a callback such as showError or failureCall dismisses it.
        progressDialog = new ProgressDialog(this);
        DimenUtils.attachProgressDialog(this, progressDialog);
        progressDialog.setMessage(StringUtils.getStringResource(StringDecoder.decode(-351460533659676L)));

        if (!progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        // The email and document name travel with the request in params, so showError can build
        // its title and message from them without keeping other state.
        Bundle params = new Bundle();
        params.putString(StringDecoder.decode(-351494893398044L), email);
        params.putString(StringDecoder.decode(-351520663201820L), doc.getName());
        ApiClient.sendRequest(requestUrl, params, this);
    }

    @Override
    public void showError(ApiResponse response, Bundle params) {
        progressDialog.dismiss();
        DialogUtils.showMessageDialog(this, params.getString(StringDecoder.decode(-351559317907484L)), StringUtils.getStringResource(StringDecoder.decode(-351597972613148L)) + StringDecoder.decode(-351679576991772L) + params.getString(StringDecoder.decode(-351688166926364L)));
    }

    @Override
    public void failureCall(HappyException exception) {
        handleError(exception);
        progressDialog.dismiss();
    }

    @Override
    public void onEmailRequested(String id) {
        // Checks every file's document against the id, so each match opens its own document menu.
        // Only the share action of that menu is handled, and it forwards to sendDocumentRequest;
        // delete, edit, menu and click do nothing.
        for (MultimediaFile multimediaFile : multimediaFiles) {
            Document doc = multimediaFile.getDocument();

            if (doc != null && doc.getId().equals(id)) {
                DialogUtils.showDocumentMenu(FullScreenImageGalleryActivity.this, doc, new DocumentActionListener() {
                    @Override
                    public void onDocumentShared(Document document, String email, String message) {
                        sendDocumentRequest(document, email, message);
                    }

                    @Override
                    public void onDocumentDeleted(Document document) {

                    }

                    @Override
                    public void onDocumentEdited(Document document) {

                    }

                    @Override
                    public void onDocumentMenu(Document document, View view) {

                    }

                    @Override
                    public void onDocumentClicked(Document document) {

                    }
                });
            }
        }
    }

    @Override
    public void openDestination(Multimedia multimedia) {
        // The intent is chosen from the destination type as a string, then gets the destination
        // and account ids, then a type-specific code from the switch. For example, type 3 adds
        // code 9, the numeric destination id and the area id as a string, and any type outside 0
        // to 4 falls back to code 0.
        MultimediaIntentBuilder multimediaIntentBuilder = new MultimediaIntentBuilder(getApplicationContext());
        Intent intent = multimediaIntentBuilder.buildIntent(String.valueOf(multimedia.getDestinationType()));

        intent.putExtra(StringDecoder.decode(-350592950265884L), String.valueOf(multimedia.getDestinationId()));
        intent.putExtra(StringDecoder.decode(-350640194906140L), account.getId());

        switch (multimedia.getDestinationType()) {
            case 0:
                intent.putExtra(StringDecoder.decode(-350674554644508L), String.valueOf(1));
                break;
            case 1:
                intent.putExtra(StringDecoder.decode(-350696029480988L), String.valueOf(8));
                intent.putExtra(StringDecoder.decode(-350717504317468L), 1);
                break;
            case 2:
                intent.putExtra(StringDecoder.decode(-350756159023132L), String.valueOf(2));
                break;
            case 3:
                intent.putExtra(StringDecoder.decode(-350777633859612L), String.valueOf(9));
                intent.putExtra(StringDecoder.decode(-350799108696092L), multimedia.getDestinationId());
                intent.putExtra(StringDecoder.decode(-350846353336348L), String.valueOf(multimedia.getAreaId()));
                break;
            case 4:
                intent.putExtra(StringDecoder.decode(-350893597976604L), String.valueOf(4));
                break;
            default:
                intent.putExtra(StringDecoder.decode(-350915072813084L), String.valueOf(0));
                break;
        }

        startActivity(intent);
    }

    @Override
    public void loadImage(ImageView imageView, MultimediaFile file, RelativeLayout container) {
        String url = file.getUrl();
        // A null or empty URL clears the image and skips loading, video resume and the long-press
        // options.
        if (!TextUtils.isEmpty(url)) {

            String extension;
            // URLs with the marker are resolved through DocumentFile so the extension comes from
            // the file's display name; other URLs take the text after the last separator,
            // lowercased.
            if (CommonUtils.containsMarker(url)) {
                extension = CommonUtils.getFileExtension(androidx.documentfile.provider.DocumentFile.fromSingleUri(this, Uri.parse(url)).getName());
            } else {
                extension = url.substring(url.lastIndexOf(StringDecoder.decode(-349841330989084L)) + 1).toLowerCase();
            }

            // The extension picks the loader. The first match loads through a plain
            // DrawableImageViewTarget, and the second hides the ImageView and plays the URL in a
            // MediaPost centered in the page container. Any other extension loads through Glide
            // with a listener.
            if (StringDecoder.decode(-349849920923676L).equals(extension)) {
                com.bumptech.glide.request.target.DrawableImageViewTarget imageTarget = new com.bumptech.glide.request.target.DrawableImageViewTarget(imageView);

                Glide.with(getApplicationContext())
                        .load(file.getUrl())
                        .apply(new com.bumptech.glide.request.RequestOptions()
                                .placeholder(R.drawable.image_placeholder))
                        .into(imageTarget);

            } else if (StringDecoder.decode(-349867100792860L).equals(extension)) {
                imageView.setVisibility(View.GONE);
                ArrayList<String> list = new ArrayList<>();
                list.add(file.getUrl());
                final MediaPost mediaPost = new MediaPost(this);
                // The second argument is passed as true, and the third is true only in mode 1.
                mediaPost.playVideo(list, true, mode == 1);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                mediaPost.setLayoutParams(layoutParams);
                container.addView(mediaPost);
            } else {
                Glide.with(getApplicationContext())
                        .load(file.getUrl())
                        .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Sets the placeholder directly on failure; returning false lets
                                // Glide still run its usual failure handling on the target.
                                imageView.setImageDrawable(getResources().getDrawable(R.drawable.image_placeholder));
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                try {
                                    // Palette reads the bitmap's colors asynchronously and the
                                    // result paints the page container. A drawable that is not a
                                    // BitmapDrawable makes the cast throw, and the catch swallows
                                    // it, so the image still shows without a tinted background.
                                    Palette.from(((BitmapDrawable) resource).getBitmap()).generate(new Palette.PaletteAsyncListener() {
                                        @Override
                                        public void onGenerated(Palette palette) {
                                            imageClickHandler.applyBackground(palette, container);
                                        }
                                    });
                                } catch (Exception e) {
                                    // Ignored
                                }
                                // Returning false lets Glide put the loaded drawable into
                                // imageView as usual.
                                return false;
                            }
                        }).
                        apply(new com.bumptech.glide.request.RequestOptions()
                                .placeholder(R.drawable.image_placeholder))
                        .into(imageView);
            }

            // Runs for every non-empty page, image or video, and restarts any paused player found
            // in the window.
            resumeVideo();

            // Long-press options are offered only in mode 0; returning false leaves the long press
            // unconsumed.
            if (mode == 0) {
                imageView.setOnLongClickListener(view -> {
                    showFileOptions(view, file);
                    return false;
                });
            }
        } else {
            imageView.setImageDrawable(null);
        }
    }

    private void resumeVideo() {
        // Searches the whole window's view tree by a shared id, so when several video pages are
        // attached it finds the first VideoView with that id.
        final VideoView mVideoView = (VideoView) binding.viewPager.getRootView().findViewById(ContactType.videoViewId);

        if (mVideoView != null) {
            if (!mVideoView.getPlayer().isPlaying()) {
                mVideoView.getPlayer().start();
            }
        }
    }

    /**
     * Local broadcast carrying value 1 for the next item; only receivers registered with
     * LocalBroadcastManager in this app process receive it.
     */
    public void sendNextBroadcast() {
        Intent intent = new Intent(StringDecoder.decode(-351022446995484L));
        intent.putExtra(StringDecoder.decode(-351099756406812L), 1);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Same pattern as sendNextBroadcast, carrying value 0 for the previous item.
     */
    public void sendPreviousBroadcast() {
        Intent intent = new Intent(StringDecoder.decode(-351142706079772L));
        intent.putExtra(StringDecoder.decode(-351220015491100L), 0);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onUriReceived(Uri uri) {

    }

    /**
     * Cancelling the share popup needs no cleanup here, since nothing was started before it
     * opened.
     */
    public void onShareCancel() {

    }

    @Override
    public void onDownloadCancel() {

    }

    @Override
    public void onImageSaved(boolean saved, Uri correctUri) {
        if (saved) {
            DialogUtils.showMessageDialog(this,
                    StringUtils.getStringResource(StringDecoder.decode(-351262965164060L)),
                    StringUtils.getStringResource(StringDecoder.decode(-351284440000540L)));

            //Schedule media scan
            MediaScannerConnection.scanFile(this,
                    new String[]{correctUri.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            LogUtils.log(StringDecoder.decode(-351907210258460L),
                                    StringDecoder.decode(-351975929735196L) + path + StringDecoder.decode(-352014584440860L));
                            LogUtils.log(StringDecoder.decode(-352023174375452L),
                                    StringDecoder.decode(-352091893852188L) + uri);
                        }
                    });
        } else {
            DialogUtils.showMessageDialog(this,
                    StringUtils.getStringResource(StringDecoder.decode(-351348864509980L)),
                    StringUtils.getStringResource(StringDecoder.decode(-351370339346460L)));
        }
    }
}
