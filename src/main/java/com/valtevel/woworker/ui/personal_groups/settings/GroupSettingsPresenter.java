/*
 * A presenter that drives a group settings screen. It reads a CompanyArea from the launch Bundle,
 * builds the spinner options and pushes each derived display state into SettingsGroupFragmentView.
 * User edits (title, description, cover, avatar, auto-join, notifications, position) go to
 * groupService.createGroup, each filling one slot and passing null or -1 in the rest. The service
 * answers through onAreaReady, which replaces the stored group, re-renders every element and, for
 * non-personal groups, updates the session and the wall listener. The constructor registers itself
 * as the service's view before loading anything, so service callbacks reach this object.
 */
package com.valtevel.woworker.ui.personal_groups.settings;

import static decoder.StringDecoder.decode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.area.list.AreaClickListener;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.customviews.share.SharePopupView;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

class GroupSettingsPresenter implements GroupView {
    private final SettingsGroupFragmentView view;
    private final GroupPresenter groupService;
    private final SessionResponse userSession;
    private CompanyArea group;
    private boolean chatRestrictionActive = false;
    private ArrayList<SpinnerOption> options = new ArrayList<>();
    private boolean categoryChangePending = false;
    private ProfileResponse memberFilter;

    /**
     * Precondition: parameters must hold the group; with a null Bundle, group stays null and the
     * isIndividual call below throws NullPointerException.
     */
    public GroupSettingsPresenter(SettingsGroupFragmentView view, Bundle parameters) {
        this.view = view;
        groupService = new GroupPresenterImpl(view.getContext());
        groupService.setView(this);
        ServerExperiments.getInstace(this.view.getContext());
        userSession = groupService.getUserData();
        loadGroup(parameters);
        // For one-person groups the member profile is fetched by the group's user id;
        // onLinkClicked shows nothing until memberFilter is set here or later by onGroupLoaded.
        if (group.isIndividual()) {
            memberFilter = groupService.loadGroup(group.getUserId());
        }
        // Options are built before setSpinnerItems and updateViews, because updateChatOptions
        // turns the chat restriction into an index in this list.
        buildOptions();
        this.view.setSpinnerItems(options);
        updateViews();
    }

    /**
     * Ids 1 and 3 are always added and id 2 only for non-personal groups, so in a personal group
     * id 3 sits at index 1 instead of 2.
     */
    private void buildOptions() {
        options.add(new SpinnerOption(1, StringUtils.getString(decode(-232253716359196L))));
        if (!group.isPersonal()) {
            options.add(new SpinnerOption(2, StringUtils.getString(decode(-232283781130268L))));
        }
        options.add(new SpinnerOption(3, StringUtils.getString(decode(-232331025770524L))));
    }

    /**
     * The incoming value survives only when both create permissions are on. Otherwise it is
     * forced: true if only the personal permission holds, false if only the private one holds or
     * neither does. For example, personal on, private off and value false gives true.
     */
    private boolean resolveCreateAllowed(boolean value) {
        if (!userSession.getPermissions().isCreatePersonalGroupEnabled() || !userSession.getPermissions().isCreatePrivatePersonalGroupEnabled()) {
            if (userSession.getPermissions().isCreatePersonalGroupEnabled()) {
                value = true;
            } else if (userSession.getPermissions().isCreatePrivatePersonalGroupEnabled()) {
                value = false;
            } else {
                value = false;
            }
        }
        return value;
    }

