/*
 * Feeds a RecyclerView with one header row for the survey followed by one row per response.
 * Position 0 is view type 1, the header, built from OptionWallBinding. Positions 1 to n map to
 * responses at index position minus 1. The header shows the survey text, an embedded SurveyView,
 * optional info buttons and at most one media block. Row clicks, share results and link previews
 * go through the presenter. updateSurvey swaps the survey and rebinds every row.
 */
package com.valtevel.woworker.ui.survey.detail;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.SurveyResponse;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.binding.OptionWallBinding;
import com.valtevel.woworker.binding.SurveyResponseBinding;
import com.valtevel.woworker.customviews.GroupStory;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.TextViewEllipsable;
import com.valtevel.woworker.customviews.event_view.DateEventSmallView;
import com.valtevel.woworker.customviews.share.ShareListener;
import com.valtevel.woworker.customviews.survey.SurveyView;
import com.valtevel.woworker.data.model.ArticleData;
import com.valtevel.woworker.data.model.Survey;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import strings.encoding.decoder.StringDecoder;

import java.util.ArrayList;

class SurveyDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ShareListener {
    /**
     * Receives the user actions raised here: refresh, question URL opening, response clicks, share
     * results, link parsing and info messages.
     */
    private final SurveyPresenterContract presenter;
    private final Activity activity;
    /**
     * Handed to every SurveyView built in onBindViewHolder.
     */
    private final boolean canInteract;
    /**
     * Replaced by updateSurvey. getItemCount calls getResponses().size(), so the survey and its
     * response list must be non-null.
     */
    private Survey survey;

    // Decoded eagerly; the result is not kept.
    static {
        StringDecoder.decode(-324548268582940L);
    }

    public SurveyDetailAdapter(SurveyPresenterContract presenter, Activity activity, Survey survey, boolean canInteract) {
        this.presenter = presenter;
        this.activity = activity;
        this.survey = survey;
        this.canInteract = canInteract;
    }

    public void updateSurvey(Survey accepted) {
        this.survey = accepted;
        // A full refresh is used because the header content and the number of response rows can
        // both change.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Three responses give 4 items: the header at 0 and the responses at 1 to 3. An empty
        // response list still shows the header.
        return survey.getResponses().size() + 1;
    }

