package fuck;

import java.awt.Color;

/**
 * What paints a legend's or chart's shapes takes its colour here. A legend's bars are filled
 * from the third of the given points (x[2], y[2]) over the given width and height, the colour
 * running from the first to the second colour downwards when vertical, else rightwards.
 */
public interface ShapePainter {

	void setColor(Color color);

	/** A painter that draws no legend bars (PDF pages) refuses them. */
	default void fillGradient(float[] x, float[] y, float width, float height, Color from, Color to, boolean vertical) {
		throw new UnsupportedOperationException(getClass().getSimpleName() + " draws no legend bars");
	}

	default void fillSolid(float[] x, float[] y, float width, float height, Color color, Color unused, boolean vertical) {
		fillGradient(x, y, width, height, color, color, vertical);
	}

	default void drawLine(float x1, float y1, float x2, float y2, boolean vertical) {
		throw new UnsupportedOperationException(getClass().getSimpleName() + " draws no legend bars");
	}
}
