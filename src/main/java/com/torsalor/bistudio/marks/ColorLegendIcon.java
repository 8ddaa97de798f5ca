/*
 * Paints a color legend bar for one data field of a chart as a Swing Icon, either vertical or
 * horizontal, and either as a smooth gradient or as separate color steps. The constructor sizes
 * the bar and picks the opacity from the chart options. For a generated legend it works on a new
 * ColorSpec; otherwise it refreshes the given spec and calls setValues, which reads min, max and
 * mid from the spec, may shift them around the mid value through alignRange, and formats the min
 * and max labels. paintIcon rebuilds the bounds from the host component and hands off to draw,
 * which picks a painting branch from those labels, the spec's end color, its stepped flag and the
 * orientation. getLabels, getStepValues and formatNumber read the same min, max and spec to
 * produce caption text and values. The fields min, max, midValue, color and colorRange are shared
 * state that setValues and draw both reassign, so results depend on which ran last.
 */
package com.torsalor.bistudio.marks;

import com.torsalor.bistudio.ColorMixer;
import com.torsalor.bistudio.AggregationRules;
import com.torsalor.bistudio.format.FieldFormat;
import com.torsalor.bistudio.format.FormatUtil;
import com.torsalor.bistudio.model.BIDataModel;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.CalculatedField;
import com.torsalor.library.common.format.MultiLevelFormat;
import com.torsalor.library.desktop.utils.DateGrouping;
import com.jidesoft.converter.ConverterContext;

import fuck.PivotField;
import fuck.ShapePainter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * The color legend.
 */
public final class ColorLegendIcon implements Icon {

    /**
     * The Constant VERTICAL_BAR_WIDTH.
     */
    public static final int VERTICAL_BAR_WIDTH = 20;

    /**
     * The Constant STEP_HEIGHT.
     */
    public static final int STEP_HEIGHT = 48;
    /**
     * Thickness of the horizontal bar. It sets the horizontal height in the constructor and the
     * vertical extent of the horizontal smooth gradient in draw.
     */
    private final float barThickness = 20f;

    /**
     * The width.
     */
    int width;

    /**
     * The height.
     */
    int height;
    /**
     * Main legend color, already carrying the opacity. It is set in the constructor, and draw
     * overwrites it with the spec's color for max when the spec is reversed, so that change
     * carries into later paints.
     */
    private Color color;

    /**
     * The min label.
     */
    String minLabel = "0";

    /**
     * The max label.
     */
    String maxLabel = "1";

    /**
     * The min.
     */
    Object min;

    /**
     * The max.
     */
    Object max;

    /**
     * The mid value.
     */
    Object midValue;

    /**
     * The chart model.
     */
    ChartHost chartModel;

    /**
     * The data field.
     */
    DataField dataField;

    /**
     * The color range.
     */
    ColorSpec colorRange;

    /**
     * The steps.
     */
    int steps;

    /**
     * The opacity.
     */
    float opacity;

    /**
     * The neutral color used towards the middle value.
     */
    Color axisColor = new Color(222, 222, 222);

    /**
     * The is vertical.
     */
    boolean isVertical;

    /**
     * The icon width.
     */
    int iconWidth = 0;

    /**
     * The icon height.
     */
    int iconHeight = 0;

    /**
     * The bounds.
     */
    LegendBounds bounds;

    /**
     * Creates a new color legend icon.
     *
     * @param chartModel  the chart model
     * @param dataField   the data field
     * @param colorSpec   the color spec
     * @param steps       the steps
     * @param isVertical  the is vertical
     */
    public ColorLegendIcon(
            ChartHost chartModel,
            DataField dataField,
            ColorSpec colorSpec,
            int steps,
            boolean isVertical
    ) {


        // For a vertical bar, steps == -1 gives a single 48 pixel block. Otherwise each step gets
        // half of STEP_HEIGHT, so 5 steps give 5 * 24 = 120 pixels. A generated legend overrides
        // this further down.
        if (isVertical) {
            width = VERTICAL_BAR_WIDTH;
            height = (steps == -1) ? STEP_HEIGHT : steps * (STEP_HEIGHT / 2);
        } else {
            // A horizontal bar has a fixed size of 170 by 20 pixels, whatever the step count.
            width = 170;
            height = (int) barThickness;
        }

        this.chartModel = chartModel;
        this.dataField = dataField;
        // Per-field or uniform opacity is used only for normal legends that are not radar charts
        // drawn as areas. A generated legend and a radar area chart both paint fully opaque at
        // 1.0.
        if (!chartModel.getChartOptions().isGeneratedLegend() && (!chartModel.getChartOptions().isRadarChart() || chartModel.getChartOptions().getRadarDisplayStyle() != BIDataModel.RadarDisplayStyle.Area)) {
            // The chart type decides whether every series shares one opacity value or whether the
            // value is looked up for this data field.
            if (chartModel.getChartOptions().usesUniformOpacity(chartModel.getChartOptions().getChartType())) {
                this.opacity = chartModel.getChartOptions().getUniformOpacity(null);
            } else {
                this.opacity = chartModel.getChartOptions().getFieldOpacity(dataField);
            }
        } else {
            opacity = 1.0f;
        }

        // Both values must be stored before setValues runs below, because setValues divides by
        // steps and alignRange reads both of them.
        this.isVertical = isVertical;
        this.steps = steps;
        // A generated legend never calls setValues, so minLabel and maxLabel keep their initial
        // "0" and "1" values, and min, max and midValue come straight from the configured copy of
        // the spec.
        if (chartModel.getChartOptions().isGeneratedLegend()) {
            // work on a copy of the given color spec
            ColorSpec original = colorSpec;
            // A new spec is built from the start and end colors and set to stepped, centered on
            // mid and using this step count. copyFrom is then called with the given spec, and the
            // result becomes colorRange.
            colorSpec = ColorSpec.create(colorSpec.getStartColor(), colorSpec.getEndColor());
            // A horizontal generated legend uses the end color as its main color. A vertical one
            // switches to the start color below.
            color = withOpacity(colorSpec.getEndColor(), opacity);
            colorSpec.setStepped(true);
            colorSpec.setCenteredOnMid(true);
            colorSpec.setSteps(steps);
            colorSpec.copyFrom(original);
            if (isVertical) {
                // Each step in a vertical generated legend gets the full STEP_HEIGHT, twice the
                // size used for a normal vertical bar, so 4 steps give 4 * 48 = 192 pixels.
                height = steps * STEP_HEIGHT;
                width = VERTICAL_BAR_WIDTH;
                color = withOpacity(colorSpec.getStartColor(), opacity);
            }
            // These are taken directly from the spec with no alignment or BigDecimal conversion,
            // unlike the setValues path.
            min = colorSpec.getMinValue();
            max = colorSpec.getMaxValue();
            midValue = colorSpec.getMidValue();
            this.colorRange = colorSpec;

        } else {
            // The spec must be stored and refreshed before setValues, because setValues reads and
            // writes colorRange throughout.
            this.colorRange = colorSpec;
            colorSpec.refresh();

            setValues();

            // The main color is the spec's high color, or the low color when no high color is set.
            // draw later uses it for the far end of gradients and steps.
            color = withOpacity(
                            (colorSpec.getHighColor() == null) ? colorSpec.getLowColor() :
                                    colorSpec.getHighColor(),
                            opacity
                    )
            ;

        }

        // These initial bounds place the bar at a 3 pixel offset. paintIcon replaces them on every
        // paint with the host component's location and size.
        bounds = new LegendBounds(this, 3, 3, width, height);

    }

    /**
     * Create a label component for the legend.
     *
     * @return JComponent the component
     */
    public JComponent createLabel() {
        // The label carries this icon. Because getIconWidth and getIconHeight return 0, the
        // label's size comes only from the explicit sizes and the border set here.
        final JLabel label = new JLabel();

        // Generated legends fix the label at 100 pixels wide and at the bar height, with a minimum
        // of one STEP_HEIGHT.
        if (chartModel.getChartOptions().isGeneratedLegend()) {
            label.setPreferredSize(
                            new Dimension(100, height)
            );
            label.setMaximumSize(label.getPreferredSize());
            label.setMinimumSize(new Dimension(100, STEP_HEIGHT));
        }
        // The bottom inset equal to the bar height reserves room for the bar, since the icon
        // itself reports no size. Horizontal bars also get a 5 pixel top inset.
        label.setBorder(BorderFactory.createEmptyBorder(
                        isVertical ? 0 : 5,
                        0, height, 0)
        );
        label.setIcon(this);
        return label;
    }

