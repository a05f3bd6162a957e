/*
 * Story source that also gives user session data; it reports to an EventsView listener and loads
 * one month's stories for a company.
 */
package com.valtevel.woworker.events.list;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.mvp.base.UserSessionSource;

import java.util.ArrayList;

public interface StoryRepository extends UserSessionSource {
	void setListener(EventsView listener);

	ArrayList<Story> loadStories(String companyId, int month, int year, boolean forceRemote);
}
