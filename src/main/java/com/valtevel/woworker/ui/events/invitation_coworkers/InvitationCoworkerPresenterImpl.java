/*
 * Drives the coworker picker in one of two modes chosen by readArguments. Filter mode, entered
 * when the extras hold the filter key, hands list display and searching to a CoworkerListPresenter
 * and, on save, sends the filter with the selection. Event mode lists search results itself in a
 * CoworkerAdapter over a local list, tracks selected ids and, on save, requests the event's
 * coworker list; with the invite-only flag a tap opens an invite dialog instead of selecting.
 * readArguments must run before initView, and the model reports back through showCoworkers,
 * setSelectedIds and the loading and finishing methods.
 */
package com.valtevel.woworker.ui.events.invitation_coworkers;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.add_member.AddMemberListener;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.model.post.PostData;
import com.valtevel.woworker.coworkers.CoworkerAdapter;
import com.valtevel.woworker.coworkers.CoworkerListPresenter;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import decoder.strings.runtime.StringDecoder;

import java.util.ArrayList;

public class InvitationCoworkerPresenterImpl implements AddMemberListener, InvitationCoworkerPresenter {
    private final InvitationCoworkerView view;
    private final InvitationCoworkerDataSource model;
    /**
     * Only replaced by the IME search action, never by live typing, so resumeSearch reruns the
     * last submitted query.
     */
    private String searchQuery = StringDecoder.decode(-462378064078876L);
    /**
     * Passed to the list presenter in filter mode and compared in onBackBelowLimit; it comes from
     * the filter's getPhoto in filter mode or from a string extra otherwise.
     */
    private String filterText;
    private int eventId;
    /**
     * Read from the extras and sent with both the coworker list request and invites.
     */
    private int pageNumber;
    /**
     * Non-null only in filter mode; it decides where searches go and how refreshList draws the
     * list.
     */
    private CoworkerListPresenter searchAdapter;
    /**
     * Session captured once in the constructor; initView does nothing without it.
     */
    private final SessionResponse userData;
    private CoworkerAdapter coworkersAdapter;
    private ArrayList<Coworker> coworkers;

    /**
     * Adds the coworker to the member viewer and its id to selectedIds, then pushes the ids to the
     * current list adapter so the row reflects the selection.
     */
    private void addSelectedCoworker(Coworker item) {
        view.addCoworker(item);
        selectedIds.add(item.getId());
        if (view.getRecyclerView().getAdapter() != null) {
            ((CoworkerAdapter)view.getRecyclerView().getAdapter()).setSelectedIds(selectedIds);
        }

    }

    @Override
    public void showCoworkers(ArrayList<Coworker> coworkers) {
        // Refills the list object handed to CoworkerAdapter on the first refresh, in place, rather
        // than replacing the field.
        this.coworkers.clear();
        this.coworkers.addAll(coworkers);
        refreshList(view.getEmptyView());
    }

    private void onCoworkerClick(View v) {
        // The clicked row's view carries its Coworker as tag.
        Coworker item = (Coworker)v.getTag();
        if (isInviteOnly) {
            view.showInviteDialog(item);
        } else {
            // In select mode a coworker is added only once, and only when getBlockType is 0; any
            // other block type, or a repeat tap, does nothing.
            if (!selectedIds.contains(item.getId()) && item.getBlockType() == 0) {
                addSelectedCoworker(item);
            }

        }
    }

    @Override
    public void finishWithStory(Story story) {
        view.finishLoading();
        // A null story leaves the screen open after the progress is dismissed.
        if (story != null) {
            view.finishWithStory(story);
        }

    }

    @Override
    public void resumeSearch() {
        if (searchQuery.length() > 0) {
            this.searchCoworkers(searchQuery, true);
        }

    }

    @Override
    public void inviteCoworker(Coworker coworker) {
        // 3 is sent as typeFilter together with the event id and page from the extras.
        model.requestInvite(coworker.getId(), eventId, pageNumber, 3);
    }

    private void searchCoworkers(String query, boolean showLoading) {
        // Event mode sends the query to the model; filter mode lets the list presenter run the
        // search.
        if (this.searchAdapter == null) {
            model.requestSearch(this.eventId, query, showLoading);
        } else {
            this.searchAdapter.search(query, showLoading);
        }

    }

