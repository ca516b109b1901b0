/*
 * Edit text that draws its own floating label and underline on top of the normal text drawing. The
 * constructor drops the background and records the existing padding as inner padding.
 * applyPaddings then adds room above for the label and below for the underline, and onDraw paints
 * both inside that room. A text watcher shows the label while there is text and hides it when the
 * field is empty. Focus switches the underline, and in highlight mode the label, to the primary
 * colour.
 */
package com.evravan.jewelflowpro.utils.jfview.widget.materialedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText with a floating label and an underline, as the app's forms build them in code.
 * The label (floatingLabelText, or the hint when none is set) is drawn above the text once the
 * field has text: FLOATING_LABEL_NORMAL draws it in the label colour, FLOATING_LABEL_HIGHLIGHT in
 * the primary colour while focused, FLOATING_LABEL_NONE not at all. The underline is the base
 * colour (or the underline colour when set), the primary colour while focused.
 */
public class MaterialEditText extends AppCompatEditText {

    public static final int FLOATING_LABEL_NONE = 0;
    public static final int FLOATING_LABEL_NORMAL = 1;
    public static final int FLOATING_LABEL_HIGHLIGHT = 2;

    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int floatingLabel = FLOATING_LABEL_NONE;
    private CharSequence floatingLabelText;
    private int floatingLabelTextSize;
    private int floatingLabelTextColor = Color.GRAY;
    /**
     * Opacity factor for the label, from 0 to 1; onDraw skips the label at 0.
     */
    private float floatingLabelFraction;
    private int primaryColor = Color.BLACK;
    private int baseColor = Color.BLACK;
    /**
     * Used only once underlineColorSet is true, so no colour value is reserved to mean unset.
     */
    private int underlineColor = -1;
    private boolean underlineColorSet = false;
    private boolean hideUnderline = false;
    private int innerPaddingLeft, innerPaddingTop, innerPaddingRight, innerPaddingBottom;

    public MaterialEditText(Context context) {
        this(context, null);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        // 12sp in pixels, which follows the user's font scale; at scaled density 2 this is 24px.
        floatingLabelTextSize = (int) (12 * context.getResources().getDisplayMetrics().scaledDensity);
        // Removes the platform background so that only the underline drawn in onDraw shows.
        setBackground(null);
        // Padding from XML or the style becomes the inner padding, and the real padding is then
        // rebuilt around it.
        innerPaddingLeft = getPaddingLeft();
        innerPaddingTop = getPaddingTop();
        innerPaddingRight = getPaddingRight();
        innerPaddingBottom = getPaddingBottom();
        applyPaddings();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text present shows the label fully and an empty field hides it. This overrides
                // any value given to setFloatingLabelFraction.
                floatingLabelFraction = s.length() > 0 ? 1f : 0f;
                invalidate();
            }
        });
    }

    public void setFloatingLabel(int mode) {
        floatingLabel = mode;
        // The mode changes the padding, because NONE reserves no room for the label.
        applyPaddings();
    }

    public void setFloatingLabelText(CharSequence text) {
        floatingLabelText = text;
        invalidate();
    }

    public CharSequence getFloatingLabelText() {
        // Falls back to the hint, so a field that has only a hint still gets a label.
        return floatingLabelText == null ? getHint() : floatingLabelText;
    }

    /**
     * Size in pixels.
     */
    public void setFloatingLabelTextSize(int size) {
        floatingLabelTextSize = size;
        applyPaddings();
    }

    public void setFloatingLabelTextColor(int color) {
        floatingLabelTextColor = color;
        invalidate();
    }

    public void setFloatingLabelTextColor(int color, float alpha) {
        setFloatingLabelTextColor(withAlpha(color, alpha));
    }

    /**
     * 0 hides the label, 1 shows it fully; typing sets it again from whether there is text.
     */
    public void setFloatingLabelFraction(float fraction) {
        floatingLabelFraction = fraction;
        invalidate();
    }

    public void setPrimaryColor(int color) {
        primaryColor = color;
        invalidate();
    }

    public void setBaseColor(int color) {
        baseColor = color;
        invalidate();
    }

    public void setUnderlineColor(int color) {
        underlineColor = color;
        underlineColorSet = true;
        invalidate();
    }

    public void setHideUnderline(boolean hide) {
        hideUnderline = hide;
        applyPaddings();
    }

    /**
     * Padding around the text, inside the room kept for the label and the underline.
     */
    public void setPaddings(int left, int top, int right, int bottom) {
        innerPaddingLeft = left;
        innerPaddingTop = top;
        innerPaddingRight = right;
        innerPaddingBottom = bottom;
        applyPaddings();
    }

    /**
     * Typeface of the floating label.
     */
    public void setAccentTypeface(Typeface typeface) {
        labelPaint.setTypeface(typeface);
        invalidate();
    }

    public void setMetHintTextColor(int color, float alpha) {
        setHintTextColor(withAlpha(color, alpha));
    }

    public void setMetTextColor(int color) {
        setTextColor(color);
    }

    private static int withAlpha(int color, float alpha) {
        // Clamps alpha to 0..1, scales it to 0..255 and replaces the colour's own alpha: 0.5 gives
        // round(127.5) = 128, and 1.7 gives 255.
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
    }

    private void applyPaddings() {
        // The label room is the label size plus 4dp: a 24px label at density 2 adds 32px above the
        // inner top padding. The underline adds 8dp, which is 16px, below the inner bottom
        // padding.
        int labelRoom = floatingLabel == FLOATING_LABEL_NONE ? 0 : floatingLabelTextSize + (int) (4 * density);
        int lineRoom = hideUnderline ? 0 : (int) (8 * density);
        // Padding set directly with setPadding is not recorded as inner padding and is replaced on
        // the next applyPaddings, so setPaddings is the way to change it.
        super.setPadding(innerPaddingLeft, innerPaddingTop + labelRoom, innerPaddingRight, innerPaddingBottom + lineRoom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Scroll offsets are added because the canvas is in scrolled content coordinates, so the
        // label and underline stay fixed as the text scrolls.
        int left = getScrollX();
        int right = getScrollX() + getWidth();
        CharSequence label = getFloatingLabelText();
        if (floatingLabel != FLOATING_LABEL_NONE && label != null && floatingLabelFraction > 0f) {
            int color = floatingLabel == FLOATING_LABEL_HIGHLIGHT && hasFocus() ? primaryColor : floatingLabelTextColor;
            labelPaint.setColor(color);
            // setAlpha must follow setColor, which sets alpha too. The alpha is the colour's own
            // alpha times the fraction: 255 × 0.5 gives 127.
            labelPaint.setAlpha((int) (Color.alpha(color) * floatingLabelFraction));
            labelPaint.setTextSize(floatingLabelTextSize);
            // The baseline is the inner top padding plus the label size, which keeps the label
            // inside the room applyPaddings reserved above the text.
            canvas.drawText(label.toString(), left + innerPaddingLeft, getScrollY() + innerPaddingTop + floatingLabelTextSize, labelPaint);
        }
        if (!hideUnderline) {
            // Sits 4dp above the inner bottom padding, inside the 8dp room kept for the underline.
            float lineY = getScrollY() + getHeight() - innerPaddingBottom - 4 * density;
            boolean focused = hasFocus() && isEnabled();
            linePaint.setColor(focused ? primaryColor : (underlineColorSet ? underlineColor : baseColor));
            // 1dp normally and 2dp while the field is focused and enabled.
            float thickness = focused ? 2 * density : density;
            canvas.drawRect(left, lineY, right, lineY + thickness, linePaint);
        }
    }
}
