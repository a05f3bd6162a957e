/*
 * Creating an instance initializes LocalStorage with the given context; the object itself holds no
 * state.
 */
package com.valtevel.woworker.ui.profile.awards.catalog_tabs;

import android.content.Context;

import com.valtevel.woworker.storage.LocalStorage;

class AppInitializer {

    public AppInitializer(Context appContext) {
        LocalStorage.initialize(appContext);
    }
}
