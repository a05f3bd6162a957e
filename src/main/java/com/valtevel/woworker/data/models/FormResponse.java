package com.valtevel.woworker.data.models;

import com.valtevel.woworker.repository.ApiResponse;
import java.io.Serializable;

public class FormResponse extends ApiResponse implements Serializable {

    public FormResponse() {
    }
}
