/*
 * Hosts the evaluation period detail screen as the passive view of a presenter and repository
 * pair. onCreate inflates the layout and sets up the list, then builds DetailPeriodPresenterImpl,
 * which themes the toolbar, binds cached or fetched data and drives the buttons back through this
 * class. The toolbar's help and cancel items exist only once onPrepareOptionsMenu has run, so
 * their visibility setters tolerate null fields and ask for the menu to be prepared again. Block
 * screens started with request code 423 report back through onActivityResult, which hands the
 * returned period to the presenter; back navigation finishes with result 141.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.binding.DetailPeriodBinding;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes.AddNotesActivity;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Screen for the Evaluations period detail
 * */
public class DetailPeriodActivity extends BaseActivity implements DetailPeriodView {

    private LinearLayoutManager layoutManager;
    private DetailPeriodBinding binding;
    private DetailPeriodPresenter presenter;
    /**
     * Help and cancel items are filled in by onPrepareOptionsMenu and stay null before the first
     * menu preparation.
     */
    private MenuItem infoMenuItem;
    private MenuItem cancelMenuItem;

    /** Applies specific colors to the action bar according to the evaluation type*/
    @Override public void applyEvaluationTheme(int evaluationType) {
        // Makes the toolbar the support action bar, so the getSupportActionBar call below returns
        // it for styling.
        setSupportActionBar(binding.toolbar);
        final String title = StringResources.getString(f.b.a.a_2.a(-268451700729884L));

        int colorRes;
        // Type 206 takes the my_evaluations color; every other type takes the other_evaluations
        // color, including 0 when the type extra is missing.
        if (evaluationType == 206) {
            colorRes = R.color.my_evaluations_1;
        } else {
            colorRes = R.color.other_evaluations_1;
        }

        ActionBar ab = getSupportActionBar();

        if (ab != null) {
            // The localized title is placed between two fixed strings and parsed as HTML, so the
            // bar shows it as styled text.
            Spanned spanned = Html.fromHtml(f.b.a.a_2.a(-268481765500956L) + title
                    + f.b.a.a_2.a(-268580549748764L));
            ab.setTitle(spanned);

            // The back arrow is tinted white so it stands out on the colored bar.
            Drawable drawable = getResources().getDrawable(R.drawable.ic_action_back);
            drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

            ab.setHomeAsUpIndicator(drawable);

            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);

            final String hex = f.b.a.a_2.a(-268614909487132L);
            // Masking with 0x00ffffff drops the alpha byte before formatting, e.g. a resolved
            // color 0xFF1E88E5 becomes 0x1E88E5; the formatted text is parsed back into the bar
            // color.
            String colorHex = String.format(hex,
                    (ContextCompat.getColor(this, colorRes) & 0x00ffffff));
            ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor(colorHex)));
            setStatusBarColor(getResources().getColor(colorRes));
        }
    }

    /** Shows or hides the 'Cancel evaluation' button on the toolbar*/
    @Override public void setCancelVisible(boolean visible) {
        if (cancelMenuItem != null) {
            if (visible) {
                cancelMenuItem.setVisible(true);
            } else {
                cancelMenuItem.setVisible(false);
            }
        }
        // Invalidating every time makes the menu prepare again, so onPrepareOptionsMenu re-reads
        // the items.
        invalidateOptionsMenu();
    }

    /** Shows a dialog with the given title and message unless the screen is closing */
    @Override public void showMessage(String title, String message) {
        // A dialog cannot attach to a window that is finishing or destroyed, so the message is
        // dropped in that case.
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils.showDialog(this, title, message);
        }
    }

    /** Shows or hides the 'Notes' button*/
    @Override public void setNotesButtonVisible(boolean visible) {
        if (visible) {
            binding.notesButton.setVisibility(View.VISIBLE);
            // The tint is always the other_evaluations color; the presenter only makes the button
            // visible for type 207.
            binding.notesButton.setBackgroundTintList(ColorStateList.valueOf(
                    getResources().getColor(R.color.other_evaluations_1)));
            binding.notesButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            binding.notesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DetailPeriodActivity.this,
                            AddNotesActivity.class);
                    // The period is read at tap time, so AddNotesActivity gets whatever period the
                    // presenter holds then.
                    intent.putExtra(f.b.a.a_2.a(-268125283215388L), presenter.getPeriod());
                    startActivity(intent);
                }
            });
        } else {
            binding.notesButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTitle(String message) {
        // The presenter's loading message becomes the progress dialog text and is set before the
        // dialog shows.
        setProgressMessage(message);
        showProgressDialog();
    }

    /** Sets the {@link DetailPeriodAdapter} to the list*/
    @Override public void setAdapter(DetailPeriodAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    /** Shows an error message triggered by the service call */
    @Override public void errorService(HappyException e) {
        handleError(e);
    }

    /** Dismisses the loading spinner */
    @Override public void finishLoading() {
        dismissProgress();
    }

    /** Returns the application {@link android.content.Context}*/
    @Override public Context getContext() { return getApplicationContext(); }

    /** Shows or hides the help button on the toolbar*/
    @Override public void setInfoVisible(boolean visible) {
        if (infoMenuItem != null) {
            if (visible) {
                infoMenuItem.setVisible(true);
            } else {
                infoMenuItem.setVisible(false);
            }
        }
        invalidateOptionsMenu();
    }

    /** Called after starting a new activity and returning back to this*/
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only handles a block screen started by openBlockDetail with request 423 that finished
        // with result code 140; any other result is ignored.
        if (requestCode == 423 && resultCode == 140) {
            if (data != null) {
                UserPeriodComplete period = (UserPeriodComplete) data.getSerializableExtra(
                        f.b.a.a_2.a(-268640679290908L));

                PeriodBlock block = (PeriodBlock) data.getSerializableExtra(
                        f.b.a.a_2.a(-268730873604124L));

                // The warning needs the boolean extra set, a returned block, and that block not
                // reaching its expected value.
                if (data.getBooleanExtra(f.b.a.a_2.a(-268786708178972L), false) && block != null) {
                    if (!block.reachExpectedValue()) {
                        String title = StringResources.getString(f.b.a.a_2.a(-268872607524892L));
                        String message = StringResources.getString(f.b.a.a_2.a(-268894082361372L));
                        DialogUtils.showDialog(this, title, message);
                    }
                }
                // The returned period replaces the presenter's copy and is rebound, whether or not
                // the warning was shown.
                presenter.setPeriod(period);
            }
        }
    }

    /** Finishes the screen with the back result code*/
    @Override public void onBackPressed() {
        // Every exit through back, including the presenter's navigateBack, returns result code 141
        // to the caller.
        setResult(141);
        finish();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DetailPeriodBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Activity activity = getActivity();
        layoutManager = new LinearLayoutManager(activity);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Built last because its constructor already calls into this view (theme, adapter,
        // buttons), which needs binding and the layout manager in place.
        presenter = new DetailPeriodPresenterImpl(this, getIntent());
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_period, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_info) {
            // Uses the current period's help URL; the item is only made visible when that URL is
            // non-empty.
            Intent intent = new Intent(f.b.a.a_2.a(-268335736612892L),
                    Uri.parse(presenter.getPeriod().getHelpDocumentUrl()));
            startActivity(intent);
        } else if (id == R.id.action_cancel) {
            presenter.onCancelClicked();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        boolean value = super.onPrepareOptionsMenu(menu);
        // Items are fetched on every preparation, so the fields point at the current menu's items.
        infoMenuItem = menu.findItem(R.id.action_info);
        Drawable infoDrawable = infoMenuItem.getIcon();
        infoDrawable.setColorFilter(getResources().getColor(R.color.colorWhite),
                PorterDuff.Mode.SRC_ATOP);
        cancelMenuItem = menu.findItem(R.id.action_cancel);
        Drawable cancelDrawable = cancelMenuItem.getIcon();
        cancelDrawable.setColorFilter(getResources().getColor(R.color.colorWhite),
                PorterDuff.Mode.SRC_ATOP);
        // With the fields set, the presenter recomputes both items' visibility from the current
        // period.
        presenter.updateHelpButton();
        presenter.updateCancelButton();
        return value;
    }

    /**
     * The presenter starts screens and shows dialogs through this activity; getContext gives the
     * application context instead, which the repository is built with.
     */
    @Override public Activity getActivity() {
        return this;
    }
}
