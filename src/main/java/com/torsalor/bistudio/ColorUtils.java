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
}
