package com.torsalor.bistudio;

import java.awt.Color;

/** Blends of mark colours for legends and colour ramps. */
public final class ColorMixer {
    private ColorMixer() {
    }

    /** The pale tint of the colour a ramp of one hue starts from. */
    public static Color shade(Color color) {
        return mix(Color.WHITE, color, 0.85f);
    }

    /** The colour the level (0..1) of the way from the second colour to the first. */
    public static Color mix(Color first, Color second, float level) {
        return new Color(blend(first.getRed(), second.getRed(), level), blend(first.getGreen(), second.getGreen(), level),
                blend(first.getBlue(), second.getBlue(), level), blend(first.getAlpha(), second.getAlpha(), level));
    }

    private static int blend(int first, int second, float level) {
        return Math.max(0, Math.min(255, Math.round(second + (first - second) * level)));
    }
}
