/*
 * Splits a list of areas by isIndividual into new lists that keep input order; the input is not
 * changed, and an empty input gives an empty result.
 */
package com.valtevel.woworker.area.list;

import com.valtevel.woworker.beans.CompanyArea;

import java.util.ArrayList;

public class CompanyAreaFilter {
    public static ArrayList<CompanyArea> filterIndividual(ArrayList<CompanyArea> list) {
        ArrayList<CompanyArea> filter = new ArrayList<>();
        for (CompanyArea item: list) {
            if(item.isIndividual()) {
                filter.add(item);
            }
        }
        return filter;
    }

    /**
     * Complement of filterIndividual: together the two results hold every element of the input
     * exactly once.
     */
    public static ArrayList<CompanyArea> filterGroups(ArrayList<CompanyArea> list) {
        ArrayList<CompanyArea> filter = new ArrayList<>();
        for (CompanyArea item: list) {
            if(!item.isIndividual()) {
                filter.add(item);
            }
        }
        return filter;
    }
}
