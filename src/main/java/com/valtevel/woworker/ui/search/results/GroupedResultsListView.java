/*
 * Builds the expandable search results list around GroupedResultsAdapter, keeps every group open
 * and forwards child clicks to the adapter's dispatchClick. The context must be a
 * GeneralSearchActivity because the constructor casts it.
 */
package com.valtevel.woworker.ui.search.results;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;

import com.valtevel.woworker.ui.search.GeneralSearchActivity;

import java.util.HashMap;
import java.util.List;

public class GroupedResultsListView extends ExpandableListView {
    private GroupedResultsAdapter adapter;
    private GeneralSearchActivity activity;

    public GroupedResultsListView(Context context, List<String> groupTitles, HashMap<Integer, Object> childrenData) {
        super(context);
        this.activity = (GeneralSearchActivity) context;
        setupListeners();
        setupAdapter(groupTitles, childrenData);
    }

    private void setupListeners() {
        setGroupIndicator(null);
        // Consuming every group click by returning true stops the list from collapsing or
        // expanding groups, and the null indicator above removes the group arrow.
        setOnGroupClickListener(new OnGroupClickListener() {
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        setOnChildClickListener(new OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The adapter field is read at click time, so installing listeners before
                // setupAdapter runs is fine.
                Object response = adapter.getChild(groupPosition, childPosition);
                adapter.dispatchClick(groupPosition, response);
                // Returning false reports the click as not handled to the list.
                return false;
            }
        });
    }

    private void setupAdapter(List<String> groupTitles, HashMap<Integer, Object> childrenData) {
        adapter = new GroupedResultsAdapter(activity, groupTitles, childrenData);
        setAdapter(adapter);

        // expandGroup needs the adapter to be set first; each group is opened once here.
        for(int i=0; i<groupTitles.size(); i++) {
            expandGroup(i);
        }
    }
}
