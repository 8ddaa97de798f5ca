package fuck;

import java.awt.Color;

/**
 * A color read when it is painted, so a changed setting shows at once.
 */
public abstract class ColorSource {
    public abstract Color getColor();
}
