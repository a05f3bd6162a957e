/*
 * Fragment that lists the child categories of a category in a vertical list and acts as the view
 * for CategoryPresenterImpl. onCreateView inflates the binding, creates the presenter with this
 * fragment as its view, passes it the arguments packed by newInstance and then calls start. start
 * calls back into initRecycler, setAdapter and setupButton, which all use the binding. Because the
 * presenter only loads categories when getListener returns non-null at start time, setWallListener
 * has to be called before onCreateView runs, or the list stays empty.
 */
package com.valtevel.woworker.ui.wall.category;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.binding.FragmentWallListBinding;
import com.valtevel.woworker.ui.wall.fragment.StoryListener;
import com.valtevel.woworker.ui.wall.fragment.WallListener;
import com.valtevel.woworker.utils.TextFormatUtils;

import f.b.a.a_2;

public class CategoryListFragment extends BaseFragment implements StoryListener, CategoryView {

    //region ATTRIBUTES

    private CategoryPresenter presenter;
    /**
     * Null until setWallListener is called; while it is null the presenter loads no categories and
     * drops row taps and button clicks.
     */
    private WallListener listener;
    private FragmentWallListBinding binding;

    static {
        a_2.a(-404116832708636L);
        a_2.a(-404155487414300L);
    }

    //endregion

    //region METHODS
    private void prepareButton() {
        // The button is hidden before setupButton tints it and attaches its click handler, so it
        // stays hidden after setup.
        binding.newPost.hide();
    }

    /**
     * Both beans go in as Serializable values; CategoryPresenterImpl.restoreState reads them back
     * from this Bundle, so the keys used here must match the keys it reads.
     */
    public static CategoryListFragment newInstance(Category category, CompanyArea companyArea) {
        CategoryListFragment fragment = new CategoryListFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(a_2.a(-404056703166492L), companyArea);
        arguments.putSerializable(a_2.a(-404078178002972L), category);
        fragment.setArguments(arguments);
        return fragment;
    }

    //endregion

    //region OVERRIDE METHODS
    @Override
    public void showMessage(String title, String message) {

    }

    @Override
    public void showTitle(String message) {

    }


    @Override
    public void onRefresh() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before the presenter starts, because start calls initRecycler,
        // setAdapter and setupButton, which all read it.
        binding = FragmentWallListBinding.inflate(inflater, container, false);
        presenter = new CategoryPresenterImpl(this);
        // The arguments have to be restored before start, because start only falls back to a
        // default category when none came from the arguments.
        presenter.restoreState(getArguments());
        presenter.start();
        return binding.getRoot();
    }

    @Override
    public void onStoryOpened(Story story) {

    }

    //endregion

    //region OVERRIDE METHODS

    @Override
    public void setupButton() {
        prepareButton();
        // The button is tinted with the app's primary color from TextFormatUtils.
        binding.newPost.setBackgroundTintList(ColorStateList.valueOf(TextFormatUtils.primaryColor));
        binding.newPost.setOnClickListener(v -> presenter.onButtonClick());
    }

    @Override
    public void setWallListener(WallListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        binding.recView.setAdapter(adapter);
    }

    @Override
    public void finishLoading() {

    }

    @Override
    public WallListener getListener() {
        return listener;
    }

    @Override
    public void initRecycler() {
        // Pull-to-refresh is switched off for this list, and onRefresh has no body.
        binding.swipeRefreshLayout.setEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.recView.setLayoutManager(linearLayoutManager);
    }
    //endregion
}
