/*
 * Supplies a record's text section by id and the saved session, reporting later results through a
 * callback set beforehand.
 */
package com.valtevel.woworker.ui.wall.wiki.record;

import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.TextSection;

public interface RecordDataSource {

  void setCallback(RecordCallback callback);

  SessionResponse getUserData();

  TextSection fetchRecord(String recordId);

}
