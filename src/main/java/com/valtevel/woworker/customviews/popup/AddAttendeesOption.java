/*
 * Supplies popup option 14, labelled with the ADD_NEW_ATTENDEES resource string, with two empty
 * strings and the primary color. The factory maps key 14 to it.
 */
package com.valtevel.woworker.customviews.popup;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

public class AddAttendeesOption implements PopupOptionProvider {
  @Override
  public PopupOption build() {
    return new PopupOption(
        14, StringResources.getString("ADD_NEW_ATTENDEES"),
        "",
        "",
        TextFormatUtils.colorPrimary
    );
  }
}
