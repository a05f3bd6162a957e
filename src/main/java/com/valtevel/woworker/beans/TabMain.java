package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.TextFormatUtils;

import java.io.Serializable;

/**
 * Beans of TabMain
 */
public class TabMain implements Serializable {

    @SerializedName("type")
    private int type = 0;

    @SerializedName("visible_in_menu")
    private int menuVisibility = 0;

    /**
     * Instantiates a new Tab main.
     *
     * @param type           the type
     * @param menuVisibility the menu visibility
     */
    public TabMain(int type, int menuVisibility) {
        this.type = type;
        this.menuVisibility = menuVisibility;
    }

    /**
     * Gets type.
     *
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * Has menu visibility boolean.
     *
     * @return the boolean
     */
    public boolean hasMenuVisibility() {
        // Visibility comes from TextFormatUtils.isEnabled applied to the raw int, not from a
        // comparison made here.
        return TextFormatUtils.isEnabled(menuVisibility);
    }

    @Override
    public boolean equals(Object object) {

        if (object == null) {
            return false;
        } else if (TabMain.class != object.getClass()) {
            return false;
        } else {
            TabMain tabMainObject = (TabMain) object;
            // Compares the derived visibility boolean, so two raw menuVisibility values giving the
            // same boolean count as equal.
            return this.type == tabMainObject.getType() && this.hasMenuVisibility() == tabMainObject.hasMenuVisibility();
        }
    }

    @Override
    public int hashCode() {
        // Example: type 2 and menuVisibility 1 give 31 + 2 + 1 = 34.
        return 31 + this.type + this.menuVisibility;
    }
}
