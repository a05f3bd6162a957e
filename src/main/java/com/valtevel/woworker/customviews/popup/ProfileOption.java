/*
 * Supplies popup option 4 with a label looked up by a decoded key, two further decoded strings and
 * the primary color. PopupOptionFactory maps key 4 to it.
 */
package com.valtevel.woworker.customviews.popup;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import strings.runtime.decoder.StringDecoder;

public class ProfileOption implements PopupOptionProvider {
    @Override
    public PopupOption build() {
        return new PopupOption(4,
                StringResources.getString(StringDecoder.decode(-204409443379228L)),
                StringDecoder.decode(-204486752790556L),
                StringDecoder.decode(-204491047757852L),
                TextFormatUtils.colorPrimary);
    }
}
