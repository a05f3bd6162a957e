package com.valtevel.woworker.data.model;

import java.io.Serializable;

/**
 * A parsed media link as the story views hand it around; the same data as ArticleData, so callers
 * that hold the result as ArticleData can take it directly.
 */
public class MediaFile extends ArticleData implements Serializable {

    public MediaFile(String title, String description, String source) {
        super(title, description, source);
    }
}
