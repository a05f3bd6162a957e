/*
 * Gson model of search results split by content kind: documents, five Story lists (events, news,
 * publications, surveys, trainings) and twelve numbered section lists typed as Object. It is a
 * plain Serializable holder, not an ApiResponse, and each getter returns the live list, so changes
 * a caller makes show in this object.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchResults implements Serializable {

    /**
     * Every list starts empty, so a key missing from the JSON leaves an empty list rather than
     * null.
     */
    @SerializedName("documents")
    private ArrayList<Document> documents = new ArrayList<>();

    /**
     * Elements of the Object-typed section lists come from Gson's untyped reading: a JSON object
     * becomes a map, a number a Double and a string a String, so callers must cast or convert each
     * element.
     */
    @SerializedName("eighth_section")
    private ArrayList<Object> eighthSection = new ArrayList<>();

    @SerializedName("eleventh_section")
    private ArrayList<Object> eleventhSection = new ArrayList<>();

    /**
     * Events, news, publications, surveys and trainings all share the Story type; only the key
     * tells them apart.
     */
    @SerializedName("events")
    private ArrayList<Story> events = new ArrayList<>();

    @SerializedName("fifth_section")
    private ArrayList<Object> fifthSection = new ArrayList<>();

    @SerializedName("first_section")
    private ArrayList<Object> firstSection = new ArrayList<>();

    @SerializedName("fourth_section")
    private ArrayList<Object> fourthSection = new ArrayList<>();

    @SerializedName("news")
    private ArrayList<Story> news = new ArrayList<>();

    @SerializedName("ninth_section")
    private ArrayList<Object> ninthSection = new ArrayList<>();

    @SerializedName("publications")
    private ArrayList<Story> publications = new ArrayList<>();

    @SerializedName("second_section")
    private ArrayList<Object> secondSection = new ArrayList<>();

    @SerializedName("seventh_section")
    private ArrayList<Object> seventhSection = new ArrayList<>();

    @SerializedName("sixth_section")
    private ArrayList<Object> sixthSection = new ArrayList<>();

    @SerializedName("surveys")
    private ArrayList<Story> surveys = new ArrayList<>();

    @SerializedName("tenth_section")
    private ArrayList<Object> tenthSection = new ArrayList<>();

    @SerializedName("third_section")
    private ArrayList<Object> thirdSection = new ArrayList<>();

    @SerializedName("trainings")
    private ArrayList<Story> trainings = new ArrayList<>();

    @SerializedName("twelfth_section")
    private ArrayList<Object> twelfthSection = new ArrayList<>();

    /**
     * This no-arg constructor is what Gson calls, which is why the field initializers run before
     * the JSON values are applied.
     */
    public SearchResults() {
    }

    /**
     * Like every getter here, returns the field itself, so adding to or clearing the result
     * changes this object.
     */
    public ArrayList<Document> getDocuments() {
        return documents;
    }

    public ArrayList<Object> getEighthSection() {
        return eighthSection;
    }

    public ArrayList<Object> getEleventhSection() {
        return eleventhSection;
    }

    public ArrayList<Story> getEvents() {
        return events;
    }

    public ArrayList<Object> getFifthSection() {
        return fifthSection;
    }

    public ArrayList<Object> getFirstSection() {
        return firstSection;
    }

    public ArrayList<Object> getFourthSection() {
        return fourthSection;
    }

    public ArrayList<Story> getNews() {
        return news;
    }

    public ArrayList<Object> getNinthSection() {
        return ninthSection;
    }

    public ArrayList<Story> getPublications() {
        return publications;
    }

    public ArrayList<Object> getSecondSection() {
        return secondSection;
    }

    public ArrayList<Object> getSeventhSection() {
        return seventhSection;
    }

    public ArrayList<Object> getSixthSection() {
        return sixthSection;
    }

    public ArrayList<Story> getSurveys() {
        return surveys;
    }

    public ArrayList<Object> getTenthSection() {
        return tenthSection;
    }

    public ArrayList<Object> getThirdSection() {
        return thirdSection;
    }

    public ArrayList<Story> getTrainings() {
        return trainings;
    }

    public ArrayList<Object> getTwelfthSection() {
        return twelfthSection;
    }
}
