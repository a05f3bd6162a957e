package com.valtevel.woworker.utils;

import com.valtevel.woworker.beans.Coworker;

/** Gets the coworker picked in a coworkers dialog and the action the picker was opened for. */
public interface CoworkerSelectionListener {

    void selectCoworker(Coworker coworker, int ownerAction);
}