    @Override
    public void onShareResult(String network, String postId) {
        // The adapter passes itself as the share listener to MediaPost.showContent in bindMedia.
        // Shares from a link preview therefore end up in presenter.storeSurveyValue.
        presenter.storeSurveyValue(network, postId);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder h = (HeaderViewHolder) viewHolder;

            h.avatar.setVisibility(View.GONE);
            h.name.setText(survey.getName());
            h.date.setText(DateUtils.formatRelative(survey.getDateUtc()));
            h.title.setText(survey.getTitle());
            h.title.setTextColor(TextFormatUtils.colorPrimary);
            // The description is parsed as HTML, then linkified. LinkMovementMethod makes the
            // resulting link spans clickable, while the text stays selectable.
            h.body.setText(TextFormatUtils.linkifyText(Html.fromHtml(survey.getDescription())));
            h.body.setLinkTextColor(TextFormatUtils.colorPrimary);
            h.body.setHighlightColor(TextFormatUtils.colorAccent);
            h.body.setTextIsSelectable(true);
            h.body.setMovementMethod(LinkMovementMethod.getInstance());

            // A new SurveyView is built on every bind. Its first callback asks the presenter to
            // refresh. Its second reads a question id from the clicked view's tag and asks the
            // presenter to open that URL.
            SurveyView surveyView = new SurveyView(activity, survey, canInteract, v -> presenter.refreshSurvey(), view -> {
                String questionId = (String) view.getTag();
                presenter.openUrl(questionId);
            });

            // Clearing first keeps a rebind from stacking a second SurveyView under the body.
            h.surveyInfoContainer.removeAllViews();
            h.surveyInfoContainer.addView(surveyView);

            bindInfoButtons(h);
            bindMedia(h);
        } else if (viewHolder instanceof ResponseViewHolder) {
            ResponseViewHolder r = (ResponseViewHolder) viewHolder;
            // Subtracting 1 skips the header, so position 1 binds response 0.
            SurveyResponse s = survey.getResponses().get(position - 1);
            // The response is stored on the row root so that the click listener, attached once in
            // onCreateViewHolder, can tell which response was tapped.
            r.setTag(s);
            // An unnamed response gets a label built from a resource template with its formatted
            // date inserted, and the date line is hidden. A named response shows its relative
            // date. Visibility is set in both branches because recycled rows would otherwise keep
            // a stale GONE.
            if (TextUtils.isEmpty(s.getName())) {
                String name = StringResources.getString(StringDecoder.decode(-323594785843228L));
                name = TextFormatUtils.replaceOrDefault(name, DateUtils.formatDateString(s.getDate(), StringDecoder.decode(-323680685189148L)));
                r.name.setText(name);
                r.date.setVisibility(View.GONE);
            } else {
                r.name.setText(s.getName());
                r.date.setText(DateUtils.formatRelative(s.getDate()));
                r.date.setVisibility(View.VISIBLE);
            }
            // The avatar icon is tinted with colorPrimary using SRC_ATOP.
            r.avatar.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            OptionWallBinding binding = OptionWallBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // The header root gets LinearLayout params that fill the parent's width and wrap its
            // content height.
            binding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HeaderViewHolder(binding);
        } else {
            SurveyResponseBinding binding = SurveyResponseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // Attached once per holder. It depends on onBindViewHolder having stored the
            // SurveyResponse as the root's tag.
            binding.getRoot().setOnClickListener(v -> {
                SurveyResponse r = (SurveyResponse) v.getTag();
                presenter.onResponseReceived(r);
            });
            return new ResponseViewHolder(binding);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder oVH = (HeaderViewHolder) holder;
            View view = oVH.mediaContainer.getChildAt(0);
            if (view instanceof MediaPost) {
                MediaPost media = (MediaPost) view;
                media.pauseVideo();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header (type 1). Every other position is a response row (type
        // 2), matching the two branches of onCreateViewHolder.
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    private void bindInfoButtons(HeaderViewHolder h) {
        // This reads as (no URL and no document) or hidden. A survey with a URL but with the
        // hidden flag set still hides the whole block.
        if ((TextUtils.isEmpty(survey.getUrl())) && (TextUtils.isEmpty(survey.getDocument())) || survey.isAdditionalInfoHidden()) {
            h.infoContainer.setVisibility(View.GONE);
        } else {
            h.infoContainer.setVisibility(View.VISIBLE);

            // Each button is shown only when its own field is non-empty. With only a document
            // present, the URL button is GONE and the email button is VISIBLE.
            if (!TextUtils.isEmpty(survey.getUrl())) {
                h.urlButton.setVisibility(View.VISIBLE);
                h.urlButton.getBackground().setColorFilter(activity.getResources().getColor(R.color.additional_info_button), PorterDuff.Mode.SRC_ATOP);
                // The tap shows an info dialog built from resource strings. The survey's URL value
                // itself is not passed to the dialog.
                h.urlButton.setOnClickListener(v -> DialogUtils.showInfoDialog(
                        (BaseActivity) activity,
                        StringResources.getString(StringDecoder.decode(-323994217801756L)),
                        StringResources.getString(StringDecoder.decode(-324062937278492L)),
                        String.valueOf(R.drawable.wall_icon_alert_url),
                        StringResources.getString(StringDecoder.decode(-324191786297372L)),
                        TextFormatUtils.colorPrimary,
                        null
                ));

                h.urlIcon.setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_ATOP);
            } else {
                h.urlButton.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(survey.getDocument())) {
                h.emailButton.setVisibility(View.VISIBLE);
                h.emailButton.getBackground().setColorFilter(activity.getResources().getColor(R.color.additional_info_button), PorterDuff.Mode.SRC_ATOP);
                // The document button behaves the same way, with its own set of resource strings.
                h.emailButton.setOnClickListener(v -> DialogUtils.showInfoDialog(
                        (BaseActivity) activity,
                        StringResources.getString(StringDecoder.decode(-323753699633180L)),
                        StringResources.getString(StringDecoder.decode(-323822419109916L)),
                        String.valueOf(R.drawable.wall_icon_alert_url),
                        StringResources.getString(StringDecoder.decode(-323951268128796L)),
                        TextFormatUtils.colorPrimary,
                        null
                ));

                h.emailIcon.setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_ATOP);
            } else {
                h.emailButton.setVisibility(View.GONE);
            }
        }
    }

    private void bindMedia(HeaderViewHolder h) {
        // Media sources are tried in a fixed priority: images, then videos, then the survey's
        // links, then links found in the description. Only the first match is shown, as a single
        // MediaPost. If none match, the container is left as it was.
        ArrayList<String> links;

        // Description links are extracted up front, although they are used only by the last
        // branch.
        links = TextFormatUtils.extractMatches(survey.getDescription());

        if (survey.getImages() != null && survey.getImages().size() > 0) {
            h.mediaContainer.removeAllViews();
            MediaPost media = new MediaPost(activity);
            // Sized image entries are used when any exist; otherwise the plain image list is
            // shown.
            if (survey.getImagesSizes().size() > 0) {
                media.showImages(survey.getImagesSizes(), false);
            } else {
                media.showImages(survey.getImages(), false);
            }
            media.setIsDownloadDisabled(1);
            h.mediaContainer.addView(media);
        } else if (survey.getVideos() != null && survey.getVideos().size() > 0) {
            h.mediaContainer.removeAllViews();
            MediaPost media = new MediaPost(activity);
            media.playVideo(survey.getVideos(), false, false);
            h.mediaContainer.addView(media);
        } else if (survey.getLinks().size() > 0) {
            // Only the first link is previewed. The presenter turns it into ArticleData for the
            // preview card.
            ArticleData articleData = presenter.parseResponse(survey.getLinks().get(0));
            h.mediaContainer.removeAllViews();
            MediaPost media = new MediaPost(activity);
            // Casts the activity to AppCompatActivity, so the adapter must be created with one
            // whenever a link preview can appear.
            media.setLifecycle(((AppCompatActivity) activity).getLifecycle());
            media.showContent(articleData, survey.getLinks().get(0), this, false, view -> presenter.showInfoMessage(survey.getLinks().get(0)));
            h.mediaContainer.addView(media);
        } else if (links.size() > 0) {
            ArticleData articleData = presenter.parseResponse(links.get(0));
            h.mediaContainer.removeAllViews();
            MediaPost media = new MediaPost(activity);
            media.setLifecycle(((AppCompatActivity) activity).getLifecycle());
            media.showContent(articleData, links.get(0), this, false, view -> {
                String url = links.get(0);
                // A URL containing the decoded marker is routed inside the app through
                // UniversalLink with the presenter's user data. Any other URL goes to an external
                // intent. A missing handler is logged rather than thrown.
                if (url.contains(StringDecoder.decode(-324234735970332L))) {
                    new UniversalLink(StringDecoder.decode(-324333520218140L), url).redirection(activity, presenter.getUserData());
                } else {
                    try {
                        Intent browserIntent = new Intent(StringDecoder.decode(-324337815185436L));
                        browserIntent.setData(Uri.parse(links.get(0)));
                        activity.startActivity(browserIntent);
                    } catch (ActivityNotFoundException e) {
                        LogUtils.error(StringDecoder.decode(-324453779302428L), StringDecoder.decode(-324513908844572L), e);
                    }
                }
            });
            h.mediaContainer.addView(media);
        }
    }

    /**
     * Keeps the row root so that setTag writes the tag on the same view whose click listener reads
     * it.
     */
    public static class ResponseViewHolder extends RecyclerView.ViewHolder {
        private final View root;
        TextView name;
        TextView date;
        ImageView avatar;

        public ResponseViewHolder(SurveyResponseBinding binding) {
            super(binding.getRoot());
            root = binding.getRoot();
            name = binding.nameResponse;
            date = binding.dateResponse;
            avatar = binding.icon;
        }

        public void setTag(Object tag) {
            root.setTag(tag);
        }
    }

    /**
     * Holds the header views written by onBindViewHolder, bindInfoButtons and bindMedia.
     * mediaContainer is the layout that receives the MediaPost, and surveyInfoContainer is where
     * the SurveyView goes.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextViewCF date;
        public TextViewEllipsable body;
        public RelativeLayout mediaContainer;
        public TextViewEllipsable title;
        public TextViewCF name;
        public ImageView avatar;
        public LinearLayout surveyInfoContainer;
        LinearLayout infoContainer;
        LinearLayout urlButton;
        ImageView urlIcon;
        LinearLayout emailButton;
        ImageView emailIcon;
        public HeaderViewHolder(OptionWallBinding binding) {
            super(binding.getRoot());
            View v = binding.getRoot();
            avatar = binding.userImage;
            ImageView status = binding.statusImage;
            name = binding.userName;
            date = binding.date;
            title = binding.title;
            body = binding.body;
            TextViewCF states = binding.editDate;
            mediaContainer = binding.imagesLayout;
            LinearLayout buttons = binding.itemLayout;
            RelativeLayout react = binding.reactionsLayout;
            GroupStory groupStory = binding.groupStory;
            DateEventSmallView dateEvent = binding.dateEvent;
            TextViewCF statusEvent = binding.statusEvent;

            surveyInfoContainer = binding.containerBelowBody;
            infoContainer = binding.additionalInfo;
            urlButton = binding.layoutUrl;
            urlIcon = binding.url;
            emailButton = binding.layoutDocument;
            emailIcon = binding.document;
        }
    }
}
