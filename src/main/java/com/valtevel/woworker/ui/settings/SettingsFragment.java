/*
 * Renders the settings screen and turns its taps into activity launches or presenter calls.
 * onCreateView inflates the binding and creates a SettingsPresenter bound to this fragment, and
 * each onResume asks it to showLoading. The SettingsScreen methods, called from outside the
 * fragment, each show or hide one section and attach that section's click or change listeners.
 * renderSettings refreshes every label after a language change and then asks the presenter to
 * reload options. Results reach the host activity through the setResult codes 7000 and 112.
 */
package com.valtevel.woworker.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.binding.FragmentSettingsBinding;
import com.valtevel.woworker.binding.OptionDialogVerticalBinding;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.multimedia.MultimediaActivity;
import com.valtevel.woworker.ui.settings.block_user.BlockUserActivity;
import com.valtevel.woworker.ui.settings.content_home.ContentHomeActivity;
import com.valtevel.woworker.ui.settings.legal.SettingsLegalActivity;
import com.valtevel.woworker.ui.settings.security.change_pin.ChangePinActivity;
import com.valtevel.woworker.ui.settings_notifications.SettingsNotificationsActivity;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.UrlUtils;

import security.strings.decoder.StringDecoder;

import java.util.ArrayList;

public class SettingsFragment extends BaseFragment implements SettingsScreen {

    /**
     * Typed as SettingsView but assigned a SettingsPresenter in onCreateView; every user action on
     * the screen is forwarded to it.
     */
    private SettingsView presenter;
    /**
     * Set in onCreateView; nearly every method dereferences it without a check, so none of them
     * may run before the view exists.
     */
    private FragmentSettingsBinding binding;


    /**
     * Uses request code 7000, which onActivityResult watches: a RESULT_OK from login closes the
     * host activity with result 7000.
     */
    private void startLoginActivity(){
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra(StringDecoder.decode(-226700323645468L), true);
        startActivityForResult(intent, 7000);
    }

    private void startBlockUserActivity() {
        startActivity(new Intent(getActivity(), BlockUserActivity.class));
    }

    private void startChangePinActivity() {
        startActivity(new Intent(getActivity(), ChangePinActivity.class));
    }

