/*
 * Pairs a section GenericField with a field GenericField; both are fixed at construction and
 * readable through getters, with no JSON mapping.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

public class TriggerConditionalField implements Serializable {

    private GenericField section;

    private GenericField field;

    public TriggerConditionalField(GenericField section, GenericField field) {
        this.section = section;
        this.field = field;
    }

    public GenericField getField() {
        return field;
    }

    public GenericField getSection() {
        return section;
    }
}
