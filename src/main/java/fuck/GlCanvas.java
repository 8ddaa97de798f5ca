/*
 * Declares what a chart drawing surface must offer: matrix stack calls (load, push, pop,
 * translate, rotate, scale, multiply), shapes placed with an extra z argument, text through the
 * GlyphMetrics from getTextMeasurer, and clipping. Colours are mostly float arrays, while the
 * gradient and band calls take java.awt.Color. Only fillRect has a body; it forwards to
 * drawRectangle, so every other call is up to the implementing class.
 */
package fuck;

import java.awt.Color;
import java.util.List;

/**
 * A GL-style canvas the BI charts draw on: matrix calls, shapes in model coordinates, text and
 * clips. The PDF export draws through PdfGraphics.
 */
public interface GlCanvas {

	/**
	 * Text is measured and drawn through the returned GlyphMetrics, not through this interface
	 * directly.
	 */
	GlyphMetrics getTextMeasurer();

	/**
	 * Takes two colours and a line width typed as Object, so each implementation decides which
	 * kinds of width value it accepts.
	 */
	void drawLine(float x1, float y1, float x2, float y2, float z, float[] color, float[] color2, Object lineWidth);

	/**
	 * The point count arrives separately from the coordinate arrays, as nPoints.
	 */
	void drawDashedPolyline(float[] xPoints, float[] yPoints, float z, float[] color, Object lineWidth, Object repeat, Object lineStyle, int nPoints);

	void drawPolygon(float[] xPoints, float[] yPoints, float z, float[] color, float[] color2, boolean draw, Object lineWidth);

	/**
	 * Takes int bounds plus a rotation and two flags, unlike beginClip, which takes only float
	 * bounds.
	 */
	void addClipRect(int x, int y, int width, int height, int rotation, int nativeQ, boolean fixedQ);

	void drawRectangle(float x, float y, float width, float height, float z, float[] color, boolean draw);

	/** A rectangle of the colour at (x, y) on level z, filled (fill) or outlined. */
	default void fillRect(float[] color, int x, int y, float z, float width, float height, boolean fill) {
		// Reorders the arguments into drawRectangle's order, widens the int x and y to float, and
		// passes fill on as drawRectangle's draw flag; for example fillRect(c, 2, 3, 0f, 10f, 5f,
		// true) becomes drawRectangle(2f, 3f, 10f, 5f, 0f, c, true).
		drawRectangle(x, y, width, height, z, color, fill);
	}

	void beginClip(float x, float y, float width, float height);

	void endClip();

	void glNormal3f(float f, float g, float h);

	void drawTriangle(float[] color, float x, float y, float z, float width, Object lineWidth, boolean fill);

	void drawCircle(float[] color, float x, float y, float z, float diameter, Object lineWidth, boolean fill);

	void drawCross(float x, float y, float width, float z, float[] color, boolean fill, Object lineWidth);

	void drawCrossOutlined(float x, float y, float width, float z, float[] color, Object lineWidth, boolean fill);

	void drawRuledLines(float x, float y, float z, boolean insect, float[] color, float lineWidth, float dashWidth, float dashHeight);

	/**
	 * Takes java.awt.Color ends rather than float arrays, as drawGradientBand and drawBand also
	 * do.
	 */
	void drawColorGradient(Color color1, Color color2, float x, float y, float width, float height, float z);

	void fillRectangle(float[] color, float width, float height);

	void drawRectOutline(float[] color, float strokeWidth, float x, float y, float z, float width, float height);

	void fillOriginTriangle(float[] color, float[] edgeColor, float x1, float y1, float x2, float y2, float z);

	void drawRectPolygon(float[] color, float x, float y, float z, float width, float height, boolean draw);

	void fillTriangleVertices(float x, float y, float x_, float y_, float x0, float y0, float z, float[] color1, float[] color2, float[] color3);

	void drawQuadWithWidth(float[] color, Object lineWidth, float x, float x_, float x0, float x1, float y, float y_, float z, boolean draw);

	void drawPolygonSimpleOutline(float[] xPoints, float[] yPoints, float z, float[] color, boolean draw, Object lineWidth);

	void drawArc(float[] color, float radius, float radius_, float startAngle, int slices, float z);

	void glLoadIdentity();

	void glPushMatrix();

	void glPopMatrix();

	void glRotatef(float a, float f, float g, float h);

	void glTranslatef(float x0, float y0, float z);

	/**
	 * Takes an offset into multMatrix along with the array.
	 */
	void glMultMatrixf(float[] multMatrix, int offset);

	void writeMatrix(float[] modelv);

	void glLineWidth(float lineWidth);

	void glColor4fv(float[] color, int mode);

	void drawGradientBand(float[] bounds, float[] thickness, float width, float height, Color color0, Color color01, boolean direction);

	void drawBand(float[] bounds, float[] thickness, float width, float height, Color color0, Color color01, boolean direction);


	void drawOffsetLine(float lastX, float y, float x, float y2, boolean trueForLabelAndFalseForValue);

	/**
	 * Has no z argument, unlike the shape calls.
	 */
	void drawString(String name, float labelX, float shiftY);

	List<String> wrapText(String text, float width, float height, boolean ellipsis, boolean wrap);

	void drawImageSource(ImageSource imageSource);

	/**
	 * A single cellWidth and cellHeight serve every cell of the two-dimensional image table.
	 */
	void drawImageGrid(ImageSource[][] imageTable, float x, float y, float z, float cellWidth, float cellHeight);

	void glScalef(float x, float y, float z);

	/**
	 * Takes one colour as Object and another as a float array.
	 */
	void drawPolygonWithWidth(Object color01, float[] xPoints, float[] yPoints, float z, float[] color1, boolean draw, Object lineWidth);

	void drawBevelTop(float x, float y, float x_, float y_, float x0, float y0, float z, float[] color1, float[] color2);

	void drawBevelRight(float x, float y, float x_, float y_, float x0, float y0, float z, float[] color1, float[] color2);

	void drawBevelBottom(float x, float y, float x_, float y_, float x0, float y0, float z, float[] color1, float[] color2);

	void drawBevelLeftFlipped(float x, float y, float x_, float y_, float x0, float y0, float z, float[] color1, float[] color2);

	void drawCircleAt(float[] color, float x, float y, float z, float diameter, float lineWidth, boolean fill, int slices);

	void drawMercatorPath(float[][] coordinates, short[] codes, float scale, float z, float[] color1);
}
