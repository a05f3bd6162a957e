/*
 * Fills the views of one wall story cell from a Story: body text (HTML or plain), attached media,
 * shared posts or link previews, polls, vote charts, event and status labels, review badges, the
 * author header and a row of action buttons. Subclasses call the protected bind methods with their
 * own views, and each method replaces or hides only the views it is given. The hasMedia field is
 * written by bindMedia and read by bindSharedPost, so bindMedia must run first for the same story
 * or the preview decision uses the previous cell's value. Clicks are forwarded to the
 * StoryActionListener presenter, which some handlers cast to DetailPostCallback or check against
 * StoryCardListener. The share, mention and media callbacks this class implements also forward to
 * that presenter.
 */
package com.valtevel.woworker.ui.wall.cell;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import image.loading.AvatarImageLoader;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.AdditionalInfo;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.GroupStory;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.TextViewEllipsable;
import com.valtevel.woworker.customviews.votes.BarChart;
import com.valtevel.woworker.customviews.votes.BarEntry;
import com.valtevel.woworker.customviews.event_view.DateEventSmallView;
import com.valtevel.woworker.customviews.poll.PollView;
import com.valtevel.woworker.customviews.share.ShareListener;
import com.valtevel.woworker.customviews.story.StoryAttachmentView;
import com.valtevel.woworker.customviews.story.StoryMediaCallbacks;
import com.valtevel.woworker.customviews.story.StoryActionListener;
import com.valtevel.woworker.customviews.story.actions.ActionsView;
import com.valtevel.woworker.data.model.ArticleData;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.wall.content.adapters.StoryCardListener;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostCallback;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.HtmlListTagHandler;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.MentionSuggestions;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.UrlUtils;
import com.valtevel.woworker.utils.spans.TextSpanProcessor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Binds story data to the views of a story cell.
 */
