/*
 * Declares the data operations behind the profile screen: reading and writing the local cache
 * (stories, text, settings, profile detail, coworkers, areas and categories) and starting requests
 * for votes, follows, reports, stories and news. The void request methods return nothing, so in
 * ProfileDataSourceImpl their results reach the ProfileView passed to setView.
 */
package com.valtevel.woworker.ui.profile;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;

import java.util.ArrayList;
import java.util.HashMap;

interface ProfileDataSource {

    /**
     * Call this before the view-dependent methods; in ProfileDataSourceImpl several of them return
     * without doing anything while no view is set.
     */
    void setView(ProfileView profileView);

    void saveData(String data, String fileName);

    ArrayList<Story> getStories(String userId);

    String resolveText(String key);

    void openDialog(String currentAreaId);

    void loadAreas();

    void sendVote(String privatePostId, Vote vote);

    void requestFollow(String postId);

    void sendReport(String postId, String action);

    void saveSetting(String data);

    void sendRequest(int code, boolean withLoading, String postId);

    void loadNews(String postId, boolean withLoading);

    /**
     * In ProfileDataSourceImpl the result is null when the cached profile cannot be parsed.
     */
    ProfileResponse loadDetail(String data);

    SessionResponse getUserData();

    ArrayList<SessionResponse> getCoworkers();

    HashMap<String, CompanyArea> getAreaMap();

    CompanyArea getGroup(int position);

    HashMap<String, Category> getCategories();

    HashMap<Integer, Category> getCategoryTypes();
}
