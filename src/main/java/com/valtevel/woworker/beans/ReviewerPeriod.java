package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.StringResources;

import app.strings.decoder.StringDecoder;

import java.io.Serializable;

/**
 * Extends ApiResponse, and Gson also binds fields inherited from it.
 */
public class ReviewerPeriod extends ApiResponse implements Serializable{

    public static final String KEY = StringDecoder.decode(-157345191749660L);

    /**
     * -1 marks a period whose id was not in the payload.
     */
    @SerializedName("id")
    private int id = -1;

    @SerializedName("title")
    private String title = StringDecoder.decode(-156670881884188L);

    @SerializedName("id_evaluation")
    private String idEvaluation = StringDecoder.decode(-156675176851484L);

    @SerializedName("title_evaluation")
    private String titleEvaluation = StringDecoder.decode(-156679471818780L);

    @SerializedName("user_period_id")
    private String userPeriodId = StringDecoder.decode(-156683766786076L);

    @SerializedName("evaluated_id")
    private String evaluatedId = StringDecoder.decode(-156688061753372L);

    @SerializedName("evaluated_image")
    private String evaluatedImage = StringDecoder.decode(-156692356720668L);

    @SerializedName("evaluated_name")
    private String evaluatedName = StringDecoder.decode(-156696651687964L);

    @SerializedName("evaluator_id")
    private String evaluatorId = StringDecoder.decode(-156700946655260L);

    @SerializedName("evaluator_image")
    private String evaluatorImage = StringDecoder.decode(-156705241622556L);

    @SerializedName("evaluator_name")
    private String evaluatorName = StringDecoder.decode(-156709536589852L);

    /**
     * Drives getStateName. It is 0 when missing, so an absent state shows the case 0 label.
     */
    @SerializedName("state")
    private int state = 0;

    /**
     * Instantiates a new Reviewer period.
     */
    public ReviewerPeriod(){

    }

    /**
     * Gets id.
     *
     * @return the id
     */
    public int getId() {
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
     * Gets id evaluation.
     *
     * @return the id evaluation
     */
    public String getIdEvaluation() {
        return idEvaluation;
    }

    /**
     * Gets title evaluation.
     *
     * @return the title evaluation
     */
    public String getTitleEvaluation() {
        return titleEvaluation;
    }

    /**
     * Gets user period id.
     *
     * @return the user period id
     */
    public String getUserPeriodId() {
        return userPeriodId;
    }

    /**
     * Gets evaluated id.
     *
     * @return the evaluated id
     */
    public String getEvaluatedId() {
        return evaluatedId;
    }

    /**
     * Gets evaluated image.
     *
     * @return the evaluated image
     */
    public String getEvaluatedImage() {
        return evaluatedImage;
    }

    /**
     * Gets evaluated name.
     *
     * @return the evaluated name
     */
    public String getEvaluatedName() {
        return evaluatedName;
    }

    /**
     * Gets evaluator id.
     *
     * @return the evaluator id
     */
    public String getEvaluatorId() {
        return evaluatorId;
    }

    /**
     * Gets evaluator image.
     *
     * @return the evaluator image
     */
    public String getEvaluatorImage() {
        return evaluatorImage;
    }

    /**
     * Gets evaluator name.
     *
     * @return the evaluator name
     */
    public String getEvaluatorName() {
        return evaluatorName;
    }

    /**
     * Gets state.
     *
     * @return the state
     */
    public int getState() {
        return state;
    }

    /**
     * Gets state name.
     *
     * @return the state name
     */
    public String getStateName(){
        // States 0 to 9 each map to a string resource through StringResources. Any other value,
        // e.g. 10 or -1, goes to the default branch, which returns a decoded literal with no
        // resource lookup. A new state needs its own case here.
        switch(state){
            case 0:
                return StringResources.getString(StringDecoder.decode(-156713831557148L));
            case 1:
                return StringResources.getString(StringDecoder.decode(-156748191295516L));
            case 2:
                return StringResources.getString(StringDecoder.decode(-156821205739548L));
            case 3:
                return StringResources.getString(StringDecoder.decode(-156902810118172L));
            case 4:
                return StringResources.getString(StringDecoder.decode(-156984414496796L));
            case 5:
                return StringResources.getString(StringDecoder.decode(-157023069202460L));
            case 6:
                return StringResources.getString(StringDecoder.decode(-157066018875420L));
            case 7:
                return StringResources.getString(StringDecoder.decode(-157096083646492L));
            case 8:
                return StringResources.getString(StringDecoder.decode(-157160508155932L));
            case 9:
                return StringResources.getString(StringDecoder.decode(-157250702469148L));
            default:
                return StringDecoder.decode(-157340896782364L);
        }
    }
}
