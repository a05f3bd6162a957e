/*
 * Supplies popup option 6 with a label looked up by a decoded key, two further decoded strings and
 * the primary color. PopupOptionFactory maps key 6 to it.
 */
package com.valtevel.woworker.customviews.popup;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import strings.runtime.decoder.StringDecoder;

public class CalendarOption implements PopupOptionProvider {
    @Override
    public PopupOption build() {
        return new PopupOption(6,
                StringResources.getString(StringDecoder.decode(-204684321286172L)),
                StringDecoder.decode(-204714386057244L),
                StringDecoder.decode(-204718681024540L), TextFormatUtils.colorPrimary);
    }
}
