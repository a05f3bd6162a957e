/*
 * Builds a horizontal vote chart. It inflates a container into itself, sums the weights of all
 * entries, and adds one BarSegment per entry, passing that total so each bar can size itself.
 * Every entry whose weight equals the maximum is highlighted, and each segment gets a null label
 * and label mode 0.
 */
package com.valtevel.woworker.customviews.votes;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valtevel.woworker.binding.VotesViewBinding;

import obfuscation.text.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class BarChart extends LinearLayout {


    private VotesViewBinding binding;
    Context context;


    public BarChart(Context context, ArrayList<BarEntry> entries) {
        super(context);
        this.context = context;
        populate(entries);
    }

    private void populate(ArrayList<BarEntry> entries) {

        String service = StringDecoder.decode(-219222785583132L);
        LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(service);

        binding = VotesViewBinding.inflate(inflater, this, true);

        int total = 0;
        // Collections.max throws NoSuchElementException on an empty list. With weights 5, 5 and 2
        // the total is 12 and both 5s are highlighted.
        BarEntry entryMax = Collections.max(entries, new ValueComparator());
        for (int i = 0; i < entries.size(); i++) {
            total += entries.get(i).getWeight();
        }
        for (BarEntry entry : entries) {
            if (entry.getWeight() == entryMax.getWeight())
                binding.rootView.addView(new BarSegment(context, entry.iconResId, null, entry.getWeight(), total, true, 0));
            else
                binding.rootView.addView(new BarSegment(context, entry.iconResId, null, entry.getWeight(), total, false, 0));
        }
    }


    /**
     * Orders entries by ascending weight; equal weights compare as 0.
     */
    public class ValueComparator implements Comparator<BarEntry> {
        @Override
        public int compare(BarEntry x, BarEntry y) {
            if (x.getWeight() < y.getWeight())
                return -1;
            else if (x.getWeight() == y.getWeight())
                return 0;
            return 1;
        }
    }


}
