package com.valtevel.woworker.customviews.filter2;

public interface FilterMenuListener {

    void onItemSelected2(Object item);

    void onMenuToggled(boolean visible);
}
