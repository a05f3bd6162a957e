/*
 * A generic form is rendered as a vertical list of sections, one per field definition, and it
 * turns the user's selections back into answers. buildFields creates a FormSection for each
 * GenericField, tracks every FormField it adds in fieldItems, and replays any saved answers into
 * them. User actions arrive through the FormListener and story callbacks. Conditional fields are
 * shown or hidden through a shared trigger map that buildValidation later checks, so hidden
 * conditional fields are skipped. Uploaded and removed documents, photos and videos are gathered
 * in filesToRemove and sent in one remove-files request.
 */
package com.valtevel.woworker.customviews.forms.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.documentfile.provider.DocumentFile;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TriggerConditionalField;
import com.valtevel.woworker.binding.GenericContainerFormBinding;
import com.valtevel.woworker.customviews.story.AddPhotoView;
import com.valtevel.woworker.customviews.story.StoryCallbacks;
import com.valtevel.woworker.data.model.FieldsResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.upload.ImageResult;
import com.valtevel.woworker.utils.network.request.runner.FileUploadRunner;
import com.valtevel.woworker.utils.storage.FileUploadTask;

import encoding.strings.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GenericFormView extends LinearLayout implements FormListener, StoryCallbacks, FileUploadTask.UploadListener {
    private Activity activity;
    private GenericContainerFormBinding binding;
    private FieldsResponse form;
    private SessionResponse formContext;
    /**
     * Every FormField created in any section, including document items and replacements; lookups
     * by id or type scan this list, so a field missing from it can't be found, validated or
     * hidden.
     */
    private ArrayList<FormField> fieldItems = new ArrayList<>();
    /**
     * The AddPhotoView of each type 2 or 3 field, kept so upload state and removed files can be
     * collected later.
     */
    private ArrayList<AddPhotoView> photoViews = new ArrayList<>();
    /**
     * Replaced with a new list on each buildValidation call and filled by the validate methods.
     */
    private ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
    /**
     * Set by uploadPhoto before the upload starts, and read by addDocumentItem to name a document
     * when no name is given.
     */
    private Uri photoUri;
    private int viewColor = TextFormatUtils.colorPrimary;
    private FormCallback listener;
    private String guid;
    private Uri screenshotUri;
    /**
     * The section that addDocumentItem adds to; it must be set before that method runs, which
     * buildFields, restoreAnswers and onFieldClicked do.
     */
    private FormSection currentSection;
    /**
     * Keys are conditional target fields and values are the triggers that currently show them;
     * isFieldVisible treats a field as visible only while it appears here.
     */
    private HashMap<GenericField, ArrayList<TriggerConditionalField>> conditionalFields = new HashMap<>();
    /**
     * Accumulates documents, images and videos for removeFiles; onDocumentSelected adds each
     * accepted document here as well.
     */
    DataRemoveFiles filesToRemove = new DataRemoveFiles();
    /**
     * Set through setSelectedField; setSelectedProduct and setSelectedProducts use it without a
     * null check, so it must be set first.
     */
    private FormField selectedField;

    /**
     * Fields are not built here, so loadAnswers must be called before any section exists.
     */
    public GenericFormView(Activity activity, FieldsResponse form, SessionResponse formContext, FormCallback listener) {
        super(activity);
        this.activity = activity;
        this.form = form;
        this.formContext = formContext;
        // The binding has to exist before buildFields adds sections to its root.
        initView();
        this.listener = listener;
    }

    /**
     * Pass null or an empty list to build the fields with no restored answers.
     */
    public void loadAnswers(ArrayList<GenericFieldAnswer> answers) {
        buildFields(form, answers);
    }

    // Async call to upload a image
    private void uploadFile(Uri filePath, boolean isPrivateFile) {
        // Only a private upload passes the confidential flag and the guid from setGuid; a public
        // upload uses the shorter constructor. Progress and results come back through this view's
        // UploadListener side.
        FileUploadTask task = isPrivateFile ? new FileUploadTask(activity, this, formContext.getSessionId(), DimenUtils.getRequestParam(activity), isPrivateFile, guid) :
                new FileUploadTask(activity, this, formContext.getSessionId(), DimenUtils.getRequestParam(activity));
        task.execute(filePath, StringDecoder.decode(-168920128612380L), StringDecoder.decode(-168958783318044L));
    }

    /**
     * Chooses a validator by field type: types 2, 3, 4 and 5 have their own, and every other type
     * uses the default. Each validator appends messages to errors and collected answers to
     * answers. A null field list leaves both unchanged.
     */
    private void validateField(GenericField field, ArrayList<FormField> formFields, ArrayList<GenericFieldAnswer> answers, StringBuilder errors) {
        if (formFields != null) {
            if (field.getType() == 2) {
                validateMultiAnswerField(field, formFields, answers, errors);
            } else if (field.getType() == 3) {
                validateTextField(field, formFields, answers, errors);
            } else if (field.getType() == 4) {
                validateFileField(field, formFields, answers, errors);
            } else if (field.getType() == 5) {
                validateOptionField(field, formFields, answers, errors);
            } else {
                validateDefaultField(field, formFields, answers, errors);
            }
        }
    }

    /**
     * Checks only the number of checked items against the minimum. Per-item validity is not
     * checked, so every item's answer is collected when the count is enough.
     */
    private void validateFileField(GenericField field, ArrayList<FormField> formFields, ArrayList<GenericFieldAnswer> answers, StringBuilder errors) {
        if (formFields.size() < field.getMin()) {
            errors.append(StringResources.getString(StringDecoder.decode(-168082609989660L)) + StringDecoder.decode(-168198574106652L) + field.getMin() + StringDecoder.decode(-168207164041244L) + field.getName());
            errors.append(StringDecoder.decode(-168215753975836L));
        } else {
            if (formFields.size() > 0) {
                for (FormField item : formFields) {
                    answers.add(item.getFieldAnswer());
                }
            }
        }
    }

    /**
     * For example, with min 2 and one checked item only the count message is added and no answer
     * is collected; with enough items, each valid item adds its answer and each invalid one adds
     * its own error.
     */
    private void validateDefaultField(GenericField field, ArrayList<FormField> formFields, ArrayList<GenericFieldAnswer> answers, StringBuilder errors) {
        if (formFields.size() < field.getMin()) {
            errors.append(StringResources.getString(StringDecoder.decode(-168387552667676L)) + StringDecoder.decode(-168503516784668L) + field.getMin() + StringDecoder.decode(-168512106719260L) + field.getName());
            errors.append(StringDecoder.decode(-168520696653852L));
        } else {
            for (FormField item : formFields) {
                if (item.isValid()) {
                    answers.add(item.getFieldAnswer());
                } else {
                    errors.append(item.getError());
                    errors.append(StringDecoder.decode(-168529286588444L));
                }
            }
        }

    }

    /**
     * Applies the minimum twice: once to the number of checked items and once to the number of
     * answers inside each item.
     */
    private void validateMultiAnswerField(GenericField field, ArrayList<FormField> formFields, ArrayList<GenericFieldAnswer> answers, StringBuilder errors) {
        if (formFields.size() < field.getMin()) {
            errors.append(StringResources.getString(StringDecoder.decode(-167515674306588L)) + StringDecoder.decode(-167631638423580L) + field.getMin() + StringDecoder.decode(-167640228358172L) + field.getName());
            errors.append(StringDecoder.decode(-167648818292764L));
        } else {
            if (formFields.size() > 0) {
                for (FormField item : formFields) {
                    // For example, with min 2 an item holding one answer adds an error and
                    // contributes nothing, while an item holding three answers adds all three.
                    if (item.getFieldAnswers().size() < field.getMin()) {
                        errors.append(StringResources.getString(StringDecoder.decode(-167657408227356L)) + StringDecoder.decode(-167773372344348L) + field.getMin() + StringDecoder.decode(-167781962278940L) + field.getName());
                        errors.append(StringDecoder.decode(-167790552213532L));
                    } else if (item.getFieldAnswers().size() > 0) {
                        answers.addAll(item.getFieldAnswers());
                    }
                }
            }
        }
    }

    /**
     * Works like the default validator, except that each item error gets an extra string in front
     * of it.
     */
    private void validateOptionField(GenericField field, ArrayList<FormField> formFields, ArrayList<GenericFieldAnswer> answers, StringBuilder errors) {
        if (formFields.size() < field.getMin()) {
            errors.append(StringResources.getString(StringDecoder.decode(-168224343910428L)) + StringDecoder.decode(-168340308027420L) + field.getMin() + StringDecoder.decode(-168348897962012L) + field.getName());
            errors.append(StringDecoder.decode(-168357487896604L));
        } else {
            if (formFields.size() > 0) {
                for (FormField item : formFields) {
                    if (item.isValid()) {
                        answers.add(item.getFieldAnswer());
                    } else {
                        errors.append(StringDecoder.decode(-168366077831196L) + item.getError());
                        errors.append(StringDecoder.decode(-168378962733084L));
                    }
                }
            }
        }
    }

    /**
     * An empty text value is rejected only when the field has a positive minimum; with min 0 the
     * empty answer is still collected.
     */
    private void validateTextField(GenericField field, ArrayList<FormField> formFields, ArrayList<GenericFieldAnswer> answers, StringBuilder errors) {
        if (formFields.size() < field.getMin()) {
            errors.append(StringResources.getString(StringDecoder.decode(-167799142148124L)) + StringDecoder.decode(-167915106265116L) + field.getMin() + StringDecoder.decode(-167923696199708L) + field.getName());
            errors.append(StringDecoder.decode(-167932286134300L));
        } else {
            if (formFields.size() > 0) {
                for (FormField item : formFields) {
                    if (TextUtils.isEmpty(item.getFieldAnswer().getValue()) && field.getMin() > 0) {
                        errors.append(StringResources.getString(StringDecoder.decode(-167940876068892L)) + StringDecoder.decode(-168056840185884L) + field.getMin() + StringDecoder.decode(-168065430120476L) + field.getName());
                        errors.append(StringDecoder.decode(-168074020055068L));
                    } else {
                        answers.add(item.getFieldAnswer());
                    }
                }
            }
        }
    }

    /**
     * Builds one section per field in form order and appends it to the container. Fields of types
     * 2 and 3 are built only when a session context exists, because their photo view needs its
     * session id.
     */
    private void buildFields(FieldsResponse form, ArrayList<GenericFieldAnswer> answers) {
        for (GenericField field : form.getFields()) {
            FormSection section = new FormSection(activity, field, this);
            // Type 4 starts with an empty entry and then gets one document item per file already
            // attached to the definition, followed by one per restored answer.
            if (field.getType() == 4) {
                section.addNewField();
                if (field.getFiles().size() > 0) {
                    for (DocumentTicket doc : field.getFiles()) {
                        currentSection = section;
                        addDocumentItem(doc.getFilename(), doc.getName());
                    }
                }
                restoreAnswers(section, field, answers);
            } else if (field.getType() == 11) {
                FormField sectionField = section.addField(field, this, section, false);
                fieldItems.add(sectionField);
                restoreAnswers(section, field, answers);
            } else if (field.getType() == 2 || field.getType() == 3) {
                // The same AddPhotoView instance is set up with the session, the screenshot URI
                // set earlier and this view as its callback, and then registered in photoViews.
                if (formContext != null) {
                    FormField sectionField = section.addField(field, this, section, false);
                    ((AddPhotoView) sectionField.getView().findViewById(R.id.addPhotoView)).setup(activity, formContext.getSessionId());
                    ((AddPhotoView) sectionField.getView().findViewById(R.id.addPhotoView)).setImageUri(screenshotUri);
                    ((AddPhotoView) sectionField.getView().findViewById(R.id.addPhotoView)).setIAddPhoto(this);
                    photoViews.add((AddPhotoView) sectionField.getView().findViewById(R.id.addPhotoView));
                    fieldItems.add(sectionField);
                    restoreAnswers(section, field, answers);
                }
            } else {
                // The do-while always creates at least one field. For example, min 0 gives one
                // field and min 3 gives three, followed by one extra entry from addNewField.
                int fieldNum = 0;
                do {
                    FormField sectionField = section.addField(field, this, section, false);
                    fieldItems.add(sectionField);
                    fieldNum++;
                } while (fieldNum < field.getMin());
                restoreAnswers(section, field, answers);
                section.addNewField();
            }
            binding.root.addView(section);
        }
        for (FormField items : fieldItems) {
            items.clear();
        }

    }

    /**
     * No loop break is used, so the last answer with a matching alias wins. Every answer is
     * expected to have a non-null alias because equals is called on it.
     */
    private GenericFieldAnswer findAnswerByAlias(ArrayList<GenericFieldAnswer> answers, String alias) {
        GenericFieldAnswer response = null;
        for (GenericFieldAnswer answer : answers) {
            if (answer.getAlias().equals(alias)) {
                response = answer;
            }
        }
        return response;
    }

    //Filter fields by id
    private ArrayList<GenericFieldAnswer> filterAnswersByFieldId(ArrayList<GenericFieldAnswer> answers, int fieldId) {
        // Keeps the input order, which restoreAnswers depends on when it pairs answers with fields
        // by index.
        ArrayList<GenericFieldAnswer> responses = new ArrayList<>();
        for (GenericFieldAnswer answer : answers) {
            if (answer.getFieldId() == fieldId) {
                responses.add(answer);
            }
        }
        return responses;
    }

    //Get AlL entries by type of field
    private ArrayList<FormField> getItemsByType(int type) {
        // Unlike getFieldsByType, this matches on the field's type code instead of its id, and it
        // skips null entries.
        ArrayList<FormField> items = new ArrayList<>();
        for (FormField item : fieldItems) {
            if (item != null && item.getField().getType() == type) {
                items.add(item);
            }
        }
        return items;
    }

    //Reset conditional chain with recursive method
    private void resetConditionalChain(GenericField currentField, GenericField fieldToRemove) {
        // Finds the field that was shown by this trigger. It hides only the first field with that
        // id, and only when removeTrigger reports that the field should be cleared. hideItem can
        // call back into this method, so a chain of dependent conditionals is undone step by step.
        GenericField trigger = TriggerConditions.findTriggerOwner(conditionalFields, currentField, fieldToRemove);
        if (trigger != null) {
            ArrayList<FormField> triggerFields = getFieldsByType(trigger.getId());
            if (triggerFields.size() > 0) {
                boolean needClean = TriggerConditions.removeTrigger(conditionalFields, trigger, currentField, fieldToRemove);
                if (needClean)
                    hideItem(triggerFields.get(0));
            }
        }
    }

    /**
     * Only checked items go to validation, so unchecked entries never produce answers or errors.
     */
    private ArrayList<FormField> getCheckedItems(int sectionId) {
        ArrayList<FormField> items = new ArrayList<>();
        for (FormField item : getFieldsByType(sectionId)) {
            if (item.isChecked()) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Hides the whole section, not only this entry.
     */
    private void hideItem(FormField item) {
        item.getSection().setSectionVisible(false);
        // A type 12 field gets a fixed placeholder answer, and then every type 12 field in the
        // form is refreshed.
        if (item.getField().getType() == 12) {
            GenericFieldAnswer answer = new GenericFieldAnswer();
            answer.setValue(StringDecoder.decode(-169147761879068L));
            item.setAnswer(answer);
            onRefresh();
        }

        // If the hidden field's chosen option itself showed another field, that dependent field is
        // released too.
        if (item.getFieldAnswer() != null) {
            if (item.getFieldAnswer().getOriginalField() != null) {
                if (item.getFieldAnswer().getOriginalField().getShowConditional() != -1) {
                    resetConditionalChain(item.getField(), item.getFieldAnswer().getOriginalField());
                }
            }
        }
    }

    private void removeFiles(DataRemoveFiles data) {
        // Nothing is sent when there is no session context or when no file has been recorded; the
        // request is fired with a null callback.
        if (data.hasData() && formContext != null) {
            FileUploadRunner.run(UrlBuilder.buildRemoveFilesRequest(data, formContext.getSessionId(), StringDecoder.decode(-168993143056412L), DimenUtils.getRequestParam(activity),
                    DimenUtils.getExtraRequestParam(activity)), null);
        }
    }

    /**
     * Only answers whose field id matches this field are replayed, and how they are replayed
     * depends on the field type.
     */
    private void restoreAnswers(FormSection section, GenericField field, ArrayList<GenericFieldAnswer> answers) {
        if (answers != null && answers.size() > 0) {
            ArrayList<GenericFieldAnswer> sectionAnswers = filterAnswersByFieldId(answers, field.getId());

            if (sectionAnswers.size() > 0) {
                // Each saved document becomes its own document item; the answer's value is used as
                // the display name.
                if (field.getType() == 4) {
                    for (GenericFieldAnswer answer : sectionAnswers) {
                        currentSection = section;
                        addDocumentItem(answer.getFilename(), answer.getValue());
                    }
                } else if (field.getType() == 2 || field.getType() == 3) {
                    ArrayList<FormField> sectionFields = getFieldsByType(field.getId());
                    if (sectionFields.size() > 0) {
                        for (int i = 0; sectionAnswers.size() > i; i++) {
                            sectionFields.get(0).setAnswer(sectionAnswers.get(i));
                        }
                    }
                } else if (field.getType() == 5 || field.getType() == 11) {
                    // If entries for this field already exist, the first one becomes the selected
                    // field, and all its entries are replaced by one per saved option through
                    // setSelectedProducts. Otherwise each answer is added through onFieldClicked.
                    ArrayList<FormField> fieldsWithOptions = getFieldsByType(field.getId());
                    if (fieldsWithOptions.size() > 0) {
                        ArrayList<GenericField> selectedFields = new ArrayList<>();
                        for (GenericFieldAnswer fieldAnswer : sectionAnswers) {
                            selectedFields.add(fieldAnswer.getOriginalField());
                        }
                        setSelectedField(fieldsWithOptions.get(0));
                        setSelectedProducts(selectedFields);
                    } else {
                        for (GenericFieldAnswer fieldAnswer : sectionAnswers) {
                            onFieldClicked(section, field, fieldAnswer);
                        }
                    }
                } else {
                    ArrayList<FormField> sectionFields = getFieldsByType(field.getId());
                    if (sectionFields.size() > 0) {
                        for (int i = 0; sectionAnswers.size() > i; i++) {
                            // Answers are paired with existing fields by index. For example, with
                            // two fields and three answers, get(2) throws, and the third answer is
                            // added as a new field through onFieldClicked.
                            try {
                                setItemAnswer(section, sectionFields.get(i), sectionAnswers.get(i));
                            } catch (Exception e) {
                                onFieldClicked(section, field, sectionAnswers.get(i));
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Shows the first field whose id equals the option's showConditional value and records the
     * trigger. If that field's own answer has a conditional option, the method recurses so nested
     * conditionals also appear.
     */
    private void showConditionalChain(GenericField currentField, GenericField field) {
        ArrayList<FormField> fieldsToShow = getFieldsByType(field.getShowConditional());
        if (fieldsToShow.size() > 0)
        {
            FormField fieldToShow = fieldsToShow.get(0);
            fieldToShow.getSection().setSectionVisible(true);
            TriggerConditions.addTrigger(conditionalFields, fieldToShow.getField(), currentField, field);
            onRefresh();
            if (fieldToShow.getFieldAnswer() != null) {
                if (fieldToShow.getFieldAnswer().getOriginalField() != null) {
                    if (fieldToShow.getFieldAnswer().getOriginalField().getShowConditional() != -1) {
                        showConditionalChain(fieldToShow.getField(), fieldToShow.getFieldAnswer().getOriginalField());
                    }
                }
            }
        }
    }

    private void showDialog(String title, String message) {
        // The dialog is skipped once the activity is finishing or destroyed; the activity must be
        // a BaseActivity.
        if (!activity.isFinishing() && !activity.isDestroyed())
            DialogUtils.showMessageDialog((BaseActivity) activity, title, message);
    }

    /**
     * A type 4 click opens the document picker and remembers the section for the result. Any other
     * type adds a new entry that holds the given answer, or a refreshed empty entry when the
     * answer is null, and then appends a fresh entry.
     */
    @Override
    public void onFieldClicked(FormSection section, GenericField field, GenericFieldAnswer answer) {
        if (field.getType() == 4) {
            currentSection = section;
            if (field.getConfidential() == 1) {
                openFilePicker(true);
            } else {
                openFilePicker(false);
            }
        } else {
            FormField sectionField = section.addField(field, this, section, true);
            if (answer != null)
                sectionField.setAnswer(answer);
            else
                sectionField.refresh();
            fieldItems.add(sectionField);
            section.addNewField();
        }
    }

    /**
     * A successful document is added as an item and also recorded for removal;
     * collectRemovedFilesForTicket later drops the ones that ended up in the saved ticket. A
     * missing or failed document only shows a dialog.
     */
    @Override
    public void onDocumentSelected(ImageResult result) {
        if (result.getDocument() != null && !result.getDocument().hasFailed()) {
            addDocumentItem(result.getDocument().getPath(), null);
            filesToRemove.addDocument(result.getDocument().getPath());
        } else
            showDialog(StringResources.getString(StringDecoder.decode(-169027502794780L)), StringResources.getString(StringDecoder.decode(-169053272598556L)));
    }

    /**
     * The confidential flag only changes the request code: 150 for private and 125 otherwise. The
     * activity's result handling has to tell them apart. externalIntentState is set to 1 before
     * the picker opens.
     */
    public void openFilePicker(boolean isPrivateFile) {
        AndroidApplication.externalIntentState = 1;
        Intent intent = new Intent();
        intent.setType(StringDecoder.decode(-168606595999772L));
        intent.setAction(StringDecoder.decode(-168623775868956L));
        intent.addCategory(StringDecoder.decode(-168778394691612L));
        if (isPrivateFile)
            activity.startActivityForResult(intent, 150);
        else
            activity.startActivityForResult(intent, 125);
    }

    /**
     * Builds a synthetic type 4 field that uses the current section's id, so getFieldsByType finds
     * it with that section's entries; the path is stored as the field's image.
     */
    public void addDocumentItem(String path, String name) {
        GenericField genericField = new GenericField();
        genericField.setId(currentSection.getGenericField().getId());
        genericField.setType(4);
        genericField.setImage(path);
        // When no name is supplied, the name comes from the document at photoUri, and the path is
        // used if that document can't be resolved.
        if (activity != null && TextUtils.isEmpty(name)) {
            DocumentFile fileInfo = DocumentFile.fromSingleUri(activity, photoUri);
            name = fileInfo != null ? fileInfo.getName() : path;
        }
        genericField.setName(name);
        FormField field = currentSection.addField(genericField, this, currentSection, true);
        fieldItems.add(field);
        currentSection.addNewField();
    }

    /**
     * Runs in two passes. First it releases triggers from this field's options that are no longer
     * selected and hides targets that lose their trigger. Then it shows the chain for each
     * selected option that has a conditional. Because the showing pass runs last, a target that is
     * dropped and re-selected in the same call ends up visible.
     */
    @Override
    public void showConditionalFields(GenericField currentField, ArrayList<GenericField> selectedOptions) {
        if (selectedOptions != null) {
            HashMap<GenericField, ArrayList<TriggerConditionalField>> fieldsToRemove = TriggerConditions.filterTriggers(conditionalFields, currentField, selectedOptions);
            if (fieldsToRemove.size() > 0) {
                for (Map.Entry<GenericField, ArrayList<TriggerConditionalField>> entry : fieldsToRemove.entrySet()) {
                    GenericField key = entry.getKey();
                    ArrayList<TriggerConditionalField> values = entry.getValue();
                    for (TriggerConditionalField triggerField : values) {
                        boolean needRemove = TriggerConditions.removeTrigger(conditionalFields, key, triggerField.getSection(), triggerField.getField());
                        if (needRemove) {
                            ArrayList<FormField> fieldWitTrigger = getFieldsByType(key.getId());
                            if (fieldWitTrigger.size() > 0) {
                                hideItem(fieldWitTrigger.get(0));
                            }
                        }
                    }
                }
            }
            for (GenericField field : selectedOptions) {
                if (field.getShowConditional() != -1) {
                    showConditionalChain(currentField, field);
                }
            }
        }
    }

    /**
     * Despite its name, this matches on the field id, not the type code, and it returns every
     * entry of that field in creation order.
     */
    @Override
    public ArrayList<FormField> getFieldsByType(int id) {
        ArrayList<FormField> items = new ArrayList<>();
        for (FormField item : fieldItems) {
            if (item != null && item.getField().getId() == id) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * A field counts as visible only while some trigger holds it in conditionalFields.
     */
    @Override
    public boolean isFieldVisible(GenericField field) {
        return TriggerConditions.containsTriggerField(conditionalFields, field);
    }

    /**
     * The listener hears about changes only when the form status is 1.
     */
    @Override
    public void onSectionsChanged() {
        if (form.getStatus() == 1) {
            if (listener != null) {
                listener.onLoadFinished();
            }
        }
    }

    /**
     * When a touch starts outside the focused EditText's on-screen bounds, the text box loses
     * focus and the soft keyboard is hidden.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            final View v = activity.getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRectBounds = new Rect();
                v.getGlobalVisibleRect(outRectBounds);
                if (!outRectBounds.contains((int) event.getRawX(), (int) event.getRawY())) {
                    /** Hide keyboard */
                    v.clearFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService((StringDecoder.decode(-167391120255004L)));
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // The event is always passed on, so the touch still reaches the child views.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public int getViewColor() {
        return viewColor;
    }

    /**
     * Only type 12 fields are refreshed, and these may depend on other answers.
     */
    @Override
    public void onRefresh() {
        ArrayList<FormField> fields = getItemsByType(12);
        for (FormField formField : fields) {
            formField.refresh();
        }
    }

    /**
     * Any conditional chain started by the removed answer is undone first.
     */
    @Override
    public void onFieldRemoved(FormSection section, FormField view) {
        if (view.getFieldAnswer() != null)
            resetConditionalChain(view.getField(), view.getFieldAnswer().getOriginalField());
        if (view.getField().getType() == 11) {
            section.removeField(view);
            fieldItems.remove(view);
            // A type 11 section is never left empty: when its last entry is removed, a fresh
            // unselected entry is added and the section is shown.
            if (section.getNumFieldsInSection() == 0) {
                FormField newFiled = section.addField(view.getField(), this, section, false);
                fieldItems.add(newFiled);
                newFiled.getSection().setSectionVisible(true);
            }
        } else {
            // Other types get a new entry from addNewField in place of the removed one. For a
            // removed type 4 document, its path is queued for deletion.
            section.removeField(view);
            FormField sectionField = section.addNewField();
            fieldItems.remove(view);
            fieldItems.add(sectionField);
            if (view.getField().getType() == 4)
                filesToRemove.addDocument(view.getField().getImage());
        }
    }

    /**
     * The progress dialog of the host BaseActivity is used to show the message.
     */
    public void showErrorMessage(String message) {
        ((BaseActivity) activity).setProgressMessage(message);
        ((BaseActivity) activity).showProgressDialog();
    }

    public void uploadPhoto(Uri fileUri, boolean isPrivateFile) {
        // The URI must be stored before the upload starts, so that addDocumentItem can later
        // resolve a name from it.
        photoUri = fileUri;
        uploadFile(fileUri, isPrivateFile);
    }

    public void hideProgress() {
        ((BaseActivity) activity).dismissProgress();
    }

    /**
     * Builds a fresh answer list and one error string. The result always carries the answers, even
     * when errors are present.
     */
    public GenericFormValidation buildValidation() {
        GenericFormValidation validation = new GenericFormValidation();
        answers = new ArrayList<>();
        StringBuilder errors = new StringBuilder();
        for (GenericField field : form.getFields()) {
            // A conditional field that no trigger currently shows is left out entirely, so its
            // minimum is not enforced.
            if (field.getConditional() == 1 && !isFieldVisible(field)) {
                continue;
            }
            validateField(field, getCheckedItems(field.getId()), answers, errors);
        }
        if (!TextUtils.isEmpty(errors.toString())) {
            // Every message is followed by a trailing string, and this removes the last character
            // so the joined text doesn't end with that terminator.
            errors.setLength(errors.length() - 1);
            validation.setErrors(errors.toString());
        }
        validation.setGenericFieldAnswers(answers);
        return validation;
    }

    /**
     * Inflates the container layout and attaches it to this view; buildFields later adds sections
     * to the binding's root.
     */
    public void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-167446954829852L));
        binding = GenericContainerFormBinding.inflateWithParent(inflater, this, true);
    }

    /**
     * When the story view is hidden, progress is dismissed and the listener is asked to submit.
     */
    @Override
    public void onStoryHidden() {
        hideProgress();
        if (listener != null) {
            listener.onSubmit();
        }
    }

    //Check if the form has unprocessed photos
    public boolean hasUnprocessedPhotos() {
        // Stops at the first photo view still uploading and shows one message, so the user sees at
        // most one notice per call.
        boolean result = false;
        for (AddPhotoView view : photoViews) {
            if (view.isUploading()) {
                result = true;
                showErrorMessage(StringResources.getString(StringDecoder.decode(-168537876523036L)));
                break;
            }
        }
        return result;
    }

    /**
     * Fields are matched to API answers by alias. Only matched fields get a new error and badge;
     * unmatched fields keep their earlier state.
     */
    public void setApiValidation(ArrayList<GenericFieldAnswer> answers) {
        for (FormField item : fieldItems) {
            GenericFieldAnswer answer = findAnswerByAlias(answers, item.getField().getAlias());
            if (answer != null) {
                item.setError(answer.getValidationApiMsg());
                item.setBadge(answer.getBadge());
            }
        }
    }

    public void setColorView(int colorResId) {
        this.viewColor = colorResId;
    }

    @Override
    public void onStoryClosed() {
        //do nothing
    }

    @Override
    public void onStoryNext() {
        //do nothing
    }

    @Override
    public void onTimeUpdated(long duration) {
        //do nothing
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }


    @Override
    public void setSelectedField(FormField currentField) {
        selectedField = currentField;
    }

    /**
     * Sets a single option as the answer of the already selected entry and updates conditional
     * fields for just that option.
     */
    public void setSelectedProduct(GenericField product) {
        ArrayList<GenericField> products = new ArrayList<>();
        products.add(product);
        GenericFieldAnswer selectedAnswer = new GenericFieldAnswer();
        selectedAnswer.setOriginalField(product);
        selectedField.setAnswer(selectedAnswer);
        showConditionalFields(selectedField.getField(), products);
    }

    /**
     * Removes every entry of the selected field's id and adds one per product, each shown and
     * answered with that product, so after the call the entry count equals the list size. For
     * example, three products give three entries, and conditional fields are then updated for all
     * of them.
     */
    public void setSelectedProducts(ArrayList<GenericField> products) {
        ArrayList<FormField> entries = getFieldsByType(selectedField.getField().getId());
        for (FormField formItem : entries) {
            formItem.getSection().removeField(formItem);
            fieldItems.remove(formItem);
        }
        for (int i = 0; products.size() > i; i++) {
            FormField item = selectedField.getSection().addField(selectedField.getField(), this, selectedField.getSection(), true);
            fieldItems.add(item);
            item.getSection().setSectionVisible(true);
            GenericFieldAnswer selectedAnswer = new GenericFieldAnswer();
            selectedAnswer.setOriginalField(products.get(i));
            setItemAnswer(selectedField.getSection(), item, selectedAnswer);
        }
        showConditionalFields(selectedField.getField(), products);
    }

    public void setUriScreenshot(Uri screenshotUri) {
        this.screenshotUri = screenshotUri;
    }

    /**
     * For each photo view, the tag decides what is filtered: a list of strings is used as photos,
     * and a single string is used as a video.
     */
    public void collectRemovedFiles() {
        for (AddPhotoView view : photoViews) {
            ArrayList<String> photosToFilter = new ArrayList<>();
            ArrayList<String> videosToFilter = new ArrayList<>();
            if (view.getTag() instanceof ArrayList) {
                photosToFilter = (ArrayList<String>) view.getTag();
            }
            if (view.getTag() instanceof String) {
                videosToFilter.add((String) view.getTag());
            }
            view.removeUploadedFiles(photosToFilter, videosToFilter, null);
            DataRemoveFiles removedFiles = view.getFilesForRemove();
            filesToRemove.addImages(removedFiles.getImages());
            filesToRemove.addVideos(removedFiles.getVideo());
        }
        removeFiles(filesToRemove);
    }

    /**
     * Adds the photo views' removable images and videos to the pending list without filtering.
     */
    public void collectRemovedFilesForTicket(Ticket ticket) {
        for (AddPhotoView view : photoViews) {
            DataRemoveFiles removedFiles = view.getFilesForRemove();
            filesToRemove.addImages(removedFiles.getImages());
            filesToRemove.addVideos(removedFiles.getVideo());
        }
        // Documents that are part of the ticket, matched by the file name taken from their URL,
        // are removed from the pending list so they are not deleted.
        if (ticket != null) {
            for (DocumentTicket document : ticket.getDocuments()) {
                String filename = TextFormatUtils.getFileNameFromUrl(document.getUrl());
                filesToRemove.getDocuments().remove(filename);
            }
            for (DocumentTicket document : ticket.getDocumentsInfo()) {
                String filename = TextFormatUtils.getFileNameFromUrl(document.getUrl());
                filesToRemove.getDocuments().remove(filename);
            }
        }
        removeFiles(filesToRemove);
    }

    /**
     * With a null answer the field is only refreshed; in both cases a fresh entry is appended to
     * the section afterward.
     */
    public void setItemAnswer(FormSection section, FormField formField, GenericFieldAnswer answer) {
        if (answer != null)
            formField.setAnswer(answer);
        else
            formField.refresh();
        section.addNewField();
    }
}
