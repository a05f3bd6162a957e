/*
 * Binds stories flagged as important in two places: as a wall list row (bind, on an AppViewHolder)
 * and on the detail post screen (bindWithFlag, on a PostViewHolder). Both paths clear and restyle
 * the holder and fill it through the StoryCellBinder helpers. Each then ends with an
 * important-only step that overwrites a view an earlier helper already wrote: the list row gets a
 * two-line label in statusEvent, and the detail screen gets the read-confirmation state in
 * linkText and confirmReadButton. Those steps decide the final visibility of the shared views, so
 * they must stay after bindDisabledLabel.
 */
package com.valtevel.woworker.ui.wall.cell;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import image.loading.AvatarImageLoader;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.story.StoryActionListener;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.wall.content.adapters.StoriesAdapterRecycler;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostCallback;
import com.valtevel.woworker.ui.wall.detail_post.PostViewHolder;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

public class ImportantStoryBinder extends StoryCellBinder implements ViewBinder {

    public ImportantStoryBinder(Activity activity,
                                StoryActionListener presenter,
                                AvatarImageLoader loader,
                                SessionResponse session) {
        super(activity, presenter, loader, session);
    }

    /**
     * Passing null as the typeface puts back the default font. Holders are recycled, and
     * SuggestionStoryBinder sets a custom font on the same views.
     */
    private void applyTextStyle(TextView textView, int color, int colorLink) {
        setTypeface(textView, null);
        setTextColorRes(textView, color);
        setLinkColor(textView, colorLink);
    }

    private void applyBoldTitleStyle(TextView textView) {
        setTypeface(textView, Typeface.DEFAULT_BOLD);
        setTextColorRes(textView, TextFormatUtils.colorPrimary);

    }

    /**
     * Starts with both views GONE and no click listener, then shows what the story needs: nothing
     * for a story that is not important, a full-width confirmed badge once it has been read, or
     * the read prompt plus a wrap-content confirm button while it is unread. The reset is needed
     * because holders are reused, and only the unread branch attaches a listener.
     */
    private void applyImportantReadState(TextView importantReadTextView, TextView importantConfirmTextView, Story story) {
        importantReadTextView.setVisibility(View.GONE);
        importantConfirmTextView.setVisibility(View.GONE);
        importantConfirmTextView.setOnClickListener(null);
        if (story.isImportant()) {
            importantConfirmTextView.setVisibility(View.VISIBLE);
            if (story.isImportantRead()) {
                importantConfirmTextView.setText(StringResources.getString("CONFIRMED_READING"));
                // The badge uses background_layout tinted with info_survey in SRC_ATOP mode, so
                // the tint replaces the drawable's color but keeps its shape.
                Drawable drawable = activity.getResources().getDrawable(R.drawable.background_layout);
                drawable.setColorFilter(activity.getResources().getColor(R.color.info_survey), PorterDuff.Mode.SRC_ATOP);
                importantConfirmTextView.setBackground(drawable);
                importantConfirmTextView.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.wall_icon_important_post),
                        null, null, null);
                // Width is written straight into the existing layout params object, and the unread
                // branch writes WRAP_CONTENT into the same object, so each branch has to set it.
                importantConfirmTextView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            else {
                importantReadTextView.setText(StringResources.getString("CONFIRM_IMPORTANT_READ_MSG"));
                importantReadTextView.setVisibility(View.VISIBLE);
                // The prompt tints whatever background the view already has, so its shape comes
                // from the layout and not from this code.
                importantReadTextView.getBackground().setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                importantReadTextView.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.wall_icon_important_post),
                        null, null, null);

