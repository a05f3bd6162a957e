package com.valtevel.woworker.utils.links.parser;

import java.util.ArrayList;

/**
 * A link being filled in: its text and the placeholders in it still to be replaced.
 */
public class LinkPayload {

    private String content;
    private ArrayList<String> tokens;

    public LinkPayload(String content, ArrayList<String> tokens) {
        this.content = content;
        this.tokens = tokens != null ? tokens : new ArrayList<>();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<String> getTokens() {
        return tokens;
    }

    public void setTokens(ArrayList<String> tokens) {
        this.tokens = tokens;
    }
}
