package com.valtevel.woworker.ui.multimedia;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.MainLeftActivity;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.wall.WallActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;

/**
 * Builds the intent that opens the place a multimedia item was published in, by its destination
 * type: 0 a post, 1 a post of a chat, 2 a survey, 3 a category of an area, 4 an area. The caller
 * adds the destination id and the routing type (as a push would carry them).
 */
public class MultimediaIntentBuilder {

    private final Context context;

    public MultimediaIntentBuilder(Context context) {
        this.context = context;
    }

    /**
     * @param destinationType the destination type as decimal text. Unknown types open the main
     *                        screen.
     */
    public Intent build(String destinationType) {
        Class<?> target;
        switch (destinationType == null ? "" : destinationType) {
            case "0":
            case "1":
                target = DetailPostActivity.class;
                break;
            case "2":
                target = SurveyActivity.class;
                break;
            case "3":
            case "4":
                target = WallActivity.class;
                break;
            default:
                target = MainLeftActivity.class;
                break;
        }
        return new Intent(context, target);
    }

    /**
     * Same as {@link #build(String)}.
     */
    public Intent buildIntent(String destinationType) {
        return build(destinationType);
    }
}