                importantConfirmTextView.setText(StringResources.getString("CONFIRM_READING"));
                Drawable drawable = activity.getResources().getDrawable(R.drawable.background_button);
                drawable.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                importantConfirmTextView.setBackground(drawable);
                importantConfirmTextView.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.wall_icon_important_post),
                        null, null, null);
                importantConfirmTextView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Padding is 15 dp horizontally and 5 dp vertically, converted to pixels by
                // DimenUtils.dpToPx.
                importantConfirmTextView.setPadding(DimenUtils.dpToPx(15), DimenUtils.dpToPx(5), DimenUtils.dpToPx(15), DimenUtils.dpToPx(5));
                // The click calls onDismiss only when the presenter also implements
                // DetailPostCallback; with any other StoryActionListener the button is shown but
                // does nothing.
                importantConfirmTextView.setOnClickListener(v -> {
                    if (presenter instanceof DetailPostCallback) {
                        ((DetailPostCallback) presenter).onDismiss();
                    }
                });
            }
        }
    }

    /**
     * Shown only for an important story whose reading is not yet confirmed. In every other case
     * statusEvent is set to GONE, which also hides anything bindDisabledLabel put there earlier in
     * bind.
     */
    private void applyImportantLabel(TextView statusEvent, Story story) {
        if (story.isImportant() && !story.isImportantRead()) {
            String textLabel =
                    StringResources.getString("IMPORTANT").toUpperCase() +
                            "\n" +
                            StringResources.getString("LABEL_READ_CONFIRMATION");
            SpannableString spannable = new SpannableString(textLabel);
            // Both spans start at the length of the IMPORTANT string before upper-casing, which is
            // the newline position, and run to the end, so only the newline and the confirmation
            // line get NORMAL style and 0.8 size. For example, a 10-character word plus a
            // 20-character label gives 31 characters, and the spans cover indices 10 to 31.
            spannable.setSpan(new StyleSpan(Typeface.NORMAL),
                    StringResources.getString("IMPORTANT").length(), spannable.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan(0.8f),
                    StringResources.getString("IMPORTANT").length(),
                    spannable.length(),
                    0);
            statusEvent.setText(spannable);
            statusEvent.setVisibility(View.VISIBLE);
            // Tints the view's existing background with the primary color, the same way the unread
            // prompt is tinted.
            statusEvent.getBackground().setColorFilter(TextFormatUtils.colorPrimary,
                    PorterDuff.Mode.SRC_ATOP);
            statusEvent.setCompoundDrawablesWithIntrinsicBounds(activity.getResources()
                            .getDrawable(R.drawable.wall_icon_important_post),
                    null, null, null);
        } else {
            statusEvent.setVisibility(View.GONE);
        }
    }


    @Override
    public void bind(Object item, RecyclerView.ViewHolder holder) {
        final Story story = (Story) item;
        StoriesAdapterRecycler.AppViewHolder viewHolder = (StoriesAdapterRecycler.AppViewHolder) holder;

        clearLayout(viewHolder.imagesLayout);
        setItemBackground(viewHolder.itemLayout, R.drawable.background_layout_white);
        applyBoldTitleStyle(viewHolder.title);
        // In the list row, body text and links both use text_normal.
        applyTextStyle(viewHolder.body, activity.getResources().getColor(R.color.text_normal),
                activity.getResources().getColor(R.color.text_normal));
        setViewVisibility(viewHolder.shadow, View.INVISIBLE);
        bindGroup(viewHolder.groupStory, story);

        bindUser(story,
                viewHolder.userName,
                viewHolder.userImage,
                viewHolder.userAvailability,
                true,
                true);

        bindDate(viewHolder.date, story, false);
        bindEllipsableText(viewHolder.title, story.getShortTitle(), story);
        bindCollapsedText(viewHolder.body, story);
        bindMedia(viewHolder.imagesLayout, story, true);
        bindStatusImage(viewHolder.statusImage, story, true, true);
        bindActions(story,
                viewHolder.actionsView,
                false,
                false,
                true,
                true,
                true,
                5);
        bindPoll(viewHolder.containerBelowBody, story);
        bindSharedPost(viewHolder.imagesLayout, viewHolder.body, story, true);
        bindEventDate(viewHolder.dateEventView, story, false);
        bindDisabledLabel(viewHolder.statusEvent, story, true);
        bindEditDate(viewHolder.editDate, story);
        // Must stay after bindDisabledLabel, which writes the same statusEvent view, because this
        // call makes the final choice of its text and visibility.
        applyImportantLabel(viewHolder.statusEvent, story);
        bindAdditionalInfo(viewHolder.additionalInfo, viewHolder.layoutUrl, viewHolder.url,
                viewHolder.layoutDocument, viewHolder.document, story);
    }

    @Override
    public void bindWithFlag(Object item, RecyclerView.ViewHolder holder, boolean withFlag) {
        // Casts to the detail screen's PostViewHolder, so calling this entry point with a list
        // holder throws ClassCastException.
        final Story story = (Story) item;
        PostViewHolder viewHolder = (PostViewHolder) holder;

        clearLayout(viewHolder.footerLayout);
        setItemBackground(viewHolder.contentLayout, R.drawable.background_layout_white);
        applyBoldTitleStyle(viewHolder.descriptionText);
        // On the detail screen, links take the primary color instead of text_normal.
        applyTextStyle(viewHolder.subtitleText, activity.getResources().getColor(R.color.text_normal), TextFormatUtils.colorPrimary);
        bindGroup(viewHolder.storyGroup, story);

        bindUser(story,
                viewHolder.titleText,
                viewHolder.avatarImage,
                viewHolder.thumbImage,
                true,
                false);
        // Only this path passes withFlag on to bindDate; the list path always passes false.
        bindDate(viewHolder.dateText, story, withFlag);
        // The detail screen binds the full title and text with bindText, where the list uses the
        // short title with an ellipsis and a collapsed body.
        bindText(viewHolder.descriptionText, story.getTitle(), story);
        bindText(viewHolder.subtitleText, story.getText(), story);

        bindMedia(viewHolder.footerLayout, story, false);
        bindStatusImage(viewHolder.iconImage, story, true, false);
        bindActions(story,
                viewHolder.actionsView,
                false,
                false,
                true,
                true,
                true,
                5);

        bindPoll(viewHolder.likesLayout, story);

        bindSharedPost(viewHolder.footerLayout, viewHolder.subtitleText, story, false);

        bindMentions(viewHolder.subtitleText, story);
        bindDisabledLabel(viewHolder.linkText, story, false);
        bindEditDate(viewHolder.countText, story);
        bindDisabledActions(viewHolder.actionsView, viewHolder.likesLayout, story);
        // applyImportantReadState first hides linkText, so whatever bindDisabledLabel wrote there
        // a few lines above is either replaced by the read prompt or left hidden.
        applyImportantReadState(viewHolder.linkText, viewHolder.confirmReadButton, story);
        bindAdditionalInfoView(viewHolder.commentsLayout, story);
    }
}
