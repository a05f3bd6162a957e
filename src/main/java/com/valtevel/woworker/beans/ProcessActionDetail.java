package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import app.strings.decoder.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Payload of a process action, filled by Gson from the JSON keys named in the annotations. A key
 * missing from the payload leaves that field at its initializer.
 */
public class ProcessActionDetail implements Serializable{

    @SerializedName("post_id")
    private String postId = StringDecoder.decode(-155249247709212L);

    @SerializedName("url")
    private String url = StringDecoder.decode(-155253542676508L);

    @SerializedName("ticket_guid")
    private String ticketGuid = StringDecoder.decode(-155257837643804L);

    @SerializedName("ticket_category_id")
    private String ticketCategoryId = StringDecoder.decode(-155262132611100L);

    /**
     * Stays 0 when the payload carries no ticket status.
     */
    @SerializedName("ticket_status_id")
    private int ticketStatusId = 0;

    @SerializedName("survey_id")
    private String surveyId = StringDecoder.decode(-155266427578396L);

    @SerializedName("name")
    private String name = StringDecoder.decode(-155270722545692L);

    @SerializedName("image")
    private String image = StringDecoder.decode(-155275017512988L);

    @SerializedName("icon")
    private String icon = StringDecoder.decode(-155279312480284L);

    @SerializedName("question_title")
    private String questionTitle = StringDecoder.decode(-155283607447580L);

    /**
     * A JSON null for this key makes Gson store null here, replacing the constructor's list, so
     * read it through getQuestionOptionList.
     */
    @SerializedName("question_option_list")
    private ArrayList<ActionQuestionProcess> questionOptionList;

    /**
     * Instantiates a new Process action detail.
     */
    public ProcessActionDetail(){
        questionOptionList = new ArrayList<>();
    }

    /**
     * Gets icon.
     *
     * @return the icon
     */
    public String getIcon(){
        return icon;
    }

    /**
     * Gets image.
     *
     * @return the image
     */
    public String getImage(){
        return image;
    }

    /**
     * Gets name.
     *
     * @return the name
     */
    public String getName(){
        return name;
    }

    /**
     * Gets post id.
     *
     * @return the post id
     */
    public String getPostId() {
        return postId;
    }

    /**
     * Gets question option list.
     *
     * @return the question option list
     */
    public ArrayList<ActionQuestionProcess> getQuestionOptionList(){
        // Replaces a null list with an empty one so callers can iterate without a null check. The
        // stored list itself is returned, so callers' changes affect this object.
        if (questionOptionList == null) {
            questionOptionList = new ArrayList<>();
        }
        return questionOptionList;
    }

    /**
     * Gets question title.
     *
     * @return the question title
     */
    public String getQuestionTitle() {
        return questionTitle;
    }

    /**
     * Gets survey id.
     *
     * @return the survey id
     */
    public String getSurveyId() {
        return surveyId;
    }

    /**
     * Gets ticket category id.
     *
     * @return the ticket category id
     */
    public String getTicketCategoryId() {
        return ticketCategoryId;
    }

    /**
     * Gets ticket guid.
     *
     * @return the ticket guid
     */
    public String getTicketGuid() {
        return ticketGuid;
    }

    /**
     * Gets ticket status id.
     *
     * @return the ticket status id
     */
    public int getTicketStatusId() {
        return ticketStatusId;
    }

    /**
     * Gets url.
     *
     * @return the url
     */
    public String getUrl() {
        return url;
    }
}
