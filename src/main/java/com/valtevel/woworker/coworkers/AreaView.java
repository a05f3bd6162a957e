/*
 * Callbacks one presenter offers in two directions: to the fragment for loading, search, option
 * choices and area access, and to the interactor for status, errors and list changes.
 */
package com.valtevel.woworker.coworkers;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

interface AreaView {
    void refreshList();

    void loadData();

    void errorService(HappyException exception);

    void finishLoading();
    void startLoading(String message, boolean cancel);

    void applyStatus(ProfileResponse response);

    void setCoworkers(ArrayList<Coworker> coworkers);

    void updateCoworker(Coworker coworker);

    void search(String newText, boolean force);

    void onOptionSelected(Object selected, Coworker coworker);

    CompanyArea getArea();

    boolean canManageMembers();
}
