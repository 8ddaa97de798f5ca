package com.torsalor.bistudio.model;

import com.torsalor.bistudio.databindings.BILabelFormatEntryData;
import com.torsalor.bistudio.databindings.BILabelModelData;
import com.torsalor.bistudio.model.BIDataModel.ChartType;
import com.torsalor.bistudio.model.BIDataModel.RenderingType;
import com.torsalor.bistudio.model.BIDataModel.SortType;
import com.torsalor.bistudio.model.field.parameter.ParameterField2;
import com.torsalor.bistudio.model.label.BIDataLabelFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The settings of a chart: its chart type and the types its measures draw with of their own, the
 * value sort, the mark sizes, the colour mode and the view flags (fit, labels, tooltips).
 */
public class ChartSettings {
    /** Types that lay out their own plot, so measures on rows and columns never split it. */
    private static final Set<ChartType> SPECIAL_TYPES = EnumSet.of(ChartType.Map, ChartType.Gauge,
            ChartType.Treemap, ChartType.Radar, ChartType.Funnel, ChartType.Mekko, ChartType.Horizon);

    private boolean spanEnabled;
    private ChartType chartType = ChartType.Automatic;
    private final Map<DataField, ChartType> fieldChartTypes = new HashMap<DataField, ChartType>();
    private SortType sortType = SortType.Default;
    private boolean dualAxis;
    private boolean compactMode;
    private boolean simpleMode;
    private boolean geoFirst;
    private boolean filledMap;
    private boolean colorReversed;
    private boolean fallbackColor;
    private boolean singleColor;
    private boolean fitWidth;
    private boolean fitHeight;
    private boolean showDataLabels;
    private boolean showMarkLabels;
    private boolean showTooltips = true;
    private boolean showReferenceLines = true;
    private float baseScale = 8f;
    private float minSizeMultiplier = 1f;
    private float maxSizeMultiplier = 4f;
    private final Selection selection = new Selection();
    /** The fields the sheet's reference lines draw on, and its annotations. */
    private final List<DataField> referenceFields = new ArrayList<DataField>();
    private final List<Object> annotations = new ArrayList<Object>();
    private final LabelModel labelModel = new LabelModel();
    private final ColorSettings colorSettings = new ColorSettings();

    /** Whether header labels may span the cells of the values below them. */
    public boolean isSpanEnabled() {
        return spanEnabled;
    }

    public void setSpanEnabled(boolean spanEnabled) {
        this.spanEnabled = spanEnabled;
    }

    public ChartType getChartType() {
        return chartType;
    }

    public void setChartType(ChartType chartType) {
        this.chartType = chartType;
    }

    /** The type the field draws with: its own when it has one, else the chart's. */
    public ChartType getChartType(DataField field) {
        ChartType own = field == null ? null : fieldChartTypes.get(field);
        return own != null ? own : chartType;
    }

    public ChartType getChartTypeFor(DataField field) {
        return getChartType(field);
    }

    /** Gives the field a type of its own; null makes it draw with the chart's again. */
    public void setChartType(DataField field, ChartType type) {
        if (type == null) {
            fieldChartTypes.remove(field);
        } else {
            fieldChartTypes.put(field, type);
        }
    }

    /** How the field's bars stand beside the others': its own way when set, else stacked. */
    public RenderingType getRenderingType(DataField field) {
        FieldSettings own = field == null ? null : field.getSettings();
        return own != null && own.renderingType != null ? own.renderingType : RenderingType.Stacked;
    }

    /** Whether the chart or one of its measures draws with the type. */
    public boolean hasChartType(ChartType type) {
        return chartType == type || fieldChartTypes.containsValue(type);
    }

    /** A fixed chart type draws every measure with the same marks; Automatic lets each pick. */
    public boolean usesSharedMarks(ChartType type) {
        return type != ChartType.Automatic;
    }

    /** Measures drawing with types of their own make a combined chart. */
    public boolean isCombined() {
        return !fieldChartTypes.isEmpty();
    }

    public boolean isSpecialChartType(ChartType type) {
        return SPECIAL_TYPES.contains(type);
    }

    /** The chart draws marks of its own, which a table does not. */
    public boolean hasMarks() {
        return !isTable();
    }

    /** Measures with types of their own carry their own marks. */
    public boolean hasSeriesMarks() {
        return isCombined();
    }

