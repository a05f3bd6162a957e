/*
 * Draws a sticky section header along a RecyclerView's top edge. On each onDrawOver it asks the
 * StickyHeaderAdapter which header owns the first visible child, inflates and binds that header,
 * and measures it to the list width. If the child under the header's bottom edge is itself a
 * header, the drawn header is shifted up so the next one appears to push it off. layoutHeader
 * stores the measured height in headerHeight, which the touch listener added in the constructor
 * reads to swallow touches over the drawn header.
 */
package com.valtevel.woworker.ui.wall.chat;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration
{

        /**
         * Implemented by the adapter. It maps an item's adapter position to its header's position,
         * gives that header's layout resource, reports whether a position is a header row and
         * fills an inflated header view.
         */
        public interface StickyHeaderAdapter
        {
            int getHeaderPositionForItem(int itemPosition);
            int getHeaderLayout(int headerPosition);
            boolean isHeader(int position);
            void bindHeader(View header, int headerPosition);
        }

        /**
         * Last measured header height in pixels, written by layoutHeader during drawing; it is
         * zero until the first draw, so interception then covers only y <= 0.
         */
        private int headerHeight;
        private StickyHeaderAdapter callback;

        public StickyHeaderDecoration(RecyclerView recyclerView, StickyHeaderAdapter callback)
        {
            this.callback = callback;

            recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener()
            {
                @Override
                public void onTouchEvent(RecyclerView rv, MotionEvent e)
                {
                    // no op
                }

                // Returning true routes the rest of the gesture to onTouchEvent above, which does
                // nothing, so taps over the header never reach the rows beneath it.
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e)
                {
                    return e.getY() <= headerHeight; // intercept touches inside the pinned header area
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept)
                {
                    // empty
                }
            });
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state)
        {
            super.onDrawOver(c, parent, state);

            // Child 0 is the topmost laid-out view; an empty list, or a top child without an
            // adapter position, leaves nothing to draw.
            View topChild = parent.getChildAt(0);
            if (topChild == null)
            {
                return;
            }

            int topChildPosition = parent.getChildAdapterPosition(topChild);
            if (topChildPosition == RecyclerView.NO_POSITION)
            {
                return;
            }

            View headerView = createHeaderView(topChildPosition, parent);
            layoutHeader(parent, headerView);

            // The child spanning the header's bottom edge decides the drawing mode; with no child
            // there, such as a list shorter than the header, nothing is drawn.
            View childInContact = findChildUnder(parent, headerView.getBottom());
            if (childInContact == null) return;

            if (callback.isHeader(parent.getChildAdapterPosition(childInContact)))
            {
                drawPinnedHeader(c, headerView, childInContact);
            }
            else
            {
                drawHeader(c, headerView);
            }
        }

        private View createHeaderView(int topChildPosition, RecyclerView parent)
        {
            int pos = callback.getHeaderPositionForItem(topChildPosition);
            int layout = callback.getHeaderLayout(pos);

            // Inflating with parent as root but not attaching gives the view LayoutParams, which
            // layoutHeader reads; a new header is inflated and bound on every draw.
            View headerView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            callback.bindHeader(headerView, pos);
            return headerView;
        }

        private void drawHeader(Canvas c, View header)
        {
            c.save();
            c.translate(0, 0);
            header.draw(c);
            c.restore();
        }

        private void drawPinnedHeader(Canvas c, View header, View child)
        {
            c.save();
            // Moves the header up by the overlap. With a header height of 48 and the next header's
            // top at 30, the shift is -18, so only its lower 30 px show above the next header.
            c.translate(0, child.getTop() - header.getHeight());
            header.draw(c);
            c.restore();
        }

        private void layoutHeader(ViewGroup parent, View header)
        {
            // Width is forced to the list's width, while height is left unspecified so a
            // wrap_content header takes its natural height; getChildMeasureSpec removes the
            // parent's padding.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);

            header.measure(childWidth, childHeight);

            // The header is laid out at the origin, and the drawing methods place it by
            // translating the canvas rather than by moving the view.
            header.layout(0, 0, header.getMeasuredWidth(), headerHeight = header.getMeasuredHeight());
        }

        private View findChildUnder(RecyclerView parent, int topOffset)
        {
            for (int i = 0; i < parent.getChildCount(); i++)
            {
                View child = parent.getChildAt(i);
                // Matches the child whose span from top (inclusive) to bottom (exclusive) contains
                // the offset, so a child ending exactly at the header's bottom is skipped in
                // favour of the next one.
                if (child.getBottom() > topOffset && child.getTop() <= topOffset)
                {
                    return child;
                }
            }
            return null;
        }
    }
