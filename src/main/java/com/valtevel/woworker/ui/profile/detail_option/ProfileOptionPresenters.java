/*
 * Maps each detail type code to the DetailOptionPresenter that fills the screen for it. Every
 * presenter is created eagerly in the constructor with the same activity, list and data, so
 * building the map builds all of them.
 */
package com.valtevel.woworker.ui.profile.detail_option;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.ui.profile.detail_option.detail_skills_competences.ProfileOptionSkillsPresenter;
import com.valtevel.woworker.ui.profile.detail_option.documents.DocumentsPresenter;
import com.valtevel.woworker.ui.profile.detail_option.score.ScorePresenter;

import java.util.ArrayList;
import java.util.HashMap;

public class ProfileOptionPresenters {
    private final HashMap<Integer, DetailOptionPresenter> presenters = new HashMap<>();

    public ProfileOptionPresenters(ProfileOptionDetailActivity activity,
                                   RecyclerView view,
                                   ProfileResponse profile,
                                   ArrayList<DocumentProfile> documents,
                                   DocumentProfile document, int type){
        presenters.put(1, new ProfileOptionSkillsPresenter(activity, view, profile, type));
        // Types 1 and 2 get separate ProfileOptionSkillsPresenter instances, each given the single
        // type passed in.
        presenters.put(2, new ProfileOptionSkillsPresenter(activity, view, profile, type));
        presenters.put(202, new DocumentsPresenter(activity, view, profile, documents, document, type));
        presenters.put(203, new ScorePresenter(activity, view, profile, type));
    }

    /**
     * Returns null for any type not put in the map above.
     */
    public DetailOptionPresenter getPresenter(int type) {
        return presenters.get(type);
    }
}
