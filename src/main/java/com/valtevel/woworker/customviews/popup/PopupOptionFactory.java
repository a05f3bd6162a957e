/*
 * Maps integer keys to providers and builds a new PopupOption on each lookup. Each key's provider
 * builds an option with the same id, except key 7. That key reuses SurveyFinishedOption, so it
 * yields an option with id 1.
 */
package com.valtevel.woworker.customviews.popup;

import com.valtevel.woworker.beans.PopupOption;

import java.util.HashMap;

public class PopupOptionFactory {
  private final HashMap<Integer, PopupOptionProvider> options = new HashMap<>();
  
  public PopupOptionFactory() {
    options.put(0, new ShareOption());
    // ids 1 and 7 share the same option
    options.put(1, new SurveyFinishedOption());
    options.put(7, new SurveyFinishedOption());
    options.put(2, new DeleteOption());
    options.put(3, new EditOption());
    options.put(4, new ProfileOption());
    options.put(5, new ExportOption());
    options.put(6, new CalendarOption());
    options.put(8, new SurveyClosedOption());
    options.put(9, new AddUserOption());
    options.put(10, new ChangeUserOption());
    options.put(11, new LogoutOption());
    options.put(12, new ShowQrOption());
    options.put(13, new ReadUserCardOption());
    options.put(14, new AddAttendeesOption());
  }
  
  public PopupOption getOption(int option) {
    PopupOptionProvider optionProvider = options.get(option);
    // A key with no provider, such as 15, returns null instead of throwing.
    return optionProvider != null ? optionProvider.build() : null;
  }
}