    /** A field drawing with the type takes the chart's mark settings, unless the chart combines types. */
    public boolean sharesSettings(ChartType type) {
        return !isCombined() || type == chartType;
    }

    /** The field whose settings the chart's shared marks take: none, they are the chart's own. */
    public DataField getDefaultGroup() {
        return null;
    }

    /** Every mark of a series takes the one chart colour: single-colour mode on a type with marks. */
    public boolean supportsColors(ChartType type) {
        return singleColor && type != ChartType.Table;
    }

    public ColorSettings getColorSettings() {
        return colorSettings;
    }

    public boolean isTableView() {
        return isTable();
    }

    public boolean isTable() {
        return chartType == ChartType.Table;
    }

    public boolean isCrosstab() {
        return isTable();
    }

    public boolean isHorizon() {
        return chartType == ChartType.Horizon;
    }

    public boolean isGeoMap() {
        return chartType == ChartType.Map;
    }

    /** A map whose regions are filled rather than marked by points. */
    public boolean isFilledMap() {
        return isGeoMap() && filledMap;
    }

    public void setFilledMap(boolean filledMap) {
        this.filledMap = filledMap;
    }

    public boolean isShapeChart() {
        return chartType == ChartType.Shape;
    }

    public boolean isDualAxis() {
        return dualAxis;
    }

    public void setDualAxis(boolean dualAxis) {
        this.dualAxis = dualAxis;
    }

    public boolean isCompactMode() {
        return compactMode;
    }

    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    public boolean isSimpleMode() {
        return simpleMode;
    }

    public void setSimpleMode(boolean simpleMode) {
        this.simpleMode = simpleMode;
    }

    /** Whether a geographic field in any role, not only the hidden geo role, places the marks. */
    public boolean isGeoFirst() {
        return geoFirst;
    }

    public void setGeoFirst(boolean geoFirst) {
        this.geoFirst = geoFirst;
    }

    public SortType getSortType() {
        return sortType;
    }

    public void setSortType(SortType sortType) {
        this.sortType = sortType;
    }

    /** Sorted by value, up or down. */
    public boolean isSortByValue() {
        return sortType != SortType.Default;
    }

    public boolean isSorted() {
        return isSortByValue();
    }

    public boolean isSortApplied() {
        return isSortAppliedTo(chartType);
    }

    /** A map places its marks by geography and a gauge shows one value, so neither sorts. */
    public boolean isSortAppliedTo(ChartType type) {
        return type != ChartType.Map && type != ChartType.Gauge;
    }

    public boolean isColorReversed() {
        return colorReversed;
    }

    public void setColorReversed(boolean colorReversed) {
        this.colorReversed = colorReversed;
    }

    /** Marks without a colour mapping take the fallback colour. */
    public boolean usesFallbackColor() {
        return fallbackColor;
    }

    public boolean usesFallbackColors() {
        return usesFallbackColor();
    }

    public void setFallbackColor(boolean fallbackColor) {
        this.fallbackColor = fallbackColor;
    }

    /** Every mark takes the one chart colour. */
    public boolean usesSingleColor() {
        return singleColor;
    }

    public void setSingleColor(boolean singleColor) {
        this.singleColor = singleColor;
    }

    /** Neither fallback nor single colour: marks take the default palette. */
    public boolean usesDefaultColors() {
        return !fallbackColor && !singleColor;
    }

    /** The mark size, in points, the multipliers scale. */
    public float getBaseScale(DataField field) {
        return baseScale;
    }

    public float getMinSizeMultiplier() {
        return minSizeMultiplier;
    }

    public void setMinSizeMultiplier(float minSizeMultiplier) {
        this.minSizeMultiplier = minSizeMultiplier;
    }

    public float getMaxSizeMultiplier() {
        return maxSizeMultiplier;
    }

    public void setMaxSizeMultiplier(float maxSizeMultiplier) {
        this.maxSizeMultiplier = maxSizeMultiplier;
    }

    /** The smallest size multiplier: the field's own when set, else the chart's. */
    public float getStartSize(DataField field) {
        MarkSettings own = field == null ? null : field.getMarkSettings();
        return own != null && own.minSizeMultiplier != null ? own.minSizeMultiplier : minSizeMultiplier;
    }

