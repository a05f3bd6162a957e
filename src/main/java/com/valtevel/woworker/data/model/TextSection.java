/*
 * Holds one titled block of text, a title and its content, parsed from JSON. The constructor gives
 * both fields StringDecoder defaults, which stay when the keys are missing. Unlike most models
 * here, it does not extend ApiResponse.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;

import codec.strings.decoder.StringDecoder;

public class TextSection {

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    public TextSection() {
        StringDecoder.decode(-502205295814684L);
        this.title = StringDecoder.decode(-502209590781980L);
        StringDecoder.decode(-502213885749276L);
        this.content = StringDecoder.decode(-502218180716572L);
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
