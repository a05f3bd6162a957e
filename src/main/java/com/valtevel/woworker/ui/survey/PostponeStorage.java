package com.valtevel.woworker.ui.survey;

import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.beans.PostponeSurveyInfo;
import com.valtevel.woworker.storage.LocalStorage;

import java.util.ArrayList;

/**
 * The postponed surveys, kept in the app's LocalStorage (the same entry the whatsup and survey
 * models read): how many times each survey was postponed and until when.
 */
public class PostponeStorage {

    /**
     * The stored postponed surveys; empty when none is stored or the storage is not created yet.
     */
    public static PostponeSurvey getPostponeSurvey() {
        LocalStorage storage = LocalStorage.getInstance();
        return storage != null ? storage.getPostponeSurvey() : new PostponeSurvey();
    }

    /**
     * Replaces the stored list.
     */
    public static void savePostponeSurveyList(ArrayList<PostponeSurveyInfo> list) {
        LocalStorage storage = LocalStorage.getInstance();
        if (storage != null) {
            storage.savePostponeSurveyInfo(list);
        }
    }
}
