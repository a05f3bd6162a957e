package com.valtevel.woworker.ui.wall.documentary_area.add_document;

import android.app.Activity;
import android.net.Uri;
import android.widget.EditText;

import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Contract the presenter uses to drive the add-document screen.
 */
public interface AddDocumentView extends LoadingView {

    Activity getActivity();

    /**
     * Used to show an error message
     */
    void errorService(HappyException e);

    /**
     * Used to close the activity with
     * result equals RESULT_OK
     */
    void closeWithSuccess();

    /**
     * The presenter reads the entered document name straight from this field.
     */
    EditText getNameInput();

    /**
     * Used to show a preview of the selected file
     */
    void showPreview(String imageUrl, String fileName);

    /**
     * Used to show preview placeholder
     */
    void clearFile();

    /**
     * Null when no file is picked; the presenter treats null as a missing file.
     */
    Uri getFileUri();

    /**
     * Used to open the image chooser
     */
    void openImageChooser();

    /**
     * Used to open the system file picker
     */
    void openFilePicker();
}
