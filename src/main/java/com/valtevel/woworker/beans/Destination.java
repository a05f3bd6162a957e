/*
 * Each one-argument constructor sets one of a company area, a category or a name and leaves the
 * other two null; the no-argument constructor sets none.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

public class Destination implements Serializable {

    private CompanyArea companyArea;

    private Category category;

    private String name;

    public Destination() {
    }

    public Destination(CompanyArea companyArea) {
        this.companyArea = companyArea;
    }

    public Destination(Category category) {
        this.category = category;
    }

    public Destination(String name) {
        this.name = name;
    }

    public Category getCategory() {
        return category;
    }

    public CompanyArea getCompanyArea() {
        return companyArea;
    }

    public String getName() {
        return name;
    }

    /**
     * Setting a category on an object built with a company area leaves both set; nothing here
     * clears the other field.
     */
    public void setCategory(Category category) {
        this.category = category;
    }

    public void setCompanyArea(CompanyArea companyArea) {
        this.companyArea = companyArea;
    }
}
