package com.valtevel.woworker.customization.menu.adapter.items;

/**
 * An item of a list adapter that names the view type it is drawn with.
 */
public abstract class ViewTypeProvider {

    public abstract int getViewType();
}
