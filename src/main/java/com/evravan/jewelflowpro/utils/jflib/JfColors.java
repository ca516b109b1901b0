package com.evravan.jewelflowpro.utils.jflib;

import android.graphics.Color;

import com.evravan.jewelflowpro.utils.SingletonClass;

/**
 * The theme colours. They come with the settings (SingletonClass.settings), each as text:
 * "r,g,b", "rgb(r,g,b)", "rgba(r,g,b,a)" or "#RRGGBB".
 */
public class JfColors {

    /** Shown for a colour that is missing or cannot be read. */
    private static final int FALLBACK = Color.GRAY;

    public static int get(String key) {
        return getColorFromRgbStr(SingletonClass.getinstance().settings.get(key));
    }

    public static int getColorFromRgbStr(String s) {
        if (s == null) return FALLBACK;
        String str = s.trim();
        try {
            if (str.startsWith("#")) return Color.parseColor(str);
            String[] parts = str.replaceAll("[^0-9.,]", "").split(",");
            int r = Integer.parseInt(parts[0]);
            int g = Integer.parseInt(parts[1]);
            int b = Integer.parseInt(parts[2]);
            if (parts.length > 3) {
                float a = Float.parseFloat(parts[3]);
                return Color.argb(Math.round((a <= 1f ? a * 255f : a)), r, g, b);
            }
            return Color.rgb(r, g, b);
        } catch (RuntimeException e) {
            return FALLBACK;
        }
    }
}
