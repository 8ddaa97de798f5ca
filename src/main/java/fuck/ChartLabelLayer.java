/*
 * Holds the data labels of one chart axis and draws them with OpenGL. A subclass fills items, and
 * refresh passes each item that meets the given viewport to drawLabel, which uses renderLabel to
 * draw the leader line through drawBorder and then the text. applyFormats resolves a format for
 * every item, copies its offset, line and mark settings onto the label, and stores the format in
 * labelFormats. The GL objects and text renderer are read from the chart at construction and again
 * on each refresh.
 */
package fuck;

import com.torsalor.bistudio.ChartColors;
import com.torsalor.bistudio.model.BIDataModel;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.ItemState;
import com.torsalor.bistudio.model.label.BIDataLabelFormat;
import com.torsalor.bistudio.model.label.LabelFormatResolver;
import com.jogamp.opengl.GL;
import com.jogamp.opengl.GL2;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract data label layer that draws the labels of a chart axis.
 *
 */
public abstract class ChartLabelLayer implements LabelContainer
{
	Color background;
	private static final float[] grayRgba = new float[] {0.67F, 0.67F, 0.67F, 1f};

	/**
	 * List of label candidates used for drawing.
	 */
	List<DataLabel> items;

	/**
	 * Points of the axis
	 */
	List<AxisPoint> points;

	/**
	 * Resolved BIDataLabelFormat of the label candidates
	 */
	Map<DataLabel, BIDataLabelFormat> labelFormats;
	ViewRect viewport;
	ChartView chart;
	Color defaultColor;
	float zoom;
	GL gl;
	GL2 gl2;
	LabelTextRenderer textRenderer;
	ChartAxis axis;
	boolean shapeMode;
	float rightLimit;
	float topLimit;
	float minSize;

	float labelScale = 1f;
	LabelFormatResolver labelFormatter;

	public ChartLabelLayer(ChartView aChart, ChartAxis anAxis, ViewRect aViewport, float aZoom)
	{
		this.background = Color.decode("#FFFFFF");
		this.items = new ArrayList<>();
		this.points = new ArrayList<>();
		this.labelFormats = new HashMap<>();
		this.viewport = new ViewRect();
		this.zoom = aZoom;

		this.chart = aChart;
		this.axis = anAxis;
		this.viewport.set(aViewport);
		this.defaultColor = Color.decode("#000000");

		this.gl = chart.getGL();
		this.gl2 = gl.getGL2();
		this.textRenderer = chart.getTextRenderer();

		// Both limits sit SMALL_GAP inside the far viewport edges, and isInside checks the label's
		// far edges against them; for a viewport at x 0 with width 100, a label must end by 100
		// minus SMALL_GAP.
		this.rightLimit = viewport.getX() + viewport.getWidth() - LabelLayout.SMALL_GAP;
		this.topLimit = viewport.getY() + viewport.getHeight() - LabelLayout.SMALL_GAP;
		this.minSize = Math.max(LabelLayout.MIN_SIZE, anAxis.isVertical() ? aChart.getLabelMetrics().getVerticalSize() : aChart.getLabelMetrics().getHorizontalSize());
		// True only when this axis's series is a Shape chart and the context is not compact; it
		// gates leader lines in drawBorder and offsets in applyFormat.
		this.shapeMode = aChart.getContext().getDataModel().getChartType(anAxis.getSeriesKey()) == BIDataModel.ChartType.Shape && !aChart.getContext().isCompact();
		this.labelFormatter = aChart.getContext().getSettings().getLabelFormatResolver();
	}

	/**
	 * Fetches the GL objects and renderer again so drawing uses the ones the chart holds now.
	 * cleanup empties only points and keeps items. The parameter, not the stored viewport, decides
	 * which labels are drawn.
	 */
	public void refresh(ViewRect viewport)
	{
		this.gl = chart.getGL();
		this.gl2 = gl.getGL2();
		this.textRenderer = chart.getTextRenderer();

		cleanup();

		for (DataLabel label : items)
		{
			if (isVisible(label, viewport))
				drawLabel(label);
		}
	}

	public abstract void drawLabel(DataLabel label);

