/*
 * Sits between the area fragment and its interactor. It reads the CompanyArea from the fragment's
 * arguments, builds the member list presenter, and routes taps, searches and option choices. Each
 * load uses the cached company profile when its status is 1 and otherwise asks the interactor for
 * fresh data, whose callbacks return here through the AreaView methods. Management options appear
 * only when the area is personal and the current user is its admin; every other tap opens the
 * tapped coworker's profile.
 */
package com.valtevel.woworker.coworkers;

import android.os.Bundle;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.encoded.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class AreaPresenter implements AreaView {
    private final AreaInteractor interactor;
    private final CompanyAreaView view;

    private CoworkerListPresenter adapter;

    private CompanyArea area;

    public AreaPresenter(CompanyAreaView view, Bundle extras) {

        this.view = view;
        // The interactor is bound to this presenter, so its request callbacks land on the AreaView
        // methods below.
        this.interactor = new AreaInteractorImpl(view.getContext());
        this.interactor.setView(this);

        SessionResponse userData = interactor.getUserData();

        // The area and the list adapter are set up only when a session exists; loadData checks
        // area to cover the case where they are not.
        if (userData != null) {
            //<editor-fold desc="SETUP CONTENT">
            readArea(extras);

            adapter = new CoworkerListPresenter(this.view.getActivity(),
                    this.view.getRecyclerView(), userData, 0);

            adapter.setupWithFollow(this.view.getEmptyView(), v -> {
                // The clicked view's tag is expected to hold that row's Coworker.
                Coworker coworker = (Coworker) v.getTag();
                if (area.isPersonal() && area.isAdmin()) {
                    List<String> options = new ArrayList<>();

                    options.add(StringResources.getString(StringDecoder.decode(-290416163481628L)));

                    // The middle option is added only for members who are neither admins nor
                    // guests, so the dialog shows either two or three entries.
                    if (!coworker.isAdmin() && !coworker.isGuest()) {
                        options.add(StringResources.getString(StringDecoder.decode(-290493472892956L)));
                    }

                    options.add(StringResources.getString(StringDecoder.decode(-290540717533212L)));

                    this.view.showCoworkerOptions(coworker, options);

                } else {
                    this.view.openProfile(coworker);
                }

            }, area.getId(), area.isPersonal(), StringDecoder.decode(-290175645313052L) + area.getId());
            //</editor-fold>
        }
    }

    //<editor-fold desc="AreaView methods">
    @Override
    public void refreshList() {
        adapter.refresh(true, true);
    }

    @Override
    public void loadData() {
        if (area == null) {
            return;
        }
        // A cached profile with status 1 is applied directly and no request is sent. Any other
        // status, for example 0, or a null response triggers a fresh load whose result comes back
        // through applyStatus.
        ProfileResponse response = interactor.getCompanyData();
        if (response != null && response.getStatus() == 1) {
            applyStatus(response);

        } else {
            interactor.loadCoworkers();
        }
    }

    private void readArea(Bundle extras) {
        area = (CompanyArea) extras.getSerializable(StringDecoder.decode(-290214300018716L));
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean cancel) {
        // Only the message is used to show progress; the cancel flag has no effect here.
        view.showTitle(message);
    }
    //</editor-fold>

    @Override
    public boolean canManageMembers() {
        // Needs area to be non-null as well as personal and admin, so it returns false when there
        // was no session at construction.
        return area != null && area.isPersonal() && area.isAdmin();
    }

    @Override
    public void applyStatus(ProfileResponse response) {
        // The comparison control is shown only when labor is enabled and the area is neither
        // all-inclusive nor personal; for example, a personal area hides it even when labor is
        // enabled.
        if (response.isLaborEnable() && !area.isIncludeAll() && !area.isPersonal()) {
            view.setProgressVisible(true);

        } else {
            view.setProgressVisible(false);
        }
    }

    @Override
    public void setCoworkers(ArrayList<Coworker> coworkers) {
        adapter.addCoworkers(coworkers);
        adapter.refresh(false, false);
    }

    @Override
    public void updateCoworker(Coworker coworker) {
        // Called after a successful add: the coworker is removed from the shown list, then the
        // list is redrawn.
        adapter.removeCoworker(coworker);
        adapter.refresh(false, false);
    }

    @Override
    public void search(String keyword, boolean remote) {
        adapter.search(keyword, remote);
    }

    @Override
    public void onOptionSelected(Object selected, Coworker coworker) {
        // Options are matched by their displayed text, so these lookups must resolve to the same
        // strings used to build the option list in the constructor.
        if (selected.equals(StringResources.getString(StringDecoder.decode(-290235774855196L)))) {
            interactor.addCoworker(area.getId(), coworker.getId(), coworker);

        } else if (selected.equals(StringResources.getString(StringDecoder.decode(-290313084266524L)))) {
            interactor.removeCoworker(area.getId(), coworker.getId());

        } else if (selected.equals(StringResources.getString(StringDecoder.decode(-290360328906780L)))) {
            view.openProfile(coworker);
        }
    }

    @Override
    public CompanyArea getArea() {
        return area;
    }
}
