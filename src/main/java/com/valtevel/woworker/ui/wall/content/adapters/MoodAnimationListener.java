/*
 * Callbacks MoodWidget uses to report mood taps, animation end and fades.
 */
package com.valtevel.woworker.ui.wall.content.adapters;

public interface MoodAnimationListener
{
    void onAnimationFinished();
    void onMoodClicked(MoodWidget.MoodTag tag);
    void fadeInMoods();
    void fadeOutMoods();
}