	public final void renderLabel(DataLabel label, boolean diagonal, float[] currentColor)
	{
		chart.applyViewport(null, getViewport());

		// draw the leader line of the label
		drawBorder(label);

		float[] textColor = label.adjustColor(currentColor, chart.getContext().getDataModel());

		final GlCanvas canvas = chart.getCanvas();
		canvas.glPushMatrix();

		if (diagonal)
		{
			// rotate 90 deg around the z axis
			canvas.glRotatef(90f, 0, 0, 1);

			// After the 90 degree turn, translating by (y, -x) in the rotated frame puts the
			// origin at the label's (x, y) in the unrotated frame, so the text starts at the label
			// position but runs upward.
			canvas.glTranslatef(label.position.y, -label.position.x, 0);
		}
		else
		{
			canvas.glTranslatef(label.position.x, label.position.y - 1, 0);
		}

		// The background is filled before the text so the glyphs cover it. It is skipped when
		// there is no background colour or the text is empty, and it is 2 wider than the text
		// bounds.
		if (label.backgroundColor != null && !label.label.equals(""))
		{
			float[] rgba = label.adjustColor(label.backgroundColor, chart.getContext().getDataModel());
			final Rectangle2D bounds = textRenderer.getBounds(label.label);
			canvas.fillRect(rgba, -1, -2, labelScale, (float) bounds.getWidth() + 2, (float) bounds.getHeight(), true);
		}

		// fill font color with collected RGBA value
		textRenderer.setColor(gl2, textColor[0], textColor[1], textColor[2], textColor[3]);
		textRenderer.begin3DRendering();

		// draw text glyphs
		textRenderer.draw3D(label.label, 0, 0, labelScale, 1);
		textRenderer.end3DRendering();

		canvas.glPopMatrix();
		chart.restoreViewport();
	}

	public ViewRect getViewport()
	{
		return viewport;
	}

	/**
	 * Draws a leader line from the label's source point to the nearest side of the label.
	 *
	 * @param label label
	 */
	public final void drawBorder(DataLabel label)
	{
		if (isShapeMode())
		{
			// Starts from the box centre and moves one coordinate 1 unit past the side that faces
			// the source. For a box from x 10 to 30 and y 0 to 10 with the source at (0, 5), the
			// centre is (20, 5), dx is 20 and dy is 0. The first branch then sets ex_x to 9, so
			// the line runs from (0, 5) to (9, 5). Ties go to the earlier branch.
			float ex_x = (label.minX + label.maxX) / 2f;
			float ex_y = (label.minY + label.maxY) / 2f;

			float dx = ex_x - label.source.position.x;
			float dy = ex_y - label.source.position.y;

			if (dx >= Math.abs(dy))
			{
				ex_x = label.minX - 1;
			}
			else if (dy >= Math.abs(dx))
			{
				ex_y = label.minY - 1;
			}
			else if (-dx >= Math.abs(dy))
			{
				ex_x = label.maxX + 1;
			}
			else
			{
				ex_y = label.maxY + 1;
			}

			if (label.isLineSuppressed() || !label.isShowLine())
			{
				// don't draw border
			}
			else
			{
				chart.getCanvas().drawLine(label.source.position.x, label.source.position.y, ex_x, ex_y, labelScale, label.adjustColor(grayRgba, chart.getContext().getDataModel()), null, 1f);
			}
		}
	}

	/**
	 * True only when the whole box lies at least SMALL_GAP inside the left and bottom edges and
	 * ends by rightLimit and topLimit.
	 */
	public boolean isInside(DataLabel aLabel)
	{
		// checks that the label lies inside the viewport
		if (aLabel.position.x >= viewport.getX() + LabelLayout.SMALL_GAP
				&& aLabel.position.x + aLabel.width <= rightLimit
				&& aLabel.position.y >= viewport.getY() + LabelLayout.SMALL_GAP
				&& aLabel.position.y + aLabel.height <= topLimit
				)
		{
			return true;
		}
		return false;
	}

	/**
	 * Returns true when the label box, grown by GAP on every side, does not reach its source
	 * point. It returns false when the source lies within GAP of the box. For a box from x 10 to
	 * 20 and a source at x 30, the result is true once 20 plus GAP is below 30.
	 */
	protected final boolean overlaps(DataLabel aLabel)
	{
		if (
				(aLabel.position.x + aLabel.width + LabelLayout.GAP < aLabel.source.position.x)
						|| (aLabel.position.x > aLabel.source.position.x + LabelLayout.GAP)
						|| (aLabel.position.y + aLabel.height + LabelLayout.GAP < aLabel.source.position.y)
						|| (aLabel.position.y > aLabel.source.position.y + LabelLayout.GAP)
				)
		{

			return true;
		}
		return false;
	}

	/**
	 * Any overlap counts, edges included: a label at x -5 with width 10 is visible in a viewport
	 * starting at 0, because its right edge is 5.
	 */
	protected boolean isVisible(DataLabel aLabel, ViewRect viewport)
	{
		if (aLabel.position.x + aLabel.width >= viewport.getX()
				&& aLabel.position.x <= viewport.getX() + viewport.getWidth()
				&& aLabel.position.y + aLabel.height >= viewport.getY()
				&& aLabel.position.y <= viewport.getY() + viewport.getHeight()
				)
		{
			return true;
		}
		return false;
	}

