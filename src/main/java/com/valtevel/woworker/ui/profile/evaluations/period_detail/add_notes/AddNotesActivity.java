/*
 * Hosts the notes editor for one evaluation: a text field, a save action in the toolbar menu and a
 * back-press flow. It implements AddNotesView and builds AddNotesPresenterImpl in onCreate. That
 * presenter fills the field, colors and titles the toolbar, and decides whether editing is
 * allowed. User actions go to the presenter's hasChanges, save and sendResult. The presenter calls
 * back here to show progress, errors and the saved text, and to hand the caller a result.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.binding.ActivityAddNotesBinding;
import com.valtevel.woworker.data.model.EvaluationTicket;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class AddNotesActivity extends BaseActivity implements AddNotesView {

    /**
     * Inflated in onCreate before the presenter is built, since the presenter's constructor
     * already calls setNotesText and setupToolbar, which read this binding.
     */
    private ActivityAddNotesBinding binding;

    private AddNotesPresenter presenter;
    /**
     * Defaults to the primary color. The presenter's constructor overwrites it through
     * setToolbarColor just before it calls setupToolbar, which reads it.
     */
    private int toolbarColor = TextFormatUtils.colorPrimary;
    /**
     * Stays null until onPrepareOptionsMenu runs. disableEditing dereferences it, so that method
     * must only be reached once the menu has been prepared.
     */
    private MenuItem saveMenuItem;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setNotesText(String notes) {
        binding.notes.setText(notes);
    }

    @Override
    public String getNotesText() {
        return binding.notes.getText().toString();
    }

    /**
     * Greys out the layout and the text, locks the field, and hides the save item.
     * invalidateOptionsMenu then makes the menu redraw with the item hidden.
     */
    @Override
    public void disableEditing() {
        hideKeyboard();
        binding.layout.setBackgroundColor(getResources().getColor(R.color.Grey_200));
        binding.notes.setTextColor(getResources().getColor(R.color.Grey_500));
        binding.notes.setEnabled(false);
        saveMenuItem.setVisible(false);
        invalidateOptionsMenu();
    }

    /**
     * Skipped while the activity is finishing or destroyed, so that no dialog is attached to a
     * window that is going away.
     */
    @Override
    public void showMessage(String title, String body) {
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils.showSimpleDialog(this, title, body);
        }
    }

    @Override
    public void setupToolbar(String name) {
        setToolbar(binding.toolbar);

        ActionBar actionBar = getActionBarCompat();
        if (actionBar != null) {
            // The title is an HTML string. A localized label has the evaluated name or level name
            // substituted in by replaceOrDefault, and is wrapped between two fixed pieces.
            String otherLabel = StringResources.getString(f.b.a.a_2.a(-260506011232284L));

            actionBar.setTitle(Html.fromHtml(f.b.a.a_2.a(-260407226984476L) +
                    TextFormatUtils.replaceOrDefault(otherLabel, name) +
                    f.b.a.a_2.a(-260557550839836L)));

            Drawable backIcon = getResources().getDrawable(R.drawable.ic_action_back);
            backIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(backIcon);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

            // Masking with 0xFFFFFF keeps only the RGB bits before formatting. For example,
            // 0xFF2196F3 becomes 0x2196F3. The status bar gets the unmasked color.
            String hex = String.format(f.b.a.a_2.a(-260591910578204L), 0xFFFFFF & toolbarColor);
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(hex)));
            setStatusBarColor(toolbarColor);
        }
    }

    /**
     * Reused as the loading indicator: the message becomes the progress dialog's text, and
     * finishLoading dismisses it.
     */
    @Override
    public void showTitle(String title) {
        setProgressMessage(title);
        showProgressDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAddNotesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must follow setContentView. The constructor reads the intent extras and immediately
        // drives the toolbar and notes text through this view.
        presenter = new AddNotesPresenterImpl(this, getIntent());

        Typeface font = Typeface.createFromAsset(getAssets(), f.b.a.a_2.a(-260269788031004L));
        binding.notes.setTypeface(font);

        // Default hint. applyEditPermissions may replace it with setHint when the notes are
        // read-only and empty.
        binding.notes.setHint(StringResources.getString(f.b.a.a_2.a(-260334212540444L)));
    }

    @Override
    public void setHint(String hint) {
        binding.notes.setHint(hint);
    }

    @Override
    public void setToolbarColor(int color) {
        toolbarColor = color;
    }

    /**
     * Only sets result code 152 with the ticket and level as extras. It does not finish;
     * onBackPressed closes the screen afterwards.
     */
    @Override
    public void returnResult(EvaluationTicket ticket, LevelTicket level) {
        Intent intent = new Intent();
        intent.putExtra(f.b.a.a_2.a(-260725054564380L), ticket);
        intent.putExtra(f.b.a.a_2.a(-260815248877596L), level);
        setResult(152, intent);
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    /**
     * Returns the application context. The model uses it for storage and screen size, and the
     * presenter uses it for resources and toasts.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * With unsaved edits, a confirm dialog appears. The first listener saves and leaves the screen
     * open; the second discards the edits, returns the result and closes. Without edits, the
     * screen returns the result and closes at once. The keyboard is hidden before finish in both
     * closing paths.
     */
    @Override
    public void onBackPressed() {
        if (presenter.hasChanges()) {
            DialogUtils.showConfirmDialog(this,
                    f.b.a.a_2.a(-260617680381980L),
                    StringResources.getString(f.b.a.a_2.a(-260621975349276L)),
                    StringResources.getString(f.b.a.a_2.a(-260682104891420L)),
                    StringResources.getString(f.b.a.a_2.a(-260703579727900L)),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.save();
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.sendResult();
                            hideKeyboard();
                            finish();
                        }
                    });
        } else {
            presenter.sendResult();
            hideKeyboard();
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A tap on save triggers the request, but the event still reaches the superclass, which
        // handles the other items.
        if (item.getItemId() == R.id.save_icon) {
            presenter.save();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean returnValue = super.onPrepareOptionsMenu(menu);

        // The save item must be looked up before applyEditPermissions runs, because disableEditing
        // hides it. The icon is tinted white on every prepare.
        saveMenuItem = menu.findItem(R.id.save_icon);
        saveMenuItem.getIcon().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
        presenter.applyEditPermissions();

        return returnValue;
    }
}
