package com.valtevel.woworker.shared.common.lists.base;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The category types the app has a screen for, so an area keeps only the categories it can open:
 * sub-category lists (1, 14), documents (2, 12), walls and feeds (3, 5, 6, 7, 13), pictures and
 * polls (4), chat (8), day counters (9), events (10, 11), notes (15, 16), wikis (18, 19),
 * processes (20) and rooms (21). A provider may be built for one category of an area.
 */
public class IdListProvider {

    private static final Integer[] SUPPORTED_TYPES = {
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 18, 19, 20, 21
    };

    protected final Category category;
    protected final CompanyArea area;

    public IdListProvider() {
        this(null, null);
    }

    public IdListProvider(Category category, CompanyArea area) {
        this.category = category;
        this.area = area;
    }

    public ArrayList<Integer> getIds() {
        return new ArrayList<>(Arrays.asList(SUPPORTED_TYPES));
    }
}
