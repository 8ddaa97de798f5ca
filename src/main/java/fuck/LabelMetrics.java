package fuck;

import java.awt.FontMetrics;
import java.util.List;

/** The room a chart's labels take: up a vertical axis a line of text, across a horizontal one the widest label. */
public class LabelMetrics {
    private final float verticalSize;
    private final float horizontalSize;

    public LabelMetrics(FontMetrics metrics, List<String> labels) {
        verticalSize = metrics.getHeight();
        int widest = 0;
        for (String label : labels) {
            widest = Math.max(widest, metrics.stringWidth(label));
        }
        horizontalSize = widest;
    }

    public float getVerticalSize() {
        return verticalSize;
    }

    public float getHorizontalSize() {
        return horizontalSize;
    }
}
