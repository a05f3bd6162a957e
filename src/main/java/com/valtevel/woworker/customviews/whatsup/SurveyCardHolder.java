/*
 * Keeps the views of an inflated WhatsupItemViewBinding under the names SurveyCard uses. It also
 * defines SurveyItem, the immutable set of values one card displays.
 */
package com.valtevel.woworker.customviews.whatsup;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valtevel.woworker.binding.WhatsupItemViewBinding;

public class SurveyCardHolder {

    ImageView avatar;
    ProgressBar progressBar;
    TextView title;
    TextView subtitle;
    TextView footnote;
    ImageView badge;
    TextView badgeLabel;

    /**
     * Binding names differ from holder names: text holds the title, categoryName the subtitle,
     * icon the badge, info the badge label, and time the footnote.
     */
    public SurveyCardHolder(WhatsupItemViewBinding binding) {
        avatar = binding.potImage;
        title = binding.text;
        subtitle = binding.categoryName;
        badge = binding.icon;
        badgeLabel = binding.info;
        progressBar = binding.progressBar;
        footnote = binding.time;
    }

    /**
     * Every field is final and set once. SurveyCard hides any string that is null or empty, and
     * hides the progress bar when progress is negative.
     */
    public static class SurveyItem {

        private final String imageUrl;
        private final String name;
        private final String badgeUrl;
        private final String subtitle;
        private final String badgeText;
        private final double progress;
        private final String footnote;

        /**
         * Carried for the caller; SurveyCard.bind never reads it.
         */
        private final Object tag;


        public SurveyItem(String imageUrl, String name, String badgeUrl, String subtitle, String badgeText, double progress, String footnote, Object tag) {
            this.imageUrl = imageUrl;
            this.name = name;
            this.badgeUrl = badgeUrl;
            this.subtitle = subtitle;
            this.badgeText = badgeText;
            this.progress = progress;
            this.footnote = footnote;
            this.tag = tag;
        }

        public String getBadgeUrl() {
            return badgeUrl;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getFootnote() {
            return footnote;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getBadgeText() {
            return badgeText;
        }

        public double getProgress() {
            return progress;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the object given at construction, unchanged.
         */
        public Object getTag() {
            return tag;
        }

    }
}
