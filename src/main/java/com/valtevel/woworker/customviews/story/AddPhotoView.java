/*
 * A compound view that lets the user attach images or a single video, plus an optional document,
 * uploads each pick through a FileUploader, and draws thumbnails, progress rings and an add button
 * in one strip. Picks arrive through AttachPicker callbacks and go to uploadImages, uploadVideo or
 * startDocumentUpload; the uploader answers through onFileChanged, onUploadProgress and
 * onUploadFinished, after which renderImages or refreshItemViews redraws the strip. The items list
 * and dataType are shared by all of these: dataType is 0 while items holds images, 1 while it
 * holds a video and -1 when empty. Files the user drops are queued in filesToRemove and sent as
 * one removal request by saveFiles. setup must run before any picker or upload, since it creates
 * the uploader and stores the activity the dialogs use.
 */
package com.valtevel.woworker.customviews.story;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.beans.DocumentItem;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.binding.AddPhotoViewBinding;
import com.valtevel.woworker.customviews.attach.AttachPicker;
import com.valtevel.woworker.customviews.progress_bar.DonutProgress;
import com.valtevel.woworker.data.model.UploadFile;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.UrlUtils;
import com.valtevel.woworker.utils.network.request.runner.FileUploadRunner;
import com.valtevel.woworker.utils.upload.ChatCallbacks;
import com.valtevel.woworker.utils.upload.FileUploader;
import com.valtevel.woworker.utils.upload.ImageResult;

import image.loading.AvatarImageLoader;
import androidx.documentfile.provider.DocumentFile;
import text.codec.core.StringDecoder;

import java.util.ArrayList;

/**
 * Implements ChatCallbacks so the FileUploader built in setup can report each file result, upload
 * progress and completion back to this view.
 */
public class AddPhotoView extends LinearLayout implements ChatCallbacks {

    /**
     * File names queued for removal, grouped as images, videos and documents; saveFiles sends them
     * in one request and then clears the queue, so each name is sent at most once.
     */
    DataRemoveFiles filesToRemove;

    private ViewHolder views;
    private StoryCallbacks addPhotoListener;
    /**
     * When true the strip stays shown even if it holds nothing but the add button.
     */
    private boolean alwaysVisible;
    private String basePath;
    /**
     * Set at the start of every upload and cleared by onUploadFinished, or earlier when a replace
     * or a new document cancels the running uploads.
     */
    private boolean uploading;
    /**
     * Either the picked images in strip order or exactly one video; dataType tells which.
     */
    private ArrayList<UploadFile> items;
    private DocumentItem document;
    private FileUploader uploader;
    /**
     * Set when a caller asks isUploading during an upload, so onUploadFinished knows to send
     * onStoryHidden once.
     */
    private boolean pendingNotify;
    private final AvatarImageLoader imageLoader;

    /**
     * Also limits the add button while a video is held, since addAddButton compares items against
     * this value whatever dataType is.
     */
    private int maxImages;
    private int maxVideos;
    private Activity activity;
    private boolean imagesActive;
    private boolean videosActive;
    private boolean documentsActive;
    /**
     * -1 empty, 0 images, 1 video; every branch between image and video handling reads this
     * instead of inspecting items.
     */
    private int dataType;
    /**
     * Index into deliveryTypes, so it must be 0, 1 or 2.
     */
    private int deliveryType;

    private static final String[] deliveryTypes;

    static {
        StringDecoder.decode(-178510790584348L);
        // Three-entry table chosen by deliveryType, used for image uploads in uploadImages and for
        // the removal request in saveFiles; video, document and setImageUri uploads pass their own
        // fixed values instead.
        deliveryTypes = new String[]{
                StringDecoder.decode(-178566625159196L),
                StringDecoder.decode(-178600984897564L),
                StringDecoder.decode(-178635344635932L)
        };
    }

