package fuck;

import com.torsalor.bistudio.model.ChartSettings;
import com.torsalor.bistudio.model.ItemState;
import com.torsalor.bistudio.model.label.BIDataLabelFormat;

/**
 * The data label of a chart's mark: its text box at its anchor beside the mark, moved by its
 * format's offset; once moved, a leader line may run back to the mark.
 */
public class DataLabel extends ChartLabel {
    public final AxisPoint source;
    /** The RGBA colour behind the text; null for none. */
    public float[] backgroundColor;
    public float minX;
    public float maxX;
    public float minY;
    public float maxY;
    private final float anchorX;
    private final float anchorY;
    private float offsetX;
    private float offsetY;
    private boolean showLine = true;
    private BIDataLabelFormat.MarkType markType = BIDataLabelFormat.MarkType.AUTOMATIC;

    public DataLabel(AxisPoint source, String text, float x, float y, float width, float height) {
        this.source = source;
        this.label = text;
        this.width = width;
        this.height = height;
        anchorX = x;
        anchorY = y;
        setOffset(0, 0);
    }

    /** The mark the label shows. */
    public AxisPoint getDataPoint() {
        return source;
    }

    /** Places the label the offset away from its anchor. */
    public void setOffset(float x, float y) {
        offsetX = x;
        offsetY = y;
        position.setLocation(anchorX + x, anchorY + y);
        minX = position.x;
        maxX = position.x + width;
        minY = position.y;
        maxY = position.y + height;
    }

    /** A label at its anchor needs no leader line. */
    public boolean isLineSuppressed() {
        return offsetX == 0 && offsetY == 0;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public BIDataLabelFormat.MarkType getMarkType() {
        return markType;
    }

    public void setMarkType(BIDataLabelFormat.MarkType markType) {
        this.markType = markType;
    }

    /** Back to no format of its own: at its anchor, its line shown, shown as the chart decides. */
    public void resetFormat() {
        setOffset(0, 0);
        showLine = true;
        markType = BIDataLabelFormat.MarkType.AUTOMATIC;
    }

    public void reset() {
        resetFormat();
    }

    /** The colour as the label shows over its mark: a fifth as opaque while a selection dims the mark. */
    public float[] adjustColor(float[] rgba, ChartSettings model) {
        float[] color = rgba.clone();
        if (source != null && source.item != null && model.getState(source.item) == ItemState.Dimmed) {
            color[3] *= 0.2f;
        }
        return color;
    }
}
