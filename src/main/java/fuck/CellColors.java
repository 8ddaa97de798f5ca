package fuck;

import java.awt.Color;

/** The backgrounds of a text table's selected cells: the lead cell and the others. */
public final class CellColors {
    public static final Color CURSOR_BACKGROUND = new Color(0x3875D7);
    public static final Color CROSS_BACKGROUND = new Color(0xD5E3F6);

    private CellColors() {
    }
}
