/*
 * Android screen for notification settings, acting as the view for SettingsPresenterImpl. onCreate
 * inflates the binding before creating the presenter, whose constructor at once sets the toolbar
 * title and picks one of two layouts. onResume asks for a fetch each time the screen returns.
 * renderSettings then fills the area title, one NotificationRowView per visible type, the
 * quiet-hours switch and times, and an organization notice. Edits flow back through the presenter:
 * row toggles via the listener it supplies, time picks via updateTimeRange, and confirmed dialogs
 * via updateNotificationType.
 */
package com.valtevel.woworker.ui.settings_notifications;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.NotificationSetting;
import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.binding.SettingsNotificationsBinding;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.notifications.NotificationListener;
import com.valtevel.woworker.customviews.notifications.NotificationRowView;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import security.strings.decoder.StringDecoder;

import java.util.HashMap;
import java.util.StringTokenizer;

public class SettingsNotificationsActivity extends BaseActivity implements SettingsView {

  private SettingsPresenter presenter;
  private SettingsNotificationsBinding binding;

  static {
    StringDecoder.decode(-289874997602332L);
    StringDecoder.decode(-289900767406108L);
  }

  /**
   * Rebuilds the rows from scratch on every load. With isNot true, each row gets the area's own
   * general option as both reference states. Otherwise the first state is genType's type-0 entry
   * and the third is the entry with the row's type; either is null when genType lacks it, for
   * example when the presenter passes an empty map.
   */
  private void addTypeToggles(
      NotificationSetting setting, NotificationType general,
      HashMap<Integer, NotificationType> genType, boolean isGeneralEnabled, boolean isNot,
      NotificationListener listener) {

    boolean isEnableGeneralNotification = general.getDisabled() == 0;

    binding.layoutNotification.removeAllViews();

    for (NotificationType type : setting.getTypes()) {

      // The type-0 row is always added; any other row only when both the passed flag and this
      // area's general option (disabled 0) are enabled. Example: isGeneralEnabled true but general
      // disabled 1 leaves only the type-0 row.
      if ((isGeneralEnabled && isEnableGeneralNotification) || type.getType() == 0) {

        NotificationRowView nrv = new NotificationRowView(this, type);
        nrv.setOnCheckedChanged(listener);
        nrv.bindNotification();

        if (isNot) {
          nrv.bindNotificationStates(general, general, type);
        } else {

          NotificationType genSetting = genType.get(0);

          nrv.bindNotificationStates(genSetting, general, genType.get(type.getType()));

        }

        binding.layoutNotification.addView(nrv);

      }
    }
  }

  private void setAreaName(NotificationSetting setting) {

    String areaName = setting.getAreaName();

    // A null or empty area name falls back to a fixed string from StringUtils.
    if (TextUtils.isEmpty(areaName)) {
      areaName = StringUtils.getString(StringDecoder.decode(-289290882050076L));
    }

    binding.title.setText(areaName);

    binding.title.setTextColor(CommonUtils.colorPrimary);
  }

