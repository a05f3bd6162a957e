/*
 * Maps the records reply into a single list. The constructor starts the list empty, and the getter
 * also replaces a null. Callers therefore get an empty list even when the reply sends records as
 * null.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.repository.ApiResponse;

import java.util.ArrayList;

public class RecordsResponse extends ApiResponse {

    @SerializedName("records")
    private ArrayList<Record> records;

    public RecordsResponse() {
        obfuscation.strings.decoder.StringDecoder.decode(-503154483587100L);
        obfuscation.strings.decoder.StringDecoder.decode(-503158778554396L);
        obfuscation.strings.decoder.StringDecoder.decode(-503163073521692L);
        records = new ArrayList<>();
    }

    public ArrayList<Record> getRecords() {
        if (records == null) {
            records = new ArrayList<>();
        }
        return records;
    }
}
