/*
 * Implemented by popup callers; PopupMenuHelper calls one method per tapped PopupOption, choosing
 * onOptionN by the option's type N from 0 to 17, onNoneOption for -100 and onClearOption for -101.
 * The parameter names differ, but every onOptionN receives the option's title.
 */
package com.valtevel.woworker.ui.popup;

/**
 * Callbacks for the popup menu, one per option type.
 */
public interface PopupOptionListener {
    void onOption0(String folderName);

    void onNoneOption();

    void onOption1(String userName);

    void onOption2(String userName);

    void onOption3(String userName);

    void onOption4(String groupName);

    void onOption5(String groupName);

    void onOption6(String userName);

    void onOption7(String userName);

    void onOption8(String userName);

    void onOption9(String itemName);

    void onOption10(String userName);

    void onOption11(String itemName);

    void onOption12(String itemName);

    void onOption13(String itemName);

    void onOption14(String userName);

    void onOption15(String tagName);

    void onOption16(String commentId);

    void onOption17(String userName);

    void onClearOption();
}
