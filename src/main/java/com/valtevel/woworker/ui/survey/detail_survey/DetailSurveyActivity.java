/*
 * Shows a survey one question at a time. A SurveyDetailPresenterImpl built from the launching
 * intent makes every decision, and this activity only renders. Each question arrives as a
 * QuestionItem whose view replaces the container's content. The progress bar, next, back and skip
 * controls report back to the presenter, which in turn reads answers and the next-question id from
 * the current item. The toolbar offers document, link and gallery actions. setSurveyLoading
 * recounts them, invalidateOptionsMenu then triggers onPrepareOptionsMenu, and that either shows
 * each action on its own or folds them into one options popup when more than one exists.
 */
package com.valtevel.woworker.ui.survey.detail_survey;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.binding.SurveyBinding;
import com.valtevel.woworker.customviews.question.QuestionItem;
import com.valtevel.woworker.data.model.Survey;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import decoder.StringDecoder;

import java.util.ArrayList;

public class DetailSurveyActivity extends BaseActivity implements SurveyDetailView {

    private SurveyDetailPresenter presenter;
    /**
     * Question currently on screen. It is set by showQuestion and read by getAnswers,
     * getAnswerText and getDecisionValue; only the first two fall back when it is null.
     */
    private QuestionItem contentView;

    /**
     * Availability flags set in updateAvailableActions and setSurveyLoading, and read by
     * onPrepareOptionsMenu and the popup.
     */
    private boolean hasDocument;
    private boolean hasUrl;
    private boolean hasGallery;
    /**
     * Number of available actions; a value above 1 collapses them into the options item.
     */
    private int optionCount = 0;

    private SurveyBinding binding;

    /**
     * The four menu items are looked up again on each onPrepareOptionsMenu, and
     * onOptionsItemSelected compares against them, so they must have been prepared first.
     */
    private MenuItem documentMenuItem;

    private MenuItem urlMenuItem;

    private MenuItem galleryMenuItem;

    private MenuItem optionsMenuItem;

    private void openGallery() {
        // Sends the presenter's multimedia files to the full-screen gallery together with fixed
        // extra values.
        ArrayList<MultimediaFile> images = presenter.getMultimediaFiles();
        Intent galery = new Intent(self(), FullScreenImageGalleryActivity.class);
        galery.putExtra(StringDecoder.decode(-322495274215452L), images);
        galery.putExtra(StringDecoder.decode(-322542518855708L), 0);
        galery.putExtra(StringDecoder.decode(-322598353430556L),
        StringDecoder.decode(-322632713168924L));
        galery.putExtra(StringDecoder.decode(-322637008136220L), 1);
        startActivity(galery);
    }

    /**
     * Recounts the toolbar actions for the given survey.
     */
    private void updateAvailableActions(Survey survey) {
        optionCount = 0;
        hasDocument = false;
        hasUrl = false;

        // A document or link counts only when its URL is non-empty and starts with a fixed prefix;
        // any other value is not offered.
        if (!TextUtils.isEmpty(survey.getDocumentUrl()) &&
            survey.getDocumentUrl().startsWith(StringDecoder.decode(-322276230883356L))) {
            optionCount++;
            hasDocument = true;
        }

        if (!TextUtils.isEmpty(survey.getLinkUrl()) &&
            survey.getLinkUrl().startsWith(StringDecoder.decode(-322297705719836L))) {
            optionCount++;
            hasUrl = true;
        }

        // hasGallery is not reset here and keeps the value from setSurveyLoading; for example, a
        // valid document plus the gallery gives optionCount 2.
        if (hasGallery) optionCount++;

        // Makes the system call onPrepareOptionsMenu again so the toolbar reflects the new flags.
        invalidateOptionsMenu();
    }

