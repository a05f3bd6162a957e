package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

import android.app.Activity;

import com.valtevel.woworker.beans.EvaluationHeader;
import com.valtevel.woworker.beans.Period;
import com.valtevel.woworker.ui.profile.evaluations.evaluations_group.EvaluationsGroupAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The evaluations of one kind (type 206 my own, 207 as evaluator, ...) grouped by evaluation:
 * the same header and period rows as the grouped evaluations; the type only decides where a
 * period opens (EvaluationsListActivity).
 */
class EvaluationsListAdapter extends EvaluationsGroupAdapter {

    EvaluationsListAdapter(Activity activity, ArrayList<EvaluationHeader> headers,
                           HashMap<EvaluationHeader, ArrayList<Period>> periodsByHeader, int evaluationType) {
        super(activity, headers, periodsByHeader);
    }

    /**
     * The new groups and periods replace the shown ones.
     */
    void setData(ArrayList<EvaluationHeader> headers, HashMap<EvaluationHeader, ArrayList<Period>> periodsByHeader) {
        updateData(headers, periodsByHeader);
    }
}
