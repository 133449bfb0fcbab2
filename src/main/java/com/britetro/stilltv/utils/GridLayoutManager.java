package com.britetro.stilltv.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {

    public GridLayoutManager() {
        super(2, HORIZONTAL);
    }

    public GridLayoutManager(Context mContext, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(mContext, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final View O(View focused, int direction, RecyclerView.r recycler,
                                   RecyclerView.w state) {

        View view = super.O(focused, direction, recycler, state);

        if (view == null) {
            return null;
        }

        // Step from the focused item to its neighbour in the pressed direction.
        int pos = RecyclerView.l.D(focused);
        int customSpanCount = F;

        int target = 0;
        if (p == VERTICAL) {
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

        } else if (p == HORIZONTAL) {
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

            // This condition can never hold, so a whole-span step always moves.
            int newPos = pos + target;
            boolean blocked = newPos < 0 && newPos >= customSpanCount;
            if (!blocked) {
                pos += target;
            }

        }

        return q(pos);
    }
}
