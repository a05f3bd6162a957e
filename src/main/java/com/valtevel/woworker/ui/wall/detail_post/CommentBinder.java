/*
 * Fills one recycled comment row of a post's detail list and sends the row's taps back to the host
 * through a DetailPostCallback. bindComment picks one of four layouts: a deleted comment seen by
 * its author, a deleted comment seen by others, a blocked comment, or a normal comment.
 * bindSpecialComment draws a bare framed row keyed on the post's category. Attachments are bound
 * before any link preview, and the hasMedia and renderedText fields carry that result into
 * bindLinkMedia and into the check that hides the text. hasMedia is never cleared, and the adapter
 * creates a fresh binder for every bind.
 */
package com.valtevel.woworker.ui.wall.detail_post;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.share.ShareListener;
import com.valtevel.woworker.data.model.ArticleData;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.MentionSuggestions;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.UrlUtils;
import com.valtevel.woworker.utils.mention.MentionSpanBuilder;

import f.b.a.a_2;

import java.util.ArrayList;

class CommentBinder implements MentionSuggestions.MentionListener, ShareListener {
    static {
        a_2.a(-391528283564060L);
    }

    private Activity activity;
    private CommentViewHolder holder;
    private image.loading.AvatarImageLoader imageLoader;
    private DetailPostCallback callback;
    private final SessionResponse currentUser;
    /**
     * Set by bindAttachments once the comment has images or videos; while true, bindLinkMedia adds
     * no URL preview, so the media container ends up with at most one MediaPost.
     */
    private boolean hasMedia = false;
    /**
     * Holds the URL that bindLinkMedia returned. It is compared with the trimmed comment so that a
     * comment made only of that URL shows as the preview alone.
     */
    private String renderedText = a_2.a(-390364347426844L);
    /**
     * Holds the last MediaPost made for a link preview or a video; the image path uses a local
     * variable instead.
     */
    private MediaPost mediaPost;
    /**
     * The post the comment belongs to; its availability value and download-disabled flag control
     * the avatar badge and media downloads.
     */
    private Story story;

    public CommentBinder(Activity activity, CommentViewHolder holder, image.loading.AvatarImageLoader imageLoader,
                         DetailPostCallback callback, SessionResponse currentUser, Story story) {
        this.activity = activity;
        this.holder = holder;
        this.imageLoader = imageLoader;
        this.callback = callback;
        this.currentUser = currentUser;
        this.story = story;
    }

