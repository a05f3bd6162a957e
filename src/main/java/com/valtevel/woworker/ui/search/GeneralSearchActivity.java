/*
 * Hosts the search screen as the passive view of a presenter. onCreate inflates the binding,
 * builds SearchPresenterImpl with this activity, passes the intent extras to readArguments, sets
 * up the toolbar and then calls start. User actions are forwarded to the presenter: the search
 * key, the field's own listener, selected folders and the menu toggle. The presenter calls back
 * through SearchView methods to swap a grid or list into containerList, set the menu icon, and
 * show or dismiss the progress dialog. The toggle menu item is cached in onPrepareOptionsMenu and
 * later used by setMenuIcon and refreshMenuState.
 */
package com.valtevel.woworker.ui.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.binding.GeneralSearchBinding;
import com.valtevel.woworker.ui.search.results.ImageGridView;
import com.valtevel.woworker.ui.search.results.GroupedResultsListView;
import com.valtevel.woworker.ui.search.results.ResultActionListener;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.TextFormatUtils;

import decoder.StringDecoder;

public class GeneralSearchActivity extends BaseActivity implements ResultActionListener, SearchView {

    private GeneralSearchBinding binding;
    private SearchPresenter presenter;
    private MenuItem menuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GeneralSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The presenter must exist before readArguments and setupToolbar, because the toolbar
        // title comes from presenter.getTitle, which depends on the arguments read just below.
        presenter = new SearchPresenterImpl(this);
        if (getIntent() != null) {
            presenter.readArguments(getIntent().getExtras());
        }
        setupToolbar();

        // start runs last, so the search bar setup and the first request happen only after the
        // layout and toolbar exist.
        presenter.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_type) {
            presenter.onToggleView();
        }
        // The toggle is not consumed here: every item, R.id.menu_type included, still falls
        // through to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean handled = super.onPrepareOptionsMenu(menu);
        // setMenuIcon and refreshMenuState both use this cached item, so they rely on this method
        // having run first.
        menuItem = menu.findItem(R.id.menu_type);

        // Sets the icon for the current view mode before the item's visibility is updated from
        // hasFilter.
        presenter.updateViewIcon();
        refreshMenuState();

        return handled;
    }

    @Override
    public void refreshOptionsMenu() {
        invalidateOptionsMenu();
    }

    @Override
    public void showMessage(String title, String message) {}

    /**
     * Presenter messages become the progress dialog text, so each request opens the dialog until
     * finishLoading dismisses it.
     */
    @Override
    public void showTitle(String title) {
        setProgressMessage(title);
        showProgressDialog();
    }

    @Override
    public void errorService(HappyException error) {
        handleError(error);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onFolderSelected(String queryFormat) {
        presenter.setQuery(queryFormat);
    }

    @Override
    public void onFileSelected(String query) {
        binding.etSearch.setText(query);
    }

    @Override
    public void setupSearchBar() {
        TextFormatUtils.applyDefaultTint(binding.etSearch);
        // Only the IME search action sends a query; returning false leaves the action unconsumed
        // so the field's default handling still runs.
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                String text = v.getText().toString();
                presenter.setQuery(text);
            }
            return false;
        });
        // The field's own listener sets the query to a fixed StringDecoder string, which also
        // sends a new search.
        binding.etSearch.setListener(() -> {
            presenter.setQuery(StringDecoder.decode(-308523745601564L));
        });
    }

    @Override
    public void setMenuIcon(int icon) {
        menuItem.setIcon(icon);
        // The tint is applied after setIcon so that it acts on the newly set drawable.
        menuItem.getIcon().setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void showGridView(ImageGridView gridView) {
        // Clearing first keeps exactly one results view in containerList when switching between
        // grid and list.
        binding.containerList.removeAllViews();
        binding.containerList.addView(gridView);
    }

    @Override
    public void showListView(GroupedResultsListView resultsView) {
        binding.containerList.removeAllViews();
        binding.containerList.addView(resultsView);
    }

    private void setupToolbar() {
        attachToolbar(binding.toolbar);
        androidx.appcompat.app.ActionBar ab = getToolbarActionBar();
        if (ab != null) {
            ab.setTitle(presenter.getTitle());

            Drawable nav = getResources().getDrawable(R.drawable.ic_action_back);
            nav.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            ab.setHomeAsUpIndicator(nav);
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setElevation(0.0F);

        }
    }

    private void refreshMenuState() {
        // The toggle is visible only while the presenter holds a collector with at least one file,
        // that is, after a search returned files.
        menuItem.setVisible(presenter.hasFilter());
        invalidateOptionsMenu();
    }
}
