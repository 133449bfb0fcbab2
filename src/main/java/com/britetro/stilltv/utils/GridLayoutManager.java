/*
 * A grid layout manager whose onFocusSearchFailed replaces the library's pick with the item one
 * step away from the focused one, counted by adapter position. If that step leaves the grid, it
 * returns the focused item itself. A step along the scrolling axis moves a whole span, and a step
 * across it moves one position.
 */
package com.britetro.stilltv.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {

    public GridLayoutManager() {
        // Two rows scrolling sideways; this constructor of the library reads no context.
        super(null, 2, HORIZONTAL, false);
    }

    public GridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler,
                                   RecyclerView.State state) {

        // Only a null from the library is passed on; any other view it returns just signals that
        // focus may move, and a position of our own is chosen instead.
        View view = super.onFocusSearchFailed(focused, direction, recycler, state);

        if (view == null) {
            return null;
        }

        // Step from the focused item to its neighbour in the pressed direction.
        int pos = getPosition(focused);
        int customSpanCount = getSpanCount();

        // Any other direction, such as FOCUS_FORWARD, leaves target at 0; the whole-span branch
        // then keeps pos, so the focused item is returned.
        int target = 0;
        if (getOrientation() == VERTICAL) {
            switch (direction) {
                case View.FOCUS_LEFT:
                    target = -1;
                    break;

                case View.FOCUS_UP:
                    target = -customSpanCount;
                    break;

                case View.FOCUS_RIGHT:
                    target = 1;
                    break;

                case View.FOCUS_DOWN:
                    target = customSpanCount;
                    break;

            }

        } else if (getOrientation() == HORIZONTAL) {
            switch (direction) {
                case View.FOCUS_LEFT:
                    target = -customSpanCount;
                    break;

                case View.FOCUS_UP:
                    target = -1;
                    break;

                case View.FOCUS_RIGHT:
                    target = customSpanCount;
                    break;

                case View.FOCUS_DOWN:
                    target = 1;
                    break;
            }
        }

        if (Math.abs(target) == 1) {

            // Stay inside the current line of the grid.
            int newCol = pos % customSpanCount + target;
            if (newCol >= 0 && newCol < customSpanCount) {
                pos += target;
            }

        } else {

            // A whole-span step stays on the focused item past the first or the last line.
            int newPos = pos + target;
            boolean blocked = newPos < 0 || newPos >= getItemCount();
            if (!blocked) {
                pos += target;
            }

        }

        // findViewByPosition gives null when that position has no attached child, and that null is
        // then the result.
        return findViewByPosition(pos);
    }
}
