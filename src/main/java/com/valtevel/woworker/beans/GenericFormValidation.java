/*
 * Holder pairing an errors string with a list of GenericFieldAnswer objects. The constructor sets
 * errors from StringDecoder.decode and starts an empty list. setGenericFieldAnswers stores
 * whatever it is given, null included, and the getter returns it unchanged.
 */
package com.valtevel.woworker.beans;

import obfuscation.text.decoder.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;

public class GenericFormValidation implements Serializable {
    private String errors;
    private ArrayList <GenericFieldAnswer> genericFieldAnswers;


    public GenericFormValidation () {
        errors = StringDecoder.decode(-160179870165020L);
        genericFieldAnswers = new ArrayList <> ();
    }

    public String getErrors () {
        return errors;
    }

    public ArrayList <GenericFieldAnswer> getGenericFieldAnswers () {
        return genericFieldAnswers;
    }

    public void setErrors (String errors) {
        this.errors = errors;
    }

    public void setGenericFieldAnswers (ArrayList <GenericFieldAnswer> genericFieldAnswers) {
        this.genericFieldAnswers = genericFieldAnswers;
    }
}
