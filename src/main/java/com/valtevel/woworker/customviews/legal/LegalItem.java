/*
 * Immutable pair tying a LegalVersion to its matching LegalResponse; both are set once in the
 * constructor and only read back through the getters.
 */
package com.valtevel.woworker.customviews.legal;

import com.valtevel.woworker.beans.LegalResponse;
import com.valtevel.woworker.beans.LegalVersion;

public class LegalItem {

    private final LegalVersion version;
    private final LegalResponse response;

    public LegalItem(LegalVersion version, LegalResponse response) {
        this.version = version;
        this.response = response;
    }

    public LegalVersion getVersion() {
        return version;
    }

    public LegalResponse getResponse() {
        return response;
    }

}
