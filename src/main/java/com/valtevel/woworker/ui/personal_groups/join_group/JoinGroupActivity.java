/*
 * Screen that lists company areas, lets the user search and scroll through them, and returns the
 * area the user picks to the caller. onCreate inflates the binding and sets up the toolbar before
 * creating the presenter. The presenter's constructor starts the first load at once, and the
 * presenter pushes its adapter back through setAdapter. Scrolling near the end asks the presenter
 * for more rows, guarded by the hasMore flag that the presenter reopens through setHasMore.
 * Confirming an area in the dialog calls selectArea, and once the join finishes the presenter
 * calls returnResult, which sets the result and closes the screen.
 */
package com.valtevel.woworker.ui.personal_groups.join_group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.binding.JoinGroupActivityBinding;
import com.valtevel.woworker.ui.areas.AreaListAdapter;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.obfuscation.decoder.StringDecoder;

public class JoinGroupActivity extends BaseActivity implements JoinGroupView {

    private JoinGroupActivityBinding binding;

    private JoinGroupPresenter presenter;

    /**
     * Gate for infinite scroll: it is closed when a load is triggered and reopened only when the
     * presenter calls setHasMore after new rows arrive.
     */
    private boolean hasMore = true;

    @Override
    public void showMessage(String title, String message) {
        DialogUtils.showMessageDialog(this, title, message);
    }

    @Override
    public void returnResult(CompanyArea area) {
        Intent data = new Intent();
        data.putExtra(StringDecoder.decode(-234968135690268L), area);
        // Result code 143 carries the chosen area as a Serializable extra for the launching screen
        // to read.
        setResult(143, data);
        finish();
    }

    @Override
    public void showTitle(String message) {
        // Shows the loading overlay with the given text instead of setting a title.
        setLoadingMessage(message);
        showLoading();
    }

    @Override
    public void errorService(HappyException e) {
        handleServiceError(e);
    }

    @Override
    public void finishLoading() {
        hideLoading();
    }

    @Override
    public Context getContext() {
        // Hands out the application context, not the activity, so the presenter, adapter and
        // repository built from it are not tied to this screen's lifetime.
        return getApplicationContext();
    }

    @Override
    public Activity getActivity() {
        self();
        return this;
    }

    public void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringResources.getString(StringDecoder.decode(-234667487979548L)));
            Drawable upArrow = getResources().getDrawable(com.cristianlay.celeste.R.drawable.ic_action_back);
            // Tints the back arrow with the primary color before installing it as the up
            // indicator.
            upArrow.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = JoinGroupActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        // Created after setContentView because its constructor starts loading right away and may
        // call back into the view, for example through showTitle.
        presenter = new JoinGroupPresenterImpl(this);
        TextFormatUtils.applyDefaultTint(binding.searchCoworker);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);

        binding.searchCoworker.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action triggers a query; returning false leaves the event
            // unconsumed, so the editor's default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String search = v.getText().toString();
                presenter.search(search);
            }
            return false;
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    int lastFirstVisibleItem = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int visibleCount = layoutManager.findFirstVisibleItemPosition();

                    // childCount plus the first visible position reaching the item count means the
                    // last row is on screen: with 10 rows visible starting at position 40 and 50
                    // items, 10 + 40 >= 50 fires.
                    if (hasMore && (lastFirstVisibleItem + visibleCount) >= totalItemCount) {
                        // Closed before requesting, so further scroll events cannot start
                        // duplicate loads.
                        hasMore = false;
                        // When the last response was not a full page, nothing is requested and the
                        // gate stays closed until the next showAreas.
                        if (presenter.hasFullPage()) {
                            presenter.loadMore(false);
                            // Assumes the adapter set through setAdapter, which is an
                            // AreaListAdapter, and shows its loading footer.
                            if (recyclerView.getAdapter() != null) {
                                ((AreaListAdapter) recyclerView.getAdapter()).setLoading(true);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public void setAdapter(AreaListAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void confirmArea(CompanyArea area) {
        // The area's name is formatted into the message, and only the positive button calls
        // selectArea.
        DialogUtils.showConfirmDialog(this, StringResources.getString(StringDecoder.decode(-234796336998428L)), TextFormatUtils.format(StringResources.getString(StringDecoder.decode(-234843581638684L)), area.getName()), StringResources.getString(StringDecoder.decode(-234908006148124L)), StringResources.getString(StringDecoder.decode(-234938070919196L)), (dialog, which) -> {
            presenter.selectArea(area);
        });
    }

    @Override
    public void showEmptyState(boolean hasEmpty) {
        // Toggles the empty placeholder and sets its text each time it is shown.
        if (hasEmpty) {
            binding.empty.setVisibility(View.VISIBLE);
            binding.textEmpty.setText(StringResources.getString(StringDecoder.decode(-234714732619804L)));
        } else {
            binding.empty.setVisibility(View.GONE);
        }
    }

    public JoinGroupActivity self() {
        return this;
    }
}
