package fuck;

import java.awt.Color;

/** A fill colour with its opacity (0 to 1); a null colour is automatic or none. */
public interface FillColorModel {
    Color getColor();

    float getOpacity();

    void addColorListener(ColorListener listener);
}
