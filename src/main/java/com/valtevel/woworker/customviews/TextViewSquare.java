/*
 * Makes the view square by measuring as usual, then setting both sides to the larger of the two
 * measured sizes.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.util.AttributeSet;

/** TextView kept square: its height follows its measured width. */
public class TextViewSquare extends TextViewCF {

    public TextViewSquare(Context context) {
        super(context);
    }

    public TextViewSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // E.g. 40 wide and 56 tall becomes 56 by 56.
        int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }
}
