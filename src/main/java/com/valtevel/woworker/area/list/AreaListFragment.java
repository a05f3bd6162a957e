/*
 * Android fragment that lists areas in a RecyclerView and acts as the passive view for an
 * AreaPresenter created in onCreateView. The presenter first restores state from the fragment
 * arguments, then calls back into the view methods here to set the adapter, show or remove an
 * empty view, open dialogs and launch other screens. Each onResume asks the presenter to load
 * areas, with a refresh unless an activity result just handed the presenter a created or added
 * area. The keyboard search action, the field's own listener and every text edit all feed
 * presenter.onSearchChanged, and push events arrive through the EventListener subscription held
 * from onStart to onStop.
 */
package com.valtevel.woworker.area.list;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.binding.PersonalGroupBinding;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.customviews.gallery.grid.AttachmentGridView;
import com.valtevel.woworker.events.AnalyticsTracker;
import com.valtevel.woworker.events.EventListener;
import com.valtevel.woworker.ui.areas.AreaListAdapter;
import com.valtevel.woworker.ui.personal_groups.create_conversation.CreateConversationActivity;
import com.valtevel.woworker.ui.personal_groups.create_group.add_member.CreateGroupAddMembersActivity;
import com.valtevel.woworker.ui.personal_groups.join_group.JoinGroupActivity;
import com.valtevel.woworker.ui.wall.WallActivity;
import com.valtevel.woworker.ui.wall.meetting_room.room.RoomChatActivity;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.cristianlay.celeste.R;

import f.b.a.a_2;

import java.util.ArrayList;

public class AreaListFragment extends BaseFragment implements AreaView, EventListener {

    /**
     * Inflated in onCreateView; every view method below reaches its widgets through it, so none of
     * them can run before onCreateView.
     */
    private PersonalGroupBinding binding;

    /**
     * Created in onCreateView with this fragment as its view; lifecycle events and widget
     * listeners forward to it.
     */
    private AreaModelListener presenter;
    /**
     * Passed to loadAreas on each resume. onActivityResult sets it back to true for every result
     * and to false only when that result already gave the presenter a created or added area.
     */
    boolean shouldRefresh = true;


    /**
     * Builds a separate fragment whose arguments hold idChat under one key; onCreateView later
     * hands those arguments to presenter.restoreState, and this instance is left untouched.
     */
    public AreaListFragment newInstance(String idChat) {
        AreaListFragment fragment = new AreaListFragment();
        Bundle arguments = new Bundle();
        arguments.putString(a_2.a(-234993905494044L), idChat);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToParent is false because the fragment framework adds the returned root to
        // container itself.
        binding = PersonalGroupBinding.inflate(inflater, container, false);

        View rootView = binding.getRoot();

        // Order matters: restoreState sees the arguments before onReady runs, so the presenter
        // starts with them already applied.
        presenter = new AreaPresenter(this);
        presenter.restoreState(getArguments());
        presenter.onReady();


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The list is made visible again in case an empty view hid it earlier; the load that
        // follows may hide it once more.
        binding.recyclerView.setVisibility(View.VISIBLE);

        // True unless the last activity result already handed an area to the presenter.
        presenter.loadAreas(shouldRefresh);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unsubscribe in onStop, so the subscription spans only the started state.
        AnalyticsTracker.subscribe(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AnalyticsTracker.unsubscribe(this);
    }


    @Override
    public void showNoPermission() {
        binding.newPostButton.hide();
    }

    @Override
    public String getSearchQuery() {
        // Returned as is when the search field has no text object.
        String search = a_2.a(-235470646863900L);
        if(binding.searchEditText.getText() != null) {
            search = binding.searchEditText.getText().toString();
        }
        return search;
    }

    @Override
    public void showEmptyMessage(SpannableString message, int drawable, View.OnClickListener listener) {
        // Hidden here as well as in showEmptyView, because showEmptyView does nothing when there
        // is no host activity.
        binding.recyclerView.setVisibility(View.GONE);
        showEmptyView(message, drawable, listener);
    }

    @Override
    public void hideEmptyMessage() {
        // hideEmptyView sets the same visibility again; an existing empty view is removed from
        // contentLayout, not just hidden.
        binding.recyclerView.setVisibility(View.VISIBLE);
        hideEmptyView();
    }

    @Override
    public void openAreaInfo(CompanyArea area) {
        // Icon dialog built from the area's name and icon; the first button tells the presenter
        // the user joined this area, and the second button's listener is empty.
        DialogUtils.showIconDialog(
                (BaseActivity)getHostActivity(),
                area.getName(),
                a_2.a(-235474941831196L),
                area.getIcon(),
                StringUtils.getString(a_2.a(-235578021046300L)),
                StringUtils.getString(a_2.a(-235608085817372L)),
                CommonUtils.colorPrimary,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.onJoined(area);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                },
                true
        );
    }

