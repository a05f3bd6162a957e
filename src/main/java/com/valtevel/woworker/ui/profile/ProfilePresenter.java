/*
 * Presents a coworker's profile and their stories by sitting between a ProfileScreenView and a
 * ProfileDataSourceImpl, which gets this presenter as its callback through setView. The usual flow
 * is: restoreState picks the profile's userId, then reset renders whatever the model already holds
 * and requests news. The model answers through callbacks such as showCompany, showStories and
 * updateStory. Stories are filtered by wall visibility and category, kept in the shared stories
 * list, and pushed into a ProfileAdapter that is created once. Taps on story cards arrive through
 * the StoryCardListener methods and open option dialogs, popups or detail screens.
 */
package com.valtevel.woworker.ui.profile;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.customviews.OptionItem;
import com.valtevel.woworker.customviews.OptionsDialog;
import com.valtevel.woworker.customviews.popup.PopupItem;
import com.valtevel.woworker.data.model.ArticleData;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.wall.content.adapters.StoryCardListener;
import com.valtevel.woworker.ui.wall.fragment.StoryViewState;
import com.valtevel.woworker.ui.wall.fragmentfactory.IdListFactory;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.storage.FileCache;

import support.text.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

public class ProfilePresenter implements ProfileView, StoryCardListener {

    private final ProfileScreenView view;
    private final ProfileDataSource model;

    /**
     * Filtered list the adapter shows. It stays null until the first load, and loadStories treats
     * null as a reason to ask the model for a reset.
     */
    private ArrayList<Story> stories;
    /**
     * Profile being shown. reset fills it from model.loadDetail and showCompany fills it from the
     * network result; many helpers dereference it, so they need one of those to have produced a
     * non-null value.
     */
    private ProfileResponse coworker;

    /**
     * Created lazily by refreshStoriesView once both coworker and currentUser exist.
     * dismissBanner, showStory, updateStory and showToast use it directly, so they need that first
     * refresh to have happened.
     */
    private ProfileAdapter storiesAdapter;

    /**
     * Count passed to the last model.sendRequest; canLoadMoreStories compares the received list
     * size against it.
     */
    public int totalStories = 0;

    private String userId;
    private boolean ownProfile;
    /**
     * One-shot flag set by reloadAllStories; loadStories consumes it to request a reset and clears
     * it before sending.
     */
    private boolean refreshRequested = false;
    /**
     * Size of the list after the last accepted showStories; reloadAllStories asks for twice this
     * many stories.
     */
    private int loadedCount = 0;

    /**
     * These three maps and currentUser are read from the model once, in the constructor;
     * findCompanyArea and findCategory look up in them.
     */
    private final HashMap<String, CompanyArea> companyAreas;
    private final HashMap<String, Category> categoriesByName;
    private final HashMap<Integer, Category> categoriesById;
    private SessionResponse currentUser;

    /**
     * Set when showStory or updateStory has already changed the list locally, so that the next
     * showStories delivery is skipped instead of overwriting that change.
     */
    private boolean storiesChanged = false;
    /**
     * Cleared only once today matches the user's date, so the personal-wall check runs again on
     * every showCompany until that happens.
     */
    private boolean firstLoad;

    // Decodes a string once when the class is loaded.
    static {
        StringDecoder.decode(-282522013591580L);
    }

    /**
     * Builds its own data source from the view's context and registers itself as the source's view
     * before reading the session user and the lookup maps.
     */
    public ProfilePresenter(ProfileScreenView view) {
        this.view = view;
        model = new ProfileDataSourceImpl(view.getContext());
        model.setView(this);

        currentUser = model.getUserData();
        companyAreas = model.getAreaMap();
        categoriesByName = model.getCategories();
        categoriesById = model.getCategoryTypes();
        firstLoad = true;
    }

    /**
     * Needs a non-null coworker, which showCompany guarantees. When the main user info's value
     * falls on today's month and day, the check is spent; company info then opens only on the
     * user's own profile, for a non-guest session with interactive and personal-wall config both
     * enabled.
     */
    private void showPersonalWallIfNeeded() {
        if (firstLoad) {
            UserInfo userInfo = coworker.getMainUserInfo();

            if (userInfo != null
                    && DateUtils.isSameMonthDayAsToday(userInfo.getValue())) {

                firstLoad = false;

                SessionResponse userData = model.getUserData();
                boolean show = false;
                if (userData != null) {
                    show = userData.getConfig().isInteractiveEnabled()
                            && userData.getConfig().isPersonalWallEnabled()
                            && !userData.isGuest();
                }

                if (show && ownProfile) {
                    view.showCompanyInfo(coworker);
                }
            }
        }
    }

