package fuck;

import java.awt.Color;

/**
 * A deck of the worksheet's side area as the worksheet panel lists and finds it (by name); every
 * deck (DeckComponent) is one. It also holds the colours of the focus outline of highlighted
 * labels.
 */
public interface ThemeColors {
    Color focusInnerColor = new Color(0xC8, 0xE4, 0xF8);
    Color focusOuterColor = new Color(0x3C, 0x7F, 0xB1);

    String getName();
}
