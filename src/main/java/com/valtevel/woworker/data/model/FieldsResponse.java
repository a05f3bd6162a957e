package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.repository.ApiResponse;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FieldsResponse extends ApiResponse implements Serializable {

    @SerializedName("fields")
    private ArrayList<GenericField> fields = new ArrayList<>();

    public FieldsResponse() {
    }

    public ArrayList<GenericField> getFields() {
        return fields;
    }
}
