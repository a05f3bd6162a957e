package com.valtevel.woworker.ui.survey.detail;

/**
 * The survey presenter as the detail screen and its adapter use it: the same calls the model
 * makes on it (SurveyView).
 */
public interface SurveyPresenterContract extends SurveyView {
}
