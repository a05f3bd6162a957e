/*
 * Comparator that sorts a mixed list of CompanyArea and ExternalContent items by descending
 * priority, so higher priorities come first.
 */
package com.valtevel.woworker.ui.wall.priority;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.utils.TextFormatUtils;

import java.util.Comparator;

public class PriorityComparator implements Comparator<Object> {

    private Integer getPriority(Object item) {
        if (item instanceof CompanyArea)
            return ((CompanyArea) item).getPriority();
        // Any item that is not a CompanyArea is cast to ExternalContent, so other types throw
        // ClassCastException. Its priority is parsed from its string form, with 0 as the default
        // passed to the parser.
        ExternalContent externalContent = (ExternalContent) item;
        return TextFormatUtils.parseIntOrDefault(String.valueOf(externalContent.getPriority()), 0);
    }

    @Override
    public int compare(Object o1, Object o2) {
        Integer priorityObject1 = getPriority(o1);
        Integer priorityObject2 = getPriority(o2);
        // Comparing o2 with o1 reverses the natural order: priorities 5 and 2 give a negative
        // result, which puts 5 first.
        return priorityObject2.compareTo(priorityObject1);
    }
}
