/*
 * Shows a profile's score breakdown. initPresenter hides the floating button and passes the score
 * detail's activity sums to showScores. On first use, showScores creates a ScoreAdapter and
 * attaches it to the RecyclerView; on later calls it swaps the new list into the existing adapter.
 */
package com.valtevel.woworker.ui.profile.detail_option.score;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Score;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.ui.profile.detail_option.DetailOptionPresenter;
import com.valtevel.woworker.ui.profile.detail_option.ProfileOptionDetailView;

import java.util.ArrayList;

public class ScorePresenter implements DetailOptionPresenter {

    private final ProfileOptionDetailView view;

    private ProfileResponse profile;

    private RecyclerView recyclerView;
    private ScoreAdapter adapter;

    public ScorePresenter(ProfileOptionDetailView view, RecyclerView recyclerView, ProfileResponse profile, int profileType) {
        this.view = view;
        this.recyclerView = recyclerView;
        this.profile = profile;
    }

    private void showScores(ArrayList<Score> scores) {
        // A null list leaves the RecyclerView as it is.
        if (scores != null) {
            if (adapter == null) {
                // The total is read once here; later updates change only the rows.
                adapter = new ScoreAdapter(view.getContext(), scores, profile.getScoreDetail().getTotalScore());
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setData(scores);
            }
        }
    }

    @Override
    public void initPresenter() {
        view.setFabVisible(false);
        showScores(profile.getScoreDetail().getActivitySum());
    }

    @Override
    public void addActionButton() {

    }
}
