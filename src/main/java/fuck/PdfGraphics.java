/*
 * Renders an OpenGL-style drawing interface onto a PDFBox page content stream. Each draw call
 * takes model coordinates and applies the per-axis scale factors, then the rotation and
 * translation held in transform, then subtracts the viewport scroll, and finally maps the result
 * to page space as origin plus length times unitScale. While a PathRecorder is active, the
 * finished device-space shape goes to it; otherwise it is written straight to the stream. Callers
 * must set the content stream, unit scale and origin before drawing, pair beginClip with endClip
 * and beginRecording with endRecording, and wrap drawTextAt in beginText and endText. Opacity is
 * emitted through cached extended graphics states, and the text helpers wrap, measure and reorder
 * strings for bidirectional output.
 */
package fuck;

import com.torsalor.bistudio.ColorUtils;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.text.Bidi;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSFloat;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.function.PDFunctionType2;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.pdmodel.graphics.shading.PDShading;
import org.apache.pdfbox.pdmodel.graphics.shading.PDShadingType2;
import org.apache.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState;
import org.apache.pdfbox.util.Matrix;

public class PdfGraphics implements ShapePainter, GlCanvas {

	public final static int DEFAULT_MARGIN_X = 12;

	public final static int DEFAULT_MARGIN_Y = 12;

	public static final Color BORDER_COLOR = new Color(0xBD, 0x96, 0x62);

	/**
	 * Model-space y shifts: drawTriangle subtracts BOTTOM_INSET for outlines and TOP_INSET for
	 * fills, and drawRuledLines adds BOTTOM_INSET, in each case only when coordinates are
	 * transformed.
	 */
	public static final float BOTTOM_INSET = 3;

	public static final float TOP_INSET = 2;

	/**
	 * Supplies the font selector in the constructor and the PDDocument that drawImageGrid needs to
	 * create image objects.
	 */
	PdfContext context;

	/**
	 * Receives every PDF operator; it is null until setContentStream runs, so that call must come
	 * before any drawing or font method.
	 */
	private PDPageContentStream contentStream;

	private PdfTextRenderer textMeasurer;

	/**
	 * Holds x translation, y translation, z offset and the rotation angle in radians, in that
	 * order. glTranslatef, glRotatef and glMultMatrixf add into it, and clear zeroes all four
	 * slots.
	 */
	private float[] transform;
	/**
	 * glPushMatrix pushes a clone of transform, and glPopMatrix replaces the field with the popped
	 * array, so edits made after a push never reach the saved copy.
	 */
	private Stack<float[]> transformStack;

	/**
	 * Saved and restored together with transform. Each of the three factors starts at 1, and
	 * glScalef overwrites them instead of multiplying.
	 */
	private Stack<float[]> scaleStack;
	private float[] scaleFactors;

	/**
	 * Page-space point that model (0,0) maps to; setOriginX and setOriginY also reset lastX and
	 * lastY respectively.
	 */
	private float originX;

	private float originY;

	/**
	 * Factor from model lengths to page units used by scaleLength. It is 0 until setUnitScale
	 * runs, so every scaled length and position offset is 0 before then.
	 */
	private float unitScale;

	/**
	 * When true, draw calls take their coordinates as already in device space and skip scaling,
	 * rotation, scroll, culling and origin mapping.
	 */
	private boolean untransformed = false;

	/**
	 * Device-space rectangle of the active beginClip, or null. It is passed to the recorder with
	 * each shape and reapplied by endImageGrid.
	 */
	private float[] clipRect = null;
	/**
	 * Viewport bounds and scroll offsets, used for culling in drawLine and for intersecting
	 * rectangles in computeClippedRect.
	 */
	ViewportBounds clip;

	/**
	 * Non-null only between beginRecording and endRecording; while set, the draw methods add
	 * device-space shapes to it instead of emitting operators.
	 */
	private PathRecorder recorder;

	/**
	 * lastX and lastY let drawBand remember the previous band's width and height; setBounds sets
	 * them and setOriginX/setOriginY reset them to 0.
	 */
	float lastX;

	float lastY;

	/**
	 * Right and bottom page limits checked by isInBounds before drawBand and drawOffsetLine draw
	 * anything.
	 */
	private float boundsRight;

	private float boundsBottom;

	private PDFont font;

	private float fontSize;

	/**
	 * Alpha last written to the stream by setOpacity; glColor4fv compares the incoming alpha
	 * against it to avoid emitting a redundant graphics state.
	 */
	private float opacity = 1F;

	private float savedOpacity = opacity;

	/**
	 * Last width in model units: glLineWidth stores the unscaled value, and draw calls that pass a
	 * null width fall back to it and scale it again.
	 */
	private float lineWidth;

	/**
	 * One PDExtendedGraphicsState per distinct alpha, so repeated alphas reuse the same resource;
	 * keys are exact floats, so 0.5f and 0.50001f get separate entries.
	 */
	private Map<Float, PDExtendedGraphicsState> opacityStates = 
			new HashMap<Float, PDExtendedGraphicsState>();

	private PdfFontManager fontSelector;

	/**
	 * RGBA components from setColor; in this class only drawOffsetLine reads it.
	 */
	private float[] fillColor;

	/**
	 * Builds the text renderer and viewport bounds with a back reference to this object. The
	 * content stream is not set here.
	 */
	public PdfGraphics(PdfContext context) {
		super();
		this.context = context;
		this.textMeasurer = new PdfTextRenderer(this);
		this.clip = new ViewportBounds(this);
		fontSelector = this.context.getFontSelector();
		initState();
	}

	/**
	 * transform starts at zero translation and rotation, and all three scale factors start at 1.
	 */
	private void initState() {
		this.transformStack = new Stack<float[]>();
		this.transform = new float[4];

		this.scaleStack = new Stack<float[]>();
		this.scaleFactors = new float[3];
		scaleFactors[0] = 1;
		scaleFactors[1] = 1;
		scaleFactors[2] = 1;
	}

	@Override
	public final GlyphMetrics getTextMeasurer() {
		return textMeasurer;
	}

	@Override
	public final void drawLine (float x1, float y1, float x2, float y2, float z, float[] color, float[] color2, Object lineWidth) {
		// lineWidth must be a Float or null; null selects the current width from getLineWidth.
		float lineWidth2 = lineWidth != null ? (Float) lineWidth : getLineWidth();

		if (color2 != null 
			// drop the gradient if both colors are similar
			&& ColorUtils.isSimilar(color, color2)) {
			color2 = null;
		}

		if (!untransformed) {
			x1 *= scaleFactors[0];
			x2 *= scaleFactors[0];

			y1 *= scaleFactors[1];
			y2 *= scaleFactors[1];

			// Copies are needed because rotateX and rotateY both read the original coordinates;
			// overwriting x1 before computing y1 would skew the result.
			float x1_ = x1;
			float x2_ = x2;

			float y1_ = y1;
			float y2_ = y2;

			x1 = transform[0] + rotateX(x1_, y1_);
			y1 = (transform[1] + rotateY(x1_, y1_)) - clip.getScrollY();
			x2 = transform[0] + rotateX(x2_, y2_);
			y2 = (transform[1] + rotateY(x2_, y2_)) - clip.getScrollY();
			z = transform[2] + z;

			// Culling happens in viewport space, before the origin and unitScale mapping. The line
			// is dropped only when neither endpoint is inside and the segment does not cross the
			// viewport.
			if (!clip.contains(x1, y1) && !clip.contains(x2, y2) && 
				!clip.intersects(x1, y1, x2, y2)) {
				return;
			}

			x1 = toDeviceX(x1);
			y1 = toDeviceY(y1);
			x2 = toDeviceX(x2);
			y2 = toDeviceY(y2);
		}

		// The recorder stores device coordinates together with the current clipRect, so a replayed
		// shape keeps the clip that was active when it was drawn.
		if (recorder != null) {
			recorder.addLine(x1, y1, x2, y2, z, color, color2, 
					lineWidth2, clipRect);
		} else {
			drawThickLine(x1, y1, x2, y2, color, color2, lineWidth2);		
		}
	}

