/*
 * Implements GlCanvas around one ChartView: refresh forwards to the chart's repaint, the text
 * helpers return fixed results, and every drawing, clipping and matrix method has an empty body.
 * Calls in any order leave no state behind, because the only field is the chart reference set once
 * in the constructor. A GL-style sequence such as push, translate, draw, pop therefore gives no
 * visible output and no error.
 */
package fuck;

import java.awt.Color;
import java.util.Collections;
import java.util.List;

/**
 * The GL canvas of the worksheet's chart. The GL chart renderer is not rebuilt: ChartView is a
 * plain stand-in that paints its bars with Java 2D, and this plain stand-in of its canvas takes
 * the GL-style drawing calls and draws nothing of them. refresh() draws the chart again; text is
 * measured by the chart's label text renderer.
 */
public class ViewCanvas implements GlCanvas {
	/**
	 * The chart that refresh repaints, final and set only by the constructor, so it is always the
	 * same view.
	 */
	private final ChartView chart;

	public ViewCanvas(ChartView chart) {
		this.chart = chart;
	}

	/** Draws the chart again. */
	public void refresh() {
		// The chart paints itself on its own; no drawing call on this canvas adds to what it
		// shows.
		chart.repaint();
	}

	public GlyphMetrics getTextMeasurer() {
		// Gives null instead of a measurer, so any caller measuring text through this canvas has
		// to check for null first.
		return null;
	}

	public List<String> wrapText(String text, float width, float height, boolean ellipsis, boolean wrap) {
		// Returns the whole text as one line whatever the width, height, ellipsis and wrap values;
		// e.g. "Quarterly revenue" with width 20 still gives the one-element list ["Quarterly
		// revenue"]. The list is immutable, so callers cannot add lines to it.
		return Collections.singletonList(text);
	}

	/**
	 * Takes the endpoints, depth and colours and draws nothing, as do the polyline and polygon
	 * calls below.
	 */
	public void drawLine(float x1, float y1, float x2, float y2, float z, float[] color, float[] color2, Object lineWidth) {
	}

	public void drawDashedPolyline(float[] xPoints, float[] yPoints, float z, float[] color, Object lineWidth, Object repeat, Object lineStyle, int nPoints) {
	}

	public void drawPolygon(float[] xPoints, float[] yPoints, float z, float[] color, float[] color2, boolean draw, Object lineWidth) {
	}

	/**
	 * Neither this nor beginClip and endClip keeps a clip stack, so unbalanced begin and end calls
	 * raise no error.
	 */
	public void addClipRect(int x, int y, int width, int height, int rotation, int nativeQ, boolean fixedQ) {
	}

	public void drawRectangle(float x, float y, float width, float height, float z, float[] color, boolean draw) {
	}

	public void beginClip(float x, float y, float width, float height) {
	}

	public void endClip() {
	}

	public void glNormal3f(float f, float g, float h) {
	}

	public void drawTriangle(float[] color, float x, float y, float z, float width, Object lineWidth, boolean fill) {
	}

	public void drawCircle(float[] color, float x, float y, float z, float diameter, Object lineWidth, boolean fill) {
	}

	public void drawCross(float x, float y, float width, float z, float[] color, boolean fill, Object lineWidth) {
	}

	public void drawCrossOutlined(float x, float y, float width, float z, float[] color, Object lineWidth, boolean fill) {
	}

	public void drawRuledLines(float x, float y, float z, boolean insect, float[] color, float lineWidth, float dashWidth, float dashHeight) {
	}

	public void drawColorGradient(Color color1, Color color2, float x, float y, float width, float height, float z) {
	}

	public void fillRectangle(float[] color, float width, float height) {
	}

	public void drawRectOutline(float[] color, float strokeWidth, float x, float y, float z, float width, float height) {
	}

	public void fillOriginTriangle(float[] color, float[] edgeColor, float x1, float y1, float x2, float y2, float z) {
	}

	public void drawRectPolygon(float[] color, float x, float y, float z, float width, float height, boolean draw) {
	}

	public void fillTriangleVertices(float x, float y, float x_, float y_, float x0, float y0, float z, float[] color1, float[] color2, float[] color3) {
	}

	public void drawQuadWithWidth(float[] color, Object lineWidth, float x, float x_, float x0, float x1, float y, float y_, float z, boolean draw) {
	}

	public void drawPolygonSimpleOutline(float[] xPoints, float[] yPoints, float z, float[] color, boolean draw, Object lineWidth) {
	}

	public void drawArc(float[] color, float radius, float radius_, float startAngle, int slices, float z) {
	}

	/**
	 * No matrix stack is kept, so transforms set through these calls have no effect on later
	 * calls, and push and pop need not be balanced.
	 */
	public void glLoadIdentity() {
	}

	public void glPushMatrix() {
	}

	public void glPopMatrix() {
	}

	public void glRotatef(float a, float f, float g, float h) {
	}

	public void glTranslatef(float x0, float y0, float z) {
	}

	public void glMultMatrixf(float[] multMatrix, int offset) {
	}

	public void writeMatrix(float[] modelv) {
	}

	public void glLineWidth(float lineWidth) {
	}

	/**
	 * The colour is not stored, so it does not carry over to later drawing calls.
	 */
	public void glColor4fv(float[] color, int mode) {
	}

	public void drawGradientBand(float[] bounds, float[] thickness, float width, float height, Color color0, Color color01, boolean direction) {
	}

	public void drawBand(float[] bounds, float[] thickness, float width, float height, Color color0, Color color01, boolean direction) {
	}

	public void drawOffsetLine(float lastX, float y, float x, float y2, boolean trueForLabelAndFalseForValue) {
	}

	/**
	 * Draws no label text, in the same way that getTextMeasurer supplies no measurer.
	 */
	public void drawString(String name, float labelX, float shiftY) {
	}

	/**
	 * The image source is accepted and never read.
	 */
	public void drawImageSource(ImageSource imageSource) {
	}

	public void drawImageGrid(ImageSource[][] imageTable, float x, float y, float z, float cellWidth, float cellHeight) {
	}

	public void glScalef(float x, float y, float z) {
	}

	public void drawPolygonWithWidth(Object color01, float[] xPoints, float[] yPoints, float z, float[] color1, boolean draw, Object lineWidth) {
	}

	public void drawBevelTop(float x, float y, float x_, float y_, float x0, float y0, float z, float[] color1, float[] color2) {
	}

	public void drawBevelRight(float x, float y, float x_, float y_, float x0, float y0, float z, float[] color1, float[] color2) {
	}

	public void drawBevelBottom(float x, float y, float x_, float y_, float x0, float y0, float z, float[] color1, float[] color2) {
	}

	public void drawBevelLeftFlipped(float x, float y, float x_, float y_, float x0, float y0, float z, float[] color1, float[] color2) {
	}

	public void drawCircleAt(float[] color, float x, float y, float z, float diameter, float lineWidth, boolean fill, int slices) {
	}

	/**
	 * The coordinates and codes are never read, so null arrays cause no exception here, as with
	 * every draw method.
	 */
	public void drawMercatorPath(float[][] coordinates, short[] codes, float scale, float z, float[] color1) {
	}
}
