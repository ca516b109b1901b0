package com.evravan.jewelflowpro.utils.jfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Grid of colCount equal columns filled row by row; a child can span several columns. Used by the
 * cart and order rows for their parameter cells (span 1, or 2 for a full-width cell).
 */
public class JFGridView extends LinearLayout {

    private int colCount = 1;
    private LinearLayout currentRow;
    private int usedInRow;

    public JFGridView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public JFGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setColCount(int colCount) {
        this.colCount = Math.max(1, colCount);
    }

    public void removeAllChild() {
        removeAllViews();
        currentRow = null;
        usedInRow = 0;
    }

    /**
     * Adds view after the ones already added (index is the caller's running child number). A cell
     * that does not fit in what is left of the row starts a new row.
     */
    public void addChild(View view, int index, int colSpan) {
        int span = Math.min(Math.max(1, colSpan), colCount);
        if (currentRow == null || usedInRow + span > colCount) {
            currentRow = new LinearLayout(getContext());
            currentRow.setOrientation(HORIZONTAL);
            currentRow.setWeightSum(colCount);
            addView(currentRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            usedInRow = 0;
        }
        currentRow.addView(view, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, span));
        usedInRow += span;
    }
}
