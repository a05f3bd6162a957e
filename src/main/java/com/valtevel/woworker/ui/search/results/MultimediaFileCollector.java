/*
 * Gathers the image URLs of a SearchResults object into one list of MultimediaFile entries. They
 * are taken in the order publications, news, events, surveys, trainings, then document icons. All
 * the work happens in the constructor, and getFiles returns the collected list itself.
 */
package com.valtevel.woworker.ui.search.results;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.data.model.SearchResults;
import com.valtevel.woworker.utils.CommonUtils;

import java.util.ArrayList;

public class MultimediaFileCollector {

    /**
     * Duplicates are skipped with List.contains, so whether two entries count as equal depends on
     * MultimediaFile.equals, and each check scans the whole list.
     */
    private ArrayList<MultimediaFile> files = new ArrayList<>();

    public MultimediaFileCollector(SearchResults results) {
        addStories(results.getPublications());
        addStories(results.getNews());
        addStories(results.getEvents());
        addStories(results.getSurveys());
        addStories(results.getTrainings());

        for (Document document : results.getDocuments()) {
            // Null documents and documents with an empty icon URL add nothing.
            if (document != null && document.getIconUrl().length() > 0) {
                // Passes 0 for downloadable documents and 1 otherwise. MultimediaFile receives the
                // negation of CommonUtils.isEnabled on this value.
                addFile(document.getIconUrl(), document.isCanDownload() ? 0 : 1);
            }
        }
    }

    private void addFile(String url, int downloadPermission) {
        MultimediaFile file = new MultimediaFile(url, CommonUtils.getFileExtension(url), !CommonUtils.isEnabled(downloadPermission));
        if(!files.contains(file)) {
            files.add(file);
        }
    }

    /**
     * Every URL from one story gets that story's download setting.
     */
    private void addFiles(ArrayList<String> filesList, int downloadPermission) {
        for(String url : filesList) {
            MultimediaFile file = new MultimediaFile(url, CommonUtils.getFileExtension(url), !CommonUtils.isEnabled(downloadPermission));
            if(!files.contains(file)) {
                files.add(file);
            }
        }
    }

    private void addStories(ArrayList<Story> storyList) {
        for (Story currentStory : storyList) {
            // Null stories and stories with no images add nothing.
            if (currentStory != null && currentStory.getImages().size() > 0) {
                addFiles(currentStory.getImages(), currentStory.getDownloadDisabled());
            }
        }
    }

    public ArrayList<MultimediaFile> getFiles() {
        return files;
    }
}
