/*
 * Shows the notification list screen and acts as the view half of a presenter pair. It forwards
 * clicks, swipe-menu selections and pull-to-refresh, and carries out what it is asked: setting the
 * adapter, toggling the empty state and footer, expanding groups and launching screens. Two
 * presenters take part: presenterImpl, created here, drives the list, while the host set through
 * setPresenter supplies the tab type and receives loaded lists. onCreateView must inflate the
 * binding before it hands control to presenterImpl, because the setup calls made from onViewReady
 * touch the binding's views.
 */
package com.valtevel.woworker.ui.notifications.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.core.app.ActivityOptionsCompat;

import com.valtevel.android.swipe.allen.expandablelistview.SwipeMenu;
import com.valtevel.android.swipe.allen.expandablelistview.SwipeMenuItem;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.Notification;
import com.valtevel.woworker.binding.FooterEmptyBinding;
import com.valtevel.woworker.binding.NotificationListBinding;
import com.valtevel.woworker.data.model.NotificationList;
import com.valtevel.woworker.ui.notifications.NotificationsHost;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import text.encoding.decoder.StringDecoder;

import java.util.ArrayList;

public class NotificationsFragment extends BaseFragment implements NotificationsView {

    /**
     * Null until onCreateView runs; updateData uses this to decide whether to render at once.
     */
    private NotificationListBinding binding;
    /**
     * Set by initFooter and can stay null when no context or inflater is available; showLoading
     * checks it before adding or removing the footer.
     */
    private FooterEmptyBinding footerBinding;

    /**
     * Drives the list contents and is attached to this fragment in onCreateView.
     */
    private final NotificationsPresenter presenterImpl = new NotificationsPresenterImpl();
    /**
     * Host that supplies the tab type and receives loaded lists. It must be set through
     * setPresenter before getTabType, pull-to-refresh or onUserUpdated is used, because those call
     * it directly.
     */
    private NotificationsHost presenter;

    static {
        StringDecoder.decode(-315022031120412L);
    }

