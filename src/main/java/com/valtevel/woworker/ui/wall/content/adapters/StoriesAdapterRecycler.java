/*
 * Flattens a wall's data into one ordered list of row objects and draws each row with a holder
 * chosen by its view type. Data arrives through the constructor and the StoriesView callbacks;
 * most callbacks store the new state and call refresh, which rebuilds the rows and redraws the
 * whole list. getItemViewType maps a row object to a type, onCreateViewHolder inflates the view
 * and attaches its click listener once per holder, and onBindViewHolder fills it, handing stories
 * and day counters to BinderRegistry binders. The footer sits at position rows.size(), outside the
 * rows list, and its state (refreshing, loading, load-more listener) changes redraw only that
 * position.
 */
package com.valtevel.woworker.ui.wall.content.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.DaysCounter;
import com.valtevel.woworker.beans.Mood;
import com.valtevel.woworker.beans.PromotionalContent;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Summary;
import com.valtevel.woworker.binding.FooterRecyclerviewBinding;
import com.valtevel.woworker.binding.ItemPublicationsBinding;
import com.valtevel.woworker.customviews.GroupStory;
import com.valtevel.woworker.customviews.RoundedImageView;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.TextViewEllipsable;
import com.valtevel.woworker.customviews.event_view.DateEventSmallView;
import com.valtevel.woworker.customviews.story.actions.ActionsView;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.wall.cell.BinderRegistry;
import com.valtevel.woworker.ui.wall.cell.ViewBinder;
import com.valtevel.woworker.ui.wall.counter.DayCounterAdapter;
import com.valtevel.woworker.ui.wall.fragment.StoryViewState;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.TextFormatUtils;

import image.loading.AvatarImageLoader;

import java.util.ArrayList;

/**
 * The list of a wall (area category, profile timeline, survey feed): an optional header for the
 * category, the mood card, the banners, then the stories with the promotional contents inserted
 * at their index, and a footer that loads more.
 * <p>
 * Stories are drawn by the binder that BinderRegistry gives for their category type; a day
 * counter among the promotional contents by the day counter binder. Each story row carries a
 * StoryViewState as its tag, so the story click listener finds the story.
 */
public class StoriesAdapterRecycler extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StoriesView {

    /** Row types of their own; story rows use the registry's view types (-1..7). */
    private static final int TYPE_HEADER = 100;
    /**
     * Values well above the registry range, so the switch in onCreateViewHolder can tell an
     * adapter row type from a story type.
     */
    private static final int TYPE_MOOD = 101;
    private static final int TYPE_BANNER = 102;
    private static final int TYPE_FOOTER = 103;
    /** Registry view type of day counters. */
    private static final int TYPE_DAY_COUNTER = 6;

    private final Activity activity;
    private final SessionResponse userData;
    private final View.OnClickListener parentCategoryListener;
    /**
     * Read only as a flag in buildRows: the header row exists only when this is non-zero and a
     * category has been set.
     */
    private final int itemLayoutId;
    private final View.OnClickListener storyClickListener;
    private final View.OnClickListener promotionalClickListener;
    private final View.OnClickListener bannerClickListener;
    private final StoryCardListener listener;
    private final BinderRegistry binders;
    private final AvatarImageLoader imageLoader;

    /**
     * The caller's list is kept, not copied, so showStory's replacement writes into that same
     * list.
     */
    private ArrayList<Story> stories;
    private ArrayList<PromotionalContent> promotionalContents;
    private boolean anonymous;
    private Summary summary;
    private Category category;
    private Mood mood;
    /**
     * Starts empty so buildRows can add it before showBanners has been called.
     */
    private ArrayList<Banner> banners = new ArrayList<>();
    private View.OnClickListener loadMoreListener;
    /**
     * loadingMore, refreshing and loadMoreListener are read only by bindFooter; each setter that
     * changes them redraws only the footer position.
     */
    private boolean loadingMore;
    private boolean refreshing;

    /** The rows in order: header, mood, banners, stories/promotional contents; then the footer. */
    private final ArrayList<Object> rows = new ArrayList<>();
    /**
     * A private sentinel marking the header in rows; getItemViewType finds it by identity, so no
     * data row can be mistaken for it.
     */
    private final Object headerRow = new Object();

