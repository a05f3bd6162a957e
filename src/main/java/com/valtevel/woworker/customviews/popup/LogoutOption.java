/*
 * Supplies popup option 11 with a label from StringResources and the logout drawable's resource id
 * as a string. It also passes the primary color, the value 28 and a decoded string. The factory
 * maps key 11 to it.
 */
package com.valtevel.woworker.customviews.popup;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import strings.runtime.decoder.StringDecoder;

public class LogoutOption implements PopupOptionProvider {
    @Override
    public PopupOption build() {
        return new PopupOption(11,
                StringResources.getString(StringDecoder.decode(-204091615799324L)),
                String.valueOf(R.drawable.tab_icon_logout),
                TextFormatUtils.colorPrimary, 28,
                StringDecoder.decode(-204113090635804L));
    }
}
