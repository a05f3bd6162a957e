/*
 * Calls LocalStorage.getInstance for a context only for the call's effect; the returned instance
 * is discarded.
 */
package com.valtevel.woworker.ui.survey.tabs;

import android.content.Context;

import com.valtevel.woworker.storage.LocalStorage;

class DatabaseInitializer {

    public DatabaseInitializer(Context context) {
        LocalStorage.getInstance(context);
    }
}
