package com.valtevel.woworker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.area.list.AreaListFragment;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.auth.login.LoginPresenter;
import com.valtevel.woworker.customization.menu.MenuCallbacks;
import com.valtevel.woworker.customviews.CustomNavigationView;
import com.valtevel.woworker.customviews.b0.NavigationMenuBuilder;
import com.valtevel.woworker.customviews.y.TabsController;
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
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.notifications.NotificationsFragment;
import com.valtevel.woworker.ui.profile.ProfileFragment;
import com.valtevel.woworker.ui.settings.SettingsFragment;
import com.valtevel.woworker.ui.wall.WallActivity;
import com.valtevel.woworker.ui.wall.fragmentfactory.BoardFragmentFactory;
import com.valtevel.woworker.ui.wall.fragmentfactory.SurveyFragmentFactory;
import com.valtevel.woworker.utils.CommonUtils;

import java.util.ArrayList;

/**
 * The main screen: a side menu (NavigationMenuBuilder fed by HomePresenter), the bottom tab bar
 * (TabsController) and one content fragment in R.id.contentMain, chosen by loadPage.
 * Page indexes follow the menu and tab tags: 0 an area, 1 alerts, 2 profile, 3 working hours /
 * settings; 4 is logout and never reaches loadPage.
 */
public class MainLeftActivity extends BaseActivity implements ContentCallback, ActionListener {

    /** Page shown for an area (tabs social, chats, home and every area cell of the menu). */
    public static final int PAGE_AREA = 0;
    public static final int PAGE_ALERTS = 1;
    public static final int PAGE_PROFILE = 2;
    public static final int PAGE_SETTINGS = 3;

    private DrawerLayout drawerLayout;
    private CustomNavigationView navigationView;
    private RelativeLayout mainContainer;
    private Toolbar toolbar;

    private HomePresenter homePresenter;
    private NavigationMenuBuilder menuBuilder;
    private TabsController tabsController;
    private NotificationRouter notificationRouter;
    private final HostMenuCallbacks menuCallbacks = new HostMenuCallbacks();

    /** Area of the home page, as buildMenu returned it (may be null). */
    private CompanyArea homeArea;
    private int currentPage = -1;
    private Object currentArgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_left);

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        mainContainer = findViewById(R.id.main_container);
        toolbar = findViewById(R.id.toolbar);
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

        homePresenter = new HomePresenter(menuCallbacks, account, session, this);
        menuBuilder = new NavigationMenuBuilder(navigationView, account, this, homePresenter);
        buildMenu();

        tabsController = new TabsController(this, mainContainer, account.getConfig(), homeArea);
        notificationRouter = new NotificationRouter(account, this, this, false);

        if (savedInstanceState == null) {
            homePresenter.handlePendingAction(session);
            handleLaunchExtras(getIntent());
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

    // region ContentCallback

    /**
     * Shows the page for index in R.id.contentMain. An area page picks its fragment by the area:
     * groups (-5) and conversations (-8) list the areas, events (-9) and surveys (-10) have their
     * own screens, any other area shows its wall.
     */
    @Override
    public void loadPage(int index, Object args, boolean clearStack, boolean forward, int transition) {
        Fragment fragment = null;
        switch (index) {
            case PAGE_AREA:
                if (args instanceof CompanyArea) {
                    fragment = createAreaFragment((CompanyArea) args);
                } else if (homeArea != null) {
                    args = homeArea;
                    fragment = createAreaFragment(homeArea);
                }
                break;
            case PAGE_ALERTS:
                fragment = NotificationsFragment.newInstance(getSourceName());
                break;
            case PAGE_PROFILE:
                fragment = ProfileFragment.newInstance(account.getId());
                break;
            case PAGE_SETTINGS:
                fragment = SettingsFragment.newInstance();
                break;
            default:
                // -7 (home tab) and any other type: the home area.
                if (homeArea != null) {
                    args = homeArea;
                    fragment = createAreaFragment(homeArea);
                }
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
            getSupportFragmentManager().popBackStackImmediate(null,
                    androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (transition != -1) {
            transaction.setTransition(transition);
        }
        transaction.replace(R.id.contentMain, fragment);
        if (forward) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
        if (tabsController != null) {
            tabsController.updateTabs(args, index);
        }
        if (args instanceof CompanyArea) {
            navigationView.selectArea((CompanyArea) args);
        }
    }

    private Fragment createAreaFragment(CompanyArea area) {
        String id = area.getId();
        if (String.valueOf(-5).equals(id) || String.valueOf(-8).equals(id)) {
            return new AreaListFragment().newInstance(id);
        }
        if (String.valueOf(-9).equals(id)) {
            return new BoardFragmentFactory(area, null).create(null);
        }
        if (String.valueOf(-10).equals(id)) {
            return new SurveyFragmentFactory(area, null).create(null);
        }
        Category category = WallActivity.findStartCategory(area);
        if (String.valueOf(-7).equals(id)) {
            // The home wall shows the network feed.
            return WallActivity.createFactory(CommonUtils.createNetworkArea(), category).create(null);
        }
        return WallActivity.createFactory(area, category).create(null);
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
     * Logout (menu item 4): LoginPresenter opens login and clears the session.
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

    // region ActionListener

    /**
     * A notification for an area (codes 4, 5, 7, 9, 15) while the app is in front: reload the
     * session's data and show the home page.
     */
    @Override
    public void onOpenExternal(String code, String title, String body) {
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(body)) {
            showErrorMessage(TextUtils.isEmpty(body) ? title : body);
        }
        loadPage(PAGE_AREA, homeArea, true, false, -1);
    }

    /**
     * The notification belongs to another stored account: switch to it.
     */
    @Override
    public void onChangeArea(String tag, String userId) {
        new LoginPresenter(this, account, session).switchAccount(userId);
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

        @Override
        public void showWorkingHours(WorkingHours workingHours) {
            homePresenter.bindWorkingHours(workingHours);
            homePresenter.openWorkingHours(workingHours, null);
        }

        @Override
        public void openAttendance(String companyId, String domainName, int clientId) {
            openDefault();
        }

        @Override
        public void openSettings() {
            loadPage(PAGE_SETTINGS, null, false, true, -1);
        }

        @Override
        public LoginRequestFactory getRequestFactory() {
            return new LoginRequestFactory();
        }

        @Override
        public void updateAlerts(WhatsupResponse whatsupResponse) {
            int count = whatsupResponse != null && whatsupResponse.getStories() != null
                    ? whatsupResponse.getStories().size() : 0;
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

        @Override
        public void switchUser(SessionResponse user) {
            new LoginPresenter(MainLeftActivity.this, account, session).switchAccount(user.getId());
        }

        @Override
        public void openProfile() {
            // Called while buildMenu adds the profile cell: the profile page becomes the one shown
            // until a pending action or the default page replaces it.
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
