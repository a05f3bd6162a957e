package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import app.strings.decoder.StringDecoder;

import java.io.Serializable;

/**
 * Participation figure for one survey group. The JSON keys group_id and group_name fill id and
 * title.
 */
public class SurveyStatistic implements Serializable{

    @SerializedName("group_id")
    private String id = StringDecoder.decode(-160313014151196L);

    @SerializedName("group_name")
    private String title = StringDecoder.decode(-160317309118492L);

    @SerializedName("group_icon")
    private String groupIcon = StringDecoder.decode(-160321604085788L);

    /**
     * 0 when the payload omits it.
     */
    @SerializedName("total_participation")
    private int totalParticipation = 0;

    /**
     * Instantiates a new Survey statistic.
     */
    public SurveyStatistic(){

    }

    /**
     * Gets id.
     *
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * Gets title.
     *
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Gets group icon.
     *
     * @return the group icon
     */
    public String getGroupIcon() {
        return groupIcon;
    }

    /**
     * Gets total participation.
     *
     * @return the total participation
     */
    public int getTotalParticipation() {
        return totalParticipation;
    }
}
