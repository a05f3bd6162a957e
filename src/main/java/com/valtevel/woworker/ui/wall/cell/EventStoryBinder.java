/*
 * Fills event-story cells in two layouts. bind targets the wall-list holder, and bindWithFlag
 * targets the post-detail holder, where it also builds event dates, location, attendees, a manage
 * button and a hashtag view. Both methods run inherited StoryCellBinder helpers in a fixed
 * sequence: clear the media container, set the background and text styles, then bind the content.
 * The binder also receives callbacks from the attendee viewer it creates and forwards clicks only
 * when the presenter is a DetailPostCallback. The concurrent-date and hashtag steps cast the
 * presenter to that type unchecked, so detail binding expects it.
 */
package com.valtevel.woworker.ui.wall.cell;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import image.loading.AvatarImageLoader;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.add_member.AddMemberListener;
import com.valtevel.woworker.customviews.add_member.AddMemberViewer;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.customviews.event_view.DateEventView;
import com.valtevel.woworker.customviews.event_view.EventBaseView;
import com.valtevel.woworker.customviews.event_view.hashtag.HashtagEventView;
import com.valtevel.woworker.customviews.map.MapPreviewView;
import com.valtevel.woworker.customviews.story.StoryActionListener;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.wall.content.adapters.StoriesAdapterRecycler;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostCallback;
import com.valtevel.woworker.ui.wall.detail_post.PostViewHolder;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.StringUtils;

public class EventStoryBinder extends StoryCellBinder implements ViewBinder, AddMemberListener {

    public EventStoryBinder(Activity activity, StoryActionListener iStory, AvatarImageLoader avatarLoader, SessionResponse session) {
        super(activity, iStory, avatarLoader, session);
    }

    /**
     * Passes a null typeface and then applies the given text and link colours.
     */
    private void applyBody(TextView textView, int textColor, int linkColor) {
        setTypeface(textView, null);
        setTextColorRes(textView, textColor);
        setLinkColor(textView, linkColor);
    }

    private void applyTitle(TextView textView) {
        setTypeface(textView, Typeface.DEFAULT_BOLD);
        setTextColorRes(textView, CommonUtils.colorPrimary);
    }

    /**
     * Clears the layout before adding, so rebinding a recycled holder does not stack up date
     * views.
     */
    private void addEventDates(LinearLayout layout, Story story) {
        layout.setVisibility(View.VISIBLE);
        layout.removeAllViews();
        DateEventView dateView = new DateEventView(activity);
        dateView.setDate(story);
        layout.addView(dateView);
        // A second view listing concurrent dates is added only when the story has any. Building it
        // needs the presenter to be a DetailPostCallback.
        if (story.getConcurrentDates().size() > 0) {
            layout.addView(dateView.buildConcurrentView(activity, story, (DetailPostCallback) presenter));
        }
    }

    /**
     * Appends without clearing, because the hashtag view lands in the likes layout that
     * addAttendees has already emptied.
     */
    private void addHashtag(LinearLayout layout, Story story) {
        if (story.getHashtag() != null) {
            HashtagEventView eventView = new HashtagEventView(activity, ((DetailPostCallback) presenter).getCompanyArea());
            eventView.setHashtag(story.getHashtag());
            eventView.setIHashtagEvent((DetailPostCallback) presenter);
            layout.addView(eventView);
        }
    }