    /**
     * Starts from false so that a missing session or a null userId leaves the flag off; it becomes
     * true only when the session id equals userId.
     */
    private void updateOwnProfileFlag() {
        ownProfile = false;
        SessionResponse userData = model.getUserData();
        if (userData != null) {
            if (userData.getId().equals(userId)) {
                ownProfile = true;
            }
        }
    }

    /**
     * Called both for a null showResult and from the popup item with id 9; all it does is dismiss
     * the progress indicator.
     */
    private void openUserSelector() {
        view.dismissProgress();
    }

    private void showCoworkerList() {
        ArrayList<SessionResponse> coworkers = model.getCoworkers();
        view.showUsers(coworkers);
    }

    private void showRelations() {
        view.refreshAdapter();
    }

    /**
     * Reloads from scratch a list twice as long as the one loaded so far. For example, 10 loaded
     * stories means a reset request for 20.
     */
    private void reloadAllStories() {
        refreshRequested = true;
        loadStories(loadedCount * 2);
    }

    /**
     * The clicked View's tag must hold a StoryViewState. It opens the comment screen with a fixed
     * key and without reactions.
     */
    private void openStoryFromView(StoryViewState viewState) {
        Story story = viewState.getStory();
        view.updateComment(story, StringDecoder.decode(-281336602617884L), false);
    }

    /**
     * Offers two choices, open (id 0) or reactions (id 1). The second title is the first character
     * of one resource string upper-cased, followed by a second resource string from index 1, so
     * both strings must be non-empty or substring throws.
     */
    private void showCommentChoices(final Story story) {
        ArrayList<OptionItem> items = new ArrayList<>();
        OptionItem open = new OptionItem();
        open.setId(0);
        open.setTitle(StringResources.getString(StringDecoder.decode(-282320150128668L)));
        OptionItem comment = new OptionItem();
        comment.setTitle(
                StringResources.getString(StringDecoder.decode(-282380279670812L)).substring(0, 1).toUpperCase()
                        + StringResources.getString(StringDecoder.decode(-282444704180252L)).substring(1));
        comment.setId(1);
        items.add(open);
        items.add(comment);
        OptionsDialog.OptionSelectedListener optionSelectedListener =
                new OptionsDialog.OptionSelectedListener() {
                    @Override
                    public boolean onOptionSelected(OptionItem option) {
                        switch (option.getId()) {
                            case 0:
                                openStoryDetail(story, false);
                                break;
                            case 1:
                                openStoryReactions(story);
                                break;
                        }
                        return true;
                    }
                };
        DialogUtils.showOptions((BaseActivity) view.getActivity(), items,
                optionSelectedListener);
    }

