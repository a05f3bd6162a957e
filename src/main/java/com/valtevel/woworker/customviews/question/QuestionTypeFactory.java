/*
 * Maps numeric question types to the view that handles them, creating one instance per type when
 * the factory is built. get returns that same instance on every call, so all questions of one type
 * reuse its view and state. Types 4 and 5 share CheckboxQuestion, and 12 and 13 share
 * NumberInputItem; each pair differs only by the boolean passed in. get(8), for example, returns
 * the DateQuestionItem, and a type outside 1 to 13 yields null.
 */
package com.valtevel.woworker.customviews.question;

import android.content.Context;

import java.util.HashMap;

public class QuestionTypeFactory {
    private Context context;
    /**
     * Keyed by question type; it is filled once while the constructor runs.
     */
    private HashMap<Integer, QuestionItem> adapters;

    public QuestionTypeFactory(Context context, QuestionHost host) {
        this.context = context;
        createAdapters(host);
    }

    private void createAdapters(QuestionHost host) {
        adapters = new HashMap<>();

        adapters.put(1, new FiveFaceQuestion(context, host));
        adapters.put(2, new PercentSliderItem(context, host));
        adapters.put(3, new YesNoQuestionView(context, host));
        adapters.put(4, new CheckboxQuestion(context, host, false));
        adapters.put(5, new CheckboxQuestion(context, host, true));
        adapters.put(6, new TextQuestion(context, host));
        adapters.put(7, new RangeSliderItem(context, host));
        adapters.put(8, new DateQuestionItem(context, host));
        adapters.put(9, new DateTimeQuestion(context, host));
        adapters.put(10, new ImageOptionsItem(context, host));
        adapters.put(11, new FourFaceQuestion(context, host));
        adapters.put(12, new NumberInputItem(context, host, false));
        adapters.put(13, new NumberInputItem(context, host, true));
    }

    public QuestionItem get(int questionType) {
        return adapters.get(questionType);
    }
}
