/*
 * Pairs a title with a help document URL, the same two values Evaluation carries, fixed at
 * construction because there are no setters.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

public class EvaluationHeader implements Serializable {

    private String title;

    private String helpDocumentUrl;

    public EvaluationHeader(String title, String helpDocumentUrl) {
        this.title = title;
        this.helpDocumentUrl = helpDocumentUrl;
    }

    public String getHelpDocumentUrl() {
        return helpDocumentUrl;
    }

    public String getTitle() {
        return title;
    }
}