    /**
     * Create a new instance of NotificationsFragment
     *
     * @param tabType Initial tab selected on load
     */
    public static NotificationsFragment newInstance(Integer tabType) {
        // Stores the tab type as a Serializable argument. restoreState reads it back with getInt,
        // which yields 0 when the value is absent or null.
        NotificationsFragment fragment = new NotificationsFragment();
        Bundle args = new Bundle();

        args.putSerializable(StringDecoder.decode(-313828030212124L), tabType);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Receives the results of screens launched through startForResult. Only result codes 105, 108
     * and 1555 show a dialog; any other code is ignored.
     */
    private void handleActivityResult(ActivityResult result) {
        if (result.getResultCode() == 105) {
            // The message is taken from the result's extras when present; if it is empty or
            // missing, a string resource is used instead.
            String message = StringDecoder.decode(-314420735698972L);

            if (result.getData() != null && result.getData().getExtras() != null) message = result.getData().getExtras().getString(StringDecoder.decode(-314425030666268L));

            if (TextUtils.isEmpty(message)) message = StringResources.getString(StringDecoder.decode(-314459390404636L));

            DialogUtils.showConfirmDialog((BaseActivity) getActivity(), StringResources.getString(StringDecoder.decode(-314515224979484L)),
                    message, StringResources.getString(StringDecoder.decode(-314583944456220L)), TextFormatUtils.colorPrimary, null);
        } else if (result.getResultCode() == 108) {
            DialogUtils.showMessageDialog((BaseActivity) getActivity(), StringResources.getString(StringDecoder.decode(-314631189096476L)),
                    StringResources.getString(StringDecoder.decode(-314738563278876L)));
        } else if (result.getResultCode() == 1555) {
            DialogUtils.showMessageDialog((BaseActivity) getActivity(),
                    StringResources.getString(StringDecoder.decode(-314824462624796L)),
                    StringResources.getString(StringDecoder.decode(-314845937461276L)));
        }
    }

    private void showRetryDialog() {
        // The dialog's confirm action calls presenterImpl.refresh, which asks the model to fetch
        // the notifications again.
        DialogUtils.showChoiceDialog((BaseActivity) getActivity(), StringDecoder.decode(-314901772036124L), StringResources.getString(StringDecoder.decode(-314906067003420L)),
                StringResources.getString(StringDecoder.decode(-314961901578268L)), StringResources.getString(StringDecoder.decode(-314991966349340L)), (dialog, i) -> presenterImpl.refresh());
    }

    /**
     * Builds the single swipe item for children of view type 1001. It sits at menu index 0, the
     * only index onChildMenuClick acts on.
     */
    private void addReadSwipeItem(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
        deleteItem.setBackground(new ColorDrawable(TextFormatUtils.colorPrimary));

        deleteItem.setWidth(DimenUtils.dpToPx(90));
        deleteItem.setTitle(StringResources.getString(StringDecoder.decode(-313931109427228L)));
        deleteItem.setTitleColor(Color.WHITE);
        deleteItem.setTitleSize(18);

        menu.addMenuItem(deleteItem);
    }

    /**
     * Looks the same as the read item but has a different title. It is used for every child view
     * type other than 1001 and also lands at index 0.
     */
    private void addDeleteSwipeItem(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
        deleteItem.setBackground(new ColorDrawable(TextFormatUtils.colorPrimary));

        deleteItem.setWidth(DimenUtils.dpToPx(90));
        deleteItem.setTitle(StringResources.getString(StringDecoder.decode(-313858094983196L)));
        deleteItem.setTitleColor(Color.WHITE);
        deleteItem.setTitleSize(18);

        menu.addMenuItem(deleteItem);
    }

    @Override
    public int getTabType() {
        return presenter.getTabType();
    }

    @Override
    public void startForResult(Intent intent) {
        // Results from this launch go to handleActivityResult, not to onActivityResult.
        activityLauncher.launch(intent, this::handleActivityResult);
    }

    @Override
    public void setupListeners() {
        // Positions are passed through unchanged; the presenter resolves them against its adapter
        // to find the NotificationGroup.
        binding.notificationList.setOnMenuItemClickListener((groupPosition, childPosition, menu, index) -> {
            presenterImpl.onChildMenuClick(groupPosition, childPosition, index);

            return false;
        });
        binding.notificationList.setOnChildClickListener((v, view, groupPosition, childPosition, id) -> {
            presenterImpl.onChildClick(groupPosition, childPosition);

            return false;
        });

        com.valtevel.android.swipe.allen.expandablelistview.SwipeMenuExpandableCreator creator = new com.valtevel.android.swipe.allen.expandablelistview.SwipeMenuExpandableCreator() {
            @Override
            public void createGroup(SwipeMenu menu) {

            }

            @Override
            public void createChild(SwipeMenu menu) {
                // Each created menu holds exactly one item, chosen by the child's view type.
                if (menu.getViewType() == 1001) {
                    addReadSwipeItem(menu);
                } else {
                    addDeleteSwipeItem(menu);
                }
            }
        };
        binding.notificationList.setMenuCreator(creator);

        binding.swipeRefresh.setColorSchemeColors(TextFormatUtils.colorPrimary, TextFormatUtils.colorSecondary, TextFormatUtils.colorTertiary);
        // Passes null to the host's onUserLoaded, the same method that receives lists loaded by
        // the model through presenterImpl and onUserUpdated.
        binding.swipeRefresh.setOnRefreshListener(() -> presenter.onUserLoaded(null));
    }

    @Override
    public void startWithTransition(Intent intent, boolean shouldAnimate) {
        Bundle bundle = null;
        // The fade animation is used only when requested and a context exists; otherwise the
        // bundle stays null and the default transition applies.
        if (shouldAnimate && getContext() != null) bundle = ActivityOptionsCompat.makeCustomAnimation(getContext(), android.R.anim.fade_in, android.R.anim.fade_out).toBundle();

        // Request code 106 routes the result of this launch to onActivityResult below.
        startActivityForResult(intent, 106, bundle);
    }

    public void setPresenter(NotificationsHost presenter) {
        this.presenter = presenter;
    }

    public void updateData(ArrayList<Notification> notifications, boolean trackRead, boolean showLoading) {
        // Before onCreateView the binding is null, so the data is only stored here and is rendered
        // later by onViewReady.
        presenterImpl.setNotifications(notifications, trackRead, showLoading, binding != null);
    }

    @Override
    public void showLoading(boolean shouldShow) {
        // Showing makes the read-all button visible, wires it to the retry dialog and attaches the
        // footer view. Hiding uses INVISIBLE, so the button keeps its layout space.
        if (shouldShow) {
            binding.readAllButton.setVisibility(View.VISIBLE);
            binding.readAllButton.setOnButtonClickListener(v -> showRetryDialog());
            if (footerBinding != null) binding.notificationList.addFooterView(footerBinding.getRoot());
        } else {
            binding.readAllButton.setVisibility(View.INVISIBLE);
            if (footerBinding != null) binding.notificationList.removeFooterView(footerBinding.getRoot());
        }
    }

    @Override
    public void showTitle(String text) {
        // Uses the base fragment's progress display, which finishLoading later dismisses.
        setProgressText(text);
        showProgress();
    }

    @Override
    public void setAdapter(NotificationsAdapter adapter) {
        binding.notificationList.setAdapter(adapter);
    }

    @Override
    public void showEmptyState(boolean shouldShow) {
        if (shouldShow) {
            binding.emptyView.setVisibility(View.VISIBLE);
            String text;
            int drawable;

            // The tab checked here comes from the fragment arguments through presenterImpl, while
            // refreshList groups by the host's tab type from getTabType.
            if (presenterImpl.getSelectedTab() == 1001) {
                text = StringResources.getString(StringDecoder.decode(-314227462170652L));
                drawable = R.drawable.notifications_icon_empty_unread;
            } else {
                text = StringResources.getString(StringDecoder.decode(-314339131320348L));
                drawable = R.drawable.notifications_icon_empty_alerts;
            }

            binding.emptyIcon.setImageDrawable(getResources().getDrawable(drawable));
            binding.emptyText.setText(text);
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showMessage(String title, String message) {
    }

    /**
     * Does nothing when no refresh is in progress. It is not part of NotificationsView, so callers
     * reach it through the fragment type.
     */
    public void stopRefreshing() {
        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void setupFooterButton() {
        binding.readAllButton.setColorButton(TextFormatUtils.colorPrimary);
        binding.readAllButton.setText(StringResources.getString(StringDecoder.decode(-314158742693916L)));
    }

    @Override
    public void initFooter() {
        if (getContext() != null) {
            // A null inflater leaves footerBinding null, which showLoading allows for.
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-314090023217180L));
            if (inflater != null) {
                footerBinding = FooterEmptyBinding.inflate(inflater);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only launches made by startWithTransition use request code 106; with result code 1555
        // they show a message dialog here.
        if (requestCode == 106 && resultCode == 1555) {
            DialogUtils.showMessageDialog((BaseActivity) getActivity(),
                    StringResources.getString(StringDecoder.decode(-314012713805852L)),
                    StringResources.getString(StringDecoder.decode(-314034188642332L)));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before onViewReady, which calls initFooter, setupFooterButton and
        // setupListeners, all of which use the binding's views.
        binding = NotificationListBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        // Ask the presenter to handle the heavy lifting
        presenterImpl.attachView(this);
        // Must run before any rendering, so that getSelectedTab reflects the argument when
        // showEmptyState runs.
        presenterImpl.restoreState(getArguments());
        presenterImpl.onViewReady();

        return rootView;
    }

    @Override
    public void onUserUpdated(NotificationList notificationList) {
        // Lists loaded by the model reach the host through here, by way of
        // presenterImpl.onUserLoaded.
        presenter.onUserLoaded(notificationList);
    }

    @Override
    public void expandGroups(int groupCount) {
        // Expands indices 0 to groupCount - 1; with a count of 3, groups 0, 1 and 2 are expanded.
        for (int i = 0; i < groupCount; i++) {
            binding.notificationList.expandGroup(i);
        }
    }
}
