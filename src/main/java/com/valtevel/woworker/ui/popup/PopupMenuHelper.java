/*
 * Shows a popup menu anchored to a view through DialogUtils and turns a tap into a single
 * PopupOptionListener callback. The tapped entry is looked up by position in the same options list
 * that is passed to the menu, and only PopupOption entries are dispatched, by their integer type
 * with their title as the argument. Types 0 to 17 map to onOption0 to onOption17, -100 to
 * onNoneOption and -101 to onClearOption; any other type, or an entry that is not a PopupOption,
 * does nothing.
 */
package com.valtevel.woworker.ui.popup;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.DialogUtils;

import java.util.ArrayList;

public class PopupMenuHelper {
    /**
     * Must be a BaseActivity, because showOptions casts it to one.
     */
    private final Activity activity;

    public PopupMenuHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Displays a pop-up menu with the given options.
     *
     * @param view    View to anchor the pop-up menu
     * @param options Pop-up menu options
     * @param listener Pop-up listener
     */
    public void showOptions(View view, final ArrayList<Object> options, final PopupOptionListener listener) {
        // The item listener reads options by adapter position, so the menu must list entries in
        // this list's order.
        DialogUtils.showPopupMenu((BaseActivity) activity, view, options, f.b.a.a_2.a(-347659487602716L), 200, false,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // The position indexes options directly; other objects may sit in the list
                        // and are ignored when tapped.
                        Object objData = options.get(position);

                        if (objData instanceof PopupOption) {
                            PopupOption data = (PopupOption) objData;
                            String eTitle = data.getTitle();
                            int eType = data.getType();

                            // The type picks the callback and the title is passed on unchanged:
                            // type 3 with title "X" calls onOption3("X").
                            switch (eType) {
                                case 0:
                                    listener.onOption0(eTitle);
                                    break;

                                case 1:
                                    listener.onOption1(eTitle);
                                    break;

                                case 2:
                                    listener.onOption2(eTitle);
                                    break;

                                case 3:
                                    listener.onOption3(eTitle);
                                    break;

                                case 4:
                                    listener.onOption4(eTitle);
                                    break;

                                case 5:
                                    listener.onOption5(eTitle);
                                    break;

                                case 6:
                                    listener.onOption6(eTitle);
                                    break;

                                case 7:
                                    listener.onOption7(eTitle);
                                    break;

                                case 8:
                                    listener.onOption8(eTitle);
                                    break;

                                case 9:
                                    listener.onOption9(eTitle);
                                    break;

                                case 10:
                                    listener.onOption10(eTitle);
                                    break;

                                case 11:
                                    listener.onOption11(eTitle);
                                    break;

                                case 12:
                                    listener.onOption12(eTitle);
                                    break;

                                case 13:
                                    listener.onOption13(eTitle);
                                    break;

                                case 14:
                                    listener.onOption14(eTitle);
                                    break;

                                case 15:
                                    listener.onOption15(eTitle);
                                    break;

                                case 16:
                                    listener.onOption16(eTitle);
                                    break;

                                case 17:
                                    listener.onOption17(eTitle);
                                    break;

                                // The two negative types call methods that take no title.
                                case -100:
                                    listener.onNoneOption();
                                    break;

                                case -101:
                                    listener.onClearOption();
                                    break;

                                // Unknown types are ignored without any callback.
                                default:
                                    break;
                            }
                        }
                    }
                });
    }
}
