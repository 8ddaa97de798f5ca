package fuck;

import com.torsalor.openapi.chart.AQChartProperties;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Applies chart properties to a chart: its theme gives the series colors. */
public final class ChartPropertiesUtil {
    /** The themes and their series colors. */
    public static final Map<String, List<Color>> THEMES = Map.of(
            "Default", Arrays.asList(new Color(0x4E79A7), new Color(0xF28E2B), new Color(0x59A14F), new Color(0xE15759)),
            "Grayscale", Arrays.asList(new Color(0x303030), new Color(0x707070), new Color(0xA0A0A0), new Color(0xC8C8C8)));

    private ChartPropertiesUtil() {
    }

    /** Gives the model's series its theme's colors; an unknown theme gives the default colors. */
    public static void applyProperties(ChartModel model, AQChartProperties properties) {
        model.setSeriesColors(THEMES.getOrDefault(properties.getTheme(), THEMES.get("Default")));
    }
}