	public void cleanup()
	{
		points.clear();
	}


	/**
	 * Writes the alpha at index 3 into the source's colour array in place, so the array needs four
	 * entries and the change stays on the source. A Dimmed item gets 0.2 and a Selected one gets
	 * 1. Any other state, or a source with no item or no state, gets the series alpha. A source
	 * without a colour gives background.
	 */
	protected final Color resolveColor(final DataLabel label)
	{
		Color color;
		if (label.source.color != null)
		{
			ItemState state = null;
			if (label.source.item != null)
			{
				// If it is a graph item, take its mode to determine transparency
				state = chart.getContext().getDataModel().getState(label.source.item);
			}
			if (state != null)
			{
				if (state == ItemState.Dimmed)
				{
					label.source.color[3] = 0.2f;
				}
				else if (state == ItemState.Selected)
				{
					label.source.color[3] = 1f;
				}
				else
				{
					label.source.color[3] = chart.getContext().getDataModel().getAlpha(label.source.seriesIndex);
				}
			}
			else
			{
				// take transparency from the series itself
				label.source.color[3] = chart.getContext().getDataModel().getAlpha(label.source.seriesIndex);
			}
			color = ChartColors.toColor(label.source.color);

		}
		else
		{
			color = background;
		}
		return color;
	}

	protected final boolean hasOffset(BIDataLabelFormat aFormat)
	{
		if (aFormat != null && (Float.compare(aFormat.getOffsetX(), 0f) != 0
				|| Float.compare(aFormat.getOffsetY(), 0f) != 0))
		{
			return true;
		}
		return false;
	}

	/**
	 * The label is reset in every case, so with a null format or outside shape mode it keeps only
	 * the values reset sets.
	 */
	public final void applyFormat(DataLabel aLabel, BIDataLabelFormat aFormat)
	{
		aLabel.reset();

		if (aFormat != null && shapeMode)
		{
			aLabel.setOffset(aFormat.getOffsetX(), aFormat.getOffsetY());
			aLabel.setShowLine(aFormat.isShowLine());
			aLabel.setMarkType(aFormat.getMarkType());
		}
	}

	/**
	 * Rebuilds labelFormats from scratch. A label without a data point is resolved with a null
	 * field. A label with no format keeps the offset from resetFormat, shows its line and uses
	 * AUTOMATIC marks. Unlike applyFormat, this does not depend on shape mode.
	 */
	public final void applyFormats()
	{
		final Map<DataLabel, BIDataLabelFormat> labelFormats = this.labelFormats;
		labelFormats.clear();

		List<DataLabel> items = this.items;
		final LabelFormatResolver oFormatter = this.labelFormatter;

		for (DataLabel label : items)
		{

			DataField item = label.getDataPoint() != null ? label.getDataPoint().getField() : null;
			Integer sheetId = chart.getContext().getSettings().getFieldRegistry().getId(item);

			BIDataLabelFormat format = oFormatter.resolve(item, sheetId, label.getDataPoint());

			if (format != null)
			{
				labelFormats.put(label, format);

				label.resetFormat();

				label.setOffset(format.getOffsetX(), format.getOffsetY());
				label.setShowLine(format.isShowLine());
				label.setMarkType(format.getMarkType());
			}
			else
			{
				label.resetFormat();

				label.setShowLine(true);
				label.setMarkType(BIDataLabelFormat.MarkType.AUTOMATIC);
			}
		}
	}


	@Override
	public final Integer getId()
	{
		return this.axis.getId();
	}


	@Override
	public final void resetLabels()
	{
		this.items.forEach(label -> label.reset());
	}


	/**
	 * Returns a new list, so adding or removing entries does not change items.
	 */
	@Override
	public final List<ChartLabel> getLabels()
	{
		return new ArrayList<>(this.items);
	}


	@Override
	public final ChartLabel findLabelAt(float x, float y)
	{
		Point2D.Float point = new Point2D.Float(x, y);
		for (DataLabel label : this.items)
			if (LabelLayout.contains(label, point))
				return label;
		return null;
	}


	@Override
	public final Rectangle2D.Float getBoundsRect()
	{
		return new Rectangle2D.Float(this.viewport.getX(), this.viewport.getY(),
				this.viewport.getWidth(), this.viewport.getHeight());
	}


	@Override
	public boolean isShapeMode()
	{
		return this.shapeMode;
	}
}
