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
import java.util.HashSet;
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

    private final ChartHost host;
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
    /** The chart's own settings, which a setter given no field changes. */
    private final FieldSettings chartDefaults = new FieldSettings();
    private final List<ReferenceDefinition> references = new ArrayList<ReferenceDefinition>();
    private final Map<DataField, String> trendModels = new HashMap<DataField, String>();
    private final AxisStyle axisStyle = new AxisStyle();
    private final Set<CellPosition> heatmapCells = new HashSet<CellPosition>();
    private BIDataModel.TableDisplayStyle tableDisplayStyle = BIDataModel.TableDisplayStyle.Text;
    private BIDataModel.RadarDisplayStyle radarDisplayStyle = BIDataModel.RadarDisplayStyle.Line;

    public ChartSettings() {
        this(null);
    }

    /** The settings of the host's chart, which a change through the menus refreshes. */
    public ChartSettings(ChartHost host) {
        this.host = host;
    }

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

    /** How a mark's item shows against the selection: as it is when nothing is selected, else picked or dimmed. */
    public ItemState getState(Object item) {
        if (selection.getItems().isEmpty()) {
            return ItemState.Normal;
        }
        return selection.getItems().contains(item) ? ItemState.Selected : ItemState.Dimmed;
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

    //------------------------------------------------------------------------/
    // label options of the measures (the field menus' Label submenu)

    /** Types whose marks show no labels of their own. */
    public boolean disablesLabels() {
        return chartType == ChartType.Gauge || chartType == ChartType.Horizon;
    }

    /** Types whose labels only some of the options fit: maps and radars. */
    public boolean limitsLabels() {
        return chartType == ChartType.Map || chartType == ChartType.Radar;
    }

    /** Part-of-whole types label a mark with its measure's value and share. */
    public boolean supportsMeasureLabels() {
        return chartType == ChartType.Pie || chartType == ChartType.Treemap || chartType == ChartType.Funnel;
    }

    /** Stacked types label their columns with the column's total and share. */
    public boolean supportsColumnLabels() {
        return chartType == ChartType.Bar || chartType == ChartType.Area || chartType == ChartType.Mekko;
    }

    public boolean supportsCategoryLabels() {
        return supportsMeasureLabels() || chartType == ChartType.Mekko;
    }

    public boolean supportsPercentageLabels() {
        return chartType == ChartType.Mekko;
    }

    public boolean supportsValueLabels() {
        return chartType == ChartType.Automatic || chartType == ChartType.Bar || chartType == ChartType.Line
                || chartType == ChartType.Area || chartType == ChartType.Shape || chartType == ChartType.Gantt;
    }

    public boolean supportsMeasureValueLabels() {
        return chartType == ChartType.Map || chartType == ChartType.Radar;
    }

    /** Scattered marks may let their labels overlap. */
    public boolean supportsLabelOverlap() {
        return chartType == ChartType.Shape || chartType == ChartType.Line || chartType == ChartType.Map;
    }

    /** Measures draw with types of their own. */
    public boolean hasFieldChartTypes() {
        return isCombined();
    }

    /** Whether every field given has the option on (none given: off). */
    public boolean isOptionSet(List<DataField> fields, ChartOption option) {
        for (DataField field : fields) {
            if (!option.isSet(own(field))) {
                return false;
            }
        }
        return !fields.isEmpty();
    }

    /** Gives the fields the changed options; the chart shows them, and its host is modified. */
    public void applyChanges(ChartChanges changes, String label, List<DataField> fields) {
        for (Map.Entry<ChartOption, Boolean> change : changes.toMap().entrySet()) {
            for (DataField field : fields) {
                change.getKey().set(own(field), change.getValue());
            }
        }
        changed(label);
    }

    /** A table or crosstab lays the values out in cells. */
    public boolean isTabular() {
        return isTable() || isHorizon();
    }

    /** A tabular chart gives a cell to every combination of its axis values, missing ones too. */
    public boolean fillsMissingCells() {
        return isTabular();
    }

    /** Whether the worksheet shows its chart rather than its grid (ChartHost's show-chart and show-table commands). */
    public boolean isChartShown() {
        fuck.Worksheet sheet = host == null ? null : host.getSheet();
        return sheet != null && sheet.getPanel().isChartShown();
    }

    /** Whether the sheet shows its data as a grid (a pivot table). */
    public boolean isPivotable() {
        return isTable();
    }

    /** Whether the settings are locked against change; nothing locks them in this build. */
    public boolean isReadOnly() {
        return false;
    }

    //------------------------------------------------------------------------/
    // a field's own settings, the chart's when no field is given

    private FieldSettings own(DataField field) {
        return getFieldSettings(field);
    }

    /** The field's own settings (made on first use); the chart's for no field. */
    public FieldSettings getFieldSettings(DataField field) {
        return field == null ? chartDefaults : field.getOrCreateSettings();
    }

    public void setColor(DataField field, java.awt.Color color) {
        own(field)._color = color;
        changed("color");
    }

    /** The field's title shown on the chart: its label. */
    public void setTitle(DataField field, String title) {
        if (field != null) {
            field.setCaption(title);
            changed("title");
        }
    }

    public void setBorderColor(DataField field, java.awt.Color color) {
        own(field)._borderColor = color;
        changed("color");
    }

    public void setLabelForegroundColor(DataField field, java.awt.Color color) {
        own(field).labelForegroundColor = color;
        changed("color");
    }

    public void setShape(DataField field, BIShape shape) {
        own(field).shape = shape;
        changed("shape");
    }

    public void setMarkerType(DataField field, com.torsalor.bistudio.marks.MarkerType type) {
        own(field).markerType = type;
        changed("shape");
    }

    public void setMinSizeMultiplier(DataField field, Float value) {
        if (field == null && value != null) {
            minSizeMultiplier = value;
        }
        own(field).minSizeMultiplier = value;
        changed("size");
    }

    public void setMaxSizeMultiplier(DataField field, Float value) {
        if (field == null && value != null) {
            maxSizeMultiplier = value;
        }
        own(field).maxSizeMultiplier = value;
        changed("size");
    }

    public void setOpacity(DataField field, Float opacity) {
        own(field).opacity = opacity;
        changed("color");
    }

    /** The field's mark labels on or off; a null field turns the chart's. */
    public void setShowDataLabels(DataField field, Boolean show, boolean notify) {
        if (field == null) {
            showDataLabels = Boolean.TRUE.equals(show);
        }
        own(field).showDataLabels = show;
        if (notify) {
            changed("labels");
        }
    }

    /** The value range the field's axis shows; null ends follow the data. */
    public void setRange(DataField field, Float min, Float max) {
        own(field).minRange = min;
        own(field).maxRange = max;
        changed("axis");
    }

    public Float getRangeMin(DataField field) {
        return own(field).minRange;
    }

    public Float getRangeMax(DataField field) {
        return own(field).maxRange;
    }

    /** Whether the field's axis keeps its range fixed (the Edit Axis dialog's choice). */
    public boolean isRangeFixed(DataField field) {
        return own(field).axisRangeType == BIDataModel.AxisRangeType.Fixed;
    }

    public void setRangeFixed(DataField field, boolean fixed) {
        own(field).axisRangeType = fixed ? BIDataModel.AxisRangeType.Fixed : BIDataModel.AxisRangeType.Automatic;
    }

    public BIDataModel.AxisLocation getAxisLocation(DataField field) {
        BIDataModel.AxisLocation location = own(field).axisLocation;
        return location == null ? BIDataModel.AxisLocation.Default : location;
    }

    public void setAxisLocation(DataField field, BIDataModel.AxisLocation location) {
        own(field).axisLocation = location;
        changed("axis");
    }

    //------------------------------------------------------------------------/
    // reference lines and trend lines of the measures' axes

    /** The reference lines, bands and boxes of the field's axis, in the order added. */
    public List<ReferenceDefinition> getReferences(DataField field) {
        List<ReferenceDefinition> found = new ArrayList<ReferenceDefinition>();
        for (ReferenceDefinition reference : references) {
            if (reference.getField() == field) {
                found.add(reference);
            }
        }
        return found;
    }

    /** Adds the reference, or puts it in the place of the one it replaces (null: none). */
    public void putReference(ReferenceDefinition replaced, ReferenceDefinition reference) {
        int at = references.indexOf(replaced);
        if (at < 0) {
            references.add(reference);
        } else {
            references.set(at, reference);
        }
        changed("reference");
    }

    public void removeReferenceLines(List<ReferenceDefinition> removed) {
        references.removeAll(removed);
        changed("reference");
    }

    /** The trend model the field's axis fits ("Linear", ...), null when it shows no trend line. */
    public String getTrendModel(DataField field) {
        return trendModels.get(field);
    }

    public void setTrendModel(DataField field, String model) {
        if (model == null) {
            trendModels.remove(field);
        } else {
            trendModels.put(field, model);
        }
        changed("trend");
    }

    //------------------------------------------------------------------------/
    // table and legend display

    public BIDataModel.TableDisplayStyle getTableDisplayStyle() {
        return tableDisplayStyle;
    }

    public void setTableDisplayStyle(BIDataModel.TableDisplayStyle style) {
        tableDisplayStyle = style;
    }

    public AxisStyle getAxisStyle() {
        return axisStyle;
    }

    /** The cells a heat-map table colours. */
    public Set<CellPosition> getHeatmapCells() {
        return heatmapCells;
    }

    /** The fields whose values the colour legend ranges over. */
    public List<DataField> getLegendFields() {
        return colorSettings.getFields();
    }

    /** A legend made from the values (a colour range) rather than from the marks. */
    public boolean isGeneratedLegend() {
        return !getLegendFields().isEmpty();
    }

    /** The steps a generated legend shows. */
    public Integer getLegendStepCount() {
        return 5;
    }

    public boolean isRadarChart() {
        return chartType == ChartType.Radar;
    }

    public BIDataModel.RadarDisplayStyle getRadarDisplayStyle() {
        return radarDisplayStyle;
    }

    public boolean isStockChart() {
        return hasChartType(ChartType.Financial);
    }

    /** Types whose marks overlap draw every mark with the chart's one opacity. */
    public boolean usesUniformOpacity(ChartType type) {
        return type == ChartType.Area || type == ChartType.Map || type == ChartType.Radar;
    }

    public Float getUniformOpacity(DataField field) {
        return getFieldOpacity(null);
    }

    /** The field's opacity, else the chart's, else opaque. */
    public Float getFieldOpacity(DataField field) {
        Float opacity = own(field).opacity;
        return opacity != null ? opacity : chartDefaults.opacity != null ? chartDefaults.opacity : Float.valueOf(1f);
    }

    /** The chart is modified and drawn again (a settings-only change: no new data). */
    private void changed(String what) {
        if (host != null) {
            host.markModified();
            host.fireModelChange("settings", null, what);
            host.refreshLayout();
        }
    }

    /** What finds the label format of a mark in the label model. */
    public com.torsalor.bistudio.model.label.LabelFormatResolver getLabelFormatResolver() {
        return new com.torsalor.bistudio.model.label.LabelFormatResolver(labelModel);
    }

    /** The opacity of the series (the drawn measure of that index): its own, else the chart's. */
    public float getAlpha(int seriesIndex) {
        List<DataField> series = host == null ? Collections.<DataField>emptyList() : host.getShelfModel().getChartFields();
        return getFieldOpacity(seriesIndex >= 0 && seriesIndex < series.size() ? series.get(seriesIndex) : null);
    }

    /** Which sheets use which fields of the chart's data source. */
    public fuck.DataSourceEvent.FieldRegistry getFieldRegistry() {
        return host.getDataSource().getFieldRegistry();
    }

    public LabelModel getLabelModel() {
        return labelModel;
    }

    /** The data labels the chart's measures show, by measure index. */
    public static final class LabelModel {
        private final Map<Integer, Map<Integer, BIDataLabelFormat>> labels = new LinkedHashMap<Integer, Map<Integer, BIDataLabelFormat>>();

        /** The label format of the measure's mark in the group, made on first use. */
        public BIDataLabelFormat getFormat(int measure, int group) {
            Map<Integer, BIDataLabelFormat> marks = labels.get(measure);
            if (marks == null) {
                labels.put(measure, marks = new LinkedHashMap<Integer, BIDataLabelFormat>());
            }
            BIDataLabelFormat format = marks.get(group);
            if (format == null) {
                marks.put(group, format = new BIDataLabelFormat(new com.torsalor.bistudio.databindings.BISelectionData()));
            }
            return format;
        }

        /** The label format of the measure's mark in the group; null before its first use. */
        public BIDataLabelFormat findFormat(int measure, int group) {
            return labels.containsKey(measure) ? labels.get(measure).get(group) : null;
        }

        public void clear() {
            labels.clear();
        }

        /** Back to the default labels: none of the measures' own. */
        public void resetLabels() {
            clear();
        }

        public BILabelModelData toData(ChartHost host) {
            BILabelModelData data = new BILabelModelData();
            for (Map.Entry<Integer, Map<Integer, BIDataLabelFormat>> entry : labels.entrySet()) {
                Set<BIDataLabelFormat> formats = new java.util.LinkedHashSet<BIDataLabelFormat>(entry.getValue().values());
                data.measureDataLabels.add(BILabelFormatEntryData.createBindingData(entry.getKey(), formats, host));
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

    /** The colour of the axes' text: black unless given one of its own. */
    public static final class AxisStyle {
        private java.awt.Color color;

        public java.awt.Color getColor() {
            return color == null ? java.awt.Color.BLACK : color;
        }

        public void setColor(java.awt.Color color) {
            this.color = color;
        }

        public boolean isColored() {
            return color != null;
        }
    }
}
