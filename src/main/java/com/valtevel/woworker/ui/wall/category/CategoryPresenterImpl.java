/*
 * Presenter that turns the category and company area passed in the fragment arguments into a list
 * of child categories and forwards user actions to the view's WallListener. restoreState must run
 * before start. start prepares the recycler, creates a CategoryAdapter around the categories list,
 * installs it on the view, sets up the button and then runs updateAdapter. Row taps and button
 * clicks both go to the WallListener and do nothing while getListener returns null.
 */
package com.valtevel.woworker.ui.wall.category;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.ui.wall.category.adapter.CategoryAdapter;
import com.valtevel.woworker.ui.wall.content.adapters.StoriesView;
import com.valtevel.woworker.utils.TextFormatUtils;

import f.b.a.a_2;

import java.util.ArrayList;

public class CategoryPresenterImpl implements CategoryPresenter {

    //region ATTRIBUTES
    private final CategoryView view;
    private final CategoryInteractor interactor;

    /**
     * This is held as the base adapter type; resetAdapter and updateAdapter cast it to
     * StoriesView.
     */
    private RecyclerView.Adapter adapter;
    /**
     * createAdapter replaces this reference, and the CategoryAdapter stores that same list object.
     * So when updateAdapter passes it to showContent, the adapter compares the list with itself
     * and leaves it unchanged.
     */
    private ArrayList<Category> categories = new ArrayList<>();

    /**
     * Read from the arguments; if none was given, start substitutes the network category from
     * TextFormatUtils before createAdapter reads its type.
     */
    private Category category;
    private CompanyArea companyArea;
    //endregion

    //region CONSTRUCTOR
    public CategoryPresenterImpl(CategoryView view) {
        this.view = view;
        interactor = new CategoryInteractorImpl(view.getContext());
        interactor.attachPresenter(this);
    }
    //endregion

    //region METHODS
    private RecyclerView.Adapter createAdapter() {

        // Without a listener or an area the list stays as the initial empty ArrayList.
        if (view.getListener() != null && companyArea != null) {
            // Category types are mapped in pairs to the type of children to fetch: 2 and 12 give
            // type 2, 15 and 16 give 15, 18 and 19 give 18, and any other type gives 1. For
            // example, a category of type 16 with id 7 loads getCategoriesByTypeAndParent(15, 7).
            if (category.getType() == 2 ||
                    category.getType() == 12) {
                categories = companyArea.getCategoriesByTypeAndParent(2, category.getId());
            } else if (category.getType() == 15 ||
                    category.getType() == 16) {
                categories = companyArea.getCategoriesByTypeAndParent(15, category.getId());
            } else if (category.getType() == 18
                    || category.getType() == 19) {
                categories = companyArea.getCategoriesByTypeAndParent(18, category.getId());
            } else {
                categories = companyArea.getCategoriesByTypeAndParent(1, category.getId());
            }
        }

        // The tapped Category is read from the row's tag, which CategoryAdapter.onBindViewHolder
        // sets on the row's root view.
        return new CategoryAdapter(view.getContext(), categories, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Category category = (Category) v.getTag();
                onCategorySelected(category);
            }
        });
    }

    /**
     * The cast works because CategoryAdapter implements StoriesView. CategoryAdapter's
     * setClickListener has an empty body, so the row listener set up in createAdapter stays in
     * place.
     */
    private void resetAdapter() {
        ((StoriesView) adapter).setClickListener(null);
    }

    private void updateAdapter() {
        // When this runs from start, the adapter already exists, so the showContent branch is the
        // one that runs.
        if (adapter == null) {
            adapter = createAdapter();
        } else if (adapter instanceof CategoryAdapter) {
            ((StoriesView) adapter).showContent(categories, new ArrayList<>());
        }
        resetAdapter();
    }

    private void onCategorySelected(Category category) {
        // Without a listener, the tap is ignored.
        if (view.getListener() != null) {
            view.getListener().onCategorySelected(category);
        }
    }
    //endregion

    @Override
    public void start() {
        // The layout manager is set before the adapter is installed.
        view.initRecycler();
        // The fallback is needed because createAdapter calls category.getType() without a null
        // check.
        if (category == null) category = TextFormatUtils.createNetworkCategory();
        adapter = createAdapter();
        view.setAdapter(adapter);
        view.setupButton();
        updateAdapter();
    }

    @Override
    public void restoreState(Bundle arguments) {
        if (arguments != null) {
            // With null arguments, both fields stay null. A null companyArea then makes
            // createAdapter leave the list empty.
            category = (Category) arguments.getSerializable(a_2.a(-404254271662108L));
            companyArea = (CompanyArea) arguments.getSerializable(a_2.a(-404292926367772L));
        }
    }

    @Override
    public void onButtonClick() {
        // The button click tells the WallListener that its data was cleared; nothing happens when
        // there is no listener.
        if (view.getListener() != null) view.getListener().onDataCleared();
    }
}
