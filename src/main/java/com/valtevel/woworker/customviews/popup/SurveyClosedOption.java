/*
 * Supplies popup option 8 with a label from a decoded key and two further decoded strings. In the
 * color position it passes the resource identifier R.color.survey_finished, not
 * TextFormatUtils.colorPrimary. The factory maps key 8 to it.
 */
package com.valtevel.woworker.customviews.popup;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.StringResources;

import strings.runtime.decoder.StringDecoder;

public class SurveyClosedOption implements PopupOptionProvider {
    @Override
    public PopupOption build() {
        return new PopupOption(8,
                StringResources.getString(StringDecoder.decode(-204564062201884L)),
                StringDecoder.decode(-204602716907548L),
                StringDecoder.decode(-204607011874844L),
                R.color.survey_finished);
    }
}
