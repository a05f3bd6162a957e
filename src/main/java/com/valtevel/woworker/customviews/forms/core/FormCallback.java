/*
 * Callbacks for the form's loading steps and user actions: loaded field definitions and ticket
 * data, the end of loading, a chosen field, submission, and a captured photo or picked file given
 * as a Uri.
 */
package com.valtevel.woworker.customviews.forms.core;

import android.net.Uri;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.Ticket;

import java.util.ArrayList;

public interface FormCallback {

    void onFieldsLoaded(ArrayList<GenericField> fields);
    void onTicketLoaded(Ticket ticket);
    void onLoadFinished();
    void onFieldSelected(GenericField field);
    void onSubmit();
    void onPhotoTaken(Uri photoUri);
    void onFileSelected(Uri fileUri);
}
