package com.torsalor.bistudio;

import java.awt.Color;

/**
 * Colour helpers of the BI views.
 */
public class ColorUtils {
    protected ColorUtils() {
    }

    /** The colour with the alpha, 0 to 1. */
    public static Color withAlpha(Color color, float alpha) {
        return new Color(color.getRed() / 255f, color.getGreen() / 255f, color.getBlue() / 255f, alpha);
    }

    /**
     * The red, green and blue parts of the colour scaled to 0..1, then the given alpha. A null
     * colour gives opaque black components.
     */
    public static float[] toFloatArray(Color color, float alpha) {
        float[] rgba = new float[] {0f, 0f, 0f, alpha};
        if (color != null) {
            color.getRGBColorComponents(rgba);
        }
        return rgba;
    }

    /** The red, green, blue and alpha parts of the colour scaled to 0..1. */
    public static float[] toRgba(Color color) {
        return color.getRGBComponents(null);
    }

    /** The colour of red, green, blue and alpha parts in 0..1; parts above 1 count as 1. */
    public static Color toColor(float[] rgba) {
        return new Color(Math.min(1f, rgba[0]), Math.min(1f, rgba[1]), Math.min(1f, rgba[2]),
                Math.min(1f, rgba[3]));
    }

    /** Whether the two colours differ by no part more than one step of 255. */
    public static boolean isSimilar(float[] rgba1, float[] rgba2) {
        for (int i = 0; i < 4; i++) {
            if (Math.abs(rgba1[i] - rgba2[i]) > 1f / 255) {
                return false;
            }
        }
        return true;
    }
}
