/*
 * Presents one survey's stories as a paged list and routes taps on story cards to dialogs, pickers
 * or screens of the view. The constructor reads the survey id, binds any stories the repository
 * already holds, and then asks the repository to load the first pageSize stories. Loaded pages
 * come back through showStories, which replaces the whole list and rebinds the adapter. Paging
 * works by growth, not offset: each load-more doubles pageSize and reloads from the first story,
 * and hasMorePages and updateListState compare the list size with pageSize to decide whether more
 * can follow.
 */
package com.valtevel.woworker.ui.survey.feed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.customviews.OptionItem;
import com.valtevel.woworker.customviews.OptionsDialog;
import com.valtevel.woworker.customviews.popup.PopupItem;
import com.valtevel.woworker.data.model.ArticleData;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.wall.content.adapters.StoriesAdapterRecycler;
import com.valtevel.woworker.ui.wall.content.adapters.StoryCardListener;
import com.valtevel.woworker.ui.wall.fragment.StoryViewState;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.areas.AreaCallbacks;
import com.valtevel.woworker.utils.areas.AreaFilter;
import resources.strings.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

class StoriesPresenter implements SurveyStoriesView, StoryCardListener, AreaCallbacks {

    private final SessionResponse userData;
    private final SurveyStoriesModel repository;
    private final SurveyStoriesListView view;
    /**
     * Lookup tables from the repository, read by findCompanyArea and findCategory; categoriesById
     * is keyed by numeric category id and categoriesByName by name.
     */
    private final HashMap<String, CompanyArea> companyAreasById;
    private final HashMap<String, Category> categoriesByName;
    private final HashMap<Integer, Category> categoriesById;
    /**
     * Count of stories requested from the start of the list: 50 by default, doubled by
     * setLoadingMore, and set directly by onPositionChanged.
     */
    private int pageSize = 50;
    /**
     * Read once from the constructor arguments; defaults to 0 when the key is absent.
     */
    private int surveyId;
    private ArrayList<Story> stories;
    /**
     * Created on the first bindStories call and reused afterwards, so it is null until then.
     */
    private StoriesAdapterRecycler adapter;

    // Decodes a string when the class is loaded
    static {
        StringDecoder.decode(-319802329720860L);
    }

    /**
     * Order matters: readArguments must set surveyId before the stories are fetched, and the
     * lookup maps must be filled before bindStories hands this presenter to the adapter as its
     * listener.
     */
    public StoriesPresenter(SurveyStoriesListView view, Bundle arguments) {
        this.view = view;
        repository = new SurveyStoriesPresenter(view.getContext());
        repository.setView(this);

        userData = repository.getUserData();
        readArguments(arguments);

        stories = repository.getStoriesPage(surveyId);

        companyAreasById = repository.getCompanyAreas();
        categoriesByName = repository.getCategories();
        categoriesById = repository.getCategoriesByType();

        // With 12 stories already available they are bound at once and the reload runs without a
        // progress indicator; with 0 stories binding waits for the load, which then shows
        // progress.
        boolean showLoading = stories.size() == 0;
        if (!showLoading) {
            bindStories();
        }
        repository.loadStories(surveyId, pageSize, showLoading);
    }

    private void openStoryAndRefresh(Story story, boolean liked) {
        openStory(story, liked);
    }

    private void updateEmptyState() {
        // An empty or null list keeps the progress indicator visible, so no list is shown until at
        // least one story arrives.
        boolean showProgress = stories == null || stories.size() == 0;
        view.setProgressVisible(showProgress);
    }

    @Override
    public void onStoryLiked(final Story story) {
        // Reviewed stories ignore the action. Otherwise, a story with comments opens its detail if
        // the user has already commented, or offers a choice between detail and commenting; a
        // story with no comments goes straight to adding one.
        if (!story.isReviewed()) {
            if (story.getNumberComments() > 0) {
                if (story.getCommented() == 1) {
                    openStoryAndRefresh(story, false);
                } else {
                    showCommentMenu(story);
                }
            } else {
                openComments(story);
            }
        }
    }

    /**
     * Option types 0 and 1 are what the listener switches on, so type 0 opens the story and type 1
     * opens comments. Any other type does nothing, and the dialog is still reported as handled.
     */
    private void showCommentMenu(final Story story) {
        ArrayList<OptionItem> options = new ArrayList<>();
        OptionItem item = new OptionItem();
        item.setType(0);
        item.setTitle(StringResources.getString(StringDecoder.decode(-319441552467996L)));
        OptionItem item1 = new OptionItem();
        // The title is built from the first character of one string resource, upper-cased,
        // followed by another resource from index 1 on; substring fails on an empty resource.
        item1.setTitle(StringResources.getString(StringDecoder.decode(-319501682010140L)).substring(0, 1).toUpperCase()
                + StringResources.getString(StringDecoder.decode(-319566106519580L)).substring(1));
        item1.setType(1);
        options.add(item);
        options.add(item1);
        DialogUtils.showOptionsDialog((BaseActivity)view.getActivity(), options,
                new OptionsDialog.OptionSelectedListener() {
                    @Override
                    public boolean onOptionSelected(OptionItem optionItem) {
                        switch (optionItem.getType()) {
                            case 0:
                                openStory(story, false);
                                break;
                            case 1:
                                openComments(story);
                                break;
                        }
                        return true;
                    }
                });
    }

