package com.valtevel.woworker.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Page indicator: a row of dots, one a page; the current page's dot is drawn in the points colour,
 * the others in a light grey.
 */
public class ComponentViewPagerPoints extends LinearLayout {

    private int pointsColor = Color.DKGRAY;
    private int inactiveColor = Color.LTGRAY;
    private int totalPoints;
    private int currentPoint;

    public ComponentViewPagerPoints(Context context) {
        this(context, null);
    }

    public ComponentViewPagerPoints(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setPointsColor(int color) {
        pointsColor = color;
        refresh();
    }

    /** Builds one dot a page; the current page is kept when still within range. */
    public void setTotalPoints(int total) {
        totalPoints = total;
        if (currentPoint >= total) {
            currentPoint = 0;
        }
        removeAllViews();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        int margin = size / 2;
        for (int i = 0; i < total; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            dot.setLayoutParams(params);
            addView(dot);
        }
        refresh();
    }

    public void selectPoint(int position) {
        setCurrentPoint(position);
    }

    public void setCurrentPoint(int position) {
        currentPoint = position;
        refresh();
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == currentPoint ? pointsColor : inactiveColor);
            getChildAt(i).setBackground(shape);
        }
    }
}
