package fuck;

import java.awt.Color;

/** The colours of the focus outline of highlighted labels. */
public final class ThemeColors {
    public static final Color focusInnerColor = new Color(0xC8, 0xE4, 0xF8);
    public static final Color focusOuterColor = new Color(0x3C, 0x7F, 0xB1);

    private ThemeColors() {
    }
}
