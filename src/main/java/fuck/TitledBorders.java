package fuck;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * The titled borders of the program's panels.
 */
public final class TitledBorders {
    private TitledBorders() {
    }

    public static Border createTitledBorder(String title) {
        return BorderFactory.createTitledBorder(title);
    }
}
