package fuck;

import java.awt.Color;
import java.util.List;

/** What a 3D renderer reads from the chart it draws: sizes, scales, options, colors and labels. */
public interface Chart3DContext {
    GlContextHolder getGlContext();

    boolean isDisplayListEnabled();

    int getDataSize();

    int getDataStart();

    BarChartOptions getOptions();

    float getCategoryWidth();

    float getSeriesDepth(List<ChartRowItem> items);

    LabelRenderer getLabelRenderer();

    boolean isNumericScale();

    Color getSeriesColor(int series);

    float getValueScale(int series);

    float getValueAxisLength();

    float getValueBase(int series);
}