    /**
     * Informative events show no attendees, but the layout is still cleared.
     */
    private void addAttendees(LinearLayout layout, Story story) {
        layout.removeAllViews();
        if (!story.isEventInformative()) {
            // The area is looked up by the group id converted to a string, and the category by id
            // and type. Both feed the permission check below.
            CompanyArea area = presenter.findCompanyArea(String.valueOf(story.getGroupId()));
            Category category = presenter.findCategory(story.getCategoryId(), story.getCategoryType());
            AddMemberViewer viewer = new AddMemberViewer(activity);
            viewer.setChangeStatus(this);
            viewer.showSummary(story.getTotalInvitations(), story.getTotalRejected(), story.getTotalConfirmations());
            viewer.addInvitations(story.getInvitations(), 1);
            viewer.setDefaultTextCounter("");
            // The add-invitee cell appears only when all of these hold: the user can interact with
            // the area and category; the user owns the event or canInvite is 1; the event is not
            // cancelled; the confirmation deadline has not passed; and the area has a category of
            // type 11.
            if (canInteract(area, category)) {
                if ((story.getEventIsOwn(session) || story.getCanInvite() == 1) && story.getCancelled() == 0 && !story.isAfterEventConfirmationLimitDate()) {
                    if (area.findCategoryByType(11) != null) {
                        viewer.addFirstCell();
                    }
                }
            }
            // Shows an add-more cell when the story reports more invitations than the list it
            // carries. For example, 12 in total with 5 loaded shows it, while a total of 0 never
            // does.
            if (story.getTotalInvitations() != 0 && story.getTotalInvitations() > story.getInvitations().size()) {
                viewer.addAddMoreCell();
            }
            layout.addView(viewer);
        }
    }

    /**
     * A null or empty location adds nothing. When latitude and longitude are both empty, a text
     * row with a location icon is added. If either one is present, a map preview is built instead.
     */
    private void addLocation(LinearLayout layout, Story story) {
        LocationEvent location = story.getEventLocation();
        if (location != null && !location.isEmpty()) {
            if (TextUtils.isEmpty(location.getLatitude()) && TextUtils.isEmpty(location.getLongitude())) {
                EventBaseView baseView = new EventBaseView(activity);
                baseView.setText(location.getTitle());
                baseView.setIcon(R.drawable.wallcell_icon_event_location);
                layout.addView(baseView);
            } else {
                MapPreviewView previewView = new MapPreviewView(activity, 0, location.getTitle(), location.getLatitude(), location.getLongitude());
                layout.addView(previewView);
            }
        }
    }

    /**
     * The button appears only when the session id is among the event managers. The button and its
     * container are both centred. A click asks a DetailPostCallback presenter to refresh, and any
     * other presenter type ignores it.
     */
    private void addManageButton(LinearLayout layout, Story story) {
        if (!story.getEventManagers().isEmpty() && story.getEventManagers().contains(session.getId())) {
            ButtonView buttonView = new ButtonView(activity);
            buttonView.setColorButton(CommonUtils.colorPrimary);
            buttonView.setText(StringUtils.translate("MANAGE_ATTENDANCE_EVENT"));
            layout.addView(buttonView);
            buttonView.setGravity(Gravity.CENTER_HORIZONTAL);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            buttonView.setButtonClickListener(v -> {
                if (presenter instanceof DetailPostCallback) {
                    ((DetailPostCallback) presenter).onRefresh();
                }
            });
        }
    }

    /**
     * Of the attendee-viewer callbacks, only add-more and coworker clicks do anything. The others
     * are no-ops.
     */
    @Override
    public void onRemoveBlocked() {
        // Ignore
    }

    /**
     * Tapping the add-more cell calls onBack on the presenter when the presenter is a
     * DetailPostCallback.
     */
    @Override
    public void onAddMoreClicked() {
        if (presenter instanceof DetailPostCallback) {
            ((DetailPostCallback) presenter).onBack();
        }
    }

    @Override
    public void onBackBelowLimit() {
        // Ignore
    }

    @Override
    public void onCoworkersChanged() {
        // Ignore
    }

    @Override
    public void onCoworkerRemoved(Coworker coworker) {
        // Ignore
    }

    @Override
    public void onCoworkerClicked(Coworker coworker) {
        if (presenter instanceof DetailPostCallback) {
            ((DetailPostCallback) presenter).onCoworkerClick(coworker);
        }
    }

