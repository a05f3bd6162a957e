/*
 * Category interactor that fetches the LocalStorage instance when constructed without keeping it,
 * and whose attachPresenter has an empty body, so it keeps no reference to the presenter.
 */
package com.valtevel.woworker.ui.wall.category;

import android.content.Context;

import com.valtevel.woworker.storage.LocalStorage;

public class CategoryInteractorImpl implements CategoryInteractor {

    //region CONSTRUCTOR
    public CategoryInteractorImpl(Context context) {
        LocalStorage.getInstance(context);
    }
    //endregion

    @Override
    public void attachPresenter(CategoryPresenter presenter) {
    }

}
