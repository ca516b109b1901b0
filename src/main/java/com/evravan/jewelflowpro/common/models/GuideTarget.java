/*
 * Describes one step of an on-screen guide: the target view, a highlight shape, an animation
 * duration, an int layout, the message text, a corner radius, width and height offsets, where the
 * message sits, a previous-step flag and a step number. Instances are set up through overloaded
 * constructors and read back only through getters; there are no setters. Each longer constructor
 * sets more fields, and any field a constructor does not take keeps its declared default.
 */
package com.evravan.jewelflowpro.common.models;

import android.view.View;

public class GuideTarget {
    /**
     * Shape codes are 0 to 2; the message-position codes below are 10 to 14.
     */
    public static final int CIRCLE = 0;
    public static final int ROUNDED_RECTANGLE = 1;
    public static final int RECTANGLE = 2;
    public static final int SHOW_MSG_ABOVE = 10;
    public static final int SHOW_MSG_BELOW = 11;
    public static final int SHOW_MSG_POS_NON = 12;
    public static final int SHOW_MSG_LEFT = 13;
    public static final int SHOW_MSG_RIGHT = 14;
    /**
     * The remaining fields have defaults that apply to any constructor that does not set them:
     * radius 10, both offsets 0, SHOW_MSG_BELOW for placement, show_Previous false and guideNo 0.
     */
    private View view;
    private long animationDuration;
    private int targetLayout;
    private String text;
    private int shape;
    private float radius = 10;
    private int negativeWidthOffsetInDp = 0;
    private int negativeHeightOffsetInDp = 0;
    private int show_Where = SHOW_MSG_BELOW;
    private boolean show_Previous = false;
    private int guideNo = 0;

    /**
     * Sets only the five core values, so radius is 10 and placement is SHOW_MSG_BELOW. The shape
     * is not checked against the constants.
     */
    public GuideTarget(View view, int shape, long animationDuration, int targetLayout, String text) {
        this.view = view;
        this.animationDuration = animationDuration;
        this.targetLayout = targetLayout;
        this.text = text;
        this.shape = shape;
    }

    public GuideTarget(View view, int shape, long animationDuration, int targetLayout, String text, float
            radius) {
        this.view = view;
        this.animationDuration = animationDuration;
        this.targetLayout = targetLayout;
        this.text = text;
        this.shape = shape;
        this.radius = radius;

    }

    /**
     * Adds the width and height offsets, both in dp according to their names.
     */
    public GuideTarget(View view, int shape, long animationDuration, int targetLayout, String text, float
            radius, int negativeWidthOffsetInDp, int negativeHeightOffsetInDp) {
        this.view = view;
        this.animationDuration = animationDuration;
        this.targetLayout = targetLayout;
        this.text = text;
        this.shape = shape;
        this.radius = radius;
        this.negativeWidthOffsetInDp = negativeWidthOffsetInDp;
        this.negativeHeightOffsetInDp = negativeHeightOffsetInDp;

    }

    /**
     * Adds show_Where, which should be one of the SHOW_MSG_ constants; nothing checks this.
     */
    public GuideTarget(View view, int shape, long animationDuration, int targetLayout, String text, float
            radius, int negativeWidthOffsetInDp, int negativeHeightOffsetInDp, int show_Where) {
        this.view = view;
        this.animationDuration = animationDuration;
        this.targetLayout = targetLayout;
        this.text = text;
        this.shape = shape;
        this.radius = radius;
        this.negativeWidthOffsetInDp = negativeWidthOffsetInDp;
        this.negativeHeightOffsetInDp = negativeHeightOffsetInDp;
        this.show_Where = show_Where;

    }

    /**
     * Takes show_Previous and guideNo but not show_Where, so placement stays SHOW_MSG_BELOW. No
     * constructor sets both placement and step number.
     */
    public GuideTarget(View view, int shape, long animationDuration, int targetLayout, String text, float
            radius, int negativeWidthOffsetInDp, int negativeHeightOffsetInDp, boolean show_Previous, int guideNo) {
        this.view = view;
        this.animationDuration = animationDuration;
        this.targetLayout = targetLayout;
        this.text = text;
        this.shape = shape;
        this.radius = radius;
        this.negativeWidthOffsetInDp = negativeWidthOffsetInDp;
        this.negativeHeightOffsetInDp = negativeHeightOffsetInDp;
        this.show_Previous= show_Previous;
        this.guideNo= guideNo;

    }

    public View getView() {
        return view;
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    public int getTargetLayout() {
        return targetLayout;
    }

    public String getText() {
        return text;
    }

    public int getShape() {
        return shape;
    }

    public float getRadius() {
        return radius;
    }

    public int getNegativeHeightOffsetInDp() {
        return negativeHeightOffsetInDp;
    }

    public int getNegativeWidthOffsetInDp() {
        return negativeWidthOffsetInDp;
    }

    public int getShow_Where() {
        return show_Where;
    }

    /**
     * Named differently from its field and does not use the Boolean is- form.
     */
    public boolean getShowPrevious() {
        return show_Previous;
    }

    public int getGuideNo() {
        return guideNo;
    }
}
