/*
 * Shows a ticket's detail screen and acts as the view for TicketDetailPresenter, which it creates
 * in onCreate from the launching Intent. The presenter is then queried for page mode, menu state
 * and the data passed to other screens. The presenter's current page (1001 or any other value)
 * picks the options menu, the visible items and how results from AddTicketActivity are handled. A
 * color, starting at TextFormatUtils.colorPrimary and replaced through showCount, tints the action
 * bar and views and is forwarded to child screens. Document previews are read from
 * DownloadStorage's cache, and its external cache subdirectory is deleted in onDestroy.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cristianlay.celeste.R;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.events.AnalyticsTracker;
import com.valtevel.woworker.analytics.helper.AnalyticsHelper;
import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.binding.ActivityDetailTicketBinding;
import com.valtevel.woworker.data.model.EvaluationTicket;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes.AddNotesActivity;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.qr_code_ticket.TicketCodeActivity;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.storage.DownloadStorage;

import java.util.Calendar;

public class DetailTicketActivity extends BaseActivity implements TicketCalendarView {

    private TicketDetailView presenter;
    private ActivityDetailTicketBinding binding;

    private DownloadStorage downloader;
    /**
     * Tint used for the action bar, the observations button, the comment view and the extras sent
     * to child screens. showCount overwrites it, and only code that reads it after that call sees
     * the new value.
     */
    private int color = TextFormatUtils.colorPrimary;

    static {
        f.b.a.a_2.a(-337287141582876L);
    }

    /**
     * Recursively removes the downloader's external cache subdirectory. Runs from onDestroy.
     */
    private void releaseDownloads() {
        downloader.deleteRecursive(downloader.getExternalCacheSubdir());
    }

    /**
     * Cuts the URL at the first occurrence of one marker and returns null when a second marker is
     * absent. It then keeps the text after that second marker's last occurrence and trims that
     * text at two further markers before lowercasing. showDocumentPreview passes the result to
     * MimeTypeMap.getMimeTypeFromExtension, so it serves as the extension lookup key.
     */
    private String getFileNameFromUrl(String extractPdf) {
        if (extractPdf.contains(f.b.a.a_2.a(-337123932825628L))) {
            extractPdf = extractPdf.substring(0, extractPdf.indexOf(f.b.a.a_2.a(-337132522760220L)));
        }
        if (extractPdf.lastIndexOf(f.b.a.a_2.a(-337141112694812L)) == -1)
            return null;
        String filenameWithoutExtension = extractPdf.substring(extractPdf.lastIndexOf(f.b.a.a_2.a(-337149702629404L)) + 1);
        if (filenameWithoutExtension.contains(f.b.a.a_2.a(-337158292563996L))) {
            filenameWithoutExtension = filenameWithoutExtension.substring(0, filenameWithoutExtension.indexOf(
                    f.b.a.a_2.a(-337166882498588L)));
        }
        if (filenameWithoutExtension.contains(f.b.a.a_2.a(-337175472433180L))) {
            filenameWithoutExtension = filenameWithoutExtension.substring(0, filenameWithoutExtension
                    .indexOf(f.b.a.a_2.a(-337184062367772L)));
        }
        return filenameWithoutExtension.toLowerCase();
    }

    /**
     * Sends the nested ticket object and the current color to TicketCodeActivity, then replaces
     * the default transition with the fade animation pair.
     */
    private void openQrCode(){
        DimenUtils.trackEvent(this, f.b.a.a_2.a(-335835442636828L));
        Intent intent = new Intent(this, TicketCodeActivity.class);
        intent.putExtra(f.b.a.a_2.a(-335882687277084L), presenter.getTicket().getTicket());
        intent.putExtra(f.b.a.a_2.a(-335912752048156L), color);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in_card, R.anim.fade_out_card);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Only forces onPrepareOptionsMenu to run again, so menu visibility follows the presenter's
     * current state. No dialog is shown here.
     */
    @Override
    public void showDatePicker() {
        invalidateOptionsMenu();
    }

    /**
     * Resets the comment input and hides the soft keyboard. The getActivity result is not used.
     */
    @Override
    public void clearDates() {
        binding.commentText.reset();
        getActivity();
        hideKeyboard();
    }

    @Override
    public void setCalendarEnabled(boolean enabled) {
        if (enabled) {
            binding.commentText.setVisibility(View.VISIBLE);
        } else {
            binding.commentText.setVisibility(View.GONE);
        }
    }

    /**
     * Controls the observations button rather than a refresh indicator: true shows it and false
     * hides it.
     */
    @Override
    public void setRefreshing(boolean isRefreshing) {
        if(isRefreshing){
            binding.observations.setVisibility(View.VISIBLE);
        }else{
            binding.observations.setVisibility(View.GONE);
        }
    }

    /**
     * Skips the alert once the activity is finishing or destroyed, since a dialog cannot be
     * attached to a window that is going away.
     */
    @Override
    public void showMessage(String title, String message) {
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils.showAlert(this, title, message);
        }
    }

    /**
     * Request code 439 is matched in onActivityResult, where result code 152 hands the returned
     * evaluation and level to the presenter.
     */
    public void openAddNotes(){
        Intent intent = new Intent(this, AddNotesActivity.class);
        intent.putExtra(f.b.a.a_2.a(-336282119235612L), presenter.getTicket());
        intent.putExtra(f.b.a.a_2.a(-336372313548828L), presenter.getLevel());
        intent.putExtra(f.b.a.a_2.a(-336428148123676L), color);
        startActivityForResult(intent, 439);
    }

    /**
     * A null date falls back to today, and setMinDate blocks past days. The chosen day is
     * formatted and sent to presenter.setStatusText. The listener's month is zero-based, like
     * Calendar's, so it goes into Calendar.set unchanged.
     */
    @Override
    public void setDate(Calendar date) {
        if (date == null) date = Calendar.getInstance();
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.DialogTheme, (datePicker, year, month, day) -> {
                    Calendar selected = Calendar.getInstance();
                    selected.set(year, month, day);
                    DetailTicketActivity.this.presenter.setStatusText(
                            DateUtils.format(selected.getTime(), f.b.a.a_2.a(-337192652302364L)));
                },
                date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Uses the given text as the progress message and shows the progress dialog. finishLoading
     * dismisses it.
     */
    @Override
    public void showTitle(String toolbarTitile) {
        setProgressMessage(toolbarTitile);
        showProgressDialog();
    }

    /**
     * Only stores the color. Views that were already styled are not recolored here; later reads,
     * such as in showEmpty or when extras are built, use the new value.
     */
    @Override
    public void showCount(int color) {
        this.color = color;
    }

    @Override
    public void errorService(HappyException ex) {
        handleError(ex);
    }

    /**
     * A read-only ticket returns RESULT_OK to the caller. Otherwise finish leaves the default
     * canceled result.
     */
    @Override
    public void onBack() {
        if (presenter.isReadOnly())
            setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public void showFilter(final TicketDetailAdapter detailAdapter) {
        binding.recyclerView.setAdapter(detailAdapter);
    }

    /**
     * Returns the application context rather than this activity, so the context handed out is not
     * tied to this screen's lifecycle or theme.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * The PIN dialog's callback stores the bundle value (or the given fallback when the key is
     * absent) as the document's PIN. It then asks the presenter to continue, passing the inverse
     * of secured.
     */
    @Override
    public void showDocumentResult(final DocumentTicket documentTicket, boolean secured){
        DialogUtils.showPinDialog(this,secured,
                bundle -> {
                    documentTicket.setSecurityPin(bundle.getString(f.b.a.a_2.a(-337239896942620L),f.b.a.a_2.a(-337282846615580L)));
                    presenter.showDocumentStatus(documentTicket,!secured);
                });
    }

    /**
     * Builds the AddTicketActivity request from the presenter's ticket code, id and action plus
     * the current color. Page 1002 also adds a boolean flag and the level count. A null action, as
     * sent by the attach menu item, leaves that extra out. Request code 433 is handled in
     * onActivityResult.
     */
    @Override
    public void showAction(ActionTicket action) {

        Intent intent = new Intent(DetailTicketActivity.this, AddTicketActivity.class);
        intent.putExtra(f.b.a.a_2.a(-335938521851932L), presenter.getTicket().getCode());
        intent.putExtra(f.b.a.a_2.a(-335968586623004L), presenter.getTicketId());
        intent.putExtra(f.b.a.a_2.a(-336011536295964L), presenter.getTicketAction());
        intent.putExtra(f.b.a.a_2.a(-336114615511068L), color);
        if (presenter.getCurrentPage() == 1002) {
            intent.putExtra(f.b.a.a_2.a(-336140385314844L), true);
            intent.putExtra(f.b.a.a_2.a(-336187629955100L), presenter.getLevelCount());
        }
        if (action != null)
            intent.putExtra(f.b.a.a_2.a(-336226284660764L), action);
        startActivityForResult(intent, 433);
    }


    @Override
    public void showDocumentEdit(DocumentTicket selectedDocument) {
        try{
            // Opens the document URL with an external intent. Any exception, including one from a
            // missing handler or from parsing the URL, is logged and shown as an alert instead of
            // propagating.
            Intent i = new Intent(f.b.a.a_2.a(-336634306553884L), Uri.parse(selectedDocument.getUrl()));
            startActivity(i);
        }catch (Exception e){
            LogUtils.error(f.b.a.a_2.a(-336750270670876L), f.b.a.a_2.a(-336840464984092L), e);
            DialogUtils.showAlert(this, StringResources.getString(f.b.a.a_2.a(-336870529755164L)),
                    StringResources.getString(f.b.a.a_2.a(-336896299558940L)));
        }
    }

    @Override
    public void showDocumentPreview(DocumentTicket selectedDocument) {
        // The MIME type is looked up from the name derived from the URL, while the file itself is
        // addressed by the document's name in the download cache.
        String filename = getFileNameFromUrl( selectedDocument.getUrl());
        MimeTypeMap myMime = MimeTypeMap.getSingleton();
        String extension = myMime.getMimeTypeFromExtension(filename);
        Uri uri = downloader.getCacheUri(selectedDocument.getName());

        try {
            String viewAction = f.b.a.a_2.a(-336960724068380L);
            Intent viewIntent = new Intent(viewAction);
            viewIntent.setDataAndType(uri, extension);
            viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Lets the receiving app read the cached file behind the URI. When no app can handle
            // the intent, a long toast is shown instead.
            viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            AndroidApplication.m = 1;
            startActivity(viewIntent);
        } catch (ActivityNotFoundException ex) {
            String text=StringResources.getString(f.b.a.a_2.a(-337076688185372L));
            Toast.makeText(this,text,Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Installs the toolbar as the action bar, sets an HTML title built around a string resource
     * and a white-tinted back arrow, and fills the background from color. Masking with 0x00FFFFFF
     * drops the alpha byte before formatting, so 0xFF3366CC becomes 0x3366CC.
     */
    @Override
    public void showEmpty() {
        setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if(supportActionBar!=null) {
            String titleHtml =
                    f.b.a.a_2.a(-335513320089628L)+ StringResources.getString(f.b.a.a_2.a(-335612104337436L))+
                            f.b.a.a_2.a(-335642169108508L);

            supportActionBar.setTitle(Html.fromHtml(titleHtml));
            Drawable icBack = getResources().getDrawable(R.drawable.ic_action_back);
            icBack.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            supportActionBar.setHomeAsUpIndicator(icBack);
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);

            String colorFormat =
                    f.b.a.a_2.a(-335676528846876L);
            String colorHex =
                   String.format(colorFormat, (0x00FFFFFF & color));
            supportActionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(colorHex)));
            applyColor(color);

        }
    }

    @Override
    public void setFooterVisible(boolean visible) {
        if (visible)
            binding.footerComment.setVisibility(View.VISIBLE);
        else
            binding.footerComment.setVisibility(View.GONE);
    }

    /**
     * Wraps the given title between two fixed HTML fragments. Does nothing while there is no
     * support action bar.
     */
    @Override
    public void showTicketGuid(String title) {
        ActionBar supportActionBar = getSupportActionBar();
        if(supportActionBar!=null){
            String prefix =
                    f.b.a.a_2.a(-335702298650652L);
            String suffix =
                    f.b.a.a_2.a(-335801082898460L);
            supportActionBar.setTitle(Html.fromHtml(prefix+title+suffix));
        }
    }

    /**
     * Asks for confirmation first. On confirm, the PIN dialog opens with secured set to true, so
     * the presenter's showDocumentStatus receives false as its second argument.
     */
    @Override
    public void showDocumentDeleted(final DocumentTicket selectedDocument) {
        String text= StringResources.getString(f.b.a.a_2.a(-336453917927452L));
        String msg= StringResources.getString(f.b.a.a_2.a(-336479687731228L));
        String ok= StringResources.getString(f.b.a.a_2.a(-336578471979036L));
        String cancel= StringResources.getString(f.b.a.a_2.a(-336604241782812L));
        DialogUtils.showConfirmDialog(this, text, msg,
                ok, cancel, (dialog, which) -> DetailTicketActivity.this.showDocumentResult(selectedDocument,true));
    }

    /**
     * Results from AddTicketActivity (433 with OK or 147) clear the comment on page 1001 and the
     * filters on other pages. Results from AddNotesActivity with code 152 pass the returned
     * evaluation and level to the presenter. Any other result, including 439 with a different
     * code, is first offered to the ZXing parser. Only results that ZXing does not recognize reach
     * the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 433 && (resultCode == 147 || resultCode == Activity.RESULT_OK)) {
            if (presenter.getCurrentPage() == 1001) {
                presenter.clearComment();
            }else{
                presenter.clearFilters();
            }

        } else if(requestCode == 439 && resultCode == 152){
            EvaluationTicket workerEvaluation = (EvaluationTicket) intent.getSerializableExtra(f.b.a.a_2.a(-335367291201564L));
            LevelTicket level = (LevelTicket) intent.getSerializableExtra(f.b.a.a_2.a(-335457485514780L));
            presenter.showLevel(workerEvaluation, level);

        }else {
            IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if (scanningResult != null) {

                String scanContent = scanningResult.getContents();
                if (scanContent != null) {
                    presenter.showMessage(scanContent);
                }

            } else {
                super.onActivityResult(requestCode, resultCode, intent);
            }
        }

    }

    /**
     * Records the back event only for allowed users. Navigation then goes through onBack, so both
     * the hardware back key and the toolbar home button set the read-only result the same way.
     */
    @Override
    public void onBackPressed() {
        if(presenter.isUserAllowed()){
            AnalyticsHelper.trackBack();
        }
        onBack();
    }

    /**
     * The order of steps matters: the binding must exist before any view callback touches it, and
     * the presenter must exist before commentText receives its comment listener. The comment view
     * has likes disabled before init and audio disabled after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDetailTicketBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        downloader = new DownloadStorage(this);
        presenter = new TicketDetailPresenter(this, getIntent());
        getActivity();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(manager);

        binding.observations.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        binding.observations.setOnClickListener(view -> openAddNotes());

        binding.commentText.setICommentView(presenter.getCommentListener());
        binding.commentText.setLikeEnabled(false);
        binding.commentText.init();
        binding.commentText.setAudioEnabled(false);
        binding.commentText.setColor(color);

    }

    /**
     * onPrepareOptionsMenu expects the qrcode, send, attach and cancel items in the page-1001 menu
     * and options_icon in the other menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if (presenter.getCurrentPage() == 1001) {
            inflater.inflate(R.menu.menu_qrcode, menu);
        } else {
            inflater.inflate(R.menu.menu_profile, menu);
        }

        return true;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseDownloads();
    }
    /**
     * Home is consumed here and routed through onBackPressed. The other ids run their action and
     * then fall through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (item.getItemId() == R.id.qrcode) {
            openQrCode();
        }

        if (item.getItemId() == R.id.attach) {
            showAction(null);
        }

        if (item.getItemId() == R.id.send) {
            presenter.updateMenu();
        }

        if (item.getItemId() == R.id.cancel) {
            presenter.resetForm();
        }

        // Looks up the on-screen view of the options_icon menu item and hands it to the
        // presenter's attachHeader.
        if (item.getItemId() == R.id.options_icon) {
            getActivity();
            View optionsView = findViewById(R.id.options_icon);
            presenter.attachHeader(optionsView);
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Recomputes each item's visibility from presenter state whenever the menu is invalidated, for
     * example after showDatePicker. Icons of shown items are tinted white.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        boolean result = super.onPrepareOptionsMenu(menu);

        if (presenter.getCurrentPage() == 1001) {
            MenuItem qrCode = menu.findItem(R.id.qrcode);
            MenuItem send = menu.findItem(R.id.send);
            MenuItem attach = menu.findItem(R.id.attach);
            MenuItem cancel = menu.findItem(R.id.cancel);
            if (presenter.hasComments()) {
                qrCode.setVisible(true);
                qrCode.getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            } else {
                qrCode.setVisible(false);
            }

            if (presenter.isEditable()) {
                attach.setVisible(true);
                // The attach icon is the drawable resource id returned by
                // presenter.getSelectedPosition.
                attach.setIcon(getResources().getDrawable(presenter.getSelectedPosition()));
                attach.getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            } else {
                attach.setVisible(false);
            }

            if (presenter.isFilterVisible()) {
                send.setVisible(true);
                send.getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            } else {
                send.setVisible(false);
            }

            if (presenter.isSaved()) {
                cancel.setVisible(true);
                cancel.getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            } else {
                cancel.setVisible(false);
            }
        } else {
            MenuItem item = menu.findItem(R.id.options_icon);
            if (presenter.hasPendingChanges()) {
                item.setVisible(true);
                // mutate gives this icon its own drawable state, so the white filter does not
                // carry over to other users of the same drawable.
                item.getIcon().mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            } else {
                item.setVisible(false);
            }

        }
        return result;
    }
    /**
     * The presenter's actions adapter is registered with AnalyticsTracker while the screen is
     * visible and unregistered again in onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        com.valtevel.woworker.events.EventListener customDimension=presenter.getActionsAdapter();
        AnalyticsTracker.start(customDimension);
    }
    @Override
    public void onStop() {
        super.onStop();
        com.valtevel.woworker.events.EventListener customDimension=presenter.getActionsAdapter();
        AnalyticsTracker.stop(customDimension);
    }
}