    /**
     * Wall-list binding. Body text and links share the normal text colour, and the shadow is made
     * invisible.
     */
    @Override
    public void bind(Object item, RecyclerView.ViewHolder holder) {
        Story story = (Story) item;
        StoriesAdapterRecycler.AppViewHolder viewHolder = (StoriesAdapterRecycler.AppViewHolder) holder;
        // Emptied first because bindMedia and bindSharedPost both add into this layout. Otherwise
        // a recycled holder would keep the previous story's media.
        clearLayout(viewHolder.imagesLayout);
        // use AppViewHolder
        setItemBackground(viewHolder.itemLayout, R.drawable.background_layout_white);
        applyTitle(viewHolder.title);
        applyBody(viewHolder.body, activity.getResources().getColor(R.color.text_normal), activity.getResources().getColor(R.color.text_normal));
        setViewVisibility(viewHolder.shadow, View.INVISIBLE);
        bindGroup(viewHolder.groupStory, story);
        bindUser(story, viewHolder.userName, viewHolder.userImage, viewHolder.userAvailability, true, true);
        bindDate(viewHolder.date, story, false);
        bindEllipsableText(viewHolder.title, story.getShortTitle(), story);
        bindCollapsedText(viewHolder.body, story);
        bindMedia(viewHolder.imagesLayout, story, true);
        bindStatusImage(viewHolder.statusImage, story, false, true);
        // The value 10 matches the code that BinderRegistry maps to view type 5, which is this
        // binder's type.
        bindActions(story, viewHolder.actionsView, true, false, true, true, true, 10);
        bindPoll(viewHolder.containerBelowBody, story);
        bindSharedPost(viewHolder.imagesLayout, viewHolder.body, story, true);
        bindEventDate(viewHolder.dateEventView, story, true);
        bindDisabledLabel(viewHolder.statusEvent, story, true);
        bindEditDate(viewHolder.editDate, story);
        bindAdditionalInfo(viewHolder.additionalInfo, viewHolder.layoutUrl, viewHolder.url, viewHolder.layoutDocument, viewHolder.document, story);
    }

    /**
     * Detail-page binding into a PostViewHolder. The flag argument is never read. Links use the
     * primary colour here instead of the normal text colour used on the wall.
     */
    @Override
    public void bindWithFlag(Object item, RecyclerView.ViewHolder holder, boolean flag) {
        Story story = (Story) item;
        PostViewHolder viewHolder = (PostViewHolder) holder;
        clearLayout(viewHolder.footerLayout);
        // use PostViewHolder
        setItemBackground(viewHolder.contentLayout, R.drawable.background_layout_white);
        applyTitle(viewHolder.descriptionText);
        applyBody(viewHolder.subtitleText, activity.getResources().getColor(R.color.text_normal), CommonUtils.colorPrimary);
        bindGroup(viewHolder.storyGroup, story);
        bindUser(story, viewHolder.titleText, viewHolder.avatarImage, viewHolder.availabilityView, true, false);
        bindDate(viewHolder.dateText, story, false);
        bindText(viewHolder.descriptionText, story.getTitle(), story);
        bindText(viewHolder.subtitleText, story.getText(), story);
        bindMedia(viewHolder.footerLayout, story, false);
        bindStatusImage(viewHolder.iconImage, story, false, false);
        bindActions(story, viewHolder.actionsView, true, false, true, true, true, 10);
        bindSharedPost(viewHolder.footerLayout, viewHolder.subtitleText, story, false);
        bindMentions(viewHolder.subtitleText, story);
        // Order matters here. addEventDates clears eventInfoLayout before addLocation appends to
        // it. addAttendees clears likesLayout before the manage button and the hashtag are
        // appended.
        addEventDates(viewHolder.eventInfoLayout, story);
        bindDisabledLabel(viewHolder.linkText, story, false);
        addLocation(viewHolder.eventInfoLayout, story);
        addAttendees(viewHolder.likesLayout, story);
        addManageButton(viewHolder.likesLayout, story);
        addHashtag(viewHolder.likesLayout, story);
        bindEditDate(viewHolder.countText, story);
        // Receives the likes layout only after the attendee, button and hashtag views have been
        // added to it.
        bindDisabledActions(viewHolder.actionsView, viewHolder.likesLayout, story);
        bindAdditionalInfoView(viewHolder.commentsLayout, story);
    }
}
