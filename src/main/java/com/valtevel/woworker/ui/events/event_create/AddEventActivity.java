/*
 * Runs the form that creates a new event story or edits an existing one: title, start and finish
 * dates, event type, location, a message with mentions, attachments and guest switches.
 * EventCreatePresenter is built from the launching intent and does validation and submission, and
 * it reaches back into the form through the EventCreateView methods, such as showStartDate,
 * showEndDate, clearInvalidDates, showCreated and onFinished. Dates are picked in two dialogs:
 * showDatePicker opens DateSetListener, which opens TimeSetListener, and both read and write this
 * activity's pickerCalendar, startDate, finishDate and presenter fields directly. Event type and
 * location come back from AddEventListSelectorActivity through onActivityResult. For a new,
 * non-informative event in an existing category, showCreated hands a PostData on to
 * InvitationCoworkerActivity.
 */
package com.valtevel.woworker.ui.events.event_create;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.binding.AddEventBinding;
import com.valtevel.woworker.customviews.story.AddPhotoView;
import com.valtevel.woworker.model.post.PostData;
import com.valtevel.woworker.ui.events.event_list_selector.AddEventListSelectorActivity;
import com.valtevel.woworker.ui.events.invitation_coworkers.InvitationCoworkerActivity;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class AddEventActivity extends BaseActivity implements EventCreateView {

    /**
     * Left package-visible because TimeSetListener calls presenter.validateDate through this
     * field.
     */
    EventCreatePresenter presenter;
    private AddEventBinding binding;
    /**
     * Rebuilt on each showDatePicker call; DateSetListener writes the day into it and
     * TimeSetListener writes the hour and minute.
     */
    Calendar pickerCalendar;
    /**
     * Null means the date is unset: showCreated then sends the looked-up default string as the end
     * date, and the to-date button opens the picker instead of the clear prompt.
     */
    Date startDate, finishDate;
    private EventType eventType;
    private LocationEvent location;
    /**
     * Set by the buttons of showConfirmDialog just before saveEvent reads it; it stays false when
     * saveEvent runs straight from showCreated for an informative story that has not been through
     * that dialog.
     */
    private boolean notifyGuests = false;
    /**
     * Kept so showToast can cancel the toast still on screen before showing the next one.
     */
    private Toast toast;

    public AddEventActivity() {
        f.b.a.a_2.a(-455222648563740L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = AddEventBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.addPhotoView.setDeliveryType(2);
        // The presenter has to exist before fillForm, which reads the category and story from it
        // and may call presenter.saveMentions.
        presenter = new EventCreatePresenter(this, getIntent());
        // Runs before the switch listeners below are attached, so switches checked here do not
        // retint or relabel through those listeners; applyTheme at the end tints them by their
        // checked state instead.
        fillForm(presenter.getCategory(), presenter.getStory(), presenter.isCategoryExists());

        binding.editTextTitle.setHint(f.b.a.a_2.a(-455304252942364L)
                .concat(StringUtils.translate(f.b.a.a_2.a(-455312842876956L)).concat(f.b.a.a_2.a(-455355792549916L))));
        binding.buttonFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(0);
            }
        });

        binding.buttonToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a finish date is already set, the user first chooses between clearing it
                // and picking a new one.
                if (finishDate != null) confirmClearFinishDate(1);
                else showDatePicker(1);
            }
        });

        binding.editTextMessage.setHint(f.b.a.a_2.a(-455364382484508L)
                .concat(StringUtils.translate(f.b.a.a_2.a(-455372972419100L)).concat(f.b.a.a_2.a(-455415922092060L))));

        // The company area's id is also what saveEvent and the PostData in showCreated send as the
        // group.
        binding.editTextMessage.setGroup(presenter.getCompanyArea().getId());

        binding.buttonEventType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddEventActivity.this, AddEventListSelectorActivity.class);
                // Extra value 0 opens the selector on the event-type list and 1 opens it on the
                // location list. Both use request code 100, so onActivityResult tells them apart
                // by result code.
                intent.putExtra(f.b.a.a_2.a(-459543385663516L), 0);
                intent.putExtra(f.b.a.a_2.a(-459564860499996L), presenter.getCompanyArea());

                if (eventType != null) intent.putExtra(f.b.a.a_2.a(-459586335336476L), eventType);
                startActivityForResult(intent, 100);
            }
        });

        binding.buttonLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Once an edited story is past its event confirmation limit date, the location is
                // locked and only a toast is shown.
                if (presenter.getStory() != null && presenter.getStory().isAfterEventConfirmationLimitDate()) {
                    showToast(StringUtils.translate(f.b.a.a_2.a(-457151088879644L)));
                } else {
                    Intent intent = new Intent(AddEventActivity.this, AddEventListSelectorActivity.class);
                    intent.putExtra(f.b.a.a_2.a(-457232693258268L), 1);
                    intent.putExtra(f.b.a.a_2.a(-457254168094748L), presenter.getCompanyArea());

                    if (location != null) intent.putExtra(f.b.a.a_2.a(-457275642931228L), location);
                    startActivityForResult(intent, 100);
                }
            }
        });

        binding.informativeEvent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // An informative event has no guest options, so the switches are hidden and the
                // next button gets the other label.
                if (isChecked){
                    CommonUtils.tintSwitch(binding.informativeEvent, CommonUtils.colorPrimary);
                    setGuestOptionsVisible(false);
                    binding.nextButton.setText(StringUtils.translate(f.b.a.a_2.a(-457035124762652L)));
                }
                else {
                    CommonUtils.tintSwitch(binding.informativeEvent, Color.GRAY);
                    setGuestOptionsVisible(true);
                    binding.nextButton.setText(StringUtils.translate(f.b.a.a_2.a(-457090959337500L)));
                }
            }
        });

        binding.visibleGuest.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) CommonUtils.tintSwitch(binding.visibleGuest, CommonUtils.colorPrimary);
                else CommonUtils.tintSwitch(binding.visibleGuest, Color.GRAY);
            }
        });

        binding.guestInvite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) CommonUtils.tintSwitch(binding.guestInvite, CommonUtils.colorPrimary);
                else CommonUtils.tintSwitch(binding.guestInvite, Color.GRAY);
            }
        });

        binding.selectGuests.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the title, start date, type, location and message are validated; the finish
                // date is optional and is not passed.
                presenter.validateForm(binding.editTextTitle.getText().toString(),
                        startDate,
                        eventType,
                        location,
                        binding.editTextMessage.getText().toString());
            }
        });

        applyTheme();
    }

    /**
     * Tints the inputs, calendar and location icons, the switches and the next button with
     * CommonUtils.colorPrimary. The switches take their tint from their current state, which
     * covers values fillForm set before any listener existed.
     */
    private void applyTheme() {

        CommonUtils.applyDefaultTint(binding.editTextTitle);

        Drawable dawIcon = getContext().getResources().getDrawable(R.drawable.wow_icon_calendar);
        dawIcon.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

        binding.fromDate.setCompoundDrawablesWithIntrinsicBounds(dawIcon, null, null, null);
        binding.toDate.setCompoundDrawablesWithIntrinsicBounds(dawIcon, null, null, null);
        binding.fromDate.setTextColor(CommonUtils.colorPrimary);
        binding.toDate.setTextColor(CommonUtils.colorPrimary);
        binding.addEventType.setTextColor(CommonUtils.colorPrimary);

        Drawable dawIconLocation = getContext().getResources().getDrawable(R.drawable.wallcell_icon_event_location);
        dawIconLocation.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

        binding.addLocation.setCompoundDrawablesWithIntrinsicBounds(dawIconLocation, null, null, null);
        binding.addLocation.setTextColor(CommonUtils.colorPrimary);

        CommonUtils.applyDefaultTint(binding.editTextMessage);

        if (binding.informativeEvent.isChecked()) CommonUtils.tintSwitch(binding.informativeEvent, CommonUtils.colorPrimary);
        else CommonUtils.tintSwitch(binding.informativeEvent, Color.GRAY);

        if (binding.visibleGuest.isChecked()) CommonUtils.tintSwitch(binding.visibleGuest, CommonUtils.colorPrimary);
        else CommonUtils.tintSwitch(binding.visibleGuest, Color.GRAY);

        if (binding.guestInvite.isChecked()) CommonUtils.tintSwitch(binding.guestInvite, CommonUtils.colorPrimary);
        else CommonUtils.tintSwitch(binding.guestInvite, Color.GRAY);

        binding.selectGuests.getBackground().setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Branches on the result code, not the request code. 134 carries a chosen event type and
        // 120 a location. RESULT_OK comes back from the invitation screen; it is passed on to the
        // caller as 129 with the same data, and the form closes.
        if (resultCode == 134) { //Event Type
            EventType elected = (EventType) data.getSerializableExtra(f.b.a.a_2.a(-456189016205340L));
            setEventType(elected);
        } else if (resultCode == 120) { //Event location
            LocationEvent elected = (LocationEvent) data.getSerializableExtra(f.b.a.a_2.a(-456236260845596L));
            setLocation(elected);
        } else if (resultCode == Activity.RESULT_OK) {
            setResult(129, data);
            finish();
        }
    }

    private void setLocation(LocationEvent elected) {
        // A null or empty location leaves the previous choice and its label in place.
        if (elected != null) {
            if (!elected.isEmpty()) {
                binding.addLocation.setText(elected.getTitle());
                this.location = elected;
            }
        }
    }

    /**
     * Keeps the chosen type; showCreated and saveEvent later send its id.
     */
    private void setEventType(EventType elected) {
        binding.addEventType.setText(elected.getTitle());
        this.eventType = elected;
    }

    /**
     * The company name argument is not read. The call sets up the attachment view for the current
     * EventSession and keeps it visible.
     */
    @Override
    public void setCompanyName(String companyName) {
        binding.addPhotoView.setup(this, EventSession.getCurrent());
        binding.addPhotoView.setAlwaysVisible(true);
        binding.addPhotoView.refresh();
    }

    @Override
    public void showMessage(String title, String message) {
        DialogUtils.showInfoDialog(this, title, message);
    }

    @Override
    public void setTitle(String title) {
        // Installs the binding's toolbar as the action bar, then sets the title and a back arrow
        // tinted with colorPrimary.
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);

            Drawable mActionBarIcon =
                    getResources().getDrawable(R.drawable.ic_action_back);
            mActionBarIcon.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(mActionBarIcon);

            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void showTitle(String title) {
        // Shows the title as the text of a progress dialog; finishLoading dismisses it.
        setProgressMessage(title);
        showProgressDialog();
    }

    @Override
    public void showStartDate(Date date) {
        // A parsed date becomes startDate and is shown with the looked-up format; null resets the
        // start date to its placeholder.
        if (date != null ) {
            binding.fromDate.setText(DateUtils.formatDate(date, f.b.a.a_2.a(-456837556267036L)));
            startDate = date;
        } else {
            clearStartDate();
        }
    }

    @Override
    public void showEndDate(Date date) {
        // A null end date goes through clearInvalidDates, which also resets the label.
        if (date != null) {
            binding.toDate.setText(DateUtils.formatDate(date, f.b.a.a_2.a(-456897685809180L)));
            finishDate = date;
        } else {
            clearInvalidDates();
        }
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity, so toasts and resources taken from it
        // are not tied to this screen.
        return getApplicationContext();
    }

    @Override
    public AddPhotoView getAddPhotoView() {
        return binding.addPhotoView;
    }

    @Override
    public MultiAutoCompleteTextView getMentionsInput() {
        return binding.editTextMessage;
    }

    @Override
    public void onBackPressed()
    {
        // Asks the presenter whether the title, location, message or attachments hold anything; if
        // so, leaving needs confirmation, otherwise the keyboard is hidden and the activity
        // closes.
        if (presenter.hasContent(binding.editTextTitle.getText().toString(),
                location,
                binding.editTextMessage.getText().toString(),
                binding.addPhotoView)) {
            confirmDiscard();
        } else {
            hideKeyboard();
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar's back arrow follows the same discard rule as the back key and consumes the
        // event.
        if (item.getItemId() == android.R.id.home) {
            if (presenter.hasContent(binding.editTextTitle.getText().toString(),
                    location,
                    binding.editTextMessage.getText().toString(),
                    binding.addPhotoView)) {
                confirmDiscard();
            } else {
                hideKeyboard();
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void clearInvalidDates() {
        finishDate = null;
        binding.toDate.setText(StringUtils.translate(f.b.a.a_2.a(-457000765024284L)));
    }

    /**
     * The confirmation text differs for an edited story. On confirm, an edited story has its
     * attachment view restored to the story's own images, videos and document, while a new event
     * drops its pending attachments.
     */
    private void confirmDiscard() {
        String message = StringUtils.translate(f.b.a.a_2.a(-455819649017884L));

        if (presenter.getStory() != null) message = StringUtils.translate(f.b.a.a_2.a(-455922728232988L));

        DialogUtils.showConfirmationDialog(this, StringUtils.translate(f.b.a.a_2.a(-456017217513500L)), message,
                StringUtils.translate(f.b.a.a_2.a(-456137476597788L)), StringUtils.translate(f.b.a.a_2.a(-456158951434268L)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (presenter.getStory() != null) binding.addPhotoView.removeAndSave(presenter.getStory().getImages(), presenter.getStory().getVideos(), presenter.getStory().getDocumentUrl());
                        else binding.addPhotoView.discardAndSave();
                        hideKeyboard();
                        // Calls the superclass directly; going through this class's onBackPressed
                        // would run the hasContent check again and reopen the dialog.
                        AddEventActivity.super.onBackPressed();
                    }
                });
    }

    /**
     * The first choice clears the finish date and its label; the second opens the picker of the
     * given type, which is 1 from the to-date button.
     */
    public void confirmClearFinishDate(final int pickerType) {
        DialogUtils.showChoiceDialog(this, StringUtils.translate(f.b.a.a_2.a(-455592015751196L)), StringUtils.translate(f.b.a.a_2.a(-455677915097116L)),
                StringUtils.translate(f.b.a.a_2.a(-455759519475740L)),
                StringUtils.translate(f.b.a.a_2.a(-455789584246812L)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishDate = null;
                        binding.toDate.setText(StringUtils.translate(f.b.a.a_2.a(-455188288825372L)));
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showDatePicker(pickerType);
                    }
                });
    }

    /**
     * Cancelling first means a quick second message replaces the first one instead of queueing
     * behind it.
     */
    public void showToast(String message) {
        if (toast != null) toast.cancel();
        toast = Toast.makeText(getContext(), message, Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void onFinished() {
        binding.addPhotoView.saveFiles();
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Runs on every resume and retints the back arrow with the current colorPrimary.
     */
    private void setupToolbar() {

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            Drawable mActionBarIcon =
                    getResources().getDrawable(R.drawable.ic_action_back);
            mActionBarIcon.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(mActionBarIcon);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        setupToolbar();
    }

    /**
     * With a story, the form is prefilled for editing and the informative switch is hidden. Guest
     * options then show only when the category exists and the story is not informative: for
     * example, a non-informative story in an existing category shows both switches, set from
     * canJoin and canInvite. Without a story, a missing category hides the informative switch and
     * the guest options, and a category whose informative flag is 1 forces the event informative.
     */
    public void fillForm(Category category, Story story, boolean categoryExists) {
        if (story != null) {
            binding.editTextTitle.setText(story.getTitle());
            binding.editTextMessage.setText(story.getText());

            if (!TextUtils.isEmpty(story.getEventDateStart())) showStartDate(DateUtils.parseDate(story.getEventDateStart()));
            if (!TextUtils.isEmpty(story.getEventDateFinish())) showEndDate(DateUtils.parseDate(story.getEventDateFinish()));

            setEventType(story.getEventType());
            setLocation(story.getEventLocation());

            if (story.getImages().size() > 0) binding.addPhotoView.setImagePaths(story.getImages());
            if (story.getVideos().size() > 0) binding.addPhotoView.setOnlineThumbnail(story.getVideos().get(0));

            // Mentions already in the story are handed to the presenter, which sends them again in
            // saveEvent.
            if (story.getMentions().size() > 0 ) presenter.saveMentions();

            binding.informativeEvent.setVisibility(View.GONE);
            if (story.isEventInformative()) binding.informativeEvent.setChecked(true);

            // Without a category the switches stay hidden, but they are still set, so saveEvent
            // sends the story's existing values.
            if (!categoryExists) {
                setGuestOptionsVisible(false);
                setCanJoin(story.getCanJoin());
                setCanInvite(story.getCanInvite());
            } else {
                if (story.isEventInformative()) setGuestOptionsVisible(false);
                else {
                    setGuestOptionsVisible(true);
                    setCanJoin(story.getCanJoin());
                    setCanInvite(story.getCanInvite());
                }
            }
            binding.nextButton.setText(StringUtils.translate(f.b.a.a_2.a(-455424512026652L)));
        } else {
            if (!categoryExists) {
                binding.informativeEvent.setVisibility(View.GONE);
                setGuestOptionsVisible(false);
                binding.nextButton.setText(StringUtils.translate(f.b.a.a_2.a(-455480346601500L)));
            }

            if (category.getCategoryInformative() == 1){
                binding.informativeEvent.setChecked(true);
                binding.informativeEvent.setVisibility(View.GONE);
                setGuestOptionsVisible(false);
                binding.nextButton.setText(StringUtils.translate(f.b.a.a_2.a(-455536181176348L)));
            }
        }
    }

    private void setCanJoin(int canJoin) {
        // Note the mapping: canJoin 1 leaves visibleGuest off and any other value turns it on,
        // while canInvite 1 turns guestInvite on.
        if (canJoin == 1) binding.visibleGuest.setChecked(false);
        else binding.visibleGuest.setChecked(true);
    }

    private void setCanInvite(int canInvite) {
        if (canInvite == 1) binding.guestInvite.setChecked(true);
        else binding.guestInvite.setChecked(false);
    }

    /**
     * Both calendars start at the current moment, and the date dialog opens on today. For the
     * start picker, and for a finish picker with no start date, the earliest allowed date is one
     * second before now. A finish picker with a start date set cannot go earlier than that start
     * date.
     */
    public void showDatePicker(int pickerType) {
        Calendar now = Calendar.getInstance();
        pickerCalendar = Calendar.getInstance();
        DatePickerDialog dateDialog =
                new DatePickerDialog(this, R.style.DialogTheme, new DateSetListener(this, pickerType, now), now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        if (pickerType == 1) {
            if (startDate != null) {
                // The shifted calendar supplies the default time of the following time picker
                long margin = TimeUnit.MINUTES.toMillis(30);
                // The date dialog has already read its year, month and day from now, so only the
                // time picker's default moves: at 14:50 it opens at 15:20, and at 23:45 it opens
                // at 00:15.
                now.setTimeInMillis(now.getTimeInMillis() + margin);
                dateDialog.getDatePicker().setMinDate(startDate.getTime());
            } else dateDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        } else dateDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dateDialog.show();
    }

    public void clearStartDate() {
        // Resets the start date to null and its label to the placeholder.
        startDate = null;
        binding.fromDate.setText(StringUtils.translate(f.b.a.a_2.a(-456957815351324L)));
    }

    @Override
    public void showCreated() {

        // An edited informative story is saved straight away; an edited story that has guests
        // first asks whether to notify them.
        if (presenter.getStory() != null) {
            if (presenter.getStory().isEventInformative()) saveEvent();
            else showConfirmDialog();
        } else {
            // A new, non-informative event in an existing category goes on to guest selection and
            // is submitted from there. Any other new event is sent through presenter.submitEvent
            // with no guest data.
            if (presenter.isCategoryExists() && !binding.informativeEvent.isChecked()) {
                // Files are saved before the PostData lists them, since the invitation screen
                // sends the request itself.
                binding.addPhotoView.saveFiles();
                Intent intent = new Intent(this, InvitationCoworkerActivity.class);
                String name = binding.editTextTitle.getText().toString();
                String eventDateStart = DateUtils.formatUtc(startDate);
                String eventDateEnd = f.b.a.a_2.a(-456786016659484L);
                // The end date defaults to the looked-up string and becomes the UTC-formatted
                // finish date only when one was picked.
                if (finishDate != null) eventDateEnd = DateUtils.formatUtc(finishDate);
                String eventType = this.eventType.getId();
                String description = binding.editTextMessage.getText().toString();
                ArrayList<String> urlFiles = binding.addPhotoView.getImages();
                String urlVideos = binding.addPhotoView.getVideo();
                boolean informative = binding.informativeEvent.isChecked();
                boolean canJoin = binding.visibleGuest.isChecked();
                boolean canInvite = binding.guestInvite.isChecked();
                String id_random = presenter.getCompanyArea().getId();

                PostData postData = new PostData(name,
                        eventDateStart,
                        eventDateEnd,
                        eventType,
                        location,
                        description,
                        presenter.getMentions(),
                        urlFiles,
                        urlVideos,
                        informative, canJoin, canInvite, id_random);

                intent.putExtra(f.b.a.a_2.a(-456790311626780L), postData);
                // Request 121; a RESULT_OK from this screen is passed back up in onActivityResult.
                startActivityForResult(intent, 121);
            } else {
                String eventDateEnd = f.b.a.a_2.a(-456833261299740L);
                if (finishDate != null) eventDateEnd = DateUtils.formatUtc(finishDate);

                presenter.submitEvent(binding.editTextTitle.getText().toString(),
                        DateUtils.formatUtc(startDate),
                        eventDateEnd,
                        eventType.getId(),
                        location,
                        binding.editTextMessage.getText().toString(),
                        binding.addPhotoView.getImages(),
                        binding.addPhotoView.getVideo(),
                        binding.informativeEvent.isChecked());
            }
        }
    }

    /**
     * Sends the update with the current notifyGuests value, the stored mentions and all three
     * switch states, including guest switches that may be hidden.
     */
    private void saveEvent() {
        String eventDateEnd = f.b.a.a_2.a(-456781721692188L);
        if (finishDate != null) eventDateEnd = DateUtils.formatUtc(finishDate);


        presenter.updateEvent(presenter.getCompanyArea().getId(),
                        DateUtils.formatUtc(startDate), eventDateEnd,
                        binding.editTextTitle.getText().toString(),
                        binding.editTextMessage.getText().toString(),
                        eventType.getId(),
                        location,
                        notifyGuests,
                        presenter.getMentions(),
                        binding.informativeEvent.isChecked(), binding.visibleGuest.isChecked(), binding.guestInvite.isChecked());
    }

    /**
     * Positive saves without notifying guests, negative saves and notifies them, and neutral only
     * closes the dialog. The buttons are tinted after show, because AlertDialog.getButton returns
     * null until the dialog has been shown.
     */
    private void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(StringUtils.translate(f.b.a.a_2.a(-456274915551260L)));
        builder.setMessage(StringUtils.translate(f.b.a.a_2.a(-456322160191516L)));
        builder.setPositiveButton(StringUtils.translate(f.b.a.a_2.a(-456472484046876L)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                notifyGuests = false;
                saveEvent();
            }
        });
        builder.setNegativeButton(StringUtils.translate(f.b.a.a_2.a(-456618512934940L)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                notifyGuests = true;
                saveEvent();
            }
        });
        builder.setNeutralButton(StringUtils.translate(f.b.a.a_2.a(-456751656921116L)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                notifyGuests = false;
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(CommonUtils.colorPrimary);

        Button neutralButton = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        neutralButton.setTextColor(CommonUtils.colorPrimary);

        Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(Color.RED);
    }

    /**
     * Shows or hides both guest switches together; their checked values are kept and still sent.
     */
    private void setGuestOptionsVisible(boolean visible){
        if (visible) {
            binding.visibleGuest.setVisibility(View.VISIBLE);
            binding.guestInvite.setVisibility(View.VISIBLE);
        } else {
            binding.visibleGuest.setVisibility(View.GONE);
            binding.guestInvite.setVisibility(View.GONE);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
