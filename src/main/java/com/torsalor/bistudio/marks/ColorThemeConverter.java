package com.torsalor.bistudio.marks;

import java.awt.Color;
import java.util.HashMap;

/**
 * A named colour theme of a worksheet's colour marks, and the conversion of a theme to and from
 * the name a workbook file stores. A discrete theme gives a field's values its colours in turn;
 * a continuous one blends from its first colour to its last over the values.
 */
public class ColorThemeConverter {
    /** The themes by name. */
    public static final HashMap<String, ColorThemeConverter> BY_NAME = new HashMap<String, ColorThemeConverter>();

    public static final ColorThemeConverter DEFAULT = new ColorThemeConverter("default",
            new Color(0x4E79A7), new Color(0xF28E2B), new Color(0xE15759), new Color(0x76B7B2),
            new Color(0x59A14F), new Color(0xEDC948), new Color(0xB07AA1), new Color(0xFF9DA7),
            new Color(0x9C755F), new Color(0xBAB0AC));

    public static final ColorThemeConverter CONTINUOUS = new ColorThemeConverter("continuous", true,
            new Color(0xDEEBF7), new Color(0x08519C));

    private final String name;
    private final Color[] colors;
    private final boolean continuous;

    public ColorThemeConverter(String name, Color... colors) {
        this(name, false, colors);
    }

    private ColorThemeConverter(String name, boolean continuous, Color... colors) {
        this.name = name;
        this.colors = colors;
        this.continuous = continuous;
        BY_NAME.putIfAbsent(name, this);
    }

    public String getName() {
        return name;
    }

    /** The colour of the index-th of count values. */
    public Color getColor(int index, int count) {
        if (!continuous) {
            return colors[index % colors.length];
        }
        float t = count > 1 ? (float) index / (count - 1) : 0f;
        Color a = colors[0];
        Color b = colors[colors.length - 1];
        return new Color(Math.round(a.getRed() + t * (b.getRed() - a.getRed())),
                Math.round(a.getGreen() + t * (b.getGreen() - a.getGreen())),
                Math.round(a.getBlue() + t * (b.getBlue() - a.getBlue())));
    }

    /** The theme of that name, or null for an unknown name. */
    public static ColorThemeConverter forName(String name) {
        return name == null ? null : BY_NAME.get(name);
    }

    public static ColorThemeConverter fromName(String name) {
        return forName(name);
    }

    public static ColorThemeConverter parseTheme(String name) {
        return forName(name);
    }

    public static String themeName(ColorThemeConverter theme) {
        return theme == null ? null : theme.getName();
    }
}
