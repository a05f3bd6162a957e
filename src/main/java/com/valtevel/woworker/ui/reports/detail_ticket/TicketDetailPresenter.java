/*
 * Runs a ticket detail screen. It reads the launching Intent to pick a mode, either a support
 * ticket (type 10) or a level-based ticket, then shows the locally cached ticket and asks the
 * model to refresh it. Each model callback replaces ticketHolder and calls bindTicket, which works
 * out the edit and footer state and feeds a TicketDetailAdapter. The numbered option callbacks
 * open dialogs and send the user's input through the model, tagged with the action's code. The
 * constructor must call readIntent before the first load, because mode, ticketGuid and levelId
 * choose which load runs and what it fetches.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cristianlay.celeste.R;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.AssignableTicket;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.beans.MessageTicket;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.customviews.share.ShareListener;
import com.valtevel.woworker.data.model.ArticleData;
import com.valtevel.woworker.data.model.EvaluationTicket;
import com.valtevel.woworker.data.model.FieldsResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.events.EventListener;
import com.valtevel.woworker.ui.popup.PopupMenuHelper;
import com.valtevel.woworker.ui.popup.PopupOptionListener;
import com.valtevel.woworker.ui.profile.vacations.VacationsActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.action_compare.CompareVacationsActivity;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Calendar;

import strings.decoding.runtime.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class TicketDetailPresenter implements TicketDetailView, CommentView.CommentListener, ShareListener, EventListener, TicketItemListener, PopupOptionListener {

    /**
     * Mode used when the Intent's type extra parses to 10. In this mode the ticket loads by GUID
     * only, comments go through sendComment, and the footer stays hidden unless the ticket is
     * editable.
     */
    private static final int level_go_to_support_ticket = 1001;
    /**
     * Mode used for every other parsed type on the GUID path. Here the ticket has levels, and
     * bindTicket requires the selected level's canCreate flag before it allows editing.
     */
    private static final int level_go_to_new_developer = 1002;

    // Decodes a string at class load; the result is discarded.
    static {
        StringDecoder.decode(-330166085806108L);
    }

    /**
     * Current ticket wrapper. The local loads in clearFilters and clearComment replace it, and so
     * does each show* callback from the model. loadTicket, bindTicket and the check methods all
     * read it.
     */
    private EvaluationTicket ticketHolder;
    private String ticketGuid;
    /**
     * True only when the Intent carried the GUID extra. selectLevel then looks up the ticket's
     * stored level id, and isUserAllowed returns this flag.
     */
    private boolean hasGuidExtra = false;
    /**
     * Holds one of the two constants, or, on the serialized-ticket path, whatever int extra was
     * passed. That extra defaults to 0, which matches neither constant.
     */
    private int mode;
    /**
     * Stays -1 when no level was requested. That value matches no level, so findLevel falls back
     * to the first one.
     */
    private int levelId = -1;
    /**
     * Selected level. It stays null until selectLevel, showLevel or onLevelClick sets it.
     * bindTicket reads it in level mode, and so do showLevelTicket and submitComment.
     */
    private LevelTicket level;
    /**
     * Created on the first bindTicket call and only updated with updateData after that, so
     * showFilter runs once.
     */
    private TicketDetailAdapter ticketAdapter;
    private final TicketCalendarView view;
    private final TicketDetailModel model;
    private final SessionResponse userData;
    /**
     * Accent colour taken from the Intent, with a resource colour as the default. It goes to the
     * adapter, dialogs, popup options and CompareVacationsActivity.
     */
    private int color;
    /**
     * Set by showTicketDetail and showTicketInfo, even when they navigate back. isReadOnly returns
     * it.
     */
    private boolean loaded = false;
    /**
     * The select value most recently sent by dispatchAction. getTicketId reports it for category
     * type 10.
     */
    private int actionCode;
    private FieldsResponse fields;
    private boolean fieldsLoaded = false;
    /**
     * Starts as the attach icon and switches to the edit icon once a fields response has any
     * values. It never switches back. getSelectedPosition returns it.
     */
    private int iconRes = R.drawable.chat_icon_attach;
    /**
     * The Ticket instance whose first message was already moved to lastMessage. It stops a rebind
     * of the same object from removing another message.
     */
    private Ticket lastMessageTicket;


    /**
     * The model gets this presenter as its view, and userData is read, before readIntent runs. The
     * showCount and showEmpty calls put the view in its empty state before any load.
     */
    public TicketDetailPresenter(TicketCalendarView view, Intent data) {
        this.view = view;
        this.model = new TicketDetailPresenterImpl(view.getActivity());
        model.setView(this);

        userData = model.getUserData();

        readIntent(data);
        view.showCount(color);
        view.showEmpty();
        // Support mode loads the ticket by GUID alone. Any other mode, including 0 from the
        // serialized path, loads by GUID plus levelId.
        if (mode == level_go_to_support_ticket) {
            clearComment();
        } else {
            clearFilters();
        }
    }

    /**
     * Wraps the current ticket in a one-element list, the shape every sendTicketSearch and
     * sendTicketPage call takes.
     */
    private ArrayList<Ticket> buildTicketList() {
        ArrayList<Ticket> tickets = new ArrayList<>();
        tickets.add(ticketHolder.getTicket());
        return tickets;
    }

    /**
     * Linear scan over the ticket's levels. With duplicate ids the last match wins. With no match
     * it takes the first level, so with level ids [5, 7] and index 9 it returns level 5.
     */
    private LevelTicket findLevel(int index) {
        LevelTicket selected = null;
        for (LevelTicket level : ticketHolder.getTicket().getLevels()) {
            if (level.getId() == index) {
                selected = level;
            }
        }

        // Select default level
        if (selected == null) {
            selected = ticketHolder.getTicket().getLevels().get(0);
        }

        return selected;
    }

    /**
     * Shows the cached ticket if there is one, and returns whether it existed. Callers pass that
     * flag to the model's refresh request. Level mode selects the level before bindTicket because
     * bindTicket reads level.getCanCreate.
     */
    private boolean loadTicket() {
        if (ticketHolder.getTicket() != null) {

            view.showTicketGuid(ticketHolder.getTicket().getGuid());

            if (mode == level_go_to_new_developer) {
                selectLevel();
            } else {
                // Every mode other than level mode, mode 0 included, sends action select 2 with
                // read false on load. dispatchAction may still skip this on its own checks.
                dispatchAction(ticketHolder.getTicket(), null, 2, false);
            }

            bindTicket(ticketHolder.getTicket());
        }

        return ticketHolder.getTicket() != null;
    }

    /**
     * On the GUID path it looks up the ticket's own level id with a fallback. Otherwise it always
     * takes the first level.
     */
    private void selectLevel() {
        if (hasGuidExtra) {
            level = findLevel(ticketHolder.getTicket().getLevelId());
        } else {
            level = ticketHolder.getTicket().getLevels().get(0);
        }
    }

    /**
     * True for level mode and also for mode 0 from the serialized path; false only in support
     * mode.
     */
    private boolean isCreatorMode() {
        return mode != level_go_to_support_ticket;
    }

    /**
     * Support mode turns refreshing off and blocks commenting; other modes do the opposite.
     */
    private void bindTicket(Ticket data) {
        boolean canComment;
        if (mode == level_go_to_support_ticket) {
            view.setRefreshing(false);
            canComment = false;
        } else {
            view.setRefreshing(true);
            canComment = true;
        }

        // Editing requires all of the following: block comments not hidden, interactive config on,
        // and status neither 3 nor 4. Support mode also needs canInteractive non-zero, and level
        // mode needs the level's canCreate non-zero. For example, status 4 in any mode gives
        // false.
        boolean canEdit = (data.getHideBlockComments() != 1 && userData.getConfig()
                .isInteractiveEnabled() && data.getIdStatus() != 3
                && data.getIdStatus() != 4
                && (mode != level_go_to_support_ticket || ticketHolder.getTicket().getCanInteractive() != 0)
                && (mode != level_go_to_new_developer || level.getCanCreate() != 0));

        // Both branches amount to setCalendarEnabled(canEdit).
        if (canEdit) {
            view.setCalendarEnabled(canEdit);
        } else {
            view.setCalendarEnabled(false);
        }

        // So the footer is hidden only in support mode when the ticket is not editable.
        if (canComment || canEdit) {
            view.setFooterVisible(true);
        } else {
            view.setFooterVisible(false);
        }

        // Moves the first message into lastMessage and removes it from the list. The identity
        // check means rebinding the same Ticket, for example from onLevelClick, does not drop a
        // second message. A fresh Ticket object from the model triggers the move again.
        if (data != lastMessageTicket && data.getMessages().size() > 0) {
            lastMessageTicket = data;
            MessageTicket comment = data.getMessages().get(0);
            data.setLastMessage(comment);
            data.getMessages().remove(0);
        }

        if (ticketAdapter == null) {
            ticketAdapter = new TicketDetailAdapter(data, this, view.getActivity(), isCreatorMode(), level, this, color);
            view.showFilter(ticketAdapter);
        } else {
            ticketAdapter.updateData(data, level);
        }
    }

    /**
     * Stops at the first field with any values. Empty value lists on every field leave the icon
     * unchanged.
     */
    private void updateIconFromFields(FieldsResponse data) {
        for (GenericField field : data.getFields()) {
            if (field.getValues().size() > 0) {
                iconRes = R.drawable.edit_icon;
                break;
            }
        }
    }

    /**
     * Two Intent shapes are handled. With the GUID extra, the type string is parsed with
     * Integer.parseInt, so a missing or non-numeric value throws before any mode is set. Without
     * it, a serialized Ticket supplies the GUID and level id.
     */
    private void readIntent(Intent data) {
        color = data.getIntExtra(StringDecoder.decode(-327382946998300L), view.getContext().getResources().getColor(R.color.profile_incidences_1));
        if (data.hasExtra(StringDecoder.decode(-327408716802076L))) {
            ticketGuid = data.getStringExtra(StringDecoder.decode(-327455961442332L));
            int ticomde = Integer.parseInt(data.getStringExtra(StringDecoder.decode(-327503206082588L)));
            if (ticomde == 10) {
                mode = level_go_to_support_ticket;
            } else {
                mode = level_go_to_new_developer;
                // An extra that is present but empty leaves levelId at its initial -1. A missing
                // extra sets -1 explicitly.
                if (data.hasExtra(StringDecoder.decode(-327524680919068L))) {
                    if (!TextUtils.isEmpty(data.getStringExtra(StringDecoder.decode(-327554745690140L)))) {
                        String level = data.getStringExtra(StringDecoder.decode(-327584810461212L));
                        levelId = Integer.parseInt(level);
                    }
                } else {
                    levelId = -1;
                }
            }
            hasGuidExtra = true;
        } else {
            // The serialized Ticket is cast and dereferenced directly, so this path requires that
            // extra. The mode int comes from a separate extra with a default of 0.
            Ticket holder = (Ticket) data.getSerializableExtra(StringDecoder.decode(-327614875232284L));
            ticketGuid = holder.getGuid();
            levelId = holder.getLevelId();
            mode = data.getIntExtra(StringDecoder.decode(-327644940003356L), 0);
        }
    }

    /**
     * Sends only when userData and its interactive config allow it and the given ticket's status
     * is not 3 or 4. actionCode records select even before the send. The request always uses
     * ticketHolder's category and GUID, with type 0 for support mode and 1 otherwise.
     */
    private void dispatchAction(Ticket holder, ActionTicket action, int select, boolean read) {
        if (userData != null && userData.getConfig().isInteractiveEnabled() && holder.getIdStatus() != 3 && holder.getIdStatus() != 4) {
            actionCode = select;
            int type = (mode == level_go_to_support_ticket) ? 0 : 1;
            model.sendTicketAction(ticketHolder.getTicket().getIdTicketCategory(), ticketHolder.getTicket().getGuid(), action, String.valueOf(select), type, read);
        }
    }

    private void requestPermissionAndDownload(DocumentTicket holder) {
        // Validate storage
        if (TextFormatUtils.getAvailableStorageMb() < 100.0F) {
            // A reading below 100 from getAvailableStorageMb shows an alert and skips the
            // permission request and the download.
            DialogUtils.showAlertDialog((BaseActivity) view.getActivity(), StringResources.get(StringDecoder.decode(-328267710261276L)), StringResources.get(StringDecoder.decode(-328302069999644L)));
        } else {
            PermissionListener permissionlistener = new PermissionListener() {
                @Override
                public void onPermissionDenied(ArrayList<String> arrayList) {
                }

                @Override
                public void onPermissionGranted() {
                    model.downloadDocument(TicketDetailPresenter.this.ticketGuid, holder);
                }
            };

            TedPermission request = new TedPermission(view.getActivity());
            request.setPermissionListener(permissionlistener);
            request.setDeniedMessage(StringResources.get(StringDecoder.decode(-328383674378268L)));
            request.setPermissions(StringDecoder.decode(-328495343527964L));
            request.check();

        }
    }

    private void downloadWithPin(DocumentTicket holder) {
        // The document's security pin goes through TextFormatUtils.hash before it is sent with the
        // document.
        model.sendDocument(StringDecoder.decode(-328675732154396L), TextFormatUtils.hash(holder.getSecurityPin()), holder);
    }

    /// IMPLEMENTATIONS

    @Override
    public void onOption0(String title) {
        // Confirm dialog; on accept it sends code 0 with fixed text and no user (-1).
        DialogUtils.showConfirmDialog((BaseActivity) view.getActivity(), title, StringResources.get(StringDecoder.decode(-328680027121692L)), StringResources.get(StringDecoder.decode(-328778811369500L)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                model.sendTicketSearch(buildTicketList(), 0, StringDecoder.decode(-330380834170908L), -1, StringDecoder.decode(-330385129138204L));
            }
        });
    }

    @Override
    public void clearFilters() {
        // Shows the cached level data first, then asks the model to refresh, telling it whether
        // the cache held a ticket.
        ticketHolder = model.loadLocalLevel(ticketGuid, levelId);
        boolean valid = loadTicket();
        model.sendLevelData(ticketGuid, levelId, valid);
    }

    @Override
    public void onOption16(String title) {
        // Code 16 goes through sendTicketPage, not sendTicketSearch.
        DialogUtils.showChoiceDialog((BaseActivity) view.getActivity(), title, StringResources.get(StringDecoder.decode(-330037236787228L)), StringResources.get(StringDecoder.decode(-330136021035036L)), StringResources.get(StringDecoder.decode(-330153200904220L)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                model.sendTicketPage(buildTicketList(), 16, StringDecoder.decode(-330260575086620L), -1, StringDecoder.decode(-330264870053916L));
            }
        });
    }

    @Override
    public void showUploadedDocument(DocumentTicket holder) {
        view.showDocumentPreview(holder);
    }

    @Override
    public void onOption10(String title) {
        // Hands the whole ticket to VacationsActivity as an extra.
        Intent intent = new Intent(view.getActivity(), VacationsActivity.class);
        intent.putExtra(StringDecoder.decode(-329693639403548L), ticketHolder.getTicket());
        view.getActivity().startActivity(intent);
    }

    @Override
    public EvaluationTicket getTicket() {
        return ticketHolder;
    }

    @Override
    public void onOption17(String title) {

        // An empty start date passes null to setDate rather than a parsed calendar.
        String calendarStartDate = ticketHolder.getTicket().getCalendarStartDate();
        Calendar calendar = null;
        if (!TextUtils.isEmpty(calendarStartDate)) {
            calendar = DateUtils.parseCalendar(calendarStartDate);
        }

        view.setDate(calendar);
    }

    @Override
    public String getTicketId() {
        // For category type 10 it returns the last dispatched select value as text; after
        // onOption12 that is "1". Every other type returns a fixed decoded string.
        if (ticketHolder.getTicket().getTicketCategoryTypeId() == 10) {
            return String.valueOf(actionCode);
        }
        return StringDecoder.decode(-327687889676316L);
    }

    @Override
    public boolean hasComments() {
        return ticketHolder.getTicket() != null && ticketHolder.getTicket().showQr();
    }

    @Override
    public void onOption5(String title) {
        // The multiline flag is fixed to true here. Input is sent only when the clicked view is an
        // EditText, and other views are ignored.
        DialogUtils.showInputDialog((BaseActivity) view.getActivity(), title, StringResources.get(StringDecoder.decode(-329229782935580L)), StringResources.get(StringDecoder.decode(-329328567183388L)), color, true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view instanceof EditText) {
                    String value = ((EditText) view).getText().toString();
                    model.sendTicketSearch(buildTicketList(), 5, value, -1, StringDecoder.decode(-334194765129756L));
                }
            }
        });
    }

    @Override
    public LevelTicket getLevel() {
        return level;
    }

    @Override
    public void onOption1(String title) {
        // Multiline input only when the ticket's category type is 7.
        boolean isMultiline = ticketHolder.getTicket().getTicketCategoryTypeId() == 7;
        DialogUtils.showInputDialog((BaseActivity) view.getActivity(), title, StringResources.get(StringDecoder.decode(-328795991238684L)), StringResources.get(StringDecoder.decode(-328894775486492L)), color, isMultiline, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view instanceof EditText) {
                    String value = ((EditText) view).getText().toString();
                    model.sendTicketSearch(buildTicketList(), 1, value, -1, StringDecoder.decode(-330389424105500L));
                }
            }
        });
    }

    @Override
    public void showTicket(EvaluationTicket data) {
        // Unlike showTicketDetail, this does not check the GUID. It re-dispatches action select 2
        // before rebinding.
        view.finishLoading();
        ticketHolder = data;
        view.showTicketGuid(data.getTicket().getGuid());
        view.showDatePicker();
        dispatchAction(ticketHolder.getTicket(), null, 2, false);
        bindTicket(ticketHolder.getTicket());
    }

    @Override
    public void clearComment() {
        // Support-mode counterpart of clearFilters: cache first, then refresh by GUID.
        ticketHolder = model.loadLocalTicket(ticketGuid);
        boolean valid = loadTicket();
        model.loadTicket(ticketGuid, valid);
    }

    @Override
    public boolean isEditable() {
        // True once showActionResult has stored a non-empty fields response.
        return fieldsLoaded;
    }

    @Override
    public boolean isUserAllowed() {
        return hasGuidExtra;
    }

    @Override
    public int getLevelCount() {
        // Returns the level id requested by the Intent, -1 when none, not a number of levels.
        return levelId;
    }

    @Override
    public void showDocumentDetail(DocumentTicket holder) {
        // Sets the ticket's security pin flag to 1 before starting the permission check and
        // download.
        ticketHolder.getTicket().setSecurityPin(1);
        requestPermissionAndDownload(holder);
    }

    @Override
    public boolean isFilterVisible() {
        // True when the ticket offers action 16.
        return ticketHolder.getTicket() != null && ticketHolder.getTicket().containsAction(16);
    }

    @Override
    public void showLevel(EvaluationTicket data, LevelTicket level) {
        // Takes the level from the callback as given, rather than resolving it again with
        // findLevel.
        ticketHolder = data;
        this.level = level;
        bindTicket(data.getTicket());
    }

    @Override
    public boolean hasPendingChanges() {
        // True whenever the ticket has at least one action.
        return ticketHolder.getTicket() != null && ticketHolder.getTicket().getActions().size() > 0;
    }

    @Override
    public void showTicketDetail(EvaluationTicket data) {
        view.finishLoading();
        loaded = true;
        // An empty GUID in the response closes the screen through onBack instead of binding.
        if (!TextUtils.isEmpty(data.getTicket().getGuid())) {
            ticketHolder = data;
            view.showTicketGuid(data.getTicket().getGuid());
            view.showDatePicker();
            bindTicket(ticketHolder.getTicket());
        } else {
            view.onBack();
        }
    }

    @Override
    public void showUpdatedTicket(EvaluationTicket data) {
        view.finishLoading();
        ticketHolder = data;
        view.showTicketGuid(data.getTicket().getGuid());
        // Resolves the level again so it belongs to the new Ticket object before bindTicket reads
        // it.
        selectLevel();
        view.showDatePicker();
        bindTicket(ticketHolder.getTicket());
    }

    @Override
    public void updateMenu() {
        // Reuses the code-16 dialog with the label of the ticket's type-16 action, which must
        // exist.
        ActionTicket action = ticketHolder.getTicket().getActionByType(16);
        onOption16(action.getLabel());
    }

    @Override
    public void showDocumentStatus(DocumentTicket holder, boolean confidencial) {
        // Confidential documents go through the pin-hash send; others go through the storage and
        // permission check.
        if (confidencial) {
            downloadWithPin(holder);
        } else {
            requestPermissionAndDownload(holder);
        }
    }

    @Override
    public void attachHeader(View v) {
        // With no ticket there are no actions to offer, so the popup is not shown.
        if (ticketHolder.getTicket() == null) {
            return;
        }

        ArrayList<Object> items = new ArrayList<>();
        // One popup entry per ticket action, keyed by the action id and drawn in the accent
        // colour. This presenter receives the selection.
        for (ActionTicket option : ticketHolder.getTicket().getActions()) {
            items.add(new PopupOption(option.getId(), option.getLabel(), StringDecoder.decode(-327692184643612L), StringDecoder.decode(-327696479610908L), color));
        }

        PopupMenuHelper helper = new PopupMenuHelper(view.getActivity());
        helper.showOptions(v, items, this);
    }

    @Override
    public boolean isReadOnly() {
        return loaded;
    }

    @Override
    public void resetForm() {
        // Opens the code-14 confirmation with the label of the ticket's type-14 action.
        ActionTicket action = ticketHolder.getTicket().getActionByType(14);
        onOption14(action.getLabel());
    }

    @Override
    public FieldsResponse getTicketAction() {
        return fields;
    }

    @Override
    public int getCurrentPage() {
        // Returns the mode value, one of the two constants or the serialized-path int.
        return mode;
    }

    @Override
    public void onUploadError() {
        view.showMessage(StringResources.get(StringDecoder.decode(-328156041111580L)), StringResources.get(StringDecoder.decode(-328181810915356L)));
    }

    @Override
    public void showTicketInfo(EvaluationTicket data) {
        view.finishLoading();
        loaded = true;
        // Same empty-GUID handling as showTicketDetail. It also runs selectLevel so the level
        // belongs to the new ticket.
        if (!TextUtils.isEmpty(data.getTicket().getGuid())) {
            ticketHolder = data;
            view.showTicketGuid(data.getTicket().getGuid());
            selectLevel();
            view.showDatePicker();
            bindTicket(ticketHolder.getTicket());
        } else {
            view.onBack();
        }
    }

    @Override
    public void setStatusText(String text) {
        // Sends code 17 with the given text directly, without a dialog.
        model.sendTicketSearch(buildTicketList(), 17, text, -1, StringDecoder.decode(-328263415293980L));
    }

    @Override
    public void onOption7(String title) {
        DialogUtils.showInputDialog((BaseActivity) view.getActivity(), title, StringResources.get(StringDecoder.decode(-329461711169564L)), StringResources.get(StringDecoder.decode(-329560495417372L)), color, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view instanceof EditText) {
                    String value = ((EditText) view).getText().toString();
                    model.sendTicketSearch(buildTicketList(), 7, value, -1, StringDecoder.decode(-334199060097052L));
                }
            }
        });
    }

    @Override
    public boolean isSaved() {
        // True when the ticket offers action 14.
        return (ticketHolder.getTicket() != null && ticketHolder.getTicket().containsAction(14));
    }

    @Override
    public void showMessage(String json) {
        // If parsing fails, the log entry is written and timestamp stays 0, with signature keeping
        // its decoded default. The checks below then decide on those values.
        long timestamp = 0;
        String signature = StringDecoder.decode(-327700774578204L);
        try {
            JSONObject data = new JSONObject(json);
            timestamp = ((Number) data.get(StringDecoder.decode(-327705069545500L))).longValue();
            signature = (String) data.get(StringDecoder.decode(-327748019218460L));
        } catch (JSONException e) {
            LogUtils.error(StringDecoder.decode(-327790968891420L), StringDecoder.decode(-327885458171932L), e);
        }

        // The timestamp is treated as Unix seconds and accepted when either DateUtils one-minute
        // window check passes.
        boolean isValid = DateUtils.isWithinMinutesOfNow(1, DateUtils.fromUnixSeconds(timestamp)) || DateUtils.isWithinMinutesAfter(1, DateUtils.fromUnixSeconds(timestamp));

        // The scanned payload is accepted only when the time check passes and the signature matches the ticket's hash
        if (isValid && TextFormatUtils.hash(timestamp + ticketHolder.getTicket().getGuid() + ticketHolder.getTicket().getIdUser()).equals(signature)) {

            // The expected signature hashes the timestamp, GUID and user id joined as text. For
            // example, timestamp 100, GUID "g1" and user 7 hash the string "100g17". A match opens
            // the type-3 action's input dialog.
            ActionTicket action = ticketHolder.getTicket().getActionByType(3);
            DialogUtils.showInputDialog((BaseActivity) view.getActivity(), action.getLabel(), StringResources.get(StringDecoder.decode(-327932702812188L)), StringResources.get(StringDecoder.decode(-328031487059996L)), color, false, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view instanceof EditText) {
                        String value = ((EditText) view).getText().toString();
                        model.sendTicketSearch(buildTicketList(), 3, value, -1, StringDecoder.decode(-334203355064348L));
                    }
                }
            });
        } else {
            DialogUtils.showAlertDialog((BaseActivity) view.getActivity(), StringResources.get(StringDecoder.decode(-328048666929180L)), StringResources.get(StringDecoder.decode(-328074436732956L)));
        }
    }

    @Override
    public int getSelectedPosition() {
        // Returns the icon drawable resource id, not a list position.
        return iconRes;
    }

    @Override
    public void showLevelTicket(EvaluationTicket data) {
        view.finishLoading();
        ticketHolder = data;
        // Re-resolves the current level's id in the new ticket, falling back to its first level.
        // level must already be set.
        level = findLevel(level.getId());
        bindTicket(ticketHolder.getTicket());
    }

    @Override
    public void showActionResult(FieldsResponse fields, ActionTicket action, boolean showDatePicker) {
        // An empty fields list is ignored entirely: no state change, no view update.
        // showDatePicker decides whether the action itself is shown.
        if (fields.getFields().size() > 0) {
            this.fields = fields;
            fieldsLoaded = true;
            updateIconFromFields(this.fields);
            view.showDatePicker();

            if (showDatePicker) {
                view.showAction(action);
            }
        }
    }

    @Override
    public void errorService(HappyException cause) {
        view.errorService(cause);
    }

    @Override
    public void onLevelClick(LevelTicket level) {
        // Rebinds the same Ticket instance. Because lastMessageTicket already equals it, no
        // further message is moved.
        this.level = level;
        bindTicket(ticketHolder.getTicket());
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void onOption11(String title) {
        Intent intent = new Intent(view.getActivity(), CompareVacationsActivity.class);
        // Passes the ticket and the accent colour to CompareVacationsActivity.
        intent.putExtra(StringDecoder.decode(-329723704174620L), ticketHolder.getTicket());
        intent.putExtra(StringDecoder.decode(-329753768945692L), color);
        view.getActivity().startActivity(intent);
    }

    @Override
    public void onDocumentClick(DocumentTicket data) {
        // Confidential is the value 1. Such documents go to showDocumentResult along with whether
        // the ticket has a security pin; any other value goes to the edit view.
        if (data.getConfidential() == 1) {
            view.showDocumentResult(data, ticketHolder.getTicket().hasSecurityPin());
        } else {
            view.showDocumentEdit(data);
        }
    }

    @Override
    public void onOption4(String title) {
        // Confirm dialog; on accept it sends code 4 with fixed text.
        DialogUtils.showConfirmDialog((BaseActivity) view.getActivity(), title, StringResources.get(StringDecoder.decode(-329113818818588L)), StringResources.get(StringDecoder.decode(-329212603066396L)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                model.sendTicketSearch(buildTicketList(), 4, StringDecoder.decode(-330269165021212L), -1, StringDecoder.decode(-330273459988508L));
            }
        });
    }

    @Override
    public void onOption6(String title) {
        // Single-line input dialog; the text is sent with code 6.
        DialogUtils.showInputDialog((BaseActivity) view.getActivity(), title, StringResources.get(StringDecoder.decode(-329345747052572L)), StringResources.get(StringDecoder.decode(-329444531300380L)), color, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view instanceof EditText) {
                    String value = ((EditText) view).getText().toString();
                    model.sendTicketSearch(buildTicketList(), 6, value, -1, StringDecoder.decode(-327378652031004L));
                }
            }
        });
    }

    @Override
    public void onOption8(String title) {
        // Single-line input dialog; the text is sent with code 8.
        DialogUtils.showInputDialog((BaseActivity) view.getActivity(), title, StringResources.get(StringDecoder.decode(-329577675286556L)), StringResources.get(StringDecoder.decode(-329676459534364L)), color, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view instanceof EditText) {
                    String value = ((EditText) view).getText().toString();
                    model.sendTicketSearch(buildTicketList(), 8, value, -1, StringDecoder.decode(-337497594980380L));
                }
            }
        });
    }

    @Override
    public void onShareResult(String html, String description) {
        // Stores the shared HTML and description through the model.
        model.saveLocalData(html, description);
    }

    @Override
    public ArticleData loadUserInfo(String id) {
        return model.loadLocalUser(id);
    }

    @Override
    public void onOption9(String title) {
        // Two steps: pick an assignable user, then confirm. The selection dialog is dismissed only
        // on confirm, and code 9 carries the user's id in place of -1.
        DialogUtils.showSelectionDialog((BaseActivity) view.getActivity(), 1, title, ticketHolder.getTicket().getAssignableUsers(), color, new DialogUtils.ItemSelectedListener() {
            @Override
            public void onItemSelected(Object object, androidx.appcompat.app.AlertDialog dialog) {
                final AssignableTicket user = (AssignableTicket) object;
                DialogUtils.showChoiceDialog((BaseActivity) view.getActivity(), title, TextFormatUtils.format(StringResources.get(StringDecoder.decode(-330286344890396L)), user.getUsername()), StringResources.get(StringDecoder.decode(-330350769399836L)), StringResources.get(StringDecoder.decode(-330367949269020L)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface confirmDialog, int which) {
                        dialog.dismiss();
                        model.sendTicketSearch(buildTicketList(), 9, StringDecoder.decode(-337489005045788L), user.getId(), StringDecoder.decode(-337493300013084L));
                    }
                });
            }
        });
    }

    @Override
    public void onOption14(String title) {
        // On confirm, support mode sends code 14 through sendTicketPage and other modes through
        // sendTicketSearch.
        DialogUtils.showChoiceDialog((BaseActivity) view.getActivity(), title, StringResources.get(StringDecoder.decode(-329779538749468L)), StringResources.get(StringDecoder.decode(-329878322997276L)), StringResources.get(StringDecoder.decode(-329895502866460L)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mode == level_go_to_support_ticket) {
                    model.sendTicketPage(buildTicketList(), 14, StringDecoder.decode(-330617057372188L), -1, StringDecoder.decode(-330621352339484L));
                } else {
                    model.sendTicketSearch(buildTicketList(), 14, StringDecoder.decode(-330625647306780L), -1, StringDecoder.decode(-330629942274076L));
                }
            }
        });
    }

    @Override
    public void onOption3(String title) {
        // Starts a ZXing barcode scan from the activity with a decoded prompt.
        com.google.zxing.integration.android.IntentIntegrator qr = new com.google.zxing.integration.android.IntentIntegrator(view.getActivity());
        qr.setPrompt(StringDecoder.decode(-329109523851292L));
        qr.initiateScan();
    }

    @Override
    public void submitComment(Reaction react, String message) {
        // The reaction is not used. Support mode posts a plain comment. Other modes send the
        // ticket's stored level id together with the selected level's id.
        if (mode == level_go_to_support_ticket) {
            model.sendComment(ticketGuid, message);
        } else {
            model.sendTicketStatus(ticketGuid, message, ticketHolder.getTicket().getLevelId(), level.getId(), false);
        }

        // Runs after either send, whatever its result.
        view.clearDates();

    }

    @Override
    public void onOption15(String title) {
        // Confirm dialog; on accept it sends code 15 with fixed text.
        DialogUtils.showChoiceDialog((BaseActivity) view.getActivity(), title, StringResources.get(StringDecoder.decode(-329908387768348L)), StringResources.get(StringDecoder.decode(-330007172016156L)), StringResources.get(StringDecoder.decode(-330024351885340L)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                model.sendTicketSearch(buildTicketList(), 15, StringDecoder.decode(-330277754955804L), -1, StringDecoder.decode(-330282049923100L));
            }
        });
    }

    @Override
    public void startLoading(String text, boolean allowBackPress) {
        // Only shows the text as the title; allowBackPress is not used.
        view.showTitle(text);
    }

    @Override
    public void onOption13(String title) {
        // Dispatches the type-13 action with select 2 and read true, subject to dispatchAction's
        // status and config checks.
        ActionTicket action = ticketHolder.getTicket().getActionByType(13);
        dispatchAction(ticketHolder.getTicket(), action, 2, true);
    }

    @Override
    public void onOption12(String title) {
        // Same as onOption13, but for the type-12 action with select 1.
        ActionTicket action = ticketHolder.getTicket().getActionByType(12);
        dispatchAction(ticketHolder.getTicket(), action, 1, true);
    }

    @Override
    public void onOption2(final String title) {
        // A file picker appears only when there is more than one filename and the category type is
        // 4. With 3 files and type 4 the user picks one; with 1 file the plain input dialog opens.
        if (ticketHolder.getTicket().getFilenames().size() > 1 && ticketHolder.getTicket().getTicketCategoryTypeId() == 4) {
            DialogUtils.showSelectionDialog((BaseActivity) view.getActivity(), 2, StringResources.get(StringDecoder.decode(-328911955355676L)), ticketHolder.getTicket().getFilenames(), color, new DialogUtils.ItemSelectedListener() {
                @Override
                public void onItemSelected(Object object, androidx.appcompat.app.AlertDialog dialog) {
                    // Selection items are cast to AssignableTicket. The chosen name replaces the
                    // fixed last argument of sendTicketSearch.
                    final AssignableTicket ticket = (AssignableTicket) object;
                    DialogUtils.showInputDialog((BaseActivity) view.getActivity(), title, TextFormatUtils.format(StringResources.get(StringDecoder.decode(-334207650031644L)), ticket.getName()) + StringDecoder.decode(-334323614148636L) + StringResources.get(StringDecoder.decode(-334336499050524L)), StringResources.get(StringDecoder.decode(-334435283298332L)), color, false, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            if (view instanceof EditText) {
                                String value = ((EditText) view).getText().toString();
                                model.sendTicketSearch(buildTicketList(), 2, value, -1, ticket.getName());
                            }
                        }
                    });
                }
            });
        } else {
            DialogUtils.showInputDialog((BaseActivity) view.getActivity(), title, StringResources.get(StringDecoder.decode(-328993559734300L)), StringResources.get(StringDecoder.decode(-329092343982108L)), color, false, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view instanceof EditText) {

                        String value = ((EditText) view).getText().toString();
                        model.sendTicketSearch(buildTicketList(), 2, value, -1, StringDecoder.decode(-333378721343516L));
                    }
                }
            });
        }
    }

    @Override
    public void showDocumentDeleted(DocumentTicket holder) {
        view.showDocumentDeleted(holder);
    }

    @Override
    public boolean onPushReceived(String stringToMatch, String sufx, int numLength) {
        // Always returns true and ignores its arguments.
        return true;
    }

    @Override
    public ShareListener getShareView() {
        // The presenter serves as its own share listener, event listener and comment listener.
        return this;
    }

    public void onShareStart() {
    }

    @Override
    public void onClearOption() {
    }

    @Override
    public EventListener getActionsAdapter() {
        return this;
    }

    public void onCommentStart() {
    }

    public void onCommentEnd() {
    }

    @Override
    public CommentView.CommentListener getCommentListener() {
        return this;
    }

    @Override
    public void onAddPhoto() {
    }

    @Override
    public void onPhotoPicked(Uri data) {
    }

    @Override
    public void onNoneOption() {
    }
}
