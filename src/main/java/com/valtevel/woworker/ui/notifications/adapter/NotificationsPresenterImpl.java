/*
 * Builds and refreshes the notification list and handles taps on it. Data arrives through
 * setNotifications and is regrouped into sections by NotificationGrouper on each refreshList; the
 * first refresh creates the adapter and later ones update it. A tap opens the route of the group's
 * first notification, and swipe-menu index 0 marks that notification read, both through the model.
 * Exclusions chosen in the adapter are stored and trigger a rebuild. attachView must run first,
 * since it sets the view, the model and the exclusion store that the other methods use.
 */
package com.valtevel.woworker.ui.notifications.adapter;

import android.content.Intent;
import android.os.Bundle;

import com.valtevel.woworker.beans.ExcludeType;
import com.valtevel.woworker.beans.Notification;
import com.valtevel.woworker.data.model.NotificationList;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.notifications.NotificationsHelper;
import com.valtevel.woworker.ui.notifications.routing.NotificationRoute;
import com.valtevel.woworker.ui.notifications.routing.NotificationRouter;

import text.encoding.decoder.StringDecoder;

import java.util.ArrayList;

public class NotificationsPresenterImpl implements NotificationsPresenter {

    private NotificationsModel model;
    private NotificationsView view;
    /**
     * Supplies the exclusion rules for each grouping and builds fallback intents when the router
     * yields none.
     */
    private NotificationsHelper excludeStore;

    // Data
    private ArrayList<Notification> notifications;
    /**
     * Both are set by setNotifications: trackReads enables read marking and the count write in
     * refreshList, and showFooter is passed to showLoading.
     */
    private boolean trackReads, showFooter;
    /**
     * Created by the first refreshList that has an activity and reused after that; the click
     * handlers read their children from it.
     */
    private NotificationsAdapter adapter;

    // Params
    private int tabType;

    /**
     * Actions 4 and 5 mark a single notification by its own id; all other actions send the given
     * ids as a group. For example, action 7 from openChild sends an empty array. The
     * notification's current read flag is passed as isSingleRead.
     */
    private void markRead(Notification notification, String[] messages) {
        if (notification.getAction() == 4 || notification.getAction() == 5) {
            model.markNotificationRead(notification.getId(), notification.isRead());
        } else {
            model.markGroupRead(messages, notification.isRead());
        }
    }

    private String countNotifications() {
        // The size of the whole list as text, for example "12", which the model stores when reads
        // are tracked.
        return String.valueOf(notifications.size());
    }

    /**
     * Combines the source, the action as text, the session company's id, the category and the
     * option into the route the router turns into an intent.
     */
    private NotificationRoute buildAnalyticsEvent(Notification selected, SessionResponse session) {
        String source = selected.getDestinationId();
        // Actions 9 and 17 use the area id as source
        if ((9 == selected.getAction()) || (17 == selected.getAction())) source = selected.getAreaId();

        return new NotificationRoute(source, String.valueOf(selected.getAction()),
                session.getCompany().getId(), selected.getCategory(), selected.getOption());
    }

    private void openChild(int groupPosition, int childPosition) {
        // The adapter's children are NotificationGroups; the group's first notification decides
        // the action and the route.
        NotificationGroup group = (NotificationGroup) adapter.getChild(groupPosition, childPosition);
        Notification notification = group.getFirst();

        // Action 2 opens for a result and action 22 opens with a fade; all other actions use the
        // default transition.
        boolean openForResult = notification.getAction() == 2;
        boolean openWithFade = notification.getAction() == 22;

        SessionResponse session = model.getUserData();

        if (session != null) {
            NotificationRouter router = new NotificationRouter();
            Intent intent = router.buildIntent(buildAnalyticsEvent(notification, session), view.getActivity());

            // Actions 4, 5 and 7 are marked read before launching, even when no intent can be
            // built.
            if (notification.getAction() == 4 || notification.getAction() == 5 || notification.getAction() == 7) {
                markRead(notification, new String[0]);
            }

            if (intent == null) {
                // Attempt a fallback.
                intent = excludeStore.buildFallbackIntent(notification, session);
            }

            if (intent != null) {
                if (openForResult) {
                    view.startForResult(intent);
                } else {
                    view.startWithTransition(intent, openWithFade);
                }

                // When reads are tracked, every id in the tapped group is marked read, but only
                // once an intent was found and launched.
                if (trackReads) model.markGroupRead(group.getIds(), notification.isRead());
            }
        }
    }