    public void openComments(Story story) {
        this.view.openAddComment(story, this.isStoryPublic(story));
    }

    @Override
    public void onStoryHidden(final Story story) {
        // Same pattern as onStoryLiked, but keyed on reactions: an already reacted story opens, a
        // story with reactions offers a choice, and one with none goes straight to adding a
        // reaction.
        if (!story.isReviewed()) {
            if (story.getNumberReactions() > 0) {
                if (story.getReacted() == 1) {
                    openStoryAndRefresh(story, true);
                } else {
                    showReactionMenu(story);
                }
            } else {
                onStoryPositionChanged(story, -1);
            }
        }
    }

    @Override
    public void onStoryLikeChanged(boolean isLiked, Story story) {

    }

    private void showReactionMenu(final Story story) {
        ArrayList<OptionItem> options = new ArrayList<>();
        OptionItem item = new OptionItem();
        item.setType(0);
        item.setTitle(StringResources.getString(StringDecoder.decode(-319321293383708L)));
        OptionItem item1 = new OptionItem();
        item1.setTitle(StringResources.getString(StringDecoder.decode(-319381422925852L)));
        item1.setType(1);
        options.add(item);
        options.add(item1);
        DialogUtils.showOptionsDialog((BaseActivity)view.getActivity(), options,
                new OptionsDialog.OptionSelectedListener() {
                    @Override
                    public boolean onOptionSelected(OptionItem optionItem) {
                        switch (optionItem.getType()) {
                            case 0:
                                openStory(story, true);
                                break;
                            case 1:
                                onStoryPositionChanged(story, -1);
                                break;
                        }
                        return true;
                    }
                });
    }

    @Override
    public void onCompanyAreaChanged(CompanyArea companyArea, boolean isDone, Coworker coworker) {

    }

    @Override
    public void onCompanyAreaSelected(CompanyArea companyArea, boolean isNew, boolean isDone, boolean hasMorePages) {
        // A found area opens its wall. With no area, a message is shown only when hasMorePages is
        // true; otherwise the call does nothing.
        if (companyArea != null) {
            view.openWall(companyArea);
        } else if (hasMorePages) {
            view.showMessage(StringResources.getString(StringDecoder.decode(-319630531029020L)),
                    StringResources.getString(StringDecoder.decode(-319737905211420L)));
        }

    }

    @Override
    public void onCommentAdded(String storyId, String comment, String url) {

    }

    @Override
    public void onReactionSent(String areaId, String reactionId) {

    }

    @Override
    public void onPageChanged(int page) {
        // The page number is turned into a string and used as the area id to search for; the wall
        // opens only if the filter finds a match.
        AreaFilter filter = new AreaFilter(view.getActivity(), userData, repository.getDataBase(), this);
        CompanyArea companyArea = filter.findArea(String.valueOf(page), false, true, true, 1550);
        if (companyArea != null) {
            view.openWall(companyArea);
        }
    }

    @Override
    public void dismissBanner() {

    }

    @Override
    public boolean hasMorePages() {
        // With pageSize 50, exactly 50 loaded stories means the last request came back full, so
        // more may exist; 49 means the end was reached.
        return stories.size() >= pageSize;
    }

    @Override
    public void onMoodFinished() {

    }

    private boolean hasAnonymousStories() {
        boolean hasAnonymous = false;
        // The loop condition stops at the first story whose anonymous type is not 0.
        for (int i = 0; i < stories.size() && !hasAnonymous; i++) {
            if (stories.get(i).getAnonymousType() != 0) {
                hasAnonymous = true;
            }
        }
        return hasAnonymous;
    }

    private void updateListState() {
        if (adapter != null) {
            // Example with pageSize 50: 30 stories removes the load-more listener, while 50
            // stories installs one that calls setLoadingMore(true) when triggered. The empty case
            // also counts as the end.
            boolean reachedEnd = stories.size() < pageSize
                    || stories.size() == 0;
            if (reachedEnd) {
                adapter.setLoadMoreListener(null);
            } else {
                adapter.setLoadMoreListener((view) -> setLoadingMore(true));
            }
            adapter.notifyDataSetChanged();
        }
    }

    private boolean isStoryPublic(Story story) {
        return story.isPublic();
    }

