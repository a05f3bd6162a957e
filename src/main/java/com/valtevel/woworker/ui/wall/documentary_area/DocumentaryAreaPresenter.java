/*
 * Drives the documentary area screen. It reads the fragment arguments, picks a grid or list
 * adapter, shows cached documents at once, and applies newer data when the data source reports it.
 * The data source calls back through DocumentaryAreaContract, and the presenter passes loading,
 * errors and header changes on to the view.
 */
package com.valtevel.woworker.ui.wall.documentary_area;

import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.data.model.DocumentsResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.wall.documentary_area.documents.DocumentListPresenter;
import com.valtevel.woworker.ui.wall.documentary_area.documents.DocumentPresenter;
import com.valtevel.woworker.utils.exceptions.HappyException;

import decoder.StringDecoder;

class DocumentaryAreaPresenter implements DocumentaryAreaContract {

    private final DocumentaryAreaView view;
    private DocumentaryAreaAdapter adapter;
    private final DocumentaryAreaRepository dataSource;
    private Category category;
    private CompanyArea area;
    private final SessionResponse userData;
    private boolean embedded;
    private boolean clickable;
    /**
     * Taken from the first category at construction and not updated by onDataLoaded, so the header
     * click always looks up that parent.
     */
    private String parentId;

    public DocumentaryAreaPresenter(DocumentaryAreaView view, Bundle arguments) {
        this.view = view;
        this.dataSource = new DocumentaryAreaDataSource(this.view.getContext());
        // The listener is set before loadDocuments below so that its startLoading and later
        // results reach this presenter.
        this.dataSource.setListener(this);
        // Arguments must be read before category is used on the next line.
        readArguments(arguments);
        this.parentId = this.category.getParentId();
        userData = dataSource.getUserData();

        if (isGallery()) {
            adapter = new DocumentPresenter(
                    this.view.getActivity(), userData, category, area, this.view.getRecyclerView(),
                    this);
        } else {
            adapter =
                    new DocumentListPresenter(this.view.getActivity(), userData, category, area,
                            this.view.getRecyclerView(), this);
        }

        // Embedded or non-clickable screens get a null header listener. Otherwise a header tap
        // opens the parent category found in area, if there is one.
        if (embedded || !clickable) {
            adapter.setHeaderClickListener(null);
        } else {
            adapter.setHeaderClickListener(v -> {
                Category selectedCategory = area.findCategoryById(this.parentId);

                if (selectedCategory != null) {
                    this.view.onCategoryClicked(selectedCategory);
                }
            });
        }

        // Returns only the cached copy; fresh data arrives later through onDataLoaded.
        DocumentsResponse result = this.dataSource.loadDocuments(category.getId(), category
                .getExternalId());

        if (result != null) {
            applyResult(result);

            // The action bar title and icons come from the cached response's category.
            if (this.view.getActivity() instanceof DocumentaryAreaActivity) {
                ((DocumentaryAreaActivity) this.view.getActivity())
                        .setupActionBar(result.getCategory().getName(), result.getCategory().getImage(),
                                result.getCategory().getProviderIcon());
            }
        }
    }

    private void applyResult(DocumentsResponse result) {
        // An empty document list shows the empty view; the adapter still receives the data in both
        // cases.
        if (result.getDocuments().size() > 0) {
            this.view.setEmptyVisible(false);
        } else {
            this.view.setEmptyVisible(true);
        }

        this.adapter.setData(result);
    }

    private void readArguments(Bundle bundle) {
        category =
                (Category) bundle.getSerializable(
                        StringDecoder.decode(-371178728515612L));
        area = (CompanyArea) bundle.getSerializable(
                StringDecoder.decode(-371217383221276L));
        embedded = bundle.getBoolean(
                StringDecoder.decode(-371273217796124L));
        clickable =
                bundle.getBoolean(
                        StringDecoder.decode(-371298987599900L));
    }

    @Override
    public Category getCategory() {
        return category;
    }

    @Override
    public void onDataLoaded(DocumentsResponse data) {
        // category is replaced by the response's category, so later reloads and canCreateDocument
        // use the new one.
        category = data.getCategory();
        applyResult(data);
        view.updateHeader(category.getName(), category.getImage(), category.getProviderIcon());
    }

    @Override
    public boolean canCreateDocument() {
        // userData is checked for null before getCompany is called on it; all four conditions must
        // hold for the add button to show.
        return area.isInteractiveEnabled() && userData != null
                && userData.getCompany().isInteractiveEnabled()
                && category.isCreateEnabled();
    }

    @Override
    public boolean isGallery() {
        // Only a gallery value of exactly 1 selects the grid; for example, 0 or 2 give the list.
        return category.getGallery() == 1;
    }

    @Override
    public void reload() {
        // The returned cached copy is ignored. If the server text matches the cache, onDataLoaded
        // is not called and only finishLoading ends the refresh.
        dataSource.loadDocuments(category.getId(), category.getExternalId());
    }

    @Override
    public void errorService(HappyException msg) {
        view.errorService(msg);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String msg, boolean needLoginAction) {
        view.showTitle(msg);
    }
}
