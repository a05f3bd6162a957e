/*
 * Renders one bar of the vote chart. It inflates the layout into itself, sets the icons and the
 * left and right label copies, and sizes the coloured segment as a weighted share of its row. The
 * segment is then either highlighted or faded. After the first layout pass, the left label takes
 * the right label's width.
 */
package com.valtevel.woworker.customviews.votes;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.binding.VotesResultBinding;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import obfuscation.text.decoder.StringDecoder;

public class BarSegment extends LinearLayout {

    /**
     * -1 means no icon: both icons are hidden and the asset typeface is not applied.
     */
    private int iconResId;
    private String label;
    private int value;
    private int total;
    private boolean highlighted;
    /**
     * Matters only when label is non-empty. Mode 0 selects the shorter format, and any other value
     * appends two more decoded pieces.
     */
    private int labelMode;
    private SegmentViews views;

    /**
     * The fields are assigned before initViews() because it reads all of them.
     */
    public BarSegment(Context context, int iconResId, String label, int value, int total, boolean highlighted, int labelMode) {
        super(context);
        StringDecoder.decode(-219317274863644L);
        this.iconResId = iconResId;
        this.label = label;
        this.value = value;
        this.total = total;
        this.highlighted = highlighted;
        this.labelMode = labelMode;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-219325864798236L));

        VotesResultBinding binding = VotesResultBinding.inflate(inflater, this, true);
        views = new SegmentViews(binding);
        // Returning true consumes every touch, so the user cannot scroll the scroll view.
        views.scroll.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // The custom font is loaded from assets only on this branch, so labels without icons keep
        // the default typeface.
        if (iconResId != -1) {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), StringDecoder.decode(-219394584274972L));
            views.leftLabel.setTypeface(tf);
            views.rightLabel.setTypeface(tf);

            views.leftIcon.setImageResource(iconResId);
            views.rightIcon.setImageResource(iconResId);
        } else {
            views.leftIcon.setVisibility(View.GONE);
            views.rightIcon.setVisibility(View.GONE);
        }

        // A null or empty label falls back to the value followed by a suffix. Both labels get
        // identical text.
        if (TextUtils.isEmpty(label)) {
            views.leftLabel.setText(value + StringDecoder.decode(-219459008784412L) + StringResources.getString(StringDecoder.decode(-219467598719004L)));
            views.rightLabel.setText(value + StringDecoder.decode(-219493368522780L) + StringResources.getString(StringDecoder.decode(-219501958457372L)));
        } else {
            if (labelMode == 0) {
                views.leftLabel.setText(label
                        + StringDecoder.decode(-219527728261148L)
                        + value
                        + StringDecoder.decode(-219540613163036L)
                        + StringResources.getString(StringDecoder.decode(-219549203097628L)));

                views.rightLabel.setText(label
                        + StringDecoder.decode(-219574972901404L)
                        + value
                        + StringDecoder.decode(-219587857803292L)
                        + StringResources.getString(StringDecoder.decode(-219596447737884L)));
            } else {
                views.leftLabel.setText(label
                        + StringDecoder.decode(-219622217541660L)
                        + value
                        + StringDecoder.decode(-219635102443548L)
                        + StringResources.getString(StringDecoder.decode(-219643692378140L))
                        + StringDecoder.decode(-219669462181916L)
                        + StringDecoder.decode(-219678052116508L));

                views.rightLabel.setText(label
                        + StringDecoder.decode(-219686642051100L)
                        + value
                        + StringDecoder.decode(-219699526952988L)
                        + StringResources.getString(StringDecoder.decode(-219708116887580L))
                        + StringDecoder.decode(-219733886691356L)
                        + StringDecoder.decode(-219742476625948L));
            }
        }
        // The row's weight sum is the chart total, and the segment's weight is its own value at
        // zero width. Example: value 3 with total 12 makes the segment take 3/12, a quarter of the
        // row's width.
        views.row.setWeightSum(total);
        views.segment.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, value));

        // Highlighting needs a non-zero total. SRC mode replaces the background's pixels with the
        // primary color. The left label turns white and bold; the right label turns
        // primary-colored and bold.
        if (highlighted == true && total != 0) {
            views.segment.getBackground().setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC);

            views.leftLabel.setTextColor(getResources().getColor(R.color.text_white));
            views.leftLabel.setTypeface(views.leftLabel.getTypeface(), Typeface.BOLD);

            views.rightLabel.setTextColor(TextFormatUtils.colorPrimary);
            views.rightLabel.setTypeface(views.rightLabel.getTypeface(), Typeface.BOLD);
        } else {
            // Segments that are not highlighted, including any when total is 0, are drawn at 30%
            // opacity.
            views.segment.setAlpha(0.3f);
        }

        // This runs after the weighted params are set and overrides them, so a zero value still
        // shows a fixed 4 dp sliver.
        if (value == 0) {
            views.segment.setLayoutParams(new LinearLayout.LayoutParams(DimenUtils.toPixels(4), ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Give the left label the same width as the right one once laid out
        views.rightLabel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first, so the width sync runs only on the first layout
                // pass.
                views.rightLabel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                views.leftLabel.setWidth(views.rightLabel.getWidth());
            }
        });
    }

    /**
     * Holder for this segment's views
     */
    public static class SegmentViews {

        ImageView leftIcon;
        ImageView rightIcon;
        TextView leftLabel;
        TextView rightLabel;
        LinearLayout row;
        LinearLayout segment;
        HorizontalScrollView scroll;

        /**
         * Maps the binding's front views to the left fields and its back views to the right
         * fields, plus the row, segment and scroll container.
         */
        public SegmentViews(VotesResultBinding votesResultBinding) {
            leftIcon = votesResultBinding.imageVoteFront;
            rightIcon = votesResultBinding.imageVoteBack;
            leftLabel = votesResultBinding.textVotesFront;
            rightLabel = votesResultBinding.textVotesBack;
            row = votesResultBinding.votesPercentageContainer;
            segment = votesResultBinding.votesPercentage;
            scroll = votesResultBinding.scrollText;
        }
    }
}