    /**
     * Clears the media container and restores the white background first, because the holder may
     * still show another comment. It then branches on isDeletedByOp and isBlocked, and every
     * branch ends in setCommentMargins.
     */
    public void bindComment(final Comment comment) {
        holder.mediaContainer.removeAllViews();
        holder.backgroundLayout.setBackgroundResource(R.drawable.background_layout_white);

        if (comment.isDeletedByOp()) {
            // A deleted comment keeps its full layout only for its own author, who also sees a
            // deleted label in the edit-date slot; actions and menu stay hidden for them.
            if (comment.getUserId().equals(currentUser.getId())) {
                holder.nameText.setText(comment.completeName());
                holder.userLayout.setVisibility(View.VISIBLE);
                holder.nameText.setVisibility(View.VISIBLE);
                holder.dateText.setVisibility(View.VISIBLE);
                holder.avatarImage.setVisibility(View.VISIBLE);
                // The shared loader is pointed at the target view just before each load call,
                // because the same loader also serves the availability badge.
                imageLoader.setImageView(holder.avatarImage);
                imageLoader.load(UrlUtils.imageUrl(comment.getUserImage(), a_2.a(-390368642394140L)), true, true);
                holder.rootLayout.setOnClickListener(null);

                holder.editDateText.setVisibility(View.VISIBLE);
                holder.editDateText.setText(StringResources.get(a_2.a(-390394412197916L)));

                if (comment.getReactionImage() != null) {
                    if (activity != null) {
                        holder.reactionImage.setVisibility(View.VISIBLE);
                        // Glide gets the application context, so the request follows the
                        // application's lifecycle rather than the activity's.
                        Glide.with(activity.getApplicationContext())
                                .load(comment.getReactionImage())
                                .into(holder.reactionImage);
                    }
                } else {
                    holder.reactionImage.setVisibility(View.GONE);
                }
                // Attachments go first: if they set hasMedia, bindLinkMedia adds no preview and
                // the text check below runs against its initial return value.
                bindAttachments(comment);
                renderedText = bindLinkMedia(comment);
                holder.dateText.setText(DateUtils.formatRelative(comment.getDateUtc()));
                holder.commentText.reset();
                if (!TextUtils.isEmpty(comment.getComment())) {
                    String plainText = TextFormatUtils.trim(comment.getComment().subSequence(0, comment.getComment().length())).toString();
                    if (TextUtils.isEmpty(renderedText) || !renderedText.equals(plainText)) {
                        holder.commentText.setVisibility(View.VISIBLE);
                        String africanText = TextFormatUtils.formatComment(comment.getComment());
                        // The text passes through formatComment, then formatSpans, then
                        // MentionSpanBuilder, and the built result is wrapped in a new
                        // SpannableString before it is set.
                        MentionSpanBuilder spannable = new MentionSpanBuilder(activity, currentUser,
                                TextFormatUtils.formatSpans(new SpannableString(africanText)));
                        holder.commentText.setText(new SpannableString(spannable.build()));

                        holder.commentText.setLinkTextColor(TextFormatUtils.colorPrimary);
                        holder.commentText.setPadding(0, 0, 0, DimenUtils.dpToPx(10));
                    } else {
                        holder.commentText.setVisibility(View.GONE);
                    }
                } else {
                    holder.commentText.setVisibility(View.GONE);
                }
                // Linkify runs after the text is set. setMovementMethod comes after
                // setTextIsSelectable because making text selectable installs its own movement
                // method, which would replace the link one.
                Linkify.addLinks(holder.commentText, Linkify.ALL);
                holder.commentText.setTextIsSelectable(true);
                holder.commentText.setMovementMethod(LinkMovementMethod.getInstance());
                // Mention spans report taps back to this binder through onMentionClick.
                DimenUtils.linkMentions(activity, holder.commentText, this, comment.getMentions());

                // Both cases hide actions and menu here; a reply only differs by a 5dp bottom
                // margin on its text instead of 0.
                if (comment.isCommentChild()) {
                    holder.actionsLayout.setVisibility(View.GONE);
                    holder.menuImage.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.commentText.getLayoutParams();
                    layoutParams.bottomMargin = DimenUtils.dpToPx(5);
                    holder.commentText.setLayoutParams(layoutParams);
                } else {
                    holder.actionsLayout.setVisibility(View.GONE);
                    holder.menuImage.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.commentText.getLayoutParams();
                    layoutParams.bottomMargin = DimenUtils.dpToPx(0);
                    holder.commentText.setLayoutParams(layoutParams);
                }
            } else {
                // Other users see only an italic, hint-colored placeholder, with header, avatar,
                // reaction, actions and row taps removed.
                holder.nameText.setVisibility(View.GONE);
                holder.dateText.setVisibility(View.GONE);
                holder.commentText.setVisibility(View.VISIBLE);
                holder.userLayout.setVisibility(View.GONE);

                SpannableString text = new SpannableString(StringResources.get(a_2.a(-390506081347612L)));
                text.setSpan(new StyleSpan(Typeface.ITALIC), 0, text.length(), 0);
                text.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_hint)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.commentText.setText(text);
                holder.commentText.setLinkTextColor(TextFormatUtils.colorPrimary);
                holder.actionsLayout.setVisibility(View.GONE);
                holder.menuImage.setVisibility(View.GONE);
                holder.avatarImage.setVisibility(View.GONE);
                holder.reactionImage.setVisibility(View.GONE);
                holder.editDateText.setVisibility(View.GONE);
                holder.rootLayout.setOnClickListener(null);
            }
        } else {
            if (comment.isBlocked()) {
                holder.nameText.setVisibility(View.GONE);
                holder.dateText.setVisibility(View.GONE);
                holder.commentText.setVisibility(View.VISIBLE);
                holder.userLayout.setVisibility(View.GONE);

                // The placeholder joins three parts. The underline starts at the length of a
                // separately looked-up string and runs to the end, and tapping the row opens a
                // message dialog.
                SpannableString text = new SpannableString(StringResources.get(a_2.a(-390600570628124L)) + a_2.a(-390690764941340L) + StringResources.get(a_2.a(-390699354875932L)));
                text.setSpan(new StyleSpan(Typeface.ITALIC), 0, text.length(), 0);
                text.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_hint)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new UnderlineSpan(), StringResources.get(a_2.a(-390742304548892L)).length(), text.length(), 0);
                holder.commentText.setText(text);
                holder.commentText.setLinkTextColor(TextFormatUtils.colorPrimary);
                holder.actionsLayout.setVisibility(View.GONE);
                holder.menuImage.setVisibility(View.GONE);
                holder.avatarImage.setVisibility(View.GONE);
                holder.reactionImage.setVisibility(View.GONE);
                holder.editDateText.setVisibility(View.GONE);
                // The cast requires the host activity to be a BaseActivity.
                holder.rootLayout.setOnClickListener(view -> DialogUtils.showMessage((BaseActivity) activity, a_2.a(-391433794283548L), StringResources.get(a_2.a(-391438089250844L))));
            } else {
                holder.nameText.setText(comment.completeName());
                holder.userLayout.setVisibility(View.VISIBLE);
                holder.nameText.setVisibility(View.VISIBLE);
                holder.dateText.setVisibility(View.VISIBLE);
                holder.avatarImage.setVisibility(View.VISIBLE);
                imageLoader.setImageView(holder.avatarImage);
                imageLoader.load(UrlUtils.imageUrl(comment.getUserImage(), a_2.a(-390832498862108L)), true, true);

                // The badge depends on the post's availability value being non-zero, but the
                // drawable is built from the comment author's availability.
                if (story.getUserAvailability() != 0) {
                    Drawable drawable = DimenUtils.getAvailabilityDrawable(activity, comment.getUserAvailability());
                    holder.availabilityImage.setVisibility(View.VISIBLE);
                    imageLoader.setImageView(holder.availabilityImage);
                    imageLoader.loadDrawable(drawable);
                } else {
                    holder.availabilityImage.setVisibility(View.GONE);
                }

                // With an edit date, the label joins two looked-up strings with the date formatted
                // twice under two patterns. Without one, the label is hidden and its text reset,
                // so a recycled row shows no stale date.
                if (!TextUtils.isEmpty(comment.getEditDate())) {
                    holder.editDateText.setVisibility(View.VISIBLE);
                    holder.editDateText.setText(StringResources.get(a_2.a(-390858268665884L)) + a_2.a(-390901218338844L)
                            + DateUtils.format(comment.getEditDate(), a_2.a(-390909808273436L)) + a_2.a(-390957052913692L)
                            + StringResources.get(a_2.a(-390965642848284L)) + a_2.a(-390978527750172L)
                            + DateUtils.format(comment.getEditDate(), a_2.a(-390987117684764L)));
                } else {
                    holder.editDateText.setVisibility(View.GONE);
                    holder.editDateText.setText(a_2.a(-391012887488540L));
                }
                // When the author taps the row, the own-comment menu opens anchored at the avatar.
                // Name and avatar listeners are cleared because a recycled holder may still carry
                // profile listeners from another comment.
                if (currentUser.getId().equals(comment.getUserId())) {
                    holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callback.onOwnCommentMenu(holder.avatarImage, comment);
                        }
                    });
                    holder.nameText.setOnClickListener(null);
                    holder.avatarImage.setOnClickListener(null);
                } else {
                    // For other users' comments the row opens the general menu, and both name and
                    // avatar call onCommentAdded with the author's id and names.
                    holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callback.onCommentMenu(v, comment);
                        }
                    });
                    holder.nameText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callback.onCommentAdded(comment.getUserId(), comment.getUserName(),
                                    comment.getUserLastName());
                        }
                    });
                    holder.avatarImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callback.onCommentAdded(comment.getUserId(), comment.getUserName(),
                                    comment.getUserLastName());
                        }
                    });
                }
                if (comment.getReactionImage() != null) {
                    holder.reactionImage.setVisibility(View.VISIBLE);
                    if (activity != null) {
                        Glide.with(activity.getApplicationContext())
                                .load(comment.getReactionImage())
                                .into(holder.reactionImage);
                    }
                } else {
                    holder.reactionImage.setVisibility(View.GONE);
                }
                bindAttachments(comment);
                renderedText = bindLinkMedia(comment);
                holder.dateText.setText(DateUtils.formatRelative(comment.getDateUtc()));
                holder.commentText.reset();
                if (!TextUtils.isEmpty(comment.getComment())) {
                    String plainText = TextFormatUtils.trim(comment.getComment().subSequence(0, comment.getComment().length())).toString();
                    if (TextUtils.isEmpty(renderedText) || !renderedText.equals(plainText)) {
                        holder.commentText.setVisibility(View.VISIBLE);

                        String africanText = TextFormatUtils.formatComment(comment.getComment());
                        MentionSpanBuilder spannable = new MentionSpanBuilder(activity, currentUser, TextFormatUtils.formatSpans(new SpannableString(africanText)));
                        holder.commentText.setText(new SpannableString(spannable.build()));

                        holder.commentText.setLinkTextColor(TextFormatUtils.colorPrimary);
                        holder.commentText.setPadding(0, 0, 0, DimenUtils.dpToPx(10));
                    } else {
                        holder.commentText.setVisibility(View.GONE);
                    }
                } else {
                    holder.commentText.setVisibility(View.GONE);
                }
                Linkify.addLinks(holder.commentText, Linkify.ALL);
                holder.commentText.setTextIsSelectable(true);
                holder.commentText.setMovementMethod(LinkMovementMethod.getInstance());
                DimenUtils.linkMentions(activity, holder.commentText, this, comment.getMentions());
                // bindMenuClick makes the menu visible, and the branch below may hide it again, so
                // this call must stay before that branch.
                bindMenuClick(comment);

                if (comment.isCommentChild()) {
                    holder.actionsLayout.setVisibility(View.GONE);
                    holder.menuImage.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.commentText.getLayoutParams();
                    layoutParams.bottomMargin = DimenUtils.dpToPx(5);
                    holder.commentText.setLayoutParams(layoutParams);
                } else {
                    // Actions show when comments are enabled and the user is an admin, or when
                    // comments are enabled and the user is both moderator and manager. Example:
                    // comments enabled, moderator, not manager, not admin hides both actions and
                    // menu. When actions show, the menu keeps the visibility bindMenuClick gave
                    // it.
                    if ((callback.isCommentEnabled() && callback.isAdmin())
                            || ((callback.isCommentEnabled() && callback.isModerator()) && callback.isManager())) {
                        holder.actionsLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.actionsLayout.setVisibility(View.GONE);
                        holder.menuImage.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.commentText.getLayoutParams();
                    layoutParams.bottomMargin = DimenUtils.dpToPx(0);
                    holder.commentText.setLayoutParams(layoutParams);
                }
            }
        }

        // Runs after every branch, so the root margins always match the child flag of the comment
        // just bound.
        setCommentMargins(comment);
    }

    /**
     * Binds a system-style row: a fixed name string, the relative date, and the raw comment text
     * with no link or mention processing. Avatar, reaction, actions, menu and row taps are all
     * removed.
     */
    public void bindSpecialComment(final Comment comment, int categoryType) {
        holder.mediaContainer.removeAllViews();

        // 7 and 6 are the idea and suggestion categories, each with its own background
        GradientDrawable layoutBackground = null;
        if (7 == categoryType) {
            // Both gradient stops use the same color, which gives a solid fill.
            layoutBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{activity.getResources().getColor(R.color.background_primary_idea),
                            activity.getResources().getColor(R.color.background_primary_idea)});
        } else if (6 == categoryType) {
            layoutBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{activity.getResources().getColor(R.color.background_primary_suggestion),
                            activity.getResources().getColor(R.color.background_primary_suggestion)});
        }
        // Other categories leave the background as it was. The two handled ones get a rectangle
        // with a 1dp stroke of black passed through withAlpha at 0.2f, and 4dp corners.
        if (layoutBackground != null) {
            layoutBackground.setShape(GradientDrawable.RECTANGLE);
            layoutBackground.setStroke(DimenUtils.dpToPx(1), TextFormatUtils.withAlpha(Color.BLACK, 0.2f));
            layoutBackground.setCornerRadius(DimenUtils.dpToPx(4));
            holder.backgroundLayout.setBackground(layoutBackground);
        }
        holder.nameText.setText(StringResources.get(a_2.a(-391021477423132L)));
        holder.dateText.setText(DateUtils.formatRelative(comment.getDateUtc()));
        holder.commentText.setVisibility(View.VISIBLE);
        holder.commentText.setText(comment.getComment());
        holder.commentText.setLinkTextColor(TextFormatUtils.colorPrimary);
        holder.actionsLayout.setVisibility(View.GONE);
        holder.menuImage.setVisibility(View.GONE);
        holder.avatarImage.setVisibility(View.GONE);
        holder.reactionImage.setVisibility(View.GONE);
        holder.editDateText.setVisibility(View.GONE);
        holder.rootLayout.setOnClickListener(null);
    }

    /**
     * Replaces the root's layout params on each bind. Replies are indented 44dp on the left and
     * top-level comments 12dp; both get 12dp on the right and 6dp top and bottom.
     */
    private void setCommentMargins(Comment comment) {
        if (comment.isCommentChild()) {
            LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            rootLayoutParams.setMargins(
                    DimenUtils.dpToPx(44),
                    DimenUtils.dpToPx(6),
                    DimenUtils.dpToPx(12),
                    DimenUtils.dpToPx(6));
            holder.rootLayout.setLayoutParams(rootLayoutParams);
        } else {
            LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            rootLayoutParams.setMargins(
                    DimenUtils.dpToPx(12),
                    DimenUtils.dpToPx(6),
                    DimenUtils.dpToPx(12),
                    DimenUtils.dpToPx(6));
            holder.rootLayout.setLayoutParams(rootLayoutParams);
        }
    }

    /**
     * Shows the menu icon and checks ownership at tap time, passing the icon as the anchor to
     * either the own-comment menu or the general menu.
     */
    private void bindMenuClick(final Comment comment) {
        holder.menuImage.setVisibility(View.VISIBLE);
        holder.menuImage.setOnClickListener(view -> {
            if (currentUser.getId().equals(comment.getUserId())) {
                callback.onOwnCommentMenu(holder.menuImage, comment);
            } else {
                callback.onCommentMenu(holder.menuImage, comment);
            }
        });
    }

    /**
     * Builds a preview for the first URL in the comment unless attachment media was already bound.
     * It returns that URL, or the initial value when nothing was previewed, for the text-hiding
     * check in bindComment.
     */
    private String bindLinkMedia(final Comment comment) {
        String firstUrl = a_2.a(-391017182455836L);
        if (!hasMedia) {
            final ArrayList<String> listUrls = TextFormatUtils.extractUrls(comment.getComment());
            if (listUrls.size() > 0) {
                firstUrl = listUrls.get(0);
                // The callback supplies the ArticleData for the URL, and the preview receives it
                // together with the raw URL.
                ArticleData mediaItem = callback.getMediaItem(listUrls.get(0));
                holder.mediaContainer.removeAllViews();
                mediaPost = new MediaPost(activity);
                String plainText = TextFormatUtils.trim(comment.getComment().subSequence(0, comment.getComment().length())).toString();
                // A comment that is only the URL gets a titled preview, which matches the hidden
                // text view in bindComment.
                if (!TextUtils.isEmpty(firstUrl) && firstUrl.equals(plainText)) {
                    mediaPost.setShowTitle();
                }
                // The host must be an AppCompatActivity, because its lifecycle is handed to the
                // preview.
                mediaPost.setLifecycle(((AppCompatActivity) activity).getLifecycle());
                mediaPost.showContent(mediaItem, listUrls.get(0), this, false, view -> {
                    String clickUrl = listUrls.get(0);
                    // URLs containing one particular string open through callback.openLink. All
                    // others go to an external intent, and if no app handles it, the error is
                    // logged instead of crashing.
                    if (clickUrl.contains(a_2.a(-391111671736348L))) {
                        callback.openLink(clickUrl);
                    } else {
                        try {
                            Intent openUrl = new Intent(a_2.a(-391210455984156L));
                            openUrl.setData(Uri.parse(listUrls.get(0)));
                            activity.startActivity(openUrl);
                        } catch (ActivityNotFoundException e) {
                            LogUtils.error(a_2.a(-391326420101148L), a_2.a(-391403729512476L), e);
                        }
                    }
                });
                holder.mediaContainer.addView(mediaPost);
            }
        }
        return firstUrl;
    }

    /**
     * Images take precedence over videos: with any images, one MediaPost shows them and videos are
     * ignored. The size list is used when it is non-empty and is read without a null check, so it
     * must be non-null whenever images exist. Either kind of media sets hasMedia.
     */
    private void bindAttachments(Comment comment) {
        if (comment.getImages() != null && comment.getImages().size() > 0) {
            hasMedia = true;
            holder.mediaContainer.removeAllViews();
            MediaPost mediaPost = new MediaPost(activity);
            mediaPost.setIsDownloadDisabled(story.getDownloadDisabled());
            if (comment.getImagesSizes().size() > 0) {
                mediaPost.showImages(comment.getImagesSizes(), false);
            } else {
                mediaPost.showImages(comment.getImages(), false);
            }
            holder.mediaContainer.addView(mediaPost);
        } else {
            if (comment.getVideos() != null && comment.getVideos().size() > 0) {
                hasMedia = true;
                holder.mediaContainer.removeAllViews();
                mediaPost = new MediaPost(activity);
                // The video path converts the download-disabled value with toBoolean, while the
                // image path passes it unchanged.
                mediaPost.playVideo(comment.getVideos(), false, TextFormatUtils.toBoolean(story.getDownloadDisabled()));
                holder.mediaContainer.addView(mediaPost);
            }
        }
    }

    @Override
    public void onUrlClick(String url) {
        callback.onUrlOpened(url);
    }

    @Override
    public void onShareResult(String resultSelect, String packageActivity) {
        callback.onShare(resultSelect, packageActivity);
    }

    /**
     * The mention id becomes a string and goes through the same onCommentAdded route as a name
     * tap, but with null names.
     */
    @Override
    public void onMentionClick(int commentId) {
        String id = String.valueOf(commentId);
        callback.onCommentAdded(id, null, null);
    }
}