    public StoriesAdapterRecycler(Activity activity, SessionResponse userData, ArrayList<Story> stories,
                                  ArrayList<PromotionalContent> promotionalContents,
                                  View.OnClickListener parentCategoryListener, int itemLayoutId,
                                  boolean anonymous, Summary summary,
                                  View.OnClickListener storyClickListener,
                                  View.OnClickListener promotionalClickListener,
                                  View.OnClickListener bannerClickListener,
                                  StoryCardListener listener) {
        this.activity = activity;
        this.userData = userData;
        // Null lists become empty ones, so buildRows can iterate and bindFooter can call isEmpty
        // without null checks.
        this.stories = stories != null ? stories : new ArrayList<>();
        this.promotionalContents = promotionalContents != null ? promotionalContents : new ArrayList<>();
        this.parentCategoryListener = parentCategoryListener;
        this.itemLayoutId = itemLayoutId;
        this.anonymous = anonymous;
        this.summary = summary;
        this.storyClickListener = storyClickListener;
        this.promotionalClickListener = promotionalClickListener;
        this.bannerClickListener = bannerClickListener;
        this.listener = listener;
        // The one image loader is shared by the registry's binders and by every MoodBinder and
        // BannerBinder this adapter creates.
        this.imageLoader = new AvatarImageLoader(activity);
        this.binders = new BinderRegistry(activity, listener, imageLoader, userData);
        // Rows are built here so getItemCount is correct before the first layout; category and
        // mood are still null, so only stories and promotional contents appear.
        buildRows();
    }

    /**
     * Lays the rows out again from the current data. A promotional content goes at its index
     * among the stories (at the end when the index is past them).
     */
    private void buildRows() {
        rows.clear();
        // Both conditions are needed because onBindViewHolder reads category.getName() for the
        // header without a null check.
        if (itemLayoutId != 0 && category != null) {
            rows.add(headerRow);
        }
        // A mood with no card gets no row at all.
        if (mood != null && mood.getCard() != null) {
            rows.add(mood);
        }
        rows.addAll(banners);
        // Works on a copy, so inserting promotional contents never changes the stories list that
        // showStory and hasContent read.
        ArrayList<Object> content = new ArrayList<>(stories);
        for (PromotionalContent promotional : promotionalContents) {
            // A promotional content with no content adds no row and does not shift the rows after
            // it.
            if (promotional.getContent() == null) {
                continue;
            }
            // Clamped to the list's current size; with 3 stories an index of 5 becomes 3 (the end)
            // and -2 becomes 0. Indices count rows already inserted, so two contents both at index
            // 1 end up with the second before the first.
            int index = Math.max(0, Math.min(promotional.getIndex(), content.size()));
            content.add(index, promotional.getContent());
        }
        rows.addAll(content);
    }

