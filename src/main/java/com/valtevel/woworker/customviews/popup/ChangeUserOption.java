/*
 * Supplies popup option 10 with a label from StringResources and the change-user drawable's
 * resource id as a string. It also passes the primary color, the value 28 and a decoded string.
 * The factory maps key 10 to it.
 */
package com.valtevel.woworker.customviews.popup;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import strings.runtime.decoder.StringDecoder;

public class ChangeUserOption implements PopupOptionProvider {
    @Override
    public PopupOption build() {
        return new PopupOption(10,
                StringResources.getString(StringDecoder.decode(-204495342725148L)),
                String.valueOf(R.drawable.menucell_icon_change_user),
                TextFormatUtils.colorPrimary, 28,
                StringDecoder.decode(-204559767234588L));
    }
}
