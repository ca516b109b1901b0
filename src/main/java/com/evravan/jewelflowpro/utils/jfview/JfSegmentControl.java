/*
 * Builds a row of equal-width text tabs from a title array and tracks which one is selected.
 * setTabs recreates the children, and paintTabs restyles every child from the selection and the
 * four colours, so any change of tabs, colours or selection ends in a repaint. Only a user tap on
 * a different tab reaches the OnTabChangeListener. Setting the position in code repaints the tabs
 * without notifying the listener.
 */
package com.evravan.jewelflowpro.utils.jfview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Segmented tab control (login user type, registration type): equal-width tabs in a row, one
 * selected. Choosing another tab tells the OnTabChangeListener its position.
 */
public class JfSegmentControl extends LinearLayout {

    public interface OnTabChangeListener {
        void onTabChanged(int position);
    }

    private OnTabChangeListener listener;
    /**
     * Index of the highlighted tab. It is kept across setTabs calls, which pull it back into
     * range.
     */
    private int selectedPosition = 0;
    private int activeBg = Color.DKGRAY, activeFg = Color.WHITE, inactiveBg = Color.WHITE, inactiveFg = Color.DKGRAY;

    public JfSegmentControl(Context context) {
        this(context, null);
    }

    public JfSegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabs(String[] titles) {
        removeAllViews();
        // 8dp converted to pixels, used on all four sides; at density 2 this is 16px.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tab that is already selected does nothing, so the listener hears
                    // only real changes. The repaint runs before the listener, so
                    // getSelectedPosition already returns the new value inside onTabChanged.
                    if (position != selectedPosition) {
                        setSelectedPosition(position);
                        if (listener != null) {
                            listener.onTabChanged(position);
                        }
                    }
                }
            });
            // Width 0 with weight 1 shares the row evenly, so three tabs each get a third of the
            // width.
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        // Clamps the kept selection into the new range. Position 3 with two titles becomes 1, and
        // with no titles it becomes 0.
        selectedPosition = Math.min(selectedPosition, Math.max(0, titles.length - 1));
        paintTabs();
    }

    public void setColors(int activeBg, int activeFg, int inactiveBg, int inactiveFg) {
        this.activeBg = activeBg;
        this.activeFg = activeFg;
        this.inactiveBg = inactiveBg;
        this.inactiveFg = inactiveFg;
        paintTabs();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        paintTabs();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    private void paintTabs() {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is cast to TextView, so children should only be added through setTabs.
            TextView tab = (TextView) getChildAt(i);
            boolean active = i == selectedPosition;
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(active ? activeBg : inactiveBg);
            // Every tab, active or not, gets a border in the active background colour at least 1px
            // wide; density 2.75 truncates to 2px.
            bg.setStroke((int) Math.max(1, density), activeBg);
            tab.setBackground(bg);
            tab.setTextColor(active ? activeFg : inactiveFg);
        }
    }
}
