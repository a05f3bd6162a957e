/*
 * Maps a reply that combines posts, surveys, legal texts, processes and the working-hours status
 * with two account flags and their messages. The list fields have no initializer, so each list
 * getter creates an empty list on first read when the reply left it out or sent null. The getter
 * then returns that stored list. The methods after setWorkingHoursStatus only delegate to the
 * getters above under other names, so both names see the same lazily created lists and flags.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.beans.WhatsupStory;
import com.valtevel.woworker.beans.WhatsupSurvey;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.TextFormatUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class WhatsupResponse extends ApiResponse implements Serializable {

    /**
     * These four lists stay null until Gson fills them or their getter replaces them with an empty
     * list.
     */
    @SerializedName("posts")
    ArrayList<WhatsupStory> posts;
    @SerializedName("surveys")
    ArrayList<WhatsupSurvey> surveys;
    @SerializedName("legal_texts")
    ArrayList<Legal> legalTexts;
    /**
     * Not null-guarded: getWorkingHoursStatus and getWorkingHours return null when the reply has
     * no such key, until setWorkingHoursStatus stores a value.
     */
    @SerializedName("working_hours_status")
    WorkingHours workingHoursStatus;
    @SerializedName("processes")
    ArrayList<Process> processes;
    /**
     * Starts at 0 and is returned raw by both getPasswordExpired and getPasswordStatus. Callers
     * compare the number themselves.
     */
    @SerializedName("password_expired")
    int passwordExpired = 0;
    /**
     * Starts at 0 and is exposed only as a boolean, through isOrganizationDisconnected and
     * isDisconnected.
     */
    @SerializedName("organization_disconnection")
    int organizationDisconnection = 0;
    @SerializedName("organization_disconnection_msg")
    String organizationDisconnectionMsg = obfuscation.strings.decoder.StringDecoder.decode(-503377821886492L);
    @SerializedName("legal_texts_final_msg")
    String legalTextsFinalMsg = obfuscation.strings.decoder.StringDecoder.decode(-503382116853788L);

    static {
        obfuscation.strings.decoder.StringDecoder.decode(-503386411821084L);
    }

    public WhatsupResponse() {
    }

    /**
     * Once created, the same list object is returned here and by getLegals, so additions made
     * through either one persist.
     */
    public ArrayList<Legal> getLegalTexts() {
        if (legalTexts == null) {
            legalTexts = new ArrayList<>();
        }
        return legalTexts;
    }

    public String getLegalTextsFinalMsg() {
        return legalTextsFinalMsg;
    }

    public String getOrganizationDisconnectionMsg() {
        return organizationDisconnectionMsg;
    }

    /**
     * Returned as a raw int, unlike organization_disconnection, which is read through
     * isEnabled.
     */
    public int getPasswordExpired() {
        return passwordExpired;
    }

    public ArrayList<WhatsupStory> getPosts() {
        if (posts == null) {
            posts = new ArrayList<>();
        }
        return posts;
    }

    public ArrayList<Process> getProcesses() {
        if (processes == null) {
            processes = new ArrayList<>();
        }
        return processes;
    }

    public ArrayList<WhatsupSurvey> getSurveys() {
        if (surveys == null) {
            surveys = new ArrayList<>();
        }
        return surveys;
    }

    public WorkingHours getWorkingHoursStatus() {
        return workingHoursStatus;
    }

    /**
     * organization_disconnection is an int flag interpreted by TextFormatUtils.isEnabled.
     */
    public boolean isOrganizationDisconnected() {
        return TextFormatUtils.isEnabled(organizationDisconnection);
    }

    /**
     * The only setter in this class; every other field changes only through deserialization or a
     * lazy list getter.
     */
    public void setWorkingHoursStatus(WorkingHours workingHoursStatus) {
        this.workingHoursStatus = workingHoursStatus;
    }

    /** Same value as getOrganizationDisconnectionMsg. */
    public String getDisconnectionMessage() {
        return getOrganizationDisconnectionMsg();
    }

    /** Same value as getLegalTextsFinalMsg. */
    public String getLegalTitle() {
        return getLegalTextsFinalMsg();
    }

    /** Same list as getLegalTexts. */
    public ArrayList<Legal> getLegals() {
        return getLegalTexts();
    }

    /** Same value as getPasswordExpired: 1 when the password has expired. */
    public int getPasswordStatus() {
        return getPasswordExpired();
    }

    /** Same list as getPosts. */
    public ArrayList<WhatsupStory> getStories() {
        return getPosts();
    }

    /** Same value as getWorkingHoursStatus. */
    public WorkingHours getWorkingHours() {
        return getWorkingHoursStatus();
    }

    /** Same value as isOrganizationDisconnected. */
    public boolean isDisconnected() {
        return isOrganizationDisconnected();
    }
}
