/*
 * Data side of the wiki list: it takes the view to report to and loads one page of records for a
 * category.
 */
package com.valtevel.woworker.ui.wall.wiki;

import com.valtevel.woworker.data.model.RecordsResponse;

public interface WikiContract {

    void setView(WikiListPresenterContract view);
    RecordsResponse loadRecords(String category, int page, int pageSize);

}
