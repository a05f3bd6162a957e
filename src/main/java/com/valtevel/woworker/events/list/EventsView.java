/*
 * Callbacks for showing a story list: loading start and end, service errors, and delivery of
 * stories.
 */
package com.valtevel.woworker.events.list;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface EventsView {
	void startLoading(String message, boolean showProgress);

	void finishLoading();

	void errorService(HappyException error);

	void showStories(ArrayList<Story> stories);
}
