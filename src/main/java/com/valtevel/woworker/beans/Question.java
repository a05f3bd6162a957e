package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import app.strings.decoder.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Survey question built by Gson. Missing string keys keep their initializers and missing ints read
 * 0.
 */
public class Question implements Serializable{

    @SerializedName("id")
    private String id = StringDecoder.decode(-150181186299932L);

    @SerializedName("type")
    private int type = 0;

    @SerializedName("question")
    private String question = StringDecoder.decode(-150185481267228L);

    @SerializedName("right")
    private String right = StringDecoder.decode(-150189776234524L);

    @SerializedName("left")
    private String left = StringDecoder.decode(-150194071201820L);

    @SerializedName("question_max")
    private int questionMax = 0;

    @SerializedName("score")
    private int score = 0;

    @SerializedName("required")
    private int required = 0;

    /**
     * The three lists start empty, but a JSON null or a setter given null can leave them null.
     * Their getters recreate them on read.
     */
    @SerializedName("decisions")
    private ArrayList<Decision> decisions;

    @SerializedName("options")
    private ArrayList<QuestionOption> options;

    @SerializedName("answers")
    private ArrayList<Answer> answers;

    /**
     * Instantiates a new Question.
     */
    public Question(){
        decisions = new ArrayList<>();
        options = new ArrayList<>();
        answers = new ArrayList<>();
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
     * Gets type.
     *
     * @return the type
     */
    public int getType(){
        return type;
    }

    /**
     * Gets question.
     *
     * @return the question
     */
    public String getQuestion(){
        return question;
    }

    /**
     * Gets right.
     *
     * @return the right
     */
    public String getRight(){
        return right;
    }

    /**
     * Gets left.
     *
     * @return the left
     */
    public String getLeft(){
        return left;
    }

    /**
     * Gets question max.
     *
     * @return the question max
     */
    public int getQuestionMax(){
        return questionMax;
    }

    /**
     * Gets score.
     *
     * @return the score
     */
    public int getScore(){
        return score;
    }

    /**
     * Sets options.
     *
     * @param options the options
     */
    public void setOptions(ArrayList<QuestionOption> options){
        // Keeps the caller's list itself, not a copy; null is accepted and getOptions later turns
        // it into an empty list.
        this.options = options;
    }

    /**
     * Gets options.
     *
     * @return the options
     */
    public ArrayList<QuestionOption> getOptions(){
        // Lazily replaces null so callers never need a null check; the returned list is the stored
        // one.
        if(options == null) options = new ArrayList<>();
        return options;
    }

    /**
     * Gets decisions.
     *
     * @return the decisions
     */
    public ArrayList<Decision> getDecisions(){
        if(decisions == null) decisions = new ArrayList<>();
        return decisions;
    }

    /**
     * Gets required.
     *
     * @return the required
     */
    public int getRequired(){
        return required;
    }

    /**
     * Sets answers.
     *
     * @param answers the answers
     */
    public void setAnswers(ArrayList<Answer> answers){
        // Stores the given list as is; a later caller change to it shows up here.
        this.answers = answers;
    }

    /**
     * Gets answers.
     *
     * @return the answers
     */
    public ArrayList<Answer> getAnswers(){
        if(answers == null) answers = new ArrayList<>();
        return answers;
    }
}
