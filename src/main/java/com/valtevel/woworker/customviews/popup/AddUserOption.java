/*
 * Supplies popup option 9 with a label from StringResources and the add-user drawable's resource
 * id converted to a string. It also passes the primary color, the value 28 and a decoded string.
 * The factory maps key 9 to it.
 */
package com.valtevel.woworker.customviews.popup;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import strings.runtime.decoder.StringDecoder;

public class AddUserOption implements PopupOptionProvider {
  @Override
  public PopupOption build() {
    return new PopupOption(
        9,
        StringResources.getString(StringDecoder.decode(-204220464818204L)),
        String.valueOf(R.drawable.menucell_icon_add_user),
        TextFormatUtils.colorPrimary,
        28,
        StringDecoder.decode(-204272004425756L)
    );
  }
}
