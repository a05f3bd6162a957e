/*
 * Holds a ticket document's name, file name, URL, security pin and confidential value as Gson
 * reads them from JSON; only the pin can be changed afterwards.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class DocumentTicket implements Serializable {

    /**
     * An int rather than a boolean; this class does not say which values mean confidential.
     */
    @SerializedName("confidential")
    private int confidential;

    @SerializedName("filename")
    private String filename;

    @SerializedName("name")
    private String name;

    @SerializedName("security_pin")
    private String securityPin;

    @SerializedName("url")
    private String url;

    public DocumentTicket() {
    }

    public int getConfidential() {
        return confidential;
    }

    public String getFilename() {
        return filename;
    }

    public String getName() {
        return name;
    }

    public String getSecurityPin() {
        return securityPin;
    }

    public String getUrl() {
        return url;
    }

    public void setSecurityPin(String securityPin) {
        this.securityPin = securityPin;
    }
}