    /**
     * Returns a new list, never null. It is empty for null input or when the wall is hidden;
     * otherwise it keeps, in order, each story whose category type is in IdListFactory's id list.
     */
    private ArrayList<Story> filterVisibleStories(ArrayList<Story> newStories) {
        ArrayList<Story> list = new ArrayList<>();
        if (newStories != null) {
            if (isWallVisible()) {
                IdListFactory factory = new IdListFactory();
                ArrayList<Integer> ids = factory.getIds();
                for (Story story : newStories) {
                    if (ids.contains(story.getCategoryType())) {
                        list.add(story);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Joins first and last name with a decoded separator. When the session user is the profile
     * owner, a resource string replaces the name; this assumes userId is non-null once a session
     * exists.
     */
    private String buildProfileTitle() {
        String fullName = coworker.getName() + StringDecoder.decode(-281340897585180L) + coworker.getLastname();
        SessionResponse userData = model.getUserData();

        if (userData != null) {
            if (userId.equals(userData.getId())) {
                fullName = StringResources.getString(StringDecoder.decode(-281349487519772L));
            }
        }
        return fullName;
    }

    /**
     * True when the last request came back short or empty. For example, 12 stories against
     * totalStories 20 gives true, and so does an empty list; 20 against 20 gives false. A null
     * list always gives false.
     */
    private boolean canLoadMoreStories() {
        boolean weHaveAllStories = false;
        if (totalStories > 0) {
            if (stories != null) {
                weHaveAllStories = stories.size() < totalStories;
            }
        }

        boolean empty = false;
        if (stories != null) {
            empty = stories.size() == 0;
        }
        return weHaveAllStories || empty;
    }

    /**
     * Visibility comes straight from Story.isPublic; showStory and the favourite and like paths
     * use it.
     */
    private boolean isStoryPublic(Story story) {
        return story.isPublic();
    }

    /**
     * Needs a non-guest session and a coworker with block type 0; a null session counts as hidden.
     */
    private boolean isWallVisible() {
        boolean visible = false;
        SessionResponse userData = model.getUserData();
        if (userData != null) {
            if (!userData.isGuest() && coworker.getBlockType() == 0) {
                visible = true;
            }
        }
        return visible;
    }

    /**
     * The first call builds the adapter and hands it to view.showFilter; the view must be a
     * ProfileFragment for that cast. Later calls only swap the data and the personal-wall flag.
     * reset passes true for newInfo and every other caller passes false.
     */
    private void refreshStoriesView(boolean newInfo) {
        if (storiesAdapter == null) {
            if (coworker != null && currentUser != null) {
                storiesAdapter =
                        new ProfileAdapter(view.getContext(), (ProfileFragment) view,
                                view.getActivity(), coworker, stories, ownProfile, currentUser,
                                (view) -> openStoryFromView((StoryViewState) view.getTag()),
                                (view) -> reloadAllStories(), this, newInfo);
                view.showFilter(storiesAdapter);
            }
        } else {
            storiesAdapter.updateStories(coworker, stories);
            storiesAdapter.setPersonalWall(newInfo);
        }

        // When no further page is expected, the footer's click listener is removed.
        if (canLoadMoreStories()) {
            if (storiesAdapter != null) {
                storiesAdapter.setFooterClickListener(null);
            }
        }
    }

    /**
     * The button is enabled only on the user's own profile, for a non-guest session with
     * interactive and personal-wall config both on; updateOwnProfileFlag must run first, as reset
     * does.
     */
    private void updatePersonalWallButton() {
        SessionResponse userData = model.getUserData();
        boolean enabled = false;
        if (userData != null) {
            enabled = ownProfile
                    && userData.getConfig().isInteractiveEnabled()
                    && userData.getConfig().isPersonalWallEnabled()
                    && !userData.isGuest();
        }
        view.setEnabled(enabled);
    }

    /**
     * Block type 0 hides the status. Type 1 shows the muted icon and message. Any other value
     * shows the blocked icon, with a message chosen by whether the coworker has blocked the
     * current user.
     */
    private void updateBlockedStatus() {
        boolean show;
        String statusMessage = StringDecoder.decode(-281117559285788L);
        int statusIcon = 0;
        switch (coworker.getBlockType()) {
            case 0:
                show = false;
                break;
            case 1:
                show = true;
                statusIcon = R.drawable.profile_icon_muted;
                statusMessage = StringResources.getString(StringDecoder.decode(-281121854253084L));
                break;
            default:
                show = true;
                statusIcon = R.drawable.profile_icon_blocked;
                if (coworker.isBlockedMe()) {
                    statusMessage = StringResources.getString(StringDecoder.decode(-281194868697116L));
                } else {
                    statusMessage = StringResources.getString(StringDecoder.decode(-281267883141148L));
                }
                break;
        }
        view.showStatus(show, statusMessage, statusIcon);
    }

    /**
     * Does nothing without a session. A guest gets no request, only an empty list and a finished
     * loader. Otherwise the count is stored and the request asks for a reset when no list exists
     * yet or a reload was requested.
     */
    private void loadStories(int count) {
        SessionResponse userData = model.getUserData();
        if (userData != null) {
            if (!userData.isGuest()) {
                totalStories = count;
                boolean reset = stories == null || refreshRequested;
                refreshRequested = false;
                model.sendRequest(totalStories, reset, userId);
            } else {
                view.finishLoading();
                stories = new ArrayList<>();
                refreshStoriesView(false);
            }
        }
    }

    /**
     * Category type 4 goes to its own detail screen; every other type opens the comment screen,
     * keyed by CommonUtils.getCategoryKey(false, type).
     */
    private void openStoryDetail(Story story, boolean showReactions) {
        if (story.getCategoryType() == 4) {
            view.showStoryDetail(story);
        } else {
            view.updateComment(story, CommonUtils.getCategoryKey(false, story.getCategoryType()),
                    showReactions);
        }
    }

    private void openStoryForAction(Story story, boolean showReactions) {
        openStoryDetail(story, showReactions);
    }

    /**
     * The selected dialog item is cast to Vote and sent for this story's id; the dialog argument
     * is not used.
     */
    private void chooseVote(final Story story) {
        DialogUtils.showVoteDialog((BaseActivity) view.getActivity(),
                StringResources.getString(StringDecoder.decode(-282148351436828L)),
                new DialogUtils.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(Object item, AlertDialog dialog) {
                        Vote vote = (Vote) item;
                        model.sendVote(story.getId(), vote);
                    }
                }, currentUser);
    }

    /**
     * Both branches reload the same user's news, passing the refreshing value through as the
     * model's second argument.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            model.loadNews(this.userId, true);
        } else {
            model.loadNews(userId, false);
        }
    }

    @Override
    public void onMoodFinished() {
    }

    /**
     * Builds a popup with item ids 3, 4 and 5, all carrying the story author's name and id. The
     * first two share a listener that calls onDismiss; the third has none.
     */
    @Override
    public void onStoryMediaClicked(Story story, View origin) {
        ArrayList<PopupItem> items = new ArrayList<>();
        Bundle arguments = new Bundle();
        arguments.putString(StringDecoder.decode(-282019502417948L), story.getUserName());
        arguments.putString(StringDecoder.decode(-282088221894684L), story.getUserId());
        PopupItem.PopupListener actionReport = (view) -> onDismiss();
        PopupItem reportAbuse = new PopupItem(3, arguments, actionReport);
        PopupItem sendFeedback = new PopupItem(4, arguments, actionReport);
        PopupItem cancelAction = new PopupItem(5, arguments, null);
        items.add(reportAbuse);
        items.add(sendFeedback);
        items.add(cancelAction);
        view.showPopupMenu(origin, items);
    }

    @Override
    public void showEmpty() {
        view.showEmptyView();
    }

    /**
     * Only stories by another user get a dialog, offering open (id 0) or vote (id 1); the user's
     * own stories are ignored. currentUser must be non-null.
     */
    @Override
    public void onStoryDeleted(final Story story) {
        if (!story.getUserId().equals(currentUser.getId())) {
            ArrayList<OptionItem> items = new ArrayList<>();
            OptionItem open = new OptionItem();
            open.setId(0);
            open.setTitle(StringResources.getString(StringDecoder.decode(-281851998693404L)));
            OptionItem comment = new OptionItem();
            comment.setTitle(StringResources.getString(StringDecoder.decode(-281907833268252L)));
            comment.setId(1);
            items.add(open);
            items.add(comment);
            OptionsDialog.OptionSelectedListener optionSelectedListener =
                    new OptionsDialog.OptionSelectedListener() {
                        @Override
                        public boolean onOptionSelected(OptionItem option) {
                            switch (option.getId()) {
                                case 0:
                                    openStoryDetail(story, false);
                                    break;
                                case 1:
                                    chooseVote(story);
                                    break;
                            }
                            return true;
                        }
                    };
            DialogUtils.showOptions((BaseActivity) view.getActivity(), items,
                    optionSelectedListener);
        }
    }

    @Override
    public void onUrlOpened(String url) {
        view.showSnackbar(url);
    }

    /**
     * Id 10 appends the event date to the title. Ids 5 to 7 pass a share URL only for a
     * company-publication category with a non-empty URL. Other ids keep the default type and a null
     * share URL.
     */
    @Override
    public void onStoryOptionsClicked(int id, Story story, View anchor) {
        String type = StringDecoder.decode(-281929308104732L);
        String title = story.getTitle();
        String shareUrl = null;
        String storyId = story.getId();
        switch (id) {
            case 10:
                type = StringDecoder.decode(-281985142679580L);
                title += StringDecoder.decode(-282010912483356L) + story.getIdEventDate();
                break;
            // Id 4 changes only the type; the title and the null share URL stay as they are.
            case 4:
                type = StringDecoder.decode(-281955077908508L);
                break;
            case 5:
            case 7:
            case 6:
                type = StringDecoder.decode(-281933603072028L);
                if (CommonUtils.isCompanyPublication(story.getCategoryType())) {
                    if (!TextUtils.isEmpty(story.getShareUrl())) {
                        shareUrl = story.getShareUrl();
                    }
                }
                break;
        }
        // The last argument is false for every id.
        view.showOptions(anchor, type, title, shareUrl, storyId, false);
    }

    public void onDismiss() {
    }

    @Override
    public String getStoryId() {
        return StringDecoder.decode(-282509128689692L);
    }

    /**
     * The position is ignored; the user's news reloads without refresh.
     */
    @Override
    public void onPositionChanged(int position) {
        model.loadNews(userId, false);
    }

    @Override
    public void onStoryLikeChanged(boolean likeChanged, Story story) {
    }

    @Override
    public void onStoryLiked(Story story) {
        if (!story.isReviewed()) {
            if (story.getNumberComments() > 0) {
                if (story.getCommented() == 1) {
                    openStoryForAction(story, false);
                } else {
                    showCommentChoices(story);
                }
            } else {
                openStoryReactions(story);
            }
        }
    }

    @Override
    public void onPageChanged(int position) {
        CompanyArea area = model.getGroup(position);
        if (area != null) {
            view.showAreaInfo(area);
        }
    }

    /** A story's group badge opens that group, as a page change to it does. */
    @Override
    public void onGroupClicked(int groupId) {
        onPageChanged(groupId);
    }

    @Override
    public void onCommentAdded(String userId, String userName, String userLastName) {
        if (currentUser.getConfig().isProfileEnabled()
                && !this.coworker.getId().equals(userId)) {
            view.showConfirm(userId, userName, userLastName);
        }
    }

    @Override
    public void dismissBanner() {
        storiesAdapter.notifyDataSetChanged();
    }

    /**
     * Needs userId, normally set by restoreState. The own-profile flag is computed before the wall
     * button because the button reads it. A cached detail is drawn at once from locally held
     * stories; the news request then refreshes only when no detail was available.
     */
    @Override
    public void reset() {
        view.showLoading();
        model.loadAreas();
        updateOwnProfileFlag();
        updatePersonalWallButton();
        coworker = model.loadDetail(userId);
        if (coworker != null) {
            view.showDialog(buildProfileTitle());
            stories = model.getStories(userId);
            stories = filterVisibleStories(stories);
            updateBlockedStatus();
            refreshStoriesView(true);
        }
        model.loadNews(userId, coworker == null);
    }

    @Override
    public void onStoryPositionChanged(Story story, int position) {
        view.setStoryLiked(story, isStoryPublic(story));
    }

    @Override
    public void showProgress(String progress) {
        view.showTitle(progress);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            userId = savedInstanceState.getString(StringDecoder.decode(-281031659939868L));
            Coworker coworker = (Coworker) savedInstanceState.getSerializable(StringDecoder.decode(-281078904580124L));
            if (userId == null) {
                if (coworker != null) {
                    userId = coworker.getId();
                } else {
                    SessionResponse userData = model.getUserData();
                    if (userData != null) {
                        userId = userData.getId();
                    }
                }
            }
        }
    }

    @Override
    public void refreshList() {
        Category category = CommonUtils.createNetworkCategory();
        CompanyArea area = CommonUtils.createNetworkArea();
        view.showCategory(category, area);
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public Category findCategory(String id, int type) {
        if (StringDecoder.decode(-281843408758812L).equals(id)) {
            if (categoriesById.containsKey(type)) {
                return categoriesById.get(type);
            }
        } else {
            if (categoriesByName.containsKey(id)) {
                return categoriesByName.get(id);
            }
        }
        return null;
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void dismissDialog() {
        model.requestFollow(this.userId);
    }

    public void openStoryReactions(Story story) {
        // Marks the story as favourite, along with its public flag; onStoryLiked calls this when
        // the story has no comments, and showCommentChoices calls it for the option with id 1.
        view.setStoryFavorite(story, isStoryPublic(story));
    }

    @Override
    public Lifecycle getLifecycle() {
        // Assumes the view is a ProfileFragment.
        return ((ProfileFragment) view).getLifecycle();
    }

    @Override
    public void onStoryHidden(Story story) {
        if (!story.isReviewed()) {
            if (story.getNumberReactions() > 0) {
                if (story.getReacted() == 1) {
                    openStoryForAction(story, true);
                } else {
                    showReactionChoices(story);
                }
            } else {
                onStoryPositionChanged(story, -1);
            }
        }
    }

    @Override
    public void showArea(CompanyArea area) {
        view.showAreaInfo(area);
    }

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    @Override
    public ArrayList<PopupItem> getItems() {
        ArrayList<PopupItem> items = new ArrayList<>();
        if (coworker != null) {
            Bundle arguments = new Bundle();
            String name = coworker.getName() + StringDecoder.decode(-281465451636764L) + coworker.getLastname();
            arguments.putString(StringDecoder.decode(-281396732160028L), name);
            arguments.putString(StringDecoder.decode(-281474041571356L), coworker.getId());
            boolean muteVisible = false;
            boolean unmuteVisible = false;
            boolean unblockVisible = false;
            switch (coworker.getBlockType()) {
                case 0:
                    muteVisible = true;
                    unmuteVisible = true;
                    break;
                case 1:
                    muteVisible = true;
                    unblockVisible = true;
                    break;
                case 2:
                    unmuteVisible = true;
                    unblockVisible = true;
                    break;
            }
            if (unblockVisible) {
                // Each successful action reloads the news with refresh.
                PopupItem.PopupListener actionSuccess = (view) -> model.loadNews(userId, true);
                PopupItem unblock = new PopupItem(2, arguments, actionSuccess);
                items.add(unblock);
            }
            if (unmuteVisible) {
                PopupItem.PopupListener actionSuccess = (view) -> model.loadNews(userId, true);
                PopupItem unmute = new PopupItem(3, arguments, actionSuccess);
                items.add(unmute);
            }
            if (muteVisible) {
                PopupItem.PopupListener actionSuccess = (view) -> model.loadNews(userId, true);
                PopupItem mute = new PopupItem(4, arguments, actionSuccess);
                items.add(mute);
            }
            PopupItem blockPopup = new PopupItem(5, arguments, null);
            items.add(blockPopup);
        }
        return items;

    }

    /**
     * Option 0 opens detail with reactions shown; option 1 goes to onStoryPositionChanged.
     */
    private void showReactionChoices(final Story story) {
        ArrayList<OptionItem> items = new ArrayList<>();
        OptionItem open = new OptionItem();
        open.setId(0);
        open.setTitle(StringResources.getString(StringDecoder.decode(-282199891044380L)));
        OptionItem comment = new OptionItem();
        comment.setTitle(StringResources.getString(StringDecoder.decode(-282260020586524L)));
        comment.setId(1);
        items.add(open);
        items.add(comment);
        OptionsDialog.OptionSelectedListener optionSelectedListener =
                new OptionsDialog.OptionSelectedListener() {
                    @Override
                    public boolean onOptionSelected(OptionItem option) {
                        switch (option.getId()) {
                            case 0:
                                openStoryDetail(story, true);
                                break;
                            case 1:
                                onStoryPositionChanged(story, -1);
                                break;
                        }
                        return true;
                    }
                };
        DialogUtils.showOptions((BaseActivity) view.getActivity(), items,
                optionSelectedListener);
    }

    @Override
    public void onShare(String message, String title) {
        // The model receives the title before the message, the reverse of this method's parameter
        // order.
        model.saveData(title, message);
    }

    @Override
    public ArticleData getMediaItem(String url) {
        String result = model.resolveText(url);
        ArticleData data = null;
        try {
            data = ResponseParser.parseArticleData(result);
        } catch (HappyException exception) {
            LogUtils.logError(StringDecoder.decode(-281714559739932L), StringDecoder.decode(-281787574183964L), exception);
        }
        return data;
    }

    @Override
    public boolean isVisible() {
        return ownProfile;
    }

    @Override
    public void showAreaOptions(CompanyArea area, boolean showTitle, boolean hasChatOption,
                                boolean hasChat) {
        if (area != null) {
            view.showAreaInfo(area);
        } else if (hasChatOption) {
            view.setChatOptionTitle(coworker.getName() + StringDecoder.decode(-281534171113500L) + coworker.getLastname());
        } else if (showTitle && hasChat) {
            view.showMessage(
                    StringResources.getString(StringDecoder.decode(-281542761048092L)),
                    StringResources.getString(StringDecoder.decode(-281650135230492L)));
        }
    }

    @Override
    public boolean isAttached() {
        boolean showPrivate = false;
        SessionResponse userData = model.getUserData();
        if (userData != null) {
            if (userData.getConfig().isInteractiveEnabled()
                    && userData.getConfig().isChatEnabled()) {
                if (coworker != null) {
                    if (coworker.getDisablePrivateChat() == 0) {
                        if (coworker.getBlockType() == 0) {
                            showPrivate = true;
                        }
                    }
                }
            }
        }
        return showPrivate;
    }

    @Override
    public void showNoData() {
        loadStories(20);
    }

    @Override
    public void showStory(Story story) {
        if (story != null && story.isPublic()) {
            stories.add(0, story);
            storiesAdapter.updateStories(coworker, stories);
            storiesChanged = true;
        }
        model.loadNews(userId, false);
    }

    @Override
    public void clearItems() {
        if (coworker != null) {
            model.openDialog(userId);
        }
    }

    @Override
    public void updateStory(Story story) {
        boolean flag = false;
        for (int index = 0; index < stories.size(); index++) {
            if (!flag) {
                Story current = stories.get(index);
                if (current.compare(story)) {
                    stories.remove(index);
                    flag = true;
                }
            }
        }
        storiesAdapter.updateStories(coworker, stories);
        storiesChanged = true;
        model.loadNews(userId, false);
    }

    @Override
    public void showCompany(ProfileResponse result) {
        this.coworker = result;
        if (this.coworker != null) {
            loadStories(20);
            view.showDialog(buildProfileTitle());
            view.clearSearch();
            view.showCompanyDetail(coworker);
            showPersonalWallIfNeeded();
        }
    }

    @Override
    public void showStories(ArrayList<Story> list) {
        boolean refresh;

        if (storiesChanged) {
            storiesChanged = false;
            refresh = false;
        } else {
            refresh = true;
            stories = filterVisibleStories(list);
        }

        if (refresh) {
            loadedCount = stories.size();
            refreshStoriesView(false);
        }
    }

    @Override
    public void showResult(Object coworker) {
        if (coworker == null) {
            openUserSelector();
        } else {
            SessionResponse currentUser = (SessionResponse) coworker;
            model.saveSetting(currentUser.getId());
            view.hideMenu();
        }
    }

    @Override
    public void onReactionSent(String reaction, String storyId) {
        model.sendReport(reaction, storyId);
    }

    @Override
    public ArrayList<PopupItem> getFilteredItems() {
        ArrayList<PopupItem> items = new ArrayList<>();
        ProfileDialog dialog = new ProfileDialog(view.getActivity(), ownProfile);
        if (dialog.shouldShow()) {
            PopupItem.PopupListener show = (view) -> openUserSelector();
            PopupItem profile = new PopupItem(9, null, show);
            items.add(profile);
            if (model.getCoworkers().size() > 1) {
                PopupItem.PopupListener coworkers = (view) -> showCoworkerList();
                PopupItem profileCoworkers = new PopupItem(10, null, coworkers);
                items.add(profileCoworkers);
            }
        }
        PopupItem.PopupListener like = (view) -> showRelations();
        PopupItem profileLike = new PopupItem(11, null, like);
        items.add(profileLike);
        return items;
    }

    @Override
    public CompanyArea findCompanyArea(String key) {
        if (!key.equals(StringDecoder.decode(-281834818824220L))) {
            if (companyAreas.containsKey(key)) {
                return companyAreas.get(key);
            }
            return null;
        }
        return CommonUtils.createNetworkArea();
    }

    @Override
    public boolean validate(String tag, String itemId) {
        return String.valueOf(3).equals(itemId) && tag.equals(userId);
    }

    @Override
    public void showToast(String storyId) {
        FileCache fileCache = new FileCache(getActivity());
        Uri uri = Uri.fromFile(fileCache.getFile(storyId));
        storiesAdapter.setCoverImage(uri);
    }
}