    /**
     * A linear scan that keeps the index of the last option whose id equals restriction. With no
     * match, for example -1, or 2 in a personal group, it returns 0, the first option.
     */
    private int findOptionPosition(int restriction) {
        int selected = 0;
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getId() == restriction) {
                selected = i;
            }
        }
        return selected;
    }

    private String getPrivacyLabel() {
        String privacy;
        if (!group.isPrivate()) {
            privacy = StringUtils.getString(decode(-232395450279964L));
        } else {
            privacy = StringUtils.getString(decode(-232511414396956L));
        }
        return privacy;
    }

    /**
     * Rebuilds every screen element from group and the session; it runs in the constructor and
     * after each onAreaReady. updateChatOptions passes chatRestrictionActive before
     * updateChatEnabled sets it in the same pass, so the options get the value from the previous
     * pass.
     */
    private void updateViews() {
        updateHeader();
        updateIcon();
        updateName();
        updateDescription();
        updateCreateButtons();
        updateStatusText();
        updateTexts();
        updateAdminButtons();
        updateChatOptions();
        updateChatEnabled();
        updateFooterLabel();
        notifyDataReady();
        updateProfileButton();
        updateInteractiveSwitch();
    }

    /**
     * Reads the session fresh from groupService instead of the cached userSession; a null session
     * hides the link.
     */
    private void updateProfileButton() {
        boolean show = false;
        SessionResponse session = groupService.getUserData();
        if (session != null) {
            show = session.getPermissions().isInteractiveEnabled()
                    && session.getPermissions().isProfileEnabled()
                    && group.isIndividual();
        }
        view.setContentLink(show, group.getUserId(), group.getName());
    }

    /**
     * The chat controls need an admin of a non-individual, interactive group with chat permission.
     * With a chat, the selection comes from the type-8 category's create restriction. Without one,
     * personal groups still show the controls with index 0.
     */
    private void updateChatOptions() {
        boolean show = false;
        int selected = 0;
        if (group.isAdmin()
                && !group.isIndividual()
                && group.isInteractiveEnabled()
                && userSession.getPermissions().isChatEnabled()) {
            if (group.hasChat()) {
                selected = findOptionPosition(group.findCategoryByType(8).getCreateRestriction());
                show = true;
            } else if (group.isPersonal()) {
                show = true;
            }
        }
        view.setNotificationSettings(show, group.hasChat(), selected, chatRestrictionActive);
    }

    private void updateAdminButtons() {
        boolean show = group.isAdmin() && group.isPersonal() && !group.isIndividual();
        view.setCoverButtonVisible(show);
        view.setAvatarButtonVisible(show);
    }

    /**
     * chatRestrictionActive is only ever set to true, never back to false, so once true it stays
     * true for this presenter.
     */
    private void updateChatEnabled() {
        if (!group.isIndividual()) {
            if (group.isInteractiveEnabled()
                    && group.isAdmin()
                    && group.hasChat()
                    && group.findCategoryByType(8).getCreateRestriction() != -1) {
                chatRestrictionActive = true;
            }
        }
        view.setLoadingVisible(chatRestrictionActive);
    }

    /**
     * Individual groups get the decoded default text, read-only. Other groups show their
     * description, which an admin of a personal group may edit; an empty description is then
     * swapped for a looked-up string.
     */
    private void updateDescription() {
        String description = decode(-232142047209500L);
        boolean editable = false;
        if (!group.isIndividual()) {
            description = group.getDescription();
            if (group.isAdmin() && group.isPersonal()) {
                editable = true;
                if (TextUtils.isEmpty(group.getDescription())) {
                    description = StringUtils.getString(decode(-232146342176796L));
                }
            }
        }
        view.setWebAddress(description, editable);
    }

    private void updateIcon() {
        view.loadCover(group.getIcon());
    }

    private void updateName() {
        boolean editable = group.isAdmin()
                && group.isPersonal()
                && !group.isIndividual();
        view.showTitle(group.getName(), editable);
    }

    /**
     * The group's own header URL wins. Otherwise the company header is used: getHeaderHome for
     * non-personal groups and getHeaderGroups for personal ones.
     */
    private void updateHeader() {
        String url = !TextUtils.isEmpty(group.getHeaderUrl()) ? group.getHeaderUrl()
                : !group.isPersonal() ? userSession.getCompany().getHeaderHome() : userSession.getCompany().getHeaderGroups();
        view.loadAvatar(url);
    }

    /**
     * Non-personal groups pass show false with the decoded defaults. Personal groups get one title
     * and info pair when individual and another pair when shared.
     */
    private void updateTexts() {
        boolean show = false;
        String title = decode(-231540751788060L);
        String info = decode(-231545046755356L);
        if (group.isPersonal()) {
            show = true;
            if (group.isIndividual()) {
                info = StringUtils.getString(decode(-231549341722652L));
                title = StringUtils.getString(decode(-231626651133980L));
            } else {
                info = StringUtils.getString(decode(-231759795120156L));
                title = StringUtils.getString(decode(-231841399498780L));
            }
        }
        view.setInviteCodeVisible(show, title, info);
    }

    private void updateInteractiveSwitch() {
        boolean enabled = false;
        SessionResponse sessionResponse = groupService.getUserData();
        if (sessionResponse != null) {
            enabled = sessionResponse.getPermissions().isInteractiveEnabled();
        }
        view.setMultimediaButtonsVisible(enabled);
    }

    /**
     * The privacy label replaces the default only for non-admin members of a personal,
     * non-individual group.
     */
    private void updateFooterLabel() {
        String label = decode(-231536456820764L);
        if (!group.isAdmin() && group.isPersonal() && !group.isIndividual()) {
            label = getPrivacyLabel();
        }
        view.showHint(label);
    }

    /**
     * Both flags need an admin of a personal, non-individual group and both create permissions;
     * createPrivate also needs the group not to be private. Example: a public group meeting every
     * condition gives (true, true); a private one gives (true, false).
     */
    private void updateCreateButtons() {
        boolean create = false, createPrivate = false;
        boolean show = !group.isIndividual()
                && group.isAdmin()
                && group.isPersonal()
                && userSession.getPermissions().isCreatePersonalGroupEnabled()
                && userSession.getPermissions().isCreatePrivatePersonalGroupEnabled();
        if (show) {
            create = true;
            if (!group.isPrivate()) {
                createPrivate = true;
            }
        }
        view.setAutoJoinEnabled(create, createPrivate);
    }

    private void notifyDataReady() {
        view.showHelpButton();
    }

    /**
     * Admins of non-individual groups see a status only when a create permission is missing, which
     * is exactly when resolveCreateAllowed overrides the auto-join switch.
     */
    private void updateStatusText() {
        String status = decode(-231970248517660L);
        if (!group.isIndividual() && group.isAdmin()) {
            if (!userSession.getPermissions().isCreatePersonalGroupEnabled()
                    || !userSession.getPermissions().isCreatePrivatePersonalGroupEnabled()) {
                if (group.isPrivate()) {
                    status = StringUtils.getString(decode(-231974543484956L));
                } else {
                    status = StringUtils.getString(decode(-232060442830876L));
                }
            }
        }
        view.setNoticeVisibility(status);
    }

    /**
     * With a null Bundle, group is left unset.
     */
    private void loadGroup(Bundle parameters) {
        if (parameters != null) {
            group = (CompanyArea) parameters.getSerializable(decode(-231510687016988L));
        }
    }

    /**
     * The second argument is true only when the session's category order equals 0.
     */
    public int getChatCategoryPosition() {
        return group.getCategoryPosition(8, userSession.getCategoryOrder() == 0);
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public CompanyArea getCompanyArea() {
        return group;
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public boolean isHomeContentEnabled() {
        return userSession.isHomeEnabled() && !group.isIndividual();
    }

    @Override
    public void onGroupReady() {
        view.onGroupRemoved(group);
    }

    /**
     * A null area only re-renders the current group. Otherwise the area replaces group, and a
     * non-personal area also becomes the session's area, goes to the wall listener and is saved.
     * categoryChangePending is cleared on both paths.
     */
    @Override
    public void onAreaReady(CompanyArea area) {
        if (area == null) {
            updateViews();
        } else {
            this.group = area;
            if (!group.isPersonal()) {
                userSession.setArea(this.group);
                view.getWallListener().onFilterChanged(userSession);
                view.getWallListener().onAreaSelected(this.group);
                groupService.saveUser(userSession);
            }
            updateViews();
            // A host activity that is not an AreaClickListener throws ClassCastException here; a
            // null host skips the callback.
            AreaClickListener listener = (AreaClickListener) view.getHostActivity();
            if (listener != null) {
                listener.onAreaChanged(this.group);
            }
            // Set by setNotificationEnabled(true): the type-8 category of the new area is
            // announced to the wall with its position.
            if (categoryChangePending) {
                view.getWallListener().onCategoryAdded(this.group.findCategoryByType(8), this.group.getCategoryPosition(8, userSession.getCategoryOrder() == 0));
            }
        }
        categoryChangePending = false;
    }

    /**
     * Sends 1 or 0 in the seventh createGroup slot. Only enabling marks categoryChangePending, so
     * only then does the next onAreaReady announce the category.
     */
    @Override
    public void setNotificationEnabled(boolean value) {
        int active = 0;
        if (value) {
            categoryChangePending = true;
            active = 1;
        }

        groupService.createGroup(group.getId(), null, null, null, null, -1, active, -1);
    }

    /**
     * Individual groups share by user id and all others by group id, each with its own decoded
     * URL.
     */
    @Override
    public void onHelpClicked(View anchor) {
        String url = null;
        String id = null;
        if (group.isIndividual()) {
            url = decode(-232842126878748L);
            id = group.getUserId();
        } else {
            url = decode(-232876486617116L);
            id = group.getId();
        }
        new SharePopupView(view.getHostActivity(), anchor, url, group.getName(), null, id, false);
    }

    @Override
    public void onTitleEntered(String title) {
        groupService.createGroup(group.getId(), null, null, title, null, -1, -1, -1);
    }

    @Override
    public void onAreaPositionSelected(int selected) {
        groupService.createGroup(group.getId(), null, null, null, null, -1, -1, selected);
    }

    @Override
    public void onGroupLoaded(ProfileResponse result) {
        this.memberFilter = result;
    }

    @Override
    public void onDescriptionEntered(String description) {
        groupService.createGroup(group.getId(), null, null, null, description, -1, -1, -1);
    }

    @Override
    public void onLeaveConfirmed() {
        view.getWallListener().onPositionSelected(getChatCategoryPosition());
    }

    @Override
    public void onCoverUploaded(String file) {
        groupService.createGroup(group.getId(), file, null, null, null, -1, -1, -1);
    }

    /**
     * Status sets the menu flags: 0 gives permission and factor, 1 gives close and factor, 2 gives
     * permission and close. Any other status shows the menu with all three false.
     */
    @Override
    public void onLinkClicked(View anchor, String title, String link) {
        boolean close = false, permission = false, factor = false;
        if (memberFilter != null) {
            if (memberFilter.getStatus() == 0) {
                factor = true;
                permission = true;
            } else if (memberFilter.getStatus() == 1) {
                close = true;
                factor = true;
            } else if (memberFilter.getStatus() == 2) {
                permission = true;
                close = true;
            }

            view.showPopupMenu(anchor, title, link, close, permission, factor);
        }
    }

    /**
     * The switch value first goes through resolveCreateAllowed and is then inverted into the sixth
     * slot: allowed sends 0, not allowed sends 1. Example: both permissions on and checked true
     * sends 0.
     */
    @Override
    public void onAutoJoinChanged(boolean isChecked) {
        boolean value = resolveCreateAllowed(isChecked);
        int result = 1;

        if (value) {
            result = 0;
        }
        groupService.createGroup(group.getId(), null, null, null, null, result, -1, -1);
    }

    /**
     * The cancellable flag is ignored.
     */
    @Override
    public void startLoading(String message, boolean cancellable) {
        view.showTitle(message);
    }

    @Override
    public void onAvatarUploaded(String file) {
        groupService.createGroup(group.getId(), null, file, null, null, -1, -1, -1);
    }

    @Override
    public String getInviteCode() {
        // Both branches insert the group name into a looked-up string through replaceOrDefault;
        // they differ only in which string is used.
        String label = group.isIndividual() ? CommonUtils.replaceOrDefault(StringUtils.getString(decode(-232631673481244L)), group.getName()) :
                CommonUtils.replaceOrDefault(StringUtils.getString(decode(-232730457729052L)), group.getName());
        return label;
    }

    @Override
    public String getGroupId() {
        return group.getName();
    }

    @Override
    public boolean isAutoJoinAllowed() {
        return group.isPersonal();
    }

    @Override
    public void onLeaveAccepted() {
        groupService.leaveGroup(group.getId());
    }
}
