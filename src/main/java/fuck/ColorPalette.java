/*
 * Holds a fixed palette of thirteen AWT colours with English names in the same order, and returns
 * copies of the colours and localised names.
 */
package fuck;

import java.awt.Color;

/** The named colours offered by the colour choosers, names in the same order as the colours. */
public class ColorPalette {
    private static final Color[] COLORS = { Color.BLACK, Color.DARK_GRAY, Color.GRAY, Color.LIGHT_GRAY, Color.WHITE, Color.RED, Color.ORANGE,
        Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.PINK };
    private static final String[] NAMES = { "Black", "Dark Gray", "Gray", "Light Gray", "White", "Red", "Orange", "Yellow", "Green", "Cyan", "Blue",
        "Magenta", "Pink" };

    public Color[] getPossibleColors() {
        // Returns a clone so a caller cannot change the shared array.
        return COLORS.clone();
    }

    public String[] getPossibleColorsName() {
        String[] names = new String[NAMES.length];
        for (int i = 0; i < names.length; ++i) {
            // The message key is the name without spaces, so "Dark Gray" looks up
            // "ColorPalette.DarkGray", with the English name passed as the second argument.
            names[i] = Messages.get("ColorPalette." + NAMES[i].replace(" ", ""), NAMES[i]);
        }
        return names;
    }
}