    @Override
    public void showWelcome(String area) {
        // Confirm dialog whose text puts the area name into a string template through
        // replaceOrDefault; confirming calls presenter.leaveArea.
        DialogUtils.showConfirmDialog(
                (BaseActivity)getHostActivity(),
                StringUtils.getString(a_2.a(-235221538760732L)),
                CommonUtils.replaceOrDefault(StringUtils.getString(a_2.a(-235307438106652L)), area),
                StringUtils.getString(a_2.a(-235410517321756L)),
                StringUtils.getString(a_2.a(-235440582092828L)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        presenter.leaveArea();
                    }
                }
        );
    }

    @Override
    public void setAdapter(AreaListAdapter groupAdapter) {
        binding.recyclerView.setAdapter(groupAdapter);
    }

    @Override
    public void showRecommended(ArrayList<AttachmentGridView.GridAttachment> interests, View.OnClickListener listener) {
        // Nothing is built when the fragment has no context.
        if(getContext() != null) {
            AttachmentGridView gridView = new AttachmentGridView(getContext());
            gridView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            gridView.setData(interests);
            EmptyView emptyView = findEmptyView();
            // The grid is shown only inside an empty view that already exists; if showEmptyView
            // has not added one yet, the grid is built and then dropped. The same listener serves
            // both the empty view's text and the grid.
            if(emptyView != null) {
                emptyView.removeLoadingView();
                emptyView.showView(gridView);
                emptyView.setTextListener(listener);
                gridView.setOnClickListener(listener);
            }
        }
    }

    @Override
    public void hideLoading() {
        // A RecyclerView lays out no rows until it has a layout manager, so the list stays blank
        // until the presenter calls this; each call replaces the manager with a new vertical one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Scans only the direct children of contentLayout and returns the first EmptyView, or null.
     * showEmptyView reuses any it finds, so at most one is added.
     */
    private EmptyView findEmptyView() {
        for(int i=0; i < binding.contentLayout.getChildCount(); i++) {
            View view = binding.contentLayout.getChildAt(i);
            if(view instanceof EmptyView) {
                return (EmptyView) view;
            }
        }
        return null;
    }

    private void hideEmptyView() {
        EmptyView emptyView = findEmptyView();
        if(emptyView != null) {
            binding.contentLayout.removeView(emptyView);
        }
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    private void showEmptyView(SpannableString message, int icon, View.OnClickListener listener) {
        if(getHostActivity() != null) {
            EmptyView emptyView = findEmptyView();

            // A new empty view is inserted at index 0, so it is drawn beneath contentLayout's
            // other children.
            if (emptyView == null) {
                emptyView = new EmptyView(getHostActivity());
                binding.contentLayout.addView(emptyView, 0);
            }

            emptyView.setTextListener(listener);
            emptyView.showMessage(message, icon);
            // Makes the empty view fill contentLayout in both directions.
            emptyView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void openMeetingRoom(Bundle bundle) {
        // The whole bundle from the presenter becomes the intent's extras.
        Intent intent = new Intent(getHostActivity(), RoomChatActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void openAreaScreen(CompanyArea area, boolean scrolToComments) {
        // Skipped when the fragment is not attached. Request code 405 sends the result to the
        // area-added branch of onActivityResult.
        if(isAdded()) {
            Intent intent = new Intent(getHostActivity(), WallActivity.class);
            intent.putExtra(a_2.a(-235174294120476L), area);
            intent.putExtra(a_2.a(-235200063924252L), scrolToComments);
            startActivityForResult(intent, 405);
        }
    }

    @Override
    public void openCreateForm() {
        // This and showCreatedNotice share request code 410, so either screen's result goes
        // through one branch that tells result codes 131 and 143 apart.
        startActivityForResult(new Intent(getHostActivity(), JoinGroupActivity.class), 410);
    }

    @Override
    public void showCreatedNotice() {
        startActivityForResult(new Intent(getHostActivity(), CreateGroupAddMembersActivity.class), 410);
    }

    @Override
    public void openSearchFor(String message) {
        Intent intent = new Intent(getHostActivity(), CreateConversationActivity.class);
        intent.putExtra(a_2.a(-235144229349404L), message);
        // Request code 411 brings back a Coworker that onActivityResult passes to
        // presenter.setCoworker.
        startActivityForResult(intent, 411);
    }

    @Override
    public void refreshView() {

        CommonUtils.applyDefaultTint(binding.searchEditText);
        // The keyboard search action sends the current text with true; the field's own listener
        // below sends a fixed string with false, and every text edit sends the new text with
        // false.
        binding.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String search = textView.getText().toString();
                    presenter.onSearchChanged(
                            search,
                            true
                    );
                }
                // Returning false leaves the action unconsumed, so the platform's default handling
                // also runs.
                return false;
            }
        });

        binding.searchEditText.setListener(() -> presenter.onSearchChanged(
                a_2.a(-235638150588444L),
                false
        ));

        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String search = editable.toString();
                presenter.onSearchChanged(
                        search,
                        false
                );
            }
        });
    }

    @Override
    public void showCreateOptions(ArrayList<com.hlab.fabrevealmenu.model.FABMenuItem> menuItems) {
        // The anchor button is tinted and shown before the reveal menu binds to it.
        binding.newPostButton.setBackgroundTintList(ColorStateList.valueOf(CommonUtils.colorPrimary));
        binding.newPostButton.show();
        binding.fabMenu.setHasHeader(false);
        binding.fabMenu.setMenuItems(menuItems);
        binding.fabMenu.bindAnchorView(binding.newPostButton);
        binding.fabMenu.setOnFABMenuSelectedListener(new com.hlab.fabrevealmenu.listeners.OnFABMenuSelectedListener() {
            @Override
            public void onMenuItemSelected(View view, int position) {
                // position indexes the same menuItems list passed in, so the chosen item is read
                // straight from it.
                presenter.onAreaActionSelected(menuItems.get(position));
            }

            @Override
            public void onMenuVisibilityChanged(int visibility) {

            }
        });
        binding.fabMenu.setMenuDirection(com.hlab.fabrevealmenu.enums.Direction.UP);
        binding.fabMenu.setTitleVisible(true);
        binding.fabMenu.setShowOverlay(true);
        binding.fabMenu.setOverlayBackground(R.color.colorWhite);
        binding.fabMenu.setMenuBackground(R.color.colorBlack);
    }

    @Override
    public void openCreateAreaScreen() {
        binding.newPostButton.setBackgroundTintList(ColorStateList.valueOf(CommonUtils.colorPrimary));
        binding.newPostButton.show();
        // Unlike showCreateOptions, the button gets a plain click listener that calls onNoAreas,
        // with no reveal menu.
        binding.newPostButton.setOnClickListener(view -> presenter.onNoAreas());
    }

    @Override
    public void errorService(HappyException e) {
        // Skipped when detached; the host activity is cast to BaseActivity without a check.
        if(getHostActivity() != null) {
            ((BaseActivity) getHostActivity()).handleError(e);
        }
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void setScrollable(boolean isScrollable) {
        // The flag only decides whether the search bar is shown.
        if(isScrollable) {
            binding.searchLayout.setVisibility(View.VISIBLE);
        } else {
            binding.searchLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String title, String message) {

    }

    @Override
    public void showTitle(String message) {
        // The text is set before the progress is shown so it appears with it; finishLoading
        // dismisses the dialog.
        setProgressText(message);
        showProgress();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reset on every result; the branches below clear it only when they hand the presenter an
        // area directly.
        shouldRefresh = true;

        // Only an OK result that carries extras passes the Coworker on.
        if (requestCode == 411) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getExtras() != null) {
                    Coworker coworker = (Coworker) data.getExtras().getSerializable(a_2.a(-235028265232412L));
                    presenter.setCoworker(coworker);
                }
            }
        } else if(requestCode == 4000) {
            // No launch in this class uses 4000; that result only makes the current adapter rebind
            // its rows.
            if(binding.recyclerView.getAdapter() != null) {
                binding.recyclerView.getAdapter().notifyDataSetChanged();
            }
        } else if(requestCode == 410) {
            if(data != null && data.getExtras() != null) {
                // Results 131 and 143 both carry a CompanyArea and differ only in the boolean
                // passed to onAreaCreated. Any other result code is ignored and leaves
                // shouldRefresh true, so the next resume refreshes.
                if(resultCode == 131) {
                    shouldRefresh = false;
                    CompanyArea companyArea = (CompanyArea) data.getExtras().getSerializable(a_2.a(-235066919938076L));
                    presenter.onAreaCreated(companyArea, false);
                } else if(resultCode == 143) {
                    shouldRefresh = false;
                    CompanyArea companyArea = (CompanyArea) data.getExtras().getSerializable(a_2.a(-235092689741852L));
                    presenter.onAreaCreated(companyArea, true);
                }
            }
        } else if(requestCode == 405) {
            if(data != null && data.getExtras() != null) {
                // Only result 130 passes the area to onAreaAdded; any other result leaves
                // shouldRefresh true.
                if(resultCode == 130) {
                    shouldRefresh = false;
                    CompanyArea companyArea = (CompanyArea) data.getSerializableExtra(a_2.a(-235118459545628L));
                    presenter.onAreaAdded(companyArea);
                }
            }
        }
    }

    @Override
    public boolean isAdmin() {
        return findEmptyView() != null;
    }


    @Override
    public boolean onPushReceived(String id, String search, int tab) {
        // When the presenter treats the push's search value as search mode, the reload is posted
        // to the main looper so loadAreas runs on the UI thread whichever thread delivers the
        // push, and false is returned. Otherwise nothing is reloaded and true is returned.
        if(presenter.isSearchMode(search)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    presenter.loadAreas(false);
                }
            });

            return false;
        } else {
            return true;
        }
    }

}
