package fuck;

import java.awt.geom.Point2D;

/** A text on a chart: where its box starts, its size and its text. */
public class ChartLabel {
    public final Point2D.Float position = new Point2D.Float();
    public float width;
    public float height;
    public String label = "";
}
