/*
 * Supplies popup option 5 with a label looked up by a decoded key, two further decoded strings and
 * the primary color. PopupOptionFactory maps key 5 to it.
 */
package com.valtevel.woworker.customviews.popup;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import strings.runtime.decoder.StringDecoder;

public class ExportOption implements PopupOptionProvider {
    @Override
    public PopupOption build() {
        return new PopupOption(5,
                StringResources.getString(StringDecoder.decode(-204117385603100L)),
                StringDecoder.decode(-204211874883612L),
                StringDecoder.decode(-204216169850908L),
                TextFormatUtils.colorPrimary);
    }
}