    private void bindStories() {
        ensureAnonymousId();
        if (adapter == null) {
            // The card click handler gets the story from the StoryViewState stored in the card's
            // tag and opens its detail.
            adapter = new StoriesAdapterRecycler(view.getActivity(), userData,
                    stories, new ArrayList<>(), null, 0, false, null,
                    cardView -> {
                        Story story = ((StoryViewState) cardView.getTag()).getStory();
                        view.openSurveyDetail(story);
                    }, null,
                    null, this);
            view.setStoriesAdapter(adapter);
        } else {
            adapter.updateData(stories, new ArrayList<>());
        }
        // Both the progress state and the load-more listener depend on the new list, so they are
        // refreshed after the adapter has the data.
        updateEmptyState();
        updateListState();
    }

    private void ensureAnonymousId() {
        String anonId = repository.getUserKey();
        // A key is needed only when some story is anonymous and the repository has none. It then
        // falls back to the key stored for this user id; if that is also empty, the view shows its
        // comment dialog.
        if (hasAnonymousStories() && TextUtils.isEmpty(anonId)) {
            anonId = DimenUtils.getStoredKey(view.getActivity(), userData.getId());
            if (TextUtils.isEmpty(anonId)) {
                view.showCommentDialog();
            } else {
                repository.saveUserValue(anonId);
            }
        }
    }

    @Override
    public void onStoryPositionChanged(Story story, int position) {
        this.view.openAddReaction(story, this.isStoryPublic(story));
    }

    @Override
    public void addComment(String comment) {
        // The value saved is a hash of the user id joined with the comment text, written through
        // the same saveUserValue call that ensureAnonymousId uses. The list then reloads at the
        // current page size without progress.
        String commentId = TextFormatUtils.hashString(userData.getId() + comment);
        repository.saveUserValue(commentId);
        repository.loadStories(surveyId, pageSize, false);
    }

    @Override
    public void showStories(ArrayList<Story> userStories) {
        view.finishLoading();
        // Every load starts from the first story, so the loaded page replaces the current list.
        stories = new ArrayList<>(userStories);
        bindStories();
    }

    @Override
    public void refreshStories() {
        // Reloads twice the current page size, for example 100 stories when pageSize is 50.
        onPositionChanged(pageSize * 2);
    }

    private void openStory(Story story, boolean isCommmented) {
        this.view.openSurveyDetail(story);
    }

    @Override
    public void onUrlOpened(String url) {
        view.openSearch(url, repository.getPreferenceValue());
    }

    @Override
    public String getStoryId() {
        return TextFormatUtils.createSurveysArea().getId();
    }

    @Override
    public void onStoryOptionsClicked(int optionId, Story story, View anchorView) {
        // Starts from a default share type. Option 10 also adds the event date to the name,
        // options 5 to 7 may attach the share URL, and any option not listed keeps the default
        // type.
        String areaType = StringDecoder.decode(-319050710444060L);
        String areaName = story.getTitle();
        String areaId = story.getId();
        String url = null;
        switch (optionId) {
            case 10:
                areaType = StringDecoder.decode(-319106545018908L);
                areaName += StringDecoder.decode(-319132314822684L) + story.getIdEventDate();
                break;
            case 7:
            case 6:
            case 5:
                areaType = StringDecoder.decode(-319055005411356L);
                boolean companyPublication = TextFormatUtils.isCompanyPublication(story.getCategoryType());
                // A share URL is passed only for company publications with a non-empty URL;
                // otherwise url stays null.
                if (companyPublication && !TextUtils.isEmpty(story.getShareUrl())) {
                    url = story.getShareUrl();
                }
                break;
            case 4:
                areaType = StringDecoder.decode(-319076480247836L);
                break;
        }

        this.view.showShareMenu(anchorView, areaType, areaName, url, areaId, false);
    }

    @Override
    public void onStoryMediaClicked(Story story, View cardView) {
        // All three popup items share one Bundle holding the author's name and id. Items 3 and 4
        // reload the first page when chosen, and item 5 has no action.
        ArrayList<PopupItem> items = new ArrayList<>();
        Bundle arguments = new Bundle();
        arguments.putString(StringDecoder.decode(-319140904757276L), story.getUserName());
        arguments.putString(StringDecoder.decode(-319209624234012L), story.getUserId());
        items.add(new PopupItem(3, arguments, (data) -> showFirstPage()));
        items.add(new PopupItem(4, arguments, (data) -> showFirstPage()));
        items.add(new PopupItem(5, arguments, null));
        this.view.showReactionsPopup(cardView, items);
    }

    @Override
    public void onShare(String name, String type) {
        repository.saveString(name, type);
    }

