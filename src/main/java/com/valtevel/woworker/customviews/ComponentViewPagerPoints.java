/*
 * Draws a page indicator as plain dot views inside the bound layout, sized in density pixels. When
 * the dots would be wider than the display, it shows the text indicator instead. setTotalPoints
 * rebuilds the dots. Every setter then calls refresh, which repaints each dot's oval background
 * and rewrites the "current/total" text, so changing a colour or the position needs no rebuild.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valtevel.woworker.binding.ComponentViewpagerPointsBinding;

/**
 * Page indicator (component_viewpager_points): a row of dots, one a page, the current page's dot
 * drawn in the points colour and the others in a light grey. When the dots would not fit across
 * the screen, the "current/total" numbers are shown instead.
 */
public class ComponentViewPagerPoints extends LinearLayout {

    private final ComponentViewpagerPointsBinding binding;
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
        binding = ComponentViewpagerPointsBinding.inflate(LayoutInflater.from(context), this, true);
        binding.layout.setOrientation(HORIZONTAL);
        binding.layout.setGravity(Gravity.CENTER);
    }

    public void setPointsColor(int color) {
        pointsColor = color;
        refresh();
    }

    /** Builds one dot a page; the current page is kept when still within range. */
    public void setTotalPoints(int total) {
        totalPoints = total;
        // A current page past the new total resets to the first. For example, shrinking from 5
        // pages to 3 with page 4 selected gives page 0.
        if (currentPoint >= total) {
            currentPoint = 0;
        }
        binding.layout.removeAllViews();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        int margin = size / 2;
        // Each dot takes its size plus a margin on both sides. At density 2 that is 16 + 16 = 32
        // px, so 33 dots fit on a 1080 px wide display. The check uses the display width, not this
        // view's width.
        boolean dotsFit = total * (size + 2 * margin) <= getResources().getDisplayMetrics().widthPixels;
        binding.layout.setVisibility(dotsFit ? VISIBLE : GONE);
        binding.indicatorNumbers.setVisibility(dotsFit ? GONE : VISIBLE);
        // When the dots do not fit, no children are added, so refresh only updates the text.
        if (dotsFit) {
            for (int i = 0; i < total; i++) {
                View dot = new View(getContext());
                LayoutParams params = new LayoutParams(size, size);
                params.setMargins(margin, margin, margin, margin);
                dot.setLayoutParams(params);
                binding.layout.addView(dot);
            }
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
        for (int i = 0; i < binding.layout.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // Each refresh gives every dot a new shape. Only the dot whose index equals
            // currentPoint gets pointsColor.
            shape.setColor(i == currentPoint ? pointsColor : inactiveColor);
            binding.layout.getChildAt(i).setBackground(shape);
        }
        // currentPoint is zero-based, so page 0 of 4 shows as "1/4". The text is rewritten even
        // while it is hidden behind the dots.
        binding.indicatorNumbers.setText((currentPoint + 1) + "/" + totalPoints);
        binding.indicatorNumbers.setTextColor(pointsColor);
    }
}
