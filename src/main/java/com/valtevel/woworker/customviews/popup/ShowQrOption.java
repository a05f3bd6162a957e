/*
 * Supplies popup option 12, labelled with the EVENT_SHOW_QR resource string, with two empty
 * strings and the primary color. The factory maps key 12 to it.
 */
package com.valtevel.woworker.customviews.popup;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

public class ShowQrOption implements PopupOptionProvider {
  @Override
  public PopupOption build() {
    return new PopupOption(
        12,
        StringResources.getString("EVENT_SHOW_QR"),
        "",
        "",
        TextFormatUtils.colorPrimary
    );
  }
}
