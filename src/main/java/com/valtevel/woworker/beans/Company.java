/*
 * Describes a company as Gson maps it from JSON: branding colors and images, languages, external
 * content, feature flags, and a tree of CompanyArea objects that each hold categories and
 * sub-areas. Two lookup maps give categories by id and by type. They come from the JSON when
 * present; otherwise the first getMapCategories or getMapCategoriesTypes call builds them by
 * walking the whole area tree through buildCategoryMaps and collectCategories. getCategoryById and
 * getCategoryByType read those maps, while the area searches scan only the top-level areas list
 * and each area's own categories. Once built, the maps are kept, so areas changed after the first
 * map call are not reflected in them.
 */
package com.valtevel.woworker.beans;

import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Company implements Serializable {

    @SerializedName("areas")
    private ArrayList<CompanyArea> areas = new ArrayList<>();

    /**
     * Null unless the JSON supplies it; the getter then fills it on first use.
     */
    @SerializedName("map_categories")
    private HashMap<String, Category> mapCategories;

    @SerializedName("map_categories_types")
    private HashMap<Integer, Category> mapCategoriesTypes;

    @SerializedName("color")
    private String color;

    @SerializedName("expiration_date")
    private String expirationDate;

    @SerializedName("external_content")
    private ArrayList<ExternalContent> externalContent = new ArrayList<>();

    @SerializedName("header_groups")
    private String headerGroups;

    @SerializedName("header_home")
    private String headerHome;

    @SerializedName("home_icon")
    private String homeIcon;

    @SerializedName("id")
    private String id;

    @SerializedName("languages")
    private ArrayList<Language> languages = new ArrayList<>();

    @SerializedName("logo")
    private String logo;

    @SerializedName("name")
    private String name;

    @SerializedName("second_color")
    private String secondColor;

    @SerializedName("third_color")
    private String thirdColor;

    @SerializedName("create_events")
    private boolean createEvents;

    @SerializedName("event")
    private boolean event;

    @SerializedName("surveys")
    private boolean surveys;

    @SerializedName("interactive_enabled")
    private boolean interactiveEnabled;

    public Company() {
    }

    public ArrayList<CompanyArea> getAreas() {
        return areas;
    }

    public String getColor() {
        return color;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public ArrayList<ExternalContent> getExternalContent() {
        return externalContent;
    }

    public String getHeaderGroups() {
        return headerGroups;
    }

    public String getHeaderHome() {
        return headerHome;
    }

    public String getHomeIcon() {
        return homeIcon;
    }

    public String getId() {
        return id;
    }

    public ArrayList<Language> getLanguages() {
        return languages;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * The categories of every area (sub-areas included) by id; made from the areas when the reply
     * carried no map. The first category with an id (or type) wins.
     */
    public HashMap<String, Category> getMapCategories() {
        if (mapCategories == null) {
            buildCategoryMaps();
        }
        return mapCategories;
    }

    /** The categories of every area by type, as getMapCategories. */
    public HashMap<Integer, Category> getMapCategoriesTypes() {
        if (mapCategoriesTypes == null) {
            buildCategoryMaps();
        }
        return mapCategoriesTypes;
    }

    /**
     * Builds both maps in one walk, but stores each only where it is still null, so a map that
     * came from the JSON is never replaced.
     */
    private void buildCategoryMaps() {
        HashMap<String, Category> byId = new HashMap<>();
        HashMap<Integer, Category> byType = new HashMap<>();
        collectCategories(areas, byId, byType);
        if (mapCategories == null) {
            mapCategories = byId;
        }
        if (mapCategoriesTypes == null) {
            mapCategoriesTypes = byType;
        }
    }

    private static void collectCategories(List<CompanyArea> areas, HashMap<String, Category> byId,
                                          HashMap<Integer, Category> byType) {
        if (areas == null) {
            return;
        }
        for (CompanyArea area : areas) {
            if (area.getCategories() != null) {
                for (Category category : area.getCategories()) {
                    // Skipping a null id keeps null out of the map. containsKey keeps the first
                    // category found, so if area A and its sub-area B both hold id "5", A's
                    // category wins because an area's own categories are read before its
                    // sub-areas.
                    if (category.getId() != null && !byId.containsKey(category.getId())) {
                        byId.put(category.getId(), category);
                    }
                    // Every category has a type (0 when the key is missing), so no category is
                    // skipped here; the first one of each type in walk order wins.
                    if (!byType.containsKey(category.getType())) {
                        byType.put(category.getType(), category);
                    }
                }
            }
            // Recursing after the area's own categories gives a depth-first order: area A, then
            // A's sub-areas, then the next top-level area. A null sub-area list ends that branch
            // at the null check above.
            collectCategories(area.getAreas(), byId, byType);
        }
    }

    public String getName() {
        return name;
    }

    public String getSecondColor() {
        return secondColor;
    }

    public String getThirdColor() {
        return thirdColor;
    }

    public boolean hasCreateEvents() {
        return createEvents;
    }

    public boolean hasEvent() {
        return event;
    }

    public boolean hasSurveys() {
        return surveys;
    }

    public boolean isInteractiveEnabled() {
        return interactiveEnabled;
    }

    /**
     * Only top-level areas are searched, so a sub-area's id gives null. TextUtils.equals lets a
     * null areaId match an area whose id is null.
     */
    public CompanyArea getAreaById(String areaId) {
        for (CompanyArea area : areas) {
            if (TextUtils.equals(area.getId(), areaId)) {
                return area;
            }
        }
        return null;
    }

    /** Areas that hold a category of the given type. */
    public ArrayList<CompanyArea> getAreasWithPublications(int type) {
        // Checks each top-level area's own categories and keeps list order; an empty result means
        // no area matched.
        ArrayList<CompanyArea> result = new ArrayList<>();
        for (CompanyArea area : areas) {
            if (area.findCategoryByType(type) != null) {
                result.add(area);
            }
        }
        return result;
    }

    public Category getCategoryById(String categoryId) {
        // Goes through the getter, so the map is built first if needed; an unknown id gives null.
        return getMapCategories().get(categoryId);
    }

    public Category getCategoryByType(int type) {
        return getMapCategoriesTypes().get(type);
    }

    /** The area that holds the category with this id. */
    public CompanyArea getGroupByCategoryId(String categoryId) {
        // Scans only the top-level areas' own categories. A category that getCategoryById finds
        // through a sub-area can therefore give null here.
        for (CompanyArea area : areas) {
            if (area.findCategoryById(categoryId) != null) {
                return area;
            }
        }
        return null;
    }

    /** The first area that holds a category of this type. */
    public CompanyArea getGroupByCategoryType(int type) {
        for (CompanyArea area : areas) {
            if (area.findCategoryByType(type) != null) {
                return area;
            }
        }
        return null;
    }
}
