/*
 * Drives a survey screen that steps through groups, their levels and the levels' questions, one
 * question at a time. groupIndex, levelIndex and questionIndex mark the position shown.
 * questionHistory records shown questions in order, with the current one last. answers is a pool
 * built from the cached history and refreshed on each submit. Construction reads the Intent,
 * counts levels and restores the cached history. Submitting, going back and jumping by decision
 * all end in showQuestion. saveProgress caches history and elapsed time, and saveSurvey sends the
 * history's answers through the model.
 */
package com.valtevel.woworker.ui.survey.detail_survey;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.customviews.question.QuestionHost;
import com.valtevel.woworker.customviews.question.QuestionItem;
import com.valtevel.woworker.customviews.question.QuestionTypeFactory;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.Survey;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import obfuscation.string.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Implementing QuestionHost lets question widgets call back getActivity, setLoading and setAnswer.
 */
class SurveyDetailPresenterImpl implements
        SurveyDetailPresenter,
        QuestionHost {

    // Indices de navegación
    private int groupIndex = 0;
    /**
     * Zero-based level within the current group; moved by nextQuestion, findQuestion and
     * goToPreviousQuestion together with the other two indices.
     */
    private int levelIndex = 0;
    private int questionIndex = 0;
    /**
     * Sum of level counts over all groups, set once by countLevels. updateProgress numbers the
     * current level on the same scale.
     */
    private int totalLevels = 0;

    private final SurveyDetailView view;
    private final SurveyDetailModel model;
    /**
     * Each question appears here at most once, and the last entry is the current question. Methods
     * that read size() - 1 need it non-empty.
     */
    private final ArrayList<Question> questionHistory;
    private final String userId;

    private Survey survey;
    /**
     * Created in loadHistory during restoreSession. Answers are matched to questions by comparing
     * Answer id with Question id.
     */
    private ArrayList<Answer> answers;
    private boolean editable;
    private String parentId, referenceId;

    /**
     * Order matters. The model must know its presenter before any request. readIntent must run
     * before the title and countLevels, because both read survey. The total level count must be
     * known before restoring shows the first question.
     */
    public SurveyDetailPresenterImpl(SurveyDetailView view, Intent intent) {
        this.view = view;
        this.model = new SurveyDetailModelImpl(view.getContext());
        this.model.setPresenter(this);

        readIntent(intent);

        SessionResponse sessionUser = model.getUserData();
        userId = model.getUserId();
        questionHistory = new ArrayList<>();

        // With a session, the survey title is wrapped in HTML built from decoded fragments and the
        // company color; without one, the plain title is parsed as HTML.
        this.view.setTitle(sessionUser != null
                ? Html.fromHtml(StringDecoder.decode(-321541791475740L)
                + sessionUser.getCompany().getColor()
                + StringDecoder.decode(-321601921017884L)
                + survey.getTitle() + StringDecoder.decode(-321614805919772L))
                : Html.fromHtml(survey.getTitle()));

        countLevels();

        // A null question anywhere from the current group on stops loading. Any exception thrown
        // by restoreSession also shows the load error.
        if (hasMissingQuestions()) {
            this.view.showLoadError();
        } else {
            try {
                restoreSession();
            } catch (Exception e) {
                this.view.showLoadError();
            }
        }
    }

    /**
     * A null question only shows a message and leaves history and view as they were. Any indices
     * moved by nextQuestion or findQuestion stay moved.
     */
    private void showQuestion(Question q, boolean isRestored) {
        if (q != null) {
            // Each question object enters the history at most once, so showing it again moves it
            // to the end instead of adding a duplicate.
            questionHistory.remove(q);
            questionHistory.add(q);
            // The loading placeholder is shown first, then progress and buttons, then the rendered
            // question.
            view.showQuestionLoading();
            updateProgress();
            updateNavigation(q);
            renderQuestion(q, isRestored);
        } else {
            view.showMessage(StringUtils.getString(StringDecoder.decode(-321992763041820L)),
                    StringUtils.getString(StringDecoder.decode(-322027122780188L)));
        }
    }

    private void loadHistory() {
        answers = new ArrayList<>();
        // Cached history is appended, and every cached answer is copied into the pool so restored
        // questions show their earlier answers.
        ArrayList<Question> list = model.loadQuestions(survey.getId());
        if (list != null) {
            questionHistory.addAll(list);
        }

        for (int i = 0; i < questionHistory.size(); i++) {
            if (questionHistory.get(i).getAnswers() != null) {
                answers.addAll(questionHistory.get(i).getAnswers());
            }
        }
    }

    private void readIntent(Intent data) {
        if (data != null) {
            // The Intent must carry the survey, because every later step reads it. editable
            // defaults to true when the extra is absent.
            survey = (Survey) data.getSerializableExtra(StringDecoder.decode(-321649165658140L));
            editable = data.getBooleanExtra(StringDecoder.decode(-321679230429212L), true);
            parentId = data.getStringExtra(StringDecoder.decode(-321739359971356L));
            referenceId = data.getStringExtra(StringDecoder.decode(-321786604611612L));
        }
    }

    /** Guarda las respuestas de la vista en la pregunta actual. */
    private void saveCurrentAnswers() {
        ArrayList<Answer> result = view.getAnswers();
        // Replaces the current question's answers with what the view holds now; the two lists are
        // not merged.
        questionHistory.get(questionHistory.size() - 1).setAnswers(result);
    }

    /** Actualiza el pool global de respuestas con las de la pregunta actual. */
    private void updateAnswerPool() {
        Question q = questionHistory.get(questionHistory.size() - 1);
        // Iterates backwards so removing by index skips nothing. Example: pool [a1(q1), a2(q2),
        // a3(q2)] with current q2 keeps only a1, then adds q2's new answers.
        for (int i = answers.size() - 1; i >= 0; i--) {
            if (answers.get(i).getId().equals(q.getId())) {
                answers.remove(i);
            }
        }
        if (q.getAnswers() != null && !q.getAnswers().isEmpty()) {
            answers.addAll(q.getAnswers());
        }
    }

    /** Calcula y persiste el tiempo transcurrido desde el inicio de la encuesta. */
    private long calculateElapsedTime() {
        // Needs a numeric stored start time, or Long.parseLong throws. Example: start 1000 ms, now
        // 61000 ms and cached total 5000 give 65000.
        long startTime = Long.parseLong(model.getStartTime(survey.getId()));
        long currentTime = Calendar.getInstance().getTimeInMillis();
        return model.accumulateTime(survey.getId(), currentTime - startTime);
    }

    /** Calcula el progreso global y lo muestra en la vista. */
    private void updateProgress() {
        int completedLevels = 0;
        for (int g = 0; g < groupIndex; g++) {
            SurveyGroup group = survey.getGroups().get(g);
            if (group != null) {
                completedLevels += group.getLevels().size();
            }
        }
        // Level numbers are 1-based across the whole survey. Example: groups with 3 and 2 levels,
        // at group 1 level 0, give 3 + 0 + 1 = 4 of 5.
        int currentLevel = completedLevels + levelIndex + 1;
        view.setCurrentLevel(currentLevel);
    }

    /**
     * Evalúa la decisión del usuario: finaliza la encuesta, avanza a la
     * siguiente pregunta o salta a una pregunta concreta por ID.
     */
    private void handleDecisions(Question q) {
        // Without decisions the survey moves on to the first question of the next level.
        if (q.getDecisions() == null || q.getDecisions().isEmpty()) {
            showQuestion(nextQuestion(), true);
            return;
        }

        String decision = view.getDecisionValue();
        // The view's decision is compared with two decoded constants. One ends the survey (send if
        // editable, otherwise close the activity), the other moves to the next level, and any
        // other value is treated as a question id.
        if (StringDecoder.decode(-321851029121052L).equals(decision)) {
            if (editable) {
                saveSurvey();
            } else {
                view.getActivity().finish();
            }
        } else {
            Question target = StringDecoder.decode(-321863914022940L)
                    .equals(decision) ? nextQuestion() : findQuestion(decision);
            // findQuestion searches only from the current group forward, so an id in an earlier
            // group yields null and a message.
            showQuestion(target, true);
        }
    }

    /** Cuenta el total de niveles para el header de progreso. */
    private void countLevels() {
        // Adds to the existing total, so it runs once, from the constructor.
        for (SurveyGroup group : survey.getGroups()) {
            totalLevels += group.getLevels().size();
        }
        view.setTotalLevels(totalLevels);
    }

    /** Indica si ya se avanzó en la encuesta (no está en la primera posición). */
    private boolean hasProgress() {
        // True everywhere except the very first question; it decides whether the previous button
        // shows.
        return groupIndex != 0 || levelIndex != 0 || questionIndex != 0;
    }

    /**
     * Verifica si el usuario puede avanzar.
     * Solo se permite avanzar si hay respuestas en encuestas editables.
     */
    private boolean canProceed(ArrayList<Answer> answers) {
        boolean empty = answers == null || answers.size() == 0;
        return !editable || !empty;
    }

    /**
     * Indica si, en una encuesta editable, la pregunta tiene required igual a 0
     * y no tiene respuestas.
     */
    private boolean isRequiredMissing(int required, ArrayList<Answer> answers) {
        boolean empty = answers == null || answers.size() == 0;
        return editable && required == 0 && empty;
    }

    /** Recorre la estructura desde el grupo actual para verificar si falta alguna pregunta. */
    private boolean hasMissingQuestions() {
        boolean hasMissing = false;
        // Starts at groupIndex, which is 0 during construction, so the whole survey is checked
        // then.
        for (int g = groupIndex; g < survey.getGroups().size() && !hasMissing; g++) {
            for (int l = 0; l < survey.getLevels(g).size() && !hasMissing; l++) {
                for (int q = 0; q < survey.getQuestions(g, l).size() && !hasMissing; q++) {
                    if (survey.getQuestions(g, l).get(q) == null) {
                        hasMissing = true;
                    }
                }
            }
        }
        return hasMissing;
    }

    private void updateNavigation(Question question) {
        String buttonText = getNavigationText(question);
        ArrayList<Answer> answers = new ArrayList<>();
        // Pool answers take precedence; the question's own answers are used only when the pool has
        // none for its id.
        if (hasAnswers() && answersFor(question.getId()).size() > 0) {
            answers.addAll(answersFor(question.getId()));
        } else if (question.getAnswers() != null) {
            answers.addAll(question.getAnswers());
        }
        boolean buttonEnabled = canProceed(answers);
        boolean showPrevious = hasProgress();
        boolean showRequired = isRequiredMissing(question.getRequired(), answers);
        view.setNavigationState(buttonText, buttonEnabled, showPrevious, showRequired);
    }

    /**
     * Renderiza la pregunta en la vista.
     *
     * @param isRestored si true, usa las respuestas del pool global cuando existen;
     *                   en otro caso, las de la propia pregunta.
     */
    private void renderQuestion(Question question, boolean isRestored) {

        // A new factory is built for each render, and a null item means the question type is
        // unsupported.
        QuestionItem item = new QuestionTypeFactory(view.getActivity(), this)
                .get(question.getType());

        if (item != null) {
            // Binds with the group at groupIndex, so the indices must already point at this
            // question.
            item.bind(question, survey.getGroups().get(groupIndex), editable);
            if (isRestored && hasAnswers() && answersFor(question.getId()).size() > 0) {
                item.setAnswers(answersFor(question.getId()));
            } else if (question.getAnswers() != null && question.getAnswers().size() > 0) {
                item.setAnswers(question.getAnswers());
            }
            view.showQuestion(item);
        } else {
            view.setUnsupportedQuestion();
        }
    }

    /**
     * Devuelve el texto del botón según si es la última pregunta o no.
     */
    private String getNavigationText(Question question) {
        // Last means final group, final level and no decisions; questionIndex is not checked, so
        // any question of the final level counts.
        boolean isLast = survey.getGroups().size() == groupIndex + 1
                && survey.getLevels(groupIndex).size() == levelIndex + 1
                && (question.getDecisions() == null || question.getDecisions().isEmpty());

        if (isLast) {
            return editable
                    ? StringUtils.getString(StringDecoder.decode(-322143086897180L))
                    : StringUtils.getString(StringDecoder.decode(-322173151668252L));
        }
        return StringUtils.getString(StringDecoder.decode(-322194626504732L));
    }

    private boolean hasAnswers() {
        return answers.size() > 0;
    }

    /** Busca una pregunta por ID y actualiza los índices si la encuentra.
     *
     * @return la pregunta encontrada o null.
     */
    private Question findQuestion(String id) {
        Question result = null;
        // Scans in group, level, question order from the current group and stops at the first
        // match. The indices change only on a match.
        for (int g = groupIndex; g < survey.getGroups().size() && result == null; g++) {
            for (int l = 0; l < survey.getLevels(g).size() && result == null; l++) {
                for (int q = 0; q < survey.getQuestions(g, l).size() && result == null; q++) {
                    Question candidate = survey.getQuestions(g, l).get(q);
                    if (candidate.getId().equals(id)) {
                        result = candidate;
                        // Actualiza índices para la navegación siguiente
                        groupIndex = g;
                        levelIndex = l;
                        questionIndex = q;
                    }
                }
            }
        }
        return result;
    }

    private Question nextQuestion() {
        Question nextQuestion = null;
        try {
            // Moves to the next level, or to level 0 of the next group. Example: at the last of 2
            // levels in group 0 it moves to group 1, level 0. Indices change before the lookup, so
            // past the end they stay advanced and null follows the error message.
            if (levelIndex + 1 < survey.getGroups().get(groupIndex).getLevels().size()) {
                // Hay más niveles en el grupo actual
                levelIndex++;
            } else {
                // Avanza al siguiente grupo y reinicia el nivel
                groupIndex++;
                levelIndex = 0;
            }
            // Siempre empieza en la primera pregunta del nivel
            questionIndex = 0;

            nextQuestion = survey.getGroups().get(groupIndex).getLevels()
                    .get(levelIndex).getQuestions().get(questionIndex);
        } catch (IndexOutOfBoundsException e) {
            view.showErrorMessage(StringUtils.getString(StringDecoder.decode(-321876798924828L)));
        }

        return nextQuestion;
    }

    private ArrayList<Answer> answersFor(String id) {
        // Collects every pool answer whose id equals the question id; the list is empty when none
        // match.
        ArrayList<Answer> result = new ArrayList<>();
        for (Answer answer : answers) {
            if (answer.getId().equals(id)) {
                result.add(answer);
            }
        }
        return result;
    }

    private void restoreSession() {
        // Defaults to the question at the current indices, which are all 0 here, so it is the
        // first question.
        Question question = survey.getGroups().get(groupIndex).getLevels().get(levelIndex)
                .getQuestions().get(questionIndex);

        loadHistory();
        // The last cached question is taken off so showQuestion can append it again. findQuestion
        // then moves the indices to it.
        if (!questionHistory.isEmpty()) {
            int index = questionHistory.size() - 1;
            question = questionHistory.get(index);
            questionHistory.remove(index);
        }
        showQuestion(findQuestion(question.getId()), true);
    }

    protected void submitAnswer() {
        // Stores the view's answers on the current question and refreshes the pool before
        // deciding, so decisions and later renders see the new answers.
        saveCurrentAnswers();
        updateAnswerPool();

        Question currentQuestion = questionHistory.get(questionHistory.size() - 1);
        // Determina si es la última pregunta de la encuesta
        boolean isLast = survey.getGroups().size() == groupIndex + 1
                && survey.getLevels(groupIndex).size() == levelIndex + 1
                && (currentQuestion.getDecisions() == null || currentQuestion.getDecisions().isEmpty());

        if (!isLast) {
            handleDecisions(currentQuestion);
        } else {
            if (editable) {
                saveSurvey();
            } else {
                view.getActivity().finish();
            }
        }
    }

    /** Envía todas las respuestas del historial junto con el tiempo acumulado. */
    public void saveSurvey() {
        // Only answers stored on history questions are sent, not the pool. Questions skipped by a
        // decision jump are not in history and add nothing.
        ArrayList<Answer> allAnswers = new ArrayList<>();
        for (Question question : questionHistory) {
            ArrayList<Answer> questionAnswers = question.getAnswers();
            if (questionAnswers != null && questionAnswers.size() > 0) {
                allAnswers.addAll(question.getAnswers());
            }
        }
        // The user id is sent only when identified equals 1; otherwise null is passed.
        String surveyUserId = survey.getIdentified() == 1 ? userId : null;
        // The elapsed time is added to the cached total before the request starts.
        long elapsedTime = calculateElapsedTime();
        model.saveAnswers(surveyUserId, survey.getId(), allAnswers, elapsedTime, parentId, referenceId);
    }

    @Override
    public void goToPreviousQuestion() {
        // Keeps the answers given so far on the question being left, then drops it from history so
        // the previous entry becomes current. History needs at least two entries.
        saveCurrentAnswers();
        questionHistory.remove(questionHistory.size() - 1);
        Question question = questionHistory.get(questionHistory.size() - 1);
        // Indices reset to 0 so findQuestion scans the whole survey and repositions them on the
        // previous question.
        groupIndex = 0;
        levelIndex = 0;
        questionIndex = 0;
        findQuestion(question.getId());
        // false makes rendering use the question's own answers, saved when it was left.
        showQuestion(question, false);
    }

    @Override
    public void resetSurvey() {
        // Clears the cached history and elapsed time before the view closes, so a later open
        // starts from the first question.
        model.removeQuestions(survey.getId());
        model.removeAnswers(survey.getId());
        view.onSurveyFinished();
    }

    @Override
    public Survey getSurvey() {
        return survey;
    }

    @Override
    public void saveProgress() {
        // With history present, the current answers and the whole history are cached; elapsed time
        // is accumulated in every case.
        if (questionHistory.size() > 0) {
            saveCurrentAnswers();
            model.saveQuestions(questionHistory, survey.getId());
        }
        calculateElapsedTime();
    }

    @Override
    public void onNextClicked() {
        String question = view.getAnswerText();
        // Non-empty answer text from the view is shown as a message instead of submitting; only
        // empty text proceeds.
        if (!TextUtils.isEmpty(question)) {
            view.showMessage(StringUtils.getString(StringDecoder.decode(-321816669382684L)), question);
        } else {
            submitAnswer();
        }
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    @Override
    public boolean canSave() {
        // True only for an editable survey that is not yet completed.
        return !survey.isCompleted() && editable;
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void onSubmitClicked() {
        submitAnswer();
    }

    @Override
    public ArrayList<MultimediaFile> getMultimediaFiles() {
        ArrayList<MultimediaFile> result = new ArrayList<>();
        // Options of the current question that have a non-empty image become multimedia files,
        // with the extension taken from the URL.
        Question currentQuestion = questionHistory.get(questionHistory.size() - 1);
        for (int i = 0; i < currentQuestion.getOptions().size(); i++) {
            String url = currentQuestion.getOptions().get(i).getImage();
            if (!TextUtils.isEmpty(url)) {
                result.add(new MultimediaFile(url, CommonUtils.getFileExtension(url), true));
            }
        }
        return result;
    }

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    @Override
    public void setLoading(boolean loading) {
        // Question widgets report loading through QuestionHost, and the view receives the survey
        // with the flag.
        view.setSurveyLoading(survey, loading);
    }

    @Override
    public void setAnswer(Question question, int position) {
        view.setCurrentPosition(position);
        // The button is hidden at position 0 or when required equals 1, and shown otherwise.
        boolean isLoaded = position == 0 || question.getRequired() == 1;

        view.setButtonVisibility(isLoaded ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public boolean canFinish() {
        // False only for a completed survey that is still editable; every other combination allows
        // finishing.
        return !(survey.isCompleted() && editable);
    }

    @Override
    public void startLoading(String title, boolean center) {
        // Passes only the title on to the view.
        view.showTitle(title);
    }
}
