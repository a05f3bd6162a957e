/*
 * A vote value with an anonymity flag. It is filled by Gson from the value and annonymous keys or
 * built directly with the two-argument constructor.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Vote implements Serializable {

    @SerializedName("value")
    private String value;

    @SerializedName("annonymous")
    private boolean annonymous;

    public Vote() {
    }

    public Vote(String value, boolean annonymous) {
        this.value = value;
        this.annonymous = annonymous;
    }

    public String getValue() {
        return value;
    }

    public boolean isAnnonymous() {
        return annonymous;
    }
}