    private void refresh() {
        buildRows();
        // The whole set is redrawn because a rebuild can shift, add or remove rows at any
        // position.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The footer follows the content.
        return rows.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer position is one past the last row, matching the +1 in getItemCount.
        if (position == rows.size()) {
            return TYPE_FOOTER;
        }
        Object row = rows.get(position);
        if (row == headerRow) {
            return TYPE_HEADER;
        }
        // The sentinel is tested first and DaysCounter before the Story cast; any row that matches
        // none of these must be a Story, or the cast below throws ClassCastException.
        if (row instanceof Mood) {
            return TYPE_MOOD;
        }
        if (row instanceof Banner) {
            return TYPE_BANNER;
        }
        if (row instanceof DaysCounter) {
            return TYPE_DAY_COUNTER;
        }
        // The story's category type picks the registry view type and so, in onBindViewHolder, the
        // binder used.
        int type = binders.getViewType(((Story) row).getCategoryType());
        // Day counter stories have no day counter data: they are drawn as plain stories.
        return type == TYPE_DAY_COUNTER ? -1 : type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Every type not listed, including -1 and the other story types, falls to default and gets
        // a story row.
        switch (viewType) {
            case TYPE_HEADER:
                return new HeaderHolder(ItemPublicationsBinding.inflate(inflater, parent, false));
            case TYPE_MOOD:
                return new MoodHolder(inflater.inflate(R.layout.wall_mood_item, parent, false));
            case TYPE_BANNER:
                BannerHolder bannerHolder = new BannerHolder(inflater.inflate(R.layout.wall_banner_item, parent, false));
                // Listeners are attached once per holder, so they stay when the holder is
                // recycled; the banner listener finds its banner through the tag set on each bind.
                bannerHolder.itemView.setOnClickListener(bannerClickListener);
                return bannerHolder;
            case TYPE_FOOTER:
                return new FooterHolder(FooterRecyclerviewBinding.inflate(inflater, parent, false));
            case TYPE_DAY_COUNTER:
                View counter = inflater.inflate(R.layout.day_counter, parent, false);
                // The day counter's tag, set in onBindViewHolder, holds the DaysCounter row for
                // this listener to read.
                counter.setOnClickListener(promotionalClickListener);
                return new DayCounterAdapter.ViewHolder(counter);
            default:
                View row = inflater.inflate(R.layout.option_wall_adapter, parent, false);
                row.setOnClickListener(storyClickListener);
                AppViewHolder holder = new AppViewHolder(row);
                // The StoryViewState tag links the row view to its holder; bindStory sets its
                // story on every bind, so storyClickListener can read the current story from the
                // clicked view.
                StoryViewState viewState = new StoryViewState();
                viewState.setViewHolder(holder);
                row.setTag(viewState);
                return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Handled before rows.get, since the footer position equals rows.size() and would be out
        // of range.
        if (holder instanceof FooterHolder) {
            bindFooter((FooterHolder) holder);
            return;
        }
        Object row = rows.get(position);
        if (holder instanceof HeaderHolder) {
            HeaderHolder header = (HeaderHolder) holder;
            header.binding.nameCategory.setText(category.getName());
            header.binding.nameCategory.setTextColor(TextFormatUtils.colorPrimary);
            header.itemView.setOnClickListener(parentCategoryListener);
        } else if (holder instanceof MoodHolder) {
            // A new MoodBinder is made on every bind; it draws the mood card into the holder.
            new MoodBinder(activity, (Mood) row, userData, (MoodHolder) holder, imageLoader, listener).showMoods();
        } else if (holder instanceof BannerHolder) {
            // The tag lets bannerClickListener, attached in onCreateViewHolder, tell which banner
            // was tapped.
            holder.itemView.setTag(row);
            new BannerBinder(activity, (Banner) row, (BannerHolder) holder, imageLoader, listener).bind();
        } else if (holder instanceof DayCounterAdapter.ViewHolder) {
            holder.itemView.setTag(row);
            // Uses the registry's binder for the day counter view type, passing the DaysCounter
            // row.
            binders.getBinder(TYPE_DAY_COUNTER).bind(row, holder);
        } else if (holder instanceof AppViewHolder) {
            Story story = (Story) row;
            AppViewHolder appHolder = (AppViewHolder) holder;
            appHolder.bindStory(story);
            // getItemViewType is asked again so a day-counter story uses the binder for -1,
            // matching the holder it was created with; when the registry has no binder the row
            // gets only its tag update.
            ViewBinder binder = binders.getBinder(getItemViewType(position));
            if (binder != null) {
                binder.bind(story, appHolder);
            }
        }
    }

    private void bindFooter(FooterHolder footer) {
        footer.binding.text.setTextColor(TextFormatUtils.colorPrimary);
        // With no stories, or during a refresh, the footer text is hidden and its click cleared so
        // a hidden footer cannot start a load.
        if (stories.isEmpty() || refreshing) {
            footer.binding.text.setVisibility(View.GONE);
            footer.itemView.setOnClickListener(null);
            return;
        }
        footer.binding.text.setVisibility(View.VISIBLE);
        // Loading wins over load more, which wins over end of list; only the load-more state keeps
        // a click listener.
        if (loadingMore) {
            footer.binding.text.setText(StringUtils.getString("LOADING"));
            footer.itemView.setOnClickListener(null);
        } else if (loadMoreListener != null) {
            footer.binding.text.setText(StringUtils.getString("LOAD_MORE"));
            footer.itemView.setOnClickListener(loadMoreListener);
        } else {
            footer.binding.text.setText(StringUtils.getString("END_OF_LIST"));
            footer.itemView.setOnClickListener(null);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // StoriesView
    // ---------------------------------------------------------------------------------------------

    @Override
    public void showBanners(ArrayList<Banner> banners) {
        // Copied, so later changes to the caller's list do not alter rows until the next call.
        this.banners = banners != null ? new ArrayList<>(banners) : new ArrayList<>();
        refresh();
    }

    @Override
    public void showSummary(boolean showHeader, Summary summaryData) {
        this.anonymous = showHeader;
        this.summary = summaryData;
        refresh();
    }

    /**
     * A story came back changed (from its detail): its row is drawn again.
     */
    @Override
    public void showStory(Story story) {
        if (story == null) {
            return;
        }
        for (int i = 0; i < stories.size(); i++) {
            // Stories are matched by id with equals, so every stored story needs a non-null id;
            // only the first match is replaced, and with no match the list is left as it was but
            // still redrawn.
            if (stories.get(i).getId().equals(story.getId())) {
                stories.set(i, story);
                break;
            }
        }
        refresh();
    }

    @Override
    public void showCategory(Category category) {
        this.category = category;
        refresh();
    }

    @Override
    public void showContent(ArrayList listData, ArrayList<PromotionalContent> categories) {
        updateContent(listData, categories);
    }

    /**
     * The stories and promotional contents replace the ones shown.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void updateContent(ArrayList stories, ArrayList<PromotionalContent> promotionalContents) {
        // The unchecked cast does not check elements; a non-Story element only fails later, when
        // getItemViewType casts that row.
        this.stories = stories != null ? (ArrayList<Story>) stories : new ArrayList<>();
        this.promotionalContents = promotionalContents != null ? promotionalContents : new ArrayList<>();
        // A new page ends the loading state, so the footer shows load more or end of list again.
        loadingMore = false;
        refresh();
    }

    /**
     * Same as {@link #updateContent(ArrayList, ArrayList)}.
     */
    public void updateData(ArrayList<Story> stories, ArrayList<PromotionalContent> promotionalContents) {
        updateContent(stories, promotionalContents);
    }

    @Override
    public void showMood(Mood mood) {
        this.mood = mood;
        refresh();
    }

    /**
     * A story was added at the top of the shown list.
     */
    @Override
    public void showStoryDetails(Story story) {
        // Rebuilds from the stories list as it stands, so a new story shows only when it is
        // already in that list.
        refresh();
    }

    /**
     * The mood card was answered: it goes away.
     */
    @Override
    public void hideContent() {
        // With mood null, buildRows drops the mood row and every later row moves up by one.
        this.mood = null;
        refresh();
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        this.refreshing = isRefreshing;
        // rows.size() is the footer's position, so only the footer is redrawn.
        notifyItemChanged(rows.size());
    }

    /**
     * What a tap on the footer does (load more); null when there is nothing more to load.
     */
    @Override
    public void setClickListener(View.OnClickListener onClickListener) {
        this.loadMoreListener = onClickListener;
        notifyItemChanged(rows.size());
    }

    /**
     * Same as {@link #setClickListener(View.OnClickListener)}.
     */
    public void setLoadMoreListener(View.OnClickListener listener) {
        setClickListener(listener);
    }

    @Override
    public boolean hasContent() {
        // Only stories count; banners, mood, header and promotional contents do not.
        return !stories.isEmpty();
    }

    /**
     * The footer shows that a page is loading.
     */
    @Override
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        notifyItemChanged(rows.size());
    }

    /**
     * Same as {@link #setLoadingMore(boolean)}.
     */
    public void setLoading(boolean loading) {
        setLoadingMore(loading);
    }

    // ---------------------------------------------------------------------------------------------
    // Holders
    // ---------------------------------------------------------------------------------------------

    /**
     * A story row (option_wall_adapter); the story binders fill its views.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public ActionsView actionsView;
        public LinearLayout additionalInfo;
        public TextViewEllipsable title;
        public TextViewEllipsable body;
        public LinearLayout containerBelowBody;
        public TextViewCF date;
        public DateEventSmallView dateEventView;
        public ImageView document;
        public TextViewCF editDate;
        public GroupStory groupStory;
        public RelativeLayout imagesLayout;
        public LinearLayout layoutDocument;
        public LinearLayout layoutUrl;
        public View shadow;
        public TextViewCF statusEvent;
        public ImageView statusImage;
        public ImageView url;
        public ImageView userAvailability;
        public ImageView userImage;
        public TextViewCF userName;

        /**
         * Each view is looked up once here, so binders reach them through these fields on every
         * bind without searching the layout again.
         */
        public AppViewHolder(View row) {
            super(row);
            itemLayout = row.findViewById(R.id.itemLayout);
            actionsView = row.findViewById(R.id.actions_view);
            additionalInfo = row.findViewById(R.id.additional_info);
            title = row.findViewById(R.id.title);
            body = row.findViewById(R.id.body);
            containerBelowBody = row.findViewById(R.id.container_below_body);
            date = row.findViewById(R.id.date);
            dateEventView = row.findViewById(R.id.date_event);
            document = row.findViewById(R.id.document);
            editDate = row.findViewById(R.id.editDate);
            groupStory = row.findViewById(R.id.group_story);
            imagesLayout = row.findViewById(R.id.imagesLayout);
            layoutDocument = row.findViewById(R.id.layout_document);
            layoutUrl = row.findViewById(R.id.layout_url);
            shadow = row.findViewById(R.id.shadow);
            statusEvent = row.findViewById(R.id.status_event);
            statusImage = row.findViewById(R.id.statusImage);
            url = row.findViewById(R.id.url);
            userAvailability = row.findViewById(R.id.user_availability);
            userImage = row.findViewById(R.id.userImage);
            userName = row.findViewById(R.id.userName);
        }

        /**
         * The row's view state (its tag) now refers to this story.
         */
        public void bindStory(Story story) {
            // The tag is the StoryViewState set in onCreateViewHolder; the instanceof check leaves
            // rows with any other tag untouched.
            Object tag = itemView.getTag();
            if (tag instanceof StoryViewState) {
                ((StoryViewState) tag).setStory(story);
            }
        }
    }

    /**
     * A banner card (wall_banner_item).
     */
    public static class BannerHolder extends RecyclerView.ViewHolder {
        public LinearLayout mainLayout;
        public RoundedImageView bigImage;
        public LinearLayout layoutText;
        public ImageView smallImage;
        public TextView text;
        public ImageView close;

        public BannerHolder(View root) {
            super(root);
            mainLayout = root.findViewById(R.id.main_layout);
            bigImage = root.findViewById(R.id.iv_big_image);
            layoutText = root.findViewById(R.id.layout_text);
            smallImage = root.findViewById(R.id.iv_small_image);
            text = root.findViewById(R.id.text);
            close = root.findViewById(R.id.iv_close);
        }
    }

    /**
     * The mood card (wall_mood_item): its images and text, and the mood icons MoodWidget finds
     * in the root.
     */
    public static class MoodHolder extends RecyclerView.ViewHolder {
        public ImageView bigImage;
        public ImageView smallImage;
        public TextView text;

        public MoodHolder(View root) {
            super(root);
            bigImage = root.findViewById(R.id.iv_big_image);
            smallImage = root.findViewById(R.id.iv_small_image);
            text = root.findViewById(R.id.text);
        }

        /**
         * Gives access to the whole card view, beyond the three fields, for code that searches the
         * root.
         */
        public View getRoot() {
            return itemView;
        }
    }

    /**
     * Keeps the generated binding, so onBindViewHolder can reach the category name view directly.
     */
    private static class HeaderHolder extends RecyclerView.ViewHolder {
        final ItemPublicationsBinding binding;

        HeaderHolder(ItemPublicationsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Keeps the footer binding, so bindFooter can change its text, colour and visibility directly.
     */
    private static class FooterHolder extends RecyclerView.ViewHolder {
        final FooterRecyclerviewBinding binding;

        FooterHolder(FooterRecyclerviewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
