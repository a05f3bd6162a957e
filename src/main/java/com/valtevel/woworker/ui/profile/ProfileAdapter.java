/*
 * A RecyclerView adapter for a profile screen. Position 0 is a header, followed by one row per
 * Story and then a footer. Story rows are drawn by a ViewBinder that BinderRegistry picks from the
 * story's category type. When the session's personal wall permission is off, only the header is
 * counted. The header holder is cached on bind so setCoverImage can pass a picked image to it.
 * updateStories refills the shared story list in place and then refreshes everything.
 */
package com.valtevel.woworker.ui.profile;

import static decoder.StringDecoder.decode;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.binding.FooterRecyclerviewBinding;
import com.valtevel.woworker.binding.ProfileHeaderBinding;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.profile.photo.ProfileViewHolder;
import com.valtevel.woworker.ui.wall.content.adapters.StoriesAdapterRecycler;
import com.valtevel.woworker.ui.wall.content.adapters.StoryCardListener;
import com.valtevel.woworker.ui.wall.fragment.StoryViewState;
import com.valtevel.woworker.ui.wall.cell.BinderRegistry;
import com.valtevel.woworker.ui.wall.cell.ViewBinder;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringUtils;

import image.loading.AvatarImageLoader;

import java.util.ArrayList;
import java.util.HashSet;