    private void refreshList() {
        // The tab type is read from the view each time, so grouping follows the host's current
        // tab.
        int tab = view.getTabType();
        // A new grouper is built on every refresh, so exclusions added since the last call take
        // effect.
        NotificationGrouper grouper = new NotificationGrouper(notifications, excludeStore.getExcludeTypes(), tab);

        // Without an activity nothing is rendered and the grouping is discarded.
        if (view.getActivity() != null) {
            if (adapter == null) {
                adapter = new NotificationsAdapter(view.getActivity(), grouper.getSections(), tab, model.getUserData(), this::excludeAndRefresh);
                view.setAdapter(adapter);
            } else {
                adapter.updateData(grouper.getSections(), tab);
            }

            // The empty state follows the size of the raw list, not the number of sections.
            view.showEmptyState(notifications == null || notifications.size() == 0);
            if (trackReads) {
                model.clearNotifications(countNotifications());
            }

            view.showLoading(showFooter);

            // Each getSections call builds a new list from the map; only the count is used here,
            // so every section is expanded.
            view.expandGroups(grouper.getSections().size());
        }
    }

    /**
     * Passed to the adapter as its ExcludeCallback. The action is stored as text so that it
     * matches how NotificationSection compares rule actions.
     */
    private void excludeAndRefresh(int action, String category, String area) {
        excludeStore.addExcludeType(new ExcludeType(category, String.valueOf(action), area));
        refreshList();
    }

    @Override
    public void onViewReady() {
        // Footer and listeners are set up on each view creation; the list is rendered here only if
        // data arrived before the view existed.
        view.initFooter();
        view.setupFooterButton();
        view.setupListeners();

        if (notifications != null) {
            refreshList();
        }
    }

    @Override
    public void restoreState(Bundle bundle) {
        if (bundle != null) {
            // With no bundle, tabType keeps its previous value, which starts at 0.
            tabType = bundle.getInt(StringDecoder.decode(-315258254321692L));
        }
    }

    @Override
    public int getSelectedTab() {
        return tabType;
    }

    @Override
    public void setNotifications(ArrayList<Notification> notifications, boolean read, boolean showLoading, boolean update) {
        // update is false while the fragment has no binding; onViewReady renders the stored data
        // later.
        this.notifications = notifications;
        this.trackReads = read;
        this.showFooter = showLoading;

        if (update) {
            refreshList();
        }
    }

    @Override
    public void attachView(NotificationsView view) {
        this.view = view;
        // A new model and a new exclusion store are created on each attach, from the view's
        // context and activity.
        model = new NotificationsModelImpl(view.getContext());
        model.setView(this);
        this.excludeStore = new NotificationsHelper(this.view.getActivity());
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void onChildMenuClick(int groupPosition, int childPosition, int menuPosition) {
        // Only menu index 0 acts: it marks the group's first notification read, passing all of the
        // group's ids for group-marked actions.
        NotificationGroup group = (NotificationGroup) adapter.getChild(groupPosition, childPosition);
        if (menuPosition == 0) {
            Notification notification = group.getFirst();
            markRead(notification, group.getIds());
        }
    }

    @Override
    public void refresh() {
        model.loadNotifications();
    }

    @Override
    public void onChildClick(int groupPosition, int childPosition) {
        openChild(groupPosition, childPosition);
    }

    @Override
    public void onUserLoaded(NotificationList userData) {
        // Does not store the list here; it is sent back out through the view to the host.
        view.onUserUpdated(userData);
    }
}
