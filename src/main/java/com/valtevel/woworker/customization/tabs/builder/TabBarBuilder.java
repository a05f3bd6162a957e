/*
 * Builds the tab bar as a map from tab key to TabInfo: four fixed tabs keyed 0 to 3, plus a home
 * tab keyed -7 that shows the user's company area when one is given. Each TabInfo gets normal and
 * selected icons, then unread variants (0 where a tab has none), a title, an optional area and a
 * trailing int.
 */
package com.valtevel.woworker.customization.tabs.builder;

import android.content.Context;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.customviews.tabs.TabInfo;
import com.valtevel.woworker.utils.TextFormatUtils;

import obfuscation.strings.decoder.StringDecoder;

import java.util.HashMap;

public class TabBarBuilder {

    public HashMap<Integer, TabInfo> buildTabs(CompanyArea userArea, Context context) {
        // A HashMap keeps no key order, so iterating it does not reliably yield 0, 1, 2, 3.
        HashMap<Integer, TabInfo> tabs = new HashMap<>();
        tabs.put(0, new TabInfo(R.drawable.tabbar_icon_social, R.drawable.tabbar_icon_social_selected, 0, 0, StringDecoder.decode(-494826542000156L), TextFormatUtils.createGroupsArea(), 0));
        tabs.put(1, new TabInfo(R.drawable.tabbar_icon_chats, R.drawable.tabbar_icon_chats_selected, R.drawable.tabbar_icon_chats_unread, R.drawable.tabbar_icon_chats_unread_selected, StringDecoder.decode(-494856606771228L), TextFormatUtils.createConversationsArea(), 0));
        tabs.put(2, new TabInfo(R.drawable.tabbar_icon_profile, R.drawable.tabbar_icon_profile_selected, 0, 0, StringDecoder.decode(-494882376575004L), null, 2));
        tabs.put(3, new TabInfo(R.drawable.tabbar_icon_alerts, R.drawable.tabbar_icon_alerts_selected, R.drawable.tabbar_icon_alerts_unread, R.drawable.tabbar_icon_alerts_unread_selected, StringDecoder.decode(-494929621215260L), null, 1));

        // The key -7 cannot collide with the fixed keys. With a null area the map holds exactly
        // four entries.
        if (userArea != null) {
            tabs.put(-7, new TabInfo(R.drawable.tabbar_icon_home, R.drawable.tabbar_icon_home_selected, 0, 0, StringDecoder.decode(-494989750757404L), userArea, 0));
        }

        return tabs;
    }

}
