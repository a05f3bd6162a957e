/*
 * Lets the user name a document, pick a file for it, upload that file and then save the document
 * under the category passed in the launching intent. The activity only draws the screen and starts
 * system pickers, and every decision goes to the presenter. Tapping the add control checks the
 * storage permission and asks the presenter which picker to open. The picked URI comes back in
 * onActivityResult, where the presenter starts the upload. The presenter then calls back into
 * showPreview or clearFile, and later closeWithSuccess. The back button checks for unsaved input
 * first and asks for confirmation before leaving.
 */
package com.valtevel.woworker.ui.wall.documentary_area.add_document;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;

import app.text.decoder.StringDecoder;
import com.gun0912.tedpermission.PermissionListener;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.binding.AddDocumentBinding;
import com.valtevel.woworker.utils.DialogUtils;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class AddDocumentActivity extends BaseActivity implements AddDocumentView {
    /**
     * One request code serves both the image chooser and the generic file picker, so
     * onActivityResult treats their results the same way.
     */
    private static final int PICK_IMAGE = 125;


    private AddDocumentPresenter presenter;

    /**
     * Set only from a successful picker result and reset by clearFile; the presenter reads it
     * through getFileUri for validation and for the unsaved-changes check.
     */
    private Uri selectedFileUri;

    private AddDocumentBinding binding;

    private void pickImageWithPermission() {
        // When the permission is already granted the presenter is called at once; otherwise the
        // permission library asks the user and the presenter is called only from
        // onPermissionGranted.
        boolean hasPermission = androidx.core.content.ContextCompat.checkSelfPermission(getContext(), StringDecoder.decode(-376809430640668L)) == PackageManager.PERMISSION_GRANTED;

        if (hasPermission) {
            presenter.openFileChooser();
        } else {
            com.gun0912.tedpermission.TedPermission req = new com.gun0912.tedpermission.TedPermission(this);
            req.setPermissionListener(new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    presenter.openFileChooser();
                }

                @Override
                public void onPermissionDenied(ArrayList<String> arrayList) {

                }
            });

            req.setDeniedMessage(StringResources.getString(StringDecoder.decode(-376989819267100L)));
            req.setPermissions(StringDecoder.decode(-377088603514908L));
            req.check();
        }
    }
    private void showExitConfirmDialog() {
        // The positive button queues the current upload for server removal through the presenter
        // and then leaves the screen.
        DialogUtils.showConfirmDialog(this, StringResources.getString(StringDecoder.decode(-376663401752604L)), StringResources.getString(StringDecoder.decode(-376684876589084L)),
                StringResources.getString(StringDecoder.decode(-376757891033116L)), StringResources.getString(StringDecoder.decode(-376779365869596L)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.confirmExit();
                        // Calls the superclass handler directly, because this class's
                        // onBackPressed would open the same confirmation dialog again instead of
                        // leaving.
                        AddDocumentActivity.super.onBackPressed();
                    }
                });
    }

    private void applyTheme() {

        TextFormatUtils.styleEditText(binding.titleDocument);

        Drawable drawable = getContext().getResources().getDrawable(
                com.cristianlay.celeste.R.drawable.wallcell_icon_document);
        // Tints the document icon with the app's primary colour while keeping the drawable's
        // shape.
        drawable.setColorFilter(TextFormatUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        binding.addDocument.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        binding.addDocument.setTextColor(TextFormatUtils.primaryColor);

        binding.saveDocument.getBackground().setColorFilter(TextFormatUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public Uri getFileUri() {
        return selectedFileUri;
    }

    @Override
    public void openFilePicker() {
        Intent intent = new Intent();
        intent.setType(StringDecoder.decode(-377268992141340L));
        intent.setAction(StringDecoder.decode(-377286172010524L));
        intent.addCategory(StringDecoder.decode(-377440790833180L));
        startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    public void showPreview(String imageUrl, String fileName) {
        binding.textPlaceholder.setVisibility(View.GONE);
        binding.imageDocument.setVisibility(View.VISIBLE);
        binding.documentName.setVisibility(View.VISIBLE);

        Glide.with(getApplicationContext()).load(imageUrl)
                .into(binding.imageDocument);
        // Prefers the local display name of the picked content URI and falls back to the name the
        // presenter passed when that name is missing or empty.
        androidx.documentfile.provider.DocumentFile documentFile = androidx.documentfile.provider.DocumentFile.fromSingleUri(this, selectedFileUri);

        String docName = (documentFile != null && !TextUtils.isEmpty(documentFile.getName())) ? documentFile.getName() : fileName;
        binding.documentName.setText(docName);
    }

    @Override
    public void showMessage(String title, String message) {
        DialogUtils.showAlert(this, title, message);
    }

    @Override
    public void showTitle(String title) {
        // The presenter's startLoading reaches this method, which shows a blocking progress dialog
        // titled with the given text.
        setProgressMessage(title);
        showProgressDialog();
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity; the presenter builds its model
        // from getActivity, because the model casts its context to Activity.
        return getApplicationContext();
    }

    @Override
    public void closeWithSuccess() {
        // An empty intent with RESULT_OK tells the caller that a document was added.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public EditText getNameInput() {
        return binding.titleDocument;
    }

    public void setupToolbar() {

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringResources.getString(StringDecoder.decode(-376607567177756L)));
            Drawable drawable = getResources().getDrawable(com.cristianlay.celeste.R.drawable.ic_action_back);
            drawable.setColorFilter(TextFormatUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(drawable);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and other request codes; a missing intent or URI leaves any
        // earlier selection and upload untouched.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                // The URI is stored before the presenter is called, because uploadSelectedFile
                // reads it back through getFileUri.
                selectedFileUri = uri;
                presenter.uploadSelectedFile();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With an empty name and no picked file the screen closes at once; otherwise the user must
        // confirm that the input will be discarded.
        if (presenter.hasUnsavedChanges()) {
            showExitConfirmDialog();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AddDocumentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The presenter is created before the click listeners that call it, and it reads the
        // category from the launching intent, so that intent must carry it.
        presenter = new AddDocumentPresenter(this, getIntent());
        // The hint is a decoded prefix, a resource string and a decoded suffix joined in that
        // order.
        binding.titleDocument.setHint(StringDecoder.decode(-376547437635612L) + StringResources.getString(StringDecoder.decode(-376556027570204L)) + StringDecoder.decode(-376598977243164L));

        binding.addDocument.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                pickImageWithPermission();
            }
        });

        binding.saveDocument.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                presenter.submit();
            }
        });

        // Theming and the toolbar come after inflation because both read views from the binding.
        applyTheme();
        setupToolbar();
    }

    @Override
    public void openImageChooser() {
        // Targets the external image store and wraps the intent in a titled chooser; the result
        // comes back under the same PICK_IMAGE code.
        Intent intent = new Intent(StringDecoder.decode(-377582524753948L), MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType(StringDecoder.decode(-377698488870940L));

        Intent chooser = Intent.createChooser(intent, StringResources.getString(StringDecoder.decode(-377732848609308L)));
        startActivityForResult(chooser, PICK_IMAGE);
    }

    @Override
    public void clearFile() {
        // With the URI cleared, validation reports a missing file and the URI no longer counts as
        // an unsaved change.
        selectedFileUri = null;
        binding.textPlaceholder.setVisibility(View.VISIBLE);
        binding.imageDocument.setVisibility(View.GONE);
        binding.documentName.setVisibility(View.GONE);
    }
}