    private void showOptionsPopup(View v, final Survey survey) {

        // Entries are added in the order document, link, gallery, but the click handler dispatches
        // on each option's type code rather than its position, so missing entries do not shift the
        // actions.
        final ArrayList options = new ArrayList<>();

        if (hasDocument) {
            // Falls back to a string resource when the survey has no document name.
            String name = TextUtils.isEmpty(survey.getDocumentName()) ?
                StringResources.getString(StringDecoder.decode(-322319180556316L)) :
                survey.getDocumentName();
            // Type codes 0, 1 and 2 used here must match the cases in the click handler below.
            options.add(new PopupOption(0, name, String.valueOf(
                R.drawable.wallcell_icon_document), TextFormatUtils.colorPrimary,
                28, StringDecoder.decode(-322379310098460L)));
        }

        if (hasUrl) {
            options.add(
                new PopupOption(1, StringResources.getString(StringDecoder.decode(-322383605065756L)),
                    String.valueOf(R.drawable.wallcell_icon_url),
                    TextFormatUtils.colorPrimary, 25,
                StringDecoder.decode(-322426554738716L)));
        }

        if (hasGallery) {
            options.add(
                new PopupOption(2, StringResources.getString(StringDecoder.decode(-322430849706012L)),
                    String.valueOf(R.drawable.search_icon_gallery), TextFormatUtils.colorPrimary,
                24, StringDecoder.decode(-322486684280860L)));
        }

        DialogUtils.showPopup(self(), v, options,
            StringDecoder.decode(-322490979248156L), 200, true, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object object = options.get(position);
                if (object instanceof PopupOption) {
                    // Type 0 opens the document URL, 1 the link URL and 2 the gallery; any other
                    // type does nothing.
                    switch (((PopupOption) object).getType()) {
                        case 0:
                            openUrl(survey.getDocumentUrl());
                            break;
                        case 1:
                            openUrl(survey.getLinkUrl());
                            break;
                        case 2:
                            openGallery();
                            break;
                    }
                }
            }
        });
    }

    private void applyThemeColors() {
        // Tints the skip text and the next and back backgrounds with the primary colour; SRC_ATOP
        // keeps the existing shapes and their transparency.
        binding.skip.setTextColor(TextFormatUtils.colorPrimary);
        binding.next.getBackground().setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        binding.back.getBackground().setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public String getAnswerText() {
        // Default used when no question is shown yet.
        String title = StringDecoder.decode(-322271935916060L);
        if (contentView != null) {
            title = contentView.getTypeName();
        }
        return title;
    }

    @Override
    public void setSurveyLoading(Survey survey, boolean hasBeenSent) {
        // The flag passed in decides whether the gallery is offered before the other actions are
        // recounted.
        hasGallery = hasBeenSent;
        updateAvailableActions(survey);
    }

    @Override
    public void setUnsupportedQuestion() {
        // Empties the question area, so nothing is shown for a question that cannot be rendered.
        binding.container.removeAllViews();
    }

    @Override
    public String getDecisionValue() {
        // Expects a question to be on screen; unlike getAnswers, it has no fallback for null.
        return contentView.getNextQuestionId();
    }

    @Override
    public void setTotalLevels(int maxProgress) {
        binding.progressBar.setMax(maxProgress);
    }

    @Override
    public void setButtonVisibility(int visibility) {
        binding.skip.setVisibility(visibility);
    }

    @Override
    public void setTitle(Spanned subtitle) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) bar.setTitle(subtitle);
    }

    @Override
    public void showMessage(String title, String message) {
        DialogUtils.showAlertDialog(self(), title, message);
    }

    @Override
    public void setCurrentPosition(int visibility) {
        // Sets the visibility of the next button from a View visibility constant.
        binding.next.setVisibility(visibility);
    }

    @Override
    public void showTitle(String message) {
        // The message is set before the loading view is shown, so the overlay opens with the right
        // text.
        setLoadingMessage(message);
        showLoading();
    }

    /**
     * Builds the empty state in code. It hides next and back and adds a horizontally centred icon
     * with a 100-pixel top margin, loaded through Glide at 150 by 150 and tinted. It then adds a
     * centred message 100 pixels high and centres the container. The container is not cleared
     * first, so these views come after whatever it already holds.
     */
    @Override
    public void showLoadError() {
        binding.next.setVisibility(View.INVISIBLE);
        binding.back.setVisibility(View.INVISIBLE);

        ImageView emptyImage = new ImageView(this);
        emptyImage.setLayoutParams(
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        ((LinearLayout.LayoutParams) emptyImage.getLayoutParams()).setMargins(0, 100, 0, 0);
        ((LinearLayout.LayoutParams) emptyImage.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;

        if (getContext() != null) {
            Glide
                .with(getContext().getApplicationContext())
                .load(getResources().getDrawable(R.drawable.surveydetail_icon_response))
                .override(150, 150)
                .into(emptyImage);

            emptyImage.setColorFilter(getResources()
            .getColor(R.color.background_profile_data));
        }

        TextView emptyText = new TextView(this);
        emptyText.setText(StringResources.getString(StringDecoder.decode(-322216101341212L)));
        emptyText.setTextSize(18);
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setTextColor(getResources().getColor(R.color.background_profile_data));
        emptyText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100));

        binding.container.addView(emptyImage);
        binding.container.addView(emptyText);

        ((LinearLayout.LayoutParams) binding.container.getLayoutParams()).gravity = Gravity.CENTER;
    }

    @Override
    public void showQuestionLoading() {
        // Scrolls back to the top so each new question starts at its beginning.
        binding.scrollView.fullScroll(View.FOCUS_UP);
    }

    @Override
    public void errorService(HappyException exception) {
        showServiceError(exception);
    }

    @Override
    public void finishLoading() {
        hideLoading();
    }

    @Override
    public Context getContext() {
        // Returns the application context; callers that need the activity itself use getActivity.
        return getApplicationContext();
    }

    @Override
    public Activity getActivity() {
        return this.self();
    }

    @Override
    public void showQuestion(QuestionItem contentView) {
        this.contentView = contentView;
        // Removes the previous question's view so only the new one is in the container.
        binding.container.removeAllViews();
        binding.container.addView(contentView.getView());
    }

    @Override
    public void setCurrentLevel(int step) {
        binding.progressBar.setProgress(step);
    }

    public void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The tinted up arrow is shown only if the presenter allows finishing when the action
            // bar is set up.
            if (presenter.canFinish()) {
                Drawable drawable = getResources().getDrawable(R.drawable.ic_action_back);
                drawable.setColorFilter(TextFormatUtils.colorPrimary,
                    PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Saving and finishing are checked separately: progress can be saved with a toast while
        // the screen stays open when canFinish is false.
        if (presenter.canSave()) {
            Toast.makeText(self(), StringResources.getString(StringDecoder.decode(-322890411206684L)), Toast.LENGTH_SHORT).show();
            presenter.saveProgress();
        }

        if (presenter.canFinish()) {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SurveyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        // The presenter is built from this activity and its launching intent before
        // setupActionBar, which queries it.
        presenter = new SurveyDetailPresenterImpl(this,
            this.getIntent());

        binding.progressBar.getProgressDrawable()
            .setColorFilter(TextFormatUtils.colorPrimary,
                PorterDuff.Mode.SRC_IN);

        setupActionBar();
        applyThemeColors();

        // Skip submits, next moves forward and back returns to the previous question; all of these
        // decisions belong to the presenter.
        binding.skip.setOnClickListener(v -> presenter.onSubmitClicked());
        binding.next.setOnClickListener(v -> presenter.onNextClicked());
        binding.back.setOnClickListener(v -> presenter.goToPreviousQuestion());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_survey, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes through onBackPressed, so it saves progress and finishes under the
        // same rules.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == documentMenuItem.getItemId()) {
            openUrl(presenter.getSurvey().getDocumentUrl());
        } else if (item.getItemId() == urlMenuItem.getItemId()) {
            openUrl(presenter.getSurvey().getLinkUrl());
        } else if (item.getItemId() == galleryMenuItem.getItemId()) {
            openGallery();
        } else if (item.getItemId() == optionsMenuItem.getItemId()) {
            showOptionsPopup(findViewById(R.id.action_options),
                presenter.getSurvey());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Re-tints all four icons and hides them. It then shows only the options item when more
        // than one action exists, or else each available action on its own; for example, a link
        // alone gives optionCount 1 and shows the link item, and no actions show nothing.
        boolean result = super.onPrepareOptionsMenu(menu);
        documentMenuItem = menu.findItem(R.id.action_document);
        documentMenuItem.getIcon().setColorFilter(TextFormatUtils.colorPrimary,
            PorterDuff.Mode.SRC_ATOP);

        urlMenuItem = menu.findItem(R.id.action_url);
        urlMenuItem.getIcon().setColorFilter(TextFormatUtils.colorPrimary,
            PorterDuff.Mode.SRC_ATOP);

        galleryMenuItem = menu.findItem(R.id.action_gallery);
        galleryMenuItem.getIcon().setColorFilter(TextFormatUtils.colorPrimary,
            PorterDuff.Mode.SRC_ATOP);

        optionsMenuItem = menu.findItem(R.id.action_options);
        optionsMenuItem.getIcon().setColorFilter(TextFormatUtils.colorPrimary,
            PorterDuff.Mode.SRC_ATOP);

        documentMenuItem.setVisible(false);
        urlMenuItem.setVisible(false);
        galleryMenuItem.setVisible(false);
        optionsMenuItem.setVisible(false);

        if (optionCount > 1) {
            optionsMenuItem.setVisible(true);
        } else {
            documentMenuItem.setVisible(hasDocument);
            urlMenuItem.setVisible(hasUrl);
            galleryMenuItem.setVisible(hasGallery);
        }

        return result;
    }

    @Override
    public ArrayList<Answer> getAnswers() {
        // Gives an empty list when no question is shown.
        ArrayList<Answer> answers = new ArrayList<>();
        if (contentView != null) {
            answers = contentView.getAnswers();
        }
        return answers;
    }

    @Override
    public void showErrorMessage(String message) {
        Toast.makeText(self(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSurveyFinished() {
        // RESULT_OK tells the caller the survey was finished, as opposed to RESULT_CANCELED when
        // the screen is left with back.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * The three flags control next, back and skip, in that order. Hidden buttons use INVISIBLE, so
     * they keep their layout space.
     */
    @Override
    public void setNavigationState(String forward, boolean showForward, boolean showBack,
                               boolean showTitle) {
        binding.labelNext.setText(forward);
        if (showForward) {
            binding.next.setVisibility(View.VISIBLE);
        } else {
            binding.next.setVisibility(View.INVISIBLE);
        }
        if (showBack) {
            binding.back.setVisibility(View.VISIBLE);
        } else {
            binding.back.setVisibility(View.INVISIBLE);
        }
        if (showTitle) {
            binding.skip.setVisibility(View.VISIBLE);
        } else {
            binding.skip.setVisibility(View.INVISIBLE);
        }
    }

    public void openUrl(String url) {
        // Builds a view intent for the parsed URL and wraps it in a chooser.
        Intent intent = new Intent(StringDecoder.decode(-322718612514844L), Uri.parse(url));
        Intent chooser = Intent.createChooser(intent, StringResources.getString(StringDecoder.decode(-322834576631836L)));
        // The chooser is started only if some activity can handle the plain intent; otherwise
        // nothing happens.
        if (intent.resolveActivity(self().getPackageManager()) != null) {
            startActivity(chooser);
        }
    }

    /**
     * Returns this activity for helpers and intents that need the Activity instance.
     */
    public DetailSurveyActivity self() {
        return this;
    }
}
