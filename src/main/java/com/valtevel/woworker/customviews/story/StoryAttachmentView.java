/*
 * Renders a story's AdditionalInfo as an optional media preview and an optional document row,
 * under a title whose visibility the caller chooses. initView inflates the layout, then binds
 * media and then the document, and each part is hidden when its URL is empty. Media content is
 * read from session storage keyed by the URL, parsed into a MediaFile and shown in a MediaPost,
 * which gets this view as its ShareListener. Clicks notify StoryMediaCallbacks first and then open
 * the target.
 */
package com.valtevel.woworker.customviews.story;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.AdditionalInfo;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.binding.AdditionalInfoContainerBinding;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.share.ShareListener;
import com.valtevel.woworker.data.model.MediaFile;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import decoder.StringDecoder;

public class StoryAttachmentView extends LinearLayout implements ShareListener {

    static {
        StringDecoder.decode(-179253819926556L);
    }

    Activity activity;
    private StoryMediaCallbacks listener;
    private AdditionalInfo additionalInfo;
    private AdditionalInfoContainerBinding binding;
    private LocalStorage session;
    private boolean visible = true;

    public StoryAttachmentView(Activity activity, AdditionalInfo additionalInfo, StoryMediaCallbacks listener, boolean visible){
        super(activity);
        this.activity = activity;
        this.additionalInfo = additionalInfo;
        this.listener = listener;
        this.session = LocalStorage.getInstance(activity);
        this.visible = visible;
        initView();
    }

    private void bindDocument() {
        String documentName = additionalInfo.getDocumentName();
        String documentUrl = additionalInfo.getDocumentUrl();

        if(TextUtils.isEmpty(documentUrl)){
            binding.documentContainer.setVisibility(GONE);
        }
        else {
            binding.documentContainer.setVisibility(VISIBLE);
            if(getContext() != null) {
                // Takes the text after the last decoded separator; if there is none, lastIndexOf
                // gives -1 and the whole URL is used.
                String extension = documentUrl.substring(documentUrl.lastIndexOf(StringDecoder.decode(-178729833916444L)) + 1);
                // The lower-cased extension is placed into a decoded template to choose an icon;
                // if loading fails, the generic document icon is shown.
                Glide
                        .with(getContext().getApplicationContext())
                        .load(TextFormatUtils.replaceOrDefault(StringDecoder.decode(-178738423851036L), extension.toLowerCase()))
                        .error(getContext().getResources().getDrawable(R.drawable.wallcell_icon_document))
                        .into(binding.fileIcon);
            }
            binding.fileName.setText(documentName);
            binding.documentContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDocumentClicked();
                    openUrl(documentUrl);
                }
            });
        }
    }

    private void bindMedia() {
        String url = additionalInfo.getUrl();
        if(TextUtils.isEmpty(url)){
            binding.previewLayout.setVisibility(GONE);
        }
        else {
            binding.previewLayout.setVisibility(VISIBLE);
            // The preview is built from cached content, not from the URL itself; a parse failure
            // leaves it null.
            MediaFile mediaFile = parseMedia(url);
            // Clears earlier children so the container holds exactly one MediaPost.
            binding.previewLayout.removeAllViews();
            MediaPost mediaPost = new MediaPost(activity);
            // The cast requires the activity passed in to be an AppCompatActivity; MediaPost then
            // follows that activity's lifecycle.
            mediaPost.setLifecycle(((AppCompatActivity) activity).getLifecycle());
            // Passing this registers the view as the ShareListener, so share results arrive in
            // onShareResult.
            mediaPost.showContent(mediaFile, url, this, false, v -> {
                listener.onMediaClicked();

                // URLs that contain a decoded marker go through UniversalLink with the stored
                // session; all others open directly.
                if(url.contains(StringDecoder.decode(-179150740711452L)))
                {
                    UniversalLink universalLink = new UniversalLink(StringDecoder.decode(-179249524959260L), url);
                    universalLink.redirection(activity, getUserData());
                }else
                    openUrl(url);
            });

            binding.previewLayout.addView(mediaPost);
        }
    }

    private MediaFile parseMedia(String rawContent){
        String content = resolveUrl(rawContent);
        MediaFile mediaFile = null;
        try {
            mediaFile = ResponseParser.parseMediaFile(content);
        } catch (HappyException e) {
            LogUtils.logError(StringDecoder.decode(-178991826921500L), StringDecoder.decode(-179064841365532L), e);
        }
        return mediaFile;
    }

    private String resolveUrl(String url){
        // Returns the content stored for this URL under the key CacheKeys derives from it.
        return this.session.getValue(CacheKeys.keyForUrl(url));
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-178661114439708L));
        binding = AdditionalInfoContainerBinding.inflate(inflater, this, true);
        // Only the title depends on the visible flag; media and document are bound either way.
        if(visible){
            binding.additionalInfoTitle.setVisibility(VISIBLE);
        }
        else{
            binding.additionalInfoTitle.setVisibility(GONE);
        }
        // Colours the title with the shared primary colour whether or not it is shown.
        binding.additionalInfoTitle.setTextColor(TextFormatUtils.colorPrimary);
        bindMedia();
        bindDocument();
    }
    private SessionResponse getUserData(){
        // Reloaded from local storage on each call; used only for universal-link redirection.
        return SessionResponse.loadSession(this.session, this.activity);
    }
    private void openUrl(String url){
        DimenUtils.openUrl(getContext(), url);
    }

    public void sendMessage(String profileId,String message) {
        // Writes to local storage with message as the first argument and profileId as the second.
        this.session.putValue(message, profileId);
    }

    @Override
    public void onShareResult(String share, String idToShare) {
        // share becomes profileId and idToShare becomes message, so putValue receives idToShare
        // first and share second.
        sendMessage(share, idToShare);
    }
}
