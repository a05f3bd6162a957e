/*
 * Holds a tree of company areas parsed from the groups key and, on request, flattens it into a map
 * from category id to Category. Areas can be added, removed by id or replaced wholesale. getAreas
 * replaces a null list with an empty one, and addArea, getCategoryMap and removeArea reach the
 * list through it.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.repository.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class CompanyAreasResponse extends ApiResponse {

    @SerializedName("groups")
    ArrayList<CompanyArea> areas;

    public CompanyAreasResponse() {
        this.areas = new ArrayList<>();
    }

    /**
     * Walks the tree recursively. An area that has categories contributes them, and its sub-areas
     * are not visited. An area without categories contributes whatever its sub-areas yield. Within
     * one area the first category for each id wins, but putAll lets a sub-area's category replace
     * an earlier one with the same id. Example: area A holds c1 and c2, and area B holds none but
     * its child holds another c2. The result keeps c1 from A and c2 from B's child.
     */
    private HashMap<String, Category> collectCategories(ArrayList<CompanyArea> areas) {
        HashMap<String, Category> map = new HashMap<>();
        for (CompanyArea area: areas) {
            if (area.getCategories().size() > 0) {
                for (Category category: area.getCategories()) {
                    if (!map.containsKey(category.getId())) {
                        map.put(category.getId(), category);
                    }
                }
            } else {
                map.putAll(collectCategories(area.getAreas()));
            }
        }
        return map;
    }

    public void addArea(CompanyArea area) {
        getAreas().add(area);
    }

    public ArrayList<CompanyArea> getAreas() {
        if(this.areas == null){
            this.areas = new ArrayList<>();
        }
        return areas;
    }

    /**
     * Builds a new map on each call, so area changes show up next time and edits to the returned
     * map never touch the areas.
     */
    public HashMap<String, Category> getCategoryMap() {
        return collectCategories(getAreas());
    }

    /**
     * The areas' categories keyed by id, as getCategoryMap.
     */
    public HashMap<String, Category> getCategories() {
        return getCategoryMap();
    }

    /**
     * Removes at most one entry, the first whose id equals the given area's id. The flag stops the
     * loop right after removal, so the shifted indexes are never read. The given area's id must be
     * non-null, because equals is called on it.
     */
    public void removeArea(CompanyArea area) {
        boolean isArea = false;
        for(int i=0; i < getAreas().size() && !isArea; i++ ){
            CompanyArea rArea = this.areas.get(i);
            if(area.getId().equals(rArea.getId())){
                this.areas.remove(i);
                isArea = true;
            }
        }
    }

    public void setAreas(ArrayList<CompanyArea> areas) {
        this.areas = areas;
    }
}
