/*
 * Presenter contract for the category list: restoreState receives the fragment arguments, start
 * then builds the list, and onButtonClick handles the new-post button.
 */
package com.valtevel.woworker.ui.wall.category;

import android.os.Bundle;

public interface CategoryPresenter {

    void start();

    void restoreState(Bundle arguments);

    void onButtonClick();
}
