package fuck;

import com.torsalor.bistudio.model.DataField;

import java.awt.geom.Point2D;

/** A chart's mark as its data label sees it: where it is drawn, its colour, its group and its measure. */
public class AxisPoint {
    public final Point2D.Float position;
    /** The mark's RGBA colour; null for none. */
    public final float[] color;
    /** The mark's group key (the values of its group fields); null for none. */
    public final Object item;
    public final int seriesIndex;
    public final int groupIndex;
    private final DataField field;

    public AxisPoint(float x, float y, float[] color, Object item, DataField field, int seriesIndex, int groupIndex) {
        this.position = new Point2D.Float(x, y);
        this.color = color;
        this.item = item;
        this.field = field;
        this.seriesIndex = seriesIndex;
        this.groupIndex = groupIndex;
    }

    /** The measure the mark shows. */
    public DataField getField() {
        return field;
    }
}
