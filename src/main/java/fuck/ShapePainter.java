package fuck;

import java.awt.Color;

/**
 * What paints a legend's or chart's shapes takes its colour here.
 */
public interface ShapePainter {

	void setColor(Color color);
}
