package com.valtevel.woworker.customviews.filter;

public interface FilterMenuListener {

    void onItemSelected2(Object item);

    void onMenuToggled(boolean visible);
}
