package com.valtevel.woworker.ui.wall.wiki;

import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.data.model.RecordsResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

import decoder.StringDecoder;

import java.util.ArrayList;

/**
 * Keeps a paged record list of twenty records per page; page is the last page loaded, and
 * loading stops onScroll from asking for another page while one is in flight.
 */
public class WikiListPresenter implements WikiListPresenterContract {

  private final WikiView view;
  private final WikiContract service;
  private RecordsAdapter adapter;
  private Category category;
  private RecordsResponse response;
  private int page = 0;
  private ArrayList<Record> records = new ArrayList<>();
  private boolean loading = false;

  public WikiListPresenter(WikiView view) {
    this.view = view;
    service = new WikiPresenter(view.getContext());
    service.setView(this);
  }

  private void onItemClick(Object item) {
    if(item instanceof Record) {
      Record record = (Record) item;
      view.openRecord(record);
    }
  }

  /** ADAPTER METHODS */
  private void updateList() {
    // The adapter is built on the first non-empty list and only refreshed after that, so an empty
    // first page leaves the view without an adapter.
    if (!records.isEmpty()) {
      if(adapter == null) {
        adapter = new RecordsAdapter(view.getActivity(), records,
            v -> onItemClick(v.getTag()), v -> loadMore());
        view.setRecordAdapter(adapter);
      } else {
        adapter.setRecords(records, page);
      }
    }
  }

  /**
   * Sets loading and requests the page after the last loaded one; page advances in onPageLoaded
   * and only finishLoading clears the flag.
   */
  private void loadMore() {
    setLoading(true);
    service.loadRecords(category.getId(), page + 1, 20);
  }

  private void setLoading(boolean loading) {
    this.loading = loading;
    if (adapter != null) {
      adapter.setLoading(loading, page);
    }
  }

  /** PRESENTER METHODS */


  @Override
  public void loadFirstPage() {
    // Needs readArguments to have set a category first; without one nothing is loaded.
    if(category != null) {
      view.showLoading();
      response = service.loadRecords(category.getId(), 0, 20);
      records = response.getRecords();
      updateList();
    }
  }


  @Override
  public void showMessage(String message) {
    view.showTitle(message);
  }

  @Override
  public void readArguments(Bundle bundle) {
    if (bundle != null) {
      category = (Category) bundle.getSerializable(StringDecoder.decode(-379609749317660L));
    }
  }

  @Override
  public void refresh() {
    service.loadRecords(category.getId(), 0, 20);
  }

  @Override
  public void onPageLoaded(RecordsResponse response, int currentPage) {
    // Page zero, from a first load or a refresh, replaces the list; any other page appends to it.
    page = currentPage;
    if(currentPage == 0) {
      records.clear();
    }
    records.addAll(response.getRecords());
    updateList();
  }

  @Override
  public void errorService(HappyException exception) {
    view.errorService(exception);
  }

  @Override
  public void onScroll(int visibleItemCount, int totalItemCount, int pastVisibleItems) {
    // Only load the next page once the current one is full
    int lastScrolledItem =  (page+1) * 20;
    // Example: with page 1 the next page is requested only at the list end and with at least 40
    // records, so a short last page stops further loads.
    if (!loading && (visibleItemCount + pastVisibleItems) >= totalItemCount
        && lastScrolledItem <= records.size()) {
      loadMore();
      setLoading(true);
    }
  }

  @Override
  public void finishLoading() {
    // Clearing the flag lets onScroll request the next page again.
    view.finishLoading();
    setLoading(false);
  }
}
