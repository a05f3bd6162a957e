/*
 * Describes one action in a process: its code, label, type id, level, and the ProcessActionDetail
 * that supplies its name, plus a fallback name for items without a type. Every field except detail
 * is final.
 */
package com.valtevel.woworker.model.action;

import com.valtevel.woworker.beans.ProcessActionDetail;

import java.io.Serializable;

import codec.strings.decoder.StringDecoder;

public class ActionItem implements Serializable {

    private final String code;
    private final String label;
    private final int typeId;
    private final int level;
    private ProcessActionDetail detail;
    private final String fallbackName;

    static {
        StringDecoder.decode(-503455131297820L);
    }

    public ActionItem(String code, String label, int typeId, int level, String name, ProcessActionDetail detail, String fallbackName) {
        this.code = code;
        this.label = label;
        this.typeId = typeId;
        this.level = level;
        this.detail = detail;
        this.fallbackName = fallbackName;
    }

    public String getLabel() {
        return label;
    }

    public ProcessActionDetail getDetail() {
        return detail;
    }

    public String getCode() {
        return code;
    }

    public int getLevel() {
        return level;
    }

    /**
     * A typeId of -1 yields fallbackName. Any other typeId, such as 4, reads the name from detail,
     * which must then be non-null.
     */
    public String getDisplayName() {
        return typeId != -1 ? detail.getName() : fallbackName;
    }

    public int getTypeId() {
        return typeId;
    }
}