    /**
     * Gets the min.
     *
     * @return the min
     */
    public double getMin() {
        // A Date is converted to epoch milliseconds and anything else is read as a Number. A null
        // min or one of another type throws, so this works only after min has been set by the
        // constructor or setValues.
        return ((this.min instanceof Date) ? ((Date) this.min).getTime()
                : ((Number) this.min).doubleValue());
    }

    /**
     * Gets the max.
     *
     * @return the max
     */
    public double getMax() {
        // Converts max the same way as getMin, with the same rules for Date, null and other types.
        return ((this.max instanceof Date) ? ((Date) this.max).getTime()
                : ((Number) this.max).doubleValue());

    }

    /**
     * Gets the mid.
     *
     * @return the mid
     */
    public double getMid() {
        // Converts the mid value the same way. draw uses it to place the mid tick and the split
        // point of the gradient.
        return ((this.midValue instanceof Date) ? ((Date) this.midValue).getTime()
                : ((Number) this.midValue).doubleValue());

    }

    /**
     * Calculate values.
     */
    public void setValues() {
        // Without a spec the range steps are skipped, but the labels below are still formatted
        // from whatever min and max hold.
        if (colorRange != null) {
            // For a user range, any bound the user left unset is filled from a default spec built
            // for this chart and field. updateRange is then called on the spec.
            if (colorRange.isUserRange()) {
                // use the default values where the user did not set min/max
                ColorSpec defaultColorSpec = ColorSpec.createDefault(
                        chartModel, dataField
                );
                colorRange.setMinValue((colorRange.hasUserMin()) ?
                        colorRange.getUserMin() : defaultColorSpec.getMinValue()
                );
                colorRange.setMaxValue((colorRange.hasUserMax()) ?
                        colorRange.getUserMax() : defaultColorSpec.getMaxValue()
                );
                colorRange.updateRange();
            }
            // The spec's bounds and mid are copied into the fields here, because alignRange reads
            // and may replace these fields rather than the spec.
            min = colorRange.getMinValue();
            max = colorRange.getMaxValue();
            midValue = colorRange.getMidValue();
            // alignRange returns true only when it moved min and max onto step boundaries around
            // the mid value. That result is stored on the spec.
            boolean isAlignedRange = alignRange();
            colorRange.setAligned(isAlignedRange);
            // For a user range, the possibly aligned bounds are written back into the spec so that
            // it matches the labels.
            if (colorRange.isUserRange()) {
                colorRange.setMaxValue(max);
                colorRange.setMinValue(min);

            } else if (colorRange.isStepped()) {
                colorRange.setLowerSteps(steps / 2.0f);
                colorRange.setUpperSteps(steps / 2.0f);

                // The step size is the value span divided by the step count, so min 0, max 100 and
                // 4 steps give 25. Dates are measured in milliseconds.
                if (max != null && min != null) {
                    Double maxDouble = max instanceof Date ?
                            (double) ((Date) max).getTime() : ((Number) max).doubleValue();
                    Double minDouble = min instanceof Date ?
                            (double) ((Date) min).getTime() : ((Number) min).doubleValue();
                    // Converting to text and back yields the same double values, so this is the
                    // plain difference divided by steps.
                    double step = (Double.valueOf(maxDouble.toString()) -
                            Double.valueOf(minDouble.toString())
                    ) / steps;
                    colorRange.setStepSize(step);
                }
            }

            // When range colors are not locked and both bounds exist, the spec's range-colors flag
            // is passed back through its own setter.
            if (!colorRange.isRangeColorsLocked()) {
                if (max != null && min != null) {
                    colorRange.setRangeColorsEnabled(colorRange.isRangeColorsEnabled());
                }
            }

            // The spec is refreshed after every bound, step and flag change above, so it works
            // from the final values.
            colorRange.refresh();
        }

        // Double bounds, such as those alignRange produces, become BigDecimal. BigDecimal.valueOf
        // goes through Double.toString, so 0.1 stays 0.1 rather than its full binary expansion.
        if (min instanceof Double) {
            min = BigDecimal.valueOf(((Double) min).doubleValue());
        }
        if (max instanceof Double) {
            max = BigDecimal.valueOf(((Double) max).doubleValue());
        }
        // The number of decimals comes from the larger absolute bound, so min -0.5 and max 12.25
        // are both formatted for 12.25. Fields without decimals use 0.
        int decimalPlaces = 0;

        if (min != null && max != null) {
            decimalPlaces = (
                    dataField.hasDecimals()) ?
                    FormatUtil.getDecimalPlaces(
                            Math.max(
                                    Math.abs(((Number) min).doubleValue()),
                                    Math.abs(((Number) max).doubleValue())
                            )
                    ) :
                    0;
        }

        // For discrete date groupings, numeric bounds are rounded to whole numbers with
        // Math.round, so 3.6 becomes 4 before formatting.
        if (dataField.isDateField() && DateGrouping.isDiscrete(dataField.getDateGrouping())) {
            // discrete date groupings are shown as whole numbers
            if (min instanceof Number) {
                min = Math.round(((Number) min).doubleValue());
            }
            if (max instanceof Number) {
                max = Math.round(((Number) max).doubleValue());
            }
        }
        // Both labels use the field's cell span. When the span is missing or a bound is null,
        // formatValue returns the chart's null string, and draw checks for that text.
        minLabel = formatValue(chartModel, dataField,
                chartModel.getCellSpan(dataField), min,
                decimalPlaces
        );
        maxLabel = formatValue(chartModel, dataField,
                chartModel.getCellSpan(dataField), max,
                decimalPlaces
        );

        // distinct values that format to the same label are formatted again
        if (min != max) {
            // The min != max test above compares references, so two separate objects with equal
            // values also get here. When both labels read the same, they are formatted again with
            // decimalPlaces -2, which is passed unchanged to AggregationRules.format.
            if (minLabel.equals(maxLabel)) {

                decimalPlaces = -2;
                minLabel = formatValue(chartModel, dataField,
                        chartModel.getCellSpan(dataField), min,
                        decimalPlaces
                );
                maxLabel = formatValue(chartModel, dataField,
                        chartModel.getCellSpan(dataField), max,
                        decimalPlaces
                );
            }
        }

    }

    /**
     * Gets the min label.
     *
     * @return the min label
     */
    public String getMinLabel() {
        return minLabel;
    }

    /**
     * Gets the max label.
     *
     * @return the max label
     */
    public String getMaxLabel() {
        return maxLabel;
    }

