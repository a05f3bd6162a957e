/*
 * Runs a profile screen whose list, empty view, floating button and toolbar menu are driven by a
 * ProfilePresenter created in onCreateView. The presenter calls back through the ProfileScreenView
 * methods here, most of which start another activity with extras and a request code, or show a
 * dialog or popup. Replies come back through onActivityResult, which maps request and result codes
 * to presenter updates. A LoginPresenter handles going to the main screen and reloading user data.
 * Share data is stored by onShareDataReady and read when the view is created, and the fragment
 * receives events only between onStart and onStop.
 */
package com.valtevel.woworker.ui.profile;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.ContentCallback;
import com.valtevel.woworker.auth.login.LoginPresenter;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.binding.ProfileFragmentBinding;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.customviews.popup.ActivityPopupViewImpl;
import com.valtevel.woworker.customviews.popup.PopupItem;
import com.valtevel.woworker.customviews.share.SharePopupView;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.events.AnalyticsTracker;
import com.valtevel.woworker.events.EventListener;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.profile.detail_option.detail_card.ProfileCardActivity;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;
import com.valtevel.woworker.ui.share.ShareData;
import com.valtevel.woworker.ui.share.ShareDataConsumer;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.wall.AddCommentActivity;
import com.valtevel.woworker.ui.wall.AddReactionActivity;
import com.valtevel.woworker.ui.wall.WallActivity;
import com.valtevel.woworker.ui.wall.add_story.AddStoryActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.ShortcutHelper;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.codec.decoder.StringDecoder;

import java.util.ArrayList;

public class ProfileFragment extends BaseFragment implements ProfileScreenView, EventListener, ShareDataConsumer {

    /**
     * Declared as ProfileView but holds the ProfilePresenter built in onCreateView; every callback
     * dereferences it, so none may run before onCreateView.
     */
    private ProfileView presenter;
    /**
     * Stays null until onCreateOptionsMenu takes the branch where the presenter is not visible but
     * is attached; the methods that use it check for null.
     */
    MenuItem chatMenuItem;
    private LoginPresenter wallPresenter;
    /**
     * Set by onShareDataReady and read only by launchAddStory, which runs once from onCreateView.
     */
    private ShareData shareListener;

    private ProfileFragmentBinding binding;

    /**
     * The id is stored in the arguments bundle, which onCreateView hands to
     * presenter.restoreState.
     */
    public static ProfileFragment newInstance(String id) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(-245185862887452L), id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Anchored on the options_icon view that onOptionsItemSelected looks up; it uses the
     * presenter's filtered items and the list style of popup.
     */
    private void showOptionsMenu(View view) {
        ArrayList<PopupItem> items = presenter.getFilteredItems();
        new ActivityPopupViewImpl(getActivity(), view).showList(items, true);
    }

    /**
     * Does nothing unless share data arrived before onCreateView. Request code 401 routes the
     * reply to the presenter.showStory branch of onActivityResult.
     */
    private void launchAddStory() {
        if(shareListener != null) {
            Intent intent = new Intent(getActivity(), AddStoryActivity.class);
            intent.putExtra(StringDecoder.decode(-245319006873628L), shareListener.getDestination().getCategory().getName());
            intent.putExtra(StringDecoder.decode(-245344776677404L), shareListener.getDestination().getCategory());
            CompanyArea area = CommonUtils.getCurrentArea();
            intent.putExtra(StringDecoder.decode(-245383431383068L), area);
            intent.putExtra(StringDecoder.decode(-245404906219548L), shareListener);
            startActivityForResult(intent, 401);
        }
    }

    /**
     * Click handler of the filter action view built in onCreateOptionsMenu; an empty item list
     * shows no popup.
     */
    private void showFilterMenu(View v) {
        ArrayList<PopupItem> items = presenter.getItems();
        if (!items.isEmpty()) {
            new ActivityPopupViewImpl(getActivity(), v).show(items);
        }
    }

    @Override
    public void showPopupMenu(View view, ArrayList<PopupItem> items) {
        new ActivityPopupViewImpl(getActivity(), view).show(items);
    }