  /**
   * Layout for a screen without a setting key. The list shows only when the screen is editable.
   * The warning is hidden here, though renderSettings may show it later. It also wires the
   * quiet-hours switch and both time labels.
   */
  private void setupEnabledSection(boolean isReadOnly) {

    if (!isReadOnly) {
      binding.layoutNotifications.setVisibility(View.VISIBLE);
    }

    binding.globalConfig.setVisibility(View.GONE);
    binding.notDisturb.setVisibility(View.GONE);

    binding.titleNotDisturb.setTextColor(CommonUtils.colorPrimary);
    binding.dateStarting.setTextColor(CommonUtils.colorPrimary);
    binding.dateUntil.setTextColor(CommonUtils.colorPrimary);
    binding.titleOrganizationDisconnection.setTextColor(CommonUtils.colorPrimary);
    // Default texts give the click handlers something to split into hour and minute before any
    // range is loaded.
    binding.dateStarting.setText(StringDecoder.decode(-289325241788444L));
    binding.dateUntil.setText(StringDecoder.decode(-289351011592220L));

    // Turning the switch on only reveals the time controls; turning it off hides them, restores
    // the default texts and clears the saved range by sending null for both ends.
    binding.enableNotDisturb.setOnCheckedChangeListener((buttonView, isChecked) -> {

      if (isChecked) {
        setDateControls(CommonUtils.colorPrimary, View.VISIBLE);
      } else {
        setDateControls(Color.GRAY, View.GONE);

        binding.dateStarting.setText(StringDecoder.decode(-289402551199772L));
        binding.dateUntil.setText(StringDecoder.decode(-289428321003548L));

        presenter.updateTimeRange(null, null);
      }

    });

    binding.dateStarting.setOnClickListener(v -> {
      // Takes the first two tokens as hour and minute; text with fewer tokens makes nextToken
      // throw, and non-numeric parts fail in Integer.parseInt inside showTimePicker.
      StringTokenizer tk = new StringTokenizer(binding.dateStarting.getText().toString(),
          StringDecoder.decode(-289393961265180L));
      String hh = tk.nextToken();
      String mm = tk.nextToken();
      // 150 selects the start-time branch of showTimePicker; 140 falls into the end-time branch.
      showTimePicker(binding.dateStarting, hh, mm, 150);
    });

    binding.dateUntil.setOnClickListener(v -> {
      StringTokenizer tk = new StringTokenizer(binding.dateUntil.getText().toString(),
          StringDecoder.decode(-289385371330588L));
      String hh = tk.nextToken();
      String mm = tk.nextToken();
      showTimePicker(binding.dateUntil, hh, mm, 140);
    });
  }

  /**
   * Layout for a keyed screen: the list and the global config link are shown and the warning is
   * hidden.
   */
  private void showDisabledSection() {
    binding.layoutNotifications.setVisibility(View.VISIBLE);
    binding.globalConfig.setVisibility(View.VISIBLE);
    // The started instance gets no extras, so its presenter treats it as having no setting key.
    binding.globalConfig.setOnClickListener(v -> openSettings());
    binding.notDisturb.setVisibility(View.GONE);
  }

  /**
   * Splits a label into hour and minute and reformats them with DateUtils.formatTime, giving the
   * form sent to the presenter rather than the displayed one.
   */
  private String parseTimeText(String time) {
    StringTokenizer tk = new StringTokenizer(time, StringDecoder.decode(-289376781395996L));
    return DateUtils.formatTime(
        Integer.parseInt(tk.nextToken()),
        Integer.parseInt(tk.nextToken()));
  }

  private void openSettings() {
    startActivity(new Intent(this, SettingsNotificationsActivity.class));
  }

  private void showOrganizationInfo(NotificationSetting settings, boolean isReadOnly) {

    // The notice shows only in read-only mode and only when both organization dates are present.
    if (TextUtils.isEmpty(settings.getOrganizationDateFrom())
        || TextUtils.isEmpty(settings.getOrganizationDateTo())
        || !isReadOnly) {

      binding.organizationDisconnection.setVisibility(View.GONE);

    } else {

      binding.organizationDisconnection.setVisibility(View.VISIBLE);

      String fromDate = DateUtils.convertDateFormat(
          settings.getOrganizationDateFrom(),
          StringDecoder.decode(-288376054016028L), StringDecoder.decode(-288414708721692L));

      String toDate = DateUtils.convertDateFormat(
          settings.getOrganizationDateTo(),
          StringDecoder.decode(-288457658394652L), StringDecoder.decode(-288496313100316L));

      String span = fromDate + StringDecoder.decode(-288440478525468L) + toDate;

      String enThousand = StringUtils.getString(StringDecoder.decode(-288522082904092L));

      if (settings.getOrganizationType() == 0) {
        enThousand = StringUtils.getString(StringDecoder.decode(-288698176563228L));
      }

      SpannableString spannable = new SpannableString(
          settings.getOrganizationMsg() + StringDecoder.decode(-288865680287772L)
              + span + StringDecoder.decode(-288878565189660L)
              + enThousand);

      // Scales by 1.4 the text from the end of the message to 2 characters past the range's
      // length. Example: a 20-character message and a 23-character range scale characters 20 up
      // to, but not including, 45.
      spannable.setSpan(new RelativeSizeSpan(1.4f),
          settings.getOrganizationMsg().length(),
          settings.getOrganizationMsg().length() + 2 + span.length(),
          0);

      binding.organizationDisconnectionMsg.setText(spannable);
    }
  }

