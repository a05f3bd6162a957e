/*
 * Supplies popup option 3 with a label looked up by a decoded key, two further decoded strings and
 * the primary color. PopupOptionFactory maps key 3 to it.
 */
package com.valtevel.woworker.customviews.popup;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import strings.runtime.decoder.StringDecoder;

public class EditOption implements PopupOptionProvider {
    @Override
    public PopupOption build() {
        return new PopupOption(3,
                StringResources.getString(StringDecoder.decode(-204314954098716L)),
                StringDecoder.decode(-204400853444636L),
                StringDecoder.decode(-204405148411932L),
                TextFormatUtils.colorPrimary);
    }
}
