package com.valtevel.woworker.ui.reports.add_ticket;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.customviews.forms.core.FormCallback;
import com.valtevel.woworker.customviews.forms.core.GenericFormView;
import com.valtevel.woworker.data.model.FieldsResponse;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import obfuscation.strings.decoder.StringDecoder;

import java.util.ArrayList;

/**
 * The ticket form: what to open comes in the intent, the form is loaded (or comes in the intent,
 * for an action on a ticket), shown in a GenericFormView and, once valid, sent.
 * <p>
 * The openers put their values under keys of their own: the ticket type, the action and its form
 * are found by their class; the other values are read under each opener's key.
 */
class AddTicketPresenter implements FormCallback, AddTicketModel.Listener {

    /** Keys the openers put the colour under (lists, vacations, working hours, ticket detail). */
    private static final long[] KEYS_COLOR = {-342595721160732L, -342518411749404L, -269989299021852L,
            -272003638683676L, -306483636135964L, -336114615511068L};
    /** Keys of the category type (3 from working hours, 6 for an incident with a screenshot). */
    private static final long[] KEYS_CATEGORY_TYPE = {-306462161299484L, -204070140962844L, -222950817196060L};
    /** Keys of the screenshot of an incident (popup, connection banner). */
    private static final long[] KEYS_SCREENSHOT = {-204052961093660L, -222860622882844L};
    /** Keys of the ticket the form acts on (ticket detail, process). */
    private static final long[] KEYS_TICKET = {-335968586623004L, -402531989776412L};
    /** Key of the category of a process step. */
    private static final long KEY_PROCESS_CATEGORY = -402437500495900L;
    /** Key a push puts the category under (AddTicketIntentFactory). */
    private static final String KEY_PUSH_CATEGORY = "identifier";

    private final AddTicketView view;
    private final AddTicketModel model;

    private int color = TextFormatUtils.colorPrimary;
    private TypeTicket typeTicket;
    private ActionTicket action;
    private FieldsResponse form;
    private String categoryId;
    private int categoryType;
    private String ticketId;
    private Uri screenshot;
    private GenericFormView formView;
    private boolean sending;

    AddTicketPresenter(AddTicketView view, Intent intent) {
        this.view = view;
        this.model = new AddTicketModel(view.getContext());
        this.model.setListener(this);
        readIntent(intent);
        view.setColor(color);
        view.setTitle(getTitle());
    }

    @SuppressWarnings("unchecked")
    private static <T> T findExtra(Bundle extras, Class<T> type) {
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (type.isInstance(value)) {
                return (T) value;
            }
        }
        return null;
    }

    private static Object findValue(Bundle extras, long[] ids) {
        for (long id : ids) {
            Object value = extras.get(StringDecoder.decode(id));
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    private void readIntent(Intent intent) {
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras == null) {
            return;
        }
        typeTicket = findExtra(extras, TypeTicket.class);
        action = findExtra(extras, ActionTicket.class);
        form = findExtra(extras, FieldsResponse.class);

        Object value = findValue(extras, KEYS_COLOR);
        if (value instanceof Integer) {
            color = (Integer) value;
        }
        value = findValue(extras, KEYS_CATEGORY_TYPE);
        if (value instanceof Integer) {
            categoryType = (Integer) value;
        }
        value = findValue(extras, KEYS_SCREENSHOT);
        if (value instanceof String && !TextUtils.isEmpty((String) value)) {
            screenshot = Uri.parse((String) value);
        }
        value = findValue(extras, KEYS_TICKET);
        if (value != null) {
            ticketId = String.valueOf(value);
        }

        if (typeTicket != null) {
            categoryId = String.valueOf(typeTicket.getIdTicketCategory());
            categoryType = typeTicket.getTicketCategoryTypeId();
        } else if (extras.get(StringDecoder.decode(KEY_PROCESS_CATEGORY)) != null) {
            categoryId = String.valueOf(extras.get(StringDecoder.decode(KEY_PROCESS_CATEGORY)));
        } else if (extras.get(KEY_PUSH_CATEGORY) != null) {
            categoryId = String.valueOf(extras.get(KEY_PUSH_CATEGORY));
        }
    }

    private String getTitle() {
        if (action != null && !TextUtils.isEmpty(action.getLabel())) {
            return action.getLabel();
        }
        if (typeTicket != null) {
            return typeTicket.getName();
        }
        return null;
    }

    /**
     * Shows the form that came in the intent, or asks for the category's form.
     */
    void start() {
        if (form != null) {
            showForm(form);
            return;
        }
        // The loader goes up before the request, whose reply may come at once.
        view.showTitle(StringResources.getString("LOADING"));
        if (!model.loadForm(categoryId, categoryType, ticketId)) {
            view.finishLoading();
            view.showEmptyView(true);
        }
    }

    private void showForm(FieldsResponse form) {
        this.form = form;
        if (form == null || form.getFields() == null || form.getFields().isEmpty()) {
            view.showEmptyView(true);
            return;
        }
        view.showEmptyView(false);
        formView = new GenericFormView(view.getActivity(), form, model.getUserData(), this);
        formView.setColorView(color);
        if (!TextUtils.isEmpty(ticketId)) {
            formView.setGuid(ticketId);
        }
        if (screenshot != null) {
            formView.setUriScreenshot(screenshot);
        }
        formView.loadAnswers(null);
        view.addFormView(formView);
    }

    /**
     * The send button: a form with errors shows them; a valid one (its photos uploaded) is sent.
     */
    @Override
    public void onSubmit() {
        if (formView == null || sending) {
            return;
        }
        GenericFormValidation validation = formView.buildValidation();
        if (!TextUtils.isEmpty(validation.getErrors())) {
            view.showMessage(getTitle(), validation.getErrors());
        } else if (!formView.hasUnprocessedPhotos()) {
            sending = true;
            view.showTitle(StringResources.getString("SENDING"));
            if (!model.sendTicket(categoryId, categoryType, ticketId, action != null ? action.getId() : 0,
                    validation.getGenericFieldAnswers())) {
                sending = false;
                view.finishLoading();
            }
        }
    }

    @Override
    public void onFormLoaded(FieldsResponse form) {
        view.finishLoading();
        showForm(form);
    }

    @Override
    public void onTicketSent(ApiResponse response) {
        sending = false;
        view.finishLoading();
        view.closeWithResult();
    }

    @Override
    public void errorService(HappyException e) {
        sending = false;
        view.finishLoading();
        view.errorService(e);
    }

    @Override
    public void onFieldsLoaded(ArrayList<GenericField> fields) {
        if (formView != null) {
            formView.setSelectedProducts(fields);
        }
    }

    @Override
    public void onTicketLoaded(Ticket ticket) {
        if (formView != null) {
            formView.collectRemovedFilesForTicket(ticket);
        }
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void onFieldSelected(GenericField field) {
        if (formView != null) {
            formView.setSelectedProduct(field);
        }
    }

    @Override
    public void onPhotoTaken(Uri photoUri) {
        if (formView != null && photoUri != null) {
            formView.uploadPhoto(photoUri, true);
        }
    }

    @Override
    public void onFileSelected(Uri fileUri) {
        if (formView != null && fileUri != null) {
            formView.uploadPhoto(fileUri, false);
        }
    }
}