    /**
     * Returns the inverse of the presenter's check. If validate returns true, this returns false
     * and schedules setRefreshing(false); if it returns false, this returns true and schedules
     * nothing. Posting to the main looper runs the refresh change on the UI thread whatever thread
     * delivered the push.
     */
    @Override
    public boolean onPushReceived(String postId, String duplicateId, int mode) {
        boolean isDuplicate = true;
        boolean existStory  = presenter.validate(postId, duplicateId);
        if (existStory) {
            isDuplicate = false;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> presenter.setRefreshing(false));
        }
        return isDuplicate;
    }

    @Override
    public void showConfirmDialog(String errorMessage) {
        // The message text is built by replaceOrDefault from a template and the error message; the
        // listener passed here calls presenter.dismissDialog.
        DialogUtils.showTwoButtonDialog((BaseActivity) getActivity(),
                StringUtils.getText(StringDecoder.decode(-246555957454876L)),
                CommonUtils.replaceOrDefault(StringUtils.getText(StringDecoder.decode(-246641856800796L)), errorMessage),
                StringUtils.getText(StringDecoder.decode(-246744936015900L)),
                StringUtils.getText(StringDecoder.decode(-246775000786972L)),
                (dialogInterface, which) -> presenter.dismissDialog());
    }

    @Override
    public void showCompanyInfo(ProfileResponse profile) {
        // The button is created from the inherited userData id. When createButton returns null
        // nothing is added to the root view.
        if (getActivity() != null) {
            ProfileDialog dialog = new ProfileDialog(getActivity(), true);
            ButtonView buttonView = dialog.createButton(userData.getId());
            if (buttonView != null) {
                binding.getRoot().addView(buttonView);
            }
        }
    }

    /** The chat option shows the coworker's name when there is no chat area to open. */
    @Override
    public void setChatOptionTitle(String description) {
        // A no-op until the options menu has built the chat item.
        if (chatMenuItem != null) {
            chatMenuItem.setTitle(description);
        }
    }

    @Override
    public void showStoryDetail(Story story) {
        // Request code 105 matches no branch in onActivityResult, so its reply only reaches super.
        Intent intent = new Intent(getActivity(), SurveyActivity.class);
        intent.putExtra(StringDecoder.decode(-246805065558044L), story.getId());
        startActivityForResult(intent, 105);
    }

    @Override
    public void hideMenu() {
        // Navigation is delegated to the LoginPresenter built in onCreateView.
        wallPresenter.goToMain();
    }

    @Override
    public void updateComment(Story story, String default_text, boolean showKeyboard) {
        // Opens the post detail with request code 107. A result of 109 sends back an updated
        // story; any other result triggers a refresh.
        Intent intent = new Intent(getActivity(), DetailPostActivity.class);
        intent.putExtra(StringDecoder.decode(-246117870790684L), story.getId());
        // A null or empty default text is left out of the extras entirely.
        if (!TextUtils.isEmpty(default_text)) {
            intent.putExtra(StringDecoder.decode(-246147935561756L), default_text);
        }
        intent.putExtra(StringDecoder.decode(-246182295300124L), showKeyboard);
        intent.putExtra(StringDecoder.decode(-246246719809564L), story);
        startActivityForResult(intent, 107);
    }

    @Override
    public void showUsers(ArrayList<SessionResponse> users) {
        // The current user's id goes to the dialog with the list. Only the chosen user reaches
        // presenter.showResult, and the second callback value is dropped.
        DialogUtils.showUsersDialog((BaseActivity) getActivity(), users, userData.getId(), (user, value) -> {
            presenter.showResult(user);
        });
    }

    @Override
    public void setStoryLiked(Story story, boolean isFromLongClick) {
        // Same 107 handling as updateComment; the fade transition is applied right after the
        // launch, so getActivity() must be non-null here.
        Intent intent = new Intent(getActivity(), AddReactionActivity.class);
        intent.putExtra(StringDecoder.decode(-245800043210780L), story);
        intent.putExtra(StringDecoder.decode(-245821518047260L), StringUtils.getText(StringDecoder.decode(-245847287851036L)));
        intent.putExtra(StringDecoder.decode(-245898827458588L), isFromLongClick);
        startActivityForResult(intent, 107);
        getActivity().overridePendingTransition(com.cristianlay.celeste.R.anim.fade_in, com.cristianlay.celeste.R.anim.fade_out);
    }

    @Override
    public void onShareDataReady(ShareData shareData) {
        // Later deliveries replace the stored value, but launchAddStory reads it only once, from
        // onCreateView.
        this.shareListener = shareData;
    }

    @Override
    public void showMessage(String title, String message) {
        DialogUtils.showMessageDialog((BaseActivity) getActivity(), title, message);
    }

    @Override
    public void showTitle(String message) {
        // The text is set before the progress is shown so it appears with it; finishLoading hides
        // it again.
        setProgressText(message);
        showProgress();
    }

    @Override
    public void showEmptyView() {
        // Finishes the host only when it is a ProfileActivity; under any other host an empty state
        // leaves the screen as it is.
        if (getActivity() instanceof ProfileActivity) {
            getActivity().finish();
        }
    }

    @Override
    public void showCategory(Category category, CompanyArea area) {
        // A null category starts nothing. Otherwise it sends the same extras as launchAddStory
        // minus the share data, and code 401 routes the reply to presenter.showStory.
        if (category != null) {
            Intent intent = new Intent(getActivity(), AddStoryActivity.class);

            intent.putExtra(StringDecoder.decode(-245233107527708L), category.getName());
            intent.putExtra(StringDecoder.decode(-245258877331484L), category);
            intent.putExtra(StringDecoder.decode(-245297532037148L), area);
            startActivityForResult(intent, 401);
        }
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        if (isEnabled) {
            // Each enable re-attaches the refresh click listener and re-tints the button with the
            // current main colour.
            binding.fab.show();
            binding.fab.setOnClickListener(view -> presenter.refreshList());

            binding.fab.setBackgroundTintList(ColorStateList.valueOf(CommonUtils.mainColor));
        } else {
            binding.fab.hide();
        }
    }

    @Override
    public void errorService(HappyException e) {
        // Errors are dropped when the fragment is detached; otherwise the host, cast to
        // BaseActivity, handles them.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(e);
        }
    }

    @Override
    public void finishLoading() {
        hideProgress();
    }

    @Override
    public void showSnackbar(String query) {
        // Searches with the query and the id of the entry found from the company's home icon; it
        // uses startActivity, so no reply comes back.
        Intent intent = new Intent(getActivity(), GeneralSearchActivity.class);
        intent.putExtra(StringDecoder.decode(-246074921117724L), query);
        intent.putExtra(StringDecoder.decode(-246096395954204L), CommonUtils.findByIcon(userData.getCompany().getHomeIcon())
                .getId());
        getActivity().startActivity(intent);
    }

    @Override
    public void showDialog(String title) {
        // Only a ProfileActivity host has its toolbar title changed; under other hosts the call
        // does nothing.
        if (getActivity() != null && getActivity() instanceof ProfileActivity) {
            ((ProfileActivity) getActivity()).setToolbarTitle(title);
        }
    }

    @Override
    public void dismissProgress() {
        if (getActivity() != null) {
            // Opens the login screen with a boolean extra set to true, started through the host
            // activity with request code 7000.
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra(StringDecoder.decode(-246478648043548L), true);
            getActivity().startActivityForResult(intent, 7000);
        }
    }

    @Override
    public void showLoading() {
        // Installs a fresh vertical layout manager; the adapter itself is attached separately by
        // showFilter.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(manager);
    }

    @Override
    public void showConfirm(String userId, String name, String lastName) {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        // Builds a Coworker from just the id and both names and opens another profile screen for
        // it.
        Coworker coworker = new Coworker();
        coworker.setId(userId);
        coworker.setName(name);
        coworker.setLastName(lastName);
        intent.putExtra(StringDecoder.decode(-245761388505116L), coworker);
        getActivity().startActivity(intent);
    }

    @Override
    public void setStoryFavorite(Story story, boolean isFromLongClick) {
        // Opens the comment screen with request code 107, passing the story, a text taken from
        // StringUtils and the long-click flag, then applies the same fade transition.
        Intent intent = new Intent(getActivity(), AddCommentActivity.class);
        intent.putExtra(StringDecoder.decode(-245937482164252L), story);
        intent.putExtra(StringDecoder.decode(-245958957000732L), StringUtils
                .getText(StringDecoder.decode(-245984726804508L)));
        intent.putExtra(StringDecoder.decode(-246036266412060L), isFromLongClick);
        startActivityForResult(intent, 107);
        getActivity().overridePendingTransition(com.cristianlay.celeste.R.anim.fade_in, com.cristianlay.celeste.R.anim.fade_out);
    }

    @Override
    public void refreshAdapter() {
        // Reloads user data through the LoginPresenter with the flag set to true.
        wallPresenter.loadUserData(true);
    }

    @Override
    public void showFilter(ProfileAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showOptions(View anchor, String type, String title, String shareUrl, String storyId, boolean dynamicLink) {
        // Passes the anchor and share details to the popup's constructor; the instance is not
        // stored.
        new SharePopupView(getContext(), anchor, type, title, shareUrl, storyId, dynamicLink);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results carrying the login screen's code are not handled here
        if (resultCode != 7000) {
            // super is called only for results other than 7000, while the 426 check below runs
            // either way.
            super.onActivityResult(requestCode, resultCode, data);
            // For requests 4000, 107 or 106, result 109 carries an edited story back to the
            // presenter. Any other result, such as a cancel, sets refreshing and asks a
            // ContentCallback host to retry. The 109 branch expects data to be non-null.
            if (requestCode == 4000 || requestCode == 107 || requestCode == 106) {
                if (109 == resultCode) {
                    Story story = (Story) data.getSerializableExtra(StringDecoder.decode
                            (-246848015231004L));
                    presenter.updateStory(story);
                } else {
                    presenter.setRefreshing(true);
                    if (getActivity() instanceof ContentCallback) {
                        ContentCallback callback = (ContentCallback) getActivity();
                        callback.onRetry();
                    }
                }
            } else if (requestCode == 401) {
                Story story = null;
                // For request 401, only result 129 carries a story; every other result passes null
                // to showStory.
                if (resultCode == 129) {
                    story = (Story) data.getSerializableExtra(StringDecoder.decode(-246873785034780L));
                }
                presenter.showStory(story);
            } else if (requestCode == 429 && resultCode == 145) {
                presenter.setRefreshing(false);
            }
        }

        // Lies outside the 7000 guard, so request 426 with result 144 is handled whatever the
        // earlier branches did; data must carry the id extra.
        if (requestCode == 426 && resultCode == 144) {
            String id = data.getStringExtra(StringDecoder.decode(-246899554838556L));
            presenter.showToast(id);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Two menu layouts: the inflated profile menu with its first icon tinted, or, when the
        // presenter is not visible, items added in code. invalidateOptionsMenu in clearSearch
        // rebuilds this from the presenter's current state.
        if (presenter.isVisible()) {
            inflater.inflate(com.cristianlay.celeste.R.menu.menu_profile, menu);
            menu.getItem(0).getIcon()
                    .setColorFilter(CommonUtils.mainColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            if (presenter.isAttached()) {
                // The chat item gets id 1 and is added only when the presenter is attached; its
                // plain title is then replaced by a second text coloured with a span.
                chatMenuItem = menu.add(0, 1, 1, StringUtils.getText(StringDecoder.decode(-246302554384412L)));
                SpannableString spanString = new SpannableString(StringUtils.getText(StringDecoder.decode
                        (-246388453730332L)));
                spanString.setSpan(new ForegroundColorSpan(CommonUtils.mainColor), 0, spanString.length(), 0);
                chatMenuItem.setIcon(com.cristianlay.celeste.R.drawable.profile_icon_chat);
                chatMenuItem.getIcon().setColorFilter(CommonUtils.mainColor, PorterDuff.Mode.SRC_ATOP);
                chatMenuItem.setTitle(spanString);
                chatMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }

            // The filter item gets id 2. Because it uses a custom ImageView as its action view,
            // taps go to showFilterMenu rather than onOptionsItemSelected.
            MenuItem menuItem = menu.add(0, 2, 2, StringDecoder.decode(-246474353076252L));
            Drawable icon = getResources().getDrawable(com.cristianlay.celeste.R.drawable.wallcell_icon_options);
            icon.setColorFilter(CommonUtils.mainColor, PorterDuff.Mode.SRC_ATOP);
            ImageView filter = new ImageView(getContext());
            filter.setImageDrawable(icon);
            filter.setOnClickListener(this::showFilterMenu);
            menuItem.setActionView(filter);
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Order matters: the binding and presenter must exist before the arguments are restored
        // and before launchAddStory or any presenter callback runs.
        binding = ProfileFragmentBinding.inflate(inflater, container, false);

        presenter = new ProfilePresenter(this);
        presenter.restoreState(getArguments());
        presenter.reset();
        setHasOptionsMenu(true);

        // Uses the inherited userData and session, so these must be set by the time the view is
        // created.
        wallPresenter = new LoginPresenter(getActivity(), userData, session);

        launchAddStory();

        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Tapping the chat item clears the presenter's items and consumes the event. The options
        // icon instead looks up its own view in the activity to anchor the popup, then falls
        // through to super.
        if (chatMenuItem != null && item.getItemId() == chatMenuItem.getItemId()) {
            presenter.clearItems();
            return true;
        } else if (item.getItemId() == com.cristianlay.celeste.R.id.options_icon && getActivity() != null) {
            View v = getActivity().findViewById(com.cristianlay.celeste.R.id.options_icon);
            showOptionsMenu(v);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registration is paired with unregistering in onStop, so onPushReceived is called only
        // while the fragment is started.
        AnalyticsTracker.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        AnalyticsTracker.unregister(this);
    }

    @Override
    public void showStatus(boolean show, String statusMessage, int statusIcon) {
        // When show is false, the empty view is only hidden. Its icon, text and colour are left as
        // last set.
        if (show) {
            binding.emptyView.setVisibility(View.VISIBLE);
            // The status icon is tinted with the hint colour and drawn above the text.
            Drawable icon = getResources().getDrawable(statusIcon);
            icon.setColorFilter(getResources().getColor(com.cristianlay.celeste.R.color.text_hint),
                    PorterDuff.Mode.SRC_ATOP);
            binding.emptyView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            binding.emptyView.setText(statusMessage);
            binding.emptyView.setTextColor(getResources().getColor(com.cristianlay.celeste.R.color.text_hint));
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearSearch() {
        if (getActivity() != null) {
            // Rebuilding the menu makes onCreateOptionsMenu read the presenter's visible and
            // attached state again.
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void showAreaInfo(CompanyArea area) {
        // Opens the wall for the given area with no request code, so no reply is handled.
        Intent i = new Intent(getActivity(), WallActivity.class);
        i.putExtra(StringDecoder.decode(-246530187651100L), area);
        startActivity(i);
    }

    @Override
    public void showCompanyDetail(ProfileResponse userData) {
        if (getActivity() != null) {
            // The parameter hides the inherited userData field, so the card check and the id come
            // from the response passed in.
            ShortcutHelper shortcutManager = new ShortcutHelper(getActivity());
            // A non-empty card list adds a shortcut to the card screen; an empty one removes a
            // shortcut instead.
            if (!userData.getCard().isEmpty()) {
                // The shortcut intent needs an action string and uses Uri.EMPTY as data;
                // FLAG_ACTIVITY_CLEAR_TASK clears the existing task when the shortcut is opened.
                Intent intentShortcutSynonymsSearch = new Intent(StringDecoder.decode(-245460740794396L),
                        Uri.EMPTY, getActivity(), ProfileCardActivity.class);
                intentShortcutSynonymsSearch
                        .putExtra(StringDecoder.decode(-245576704911388L), userData.getId())
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

                shortcutManager.addShortcut(StringDecoder.decode(-245623949551644L), StringUtils
                        .getText(StringDecoder.decode(-245632539486236L)), StringUtils
                        .getText(StringDecoder.decode(-245692669028380L)), com.cristianlay.celeste.R.drawable.shortcut_card, intentShortcutSynonymsSearch);
            } else {
                shortcutManager.removeShortcut(StringDecoder.decode(-245752798570524L));
            }
        }
    }

    public interface ActionCallback {
        void onAction(String key, String value);
    }
}
