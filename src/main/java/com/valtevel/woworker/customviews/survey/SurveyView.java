/*
 * Displays a survey card with an end date or finished notice, the answer status, per-group
 * statistics, a start button, attached extra info and a document button. refresh works out from
 * the end date whether the survey has ended, then runs each show method, which sets visibility
 * from the Survey's fields. refresh runs in the constructor and again from setSurvey. Start and
 * document clicks go to listeners that can be swapped with the setters after construction.
 */
package com.valtevel.woworker.customviews.survey;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.AdditionalInfo;
import com.valtevel.woworker.beans.SurveyStatistic;
import com.valtevel.woworker.binding.AnonymousSurveyViewBinding;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.customviews.story.StoryAttachmentView;
import com.valtevel.woworker.customviews.story.StoryMediaCallbacks;
import com.valtevel.woworker.data.model.Survey;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.StringUtils;

import decoder.StringDecoder;

public class SurveyView extends LinearLayout implements StoryMediaCallbacks {

    private SurveyViewHolder holder;
    private Survey survey;
    private View.OnClickListener actionStart;
    private View.OnClickListener actionDocument;
    private boolean closed;

    /**
     * Default status labels, translated once when the class loads. Status values 1, 2 and 3 select
     * indexes 0, 1 and 2.
     */
    private static final String[] labels = new String[]{
        StringUtils.translate(StringDecoder.decode(-210078800209948L)),
        StringUtils.translate(StringDecoder.decode(-210160404588572L)),
        StringUtils.translate(StringDecoder.decode(-210242008967196L))
    };

    public SurveyView(Context context, Survey survey, boolean closed,
                      View.OnClickListener actionStart, View.OnClickListener actionDocument) {
        super(context);
        this.survey = survey;
        this.actionStart = actionStart;
        this.actionDocument = actionDocument;
        this.closed = closed;
        initViews();
        refresh();
    }

    private void showAdditionalInfo() {
        // Hidden when there is neither extra text nor a URL, or when the survey has been answered.
        if ((TextUtils.isEmpty(survey.getAdditionalText())
                && TextUtils.isEmpty(survey.getAdditionalUrl()))
                || survey.isAnswered()) {
            holder.additionalInfo.setVisibility(View.GONE);

        } else {
            holder.additionalInfo.setVisibility(View.VISIBLE);
            // Old content is removed first so repeated refreshes do not stack attachment views.
            // The context must be an Activity for the cast below.
            holder.additionalInfo.removeAllViews();
            holder.additionalInfo.addView(
                    new StoryAttachmentView((Activity) getContext(),
                            new AdditionalInfo(survey.getAdditionalText(), survey.getAdditionalType(),
                                    survey.getAdditionalUrl()), this, true));
        }
    }