    /**
     * Constructor used for layout inflation; defaults allow six images and one video, with images
     * and videos offered by the picker and documents not.
     */
    public AddPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        filesToRemove = new DataRemoveFiles();
        alwaysVisible = false;
        uploading = false;
        items = new ArrayList<>();
        pendingNotify = false;
        maxImages = 6;
        maxVideos = 1;
        imagesActive = true;
        videosActive = true;
        documentsActive = false;
        deliveryType = 0;
        imageLoader = new AvatarImageLoader(context);
        // Inflation comes last so the fields it relies on are already set.
        initViews();
    }

    private void initViews() {
        // The binding is attached to this view (third argument true), so the inflated layout
        // becomes this LinearLayout's content.
        AddPhotoViewBinding binding = AddPhotoViewBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(-176457796216860L)), this, true);
        views = new ViewHolder(binding);
        dataType = -1;
    }

    /**
     * True when the free slots are fewer than the files about to be added; for example maxImages
     * 6, 4 items held and 3 picked gives 2 < 3, so true.
     */
    private boolean lacksRoomFor(int size) {
        return maxImages - items.size() < size;
    }

    /**
     * Redraws the strip for a held video: the first item only, shown as a progress ring while
     * uploading or as a frame thumbnail once done, followed by the add button.
     */
    private void refreshItemViews() {
        views.photoContainer.removeAllViews();
        if (items.size() > 0) {
            UploadFile item = items.get(0);
            // The ring is what onUploadProgress later finds by type and advances.
            if (item.isUploading()) {
                DonutProgress donutProgress = new DonutProgress(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimenUtils.dpToPx(60), DimenUtils.dpToPx(60));
                donutProgress.setLayoutParams(params);
                donutProgress.setTextColor(Color.parseColor(StringDecoder.decode(-176788508698652L)));
                donutProgress.setFinishedStrokeColor(Color.parseColor(StringDecoder.decode(-176822868437020L)));
                donutProgress.setTextSize(21.0F);
                donutProgress.setUnfinishedStrokeWidth(10.0F);
                donutProgress.setFinishedStrokeWidth(10.0F);
                views.photoContainer.addView(donutProgress);
                // Tapping the ring asks for confirmation, then cancels this item's upload, queues
                // the video for removal and redraws.
                donutProgress.setOnClickListener(v -> {
                    DialogUtils.showDeleteDialog(
                            (BaseActivity) activity,
                            StringUtils.getString(StringDecoder.decode(-178347581827100L)),
                            StringUtils.getString(StringDecoder.decode(-178377646598172L)),
                            StringUtils.getString(StringDecoder.decode(-178450661042204L)),
                            StringUtils.getString(StringDecoder.decode(-178480725813276L)),
                            (dialog, which) -> {
                                // ! IMPORTANT cancelar uploader
                                uploader.cancel(item);
                                discardVideo();
                                refreshItemViews();
                            });
                });
            } else {
                // Stays null when no frame can be read; the error is logged and the ImageView is
                // simply left empty.
                Bitmap thumbnail = null;
                try {
                    thumbnail = CommonUtils.getVideoThumbnail(item.getPath());
                } catch (Throwable t) {
                    LogUtils.error(StringDecoder.decode(-176857228175388L), StringDecoder.decode(-176913062750236L), t);
                }
                ImageView videoView = new ImageView(getContext());
                videoView.setImageBitmap(thumbnail);
                LinearLayout.LayoutParams videoParams = new LinearLayout.LayoutParams(DimenUtils.dpToPx(76), DimenUtils.dpToPx(76));
                videoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                videoParams.gravity = Gravity.CENTER_VERTICAL;
                // Margins are 5 raw pixels, unlike the 76 dp size which goes through dpToPx.
                videoParams.leftMargin = 5;
                videoParams.rightMargin = 5;
                videoView.setLayoutParams(videoParams);
                videoView.setOnClickListener(v -> {
                    DialogUtils.showDeleteDialog(
                            (BaseActivity) activity,
                            StringUtils.getString(StringDecoder.decode(-178184373069852L)),
                            StringUtils.getString(StringDecoder.decode(-178214437840924L)),
                            StringUtils.getString(StringDecoder.decode(-178287452284956L)),
                            StringUtils.getString(StringDecoder.decode(-178317517056028L)),
                            (dialog, which) -> {
                                discardVideo();
                                refreshItemViews();
                            });
                });
                views.photoContainer.addView(videoView);
            }
        } else {
            // Marking the view empty lets the next pick of either kind proceed without
            // confirmReplace.
            dataType = -1;
        }
        // The add button goes after the thumbnails, and visibility is decided last because
        // updateVisibility counts the children just added.
        addAddButton();
        updateVisibility();
    }

    /**
     * Asks before switching between images and video; on confirm it cancels any running upload,
     * queues the current kind for removal by dataType, then runs the caller's action, while the
     * negative button does nothing.
     */
    private void confirmReplace(DialogInterface.OnClickListener onClickListener) {
        DialogUtils.showChoiceDialog(
                (BaseActivity) getContext(),
                StringDecoder.decode(-177475703466012L),
                StringUtils.getString(StringDecoder.decode(-177479998433308L)),
                StringUtils.getString(StringDecoder.decode(-177595962550300L)),
                StringUtils.getString(StringDecoder.decode(-177626027321372L)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (uploading) {
                            uploading = false;
                            uploader.cancelAll();
                        }
                        if (dataType == 0) {
                            discardImages(-1);
                        } else {
                            discardVideo();
                        }
                        onClickListener.onClick(dialogInterface, which);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {

                    }
                },
                false);
    }

    /**
     * Looks for an item already holding this uri whose path is still empty and returns its upload
     * name, otherwise the decoded default; uploadImages reuses a non-empty result instead of
     * adding a second item for the same uri.
     */
    private String findExistingName(Uri uri) {
        String name = StringDecoder.decode(-177209415493660L);
        for (UploadFile item : items) {
            if (item.getUri().equals(uri) && TextUtils.isEmpty(item.getPath())) {
                name = item.getUploadName();
                break;
            }
        }
        return name;
    }

    /**
     * Replaces whatever items holds with one new video item under a random upload name and starts
     * its upload.
     */
    private void uploadVideo(Uri data) {
        // With a video already held, a message is shown and, once the uploader exists, the old
        // video is queued for removal and its uploads cancelled; the new one then replaces it
        // without a choice.
        if (dataType == 1) {
            DialogUtils.showMessageDialog(
                    (BaseActivity) getContext(),
                    StringDecoder.decode(-177213710460956L),
                    StringUtils.getString(StringDecoder.decode(-177218005428252L)));

            if (uploader != null) {
                uploading = false;
                discardVideo();
                uploader.cancelAll();
            }
        }

        items.clear();

        uploading = true;
        ArrayList<String> nameList = new ArrayList<>();
        UploadFile item = new UploadFile();
        item.setUri(data);
        item.setUploadName(CommonUtils.randomString());
        nameList.add(item.getUploadName());
        items.add(item);

        ArrayList<Uri> uriList = new ArrayList<>();
        uriList.add(data);

        // The strip is redrawn before dataType is set to 1; refreshItemViews only writes dataType
        // when items is empty, so the order does not change the result.
        refreshItemViews();
        uploader.upload(uriList, StringDecoder.decode(-177342559479836L), nameList, StringDecoder.decode(-177368329283612L), false);
        dataType = 1;
    }

    /**
     * Adds the picked images under fresh random upload names and uploads them; when they would not
     * fit, every held image is first queued for removal, so picking 2 with 5 of 6 held (1 free)
     * replaces all five.
     */
    private void uploadImages(ArrayList<Uri> data) {
        ArrayList<String> nameList = new ArrayList<>();
        if (lacksRoomFor(data.size())) {
            discardImages(-1);
            items = new ArrayList<>();
        }
        // nameList gets exactly one name per uri at the same index, whether new or reused, so the
        // uploader can pair them; items only grows for uris not already present.
        for (int i = 0; i < data.size(); i++) {
            UploadFile item = new UploadFile();
            item.setUri(data.get(i));
            item.setUploadName(CommonUtils.randomString());
            String name = findExistingName(data.get(i));
            if (TextUtils.isEmpty(name)) {
                nameList.add(item.getUploadName());
                items.add(item);
            } else {
                nameList.add(name);
            }
        }

        uploading = true;
        // Upload and redraw run while dataType may still be -1; renderImages treats a non-empty
        // list the same whatever dataType is.
        uploader.upload(data, StringDecoder.decode(-177183645689884L), nameList, deliveryTypes[deliveryType], false);
        renderImages();
        dataType = 0;
    }

    /**
     * Builds the picker for the enabled sources and limits, then routes each result: a switch
     * between images and video always goes through confirmReplace first, anything else uploads at
     * once.
     */
    private void openPicker(boolean docs) {
        AttachPicker.AttachPickerArgs pickerArgs = new AttachPicker.AttachPickerArgs(
                activity,
                buildPickerSources(docs),
                3,
                1,
                maxImages,
                maxVideos,
                imagesActive,
                videosActive);

        pickerArgs.withCallback(new AttachPicker.AttachCallback() {
            @Override
            public void onVideoCaptured(final Uri data) {
                // A video while images are held needs confirmation, since the strip holds only one
                // kind at a time.
                if (dataType == 0) {
                    confirmReplace(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            discardImages(-1);
                            uploadVideo(data);
                        }
                    });
                } else {
                    uploadVideo(data);
                }
            }

            @Override
            public void onPhotoCaptured(final Uri data) {
                if (dataType == 1) {
                    confirmReplace(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            discardVideo();
                            ArrayList<Uri> images = new ArrayList<>();
                            images.add(data);
                            uploadImages(images);
                        }
                    });
                } else {
                    ArrayList<Uri> images = new ArrayList<>();
                    images.add(data);
                    uploadImages(images);
                }
            }

            @Override
            public void onContactPicked(final Uri data) {

            }

            @Override
            public void onImagesPicked(final ArrayList<Uri> data) {
                if (dataType == 1) {
                    confirmReplace(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            discardVideo();
                            uploadImages(data);
                        }
                    });
                } else {
                    uploadImages(data);
                }
            }

            @Override
            public void onVideosPicked(final ArrayList<Uri> data) {
                if (dataType == 0) {
                    confirmReplace(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            items.clear();
                            // Only the first picked video is used; items is emptied inside the
                            // confirm action before the upload.
                            uploadVideo(data.get(0));
                        }
                    });
                } else {
                    uploadVideo(data.get(0));
                }
            }

            @Override
            public void onDocumentPicked(final Uri data) {
                // An existing document is replaced only after the user confirms, and any running
                // upload is cancelled first.
                if (document != null) {
                    DialogUtils.showConfirmDialog(
                            (BaseActivity) getContext(),
                            StringDecoder.decode(-176118493800476L),
                            StringUtils.getString(StringDecoder.decode(-176122788767772L)),
                            StringUtils.getString(StringDecoder.decode(-176221573015580L)),
                            StringUtils.getString(StringDecoder.decode(-176251637786652L)),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (uploading) {
                                        uploading = false;
                                        uploader.cancelAll();
                                    }
                                    startDocumentUpload(data);
                                }
                            },
                            false);
                } else {
                    startDocumentUpload(data);
                }
            }

            @Override
            public void onLocationPicked(LocationEvent event) {

            }

            @Override
            public void onError(String error) {
                // Picker errors are shown to the user in a message dialog with a fixed title.
                DialogUtils.showMessageDialog((BaseActivity) getContext(), StringUtils.getString(StringDecoder.decode(-176281702557724L)), error);
            }
        });
        pickerArgs.launch();
    }

    /**
     * Replaces the held document with one that knows only its uri and uploads it; no item is added
     * to the strip, and the server file name arrives later in onFileChanged.
     */
    private void startDocumentUpload(Uri data) {
        document = new DocumentItem();
        document.setUri(data);

        uploading = true;

        ArrayList<Uri> uriList = new ArrayList<>();
        uriList.add(data);
        ArrayList<String> nameList = new ArrayList<>();
        UploadFile item = new UploadFile();
        item.setUri(data);
        item.setUploadName(CommonUtils.randomString());
        nameList.add(item.getUploadName());
        // The last argument is true only for this document upload.
        uploader.upload(uriList, StringDecoder.decode(-177372624250908L), nameList, StringDecoder.decode(-177411278956572L), true);
    }

    /**
     * Appends the add button only while fewer than maxImages items are held; tapping it opens the
     * picker without the document source.
     */
    private void addAddButton() {
        if (items.size() < maxImages) {
            ImageView addButton = new ImageView(getContext());
            addButton.setImageResource(R.drawable.add_photo_drawable);
            addButton.setOnClickListener(v -> {
                openPicker(false);
            });
            views.photoContainer.addView(addButton);
        }
    }

    /**
     * Queues the document's file name for removal, drops it and hides its layout; does nothing
     * when no document is held.
     */
    private void discardDocument() {
        if (document != null) {
            filesToRemove.addDocument(document.getFileName());
            document = null;
            updateVisibility();
        }
    }

    /**
     * pos -1 queues and removes every item, any other value only that index; when the list ends up
     * empty the listener gets onStoryNext.
     */
    private void discardImages(int pos) {
        if (pos == -1) {
            for (UploadFile item : items) {
                filesToRemove.addImage(item.getFileName());
            }
            items.clear();
        } else {
            filesToRemove.addImage(items.get(pos).getFileName());
            items.remove(pos);
        }

        if (items.isEmpty() && addPhotoListener != null) {
            addPhotoListener.onStoryNext();
        }
    }

    /**
     * Queues every held item as a video, empties the list and always notifies onStoryNext, even if
     * nothing was held.
     */
    private void discardVideo() {
        for (UploadFile item : items) {
            filesToRemove.addVideo(item.getFileName());
        }
        items.clear();
        if (addPhotoListener != null) {
            addPhotoListener.onStoryNext();
        }
    }

    /**
     * Source codes for the picker: with images and videos on and no document the list is 101, 102,
     * 103; when only two codes result, as with images alone (101, 103), 107 is appended.
     */
    private ArrayList<Integer> buildPickerSources(boolean isDocument) {
        ArrayList<Integer> sources = new ArrayList<>();
        if (imagesActive) {
            sources.add(101);
        }
        if (videosActive) {
            sources.add(102);
        }
        sources.add(103);
        if (isDocument) {
            sources.add(106);
        }
        if (sources.size() == 2) {
            sources.add(107);
        }
        return sources;
    }

    // Getters
    public boolean isUploading() {
        if (uploading) {
            pendingNotify = true;
        }
        return uploading;
    }

    public int getDataType() {
        return dataType;
    }

    public DocumentItem getDocument() {
        return document;
    }

    public DataRemoveFiles getFilesForRemove() {
        return filesToRemove;
    }

    /**
     * File names of the held images, or an empty list whenever the view holds a video or nothing.
     */
    public ArrayList<String> getImages() {
        ArrayList<String> images = new ArrayList<>();

        if (dataType == 0) {
            for (UploadFile item : items) {
                images.add(item.getFileName());
            }
        }

        return images;
    }

    /**
     * File name of the held video, or null unless dataType is 1 and an item exists.
     */
    public String getVideo() {
        String video = null;

        if (dataType == 1 && items.size() > 0) {
            video = items.get(0).getFileName();
        }

        return video;
    }

    @Override
    public void onFileChanged(ImageResult result) {
        if (!result.getType().equals(StringDecoder.decode(-177656092092444L))) {
            for (int i = 0; i < items.size(); i++) {
                UploadFile item = items.get(i);
                // Both uri and upload name must match, so two uploads of the same uri under
                // different names stay apart.
                if (item.getUri().equals(result.getFile().getUri()) && item.getUploadName().equals(result.getFile().getUploadName())) {
                    // A failed upload drops the item; a successful one replaces it with the
                    // returned file, which carries the path and file name used for drawing and
                    // removal, and tells the listener onStoryClosed.
                    if (result.getFile().isFailed()) {
                        items.remove(i);
                    } else {
                        items.set(i, result.getFile());
                        if (addPhotoListener != null) {
                            addPhotoListener.onStoryClosed();
                        }
                    }
                    break;
                }
            }
            // Redraw by the held kind; with dataType -1 nothing is redrawn here.
            if (dataType == 0) {
                renderImages();
            } else if (dataType == 1) {
                refreshItemViews();
            }
        } else {
            // Only the file name is copied to the held document, then the thumbnail and title are
            // shown from the result's path.
            document.setFileName(result.getFile().getFileName());
            showDocument(result.getFile().getPath(), result.getFile().getFileName());
        }
    }

    public void setActiveDocuments(boolean active) {
        documentsActive = active;
    }

    public void setActiveImages(boolean active) {
        imagesActive = active;
    }

    public void setActiveVideos(boolean active) {
        videosActive = active;
    }

    public void setAlwaysVisible(boolean alwaysVisible) {
        this.alwaysVisible = alwaysVisible;
    }

    /**
     * Values outside 0 to 2 fail later with ArrayIndexOutOfBoundsException in uploadImages or
     * saveFiles.
     */
    public void setDeliveryType(int type) {
        this.deliveryType = type;
    }

    public void setIAddPhoto(StoryCallbacks listener) {
        this.addPhotoListener = listener;
    }

    public void setMaxImages(int max) {
        this.maxImages = max;
    }

    public void setMaxVideos(int max) {
        this.maxVideos = max;
    }

    /**
     * Queues every held file, then un-queues those the story already had, so only files added in
     * this session stay queued; for example with a.jpg stored and b.jpg added, both are queued and
     * a.jpg is taken back out.
     */
    public void removeUploadedFiles(ArrayList<String> images, ArrayList<String> videos, String document) {
        if (dataType == 0) {
            discardImages(-1);
        } else {
            discardVideo();
        }
        discardDocument();
        for (String image : images) {
            // Names are compared after CommonUtils.getFileName strips each stored path, and only
            // the first matching entry is removed per name.
            for (int i = 0; i < filesToRemove.getImages().size(); i++) {
                if (filesToRemove.getImages().get(i).equals(CommonUtils.getFileName(image))) {
                    filesToRemove.removeImage(i);
                    break;
                }
            }
        }
        for (String video : videos) {
            for (int i = 0; i < filesToRemove.getVideo().size(); i++) {
                if (filesToRemove.getVideo().get(i).equals(CommonUtils.getFileName(video))) {
                    filesToRemove.removeVideo(i);
                    break;
                }
            }
        }
        // The document is matched the same way, against the single stored document path.
        for (int i = 0; i < filesToRemove.getDocuments().size(); i++) {
            if (filesToRemove.getDocuments().get(i).equals(CommonUtils.getFileName(document))) {
                filesToRemove.removeDocument(i);
                break;
            }
        }
    }

    /**
     * Queues everything held, including the document, and sends the removal request at once.
     */
    public void discardAndSave() {
        if (dataType == 0) {
            discardImages(-1);
        } else {
            discardVideo();
        }
        discardDocument();
        saveFiles();
    }

    public void removeAndSave(ArrayList<String> images, ArrayList<String> videos, String document) {
        removeUploadedFiles(images, videos, document);
        saveFiles();
    }

    /**
     * Sends nothing when the queue is empty; after sending, the queue is cleared so a second call
     * does not repeat the request.
     */
    public void saveFiles() {
        if (filesToRemove.hasData()) {
            FileUploadRunner.run(UrlBuilder.buildRemoveFilesRequest(filesToRemove, basePath, deliveryTypes[deliveryType], DimenUtils.getUserId(getContext()), DimenUtils.getCompanyId(getContext())), null);
            filesToRemove.clearData();
        }
    }

    /**
     * Empties the strip without queuing the held files, then sends whatever removals were already
     * queued.
     */
    public void reset() {
        items.clear();
        if (dataType == 0) {
            renderImages();
        } else {
            refreshItemViews();
        }
        saveFiles();
    }

    /**
     * Draws the strip for what the view holds (the add button alone when empty) and shows or hides
     * the view. Call after setup and the limits.
     */
    public void refresh() {
        if (dataType == 0) {
            renderImages();
        } else {
            refreshItemViews();
        }
    }

    /** First drawing of the strip (PhotoFieldView); same as refresh. */
    public void initView() {
        refresh();
    }

    /** First drawing of the strip (AddStoryActivity); same as refresh. */
    public void initialize() {
        refresh();
    }

    /** First drawing of the strip (DetailPostFragment); same as refresh. */
    public void prepare() {
        refresh();
    }

    /** Sends the removals queued so far, when the host stops. */
    public void release() {
        saveFiles();
    }

    /** Leaving without publishing: every file held is discarded and its removal sent. */
    public void releaseFiles() {
        discardAndSave();
    }

    /**
     * Leaving an edit: only the files the story did not have before (images, videos, document) are
     * removed, so the story keeps its own.
     */
    public void restoreFiles(ArrayList<String> images, ArrayList<String> videos, String document) {
        removeAndSave(images, videos, document);
    }

    /**
     * Opens the picker, adding the document source only when documents were enabled.
     */
    public void openDefaultPicker() {
        openPicker(documentsActive);
    }

    /**
     * Must run before any picker or upload: it stores the activity the dialogs and document lookup
     * use, and the base path used both by the uploader and by saveFiles.
     */
    public void setup(Activity activity, String basePath) {
        this.activity = activity;
        this.basePath = basePath;
        uploader = new FileUploader(activity, basePath, DimenUtils.getUserId(getContext()), this);
    }

    /**
     * Appends one image and uploads it with its own fixed delivery value, with no room check
     * against maxImages; a null uri is ignored.
     */
    public void setImageUri(Uri uri) {
        if (uri != null) {
            dataType = 0;
            ArrayList<String> nameList = new ArrayList<>();
            UploadFile item = new UploadFile();
            item.setUri(uri);
            item.setUploadName(CommonUtils.randomString());
            nameList.add(item.getUploadName());
            items.add(item);

            ArrayList<Uri> uriList = new ArrayList<>();
            uriList.add(uri);
            uploader.upload(uriList, StringDecoder.decode(-177415573923868L), nameList, StringDecoder.decode(-177441343727644L), false);
            renderImages();
        }
    }

    /**
     * Loads images that are already stored: each gets its path and file name so renderImages draws
     * it directly and it can be queued for removal, and nothing is uploaded.
     */
    public void setImagePaths(ArrayList<String> paths) {
        for (String path : paths) {
            UploadFile item = new UploadFile();
            item.setUri(Uri.parse(path));
            item.setFileName(CommonUtils.getFileName(path));
            item.setPath(path);
            item.setUploadName(CommonUtils.randomString());
            items.add(item);
        }
        renderImages();
        dataType = 0;
    }

    /**
     * An empty list is ignored so an empty pick does not trigger the room check or an upload.
     */
    public void addImages(ArrayList<Uri> data) {
        if (data.size() > 0) {
            uploadImages(data);
        }
    }

    public void setVideoUri(Uri uri) {
        if (uri != null) {
            uploadVideo(uri);
        }
    }

    /**
     * Sets an already stored document without drawing it; its layout appears at the next
     * updateVisibility, for example through refresh.
     */
    public void setDocument(String url, String title) {
        document = new DocumentItem();
        document.setUrl(url);
        document.setFileName(CommonUtils.getFileName(url));
        document.setTitle(title);
    }

    @Override
    public void onUploadProgress(long transferred) {
        boolean found = false;
        for (int i = 0; i < views.photoContainer.getChildCount() && !found; i++) {
            View v = views.photoContainer.getChildAt(i);
            if (v instanceof DonutProgress) {
                ((DonutProgress) v).setProgress(transferred);
                found = true;
            }
        }
    }

    @Override
    public void onUploadFinished() {
        uploading = false;
        if (pendingNotify && addPhotoListener != null) {
            pendingNotify = false;
            addPhotoListener.onStoryHidden();
        }
    }

    /**
     * Shows the document's type icon, title and remove button, then updates visibility.
     */
    public void showDocument(String path, String name) {
        if (getContext() != null) {
            // The type is the lowercased text after the last separator; when the separator is
            // missing, lastIndexOf gives -1 and the whole path is used.
            String fileType = path.substring(path.lastIndexOf(StringDecoder.decode(-176526515693596L)) + 1).toLowerCase();
            Glide.with(getContext().getApplicationContext())
                    .load(CommonUtils.replaceOrDefault(StringDecoder.decode(-176535105628188L), fileType))
                    .into(views.documentThumbnail);
        }
        // For a picked document the name reported by the content provider, when present, replaces
        // the given name and becomes the document's title.
        if (document.getUri() != null) {
            DocumentFile info = DocumentFile.fromSingleUri(activity, document.getUri());
            if (info != null && !TextUtils.isEmpty(info.getName())) {
                name = info.getName();
                document.setTitle(name);
            }
        }
        views.documentTitle.setText(name);
        String finalName = name;
        // The remove button confirms with the shown name as title, then queues the document for
        // removal.
        views.documentRemoveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showConfirmDialog(
                        (BaseActivity) getContext(),
                        finalName,
                        StringUtils.getString(StringDecoder.decode(-176307472361500L)),
                        StringUtils.getString(StringDecoder.decode(-176397666674716L)),
                        StringUtils.getString(StringDecoder.decode(-176427731445788L)),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                discardDocument();
                            }
                        },
                        false);
            }
        });
        updateVisibility();
    }

    /**
     * Redraws the strip for held images: a progress ring for each uploading item and a thumbnail
     * for each finished one, then the add button; an empty list resets dataType to -1.
     */
    public void renderImages() {
        views.photoContainer.removeAllViews();
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                UploadFile item = items.get(i);

                if (item.isUploading()) {
                    DonutProgress donutProgress = new DonutProgress(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimenUtils.dpToPx(60), DimenUtils.dpToPx(60));
                    donutProgress.setLayoutParams(params);
                    donutProgress.setTextColor(Color.parseColor(StringDecoder.decode(-177080566474780L)));
                    donutProgress.setFinishedStrokeColor(Color.parseColor(StringDecoder.decode(-177114926213148L)));
                    donutProgress.setTextSize(21.0F);
                    donutProgress.setUnfinishedStrokeWidth(10.0F);
                    donutProgress.setFinishedStrokeWidth(10.0F);
                    views.photoContainer.addView(donutProgress);
                    // Each listener captures its index, and every discard is followed by a full
                    // redraw so the captured positions match the list again.
                    final int pos = i;
                    donutProgress.setOnClickListener(v -> {
                        DialogUtils.showDeleteDialog(
                                (BaseActivity) activity,
                                StringUtils.getString(StringDecoder.decode(-177857955555356L)),
                                StringUtils.getString(StringDecoder.decode(-177888020326428L)),
                                StringUtils.getString(StringDecoder.decode(-177961034770460L)),
                                StringUtils.getString(StringDecoder.decode(-177991099541532L)),
                                (dialog, which) -> {
                                    discardImages(pos);
                                    renderImages();
                                });
                    });
                } else {
                    ImageView image = new ImageView(getContext());
                    // One loader is shared by all thumbnails, pointed at each new ImageView just
                    // before its load.
                    imageLoader.setTarget(image);
                    imageLoader.loadImage(UrlUtils.build(item.getPath(), StringDecoder.decode(-177149285951516L)));

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimenUtils.dpToPx(76), DimenUtils.dpToPx(76));
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    params.gravity = Gravity.CENTER_VERTICAL;
                    params.leftMargin = 5;
                    params.rightMargin = 5;
                    image.setLayoutParams(params);
                    final int pos = i;
                    image.setOnClickListener(v -> {
                        DialogUtils.showDeleteDialog(
                                (BaseActivity) activity,
                                StringUtils.getString(StringDecoder.decode(-177694746798108L)),
                                StringUtils.getString(StringDecoder.decode(-177724811569180L)),
                                StringUtils.getString(StringDecoder.decode(-177797826013212L)),
                                StringUtils.getString(StringDecoder.decode(-177827890784284L)),
                                (dialog, which) -> {
                                    discardImages(pos);
                                    renderImages();
                                });
                    });

                    views.photoContainer.addView(image);
                }
            }
        } else {
            dataType = -1;
        }
        addAddButton();
        updateVisibility();
    }

    /**
     * Shows a stored video from its URL and adds it to items with its path and file name so it can
     * be queued for removal; an empty URL leaves the view empty with dataType -1.
     */
    public void setOnlineThumbnail(String url) {
        views.photoContainer.removeAllViews();
        dataType = 1;
        if (!TextUtils.isEmpty(url)) {
            ImageView image;
            Bitmap thumbnail = null;
            try {
                thumbnail = CommonUtils.getVideoThumbnail(url);
            } catch (Throwable t) {
                LogUtils.error(StringDecoder.decode(-176956012423196L), StringDecoder.decode(-177011846998044L), t);
            }
            image = new ImageView(getContext());
            image.setImageBitmap(thumbnail);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimenUtils.dpToPx(76), DimenUtils.dpToPx(76));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.leftMargin = 5;
            params.rightMargin = 5;
            image.setLayoutParams(params);

            image.setOnClickListener(v -> {
                DialogUtils.showDeleteDialog(
                        (BaseActivity) activity,
                        StringUtils.getString(StringDecoder.decode(-178021164312604L)),
                        StringUtils.getString(StringDecoder.decode(-178051229083676L)),
                        StringUtils.getString(StringDecoder.decode(-178124243527708L)),
                        StringUtils.getString(StringDecoder.decode(-178154308298780L)),
                        (dialog, which) -> {
                            discardVideo();
                            refreshItemViews();
                        });
            });
            UploadFile item = new UploadFile();
            item.setUri(Uri.parse(url));
            item.setFileName(CommonUtils.getFileName(url));
            item.setPath(url);
            item.setUploadName(CommonUtils.randomString());
            // The item is appended without clearing items first.
            items.add(item);

            views.photoContainer.addView(image);
        } else {
            dataType = -1;
        }
        addAddButton();
        updateVisibility();
    }

    public void updateVisibility() {
        boolean imagesVisible = true;

        // The add button is drawn only while items is below maxImages, so the strip hides when
        // nothing but that button is shown unless alwaysVisible is set.
        if (!alwaysVisible && views.photoContainer.getChildCount() <= (items.size() < maxImages ? 1 : 0)) {
            imagesVisible = false;
            views.photoContainer.setVisibility(GONE);
        } else {
            views.photoContainer.setVisibility(VISIBLE);
        }

        boolean documentVisible = true;
        if (document != null) {
            views.documentLayout.setVisibility(VISIBLE);
        } else {
            documentVisible = false;
            views.documentLayout.setVisibility(GONE);
        }

        // The whole view hides only when neither the strip nor the document layout is shown.
        if (imagesVisible || documentVisible) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    public boolean hasItems() {
        return items.size() > 0;
    }

    /**
     * Holds the binding's strip container, document layout, document icon, title and remove button
     * so the drawing code reads them without the binding.
     */
    public class ViewHolder {
        LinearLayout photoContainer;
        LinearLayout documentLayout;

        ImageView documentThumbnail;
        TextView documentTitle;
        ImageView documentRemoveButton;

        public ViewHolder(AddPhotoViewBinding bindingView) {
            this.photoContainer = bindingView.layoutImages;
            this.documentLayout = bindingView.layoutDocuments;
            this.documentThumbnail = bindingView.fileIcon;
            this.documentTitle = bindingView.fileName;
            this.documentRemoveButton = bindingView.fileDelete;
        }
    }
}
