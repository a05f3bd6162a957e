/*
 * Opens LocalStorage for the tab fragment's context by creating a DatabaseInitializer, which is
 * not kept.
 */
package com.valtevel.woworker.ui.survey.tabs;

class ContextInitializer {

    public ContextInitializer(SurveyTabsView fragment) {
        new DatabaseInitializer(fragment.getContext());

    }
}
