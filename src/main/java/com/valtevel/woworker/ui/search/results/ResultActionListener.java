/*
 * Callback for picking a result file by URL or a folder by id.
 */
package com.valtevel.woworker.ui.search.results;

public interface ResultActionListener {
    void onFileSelected(String url);

    void onFolderSelected(String folderId);
}