    /**
     * Align range.
     *
     * @return true, if the range was aligned
     */
    private boolean alignRange() {
        // Alignment applies only to stepped specs that have an end color and both bounds. Any
        // other case returns false and leaves min and max untouched.
        if (colorRange.isStepped() && colorRange.getEndColor() != null) {

            if (max != null && min != null) {
                boolean needsAlignment = false;
                // These locals shadow the fields of the same names. The fields min and max change
                // only at the end, when alignment succeeds.
                double min = this.min instanceof Date ? ((Date) this.min).getTime() :
                        ((Number) this.min).doubleValue();
                double max = this.max instanceof Date ? ((Date) this.max).getTime() :
                        ((Number) this.max).doubleValue();
                double midValue = this.midValue instanceof Date ? ((Date) this.midValue).getTime() :
                        ((Number) this.midValue).doubleValue();
                int steps = this.steps;
                // A range that crosses zero needs alignment, but only when a step count is set
                // (not -1). A spec centered on mid is aligned in every case.
                if (min < 0 && max > 0) {
                    needsAlignment = true;
                }

                if ((needsAlignment && this.steps != -1) || colorRange.isCenteredOnMid()) {

                    // Equal bounds would make the step size zero and the divisions below
                    // meaningless, so they are left unaligned.
                    if (min == max) {
                        return false;
                    }
                    // The first step size is just range divided by steps. For min -20, max 80 and
                    // 5 steps it is 100 / 5 = 20.
                    double range = max - min;
                    double stepSize = range / steps;

                    // A mid value that sits exactly on a bound is moved inward by a thousandth of
                    // a step, so that neither side has zero distance.
                    if (midValue == min) {
                        midValue = midValue + stepSize / 1000;

                    } else if (midValue == max) {
                        midValue = midValue - stepSize / 1000;
                    }

                    double minDifference = Math.abs(midValue - min);

                    double maxDifference = Math.abs(max - midValue);

                    // This is 0.5 for an odd positive step count and 0 for an even one, so with an
                    // odd count the middle step straddles the mid value.
                    double middleOverlapAdjustment = (steps % 2.0) / 2.0d;

                    double stepsToMin = minDifference / stepSize;

                    // For min -20, max 80, mid 0 and 5 steps: stepsToMin = 20 / 20 = 1 and
                    // stepsBelowMiddleValue = floor(1) + 0.5 = 1.5.
                    double stepsBelowMiddleValue = Math.floor(stepsToMin) + middleOverlapAdjustment;

                    // This measures how far the steps to min miss a step boundary. In the example
                    // above it is 1 - 1.5 - 0.5 = -1, which is large enough to take the first
                    // branch.
                    double differenceBetween = stepsBelowMiddleValue != 0
                            ? stepsToMin - stepsBelowMiddleValue - middleOverlapAdjustment
                            : stepsToMin - stepsBelowMiddleValue + 0.5;

                    double remainingStepsBelowMiddleValue;
                    double remainingStepsAboveMiddleValue;
                    double difference;
                    double direction;
                    double alternateDirection;
                    // Here the layout is built from the max side instead. In the example: floor(80
                    // / 20) + 0.5 = 4.5 steps, 4.5 lower steps and 0.5 upper steps, and the step
                    // size becomes 80 / 4.5 ≈ 17.78.
                    if (Math.abs(differenceBetween) >= 0.5) {
                        stepsBelowMiddleValue = Math.floor(maxDifference / stepSize) + middleOverlapAdjustment;
                        difference = maxDifference;
                        // When max is less than one step above mid with an even count, the side
                        // would get zero steps. It is given one step sized from the min distance
                        // instead.
                        if (stepsBelowMiddleValue == 0) {
                            stepsBelowMiddleValue = 1;
                            difference = minDifference;
                        }
                        direction = -1;
                        alternateDirection = 1;
                        colorRange.setLowerSteps(stepsBelowMiddleValue);
                        colorRange.setUpperSteps(steps - stepsBelowMiddleValue);
                    } else {
                        // Here the min side decides the layout. For min -50, max 50, mid 0 and 4
                        // steps: 2 steps below, 2 upper and 2 lower, the step size stays 50 / 2 =
                        // 25, and the bounds come out unchanged at -50 and 50.
                        difference = minDifference;
                        direction = 1;
                        alternateDirection = -1;
                        colorRange.setUpperSteps(stepsBelowMiddleValue);
                        colorRange.setLowerSteps(steps - stepsBelowMiddleValue);
                    }

                    // The new bounds lie whole steps away from mid on each side. In the 5-step
                    // example they are 0 - 0.5 * 17.78 ≈ -8.89 and 0 + 4.5 * 17.78 = 80, so min
                    // moves from -20 to about -8.89.
                    stepSize = difference / stepsBelowMiddleValue;
                    remainingStepsBelowMiddleValue = direction * (steps - stepsBelowMiddleValue) * stepSize + midValue;
                    remainingStepsAboveMiddleValue = alternateDirection * stepsBelowMiddleValue * stepSize + midValue;
                    colorRange.setStepSize(stepSize);
                    // When the spec's min is a Date, the new bounds become Dates by truncating the
                    // milliseconds to a long. Otherwise they become Doubles, which setValues then
                    // turns into BigDecimal.
                    this.min = colorRange.getMinValue() instanceof Date ?
                            new Date((long) (Double.parseDouble(String.valueOf(Math.min(remainingStepsAboveMiddleValue, remainingStepsBelowMiddleValue))))) :
                            Double.valueOf(Math.min(remainingStepsAboveMiddleValue, remainingStepsBelowMiddleValue));

                    this.max = colorRange.getMinValue() instanceof Date ?
                            new Date((long) (Double.parseDouble(String.valueOf(Math.max(remainingStepsAboveMiddleValue, remainingStepsBelowMiddleValue))))) :
                            Double.valueOf(Math.max(remainingStepsAboveMiddleValue, remainingStepsBelowMiddleValue));
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * Returns the chart's null string when the value or the cell span is missing. Numeric fields
     * are formatted as Double, so a non-Number value there throws. Other fields use the cell
     * span's type and converter context.
     */
    private String formatValue(ChartHost chartModel, DataField dataField,
                               PivotField cellSpan, Object value,
                               int decimalPlaces) {
        if (value == null || cellSpan == null) {
            return chartModel.getNullString();
        }
        if (dataField.isNumeric()) {
            return AggregationRules.format(Double.valueOf(((Number) value).doubleValue()), Double.class,
                    cellSpan.getConverterContext(), decimalPlaces
            );
        } else {
            ConverterContext context = cellSpan.getConverterContext();
            // For stock charts grouped by week number and year, a MultiLevelFormat on the context
            // is replaced with a StockWeekNumberYear format that keeps the inner format. The
            // replacement is set on this context object.
            if (chartModel.getChartOptions().isStockChart() && dataField
                    .getDateGrouping() == DateGrouping.WeekNumberYear &&
                    context.getUserObject() instanceof MultiLevelFormat) {
                MultiLevelFormat format = (MultiLevelFormat) context.getUserObject();
                context.setUserObject(
                                new MultiLevelFormat(
                                        MultiLevelFormat.Type.StockWeekNumberYear,
                                        format.getFormat()
                                )
                );

            }
            return AggregationRules.format(
                            value, cellSpan.getType(),
                            context, decimalPlaces
                    );
        }
    }

    /**
     * Paint icon.
     *
     * @param c      the component
     * @param g      the graphics
     * @param x      the x
     * @param y      the y
     */
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // bounds is rebuilt from the host component's position in its parent and its size on every
        // paint, and draw sizes most shapes from it rather than from width and height.
        ShapePainter painter = new GraphicsShapePainter(g);
        bounds = new LegendBounds(
                this, c.getX(), c.getY(),
                c.getWidth(), c.getHeight()
        );
        draw(painter, x, y);
    }

    /**
     * Draw.
     *
     * @param painter      the painter
     * @param x            the x
     * @param y            the y
     */
    public void draw(ShapePainter painter, int x, int y) {
        // These three-element arrays are refilled through setPoint before each painter call.
        float[] xPoints = new float[3];
        float[] yPoints = new float[3];

        // startColor is a shade of the main color and is used by the smooth and stepped gradients
        // without an end color. endColor is the spec's start or low color.
        Color startColor = withOpacity(ColorMixer.shade(color), opacity);
        Color endColor = withOpacity(colorRange.usesStartColor() ?
                colorRange.getStartColor() : colorRange.getLowColor(), opacity);

        // A reversed spec takes its colors from the spec's lookup at min and at max. The lookup
        // for max also replaces the main color field for later paints.
        if (colorRange.isReversed()) {

            startColor = min instanceof Date ? withOpacity(colorRange.getColorFor(Long.valueOf(((Date) min).getTime())), opacity) :
                    withOpacity(colorRange.getColorFor((Number) min), opacity);
            endColor = startColor;
            color = max instanceof Date ? withOpacity(colorRange.getColorFor(Long.valueOf(((Date) max).getTime())), opacity) :
                    withOpacity(colorRange.getColorFor((Number) max), opacity);
        }

        // middleColor keeps the main color as it stands after any reversal. colorTemp starts as
        // endColor and may be replaced in the single-color branch.
        Color middleColor = color;
        Color colorTemp = endColor;
        boolean generatedDates = chartModel.getChartOptions().isGeneratedLegend();
        // When the labels match or mention null, there is no range to show, and one flat color is
        // painted. The color comes from the high color, or from the low color, shaded when
        // reversed.
        if (minLabel.equals(maxLabel) || minLabel.contains("null") ||
                maxLabel.contains("null")) {

            // no range to show: paint a single colored bar
            if (colorRange.getHighColor() != null) {
                colorTemp = !colorRange.isReversed() ? colorRange.getHighColor() :
                        colorRange.getLowColor();
            } else {
                colorTemp = colorRange.isReversed() ? ColorMixer.shade(colorRange.getLowColor())
                        : colorRange.getLowColor();
            }

            // With at least one bound present, the chosen colorTemp is used. With both bounds
            // null, the color instead depends on whether range colors are enabled and whether the
            // spec is reversed.
            endColor = withOpacity(
                    (max != null || min != null) ?
                            colorTemp :
                            ((colorRange.isRangeColorsEnabled()) ?
                                    ((colorRange.isReversed()) ?
                                            colorRange.getHighColor() :
                                            colorRange.getLowColor()) :
                                    (colorRange.isReversed()) ?
                                            colorRange.getLowColor() :
                                            ColorMixer.shade(colorRange.getLowColor())),
                    opacity
            );

            if (maxLabel.equals("(null)")) {
                endColor = withOpacity(endColor, opacity);
            }

            // A normal vertical legend paints one STEP_HEIGHT block. Other cases fill a solid
            // rectangle at x, y, using the bounds width for horizontal bars.
            if (isVertical && !generatedDates) {
                setPoint(xPoints, 0, bounds.getWidth(), 0);
                setPoint(yPoints, 0, STEP_HEIGHT, 0);
                painter.fillGradient(xPoints, yPoints, width, STEP_HEIGHT, endColor, endColor,
                                isVertical
                );
            } else {
                setPoint(xPoints, x, x, x);
                setPoint(yPoints, y, y, y);
                painter.fillSolid(xPoints, yPoints, (isVertical) ? width : bounds.getWidth(),
                                height, endColor, endColor, isVertical
                );
            }

            // For cases without a color legend end color (vs threshold colors)
        } else if (colorRange != null && colorRange.getEndColor() == null) {

            // Without an end color, a non-stepped spec is a smooth gradient between the main color
            // and its shade. The vertical bar runs from color to startColor, and the horizontal
            // bar runs the other way.
            if (!colorRange.isStepped()) {// rainbow legend
                if (isVertical) {// vertical bar legend

                    setPoint(xPoints, x, bounds.getWidth(), x);
                    setPoint(yPoints, y, bounds.getHeight(), y);
                    painter.fillGradient(xPoints, yPoints, width, height, color, startColor,
                                    isVertical
                    );
                } else {// horizontal bar legend
                    setPoint(xPoints, x, bounds.getWidth(), x);
                    setPoint(yPoints, y, barThickness, y);
                    painter.fillGradient(xPoints, yPoints, bounds.getWidth(), height, startColor,
                                    color, isVertical
                    );
                }
            } else {
                // The stepped variant without an end color lowers the ColorMixer.mix weight by 1 /
                // (steps - 1) per step. For 5 steps the weights are 1, 0.75, 0.5, 0.25 and 0.
                float xRectCoord = x;
                float yRectCoord = y;
                float colorLevel = 1.0f;// initial color level

                // for each step between max and min one level less of color
                float midColorDisparity = 1.0f / (steps - 1);

                if (isVertical) {
                    // Vertical steps split the bar height evenly and draw from the top down. Every
                    // boundary except the top one gets a short black tick covering the right
                    // quarter of the bar.
                    float barHeight = (float) height / (float) steps;
                    float yHeightRect = y + barHeight;
                    for (int i = 0; i < steps; i++) {
                        setPoint(xPoints, xRectCoord, VERTICAL_BAR_WIDTH, xRectCoord);
                        setPoint(yPoints, yRectCoord, yHeightRect, yRectCoord);
                        Color rectColor = withOpacity(
                                        ColorMixer.mix(color, startColor, colorLevel),
                                        opacity
                        );
                        painter.fillGradient(xPoints, yPoints, VERTICAL_BAR_WIDTH, yHeightRect, rectColor,
                                        rectColor, isVertical
                        );
                        painter.setColor(Color.BLACK);
                        if (i > 0) { //avoid line above
                            painter.drawLine(VERTICAL_BAR_WIDTH
                                            - (VERTICAL_BAR_WIDTH / 4), yRectCoord, VERTICAL_BAR_WIDTH - 1,
                                            yRectCoord, isVertical
                            );
                        }
                        yRectCoord = yHeightRect;
                        yHeightRect += barHeight;

                        colorLevel -= midColorDisparity;
                    }
                } else {// horizontal

                    // Horizontal steps split the bounds width evenly from left to right.
                    // startColor and color are passed to mix in the opposite order from the
                    // vertical loop.
                    float barWidth = (float) bounds.getWidth() / (float) steps;
                    float xWidthRect = x + barWidth;
                    for (int i = 0; i < steps; i++) {
                        setPoint(xPoints, xRectCoord, xWidthRect, Math.round(xRectCoord));
                        setPoint(
                                yPoints, yRectCoord, VERTICAL_BAR_WIDTH,
                                Math.round(yRectCoord)
                        );
                        // make the color lighter or darker according the colorLevel
                        // we currently are on
                        Color rectColor = ColorMixer.mix(startColor, color, colorLevel);

                        rectColor = withOpacity(rectColor, opacity);

                        painter.fillGradient(
                                xPoints, yPoints, Math.round(xWidthRect), height,
                                rectColor, rectColor, isVertical
                        );

                        xRectCoord = xWidthRect;
                        xWidthRect += barWidth;

                        colorLevel -= midColorDisparity;
                    }
                }
            }
        } else {
            // This is the branch for specs with an end color. It paints only when the spec has a
            // bound or the legend is generated.
            if (colorRange != null) {
                if (colorRange.getMinValue() != null ||
                        colorRange.getMaxValue() != null ||
                        chartModel.getChartOptions().isGeneratedLegend()) {

                    // A non-stepped spec is drawn as two gradients that meet at the mid value,
                    // each running between a range color and the gray axisColor, with a black tick
                    // at mid.
                    if (!colorRange.isStepped()) { //draw one big square centered
                        if (isVertical) { //vertical value bar
                            // middle stays at half the bounds height unless the range crosses zero
                            // or the spec is centered on mid.
                            double middle = bounds.getHeight() / 2;
                            boolean positiveAndNegative =
                                    getMin() < 0 && getMax() > 0;
                            if (positiveAndNegative || colorRange.isCenteredOnMid()) {
                                // draw palette at positive/negative axis
                                if (colorRange.getMinValue() instanceof Date) {
                                    // For Dates, middle is y plus mid's share of the range in
                                    // pixels. With min 0, max 1000 ms, mid 250 and height 200,
                                    // middle = y + 50.
                                    double min = colorRange.getMinValue() instanceof Date ?
                                            ((Date) colorRange.getMinValue()).getTime() :
                                            ((Number) colorRange.getMinValue()).doubleValue();
                                    double max = colorRange.getMaxValue() instanceof Date ?
                                            ((Date) colorRange.getMaxValue()).getTime() :
                                            ((Number) colorRange.getMaxValue()).doubleValue();
                                    double mid = colorRange.getMidValue() instanceof Date ?
                                            ((Date) colorRange.getMidValue()).getTime() :
                                            getMid();
                                    double range = max - min;
                                    double ratio = bounds.getHeight() / range;
                                    middle = y + (mid - min) * ratio;

                                } else {
                                    // For numbers, middle is measured up from the bottom and then
                                    // truncated. With min -20, max 80, mid 0, height 100 and y 0,
                                    // middle = 100 - 20 = 80, so zero sits 20 pixels above the
                                    // bottom.
                                    double absMin = Math.abs(getMin());
                                    double range = absMin + Math.abs(getMax());
                                    double ratio = bounds.getHeight() / range;
                                    middle = bounds.getHeight() - ((int) (ratio * (absMin +
                                            ((Number) colorRange.getMidValue()).doubleValue()))
                                            + y);
                                    // Since crossing zero is excluded here, this runs only for
                                    // centered specs whose bounds share a sign. With min 10, max
                                    // 110, mid 60 and height 100, middle = y + (110 - 60) * 100 /
                                    // 100 = y + 50.
                                    if ((getMin() > 0 && getMax() > 0)
                                            || (getMax() < 0 && getMin() < 0)) {
                                        // min and max are either both negative or both positive
                                        double sameSignRange =
                                                Math.abs(getMax()) -
                                                        Math.abs(getMin());
                                        double sameSignRatio = bounds.getHeight() / sameSignRange;
                                        middle = y + ((Math.abs(((Number) colorRange.getMaxValue()).doubleValue()) -
                                                Math.abs(((Number) colorRange.getMidValue()).doubleValue()
                                                )) * sameSignRatio);

                                    }

                                }
                                // The upper part, from the top of the bounds to middle, blends
                                // middleColor into gray.
                                setPoint(xPoints, VERTICAL_BAR_WIDTH, VERTICAL_BAR_WIDTH, x);
                                setPoint(
                                        yPoints, bounds.getY(),
                                        (float) middle, y
                                );
                                painter.fillGradient(xPoints, yPoints, VERTICAL_BAR_WIDTH,
                                                (float) middle, middleColor,
                                                withOpacity(axisColor, opacity),
                                                isVertical
                                );

                            } else {
                                // min and max have the same sign
                                setPoint(xPoints, VERTICAL_BAR_WIDTH, VERTICAL_BAR_WIDTH, x);
                                // For a range that neither crosses zero nor is centered, the upper
                                // gradient stops one pixel short of half the height, and middle
                                // keeps its default of half the height.
                                setPoint(
                                        yPoints, bounds.getY(),
                                        ((bounds.getHeight() / 2) - 1), y

                                );
                                painter.fillGradient(xPoints, yPoints, VERTICAL_BAR_WIDTH,
                                                bounds.getHeight() / 2, middleColor,
                                                withOpacity(axisColor, opacity),
                                                isVertical
                                );
                            }
                            // The lower part, from middle to the bottom, blends gray into
                            // colorTemp.
                            setPoint(xPoints, VERTICAL_BAR_WIDTH, VERTICAL_BAR_WIDTH, x);
                            setPoint(
                                    yPoints, (float) middle, bounds.getHeight(),
                                    (float) middle
                            );
                            painter.fillGradient(
                                    xPoints, yPoints, VERTICAL_BAR_WIDTH,
                                    bounds.getHeight() - (int) middle,
                                    withOpacity(axisColor, opacity), colorTemp,
                                    isVertical
                            );

                            // draw tick

                            painter.setColor(Color.black);
                            // The tick is measured from the top as the height minus mid's share of
                            // the range. With min -20, max 80, mid 0 and height 100, that is 100 -
                            // 100 * 20 / 100 = 80.
                            double temp = bounds.getHeight();
                            if (positiveAndNegative) {
                                temp -= (temp) * (getMid() + Math.abs(getMin())) /
                                        (Math.abs(getMin()) + Math.abs(getMax()));
                            } else {
                                temp -= (temp) * (getMid() - getMin()) / (getMax() - getMin());
                            }
                            // The tick is kept inside the bar: anything above the top is clamped
                            // to 1, and a value equal to the full height is pulled back by one
                            // pixel.
                            if (temp < 1) {
                                temp = 1;
                            } else if (temp == bounds.getHeight()) {
                                temp -= 1;
                            }
                            // The tick runs from the right edge inward by a quarter of the bar
                            // width.
                            painter.drawLine(x + width,
                                    (float) temp,
                                    x + width -
                                            (width / 4),
                                    (float) temp, isVertical

                            );

                        } else {// horizontal bar legend
                            // The horizontal layout mirrors the vertical one, but middle is
                            // measured from the left, with higher values to the right.
                            double middle = bounds.getWidth() / 2;
                            boolean positiveAndNegative =
                                    getMin() < 0 && getMax() > 0;
                            if (positiveAndNegative || colorRange.isCenteredOnMid()) {
                                if (colorRange.getMinValue() instanceof Date) {
                                    // For Dates, middle = x + (mid - min) * width / (max - min),
                                    // using milliseconds.
                                    double min = colorRange.getMinValue() instanceof Date ?
                                            ((Date) colorRange.getMinValue()).getTime() :
                                            ((Number) colorRange.getMinValue()).doubleValue();
                                    double max = colorRange.getMaxValue() instanceof Date ?
                                            ((Date) colorRange.getMaxValue()).getTime() :
                                            ((Number) colorRange.getMaxValue()).doubleValue();
                                    double mid = colorRange.getMidValue() instanceof Date ?
                                            ((Date) colorRange.getMidValue()).getTime() :
                                            getMid();
                                    double range = max - min;
                                    double ratio = bounds.getWidth() / range;
                                    middle = x + (mid - min) * ratio;

                                } else {
                                    // For numbers, middle is the truncated pixel offset of mid
                                    // from min. With min -20, max 80, mid 0 and width 170, that is
                                    // (int) (1.7 * 20) = 34, plus x.
                                    double absMin = Math.abs(getMin());
                                    double range = absMin + Math.abs(getMax());
                                    int middleTempX = (int) ((bounds.getWidth() / range)
                                            * (absMin
                                            + ((Number) colorRange.getMidValue()).doubleValue()));
                                    middle = middleTempX + x;

                                    // This is reached only for centered specs whose bounds share a
                                    // sign. The offset is (|mid| - |min|) * width / (|max| -
                                    // |min|).
                                    if ((getMin() > 0 && getMax() > 0) ||
                                            (getMax() < 0 && getMin() < 0)) {
                                        // min and max are either both negative or both positive
                                        double sameSignRange = Math.abs(getMax()) -
                                                Math.abs(getMin());

                                        double sameSignRatio = bounds.getWidth() / sameSignRange;
                                        middle = x + (Math.abs(((Number) colorRange.getMidValue()).doubleValue()) -
                                                Math.abs(((Number) colorRange.getMinValue()).doubleValue()
                                                )) * sameSignRatio;

                                    }

                                }

                                // The left part, from the bounds x to middle, blends colorTemp
                                // into gray.
                                setPoint(
                                        xPoints, bounds.getX(),
                                        (float) middle, x
                                );
                                setPoint(yPoints, VERTICAL_BAR_WIDTH, VERTICAL_BAR_WIDTH, y);

                                painter.fillGradient(
                                        xPoints, yPoints,
                                        (float) middle,
                                        VERTICAL_BAR_WIDTH,
                                        colorTemp,
                                        withOpacity(axisColor, opacity),
                                        isVertical
                                );

                            } else {
                                // For a range that neither crosses zero nor is centered, the left
                                // gradient covers half the width, and middle keeps its default of
                                // half the width.
                                setPoint(
                                        xPoints, bounds.getX(),
                                        ((bounds.getWidth() / 2) - 1), x
                                );
                                setPoint(yPoints, VERTICAL_BAR_WIDTH, VERTICAL_BAR_WIDTH, y);

                                painter.fillGradient(xPoints, yPoints,
                                                bounds.getWidth() / 2,
                                                VERTICAL_BAR_WIDTH, colorTemp,
                                                withOpacity(axisColor, opacity),
                                                isVertical
                                );
                            }
                            // The right part, from middle to the full width, blends gray into
                            // middleColor.
                            setPoint(xPoints, (float) middle, bounds.getWidth(), (float) middle);
                            setPoint(yPoints, VERTICAL_BAR_WIDTH, VERTICAL_BAR_WIDTH, y);
                            painter.fillGradient(xPoints,
                                    yPoints,
                                    bounds.getWidth() - (int) middle,
                                    VERTICAL_BAR_WIDTH,
                                    withOpacity(axisColor, opacity),
                                    middleColor, isVertical
                            );
                            // draw tick
                            painter.setColor(Color.black);
                            // The tick sits at mid's share of the width. In the example above that
                            // is 170 * 20 / 100 = 34, clamped the same way as in the vertical
                            // case.
                            double temp = bounds.getWidth();
                            if (positiveAndNegative) {

                                temp = temp * (getMid() + Math.abs(getMin())) /
                                        (Math.abs(getMin
                                                ()) +
                                                Math.abs(getMax()));
                            } else {
                                temp = temp * (getMid() - getMin()) /
                                        (getMax() - getMin());
                            }
                            if (temp < 1) {
                                temp = 1;
                            } else if (temp == bounds.getWidth()) {
                                temp -= 1;
                            }
                            // The tick rises from the bottom edge by a quarter of the bar height.
                            painter.drawLine(
                                    (float) temp,
                                    y + height,
                                    (float) temp,
                                    y + height - (height / 4),
                                    isVertical
                            );

                        }

                    } else {// draw legend with steps vs one big smooth legend
                        // Stepped bars with an end color are drawn in two halves that meet at the
                        // mid value. Each half steps the ColorMixer.mix weight down from 1 and
                        // then swaps in a new color pair.
                        if (isVertical) {
                            // Generated vertical legends split the component height evenly.
                            // halfSteps is the rounded half of steps, so 5 steps give
                            // Math.round(2.5f) = 3, and a user range uses the spec's upper steps
                            // instead.
                            if (generatedDates) {
                                float xRectCoord = x;
                                float yRectCoord = y;

                                float barHeight = (float) bounds.getHeight() / (float) steps;
                                float colorLevel = 1.0f;// initial color level

                                float halfSteps = Math.round(steps / 2.0f);
                                if (colorRange.isUserRange()) {
                                    halfSteps = Math.round(colorRange.getUpperSteps());
                                }
                                // for each step between max and min one level
                                // less of color
                                float midColorDisparity = halfSteps > 1.0f ? 1.0f / (halfSteps - 1.0f) : 1.0f;
                                float yHeightRect = barHeight;

                                Color secondLevelColor = axisColor;

                                Color rectColor = colorRange.getEndColor();
                                boolean doneDarkSide = false;

                                // With an even step count the first half mixes toward a shade of
                                // the end color. With an odd count it mixes toward the gray axis
                                // color.
                                if ((steps % 2) == 0) {
                                    secondLevelColor =
                                            ColorMixer.shade(colorRange.getEndColor
                                                    ());
                                    colorLevel = (steps == 2) ? 1.0f : colorLevel;
                                }

                                // A half step above mid, as alignRange can leave, starts the
                                // weight at 0.
                                if (colorRange.getUpperSteps() == 0.5) {
                                    colorLevel = 0.0f;
                                }

                                for (int i = 0; i < steps; i++) {
                                    setPoint(xPoints, xRectCoord, VERTICAL_BAR_WIDTH,
                                            Math.round(xRectCoord)
                                    );
                                    setPoint(
                                            yPoints, yRectCoord, yHeightRect,
                                            Math.round(yRectCoord)
                                    );

                                    Color stepColor = withOpacity(ColorMixer.mix(rectColor,
                                                    secondLevelColor,
                                                    colorLevel
                                    ), opacity);
                                    painter.fillGradient(xPoints,
                                            yPoints, width, Math.round(yHeightRect),
                                            stepColor, stepColor, isVertical
                                    );
                                    painter.setColor(Color.BLACK);
                                    // avoid line above

                                    if (i > 0) {
                                        painter.drawLine(VERTICAL_BAR_WIDTH -
                                                        (VERTICAL_BAR_WIDTH / 4),
                                                yRectCoord,
                                                VERTICAL_BAR_WIDTH - 1,
                                                yRectCoord, isVertical
                                        );
                                    }
                                    yRectCoord = yHeightRect;
                                    yHeightRect += barHeight;
                                    colorLevel -= midColorDisparity;
                                    // After the last step of the first half, the weight goes back
                                    // to 1 and the pair moves on to mix toward the main color. For
                                    // even counts other than 2, the pair starts from a shade of
                                    // color.
                                    if (halfSteps - 1.0f == i && !doneDarkSide) {
                                        doneDarkSide = true;
                                        colorLevel = 1.0f;
                                        rectColor = secondLevelColor;
                                        secondLevelColor = color;
                                        if ((steps % 2) == 0 && steps != 2) {
                                            rectColor = ColorMixer.shade(color);
                                        } else {
                                            // For odd counts or 2 steps, the index is stepped back
                                            // and the end coordinate pulled back one bar, so the
                                            // next pass starts and ends at the same y before
                                            // normal steps resume.
                                            i--;
                                            yHeightRect -= (barHeight);
                                        }
                                        // A user range recalculates the drop for the second half
                                        // from its lower steps. With one step or fewer, the weight
                                        // is lowered once more, so it starts at 0.
                                        if (colorRange.isUserRange()) {
                                            int lowerSteps = (int) Math.round(colorRange.getLowerSteps());
                                            midColorDisparity = (lowerSteps > 1) ?
                                                    (1.0f / (lowerSteps - 1)) : 1.0f;
                                            if (lowerSteps <= 1) {
                                                colorLevel -= midColorDisparity;
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Normal vertical stepped legends use the same two-half scheme.
                                // Here halfSteps comes from the lower steps for user ranges, and
                                // the second half mixes toward colorTemp.
                                float xRectCoord = x,
                                        yRectCoord = y,
                                        colorLevel = 1.0f,// initial color level

                                        barHeight = (float) bounds.getHeight() / (float) steps,
                                        yHeightRect = barHeight;

                                float halfSteps = Math.round(steps / 2.0f);
                                if (colorRange.isUserRange()) {
                                    halfSteps = Math.round(colorRange.getLowerSteps());
                                }
                                // for each step between max and min one level
                                // less of color
                                float midColorDisparity = halfSteps > 1.0f ? 1.0f / (halfSteps - 1.0f) : 1.0f;

                                Color secondLevelColor = axisColor;

                                // The first half starts from the low color when reversed,
                                // otherwise from the high color, falling back to the end color
                                // when there is no low color.
                                Color rectColor =
                                        colorRange.isReversed() ?
                                                colorRange.getLowColor() :
                                                (colorRange.getLowColor() == null) ?
                                                        colorRange.getEndColor() :
                                                        colorRange.getHighColor();

                                boolean doneDarkSide = false;

                                if (((steps % 2) == 0)) {
                                    secondLevelColor = ColorMixer.shade(colorRange.isReversed() ?
                                            colorRange.getLowColor() :
                                            (colorRange.getLowColor() ==
                                                    null) ?
                                                    colorRange
                                                            .getEndColor() :
                                                    colorRange
                                                            .getHighColor());
                                    colorLevel = (steps == 2) ? 1.0f : colorLevel;
                                }
                                // Half a lower step, as alignRange can leave, starts the weight at
                                // 0.
                                if (colorRange.getLowerSteps() == 0.5) {
                                    colorLevel = 0;
                                }

                                for (int i = 0; i < steps; i++) {
                                    setPoint(xPoints, xRectCoord, VERTICAL_BAR_WIDTH, xRectCoord);
                                    setPoint(yPoints, yRectCoord, yHeightRect, yRectCoord);

                                    Color stepColor = withOpacity(ColorMixer.mix(rectColor,
                                                    secondLevelColor, colorLevel
                                    ), opacity);
                                    painter.fillGradient(
                                            xPoints, yPoints, VERTICAL_BAR_WIDTH,
                                            height, stepColor, stepColor,
                                            isVertical
                                    );

                                    painter.setColor(Color.BLACK);
                                    if (i > 0) {// avoid line
                                        // above
                                        painter.drawLine(
                                                VERTICAL_BAR_WIDTH -
                                                        (VERTICAL_BAR_WIDTH / 4),
                                                yRectCoord, VERTICAL_BAR_WIDTH - 1,
                                                yRectCoord, isVertical
                                        );
                                    }

                                    yRectCoord = yHeightRect;
                                    yHeightRect += barHeight;
                                    colorLevel -= midColorDisparity;
                                    // The switch to the second half mirrors the generated case but
                                    // moves toward colorTemp. A user range recalculates the drop
                                    // from its upper steps.
                                    if (halfSteps - 1.0f == i && !doneDarkSide) {// after the middle step
                                        doneDarkSide = true;
                                        colorLevel = 1.0f;
                                        rectColor = secondLevelColor;
                                        secondLevelColor = colorTemp;
                                        if (((steps % 2) == 0) && steps != 2) {
                                            rectColor = ColorMixer.shade(colorTemp);
                                        } else {
                                            // repeat the middle step
                                            i--;
                                            yHeightRect -= (barHeight);
                                        }
                                        if (colorRange.isUserRange()) {
                                            int upperSteps = (int) Math.round(colorRange.getUpperSteps());
                                            midColorDisparity = (upperSteps > 1) ?
                                                    (1.0f / (upperSteps - 1)) : 1.0f;
                                            if (upperSteps <= 1) {
                                                colorLevel -= midColorDisparity;
                                            }
                                        }

                                    }

                                }
                            }
                        } else {
                            // Horizontal stepped legends run left to right. They start from the
                            // low color (or the start color when there is no low color), or from
                            // the high color when reversed, and switch to the main color after the
                            // first half.
                            float rectCordX = x;
                            float rectCordY = y;

                            float barWidth = (float) bounds.getWidth() / (float) steps;
                            float colorLevel = 1.0f;// initial color level

                            float halfSteps = Math.round(steps / 2.0f);
                            if (colorRange.isUserRange()) {
                                halfSteps = Math.round(colorRange.getUpperSteps());
                            }
                            // for each step between max and min one level less
                            // of color
                            float midColorDisparity = halfSteps > 1.0f ? 1.0f / (halfSteps - 1.0f) : 1.0f;
                            float xWidthRect = barWidth;

                            Color secondLevelColor = axisColor;

                            Color rectColor = colorRange.isReversed() ?
                                    colorRange.getHighColor() :
                                    ((colorRange.getLowColor() == null) ?
                                            colorRange.getStartColor() :
                                            colorRange.getLowColor());

                            boolean doneDarkSide = false;

                            if (((steps % 2) == 0)) {
                                secondLevelColor = ColorMixer.shade(colorRange.isReversed() ?
                                        colorRange.getHighColor() :
                                        (colorRange.getLowColor() ==
                                                null) ?
                                                colorRange
                                                        .getStartColor() :
                                                colorRange
                                                        .getLowColor());
                                colorLevel = (steps == 2) ? 1.0f : colorLevel;
                            }
                            // Half an upper step starts the weight at 0, as in the vertical loops.
                            if (colorRange.getUpperSteps() == 0.5) {
                                colorLevel = 0;
                            }

                            for (int i = 0; i < steps; i++) {

                                setPoint(xPoints, rectCordX, xWidthRect, Math.round(rectCordX));
                                setPoint(yPoints, rectCordY, VERTICAL_BAR_WIDTH,
                                        Math.round(rectCordY)
                                );

                                Color stepColor = withOpacity(ColorMixer.mix(rectColor, secondLevelColor,
                                                colorLevel
                                ), opacity);
                                painter.fillGradient(xPoints, yPoints, Math.round(xWidthRect), height,
                                                stepColor, stepColor,
                                                isVertical
                                );

                                rectCordX = xWidthRect;

                                xWidthRect += barWidth;
                                colorLevel -= midColorDisparity;
                                // The mid switch works as in the vertical loops. For odd counts or
                                // 2 steps, the x end is pulled back one bar, and a user range
                                // recalculates the drop from its lower steps.
                                if (halfSteps - 1.0f == i && !doneDarkSide) {// after the middle step
                                    doneDarkSide = true;
                                    colorLevel = 1.0f;
                                    rectColor = secondLevelColor;
                                    secondLevelColor = color;
                                    if (((steps % 2) == 0) && steps != 2) {
                                        rectColor = ColorMixer.shade(color);
                                    } else {
                                        // repeat the middle step
                                        i--;
                                        xWidthRect -= (barWidth);
                                    }
                                    if (colorRange.isUserRange()) {
                                        int lowerSteps = (int) Math.round(colorRange.getLowerSteps());
                                        midColorDisparity = (lowerSteps > 1) ?
                                                (1.0f / (lowerSteps - 1)) : 1.0f;
                                        if (lowerSteps <= 1) {
                                            colorLevel -= midColorDisparity;
                                        }
                                    }

                                }

                            }
                            painter.setColor(Color.black);

                            // The step size cancels out, so the tick sits at upperSteps / steps of
                            // the width. For 2 of 4 steps and width 170, that is 85.
                            double temp = bounds.getWidth();
                            temp *= (colorRange.getStepSize() * (colorRange.getUpperSteps())) /
                                    ((colorRange.getStepSize()) * (steps));
                            // draw tick
                            if (generatedDates) {
                                painter.drawLine(bounds.getWidth() / 2, y + height,
                                        bounds.getWidth() / 2,
                                        y + height - (height / 4), isVertical

                                );
                            } else {
                                painter.drawLine(
                                        (float) temp, y + height, (float) temp,
                                        y + height - (height / 4), isVertical
                                );
                            }
                        }
                    }
                }
            }
        }

        // When range colors are enabled on a normal legend with both bounds, edge lines mark the
        // ends: the low color at the low end and the high color at the high end, swapped when
        // reversed.
        if (max != null && min != null && colorRange.isRangeColorsEnabled() && !generatedDates) {
            // A horizontal bar gets vertical lines at the left edge and at two pixels short of the
            // right edge. A vertical bar gets the low color along the bottom row and the high
            // color along the top row.
            if (!isVertical) {
                painter.setColor(withOpacity(!colorRange.isReversed() ?
                         colorRange.getLowColor() :
                        colorRange.getHighColor(), opacity
                        )
                );
                painter.drawLine(0, y + height, 0, y, isVertical);
                painter.setColor(withOpacity(!colorRange.isReversed() ? colorRange.getHighColor() : colorRange.getLowColor(), opacity)

                );
                painter.drawLine(bounds.getWidth() - 2, y + height,
                        bounds.getWidth() - 2, y, isVertical
                );
            } else {
                painter.setColor(withOpacity(!colorRange.isReversed() ? colorRange.getLowColor() : colorRange.getHighColor(), opacity)

                );
                painter.drawLine(width - 1, height - 1, 0, height - 1, isVertical);
                painter.setColor(withOpacity(!colorRange.isReversed() ? colorRange.getHighColor() : colorRange.getLowColor(), opacity)

                );
                painter.drawLine(width - 1, 0, 0, 0, isVertical);
            }

        }

    }

    /**
     * Gets the icon width.
     *
     * @return the icon width
     */
    @Override
    public int getIconWidth() {
        // Reporting zero size leaves all sizing to the label built in createLabel, through its
        // border and explicit sizes.
        return 0;
    }

    /**
     * Gets the icon height.
     *
     * @return the icon height
     */
    @Override
    public int getIconHeight() {
        return 0;
    }

    /**
     * Keeps the color's RGB components and replaces its alpha with opacity, which must lie between
     * 0 and 1, or the float Color constructor throws. A null color throws.
     */
    private Color withOpacity(Color color, float opacity) {
        float[] colorComp = color.getComponents(null);
        return new Color(colorComp[0], colorComp[1], colorComp[2], opacity);
    }

    /**
     * Format value.
     *
     * @param chartModel      the chart model
     * @param cellSpan        the cell span
     * @param value           the value
     * @param decimalPlaces   the decimal places
     * @return the string
     */
    public String formatLabelValue(ChartHost chartModel, PivotField cellSpan,
                                   Object value, int decimalPlaces) {
        // Unlike formatValue, a missing cell span returns null rather than the null string. Every
        // value is formatted as a Double, so a non-Number value throws.
        if (value == null) {
            return chartModel.getNullString();
        }
        if (cellSpan == null) {
            return null;
        }
        return AggregationRules.format(Double.valueOf(((Number) value).doubleValue()), Double.class,
                cellSpan.getConverterContext(), decimalPlaces
        );
    }

    /**
     * Fills the three slots of a point array that the painter takes.
     */
    private void setPoint(float[] points, float x1, float x2, float x3) {
        points[0] = x1;
        points[1] = x2;
        points[2] = x3;
    }

    /**
     * Gets the bounds.
     *
     * @return the bounds
     */
    public LegendBounds getBounds() {
        return bounds;
    }

    /**
     * Gets the step values.
     *
     * @return the step values
     */
    public ArrayList<Double> getStepValues() {
        // When the chart has legend fields and the spec has a min, the larger absolute bound is
        // split into legendStepCount parts and mirrored around zero. Max 100, min -40 and a count
        // of 4 give 100, 75, 50, 25, 0, 25, 50, 75, 100.
        ArrayList<Double> stepValues = new ArrayList<>();
        ArrayList<Double> stepValuesForGen = new ArrayList<>();
        double minValue, maxValue;
        boolean darkToLightGen = false;

        if (chartModel.getDataModel().getLegendFields().size() > 0) {
            if (colorRange.getMinValue() != null) {
                minValue = Math.abs(((Number) colorRange.getMinValue())
                        .doubleValue());
                maxValue = Math.abs(((Number) colorRange.getMaxValue())
                        .doubleValue());
                darkToLightGen = true;
            } else {
                // Without a spec min, the result is a single null entry. Without legend fields, it
                // is an empty list.
                maxValue = minValue = 0;
            }

            if (darkToLightGen) {
                double max = Math.max(maxValue, minValue);
                for (int k = 1; k < chartModel.getChartOptions().getLegendStepCount().intValue() + 1; k++) {
                    stepValues.add((k * max /
                            chartModel.getChartOptions().getLegendStepCount().intValue()));
                }
                // add the values from biggest to smallest, then zero and the
                // ascending values
                for (int k = stepValues.size() - 1; k >= 0; k--) {
                    stepValuesForGen.add(stepValues.get(k));
                }
                stepValuesForGen.add(0d);
                stepValuesForGen.addAll(stepValues);
            } else {
                stepValuesForGen.add(null);
            }
        }
        return stepValuesForGen;
    }

    /**
     * Gets the labels.
     *
     * @return the labels
     */
    public ArrayList<String> getLabels() {

        // Labels run from the highest value to the lowest, so the first entry belongs to max and
        // the last to min. Fields that are neither numeric nor temporal get no labels.
        ArrayList<String> labels = new ArrayList<>();
        if (dataField.isNumeric() || dataField.isTemporal()) {
            boolean dataOfTypeNumber = false;
            double lowestMin = 0, lowestMax = 0;
            boolean isDate = dataField.isDateField();
            if (colorRange.getMinValue() != null) {
                if (isDate) {
                    // For discrete date groupings, the rounded bounds come from the min and max
                    // fields rather than from the spec.
                    if (DateGrouping.isDiscrete(dataField.getDateGrouping())) {
                        if (min instanceof Number) {
                            lowestMin = Math.round(((Number) min).doubleValue());
                        }
                        if (max instanceof Number) {
                            lowestMax = Math.round(((Number) max).doubleValue());
                        }
                    }
                    // Continuous dates are labeled labelStepCount + 1 times, from max down to min
                    // in equal millisecond steps, and returned at once. A count of -1 gives only
                    // the max and min labels.
                    if (DateGrouping.isContinuous(dataField.getDateGrouping())) {
                        double longMin = ((Date) min).getTime();
                        double longMax = ((Date) max).getTime();
                        int stepsf = colorRange.getLabelStepCount();
                        double stepInTime = (longMax - longMin) / stepsf;
                        if (stepsf == -1) {
                            labels.add(formatValue(chartModel, dataField,
                                    chartModel.getCellSpan(dataField), max, 0
                            ));
                            labels.add(formatValue(
                                    chartModel, dataField,
                                            chartModel.getCellSpan(dataField), min, 0
                                    )
                            );
                        }
                        while (stepsf >= 0) {
                            Date date = new Date((long) (longMin + (stepsf * stepInTime)));
                            labels.add(formatValue(chartModel, dataField,
                                    chartModel.getCellSpan(dataField), date, 0
                            ));

                            stepsf--;
                        }
                        return labels;
                    }
                } else {
                    // Non-date fields take their bounds straight from the spec.
                    lowestMin = ((Number) colorRange.getMinValue()).doubleValue();
                    lowestMax = ((Number) colorRange.getMaxValue()).doubleValue();
                }

                // Equal bounds give one unformatted label from String.valueOf, such as "5.0".
                if (Double.compare(lowestMin, lowestMax) == 0) {
                    labels.add(String.valueOf(lowestMin));
                    return labels;
                }
                dataOfTypeNumber = true;
            }

            if (dataOfTypeNumber) {
                double minValue, maxValue;
                minValue = Math.min(lowestMax, lowestMin);
                maxValue = Math.max(lowestMax, lowestMin);
                // A step count of -1 gives just max and min. Otherwise there are steps + 1 labels,
                // so min 0, max 100 and 4 steps give 100, 75, 50, 25 and 0.
                int steps = colorRange.getLabelStepCount();
                if (steps == -1) {
                    labels.add(formatNumber(maxValue, isDate));
                    labels.add(formatNumber(minValue, isDate));
                } else {
                    double stepValue = (maxValue - minValue) / steps;

                    double value;
                    while (steps >= 0) {
                        value = minValue + (stepValue * steps);
                        FieldFormat fieldFormat = dataField.getFieldFormat();
                        // Non-aggregated calculated fields without decimals, whose format is
                        // automatic, show rounded whole numbers rather than formatted values.
                        if (isIntegerCalculatedField(dataField) && fieldFormat != null && fieldFormat.getAutoFormatOption().isAutomatic()) {
                            labels.add(String.valueOf(Math.round(value)));
                        } else {
                            labels.add(formatNumber(value, isDate));
                        }
                        steps--;
                    }
                }
            } else {
                // A spec without a min gives a single null-string label.
                labels.add(ChartHost.NULL_STRING);
            }
        }
        // A user bound tighter than the default range marks the end label as open-ended. A user
        // min above the default min prefixes the last label with "<=", and a user max below the
        // default max prefixes the first label with ">=".
        ColorSpec defaultColorSpec = ColorSpec.createDefault(chartModel, dataField);
        if (dataField.isNumeric() &&
                colorRange.getMinValue() instanceof Number && colorRange.getMaxValue() instanceof Number) {

            if (colorRange.getUserMin() != null && defaultColorSpec.getMinValue() != null) {
                if (((Number) colorRange.getUserMin()).doubleValue() > ((Number) defaultColorSpec.getMinValue()).doubleValue()) {
                    String minDisplay = "<=" + labels.get(labels.size() - 1);
                    labels.set(labels.size() - 1, minDisplay);
                }
            }
            if (colorRange.getUserMax() != null && defaultColorSpec.getMaxValue() != null) {
                if (((Number) colorRange.getUserMax()).doubleValue() < ((Number) defaultColorSpec.getMaxValue()).doubleValue()) {
                    String maxDisplay = ">=" + labels.get(0);
                    labels.set(0, maxDisplay);
                }
            }
        }
        return labels;
    }

    /**
     * Format number.
     *
     * @param doubleValue      the value to format
     * @param isDate           if the value is of type date
     * @return the formatted number
     */
    public String formatNumber(Double doubleValue, boolean isDate) {
        String formattedString;

        // Date values take their decimal count from the larger absolute bound and are rounded to a
        // Long before formatValue, so 1500.6 ms is formatted as 1501.
        if (isDate) {
            int decimalPlaces = 0;

            if (min != null && max != null) {
                decimalPlaces = dataField.hasDecimals()
                        ? FormatUtil.getDecimalPlaces(
                        Math.max(
                                Math.abs(((Number) min).doubleValue()),
                                Math.abs(((Number) max).doubleValue())
                        )
                )
                        : 0;
            }

            BigDecimal value = BigDecimal.valueOf(doubleValue);

            Long roundedValue = Math.round(value.doubleValue());

            formattedString =
                    formatValue(
                            chartModel, dataField,
                            chartModel.getCellSpan(dataField),
                            roundedValue, decimalPlaces
                    );

        } else {
            // Numeric values take decimals from the value itself, or from the chart when there is
            // no data field, and are formatted through formatLabelValue.
            int decimalPlaces =
                    (dataField == null) ?
                            chartModel.getDecimalPlaces() :
                            dataField.hasDecimals() ?
                            FormatUtil.getDecimalPlaces(
                                    Math.abs(doubleValue)
                            ) : 0;

            formattedString =
                    formatLabelValue(
                            chartModel,
                                    chartModel.getCellSpan(dataField),
                                    doubleValue, decimalPlaces
                            );

        }

        return formattedString;
    }

    /**
     * Checks whether the field is a calculated field that is not aggregated
     * and shows no decimals.
     *
     * @param dataField      the data field
     * @return true for such a field
     */
    public boolean isIntegerCalculatedField(DataField dataField) {
        // True only for non-aggregated calculated fields without decimals. getLabels uses this to
        // print such values as plain rounded integers.
        if ((dataField instanceof CalculatedField) &&
                !((CalculatedField) dataField).isAggregated() && !dataField.hasDecimals()) {
            return true;
        }
        return false;
    }


}
