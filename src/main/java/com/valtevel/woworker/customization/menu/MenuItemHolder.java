/*
 * Builds the side navigation menu for the current session and keeps the cells it creates (profile,
 * working hours and alerts) so later calls can update them. buildMenu has to run first;
 * bindWorkingHours, setAlertsCount and setupUserSwitch silently skip any cell that has not been
 * built. Taps on cells go through the listener from createClickListener to the ContentCallback
 * presenter, which chooses by the cell's tag. Host-side actions such as opening screens, dialogs
 * or switching users go through MenuCallbacks. The shared WorkingHoursTimer singleton is bound in
 * bindWorkingHours and released in clearState.
 */
package com.valtevel.woworker.customization.menu;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Config;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.navigation.NavigationMenuBuilder;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.ContentCallback;
import com.valtevel.woworker.repository.SecurePreferences;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.WorkingHours;
import com.valtevel.woworker.modules.login.dialog.LoginDialog;
import com.valtevel.woworker.modules.login.external.ExternalLogin;
import com.valtevel.woworker.ui.incidence.IncidenceReminder;
import com.valtevel.woworker.ui.incidence.WorkingHoursListener;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.timer.WorkingHoursTimer;

import obfuscation.strings.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public class MenuItemHolder {
    protected MenuCallbacks callbacks;

    /**
     * The three cell views stay null until buildMenu adds the matching cell. Each method that
     * touches a cell checks its field first, except startAlertAnimation, which relies on
     * alertsUnread instead.
     */
    protected View profileTab;
    protected View workingHoursTab;
    protected View tabView;
    /**
     * Only setAlertsCount writes this flag, and only while the alerts cell exists.
     * startAlertAnimation reads it so the icon swings only while unread alerts are shown.
     */
    private boolean alertsUnread = false;

    protected SessionResponse user;
    protected ContentCallback presenter;

    /**
     * One animation instance serves the whole holder. It is created in the constructor and repeats
     * until stopAnimation cancels it.
     */
    private final Animation pendulumAnimation;

    static {
        StringDecoder.decode(-495887398922268L);
    }


    public MenuItemHolder(MenuCallbacks callbacks, SessionResponse user, ContentCallback presenter) {
        this.callbacks = callbacks;
        this.user = user;
        this.presenter = presenter;

        // Needs callbacks.getActivity() to be non-null at construction time. With an infinite
        // repeat count, the pendulum keeps running on the alerts icon until it is cancelled.
        pendulumAnimation = AnimationUtils.loadAnimation(callbacks.getActivity(), R.anim.pendulum);
        pendulumAnimation.setRepeatCount(Animation.INFINITE);
    }

    // Adds a divider before the first item of a section.
    protected boolean showMenuSection(NavigationMenuBuilder builder, boolean showSection) {
        // buildMenu threads the returned flag through each section, so only the first enabled
        // section adds a divider. For example, with profile and alerts both enabled, one divider
        // comes before the profile cell and none before the alerts cell.
        if (!showSection) {
            builder.addDivider();
            showSection = true;
        }
        return showSection;
    }

    public void stopAnimation() {
        if (pendulumAnimation != null) {
            pendulumAnimation.cancel();
        }
    }

    /**
     * Refreshes the working-hours cell from the latest state. It does nothing before buildMenu has
     * created the cell, and nothing further when workingHours is null.
     */
    public void bindWorkingHours(WorkingHours workingHours) {
        if (workingHoursTab != null) {

            final ImageView complementaryImage = workingHoursTab.findViewById(R.id.complementary_icon);
            final TextViewCF subtitle = (TextViewCF) workingHoursTab.findViewById(R.id.subtitle);
            TextView notificationCount = workingHoursTab.findViewById(R.id.count_notification);
            // The notification counter on this cell is hidden on every call, whichever branch
            // follows.
            notificationCount.setVisibility(View.GONE);
            if (workingHours != null) {
                // The icon and subtitle are hidden only when userAvailability is 3 and the config
                // type is not 1. getConfig() is read only in that unavailable case, so the config
                // must be set whenever availability is 3.
                if ((!workingHours.isAvailableForUser() && workingHours.getConfig().getType() != 1)) {
                    complementaryImage.setVisibility(View.GONE);
                    subtitle.setVisibility(View.GONE);
                } else {
                    Drawable drawable;
                    complementaryImage.setVisibility(View.VISIBLE);
                    complementaryImage.setOnClickListener(view -> callbacks.openSettings());

                    // The status starts as a fixed default text. It is replaced only while the
                    // user is clocked in and the config does not hide the current status.
                    String status = StringDecoder.decode(-495827269380124L);

                    // A missing interval, or one with a date out, means the user is not clocked
                    // in, so the clock-in icon shows. Otherwise the clock-out icon shows. This is
                    // the same test as WorkingHours.isClockedIn.
                    if (workingHours.getInterval() == null || !TextUtils.isEmpty(workingHours.getInterval().getDateOut())) {
                        drawable = callbacks.getActivity().getResources().getDrawable(R.drawable.menu_icon_wh_in);
                    } else {
                        drawable = callbacks.getActivity().getResources().getDrawable(R.drawable.menu_icon_wh_out);
                        if (!workingHours.getConfig().isHideCurrentStatus()) {
                            // Built from the time elapsed between the interval's date in and the
                            // current moment, followed by a localized text filled with the
                            // formatted date in. The text is therefore only correct at the moment
                            // this runs.
                            status = TextFormatUtils.formatDuration(workingHours.getInterval().getElapsedSecondsFromInitDate(Calendar.getInstance().getTime())) + StringDecoder.decode(-495831564347420L)
                                    + TextFormatUtils.replaceOrDefault(StringResources.getString(StringDecoder.decode(-495840154282012L)),
                                    DateUtils.formatDateString(workingHours.getInterval().getDateIn(),
                                            StringDecoder.decode(-495865924085788L)));
                        }
                    }

                    complementaryImage.setImageDrawable(drawable);
                    // An empty status hides the subtitle rather than showing a blank line.
                    if (TextUtils.isEmpty(status)) {
                        subtitle.setVisibility(View.GONE);
                    } else {
                        subtitle.setText(status);
                        subtitle.setTextColor(Color.WHITE);
                        subtitle.setVisibility(View.VISIBLE);
                    }

                    // The shared timer is bound after the static text and icon are set. clearState
                    // is what releases this binding.
                    WorkingHoursTimer.getInstance().bind(callbacks,subtitle, workingHours);
                }

            }
        }
    }

    /**
     * Adds cells in a fixed order: profile, working hours, external content, alerts, then a
     * divider and the logout cell. With a null config nothing is added, and the cell fields keep
     * whatever they held before.
     */
    public void buildMenu(NavigationMenuBuilder builder) {
        Config config = user.getConfig();
        if (config != null) {
            boolean showsSection = false;

            if (config.isProfileActiveTabInMenu()) {
                showsSection = showMenuSection(builder, showsSection);
                profileTab = builder.addAddUserCell(user.getImage(),
                        StringResources.getString(StringDecoder.decode(-495281808533532L)), 2);
                // Profile is opened when its cell is tapped.
            }

            if (config.isWorkingHoursEnabled()) {
                showsSection = showMenuSection(builder,showsSection);
                workingHoursTab = builder.createTopCell(R.drawable.menu_icon_wh, StringResources.getString(StringDecoder.decode(-495329053173788L)), 3);
            }

            if (user.hasExternalContent()) {
                showsSection = showMenuSection(builder,showsSection);
                // Sorts the external content by descending priority before the cells are added.
                // For example, priorities 1, 5 and 3 become 5, 3 and 1.
                Collections.sort(user.getCompany().getExternalContent(), (left, right) -> Integer.valueOf(right.getPriority()).compareTo(left.getPriority()));
                for (ExternalContent content : user.getCompany().getExternalContent()) {
                    // Only entries with scroll value 0 get a cell. The section divider has already
                    // been added, even when no entry qualifies.
                    if (content.getScroll() == 0) {
                        builder.addScrollableCell(content.getIcon(), content.getName(), content, content.getScroll());
                    }
                }
            }

            // The alerts cell needs both the alerts flag and a restriction status of 0. Without it
            // tabView stays null, and setAlertsCount does nothing.
            if (config.isAlertsEnabled() && user.getRestrictionStatus() == 0) {
                showsSection = showMenuSection(builder,showsSection);
                tabView = builder.createMenuCell(R.drawable.wow_icon_alerts_read, StringResources.getString(StringDecoder.decode(-495406362585116L)), 1);
            }

            // This divider and the logout cell are added whenever config exists, even if no
            // section above was shown.
            builder.addDivider();

            builder.createMenuCell(R.drawable.tab_icon_logout, StringResources.getString(StringDecoder.decode(-495466492127260L)), 4);
        }
    }

    /**
     * Returns one listener that every menu cell can share. Each tap closes the menu, paints the
     * tapped view with the secondary colour, and routes by tag type. A CompanyArea opens that area
     * at position 0, ExternalContent opens its own screen, and an Integer is either logout (4) or
     * a content position. Any other tag, including null, only closes the menu and highlights the
     * view.
     */
    public View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.closeMenu();
                view.setBackgroundColor(TextFormatUtils.colorSecondary);
                Object tag = view.getTag();
                if (tag instanceof CompanyArea) {
                    presenter.showContent(0, (CompanyArea) tag, false, false, -1);
                } else if (tag instanceof ExternalContent) {
                    presenter.showExternalContent((ExternalContent) tag);
                } else if (tag instanceof Integer) {
                    Integer position = (Integer) tag;
                    // 4 is the logout item
                    if (position == 4) {
                        presenter.clearContent();
                    } else {
                        presenter.showContent(position, null, false, false, -1);
                    }
                }

            }
        };
    }

    /**
     * Returns null here for every position, so no fragment is supplied from this class.
     */
    public Fragment createFragment(androidx.appcompat.app.ActionBar mActivity, int position) {
        return null;
    }

    /**
     * Releases the timer singleton that bindWorkingHours bound to the subtitle.
     */
    public void clearState() {
        WorkingHoursTimer.getInstance().clear();
    }

    /**
     * Reads the pending login cached for this user and follows exactly one route. The checks run
     * in order and the first match wins; if nothing matches, openDefault is called.
     */
    public void handlePendingAction(LocalStorage storage) {

        String cachedPendingLogin = storage.read(CacheKeys.pendingLoginKey(user.getId()));

        LoginConfig login = null;
        // A parse failure is only logged. login then stays null, so every later check fails and
        // the method ends in openDefault.
        try {
            login = ResponseParser.parseLoginConfig(cachedPendingLogin);
        } catch (HappyException e) {
            LogUtils.error(StringDecoder.decode(-495487966963740L), StringDecoder.decode(-495556686440476L), e);
        }
        String permissionDenied = storage.read(CacheKeys.permissionDeniedKey(user.getId()));

        // A guest user with a public-user login goes home even when its type-login would also
        // match a later branch.
        if (login != null && login.getPublicUser() == 1 && user.isGuestId()) {
            callbacks.openHome();
        } else if (login != null && login.getTypeLogin() == 2) {
            // Type-login 2 creates an ExternalLogin with the fragment manager, user and client
            // API. The object is not stored.
            new ExternalLogin(callbacks.getFragmentManager(), user, login.getClientApi(), StringDecoder.decode(-495603931080732L));
        } else if (login != null && login.getTypeLogin() == 5) {
            LoginDialog dialog = new LoginDialog(callbacks.getRequestFactory(), login.getClientApi(), StringDecoder.decode(-495629700884508L));
            callbacks.openDialog(dialog);
        } else if (login != null && login.getTypeLogin() == 3) {
            // The company id and domain name come from secure preferences under keys suffixed with
            // the user id, so each stored account keeps its own pair.
            String companyId = SecurePreferences.getString(callbacks.getActivity(), StringDecoder.decode(-495655470688284L) + user.getId());
            String domainName = SecurePreferences.getString(callbacks.getActivity(), StringDecoder.decode(-495698420361244L) + user.getId());

            callbacks.openRequest(companyId, domainName, login.getClientId());
        } else if (login != null && login.getTypeLogin() == 4 && TextFormatUtils.parseBooleanSafe(permissionDenied)) {
            String companyId = SecurePreferences.getString(callbacks.getActivity(), StringDecoder.decode(-495741370034204L) + user.getId());
            String domainName = SecurePreferences.getString(callbacks.getActivity(), StringDecoder.decode(-495784319707164L) + user.getId());
            callbacks.openAttendance(companyId, domainName, login.getClientId());
        } else {
            callbacks.openDefault();
        }
    }

    /**
     * Updates the alert badge and icon, and does nothing if the alerts cell was not built. For
     * example, show=true with count 3 displays "3", swaps in the unread icon and lets
     * startAlertAnimation run. show=false hides the badge and turns that off.
     */
    public void setAlertsCount(boolean show, int count) {
        if (tabView != null) {
            TextView notificationCount = (TextView) tabView.findViewById(R.id.count_notification);
            ImageView icon = (ImageView) tabView.findViewById(butterknife.R.id.icon);
            Drawable drawable;
            if (show) {
                notificationCount.setText(String.valueOf(count));
                notificationCount.setVisibility(View.VISIBLE);
                drawable = callbacks.getActivity().getResources().getDrawable(R.drawable.wow_icon_alerts_unread);
                alertsUnread = true;
            } else {
                notificationCount.setVisibility(View.GONE);
                drawable = callbacks.getActivity().getResources().getDrawable(R.drawable.wow_icon_alerts_read);
                alertsUnread = false;
            }
            icon.setImageDrawable(drawable);
            // The white tint is applied after every drawable swap, so the read and unread icons
            // look alike in colour.
            icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Only replaces the reference. Cells built from the previous user stay as they are until
     * buildMenu and the bind methods run again.
     */
    public void setUser(SessionResponse user) {
        this.user = user;
    }

    /**
     * Configures the add or switch button on the profile cell. It does nothing when no profile
     * cell exists.
     */
    public void setupUserSwitch(ArrayList<SessionResponse> users, final String logRegSelect) {
        if (profileTab != null) {
            ImageView addUser = (ImageView) profileTab.findViewById(R.id.add_user);
            // A getRestrictionStatus of 1 hides the button, but its listener is still attached below.
            if (user.getRestrictionStatus() == 1) {
                addUser.setVisibility(View.GONE);
            } else {
                addUser.setVisibility(View.VISIBLE);
            }
            addUser.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            // With more than one stored session the button opens a picker. With one session or
            // none, it asks for confirmation and then opens the login screen to add an account.
            if (users.size() > 1) {
                addUser.setImageDrawable(callbacks.getActivity().getResources().getDrawable(R.drawable.menucell_icon_change_user));
                addUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtils.showUserSelectionDialog((BaseActivity) callbacks.getActivity(), users, logRegSelect, new DialogUtils.ItemSelectedListener() {
                            @Override
                            public void onItemSelected(Object selectedItem, androidx.appcompat.app.AlertDialog alertDialog) {
                                // A null item means a new account should be added
                                if (selectedItem == null) {
                                    Intent intent = new Intent(callbacks.getActivity(), LoginActivity.class);
                                    intent.putExtra(StringDecoder.decode(-495956118399004L), true);
                                    // Both paths that start LoginActivity here use request code
                                    // 7000.
                                    callbacks.getActivity().startActivityForResult(intent, 7000);
                                } else {
                                    SessionResponse session = (SessionResponse) selectedItem;
                                    callbacks.switchUser(session);
                                }
                            }
                        });
                    }
                });
            } else {
                addUser.setImageDrawable(callbacks.getActivity().getResources().getDrawable(R.drawable.menucell_icon_add_user));
                addUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtils.showConfirmDialog((BaseActivity) callbacks.getActivity(), StringResources.getString(StringDecoder.decode(-496286830880796L)),
                                StringResources.getString(StringDecoder.decode(-496338370488348L)),
                                StringResources.getString(StringDecoder.decode(-496407089965084L)),
                                StringResources.getString(StringDecoder.decode(-496437154736156L)), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(callbacks.getActivity(), LoginActivity.class);
                                        intent.putExtra(StringDecoder.decode(-495011225593884L), true);
                                        callbacks.getActivity().startActivityForResult(intent, 7000);
                                    }
                                });
                    }
                });
            }
        }
    }

    /**
     * Adds nothing here, and buildMenu does not call it.
     */
    public void addCustomItems(NavigationMenuBuilder builder) {
    }

    /**
     * A null WorkingHours does nothing. Otherwise an IncidenceReminder for this user checks for a
     * pending incidence and reports through the given listener.
     */
    public void openWorkingHours(WorkingHours wh, WorkingHoursListener workingHoursListener) {
        if (wh != null) {
            new IncidenceReminder(callbacks.getActivity(), user, wh, workingHoursListener).checkPendingIncidence();
        }
    }

    public void startAlertAnimation() {
        // alertsUnread becomes true only after setAlertsCount has found tabView, so the icon
        // lookup has a view to search.
        if (alertsUnread) {
            ((ImageView) tabView.findViewById(butterknife.R.id.icon)).startAnimation(pendulumAnimation);
        }
    }

    /**
     * Null until buildMenu adds the profile cell.
     */
    public View getProfileTab() {
        return profileTab;
    }

}