	@Override
	public final void drawDashedPolyline(float[] xPoints, float[] yPoints, float z, float[] color, 
			Object lineWidth, Object repeat, Object lineStyle, int nPoints) {
		try {
			float lineWidth1 = lineWidth != null ? (Float) lineWidth : getLineWidth();
			float dashPhase = 0F;
			float[] dash1 = null;
			if (lineStyle != null) {
				// Dash lengths grow with the line width: a width of 2 with unitScale 0.5 gives a
				// scale of 1, so 0xAAAA yields {1, 2}. An unrecognised pattern gives an empty
				// array, which strokes solid.
				float scale = scaleLength(lineWidth1);

				if ((short) lineStyle == (short) 0xAAAA || (short) lineStyle == 0x1111) {
					dash1 = new float[] {scale, scale * 2};
				} else if ((short) lineStyle == 0x0F0F) {
					dash1 = new float[] {scale * 12};
				} else if ((short) lineStyle == 0x7777) {
					dash1 = new float[] {scale * 6, scale * 3};
				} else {
					dash1 = new float[0];
				}
				// When lineStyle is given, repeat must be an Integer; it becomes the dash phase in
				// model units.
				dashPhase = (Integer) repeat;
			} else {
				dash1 = new float[0];
			}

			if (!untransformed) {
				for (int i = 0; i < nPoints; i++) {
					xPoints[i] *= scaleFactors[0];
					yPoints[i] *= scaleFactors[1];

					// xi keeps the scaled x because rotateY needs it after xPoints[i] has been
					// overwritten.
					float xi = xPoints[i];
					xPoints[i] = transform[0] + rotateX(xPoints[i], yPoints[i]);
					xPoints[i] = toDeviceX(xPoints[i]);
					yPoints[i] =  (transform[1] + rotateY(xi, yPoints[i])) - clip.getScrollY();
					yPoints[i] = toDeviceY(yPoints[i]);
				}
				z = transform[2] + z;

				// The phase is converted to device units only on the transformed path, to match
				// the coordinates.
				dashPhase  = scaleLength(dashPhase);
			}

			if (recorder != null) {
				// The recorder receives clones, so later edits by the caller to the arrays do not
				// change the recorded shape.
				recorder.addPolyline(xPoints.clone(), yPoints.clone(), z, color, 
						lineWidth1, dashPhase, dash1.clone(), nPoints, clipRect);
			} else {
				strokePolyline(xPoints, yPoints, z, color, lineWidth1, dashPhase, dash1, nPoints);
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}

	/**
	 * Expects device coordinates. It builds a single open path through the first nPoints vertices
	 * and strokes it, then resets the dash to solid so that later strokes are not dashed.
	 */
	public final void strokePolyline(float[] xPoints, float[] yPoints, float z, float[] color, 
			float lineWidth1, float dashPhase, float[] dash1, int nPoints) {
		try {
			glLineWidth(lineWidth1);	
			glColor4fv(color, 0);

			contentStream.setLineDashPattern(dash1, dashPhase);
			for (int i = 0; i < nPoints; i++) {
				if (i == 0) {
					contentStream.moveTo(xPoints[i], yPoints[i]);	
				} else {
					contentStream.lineTo(xPoints[i], yPoints[i]);
				}
			}
			contentStream.stroke();

			dash1 = new float[] {};
			contentStream.setLineDashPattern(dash1, dashPhase);			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void drawPolygon(float[] xPoints, float[] yPoints, float z, float[] color, float[] color2, boolean draw, Object lineWidth) {
		float lineWidth2 = lineWidth != null ? (Float) lineWidth : getLineWidth();

		if (!untransformed) {
			for (int i = 0; i < xPoints.length; i++) {
				xPoints[i] *= scaleFactors[0];
				yPoints[i] *= scaleFactors[1];

				// xi keeps the scaled x for rotateY, because xPoints[i] is overwritten on the next
				// line.
				float xi = xPoints[i];
				xPoints[i] = transform[0] + rotateX(xPoints[i], yPoints[i]);
				xPoints[i] = toDeviceX(xPoints[i]);
				yPoints[i] =  (transform[1] + rotateY(xi, yPoints[i])) - clip.getScrollY();
				yPoints[i] = toDeviceY(yPoints[i]);
			} 
			z = transform[2] + z;
		}

		if (recorder != null) {
			recorder.addPolygon(xPoints.clone(), yPoints.clone(), z, color, 
					color2, draw, lineWidth2, clipRect);
		} else {
			drawPolygonPath(xPoints, yPoints, z, color, color2, draw, lineWidth2);
		}
	}

	/**
	 * Takes device coordinates. Two distinct colours are routed to a shaded quadrilateral;
	 * otherwise a single stroke is drawn. glLineWidth multiplies the width by unitScale once more.
	 */
	protected final void drawThickLine (float x1, float y1, float x2, float y2, float[] color1, float[] color2, float lineWidth1) {
		try {
			if (color2 != null && !ColorUtils.isSimilar(color1, color2)) {
				fillGradientLine(x1, y1, x2, y2, color1, color2, lineWidth1);
				return;
			}

			glLineWidth(lineWidth1);

			glColor4fv(color1, 0);

			contentStream.moveTo(x1, y1);
			contentStream.lineTo(x2, y2);
			contentStream.stroke();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds an axial shading in RGB whose type 2 function with N=1 interpolates linearly from
	 * color1 at t=0 to color2 at t=1. Alpha is not part of the shading. When direction is true the
	 * axis runs from (x1,y1) to (x2,y1), and when false from (x1,y1) to (x1,y2).
	 */
	private PDShadingType2 createGradientShading(float x1, float y1, float x2, float y2, float[] color1, float[] color2, boolean direction) throws IOException {
		PDShadingType2 shading;
		COSDictionary dict = new COSDictionary();
		dict.setInt(COSName.FUNCTION_TYPE, 2);	

		COSArray domain = new COSArray();
		domain.add(COSFloat.get("0"));
		domain.add(COSFloat.get("1"));
		dict.setItem(COSName.DOMAIN, domain);

		COSArray c0 = toColorArray(color1);
		COSArray c1 = toColorArray(color2);

		dict.setItem(COSName.C0, c0);
		dict.setItem(COSName.C1, c1);
		dict.setInt(COSName.N, 1);

		shading = new PDShadingType2(new COSDictionary());
		shading.setColorSpace(PDDeviceRGB.INSTANCE);
		shading.setShadingType(PDShading.SHADING_TYPE2);

		COSArray coords = new COSArray();

		coords.add(new COSFloat(x1));
		coords.add(new COSFloat(y1));
		coords.add(new COSFloat(direction ? x2 : x1));
		coords.add(new COSFloat(direction ? y1 : y2));
		shading.setCoords(coords);

		shading.setFunction(new PDFunctionType2(dict));	
		return shading;
	}

	protected final void fillGradientLine(float x1, float y1, float x2, float y2, float[] color1, float[] color2, float lineWidth1) throws IOException {
		// The save lets the restore at the end remove the clip path and alpha set below.
		saveGraphicsState();

		// The gradient runs along the longer extent of the segment: from (0,0) to (10,3) it is
		// horizontal, and from (0,0) to (3,10) it is vertical.
		boolean direction = Math.abs(x2-x1) > Math.abs(y2-y1);

		PDShadingType2 shading = createGradientShading(x1, y1, x2, y2, color1, color2, direction);

		double angle = Math.atan2(y2 - y1, x2 - x1);
		double angle1 = angle + Math.PI / 2;

		// dx and dy are half the scaled width, measured perpendicular to the segment. For a
		// horizontal segment the angle is 0, so dx is about 0 and dy is width/2, and the
		// quadrilateral spans y1 ± width/2.
		float width = scaleLength(lineWidth1);
		float dx = (float) (width * Math.cos(angle1) / 2);
		float dy = (float) (width * Math.sin(angle1) / 2);

		// clip to the outline of the thick line, then fill it with the shading
		contentStream.setLineWidth(1F);
		contentStream.moveTo(x1 - dx, y1 - dy);
		contentStream.lineTo(x2 - dx, y2 - dy);
		contentStream.lineTo(x2 + dx, y2 + dy);
		contentStream.lineTo(x1 + dx, y1 + dy);
		contentStream.clip();

		contentStream.stroke();
		// The alpha of the first colour governs the whole shading.
		setOpacity(color1[3]);		

		contentStream.shadingFill(shading);

		restoreGraphicsState();
	}

	/**
	 * Takes only the RGB components; alpha is carried by the extended graphics state.
	 */
	private COSArray toColorArray(float[] color) {
		COSArray colorArray = new COSArray();		
		colorArray.add(new COSFloat(color[0]));
		colorArray.add(new COSFloat(color[1]));
		colorArray.add(new COSFloat(color[2]));
		return colorArray;
	}

	@Override
	public final void addClipRect(int x, int y, int width, int height, int rotation, int nativeQ, boolean fixedQ) {
		clip.setBounds(x, y, width, height, rotation, nativeQ, fixedQ);
	}

	@Override
	public final void drawRectangle(float x, float y, float width, float height, float z, float[] color, boolean draw) {
		if (untransformed == false) {
			x = transform[0] + x;
			y = (transform[1] + y) - clip.getScrollY();
			z = transform[2] + z;

			width = scaleLength(width);
			height = scaleLength(height);

			x = toDeviceX(x);
			y = toDeviceY(y);
		}

		if (recorder != null) {
			recorder.addRectangle(x, y, width, height, z, draw, color, clipRect);
		} else {
			drawRectPath(x, y, width, height, z, draw, color);
		}
	}

	/**
	 * draw=true fills the rectangle and false strokes it; glColor4fv sets both the stroking and
	 * the non-stroking colour whatever mode is passed.
	 */
	public final void drawRectPath(float x, float y, float width, float height, float z, boolean draw, float[] color) {
		try {
			contentStream.addRect(x, y, width, height);

			if (draw) {
				glColor4fv(color, 1);
				contentStream.fill();
			} else {
				glColor4fv(color, 1);
				contentStream.stroke();				
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void beginClip(float x, float y, float width, float height) {
		assert clipRect == null; // no recursive clips

		clipRect = new float[4];

		computeClippedRect(x, y, width, height, clipRect);

		beginClipRect(clipRect);
	}

	/**
	 * Viewport bounds with the vertical scroll removed, mapped to device space in the x, y, width,
	 * height layout that applyClipRect expects.
	 */
	private void fillClipBounds(float[] bounds) {
		float x = (float) clip.bounds.getX();
		float y = (float) clip.bounds.getY() - clip.getScrollY();
		float width = (float) clip.bounds.getWidth();
		float height = (float)  clip.bounds.getHeight();		

		x = toDeviceX(x);
		y = toDeviceY(y);
		width = scaleLength(width);
		height = scaleLength(height);

		bounds[0] = x;
		bounds[1] = y;
		bounds[2] = width;
		bounds[3] = height;
	}

	/**
	 * Intersects a model rectangle with the viewport and maps it to device space. Example with
	 * bounds (0,0,100,50), no scroll and rect (80,10,40,60): the overhang of 20 trims the width to
	 * 20; the height becomes min(60,50)=50, then min(50,50-10)=40. When untransformed is true the
	 * rect passes through unchanged.
	 */
	private void computeClippedRect(float x, float y, float width, float height, float[] clippedRect) {
		if (!untransformed) {			
			// empty rectangle when it lies outside the clip bounds
			if (y + height <= clip.bounds.getY() 
					|| clip.bounds.getY() + clip.bounds.getHeight() - 2 <= y
					|| clip.bounds.getX() + clip.bounds.getWidth() - 2 <= x
					) {
				// A zero-size rectangle clips everything away, so nothing drawn before endClip
				// appears.
				x = 0;
				y = 0;				
				width = 0;
				height = 0;
			} else {
				float delta = (x + width) - (float) (clip.bounds.getX() + clip.bounds.getWidth());
				if (delta > 0) {
					width -= delta;
				}

				x = Math.max(x, (float) clip.bounds.getX());
				y = Math.max(y - clip.getScrollY(), (float) clip.bounds.getY());

				width = Math.min(width, (float) clip.bounds.getWidth() - clip.getScrollX());
				height = Math.min(height,
						(float) clip.bounds.getHeight() - clip.getScrollY());

				// When the top was pushed down to a point inside the viewport, the height is
				// limited to the space left below it.
				if (y != clip.bounds.getY()) {
					height = Math.min(height, (float) (clip.bounds.getHeight() - (y - clip.bounds.getY())));
				}

				x = toDeviceX(x);
				y = toDeviceY(y);
				width = scaleLength(width);
				height = scaleLength(height);
			}
		}

		clippedRect[0] = x;
		clippedRect[1] = y;
		clippedRect[2] = width;
		clippedRect[3] = height;		
	}

	/**
	 * Saves the state first because a PDF clip path can only be removed by restoring the graphics
	 * state; endClip performs that restore.
	 */
	public final void beginClipRect(float[] clippedRect) {
		saveGraphicsState();

		applyClipRect(clippedRect);
	}

	private void applyClipRect(float[] clippedRect) {
		try {
			contentStream.addRect(clippedRect[0], clippedRect[1], clippedRect[2], clippedRect[3]);
			contentStream.clip();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void endClip() {
		clearClipRect();

		restoreGraphicsState();
	}

	private void clearClipRect() {
		assert clipRect != null;
		clipRect = null;
	}

	@Override
	public final void glNormal3f(float f, float g, float h) {		
	}

	/**
	 * Chooses how to draw: two distinct colours go to the shaded bevel; vertices that all lie
	 * within 0.25 device units of the first draw nothing; outlines wider than 1 become one
	 * quadrilateral per edge; everything else is traced as a single path that is filled or
	 * stroked.
	 */
	public final void drawPolygonPath(float[] xPoints, float[] yPoints, float z, float[] color, float[] color2, boolean draw, float lineWidth1) {
		if (color2 != null && !ColorUtils.isSimilar(color, color2)) {
			drawBevelPolygon(xPoints, yPoints, z, color, color2, draw, lineWidth1);
			return;			
		}

		if (isPointCluster(xPoints, yPoints)) {
			return;
		}

		if (lineWidth1 > 1 && !draw) {
			// Passes half of the scaled width, then stores the model width so that the value left
			// by strokeDecimatedPolyline does not persist.
			strokeDecimatedPolyline(xPoints, yPoints, color, scaleLength(lineWidth1) / 2);
			this.lineWidth = lineWidth1;
			return;
		}

		lineWidth1 = scaleLength(lineWidth1);
		
		traceDecimatedPath(xPoints, yPoints, color, draw, lineWidth1);
	}

	/**
	 * Draws each kept edge through strokeSegment with 1-unit strokes, then draws a final edge from
	 * the last kept vertex back to the first vertex, which closes the outline.
	 */
	private void strokeDecimatedPolyline(float[] xPoints, float[] yPoints, float[] color, float lineWidth1) {
		try {
			float x0 = 0;
			float y0 = 0;

			// Stores the halved device width as the current width until drawPolygonPath resets
			// it.
			this.lineWidth = lineWidth1;
			contentStream.setLineWidth(1);

			glColor4fv(color, 1);

			// Counts consecutive skipped vertices. Once 10 have been skipped, the next vertex is
			// drawn even if it is near: with 12 vertices all within 0.25 of the first, vertices 1
			// to 10 are skipped and vertex 11 is drawn.
			int dIngoreN = 0;

			int minDeviation = 10;

			for (int i = 0; i < xPoints.length; i++) {
				if (i == 0) {
					x0 = xPoints[i];
					y0 = yPoints[i];
					continue;
				}

				// skip nearby vertices, at most minDeviation in a row
				if (dIngoreN >= minDeviation || !isNearby(x0, y0, xPoints[i],
						yPoints[i])) {
					strokeSegment(x0, y0, xPoints[i], yPoints[i], lineWidth1);
					x0 = xPoints[i];
					y0 = yPoints[i];

					dIngoreN = 0;
				} else {
					dIngoreN++;
				}
			}

			strokeSegment(x0, y0, xPoints[0], yPoints[0], lineWidth1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Offsets the segment by lineWidth1/2 on each side along its normal and strokes the resulting
	 * outline with the stroke width already set by the caller.
	 */
	private void strokeSegment(float x1, float y1, float x2, float y2, float lineWidth1) throws IOException {
		double angle = Math.atan2(y2 - y1, x2 - x1);
		double angle1 = angle + Math.PI / 2;
		float dx = (float) (lineWidth1 * Math.cos(angle1) / 2);
		float dy = (float) (lineWidth1 * Math.sin(angle1) / 2);
		contentStream.moveTo(x1 - dx, y1 - dy);
		contentStream.lineTo(x2 - dx, y2 - dy);
		contentStream.lineTo(x2 + dx, y2 + dy);
		contentStream.lineTo(x1 + dx, y1 + dy);
		contentStream.stroke();
	}

	/**
	 * Uses the same decimation as strokeDecimatedPolyline but builds one path, so the fill and the
	 * stroke treat the polygon as a single shape.
	 */
	private void traceDecimatedPath(float[] xPoints, float[] yPoints, float[] color, boolean draw, float lineWidth1) {
		try {
			float x0 = 0;
			float y0 = 0;

			glLineWidth(lineWidth1);

			int dIgnoreN = 0;
			
			int minDeviation = 10;

			for (int i = 0; i < xPoints.length; i++) {
				// skip nearby vertices, at most minDeviation in a row
				if (i == 0) {
					contentStream.moveTo(xPoints[i], yPoints[i]);
					x0 = xPoints[i];
					y0 = yPoints[i];
				} else if (dIgnoreN < minDeviation && isNearby(x0, y0, xPoints[i], yPoints[i])) {
					dIgnoreN++;
				} else {
					contentStream.lineTo(xPoints[i], yPoints[i]);
					x0 = xPoints[i];
					y0 = yPoints[i];

					dIgnoreN = 0;
				}
			}	

			if (draw) {
				glColor4fv(color, 1);
				
				// Translucent shapes are only filled, because stroking over a translucent fill
				// would composite the edge twice. Opaque shapes get a 0.001-wide stroke together
				// with the fill.
				if (opacity < 1) {
					contentStream.fill();
				} else {
					// Writes a device width directly, so the model width stored in lineWidth is
					// left unchanged.
					setStrokeWidth(0.001f);
					contentStream.fillAndStroke();			
				}
			} else {
				glColor4fv(color, 1);
				// closeAndStroke adds the edge back to the first vertex, so the outline closes
				// without repeating that vertex.
				contentStream.closeAndStroke();		
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true when every vertex is within 0.25 of the first, including for empty or
	 * single-vertex arrays.
	 */
	private boolean isPointCluster(float[] xPoints, float[] yPoints) {
		float x0 = 0;
		float y0 = 0;
		for (int i = 0; i < xPoints.length; i++) {
			if (i == 0) {
				x0 = xPoints[i];
				y0 = yPoints[i];
				continue;
			}
			if (!isNearby(x0, y0, xPoints[i], yPoints[i])) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The test is strictly less than 0.25 device units, measured as Euclidean distance.
	 */
	private boolean isNearby(float x0, float y0, float x, float y) {
		final float threshold = 0.25f;
		float d = distance(x0, y0, x, y);
		if (d < threshold) {	
			return true;
		}
		return false;
	}

	private float distance(float x0, float y0, float x, float y) {
		float dx = x - x0;
		float dy = y - y0;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}	

	@Override
	public final void drawTriangle(float[] color, float x, float y, float z,
			float width, Object lineWidth, boolean fill) {
		if (!untransformed) {
			if (fill) {
				y -= TOP_INSET;
			} else {
				y -= BOTTOM_INSET;
			}
		}

		double h = 2 * Math.sqrt(3);

		float x1 = x - width / 2;
		float x2 = x + width / 2;

		float dy = (float) (width / h);
		float y1 = y - dy;
		float y2 = y + dy * 2;

		float[] xPoints1 = new float[] {x1, x2, x};
		float[] yPoints1 = new float[] {y1, y1, y2};

		// drawPolygon receives the resolved width boxed as a Float, so a null argument already
		// means the current width at this point.
		float lineWidth1 = lineWidth != null ? (Float) lineWidth : getLineWidth();

		drawPolygon(xPoints1, yPoints1, z, color, null, fill, lineWidth1);
	}

	@Override
	public final void drawCircle(float[] color, float x, float y, float z,
			float diameter, Object lineWidth, boolean fill) {

		float lineWidth1 = lineWidth != null ? (Float) lineWidth : getLineWidth();

		if (diameter - lineWidth1 < 1) {			
			lineWidth1 *= 0.75F;
		}

		if (!untransformed) {
			x *= scaleFactors[0];
			y *= scaleFactors[1];
			diameter *= scaleFactors[0];

			x = transform[0] + x;
			y = (transform[1] + y) - clip.getScrollY();
			z = transform[2] + z;

			x = toDeviceX(x);
			y = toDeviceY(y);

			diameter *= unitScale;
		}

		if (recorder != null) {
			recorder.addCircle(x, y, diameter, z, fill, color, lineWidth1, clipRect);
		} else {
			traceCircle(x, y, diameter, fill, color, lineWidth1);
		}
	}

	/**
	 * Expects device coordinates. 0.5522848 is 4(√2−1)/3, the distance of the Bézier control
	 * points as a fraction of the radius, which keeps each quarter arc close to a true circle.
	 */
	protected final void traceCircle(float x, float y, float diameter, boolean fill, float[] color, float lineWidth1) {
		try {
			glLineWidth(lineWidth1);

			// four cubic Bezier curves approximating a circle
			final float c = 0.5522848f;

			// the curves below take the radius
			diameter = diameter / 2;

			contentStream.moveTo(x - diameter, y);
			contentStream.curveTo(x - diameter, y + c * diameter, x - c * diameter, y + diameter, x, y + diameter);
			contentStream.curveTo(x + c * diameter, y + diameter, x + diameter, y + c * diameter, x + diameter, y);
			contentStream.curveTo(x + diameter, y - c * diameter, x + c * diameter, y - diameter, x, y - diameter);
			contentStream.curveTo(x - c * diameter, y - diameter, x - diameter, y - c * diameter, x - diameter, y);

			if (fill) {
				glColor4fv(color, 1);
				contentStream.fill();
			} else {
				glColor4fv(color, 1);
				contentStream.stroke();				
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void drawCross(float x, float y, float width, float z, float[] color, boolean fill, Object lineWidth) {
		float lineWidth1 = lineWidth != null ? (Float) lineWidth : getLineWidth();

		if (!untransformed) {
			float x_ = x;
			x = transform[0] + rotateX(x, y);
			x = toDeviceX(x);
			y = (transform[1] + rotateY(x_, y)) - clip.getScrollY();
			y = toDeviceY(y);
			z = transform[2] + z;

			width = scaleLength(width);
		}

		if (recorder != null) {
			recorder.addCross(x, y, width, z, color, fill, 
					lineWidth1, clipRect);
		} else {
			drawCrossLines(x, y, width, z, color, fill, lineWidth1);
		}
	}

	/**
	 * Each arm is its own path running from the centre to one end and then to the other;
	 * closeAndStroke closes each path back to the centre, so the centre-to-end half is stroked
	 * twice.
	 */
	public final void drawCrossLines(float x, float y, float width, float z, float[] color, boolean fill, float lineWidth1) {
		try {
			glLineWidth(lineWidth1);

			glColor4fv(color, 1);

			contentStream.moveTo(x, y);
			contentStream.lineTo(x - width / 2, y);
			contentStream.lineTo(x + width / 2, y);

			if (fill) {
				glColor4fv(color, 1);
				contentStream.fill();
			} else {
				glColor4fv(color, 1);
				contentStream.closeAndStroke();				
			}

			contentStream.moveTo(x, y);
			contentStream.lineTo(x, y - width / 2);
			contentStream.lineTo(x, y + width / 2);

			if (fill) {
				glColor4fv(color, 1);
				contentStream.fill();
			} else {
				glColor4fv(color, 1);
				contentStream.closeAndStroke();				
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void drawCrossOutlined(float x, float y, float width, float z, float[] color, Object lineWidth, boolean fill) {
		float lineWidth1 = lineWidth != null ? (Float) lineWidth : getLineWidth();

		drawCross(x, y, width, z, color, false, lineWidth1);

		if (!untransformed) {
			float x_ = x;
			x = transform[0] + rotateX(x, y);
			x = toDeviceX(x);
			y = (transform[1] + rotateY(x_, y)) - clip.getScrollY();
			y = toDeviceY(y);
			z = transform[2] + z;

			width = scaleLength(width);
		}

		if (recorder != null) {
			recorder.addDiagonalCross(x, y, width, z, color, fill, lineWidth1, clipRect);
		} else {
			drawDiagonalCross(x, y, width, z, color, lineWidth1, fill);			
		}
	}

	/**
	 * Arm ends lie at width/2 from the centre at 45°, 225°, 135° and 315°: with width 4, each end
	 * is offset by ±1.414 on both axes.
	 */
	public final void drawDiagonalCross(float x, float y, float width, float z, float[] color, float lineWidth1, boolean fill) {
		float width1 = width / 2;
		try {
			glLineWidth(lineWidth1);

			float x1 = (float) (x + width1 * Math.cos(Math.toRadians(45)));
			float y1 = (float) (y + width1 * Math.sin(Math.toRadians(45)));
			float x2 = (float) (x + width1 * Math.cos(Math.toRadians(225)));
			float y2 = (float) (y + width1 * Math.sin(Math.toRadians(225)));


			contentStream.moveTo(x1, y1);
			contentStream.lineTo(x2, y2);

			if (fill) {
				glColor4fv(color, 1);
				contentStream.fill();
			} else {
				glColor4fv(color, 1);
				contentStream.closeAndStroke();				
			}

			float x3 = (float) (x + width1 * Math.cos(Math.toRadians(135)));
			float y3 = (float) (y + width1 * Math.sin(Math.toRadians(135)));
			float x4 = (float) (x + width1 * Math.cos(Math.toRadians(315)));
			float y4 = (float) (y + width1 * Math.sin(Math.toRadians(315)));
			contentStream.moveTo(x3, y3);
			contentStream.lineTo(x4, y4);

			if (fill) {
				glColor4fv(color, 1);
				contentStream.fill();
			} else {
				glColor4fv(color, 1);
				contentStream.closeAndStroke();				
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void drawRuledLines(float x, float y, float z, boolean insect, float[] color, float lineWidth, float dashWidth, float dashHeight) {
		y = Math.round(y);
		float deltaY = 1F;
		if (untransformed) {
			// In untransformed mode the spacing step scales with unitScale relative to this fixed
			// reference value.
			if (0.655f != this.unitScale) {
				deltaY *= this.unitScale / 0.655f;
			}
		} else {
			y += BOTTOM_INSET;
		}

		if (insect) {
			drawLine(x, y, x + lineWidth, y, z, color, null, dashHeight);
			y += dashWidth + deltaY;
			drawLine(x, y, x + (lineWidth - dashWidth), y, z, color, null, dashHeight);
			y += dashWidth + deltaY;
			drawLine(x, y, x + (lineWidth - dashWidth * 2), y, z, color, null, dashHeight);
		} else {
			drawLine(x, y, x + (lineWidth - dashWidth * 2), y, z, color, null, dashHeight);
			y += dashWidth + deltaY;
			drawLine(x, y, x + (lineWidth - dashWidth), y, z, color, null, dashHeight);
			y += dashWidth + deltaY;
			drawLine(x, y, x + lineWidth, y, z, color, null, dashHeight);
		}
	}

	@Override
	public final void drawColorGradient(Color color1, Color color2, float x, float y,
			float width, float height, float z) {
		drawRectangle(x, y, width, height, z, ColorUtils.toRgba(color2), true);
	}

	@Override
	public final void fillRectangle(float[] color, float width, float height) {
		drawRectangle(0, 0, width, height, 0, color, true);
	}

	@Override
	public final void drawRectOutline(float[] color, float strokeWidth, float x,
			float y, float z, float width, float height) {
		float offset = strokeWidth / 2;

		drawLine(x - offset, y, x + width + offset, y, z, color, null, strokeWidth);

		drawLine(x + width, y, x + width, y + height, z, color, null, strokeWidth);

		drawLine(x + width + offset, y + height, x - offset, y + height, z, color, null, strokeWidth);

		drawLine(x, y + height, x, y, z, color, null, strokeWidth);
	}

	@Override
	public final void fillOriginTriangle(float[] color, float[] edgeColor, float x1, float y1,
			float x2, float y2, float z) {
		drawPolygon(new float[] {0, x1, x2}, new float[] {0, y1, y2}, z, color, null, true, Float.valueOf(1F));
		if (edgeColor != null) {
			drawLine(x1, y1, x2, y2, z, edgeColor, null, Float.valueOf(getLineWidth()));
		}
	}

	@Override
	public final void drawRectPolygon(float[] color, float x, float y, float z,
			float width, float height, boolean draw) {
		drawPolygon(new float[] {x, x + width, x + width, x}, new float[] {y, y, y + height, y + height},
				z, color, null, draw, Float.valueOf(1F));
	}

	@Override
	public final void fillTriangleVertices(float x, float y, float x_, float y_,
			float x0, float y0, float z, float[] color1, float[] color2, float[] color3) {
		drawPolygon(new float[] {x, x_, x0}, new float[] {y, y_, y0}, z, color1, null, true, Float.valueOf(1F));	
	}

	@Override
	public final void drawQuadWithWidth(float[] color, Object lineWidth, float x,
			float x_, float x0, float x1, float y, float y_, float z, boolean draw) {
		float[] xPoints = new float[] {x, x_, x0, x1};
		float[] yPoints = new float[] {y, y, y_, y_};

		if (lineWidth != null) {
			glLineWidth((Float) lineWidth);
		}

		if (draw) { // outline
			drawPolygon(xPoints, yPoints, z, color, null, false, getLineWidth());
		} else {
			drawPolygon(xPoints, yPoints, z, color, null, true, Float.valueOf(1F));
		}
	}

	@Override
	public final void drawPolygonSimpleOutline(float[] xPoints, float[] yPoints, float z,
			float[] color, boolean draw, Object lineWidth) {
		drawPolygon(xPoints, yPoints, z, color, null, false, lineWidth);
	}

	@Override
	public final void drawArc(float[] color, float radius, float radius_,
			float startAngle, int slices, float z) {
		int stripCount = (int) Math.ceil(slices * startAngle / 360);

		float[] xPoints = new float[2 * (1 + stripCount)];
		float[] yPoints = new float[2 * (1 + stripCount)];

		glColor4fv(color, 0);

		double a = 1;
		double b = 0;

		for (int i = 1; i <= 1 + stripCount; i++) { 
			double a1 = Math.cos(-i * startAngle / stripCount * Math.PI / 180);
			double b1 = Math.sin(-i * startAngle / stripCount * Math.PI / 180);
			xPoints[xPoints.length / 2 + i - 1] = (float) a * radius;
			yPoints[yPoints.length / 2 + i - 1] = (float) b * radius;
			xPoints[xPoints.length / 2 - i] = (float) a * radius_;
			yPoints[yPoints.length / 2 - i] = (float) b * radius_;

			a = a1;
			b = b1;
		}
		drawPolygon(xPoints, yPoints, z, color, null, true, Float.valueOf(1F));
	}

	@Override
	public final void glLoadIdentity() {
		clear();
	}

	public final PDPageContentStream getContentStream() {
		return contentStream;
	}

	public final void setContentStream(PDPageContentStream contentStream) {
		this.contentStream = contentStream;
	}

	@Override
	public final void glPushMatrix() {
		transformStack.push(transform.clone());

		scaleStack.push(scaleFactors.clone());
	}

	@Override
	public final void glPopMatrix() {
		transform = transformStack.pop();

		scaleFactors = scaleStack.pop();
	}

	@Override
	public final void glRotatef(float a, float f, float g, float h) {
		transform[3] += (float) Math.toRadians(a);
	}

	@Override
	public final void glTranslatef(float x0, float y0, float z) {
		x0 *= scaleFactors[0];
		y0 *= scaleFactors[1];

		float x = rotateX(x0, y0);
		float y = rotateY(x0, y0);

		transform[0] += x;
		transform[1] += y;
		transform[2] += z;
	}

	@Override
	public final void glMultMatrixf(float[] multMatrix, int offset) {
		transform[0] += multMatrix[12];
		transform[1] += multMatrix[13];
		transform[2] += multMatrix[14];	
		transform[3] += multMatrix[1];
	}

	@Override
	public final void writeMatrix(float[] modelv) {
		modelv[12] = transform[0];
		modelv[13] = transform[1];
		modelv[14] = transform[2];

		modelv[1] = transform[3];
	}

	public final float[] getTransform() {
		return transform;
	}

	public final void clear() {
		transform[2] = transform[1] = transform[0] = transform[3] = 0;
	}

	@Override
	public final void glLineWidth(float lineWidth) {
		try {	
			contentStream.setLineWidth(scaleLength(lineWidth));
			this.lineWidth = lineWidth;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private float getLineWidth() {
		return lineWidth;
	}

	@Override
	public final void glColor4fv(float[] color, int mode) {
		try {			
			if (Float.compare(opacity, color[3]) != 0) {
				setOpacity(color[3]);
			}

			clampColor(color);
			contentStream.setStrokingColor(ColorUtils.toColor(color));
			contentStream.setNonStrokingColor(ColorUtils.toColor(color));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each extended state created here becomes a page resource, and the cache keeps the number of
	 * such states down to one per distinct alpha.
	 */
	private void setOpacity(float alpha) {
		try {
			PDExtendedGraphicsState graphicsState = opacityStates.get(alpha);
			if (graphicsState == null) {
				graphicsState = new PDExtendedGraphicsState();
				graphicsState.setStrokingAlphaConstant(alpha);
				graphicsState.setNonStrokingAlphaConstant(alpha);

				opacityStates.put(alpha, graphicsState);
			}

			contentStream.setGraphicsStateParameters(graphicsState);
			
			this.opacity = alpha;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void clampColor(float[] color) {
		color[0] = Math.max(0, color[0]);
		color[1] = Math.max(0, color[1]);
		color[2] = Math.max(0, color[2]);
		color[3] = Math.max(0, color[3]);
	}	

	/**
	 * font and fontSize are kept so that drawText can hand them to the recorder.
	 */
	public final void applyFont(PDFont font, float fontSize) {
		try {			
			this.font = font;
			this.fontSize = fontSize;

			getContentStream().setFont(this.font, this.fontSize);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Position gets translation and scroll but no scale factors; the current angle goes into the
	 * text matrix. The recorder captures font and size so a replay can select them again.
	 */
	public final void drawText(String text, float x, float y, float z, float[] color) {
		float rotation = 0;
		if (!untransformed) {
			x = transform[0] + x;
			y = (transform[1] + y) - clip.getScrollY();
			z = transform[2] + z;
			rotation = transform[3];
			x = toDeviceX(x);
			y = toDeviceY(y);
		}

		if (recorder != null) {
			recorder.addText(text, x, y, z, rotation, color, font, fontSize, 
					clipRect);
		} else {
			glColor4fv(color, 0);
			drawTextAt(text, x, y, rotation);
		}
	}

	public final void drawTextAt(String text, float x, float y, float rotation) {
		// must be called between beginText and endText
		try {
			// setTextMatrix replaces the matrix rather than combining with it, so each call places
			// the text absolutely.
			contentStream.setTextMatrix(Matrix.getRotateInstance(rotation, x, y));
			contentStream.showText(text);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final void beginText() {
		try {
			contentStream.beginText();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final void endText() {
		try {
			contentStream.endText();		
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void drawGradientBand(float[] bounds, float[] thickness, float width,
			float height, Color color0, Color color01, boolean direction) {
		drawBand(bounds, thickness, width, height, color0, color01, direction);
	}

	@Override
	public final void drawBand(float[] bounds, float[] thickness, float width,
			float height, Color color0, Color color01, boolean direction) {

		float[] color00 = ColorUtils.toRgba(color0);
		float[] color02 = ColorUtils.toRgba(color01);

		width = scaleLength(width);
		height = scaleLength(height);

		float x = originX + scaleLength(bounds[2]);
		float y = originY - height;

		// Bands beyond boundsRight or below boundsBottom, with 0.1 of tolerance, are skipped.
		if (!isInBounds(x, y)) {
			return;
		}

		if (ColorUtils.isSimilar(color00, color02)) {				
			// With direction true, a band whose scaled height matches the previous one is not
			// drawn. When x is not at the origin, the width is reduced by the previous band's
			// width before drawing.
			boolean heightChanged = (height - lastY != 0);

			lastY = (heightChanged && direction) ? (lastY == 0 ? (height - lastY) : lastY) : height;
			
			float width0 = width;

			if(x != originX) {
				width -= lastX;
			}			
			
			float h = lastY;

			if (heightChanged || !direction) {
				drawRectPath(x, y, width, h, 1, true, color00);	
			}

			lastX = width0;
		} else {
			drawGradientRect(x, y, width + 0, height, 
					new float[] {color00[0], color00[1], color00[2]}, 
					new float[] {color02[0], color02[1], color02[2]},
					color00[3], direction);
		}
	}

	@Override
	public final void setColor(Color color) {
		fillColor = ColorUtils.toRgba(color);
	}

	@Override
	public final void drawOffsetLine(float lastX, float y, float x, float y2, boolean trueForLabelAndFalseForValue) {
		float xOffset = trueForLabelAndFalseForValue ? scaleLength(1.5f) : 0;
		float yOffset = trueForLabelAndFalseForValue ? scaleLength(0.5f) : scaleLength(5f);

		float x1 = originX + scaleLength(lastX) + xOffset;
		float y1 = originY - scaleLength(y) + yOffset;
		float x11 = originX + scaleLength(x) + xOffset;
		float y11 = originY - scaleLength(y2) + yOffset;

		float lineWidth = 1F;

		if (isInBounds(x1, y1)) {
			drawThickLine(x1,
					y1,
					x11,
					y11,
					fillColor, null, 
							lineWidth);
		}
	}

	@Override
	public final void drawString(String name, float labelX, float shiftY) {
	}

	/**
	 * Takes device coordinates. direction=true runs the axis from (x,y) to (x,y+height) with the
	 * colours swapped, so color2 sits at y and color1 at y+height; false runs from x to x+width.
	 * The shading is limited to the rectangle by a clip.
	 */
	public final void drawGradientRect(float x, float y, float width, float height, float[] color1, float[] color2, float alpha, boolean direction) {
		saveGraphicsState();		

		COSDictionary dict = new COSDictionary();
		dict.setInt(COSName.FUNCTION_TYPE, 2);	

		// true: vertical
		float x2 = direction ? x : x + width;
		float y2 = direction ? y + height : y;

		COSArray domain = new COSArray();
		addCosFloat(domain, "0");
		addCosFloat(domain, "1");

		COSArray c0;
		COSArray c1;
		if (direction) {
			c0 = toColorArray(color2);
			c1 = toColorArray(color1);
		} else {
			c0 = toColorArray(color1);
			c1 = toColorArray(color2);
		}

		dict.setItem(COSName.DOMAIN, domain);
		dict.setItem(COSName.C0, c0);
		dict.setItem(COSName.C1, c1);
		dict.setFloat(COSName.N, 1);

		PDFunctionType2 type = new PDFunctionType2(dict);
		PDShadingType2 shading;


		shading = new PDShadingType2(new COSDictionary());
		shading.setColorSpace(PDDeviceRGB.INSTANCE);
		shading.setShadingType(2);

		COSArray coords = new COSArray();

		coords.add(new COSFloat(x));
		coords.add(new COSFloat(y));
		coords.add(new COSFloat(x2));
		coords.add(new COSFloat(y2));
		shading.setCoords(coords);

		shading.setFunction(type);

		// x, y, width and height are already in device space.
		boolean untransformed0 = untransformed;
		untransformed = true;
		beginClip(x, y, width, height);
		untransformed = untransformed0;

		fillShading(shading, alpha);

		endClip();

		restoreGraphicsState();
	}

	/**
	 * Alpha is set before the fill because the shading carries only RGB.
	 */
	public final void fillShading(PDShadingType2 shading, float alpha) {
		try {
			setOpacity(alpha);

			contentStream.shadingFill(shading);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final void setOriginX(float originX_) {
		originX = originX_;

		lastX = 0;
	}

	public final void setOriginY(float originY_) {
		originY = originY_;

		lastY = 0;
	}

	public final void setUnitScale(float unitScale_) {
		unitScale = unitScale_;
	}

	public final float getUnitScale() {
		return unitScale;
	}

	/**
	 * Sets the origin, the bounds checked by isInBounds and the band memory, then clears the
	 * transform; scale factors are kept.
	 */
	public final void setBounds(float originX, float originY, float boundsRight, 
			float boundsBottom, float lastX, float lastY) {
		this.originX = originX;
		this.originY = originY;

		this.boundsRight = boundsRight;
		this.boundsBottom = boundsBottom;

		this.lastX = lastX;
		this.lastY = lastY;

		clear();
	}

	public final float scaleLength(float length) {
		return length * unitScale;
	}

	/**
	 * The y axis is not flipped, so larger model y is higher on the page: with originY 700 and
	 * unitScale 0.5, y=20 maps to 710.
	 */
	private float toDeviceX(float x) {
		return originX + scaleLength(x);
	}

	private float toDeviceY(float y) {
		return originY + scaleLength(y);
	}

	/**
	 * rotateX and rotateY rotate by transform[3] as (x cos − y sin, x sin + y cos); at 90°, (1,0)
	 * becomes (0,1).
	 */
	public final float rotateX(float x, float y) {
		return (float) (-y * Math.sin(transform[3]) + x * Math.cos(transform[3]));
	}

	public final float rotateY(float x, float y) {
		return (float) (y * Math.cos(transform[3]) + x * Math.sin(transform[3]));
	}

	/**
	 * Sets Times Roman at 10 model units whatever name is passed.
	 */
	public final void setFont(String name) {
		try {
			font = PDType1Font.TIMES_ROMAN;
			fontSize = 10 * getUnitScale();

			getContentStream().setFont(font, fontSize);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final List<String> wrapText(String text, float width, float height,
			boolean ellipsis, boolean wrap) {		

		GlyphMetrics textMeasurer = getTextMeasurer();
		float unitScale = this.unitScale;

		if (!untransformed) {
			width = scaleLength(width);
			height = scaleLength(height);
		}		

		List<String> lines1 = new ArrayList<String>();

		// A wrap request into a box with no room returns a single empty line.
		if (wrap && (width <= 0 || height <= 0)) {
			lines1.add("");
			return lines1;
		}

		if (text == null) {
			text = "";
		}

		Rectangle2D bounds = textMeasurer.getBounds(text);

		// Text whose full scaled width fits is returned unchanged as the only line.
		if (!(bounds.getWidth() * unitScale > width)) {
			lines1.add(text);
			return lines1;
		}

		float widthEllipsis = ellipsis ? (float) textMeasurer
				.getBounds("...").getWidth() * unitScale : 0;

		float xWidth = 0;   // width of the current line
		float xBreak = 0;   // line width up to the last break character
		int charOffset1 = 0; // start of the current line
		int breakIndex = 0;
		int charLimitEllipsis = 0;
		int i = 0;

		// Text with no whitespace is limited to one line.
		boolean singleWord = text.split("[\\s]").length == 1;

		int maxLines = singleWord ? 1 : (int) (height / ((float) bounds.getHeight() * unitScale));
		int heightEstimate = maxLines;

		boolean found = false;
		boolean wrapWord = false;

		while (i < text.length()) {
			char char1 = text.charAt(i++);
			xWidth += textMeasurer.getCharWidth(char1);

			// on the last line remember where the "..." still fits
			if (heightEstimate <= 1 && (charLimitEllipsis == 0 || xWidth + widthEllipsis < width)) {
				charLimitEllipsis = i;
			}

			if (!(xWidth > width)) {
				if (!wrapWord && isBreakChar(char1)) {
					breakIndex = i;
					xBreak = xWidth;
				}
				continue;
			}

			// heightEstimate counts the lines left; reaching 0 means the text overflows the last
			// line.
			if (--heightEstimate <= 0) {
				found = true;
				break;
			}

			if (wrapWord) {
				// The overflowing character moves to the next line unless it would leave the line
				// empty, so each pass always consumes at least one character.
				if (i > charOffset1 + 1) {
					i--;
				}
				lines1.add(text.substring(charOffset1, i));
				charOffset1 = i;
				xWidth = 0;
				continue;
			}

			// The line ends just after the break character. xWidth keeps the width of the
			// characters past the break, which now start the next line.
			if (breakIndex > 0) {
				lines1.add(text.substring(charOffset1, breakIndex));
				charOffset1 = breakIndex;
				xWidth -= xBreak;
				breakIndex = 0;
				charLimitEllipsis = i;
				continue;
			}

			// no break character on this line: start over and break anywhere
			wrapWord = true;
			charOffset1 = 0;
			charLimitEllipsis = 0;
			i = 0;
			xWidth = 0;
			heightEstimate = maxLines;
			lines1.clear();
		}

		if (!found) {
			lines1.add(text.substring(charOffset1));
			return lines1;
		}

		// Keeps at least one character before the cut point, so the last line is never empty.
		if (charLimitEllipsis == 0 || charLimitEllipsis == charOffset1) {
			charLimitEllipsis = charOffset1 + 1;
		}
		if (ellipsis) {
			lines1.add(text.substring(charOffset1, charLimitEllipsis) + "...");
		} else {
			lines1.add(text.substring(charOffset1, charLimitEllipsis));
		}

		return lines1;
	}

	private boolean isBreakChar(char c) {
		if (Character.isWhitespace(c) || c == '-') {
			return true;
		}
		return false;
	}

	/**
	 * Only one recording at a time (asserted). recorder is set to null only after replay returns,
	 * so it is still set while the replay runs.
	 */
	public final void beginRecording() {
		assert recorder == null;
		recorder = new PathRecorder();
	}

	public final void endRecording() {
		assert recorder != null;
		recorder.replay(this);
		recorder = null;
	}

	/**
	 * q pushes the stream's graphics state; the matching Q in restoreGraphicsState also discards
	 * any clip added since then.
	 */
	private void saveGraphicsState() {
		try {
			savedOpacity = opacity;

			getContentStream().saveGraphicsState();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void restoreGraphicsState() {
		try {
			getContentStream().restoreGraphicsState();

			if (savedOpacity != opacity) {
				setOpacity(opacity);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final boolean isUntransformed() {
		return untransformed;
	}

	public final void setUntransformed(boolean b) {
		untransformed = b;
	}

	/**
	 * COSFloat.get parses the string, and a parse failure is printed while nothing is added.
	 */
	private void addCosFloat(COSArray domain, String v) {
		try {
			domain.add(COSFloat.get(v));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each measure method first sets the style on the shared font selector, which keeps that style
	 * afterwards, and returns 0 when the selector throws.
	 */
	public final float measureChar(char c, TextStyle textStyle2) {
		fontSelector.setTextStyle(textStyle2);

		try {
			return fontSelector.getCharWidth(c);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public final float measureString(String s, TextStyle textStyle2) {
		fontSelector.setTextStyle(textStyle2);

		try {
			return fontSelector.getStringWidth(s);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public final float measureAscent(String s, TextStyle textStyle2) {
		fontSelector.setTextStyle(textStyle2);

		try {
			return fontSelector.measureStringWidth(s);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public final float measureDescent(String s, TextStyle textStyle2) {
		fontSelector.setTextStyle(textStyle2);

		try {
			return fontSelector.getMaxHeight(s);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public final float measureLineHeight(String s, TextStyle textStyle2) {
		fontSelector.setTextStyle(textStyle2);

		try {
			return fontSelector.getLineHeight(s);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public final float measureCapHeight(String s, TextStyle textStyle2) {
		fontSelector.setTextStyle(textStyle2);

		try {
			return fontSelector.getMinDescent(s);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Reorders the text visually, picks one font from the first character (or the fallback font),
	 * replaces characters missing from that font with '?', and on the last character draws the
	 * whole string with that font. Empty text draws nothing.
	 */
	public final void drawStyledText(String text, float x, float y, float z, 
			float[] color1, TextStyle textStyle2) {
		fontSelector.setTextStyle(textStyle2);

		try {
			String visual = toVisualOrder(text);
			PDFont font = null;
			int offset = 0;
			for (int i = 0; i < visual.length(); i++) {
				char c = visual.charAt(i);

				// first glyph
				if (font == null) {
					font = fontSelector.findFontFor(c);

					// no font has the first glyph: use the fallback font
					if (font == null) {
						font = fontSelector.getFallbackFont();
						// String.replace swaps every occurrence and keeps the length unchanged, so
						// index i stays valid.
						visual = replaceChar(c, visual);
					}
				} else {
					// glyph missing in the chosen font: replace it
					if (PdfFontManager.getGlyphId2(font, c) == 0) {
						visual = replaceChar(c, visual);
					}
				}

				if (i == visual.length() - 1) {
					String substring = visual.substring(offset, i + 1);

					applyFont(font, textStyle2.getSize());

					drawText(substring, x, y, z, color1);				
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Draws only background boxes. Adjacent runs with equal background colour, baseline offset and
	 * height merge into a single rectangle, which is drawn when a run differs or after the loop
	 * ends. A run with a null background opens no box.
	 */
	public final void drawTextRuns(TextBlock parent, float x, float y,
			float z, float unitScale) {
		
		Color lastBottomColor = null;
		float lastX = 0;
		float lastY = 0;
		float lastWidth = 0;
		float lastHeight = 0;
		
		for (TextRun textRun : parent.children) {
			fontSelector.setTextStyle(textRun.style);
			
			if (lastBottomColor != null && (!lastBottomColor.equals(textRun.backgroundColor)
					|| lastY != y - scaleLength(textRun.descent)
					|| lastHeight != scaleLength(textRun.height))) {
				drawRectangle(lastX, lastY, lastWidth, lastHeight, z, 
						ColorUtils.toRgba(lastBottomColor), true);
				lastBottomColor = null;
			} else {
				lastWidth += scaleLength(textRun.width);
			}
			
			if (lastBottomColor == null) {
				lastBottomColor = textRun.backgroundColor;
				
				lastX = x;
				lastY = y - scaleLength(textRun.descent);
				lastWidth = scaleLength(textRun.width);				
				lastHeight = scaleLength(textRun.height);
			}
			
			x += scaleLength(textRun.width);
		}
		
		// draw the last pending background box
		if (lastBottomColor != null) {
			drawRectangle(lastX, lastY, lastWidth, lastHeight, z, 
					ColorUtils.toRgba(lastBottomColor), true);			
		}
	}
	
	/**
	 * Each run is placed in its own text object with its font size scaled by unitScale. The
	 * underline is drawn after endText because path operators are not allowed inside a text
	 * object. Passing color1 twice keeps drawLine from using a gradient.
	 */
	public final void drawUnderlinedRuns(TextBlock parent, float x, float y,
			float z, float unitScale) {
		
		float underlineOffSet = 1.526f * unitScale;
		
		for (TextRun textRun : parent.children) {
			beginText();

			fontSelector.setTextStyle(textRun.style);
			float[] color1 = ColorUtils.toRgba(textRun.color);
			
			applyFont(textRun.font, textRun.style.getSize() * unitScale);

			drawText(String.valueOf(textRun.value), x, y, z, color1);			

			endText();
			
			if (textRun.style.isUnderline()) {
				drawLine(x, y - underlineOffSet, x + (scaleLength(textRun.width)), y - underlineOffSet, z, color1, 
						color1, Float.valueOf(1F));
			}
			
			x += scaleLength(textRun.width);
		}
	}

	private String replaceChar(char c, String text) {
		return text.replace(c, '?');
	}

	@Override
	public final void drawImageSource(ImageSource imageSource) {
	}

	@Override
	public final void drawImageGrid(ImageSource[][] imageTable, float x, float y,
			float z, float cellWidth, float cellHeight) {
		beginImageGrid();
		glPushMatrix();

		int rows = imageTable.length;
		int columns = rows > 0 ? imageTable[0].length : 0;

		for (int col = 0; col < columns; col++) {
			float x_ = x + col * cellWidth;

			x_ *= scaleFactors[0];

			for (int row = 0; row < rows; row++) {
				float y_ = y + row * cellHeight;

				y_ *= scaleFactors[1];

				ImageSource imageAdaptor = imageTable[row][col];
				if (imageAdaptor != null) {
					try {
						BufferedImage bufferedImage = imageAdaptor.getBufferedImage();

						PDImageXObject pdImageXObject = LosslessFactory.createFromImage(
								context.getDocument(), bufferedImage);

						contentStream.drawImage(pdImageXObject, toDeviceXOffset(x_), 
								toDeviceYOffset(y_), unitScale * cellWidth * scaleFactors[0],
								unitScale * cellHeight * scaleFactors[1]);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}					
			}
		}

		glPopMatrix();
		
		endImageGrid();
	}

	/**
	 * The viewport clip is added after the save so that endImageGrid's restore removes it.
	 */
	private void beginImageGrid() {
		float[] bounds = new float[4];
		fillClipBounds(bounds);
		
		saveGraphicsState();

		applyClipRect(bounds);
	}

	/**
	 * Restoring drops the viewport clip along with any beginClip clip, so clipRect, when there is
	 * one, is applied again.
	 */
	private void endImageGrid() {
		restoreGraphicsState();
		
		if (clipRect != null) applyClipRect(clipRect);
	}

	@Override
	public final void glScalef(float x, float y, float z) {
		scaleFactors[0] = x;
		scaleFactors[1] = y;
		scaleFactors[2] = z;
	}

	@Override
	public final void drawPolygonWithWidth(Object color01, float[] xPoints,
			float[] yPoints, float z, float[] color1, boolean draw,
			Object lineWidth) {
		float lineWidth1 = lineWidth != null ? (Float) lineWidth : getLineWidth();

		drawPolygon(xPoints, yPoints, z, color1, null, draw, lineWidth1);
	}

	/**
	 * Used for image cells whose scale factors have already been applied, so the offset only adds
	 * translation, subtracts scroll and maps to the origin.
	 */
	private float toDeviceXOffset(float x) {
		return toDeviceX(transform[0] + x);
	}

	private float toDeviceYOffset(float y) {		
		return toDeviceY((transform[1] + y) - clip.getScrollY());
	}

	// reorders mixed-direction text into visual order
	private String toVisualOrder(String text) {
	    // Text that is purely left-to-right is returned as is. Otherwise the runs are put in
	    // visual order, and each right-to-left run is reversed with its mirrored brackets swapped,
	    // so "abc" followed by a right-to-left run "DEF" becomes "abc" followed by "FED".
	    Bidi bidi = new Bidi(text, Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT);
	    if (!bidi.isMixed() && bidi.getBaseLevel() == Bidi.DIRECTION_LEFT_TO_RIGHT) {
	        return text;
	    }
	   
	    int runCount = bidi.getRunCount();
	    byte[] levels = new byte[runCount];
	    Integer[] runs = new Integer[runCount];
	    for (int i = 0; i < runCount; i++) {
	        levels[i] = (byte) bidi.getRunLevel(i);
	        runs[i] = i;
	    }
	    Bidi.reorderVisually(levels, 0, runs, 0, runCount);
	
	    StringBuilder result = new StringBuilder();
	    for (int i = 0; i < runCount; i++) {
	        int index = runs[i];
	        int start = bidi.getRunStart(index);
	        int end = bidi.getRunLimit(index);
	        int level = levels[index];
	
	        if ((level & 1) != 0) {
	        	// right-to-left run: append reversed
	            for (int j = --end; j >= start; --j) {
	                char ch = text.charAt(j);
	                if (Character.isMirrored(text.codePointAt(j))) {
	                  ch =  mirrorChar(text.charAt(j));
	                }
	                result.append(ch);
	            }
	        } else {
	            result.append(text, start, end);
	        }
	    }
	    
	    return result.toString();
	}

	/**
	 * Swaps only the bracket and guillemet pairs listed here; any other character is returned
	 * unchanged.
	 */
	private char mirrorChar(char ch) {
		switch (ch) {
		case '(': return ')';
		case ')': return '(';
		case '[': return ']';
		case ']': return '[';
		case '{': return '}';
		case '}': return '{';
		case '<': return '>';
		case '>': return '<';
		case '\u00AB': return '\u00BB';
		case '\u00BB': return '\u00AB';
		default: return ch;
		}
	}

	/**
	 * Sets a device width directly, bypassing unitScale and the lineWidth field.
	 */
	public final void setStrokeWidth(float width) {
		try {
			contentStream.setLineWidth(width);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void drawBevelTop(float x, float y, float x_, float y_, float x0, float y0,
			float z, float[] color1, float[] color2) {
		float[] xPoints = new float[] {x, x, x_, x_};
		float[] yPoints = new float[] {x0, y, y_, y0};		
		flipped = true;
		drawPolygon(xPoints, yPoints, z, color1, color2, true, Float.valueOf(1F));
	}

	@Override
	public final void drawBevelRight(float x, float y, float x_, float y_, float x0, float y0,
			float z, float[] color1, float[] color2) {
		float[] xPoints = new float[] {y0, x0, x, x_};
		float[] yPoints = new float[] {y_, y, y, y_};
		
		flipped = false;
		
		drawPolygon(xPoints, yPoints, z, color1, color2, true, Float.valueOf(1F));
	}

	@Override
	public final void drawBevelBottom(float x, float y, float x_, float y_, float x0, float y0,
			float z, float[] color1, float[] color2) {
		float[] xPoints = new float[] {x, x, x_, x_};
		float[] yPoints = new float[] {y, x0, y0, y_};
		
		flipped = true;
		
		drawPolygon(xPoints, yPoints, z, color1, color2, true, Float.valueOf(1F));
	}

	@Override
	public final void drawBevelLeftFlipped(float x, float y, float x_, float y_, float x0, float y0, 
			float z, float[] color1, float[] color2) {
		float[] xPoints = new float[] {x_, x, x0, y0};
		float[] yPoints = new float[] {y_, y, y, y_};
		
		flipped = false;
		
		drawPolygon(xPoints, yPoints, z, color1, color2, true, Float.valueOf(1F));
	}
	/**
	 * Read by drawBevelPolygon: true means vertices 1 and 2 form the gradient edge with a
	 * horizontal axis, and false means vertices 2 and 3 form it with a vertical axis.
	 */
	private boolean flipped = true;

	/**
	 * Clips to the quadrilateral, fills it with a shading from color1 to color2 at color1's alpha,
	 * and draws 1-wide edges in each colour along the two sides. The restore removes the clip.
	 */
	private void drawBevelPolygon(float[] xPoints, float[] yPoints, 
			float z1, 
			float[] color1, float[] color2, boolean draw,
			float lineWidth1) {

		float x, y, x2, y2, xb1, yb1, xb2, yb2;
			
		x = flipped ? xPoints[1] : xPoints[2];
		x2 = flipped ? xPoints[2] : xPoints[3];

		y = flipped ? yPoints[1] : yPoints[2];
		y2 = flipped ? yPoints[2] : yPoints[3];
		
		xb1 = flipped ? xPoints[0] : xPoints[1];
		yb1 = flipped ? yPoints[0] : yPoints[1];
		
		xb2 = flipped ? xPoints[3] : xPoints[0];
		yb2 = flipped ? yPoints[3] : yPoints[0];
		
		try {
			saveGraphicsState();
			PDShadingType2 shading;

			shading = createGradientShading(x, y, x2, y2, color1, color2, flipped);

			contentStream.setLineWidth(1);
			
			if (flipped) {
				contentStream.moveTo(xPoints[0], yPoints[0]);
				contentStream.lineTo(x, y);
				contentStream.lineTo(x2, y2);
				contentStream.lineTo(xPoints[3], yPoints[3]);				
			} else {
				contentStream.moveTo(xPoints[0], yPoints[0]);
				contentStream.lineTo(xPoints[1], yPoints[1]);
				contentStream.lineTo(x, y);
				contentStream.lineTo(x2, y2);
			}
		
			
			contentStream.clip();

			contentStream.fillAndStroke();
			
			setOpacity(color1[3]);		

			contentStream.shadingFill(shading);

			drawThickLine(xb1, yb1, x, y, color1, null, 1.0f);
			drawThickLine(x2, y2, xb2, yb2, color2, null, 1.0f);
			
			restoreGraphicsState();
		} catch (IOException e) {
			e.printStackTrace();
		}		
	}

	@Override
	public final void drawCircleAt(float[] color, float x, float y, float z, float diameter, float lineWidth, boolean fill, int slices) {
		drawCircle(color, x, y, z, diameter, lineWidth, fill);
	}

	@Override
	public final void drawMercatorPath(float[][] coordinates, short[] codes,
			float scale, float z, float[] color1) {
		
		float[] xPoints = new float[coordinates.length];
		float[] yPoints = new float[coordinates.length];
		for (int i = 0; i < coordinates.length; i++) {
			float x = scale * toNormalizedLon(coordinates[i][0]);
			float y = scale * toMercatorY(coordinates[i][1]);
			
			if (Float.isNaN(x) || Float.isNaN(y) || Float.isInfinite(y) || Float.isInfinite(x)) {
				continue;
			}
			
			xPoints[i] = x;
			yPoints[i] = y;
		}
		
		drawPolygon(xPoints, yPoints, z, color1, null, true, null);     
	}
	
	/**
	 * −180 maps to 0, 0 to 0.5 and 180 to 1.
	 */
	private float toNormalizedLon(float lon) {
		return (lon / 360f) + 0.5f;
	}

	// Mercator projection of a latitude in degrees, mapped to [0, 1]
	private float toMercatorY(float lat) {
		// The constant converts degrees to radians. A latitude of 0 gives ln(1)=0, so the result
		// is 0.5.
		float rad = 0.017453292F;
		return 0.5f * (float) (Math.log(Math.tan(lat * rad) + 1.0 / Math.cos(lat * rad)) / Math.PI) + 0.5f;
	}

	/**
	 * Only the lower and right limits are checked, each with 0.1 of tolerance: with boundsBottom
	 * 50, y 49.95 passes and 49.8 fails.
	 */
	private boolean isInBounds(float x1, float y1) {
		if (y1 < boundsBottom - 0.1f || x1 > boundsRight + 0.1f) {
			return false;
		}
		return true;
	}
}
