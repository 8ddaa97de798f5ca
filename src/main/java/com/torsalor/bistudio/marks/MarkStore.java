package com.torsalor.bistudio.marks;

import com.torsalor.bistudio.model.BIShape;
import com.torsalor.bistudio.model.ChartFieldModel;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.ChartSettings;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.MarkSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the marks editors change of a chart: a field's size theme and size range (the smallest and
 * largest size multipliers, the field's own over the chart's), the shapes given to its values, and
 * the positions of the marks a size change moved. Each change tells the chart's listeners.
 */
public class MarkStore {
    private final ChartHost host;
    private List<Float> newPositions = new ArrayList<Float>();
    private List<Float> oldPositions = new ArrayList<Float>();

    public MarkStore(ChartHost host) {
        this.host = host;
    }

    private ChartFieldModel marks() {
        return host.getMarkModel();
    }

    private ChartSettings chart() {
        return host.getSettings();
    }

    /** The field a mark's size settings are kept on: the field itself. */
    public DataField getBaseField(DataField mark) {
        return mark;
    }

    /** The field's size theme, else one over its values' range. */
    public MarkSizeTheme getSize(DataField field) {
        MarkSizeTheme theme = marks().getSizeFor(field);
        return theme != null ? theme : MarkSizeTheme.create(host, field);
    }

    public void setSizeTheme(DataField field, MarkSizeTheme theme) {
        marks().setSizeFor(field, theme);
        host.fireChange("size");
    }

    /** The largest size multiplier a mark may take. */
    public float getMaxSize(DataField field) {
        return Math.max(chart().getMaxSizeMultiplier(), chart().getEndSize(field));
    }

    public Float getMinRange(DataField field) {
        return chart().getStartSize(field);
    }

    public Float getMaxRange(DataField field) {
        return chart().getEndSize(field);
    }

    /** The field's own smallest and largest size multipliers. */
    public void setSizeRange(DataField field, float minRange, float maxRange) {
        MarkSettings own = field.ensureMarkSettings();
        own.minSizeMultiplier = minRange;
        own.maxSizeMultiplier = maxRange;
        host.fireChange("size");
    }

    /** The marks share one size when no field sets their sizes. */
    public boolean supportsApplyToAll() {
        return marks().getSizeField() == null;
    }

    /** The chart's largest size; the field's own gives way to it. */
    public void setSizeForAll(DataField field, float size) {
        chart().setMaxSizeMultiplier(size);
        field.ensureMarkSettings().maxSizeMultiplier = null;
        host.fireChange("size");
    }

    public void setSize(DataField field, float size) {
        field.ensureMarkSettings().maxSizeMultiplier = size;
        host.fireChange("size");
    }

    public void setDefaultSize(DataField field, float size) {
        field.ensureMarkSettings().minSizeMultiplier = size;
        host.fireChange("size");
    }

    public void setNewPositions(List<Float> positions) {
        newPositions = positions;
    }

    public void setOldPositions(List<Float> positions) {
        oldPositions = positions;
    }

    /** The shapes given to the field's values (the chart's shape field's are those it draws). */
    public Map<Object, BIShape> getShapes(DataField field) {
        return new HashMap<Object, BIShape>(field == marks().getShapeField() ? marks().getShapeLookup() : marks().getShapeLookupFor(field));
    }

    /** Gives the field's values the shapes of the mapping (the shape field's, in place of those it had). */
    public void setShapes(DataField field, Map<Object, BIShape> shapes) {
        if (field == marks().getShapeField()) {
            marks().getShapeLookup().clear();
        }
        marks().setShapeMap(field, shapes);
        host.fireChange("shape");
    }
}
