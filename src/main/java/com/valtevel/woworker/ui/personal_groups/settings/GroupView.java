/*
 * Implemented by the object the settings fragment holds as its presenter. GroupPresenterImpl
 * pushes results into it: group and area ready, the loaded profile, errors, and the start and end
 * of loading. The fragment calls it with user events, such as entered titles, uploaded images and
 * switch changes, and with queries such as getGroupId and isAutoJoinAllowed.
 */
package com.valtevel.woworker.ui.personal_groups.settings;

import android.view.View;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface GroupView {

    void onGroupReady();

    void onAreaReady(CompanyArea result);

    void errorService(HappyException happyException);

    void finishLoading();

    void setNotificationEnabled(boolean enabled);

    void onTitleEntered(String title);

    void onHelpClicked(View v);

    void onCoverUploaded(String file);

    void onAvatarUploaded(String file);

    void onAreaPositionSelected(int id);

    void onLinkClicked(View v, String url, String text);

    void onDescriptionEntered(String description);

    String getInviteCode();

    void onAutoJoinChanged(boolean isChecked);

    CompanyArea getCompanyArea();

    boolean isAutoJoinAllowed();

    void onLeaveAccepted();

    void onLeaveConfirmed();

    void startLoading(String message, boolean cancellable);

    void onGroupLoaded(ProfileResponse profileResponse);

    String getGroupId();

    boolean isHomeContentEnabled();
}