    private void showAnswerStatus() {
        if (survey.hasStatus()) {
            // A status of 0 leaves the layout's visibility as it was before.
            if (survey.getStatus() != 0) {
                holder.statusLayout.setVisibility(View.VISIBLE);
                String label = labels[(survey.getStatus() - 1)];
                // A non-empty survey-specific text overrides the default label: the pending text
                // before the survey is answered, and the answered text after.
                if (!survey.isAnswered()) {
                    if (!TextUtils.isEmpty(survey.getPendingStatusText())) {
                        label = survey.getPendingStatusText();
                    }
                } else {
                    if (!TextUtils.isEmpty(survey.getAnsweredStatusText())) {
                        label = survey.getAnsweredStatusText();
                    }
                }

                String boldPart = StringUtils.translate(StringDecoder.decode(-209808217270300L));
                // The translated prefix is joined to the label, and only the prefix, from index 0
                // to its length, is made bold.
                SpannableString text = new SpannableString(boldPart + StringDecoder.decode(-209881231714332L) + label);
                text.setSpan(new StyleSpan(Typeface.BOLD), 0, boldPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.statusText.setText(text);
            }
        } else {
            holder.statusLayout.setVisibility(View.GONE);
        }
    }

    private void showDate(boolean finished) {
        if (!TextUtils.isEmpty(survey.getEndDate())) {
            holder.title.setVisibility(View.VISIBLE);
            // Finished surveys show a translated finished notice in the finished color. Open ones
            // show a translated label followed by the formatted end date, in the hint color.
            if (finished) {
                holder.title.setText(StringUtils.translate(StringDecoder.decode(-209889821648924L)));
                holder.title.setTextColor(getResources().getColor(R.color.survey_finished));
            } else {
                holder.title.setText(StringUtils.translate(StringDecoder.decode(-209937066289180L))
                    .concat(StringDecoder.decode(-209997195831324L))
                    .concat(DateUtils.formatDateString(survey.getEndDate(),
                        StringDecoder.decode(-210005785765916L))));
                holder.title.setTextColor(getResources().getColor(R.color.text_hint));
            }
        } else {
            holder.title.setVisibility(View.GONE);
        }
    }

    private void showStartButton(boolean finished) {

        // The button is hidden once the survey has ended, or once it has started unless editable
        // equals 1. Otherwise the label is chosen by closed first, then started, then not yet
        // started.
        if ((survey.isStarted() && survey.getEditable() != 1) || finished) {
            holder.startButton.setVisibility(GONE);
        } else {
            holder.startButton.setVisibility(View.VISIBLE);
            if (closed) {
                holder.startButton.setText(StringUtils.translate(StringDecoder.decode(-209623533676572L)));
            } else if (survey.isStarted()) {
                holder.startButton.setText(StringUtils.translate(StringDecoder.decode(-209692253153308L)));
            } else {
                holder.startButton.setText(StringUtils.translate(StringDecoder.decode(-209752382695452L)));
            }

            // The wrapper reads actionStart at click time, so a listener given later through
            // setActionStart is used, and a null one does nothing.
            holder.startButton.setButtonClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionStart != null) {
                        actionStart.onClick(view);
                    }
                }
            });
        }
    }

    private void showDocumentButton() {

        if (TextUtils.isEmpty(survey.getDocumentUrl())) {
            holder.documentButton.setVisibility(View.GONE);
        } else {
            // The button appears only when the document URL starts with the decoded prefix and the
            // survey is answered.
            if (!TextUtils.isEmpty(survey.getDocumentUrl()) && survey.getDocumentUrl()
                    .startsWith(StringDecoder.decode(-209602058840092L))
                    && survey.isAnswered()) {
                holder.documentButton.setVisibility(View.VISIBLE);
                holder.documentButton.setText(survey.getDocumentName());
                holder.documentButton.setColorButton(CommonUtils.colorPrimary);
                // The URL is stored as the button's tag, and the button itself is passed to
                // actionDocument, which must be set by then.
                holder.documentButton.setTag(survey.getDocumentUrl());
                holder.documentButton.setIcon(
                        getContext().getResources().getDrawable(R.drawable.profiledocument_icon_file));
                holder.documentButton.setButtonClickListener(view -> {
                    actionDocument.onClick(holder.documentButton);
                });
            } else{
                holder.documentButton.setVisibility(View.GONE);
            }


        }
    }

    private void refresh() {
        // A null survey leaves all views as they were.
        if (survey != null) {
            // Whether the end date is already past feeds both the date line and the start button.
            boolean finished = DateUtils.isBeforeNowString(survey.getEndDate());

            showDate(finished);
            showAnswerStatus();
            showStatistics();
            showStartButton(finished);
            showAdditionalInfo();
            showDocumentButton();
        }
    }

    private void showStatistics() {
        // getStatistics must not return null; an empty list hides the section.
        if (survey.getStatistics().size() > 0) {
            holder.statisticsLayout.setVisibility(View.VISIBLE);
            // Replaces the layout's rows with one SurveyStatisticView per statistic.
            holder.statisticsLayout.removeAllViews();
            for (SurveyStatistic statistic : survey.getStatistics()) {
                holder.statisticsLayout.addView(new SurveyStatisticView(getContext(), statistic));
            }
        } else {
            holder.statisticsLayout.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                StringDecoder.decode(-209533339363356L));

        // Inflated into this view; holder keeps the child views that the show methods update.
        AnonymousSurveyViewBinding binding = AnonymousSurveyViewBinding.inflateWithParent(inflater, this, true);
        holder = new SurveyViewHolder(binding);
        holder.startButton.setColorButton(CommonUtils.colorPrimary);
    }

    public class SurveyViewHolder {
        TextView title;
        TextView statusText;
        LinearLayout additionalInfo;
        ButtonView startButton;
        ButtonView documentButton;
        LinearLayout statisticsLayout;
        LinearLayout statusLayout;

        public SurveyViewHolder(AnonymousSurveyViewBinding binding) {
            title = binding.title;
            statusText = binding.statusText;
            additionalInfo = binding.additionalInfo;
            statusLayout = binding.statusLayout;
            startButton = binding.startButton;
            documentButton = binding.documentButton;
            statisticsLayout = binding.statisticsLayout;
        }
    }

    public void setActionDocument(View.OnClickListener actionDocument) {
        this.actionDocument = actionDocument;
    }

    public void setActionStart(View.OnClickListener actionStart) {
        this.actionStart = actionStart;
    }

    public void setSurvey(Survey survey) {
        this.survey = survey;
        refresh();
    }

    /**
     * This view is passed as the attachment's callbacks, and both media and document clicks are
     * ignored.
     */
    @Override
    public void onMediaClicked() {

    }

    @Override
    public void onDocumentClicked() {

    }
}