    @Override
    public ArticleData getMediaItem(String jsonBytes) {
        // The raw value is resolved through the repository before parsing. A parse failure is
        // logged and null is returned, so callers must handle a null article.
        String json = repository.resolveValue(jsonBytes);
        ArticleData article = null;
        try {
            article = ResponseParser.parseArticleData(json);
        } catch (HappyException e) {
            LogUtils.error(StringDecoder.decode(-318801602340892L), StringDecoder.decode(-318908976523292L), e);
        }
        return article;
    }

    public void showFirstPage() {
        // Sets pageSize to 20 through onPositionChanged and reloads, so only the first 20 stories
        // are requested.
        onPositionChanged(20);
    }

    @Override
    public void onStoryDeleted(final Story story) {
        // Option type 0 opens the story detail and type 1 opens the vote picker for it.
        ArrayList<OptionItem> options = new ArrayList<>();
        OptionItem item = new OptionItem();
        item.setType(0);
        item.setTitle(StringResources.getString(StringDecoder.decode(-318973401032732L)));
        OptionItem item1 = new OptionItem();
        item1.setTitle(StringResources.getString(StringDecoder.decode(-319029235607580L)));
        item1.setType(1);
        options.add(item);
        options.add(item1);
        DialogUtils.showOptionsDialog((BaseActivity)view.getActivity(), options,
                new OptionsDialog.OptionSelectedListener() {
                    @Override
                    public boolean onOptionSelected(OptionItem optionItem) {
                        switch (optionItem.getType()) {
                            case 0:
                                openStory(story, false);
                                break;
                            case 1:
                                showReactionPicker(story);
                                break;
                        }
                        return true;
                    }
                });
    }

    private void showReactionPicker(final Story story) {
        DialogUtils.showVotePicker((BaseActivity)view.getActivity(), StringResources.getString(StringDecoder.decode(-319269753776156L)),
                new DialogUtils.ItemSelectedListener() {
                    @Override
                    public void onItemSelected(Object selectedItem, AlertDialog dialog) {
                        // The picker's selected item is cast to Vote, so it must supply Vote
                        // objects; the vote is sent with the story's id.
                        Vote vote = (Vote) selectedItem;
                        repository.sendVote(story.getId(), vote);
                    }
                }, userData);
    }

    @Override
    public void onPositionChanged(int newPageSize) {
        // A size of 0 resets pageSize to the default 50, and any other value is stored as given.
        // Note that the load request passes newPageSize itself, not pageSize.
        if (newPageSize == 0) {
            pageSize = 50;
        } else {
            pageSize = newPageSize;
        }
        repository.loadStories(surveyId, newPageSize, false);
    }

    private void readArguments(Bundle arguments) {
        surveyId = arguments.getInt(StringDecoder.decode(-318780127504412L), 0);
    }

    @Override
    public void setLoadingMore(boolean isVisible) {
        // Every call doubles pageSize before loading, for example 50, then 100, then 200.
        // isVisible only chooses whether the load shows progress.
        pageSize = pageSize * 2;
        repository.loadStories(surveyId, pageSize, isVisible);
    }

    @Override
    public void errorService(HappyException e) {
        this.view.errorService(e);
    }

    @Override
    public CompanyArea findCompanyArea(String companyAreaId) {
        CompanyArea result;
        // One special id maps to a freshly created network area; other ids are looked up in the
        // company area map, and unknown ids give null. companyAreaId must be non-null because
        // equals is called on it.
        if (companyAreaId.equals(StringDecoder.decode(-318956221163548L))) {
            result = TextFormatUtils.createNetworkArea();
        } else if (companyAreasById.containsKey(companyAreaId)) {
            result = companyAreasById.get(companyAreaId);
        } else {
            result = null;
        }
        return result;
    }

    @Override
    public Category findCategory(String attrCategoryName, int attrCategoryId) {
        Category attrCategory = null;
        // One reserved category name switches the lookup to the numeric id; any other name is
        // looked up by name. When no match is found the result is null.
        if (StringDecoder.decode(-318964811098140L).equals(attrCategoryName)) {
            if (categoriesById.containsKey(attrCategoryId)) {
                attrCategory = categoriesById.get(attrCategoryId);
            }
        } else if (categoriesByName.containsKey(attrCategoryName)) {
            attrCategory = categoriesByName.get(attrCategoryName);
        }
        return attrCategory;
    }

    @Override
    public Lifecycle getLifecycle() {
        // Lifecycle events are tied to the view's fragment, so observers of this presenter follow
        // that fragment.
        return view.asFragment().getLifecycle();
    }

    @Override
    public void startLoading(String message, boolean disableButtons) {
        this.view.showTitle(message);
    }

    @Override
    public void finishLoading() {
        // Progress and load-more state are recomputed from the current list, so a finished load
        // that delivered no stories leaves the progress indicator on.
        updateEmptyState();
        view.finishLoading();
        updateListState();
    }

}
