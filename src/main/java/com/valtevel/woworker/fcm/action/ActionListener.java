/*
 * Callback contract with two hooks: one takes a code, title and body, the other a tag and a user
 * id.
 */
package com.valtevel.woworker.fcm.action;

public interface ActionListener {
    void onOpenExternal(String code, String title, String body);
    void onChangeArea(String tag, String userId);
}
