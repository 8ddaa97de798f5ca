package fuck;

import java.awt.Color;

/** Told when a colour source's colour changes. */
public interface ColorListener {
    void colorChanged(Color color);
}
