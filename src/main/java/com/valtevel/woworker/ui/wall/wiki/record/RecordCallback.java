/*
 * Events between a record screen and its presenter: reading launch arguments, loading the record,
 * handling loaded content and tapped links, progress messages, errors and the end of loading.
 */
package com.valtevel.woworker.ui.wall.wiki.record;

import android.os.Bundle;

import com.valtevel.woworker.data.model.TextSection;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface RecordCallback {

  void showMessage(String message);

  void readArguments(Bundle bundle);

  void loadRecord();

  void onRecordLoaded(TextSection section);

  void openLink(String link);

  void errorService(HappyException error);

  void finishLoading();
}
