package fuck;

import java.awt.geom.Rectangle2D;

/**
 * The visible part of a canvas in model coordinates and how far it is scrolled. Shapes wholly
 * outside it are not drawn; empty until the canvas is given its clip rectangle.
 */
public class ViewportBounds {
	final PdfGraphics canvas;
	Rectangle2D bounds = new Rectangle2D.Float();
	private float scrollX;
	private float scrollY;

	public ViewportBounds(PdfGraphics canvas) {
		this.canvas = canvas;
	}

	public void setBounds(int x, int y, int width, int height, int rotation, int nativeQ, boolean fixedQ) {
		bounds = new Rectangle2D.Float(x, y, width, height);
	}

	public float getScrollX() {
		return scrollX;
	}

	public float getScrollY() {
		return scrollY;
	}

	public boolean contains(float x, float y) {
		return bounds.contains(x, y);
	}

	public boolean intersects(float x1, float y1, float x2, float y2) {
		return bounds.intersectsLine(x1, y1, x2, y2);
	}
}
