/*
 * Runs the share screen. On creation it sets up the toolbar and hands the launching intent to a
 * SharePresenter, which this activity keeps only as a BackPressGuard; the presenter then drives
 * the screen through the ShareView callbacks below. Each load method reads one kind of payload
 * from an intent and, when that payload is present, replaces shareData with a new ShareData.
 * returnDestinationResult and openWallWithDestination attach the chosen Destination and close the
 * screen, or show an alert when no payload was loaded. Both the back key and the toolbar home
 * button go through the guard.
 */
package com.valtevel.woworker.ui.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Destination;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.binding.ShareBinding;
import com.valtevel.woworker.repository.SecurePreferences;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.wall.WallActivity;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class ShareActivity extends BaseActivity implements ShareView {
    private ShareBinding binding;
    private BackPressGuard backGuard;
    private ShareData shareData;

    /**
     * Hands out this activity for UI work, while getContext below gives the application context,
     * so dialogs and intents tied to this screen should use this one.
     */
    @Override public Activity getActivity() { return this; }
    @Override public Context getContext() { return getApplicationContext(); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();

        Intent intent = getIntent();
        // The presenter gets this activity as its ShareView and the launching intent to read the
        // payload from; after this line it is reached only through canGoBack.
        backGuard = new SharePresenter(this, intent);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(binding.recyclerView.getContext(), DividerItemDecoration.VERTICAL));
    }


    @Override
    public void setToolbarTitle(final String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void showMessage(final String title, final String message) {
        // Skips the alert once the activity is finishing or destroyed, because a dialog cannot
        // attach to a window that is going away.
        if (isFinishing() || isDestroyed()) return;

        DialogUtils.showAlert(this, title, message);
    }

    /**
     * Reuses the progress dialog: the title becomes its message and then the dialog is shown;
     * finishLoading dismisses it.
     */
    @Override public void showTitle(String title) { setProgressMessage(title); showProgressDialog(); }

    @Override public void finishLoading() { dismissProgress(); }

    @Override
    public void setStatusBarColor(int colorResource) { super.setStatusBarColor(colorResource); }

    // --- Share flow events ---

    @Override
    public void showExitDialog() {
        // The button only finishes the activity and sets no result here, so the caller gets
        // whatever result was set earlier, RESULT_CANCELED by default.
        DialogUtils.showAlertWithButton(this,
                StringResources.getString(f.b.a.a_2.a(-452740157466652L)),
                StringResources.getString(f.b.a.a_2.a(-452774517205020L)),
                StringResources.getString(f.b.a.a_2.a(-452864711518236L)),
                (dialog, which) -> finish());
    }

    @Override
    public void returnDestinationResult(final Destination destination) {
        // shareData is still null when no load method found a usable payload.
        if (shareData != null) {
            shareData.setDestination(destination);

            // 0 opens the profile screen, 1 and 2 return through the login screen
            int action = (destination.getCategory() == null) ? 2 :
                    (destination.getCompanyArea().getId().equals(String.valueOf(-2))) ?
                            0 : 1;

            // Worked cases for the choice above: a destination with no category gives 2, so login;
            // a category with company area id "-2" gives 0, so profile; any other gives 1, so
            // login. The category is tested first, so the company area is read only when a
            // category exists.
            switch (action) {
                case 0:
                    Intent intent = new Intent(getActivity(), ProfileActivity.class);
                    intent.putExtra(f.b.a.a_2.a(-452259121129500L), shareData);
                    // This intent is never started; it goes back with result code 1001, so the
                    // activity that started this one for a result receives shareData in the extra.
                    setResult(1001, intent);
                    break;
                case 1:
                case 2:
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    loginIntent.putExtra(f.b.a.a_2.a(-452319250671644L), shareData);
                    setResult(1001, loginIntent);
                    break;
                default:
                    break;
            }

            // Clears a stored boolean preference before finishing; openWallWithDestination clears
            // one with its own key in the same way.
            SecurePreferences.putBooleanPref(this, f.b.a.a_2.a(-452379380213788L), false);
            finish();
        } else {
            DialogUtils.showAlert(this,
                    StringResources.getString(f.b.a.a_2.a(-452448099690524L)),
                    StringResources.getString(f.b.a.a_2.a(-452473869494300L)));
        }
    }

    @Override
    public void openWallWithDestination(final Destination destination) {
        if (shareData != null) {
            shareData.setDestination(destination);

            Intent wallIntent = new Intent(getActivity(), WallActivity.class);
            // FLAG_ACTIVITY_FORWARD_RESULT makes WallActivity answer whoever started this
            // activity, which is needed because this activity finishes right after starting it.
            wallIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            wallIntent.putExtra(f.b.a.a_2.a(-452529704069148L), shareData);
            startActivity(wallIntent);

            SecurePreferences.putBooleanPref(this, f.b.a.a_2.a(-452589833611292L), false);
            finish();
        } else {
            DialogUtils.showAlert(this,
                    StringResources.getString(f.b.a.a_2.a(-452658553088028L)),
                    StringResources.getString(f.b.a.a_2.a(-452684322891804L)));
        }
    }

    // --- Share intent loaders ---

    @Override
    public void loadTextPair(final Intent intent) {
        final String text = intent.getStringExtra(f.b.a.a_2.a(-450953451071516L));
        final String title = intent.getStringExtra(f.b.a.a_2.a(-451065120221212L));
        // Both extras must be non-empty; if either is missing, shareData keeps its previous value.
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(title)) {
            shareData = new ShareData();
            shareData.setText(text);
            shareData.setTitle(title);
        }
    }

    @Override
    public void loadSharedText(final Intent intent) {
        String sharedText = intent.getStringExtra(f.b.a.a_2.a(-451112364861468L));
        String appendedText = intent.getStringExtra(f.b.a.a_2.a(-451236918913052L));
        String defaultText = f.b.a.a_2.a(-451348588062748L);

        // Worked case: shared text "a" and appended "b" give "a", the separator, then "b"; an
        // empty shared text falls back to the default, and the separator is added only when that
        // first part is non-empty.
        if (TextUtils.isEmpty(sharedText)) sharedText = defaultText;
        if (!TextUtils.isEmpty(appendedText)) {
            if (!TextUtils.isEmpty(sharedText)) sharedText += f.b.a.a_2.a(-451352883030044L);
            sharedText += appendedText;
        }

        // shareData is replaced only when the combined text ends up non-empty.
        if (!TextUtils.isEmpty(sharedText)) {
            shareData = new ShareData();
            shareData.setText(sharedText);
        }
    }

    @Override
    public void loadSingleUri(final Intent intent) {
        Uri uri = intent.getParcelableExtra(f.b.a.a_2.a(-451361472964636L));
        if (uri != null) {
            shareData = new ShareData();
            shareData.addUri(uri.toString());
            // Single-stream shares are flagged to send on start; loadUriFromIntent flags
            // openDirect instead, and loadExtrasUri flags fromExtras.
            shareData.setSendOnStart(true);
        }
    }

    @Override
    public void loadUriList(Intent intent) {
        final ArrayList<Uri> uris = intent.getParcelableArrayListExtra(f.b.a.a_2.a(-451601991133212L));
        if (uris == null) return;

        // The lookup below is an exact, case-sensitive match against the extension returned by
        // getFileExtension.
        final ArrayList<String> BLACKLIST = new ArrayList<>(Arrays.asList(
                f.b.a.a_2.a(-451722250217500L), f.b.a.a_2.a(-451739430086684L),
                f.b.a.a_2.a(-451756609955868L), f.b.a.a_2.a(-451773789825052L)));

        for (Uri uri : uris) {
            String ext = TextFormatUtils.getFileExtension(uri.getPath());
            // A single blocked extension stops the whole share: the alert's button finishes the
            // activity, and shareData is left as it was.
            if (BLACKLIST.contains(ext)) {
                DialogUtils.showAlertWithButton(this,
                        StringResources.getString(f.b.a.a_2.a(-451795264661532L)),
                        StringResources.getString(f.b.a.a_2.a(-451829624399900L)),
                        StringResources.getString(f.b.a.a_2.a(-451949883484188L)),
                        (dialog, which) -> getActivity().finish());
                return;
            }
        }

        // The confirm dialog does not block, so the lines after it run at once and store every
        // uri; later the positive button clears the list and stores only the first six, and the
        // negative button finishes.
        if (uris.size() > 6) {
            DialogUtils.showConfirmDialog(this,
                    StringResources.getString(f.b.a.a_2.a(-451979948255260L)),
                    TextFormatUtils.replaceOrDefault(
                            StringResources.getString(f.b.a.a_2.a(-452014307993628L)),
                            String.valueOf(6)),
                    StringResources.getString(f.b.a.a_2.a(-452078732503068L)),
                    StringResources.getString(f.b.a.a_2.a(-452108797274140L)),
                    (dialog, which) -> {
                        shareData.clearUris();
                        // Clearing the subList removes those entries from uris itself, so with 9
                        // uris, indexes 6 to 8 go and 6 remain.
                        uris.subList(6, uris.size()).clear();
                        shareData.setUris(uris);
                    },
                    (dialog, which) -> finish());
        }

        shareData = new ShareData();
        shareData.setUris(uris);
        shareData.setSendOnStart(true);
    }

    @Override
    public void loadExtrasUri(Intent originalIntent) {
        // Reads the raw extras bundle and casts the value to Uri, unlike the typed
        // getParcelableExtra used by the other loaders.
        final Uri uri = (Uri) originalIntent.getExtras().get(f.b.a.a_2.a(-452138862045212L));
        if (uri != null) {
            shareData = new ShareData();
            shareData.addUri(uri.toString());
            shareData.setFromExtras(true);
        }
    }

    @Override
    public void loadMsgChatFromIntent(Intent intent) {
        MsgChat msgChat = (MsgChat) intent.getSerializableExtra(f.b.a.a_2.a(-450919091333148L));
        if (msgChat != null) {
            shareData = new ShareData();
            shareData.setMsgChat(msgChat);
        }
    }

    @Override
    public void loadUriFromIntent(Intent intent) {
        final Uri uri = intent.getParcelableExtra(f.b.a.a_2.a(-451481732048924L));
        if (uri != null) {
            shareData = new ShareData();
            shareData.addUri(uri.toString());
            shareData.setOpenDirect(true);
        }
    }

    @Override
    public void setDestinationAdapter(final ShareDestinationAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void setListVisible(final boolean showEmpty) {
        // true shows the empty view in place of the list; false shows the list again.
        if (showEmpty) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    public void setupToolbar() {
        setSupportActionBar(binding.toolbar);

        final androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(StringResources.getString(f.b.a.a_2.a(-450837486954524L)));

            // Tints the back arrow with the app's primary color before installing it as the up
            // indicator.
            Drawable backIcon = getResources().getDrawable(com.cristianlay.celeste.R.drawable.ic_action_back);
            backIcon.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            ab.setHomeAsUpIndicator(backIcon);

            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // When the guard refuses, the screen stays open and the list is made visible again instead
        // of leaving.
        if (backGuard.canGoBack()) {
            super.onBackPressed();
            setResult(RESULT_CANCELED);
        } else {
            setListVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // The toolbar up arrow takes the same path as the hardware back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
