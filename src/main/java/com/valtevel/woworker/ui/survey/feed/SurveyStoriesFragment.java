/*
 * Shows a paged, swipe-refreshable list of survey stories for one survey type, and carries out the
 * screen actions of SurveyStoriesListView by starting other activities or showing popups and
 * dialogs. onCreateView builds the binding and a StoriesPresenter that receives this fragment and
 * its arguments. Every later call on the presenter field goes through SurveyStoriesView. The
 * canLoadMore flag is shared by the scroll listener and finishLoading, so only one end-of-list
 * request runs at a time. Results of the survey detail screen come back through onActivityResult
 * and trigger a reload.
 */
package com.valtevel.woworker.ui.survey.feed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.binding.MySurveysContentBinding;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.popup.ActivityPopupViewImpl;
import com.valtevel.woworker.customviews.popup.PopupItem;
import com.valtevel.woworker.customviews.share.SharePopupView;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.wall.AddCommentActivity;
import com.valtevel.woworker.ui.wall.AddReactionActivity;
import com.valtevel.woworker.ui.wall.WallActivity;
import com.valtevel.woworker.ui.wall.content.adapters.StoriesAdapterRecycler;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import decoder.StringDecoder;

import java.util.ArrayList;

public class SurveyStoriesFragment extends BaseFragment implements SurveyStoriesListView {

    /**
     * Set in onCreateView, so every method that uses it assumes the view has already been created.
     */
    private SurveyStoriesView presenter;
    private MySurveysContentBinding binding;
    /**
     * Gate for the end-of-list trigger in the scroll listener; it is cleared when the trigger
     * fires and set again when loading finishes.
     */
    private boolean canLoadMore = true;

    static {
        StringDecoder.decode(-320708567820316L);
    }

    public SurveyStoriesFragment() {
        super();
    }

