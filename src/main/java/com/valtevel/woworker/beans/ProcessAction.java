/*
 * One step as deserialized by Gson: its id, a start date kept as a string, numeric status and type
 * codes, and a list of ProcessActionDetail entries.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProcessAction implements Serializable {

    @SerializedName("action_id")
    private String actionId;

    /**
     * Empty by default when the detail key is absent; getDetail hands out this same list, not a
     * copy.
     */
    @SerializedName("detail")
    private ArrayList<ProcessActionDetail> detail = new ArrayList<>();

    @SerializedName("start_date")
    private String startDate;

    @SerializedName("status")
    private int status;

    @SerializedName("type_id")
    private int typeId;

    public ProcessAction() {
    }

    public String getActionId() {
        return actionId;
    }

    public ArrayList<ProcessActionDetail> getDetail() {
        return detail;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public int getTypeId() {
        return typeId;
    }
}
