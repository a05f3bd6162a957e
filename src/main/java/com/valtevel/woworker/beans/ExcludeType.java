/*
 * Holds a destination id, an action and an area id, set once by the constructor. The
 * @SerializedName keys let Gson write the object to JSON under destination_id, action and area_id.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ExcludeType implements Serializable {

    @SerializedName("destination_id")
    private String destinationId;

    @SerializedName("action")
    private String action;

    @SerializedName("area_id")
    private String areaId;

    public ExcludeType(String destinationId, String action, String areaId) {
        this.destinationId = destinationId;
        this.action = action;
        this.areaId = areaId;
    }

    public String getAction() {
        return action;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getDestinationId() {
        return destinationId;
    }
}
