/*
 * Initialises LocalStorage with the given context when constructed; the object keeps no state.
 */
package com.valtevel.woworker.ui.profile.detail_option;

import android.content.Context;

import com.valtevel.woworker.storage.LocalStorage;

public class ProfileOptionDetailInitializer {

    public ProfileOptionDetailInitializer(Context context) {
        LocalStorage.init(context);
    }
}
