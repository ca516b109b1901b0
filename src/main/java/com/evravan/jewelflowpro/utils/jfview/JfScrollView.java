package com.evravan.jewelflowpro.utils.jfview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The app's ScrollView; layouts name it, code uses only the ScrollView API.
 */
public class JfScrollView extends ScrollView {

    public JfScrollView(Context context) {
        super(context);
    }

    public JfScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JfScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
