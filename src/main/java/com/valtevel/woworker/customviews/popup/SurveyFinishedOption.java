/*
 * Supplies popup option 1 with a decoded-key label, two decoded strings and the
 * R.color.survey_finished identifier as its color. The factory maps both keys 1 and 7 here, so
 * either lookup returns id 1.
 */
package com.valtevel.woworker.customviews.popup;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.StringResources;

import strings.runtime.decoder.StringDecoder;

public class SurveyFinishedOption implements PopupOptionProvider {
    @Override
    public PopupOption build() {
        return new PopupOption(1,
                StringResources.getString(StringDecoder.decode(-204276299393052L)),
                StringDecoder.decode(-204306364164124L),
                StringDecoder.decode(-204310659131420L), R.color.survey_finished);
    }
}
