package fuck;

import java.awt.geom.Rectangle2D;
import java.util.List;

/** A layer of a chart's labels, which the user can pick and move. */
public interface LabelContainer {
    Integer getId();

    /** Puts the labels back in their places. */
    void resetLabels();

    List<ChartLabel> getLabels();

    /** The label at the point; null for none. */
    ChartLabel findLabelAt(float x, float y);

    Rectangle2D.Float getBoundsRect();

    boolean isShapeMode();
}