    @Override
    public void onSearchAction(TextView v, int actionId) {
        // 3 is the IME search action
        if (actionId == 3) {
            searchQuery = v.getText().toString();
            searchCoworkers(searchQuery, true);
        }

    }

    private void loadCoworkers() {
        model.requestCoworkersList(eventId, pageNumber, view.getSelectedCoworkers());
    }

    @Override
    public void onSaveClick(ArrayList<Coworker> selectedCoworkers) {
        // An unlocked filter is always sent, a locked one only with at least one coworker chosen;
        // for example, a locked filter with an empty selection shows the empty error and sends
        // nothing.
        if (hasFilter) {
            if (!filter.isLocked() || !selectedCoworkers.isEmpty()) {
                model.requestCoworkers(StringDecoder.decode(-463056668911644L), filter, false, view.getSelectedCoworkers());
            } else {
                view.showEmptyError();
            }
        } else {
            // Event mode sends the event id, page and selection to the server.
            loadCoworkers();
        }

    }

    @Override
    public TextWatcher getSearchWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field searches with the default query, and texts of one or two
                // characters are ignored, so typing "ann" searches only at the third letter; live
                // searches never show the progress dialog.
                if (s.length() == 0) {
                    searchCoworkers(StringDecoder.decode(-462373769111580L), false);
                } else if (s.length() >= 3) {
                    searchCoworkers(s.toString(), false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    @Override
    public ClearableEditText.OnClearListener getClearListener() {
        // Unlike typing the field empty, the clear button searches with the progress dialog shown.
        return () -> {
            searchCoworkers(StringDecoder.decode(-463146863224860L), true);
        };
    }

    @Override
    public void setSelectedIds(ArrayList<String> selectedIds) {
        // In invite-only mode the loaded ids are ignored and selectedIds keeps its empty starting
        // list, but the list is still refreshed.
        if (!isInviteOnly) {
            this.selectedIds = selectedIds;
        }

        refreshList(view.getEmptyView());
    }

    @Override
    public void onBackBelowLimit() {
        // Only event mode reacts when the selection drops below the viewer's limit: it may swap
        // the header text, depending on filterText, and hides the invite button, while filter mode
        // keeps the button shown.
        if (!hasFilter) {
            if (StringDecoder.decode(-463121093421084L).equals(filterText)) {
                view.setHeaderText(StringUtils.getLocalizedString(StringDecoder.decode(-463129683355676L)));
            }

            view.setInviteButtonVisible(false);
        }

    }

    @Override
    public void onCoworkersChanged() {
        // Any change to the members shows the invite button again.
        view.setInviteButtonVisible(true);
    }

    @Override
    public void onCoworkerRemoved(Coworker coworker) {
        // The adapter is updated only when the id was actually in the selection.
        if (selectedIds.remove(coworker.getId()) && view.getRecyclerView().getAdapter() != null) {
            ((CoworkerAdapter)view.getRecyclerView().getAdapter()).setSelectedIds(selectedIds);
        }

    }

    @Override
    public void initView() {
        if (userData != null) {
            // Created here, before either branch can trigger refreshList.
            coworkers = new ArrayList<>();
            if (hasFilter) {
                // List type 4 is passed to the list presenter, which is set up at once; event mode
                // instead starts a search with the default query and the progress dialog.
                searchAdapter = new CoworkerListPresenter(view.getActivity(), view.getRecyclerView(), userData, 4);
                refreshList(view.getEmptyView());
            } else {
                model.requestSearch(eventId, StringDecoder.decode(-462966474598428L), true);
            }

            // Registers this presenter as the member viewer's listener, which drives the invite
            // button through onCoworkersChanged and onBackBelowLimit.
            view.setAddMemberStatus(this, StringUtils.getLocalizedString(StringDecoder.decode(-462970769565724L)));
        }

    }

    @Override
    public void readArguments(Bundle arguments) {
        // With null extras nothing is set: the screen stays in event mode with event id and page
        // 0.
        if (arguments != null) {
            if (arguments.containsKey(StringDecoder.decode(-462382359046172L))) {
                // The presence of this key alone switches to filter mode; the invite button is
                // shown from the start and selectedIds gets a fresh list.
                view.setInviteButtonVisible(true);
                hasFilter = true;
                view.setHeaderText(StringUtils.getLocalizedString(StringDecoder.decode(-462425308719132L)));
                view.setToolbarTitle(StringUtils.getLocalizedString(StringDecoder.decode(-462481143293980L)));
                filter = (PostData)arguments.getSerializable(StringDecoder.decode(-462536977868828L));
                // filterText stays null when no filter is stored under the key.
                if (filter != null) {
                    filterText = filter.getPhoto();
                }

                selectedIds = new ArrayList<>();
            } else {
                view.setInviteButtonVisible(false);
                view.setHeaderText(StringUtils.getLocalizedString(StringDecoder.decode(-462579927541788L)));
                // Missing extras fall back to a default text, event id 0, page 0 and select mode.
                filterText = arguments.getString(StringDecoder.decode(-462652941985820L), StringDecoder.decode(-462687301724188L));
                eventId = arguments.getInt(StringDecoder.decode(-462695891658780L), 0);
                pageNumber = arguments.getInt(StringDecoder.decode(-462734546364444L), 0);
                isInviteOnly = arguments.getBoolean(StringDecoder.decode(-462794675906588L), false);
                // The title tells invite-only mode apart from select mode.
                if (isInviteOnly) {
                    view.setToolbarTitle(StringUtils.getLocalizedString(StringDecoder.decode(-462816150743068L)));
                } else {
                    view.setToolbarTitle(StringUtils.getLocalizedString(StringDecoder.decode(-462893460154396L)));
                }
            }
        }

    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void onCoworkerClicked(Coworker coworker) {
    }

    @Override
    public void onAddMoreClicked() {
    }

    @Override
    public void onRemoveBlocked() {
    }

    /**
     * Set only in readArguments; it fixes the mode for the whole screen.
     */
    private boolean hasFilter = false;
    /**
     * Ids of chosen coworkers, pushed to the list adapter after each change; replaced by the
     * model's list only outside invite-only mode.
     */
    private ArrayList<String> selectedIds;
    private PostData filter;
    private boolean isInviteOnly;

    public InvitationCoworkerPresenterImpl(InvitationCoworkerView view) {
        this.selectedIds = new ArrayList<>();
        this.isInviteOnly = false;
        this.view = view;
        // The model is linked back to this presenter before any request can be made, so every
        // callback reaches it.
        this.model = new InvitationCoworkerModel(view.getContext());
        this.model.setPresenter(this);
        this.userData = model.getUserData();
    }

    public void refreshList(TextViewCF emptyView) {
        // In event mode the first call builds the adapter over the local list with the click
        // handler and selected ids, and later calls only notify it; the empty text is shown when
        // the list is empty.
        if (searchAdapter == null) {
            if (coworkersAdapter == null) {
                coworkersAdapter = new CoworkerAdapter(this.view.getActivity(), coworkers, 4, true, true, null, userData, null, false);
                view.setCoworkersAdapter(coworkersAdapter);
                coworkersAdapter.setItemClickListener(this::onCoworkerClick);
                coworkersAdapter.setSelectedIds(selectedIds);
            } else {
                coworkersAdapter.notifyDataSetChanged();
            }

            this.view.setEmptyVisible(coworkers.isEmpty());
        } else {
            // Filter mode hands display to the list presenter; String.valueOf turns a null
            // filterText into the text "null".
            searchAdapter.setupWithList(emptyView, this::onCoworkerClick, String.valueOf(filterText),
                    false, StringDecoder.decode(-463060963878940L), selectedIds);
        }
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void finishWithResult() {
        // Dismisses progress before closing, so no dialog stays on the finishing activity.
        view.finishLoading();
        view.finishWithResult();
    }

    @Override
    public void startLoading(String loadingTitle, boolean showProgress) {
        // The title becomes the activity's progress message and opens its progress dialog.
        view.showTitle(loadingTitle);
    }
}
