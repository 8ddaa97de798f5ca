package fuck;

import java.awt.Color;

/** A color chooser: its color and its value. */
public interface ColorChooserPanel {
    Color getSelectedColor();

    int getValue();
}
