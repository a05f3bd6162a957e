package com.valtevel.woworker.ui.legal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.AdditionalInfo;
import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.binding.LegalBinding;
import com.valtevel.woworker.customviews.legal.LegalContentView;
import com.valtevel.woworker.customviews.story.StoryAttachmentView;
import com.valtevel.woworker.customviews.story.StoryMediaCallbacks;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.decoder.runtime.StringDecoder;

/**
 * Esta activity se llama cada vez que tenemos que aceptar o rechazar un condiciones legales.
 */
public class LegalActivity extends BaseActivity implements LegalView, StoryMediaCallbacks {


    private LegalPresenter presenter;
    private LegalBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = LegalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The binding must exist before this, because start can call showTitle and showLegal at
        // once, and both touch its views.
        presenter = new LegalPresenterImpl(this);

        // readIntent must run before start, because start uses the legals and position from the
        // intent to choose between showing them and requesting one.
        if (getIntent() != null) {
            presenter.readIntent(getIntent());
        }

        presenter.start();

    }

    /**
     * Método que lee los datos del Legal para poblar el botón de respuesta de las condiciones legales.
     *
     * @param legal Legal con la información a poblar.
     * @param mustAcceptService <b>true</b> si tenemos que mostrar el botón para aceptar o rechazar las condiciones.
     */
    private void bindResponseButton(Legal legal, boolean mustAcceptService) {
        binding.legalButton.setColorButton(TextFormatUtils.colorPrimary);

        String text = StringResources.get(StringDecoder.decode(-466118980593692L));
        // A non-empty response date means the legal was answered before, so the alternate label is
        // shown. getResponseDate must not return null.
        if (legal.getResponseDate().length() > 0) {
            text = StringResources.get(StringDecoder.decode(-466157635299356L));
        }

        binding.legalButton.setText(text);

        // Hidden when no answer is expected, but the click listener below is attached either way.
        if (mustAcceptService) {
            binding.legalButton.setVisibility(View.VISIBLE);
        } else {
            binding.legalButton.setVisibility(View.GONE);
        }

        binding.legalButton.setOnButtonClickListener(view -> presenter.submit());
    }

    /**
     * Método que lee los datos del Legal para poblar la vista de accepta condiciones legales
     * de un workflow correctamente.
     *
     * @param legal Legal con la información a poblar.
     * @param mustAcceptService <b>true</b> si tenemos que habilitar el checkbox para aceptar o rechazar.
     */
    private void bindQuestion(Legal legal, boolean mustAcceptService) {
        binding.questionCheckBox.setVisibility(View.VISIBLE);
        binding.checkBoxBackground.setVisibility(View.VISIBLE);

        TextFormatUtils.tintCheckBox(binding.questionCheckBox);

        binding.questionCheckBox.setText(legal.getQuestion());
        binding.questionCheckBox.setOnCheckedChangeListener(null);
        binding.questionCheckBox.setChecked(legal.isAccepted());

        // Seeds the presenter with the stored answer directly, so submit can compare the user's
        // choice against it.
        presenter.setAcceptedState(legal.isAccepted());

        // From here on every check change goes through setAccepted, which may open the reject
        // dialog.
        binding.questionCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.setAccepted(isChecked));

        // A disabled checkbox still shows the stored answer but cannot change it.
        binding.questionCheckBox.setEnabled(mustAcceptService);
    }

    /**
     * Método que ofrece abrir el documento de condiciones legales antes de aceptarlas;
     * si el usuario no lo abre, se desmarca la aceptación.
     */
    @Override
    public void showRejectDialog() {
        String title = StringResources.get(StringDecoder.decode(-466368088696860L));
        String lights = StringResources.get(StringDecoder.decode(-466402448435228L));
        String answerYes = StringResources.get(StringDecoder.decode(-466522707519516L));
        String cancel = StringResources.get(StringDecoder.decode(-466582837061660L));
        // Opening the document marks it as opened in the presenter. Declining unchecks the box and
        // clears the accepted state.
        DialogUtils.showChoiceDialog(this, title, lights, answerYes, cancel, (dialog, which) -> presenter.openDocument(),
                (dialog, which) -> resetAcceptance(), false);
    }

    /**
     * Método llamado al aceptar o rechazar las condiciones legales.
     * Este método cierra la activity.
     */
    @Override
    public void finishWithResult() {
        // Both accepting and rejecting end here with RESULT_OK, so the caller cannot tell them
        // apart by result code.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Método llamado cuando la sesión del usuario está lista; continúa la navegación desde la sesión del presentador.
     *
     * @param session información de sesión del usuario.
     */
    @Override
    public void onSessionReady(SessionResponse session) {
        // The argument is not used. This relies on the LoginPresenter built in start, which stays
        // null if no session was found then.
        presenter.getSession().goToMain();
    }

    /**
     * Método que intercepta el botón de atrás del teléfono para que no salga de la activity
     * de condiciones legales.
     */
    @Override
    public void onBackPressed() {

        // Back does nothing unless a single position was requested or the intent carries the
        // matching action, so pending legals cannot be skipped.
        boolean isLegalWorkflow = getIntent() != null && StringDecoder.decode(-465861282555932L).equals(getIntent().getAction());

        if (presenter.hasPosition() || isLegalWorkflow) {
            super.onBackPressed();
        }
    }

    @Override
    public void showMessage(String title, String message) {
        DialogUtils.showInfoDialog(this, title, message);
    }

    @Override
    public void showTitle(String title) {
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
        // Returns the application context, so the repository and the LocalStorage built from it
        // hold no reference to this activity.
        return getApplicationContext();
    }


    @Override
    public void showTitle(String title, boolean mustShowBackButton) {
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar toolbar = getSupportActionBar();
        if (toolbar != null) {
            // The title goes between two fixed markup fragments before it is parsed as HTML.
            Spanned text = Html.fromHtml(StringDecoder.decode(-465921412098076L)
                    + title
                    + StringDecoder.decode(-466020196345884L));

            toolbar.setTitle(text);
            ColorDrawable cd = new ColorDrawable(TextFormatUtils.colorPrimary);
            toolbar.setBackgroundDrawable(cd);

            setStatusBarColor(TextFormatUtils.colorPrimary);

            boolean legalIntent = getIntent() != null && StringDecoder.decode(-466054556084252L).equals(getIntent().getAction());
            if (mustShowBackButton || legalIntent) {
                Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_back);
                // SRC_ATOP recolors only the arrow's visible pixels.
                upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                toolbar.setHomeAsUpIndicator(upArrow);
                toolbar.setDisplayShowHomeEnabled(true);
                toolbar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    /**
     * Método que lee los datos del Legal para pedir la aceptación.
     *
     * @param legal Legal con la información a poblar.
     */
    @Override
    public void requestAcceptance(Legal legal) {
        // Mandatory legals get an extra confirmation first, and the accept dialog opens only from
        // its positive button.
        if (legal.isMandatory()) {
            // Falls back to a fixed string when there is no action bar or it has no title.
            String title = getSupportActionBar() != null && getSupportActionBar().getTitle() != null ? getSupportActionBar().getTitle().toString() : StringDecoder.decode(-466187700070428L);
            String question = StringResources.get(StringDecoder.decode(-466191995037724L));
            String accept = StringResources.get(StringDecoder.decode(-466290779285532L));
            String decline = StringResources.get(StringDecoder.decode(-466320844056604L));

            DialogUtils.showConfirmDialog(this, title, question, accept, decline, (dialog, which) -> showAcceptDialog());
        } else {
            showAcceptDialog();
        }
    }

    @Override
    public void onDocumentClicked() {
        presenter.openDocument();
    }

    @Override
    public void showLegal(Legal legal, boolean mustAcceptService) {
        // Clearing first keeps repeated calls from stacking views, and the scroll resets to the
        // top for each new legal.
        binding.scrollContainer.removeAllViews();
        LegalContentView legalView = new LegalContentView(this, legal);
        binding.scrollContainer.addView(legalView);
        binding.scrollContainer.fullScroll(View.FOCUS_UP);
        // bindQuestion seeds the presenter's accepted state before the response button can trigger
        // submit.
        bindQuestion(legal, mustAcceptService);
        bindResponseButton(legal, mustAcceptService);
        showDocument(legal);
    }

    /**
     * Método que desmarca el checkbox de aceptar/rechazar.
     */
    private void resetAcceptance() {
        binding.questionCheckBox.setChecked(false);
        presenter.setAccepted(false);
    }

    /**
     * Método que pide al usuario que confirme su decisión de aceptar o rechazar.
     */
    private void showAcceptDialog() {
        String title = getSupportActionBar() != null && getSupportActionBar().getTitle() != null ? getSupportActionBar().getTitle().toString() : StringDecoder.decode(-465715253667868L);
        String message = StringResources.get(StringDecoder.decode(-465719548635164L));
        String accept = StringResources.get(StringDecoder.decode(-465783973144604L));
        String cancel = StringResources.get(StringDecoder.decode(-465814037915676L));
        // Only the positive button sends the decision. Cancelling leaves the state unchanged.
        DialogUtils.showConfirmDialog(this, title, message, accept, cancel, (dialog, which) -> presenter.sendDecision());
    }

    /**
     * Método que muestra la parte del documento para poder abrir el documento de condiciones legales
     */
    private void showDocument(Legal legal) {
        binding.documentContainer.removeAllViews();
        // Without a document URL the container stays empty.
        if (!TextUtils.isEmpty(legal.getDocumentUrl())) {
            AdditionalInfo doc = new AdditionalInfo(StringDecoder.decode(-466114685626396L), legal.getDocumentTitle(), legal.getDocumentUrl());
            StoryAttachmentView view = new StoryAttachmentView(this, doc, this, false);
            binding.documentContainer.addView(view);
        }
    }

    @Override
    public void onMediaClicked() {

    }

    @Override
    public Activity getActivity() {
        // The presenter needs this to build its LoginPresenter.
        return this;
    }
}