    /**
     * Puts surveyType in the arguments bundle, which onCreateView hands unchanged to the
     * presenter. Arguments, unlike constructor fields, survive the fragment being recreated by the
     * system.
     */
    public static BaseFragment newInstance(int surveyType) {
        SurveyStoriesFragment fragment = new SurveyStoriesFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(StringDecoder.decode(-319909703903260L), surveyType);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public Fragment asFragment() {
        // Returns itself, so callers typed against the view interface can reach Fragment APIs.
        return this;
    }


    @Override
    public void showReactionsPopup(View view, ArrayList<PopupItem> reactions) {
        // The popup is anchored at the given view and lists the reaction items.
        new ActivityPopupViewImpl(getActivity(), view).presentOptions(reactions);
    }

    @Override
    public void openSurveyDetail(Story story) {
        // Skips the launch when the fragment is detached, because building the Intent needs the
        // activity.
        if (isAdded() && getActivity() != null) {
            Intent i = new Intent(getActivity(), SurveyActivity.class);
            i.putExtra(StringDecoder.decode(-320141632137244L), story.getId());
            // Request code 105 is the one onActivityResult answers to. The detail screen must also
            // return result code 105 for the dialog and the reload to happen.
            startActivityForResult(i, 105);
        }
    }

    @Override
    public void showCommentDialog() {
        DialogUtils.showInputDialog((BaseActivity) getActivity(), StringResources.get(StringDecoder.decode(-320528179193884L)),
                StringResources.get(StringDecoder.decode(-320571128866844L)), StringResources.get(StringDecoder.decode(-320639848343580L)),
                StringResources.get(StringDecoder.decode(-320678503049244L)),
                view -> {
                    // The confirm callback gets the dialog's input view and casts it to
                    // EditTextCF, so the dialog must supply that view type. The typed text goes to
                    // addComment as it is, even when empty.
                    EditTextCF etComment = (EditTextCF) view;
                    String comment = etComment.getText().toString();
                    presenter.addComment(comment);
                },
                (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void openSearch(String company, String area) {
        Intent i = new Intent(getActivity(), GeneralSearchActivity.class);
        // Company and area are passed as plain string extras to the search screen.
        i.putExtra(StringDecoder.decode(-320485229520924L), company);
        i.putExtra(StringDecoder.decode(-320506704357404L), area);
        getActivity().startActivity(i);
    }

    @Override
    public void openAddReaction(Story story, boolean allowReactions) {
        Intent i = new Intent(getActivity(), AddReactionActivity.class);
        i.putExtra(StringDecoder.decode(-320210351613980L), story);
        i.putExtra(StringDecoder.decode(-320231826450460L), StringResources.get(StringDecoder.decode(-320257596254236L)));
        i.putExtra(StringDecoder.decode(-320309135861788L), allowReactions);
        asFragment();
        if (isAdded()) {
            asFragment();
            // Uses request code 107, the same as openAddComment. onActivityResult here reacts only
            // to 105, so results under 107 reach only the superclass handler.
            startActivityForResult(i, 107);
            // Called right after the launch, so the fade replaces the default activity animation.
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

    }

    @Override
    public void showMessage(String title, String message) {
        // The host activity must be a BaseActivity, or this cast fails.
        DialogUtils.showAlert((BaseActivity) getActivity(), title, message);
    }

    @Override
    public void showTitle(String title) {
        // Reuses the progress indicator, with the title as its text.
        setProgressText(title);
        showProgress();
    }

    @Override
    public void errorService(HappyException ex) {
        // Errors go to the hosting BaseActivity's handler. They are dropped while the fragment is
        // detached.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(ex);
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        if (visible) {
            // Toggles the empty view. GONE makes it take no layout space when hidden.
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishLoading() {
        // Stops the swipe spinner and the progress dialog, whichever one the load started.
        binding.swipeRefreshLayout.setRefreshing(false);
        dismissProgressDialog();
        // Reopens the end-of-list gate, so the next scroll to the bottom can trigger again.
        canLoadMore = true;
    }

    @Override
    public void openAddComment(Story story, boolean allowComments) {
        Intent i = new Intent(getActivity(), AddCommentActivity.class);
        i.putExtra(StringDecoder.decode(-320347790567452L), story);
        i.putExtra(StringDecoder.decode(-320369265403932L), StringResources.get(StringDecoder.decode(-320395035207708L)));
        i.putExtra(StringDecoder.decode(-320446574815260L), allowComments);
        asFragment();
        if (isAdded() && getActivity() != null) {
            startActivityForResult(i, 107);
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    public void showShareMenu(View view, String id, String subject, String url, String text, boolean allowNativeShare) {
        // No reference to the popup is kept here.
        new SharePopupView(this.getContext(), view, id, subject, url, text, allowNativeShare);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handles only results of openSurveyDetail. Both codes must be 105 and data must be
        // present.
        if (requestCode == 105 && resultCode == 105 && intent != null) {

            // Starts from a fixed default, which is replaced by the extra when the intent carries
            // extras.
            String name = StringDecoder.decode(-319931178739740L);
            if (intent.getExtras() != null)
                name = intent.getExtras().getString(StringDecoder.decode(-319935473707036L));

            // An empty or missing name falls back to a resource string; Bundle.getString returns
            // null when the key is absent.
            name = TextUtils.isEmpty(name) ? StringResources.get(StringDecoder.decode(-319969833445404L)) : name;
            DialogUtils.showInfoDialog((BaseActivity) getActivity(), StringResources.get(StringDecoder.decode(-320025668020252L)),
                    name, StringResources.get(StringDecoder.decode(-320094387496988L)),
                    TextFormatUtils.colorPrimary, null);

            // Reloads the stories as soon as the result arrives.
            presenter.refreshStories();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned root.
        binding = MySurveysContentBinding.inflate(inflater, container, false);

        // The scroll listener casts the layout manager to LinearLayoutManager, so it must be of
        // that type.
        binding.recView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The presenter gets this fragment as its view and the arguments holding the survey type
        // from newInstance.
        presenter = new StoriesPresenter(this, getArguments());

        // Swipe to refresh
        binding.swipeRefreshLayout.setColorSchemeColors(TextFormatUtils.colorPrimary);
        // Pull-to-refresh reloads through the presenter, and finishLoading stops the spinner.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> presenter.refreshStories());

        // Request the next page once the end of the list is reached
        binding.recView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls can reach the end. Upward moves, and the zero dy
                // RecyclerView reports after layout passes, are ignored.
                if (dy > 0) {
                    int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();

                    int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    // End check: with 20 items, the first visible item at position 15 and 5
                    // children laid out, 5 + 15 >= 20, so the trigger fires. With the first
                    // visible item at 14 it does not (19 < 20).
                    if (canLoadMore && (visibleItemCount + firstVisibleItem >= totalItemCount)) {
                        // Cleared before the page check. From then on no further trigger fires
                        // until finishLoading sets it again, even when there are no more pages.
                        canLoadMore = false;
                        if (presenter.hasMorePages()) {
                            presenter.setLoadingMore(false);
                            // Cast to StoriesAdapterRecycler, the type setStoriesAdapter accepts.
                            // It is null until an adapter has been set.
                            if (recyclerView.getAdapter() != null) {
                                ((StoriesAdapterRecycler) recyclerView.getAdapter()).setLoading(true);
                            }
                        }
                    }
                }
            }

        });


        return binding.getRoot();
    }

    @Override
    public void setStoriesAdapter(StoriesAdapterRecycler recAdapter) {
        binding.recView.setAdapter(recAdapter);
    }

    @Override
    public void openWall(CompanyArea companyArea) {
        // Launches only while attached, passing the area object whole as an extra.
        if (isAdded() && getActivity() != null) {
            Intent i = new Intent(getActivity(), WallActivity.class);
            i.putExtra(StringDecoder.decode(-320184581810204L), companyArea);
            startActivity(i);
        }
    }
}
