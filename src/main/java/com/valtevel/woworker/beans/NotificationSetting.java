/*
 * Holds one area's notification preferences as read from JSON: a date range, a general option and
 * a list of per-type options, each a NotificationType. It also holds an organization-level message
 * with its own date range and an integer type.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NotificationSetting implements Serializable {

    @SerializedName("area_id")
    private String areaId;

    @SerializedName("area_name")
    private String areaName;

    /**
     * Dates are kept as unparsed strings; any check against the current time is left to the
     * caller.
     */
    @SerializedName("date_from")
    private String dateFrom;

    @SerializedName("date_to")
    private String dateTo;

    @SerializedName("general_option")
    private NotificationType generalOption;

    @SerializedName("organization_date_from")
    private String organizationDateFrom;

    @SerializedName("organization_date_to")
    private String organizationDateTo;

    @SerializedName("organization_msg")
    private String organizationMsg;

    @SerializedName("organization_type")
    private int organizationType;

    /**
     * types starts empty, so getTypes gives an empty list rather than null when the types key is
     * missing. The returned list is the field itself.
     */
    @SerializedName("types")
    private ArrayList<NotificationType> types = new ArrayList<>();

    public NotificationSetting() {
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public NotificationType getGeneralOption() {
        return generalOption;
    }

    public String getOrganizationDateFrom() {
        return organizationDateFrom;
    }

    public String getOrganizationDateTo() {
        return organizationDateTo;
    }

    public String getOrganizationMsg() {
        return organizationMsg;
    }

    public int getOrganizationType() {
        return organizationType;
    }

    public ArrayList<NotificationType> getTypes() {
        return types;
    }
}