public class StoryCellBinder implements ShareListener, MentionSuggestions.MentionListener,
        StoryMediaCallbacks {

    /**
     * Used as the context for every view the binder creates, for resource lookups and as the host
     * of the info dialog, which casts it to BaseActivity.
     */
    protected final Activity activity;
    /**
     * Receives every click and lookup from the bound cell. Some handlers cast it to
     * DetailPostCallback, so a presenter without that type fails only when those clicks fire.
     */
    protected final StoryActionListener presenter;
    /**
     * Supplies the current user's id, compared with story authors, and the company whose
     * interactive flag canInteract also checks.
     */
    protected final SessionResponse session;
    /**
     * Shared by every avatar and status image. Each use calls setImageView right before load, so
     * the loader is pointed at one view at a time.
     */
    private final AvatarImageLoader imageLoader;
    /**
     * True when the last bindMedia call attached images, videos or external media. bindSharedPost
     * skips link previews while it is true.
     */
    private boolean hasMedia = false;

    /**
     * Only stores its collaborators. No views are touched until a bind method runs.
     */
    public StoryCellBinder(Activity activity, StoryActionListener presenter,
                           AvatarImageLoader imageLoader, SessionResponse session) {
        this.activity = activity;
        this.presenter = presenter;
        this.imageLoader = imageLoader;
        this.session = session;
    }

    /**
     * Icon-only item with empty text. Unlike the other items it passes its drawable in the other
     * drawable argument of ActionItem. A click sends the story and the clicked view to
     * presenter.onStoryMediaClicked.
     */
    private ActionsView.ActionItem buildOptionsAction(final Story story) {
        final int textColor = activity.getResources().getColor(R.color.text_normal);
        final View.OnClickListener action = v -> presenter.onStoryMediaClicked(story, v);
        return new ActionsView.ActionItem(1856437,
                0, R.drawable.wallcell_icon_options, "", textColor, action);
    }

    /**
     * Shows the reaction count when above zero, in the primary color if the user reacted. With 3
     * reactions and reacted == 1 the item reads "3" in colorPrimary.
     */
    private ActionsView.ActionItem buildReactionsAction(final boolean isCompact,
                                                        final Story storyModel) {
        final View.OnClickListener action = v -> presenter.onStoryHidden(storyModel);
        final int textColor;
        final String numberReactions;
        if (storyModel.getNumberReactions() > 0) {
            numberReactions = String.valueOf(storyModel.getNumberReactions());
            if (storyModel.getReacted() == 1) {
                textColor = TextFormatUtils.colorPrimary;
            } else {
                textColor = activity.getResources().getColor(R.color.text_normal);
            }
        } else {
            // At zero reactions, compact rows show the REACT_BUTTON label instead of a number.
            // Wide rows show no text.
            numberReactions = isCompact ? StringResources.getString("REACT_BUTTON") : "";
            textColor = activity.getResources().getColor(R.color.text_normal);
        }
        return new ActionsView.ActionItem(1856432,
                R.drawable.wallcell_icon_reactions, 0, numberReactions, textColor, action);
    }

    /**
     * Always built, unlike the other items. The accent marks stories the user already shared, and
     * the cell position goes to presenter.onStoryOptionsClicked with the story and view.
     */
    private ActionsView.ActionItem buildShareAction(final int position, final Story story) {
        final int textColor;
        if (story.getShared() == 1) {
            textColor = TextFormatUtils.colorPrimary;
        } else {
            textColor = this.activity.getResources().getColor(R.color.text_normal);
        }
        final String text = story.getNumberShares() > 0
                ? String.valueOf(story.getNumberShares()) : "";
        final View.OnClickListener action = v -> presenter.onStoryOptionsClicked(position, story, v);
        return new ActionsView.ActionItem(1856436,
                R.drawable.wallcell_icon_share, 0, text, textColor, action);
    }

    /**
     * Picks the dialog body by category type, then shows a single-button info dialog. The icon
     * travels as the decimal string of a drawable resource id.
     */
    private void showAdditionalInfo(final Story story) {
        String alertText =
                StringResources.getString("ADDITIONAL_INFORMATION_PUBLICATION");
        // Type 10 gets the event text and company-publication types the post text. Anything else
        // keeps the publication text.
        if (story.getCategoryType() == 10) {
            alertText =
                    StringResources.getString("ADDITIONAL_INFORMATION_EVENT");
        } else if (TextFormatUtils.isCompanyPublication(story.getCategoryType())) {
            alertText =
                    StringResources.getString("ADDITIONAL_INFORMATION_POST");
        }

        // The cast requires the host activity to be a BaseActivity. Any other activity type throws
        // here when the button is tapped.
        DialogUtils.showInfoDialog((BaseActivity) this.activity,
                StringResources.getString("ADDITIONAL_INFO"), alertText,
                String.valueOf(R.drawable.wall_icon_alert_url),
                StringResources.getString("THANK_YOU"),
                TextFormatUtils.colorPrimary, null);
    }

    /**
     * Builds the vote item. Once voted, the item is accented and has no click listener, so voting
     * again from the row is not possible.
     */
    private ActionsView.ActionItem buildVotesAction(final boolean isSurvey, final boolean isCompact,
                                                    final Story story) {
        final int textColor;
        final View.OnClickListener action;
        if (story.getVoted() == 1) {
            textColor = TextFormatUtils.colorPrimary;
            action = null;
        } else {
            textColor = activity.getResources().getColor(R.color.text_normal);
            // Surveys get no listener. Other stories react only when the presenter is a
            // StoryCardListener and the story is not reviewed, and then call
            // presenter.onStoryDeleted.
            action = isSurvey ? null : v -> {
                if (presenter instanceof StoryCardListener) {
                    if (!story.isReviewed()) {
                        presenter.onStoryDeleted(story);
                    }
                }
            };
        }
        final String numberVotes;
        if (story.getNumberVotes() > 0) {
            numberVotes = String.valueOf(story.getNumberVotes());
        } else {
            // Compact rows show a call to action when there are no votes: the ANSWER_BUTTON label
            // for surveys, otherwise the lower-cased VOTE text. Wide rows leave the text empty.
            numberVotes = isCompact
                    ? (isSurvey
                    ? StringResources.getString("ANSWER_BUTTON")
                    : StringResources.getString("VOTE").toLowerCase())
                    : "";
        }
        return new ActionsView.ActionItem(1856435,
                R.drawable.wallcell_icon_votes, 0, numberVotes, textColor, action);
    }

    /**
     * The text appears only in compact rows and switches between a will-attend label and an
     * attend-to label. The color marks whether the user confirmed attendance.
     */
    private ActionsView.ActionItem buildAttendAction(final boolean isCompact,
                                                     final Story storyItem) {
        String attendCount = "";
        final int icon = R.drawable.wallcell_icon_event_confirmed;
        final int textColor;
        final boolean isAttending = storyItem.getConfirmed() == 1;
        if (isAttending) {
            if (isCompact) {
                attendCount = StringResources.getString("EVENTS_BUTTON_ATTEND_WILL");
            }
            textColor = TextFormatUtils.colorPrimary;
        } else {
            if (isCompact) {
                attendCount = StringResources.getString("EVENTS_BUTTON_ATTEND_TO");
            }
            textColor = activity.getResources().getColor(R.color.text_normal);
        }
        // isAttending is captured when the item is built. The cell must be rebound after the
        // confirmation changes, or the next tap reports the old state.
        final View.OnClickListener action = v -> presenter.onStoryLikeChanged(isAttending,
                storyItem);
        return new ActionsView.ActionItem(1856434,
                icon, 0, attendCount, textColor, action);
    }

    /**
     * A click calls presenter.onStoryLiked with the story. The count is shown when there are
     * comments.
     */
    private ActionsView.ActionItem buildCommentsAction(final boolean isCompact,
                                                       final Story storyItem) {
        final View.OnClickListener action = v -> {
            presenter.onStoryLiked(storyItem);
        };

        final int textColor;
        final String numberComments;
        if (storyItem.getNumberComments() > 0) {
            numberComments = String.valueOf(storyItem.getNumberComments());
            if (storyItem.getCommented() == 1) {
                // Reply text should be accented when the user has commented.
                textColor = TextFormatUtils.colorPrimary;
            } else {
                textColor = activity.getResources().getColor(R.color.text_normal);
            }
        } else {
            textColor = activity.getResources().getColor(R.color.text_normal);
            // At zero comments a wide row gets a single space rather than an empty string, and a
            // compact row gets the COMMENT_BUTTON label.
            numberComments = isCompact ? StringResources.getString("COMMENT_BUTTON") : " ";
        }
        return new ActionsView.ActionItem(1856433,
                R.drawable.wallcell_icon_comments, 0, numberComments, textColor, action);
    }

    /**
     * Clears the layout and makes it visible. It then reuses a view with the status id if one is
     * found, or creates and adds a new TextView. The status text is upper-cased, bold and centered
     * on the reviewed background.
     */
    private void showReviewStatus(final LinearLayout layout, final String status) {
        layout.setVisibility(View.VISIBLE);
        layout.removeAllViews();
        TextView status_view = layout.findViewById(1856431);
        if (status_view == null) {
            status_view = new TextView(this.activity);
            layout.addView(status_view);
        }

        status_view.setId(1856431);
        status_view.setText(status.toUpperCase());
        status_view.setTextColor(Color.BLACK);
        status_view.setGravity(Gravity.CENTER);
        status_view.setTypeface(null, Typeface.BOLD);
        status_view.setPadding(0, DimenUtils.toDp(4), 0, DimenUtils.toDp(4));
        status_view.setBackground(
                activity.getResources().getDrawable(R.drawable.background_layout_reviewed));
    }

    /**
     * Walks the tree depth first and sets the flag on every descendant. The group passed in keeps
     * its own enabled state.
     */
    private void setChildrenEnabled(boolean enabled, ViewGroup viewGroup) {
        for (int idx = 0; idx < viewGroup.getChildCount(); idx++) {
            View childAt = viewGroup.getChildAt(idx);
            childAt.setEnabled(enabled);
            if (childAt instanceof ViewGroup) {
                setChildrenEnabled(enabled, (ViewGroup) childAt);
            }
        }
    }

    /**
     * A missing area or category counts as allowing comments. Only a present object can block
     * them.
     */
    private boolean canComment(CompanyArea area, Category category) {
        return (area == null || area.isInteractiveComment())
                && (category == null || category.isCommentsEnabled());
    }

    /**
     * Same rule as canComment, using the reaction flags: null area or category never blocks.
     */
    private boolean canReact(CompanyArea area, Category category) {
        return (area == null || area.isInteractiveReaction())
                && (category == null || category.isReactionsEnabled());
    }

    /**
     * Checks whether the event time (finish or start +1h) is already in the past.
     */
    private boolean isEventFinished(final Story story) {
        // Without a finish date the event is treated as ending one hour after its start, so a
        // start at 10:00 gives a finish at 11:00.
        String finishDate = story.getEventDateFinish();
        if (TextUtils.isEmpty(finishDate)) {
            final Calendar cal = DateUtils.parseCalendar(story.getEventDateStart());
            cal.add(Calendar.HOUR_OF_DAY, 1);
            finishDate = DateUtils.formatUtc(cal.getTime());
        }
        // The computed or stored finish is compared with the current timestamp in the default
        // format that DateUtils uses.
        return DateUtils.isAfterDefaultFormat(DateUtils.currentTimestamp(), finishDate);
    }

    /**
     * Chooses at most one media kind in a fixed priority: images, then videos, then the first
     * external media item. If none exists the frame is not cleared and keeps whatever it held.
     */
    protected void bindMedia(final RelativeLayout frameLayout, final Story storyModel,
                             final boolean isFromDetail) {
        hasMedia = false;
        if (!storyModel.getImages().isEmpty()) {
            hasMedia = true;
            frameLayout.removeAllViews();
            final MediaPost mediaPost = new MediaPost(activity);
            // Image size metadata, when present, replaces the plain image list so the post can lay
            // out with known sizes.
            if (storyModel.getImagesSizes().isEmpty()) {
                mediaPost.showImages(storyModel.getImages(), isFromDetail);
            } else {
                mediaPost.showImages(storyModel.getImagesSizes(), isFromDetail);
            }
            frameLayout.addView(mediaPost);
        } else if (!storyModel.getVideos().isEmpty()) {
            hasMedia = true;
            frameLayout.removeAllViews();
            final MediaPost mediaPost = new MediaPost(activity);
            // The third flag is true in the detail view, or when TextFormatUtils.isEnabled accepts
            // the story's download-disabled value.
            mediaPost.playVideo(storyModel.getVideos(),
                    isFromDetail, isFromDetail || TextFormatUtils.isEnabled(
                            storyModel.getDownloadDisabled()));
            frameLayout.addView(mediaPost);
        } else if (!storyModel.getExternalMedia().isEmpty()) {
            hasMedia = true;
            // Only the first external media entry is previewed. Its article data is fetched from
            // the presenter before the view is built.
            final ArticleData webContent =
                    presenter.getMediaItem(storyModel.getExternalMedia().get(0));
            frameLayout.removeAllViews();
            final MediaPost mediaPost = new MediaPost(activity);
            mediaPost.setLifecycle(presenter.getLifecycle());
            // The detail view gets no click handler. Elsewhere a tap casts the presenter to
            // DetailPostCallback and opens the media link.
            final View.OnClickListener action = isFromDetail ? null : v ->
                    ((DetailPostCallback) presenter)
                            .openLink(storyModel.getExternalMedia().get(0));
            mediaPost.showContent(webContent, storyModel.getExternalMedia().get(0), this,
                    isFromDetail, action);
            frameLayout.addView(mediaPost);
        }
    }

    /**
     * Each bind rebuilds the poll from scratch: old children are removed and a new PollView wired
     * to the presenter is added.
     */
    protected void bindPoll(final LinearLayout pollView, final Story storyModel) {
        if (storyModel.getPoll() != null) {
            pollView.setVisibility(View.VISIBLE);
            pollView.removeAllViews();
            final PollView poll = new PollView(this.activity, storyModel, presenter);
            pollView.addView(poll);
        } else {
            pollView.setVisibility(View.GONE);
        }
    }

    protected void setItemBackground(final LinearLayout layout, final int resId) {
        layout.setBackgroundResource(resId);
    }

    /**
     * In the detail view the date text is not written, so the view keeps whatever text it had.
     */
    protected void bindDate(final TextView textView, final Story storyModel,
                            boolean isFromDetail) {
        if (!isFromDetail) {
            textView.setText(DateUtils.formatRelative(storyModel.getDateUtc()));
        }
    }

    protected void setLinkColor(final TextView textView, final int color) {
        textView.setLinkTextColor(color);
    }

    /**
     * Limits the body to six lines and sets the ellipsis suffix used when the text is cut.
     */
    protected void bindCollapsedText(final TextViewEllipsable itemCount,
                                     final Story storyModel) {
        itemCount.setMaxLines(6);
        bindEllipsableText(itemCount, storyModel.getText(), storyModel);
        final SpannableString ssb = new SpannableString(
                "... " + StringResources.getString("VIEW_MORE"));
        final ForegroundColorSpan fcs = new ForegroundColorSpan(
                activity.getResources().getColor(R.color.text_hint));
        // The span starts at index 3, so the three dots keep the normal text color and only the
        // space and the VIEW_MORE label get the hint color.
        ssb.setSpan(fcs, 3, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        itemCount.setEllipsableText(ssb, 0);
    }

    protected void setTextColorRes(final TextView textView, final int color) {
        textView.setTextColor(color);
    }

    protected void setTypeface(final TextView textView, final Typeface typeface) {
        textView.setTypeface(typeface);
    }

    protected void bindText(final TextView textView, final String text,
                            final Story storyModel) {
        // Empty or null text hides the view instead of leaving an empty block.
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            final Spanned result;
            // The HTML path is used for company-publication types, type 4, or text containing "<p" or
            // "<br". Any other text is treated as plain and linkified.
            if (TextFormatUtils.isCompanyPublication(storyModel.getCategoryType())
                    || storyModel.getCategoryType() == 4
                    || text.contains("<p") || text.contains("<br")) {

                String textToShow = text;

                // On the HTML path the text is first reduced by htmlToPlainText, trailing breaks
                // are removed, and tag contents are cleaned before Html.fromHtml parses it.
                textToShow = TextFormatUtils.removeTrailingBreaks(
                        TextFormatUtils.htmlToPlainText(textToShow));
                textToShow = TextFormatUtils.cleanTagContents(textToShow);

                // HtmlListTagHandler handles list tags that Html.fromHtml does not render by
                // itself.
                result = Html.fromHtml(textToShow, null, new HtmlListTagHandler());
            } else {
                String textToShow = TextFormatUtils.cleanTagContents(text);
                final Spannable spannableString = new SpannableString(textToShow);
                // Plain text is cleaned the same way, then linkified so URLs become clickable
                // spans.
                result = TextFormatUtils.linkifyText(spannableString);
            }

            // Both paths end in TextSpanProcessor, which gets the session and the activity along
            // with the spans built above.
            final TextSpanProcessor processor =
                    new TextSpanProcessor(activity, session, result);
            textView.setText(processor.build());

            // setTextIsSelectable replaces the movement method with an arrow-key one.
            // LinkMovementMethod must be set afterwards, or links stop reacting to taps.
            textView.setTextIsSelectable(true);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    protected void bindEllipsableText(final TextViewEllipsable itemCount, final String text,
                                      final Story storyModel) {
        // Same empty-text rule and HTML test as bindText, but for the ellipsable view used by
        // collapsed bodies.
        if (!TextUtils.isEmpty(text)) {
            itemCount.setVisibility(View.VISIBLE);
            final Spanned result;
            if (TextFormatUtils.isCompanyPublication(storyModel.getCategoryType())
                    || storyModel.getCategoryType() == 4
                    || text.contains("<p") || text.contains("<br")) {

                // "&nbsp;" is replaced with a plain space on both paths. The plain path sets the
                // text without linkifying or span processing, unlike bindText.
                String textToShow = text.replace("&nbsp;", " ");

                textToShow = TextFormatUtils.removeTrailingBreaks(
                        TextFormatUtils.htmlToPlainText(textToShow));
                textToShow = TextFormatUtils.cleanTagContents(textToShow);

                result = Html.fromHtml(textToShow, null, new HtmlListTagHandler());
                // Passing BufferType.SPANNABLE keeps the parsed spans editable for the ellipsis
                // handling of TextViewEllipsable.
                itemCount.setText(result,
                        TextView.BufferType.SPANNABLE);
            } else {
                itemCount.setText(text.replace("&nbsp;", " "));
            }
        } else {
            itemCount.setVisibility(View.GONE);
        }
    }

    protected void setViewVisibility(final View view, int visibility) {
        view.setVisibility(visibility);
    }

    @Override
    public void onMentionClick(final String url) {
        // Mention taps that carry a URL are handed to the presenter to open.
        this.presenter.onUrlOpened(url);
    }

    /**
     * Adds a shared-post card or a link preview under the text, but only when bindMedia found no
     * media for this story. If neither is found the frame and title are left untouched.
     */
    protected void bindSharedPost(final RelativeLayout frameLayout,
                                  final TextView title,
                                  final Story storyItem,
                                  final boolean isDetail) {
        if (!hasMedia) {
            // URLs are pulled from the body text, and only the first match is previewed.
            final ArrayList<String> urlList =
                    TextFormatUtils.extractMatches(storyItem.getText());
            final Story sharedPostItem = storyItem.getSharedPost();
            View.OnClickListener action = null;

            // An embedded shared post takes precedence over any URL found in the text.
            if (sharedPostItem != null) {
                frameLayout.removeAllViews();
                final MediaPost mediaPost = new MediaPost(activity);
                mediaPost.showStory(storyItem.getSharedPost(), null);
                frameLayout.addView(mediaPost);
            } else if (urlList.size() > 0) {

                final ArticleData webContent =
                        presenter.getMediaItem(urlList.get(0));
                frameLayout.removeAllViews();
                final MediaPost mediaPost = new MediaPost(activity);
                // subSequence over the full length copies the whole text, so this is the body with
                // trailing whitespace trimmed.
                String cleanedStoryText = TextFormatUtils.trimTrailingWhitespace(
                        storyItem.getText().subSequence(0, storyItem.getText()
                                .length())).toString();
                // When the body is nothing but the URL, the separate title is hidden. For an image
                // link the media post shows its own title instead. With any other text around the
                // URL, the title stays visible.
                if (!TextUtils.isEmpty(urlList.get(0)) &&
                        urlList.get(0).equals(cleanedStoryText)) {
                    if (TextFormatUtils.isImageFile(urlList.get(0))) {
                        mediaPost.setShowTitle();
                    }
                    title.setVisibility(View.GONE);
                } else {
                    title.setVisibility(View.VISIBLE);
                }
                mediaPost.setLifecycle(presenter.getLifecycle());

                // Same rule as external media: no tap handler in the detail view. Elsewhere the
                // presenter is cast to DetailPostCallback to open the first URL.
                action = isDetail ? null : v ->
                        ((DetailPostCallback) presenter).openLink(urlList.get(0));
                mediaPost.showContent(webContent, urlList.get(0), this, isDetail, action);
                frameLayout.addView(mediaPost);
            }
        }
    }

    /**
     * Works out which buttons to show from the caller's flags, the story's area and category
     * rules, and the viewer. It then builds the items in a fixed order: attend, vote, reaction,
     * comment, share, options.
     */
    protected void bindActions(final Story storyItem,
                               final ActionsView actionsView,
                               boolean isAttendVisible,
                               boolean isVoteVisible,
                               boolean isReactionVisible,
                               boolean isCommentVisible,
                               boolean isMenuVisible,
                               final int position) {
        actionsView.removeAllViews();
        actionsView.setVisibility(View.VISIBLE);
        // Area and category come from the presenter. Either may be null, and most checks below
        // treat null as no restriction.
        final CompanyArea companyArea =
                presenter.findCompanyArea(String.valueOf(storyItem.getGroupId()));
        final Category category =
                presenter.findCategory(storyItem.getCategoryId(), storyItem.getCategoryType());
        // Attend, unlike the others, requires a non-null interactive area. The event must also not
        // be informative or cancelled. After the confirmation limit date, the button stays only
        // for users who already confirmed.
        isAttendVisible = isAttendVisible && companyArea != null && companyArea.isInteractiveEnabled()
                && !storyItem.isEventInformative()
                && storyItem.getCancelled() != 1
                && (!storyItem.isAfterEventConfirmationLimitDate()
                || storyItem.getConfirmed() == 1);
        final boolean categoryTypeSurvey = storyItem.getCategoryType() == 4;
        // With no area, voting is allowed. With an area, it must allow both interactive comments
        // and interaction.
        isVoteVisible = isVoteVisible && (companyArea == null
                || (companyArea.isInteractiveComment() && companyArea.isInteractiveEnabled()));
        // Reactions and comments each need general interaction through canInteract plus their own
        // flag, and never appear on informative notes.
        isReactionVisible = isReactionVisible && canInteract(companyArea, category)
                && canReact(companyArea, category)
                && !storyItem.isInformativeNote();
        isCommentVisible = isCommentVisible && canInteract(companyArea, category)
                && canComment(companyArea, category)
                && !storyItem.isInformativeNote();
        // The options menu is hidden on the viewer's own stories, on category type 1 and on admin
        // stories.
        isMenuVisible = isMenuVisible && !storyItem.getUserId().equals(session.getId())
                && storyItem.getCategoryType() != 1
                && !storyItem.isAdmin();

        // Stories without an author id in category types 6 and 7 also lose the options menu.
        if (TextUtils.isEmpty(storyItem.getUserId()) &&
                (storyItem.getCategoryType() == 7 || storyItem.getCategoryType() == 6)) {
            isMenuVisible = false;
        }

        // For positions 6 and 7, a manually validated story that is not valid hides the whole row.
        // The items are still built and set on the hidden view.
        if ((position == 6 || position == 7) && storyItem.isManualValidation()
                && !storyItem.isValid()) {
            actionsView.setVisibility(View.GONE);
        }

        final Boolean[] visibleCounters =
                new Boolean[]{isAttendVisible, isVoteVisible, isReactionVisible, isCommentVisible,
                        isMenuVisible};
        // Counting starts at 1 because the share item is always added. Each visible optional
        // button adds one.
        int buttonCount = 1;
        for (Boolean visibleCounter : Arrays.asList(visibleCounters)) {
            if (visibleCounter) {
                buttonCount++;
            }
        }

        // Compact mode needs at most four items. Attend, reaction and comment visible gives 4, so
        // compact labels are shown. All five optional flags give 6, so numbers only.
        final boolean compactMode = buttonCount <= 4;

        final ArrayList<ActionsView.ActionItem> actions = new ArrayList<>();

        if (isAttendVisible) {
            actions.add(buildAttendAction(compactMode, storyItem));
        }

        if (isVoteVisible) {
            actions.add(buildVotesAction(categoryTypeSurvey, compactMode, storyItem));
        }

        if (isReactionVisible) {
            actions.add(buildReactionsAction(compactMode, storyItem));
        }

        if (isCommentVisible) {
            actions.add(buildCommentsAction(compactMode, storyItem));
        }

        // Share has no visibility flag and is always in the row, between comments and the options
        // menu.
        actions.add(buildShareAction(position, storyItem));

        if (isMenuVisible) {
            actions.add(buildOptionsAction(storyItem));
        }

        // setItems receives the finished list after removeAllViews cleared the row at the start.
        actionsView.setItems(actions);
    }

    protected void bindReviewStatus(final LinearLayout linearLayoutStory, final Story storyItem) {
        // For the viewer's own manually validated stories, one of four labels is chosen from the
        // valid and reviewed flags. Anyone else sees a label only for reviewed stories. Otherwise
        // the layout is not touched and keeps its previous visibility.
        if (this.session.getId().equals(storyItem.getUserId()) &&
                storyItem.isManualValidation()) {
            if (!storyItem.isValid() && !storyItem.isReviewed()) {
                showReviewStatus(linearLayoutStory,
                        StringResources.getString("NO_REVIEWED_NO_VALID"));
            } else if (!storyItem.isValid() && storyItem.isReviewed()) {
                showReviewStatus(linearLayoutStory,
                        StringResources.getString("REVIEWED_NO_VALID"));
            } else if (storyItem.isValid() && storyItem.isReviewed()) {
                showReviewStatus(linearLayoutStory,
                        StringResources.getString("REVIEWED_VALID"));
            } else if (storyItem.isValid() && !storyItem.isReviewed()) {
                showReviewStatus(linearLayoutStory,
                        StringResources.getString("PUBLISHED"));
            }
        } else if (storyItem.isReviewed()) {
            showReviewStatus(linearLayoutStory,
                    StringResources.getString("REVIEWED"));
        }
    }

    @Override
    public void onUserIdClick(final int userId) {
        // The numeric id is passed as a string, with null first and last names, to the same
        // presenter call that author taps use.
        this.presenter.onCommentAdded(String.valueOf(userId), null, null);
    }

    /**
     * Shows at most one status badge. Disabled wins outside the detail view. Category type 10 then
     * checks, in order: cancelled, finished, started, past confirmation limit. Any other case
     * hides the label.
     */
    protected void bindDisabledLabel(final TextView tvLabelDisabled,
                                     final Story storyItem,
                                     final boolean isFromDetail) {
        if (storyItem.getDisabled() == 1 && !isFromDetail) {
            tvLabelDisabled.setText(
                    StringResources.getString("LABEL_DISABLED").toUpperCase());
            tvLabelDisabled.setVisibility(View.VISIBLE);
            // The tint goes onto the label's existing background drawable, so the label must have
            // a background or this call throws.
            tvLabelDisabled.getBackground().setColorFilter(Color.parseColor("#B3FF0000"),
                    PorterDuff.Mode.SRC_ATOP);
        } else if (storyItem.getCategoryType() == 10) {
            if (storyItem.getCancelled() == 1) {
                tvLabelDisabled
                        .setText(StringResources.getString("CANCELLED").toUpperCase());
                tvLabelDisabled.setVisibility(View.VISIBLE);
                tvLabelDisabled.getBackground().setColorFilter(Color.parseColor("#B3FF0000"),
                        PorterDuff.Mode.SRC_ATOP);
            } else if (isEventFinished(storyItem)) {
                tvLabelDisabled.setText(StringResources.getString("FINISHED").toUpperCase());
                tvLabelDisabled.setVisibility(View.VISIBLE);
                tvLabelDisabled.getBackground().setColorFilter(Color.parseColor("#B3FF0000"),
                        PorterDuff.Mode.SRC_ATOP);
            } else if (DateUtils
                    .isAfterDefaultFormat(DateUtils.currentTimestamp(),
                            storyItem.getEventDateStart())) {
                // Started is checked only after finished is ruled out, so an event past its end
                // shows FINISHED. STARTED uses a different tint from the other badges.
                tvLabelDisabled.setText(StringResources.getString("STARTED").toUpperCase());
                tvLabelDisabled.setVisibility(View.VISIBLE);
                tvLabelDisabled.getBackground().setColorFilter(Color.parseColor("#B387BC49"),
                        PorterDuff.Mode.SRC_ATOP);
            } else if (storyItem.isAfterEventConfirmationLimitDate()) {
                tvLabelDisabled.setText(
                        StringResources.getString("EXPIRED_CONFIRMATION_DATE")
                                .toUpperCase());
                tvLabelDisabled.setVisibility(View.VISIBLE);
                tvLabelDisabled.getBackground().setColorFilter(Color.parseColor("#B3FF0000"),
                        PorterDuff.Mode.SRC_ATOP);
            } else {
                tvLabelDisabled.setVisibility(View.GONE);
            }
        } else {
            tvLabelDisabled.setVisibility(View.GONE);
        }
    }

    protected void bindAdditionalInfo(final LinearLayout layoutAdditionalInfo,
                                      final LinearLayout layoutAdditionalInfoUrl,
                                      final ImageView ivLink,
                                      final LinearLayout layoutAdditionalInfoDocument,
                                      final ImageView ivDocument,
                                      final Story storyItem) {

        // Category type 4 stories with finished == 1 hide the whole block, even when links exist.
        if (storyItem.getCategoryType() == 4 && storyItem.getFinished() == 1) {
            layoutAdditionalInfo.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(storyItem.getUrl())
                && TextUtils.isEmpty(storyItem.getDocumentUrl())) {
            layoutAdditionalInfo.setVisibility(View.GONE);
        } else {
            layoutAdditionalInfo.setVisibility(View.VISIBLE);

            // The link and document buttons are shown independently. Both tint their backgrounds
            // the same way and open the same info dialog instead of the URL.
            if (!TextUtils.isEmpty(storyItem.getUrl())) {
                layoutAdditionalInfoUrl.setVisibility(View.VISIBLE);
                layoutAdditionalInfoUrl.getBackground().setColorFilter(activity.getResources()
                        .getColor(R.color.additional_info_button), PorterDuff.Mode.SRC_ATOP);

                layoutAdditionalInfoUrl.setOnClickListener(v -> showAdditionalInfo(storyItem));
                ivLink.setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_ATOP);
            } else {
                layoutAdditionalInfoUrl.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(storyItem.getDocumentUrl())) {
                layoutAdditionalInfoDocument.setVisibility(View.VISIBLE);
                layoutAdditionalInfoDocument.getBackground().setColorFilter(activity.getResources()
                        .getColor(R.color.additional_info_button), PorterDuff.Mode.SRC_ATOP);

                layoutAdditionalInfoDocument.setOnClickListener(v -> showAdditionalInfo(storyItem));
                ivDocument.setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_ATOP);
            } else {
                layoutAdditionalInfoDocument.setVisibility(View.GONE);
            }
        }
    }

    protected void bindAdditionalInfoView(final LinearLayout additionalInformationLayout,
                                          final Story storyItem) {
        // Always clears the container. When the story has a link or a document, a single
        // attachment view is added with both values and the document title, and this binder
        // receives its media callbacks.
        if (TextUtils.isEmpty(storyItem.getUrl())
                && TextUtils.isEmpty(storyItem.getDocumentUrl())) {
            additionalInformationLayout.removeAllViews();
        } else {
            additionalInformationLayout.removeAllViews();
            additionalInformationLayout.addView(
                    new StoryAttachmentView(this.activity, new AdditionalInfo(
                            storyItem.getUrl(),
                            storyItem.getDocumentTitle(),
                            storyItem.getDocumentUrl()), this, true));
        }
    }

    protected void bindVotes(final LinearLayout voteLayoutChart,
                             final Story storyItem) {
        // The chart appears only after the user has voted, and lists yes, maybe and no counts in
        // that order. Otherwise the container is emptied.
        if (storyItem.getVoted() == 1) {
            final ArrayList<BarEntry> votes = new ArrayList<>();
            votes.add(new BarEntry(R.drawable.vote_icon_yes, storyItem.getNumberVotesLike()));
            votes.add(
                    new BarEntry(R.drawable.vote_icon_maybe, storyItem.getNumberVotesIndifferent()));
            votes.add(new BarEntry(R.drawable.vote_icon_no, storyItem.getNumberVotesNoLike()));
            voteLayoutChart.removeAllViews();
            voteLayoutChart.addView(new BarChart(this.activity, votes));
        } else {
            voteLayoutChart.removeAllViews();
        }
    }

    protected void clearLayout(final RelativeLayout frameLayout) {
        frameLayout.removeAllViews();
    }

    @Override
    public void onShareResult(final String socialNetwork, String entityId) {
        // Forwards the chosen network and entity id to the presenter unchanged.
        presenter.onShare(socialNetwork, entityId);
    }

    protected void bindEventDate(final DateEventSmallView dateEvent,
                                 final Story storyItem,
                                 final boolean visible) {
        if (visible) {
            dateEvent.setVisibility(View.VISIBLE);
            dateEvent.setDate(storyItem.getEventDateStart());
            // The extra icon marks events with more than one concurrent date, that is, a count of
            // 2 or more.
            dateEvent.setIconVisible(storyItem.getConcurrentDatesCount() > 1);
        } else {
            dateEvent.setVisibility(View.GONE);
        }
    }

    /**
     * Only acts when the story is disabled. It never re-enables anything, so it should run after
     * bindActions, which makes the action row visible again.
     */
    protected void bindDisabledActions(final ActionsView actionsView,
                                       final LinearLayout actionsLayout,
                                       final Story storyItem) {
        if (storyItem.getDisabled() == 1) {
            actionsView.setVisibility(View.GONE);
            setChildrenEnabled(false, actionsLayout);
        }
    }

    protected void bindEditDate(final TextView textViewEdited, final Story storyModel) {
        if (!TextUtils.isEmpty(storyModel.getEditDate())) {
            textViewEdited.setVisibility(View.VISIBLE);
            // Builds the EDITED_ON label, then the day as dd/MM/yyyy, the AT label and the time as
            // HH:mm, all from the same edit-date string.
            textViewEdited.setText(
                    StringResources.getString("EDITED_ON") + " " +
                            DateUtils.formatDateString(storyModel.getEditDate(),
                                    "dd/MM/yyyy") + " " +
                            StringResources.getString("AT") + " " +
                            DateUtils.formatDateString(storyModel.getEditDate(),
                                    "HH:mm"));
        } else {
            textViewEdited.setVisibility(View.GONE);
            // The text is cleared as well as hidden so a recycled view shows no stale edit date.
            textViewEdited.setText("");
        }
    }

    protected void bindGroup(final GroupStory groupView,
                             final Story storyModel) {
        // The group is shown when it has a name and either the presenter is not a
        // StoryCardListener or the group differs from the presenter's story id. An unparsable id
        // becomes -1. With a story id of "12" and group id 12, the group is hidden.
        final boolean showGroup = !TextUtils.isEmpty(storyModel.getGroupName()) && (!(presenter instanceof StoryCardListener)
                || storyModel.getGroupId() != TextFormatUtils.parseIntOrDefault(((StoryCardListener) this.presenter).getStoryId(), -1));
        if (showGroup) {
            groupView.bindStory(storyModel.getGroupName(), storyModel.getGroupImage(),
                    storyModel.getGroupIncludeAll());
            // The click listener is set only when the group is shown, so a hidden view can keep a
            // listener from an earlier binding.
            groupView.setOnClickListener(v -> {
                presenter.onGroupClicked(storyModel.getGroupId());
            });
        }
        groupView.setVisibility(showGroup ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDocumentClicked() {
        // Only detail-post presenters react, by calling onLoadMore. Other presenters ignore
        // document taps.
        if (presenter instanceof DetailPostCallback) {
            ((DetailPostCallback) presenter).onLoadMore();
        }
    }

    @Override
    public void onMediaClicked() {

    }

    protected boolean canInteract(CompanyArea companyArea, Category category) {
        // A null area skips both the area check and the company check. A present area requires
        // both the area and the session's company to allow interaction. The category must also
        // allow it, if there is one.
        return (companyArea == null || (companyArea.isInteractiveEnabled()
                && session.getCompany().isInteractiveEnabled()))
                && (category == null || category.isInteractiveEnabled());
    }

    protected void bindMentions(TextView text, Story storyItem) {
        // Passes this binder as the MentionListener, so mention taps come back through
        // onMentionClick and onUserIdClick.
        DimenUtils.setMentionText(this.activity, text, this, storyItem.getMentions());
    }

    protected void bindStatusImage(final ImageView advice,
                                   final Story storyModel,
                                   final boolean reactionsEnabled,
                                   final boolean hasClick) {
        // The image is always made visible. What it shows depends on reactionsEnabled, a custom
        // status image and the category type.
        advice.setVisibility(View.VISIBLE);
        if (reactionsEnabled) {
            if (!TextUtils.isEmpty(storyModel.getStatusImage())) {
                advice.setColorFilter(null);
                // The extension is the text after the last dot. Without a dot, lastIndexOf returns
                // -1 and the whole string is used. "x/y.GIF" gives "GIF", which matches after
                // lower-casing.
                final String extension = storyModel.getStatusImage().substring(
                        storyModel.getStatusImage().lastIndexOf(".") + 1);
                if (extension.toLowerCase().equals("gif")) {
                    final DrawableImageViewTarget target = new DrawableImageViewTarget(advice);

                    if (this.activity != null) {
                        // GIFs bypass the avatar loader and go through Glide with the application
                        // context so they can animate. Without an activity nothing is loaded.
                        Glide.with(this.activity.getApplicationContext())
                                .load(storyModel.getStatusImage()).into(target);
                    }
                } else {
                    imageLoader.setImageView(advice);
                    // Static status images are requested at 88x88 through the resize helper.
                    imageLoader.load(UrlUtils.resizeUrl(storyModel.getStatusImage(),
                            "88x88"), true, true);
                }
            } else if (storyModel.getCategoryType() == 5) {
                // Category type 5 without a status image shows nothing. The color filter is
                // cleared only in the status-image branch, so other branches keep any earlier
                // filter.
                advice.setImageDrawable(null);
            } else {
                imageLoader.setImageView(advice);
                imageLoader.load(UrlUtils.resizeUrlWithColor(storyModel.getCategoryImage(),
                        "88x88",
                        TextFormatUtils.toRgbHex(TextFormatUtils.colorPrimary)), true, true);
                // The reaction picker is attached only when the caller has no click of its own. It
                // casts the presenter to DetailPostCallback when tapped.
                if (!hasClick) {
                    advice.setOnClickListener(v -> ((DetailPostCallback) presenter)
                            .onReactionSelected(storyModel.getGroupId(),
                                    storyModel.getCategoryId()));
                }
            }
        } else {
            // With reactions off, category type 10 shows the event type's icon tinted in its own
            // color. Every other type shows the category image tinted in the primary color.
            if (storyModel.getCategoryType() == 10) {
                imageLoader.setImageView(advice);
                imageLoader.load(
                        UrlUtils.resizeUrlWithColor(
                                storyModel.getEventType().getIconUrl(),
                                "88x88",
                                storyModel.getEventType().getColor()), true, true);
            } else {
                imageLoader.setImageView(advice);
                imageLoader.load(UrlUtils.resizeUrlWithColor(storyModel.getCategoryImage(),
                        "88x88",
                        TextFormatUtils.toRgbHex(
                                TextFormatUtils.colorPrimary)), true, true);
            }
        }
    }

    protected void bindUser(final Story storyModel, final TextViewCF userName,
                            final ImageView userImage, final ImageView availability,
                            final boolean isCommentEnabled, final boolean isFromDetail) {
        // The availability dot starts hidden on every bind and is shown again only for a real
        // author with a non-zero availability.
        userName.setText(storyModel.getUserName());
        availability.setVisibility(View.GONE);
        // No avatar when comments are disabled, for company-publication types, type 4, or admin
        // stories.
        if (!isCommentEnabled || TextFormatUtils.isCompanyPublication(storyModel.getCategoryType()) ||
                storyModel.getCategoryType() == 4 || storyModel.isAdmin()) {
            userImage.setVisibility(View.GONE);
        } else {
            userImage.setVisibility(View.VISIBLE);
            // Stories without an author id get the built-in face drawable instead of a network
            // avatar.
            if (TextUtils.isEmpty(storyModel.getUserId())) {
                userImage.setImageResource(R.drawable.wow_icon_face);
            } else {
                imageLoader.setImageView(userImage);
                imageLoader.load(UrlUtils.resizeUrl(storyModel.getUserImage(),
                        "68x68"), true, true);
                // An availability of 0 leaves the dot hidden. Any other value maps to an icon that
                // the same loader draws into the availability view.
                if (storyModel.getUserAvailability() != 0) {
                    final Drawable drawable =
                            DimenUtils.getAvailabilityIcon(activity,
                                    storyModel.getUserAvailability());
                    availability.setVisibility(View.VISIBLE);
                    imageLoader.setImageView(availability);
                    imageLoader.loadDrawable(drawable);
                }
            }
        }

        // Replaces the name set above with the anonymous label when there is no author id. Admin
        // stories and category type 4 keep their stored name.
        if (TextUtils.isEmpty(storyModel.getUserId()) && !storyModel.isAdmin()
                && storyModel.getCategoryType() != 4) {
            userName.setText(StringResources.getString("ANONYMOUS_USER"));
        }

        userName.setOnClickListener(v -> {
            // Outside the detail view, company-publication names open the reaction selection for
            // the story's group and category, but only on DetailPostCallback presenters. Regular
            // authors open the user through onCommentAdded with id, first and last name.
            if (!isFromDetail && TextFormatUtils.isCompanyPublication(
                    storyModel.getCategoryType())) {
                if (presenter instanceof DetailPostCallback) {
                    ((DetailPostCallback) presenter)
                            .onReactionSelected(storyModel.getGroupId(),
                                    storyModel.getCategoryId());
                }
            } else if (!storyModel.isAdmin()
                    && !TextFormatUtils.isCompanyPublication(storyModel.getCategoryType())
                    && storyModel.getCategoryType() != 4
                    && !TextUtils.isEmpty(storyModel.getUserId())) {
                presenter.onCommentAdded(storyModel.getUserId(),
                        storyModel.getUserName(), storyModel.getUserLastName());
            }
        });

        userImage.setOnClickListener(v -> {
            // Same author rule as the name tap, without the company-publication branch. A hidden
            // avatar cannot be tapped, so this matters only when the avatar is shown.
            if (!storyModel.isAdmin()
                    && !TextFormatUtils.isCompanyPublication(storyModel.getCategoryType())
                    && storyModel.getCategoryType() != 4
                    && !TextUtils.isEmpty(storyModel.getUserId())) {
                presenter.onCommentAdded(storyModel.getUserId(),
                        storyModel.getUserName(), storyModel.getUserLastName());
            }
        });
    }
}
