/*
 * View contract of the tab fragment. It adds nothing to LoadingView.
 */
package com.valtevel.woworker.ui.survey.tabs;

import com.valtevel.woworker.mvp.base.LoadingView;

interface SurveyTabsView extends LoadingView {
}
