package fuck;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * The titled borders of the program's panels.
 */
public class TitledBorders {
    protected TitledBorders() {
    }

    public static Border createTitledBorder(String title) {
        return BorderFactory.createTitledBorder(title);
    }
}