    /**
     * The cast assumes the host is a BaseActivity; without an attached activity or action bar
     * nothing changes.
     */
    private void setupToolbar() {
        if (getActivity() != null) {
            ActionBar actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                Drawable drawable = getResources().getDrawable(R.drawable.ic_action_back);
                // SRC_ATOP keeps the icon's own alpha shape and paints each visible pixel white.
                drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }
        }
    }

    private void startContentHomeActivity() {
        Intent intent = new Intent(getActivity(), ContentHomeActivity.class);
        intent.putExtra(StringDecoder.decode(-226120503060508L), true);
        startActivity(intent);
    }

    /**
     * Target of the help row; the link is redirected with the fragment's userData.
     */
    private void openUniversalLink() {
        String universalId = StringDecoder.decode(-226511345084444L);
        String path = StringDecoder.decode(-226515640051740L);
        new UniversalLink(universalId, path).redirection(getActivity(), userData);
    }

    private void startLegalActivity() {
        startActivity(new Intent(getActivity(), SettingsLegalActivity.class));
    }

    /**
     * itemType is 1 when called from the multimedia content row and 2 when called from the
     * documents row.
     */
    private void startMultimediaActivity(int itemType) {
        Intent intent = new Intent(getActivity(), MultimediaActivity.class);
        intent.putExtra(StringDecoder.decode(-226189222537244L), true);
        intent.putExtra(StringDecoder.decode(-226257942013980L), itemType);
        startActivity(intent);
    }

    /**
     * enabled is false from the setupNotifications row and true from the digitalDisconnection row,
     * so one activity serves both entries.
     */
    private void startNotificationsActivity(boolean enabled) {
        Intent intent = new Intent(getActivity(), SettingsNotificationsActivity.class);
        intent.putExtra(StringDecoder.decode(-225970179205148L), true);
        intent.putExtra(StringDecoder.decode(-226038898681884L), enabled);
        startActivity(intent);
    }

    /**
     * Runs only on API 23 and above, so on older devices the tap does nothing. Request code 428
     * has no branch in onActivityResult, so its result is ignored.
     */
    private void openPermissionSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(StringDecoder.decode(-226279416850460L));
            startActivityForResult(intent, 428);
        }
    }

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    /**
     * Re-reads the text of each labelled view so that it picks up the newly chosen language, and
     * puts lang on the language row. The cast to SettingsActivity means this only works when that
     * activity hosts the fragment.
     */
    private void renderSettings(String lang) {
        binding.titlePrivateData.updateText();
        binding.changeLanguage.setText(lang);

        binding.titleSecurity.updateText();
        binding.changePassword.updateText();

        binding.titleNoti.updateText();
        binding.setupNotifications.updateText();

        binding.titleOther.updateText();
        binding.homeContent.updateText();
        binding.multimediaContent.updateText();
        binding.layoutDocuments.updateText();

        binding.titleLegal.updateText();
        binding.reviewLegal.updateText();

        binding.titleSession.updateText();
        binding.addSession.updateText();
        binding.allowChat.updateLabels();
        binding.allowFingerprint.updateLabels();
        binding.cleanCache.updateText();
        binding.changeSecurityPin.updateText();

        binding.protectedAppsTitle.updateText();
        binding.help.updateText();
        // Fills a localized template with the app name. setBatteryOptions also writes to
        // protectedAppsInfo, so the text shown is whichever of the two ran last.
        binding.protectedAppsInfo.setText(TextFormatUtils.replaceOrDefault(StringResources.getString(StringDecoder.decode(-225888574826524L)), getString(R.string.app_name)));
        binding.passwordExpiration.updateText();

        binding.titleAutoplay.updateText();
        binding.blockUser.updateText();
        binding.digitalDisconnection.updateText();

        // Called after the labels are refreshed, so any options the presenter sets again land on
        // views that already show the new language.
        presenter.reloadOptions();

        if (getActivity() != null) {
            ((SettingsActivity) getActivity()).updateTitle();
        }
    }

    /**
     * Skipped while the fragment is detached, since the version needs a Context.
     */
    private void showAppVersion() {
        if (getContext() != null) {
            binding.version.setText(DimenUtils.getAppVersion(getContext()));
        }
    }

    /**
     * When state is true the chat switch starts unchecked and grey, and when it is false it starts
     * checked and primary-coloured. The listener is attached after that, and even when the row is
     * hidden. Each later toggle re-tints the switch and sends the new value to
     * presenter.setNotifications.
     */
    @Override
    public void setAccessOptions(boolean visible, boolean state) {
        if (visible) {
            binding.allowChat.setVisibility(View.VISIBLE);
            if (state) {
                binding.allowChat.setCheckedState(false, false);
                TextFormatUtils.tintSwitch(binding.allowChat, Color.GRAY);
            } else {
                binding.allowChat.setCheckedState(true, false);
                TextFormatUtils.tintSwitch(binding.allowChat, TextFormatUtils.colorPrimary);
            }
        } else {
            binding.allowChat.setVisibility(View.GONE);
        }
        binding.allowChat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                TextFormatUtils.tintSwitch(binding.allowChat, TextFormatUtils.colorPrimary);
            } else {
                TextFormatUtils.tintSwitch(binding.allowChat, Color.GRAY);
            }
            presenter.setNotifications(isChecked);
        });
    }

    /**
     * Puts the primary colour back on all six section titles.
     */
    @Override
    public void resetState() {
        binding.titleNoti.setTextColor(TextFormatUtils.colorPrimary);
        binding.titleLegal.setTextColor(TextFormatUtils.colorPrimary);
        binding.titlePrivateData.setTextColor(TextFormatUtils.colorPrimary);
        binding.titleSecurity.setTextColor(TextFormatUtils.colorPrimary);
        binding.titleSession.setTextColor(TextFormatUtils.colorPrimary);
        binding.titleOther.setTextColor(TextFormatUtils.colorPrimary);
    }


    /**
     * Only the visibility depends on the flag; the click listener is attached either way and opens
     * multimedia with type 1.
     */
    @Override
    public void setProfileVisible(boolean visible) {
        if (visible) {
            binding.multimediaContent.setVisibility(View.VISIBLE);
        } else {
            binding.multimediaContent.setVisibility(View.GONE);
        }
        binding.multimediaContent.setOnClickListener(v -> startMultimediaActivity(1));
    }

    /**
     * The help row opens the universal link; its listener is attached whether or not the row is
     * shown.
     */
    @Override
    public void setSupportVisible(boolean visible) {
        if (visible) {
            binding.help.setVisibility(View.VISIBLE);
        } else {
            binding.help.setVisibility(View.GONE);
        }
        binding.help.setOnClickListener(v -> openUniversalLink());
    }

    /**
     * Always shows the legal section; there is no path that hides it here.
     */
    @Override
    public void showDefaultState() {
        binding.layoutLegal.setVisibility(View.VISIBLE);
        binding.reviewLegal.setOnClickListener(v -> startLegalActivity());
    }

    /**
     * Controls the documents row, which opens multimedia with type 2.
     */
    @Override
    public void setInteractiveStatus(boolean visible) {
        if (visible) {
            binding.layoutDocuments.setVisibility(View.VISIBLE);
        } else {
            binding.layoutDocuments.setVisibility(View.GONE);
        }
        binding.layoutDocuments.setOnClickListener(v -> startMultimediaActivity(2));

    }

    /**
     * Re-renders the whole screen in the new language and sets result 112 on the host activity.
     */
    @Override
    public void setLanguageName(String language) {
        renderSettings(language);
        if (getActivity() != null) {
            getActivity().setResult(112);
        }
    }

    /**
     * The add-session listener is attached only when the section becomes visible. Hiding the
     * section leaves any earlier listener in place.
     */
    @Override
    public void setUsersSectionVisible(boolean visible){
        if(visible){
            binding.layoutChangeSession.setVisibility(View.VISIBLE);
            binding.addSession.setOnClickListener(v -> startLoginActivity());
        }
        else{
            binding.layoutChangeSession.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAdminVisible(boolean visible) {
        if (visible) {
            binding.changeSecurityPin.setVisibility(View.VISIBLE);
        } else {
            binding.changeSecurityPin.setVisibility(View.GONE);
        }
        binding.changeSecurityPin.setOnClickListener(v -> startChangePinActivity());
    }


    /**
     * Uses text as the message of the progress dialog and shows it; finishLoading dismisses it.
     */
    @Override
    public void showTitle(String text) {
        setProgressText(text);
        showProgress();
    }

    @Override
    public void setLanguageOption(String key, View.OnClickListener listener) {
        binding.changeLanguage.setText(key);
        binding.changeLanguage.setOnClickListener(listener);
    }

    /**
     * Despite its name, this controls the home content row, which opens ContentHomeActivity.
     */
    @Override
    public void setNotificationsChecked(boolean visible) {
        if (visible) {
            binding.homeContent.setVisibility(View.VISIBLE);
        } else {
            binding.homeContent.setVisibility(View.GONE);
        }
        binding.homeContent.setOnClickListener(v -> startContentHomeActivity());
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    /**
     * Only toggles visibility. The blockUser click listener is attached in setSettingsEnabled, so
     * a tap does nothing until that method has run.
     */
    @Override
    public void setProfileEnabled(boolean visible) {
        if (visible) {
            binding.blockUser.setVisibility(View.VISIBLE);
        } else {
            binding.blockUser.setVisibility(View.GONE);
        }
    }

    /**
     * The index of the tapped item goes to presenter.selectOption, so the order of items must
     * match the order the presenter expects.
     */
    @Override
    public void showLanguageDialog(String[] items) {
        DialogUtils.showOptionsDialog((BaseActivity) getActivity(), (dialog, which) -> {
            presenter.selectOption(which);
        }, items);
    }


    /**
     * Toggles the password section and also wires the blockUser row.
     */
    @Override
    public void setSettingsEnabled(boolean visible) {
        if (visible) {
            binding.layoutPassword.setVisibility(View.VISIBLE);
        } else {
            binding.layoutPassword.setVisibility(View.GONE);
        }
        binding.blockUser.setOnClickListener(v -> startBlockUserActivity());
    }

    /**
     * Only request 7000 with RESULT_OK has an effect. Any other code or result, including 428,
     * falls through.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 7000) {
            if (resultCode == Activity.RESULT_OK) {
                if (getActivity() != null) {
                    getActivity().setResult(7000);
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * A new presenter is created on each view creation and is bound to this fragment. The version
     * label is filled before the root view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentSettingsBinding.inflate(inflater, container, false);
        presenter = new SettingsPresenter(this);
        showAppVersion();
        return binding.getRoot();
    }

    /**
     * Every resume, including a return from any activity this screen started, asks the presenter
     * to showLoading again and re-tints the toolbar icon.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.showLoading();
        setupToolbar();
    }

    /**
     * addUserItem only appends rows, so this must run before the accounts are added again, or each
     * one appears twice.
     */
    @Override
    public void clearUserList() {
        binding.layoutSecurity.removeAllViews();
    }

    /**
     * The mapping here is the reverse of setAccessOptions: state true shows the fingerprint switch
     * checked and primary-coloured. Toggles go to presenter.setPrivacyEnabled.
     */
    @Override
    public void setSharingOptions(boolean visible, boolean state) {

        if (visible) {
            binding.layoutFingerprint.setVisibility(View.VISIBLE);
            if (state) {
                binding.allowFingerprint.setCheckedState(true, false);
                TextFormatUtils.tintSwitch(binding.allowFingerprint, TextFormatUtils.colorPrimary);
            } else {
                binding.allowFingerprint.setCheckedState(false, false);
                TextFormatUtils.tintSwitch(binding.allowFingerprint, Color.GRAY);
            }
        } else {
            binding.layoutFingerprint.setVisibility(View.GONE);
        }

        binding.allowFingerprint.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                TextFormatUtils.tintSwitch(binding.allowFingerprint, TextFormatUtils.colorPrimary);
            } else {
                TextFormatUtils.tintSwitch(binding.allowFingerprint, Color.GRAY);
            }
            presenter.setPrivacyEnabled(isChecked);
        });
    }


    @Override
    public void startIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * The cache row opens a confirm dialog built from four localized strings, and only its confirm
     * callback calls presenter.logout.
     */
    @Override
    public void refreshLists() {
        binding.cleanCache.setOnClickListener(v -> {
            DialogUtils.showConfirmDialog((BaseActivity) getActivity(),
                    StringResources.getString(StringDecoder.decode(-226751863253020L)),
                    StringResources.getString(StringDecoder.decode(-226842057566236L)),
                    StringResources.getString(StringDecoder.decode(-226910777042972L)),
                    StringResources.getString(StringDecoder.decode(-226940841814044L)),
                    (dialog, which) -> presenter.logout());
        });
    }

    /**
     * Skipped when detached. Each call builds a new adapter from options. A Spinner can still
     * report the first selection to onItemSelected once it is laid out, so setSortOrder may
     * receive selectedIndex without any tap.
     */
    @Override
    public void setSortOptions(int selectedIndex, ArrayList<String> options) {
        if (getActivity() != null) {
            binding.spinnerAutoplayOption.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, options));
            TextFormatUtils.tintSpinnerBackground(binding.spinnerAutoplayOption);
            binding.spinnerAutoplayOption.setSelection(selectedIndex);
            binding.spinnerAutoplayOption.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    presenter.setSortOrder(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * Inflates a row without a parent and removes its background. Only an active account's row
     * opens its profile; an inactive row has its listener cleared.
     */
    @Override
    public void addUserItem(String email, String message, boolean isActive, SessionResponse user) {
        if (getActivity() != null) {
            OptionDialogVerticalBinding itemBind = OptionDialogVerticalBinding.inflate(getActivity().getLayoutInflater());

            itemBind.title.setText(message);
            itemBind.getRoot().setBackground(null);

            if (isActive) {
                itemBind.getRoot().setOnClickListener(v -> presenter.showUserProfile(user));
            } else {
                itemBind.getRoot().setOnClickListener(null);
            }
            // imageCache is a shared loader. Its target must be set to this row's icon before each
            // load, or the avatar lands on an earlier row.
            imageCache.setTarget(itemBind.icon);
            // The image URL is built from the account's image plus a decoded argument. The row is
            // appended to layoutSecurity, so rows appear in the order of the calls.
            imageCache.load(UrlUtils.buildImageUrl(user.getImage(), StringDecoder.decode(-226674553841692L)), true, true);
            binding.layoutSecurity.addView(itemBind.getRoot());
        }
    }

    /**
     * batteryState alone decides whether both the icon and the info text are shown; when shown,
     * the info text is replaced by version. The row opens permission settings whatever the flags
     * are.
     */
    @Override
    public void setBatteryOptions(boolean visible, boolean batteryState, boolean showTexts, String version) {
        if (visible) {
            binding.protectedApps.setVisibility(View.VISIBLE);
            if (batteryState) {
                binding.protectedAppsIcon.setVisibility(View.VISIBLE);
            } else {
                binding.protectedAppsIcon.setVisibility(View.GONE);
            }
            if (batteryState) {
                binding.protectedAppsInfo.setVisibility(View.VISIBLE);
                binding.protectedAppsInfo.setText(version);
            } else {
                binding.protectedAppsInfo.setVisibility(View.GONE);
            }
        } else {
            binding.protectedApps.setVisibility(View.GONE);
        }
        binding.protectedApps.setOnClickListener(v -> openPermissionSettings());
    }

    /**
     * Both password rows call presenter.openExternalIntent, and their listeners are attached even
     * when the rows are hidden.
     */
    @Override
    public void setLocationStatus(boolean visible, String profile) {
        if (visible) {
            binding.layoutOthers.setVisibility(View.VISIBLE);
            binding.changePassword.setVisibility(View.VISIBLE);
            binding.passwordExpiration.setVisibility(View.GONE);
            // The expiration row is hidden first and shown again only when profile is non-empty.
            // For a null or zero-length profile it stays gone.
            if (!TextUtils.isEmpty(profile)) {
                binding.passwordExpiration.setVisibility(View.VISIBLE);
            }
        } else {
            binding.layoutOthers.setVisibility(View.GONE);
            binding.changePassword.setVisibility(View.GONE);
            binding.passwordExpiration.setVisibility(View.GONE);
        }
        binding.changePassword.setOnClickListener(v -> presenter.openExternalIntent());
        binding.passwordExpiration.setOnClickListener(v -> presenter.openExternalIntent());

    }

    /**
     * Only the push section's visibility follows the flag. Both of its rows open the notifications
     * activity and differ only in the enabled extra.
     */
    @Override
    public void setBackgroundEnabled(boolean showContent) {
        if (showContent) {
            binding.layoutNotificationPush.setVisibility(View.VISIBLE);
        } else {
            binding.layoutNotificationPush.setVisibility(View.GONE);
        }
        binding.setupNotifications.setOnClickListener(v -> startNotificationsActivity(false));
        binding.digitalDisconnection.setOnClickListener(v -> startNotificationsActivity(true));
    }

    @Override
    public void showMessage(String message, String action) {
    }

}
