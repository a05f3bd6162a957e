package com.valtevel.woworker.ui.wall.documentary_area;

/**
 * The gallery form of a documentary area's list (documents.DocumentPresenter): what the area
 * presenter asks of any of its lists.
 */
public interface DocumentsContract extends DocumentaryAreaAdapter {
}
