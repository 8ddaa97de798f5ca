package fuck;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/** Borders of dashboard items: none, and a line around the item under the pointer. */
final class BorderStyles {
    static final Color BORDER_COLOR = new Color(0x3399FF);
    static final Border emptyBorder = BorderFactory.createEmptyBorder(1, 1, 1, 1);
    static final Border focusBorder = BorderFactory.createLineBorder(BORDER_COLOR);

    private BorderStyles() {
    }
}
