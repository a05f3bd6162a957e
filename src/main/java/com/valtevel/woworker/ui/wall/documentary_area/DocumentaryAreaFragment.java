/*
 * Shows one documentary category as a list or a three-column grid, with pull-to-refresh and a
 * button for adding a document. onCreateView binds the views, then creates a
 * DocumentaryAreaPresenter. The presenter loads data and calls back into this fragment to toggle
 * the empty view, show progress, report errors and refresh the header. A successful return from
 * AddDocumentActivity and a swipe both ask the presenter to reload.
 */
package com.valtevel.woworker.ui.wall.documentary_area;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cristianlay.celeste.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.wall.documentary_area.add_document.AddDocumentActivity;
import com.valtevel.woworker.ui.wall.fragment.StoryListener;
import com.valtevel.woworker.ui.wall.fragment.WallListener;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import decoder.StringDecoder;

public class DocumentaryAreaFragment extends BaseFragment implements DocumentaryAreaView, StoryListener {

    /**
     * Request code matched in onActivityResult to recognise the return from AddDocumentActivity.
     */
    private static final int REQUEST_CODE_START_ADD_DOCUMENT = 127;

    @BindView(R.id.container)
    RelativeLayout layout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.RecView)
    RecyclerView recyclerView;
    @BindView(R.id.new_post)
    FloatingActionButton newPost;

    /**
     * Created in onCreateView, so any code using it must run after the view exists.
     */
    private DocumentaryAreaContract documentaryPresenter;
    private WallListener wallPresenter;

    /**
     * Removes any EmptyView added by showEmptyView and shows the list again.
     */
    private void hideEmptyView() {
        EmptyView view = findEmptyView();

        if (view != null) {
            layout.removeView(view);
        }

        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Scans the container's direct children and returns the first EmptyView, or null when none has
     * been added.
     */
    private EmptyView findEmptyView() {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View currentView = layout.getChildAt(i);

            if (currentView instanceof EmptyView) {
                return (EmptyView) currentView;
            }
        }

        return null;
    }

    /**
     * Reuses an existing EmptyView so repeated calls don't stack several of them. The whole step
     * is skipped when the fragment has no activity to build one from.
     */
    private void showEmptyView() {
        if (getActivity() != null) {
            EmptyView view = findEmptyView();

            if (view == null) {
                view = new EmptyView(getActivity());
                // Index 0 puts the EmptyView first among the container's children, so later
                // children such as the list draw above it.
                layout.addView(view, 0);
            }

            view.showText(StringResources.getString(StringDecoder.decode(-379352051279900L)), 0);
            view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Called on view creation and again from updateHeader, because canCreateDocument depends on
     * the category the presenter currently holds.
     */
    private void refreshNewPostButton() {
        if (documentaryPresenter.canCreateDocument()) {
            showNewPostButton();
        } else {
            hideNewPostButton();
        }

        newPost.setBackgroundTintList(ColorStateList.valueOf(TextFormatUtils.colorPrimary));
    }

    private void hideNewPostButton() {
        newPost.hide();
    }

    private void showNewPostButton() {
        newPost.show();
        // A new click listener replaces the old one each time the button is shown.
        newPost.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), AddDocumentActivity.class);

            // The current category is sent to the upload screen.
            intent.putExtra(StringDecoder.decode(-379455130495004L)
            , documentaryPresenter.getCategory());
            startActivityForResult(intent,
                    REQUEST_CODE_START_ADD_DOCUMENT);
        });
    }

    /**
     * Packs area, category, category.isAlone() and embedded into the arguments that
     * DocumentaryAreaPresenter reads in its constructor. category must not be null because isAlone
     * is called on it.
     */
    public static DocumentaryAreaFragment newInstance(Category category, CompanyArea area,
                                                      boolean embedded) {
        DocumentaryAreaFragment fragment = new DocumentaryAreaFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(-379184547555356L)
        , area);
        bundle.putSerializable(StringDecoder.decode(-379240382130204L)
        , category);
        bundle.putBoolean(StringDecoder.decode(-379279036835868L)
        , category.isAlone());
        bundle.putBoolean(StringDecoder.decode(-379304806639644L)
        , embedded);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCategoryClicked(Category category) {
        wallPresenter.onCategorySelected(category);
    }

    @Override
    public void setWallListener(WallListener listener) {
        wallPresenter = listener;
    }

    @Override
    public void setEmptyVisible(boolean isVisible) {
        if (isVisible) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    @Override
    public void showMessage(String titleId, String msgId) {
        DialogUtils.showMessageDialog((BaseActivity) getActivity(), titleId, msgId);
    }

    @Override
    public void showTitle(String msg) {
        setProgressText(msg);
        showProgress();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void errorService(HappyException msg) {
        // Skipped when the fragment is detached, since the error handling lives on the hosting
        // BaseActivity.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(msg);
        }
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
        // Also stops the swipe spinner, so a pull-to-refresh ends with the same call that closes
        // the dialog.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onStoryOpened(Story story) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return for this request code triggers a reload; cancelled or other
        // results are ignored.
        if (requestCode == REQUEST_CODE_START_ADD_DOCUMENT
                && resultCode == Activity.RESULT_OK) {
            documentaryPresenter.reload();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wall_list, null);

        // Views must be bound before the presenter is created, since its constructor reads the
        // RecyclerView and may toggle the empty view inside layout.
        ButterKnife.bind(this, view);

        // The constructor also starts loading, so cached documents can already be in the adapter
        // when it returns.
        documentaryPresenter = new DocumentaryAreaPresenter(this, getArguments());

        swipeRefreshLayout.setColorSchemeColors(TextFormatUtils.colorPrimary);

        swipeRefreshLayout.setOnRefreshListener(() -> documentaryPresenter.reload());

        recyclerView.invalidateItemDecorations();

        LinearLayoutManager layoutManager;

        // The grid or list choice is made once here and is not revisited if the presenter's
        // category later changes.
        if (documentaryPresenter.isGallery()) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            layoutManager = gridLayoutManager;

            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Reads the view type from whatever adapter the RecyclerView holds when layout
                    // asks for a span.
                    int type = recyclerView.getAdapter().getItemViewType(position);

                    // View type 0 fills the whole row, view type 1 takes one of the three columns.
                    switch (type) {
                        case 0:
                            return 3;
                        case 1:
                            return 1;
                    }

                    return -1;
                }
            });
        } else {
            layoutManager = new LinearLayoutManager(getActivity());
        }

        recyclerView.setLayoutManager(layoutManager);

        refreshNewPostButton();

        return view;
    }

    @Override
    public void updateHeader(String name, String image, String providerIcon) {
        // The call arrives from the data source's onSuccess via the presenter, possibly when the
        // fragment is no longer added, hence the isAdded guard.
        if (isAdded()) {
            refreshNewPostButton();

            if (getActivity() instanceof DocumentaryAreaActivity) {
                DocumentaryAreaActivity activity = (DocumentaryAreaActivity) getActivity();

                activity.setupActionBar(name, image, providerIcon);
            }
        }
    }

    @Override
    public void onRefresh() {
    }
}
