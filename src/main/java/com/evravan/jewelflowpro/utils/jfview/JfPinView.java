/*
 * Creates its boxes once in the constructor. Each box carries a watcher that moves focus forward
 * and a key listener that steps back on delete. Every box shares the boxes list, the listener and
 * the settingText flag. getValue simply joins the boxes' texts in order, so an empty box in the
 * middle makes the value shorter, with later digits moved up. clearValue uses settingText to
 * silence the per-box watchers and reports once itself.
 */
package com.evravan.jewelflowpro.utils.jfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evravan.jewelflowpro.R;

import java.util.ArrayList;

/**
 * A row of one-digit boxes for an OTP or MPIN (app:pinLength boxes, 6 by default). Typing moves to
 * the next box, deleting in an empty box goes back. The listener hears every change; callers
 * compare getValue().length() with the code length.
 */
public class JfPinView extends LinearLayout {

    public interface JfPinViewEventListener {
        void onDataEntered(JfPinView pinview, boolean fromUser);
    }

    private final ArrayList<EditText> boxes = new ArrayList<>();
    private JfPinViewEventListener listener;
    /**
     * While this flag is true, the watchers neither move focus nor notify the listener, so one
     * bulk change produces a single callback.
     */
    private boolean settingText = false;

    public JfPinView(Context context) {
        this(context, null);
    }

    public JfPinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int length = 6;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JfPinView);
            length = a.getInt(R.styleable.JfPinView_pinLength, 6);
            a.recycle();
        }
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (40 * density);
        int margin = (int) (4 * density);
        for (int i = 0; i < length; i++) {
            final int index = i;
            final EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            // Each box holds at most one character. A second keystroke in a filled box is dropped
            // rather than spilling into the next one.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setPadding(0, 0, 0, 0);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            box.setLayoutParams(lp);
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Set only inside clearValue.
                    if (settingText) {
                        return;
                    }
                    // Focus moves on only when a digit was added and a later box exists. When a
                    // box is emptied, focus stays, but the listener still hears the change.
                    if (s.length() == 1 && index + 1 < boxes.size()) {
                        boxes.get(index + 1).requestFocus();
                    }
                    if (listener != null) {
                        listener.onDataEntered(JfPinView.this, true);
                    }
                }
            });
            box.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Delete in an empty box clears the previous box and focuses it. That setText
                    // runs the previous box's watcher, which reports the change with fromUser
                    // true. The key is consumed so the empty box does nothing more.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && box.getText().length() == 0 && index > 0) {
                        EditText previous = boxes.get(index - 1);
                        previous.setText("");
                        previous.requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            boxes.add(box);
            addView(box);
        }
        setPinBackgroundColor(Color.GRAY);
    }

    /**
     * Empty boxes add nothing, so a complete code needs every box filled.
     */
    public String getValue() {
        StringBuilder sb = new StringBuilder();
        for (EditText box : boxes) {
            sb.append(box.getText().toString());
        }
        return sb.toString();
    }

    public void clearValue() {
        // Without the flag, each cleared box would fire the listener and try to move focus.
        // Instead, all boxes are emptied silently, focus returns to the first box and the listener
        // is told once with fromUser false.
        settingText = true;
        for (EditText box : boxes) {
            box.setText("");
        }
        settingText = false;
        if (!boxes.isEmpty()) {
            boxes.get(0).requestFocus();
        }
        if (listener != null) {
            listener.onDataEntered(this, false);
        }
    }

    public void setTextColor(int color) {
        for (EditText box : boxes) {
            box.setTextColor(color);
        }
    }

    /**
     * Colour of each box's outline.
     */
    public void setPinBackgroundColor(int color) {
        // At least 1 px, truncated from the density: 2.75 gives 2 px. Each call gives every box a
        // new outline drawable.
        int stroke = (int) Math.max(1, getResources().getDisplayMetrics().density);
        for (EditText box : boxes) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.TRANSPARENT);
            bg.setStroke(stroke, color);
            bg.setCornerRadius(4 * getResources().getDisplayMetrics().density);
            box.setBackground(bg);
        }
    }

    public void setJfPinViewEventListener(JfPinViewEventListener listener) {
        this.listener = listener;
    }
}
