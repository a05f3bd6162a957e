/*
 * View contract driven by the presenter: toolbar theme and button visibility, the list adapter,
 * service errors and the hosting activity for starting screens; loading calls come from
 * LoadingView.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail;

import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface DetailPeriodView extends LoadingView {
    void applyEvaluationTheme(int evaluationType);
    void setNotesButtonVisible(boolean visible);
    void setCancelVisible(boolean visible);
    void setInfoVisible(boolean visible);
    void setAdapter(DetailPeriodAdapter adapter);
    void errorService(HappyException e);

    android.app.Activity getActivity();
}
