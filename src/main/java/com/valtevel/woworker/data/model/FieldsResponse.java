/*
 * Gson model of a response carrying a list of generic fields; unlike most responses here, it does
 * not declare Serializable.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.repository.ApiResponse;
import java.util.ArrayList;

public class FieldsResponse extends ApiResponse {

    @SerializedName("fields")
    private ArrayList<GenericField> fields = new ArrayList<>();

    public FieldsResponse() {
    }

    public ArrayList<GenericField> getFields() {
        return fields;
    }

}