  private void showDateRange(NotificationSetting setting) {

    // Both ends present checks the switch and shows the times; either end missing unchecks it and
    // hides them. If setupEnabledSection set the switch listener, a state change made by
    // setChecked runs that listener too. Going from checked to unchecked therefore also sends
    // updateTimeRange(null, null).
    if (TextUtils.isEmpty(setting.getDateFrom()) || TextUtils.isEmpty(setting.getDateTo())) {
      binding.enableNotDisturb.setChecked(false);
      setDateControls(Color.GRAY, View.GONE);
    } else {
      binding.enableNotDisturb.setChecked(true);
      setDateControls(CommonUtils.colorPrimary, View.VISIBLE);
      binding.dateStarting.setText(DateUtils.formatTimeString(setting.getDateFrom()));
      binding.dateUntil.setText(DateUtils.formatTimeString(setting.getDateTo()));
    }
  }

  // position 150 edits the start time, any other value the end time
  private void showTimePicker(TextViewCF dateTextView, String hh, String mm, int position) {

    // Opens a 24-hour picker preset from the passed hour and minute.
    TimePickerDialog tpd = new TimePickerDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT,
        (view, hourOfDay, minute) -> {

          if (position == 150) {

            String timeFormat = DateUtils.formatTime(hourOfDay, minute);

            // The untouched end is reparsed from its label so the presenter always gets both ends
            // of the range.
            String to = parseTimeText(binding.dateUntil.getText().toString());

            presenter.updateTimeRange(timeFormat, to);

          } else {
            String from = parseTimeText(binding.dateStarting.getText().toString());

            String timeFormat = DateUtils.formatTime(hourOfDay, minute);

            presenter.updateTimeRange(from, timeFormat);

          }

          // The label changes after the save is started, using CommonUtils.formatTimeRange rather
          // than the format sent to the presenter.
          dateTextView.setText(CommonUtils.formatTimeRange(hourOfDay, minute));

        }, Integer.parseInt(hh), Integer.parseInt(mm), true);

