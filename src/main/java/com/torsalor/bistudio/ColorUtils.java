package com.torsalor.bistudio;

import java.awt.Color;

/**
 * Colour helpers of the BI views.
 */
public final class ColorUtils {
    private ColorUtils() {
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
