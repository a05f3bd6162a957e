/*
 * Supplies popup option 0 with a label looked up by a decoded key, two further decoded strings and
 * the primary color. PopupOptionFactory maps key 0 to it.
 */
package com.valtevel.woworker.customviews.popup;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import strings.runtime.decoder.StringDecoder;

public class ShareOption implements PopupOptionProvider {
    @Override
    public PopupOption build() {
        return new PopupOption(0,
                StringResources.getString(StringDecoder.decode(-204654256515100L)),
                StringDecoder.decode(-204675731351580L),
                StringDecoder.decode(-204680026318876L),
                TextFormatUtils.colorPrimary);
    }
}
