package com.evravan.jewelflowpro.utils.jflib.printer.utils;

/**
 * Sunmi printer helper: the values PrintSlipSunmi passes to the built-in printer's service. FontStyle is the
 * ESC E n command (bold on / off) sent raw; Alignment is what setAlignment and printColumnsString take; WidthWeight is a
 * column's share of the line out of ten. EPH uses the same values, so either set may be passed to EPH.printColumnsString.
 */
public class SPH {

    public static class FontStyle {
        public static final byte[] BOLD = new byte[]{0x1B, 0x45, 0x01};
        public static final byte[] NON_BOLD = new byte[]{0x1B, 0x45, 0x00};
    }

    public static class Alignment {
        public static final int LEFT = 0;
        public static final int CENTER = 1;
        public static final int RIGHT = 2;
    }

    public static class WidthWeight {
        public static final int THREE = 3;
        public static final int FIVE = 5;
        public static final int SEVEN = 7;
    }
}
