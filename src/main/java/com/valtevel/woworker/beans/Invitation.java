/*
 * Gson-mapped invitation holding an id, a state string, the invited Coworker and an int assistance
 * flag. No constructor is declared, so the strings and coworker start null and stateAssistance
 * starts at 0. isStateAssistance and changeStateInvitation both test the flag through
 * CommonUtils.isEnabled, so toggling moves it between 0 and 1.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.CommonUtils;

import java.io.Serializable;

public class Invitation implements Serializable {
    @SerializedName("id") private String id;
    @SerializedName("state") private String state;
    @SerializedName("coworker") private Coworker coworker;
    /**
     * There is no setter for this flag. It changes only through changeStateInvitation or
     * deserialization.
     */
    @SerializedName("state_assistance") private int stateAssistance;

    /**
     * Cambia el estado de asistencia
     */
    public void changeStateInvitation () {
        // Toggles the flag: a value that CommonUtils.isEnabled accepts becomes 0, and any other
        // value becomes 1.
        if (CommonUtils.isEnabled(stateAssistance)) {
            stateAssistance = 0;
        } else {
            stateAssistance = 1;
        }
    }

    public Coworker getCoworker() {
        return coworker;
    }

    public String getId () {
        return id;
    }

    public String getState () {
        return state;
    }

    public boolean isStateAssistance () {
        return CommonUtils.isEnabled(stateAssistance);
    }

    public void setCoworker(Coworker coworker) {
        this.coworker = coworker;
    }

    public void setId (String id) {
        this.id = id;
    }

    public void setState (String state) {
        this.state = state;
    }
}
