package com.torsalor.bistudio.model;

import com.torsalor.bistudio.BIColors;
import com.torsalor.bistudio.BIItemType;
import com.torsalor.bistudio.marks.LabelMark;
import com.torsalor.bistudio.marks.ShapePalette;
import com.torsalor.bistudio.marks.LowMark;
import com.torsalor.bistudio.marks.FunnelMark;
import com.torsalor.bistudio.marks.GeoMark;
import com.torsalor.bistudio.marks.ColorThemeConverter;
import com.torsalor.bistudio.marks.DetailMark;
import com.torsalor.bistudio.marks.ShapeMark;
import com.torsalor.bistudio.marks.ColorMarker;
import com.torsalor.bistudio.marks.MarkerType;
import com.torsalor.bistudio.marks.SizeMark;
import com.torsalor.bistudio.marks.PieRadiusMark;
import com.torsalor.bistudio.marks.SizeEditor;
import com.torsalor.bistudio.marks.RadarAxisMark;
import com.torsalor.bistudio.marks.RadarValueMark;
import com.torsalor.bistudio.marks.SeriesMark;
import com.torsalor.bistudio.marks.BreakMark;
import com.torsalor.bistudio.marks.GaugeTargetMark;
import com.torsalor.bistudio.marks.OpenMark;
import com.torsalor.bistudio.marks.HighMark;
import com.torsalor.bistudio.marks.HorizonBandMark;
import com.torsalor.bistudio.marks.PieAngleMark;
import com.torsalor.bistudio.marks.ColorSpec;
import fuck.Messages;
import fuck.AppLogger;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChartFieldModel implements ChartElement {
    public static final String COLOR_DECK;
    public static final String SHAPE_DECK;
    public static final String BREAK_DECK;
    public static final String GEO_DECK;
    public static final String SIZE_DECK;
    public static final String OPEN_DECK;
    public static final String HIGH_DECK;
    public static final String LOW_DECK;
    public static final String LABEL_DECK;
    public static final String PROGRESS_DECK;
    private static final String LAT_LONG_NOT_SUPPORTED_FILLED_MAP_MSG;
    private static final String LAT_LONG_CANNOT_USE_WITH_OTHER_GEO_MSG;
    public static final float DEFAULT_SCALE = 1.5f;
    private static final AppLogger _logger;
    protected boolean changed;
    private static int LEVEL_ONE = 1;
    private static int LEVEL_TWO = 2;
    private static int LEVEL_THREE = 3;
    private float opacity;
    private static int LEVEL_FOUR = 4;
    private List<FieldMark> hiddenFields;
    private int geoStartIndex;
    private String fieldSignature;
    private ColorSpec customPalette;
    private static ShapePalette DEFAULT_SHAPE_PALETTE;
    private ColorSpec defaultColor;
    private FieldMarkMap fieldMap;
    private Color _color;
    private BIShape markShape;
    private Color fallbackColor;
    private ColorThemeConverter defaultStyle;
    private MarkerType markerType;
    private Color haloColor;
    private Color _borderColor;
    private Color secondaryColor;
    private boolean hasHover;
    private Color hoverColor;
    private boolean flagged;
    private FieldMap colorByField;
    private FieldMap shapeByField;
    private FieldMap sizeByField;
    private DataField colorMarkField;
    private DataField shapeMarkField;
    private boolean colorMarkHidden;
    private boolean hasShapeData;
    private boolean hasSizeData;
    private DataField aggField;
    private List<FieldMark> cachedMarks;
    private boolean dirty;
    private boolean enabled;
    private List<DataField> pendingFields;
    private ColorThemeConverter measureNameStyle;
    private ShapePalette shapePalette;
    private ColorThemeConverter activeColorRamp;
    private ShapePalette activeShapePalette;
    private boolean anyFieldDisabled;
    private static Map<FieldRole, FieldDefinition> FIELD_DEFINITIONS;
    private static Map<BIDataModel.ChartType, Class[]> CHART_TYPE_MARK_CLASSES;
    private static Map<FieldRole, Class> FIELD_MARK_CLASSES;
    ChartHost owner;
    DataSourceModel dataSource;
    private ChartSettings chartSettings;
    private static final HashMap<Object, Color> colorByValue;
    private static final HashMap<Object, BIShape> emptyShapeLookup;

    /**
     * The owner, data source and settings stay null until attach is called. hasHover is left at
     * its Java default of false.
     */
    protected ChartFieldModel() {
        this.changed = false;
        this.opacity = 1.0f;
        this.customPalette = null;
        this.fieldMap = new FieldMarkMap();
        // Both the colour and the shape start from the same defaults that resetDefaults restores.
        this._color = this.getDefaultColor();
        this.markShape = this.getDefaultShape();
        this.fallbackColor = Color.BLACK;
        this.defaultStyle = ColorThemeConverter.DEFAULT;
        this.markerType = MarkerType.Automatic;
        this.haloColor = null;
        this._borderColor = null;
        this.secondaryColor = null;
        this.hoverColor = null;
        this.flagged = false;
        this.colorByField = new FieldMap();
        this.shapeByField = new FieldMap();
        this.sizeByField = new FieldMap();
        this.colorMarkField = null;
        this.shapeMarkField = null;
        this.colorMarkHidden = false;
        this.hasShapeData = false;
        this.hasSizeData = false;
        this.enabled = true;
        this.pendingFields = new ArrayList<DataField>();
        this.measureNameStyle = null;
        this.shapePalette = null;
        this.activeColorRamp = null;
        this.activeShapePalette = null;
        this.anyFieldDisabled = false;
        this.defaultColor = ColorSpec.createDefault();
    }

    protected final void attach(final ChartHost owner) {
        this.owner = owner;
        // Data source and settings are read once from the owner and kept. owner must not be null,
        // and every method that uses the data source or settings needs attach to have run first.
        this.dataSource = owner.getDataSourceModel();
        this.chartSettings = owner.getChartSettings();
        // The hidden aggregate field is made only after the owner's models are in place.
        this.aggField = this.createField("AGG Field", null, FieldRole.HIDDEN_AGG_FIELD);
    }

    public final List<DataField> getHiddenFields() {
        final List<DataField> list = new ArrayList<DataField>();
        // Rows come before columns. A field hidden in both appears twice, since nothing removes
        // duplicates.
        for (final FieldMark fieldMark : this.owner.getFieldModel().getRowMarks()) {
            if (fieldMark.isHidden()) {
                list.add(fieldMark.getField());
            }
        }
        for (final FieldMark fieldMark2 : this.owner.getFieldModel().getColumnMarks()) {
            if (fieldMark2.isHidden()) {
                list.add(fieldMark2.getField());
            }
        }
        return list;
    }

    public final List<DataField> getHiddenAggregateFields() {
        final List<DataField> list = new ArrayList<DataField>();
        // Reads only this model's own marks, not the owner's row and column marks used by
        // getHiddenFields.
        for (final FieldMark fieldMark : this.fieldMap.values()) {
            if (fieldMark.getField().isAggregate() && fieldMark.isHidden()) {
                list.add(fieldMark.getField());
            }
        }
        return list;
    }

    public final boolean supportsMarkClass(final DataField dataField, final Class clazz) {
        // With no field, several measures and marks not shared across the chart, the answer is
        // true as soon as any one measure's chart type accepts the class. Each measure is passed
        // in, so the recursive call takes the per-field path below.
        if (dataField == null && this.dataSource.getMeasureCount() > 1 && !this.chartSettings.usesSharedMarks(this.chartSettings.getChartType())) {
            for (final DataField dataField2 : this.dataSource.getMeasures()) {
                if (this.supportsMarkClass(dataField2, clazz)) {
                    return true;
                }
            }
            return false;
        }
        final BIDataModel.ChartType cm = this.chartSettings.getChartTypeFor(dataField);
        final boolean supportsChartType = this.supportsChartType(cm, clazz);
        // Shape and Bar charts treat the label mark the other way round
        if ((cm == BIDataModel.ChartType.Shape || cm == BIDataModel.ChartType.Bar) && clazz == LabelMark.class) {
            return !supportsChartType;
        }
        return !(supportsChartType && (cm != BIDataModel.ChartType.Line || clazz != SizeMark.class) && (cm != BIDataModel.ChartType.Pie || this.chartSettings.isCompactMode() || clazz != SizeMark.class) && (cm != BIDataModel.ChartType.Table || clazz != LabelMark.class) && (cm != BIDataModel.ChartType.Radar || clazz != LabelMark.class) && (cm != BIDataModel.ChartType.Pie || !this.chartSettings.isCompactMode() || clazz != LabelMark.class) && (cm != BIDataModel.ChartType.Map || clazz != LabelMark.class) && (this.chartSettings.usesSharedMarks(cm) || clazz != LabelMark.class));
    }

    public final boolean supportsAllMarkClass(final Class clazz) {
        // Compact mode rules out labels for every measure, before any per-measure check.
        if (this.chartSettings.isCompactMode() && clazz == LabelMark.class) {
            return false;
        }
        // With per-measure marks, every measure must accept the class. One refusal makes the
        // result false.
        if (this.dataSource.getMeasureCount() > 1 && !this.chartSettings.usesSharedMarks(this.chartSettings.getChartType())) {
            for (final DataField dataField : this.dataSource.getMeasures()) {
                if (!this.supportsMarkClass(dataField, clazz)) {
                    return false;
                }
            }
            return true;
        }
        return this.supportsMarkClass(null, clazz);
    }

    public final boolean excludesMarkClass(final Class clazz) {
        // True only when no measure accepts the class.
        if (this.dataSource.getMeasureCount() > 1 && !this.chartSettings.usesSharedMarks(this.chartSettings.getChartType())) {
            for (final DataField dataField : this.dataSource.getMeasures()) {
                if (this.supportsMarkClass(dataField, clazz)) {
                    return false;
                }
            }
            return true;
        }
        return !this.supportsMarkClass(null, clazz);
    }

    private Color getDefaultColor() {
        return BIColors.DEFAULT_COLOR;
    }

    private BIShape getDefaultShape() {
        return BIShape.hollowCircle;
    }

    private void setBaseColor(final Color color) {
        // Stored as the colour map's default value, not in the plain colour held by setColor.
        this.colorByField.setDefaultValue(color);
    }

    protected final void resetDefaults() {
        // The colour map's default, the fallback and the plain colour are all reset. Setting only
        // one leaves the others stale.
        this.setBaseColor(this.getDefaultColor());
        this.setFallbackColor(Color.BLACK);
        this.setColor(this.getDefaultColor());
        this.setBaseShape(this.getDefaultShape());
    }

    protected final void resetAll() {
        // Marks go first so they are unhidden before the per-field colour, shape and size maps are
        // emptied.
        this.clearMarks();
        this.colorByField.clear();
        this.shapeByField.clear();
        this.sizeByField.clear();
        this.markerType = MarkerType.Automatic;
        this.haloColor = null;
        this._borderColor = null;
        this.secondaryColor = null;
        this.hasHover = false;
        this.hoverColor = null;
        this.flagged = false;
        this.defaultStyle = ColorThemeConverter.DEFAULT;
        // Defaults are applied last so nothing cleared above can undo them.
        this.resetDefaults();
    }

    protected final void clearMarks() {
        // Each mark is unhidden while it can still be reached. Once the map is cleared, those
        // marks can no longer be unhidden here.
        for (final FieldMark fieldMark : this.fieldMap.values()) {
            this.unhideField(fieldMark);
        }
        this.fieldMap.clear();
    }

    protected final void clearCache() {
        this.cachedMarks = null;
    }

    protected final void addFields(final List<DataField> list) {
        this.fieldMap.apply(new FieldMatchPredicate(this, list));
    }

    public final void addItems(final List<? extends ChartItem> list) {
        // A null or empty list returns early and leaves the marks untouched. addFields has no such
        // guard.
        if (list == null || list.isEmpty()) {
            return;
        }
        this.fieldMap.apply(new ItemMatchPredicate(this, list));
    }

    public final boolean isMarkVisible(final DataField dataField, final BIItemType biItemType) {
        FieldMark mark;
        // An aggregate field with a mark stays visible unless that mark's measure has dropped out
        // of the data source's measures. Every other field is visible only while it is the very
        // field object currently held as the colour or shape mark field for the matching item
        // type.
        if (dataField != null && dataField.isAggregate() && (mark = this.findMark(dataField)) != null) {
            if (mark.getMeasure() != null && !this.dataSource.getMeasures().contains(mark.getMeasure())) {
                return false;
            }
            return true;
        }
        return (biItemType == BIItemType.ColorMark && dataField == this.colorMarkField) || (biItemType == BIItemType.ShapeMark && dataField == this.shapeMarkField);
    }

    public final int getMarkPosition(final DataField dataField) {
        // Position as kept by the mark map. getMarkPositionOf instead resolves special and derived
        // fields first.
        return this.fieldMap.positionOf(dataField);
    }

    public final FieldMark getMark(final DataField dataField, final DataField dataField2, final FieldRole fieldRole) {
        return this.fieldMap.find(dataField, dataField2, fieldRole);
    }

    public final FieldMark findMark(final DataField dataField) {
        return this.fieldMap.findByField(dataField);
    }

    public final int getMarkPositionOf(final DataField dataField) {
        // Special fields always report 0. A derived field reports its source field's position, and
        // 0 when it has no source. That 0 cannot be told apart from a mark really at index 0.
        if (ChartHost.isSpecialField(dataField)) {
            return 0;
        }
        if (dataField instanceof DerivedField) {
            final DataField sourceField = ((DerivedField)dataField).getSourceField();
            if (sourceField == null) {
                return 0;
            }
            return this.indexOfMark(this.findMark(sourceField));
        }
        return this.indexOfMark(this.findMark(dataField));
    }

    /**
     * -1 means the field has no mark in this model.
     */
    public final int indexOfMark(final FieldMark fieldMark) {
        if (fieldMark != null) {
            return this.fieldMap.indexOf(fieldMark);
        }
        return -1;
    }

    public final FieldState<Color> getColorSettings(final DataField dataField) {
        // No colour mark for the field falls back to the owner's default field. A colour mark on a
        // non-aggregate field yields null, so callers must handle null as well as a state.
        final FieldMark mark = this.getRoleMark(dataField, FieldRole.HIDDEN_COLOR_FIELD);
        if (mark == null) {
            return this.colorByField.getState(this.owner.getDefaultField());
        }
        if (mark.getField().isAggregate()) {
            return this.colorByField.getState(mark.getField());
        }
        return null;
    }

    public final FieldState<Color> getColorSettingsFor(final DataField dataField) {
        return this.colorByField.getState(dataField);
    }

    public final FieldState<BIShape> getShapeSettings(final DataField dataField) {
        // Unlike colour and size, any shape mark's field is used, aggregate or not.
        final FieldMark mark = this.getRoleMark(dataField, FieldRole.HIDDEN_SHAPE_FIELD);
        if (mark == null) {
            return this.shapeByField.getState(this.owner.getDefaultField());
        }
        return this.shapeByField.getState(mark.getField());
    }

    public final FieldState<BIShape> getShapeSettingsFor(final DataField dataField) {
        return this.shapeByField.getState(dataField);
    }

    public final FieldState<Float> getSizeSettings(final DataField dataField) {
        // Same rule as colour: no mark uses the default field, and a non-aggregate size field
        // yields null.
        final FieldMark mark = this.getRoleMark(dataField, FieldRole.HIDDEN_SIZE_FIELD);
        if (mark == null) {
            return this.sizeByField.getState(this.owner.getDefaultField());
        }
        if (mark.getField().isAggregate()) {
            return this.sizeByField.getState(mark.getField());
        }
        return null;
    }

    public final FieldState<Float> getSizeSettingsFor(final DataField dataField) {
        return this.sizeByField.getState(dataField);
    }

    public final Color getColorForValue(final Object key) {
        final FieldState fieldState;
        // Null when the colour field has no state or its state has no per-value map. Otherwise the
        // value's colour, or null for a key never assigned.
        if ((fieldState = this.colorByField.getState(this.getColorField())) != null && fieldState.valueMap != null) {
            return (Color) fieldState.valueMap.get(key);
        }
        return null;
    }

    public final DataField getColorField() {
        final Iterable<FieldMark> colorMarks = this.getColorMarks();
        FieldMark fieldMark;
        if (colorMarks != null) {
            // Only the first colour mark counts. next() is called without hasNext(), so the
            // iterable must hold at least one mark whenever it is non-null.
            fieldMark = colorMarks.iterator().next();
        }
        else {
            fieldMark = null;
        }
        if (fieldMark != null) {
            return fieldMark.getField();
        }
        return null;
    }

    public final DataField findFieldByRole(final DataField dataField) {
        // Checked in the order colour, size, break, open, high, low, so a field filling several
        // roles resolves to the first. The stored field is returned, not the argument.
        if (this.getColorField() != null && this.getColorField().isSameAs(dataField)) {
            return this.getColorField();
        }
        if (this.getSizeField() != null && this.getSizeField().isSameAs(dataField)) {
            return this.getSizeField();
        }
        if (this.getBreakField() != null && this.getBreakField().isSameAs(dataField)) {
            return this.getBreakField();
        }
        if (this.getOpenField() != null && this.getOpenField().isSameAs(dataField)) {
            return this.getOpenField();
        }
        if (this.getHighField() != null && this.getHighField().isSameAs(dataField)) {
            return this.getHighField();
        }
        if (this.getLowField() != null && this.getLowField().isSameAs(dataField)) {
            return this.getLowField();
        }
        return null;
    }

    public final List<DataField> getFieldsFor(final DataField dataField) {
        final List<DataField> list = new ArrayList<DataField>();
        // A null or global field gets the chart-wide role fields in the order colour, size, break,
        // high, low, open. Entries are null for unset roles and are kept, so callers must skip
        // nulls.
        if (dataField == null || dataField.isGlobal()) {
            list.add(this.getColorField());
            list.add(this.getSizeField());
            list.add(this.getBreakField());
            list.add(this.getHighField());
            list.add(this.getLowField());
            list.add(this.getOpenField());
            // Only a global field also pulls in the row fields, each added once.
            if (dataField != null && dataField.isGlobal()) {
                for (final FieldMark fieldMark : this.getAllRows()) {
                    if (!list.contains(fieldMark.getField())) {
                        list.add(fieldMark.getField());
                    }
                }
            }
        }
        else {
            list.add(this.getColorFieldFor(dataField));
            list.add(this.getSizeFieldFor(dataField));
            list.add(this.getBreakFieldFor(dataField));
            list.add(this.getHighFieldFor(dataField));
            list.add(this.getLowFieldFor(dataField));
            list.add(this.getOpenFieldFor(dataField));
            // Per-field marks are appended after the six role fields, skipping fields already in
            // the list.
            for (final FieldMark fieldMark2 : this.fieldMap.getMarks(dataField)) {
                if (!list.contains(fieldMark2.getField())) {
                    list.add(fieldMark2.getField());
                }
            }
        }
        return list;
    }

    public final DataField findMatchingField(final DataField dataField, final DataField dataField2) {
        // Only rows after the given field are searched, and marks with internal roles are skipped.
        // The stored field is returned so callers get the model's instance.
        for (final FieldMark fieldMark : this.getRowsAfter(dataField2)) {
            if (!fieldMark.getRole().isInternal()) {
                if (!dataField.isSameAs(fieldMark.getField())) {
                    continue;
                }
                return fieldMark.getField();
            }
        }
        return null;
    }

    public final Iterable<FieldMark> getColorMarks() {
        return this.fieldMap.getMarksByRole(null, FieldRole.HIDDEN_COLOR_FIELD);
    }

    public final String getColorFieldName() {
        final DataField colorField = this.getColorField();
        // Null when no colour mark is set, so callers must not assume a name.
        if (colorField == null) {
            return null;
        }
        return colorField.getDisplayName();
    }

    public final Iterable<FieldMark> getGeoMarks() {
        return this.fieldMap.getMarksByRole(null, FieldRole.HIDDEN_GEO_FIELD);
    }

    static {
        COLOR_DECK = Messages.get("BIModelAccordionsHelper.color deck", "Color");
        SHAPE_DECK = Messages.get("BIModelAccordionsHelper.shape deck", "Shape");
        BREAK_DECK = Messages.get("BIModelAccordionsHelper.break deck", "Break");
        GEO_DECK = Messages.get("BIModelAccordionsHelper.geo deck", "Geo");
        SIZE_DECK = Messages.get("BIModelAccordionsHelper.size deck", "Size");
        OPEN_DECK = Messages.get("BIModelAccordionsHelper.open deck", "Open");
        HIGH_DECK = Messages.get("BIModelAccordionsHelper.high deck", "High");
        LOW_DECK = Messages.get("BIModelAccordionsHelper.low deck", "Low");
        LABEL_DECK = Messages.get("BIModelAccordionsHelper.label deck", "Label");
        PROGRESS_DECK = Messages.get("BIModelAccordionsHelper.progress deck", "Progress");
        LAT_LONG_NOT_SUPPORTED_FILLED_MAP_MSG = Messages.get("BIModelAccordionHelper.LatitudeLongitudeNotSupportedFilledMap", "Longitude/Latitude fields are not supported in Filled Map. This field is being ignored.");
        LAT_LONG_CANNOT_USE_WITH_OTHER_GEO_MSG = Messages.get("BIModelAccordionHelper.LatitudeLongitudeCanNotUsedWithOtherField", "Longitude/Latitude fields cannot be used with other geo fields. This field is being ignored.");
        _logger = AppLogger.getInstance();
        ChartFieldModel.DEFAULT_SHAPE_PALETTE = new ShapePalette("Default Shapes", BIShape.DEFAULT_PALETTE);
        (ChartFieldModel.FIELD_DEFINITIONS = new HashMap<FieldRole, FieldDefinition>()).put(FieldRole.HIDDEN_AGG_FIELD, new FieldDefinition(null, null, FieldRole.HIDDEN_AGG_FIELD, 1, true));
        ChartFieldModel.FIELD_DEFINITIONS.put(FieldRole.HIDDEN_DISAGG_FIELD, new FieldDefinition(null, null, FieldRole.HIDDEN_DISAGG_FIELD, 2, true));
        ChartFieldModel.FIELD_DEFINITIONS.put(FieldRole.HIDDEN_COLOR_FIELD, new FieldDefinition(ChartFieldModel.COLOR_DECK, ColorMarker.class, FieldRole.HIDDEN_COLOR_FIELD, 3, false));
        ChartFieldModel.FIELD_DEFINITIONS.put(FieldRole.HIDDEN_SHAPE_FIELD, new FieldDefinition(ChartFieldModel.SHAPE_DECK, ShapeMark.class, FieldRole.HIDDEN_SHAPE_FIELD, 2, false));
        ChartFieldModel.FIELD_DEFINITIONS.put(FieldRole.HIDDEN_BREAK_FIELD, new FieldDefinition(ChartFieldModel.BREAK_DECK, BreakMark.class, FieldRole.HIDDEN_BREAK_FIELD, 3, true));
        ChartFieldModel.FIELD_DEFINITIONS.put(FieldRole.HIDDEN_GEO_FIELD, new FieldDefinition(ChartFieldModel.GEO_DECK, GeoMark.class, FieldRole.HIDDEN_GEO_FIELD, 4, true));
        ChartFieldModel.FIELD_DEFINITIONS.put(FieldRole.HIDDEN_SIZE_FIELD, new FieldDefinition(ChartFieldModel.SIZE_DECK, SizeMark.class, FieldRole.HIDDEN_SIZE_FIELD, 1, false));
        ChartFieldModel.FIELD_DEFINITIONS.put(FieldRole.HIDDEN_OPEN_FIELD, new FieldDefinition(ChartFieldModel.OPEN_DECK, OpenMark.class, FieldRole.HIDDEN_OPEN_FIELD, 1, false, Integer.valueOf(22)));
        ChartFieldModel.FIELD_DEFINITIONS.put(FieldRole.HIDDEN_HIGH_FIELD, new FieldDefinition(ChartFieldModel.HIGH_DECK, HighMark.class, FieldRole.HIDDEN_HIGH_FIELD, 1, false, Integer.valueOf(17)));
        ChartFieldModel.FIELD_DEFINITIONS.put(FieldRole.HIDDEN_LOW_FIELD, new FieldDefinition(ChartFieldModel.LOW_DECK, LowMark.class, FieldRole.HIDDEN_LOW_FIELD, 1, false, Integer.valueOf(16)));
        ChartFieldModel.FIELD_DEFINITIONS.put(FieldRole.HIDDEN_LABEL_FIELD, new FieldDefinition(ChartFieldModel.LABEL_DECK, LabelMark.class, FieldRole.HIDDEN_LABEL_FIELD, 3, true));
        // Mark classes offered by each chart type
        (ChartFieldModel.CHART_TYPE_MARK_CLASSES = new HashMap<BIDataModel.ChartType, Class[]>()).put(BIDataModel.ChartType.Table, new Class[] { ColorMarker.class, DetailMark.class, LabelMark.class });
        ChartFieldModel.CHART_TYPE_MARK_CLASSES.put(BIDataModel.ChartType.Bar, new Class[] { ColorMarker.class, SeriesMark.class, SizeMark.class, BreakMark.class, LabelMark.class });
        ChartFieldModel.CHART_TYPE_MARK_CLASSES.put(BIDataModel.ChartType.Line, new Class[] { ColorMarker.class, SeriesMark.class, SizeMark.class, BreakMark.class, LabelMark.class });
        ChartFieldModel.CHART_TYPE_MARK_CLASSES.put(BIDataModel.ChartType.Area, new Class[] { ColorMarker.class, SeriesMark.class, BreakMark.class, LabelMark.class });
        ChartFieldModel.CHART_TYPE_MARK_CLASSES.put(BIDataModel.ChartType.Pie, new Class[] { ColorMarker.class, BreakMark.class, LabelMark.class, PieAngleMark.class, PieRadiusMark.class, GeoMark.class, SizeMark.class });
        ChartFieldModel.CHART_TYPE_MARK_CLASSES.put(BIDataModel.ChartType.Treemap, new Class[] { ColorMarker.class, LabelMark.class, BreakMark.class, DetailMark.class });
        ChartFieldModel.CHART_TYPE_MARK_CLASSES.put(BIDataModel.ChartType.Shape, new Class[] { ColorMarker.class, SeriesMark.class, ShapeMark.class, SizeMark.class, BreakMark.class, LabelMark.class, GeoMark.class });
        ChartFieldModel.CHART_TYPE_MARK_CLASSES.put(BIDataModel.ChartType.Financial, new Class[] { ColorMarker.class, SeriesMark.class, OpenMark.class, HighMark.class, LowMark.class, LabelMark.class });
        ChartFieldModel.CHART_TYPE_MARK_CLASSES.put(BIDataModel.ChartType.Map, new Class[] { ColorMarker.class, BreakMark.class, LabelMark.class, DetailMark.class });
        ChartFieldModel.CHART_TYPE_MARK_CLASSES.put(BIDataModel.ChartType.Gantt, new Class[] { ColorMarker.class, LabelMark.class, BreakMark.class, DetailMark.class });
        ChartFieldModel.CHART_TYPE_MARK_CLASSES.put(BIDataModel.ChartType.Radar, new Class[] { ColorMarker.class, BreakMark.class, RadarAxisMark.class, RadarValueMark.class, LabelMark.class });
        ChartFieldModel.CHART_TYPE_MARK_CLASSES.put(BIDataModel.ChartType.Funnel, new Class[] { ColorMarker.class, BreakMark.class, LabelMark.class, FunnelMark.class });
        ChartFieldModel.CHART_TYPE_MARK_CLASSES.put(BIDataModel.ChartType.Gauge, new Class[] { ColorMarker.class, BreakMark.class, SizeEditor.class, GaugeTargetMark.class, LabelMark.class });
        ChartFieldModel.CHART_TYPE_MARK_CLASSES.put(BIDataModel.ChartType.Mekko, new Class[] { ColorMarker.class, LabelMark.class, BreakMark.class, DetailMark.class });
        ChartFieldModel.CHART_TYPE_MARK_CLASSES.put(BIDataModel.ChartType.Horizon, new Class[] { ColorMarker.class, BreakMark.class, HorizonBandMark.class });
        // Role to mark class, matching the classes given in FIELD_DEFINITIONS for the same roles.
        // AGG and DISAGG have no entry, so a new role needs an entry in both maps.
        ChartFieldModel.FIELD_MARK_CLASSES = new HashMap<FieldRole, Class>();
        colorByValue = new HashMap<Object, Color>();
        emptyShapeLookup = new HashMap<Object, BIShape>();
        ChartFieldModel.FIELD_MARK_CLASSES.put(FieldRole.HIDDEN_COLOR_FIELD, ColorMarker.class);
        ChartFieldModel.FIELD_MARK_CLASSES.put(FieldRole.HIDDEN_SHAPE_FIELD, ShapeMark.class);
        ChartFieldModel.FIELD_MARK_CLASSES.put(FieldRole.HIDDEN_BREAK_FIELD, BreakMark.class);
        ChartFieldModel.FIELD_MARK_CLASSES.put(FieldRole.HIDDEN_GEO_FIELD, GeoMark.class);
        ChartFieldModel.FIELD_MARK_CLASSES.put(FieldRole.HIDDEN_SIZE_FIELD, SizeMark.class);
        ChartFieldModel.FIELD_MARK_CLASSES.put(FieldRole.HIDDEN_OPEN_FIELD, OpenMark.class);
        ChartFieldModel.FIELD_MARK_CLASSES.put(FieldRole.HIDDEN_HIGH_FIELD, HighMark.class);
        ChartFieldModel.FIELD_MARK_CLASSES.put(FieldRole.HIDDEN_LOW_FIELD, LowMark.class);
        ChartFieldModel.FIELD_MARK_CLASSES.put(FieldRole.HIDDEN_LABEL_FIELD, LabelMark.class);
    }
}
