/*
 * Screen contract that the group settings presenter drives. Beyond LoadingView, it adds methods
 * that show or hide each settings block, fill text and images, and install the handlers that
 * report user input back. Several methods combine a visibility flag with content, so one call both
 * toggles and fills a block.
 */
package com.valtevel.woworker.ui.personal_groups.settings;

import android.view.View;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.ui.wall.fragment.WallListener;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface SettingsGroupFragmentView extends LoadingView {

    void showTitle(String title, boolean canEdit);

    void setCoverButtonVisible(boolean isVisible);

    void showHint(String hint);

    void setSpinnerItems(ArrayList<SpinnerOption> options);

    void setLoadingVisible(boolean shown);

    void loadAvatar(String url);

    void showHelpButton();

    void loadCover(String url);

    WallListener getWallListener();

    void errorService(HappyException happyException);

    /**
     * Only whether the text is empty decides visibility; the fragment does not display the text.
     */
    void setNoticeVisibility(String text);

    void setNotificationSettings(boolean visible, boolean checked, int position, boolean enabled);

    void setAvatarButtonVisible(boolean isVisible);

    /**
     * The fragment puts the second and third arguments into the Bundle shared by the menu items.
     */
    void showPopupMenu(View anchor, String currentUserId, String userName, boolean showEdit, boolean showAdmin, boolean showExpel);

    void setContentLink(boolean shown, String url, String text);

    void setMultimediaButtonsVisible(boolean isVisible);

    void setWebAddress(String address, boolean hint);

    void onGroupRemoved(CompanyArea companyArea);

    void setInviteCodeVisible(boolean visible, String message, String title);

    void setAutoJoinEnabled(boolean visible, boolean checked);
}
