package com.valtevel.woworker.customviews.empty_view;

import android.os.Bundle;

/** Loads the data behind an empty view (e.g. a group the user may join). */
public interface EmptyViewPresenterContract {

    void onCreate(Bundle savedInstanceState);

    void setView(EmptyPresenter view);

    void loadData(String url);
}
