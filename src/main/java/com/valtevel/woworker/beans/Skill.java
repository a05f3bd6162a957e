package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import app.strings.decoder.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Skill built by Gson. id and name are package-private, so classes in this package can assign them
 * without the setters.
 */
public class Skill implements Serializable{

    @SerializedName("id")
    String id = StringDecoder.decode(-150172596365340L);

    @SerializedName("name")
    String name = StringDecoder.decode(-150176891332636L);

    @SerializedName("validated")
    private int validated = 0;

    /**
     * Starts empty; a JSON null or setValidations(null) leaves it null until getValidations
     * recreates it.
     */
    @SerializedName("validations")
    private ArrayList<Coworker> validations;

    /**
     * Instantiates a new Skill.
     */
    public Skill(){
        validations = new ArrayList<>();
    }

    /**
     * Gets id.
     *
     * @return the id
     */
    public String getId(){
        return id;
    }

    /**
     * Sets id.
     *
     * @param id the id
     */
    public void setId(String id){
        this.id = id;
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
     * Sets name.
     *
     * @param name the name
     */
    public void setName(String name){
        this.name = name;
    }

    /**
     * Gets validated.
     *
     * @return the validated
     */
    public int getValidated(){
        return validated;
    }

    /**
     * Sets validated.
     *
     * @param validated the validated
     */
    public void setValidated(int validated){
        this.validated = validated;
    }

    /**
     * Sets validations.
     *
     * @param validations the validations
     */
    public void setValidations(ArrayList<Coworker> validations){
        // Keeps the caller's list itself; later changes to that list show here.
        this.validations = validations;
    }

    /**
     * Gets validations.
     *
     * @return the validations
     */
    public ArrayList<Coworker> getValidations(){
        // Recreates a null list on read so callers never get null.
        if(validations == null) validations = new ArrayList<>();
        return validations;
    }
}
