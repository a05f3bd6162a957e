package com.valtevel.woworker.customviews.event_view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Calendar;

/** Grid of years (as numeric strings) to jump the calendar to, around the current year. */
public class YearPickerView extends GridView {

    private static final int YEARS_AROUND = 5;

    public YearPickerView(Context context) {
        this(context, null);
    }

    public YearPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(3);
        setBackgroundColor(Color.WHITE);
    }

    /** Fills the grid with the years from five before to five after the current one. */
    public void populate() {
        int current = Calendar.getInstance().get(Calendar.YEAR);
        ArrayList<String> years = new ArrayList<>();
        for (int year = current - YEARS_AROUND; year <= current + YEARS_AROUND; year++) {
            years.add(String.valueOf(year));
        }
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, years));
    }
}
