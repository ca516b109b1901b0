/*
 * Stand-in for com.flipboard.bottomsheet.BottomSheetLayout of the Flipboard bottomsheet library
 * (not served by any registry here). The app names it only as the root holder of the full-screen
 * product layout (FragmentFullscreenBinding.mainHolder) and calls no member of its own, so it is a
 * plain FrameLayout.
 */
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
