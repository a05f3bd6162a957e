/*
 * Base screen for the app's activities. onCreate registers the activity as the application's
 * current activity, builds a progress dialog, loads the stored session into account and clears
 * notifications; onStart and onStop pair connection monitoring with event-bus registration.
 * setContentView wraps every layout in a shared frame with a banner strip, which is filled from
 * the account configuration, and also runs a maintenance-mode check. Bus events become in-app chat
 * bubbles or meeting-invitation screens. handleError maps exception types to a store redirect,
 * alerts or re-login, and many public methods simply forward to one toolbar, progress or error
 * method.
 */
package com.valtevel.woworker;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.cristianlay.celeste.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.customviews.chatinput.MessageNotificationView;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.auth.login.LoginCallback;
import com.valtevel.woworker.auth.login.LoginPresenter;
import com.valtevel.woworker.ui.incidence.WorkingHoursDialog;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.ui.maintenance.MaintenanceActivity;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.splash.SplashActivity;
import com.valtevel.woworker.ui.wall.chat.ChatMessageSender;
import com.valtevel.woworker.ui.wall.meetting_room.dialo_invitation.MeetingRoomInvitationDialog;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.connection.ConnectionManager;
import com.valtevel.woworker.utils.connection.ConnectionManager.ConnectionListener;
import com.valtevel.woworker.utils.events.EventBus;
import com.valtevel.woworker.utils.events.EventListener;
import com.valtevel.woworker.utils.events.BusEventType;
import com.valtevel.woworker.utils.exceptions.AuthorizationException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;
import com.valtevel.woworker.utils.exceptions.VersionRequirementException;

import cache.data.DataCache;
import security.text.decoder.StringDecoder;

