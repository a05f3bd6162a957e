/*
 * Behaviour each list selector provides: one-time setup, then text searches.
 */
package com.valtevel.woworker.ui.events.event_list_selector;

public interface EventListSelectorPresenter {

    void initPresenter();

    void search(String text, boolean userChange);
}
