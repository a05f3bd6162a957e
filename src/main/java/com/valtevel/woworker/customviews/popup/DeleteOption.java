/*
 * Supplies popup option 2 with a label looked up by a decoded key, two further decoded strings and
 * the primary color. PopupOptionFactory maps key 2 to it.
 */
package com.valtevel.woworker.customviews.popup;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import strings.runtime.decoder.StringDecoder;

public class DeleteOption implements PopupOptionProvider {
    @Override
    public PopupOption build() {
        return new PopupOption(2,
                StringResources.getString(StringDecoder.decode(-204611306842140L)),
                StringDecoder.decode(-204645666580508L),
                StringDecoder.decode(-204649961547804L),
                TextFormatUtils.colorPrimary);
    }
}
