/*
 * Describes one profile document as Gson maps it from JSON: container, date-time and file name
 * strings, a security pin, an int type and three flags. Container, file name, pin and type can be
 * overwritten through setters after loading, while the flags and date-time stay as read.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class DocumentProfile implements Serializable {

    @SerializedName("container")
    private String container;

    @SerializedName("date_time")
    private String dateTime;

    @SerializedName("file_name")
    private String fileName;

    /**
     * Kept as a string, so leading zeros in the pin survive.
     */
    @SerializedName("security_pin")
    private String securityPin;

    /**
     * Raw int from the JSON; this class gives its values no meaning.
     */
    @SerializedName("type")
    private int type;

    @SerializedName("external")
    private boolean external;

    @SerializedName("private_access")
    private boolean privateAccess;

    @SerializedName("type_all_documents")
    private boolean typeAllDocuments;

    public DocumentProfile() {
    }

    public String getContainer() {
        return container;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSecurityPin() {
        return securityPin;
    }

    public int getType() {
        return type;
    }

    public boolean isExternal() {
        return external;
    }

    public boolean isPrivateAccess() {
        return privateAccess;
    }

    public boolean isTypeAllDocuments() {
        return typeAllDocuments;
    }

    public void setContainer(String container) {
        this.container = container;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSecurityPin(String securityPin) {
        this.securityPin = securityPin;
    }

    public void setType(int type) {
        this.type = type;
    }
}
