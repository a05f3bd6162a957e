/*
 * Contract through which the category presenter hands itself to its interactor right after the
 * interactor is built.
 */
package com.valtevel.woworker.ui.wall.category;

public interface CategoryInteractor {

    void attachPresenter(CategoryPresenter presenter);

}
