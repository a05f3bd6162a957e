/*
 * Supplies popup option 13, labelled with the EVENT_READ_USER_CARD resource string, with two empty
 * strings and the primary color. The factory maps key 13 to it.
 */
package com.valtevel.woworker.customviews.popup;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

public class ReadUserCardOption implements PopupOptionProvider {
  @Override
  public PopupOption build() {
    return new PopupOption(
        13,
        StringResources.getString("EVENT_READ_USER_CARD"),
        "",
        "",
        TextFormatUtils.colorPrimary
    );
  }
}
