/*
 * A spinner adapter over a list of SpinnerOption items. Each row's TextView shows the option's
 * label rather than the adapter's default text. The closed spinner view also loses its left
 * padding and takes CommonUtils.primaryColor as its text colour.
 */
package com.valtevel.woworker.ui.personal_groups.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valtevel.woworker.utils.CommonUtils;

import java.util.ArrayList;

public class GroupSettingsAdapter extends ArrayAdapter<SpinnerOption> {

    /**
     * Kept exactly as passed in; getItem, getCount and both view methods index straight into this
     * list.
     */
    private ArrayList<SpinnerOption> items;

    public GroupSettingsAdapter(Context context, int textViewResourceId, ArrayList<SpinnerOption> objects) {
        super(context, textViewResourceId, objects);
        this.items = objects;
    }

    @Override
    public SpinnerOption getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView text = (TextView) super.getDropDownView(position, convertView, parent);
        text.setText(items.get(position).getLabel());
        return text;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = (TextView) super.getView(position, convertView, parent);
        // Only the left padding is cleared; top, right and bottom keep whatever the superclass
        // view already had.
        text.setPadding(0, text.getPaddingTop(), text.getPaddingRight(), text.getPaddingBottom());
        text.setText(items.get(position).getLabel());
        text.setTextColor(CommonUtils.primaryColor);
        return text;
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so an id follows the slot, not the option, when the
        // list changes.
        return position;
    }
}