    tpd.show();
  }

  private void setDateControls(int color, int visible) {
    CommonUtils.tintSwitch(binding.enableNotDisturb, color);
    binding.labelFrom.setVisibility(visible);
    binding.labelTo.setVisibility(visible);
    binding.dateStarting.setVisibility(visible);
    binding.dateUntil.setVisibility(visible);
  }

  private void setWarningVisible(boolean isNot, boolean isGeneralEnabled, boolean isReadOnly) {

    // The warning appears only when isNot, isGeneralEnabled and isReadOnly are all true.
    if (!isNot || !isGeneralEnabled || !isReadOnly) {
      binding.notDisturb.setVisibility(View.GONE);
    } else {
      binding.notDisturb.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void showEnabledState(boolean isNew, boolean isReadOnly) {

    if (isNew) {
      setupEnabledSection(isReadOnly);
    } else {
      showDisabledSection();
    }
  }

  @Override
  public void showMessage(String title, String subTitle) {
    DialogUtils.showMessageDialog(this, title, subTitle);
  }

  @Override
  public void showTitle(String title) {
    setProgressMessage(title);
    showProgressDialog();
  }

  @Override
  public void errorService(HappyException error) {
    handleError(error);
  }

  @Override
  public void finishLoading() {
    dismissProgress();
  }

  @Override
  public Context getContext() {
    return getApplicationContext();
  }

  @Override
  public Activity getActivity() {
    getSelf();
    return this;
  }

  @Override
  public void confirmMuteTypes(NotificationType general, NotificationType settingType,
      String key) {

    // The positive action sends two separate saves: first the reference option with organization
    // null, then the tapped type with the key. Both are enabled and keep their own muted value and
    // expiration. Each save shows its own loading message and re-renders on success.
    DialogUtils.showConfirmDialog(
        this,
        StringUtils.getString(StringDecoder.decode(-288891450091548L)),
        StringUtils.getString(StringDecoder.decode(-288925809829916L)),
        StringUtils.getString(StringDecoder.decode(-289041773946908L)),
        StringUtils.getString(StringDecoder.decode(-289076133685276L)),
        (dialog, which) -> {
          presenter.updateNotificationType(general, true, general.getMuted(), null, general.getExpirationDate());
          presenter.updateNotificationType(settingType, true, settingType.getMuted(), key, settingType.getExpirationDate());
        });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The binding must exist before the presenter is created, because the presenter's constructor
    // already calls showToolbarTitle and showEnabledState, which use it.
    binding = SettingsNotificationsBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    presenter = new SettingsPresenterImpl(this, getIntent());

    binding.version.setText(DimenUtils.getVersionName(this));
    // Starts an activity whose action and extra names come from decoded strings, carrying the
    // package name twice and the app uid.
    binding.layoutDisableNotification.setOnClickListener(view -> {
      Intent intent = new Intent();
      intent.setAction(StringDecoder.decode(-289454090807324L));
      intent.putExtra(StringDecoder.decode(-289638774401052L), getPackageName());
      intent.putExtra(StringDecoder.decode(-289690314008604L), getApplicationInfo().uid);
      intent.putExtra(StringDecoder.decode(-289724673746972L), getPackageName());

      startActivity(intent);
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    // Fetching on every resume means changes made elsewhere show when the user comes back.
    presenter.fetchSettings();

    // The banner is visible only while the system reports notifications off for this app.
    if(NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
      binding.layoutDisableNotification.setVisibility(View.GONE);
    } else {
      binding.layoutDisableNotification.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void showToolbarTitle(String alertMsg, boolean showWarning) {
    setToolbar(binding.toolbar);

    if (showWarning) {
      setToolbarTitleWithColor(alertMsg, CommonUtils.colorPrimary);
    } else {
      setToolbarTitleWithBack(alertMsg);
    }
  }

  @Override
  public void confirmEnableTypes(NotificationType general, NotificationType settingType,
      String key) {

    DialogUtils.showConfirmDialog(
        this,
        settingType.getName(),
        StringUtils.getString(StringDecoder.decode(-289106198456348L)),
        StringUtils.getString(StringDecoder.decode(-289226457540636L)),
        StringUtils.getString(StringDecoder.decode(-289260817279004L)),
        (dialog, which) -> {
          // Both saves send muted 0 and take enabled from each option's disabled flag, reference
          // option first.
          presenter.updateNotificationType(general, general.getDisabled() == 0, 0, null, general.getExpirationDate());
          presenter.updateNotificationType(settingType, settingType.getDisabled() == 0, 0, key, settingType.getExpirationDate());
        });
  }

  @Override
  public void renderSettings(NotificationSetting setting, NotificationType general,
      HashMap<Integer, NotificationType> generalOptions, boolean isGeneralEnabled, boolean isNot,
      boolean isReadOnly, NotificationListener listener) {

    setAreaName(setting);

    // Read-only mode builds no toggle rows.
    if (!isReadOnly) {
      addTypeToggles(setting, general, generalOptions, isGeneralEnabled, isNot, listener);
    }

    setWarningVisible(isNot, isGeneralEnabled, isReadOnly);

    showDateRange(setting);

    showOrganizationInfo(setting, isReadOnly);
  }

  public SettingsNotificationsActivity getSelf() {
    return this;
  }
}
