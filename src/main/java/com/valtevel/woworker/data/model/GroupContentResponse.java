/*
 * Wraps a list of group content for the home screen. Without a SerializedName annotation, Gson
 * matches the field by its own name. The getter turns a null list into an empty one, but the
 * setter can store null again.
 */
package com.valtevel.woworker.data.model;

import com.valtevel.woworker.beans.GroupContentHome;
import com.valtevel.woworker.repository.ApiResponse;

import java.util.ArrayList;

public class GroupContentResponse extends ApiResponse {

    private ArrayList<GroupContentHome> groupContent = new ArrayList<>();

    public GroupContentResponse() {

    }

    public ArrayList<GroupContentHome> getGroupContent() {
        if (groupContent == null) {
            groupContent = new ArrayList<>();
        }
        return groupContent;
    }

    public void setGroupContent(ArrayList<GroupContentHome> groupContent) {
        this.groupContent = groupContent;
    }
}
