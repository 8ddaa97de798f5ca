package fuck;

import java.util.List;

/** Reads the series columns of the chart options. */
public final class ChartColumnUtils {
    private ChartColumnUtils() {
    }

    public static List<ChartColumn> getColumns(BarChartOptions options) {
        return options.getColumns();
    }
}
