/*
 * Screen operations the presenter drives: installing the adapter, building type tabs, toggling
 * interactivity, opening awards or filtered lists, and updating titles, the coin header and
 * content visibility.
 */
package com.valtevel.woworker.ui.profile.awards.awards_list;

import android.app.Activity;
import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.model.ui.menu.MenuEntry;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface AwardsView extends LoadingView {
    void setAdapter(AwardsAdapter adapter);

    void errorService(HappyException e);

    void showTypeTabs();
    void clearTypeTabs();
    void addTypeTab(MenuEntry item, int type);
    void setInteractive(boolean interactive);
    /**
     * The presenter passes true for notification when the award opens automatically after loading,
     * and false for a row tap.
     */
    void openAward(Award selectedAward, Coin coin, boolean notification);
    void openTypeAwards(String userId, int type);
    void showTitle(String title);
    void showToolbarTitle(String title);
    void showCoinHeader(boolean isVisible, String message, Coin coinDetails);
    void showContent();

    Activity getActivity();

}
