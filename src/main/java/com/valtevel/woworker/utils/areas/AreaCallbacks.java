package com.valtevel.woworker.utils.areas;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;

/**
 * Told by {@link AreaFilter} of an area it had to fetch: the area (null when it could not be had)
 * with the three flags it was asked with, or an area reached through a coworker.
 *
 * <p>The screens call these two callbacks by several names. Each name is a default method that
 * hands the call on to the next name, so a screen receives it under whichever name it overrides:
 * AreaFilter calls the first name of each chain.
 */
public interface AreaCallbacks {

    default void onCompanyAreaSelected(CompanyArea area, boolean first, boolean second, boolean third) {
        onAreaOptions(area, first, second, third);
    }

    default void onAreaOptions(CompanyArea area, boolean first, boolean second, boolean third) {
        openArea(area, first, second, third);
    }

    default void openArea(CompanyArea area, boolean first, boolean second, boolean third) {
        onAreaResolved(area, first, second, third);
    }

    default void onAreaResolved(CompanyArea area, boolean first, boolean second, boolean third) {
        onAreaSelected(area, first, second, third);
    }

    default void onAreaSelected(CompanyArea area, boolean first, boolean second, boolean third) {
        onCompanyAreaChanged(area, first, second, third);
    }

    default void onCompanyAreaChanged(CompanyArea area, boolean first, boolean second, boolean third) {
    }

    default void onCompanyAreaChanged(CompanyArea area, boolean flag, Coworker coworker) {
        onAreaSelected(area, flag, coworker);
    }

    default void onAreaSelected(CompanyArea area, boolean flag, Coworker coworker) {
        onAreaChanged(area, flag, coworker);
    }

    default void onAreaChanged(CompanyArea area, boolean flag, Coworker coworker) {
        onCoworkerAreaSelected(area, flag, coworker);
    }

    default void onCoworkerAreaSelected(CompanyArea area, boolean flag, Coworker coworker) {
        onAreaCoworker(area, flag, coworker);
    }

    default void onAreaCoworker(CompanyArea area, boolean flag, Coworker coworker) {
        onAreaCoworkerSelected(area, flag, coworker);
    }

    default void onAreaCoworkerSelected(CompanyArea area, boolean flag, Coworker coworker) {
    }
}
