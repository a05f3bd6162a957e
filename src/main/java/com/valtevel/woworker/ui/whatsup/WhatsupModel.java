/*
 * Data side of the screen, implemented by WhatsupPresenter: it reads the session and preferences,
 * starts the network fetch, stores survey postpone records and the disconnection timestamp, and
 * reports results to the attached controller.
 */
package com.valtevel.woworker.ui.whatsup;

import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.beans.PostponeSurveyInfo;
import com.valtevel.woworker.data.model.SessionResponse;

import java.util.ArrayList;

public interface WhatsupModel {

    void attachController(WhatsupController controller);

    SessionResponse getUserData();

    String getStoredKey();

    boolean isEnabled();

    void fetchSurveyInfo();

    PostponeSurvey getPostponeSurvey();

    void savePostponeInfo(ArrayList<PostponeSurveyInfo> postpones);

    void saveTimestamp(long timestamp);


}
