/*
 * Holds an option id and its label for the spinner; choosing an option sends its id, not its
 * position, to the presenter.
 */
package com.valtevel.woworker.ui.personal_groups.settings;

import decoder.StringDecoder;

public class SpinnerOption {

    private int id = 0;
    private String label = StringDecoder.decode(-233366112888860L);

    public SpinnerOption(int id, String label) {
        this.id = id;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getId() {
        return id;
    }
}