public class ProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final BinderRegistry rendererFactory;
    private ProfileResponse memberFilter;
    private ArrayList<Story> stories;
    private Context context;
    private Activity activity;
    private ProfileFragment userSession;
    /**
     * showEmptyHint starts true when the adapter is built with personalWallFlag false and is later
     * read by every header bind.
     */
    private boolean canPost, showEmptyHint = false;
    private SessionResponse profileSession;
    private final AvatarImageLoader imageLoader;
    private StoryCardListener storyListener;
    private ProfileViewHolder headerHolder;
    private View.OnClickListener itemClickListener;
    private View.OnClickListener footerClickListener;
    private boolean personalWallFlag = false;

    public ProfileAdapter(Context context,
                          ProfileFragment userSession,
                          Activity activity,
                          ProfileResponse memberFilter,
                          ArrayList<Story> stories,
                          boolean canPost,
                          SessionResponse profileSession,
                          View.OnClickListener itemClickListener,
                          View.OnClickListener footerClickListener,
                          StoryCardListener storyListener,
                          boolean personalWallFlag) {
        this.userSession = userSession;
        this.context = context;
        this.activity = activity;
        this.memberFilter = memberFilter;
        this.stories = stories;
        this.profileSession = profileSession;
        this.canPost = canPost;
        this.itemClickListener = itemClickListener;
        this.footerClickListener = footerClickListener;

        this.imageLoader = new AvatarImageLoader(activity);
        this.storyListener = storyListener;
        this.personalWallFlag = personalWallFlag;

        if (!personalWallFlag) {
            showEmptyHint = true;
        }

        rendererFactory = new BinderRegistry(
                activity,
                storyListener,
                imageLoader,
                profileSession
        );
    }

    /**
     * Sizes the header from the scaled header height. The container and image take the full
     * height, and the shadow takes 30 percent. The avatar's top margin leaves it 50 dp above the
     * header's bottom. Example: at 600 px, the shadow is 180 px, and with 50 dp equal to 150 px
     * the margin is 450 px.
     */
    private void setupHeader(View row) {
        int headerHeight = (int) CommonUtils.scaleByFactor(DimenUtils.getHeaderHeight(context));
        LinearLayout layout = (LinearLayout) row.findViewById(R.id.layout_header);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.height = headerHeight;
        layout.setLayoutParams(params);

        ImageView header = (ImageView) row.findViewById(R.id.profile_header);
        ViewGroup.LayoutParams headerParams = header.getLayoutParams();
        headerParams.height = headerHeight;

        LinearLayout shadowLayout = (LinearLayout) row.findViewById(R.id.shadow);
        ViewGroup.LayoutParams shadowParams = shadowLayout.getLayoutParams();
        shadowParams.height = (int) (headerHeight * .3);
        shadowLayout.setLayoutParams(shadowParams);

        ImageView circle = (ImageView) row.findViewById(R.id.image_user);
        // Margins are copied into fresh params and wrapped as RelativeLayout.LayoutParams, so the
        // avatar's parent must be a RelativeLayout.
        ViewGroup.MarginLayoutParams profileParams = new ViewGroup.MarginLayoutParams(circle.getLayoutParams());
        int offset = DimenUtils.dpToPx(12);
        int bottomMargin = headerHeight - DimenUtils.dpToPx(50);
        profileParams.setMargins(offset, bottomMargin, 0, 0);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(profileParams);
        circle.setLayoutParams(imageParams);
    }

    /**
     * Does nothing until the header has been bound at least once.
     */
    public void setCoverImage(Uri selectedImageUri) {
        if (headerHolder != null) {
            headerHolder.onImagePicked(selectedImageUri);
        }
    }

    /**
     * Only a change from true to false sets showEmptyHint; no path here clears it.
     */
    public void setPersonalWall(boolean personalWall) {
        if (this.personalWallFlag && !personalWall) {
            showEmptyHint = true;
        }
        this.personalWallFlag = personalWall;
    }

    /**
     * The new user is stored even when the stories are unchanged, and the full refresh pushes it
     * into the header on the next bind.
     */
    public void updateStories(ProfileResponse selectedUser, ArrayList<Story> stories) {
        this.memberFilter = selectedUser;

        // The set comparison ignores order and repeats, so the same stories in a new order keep
        // the old list. On a change, this.stories, the list given to the constructor, is refilled
        // in place.
        if (!new HashSet<>(this.stories).equals(new HashSet<>(stories))) {
            this.stories.clear();
            this.stories.addAll(stories);
        }
        notifyDataSetChanged();
    }

    public void setFooterClickListener(View.OnClickListener onClickListener) {
        this.footerClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // Header only, plus stories and a footer when the personal wall permission is on. Example:
        // 3 stories give 5 items; with the permission off, 1.
        int total = 1;
        if (profileSession.getPermissions().isPersonalWallEnabled()) {
            total += stories.size() + 1;
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header, 2 the footer at stories.size() + 1, and 1 everything between. With
        // 3 stories, positions 1 to 3 are type 1 and 4 is type 2.
        if (position == 0) {
            return 0;
        }
        if (position == stories.size() + 1) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each header bind pushes the latest memberFilter and showEmptyHint and reloads the
        // profile.
        if (holder instanceof ProfileViewHolder) {
            headerHolder = (ProfileViewHolder) holder;
            headerHolder.updateUser(memberFilter);
            headerHolder.setAvatarReady(showEmptyHint);
            headerHolder.reloadProfile();
        }

        // The footer label is hidden when there are no stories. Otherwise its text depends on
        // whether a footer click listener is set.
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footer = (FooterViewHolder) holder;
            footer.itemView.setOnClickListener(footerClickListener);

            footer.label.setTextColor(CommonUtils.primaryColor);

            if (stories.size() == 0) {
                footer.label.setVisibility(View.GONE);
            } else {
                if (footerClickListener == null) {
                    footer.label.setVisibility(View.VISIBLE);
                    footer.label.setText(StringUtils.getString(decode(-287564305197084L)));
                } else {
                    footer.label.setVisibility(View.VISIBLE);
                    footer.label.setText(StringUtils.getString(decode(-287615844804636L)));
                }
            }
        } else if (holder instanceof StoriesAdapterRecycler.AppViewHolder) {
            StoriesAdapterRecycler.AppViewHolder vh = (StoriesAdapterRecycler.AppViewHolder) holder;

            TextView descriptionTv = vh.body;
            // The TextWatcher kept in each TextView's tag, if any, is removed before rebinding, so
            // a recycled row's watcher does not fire for the new story's text.
            descriptionTv.removeTextChangedListener((TextWatcher) descriptionTv.getTag());

            TextView titleTv = vh.title;
            titleTv.removeTextChangedListener((TextWatcher) titleTv.getTag());

            // Minus one skips the header at position 0.
            Story story = stories.get(position - 1);
            vh.bindStory(story);
            int type = rendererFactory.getViewType(story.getCategoryType());
            ViewBinder viewBinder = rendererFactory.getBinder(type);

            // Category types with no registered binder keep only what bindStory set.
            if (viewBinder != null) {
                viewBinder.bind(story, vh);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder is set up with memberFilter as it is when the row is created; later
        // users arrive through updateUser on bind.
        if (viewType == 0) {
            ProfileHeaderBinding headerBinding = ProfileHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            View row = headerBinding.getRoot();
            setupHeader(row);
            ProfileViewHolder holder = new ProfileViewHolder(headerBinding);
            holder.init(context, userSession, memberFilter, canPost, activity, storyListener);
            return holder;
        } else if (viewType == 2) {
            FooterRecyclerviewBinding binding = FooterRecyclerviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            View row = binding.getRoot();
            // The footer listener is set when the row is created and again on each bind, so a
            // later setFooterClickListener takes effect when the footer is rebound.
            row.setOnClickListener(footerClickListener);
            return new FooterViewHolder(binding);
        } else {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.option_wall_adapter, parent, false);
            // Attached once per created row; a recycled row keeps this listener across binds.
            row.setOnClickListener(itemClickListener);

            StoriesAdapterRecycler.AppViewHolder vh = new StoriesAdapterRecycler.AppViewHolder(row);
            StoryViewState viewState = new StoryViewState();
            viewState.setViewHolder(vh);
            row.setTag(viewState);

            return vh;
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Pauses the video only when the first child of imagesLayout is a MediaPost; other
        // children are left as they are.
        if (holder instanceof StoriesAdapterRecycler.AppViewHolder) {
            View child = ((StoriesAdapterRecycler.AppViewHolder) holder).imagesLayout.getChildAt(0);
            if (child instanceof MediaPost) {
                ((MediaPost) child).pauseVideo();
            }
        }
    }

    /**
     * Holds only the footer's label; the click listener goes on itemView.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextViewCF label;

        public FooterViewHolder(FooterRecyclerviewBinding binding) {
            super(binding.getRoot());
            View row = binding.getRoot();
            label = binding.text;
        }
    }

}
