package com.valtevel.woworker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.auth.login.LoginPresenter;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.customization.menu.MenuCallbacks;
import com.valtevel.woworker.customviews.CustomNavigationView;
import com.valtevel.woworker.customviews.navigation.NavigationMenuBuilder;
import com.valtevel.woworker.customviews.tabs.TabsController;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.WhatsupResponse;
import com.valtevel.woworker.data.model.WorkingHours;
import com.valtevel.woworker.fcm.action.ActionListener;
import com.valtevel.woworker.fcm.action.NotificationRouter;
import com.valtevel.woworker.modules.login.dialog.LoginDialog;
import com.valtevel.woworker.modules.login.dialog.LoginRequestFactory;
import com.valtevel.woworker.modules.login.external.LoginFragmentManager;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.ui.external_content.ExternalContentActivity;
import com.valtevel.woworker.ui.incidence.WorkingHoursListener;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.notifications.NotificationsFragment;
import com.valtevel.woworker.ui.profile.ProfileFragment;
import com.valtevel.woworker.ui.wall.WallActivity;
import com.valtevel.woworker.ui.wall.fragment.WallListener;
import com.valtevel.woworker.ui.working_hours.wh_detail.WorkingHoursTabsFragment;
import com.valtevel.woworker.ui.working_hours.wh_settings.WorkingHoursSettingsActivity;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.requests.WhatsupRequest;

import java.util.ArrayList;

/**
 * The main screen: a side menu (NavigationMenuBuilder fed by HomePresenter), the bottom tab bar
 * (TabsController) and one content fragment in R.id.contentMain, chosen by loadPage.
 * Page indexes follow the menu and tab tags: 0 an area, 1 alerts, 2 profile, 3 working hours;
 * 4 is logout and never reaches loadPage. The areas shown here report back through WallListener,
 * as they do in WallActivity.
 */
