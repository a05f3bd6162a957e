/*
 * Lists a profile's skills in the shared recycler view of the option screen and hides the screen's
 * floating action button. The first initPresenter call that finds skills builds a
 * ProfileSkillsAdapter. Later calls only hand that adapter the current skills, so repeated calls
 * reuse one adapter. A row click passes the Skill stored in the clicked view's tag to
 * showValidations, which lists the names of that skill's validators in a dialog.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_skills_competences;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Skill;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.profile.detail_option.DetailOptionPresenter;
import com.valtevel.woworker.ui.profile.detail_option.ProfileOptionDetailActivity;
import com.valtevel.woworker.utils.DialogUtils;

import java.util.ArrayList;

/**
 * Skills option of a profile (types 1 and 2, the type only changes the header): lists the
 * profile's skills with their validation bars. Clicking a row lists who validated that skill.
 */
public class ProfileOptionSkillsPresenter implements DetailOptionPresenter {

    private final ProfileOptionDetailActivity activity;
    private final RecyclerView recyclerView;
    private final ProfileResponse profile;
    /**
     * Stays null until an initPresenter call finds a profile with a non-null skills list.
     */
    private ProfileSkillsAdapter adapter;

    public ProfileOptionSkillsPresenter(ProfileOptionDetailActivity activity, RecyclerView recyclerView,
                                        ProfileResponse profile, int type) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.profile = profile;
    }

    /**
     * The profile is the signed-in user's own.
     */
    private boolean isOwnProfile(SessionResponse session) {
        // The session id is compared with equals. A null session, profile or session id gives
        // false, and the adapter is then built with false.
        return session != null && profile != null && session.getId() != null
                && session.getId().equals(profile.getId());
    }

    private void showValidations(Skill skill) {
        ArrayList<Coworker> validations = skill.getValidations();
        // A skill without validators opens no dialog, so clicking such a row does nothing.
        if (validations == null || validations.isEmpty()) {
            return;
        }
        String[] names = new String[validations.size()];
        // The names keep the validators' order; a skill validated by three coworkers gives a
        // three-item dialog.
        for (int i = 0; i < validations.size(); i++) {
            names[i] = validations.get(i).getName();
        }
        DialogUtils.showItemsDialog(activity, names, null);
    }

    @Override
    public void initPresenter() {
        // Nothing is added from this list.
        activity.setFabVisible(false);
        if (profile == null || profile.getSkills() == null) {
            return;
        }
        SessionResponse session = activity.account;
        if (adapter == null) {
            adapter = new ProfileSkillsAdapter(activity, session, profile.getSkills(), null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cast expects the clicked view's tag to be a Skill; any other tag
                            // object makes it throw ClassCastException.
                            showValidations((Skill) v.getTag());
                        }
                    }, isOwnProfile(session));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(profile.getSkills());
        }
    }

    @Override
    public void addActionButton() {
    }
}