    /** The largest size multiplier: the field's own when set, else the chart's. */
    public float getEndSize(DataField field) {
        MarkSettings own = field == null ? null : field.getMarkSettings();
        return own != null && own.maxSizeMultiplier != null ? own.maxSizeMultiplier : maxSizeMultiplier;
    }

    /** Marks the chart's layout as out of date; the chart renderer is not part of this build. */
    public void invalidate() {
    }

    public boolean isFitWidth() {
        return fitWidth;
    }

    public void setFitWidth(boolean fitWidth) {
        this.fitWidth = fitWidth;
    }

    public boolean isFitHeight() {
        return fitHeight;
    }

    public void setFitHeight(boolean fitHeight) {
        this.fitHeight = fitHeight;
    }

    public boolean isShowDataLabels() {
        return showDataLabels;
    }

    public void setShowDataLabels(boolean showDataLabels) {
        this.showDataLabels = showDataLabels;
    }

    public boolean isShowMarkLabels() {
        return showMarkLabels;
    }

    public void setShowMarkLabels(boolean showMarkLabels) {
        this.showMarkLabels = showMarkLabels;
    }

    public boolean isShowTooltips() {
        return showTooltips;
    }

    public void setShowTooltips(boolean showTooltips) {
        this.showTooltips = showTooltips;
    }

    public boolean isShowReferenceLines() {
        return showReferenceLines;
    }

    public void setShowReferenceLines(boolean showReferenceLines) {
        this.showReferenceLines = showReferenceLines;
    }

    public Selection getSelection() {
        return selection;
    }

    //------------------------------------------------------------------------/
    // Reference lines, annotations and data labels
    //------------------------------------------------------------------------/
    public List<DataField> getReferencedFields() {
        return new ArrayList<DataField>(referenceFields);
    }

    /** Whether a reference line draws on the field or the field draws with a type of its own. */
    public boolean isReferenced(DataField field) {
        return referenceFields.contains(field) || fieldChartTypes.containsKey(field);
    }

    /** The parameters given that a reference line draws on. */
    public List<ParameterField2> collectReferences(List<ParameterField2> parameters) {
        List<ParameterField2> found = new ArrayList<ParameterField2>();
        for (ParameterField2 parameter : parameters) {
            if (referenceFields.contains(parameter)) {
                found.add(parameter);
            }
        }
        return found;
    }

    /** The reference lines drawing on the fields go. */
    public void removeReferences(List<? extends DataField> fields) {
        referenceFields.removeAll(fields);
    }

    public void replaceParameter(ParameterField2 parameter, DataField field) {
        replaceField(parameter, field);
    }

    /** The reference lines drawing on the old field draw on the new one. */
    public void replaceField(DataField oldField, DataField newField) {
        Collections.replaceAll(referenceFields, oldField, newField);
    }

    /** The type the old field draws with, kept here out of the shelves' sight, goes to the new one. */
    public void replaceHiddenField(DataField oldField, DataField newField) {
        ChartType own = fieldChartTypes.remove(oldField);
        if (own != null) {
            fieldChartTypes.put(newField, own);
        }
    }

    /** Values selected on a field being replaced no longer stand. */
    public void clearReference() {
        selection.reset();
    }

    public void clearReferenceLines() {
        referenceFields.clear();
    }

    public void clearAnnotations() {
        annotations.clear();
    }

    public LabelModel getLabelModel() {
        return labelModel;
    }

    /** The data labels the chart's measures show, by measure index. */
    public static final class LabelModel {
        private final Map<Integer, Set<BIDataLabelFormat>> labels = new LinkedHashMap<Integer, Set<BIDataLabelFormat>>();

        public void clear() {
            labels.clear();
        }

        /** Back to the default labels: none of the measures' own. */
        public void resetLabels() {
            clear();
        }

        public BILabelModelData toData(ChartHost host) {
            BILabelModelData data = new BILabelModelData();
            for (Map.Entry<Integer, Set<BIDataLabelFormat>> entry : labels.entrySet()) {
                data.measureDataLabels.add(BILabelFormatEntryData.createBindingData(entry.getKey(), entry.getValue(), host));
            }
            return data;
        }
    }

    /** The measures a horizon chart bands by colour. */
    public static final class ColorSettings {
        private final List<DataField> fields = new ArrayList<DataField>();

        public List<DataField> getFields() {
            return fields;
        }
    }
}
