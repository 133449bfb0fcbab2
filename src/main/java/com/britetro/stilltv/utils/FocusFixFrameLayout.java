/*
 * A FrameLayout that ignores clearFocus while it has no parent and otherwise clears focus as
 * usual.
 */
package com.britetro.stilltv.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FocusFixFrameLayout extends FrameLayout {

    public FocusFixFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void clearFocus() {
        if (getParent() != null)
            super.clearFocus();
    }

}
