package fuck;

import java.awt.geom.Point2D;

/** The distances a chart's labels keep, in model units. */
public final class LabelLayout {
    /** The margin labels keep inside the viewport. */
    public static final float SMALL_GAP = 2f;
    /** How far a label may lie from its mark without a leader line. */
    public static final float GAP = 4f;
    /** The least room a label takes along its axis. */
    public static final float MIN_SIZE = 10f;

    private LabelLayout() {
    }

    /** Whether the point lies in the label's box, its edges included. */
    public static boolean contains(ChartLabel label, Point2D point) {
        return point.getX() >= label.position.x && point.getX() <= label.position.x + label.width
                && point.getY() >= label.position.y && point.getY() <= label.position.y + label.height;
    }
}
