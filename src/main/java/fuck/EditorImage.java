package fuck;

import java.awt.Color;

/** An image being edited, which takes a chooser's color and value. */
public interface EditorImage {
    void setFillColor(Color color);

    void applyValue(int value);
}
