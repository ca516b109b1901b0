package com.evravan.jewelflowpro.utils.jflib.printer.utils;

import com.epson.epos2.Epos2Exception;
import com.epson.epos2.printer.Printer;

/**
 * Epson printer helper: the values PrintSlipEpson adds to a Printer, and printColumnsString, which lays out one line of
 * weighted columns as the Sunmi service's printColumnsString does. Alignment and WidthWeight equal SPH's.
 */
public class EPH {

    /** Characters on one line of 80 mm receipt paper. */
    public static final int LINE_WIDTH = 48;

    public static class FontStyle {
        public static final byte[] BOLD = SPH.FontStyle.BOLD;
        public static final byte[] NON_BOLD = SPH.FontStyle.NON_BOLD;
    }

    public static class Alignment {
        public static final int LEFT = Printer.ALIGN_LEFT;
        public static final int CENTER = Printer.ALIGN_CENTER;
        public static final int RIGHT = Printer.ALIGN_RIGHT;
    }

    public static class WidthWeight {
        public static final int THREE = SPH.WidthWeight.THREE;
        public static final int FIVE = SPH.WidthWeight.FIVE;
        public static final int SEVEN = SPH.WidthWeight.SEVEN;
    }

    public static class FontType {
        public static final int NON_BOLD = 0;
        public static final int BOLD = 1;
    }

    /**
     * Adds texts as one line: each column gets its weight's share of LINE_WIDTH, padded to its alignment and printed
     * bold or not by its font type. A text longer than its share is printed whole.
     */
    public static void printColumnsString(Printer printer, String[] texts, int[] weights, int[] aligns, int[] fontTypes) throws Epos2Exception {
        int total = 0;
        for (int w : weights) {
            total += w;
        }
        for (int i = 0; i < texts.length; i++) {
            printer.addCommand(fontTypes[i] == FontType.BOLD ? FontStyle.BOLD : FontStyle.NON_BOLD);
            printer.addText(pad(texts[i] == null ? "" : texts[i], LINE_WIDTH * weights[i] / total, aligns[i]));
        }
        printer.addText("\n");
    }

    private static String pad(String text, int width, int align) {
        int space = width - text.length();
        if (space <= 0) {
            return text;
        }
        int left = align == Alignment.RIGHT ? space : align == Alignment.CENTER ? space / 2 : 0;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < left; i++) {
            sb.append(' ');
        }
        sb.append(text);
        for (int i = left + text.length(); i < width; i++) {
            sb.append(' ');
        }
        return sb.toString();
    }
}
