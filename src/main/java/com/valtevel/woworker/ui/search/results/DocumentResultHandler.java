/*
 * Handles document search results. bindView shows the name, a relative date, a formatted size and
 * an icon thumbnail. openResult opens folders in DocumentaryAreaActivity by category and external
 * id and image types in a one-item full-screen gallery. Other files open from the download cache
 * when they are present there. A file not yet cached prompts a two-option dialog; the first option
 * starts a DocumentDownloadTask with this handler as its DocumentCallback, so task messages come
 * back through onMessage. One fileCache per handler serves both the cache check and the cached
 * open.
 */
package com.valtevel.woworker.ui.search.results;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.search.results.GroupedResultsAdapter.ChildViewHolder;
import com.valtevel.woworker.ui.wall.documentary_area.DocumentCallback;
import com.valtevel.woworker.ui.wall.documentary_area.DocumentaryAreaActivity;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.DocumentDownloadTask;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlUtils;
import com.valtevel.woworker.utils.storage.DownloadStorage;

import image.loading.AvatarImageLoader;
import strings.obfuscation.decoder.StringDecoder;

import java.util.ArrayList;

public class DocumentResultHandler implements SearchResultHandler, DocumentCallback {
    private Activity activity;
    private final DownloadStorage fileCache;

    public DocumentResultHandler(Activity activity) {
        this.activity = activity;
        fileCache = new DownloadStorage(activity);
    }

    /**
     * Resolves the cached copy's Uri by cache name and passes it, with the remote URL, to the
     * viewer; openResult calls this only after existsInDownloads returned true.
     */
    private void openCachedDocument(Document document) {
        Uri uri = fileCache.getDownloadUri(document.getNameCache());
        DimenUtils.openWithViewer(activity, document.getUrl(), uri);
    }

    private void openGallery(Document document) {
        // The gallery list holds just this document, wrapped as a MultimediaFile built from its
        // URL and type.
        ArrayList<MultimediaFile> multimediaFiles = new ArrayList<>();
        MultimediaFile multimediaFile = new MultimediaFile(document.getUrl(), document.getType(), true);
        multimediaFiles.add(multimediaFile);
        FullScreenImageGalleryActivity.openGallery(activity, multimediaFiles, null, false, 0,  0);
    }

    @Override
    public void bindView(Object object, final ChildViewHolder holder, AvatarImageLoader loader) {
        Document document = (Document) object;
        holder.nameView.setText(document.getName());
        // The date and size are set only when present; otherwise those views are left untouched.
        if (!TextUtils.isEmpty(document.getDate())) {
            holder.subtitleView.setText(DateUtils.formatRelative(document.getDate()));
        }
        if (!TextUtils.isEmpty(document.getSize())) {
            holder.detailView.setText(CommonUtils.formatSize(document.getSize()) + StringDecoder.decode(-310164423108636L));
        }
        // Documents load into the thumbnail view and hide the avatar, the reverse of area and
        // coworker rows.
        loader.attach(holder.thumbnail);
        loader.load(UrlUtils.orDefault(document.getIconUrl(), StringDecoder.decode(-310181602977820L)));
        holder.avatar.setVisibility(View.GONE);
    }

    @Override
    public void openResult(Object object) {
        final Document document = (Document) object;
        // The folder check comes first, then the image type check, so a folder is never opened as
        // a file.
        if (document.isFolder()) {
            Intent intent = new Intent(activity, DocumentaryAreaActivity.class);
            intent.putExtra(StringDecoder.decode(-310207372781596L), document.getCategoryId());
            intent.putExtra(StringDecoder.decode(-310254617421852L), document.getExternalId());
            activity.startActivity(intent);
        } else if (CommonUtils.isImageType(document.getType())) {
            openGallery(document);
        } else {
            // A cached file opens at once, with no prompt.
            if (fileCache.existsInDownloads(document.getNameCache())) {
                openCachedDocument(document);
            } else {
                BaseActivity baseActivity = (BaseActivity) activity;
                String[] options = {StringUtils.getString(StringDecoder.decode(-310306157029404L)), StringUtils.getString(StringDecoder.decode(-310366286571548L))};
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only option 0 starts the download; any other choice just closes the
                        // dialog.
                        if (which == 0) {
                            // Passing this handler as the callback routes download messages to
                            // onMessage.
                            DocumentDownloadTask downloadTask = new DocumentDownloadTask(activity, document, DocumentResultHandler.this, 100);
                            downloadTask.execute();
                        }
                        dialog.dismiss();
                    }
                };
                DialogUtils.showItemsDialog(baseActivity, options, listener);
            }
        }
    }

    @Override
    public void onMessage(String message) {
        // Shows the message in a dialog under a fixed title; the cast requires a BaseActivity
        // host.
        final BaseActivity baseActivity = (BaseActivity) activity;
        DialogUtils.showMessageDialog(baseActivity, StringUtils.getString(StringDecoder.decode(-310465070819356L)), message);
    }

    @Override
    public void onDocumentDelete(Document document) {
        // Routes back through openResult, so the same folder, image and cache branching applies to
        // the document passed in.
        openResult(document);
    }

    /**
     * Edits are ignored here.
     */
    @Override
    public void onDocumentEdit(Document document) {

    }
}