public class MainLeftActivity extends BaseActivity implements ContentCallback, ActionListener,
        WallListener, WorkingHoursListener, WhatsupRequest.Callback {

    /** Page shown for an area (tabs social, chats, home and every area cell of the menu). */
    public static final int PAGE_AREA = 0;
    public static final int PAGE_ALERTS = 1;
    public static final int PAGE_PROFILE = 2;
    public static final int PAGE_WORKING_HOURS = 3;

    private DrawerLayout drawerLayout;
    private CustomNavigationView navigationView;
    private RelativeLayout mainContainer;

    private HomePresenter homePresenter;
    private NavigationMenuBuilder menuBuilder;
    private TabsController tabsController;
    private NotificationRouter notificationRouter;
    private final HostMenuCallbacks menuCallbacks = new HostMenuCallbacks();

    /** Area of the home page, as buildMenu returned it (may be null). */
    private CompanyArea homeArea;
    private int currentPage = -1;
    private Object currentArgs;
    /** Category of the area wall on screen. */
    private Category currentCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_left);

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        mainContainer = findViewById(R.id.main_container);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, 0, 0);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // Without a stored session there is nothing to show: back to login.
        if (account == null) {
            startActivity(new Intent(this, LoginActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
            return;
        }

        navigationView.setContainers((LinearLayout) findViewById(R.id.nav_items),
                (LinearLayout) findViewById(R.id.nav_pinned), (ScrollView) findViewById(R.id.nav_scroll));
        notificationRouter = new NotificationRouter(account, this, this, false);

        showSession(savedInstanceState == null);
        if (savedInstanceState == null) {
            handleLaunchExtras(getIntent());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (account != null) {
            loadAlerts();
            new LoginPresenter(this, account, session).checkBiometric(false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleLaunchExtras(intent);
    }

    @Override
    protected void onDestroy() {
        if (homePresenter != null) {
            homePresenter.stopAnimation();
            homePresenter.clearState();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && drawerLayout != null) {
            drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the menu and the tab bar for the account, then (on a fresh start) lets the pending
     * login action pick the first page.
     */
    private void showSession(boolean openStartPage) {
        if (homePresenter != null) {
            homePresenter.stopAnimation();
            homePresenter.clearState();
        }
        homePresenter = new HomePresenter(menuCallbacks, account, session, this);
        menuBuilder = new NavigationMenuBuilder(navigationView, account, this, homePresenter);
        buildMenu();

        tabsController = new TabsController(this, mainContainer, account.getConfig(), homeArea);
        if (openStartPage) {
            homePresenter.handlePendingAction(session);
        }
    }

    /**
     * Rebuilds the side menu from the session's company areas and keeps the area it picks as home.
     */
    private void buildMenu() {
        navigationView.clearViews();
        ArrayList<CompanyArea> areas = account.getCompany() != null
                ? account.getCompany().getAreas() : new ArrayList<CompanyArea>();
        homeArea = menuBuilder.buildMenu(areas, null);
        if (homeArea == null) {
            homeArea = menuBuilder.getHomeArea();
        }
        // Same stored account list the settings screen offers for switching.
        homePresenter.setupUserSwitch(session.parseAccounts(session.getString(CacheKeys.accountsKey())), null);
        navigationView.post(() -> navigationView.updateLayoutHeights());
    }

    /**
     * A launch forwarded by SplashActivity.openMain (or a type 15 push) may carry a notification:
     * the router opens its screen, or asks to switch user through onChangeArea.
     */
    private void handleLaunchExtras(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null && notificationRouter != null) {
            notificationRouter.handle(extras);
        }
    }

    /**
     * Asks for the user's pending items (whatsup): they feed the alerts badge and the
     * working-hours cell. A failure leaves both as they are.
     */
    private void loadAlerts() {
        String url = UrlBuilder.whatsupUrl(account.getSessionId(), session.getBearerToken(account.getId()),
                DimenUtils.getScreenWidth(this), DimenUtils.getScreenHeight(this));
        WhatsupRequest.execute(url, null, this);
    }

    // region WhatsupRequest.Callback

    @Override
    public void onWhatsupLoaded(WhatsupResponse response, Bundle params, String requestTime) {
        if (response == null || isFinishing() || homePresenter == null) {
            return;
        }
        menuCallbacks.updateAlerts(response);
        menuCallbacks.showWorkingHours(response.getWorkingHoursStatus());
    }

    @Override
    public void onError(HappyException error) {
        // A background refresh: the menu keeps what it shows.
    }

    @Override
    public void failureCall(HappyException error) {
        onError(error);
    }
    // endregion

    // region ContentCallback

    /**
     * Shows the page for index in R.id.contentMain. An area page picks its fragment by the area
     * (WallActivity.createFactory): groups (-5) and conversations (-8) list the areas, events (-9)
     * and surveys (-10) have their boards, any other area shows its start category.
     */
    @Override
    public void loadPage(int index, Object args, boolean clearStack, boolean forward, int transition) {
        Fragment fragment = null;
        switch (index) {
            case PAGE_AREA:
                if (!(args instanceof CompanyArea)) {
                    args = homeArea;
                }
                if (args != null) {
                    currentCategory = WallActivity.findStartCategory((CompanyArea) args);
                    fragment = WallActivity.createFactory((CompanyArea) args, currentCategory).create(this);
                }
                break;
            case PAGE_ALERTS:
                fragment = NotificationsFragment.newInstance(getSourceName());
                break;
            case PAGE_PROFILE:
                fragment = ProfileFragment.newInstance(account.getId());
                break;
            case PAGE_WORKING_HOURS:
                fragment = WorkingHoursTabsFragment.newInstance(false, this);
                break;
            default:
                break;
        }
        if (fragment == null) {
            return;
        }
        currentPage = index;
        currentArgs = args;
        if (args instanceof CompanyArea && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(((CompanyArea) args).getName());
        }
        if (clearStack) {
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        replaceContent(fragment, forward, transition);
        if (tabsController != null) {
            tabsController.updateTabs(args, index);
        }
        navigationView.highlightTag(index);
        if (args instanceof CompanyArea) {
            navigationView.selectArea((CompanyArea) args);
        }
    }

    private void replaceContent(Fragment fragment, boolean forward, int transition) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (transition != -1) {
            transaction.setTransition(transition);
        }
        transaction.replace(R.id.contentMain, fragment);
        if (forward) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Menu entry point: same as loadPage.
     */
    @Override
    public void showContent(int index, Object args, boolean clearStack, boolean forward, int transition) {
        loadPage(index, args, clearStack, forward, transition);
    }

    @Override
    public void closeMenu() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Id of the area on screen; TabBar compares it to decide whether a tab must reload.
     */
    @Override
    public String getSourceName() {
        if (currentArgs instanceof CompanyArea) {
            return ((CompanyArea) currentArgs).getId();
        }
        return null;
    }

    @Override
    public void onRetry() {
        if (currentPage != -1) {
            loadPage(currentPage, currentArgs, false, false, -1);
        }
    }

    @Override
    public void onLoadFinished() {
        dismissProgress();
    }

    /**
     * Logout (menu item 4): LoginPresenter opens login and ends the session in use (SessionCleaner);
     * the stored accounts stay.
     */
    @Override
    public void clearContent() {
        if (homePresenter != null) {
            homePresenter.clearState();
        }
        new LoginPresenter(this, account, session).goToLogin();
    }

    @Override
    public void showErrorMessage(String error) {
        if (!TextUtils.isEmpty(error)) {
            Toast.makeText(this, error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void showExternalContent(ExternalContent externalContent) {
        Intent intent = new Intent(this, ExternalContentActivity.class);
        // Same key ExternalContentActivity reads.
        intent.putExtra(f.b.a.a_2.a(-443394308630556L), externalContent);
        startActivity(intent);
    }
    // endregion

    /**
     * LoginPresenter made another stored account current (its session failed and was dropped):
     * show that account.
     */
    @Override
    public void onSessionReady(SessionResponse sessionResponse) {
        account = sessionResponse;
        notificationRouter.setSession(account);
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        showSession(true);
    }

    // region ActionListener

    /**
     * A notification for an area (codes 4, 5, 7, 9, 15) while the app is in front: show the home
     * page.
     */
    @Override
    public void onOpenExternal(String code, String title, String body) {
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(body)) {
            showErrorMessage(TextUtils.isEmpty(body) ? title : body);
        }
        loadPage(PAGE_AREA, homeArea, true, false, -1);
    }

    /**
     * The notification belongs to another user. When that user is one of the stored accounts it
     * becomes current and the notification is routed for it; any other user id is ignored.
     */
    @Override
    public void onChangeArea(String tag, String userId) {
        if (TextUtils.isEmpty(userId) || userId.equals(account.getId())) {
            return;
        }
        for (SessionResponse stored : session.parseAccounts(session.getString(CacheKeys.accountsKey()))) {
            if (userId.equals(stored.getId())) {
                session.putString(CacheKeys.currentAccount(), userId);
                SessionResponse switched = SessionResponse.reloadSession(session, this);
                if (switched != null) {
                    onSessionReady(switched);
                    notificationRouter.routePending();
                }
                return;
            }
        }
    }
    // endregion

    // region WallListener (the area wall shown as a page)

    private CompanyArea currentArea() {
        return currentArgs instanceof CompanyArea ? (CompanyArea) currentArgs : null;
    }

    private void showCategory(Category category) {
        CompanyArea area = currentArea();
        if (area == null || category == null) {
            return;
        }
        currentCategory = category;
        replaceContent(WallActivity.createFactory(area, category).create(this), true, -1);
    }

    private void openAddStory(Category target) {
        CompanyArea area = currentArea();
        if (area != null) {
            startActivityForResult(WallActivity.createAddStoryIntent(this, area, target), 401);
        }
    }

    @Override
    public void onCategorySelected(Category category) {
        showCategory(category);
    }

    @Override
    public void onParentCategorySelected(Category category) {
        showCategory(category);
    }

    @Override
    public void openCategory(Category category) {
        showCategory(category);
    }

    @Override
    public void onCategoryAdded(Category category, int position) {
        CompanyArea area = currentArea();
        if (area != null && area.getCategories() != null && !area.getCategories().contains(category)) {
            area.getCategories().add(Math.max(0, Math.min(position, area.getCategories().size())), category);
        }
    }

    /**
     * The wall's new-post button picked this category: write a story in it.
     */
    @Override
    public void onCategoryRemoved(Category category) {
        openAddStory(category);
    }

    @Override
    public void onAreaSelected(CompanyArea area) {
        loadPage(PAGE_AREA, area, false, false, -1);
    }

    @Override
    public void onPositionSelected(int position) {
        CompanyArea area = currentArea();
        if (area != null && area.getCategories() != null && position >= 0 && position < area.getCategories().size()) {
            showCategory(area.getCategories().get(position));
        }
    }

    /**
     * The new-post button with no category to pick: write a story in the shown category.
     */
    @Override
    public void onDataCleared() {
        openAddStory(currentCategory);
    }

    @Override
    public void onFilterChanged(SessionResponse sessionResponse) {
        account = sessionResponse;
        onRetry();
    }
    // endregion

    // region WorkingHoursListener (clock in/out dialog and working-hours page)

    @Override
    public void onWorkingHoursSet(WorkingHours workingHours) {
        if (homePresenter != null) {
            homePresenter.bindWorkingHours(workingHours);
        }
    }

    @Override
    public void onWorkingHoursDismissed() {
    }
    // endregion

    /**
     * MenuCallbacks lives in a nested class because its getFragmentManager() would clash with
     * Activity.getFragmentManager().
     */
    private class HostMenuCallbacks implements MenuCallbacks {

        @Override
        public void showStatus(WorkingHours workingHours) {
            homePresenter.bindWorkingHours(workingHours);
        }

        @Override
        public void openHome() {
            loadPage(PAGE_AREA, homeArea, true, false, -1);
        }

        /**
         * Fresh working hours: the menu cell shows them and the clock-in reminder may open.
         */
        @Override
        public void showWorkingHours(WorkingHours workingHours) {
            homePresenter.bindWorkingHours(workingHours);
            homePresenter.openWorkingHours(workingHours, MainLeftActivity.this);
        }

        @Override
        public void openAttendance(String companyId, String domainName, int clientId) {
            openDefault();
        }

        /**
         * The working-hours cell's status icon: the working-hours settings.
         */
        @Override
        public void openSettings() {
            closeMenu();
            startActivity(new Intent(MainLeftActivity.this, WorkingHoursSettingsActivity.class));
        }

        @Override
        public LoginRequestFactory getRequestFactory() {
            return new LoginRequestFactory();
        }

        /**
         * The badge counts the pending items of the reply (posts, surveys, legal texts,
         * processes); the alerts tab shows them as unread.
         */
        @Override
        public void updateAlerts(WhatsupResponse whatsupResponse) {
            int count = whatsupResponse.getPosts().size() + whatsupResponse.getSurveys().size()
                    + whatsupResponse.getLegalTexts().size() + whatsupResponse.getProcesses().size();
            homePresenter.setAlertsCount(count > 0, count);
            homePresenter.startAlertAnimation();
            if (tabsController != null) {
                tabsController.setSettingsUnread(count > 0);
            }
        }

        @Override
        public Activity getActivity() {
            return MainLeftActivity.this;
        }

        @Override
        public void openRequest(String companyId, String domainName, int clientId) {
            openDefault();
        }

        @Override
        public LoginFragmentManager getFragmentManager() {
            return new LoginFragmentManager(getSupportFragmentManager());
        }

        /**
         * The picked account becomes current and the main screen starts again with it, as the
         * settings screen switches accounts.
         */
        @Override
        public void switchUser(SessionResponse user) {
            session.putString(CacheKeys.currentAccount(), user.getId());
            new LoginPresenter(MainLeftActivity.this, user, session).goToMain();
        }

        @Override
        public void openProfile() {
            // Opens the profile page.
            loadPage(PAGE_PROFILE, null, false, false, -1);
        }

        @Override
        public void openDefault() {
            loadPage(PAGE_AREA, homeArea, true, false, -1);
        }

        @Override
        public void openDialog(LoginDialog generalDialog) {
            generalDialog.show(getSupportFragmentManager(), null);
        }
    }
}
