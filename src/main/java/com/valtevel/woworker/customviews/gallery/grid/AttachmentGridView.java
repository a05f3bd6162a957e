/*
 * Lays out attachment thumbnails in a four-column grid of AttachmentCellView children. setData
 * clears every child, including whatever setup inflated. It then creates one cell per
 * GridAttachment, binds the built URL, a count label and the highlight flag, and sizes the cell
 * from the screen width. GridAttachment is an immutable carrier for these three values.
 */
package com.valtevel.woworker.customviews.gallery.grid;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.valtevel.woworker.binding.CoworkerSuggestionViewBinding;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.UrlUtils;

import decoder.StringDecoder;

import java.util.ArrayList;

public class AttachmentGridView extends GridLayout {

  public AttachmentGridView(Context context) {
    super(context);
    setup();
  }

  private void setup() {

    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-179941014693916L));
    CoworkerSuggestionViewBinding.inflate(inflater, this, true);
    setColumnCount(4);
    setRowCount(2);
  }

  /**
   * Casts the context to Activity, so this view must be constructed with an Activity context or a
   * ClassCastException follows.
   */
  private int getScreenWidth() {
    DisplayMetrics displaymetrics = new DisplayMetrics();
    ((Activity) this.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    return displaymetrics.widthPixels;
  }

  public void setData(ArrayList<GridAttachment> data) {
    removeAllViews();
    // A null list throws NullPointerException here; an empty list just leaves the grid cleared.
    for (GridAttachment item : data) {
      AttachmentCellView cell = new AttachmentCellView(getContext());

      int width = getScreenWidth();

      // A count of zero or less keeps the decoded default label; a positive count becomes its
      // digits, so 3 becomes "3".
      String mText = StringDecoder.decode(-180009734170652L);

      if (item.getCount() > 0) {
        mText = String.valueOf(item.getCount());
      }

      cell.bind(UrlUtils.buildUrl(item.getUrl(), StringDecoder.decode(-180014029137948L)), mText, item.isHighlighted());
      // Cells are square, with side (width - 50dp) / 4 using integer division. If dpToPx(50) is
      // 100 on a 1080-pixel-wide screen, each side is (1080 - 100) / 4 = 245 px.
      cell.setLayoutParams(new ViewGroup.LayoutParams((width - DimenUtils.dpToPx(50)) / 4, (width - DimenUtils.dpToPx(50)) / 4));
      this.addView(cell);
    }
  }

  public static class GridAttachment {
    private final String url;
    private final int count;
    private final boolean highlighted;

    public GridAttachment(String url, int count, boolean highlighted) {
      this.url = url;
      this.count = count;
      this.highlighted = highlighted;
    }

    public String getUrl() {
      return url;
    }

    public int getCount() {
      return count;
    }

    public boolean isHighlighted() {
      return highlighted;
    }
  }
}
