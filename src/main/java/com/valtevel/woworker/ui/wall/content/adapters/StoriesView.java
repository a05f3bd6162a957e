package com.valtevel.woworker.ui.wall.content.adapters;

import android.view.View;

import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Mood;
import com.valtevel.woworker.beans.PromotionalContent;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Summary;

import java.util.ArrayList;

/**
 * Operations for showing wall content: banners, summary, stories, categories and moods, plus the
 * refresh state and a check for content.
 */
public interface StoriesView {
  void showBanners(ArrayList<Banner> banners);
  void showSummary(boolean showHeader, Summary summaryData);
  void showStory(Story story);
  void showCategory(Category category);
  void showContent(ArrayList listData, ArrayList<PromotionalContent> categories);
  void showMood(Mood mood);
  void showStoryDetails(Story story);
  void hideContent();
  void setRefreshing(boolean isRefreshing);
  void setClickListener(View.OnClickListener onClickListener);
  boolean hasContent();
  /** Lists that only show rows (categories, external content) take no paged stories. */
  default void updateContent(ArrayList stories, ArrayList<PromotionalContent> promotionalContents) {
  }
  /** Lists that only show rows (categories, external content) show no loading footer. */
  default void setLoadingMore(boolean loadingMore) {
  }
}