public class BaseActivity extends AppCompatActivity implements ConnectionListener, LoginCallback,
        EventListener {

    /**
     * Static, so it is shared by every instance in the process; once set it is never cleared here,
     * so the chat sender starts at most once per process.
     */
    private static boolean chatDialogShown = false;
    /**
     * Uses this activity both as context and as listener; onStart starts it only when a session
     * key is stored, and onStop stops it every time.
     */
    private final ConnectionManager connectionManager = new ConnectionManager(this, this);
    public LocalStorage session;
    public ProgressDialog progressDialog;
    public DataCache dataCache;
    /**
     * Loaded in onCreate and null when no session is stored; hasSession, setCrashlyticsUser and
     * onResume check for null before reading it.
     */
    public SessionResponse account;
    public WorkingHoursDialog dataProvider;
    /**
     * Set true in both onStart and onResume, so it is already true between start and resume;
     * onPause and onDestroy set it false.
     */
    protected boolean resumed;
    protected AndroidApplication app;
    /**
     * A field initializer, so the result registration happens while the activity is being
     * constructed, before it can start.
     */
    protected final ActivityResultHelper<Intent, ActivityResult> activityLauncher
            = ActivityResultHelper.create(this);
    /**
     * These three are assigned only in setContentView and stay null before the first call;
     * processChatMessage checks demoContainer for that.
     */
    private LinearLayout demoContainer;
    private TextView demoText;
    private FrameLayout contentContainer;
    /**
     * Private and never changed in this class, so in practice only the package check in onResume
     * decides whether the background is replaced.
     */
    private boolean showBackground = true;

    // Starts the chat message sender only once per process.
    private synchronized void openChat() {
        if (chatDialogShown) {
            return;
        }
        chatDialogShown = true;
        // Runs from onCreate after account is loaded, so the sender gets the session of the first
        // activity created in the process.
        ChatMessageSender chatMessageSender = new ChatMessageSender(this, account);
        chatMessageSender.sendNextMessage();
    }


    private void unregisterApp() {
        // Clears the application's reference only if it still points here. If activity A is
        // destroyed after activity B has resumed and registered itself, B stays registered.
        if (this.equals(app.getCurrentActivity())) {
            app.setCurrentActivity(null);
        }
    }

    private boolean hasSession() {
        // Splash is excluded even when an account exists, so the banner and the maintenance
        // redirect are never applied to it.
        return account != null && !(this instanceof SplashActivity);
    }

    /**
     * Empty LoginCallback hook for subclasses to override.
     */
    @Override
    public void onSessionReady(SessionResponse sessionResponse) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object must be an AndroidApplication, or this cast throws a
        // ClassCastException.
        app = (AndroidApplication) getApplicationContext();
        app.setCurrentActivity(this);
        progressDialog = new ProgressDialog(this);
        DimenUtils.attachDialog(this, progressDialog);
        // session must be assigned before loadSession two lines below reads from it.
        session = ((AndroidApplication) getApplication()).localStorage;
        dataCache = new DataCache(getApplicationContext());
        account = SessionResponse.loadSession(session, getApplicationContext());
        // The cast makes this the NotificationManager, so creating any BaseActivity clears every
        // notification the app has shown.
        NotificationManager manager = (NotificationManager)
                getSystemService(StringDecoder.decode(-473845626759196L));
        manager.cancelAll();
        // A colorTertiary of 0 falls back to colorAccent inside setStatusBarColor.
        setStatusBarColor(TextFormatUtils.colorTertiary);
        openChat();
        setCrashlyticsUser();
    }

    private void setCrashlyticsUser() {
        if (account != null) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            if (account.getCompany() != null) {
                // Crash reports carry the company name as the user id; nothing is set when the
                // account or its company is null.
                crashlytics.setUserId(account.getCompany().getName());
            }
        }
    }

    @Override
    protected void onDestroy() {
        unregisterApp();
        super.onDestroy();
        dismissProgress();
        resumed = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // android.R.id.home is the action bar's up button, and it is handled exactly like the back
        // button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        unregisterApp();
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers again, because onPause cleared the registration.
        app.setCurrentActivity(this);
        resumed = true;


        // Despite the variable name, this holds the package of the runtime subclass, so the check
        // below is made per package.
        String className = this.getClass().getPackage().getName();

        // Screens in a package whose name contains the decoded string keep their own background.
        if (!className.contains(StringDecoder.decode(-474468397017116L)) && showBackground) {
            View background = findViewById(android.R.id.content).getRootView();
            Drawable drawable = background.getBackground();

            // Only a plain colour background equal to layout_background is replaced. A screen that
            // sets a different colour, or an image, keeps it.
            if (drawable instanceof ColorDrawable) {
                int color = ((ColorDrawable) drawable).getColor();
                int backgroundColor = getResources().getColor(R.color.layout_background);
                if (color == backgroundColor && account != null
                        && account.getConfig().getDecoration() != null) {
                    // Loads the decoration image with the application context and centre-crops it
                    // into a target that sets it on the root view.
                    Glide.with(getApplicationContext())
                            .load(account.getConfig().getDecoration()
                                    .getBackgroundApp())
                            .centerCrop()
                            .into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable drawable,
                                              com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                    // DST_OVER draws the layout_background colour underneath the
                                    // image, so transparent parts of the decoration still show the
                                    // usual background colour.
                                    drawable.setColorFilter(
                                            getResources()
                                                    .getColor(
                                                            R.color.layout_background),
                                            PorterDuff.Mode.DST_OVER);
                                    background.setBackground(drawable);
                                }

                                @Override
                                public void onLoadCleared(Drawable drawable) {

                                }
                            });
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        resumed = true;
        // Monitoring needs a stored session key; with an empty one the manager is not started.
        if (!TextUtils.isEmpty(session.getString(CacheKeys.sessionKey()))) {
            connectionManager.start();
        }
        // Paired with the unregister call in onStop, so bus events reach this activity only
        // between start and stop.
        EventBus.register(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates through the LayoutInflater the cast names and hands the result to the View
        // overload, so both entry points get the wrapper frame.
        setContentView(((LayoutInflater) getSystemService(StringDecoder.decode(-473901461334044L)))
                .inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        // The wrapper layout is inflated with no parent. base_container will hold the screen's
        // view, and containerDemo with textDemo form the banner strip.
        View demoView = ((LayoutInflater) getSystemService(
                StringDecoder.decode(-473970180810780L)
        )).inflate(R.layout.demo_view, null);

        contentContainer = (FrameLayout) demoView.findViewById(R.id.base_container);
        demoContainer = (LinearLayout) demoView.findViewById(R.id.containerDemo);
        demoText = (TextView) demoView.findViewById(R.id.textDemo);
        contentContainer.addView(view);
        // The banner and the maintenance check both need an account, so they are skipped on splash
        // and when no session is stored.
        if (hasSession()) {
            updateStatusBanner();
            // This may start MaintenanceActivity, or start the main screen and finish this one,
            // all before super.setContentView runs.
            handleMaintenanceMode(
                    account.getConfig().getMode(),
                    account.getConfig().getModeMsg()
            );
        }
        super.setContentView(demoView);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Called on every stop, even when onStart did not start the manager because no session key
        // was stored.
        connectionManager.stop();
        EventBus.unregister(this);
    }

    @Override
    public void onDataChanged() {

    }

    @Override
    public boolean onEvent(BusEventType eventType, Bundle data) {

        // Only chat messages can report handled; a meeting invitation opens its dialog but still
        // returns false, as does any other event type.
        boolean handled = false;

        if (eventType == BusEventType.CHAT_MESSAGE) {
            handled = processChatMessage(data);
        } else if (eventType == BusEventType.MEETING_INVITATION) {
            if (data != null) {
                Intent intent = new Intent(this, MeetingRoomInvitationDialog.class);
                // The event bundle is passed on unchanged as the invitation activity's extras; a
                // null bundle opens nothing.
                intent.putExtras(data);
                startActivity(intent);
            }
        }

        return handled;
    }

    @Override
    public void onLogout() {
    }

    public void handleError(HappyException e) {
        if (e != null) {
            // Only the first matching branch runs, and a null exception or any other type does
            // nothing.
            if (e instanceof VersionRequirementException) {
                openStore();
            } else if (e instanceof ServiceBadResponseException) {
                // Alerts need a live window, so they are skipped while finishing or destroyed; the
                // progress dialog is dismissed first so the alert is not left behind the spinner.
                if (!isFinishing() && !isDestroyed()) {
                    dismissProgress();
                    DialogUtils.showAlert(this,
                            StringResources.getString(StringDecoder.decode(-475039627667484L)),
                            e.getMessage() + StringDecoder.decode(-475065397471260L) + e.getCode()
                                    + StringDecoder.decode(-475104052176924L));
                }
            } else if (e instanceof AuthorizationException) {
                // Hands the server message to a new LoginPresenter built from the current account
                // and session.
                reauthenticate(e.getMessage());
            } else if (e instanceof ConnectionServiceException) {
                if (!isFinishing() && !isDestroyed()) {
                    dismissProgress();
                    DialogUtils.showAlert(this,
                            StringResources.getString(StringDecoder.decode(-475112642111516L)), e.getMessage());
                }
            }
        }
    }

    /**
     * Builds the banner in up to three parts: the expiry date, the message for mode 1, and the
     * quarantine message. Each later part starts from a decoded prefix when the text so far is
     * empty, or is appended after a decoded separator otherwise. An empty result hides the strip.
     * Needs a non-null account and company, and needs setContentView to have assigned the banner
     * views.
     */
    public void updateStatusBanner() {
        String demoBanner = StringDecoder.decode(-474038900287516L);
        String companyDate = account.getCompany().getExpirationDate();
        if (!TextUtils.isEmpty(companyDate)) {
            // Reformats the date from one decoded pattern to another before it is put into the
            // template.
            companyDate = DateUtils.reformatDate(
                    companyDate,
                    StringDecoder.decode(-474043195254812L),
                    StringDecoder.decode(-474090439895068L)
            );
            demoBanner = StringResources.getString(StringDecoder.decode(-474137684535324L));
            // The formatted date goes into a string resource template; when no date is stored, the
            // decoded initial text is kept.
            demoBanner = TextFormatUtils.replaceOrDefault(demoBanner, companyDate);
        }
        if (account.getConfig().getMode() == 1) {
            String autoModeMsg = account.getConfig().getModeMsg();
            demoBanner = TextUtils.isEmpty(demoBanner) ? StringDecoder.decode(-474176339240988L)
                    : demoBanner + StringDecoder.decode(-474180634208284L);
            demoBanner += autoModeMsg;
        }
        // Quarantine adds text only when the flag is 1 and the message is non-empty.
        if (account.getConfig().getQuarantined() == 1) {
            if (!TextUtils.isEmpty(account.getConfig().getQuarantineMsg())) {
                String demoBannerTemp = account.getConfig().getQuarantineMsg();
                demoBanner = TextUtils.isEmpty(demoBanner)
                        ? StringDecoder.decode(-474197814077468L)
                        : demoBanner + StringDecoder.decode(-474202109044764L);
                demoBanner += demoBannerTemp;
            }
        }
        if (!TextUtils.isEmpty(demoBanner)) {
            demoText.setText(demoBanner);
            demoText.setSelected(true);
            demoContainer.setVisibility(View.VISIBLE);
        } else {
            demoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Example: mode 2 sets the flag, opens MaintenanceActivity with msg under a decoded key and
     * returns true. A later call with mode 0 while the flag is still set clears it, reopens
     * MainLeftActivity and finishes this activity, returning false. Mode 0 with the flag clear
     * does nothing.
     */
    public boolean handleMaintenanceMode(int mode, String msg) {
        boolean inMaintenance = false;
        if (mode == 2) {
            inMaintenance = true;
            MaintenanceActivity.setMaintenanceMode(inMaintenance);
            Intent intent = new Intent(this, MaintenanceActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-474219288913948L), msg);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        if (MaintenanceActivity.isMaintenanceMode() && mode != 2) {
            MaintenanceActivity.setMaintenanceMode(inMaintenance);
            Intent intent = new Intent(this, MainLeftActivity.class);
            // CLEAR_TASK works only together with NEW_TASK; with both, the existing back stack is
            // dropped and MainLeftActivity becomes its root.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
        return inMaintenance;
    }

    public void recordCustomKey(String key, String value) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey(key, value);
    }

    public void dismissProgress() {
        // A dialog belonging to a finishing or destroyed activity is left alone instead of being
        // dismissed.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()
                && !isDestroyed()) {
            progressDialog.dismiss();
        }
    }

    public void hideKeyboard() {
        // Hiding the keyboard needs the focused view's window token; with no focused view, only
        // the soft input mode below is changed.
        if (getCurrentFocus() != null) {

            InputMethodManager imm = (InputMethodManager) getSystemService(
                    StringDecoder.decode(-474412562442268L));
            if (imm != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }

        }
        // Also keeps the keyboard hidden when this window gains focus later.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * The activity hosting a view: this one.
     */
    public android.app.Activity getHostActivity() {
        return this;
    }

    public boolean isActive() {
        return !isFinishing() && !isDestroyed();
    }

    public void reauthenticate(String message) {
        new LoginPresenter(this, account, session).onLoginError(message);
    }

    public void openStore() {
        // The static update flag is set before leaving for the store.
        AndroidApplication.updateState = 1;
        String packageName = getPackageName();
        // Tries a decoded action with a decoded URI prefix plus the package name. If no activity
        // handles it, a second decoded pair is tried, and if that fails too,
        // ActivityNotFoundException propagates.
        try {
            startActivity(new Intent(StringDecoder.decode(-474515641657372L),
                    Uri.parse(StringDecoder.decode(-474631605774364L) + packageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(StringDecoder.decode(-474721800087580L),
                    Uri.parse(StringDecoder.decode(-474837764204572L)
                            + packageName)));
        }
    }

    public void setToolbarTitleWithBack(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            Drawable icon = getResources().getDrawable(R.drawable.ic_action_back);
            // SRC_ATOP paints colorPrimary over the icon's shape, replacing its original colour.
            icon.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(icon);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void setToolbarTitleWithColor(String title, int colorId) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(Html.fromHtml(StringDecoder.decode(-474253648652316L) + title
                    + StringDecoder.decode(-474352432900124L)));
            Drawable icon = getResources().getDrawable(R.drawable.ic_action_back);
            // -1 is 0xFFFFFFFF, so the back icon is tinted opaque white.
            icon.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(icon);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            try {
                // Masking with 0xffffff drops the alpha byte, so only the RGB part reaches the
                // decoded format; for example, 0x80FF0000 becomes 0xFF0000.
                String hex = String.format(StringDecoder.decode(-474386792638492L),
                        ContextCompat.getColor(this, colorId) & 0xffffff);
                ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(hex));
                actionBar.setBackgroundDrawable(colorDrawable);
                // The status bar gets the resource colour including its alpha.
                setStatusBarColor(getResources().getColor(colorId));
            } catch (Resources.NotFoundException ex) {
                // When colorId is not a colour resource, it is used directly as a colour value, so
                // callers may pass either a resource id or a raw ARGB colour.
                ColorDrawable colorDrawable = new ColorDrawable(colorId);
                actionBar.setBackgroundDrawable(colorDrawable);
                setStatusBarColor(colorId);
            }
        }
    }

    public void setProgressMessage(String message) {
        // progressDialog is created in onCreate, so this must not be called before then.
        progressDialog.setMessage(message);
    }

    /**
     * Makes the screen's toolbar its support action bar. The other names are the same call.
     */
    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public void attachToolbar(Toolbar toolbar) {
        setupToolbar(toolbar);
    }

    public void setToolbar(Toolbar toolbar) {
        setupToolbar(toolbar);
    }

    public void setSupportToolbar(Toolbar toolbar) {
        setupToolbar(toolbar);
    }

    public void setActionBarToolbar(Toolbar toolbar) {
        setupToolbar(toolbar);
    }

    public void setupActionBar(Toolbar toolbar) {
        setupToolbar(toolbar);
    }

    public ActionBar getActionBarCompat() {
        return getSupportActionBar();
    }

    public ActionBar getToolbarActionBar() {
        return getSupportActionBar();
    }

    public ActionBar getCompatActionBar() {
        return getSupportActionBar();
    }

    public ActionBar getSupportToolbar() {
        return getSupportActionBar();
    }

    /**
     * Shows the progress dialog (see showProgressDialog). The other names are the same call.
     */
    public void showProgress() {
        showProgressDialog();
    }

    public void showLoading() {
        showProgressDialog();
    }

    public void showLoadingDialog() {
        showProgressDialog();
    }

    public void showProgressView() {
        showProgressDialog();
    }

    public void hideLoading() {
        dismissProgress();
    }

    public void hideLoadingDialog() {
        dismissProgress();
    }

    public void setLoadingMessage(String message) {
        setProgressMessage(message);
    }

    public void showServiceError(HappyException e) {
        handleError(e);
    }

    public void handleServiceError(HappyException e) {
        handleError(e);
    }

    public void showProgressDialog() {
        // State is checked when the show is posted, not again when it runs. The Handler binds to
        // the calling thread's looper, so the caller needs one, normally the main thread.
        if (!progressDialog.isShowing() && !isFinishing() && !isDestroyed()) {
            progressDialog.setCancelable(false);
            Handler handler = new Handler();

            handler.postDelayed(() -> progressDialog.show(), 0);
        }
    }

    public void setStatusBarColor(int color) {
        // 0 means "unset" and becomes colorAccent, so Color.TRANSPARENT (also 0) cannot be
        // requested here; resetStatusBarColor exists for that.
        if (color == 0) {
            color = getResources().getColor(R.color.colorAccent);
        }
        // Window.setStatusBarColor exists from API 21; below that, nothing changes.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The window must draw system bar backgrounds for the status bar colour to take
            // effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Colours the status bar to go with an action bar of the given colour.
     */
    public void applyColor(int color) {
        setStatusBarColor(color);
    }

    public void resetStatusBarColor() {
        if (android.os.Build.VERSION.SDK_INT
                >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private boolean processChatMessage(Bundle data) {
        boolean handled = false;
        // Skipped when there is no data or a bubble is already on screen, so at most one bubble
        // shows at a time.
        if (data != null && !MessageNotificationView.isShowing()) {
            MsgChat msg = (MsgChat) data.getSerializable(StringDecoder.decode(-475439059626012L));
            // Messages sent by the signed-in user are not shown back to them; the sender's id is
            // compared with the account id.
            if (msg != null && !msg.getUser().getId().equals(account.getId())) {
                // The view work is posted to the UI thread, and handled becomes true as soon as it
                // is posted, even if demoContainer is null and no bubble is added.
                runOnUiThread(() -> {
                    if (demoContainer != null) {
                        MessageNotificationView bubble = new MessageNotificationView(this);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT
                        );
                        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

                        bubble.getView().setElevation(5);

                        int theme = getActivityTheme();
                        // The bubble is inset from the sides and top when the screen holds
                        // content_main_left or uses either of the two themes.
                        if (contentContainer
                                .findViewById(R.id.content_main_left) != null
                                || theme == R.style.ImageViewerTheme
                                || theme == R.style.AppTheme_NoActionBar) {
                            params.setMargins(
                                    DimenUtils.toPx(5),
                                    DimenUtils.toPx(35),
                                    DimenUtils.toPx(5),
                                    0
                            );
                        }

                        bubble.getView().setLayoutParams(params);
                        ((RelativeLayout) (demoContainer.getParent())).addView(
                                bubble.getView()
                        );
                        bubble.show(msg);
                    }
                });
                handled = true;
            }
        }
        return handled;
    }

    private int getActivityTheme() {
        try {
            // Reads this activity's theme resource from the package info. It is 0 when none is set
            // or the lookup fails, which matches neither style checked above.
            return getPackageManager()
                    .getActivityInfo(getComponentName(), 0)
                    .theme;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void openAddTicket(final String id) {
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils.showChoiceDialog(
                    this, StringResources.getString(StringDecoder.decode(-475138411915292L)),
                    StringResources.getString(StringDecoder.decode(-475211426359324L)),
                    StringResources.getString(StringDecoder.decode(-475275850868764L)),
                    StringResources.getString(StringDecoder.decode(-475370340149276L)),
                    (dialogInterface, which) -> {
                        Intent intent = new Intent(BaseActivity.this, AddTicketActivity.class);
                        intent.putExtra(StringDecoder.decode(-222860622882844L),
                                StringDecoder.decode(-222877802752028L) + id);
                        intent.putExtra(StringDecoder.decode(-222950817196060L), 6);
                        BaseActivity.this.startActivity(intent);
                    }
            );
        }
    }
}
