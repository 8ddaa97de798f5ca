/*
 * Keeps the marks a chart places on its hidden decks (color, shape, size, break, geo, label, open,
 * high, low and the internal aggregation roles) in a FieldMarkMap grouped by the measure each mark
 * belongs to, with the null group standing for the chart as a whole. Static tables give each role
 * a deck label, a mark class and a restriction level, and give each chart type the mark classes it
 * offers; the supports* methods read them to decide whether a role is offered for a field. Mapping
 * changes go through insertField, swapField and replaceField, after which rebuildMarkers works out
 * each field's state and its hidden-cell registration with the host. Per-field color, shape and
 * size state lives in FieldMap stores that refreshColorMarkers, refreshShapes and refreshSizes
 * rebuild from the current values, and fillWorksheetData and the apply*Map methods write and read
 * that state as binding data. attach must run before nearly every other method, because they read
 * owner, dataSource and chartSettings.
 */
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

import com.torsalor.bistudio.AggregationRules;
import com.torsalor.bistudio.AggregationTypes;
import com.torsalor.bistudio.DateGroupingUpdate;
import com.torsalor.bistudio.StudioColors;
import com.torsalor.bistudio.ValueMaps;
import com.torsalor.bistudio.calcField.BICompoundValue;
import com.torsalor.bistudio.databindings.BIColorMapData;
import com.torsalor.bistudio.databindings.BIColorMapEntryData;
import com.torsalor.bistudio.databindings.BICompoundValueData;
import com.torsalor.bistudio.databindings.BIFieldPropertiesData;
import com.torsalor.bistudio.databindings.BIHiddenFieldData;
import com.torsalor.bistudio.databindings.BISelectionFieldData;
import com.torsalor.bistudio.databindings.BIShapeMapData;
import com.torsalor.bistudio.databindings.BIShapeMapEntryData;
import com.torsalor.bistudio.databindings.BISizeMapData;
import com.torsalor.bistudio.databindings.BISizeThemeData;
import com.torsalor.bistudio.databindings.BIValue;
import com.torsalor.bistudio.databindings.BIVisibleParameterShelfData;
import com.torsalor.bistudio.databindings.BIWorksheetData;
import com.torsalor.bistudio.filter.FilterConverter;
import com.torsalor.bistudio.marks.ChartTypeLabels;
import com.torsalor.bistudio.marks.DataLabel;
import com.torsalor.bistudio.marks.Legend;
import com.torsalor.bistudio.marks.LegendKind;
import com.torsalor.bistudio.marks.MarkSizeTheme;
import com.torsalor.bistudio.tableCalc.CalcFieldUtils;
import com.torsalor.common.AttributeWildcard;
import com.torsalor.common.Pair;
import com.torsalor.library.desktop.utils.DateGrouping;
import fuck.AppSettings;
import fuck.PivotField;
import fuck.CellSpan;
import fuck.DashboardView;
import fuck.WindowContent;
import fuck.WorksheetPanel;
import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import com.torsalor.bistudio.model.BIDataModel.ChartType;
import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChartFieldModel implements ChartElement {
    /**
     * Deck labels looked up through Messages with an English default; FIELD_DEFINITIONS stores
     * them as each role's label, and the state messages set in applyFieldStates quote that label,
     * so with the default text a dimension on the size deck reads "Only a continuous measure field
     * may be used in the Size deck."
     */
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
    /**
     * State messages applyFieldStates puts on geo fields: the first on a latitude or longitude
     * field when the chart is a filled map, the second on every other geo field once a latitude or
     * longitude mark is present in the same group.
     */
    private static final String LAT_LONG_NOT_SUPPORTED_FILLED_MAP_MSG;
    private static final String LAT_LONG_CANNOT_USE_WITH_OTHER_GEO_MSG;
    public static final float DEFAULT_SCALE = 1.5f;
    private static final AppLogger _logger;
    /**
     * Read only by applyFieldStates: while it is false, a field for which the owner's requiresFix
     * answers true counts as a conflict; no shown method sets it to true.
     */
    protected boolean changed;
    // The field must not be a dimension
    private static int LEVEL_ONE = 1;
    // The field must not be a measure
    private static int LEVEL_TWO = 2;
    /**
     * applyFieldStates tests restriction levels one, two and four only, so roles at level three
     * (color, break and label) get no field-type check there; hasRoleSetting counts every level
     * except one as having a role setting.
     */
    private static int LEVEL_THREE = 3;
    private float opacity;
    // The field must be geographic
    private static int LEVEL_FOUR = 4;
    /**
     * Result of computeHiddenFields, geographic marks first; refreshHiddenFields replaces it and
     * getHiddenMarks returns it, so it stays null until the first refresh.
     */
    private List<FieldMark> hiddenFields;
    /**
     * The index from which the geographic fields are numbered.
     */
    private int geoStartIndex;
    /**
     * Built by updateFieldSignature from the visible marks and read back by getFieldSignature;
     * null until updateFieldSignature first runs.
     */
    private String fieldSignature;
    private ColorSpec customPalette;
    /**
     * Palette assignShapes falls back to whenever no measure-names palette is active for the
     * current call; built once in the static block from BIShape.DEFAULT_PALETTE.
     */
    private static ShapePalette DEFAULT_SHAPE_PALETTE;
    // Marker settings
    private ColorSpec defaultColor;
    // Shape/color
    private FieldMarkMap fieldMap;
    /**
     * Chart base color; setColor writes it unless the chart uses a fallback or single color, in
     * which case fallbackColor takes the value, and getColor returns it when no active color
     * mapping has a base value.
     */
    private Color _color;
    private BIShape markShape;
    /**
     * Color returned instead of _color when the chart uses default or fallback colors; setColor
     * stores into it when the chart uses a fallback or single color, and resetDefaults puts black
     * back.
     */
    private Color fallbackColor;
    /**
     * Palette for the measure-names field and for a null field in getStyleFor; setStyleFor
     * replaces it and resetAll restores ColorThemeConverter.DEFAULT.
     */
    private ColorThemeConverter defaultStyle;
    /**
     * Chart-level marker type, returned by getMarkerType(DataField) whenever the settings of the
     * field it inherits from hold no marker type of their own.
     */
    private MarkerType markerType;
    private Color haloColor;
    /**
     * Chart-level border color, returned by getBorderColor(DataField) only when there is no
     * default group to inherit from.
     */
    private Color _borderColor;
    private Color secondaryColor;
    /**
     * Chart-level label-foreground match-mark flag, read by isLabelForegroundMatchMark and written
     * by setLabelForegroundMatchMark when no field group applies.
     */
    private boolean hasHover;
    /**
     * Chart-level label background color, returned by getLabelBackgroundColor when no default
     * group exists and written by setLabelBackgroundColor for a null field.
     */
    private Color hoverColor;
    /**
     * Chart-level label-background match-mark flag, read and written by the label-background match
     * methods for a null field.
     */
    private boolean flagged;
    /**
     * Per-field state stores keyed by the mapped field; each FieldState carries a base value, a
     * style, an item list and a map from data value (or measure) to color, shape or size. resetAll
     * and resetDefaults reset them; colorByField's default value is the chart base color.
     */
    private FieldMap colorByField;
    private FieldMap shapeByField;
    private FieldMap sizeByField;
    /**
     * Set by refreshColorMarkers to the measure-names field when measure names drive the color
     * deck, else null; canUseColorSlot only answers true while it is set, and getFieldsWithExtras
     * appends it.
     */
    private DataField colorMarkField;
    /**
     * Same role as colorMarkField for the shape deck, set by refreshShapes and read by
     * canUseShapeSlot and getFieldsWithExtras.
     */
    private DataField shapeMarkField;
    /**
     * True only while measure-name colors are in use: rebuildColorMarkers sets it when the host
     * has data and at least one measure lacks its own color mark; setColor and setFieldColor then
     * rebuild those colors.
     */
    private boolean colorMarkHidden;
    /**
     * Set by refreshShapeMarkers when the host has data and some Shape-chart measure lacks its own
     * shape mark; refreshShapes resets it first.
     */
    private boolean hasShapeData;
    /**
     * Reset to false at the start of every refreshSizes; no shown method sets it to true.
     */
    private boolean hasSizeData;
    /**
     * Derived field created in attach; addHiddenAggField attaches aggregation marks to it, and
     * rebuildMarkers skips its parent check for marks whose parent is this field.
     */
    private DataField aggField;
    /**
     * Cache of computeVisibleYamhs; clearCache drops it, and nothing else invalidates it, so marks
     * added after it is built stay unseen until one of those happens.
     */
    private List<FieldMark> cachedMarks;
    /**
     * Records the flag the cache was built with, so a call to computeVisibleYamhs with the other
     * flag rebuilds cachedMarks.
     */
    private boolean dirty;
    /**
     * Chooses between the leading and trailing hidden index, and the hidden mode, that
     * refreshFieldStates gives hidden dimensions; set through setEnabled.
     */
    private boolean enabled;
    /**
     * Table-calculation fields queued by the apply*Map methods while loading; flushUpdates sends
     * them to the owner on the next refreshColors and empties the list.
     */
    private List<DataField> pendingFields;
    /**
     * Palette setStyleFor stores for dynamic measure names; rebuildColorMarkers uses it for one
     * assignment and refreshColorMarkers clears it at its end, so it applies once.
     */
    private ColorThemeConverter measureNameStyle;
    private ShapePalette shapePalette;
    /**
     * Temporary overrides set only for the span of a single assignColorsWithDefaults or
     * assignShapes call, then put back to null.
     */
    private ColorThemeConverter activeColorRamp;
    private ShapePalette activeShapePalette;
    /**
     * Reset by rebuildMarkers and set by applyFieldStates once an active field passes every check
     * while requiresFix answered true for it.
     */
    private boolean anyFieldDisabled;
    /**
     * Static role tables built in the static block: FIELD_DEFINITIONS gives label, mark class,
     * restriction and multiplicity per role; CHART_TYPE_MARK_CLASSES lists the mark classes each
     * chart type offers; FIELD_MARK_CLASSES maps the deck roles to their mark class.
     */
    private static Map<FieldRole, FieldDefinition> FIELD_DEFINITIONS;
    private static Map<BIDataModel.ChartType, Class[]> CHART_TYPE_MARK_CLASSES;
    private static Map<FieldRole, Class> FIELD_MARK_CLASSES;
    /**
     * Set by attach; owner, dataSource and chartSettings are null before that, and nearly every
     * method reads them.
     */
    ChartHost owner;
    DataSourceModel dataSource;
    private ChartSettings chartSettings;
    /**
     * Shared static maps returned by the lookup methods when no state exists, so those methods
     * hand back a map rather than null.
     */
    private static final HashMap<Object, Color> colorByValue;
    private static final HashMap<Object, BIShape> emptyShapeLookup;

    /**
     * Only sets defaults; owner is still null here, so nothing in the constructor may reach the
     * host.
     */
    protected ChartFieldModel() {
        this.changed = false;
        this.opacity = 1.0f;
        this.customPalette = null;
        this.fieldMap = new FieldMarkMap();
        // getDefaultColor and getDefaultShape read constants only, so they need no owner.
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
        // Marker settings spec, returned by getMarkerSettings and used by getColorFor and
        // setColorAndRefresh as the horizon chart's color when no field state applies.
        this.defaultColor = ColorSpec.createDefault();
    }

    /**
     * Binds the model to its host and caches the host's data source and chart settings; must be
     * called before any method that reads owner, dataSource or chartSettings.
     */
    protected final void attach(final ChartHost owner) {
        this.owner = owner;
        this.dataSource = owner.getDataSourceModel();
        this.chartSettings = owner.getChartSettings();
        // Created last because createField builds a DerivedField from owner.getModel(), which
        // needs owner already set.
        this.aggField = this.createField("AGG Field", null, FieldRole.HIDDEN_AGG_FIELD);
    }

    /**
     * Collects the fields of hidden marks from the host's field model, row marks before column
     * marks; a field hidden in both lists appears twice.
     */
    public final List<DataField> getHiddenFields() {
        final List<DataField> list = new ArrayList<DataField>();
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

    /**
     * Walks every group of the map, not only the chart-wide one, and keeps aggregate fields whose
     * mark is hidden.
     */
    public final List<DataField> getHiddenAggregateFields() {
        final List<DataField> list = new ArrayList<DataField>();
        for (final FieldMark fieldMark : this.fieldMap.values()) {
            if (fieldMark.getField().isAggregate() && fieldMark.isHidden()) {
                list.add(fieldMark.getField());
            }
        }
        return list;
    }

    /**
     * With no field, more than one measure and marks not shared by the chart type, the answer is
     * true when any measure supports the class; otherwise the field's own chart type decides.
     */
    public final boolean supportsMarkClass(final DataField dataField, final Class clazz) {
        if (dataField == null && this.dataSource.getMeasureCount() > 1 && !this.chartSettings.usesSharedMarks(this.chartSettings.getChartType())) {
            for (final DataField dataField2 : this.dataSource.getMeasures()) {
                if (this.supportsMarkClass(dataField2, clazz)) {
                    return true;
                }
            }
            return false;
        }
        // The chart type for the field (null means the chart's) picks the row of
        // CHART_TYPE_MARK_CLASSES to test.
        final BIDataModel.ChartType cm = this.chartSettings.getChartTypeFor(dataField);
        final boolean supportsChartType = this.supportsChartType(cm, clazz);
        // Shape and Bar charts treat the label mark the other way round
        if ((cm == BIDataModel.ChartType.Shape || cm == BIDataModel.ChartType.Bar) && clazz == LabelMark.class) {
            // Both Bar and Shape list LabelMark, so on these chart types the inversion makes the
            // label mark never supported.
            return !supportsChartType;
        }
        // Exceptions on top of the table: Line never takes size; Pie takes size only in compact
        // mode and then refuses labels; Table, Radar and Map refuse labels; labels also need
        // usesSharedMarks for the chart type. So a Pie in compact mode answers true for SizeMark
        // and false for LabelMark.
        return supportsChartType && (cm != BIDataModel.ChartType.Line || clazz != SizeMark.class) && (cm != BIDataModel.ChartType.Pie || this.chartSettings.isCompactMode() || clazz != SizeMark.class) && (cm != BIDataModel.ChartType.Table || clazz != LabelMark.class) && (cm != BIDataModel.ChartType.Radar || clazz != LabelMark.class) && (cm != BIDataModel.ChartType.Pie || !this.chartSettings.isCompactMode() || clazz != LabelMark.class) && (cm != BIDataModel.ChartType.Map || clazz != LabelMark.class) && (this.chartSettings.usesSharedMarks(cm) || clazz != LabelMark.class);
    }

    /**
     * Compact mode refuses labels outright; with several measures and unshared marks every measure
     * must support the class, and an empty measure list leaves the answer true.
     */
    public final boolean supportsAllMarkClass(final Class clazz) {
        if (this.chartSettings.isCompactMode() && clazz == LabelMark.class) {
            return false;
        }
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

    /**
     * True when no measure supports the class in the multi-measure, unshared case, else the
     * negation of the chart-level test; the opposite of "any measure supports it".
     */
    public final boolean excludesMarkClass(final Class clazz) {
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

    /**
     * Stored as the default of colorByField, so states looked up for fields without their own
     * entry start from this color.
     */
    private void setBaseColor(final Color color) {
        this.colorByField.setDefaultValue(color);
    }

    /**
     * Restores the base, fallback and mark colors and the default shape; setColor goes through the
     * full path, so it fires change events unless the host is loading.
     */
    protected final void resetDefaults() {
        this.setBaseColor(this.getDefaultColor());
        this.setFallbackColor(Color.BLACK);
        this.setColor(this.getDefaultColor());
        this.setBaseShape(this.getDefaultShape());
    }

    /**
     * clearMarks runs first so hidden-field registrations are taken off the host before the stores
     * are emptied and the chart settings reset.
     */
    protected final void resetAll() {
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
        this.resetDefaults();
    }

    /**
     * Each mark is unhidden before the map is cleared so the host's hidden-field list does not
     * keep fields no mark refers to any more.
     */
    protected final void clearMarks() {
        for (final FieldMark fieldMark : this.fieldMap.values()) {
            this.unhideField(fieldMark);
        }
        this.fieldMap.clear();
    }

    protected final void clearCache() {
        this.cachedMarks = null;
    }

    /**
     * FieldMatchPredicate decides per mark what happens with the given fields; the map applies it
     * to its contents.
     */
    protected final void addFields(final List<DataField> list) {
        this.fieldMap.apply(new FieldMatchPredicate(this, list));
    }

    /**
     * A null or empty list returns at once without touching the map.
     */
    public final void addItems(final List<? extends ChartItem> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        this.fieldMap.apply(new ItemMatchPredicate(this, list));
    }

    /**
     * An aggregate field with a mark is visible unless that mark names a measure no longer among
     * the data source's measures; any other field is visible only as the measure-names field
     * currently standing in for the color or shape deck.
     */
    public final boolean isMarkVisible(final DataField dataField, final BIItemType biItemType) {
        FieldMark mark;
        if (dataField != null && dataField.isAggregate() && (mark = this.findMark(dataField)) != null) {
            if (mark.getMeasure() != null && !this.dataSource.getMeasures().contains(mark.getMeasure())) {
                return false;
            }
            return true;
        }
        return (biItemType == BIItemType.ColorMark && dataField == this.colorMarkField) || (biItemType == BIItemType.ShapeMark && dataField == this.shapeMarkField);
    }

    /**
     * Position of the field's mark as the map counts it.
     */
    public final int getMarkPosition(final DataField dataField) {
        return this.fieldMap.positionOf(dataField);
    }

    public final FieldMark getMark(final DataField dataField, final DataField dataField2, final FieldRole fieldRole) {
        return this.fieldMap.find(dataField, dataField2, fieldRole);
    }

    public final FieldMark findMark(final DataField dataField) {
        return this.fieldMap.findByField(dataField);
    }

    /**
     * Special fields and derived fields without a source report 0; a derived field takes its
     * source field's mark position; a field with no mark reports -1 through indexOfMark.
     */
    public final int getMarkPositionOf(final DataField dataField) {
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
     * -1 for a null mark, so callers can tell "no mark" from position 0.
     */
    public final int indexOfMark(final FieldMark fieldMark) {
        if (fieldMark != null) {
            return this.fieldMap.indexOf(fieldMark);
        }
        return -1;
    }

    /**
     * No color mark for the group gives the default field's state; a mark on an aggregate field
     * gives that field's state; a mark on a non-aggregate field gives null, so callers must handle
     * a missing state.
     */
    public final FieldState<Color> getColorSettings(final DataField dataField) {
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

    /**
     * Unlike color and size, any shape mark's field state is returned, aggregate or not.
     */
    public final FieldState<BIShape> getShapeSettings(final DataField dataField) {
        final FieldMark mark = this.getRoleMark(dataField, FieldRole.HIDDEN_SHAPE_FIELD);
        if (mark == null) {
            return this.shapeByField.getState(this.owner.getDefaultField());
        }
        return this.shapeByField.getState(mark.getField());
    }

    public final FieldState<BIShape> getShapeSettingsFor(final DataField dataField) {
        return this.shapeByField.getState(dataField);
    }

    /**
     * Same lookup as getColorSettings for the size deck: default field's state, the aggregate
     * field's state, or null for a non-aggregate mark.
     */
    public final FieldState<Float> getSizeSettings(final DataField dataField) {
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

    /**
     * Looks the key up in the chart color field's value map; null when that field has no state,
     * the state has no value map, or the key has no color.
     */
    public final Color getColorForValue(final Object key) {
        final FieldState fieldState;
        if ((fieldState = this.colorByField.getState(this.getColorField())) != null && fieldState.valueMap != null) {
            return (Color) fieldState.valueMap.get(key);
        }
        return null;
    }

    /**
     * Takes the first chart-level color mark; a null iterable gives null.
     */
    public final DataField getColorField() {
        final Iterable<FieldMark> colorMarks = this.getColorMarks();
        FieldMark fieldMark;
        if (colorMarks != null) {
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

    /**
     * Tests the chart-level color, size, break, open, high and low fields in that order with
     * isSameAs and returns the deck's own instance of the first equivalent field, or null.
     */
    public final DataField findFieldByRole(final DataField dataField) {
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

    /**
     * For a null or global field the list starts with the six chart-level deck fields, nulls
     * included, and a global field adds every mark's field once; for a measure it starts with that
     * measure's deck fields and adds the fields of its own marks once.
     */
    public final List<DataField> getFieldsFor(final DataField dataField) {
        final List<DataField> list = new ArrayList<DataField>();
        if (dataField == null || dataField.isGlobal()) {
            list.add(this.getColorField());
            list.add(this.getSizeField());
            list.add(this.getBreakField());
            list.add(this.getHighField());
            list.add(this.getLowField());
            list.add(this.getOpenField());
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
            for (final FieldMark fieldMark2 : this.fieldMap.getMarks(dataField)) {
                if (!list.contains(fieldMark2.getField())) {
                    list.add(fieldMark2.getField());
                }
            }
        }
        return list;
    }

    /**
     * Returns the first non-internal mark field in the given group that isSameAs the field, so the
     * caller gets the instance stored in the map.
     */
    public final DataField findMatchingField(final DataField dataField, final DataField dataField2) {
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

    /**
     * Chart-level marks of the color role only.
     */
    public final Iterable<FieldMark> getColorMarks() {
        return this.fieldMap.getMarksByRole(null, FieldRole.HIDDEN_COLOR_FIELD);
    }

    public final String getColorFieldName() {
        final DataField colorField = this.getColorField();
        if (colorField == null) {
            return null;
        }
        return colorField.getDisplayName();
    }

    /**
     * Chart-level geo marks, used by getFirstGeoField.
     */
    public final Iterable<FieldMark> getGeoMarks() {
        return this.fieldMap.getMarksByRole(null, FieldRole.HIDDEN_GEO_FIELD);
    }

    static {
        // Deck labels and state messages must be set before FIELD_DEFINITIONS below, which stores
        // the labels.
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
        // Logger shared by the load and apply methods, which log failures instead of throwing.
        _logger = AppLogger.getInstance();
        ChartFieldModel.DEFAULT_SHAPE_PALETTE = new ShapePalette("Default Shapes", BIShape.DEFAULT_PALETTE);
        (ChartFieldModel.FIELD_DEFINITIONS = new HashMap<FieldRole, FieldDefinition>()).put(FieldRole.HIDDEN_AGG_FIELD, new FieldDefinition(null, null, FieldRole.HIDDEN_AGG_FIELD, LEVEL_ONE, true));
        ChartFieldModel.FIELD_DEFINITIONS.put(FieldRole.HIDDEN_DISAGG_FIELD, new FieldDefinition(null, null, FieldRole.HIDDEN_DISAGG_FIELD, LEVEL_TWO, true));
        ChartFieldModel.FIELD_DEFINITIONS.put(FieldRole.HIDDEN_COLOR_FIELD, new FieldDefinition(ChartFieldModel.COLOR_DECK, ColorMarker.class, FieldRole.HIDDEN_COLOR_FIELD, LEVEL_THREE, false));
        ChartFieldModel.FIELD_DEFINITIONS.put(FieldRole.HIDDEN_SHAPE_FIELD, new FieldDefinition(ChartFieldModel.SHAPE_DECK, ShapeMark.class, FieldRole.HIDDEN_SHAPE_FIELD, LEVEL_TWO, false));
        ChartFieldModel.FIELD_DEFINITIONS.put(FieldRole.HIDDEN_BREAK_FIELD, new FieldDefinition(ChartFieldModel.BREAK_DECK, BreakMark.class, FieldRole.HIDDEN_BREAK_FIELD, LEVEL_THREE, true));
        ChartFieldModel.FIELD_DEFINITIONS.put(FieldRole.HIDDEN_GEO_FIELD, new FieldDefinition(ChartFieldModel.GEO_DECK, GeoMark.class, FieldRole.HIDDEN_GEO_FIELD, LEVEL_FOUR, true));
        ChartFieldModel.FIELD_DEFINITIONS.put(FieldRole.HIDDEN_SIZE_FIELD, new FieldDefinition(ChartFieldModel.SIZE_DECK, SizeMark.class, FieldRole.HIDDEN_SIZE_FIELD, LEVEL_ONE, false));
        ChartFieldModel.FIELD_DEFINITIONS.put(FieldRole.HIDDEN_OPEN_FIELD, new FieldDefinition(ChartFieldModel.OPEN_DECK, OpenMark.class, FieldRole.HIDDEN_OPEN_FIELD, LEVEL_ONE, false, Integer.valueOf(22)));
        ChartFieldModel.FIELD_DEFINITIONS.put(FieldRole.HIDDEN_HIGH_FIELD, new FieldDefinition(ChartFieldModel.HIGH_DECK, HighMark.class, FieldRole.HIDDEN_HIGH_FIELD, LEVEL_ONE, false, Integer.valueOf(17)));
        ChartFieldModel.FIELD_DEFINITIONS.put(FieldRole.HIDDEN_LOW_FIELD, new FieldDefinition(ChartFieldModel.LOW_DECK, LowMark.class, FieldRole.HIDDEN_LOW_FIELD, LEVEL_ONE, false, Integer.valueOf(16)));
        ChartFieldModel.FIELD_DEFINITIONS.put(FieldRole.HIDDEN_LABEL_FIELD, new FieldDefinition(ChartFieldModel.LABEL_DECK, LabelMark.class, FieldRole.HIDDEN_LABEL_FIELD, LEVEL_THREE, true));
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
        // Same mapping as classForKind for the listed roles; the aggregation roles are absent, so
        // a lookup for them gives null, and each class occurs once, so getRoleForClass finds at
        // most one role.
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

   /**
    * Property names passed to firePropertyChange by the color and label-color setters.
    */
   private static final String KEY_COLOR = "color";
   private static final String KEY_LABEL_COLOR = "data-label-color";

   /**
    * Keeps every mark in any group whose findRole is the geo role, in map order; it does not look
    * at the hidden flag.
    */
   public final List<FieldMark> getHiddenGeoYamhs() {
      List<FieldMark> hiddenGeoFields = new ArrayList<FieldMark>();
      for (FieldMark yamh : getAllRows()) {
         FieldRole role;
         if ((role = yamh.findRole()).equals(FieldRole.HIDDEN_GEO_FIELD)) {
            hiddenGeoFields.add(yamh);
         }
      }
      return hiddenGeoFields;
   }
      
   /**
    * Field of the first chart-level geo mark; null when getGeoMarks returns null.
    */
   public final DataField getFirstGeoField() {
      Iterable<FieldMark> geoMarks = getGeoMarks();
      FieldMark yamh = geoMarks != null ? geoMarks.iterator().next() : null;
      if (yamh != null) {
         return yamh.getField();
      }
      return null;
   }

   /**
    * Compares the path with toString of each active measure field outside the layout roles and
    * returns the first equal one.
    */
   public final DataField getFieldByName(String path) {
      for (FieldMark yamh : getAggregatableFields()) {
         FieldMark ymp;
         if ((ymp = yamh).getField().toString().equals(path)) {
            return ymp.getField();
         }
      }
      return null;
   }
   
   /**
    * Return a list of all marks valid for the given group.
    * Phantom fields that exist only in the model may be added to the returned list.
    */
   public final List<FieldMark> buildFieldList(DataField group) {
      // Result list; for a group it gets marks and phantom break marks, for the chart it gets
      // marks and one placeholder per role that the fields do not share.
      List<FieldMark> list = new ArrayList<FieldMark>();
      List<FieldMark> rootList = getRowsAfter(group);
      // Roles that already received a placeholder, so each role gets at most one.
      Set<FieldRole> added = new HashSet<FieldRole>();
      
      // These slots only open while colorMarkField or shapeMarkField is set, that is while measure
      // names drive the deck; adjustIndex subtracts them again when a caller turns a list position
      // into a mark position.
      if (canUseColorSlot(group)) {
         list.add(new FieldMark(FieldRole.HIDDEN_COLOR_FIELD, colorMarkField));
      }
      if (canUseShapeSlot(group)) {
         list.add(new FieldMark(FieldRole.HIDDEN_SHAPE_FIELD, shapeMarkField));
      }
      for (FieldMark ymp : rootList) {
         FieldRole role;
         if (!(role = ymp.findRole()).isInternal()) {
            Class yamhClass = classForKind(role);
            // At chart level a mark whose field and role are not carried by every chart field is
            // replaced by one placeholder for its role; otherwise the mark is kept if the chart
            // forces its class, or if the group has no mark of that class yet and supports it.
            if (group == null && !isCompatibleWith(ymp)) {
               if (!added.contains(ymp.findRole())) {
                  list.add(new FieldMark(role, 
                        createField(ChartHost.PLACEHOLDER_PATH, ymp.getField(),role)));
                  added.add(ymp.findRole());
               }
            } else if (forcesMarkClass(group, yamhClass) || (!hasMarkOfClass(group,yamhClass) && supportsField(group,yamhClass))) {
               // does this chart support this kind of mark?
               list.add(ymp);
            }
         }
      }
      
      if (group != null) {
         int i;
         // Moves i to the first entry whose field is not the empty field, or to the list end, so
         // phantoms go after the leading empty placeholders.
         for (i = 0; i < list.size(); i++) {
            if (!owner.isEmptyField((list.get(i)).getField())) {
               break;
            }
         }
         // Walks the chart-level marks in order: one already in the list moves the insertion point
         // just past it, a hidden, available, active one missing from the list is inserted there
         // as a phantom break mark, keeping the chart's order. With list [A] and chart marks [A,
         // H] where H is hidden, the phantom for H lands at index 1.
         List<FieldMark> globalRootList = getRowsAfter(null);
         for (int j = 0; j < globalRootList.size(); j++) {
            FieldMark global;
            int found;
            if ((found = MarkLookup.indexOf(list, 
                  (global = globalRootList.get(j)).getField(), global.findRole())) != -1) {
               i = found + 1;
            } else if (global.isHidden() && global.getField().isAvailable() && global.getField().isActive()) {
               DataField phantom = createField(global.getField().getName(), 
                     null, global.findRole());
               // The description tells the user the phantom is used as the Break By category.
               phantom.setDescription(formatBreakByDescription(phantom.getPath()));
               list.add(i++, new FieldMark(FieldRole.HIDDEN_BREAK_FIELD, phantom));
            }
         }
         
         return list;
      } else {
         // if this is a base model, traverse all the fields and, if appropriate,
         // add them to the list
         for (Iterator<DataField> it = dataSource.getGroupFields().iterator(); it.hasNext(); ){
            // For the chart, each group field's non-internal marks that the chart group lacks,
            // that the group and chart type support, and that are not shared by every field add
            // one placeholder per role.
            DataField gkvh;
            for (Iterator<FieldMark> it2 = getRowsAfter(gkvh = it.next()).iterator(); it2.hasNext(); ){
               FieldMark ymp;
               FieldRole role;
               if (!(role = (ymp = it2.next()).findRole()).isInternal()) {
                  Class yamhClass = classForKind(role);
                  // does this group already contain something like this mark?
                  if (MarkLookup.indexOf(rootList, ymp.getField(), 
                        ymp.findRole()) == -1 && 
                        // does this group support this field?
                        supportsField(gkvh, yamhClass) &&
                        // does this chart support this kind of mark?
                        supportsCurrentChartType(yamhClass) && 
                        !isCompatibleWith(ymp) && !added.contains(ymp.findRole())) {
   
                     list.add(new FieldMark(ymp.findRole(),
                           createField(ChartHost.PLACEHOLDER_PATH, null, ymp.findRole())));
                     added.add(ymp.findRole());
                  }
               }
            }
         }
         return list;
      }
   }

   /**
    * Pie charts always take the size deck, geo maps always take the geo deck, and Line takes size
    * for a single group or when every group field is a Line chart.
    */
   public final boolean forcesMarkClass(DataField group, Class yamhClass) {
      ChartType kind = chartSettings.getChartType(group);
      if (
            (kind == ChartType.Pie && yamhClass == SizeMark.class) ||
            // is this a geo map?
            (chartSettings.isGeoMap() && yamhClass == GeoMark.class) ||
            (kind == ChartType.Line && yamhClass == SizeMark.class && 
                  (group != null || allChartsOfType(ChartType.Line))
            )
      ) {
         return true;
      }
      return false;
   }
   
   /**
    * True when every group field has the given chart type, and also when there are none.
    */
   private boolean allChartsOfType(ChartType kind) {
      boolean result = true;
      for (DataField gkvh : dataSource.getGroupFields()) {
         result = result && chartSettings.getChartType(gkvh) == kind;
      }
      return result;
   }

   /**
    * At chart level with groups present, a role the groups do not agree on returns a placeholder
    * field, carrying the chart's field when it has a mark; the role switch below then handles
    * break and the color, shape and size decks.
    */
   public final DataField getHiddenField(FieldRole role, DataField group) {
      FieldMark yamh = findYamh(group, role);
      if (dataSource.getGroupCount() > 0 && group == null && !allFieldsAgree(role) &&
            (yamh != null || isDisabledFor(role))) {
         return createField(ChartHost.PLACEHOLDER_PATH, yamh != null ? yamh.getField() : null, role);
      }
      switch (role) {
      case HIDDEN_BREAK_FIELD:
         DataField phantom;
         // A group with no break mark of its own can get a phantom break field from the chart's
         // first visible mark.
         if (group != null && (phantom = createBreakField(group)) != null) {
            return phantom;
         }
         break;
      case HIDDEN_COLOR_FIELD:
      case HIDDEN_SHAPE_FIELD:
      case HIDDEN_SIZE_FIELD:
         // With no mark, marks in use and the deck supported, a group looks for the chart-level
         // mark: the empty field comes back when neither has a mark, and null when the chart-level
         // mark exists.
         if (yamh == null && (chartSettings.hasMarks() || chartSettings.hasSeriesMarks()) && 
               supportsField(group, FIELD_MARK_CLASSES.get(role))) {
            if (group != null) {
               // inherit from the global chart
               yamh = findYamh(null, role);
            }
            return yamh == null ? owner.getEmptyField() : null;
         }
         break;
      default:
         break;
      }
      return yamh != null ? yamh.getField() : null;
   }
   
   /**
    * Builds a phantom break field named after the chart's first visible mark when that mark's
    * field is not already in the group; null otherwise.
    */
   private DataField createBreakField(DataField gk) {
      FieldMark mainYamh = getFirstVisibleYamh();
      if (mainYamh != null && !isFieldInGroup(gk, mainYamh)) {
         DataField breakField = createField(mainYamh.getField().getPath(), null, FieldRole.HIDDEN_BREAK_FIELD);
         breakField.setDescription(formatBreakByDescription(breakField.getPath()));
         return breakField;
      }
      return null;
   }

   private static String formatBreakByDescription(String fieldName) {
      return Messages.get("BIModelAccordionsHelper.breakby phantom field", "{0} is used as the Break By category.", fieldName);
   }
   
   /**
    * The derived field gets the path, the host's model, the given field and the role; placeholders
    * pass ChartHost.PLACEHOLDER_PATH as path.
    */
   protected final DataField createField(String fieldPath, DataField group, FieldRole role) {
      return new DerivedField(fieldPath, owner.getModel(), group, role);
   }
   
   /**
    * A null mark counts as already present, so createBreakField builds nothing when there are no
    * visible marks.
    */
   private boolean isFieldInGroup(DataField gk, FieldMark mainYamh) {
      if (mainYamh == null) {
         return true;
      } else {
         if (MarkLookup.find(fieldMap.getMarks(gk),
                  mainYamh, true) != null) {
            return true;
         } else {
            return false;
         }
      }
   }
   
   /**
    * The no-argument getters read the chart-wide group by passing null.
    */
   public final DataField getSizeField() {
      return getSizeField(null);
   }
   public final DataField getShapeField() {
      return getShapeField(null);
   }
   public final DataField getOpenField() {
      return getOpenField(null);
   }
   public final DataField getHighField() {
      return getHighField(null);
   }
   public final DataField getLowField() {
      return getLowField(null);
   }
   public final DataField getBreakFieldOrNull() {
      return getBreakField(null);
   }
   /**
    * Retrieve a list of the 'Break By' fields placed on the chart
    *
    * @return The list of fields currently on the charts Break By
    */
   public final List<DataField> getBreakFields() {
      List<DataField> breakByFields = new ArrayList<DataField>();
      for (FieldMark yamh : getAllRows()) {
         if ((yamh).findRole().equals(FieldRole.HIDDEN_BREAK_FIELD)) {
            breakByFields.add((yamh).getField());
         }
      }
      return breakByFields;
   }
   
   /**
    * Each per-group getter returns the field of the first mark of its role in that group, or null
    * when the group has none.
    */
   public final DataField getColorField(DataField group) {
      FieldMark yamh = findYamh(group, FieldRole.HIDDEN_COLOR_FIELD);
      return yamh != null ? yamh.getField() : null;
   }
   public final DataField getSizeField(DataField group) {
      FieldMark yamh = findYamh(group, FieldRole.HIDDEN_SIZE_FIELD);
      return yamh != null ? yamh.getField() : null;
   }
   public final DataField getShapeField(DataField group) {
      FieldMark yamh = findYamh(group, FieldRole.HIDDEN_SHAPE_FIELD);
      return yamh != null ? yamh.getField() : null;
   }
   public final DataField getBreakField(DataField gk) {
      FieldMark yamh = findYamh(gk, FieldRole.HIDDEN_BREAK_FIELD);
      return yamh != null ? yamh.getField() : null;
   }
   public final DataField getOpenField(DataField group) {
      FieldMark yamh = findYamh(group, FieldRole.HIDDEN_OPEN_FIELD);
      return yamh != null ? yamh.getField() : null;
   }
   public final DataField getHighField(DataField group) {
      FieldMark yamh = findYamh(group, FieldRole.HIDDEN_HIGH_FIELD);
      return yamh != null ? yamh.getField() : null;
   }
   public final DataField getLowField(DataField group) {
      FieldMark yamh = findYamh(group, FieldRole.HIDDEN_LOW_FIELD);
      return yamh != null ? yamh.getField() : null;
   }
   
   /**
    * Null names never match; otherwise compares with getName of every mark field in every group.
    */
   public final boolean hasFieldNamed(String name) {
      if (name == null) {
         return false;
      }
      for (FieldMark yamh : fieldMap.values()) {
         if (name.equals(yamh.getField().getName())) {
            return true;
         }
      }
      return false;
   }
   /**
    * Chart-wide shortcut for findYamh; the methods from findMapping to getPrimaryMark below are
    * aliases of the same lookup.
    */
   public final FieldMark getYamh(FieldRole role) {
      return findYamh(null, role);
   }
   /**
    * Returns the first mark for the given role in the given group, or null when it has none.
    */
   public final FieldMark findYamh(DataField group, FieldRole role) {
      // The map returns the group's marks of that role in order; an empty list means no mark.
      List<FieldMark> marks = fieldMap.find(group, role);
      return marks.isEmpty() ? null : marks.get(0);
   }
   public final FieldMark findMapping(DataField group, FieldRole role) {
      return findYamh(group, role);
   }
   public final FieldMark getRoleMark(DataField group, FieldRole role) {
      return findYamh(group, role);
   }
   public final FieldMark findMarkForRole(DataField group, FieldRole role) {
      return findYamh(group, role);
   }
   public final FieldMark findMark(DataField group, FieldRole role) {
      return findYamh(group, role);
   }
   public final FieldMark getMapping(FieldRole role) {
      return getYamh(role);
   }
   public final FieldMark getPrimaryMark(FieldRole role) {
      return getYamh(role);
   }
   /**
    * Per-group aliases used by getFieldsFor.
    */
   public final DataField getColorFieldFor(DataField group) {
      return getColorField(group);
   }
   public final DataField getSizeFieldFor(DataField group) {
      return getSizeField(group);
   }
   public final DataField getBreakField() {
      return getBreakField(null);
   }
   public final DataField getBreakFieldFor(DataField group) {
      return getBreakField(group);
   }
   public final DataField getHighFieldFor(DataField group) {
      return getHighField(group);
   }
   public final DataField getLowFieldFor(DataField group) {
      return getLowField(group);
   }
   public final DataField getOpenFieldFor(DataField group) {
      return getOpenField(group);
   }
   public final List<FieldMark> getVisibleMarks() {
      return getVisibleYamhs();
   }
   public final List<FieldMark> computeVisibleMarks(boolean yes) {
      return computeVisibleYamhs(yes);
   }
   public final boolean supportsAnyMark(Class markClass) {
      return supportsAnyField(markClass);
   }
   /** True when no measure's chart type accepts the deck class. */
   public final boolean isRestrictedByChartType(Class markClass) {
      return excludesMarkClass(markClass);
   }
   /** True when no measure's chart type accepts the role's deck. */
   public final boolean isRoleExcluded(FieldRole role) {
      return excludesMarkClass(classForKind(role));
   }
   /** True when no field of the chart takes the role's deck. */
   public final boolean isDisabledFor(FieldRole role) {
      return !supportsAnyField(classForKind(role));
   }
   /** Whether the measure (null: the chart) has a mark on the deck of that class. */
   public final boolean hasMarkOfClass(DataField group, Class markClass) {
      for (FieldMark mark : fieldMap.getMarks(group)) {
         if (classForKind(mark.getRole()) == markClass) {
            return true;
         }
      }
      return false;
   }
   /**
    * Mark at the given position inside the group's list, as the map stores it.
    */
   public final FieldMark getYamhAt(DataField group, int index) {
      return fieldMap.getAt(group, index);
   }
   /**
    * First entry of the hidden visible marks, or null when none qualify.
    */
   public final FieldMark getFirstVisibleYamh() {
      List<FieldMark> b = getVisibleYamhs();
      return b.isEmpty() ? null : b.get(0);
   }
   public final List<FieldMark> getVisibleYamhs() {
      return computeVisibleYamhs(true);
   }
   /**
    * With the flag true only hidden marks are kept, with false every chart-level mark; both
    * require an available, active field. The cache is rebuilt only when absent or built with the
    * other flag, and off a geo map callers get the cached list itself.
    */
   public final List<FieldMark> computeVisibleYamhs(boolean yes) {
      if (cachedMarks == null || dirty != yes) {
         dirty = yes;
         cachedMarks = new ArrayList<FieldMark>();
         for (FieldMark yamh : fieldMap.getMarks(null)) {
            if ((!yes || yamh.isHidden()) && 
                  yamh.getField() != null && yamh.getField().isAvailable() && yamh.getField().isActive()) {
               cachedMarks.add(yamh);
            }
         }
      }
      // On a geo map the geo marks are moved to the front on every call, in their order, and
      // unavailable fields dropped again; cached [A, G1, B, G2] with G1 and G2 geo gives [G1, G2,
      // A, B].
      if (chartSettings.isGeoMap()) {
         int geoIndex = 0;
         List<FieldMark> b = new ArrayList<FieldMark>();
         for (FieldMark yamh : cachedMarks) {
            if (yamh.getField().isAvailable()) {
               // geo marks go first
               if (yamh.findRole() == FieldRole.HIDDEN_GEO_FIELD) {
                  b.add(geoIndex++, yamh);
               } else {
                  b.add(yamh);
               }            
            }
         }
         return b;
      } else {
         return cachedMarks;
      }
   }
   /**
    * Collects non-internal marks with an available, active field from every group, whatever their
    * role.
    */
   public final List<FieldMark> getGeoYamhs() {
      List<FieldMark> b = new ArrayList<FieldMark>();
      for (FieldMark yamh : fieldMap.values()) {
         if (yamh.getField() != null && yamh.getField().isAvailable() && yamh.getField().isActive() && !yamh.findRole().isInternal()) {
            b.add(yamh);
         }
      }
      return b;
   }
   /**
    * Fields of getAggregatableFields, so only active measures outside layout roles, in map order.
    */
   public final List<DataField> getFields() {
      List<DataField> fields = new ArrayList<DataField>();
      for (FieldMark yamh : getAggregatableFields()) {
         fields.add(yamh.getField());
      }
      return fields;
   }
   /**
    * First non-internal mark, in any group, whose field is available and a measure.
    */
   public final DataField getFirstFieldOfKind() {
      for (FieldMark yamh : fieldMap.values()) {
         DataField field;
         if (!(yamh).findRole().isInternal() && ((field = yamh.getField()) != null) && field.isAvailable() && field.isMeasure()) {
            return field;
         }
      }
      return null;
   }
   
   /**
    * True at the first chart-level hidden mark whose field is available and active.
    */
   public final boolean hasHiddenFieldsWithData() {
      for (FieldMark yamh : fieldMap.getMarks(null)) {
         if (yamh.isHidden() && yamh.getField() != null && yamh.getField().isAvailable() && yamh.getField().isActive()) {
            return true;
         }
      }
      return false;
   }

   /**
    * Same test as hasHiddenFieldsWithData with the extra need for a disaggregated field.
    */
   public final boolean hasHiddenAggregatedFields() {
      for (FieldMark yamh : fieldMap.getMarks(null)) {
         if (yamh.isHidden() && yamh.getField() != null && yamh.getField().isAvailable() && yamh.getField().isActive() && yamh.getField().isDisaggregated()) {
            return true;
         }
      }
      return false;
   }

   
   /**
    * A disaggregated field only counts against the result when its mark is not on the
    * disaggregation role; an empty visible list answers true.
    */
   public final boolean hasOnlyAggregatedFields() {      
      for (FieldMark yamh : getVisibleYamhs()) {
         if (yamh.getField() != null && yamh.getField().isDisaggregated() && yamh.findRole() != FieldRole.HIDDEN_DISAGG_FIELD) {
            return false;
         }
      }
      return true;
   }
   /**
    * True when every visible mark field is a parameter, and also when there are none.
    */
   public final boolean hasOnlyParameters() {
      for (FieldMark yamh : getVisibleYamhs()) {
         if (yamh.getField() != null && !yamh.getField().isParameter()){
            return false;
         }
      }
      return true;
   }
   /**
    * When the chart color field is numeric, applyColor stores the color as that state's base value
    * and refreshes; otherwise the color goes to fallbackColor or _color depending on the chart
    * setting, becomes the colorByField default, and measure-name colors are rebuilt if in use.
    */
   public final void setColor(Color color) {
      if (!applyColor(null, color)) {
         if (chartSettings.usesFallbackColor() || chartSettings.usesSingleColor()) {
            fallbackColor = color;
         } else {
            _color = color;
         }
         setBaseColor(color);
   
         if (!owner.isLoading()) {
            owner.fireChange(ChangeType.Color, null);
            if (colorMarkHidden) {
               clearColorMarkers();
            }
         }
      }
      
      // Runs in both branches; the event carries _color, which equals the new color only when the
      // base color was the one written.
      if (!owner.isLoading()) {
         owner.markModified();
         owner.firePropertyChange(KEY_COLOR, null, _color);
      }
   }
   /**
    * A null group or a single-color chart goes through setColor; otherwise a non-numeric group
    * color is stored in the field's own settings, created if needed.
    */
   public final void setFieldColor(DataField group, Color color) {
      if (group == null || chartSettings.usesSingleColor()) {
         setColor(color);
      } else {
         if (!applyColor(group, color)) {
            FieldSettings gs = group.getOrCreateSettings();
            gs._color = color;
            if (colorMarkHidden) {
               clearColorMarkers();
            }
         }

         if (!owner.isLoading()) {            
            owner.markModified();
            owner.firePropertyChange(KEY_COLOR, null, color);
         }
      }
   }
   
   /**
    * Returns the marker type for the given field, falling back to the chart's own setting.
    */
   public final MarkerType getMarkerType(DataField gk) {
      // When the field's chart type shares settings (or no field is given), the default group's
      // settings are read instead of the field's.
      DataField inheritFrom = gk == null || owner.getChartSettings().sharesSettings(owner.getChartSettings().getChartType(gk)) ? 
            owner.getChartSettings().getDefaultGroup() : gk;
      FieldSettings fs = (inheritFrom != null ? inheritFrom.getSettings() : null);
      if (fs != null && fs.markerType != null) {
         return fs.markerType;
      }
      return this.markerType;
   }
   
   /**
    * Updates the marker type for the given field.
    * @param gk if non-null, update this given field, otherwise update this chart.
    */
   public final void setMarkerType(DataField gk, MarkerType markerType) {
      // A null field writes the chart-level value and fires a MarkerType change; a field writes
      // into its settings, created if needed, without that change event.
      if (gk == null) {
         this.markerType = markerType;
         if (!owner.isLoading()) {
            owner.fireChange(ChangeType.MarkerType, this.markerType);
         }
      } else {
         FieldSettings gs = (gk.getOrCreateSettings());
         gs.markerType = markerType;
      }
   
      if (!owner.isLoading()) {
         owner.markModified();
         owner.firePropertyChange("marker-type", null, markerType);
      }
   }
    
   public final Color getHaloColor() {
      return this.haloColor;
   }
   
   /**
    * Fires no chart change; only the modified flag and the property event, and both only while the
    * host is not loading.
    */
   public final void setHaloColor(Color haloColor) {
      this.haloColor = haloColor;
      
      if (!owner.isLoading()) {
         owner.markModified();
         owner.firePropertyChange("halo-color", null, this.haloColor);
      }
   }

   public final Color getBorderColor(DataField gk) {
      // Inheritance as in getMarkerType; the chart-level value is used only when there is no
      // default group, and a field with no border color of its own yields null rather than the
      // chart value.
      DataField inherit = gk == null || owner.getChartSettings().sharesSettings(owner.getChartSettings().getChartType(gk)) ?
            owner.getChartSettings().getDefaultGroup() : gk;
      FieldSettings fs = (inherit != null ? inherit.getSettings() : null);
      Color result;
      if (fs != null && fs._borderColor != null) {
         result = fs._borderColor;
      } else {
         result = (inherit == null ? this._borderColor : null);
      }
      return result;
   }
   
   /**
    * The field branch writes into the field's existing settings object, without creating one.
    */
   public final void setBorderColor(DataField gk, Color borderColor) {
      if (gk == null) {
         this._borderColor = borderColor;
         if (!owner.isLoading()) {
            owner.fireChange(ChangeType.BorderColor, this._borderColor);
         }
      } else {
         FieldSettings gs = (gk.getSettings());
         gs._borderColor = borderColor;
      }

      if (!owner.isLoading()) {
         owner.markModified();
         owner.firePropertyChange("border-color", null, borderColor);
      }
   }


   /**
    * Chart-level label foreground color, read and written by the label-foreground methods for a
    * null field.
    */
   private Color fallbackColor2 = null;

   public final Color getLabelForegroundColor(DataField gk) {
      // Same inheritance as getBorderColor: default group or field settings first, the chart-level
      // value only when there is nothing to inherit from.
      DataField inherit = gk == null || owner.getChartSettings().sharesSettings(owner.getChartSettings().getChartType(gk)) ?
            owner.getChartSettings().getDefaultGroup() : gk;
      FieldSettings fs = (inherit != null ? inherit.getSettings() : null);
      Color result;
      if (fs != null && fs.labelForegroundColor != null) {
         result = fs.labelForegroundColor;
      } else {
         result = (inherit == null ? this.fallbackColor2 : null);
      }
      return result;
   }
   
   /**
    * Besides the modified flag and property event, fires "update-finished" so listeners redraw
    * labels once per change.
    */
   public final void setLabelForegroundColor(DataField gk, Color labelForegroundColor) {
      if (gk == null) {
         this.fallbackColor2 = labelForegroundColor;
         if (!owner.isLoading()) {
            owner.fireChange(ChangeType.LabelForegroundColor, this.fallbackColor2);
         }
      } else {
         FieldSettings gs = (gk.getSettings());
         gs.labelForegroundColor = labelForegroundColor;
      }

      if (!owner.isLoading()) {
         owner.markModified();
         owner.firePropertyChange(KEY_LABEL_COLOR, null, labelForegroundColor);
         owner.fireEvent("update-finished");
      }
   }
   
   public final boolean isLabelForegroundMatchMark(DataField gk) {
      // A missing flag in the inherited settings yields the chart-level flag only when nothing was
      // inherited, else false.
      DataField inheritFrom = gk == null || owner.getChartSettings().sharesSettings(owner.getChartSettings().getChartType(gk)) ? 
            owner.getChartSettings().getDefaultGroup() : gk;
      FieldSettings fs = (inheritFrom != null ? inheritFrom.getSettings() : null);
      boolean result;
      if (fs != null && fs.labelForegroundMatch != null) {
         result = fs.labelForegroundMatch;
      } else {
         result = (inheritFrom == null ? hasHover : false);
      }
      return result;
   }
   
   /**
    * The chart-level branch fires a change event while the host is not loading; neither branch
    * marks the model modified or fires a property event.
    */
   public final void setLabelForegroundMatchMark(DataField gk, boolean hasHover) {
      if (gk == null) {
         this.hasHover = hasHover;
         if (!owner.isLoading()) {
            owner.fireChange(ChangeType.IsLabelForegroundMatchMark, this.hasHover);
         }
      } else {
         FieldSettings gs = (gk.getSettings());
         gs.labelForegroundMatch = hasHover;
      }
   }
   
   public final Color getLabelBackgroundColor(DataField gk) {
      // Same inheritance pattern as the foreground color, with the chart-level value in
      // hoverColor.
      DataField inherit = gk == null || owner.getChartSettings().sharesSettings(owner.getChartSettings().getChartType(gk)) ?
            owner.getChartSettings().getDefaultGroup() : gk;
      FieldSettings fs = (inherit != null ? inherit.getSettings() : null);
      Color result;
      if (fs != null && fs.labelBackgroundColor != null) {
         result = fs.labelBackgroundColor;
      } else {
         result = (inherit == null ? this.hoverColor : null);
      }
      return result;
   }
   
   /**
    * Mirrors setLabelForegroundColor for the background, including the "update-finished" event.
    */
   public final void setLabelBackgroundColor(DataField gk, Color labelBackgroundColor) {
      if (gk == null) {
         this.hoverColor = labelBackgroundColor;
         if (!owner.isLoading()) {
            owner.fireChange(ChangeType.LabelBackgroundColor, this.hoverColor);
         }
      } else {
         FieldSettings gs = (gk.getSettings());
         gs.labelBackgroundColor = labelBackgroundColor;
      }

      if (!owner.isLoading()) {
         owner.markModified();
         owner.firePropertyChange(KEY_LABEL_COLOR, null, labelBackgroundColor);
         owner.fireEvent("update-finished");
      }
   }

   public final boolean isLabelBackgroundMatchMark(DataField gk) {
      // The chart-level flag lives in flagged and is used only when nothing is inherited.
      DataField inheritFrom = gk == null || owner.getChartSettings().sharesSettings(owner.getChartSettings().getChartType(gk)) ? 
            owner.getChartSettings().getDefaultGroup() : gk;
      FieldSettings fs = (inheritFrom != null ? inheritFrom.getSettings() : null);
      boolean result;
      if (fs != null && fs.labelBackgroundMatch != null) {
         result = fs.labelBackgroundMatch;
      } else {
         result = (inheritFrom == null ? flagged : false);
      }
      return result;
   }
    /**
     * Shape state store: refreshShapes, setShapeMap, applyShapeMap and getShapeEntries work on it,
     * and removeField clears a field's entry.
     */
    private FieldMap hiddenSnapshots = new FieldMap<>();
    /**
     * Palette for the measure-names shapes, set by setStyleFor(DataField, ShapePalette), used by
     * refreshShapeMarkers and cleared at the end of refreshShapes.
     */
    private ShapePalette dataLabel;

    /**
     * The chart-level branch fires the change only while the host is not updating; the field
     * branch writes into settings created if needed.
     */
    public final void setLabelBackgroundMatchMark(DataField field, boolean matchMark) {
        if (field == null) {
            this.flagged = matchMark;
            if (!owner.isUpdating()) {
                owner.fireChange(ChangeType.IsLabelBackgroundMatchMark, flagged);
                return;
            }
        } else {
            FieldSettings coordinateTransform = field.getOrCreateSettings();
            coordinateTransform.labelBackgroundMatch = matchMark;
        }
    }

    /**
     * Writes the color as the base value of the field's color state; only a numeric state field
     * triggers refreshColors and a true result, which tells the caller to skip its fixed-color
     * path.
     */
    protected final boolean applyColor(DataField field, Color color) {
        FieldState<Color> fs = getColorSettings(field);
        if (fs != null) {
            fs.baseValue = color;
            if (fs.field != null && fs.field.isNumeric()) {
                refreshColors();
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the base value of a numeric, available color field's state into that field's own
     * settings, so the color survives outside the state store.
     */
    private void syncFieldColor(DataField field) {
        DataField hiddenField = null;
        FieldMark mark = findMark(field, FieldRole.HIDDEN_COLOR_FIELD);
        if (mark != null) {
            hiddenField = mark.getField();
        }
        if ((hiddenField != null) && hiddenField.isAvailable()) {
            if (hiddenField.isNumeric()) {
                FieldState<Color> entries = (FieldState<Color>) colorByField.find(hiddenField);
                if (entries != null) {
                    FieldSettings coordinateTransform = hiddenField.getOrCreateSettings();
                    coordinateTransform._color = entries.baseValue;
                }
            }
        }
    }

    protected final void refreshColors() {
        // Queued table-calculation fields are refreshed first, so the fields synchronized below
        // carry current values.
        flushUpdates();
        // The chart-level mapping is synchronized first, then each measure's own mapping.
        syncFieldColor(null);
        for (DataField field : dataSource.getMeasureFields()) {
            syncFieldColor(field);
        }
    }

    /**
     * In a split layout each measure's available size field gets a state, and any measure without
     * one makes the chart-level size field count too; otherwise only the chart-level field counts.
     * States are kept once per equivalent field.
     */
    protected final void refreshSizes() {
        boolean markField = true;
        List<FieldState> entries = new ArrayList<>();
        hasSizeData = false;
        if (requiresSplitLayout()) {
            DataField aggField = null;
            markField = false;
            for (DataField field : dataSource.getMeasureFields()) {
                FieldMark field1 = findMark(field, FieldRole.HIDDEN_SIZE_FIELD);
                aggField = null;
                if (field1 != null) {
                    aggField = field1.getField();
                }
                if ((aggField != null) && aggField.isAvailable()) {
                    FieldState<Float> fs = getOrCreateSizeEntry(aggField);
                    if (!listContainsField(entries, fs)) {
                        entries.add(fs);
                    }
                } else {
                    markField = true;
                }
            }
        }
        if (markField) {
            DataField field2 = getSizeField();
            if ((field2 != null) && field2.isAvailable()) {
                FieldState<Float> fs = getOrCreateSizeEntry(field2);
                if (!listContainsField(entries, fs)) {
                    entries.add(fs);
                }
            }
        }
        // Only numeric or measure size fields get intervals and sizes; a discrete dimension state
        // stays as it was.
        for (FieldState<Float> fs : entries) {
            if (fs.field.isNumeric() || fs.field.isMeasure())
            {
                buildSizeIntervals(fs);
                applySizes(fs);
            }
        }
    }

    /**
     * Works out which color states to rebuild, like refreshSizes, then rebuilds each by field
     * kind; measure names take over the deck when no chart-level color field exists, the chart is
     * not combined, there is more than one measure and some measure has no color mark of its own.
     */
    protected final void refreshColorMarkers() {
        boolean markField = true;
        List<FieldState> entries = new ArrayList<>();
        colorMarkHidden = false;
        if (requiresSplitLayout()) {
            DataField aggField = null;
            markField = false;
            for (DataField field : dataSource.getMeasureFields()) {
                FieldMark field2 = findMark(field, FieldRole.HIDDEN_COLOR_FIELD);
                aggField = null;
                if (field2 != null) {
                    aggField = field2.getField();
                }
                if ((aggField != null) && aggField.isAvailable()) {
                    FieldState<Color> fs = getOrCreateColorEntry(aggField);
                    if (!listContainsField(entries, fs)) {
                        entries.add(fs);
                    }
                    // A numeric color field's base comes from its own settings or the studio
                    // default; otherwise the measure's own color setting becomes the base value.
                    if (!assignDefaultColor(fs)) {
                        FieldSettings coordinateTransform = field.getSettings();
                        if (coordinateTransform != null && coordinateTransform._color != null) {
                            fs.baseValue = coordinateTransform._color;
                        }
                    }
                } else {
                    markField = true;
                }
            }
        }
        boolean useMeasureNames = false;
        if (markField) {
            DataField field3 = getColorField();
            if ((field3 != null) && field3.isAvailable()) {
                FieldState<Color> fs = getOrCreateColorEntry(field3);
                if (!listContainsField(entries, fs)) {
                    entries.add(fs);
                }
                assignDefaultColor(fs);
            } else if (field3 == null && chartSettings.isCombined() == false && dataSource.getMeasureFields().size() > 1 && !allRowsHaveField(FieldRole.HIDDEN_COLOR_FIELD)) {
                useMeasureNames = true;
                FieldState<Color> fs = getOrCreateColorEntry(owner.getMeasureNamesField());
                if (!listContainsField(entries, fs)) {
                    entries.add(fs);
                }
            }
        }
        // Set here so canUseColorSlot and getFieldsWithExtras see measure names only while they
        // drive the deck.
        colorMarkField = useMeasureNames ? owner.getMeasureNamesField() : null;
        for (FieldState<Color> fs : entries) {
            DataField cmc = fs.field;
            // Measure names rebuild the per-measure colors; discrete dimensions get one color per
            // value; numeric fields and measures get a continuous color spec.
            if (cmc.isSameAs(owner.getMeasureNamesField())) {
                clearColorMarkers();
                continue;
            }
            if ((cmc.isDimension()) && (cmc.isDiscrete())) {
                buildColorMarkers(fs);
            } else if (cmc.isNumeric() || cmc.isMeasure()) {
                applyColorMarker(fs);
            }
        }
        // Clearing it makes a dynamic measure-names palette apply to one rebuild only.
        measureNameStyle = null;
    }

    /**
     * Membership by isSameAs on the state fields, so two instances of the same field share one
     * state entry.
     */
    private boolean listContainsField(List<FieldState> list, FieldState fs) {
        for (FieldState entry : list) {
            if (fs.field.isSameAs(entry.field)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only numeric fields get a base value here, from their settings' color or the studio default;
     * the return value tells the caller which case applied.
     */
    private boolean assignDefaultColor(FieldState<Color> fs) {
        if (fs.field != null && fs.field.isNumeric()) {
            FieldSettings coordinateTransform = fs.field.getSettings();
            fs.baseValue = (coordinateTransform != null && coordinateTransform._color != null) ? coordinateTransform._color : StudioColors.DEFAULT_COLOR;
            return true;
        }
        return false;
    }

    /**
     * True when every measure has a mark of the role, and also when there are no measures.
     */
    public final boolean allRowsHaveField(FieldRole role) {
        for (DataField field : dataSource.getMeasureFields()) {
            FieldMark field1 = findMark(field, role);
            if (field1 == null) {
                return false;
            }
        }
        return true;
    }

    protected final void refreshShapes() {
        // Shapes are considered at chart level only for a shape chart or when a chart-level shape
        // field exists; in a split layout only measures drawn as Shape charts count.
        boolean markField = chartSettings.isShapeChart() || getShapeField() != null;
        List<FieldState> entries = new ArrayList<>();
        hasShapeData = false;
        if (requiresSplitLayout()) {
            markField = false;
            for (DataField shapeField : dataSource.getMeasureFields()) {
                if (chartSettings.getChartType(shapeField) != BIDataModel.ChartType.Shape) {
                    continue;
                }
                FieldMark field2 = findMark(shapeField, FieldRole.HIDDEN_SHAPE_FIELD);
                if (field2 != null) {
                    DataField shapeField2 = field2.getField();
                    if ((shapeField2 != null) && shapeField2.isAvailable()) {
                        FieldState<BIShape> bs = (FieldState<BIShape>) hiddenSnapshots.getOrCreate(shapeField2);
                        if (!listContainsField(entries, bs)) {
                            entries.add(bs);
                        }
                    } else {
                        markField = true;
                    }
                } else {
                    markField = true;
                }
            }
        }
        boolean useMeasureNames = false;
        if (markField) {
            DataField shapeField = getShapeField();
            if ((shapeField != null) && shapeField.isAvailable()) {
                FieldState<BIShape> bs = (FieldState<BIShape>) hiddenSnapshots.getOrCreate(shapeField);
                if (!listContainsField(entries, bs)) {
                    entries.add(bs);
                }
            } else if (shapeField == null && chartSettings.isCombined() == false && dataSource.getMeasureFields().size() > 1 && !allRowsHaveField(FieldRole.HIDDEN_SHAPE_FIELD)) {
                useMeasureNames = true;
                FieldState<BIShape> bs = (FieldState<BIShape>) hiddenSnapshots.getOrCreate(owner.getMeasureNamesField());
                if (!listContainsField(entries, bs)) {
                    entries.add(bs);
                }
            }
        }
        shapeMarkField = useMeasureNames ? owner.getMeasureNamesField() : null;
        // Measure names go through refreshShapeMarkers; discrete dimensions get one shape per
        // value; other fields get nothing here.
        for (FieldState<BIShape> bs : entries) {
            DataField smc = bs.field;
            if (smc.isSameAs(owner.getMeasureNamesField())) {
                refreshShapeMarkers();
            } else if ((smc.isDimension()) && (smc.isDiscrete())) {
                buildShapeIntervals(bs);
            }
        }
        // Clearing it makes a measure-names palette apply to one rebuild only.
        dataLabel = null;
    }

    private void buildColorMarkers(FieldState<Color> fs) {
        TreeSet sortedSet;
        DataField field = fs.field;
        PivotField cs = owner.getSortSpec(field);
        // The field's sort order picks the direction, 1 ascending and -1 descending; by-value
        // sorting overrides it and a reversed color scheme flips it. A field sorted ascending on a
        // chart sorted by value descending and reversed ends at 1, ascending.
        int sortType = (field != null) ? field.getSortInfo().getSortOrder() : 1;
        boolean sortDesc = chartSettings.isSortByValue();
        if (sortDesc) {
            sortType = (chartSettings.getSortType() == BIDataModel.SortType.ByValueAscending) ? 1 : -1;
        }
        boolean reverseColor = chartSettings.isColorReversed();
        if (reverseColor) {
            sortType = -sortType;
        }
        // A custom order wins unless the chart sorts by value; the TreeSet keeps values unique and
        // in that order before colors are assigned by position.
        sortedSet = new TreeSet(cs.hasCustomOrder() && !chartSettings.isSortByValue()
                ? new FieldComparator(cs.getCustomOrder(), reverseColor ? SortComparators.DESCENDING : SortComparators.ASCENDING)
                : sortType == -1 ? SortComparators.DESCENDING : SortComparators.ASCENDING);
        fs.items = sortedSet;
        fs.items.addAll(Arrays.asList(owner.getValues(field, true)));
        int n = dataSource.getAxisIndex(field);
        // Tables showing blanks on the field's axis (1 with row blanks, 0 with column blanks) add
        // the blank marker so blank cells get a color too.
        if (chartSettings.isTable() && (
                ((n == 1) && owner.showsRowBlanks()) || (
                        (n == 0) && this.owner.showsColumnBlanks()
                )
        )) {
            fs.items.add(BlankMarker.BLANK);
        }
        assignColors(fs, false);
        // The palette the assignment used is stored in the field's settings only when the field
        // has none there yet.
        if ((fs.style != null) && ((field.getSettings() == null) || (field.getSettings().defaultStyle == null))) {
            FieldSettings coordinateTransform = field.getOrCreateSettings();
            coordinateTransform.defaultStyle = (ColorThemeConverter) fs.style;
        }
    }

    /**
     * Rebuilds the measure-names colors without keeping per-measure colors.
     */
    protected final void clearColorMarkers() {
        rebuildColorMarkers(false);
    }

    /**
     * Items are the measures without a color mark of their own; with no host data or no such
     * measure the flag stays false and no colors are assigned. The stored measure-names palette is
     * active only for the assignment.
     */
    protected final void rebuildColorMarkers(boolean retain) {
        FieldState<Color> fs = getOrCreateColorEntry(owner.getMeasureNamesField());
        fs.items = new ArrayList();
        this.colorMarkHidden = owner.hasData();
        if (this.colorMarkHidden) {
            fillColorCollection(fs.items, fs.valueMap);
            this.colorMarkHidden = !fs.items.isEmpty();
            if (this.colorMarkHidden) {
                this.activeColorRamp = this.measureNameStyle;
                assignColorsWithDefaults(fs, true, retain);
                this.activeColorRamp = null;
            }
        }
    }

    /**
     * A missing spec becomes the default in simple mode or the field's spec otherwise; in simple
     * mode an automatic or non-user spec is swapped for the default while the old one is held in
     * savedColorSpec, which goes back once the chart leaves simple mode.
     */
    protected final void applyColorMarker(FieldState fs) {
        if (fs.style == null) {
            if (owner.getStyle().isSimpleMode()) {
                fs.style = ColorSpec.createDefault();
            } else {
                fs.style = ColorSpec.forField(owner, fs.field);
            }
        } else if (chartSettings.isSimpleMode()) {
            ColorSpec cs = (ColorSpec) fs.style;
            savedColorSpec = cs;
            if (cs.isAutomatic() || !cs.isUserDefined()) {
                fs.style = ColorSpec.createDefault();
            }
        }
        if (!chartSettings.isSimpleMode() && savedColorSpec != null) {
            fs.style = savedColorSpec;
            savedColorSpec = null;
        }
        ((ColorSpec) fs.style).applyTo(owner, fs.field);
    }

    /**
     * One slot shared by every state, holding the spec most recently set aside in simple mode.
     */
    private ColorSpec savedColorSpec = null;

    /**
     * Adds each measure without its own color mark, in data-source order, then aligns the map's
     * keys with them.
     */
    private void fillColorCollection(Collection<DataField> col, Map map) {
        for (int i = 0, count = dataSource.getMeasureFields().size(); i < count; i++) {
            DataField field = dataSource.getMeasureFields().get(i);
            if (findMark(field, FieldRole.HIDDEN_COLOR_FIELD) == null) {
                col.add(field);
            }
        }
        reconcileKeys(map, col);
    }

    /**
     * The size theme is created on first use and then bound to the field again; its start size
     * comes from the field chosen by findShapeSizeField, and the state's items become the theme's
     * intervals.
     */
    protected final void buildSizeIntervals(FieldState fs) {
        if (fs.style == null) {
            fs.style = MarkSizeTheme.create(owner, fs.field);
        }
        MarkSizeTheme rt = (MarkSizeTheme) fs.style;
        DataField field = findShapeSizeField(fs.field);
        rt.bind(owner, fs.field);
        rt.setStartSize(chartSettings.getStartSize(field));
        fs.items = rt.getIntervals();
    }

    /**
     * First re-keys entries stored under an equivalent field instance to the instance now in the
     * collection, so {M1old: red} with collection [M1new] becomes {M1new: red}; then drops keys
     * outside the collection that match one inside, so {M1old: red, M1new: blue} keeps only M1new.
     */
    private void reconcileKeys(Map map, Collection col) {
        for (Object item : col) {
            DataField field;
            boolean contains = map.containsKey(item);
            if (!contains && item instanceof DataField) {
                field = (DataField) item;
                for (Object key : map.keySet()) {
                    if (!col.contains(key) && field.isSameAs(key)) {
                        Object replaced = map.get(key);
                        map.remove(key);
                        map.put(field, replaced);
                        break;
                    }
                }
            }
        }
        ArrayList toRemove = new ArrayList();
        for (Object key : map.keySet()) {
            if (key instanceof DataField) {
                DataField field = (DataField) key;
                if (!col.contains(field) && FieldUtils.containsMatch(col, field)) {
                    toRemove.add(field);
                }
            }
        }
        for (Object key : toRemove) {
            map.remove(key);
        }
    }

    /**
     * Only measure-to-measure moves re-key the measure-names color and shape entries; a value
     * stored under the old measure follows it to the new one.
     */
    protected final void onFieldMoved(DataField oldField, DataField newField) {
        if (oldField.isMeasure() && newField.isMeasure()) {
            FieldState fs = colorByField.find(owner.getMeasureNamesField());
            if (fs != null) {
                moveMapEntry(fs.valueMap, oldField, newField);
            }
            fs = hiddenSnapshots.find(owner.getMeasureNamesField());
            if (fs != null) {
                moveMapEntry(fs.valueMap, oldField, newField);
            }
        }
    }

    /**
     * Moves nothing when the old key has no value or the new key is not a measure.
     */
    private void moveMapEntry(Map map, DataField oldKey, DataField newKey) {
        Object value = map.get(oldKey);
        if (value != null && newKey.isMeasure()) {
            map.remove(oldKey);
            map.put(newKey, value);
        }
    }

    private void assignColors(FieldState<Color> fs, boolean hiddenColorField) {
        assignColorsWithDefaults(fs, hiddenColorField, false);
    }

    /**
     * Each item without a stored color gets a theme color indexed from the current key count
     * upward: with 3 keys and 2 new items among 5, they get getColor(3, 5) and getColor(4, 5).
     * With retained measure colors that differ between measures, each measure item takes its own
     * color or the base color, overwriting any stored one.
     */
    private void assignColorsWithDefaults(FieldState<Color> fs, boolean hiddenColorField, boolean hiddenColorRetained) {
        DataField field = fs.field;
        Map valueMap = fs.valueMap;
        ColorThemeConverter ct = (activeColorRamp != null) ? activeColorRamp : getStyleFor(field);
        int itemCount = fs.items.size();
        int listSize = fs.valueMap.keySet().size();
        boolean colorsFromFields = isRetainMeasureColors() && hiddenColorField && hiddenColorRetained;
        boolean mixedColors = colorsFromFields && hasMixedColors();
        for (Object item : fs.items) {
            Color colors = null;
            if (mixedColors) {
                if (item instanceof DataField) {
                    DataField itemField = (DataField) item;
                    FieldSettings coordinateTransform = itemField.getSettings();
                    colors = (coordinateTransform != null && coordinateTransform._color != null) ? coordinateTransform._color : _color;
                }
            }
            if (colors == null) {
                boolean valueDefined = (valueMap.containsKey(item) && valueMap.get(item) != null);
                if (!valueDefined) {
                    colors = ct.getColor(listSize++, itemCount);
                }
            }
            if (colors != null) {
                valueMap.put(item, colors);
            }
        }
    }

    /**
     * Compares each measure's effective color, its own setting or else the base color, with the
     * first; true at the first difference, false for zero or one measure.
     */
    public final boolean hasMixedColors() {
        Color firstColor = null;
        for (DataField field : dataSource.getMeasureFields()) {
            Color fieldColor = null;
            FieldSettings coordinateTransform = field.getSettings();
            fieldColor = ((coordinateTransform != null) && coordinateTransform._color != null) ? coordinateTransform._color : _color;
            if (firstColor == null) {
                firstColor = fieldColor;
            } else if (!firstColor.equals(fieldColor)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the map and stores one size per interval from the theme, using base scale, start and
     * end size of the field findShapeSizeField picks.
     */
    private void applySizes(FieldState<Float> fs) {
        DataField field = null;
        Map valueMap = fs.valueMap;
        MarkSizeTheme rt = (MarkSizeTheme) fs.style;
        fs.items = rt.getIntervals();
        field = findShapeSizeField(fs.field);
        float baseScale = chartSettings.getBaseScale(field);
        float startSize = chartSettings.getStartSize(field);
        float endSize = chartSettings.getEndSize(field);
        valueMap.clear();
        for (Object item : fs.items) {
            valueMap.put(item, rt.getSize(item, baseScale, startSize, endSize));
        }
    }

    /**
     * A null field means the measure-names field; keys are normalized for the field and merged
     * over the state's map, so existing keys missing from the new map keep their values.
     */
    public final void setColorMap(DataField field, Map customColorMap) {
        if (field == null) {
            field = owner.getMeasureNamesField();
        }
        FieldState fs = getOrCreateColorEntry(field);
        ValueMaps.normalizeKeys(getChart(), field, customColorMap);
        fs.valueMap.putAll(customColorMap);
    }

    /**
     * Same steps as setColorMap: normalizes the keys and merges them over the existing map.
     */
    public final void addColorMap(DataField field, Map customColorMap) {
        if (field == null) {
            field = owner.getMeasureNamesField();
        }
        FieldState fs = getOrCreateColorEntry(field);
        ValueMaps.normalizeKeys(getChart(), field, customColorMap);
        fs.valueMap.putAll(customColorMap);
    }

    /**
     * Sorts the field's values like buildColorMarkers but ignores by-value sorting and color
     * reversal, then assigns shapes by position.
     */
    private void buildShapeIntervals(FieldState<BIShape> fs) {
        TreeSet sortedSet;
        DataField field = fs.field;
        PivotField cs = owner.getSortSpec(field);
        int sortType = (field != null) ? field.getSortInfo().getSortOrder() : 1;
        sortedSet = new TreeSet(cs.hasCustomOrder()
                ? new FieldComparator(cs.getCustomOrder(), SortComparators.ASCENDING)
                : sortType == -1 ? SortComparators.DESCENDING : SortComparators.ASCENDING);
        fs.items = sortedSet;
        fs.items.addAll(Arrays.asList(owner.getValues(field, true)));
        assignShapes(fs);
    }

    /**
     * Items are the Shape-chart measures without their own shape mark; the stored measure-names
     * palette is active only while assignShapes runs.
     */
    private void refreshShapeMarkers() {
        FieldState fs = (FieldState<BIShape>) hiddenSnapshots.getOrCreate(owner.getMeasureNamesField());
        fs.items = new ArrayList();
        this.hasShapeData = owner.hasData();
        if (hasShapeData) {
            fillShapeCollection(fs.items, fs.valueMap);
            this.hasShapeData = !fs.items.isEmpty();
            if (this.hasShapeData) {
                activeShapePalette = dataLabel;
                assignShapes(fs);
                activeShapePalette = null;
            }
        }
    }

    /**
     * Only measures drawn as Shape charts and lacking a shape mark of their own join the list,
     * which then aligns the map's keys.
     */
    private void fillShapeCollection(Collection<DataField> col, Map map) {
        for (int i = 0, count = dataSource.getMeasureFields().size(); i < count; i++) {
            DataField field = dataSource.getMeasureFields().get(i);
            if (chartSettings.getChartType(field) == BIDataModel.ChartType.Shape && findMark(field, FieldRole.HIDDEN_SHAPE_FIELD) == null) {
                col.add(field);
            }
        }
        reconcileKeys(map, col);
    }

    /**
     * Existing entries are kept; each new item takes the palette shape at the next index, starting
     * at the number of keys already stored.
     */
    private void assignShapes(FieldState<BIShape> fs) {
        Map valueMap = fs.valueMap;
        int listSize = fs.valueMap.keySet().size();
        ShapePalette palette = activeShapePalette != null ? activeShapePalette : DEFAULT_SHAPE_PALETTE;
        for (Object item : fs.items) {
            boolean hasShape = valueMap.containsKey(item);
            if (!hasShape) {
                valueMap.put(item, palette.getPaletteShape(listSize++));
            }
        }
    }

    /**
     * A null field means the measure-names field; the entries are merged over the shape state's
     * map.
     */
    public final void setShapeMap(DataField field, Map customShapeMap) {
        FieldState fs;
        if (field == null) {
            field = owner.getMeasureNamesField();
        }
        fs = (FieldState<BIShape>) hiddenSnapshots.getOrCreate(field);
        fs.valueMap.putAll(customShapeMap);
    }

    /**
     * First enables or disables toggleable marks whose field is available, calculated or a group:
     * a mark attached to a measure other than aggField stays enabled only while that measure is
     * among the data source's measures. Every mark is unchecked so refreshFieldStates visits it
     * again.
     */
    public final void rebuildMarkers() {
        for (FieldMark mark : fieldMap.values()) {
            DataField field = mark.getField();
            boolean enable = field.isToggleable();
            if (enable) {
                if (field.isAvailable() || field.isCalculated() || field.isGroup()) {
                    if (mark.getParentField() != null && mark.getParentField() != aggField) {
                        enable = dataSource.getMeasureFields().contains(mark.getParentField());
                    }
                    field.setState(enable ? 0 : 1, null);
                }
            }
            mark.setChecked(false);
        }
        anyFieldDisabled = false;
        // The chart group is checked first with no wider group; each measure group is then checked
        // against the chart-level marks.
        List<FieldMark> nullMarks = fieldMap.getMarks(null);
        applyFieldStates(null, nullMarks, null);
        for (DataField field : fieldMap.getFieldKeys()) {
            if (field != null) {
                applyFieldStates(field, fieldMap.getMarks(field), nullMarks);
            }
        }
        refreshFieldStates();
    }

    /**
     * Reports no markers while the host is updating; otherwise counts the marks MarkerCounter
     * accepts.
     */
    protected final int countMarkers() {
        if (owner.isUpdating()) {
            return 0;
        }
        return fieldMap.count(new MarkerCounter(this));
    }

    /**
     * Tables answer from the table's mark classes; otherwise a mark matches when a measure
     * supporting its class holds a mark of the same role and field.
     */
    public final boolean matchesMarker(FieldMark mark) {
        FieldRole category = mark.getRole();
        Class fieldClass = classForKind(category);
        if (chartSettings.isTable()) {
            return this.supportsTable(fieldClass);
        }
        for (DataField field : dataSource.getMeasureFields()) {
            if (this.supportsField(field, fieldClass)) {
                for (FieldMark item : getRowsFor(field, category)) {
                    if (mark.getField().isSameAs(item.getField())) {
                        return true;
                    }
                }
            }
        }
        // With no measures the chart type decides, except outside dual-axis, crosstab and simple
        // mode when a calculated measure exists anywhere, which makes the answer false.
        boolean empty = dataSource.getMeasureFields().isEmpty();
        boolean useDefaults = false;
        if (empty && chartSettings.isDualAxis() == false && chartSettings.isCrosstab() == false && chartSettings.isSimpleMode() == false) {
            for (DataField field : dataSource.getAllFields()) {
                if (field.isMeasure() && field.isCalculated()) {
                    useDefaults = true;
                    break;
                }
            }
        }
        if (empty && useDefaults == false) {
            if (this.supportsCurrentChartType(fieldClass)) {
                return true;
            }
        }
        return false;
    }

	/**
	 * Return true if at least one chart field has a mark of this kind and
	 * supports it
	 */
	public final boolean isSupportedByAny(FieldRole kind) {
		Class type = classForKind(kind);

		if (chartSettings.isTable()) {
			return supportsTable(type);
		}
		for (DataField f : dataSource.getChartFields()) {
			if (findMark(f, kind) != null && supportsField(f, type)) {
				return true;
			}
		}
		// With no chart fields the chart type alone decides.
		if (dataSource.getChartFields().isEmpty()) {
			return supportsCurrentChartType(type);
		}
		return false;
	}

	/**
	 * Return true if every field involved in this mark agrees and the field is
	 * actually compatible
	 */
	public final boolean allFieldsAgree(FieldRole kind) {

		// Starts from the chart-level mark; every chart field must carry a supported mark of the
		// role whose field isSameAs the first one found, so [A, A] agrees and [A, B] does not.
		FieldMark fm = getPrimaryMark(kind);
		Class type = classForKind(kind);

		if (chartSettings.isTable()) {
			return supportsTable(type);
		} else {
			for (DataField f : dataSource.getChartFields()) {
				FieldMark sub = findMark(f, kind);
				if ((sub == null) || !supportsField(f, type)) {
					return false;
				}
				if (fm == null) {
					fm = sub;
				} else if (!fm.getField().isSameAs(sub.getField())) {
					return false;
				}
			}
			if (dataSource.getChartFields().isEmpty()) {
				return fm != null && supportsCurrentChartType(type);
			}
			return (fm != null);
		}
	}

	/**
	 * Determines whether the given mark is compatible with every field of the
	 * current model
	 */
	public final boolean isCompatibleWith(FieldMark sub) {
		// Every chart field must hold a mark with this exact field and role and support its class;
		// a table answers from its class list, and no chart fields leaves the chart type to
		// decide.
		Class type = classForKind(sub.getRole());

		if (chartSettings.isTable()) {
			return supportsTable(type);
		} else {
			for (DataField f : dataSource.getChartFields()) {
				FieldMark local = getMark(f, sub.getField(), sub.getRole());
				if ((local == null) || !supportsField(f, type)) {
					return false;
				}
			}

			if (dataSource.getChartFields().isEmpty()) {
				return sub != null && supportsCurrentChartType(type);
			}
			return (sub != null);
		}
	}

	/**
	 * Color is answered without the table; roles missing from FIELD_DEFINITIONS give null, as do
	 * the aggregation roles whose definitions carry no class.
	 */
	public final Class classForKind(FieldRole kind) {
		if (FieldRole.HIDDEN_COLOR_FIELD.equals(kind)) {
			return ColorMarker.class;
		} else {
			// Sometimes we can reference marks will a kind that's not part of
			// this chart
			FieldDefinition row;
			if ((row = FIELD_DEFINITIONS.get(kind)) != null) {
				return row.markClass;
			} else {
				return null;
			}
		}
	}

	/** Set the state for all fields */
	private void applyFieldStates(DataField context, Iterable<FieldMark> rows, Iterable<FieldMark> allRows) {
		// Tables count as landOnly; pivot adds charts using the Financial type, and only there
		// does a conflict disable a field outright.
		boolean landOnly = chartSettings.isTable();
		boolean pivot = landOnly || chartSettings.hasChartType(BIDataModel.ChartType.Financial);

		// Set when any active geo mark in this group is a latitude or longitude field, which
		// disables the other geo fields after the loop.
		boolean geoFound = false;
		for (FieldMark sub : rows) {
			// Active fields only
			if (sub.getField().isActive()) {

				// Definition for the mark's role; its label feeds the messages and its class and
				// restriction the checks below.
				FieldDefinition row = getMetaFor(sub);

				if (sub.getField().isActive() && sub.getRole() == FieldRole.HIDDEN_GEO_FIELD
				  && sub.getField() instanceof GeoField
				  && (((GeoField) sub.getField()).isLongitude()
				  || ((GeoField) sub.getField()).isLatitude())) {

					geoFound = true;
				}

				// In horizon mode only color marks and measures are allowed
				if (!sub.getRole().isLayout() && chartSettings.isHorizon()) {
					// In horizon mode a color mark must be a measure listed in the chart's color
					// settings and every other non-layout mark a measure; a mark that passes gets
					// no new state here and keeps the one rebuildMarkers set.
					if (sub.getRole() == FieldRole.HIDDEN_COLOR_FIELD) {
						if (sub.getField().isDimension() || !FieldUtils.containsField(chartSettings
						  .getColorSettings().getFields(), sub.getField())) {
							sub.getField().setState(1,
							  horizonDimensionNotSupportedMessage(row.label));
							continue;
						}
					} else {
						if (!sub.getField().isMeasure()) {
							sub.getField().setState(1,
							  horizonMeasureOnlyMessage(row.label));
							continue;
						}
					}

				} else if (chartSettings.getChartType(context) == BIDataModel.ChartType.Line
				  && sub.getRole() == FieldRole.HIDDEN_SIZE_FIELD) {
					// Line charts with a size mark always stop here: the field is disabled unless
					// there are chart fields and each supports size without being a Line chart,
					// and it gets no further checks either way.
					boolean lineOnly = !dataSource.getChartFields().isEmpty();
					for (DataField dd : dataSource.getChartFields()) {
						lineOnly = lineOnly && supportsField(dd,
						  SizeMark.class) && chartSettings
						  .getChartType(dd) != BIDataModel.ChartType.Line;
					}
					if (!lineOnly) {
						sub.getField()
						  .setState(1, chartTypeNotSupportedMessage(row.label,
							ChartTypeLabels.labelFor(BIDataModel.ChartType.Line)));
					}
					continue;

				} else if (!sub.getRole().isLayout() && isRestrictedByChartType(row.markClass)) {
					// Non-layout roles whose class no measure's chart type accepts are disabled
					// with the chart type named in the message.
					sub.getField()
					  .setState(1, chartTypeNotSupportedMessage(row.label,
						ChartTypeLabels.labelFor(chartSettings.getChartType(context))));
					continue;

				} else if (!supportsAnyMark(row.markClass)) {
					// Roles no chart field supports are disabled.
					sub.getField().setState(1,
					  notSupportedByAllMessage(row.label));
					continue;

				} else if (row.restriction == LEVEL_ONE && (sub
				  .getField().isDimension() || sub.getField().isDiscrete())) {
					// Level one takes only continuous measures, so a dimension or a discrete field
					// is disabled.
					sub.getField().setState(1,
					  dimensionNotSupportedMessage(row.label));
					continue;

				} else if (row.restriction == LEVEL_TWO
				  && (sub.getField().isMeasure() || sub.getField().isCalculation())) {
					// Level two refuses measures and calculations.
					sub.getField().setState(1,
					  measureNotSupportedMessage(row.label));
					continue;

				} else if (row.restriction == LEVEL_FOUR && !sub.getField().isGeographic()) {
					// Level four takes only geographic fields.
					sub.getField().setState(1,
					  nonGeoNotSupportedMessage(row.label));
					continue;

				} else if (chartSettings.isFilledMap()
				  && sub.getField() instanceof GeoField
				  && (((GeoField) sub.getField()).isLatitude()
				  || ((GeoField) sub
				  .getField()).isLongitude())) {
					// Filled maps take no latitude or longitude fields.
					sub.getField().setState(1,
					  LAT_LONG_NOT_SUPPORTED_FILLED_MAP_MSG);
					continue;

				} else {
					// The host's requiresFix result; an attribute field outside tables that sits
					// at chart level, or also in the chart group, does not count.
					boolean fix = owner.requiresFix(sub.getField());

					if (fix && sub.getField().isAttribute() && !landOnly
					  && (context == null || FieldUtils
					  .containsMatching(allRows, sub.getField()))) {
						fix = false;
					}

					// A conflict needs the requiresFix result and the changed flag still false.
					boolean conflict = !changed && fix;

					// Tables and financial charts disable conflicting fields; the message offers
					// the Attribute function only for a chart-level field outside tables.
					if (conflict && pivot) {
						sub.getField().setState(1, hiddenFieldMessage(
						  row.label, landOnly
						  ? false : context == null));
						continue;
					} else {
						// A level-of-detail field must match the aggregation of
						// the field it refers to
						if (sub.getField().isActive()
						  && FieldUtils.isLevelOfDetail(sub
						  .getField()) && !isSortOverridden(context)) {
							// A level-of-detail field must match the field its aggregation rules
							// refer to; any state set in this block ends the checks for the mark.
							DataField f = sub.getField();
							AggregationRules agg = f.getAggregationRules();
							DataField field;
							if ((field = FieldUtils.findField(agg.getFields(),
							  f.getSource().getColumn())) != null
							  && field.isValid()) {
								// A non-numeric, non-date field with a numeric-only aggregation,
								// or a date field with an aggregation dates do not accept, gets
								// the aggregation warning.
								if (!field.isNumeric() && !field.isDate()
								  && AggregationTypes.isNumericOnly(agg.getAggregationType())
								  || field.isDate()
								  && !AggregationTypes.isDateCompatible(agg.getAggregationType())) {
									f.setState(2, ChartHost.AGGREGATION_WARNING);
									continue;
								}
								// The mark keeps its state only when the referenced field is
								// neither an attribute nor a table calculation and value 24
								// appears on both aggregation sides or on neither; every other
								// outcome, including a missing or invalid field, gets the
								// aggregation warning.
								int aggIndex = agg.getAggregationType();
								int fieldIndex = field
								  .getAggregation();
								if (!field.isAttribute() && !FieldUtils
								  .isTableCalculation(field)
								  && (aggIndex == 24 || fieldIndex != 24)
								  && (aggIndex != 24 || fieldIndex == 24)) {
									continue;
								}
								f.setState(2, ChartHost.AGGREGATION_WARNING);
								continue;
							}
							f.setState(2, ChartHost.AGGREGATION_WARNING);
							continue;
						}

						// In a measure group a conflicting field with no compatible counterpart
						// among the chart-level marks is disabled.
						if (conflict && allRows != null && !FieldUtils
						  .containsCompatible(allRows, sub.getField(), true)) {
							sub.getField()
							  .setState(1,
								hiddenFieldMessage(row.label, landOnly
								? false : context == null));
							continue;

						} else {
							// All checks passed: state 0 with no message, and an active field that
							// still had requiresFix true sets anyFieldDisabled.
							sub.getField()
							  .setState(0, null);
							if (sub.getField().isActive()) {
								anyFieldDisabled = anyFieldDisabled || fix;
							}
						}
					}
				}
			}
		}
		// Once a latitude or longitude mark is present, every other active geographic field on the
		// geo role is disabled.
		if (geoFound) {
			for (FieldMark sub : rows) {
				GeoField geoField = sub.getField() instanceof GeoField
				  ? (GeoField) sub.getField() : null;
				if (geoField != null && sub.getRole() == FieldRole.HIDDEN_GEO_FIELD
				  && geoField.isActive() && geoField.isGeographic()
				  && !geoField.isLatitude() && !geoField
				  .isLongitude()) {
					sub.getField()
					  .setState(1, LAT_LONG_CANNOT_USE_WITH_OTHER_GEO_MSG);
				}
			}
		}
	}

	/**
	 * True when the chart sorts by something other than the default and that sort applies to the
	 * chart, or to the context's chart type.
	 */
	private boolean isSortOverridden(DataField context) {
		return chartSettings.getSortType()
		  != BIDataModel.SortType.Default && (context == null ? chartSettings
		  .isSortApplied() : chartSettings
		  .isSortAppliedTo(chartSettings.getChartType(context)));
	}

	private FieldDefinition getMetaFor(FieldMark sub) {
		return FIELD_DEFINITIONS.get(sub.getRole());
	}

	/** Gives an inactive date field without a date grouping a grouping by year */
	private void ensureDateGrouping(DataField field) {
		// An active field is left alone whether or not the host has an aggregation rule for it;
		// only inactive date fields without grouping change.
		if (field.isActive()) {
			if (owner.hasAggregationRule(field)) {
				return;
			}
		} else if (field.isDate() && field.getDateGrouping() == null) {
			// Date group by year for a date field
			field.setDateGrouping(DateGrouping.Year);
			owner.fieldChanged(field);
		}
	}

	/**
	 * Registers marks with the host's hidden-field list and sets the hidden mode and index of
	 * their cells; only unchecked marks are handled and each is checked afterwards.
	 */
	private void refreshFieldStates() {
		boolean needsFix = false;
		boolean landOnly = chartSettings.isTable();

		// Shared counter for hidden dimension indices; it starts at the data source's leading or
		// trailing index and counts up across all three passes.
		Integer nextHidden = null;

		// Pass 0 handles chart-level geo marks, pass 1 the chart-level marks, pass 2 every mark;
		// checked marks are skipped, so geo marks receive the first hidden indices.
		for (int pass = 0; pass < 3; pass++) {
			Iterable<FieldMark> rows = pass == 0
			  ? fieldMap.getMarks(null, FieldRole.HIDDEN_GEO_FIELD)
			  : pass == 1 ? fieldMap.getMarksFor(null) : fieldMap.values();

			for (FieldMark sub : rows) {
				if (!sub.isChecked()) {

					int index = 0;
					if (sub.getField().isValid() && sub.getField().isActive()) {
						// Whether the data source keeps the field out of the table or chart,
						// depending on whether this is a table.
						boolean broken = landOnly
						  ? dataSource.isHiddenInTable(sub.getField())
						  : dataSource.isHiddenInChart(sub.getField());

						// A mark stays visible when another already checked, active mark uses the
						// same field, so the first mark processed for a field takes the hidden
						// cell.
						boolean hidden = broken
						  && !hasCheckedDuplicate(sub);
						sub.setHidden(hidden);

						// Registration happens once per mark; unhideField undoes it.
						if (!sub.isRegistered()) {
							owner.addHiddenField(sub.getField());
							sub.setRegistered(true);
						}

						// Get the underlying property and change it
						PivotField property = owner
						  .getCellSpan(sub.getField());
						// Fields without a cell span keep their hidden flag but get no mode or
						// index, and skip the checked flag as well.
						if (property == null) {
							continue;
						}
						if (hidden) {
							if (sub.getField().isDimension()) {
								// Hidden dimensions get mode 1 from the leading index when
								// enabled, mode 0 from the trailing index otherwise; with a
								// leading index of 5 the first two get 5 and 6, and geoStartIndex
								// records 5.
								if (enabled) {
									property
									  .setHiddenMode(1);

									if (nextHidden == null) {
										nextHidden = index = dataSource
										  .getLeadingIndex();
										geoStartIndex = index;
									}
								} else {
									property
									  .setHiddenMode(0);
									if (nextHidden == null) {
										nextHidden = index = dataSource
										  .getTrailingIndex();
										geoStartIndex = index;
									}
								}
								property
								  .setHiddenIndex(index = nextHidden++);
							} else {
								// Hidden measures take mode 3 and need the data source laid out
								// again after the passes.
								property
								  .setHiddenMode(3);
								needsFix = true;
							}
						} else {
							property
							  .setHiddenMode(-1);
						}
					} else {
						// Invalid fields get state 2; registered marks whose field became invalid
						// or inactive are unregistered, and a hidden measure among them also needs
						// a relayout.
						if (!sub.getField().isValid()) {
							sub.getField().setState(2, null);
						}

						// Clean up if this changed
						if (sub.isRegistered()) {
							unhideField(sub);

							if (sub.isHidden()) {
								if (sub.getField().isMeasure()) {
									needsFix = true;
								}
								sub.setHidden(false);
							}
						}
					}
					sub.setChecked(true);
				}
			}
		}

		// The host refreshes its hidden fields once, after every mark has been handled.
		owner.refreshHiddenFields();

		if (needsFix) {
			dataSource.relayout();
		}
	}

	/**
	 * Only registered marks are taken off the host's hidden list, so calling this twice removes
	 * the field once.
	 */
	protected final void unhideField(FieldMark sub) {
		if (sub != null && sub.isRegistered()) {
			owner.removeHiddenField(sub.getField());
			sub.setRegistered(false);
		}
	}

	/**
	 * Checks whether another checked, active mark uses the same field
	 *
	 * @return true if such a mark exists, false otherwise
	 */
	private boolean hasCheckedDuplicate(FieldMark sub) {
		DataField field = sub.getField();

		for (FieldMark possible : fieldMap.values()) {
			if (possible != sub && possible.isChecked()
			  && possible.getField().isActive()) {
				if (field.isSameAs(possible.getField())) {
					return true;
				}
			}
		}

		return false;
	}

	/** Finds the active measure marks outside the layout */
	public final List<FieldMark> getAggregatableFields() {
		List<FieldMark> rows = new ArrayList<>();
		for (FieldMark sub : fieldMap.values()) {
			if (sub.getField().isActive() && sub.getField().isMeasure()
			  && !sub.getRole().isLayout()) {
				rows.add(sub);
			}
		}

		return rows;
	}

	/**
	 * True at the first hidden mark whose field is an active measure.
	 */
	public final boolean hasHiddenMeasureField() {
		for (FieldMark sub : fieldMap.values()) {
			if (sub.isHidden() && sub.getField().isActive() && sub.getField()
			  .isMeasure()) {
				return true;
			}
		}

		return false;
	}

	/** Returns all field marks of the chart */
	public final Iterable<FieldMark> getAllRows() {
		return fieldMap.values();
	}

	public final List<DataField> withVisibleFields(List<DataField> fields) {
		return collectFields(fields, false);
	}

	/**
	 * Appends to the given list, or a new one for null, so callers may get their own list back;
	 * layout roles are skipped unless asked for and duplicates are kept.
	 */
	protected final List<DataField> collectFields(List<DataField> fields,
	  boolean layouts) {
		if (fields == null) {
			fields = new ArrayList<DataField>();
		}
		for (FieldMark sub : fieldMap.values()) {
			if (!layouts && sub.getRole().isLayout()) {
				continue;
			}
			fields.add(sub.getField());
		}
		return fields;
	}

	/**
	 * Similar to {@link #withVisibleFields(List)} but also gets the color and
	 * shape fields.
	 */
	public final List<DataField> getFieldsWithExtras(List<DataField> fields) {
		fields = withVisibleFields(fields);

		if (colorMarkField != null) {
			fields.add(colorMarkField);
		}

		if (shapeMarkField != null) {
			fields.add(shapeMarkField);
		}

		return fields;
	}

	public final List<DataField> getFieldsOfKind(FieldRole kind) {
		return getFieldsOfKindOpt(kind, true);
	}

	/**
	 * Field instances are kept once per equivalent field; the measure-names extras are appended
	 * after that check.
	 */
	public final List<DataField> getFieldsOfKindOpt(FieldRole kind,
	  boolean includeExtras) {
		List<DataField> fields = new ArrayList<DataField>();

		for (FieldMark sub : fieldMap.values()) {
			if (sub.getRole() == kind && sub.getField().isActive()
			  && !FieldUtils.containsField(fields, sub.getField())) {
				fields.add(sub.getField());
			}
		}

		if (includeExtras && kind == FieldRole.HIDDEN_COLOR_FIELD
		  && colorMarkField != null) {
			fields.add(colorMarkField);
		}

		if (includeExtras && kind == FieldRole.HIDDEN_SHAPE_FIELD
		  && shapeMarkField != null) {
			fields.add(shapeMarkField);
		}

		return fields;
	}

	public final Iterable<FieldMark> getRowsFor(DataField field, FieldRole kind) {
		return fieldMap.getMarks(field, kind);
	}

	public final List<FieldMark> getRowsAfter(DataField field) {
		return fieldMap.getMarksFor(field);
	}

	/**
	 * Gives registered, hidden, active measures with a cell consecutive hidden indices and returns
	 * the next free one: starting at 3 with two such measures yields 3 and 4 and returns 5.
	 */
	protected final int renumberHiddenFields(int startIndex) {
		for (FieldMark sub : fieldMap.values()) {
			if (sub.getField().isActive()
			  && sub.isHidden()
			  && sub.getField().isMeasure()) {
				if (sub.isRegistered()) {
					// Get the underlying property and change it
					PivotField cell = owner.getCellSpan(sub.getField());
					if (cell != null) {
						cell.setHiddenIndex(startIndex++);
					}
				}

			}
		}

		return startIndex;
	}

	/**
	 * A null flag takes every active measure; otherwise only those whose mark's hidden flag
	 * matches.
	 */
	public final List<DataField> getFieldsByHidden(List<DataField> fields,
	  Boolean isHidden) {
		if (fields == null) {
			fields = new ArrayList<DataField>();
		}

		for (FieldMark sub : fieldMap.values()) {
			if (sub.getField().isActive() && sub.getField().isMeasure()) {
				if (isHidden == null || isHidden.booleanValue() == sub
				  .isHidden()) {
					fields.add(sub.getField());
				}
			}
		}

		return fields;
	}

	public final HashMap<String, ColorThemeConverter> getStyleNameMap() {
		return ColorThemeConverter.BY_NAME;
	}

	/**
	 * Resolution order: the default palette for null or measure names, a palette already stored in
	 * the color state, the field's style info, the style info of another color mark for the same
	 * field (copied onto this field), then continuous or default by field kind.
	 */
	public final ColorThemeConverter getStyleFor(DataField field) {
		if (field == null || field.isSameAs(owner.getMeasureNamesField())) {
			return defaultStyle;
		}

		FieldState sub = null;

		if (colorByField != null
		  && (sub = colorByField.getEntry(field)) != null) {
			if (sub.style != null && sub
			  .style instanceof ColorThemeConverter) {
				return (ColorThemeConverter) sub.style;
			}
		}

		StyleInfo ds = field.getStyleInfo();
		ColorThemeConverter ps = ds != null ? ds.palette : null;

		if (ps == null) {
			for (FieldMark sub2 : fieldMap.values()) {
				if (sub2.getRole().equals(FieldRole.HIDDEN_COLOR_FIELD)
				  && field.isSameAs(sub2.getField())) {
					ds = sub2.getField().getStyleInfo();
					if (ds != null && ds.palette != null) {
						ps = ds.palette;
						break;
					}
				}
			}

			if (ps != null) {
				StyleInfo ds2 = field.getOrCreateStyleInfo();
				ds2.palette = ps;
			} else {
				ps = field.isContinuous() ? ColorThemeConverter.CONTINUOUS : ColorThemeConverter.DEFAULT;
			}
		}

		// The chosen palette replaces the state's style whatever it held before, so the next call
		// finds it at the second step.
		if (sub != null) {
			sub.style = ps;
		}

		return ps;
	}

	/**
	 * Measure names and inactive or null fields have no spec except the marker settings on horizon
	 * charts; a spec that cannot draw a horizon chart is replaced by the marker settings there.
	 */
	public final ColorSpec getColorFor(DataField field) {
		if (field == null || !field.isActive() || field
		  .isSameAs(owner.getMeasureNamesField())) {
			return chartSettings.isHorizon() ? defaultColor : null;
		}

		FieldState sub;
		if (colorByField != null
		  && (sub = colorByField.getEntry(field)) != null && sub.style != null) {
			ColorSpec color = (ColorSpec) sub.style;
			if (chartSettings.isHorizon() && !color.supportsHorizon()) {
				return defaultColor;
			} else {
				return color;
			}
		}
		return null;
	}

	/**
	 * A dynamic measure-names palette is stored for the next rebuild only; a field's palette is
	 * written both into its color state and into the style info of every color mark with an
	 * equivalent field.
	 */
	public final void setStyleFor(DataField field, ColorThemeConverter style) {
		if (owner.usesMeasureNames() && "dynamic-measure-names".equals(style.getName())) {
			measureNameStyle = style;
			return;
		}
		if (field == null || field.isSameAs(owner.getMeasureNamesField())) {
			defaultStyle = style;
		} else {
			FieldState sub = null;

			if (colorByField != null
			  && (sub = colorByField.getEntry(field)) != null) {
				sub.style = style;
			}

			for (FieldMark sub2 : fieldMap.values()) {
				if (sub2.getRole().equals(FieldRole.HIDDEN_COLOR_FIELD)
				  && field.isSameAs(sub2.getField())) {
					StyleInfo supply = sub2.getField()
					  .getOrCreateStyleInfo();
					supply.palette = style;
				}
			}
		}

	}

	public final void setColorFor(DataField field, ColorSpec color) {
		setColorAndRefresh(field, color, true);
	}

	/**
	 * Only an existing state for an active field takes the spec; on horizon charts a field without
	 * one changes the marker settings instead. The color event fires only when asked to.
	 */
	public final void setColorAndRefresh(DataField field, ColorSpec color,
	  boolean updateColorMap) {
		if (colorByField != null) {
			FieldState sub;
			if ((sub = colorByField.getEntry(field)) != null
			  && field.isActive()) {
				sub.style = color;
				if (updateColorMap) {
					owner.fireChange("color");
				}
			} else if (chartSettings.isHorizon()) {
				defaultColor = color;
				if (updateColorMap) {
					owner.fireChange("color");
				}
			}
		}
	}

	/**
	 * Only an existing state for an active field takes the theme; its intervals and sizes are
	 * worked out at once and a size change fires.
	 */
	public final void setSizeFor(DataField field, MarkSizeTheme size) {
		FieldState sub;

		if (sizeByField != null
		  && (sub = sizeByField.getEntry(field)) != null && field
		  .isActive()) {
			sub.style = size;
			sub.intervals = size.getIntervals();
			applySizes(sub);
			owner.fireChange("size");
		}
	}

	/**
	 * Null when the field, the store, the state or its style is missing.
	 */
	public final MarkSizeTheme getSizeFor(DataField field) {
		FieldState sub;
		if (field == null || sizeByField == null || (sub = sizeByField
		  .getEntry(field)) == null || sub.style == null) {
			return null;
		}

		return (MarkSizeTheme) sub.style;
	}
  private Color _cSelect = null;
  private boolean _showValues;

  // Label
  private DataLabel _dataLabel = null;

  /**
   * Returns the data label for the specified field. If the field is null or
   * has no label, null will be returned.
   *
   * @param field The data field
   * @return The data label, or null
   */
  public final DataLabel getDataLabel(DataField field) {
    // Only explicit label entries count; a field without one returns null, not the chart-level
    // label.
    if (field != null) {
      FieldState entry;
      if (_explicitFieldMap != null) {
        entry = _explicitFieldMap.get(field);
        if (entry != null && entry.label != null) {
          return (DataLabel)entry.label;
        }
      }
    }

    return null;
  }

  /**
   * Ignored until the host is ready; a null field sets only the chart-level label.
   */
  public final void setDataLabel(DataField field, DataLabel label) {
    if (owner.isReady()) {
      _dataLabel = label;
      if (field != null)
        _explicitFieldMap.getOrCreate(field).label = label;
    }
  }
  /**
   * Holds the data labels per field and also the shape entries read and written by getShapeEntry,
   * getOrCreateShapeEntry, removeShapeEntry and moveSeriesEntries.
   */
  private FieldMap _explicitFieldMap = new FieldMap<>();
  private Color _cBg3 = null;
  private boolean _showMarkers;
  private Color _cNote = null;

  /**
   * Returns the base color.
   *
   * @return the _color
   */
  public final Color getBaseColor() {
    return _color;
  }

  /**
   * Returns the {@link Color}
   *
   * @return the fallbackColor
   */
  public final Color getFallbackColor() {
    return fallbackColor;
  }

  /**
   * Sets the base color.
   *
   * @param c New color
   */
  public final void setBaseColor2(Color c) {
    // Writes _color directly, without the base-color store, the modified flag or any event that
    // setColor involves.
    _color = c;
  }

  /**
   * Sets the fallbackColor to c
   *
   * @param c The new color c
   */
  public final void setFallbackColor(Color c) {
    fallbackColor = c;
  }

  /**
   * @return the _borderColor
   */
  public final Color getBorderColor() {
    return _borderColor;
  }

  /**
   * @param borderColor the _borderColor to set
   */
  public final void setBorderColor(Color borderColor) {
    _borderColor = borderColor;
  }

  /**
   * @param selectedColor the _cSelect to set
   */
  public final void setSelectedColor(Color selectedColor) {
    _cSelect = selectedColor;
  }

  /**
   * @return the markerType
   */
  public final MarkerType getMarkerType() {
    return markerType;
  }

  /**
   * @param markerType the markerType to set
   */
  public final void setMarkerType(MarkerType markerType) {
    this.markerType = markerType;
  }

  /**
   * @param outline the _cBg3 to set
   */
  public final void setOutlineColor(Color outline) {
    _cBg3 = outline;
  }

  /**
   * @return the _cBg3
   */
  public final Color getOutlineColor() {
    return _cBg3;
  }

  /**
   * If set, markers are displayed.
   *
   * @param b <b>True</b> or <b>false</b>
   */
  public final void setShowMarkers(boolean b) {
    _showMarkers = b;
  }

  /**
   * Returns <b>true</b> if markers should be displayed.
   *
   * @return the _showMarkers
   */
  public final boolean isShowMarkers() {
    return _showMarkers;
  }

  /**
   * Sets the _cNote to c
   *
   * @param c The new color c
   */
  public final void setHoverColor(Color c) {
    _cNote = c;
  }

  /**
   * Returns the hover color.
   *
   * @return the _cNote
   */
  public final Color getHoverColor() {
    return _cNote;
  }

  /**
   * <code>setShowValues</code> sets the show values property.
   *
   * @param show a <code>boolean</code> value
   */
  public final void setShowValues(boolean show) {
    _showValues = show;
  }

  /**
   * Returns true if values should be displayed for this series.
   *
   * @return a <code>boolean</code> value
   */
  public final boolean isShowValues() {
    return _showValues;
  }

  /**
   * @return the marker settings
   */
  public final ColorSpec getMarkerSettings() {
    return defaultColor;
  }

  /**
   * @param theme the marker settings to set
   */
  public final void setMarkerSettings(ColorSpec theme) {
    defaultColor = theme;
  }

  /**
   * Returns the chart's color. If the series has an active color field mapping,
   * this method will return its color value.
   *
   * @return The chart's color
   */
  public final Color getColor() {
    // A chart-level color mapping is used only while its field is active, and then only for its
    // base value.
    FieldState<Color> entry = null;

    // Case 1: Colored full series?
    FieldMark singleMapping = findMapping(null, FieldRole.HIDDEN_COLOR_FIELD);
    // only use explicit mapping if its field is still active
    if (singleMapping != null && singleMapping.getField().isActive()) {
      entry = getColorSettings(null);
    }

    if (entry != null && entry.baseValue != null) {
      return entry.baseValue;
    }
    else {

      // Without such a value the base color applies unless the chart uses default or fallback
      // colors, in which case fallbackColor is returned.
      if (!chartSettings.usesDefaultColors() && !chartSettings.usesFallbackColors()) {
        return _color;
      }
    }

    return fallbackColor;
  }

  /**
   * Charts whose type takes colors as a whole return the chart color before looking at any field
   * mapping.
   */
  public final Color getSeriesColor(DataField field) {
    // Case 1: Colored full series?
    if (chartSettings.supportsColors(chartSettings.getChartType())) {
      return getColor();
    }

    // Case 2: Colored field?
    FieldMark singleMapping = findMapping(field, FieldRole.HIDDEN_COLOR_FIELD);
    // only use explicit mapping if its field is still active
    FieldState<Color> entry =
        (singleMapping != null && singleMapping.getField().isActive()) ? getColorSettings(field) : null;
    if (entry != null && entry.baseValue != null) {
      return entry.baseValue;
    }

    // Case 3: Field color?
    FieldSettings settings = field != null ? field.getSettings() : null;
    if (settings != null && settings._color != null) {
      // Note: the field color is returned directly and *not* modified by the chart color!
      return settings._color;
    }

    // Case 4: Chart or fallback color?
    if (chartSettings.usesDefaultColors()) {
      // Charts using default colors fall back to fallbackColor, the rest to the base color.
      return fallbackColor;
    }

    return _color;
  }

  public final BIShape getShape() {
    return markShape;
  }

  protected final void setBaseShape(BIShape shape) {
    markShape = shape;
  }

  /**
   * A null field gives the chart shape; a field with settings gives their shape, which may be
   * null; a field without settings gives null, and hasShapeVariation then uses the chart shape.
   */
  public final BIShape getSeriesShape(DataField field) {
    if (field == null) {
      return markShape;
    }

    FieldSettings settings = field != null ? field.getSettings() : null;
    if (settings != null) {
      return settings.shape;
    }

    return null;
  }

  public final void setShape(BIShape shape) {
    if (shape == null)
      return;

    // Measured before the change, so a chart whose series already differ in shape still refreshes
    // even when the chart shape stays the same.
    boolean refresh = hasShapeVariation();
    if (!owner.isReady())
      owner.notifyChange(ChangeType.Shape, null);

    // With a hollow circle current and a hollow circle given, refresh happens only if the series
    // differ; any other shape refreshes.
    if (!markShape.equals(shape)) {
      markShape = shape;
      refresh = true;
    }

    if (refresh)
      owner.refresh(true, true, new PropertyChangeEvent(this, "rendering-type", null, shape), false);
  }

  /**
   * A null field sets the chart shape; otherwise the field's settings are created on demand and
   * the chart refreshes only when the shape actually changes.
   */
  public final void setSeriesShape(DataField field, BIShape shape) {
    if (field == null) {
      setShape(shape);
    }
    else {

      FieldSettings settings = field.getSettings();
      if ((settings != null && settings.shape != shape) || (settings == null && shape != null)) {
        if (settings == null) {
          settings = field.createSettings();
        }

        settings.shape = shape;
        owner.refresh(true, true, null, false);
      }
    }
  }

  /**
   * Compares each field's shape, or the chart shape when it has none, with the first by reference;
   * true at the first difference.
   */
  public final boolean hasShapeVariation() {
    BIShape firstShape = null;
    for (DataField next : dataSource.getFields()) {
      BIShape currentShape = getSeriesShape(next);
      if (currentShape == null) {
        currentShape = getShape();
      }

      if (firstShape == null) {
        firstShape = currentShape;
      }
      else {

        if (firstShape != currentShape)
          return true;
      }
    }

    return false;
  }

  // Field mapping
  protected final boolean hasPendingChanges() {
    for (FieldMark mapping : fieldMap.values()) {
      FieldMark fieldPos = mapping;
      if (fieldPos.getOwner() != null) {
        if (supportsField(fieldPos.getOwner(), classForKind(fieldPos.getRole()))
            && !isRoleExcluded(fieldPos.getRole())) {
          return true;
        }
      }
    }
    return false;
  }

  public final Iterable<FieldMark> getFieldMappings() {
    return fieldMap.values();
  }

  /**
   * Matches by owner identity, so a null field checks marks with no owner; marks on structural
   * roles and inactive or unlinked fields do not count.
   */
  public final boolean hasDisplayedField(DataField field) {
    for (FieldMark nextMapping : fieldMap.values()) {
      FieldMark fieldPos = nextMapping;
      if (fieldPos.getOwner() == field && fieldPos.getField().isActive() && fieldPos.getField().isLinked()
          && !fieldPos.getRole().isStructural()) {
        return true;
      }
    }

    return false;
  }

  /**
   * Same owner match as hasDisplayedField, limited to active label marks.
   */
  public final boolean hasLabelField(DataField f) {
    for (FieldMark mapping : fieldMap.values()) {
      FieldMark fp = mapping;
      if (fp.getOwner() == f && fp.getRole() == FieldRole.HIDDEN_LABEL_FIELD && fp.getField().isActive())
        return true;
    }
    return false;
  }

  /**
   * Prefers the chart-level mapping, then the first field's mapping in data-source order; an
   * unsupported field answers false and checkAllowed also asks whether it is allowed.
   */
  public final boolean isFlagSet(FieldRole kind, boolean checkAllowed) {
    boolean result = false;
    // The update bracket is closed in the finally block, so the host leaves update mode even when
    // a lookup throws.
    owner.beginUpdate();
    try {
      // Look for a mapping of that kind, else take the first series mapping
      FieldMark mapping = getMapping(kind);
      if (mapping == null) {
        for (DataField dataField : dataSource.getFields()) {
          FieldMark temp = findMapping(dataField, kind);
          if (temp != null) {
            mapping = temp;
            break;
          }
        }
      }
      if (mapping != null) {
        result = true;
        DataField fld = mapping.getField();
        if (!fld.isSupported())
          result = false;
        else if (checkAllowed) {
          result = fld.isAllowed();
        }
      }
    }
    finally {
      owner.endUpdate();
    }
    return result;
  }

  /**
   * Moves color mappings etc. from old to new field.
   *
   * @param oldField Old field
   * @param newField New field
   */
  protected final void moveSeriesEntries(DataField oldField, DataField newField) {
    // Each store's state is taken under the host's current key, and the entry under the old field
    // moves to the new field with its value.
    FieldState<Color> colorSettings = null;
    FieldState<BIShape> shapeSettings = null;
    FieldState<Float> sizeSettings = null;
    Object oldEntry = null;
    Object newEntry = null;

    // Color
    colorSettings = colorByField.get(owner.getCurrentKey());
    if (colorSettings != null) {
      if (colorSettings.valueMap.containsKey(oldField)) {
        oldEntry = colorSettings.valueMap.get(oldField);
        colorSettings.valueMap.remove(oldField);
        colorSettings.valueMap.put(newField, (Color)oldEntry);
      }
    }

    // Shape
    shapeSettings = _explicitFieldMap.get(owner.getCurrentKey());
    if (shapeSettings != null) {
      if (shapeSettings.valueMap.containsKey(oldField)) {
        newEntry = shapeSettings.valueMap.get(oldField);
        shapeSettings.valueMap.remove(oldField);
        shapeSettings.valueMap.put(newField, (BIShape)newEntry);
      }
    }

    // Size
    sizeSettings = sizeByField.get(owner.getCurrentKey());
    if (sizeSettings != null) {
      if (sizeSettings.valueMap.containsKey(oldField)) {
        newEntry = sizeSettings.valueMap.get(oldField);
        sizeSettings.valueMap.remove(oldField);
        sizeSettings.valueMap.put(newField, (Float)newEntry);
      }
    }
  }

  /**
   * Returns the color field entry for the specified field.
   *
   * @param f The field
   * @return The entry
   */
  protected final FieldState<Color> getColorEntry(DataField f) {
    return colorByField.get(f);
  }

  /**
   * Removes all color settings for the specified field.
   *
   * @param f The field
   */
  protected final void removeColorEntry(DataField f) {
    FieldState<Color> entry = getColorEntry(f);
    if (entry != null)
      colorByField.remove(entry.key);
  }

  /**
   * Returns the shape field entry for the specified field.
   *
   * @param f The series field
   * @return The field's shape settings
   */
  protected final FieldState<BIShape> getShapeEntry(DataField f) {
    return _explicitFieldMap.get(f);
  }

  /**
   * Removes the shape entry associated with the specified field.
   *
   * @param f The field
   */
  protected final void removeShapeEntry(DataField f) {
    FieldState<BIShape> fs = getShapeEntry(f);
    if (fs != null)
      _explicitFieldMap.remove(fs.key);
  }

  /**
   * Returns the size field entry for the specified series.
   *
   * @param f The series field
   * @return The field's size settings
   */
  protected final FieldState<Float> getSizeEntry(DataField f) {
    return sizeByField.get(f);
  }

  /**
   * Removes the size entry associated with the specified field.
   *
   * @param f The field
   */
  protected final void removeSizeEntry(DataField f) {
    FieldState<Float> fs = getSizeEntry(f);
    if (fs != null)
      sizeByField.remove(fs.key);
  }

  /**
   * Returns the color field entry for the specified field. If no entry exists,
   * an attempt is made to create one.
   *
   * @param f The field
   * @return The entry
   */
  protected final FieldState<Color> getOrCreateColorEntry(DataField f) {
    return colorByField.getOrCreate(f);
  }

  /**
   * Returns the shape field entry for the specified field, creating it if needed.
   *
   * @param f The series field
   * @return The field's shape settings
   */
  protected final FieldState<BIShape> getOrCreateShapeEntry(DataField f) {
    return _explicitFieldMap.getOrCreate(f);
  }

  /**
   * Returns the size field entry for the specified series, creating it if needed.
   *
   * @param f The series field
   * @return The field's size settings
   */
  protected final FieldState<Float> getOrCreateSizeEntry(DataField f) {
    return sizeByField.getOrCreate(f);
  }

  /**
   * Returns a list of all color field states.
   *
   * @return A List
   */
  protected final List<FieldState<Color>> getColorEntries() {
    return colorByField.getEntries();
  }

  /**
   * Returns a list of all shape field states.
   *
   * @return A List
   */
  protected final List<FieldState<BIShape>> getShapeEntries() {
    return hiddenSnapshots.getEntries();
  }

  /**
   * Returns a list of all size field states.
   *
   * @return A List
   */
  protected final List<FieldState<Float>> getSizeEntries() {
    return sizeByField.getEntries();
  }

  /**
   * True when any field got a missing chart-level mapping.
   */
  protected final boolean fillMissingFields() {
    boolean updated = false;

    // Check for missing default mappings for all series
    for (DataField field : dataSource.getFields()) {
      if (addMissingMappings(field))
        updated = true;
    }

    return updated;
  }

  /**
   * Walks the field's marks until the first structural role, which ends the loop; for each
   * supported mark compatible with every field, adds a chart-level copy when none exists.
   */
  protected final boolean addMissingMappings(DataField field) {
    boolean updated = false;
    List<FieldMark> sourceMappings = fieldMap.marksFor(field);
    for (FieldMark sourceMapping : sourceMappings) {
      if (sourceMapping.getRole().isStructural())
        break;

      // Check if we need to add a mirrored field?
      if (supportsField(field, classForKind(sourceMapping.getRole())) && isCompatibleWith(sourceMapping)) {

        FieldDefinition definition = getMetaFor(sourceMapping);
        FieldMark clonedDefinition = null;
        // Multi-valued roles need a chart-level mark with the same field; single-valued roles need
        // any chart-level mark of the role.
        if (definition.allowsMultiple)
          clonedDefinition = fieldMap.findMark(null, sourceMapping.getField(), sourceMapping.getRole());
        else clonedDefinition = findMapping(null, sourceMapping.getRole());

        if (clonedDefinition == null) {
          // Add a default mapping on a copy of the series mapping's field
          FieldMark refPos = new FieldMark(sourceMapping.getRole(), sourceMapping.getField().copy());
          // A copy of the field is used so the chart-level mark does not share the instance with
          // the series mark.
          fieldMap.insertMark(null, refPos, -1);
          updated = true;
        }
      }
    }
    return updated;
  }

  protected final void synchronizeMappings() {
    // Collects copies from all three phases; applyMappings inserts them together once the
    // comparisons are done.
    List<FieldMark> clonedFields = new ArrayList<FieldMark>();

    // Check if there are any parallel (single) columns which need to be synchronized
    DataField firstXField = FieldUtils.first(dataSource.getRowFields());
    // Phase one: when the first row field's and the first column field's marks differ, their
    // mappings are copied across so both carry the same ones.
    DataField firstYField = FieldUtils.first(dataSource.getColumnFields());
    if (firstXField != null && firstYField != null) {
      DataField[] fieldSets = { firstXField, firstYField };

      List<FieldMark> firstXFieldMappings = fieldMap.marksFor(firstXField);
      List<FieldMark> firstYFieldMappings = fieldMap.marksFor(firstYField);
      if (!FieldUtils.sameFields(firstXFieldMappings, firstYFieldMappings)) {
        // Copy mappings from existing parallel column
        for (DataField dataField : fieldSets) {
          List<FieldMark> currentFieldMappings = fieldMap.marksFor(dataField);
          for (FieldMark sourcePos : currentFieldMappings) {
            if (supportsField(dataField, classForKind(sourcePos.getRole()))
                && FieldUtils.indexOf(clonedFields, sourcePos.getField(), sourcePos.getRole()) == -1) {
              FieldDefinition definition = getMetaFor(sourcePos);
              if (definition != null && !definition.allowsMultiple) {
                FieldMark pos1 = findMapping(firstXField, sourcePos.getRole());
                FieldMark pos2 = findMapping(firstYField, sourcePos.getRole());

                // The first row field's mapping wins when it is active, when the column one is
                // missing, when the column one is inactive and not hidden, or when both are
                // inactive and the row one is hidden.
                boolean pos1Explicit =
                    pos1 != null && (pos1.getField().isActive() || pos2 == null || (!pos2.getField().isActive()
                        && !pos2.getField().isHidden()) || (!pos2.getField().isActive() && pos1.getField().isHidden()));
                FieldMark mapping = pos1Explicit ? pos1 : pos2;

                // Whichever side does not already hold an equivalent field receives a copy of the
                // chosen mapping.
                if (pos2 == null || !pos2.getField().isSameAs(mapping.getField())) {
                  FieldMark copy = copyMappingTo(mapping, firstYField);
                  clonedFields.add(copy);
                }
                if (pos1 == null || !pos1.getField().isSameAs(mapping.getField())) {
                  FieldMark copy = copyMappingTo(mapping, firstXField);
                  clonedFields.add(copy);
                }
              }
              else {

                // Multi-valued marks missing from the row field are copied there, otherwise to the
                // column field if missing there.
                if (FieldUtils.indexOf(firstXFieldMappings, sourcePos.getField(), sourcePos.getRole()) == -1) {
                  FieldMark copy = copyMappingTo(sourcePos, firstXField);
                  clonedFields.add(copy);
                }
                else if (FieldUtils.indexOf(firstYFieldMappings, sourcePos.getField(),
                    sourcePos.getRole()) == -1) {
                  FieldMark copy = copyMappingTo(sourcePos, firstYField);
                  clonedFields.add(copy);
                }
              }
            }
          }
        }
      }
    }

    // Check whether all series share the same color, size and shape mappings
    if (dataSource.getFieldCount() > 1 && !requiresSplitLayout()) {
      // Phase two, only without a split layout: each pair records the first mapping found and the
      // first active one for color, size and shape across the series.
      Pair colorPos = new Pair<>(null, null);
      Pair sizePos = new Pair<>(null, null);
      Pair shapePos = new Pair<>(null, null);

      Iterator<? extends DataField> fields = dataSource.getFields().iterator();
      boolean same = true;
      FieldMark firstColorPos = null;
      FieldMark firstSizePos = null;
      FieldMark firstShapePos = null;
      while (fields.hasNext()) {
        DataField seriesField = fields.next();

        // Check color field
        same = collectHiddenField(seriesField, FieldRole.HIDDEN_COLOR_FIELD, colorPos) && same;

        // Check size field
        if (supportsField(seriesField, classForKind(FieldRole.HIDDEN_SIZE_FIELD))) {
          same = collectHiddenField(seriesField, FieldRole.HIDDEN_SIZE_FIELD, sizePos) && same;
        }

        // Check shape field
        if (supportsField(seriesField, classForKind(FieldRole.HIDDEN_SHAPE_FIELD))) {
          same = collectHiddenField(seriesField, FieldRole.HIDDEN_SHAPE_FIELD, shapePos) && same;
        }
      }

      // Prefer the first active mapping, else the first mapping found
      firstColorPos = colorPos.second != null ? (FieldMark)colorPos.second : (FieldMark)colorPos.first;
      firstSizePos = sizePos.second != null ? (FieldMark)sizePos.second : (FieldMark)sizePos.first;
      firstShapePos = shapePos.second != null ? (FieldMark)shapePos.second : (FieldMark)shapePos.first;

      // Series differ in their color, size or shape mappings: copy the chosen mappings to all series
      if (!same && (firstColorPos != null || firstSizePos != null || firstShapePos != null)) {
        // When the series disagree, the chosen color, size and shape mappings are copied to every
        // series whose own mapping differs.
        fields = dataSource.getFields().iterator();
        while (fields.hasNext()) {
          DataField seriesField = fields.next();

          addSizeMappingIfChanged(seriesField, firstColorPos, clonedFields);
          addSizeMappingIfChanged(seriesField, firstSizePos, clonedFields);
          addSizeMappingIfChanged(seriesField, firstShapePos, clonedFields);
        }
      }
    }

    // Mirror multi-valued mappings to all series
    if (dataSource.getFieldCount() > 1 && !requiresSplitLayout()) {
      // Phase three: multi-valued mappings of each series are mirrored onto every series that
      // lacks a mark with the same field and role.
      Iterator<? extends DataField> fields = dataSource.getFields().iterator();
      while (fields.hasNext()) {
        DataField seriesField = fields.next();

        List<FieldMark> refMappings = fieldMap.marksFor(seriesField);
        for (FieldMark pos : refMappings) {
          if (supportsField(seriesField, classForKind(pos.getRole()))) {
            FieldDefinition definition = getMetaFor(pos);
            if (definition != null && definition.allowsMultiple) {
              Iterator<? extends DataField> mappedFields = dataSource.getFields().iterator();
              while (mappedFields.hasNext()) {
                DataField mappedField = mappedFields.next();

                // Is the mapping mirrored?
                if (fieldMap.findMark(mappedField, pos.getField(), pos.getRole()) == null) {
                  // Add property
                  FieldMark copy = copyMappingTo(pos, mappedField);
                  clonedFields.add(copy);
                }
              }
            }
          }
        }
      }
    }

    // Add cloned fields
    applyMappings(clonedFields);

    // Rebuild if markers exist, defaults were added or mappings were cloned
    boolean rebuild = countMarkers() > 0;
    // Rebuilds when mappings were cloned, markers exist, or fillMissingFields added chart-level
    // copies.
    if (fillMissingFields())
      rebuild = true;
    if (!clonedFields.isEmpty() || rebuild) {
      rebuildMarkers();
    }
  }

  /**
   * False when the series has no mapping for the role or its field differs from the first one
   * recorded; the pair's second slot keeps the first active mapping seen.
   */
  private boolean collectHiddenField(DataField seriesField, FieldRole role, Pair field) {
    boolean same = true;
    FieldMark pos;
    if ((pos = findMapping(seriesField, role)) != null) {
      FieldMark first;
      if ((first = (FieldMark)field.first) == null)
        field.first = pos;
      else if (!first.getField().isSameAs(pos.getField()))
        same = false;
      // Remember the first active mapping
      if (field.second == null && pos.getField().isActive())
        field.second = pos;
    }
    else same = false;
    return same;
  }

  /**
   * Copies pos onto the series unless the series' mapping for the same role already refers to the
   * same field. A null pos does nothing.
   */
  private void addSizeMappingIfChanged(DataField seriesField, FieldMark pos, List<FieldMark> clonedFields) {
    FieldMark sizePos;
    // Copy unless the series' mapping for that role already refers to the same field
    if (pos != null && ((sizePos = findMapping(seriesField, pos.getRole())) == null
        || !pos.getField().isSameAs(sizePos.getField()))) {
      FieldMark copy = copyMappingTo(pos, seriesField);
      clonedFields.add(copy);
    }
  }

  /**
   * Updates DataField references to new IDs.
   */
  protected final void updateIdReferences() {
    // Column fields are handled before row fields; each field with a pending id clears it and gets
    // copies of every mark owned by a field whose id equals the old key.
    List<FieldMark> clonedFields = new ArrayList<FieldMark>();
    String key;
    DataField f;
    for (int mode = 0; mode < 2; mode++) {
      for (DataField nextField : mode == 0 ? dataSource.getColumnFields() : dataSource.getRowFields()) {
        f = nextField;
        if ((key = f.getPendingId()) != null) {
          if (f.hasPendingId()) {
            f.setPendingId(null);
            // Replace all mappings which use *this* ID key with a clone
            FieldMark materiaNeu;
            for (FieldMark alteMaterie : fieldMap.values()) {
              if (alteMaterie.getOwner() != null && alteMaterie.getOwner().getId().equals(key)) {
                // Clone mapping
                materiaNeu = copyMappingTo(alteMaterie, f);
                clonedFields.add(materiaNeu);
              }
            }
          }
        }
      }
    }
    if (!clonedFields.isEmpty())
      applyMappings(clonedFields);
  }

  /**
   * A mark already on the owner for the same role (or the same field, for multi-valued roles) is
   * unhidden and passed to addMark before the copy is inserted.
   */
  private void applyMappings(List<FieldMark> list) {
    FieldMark materiaAlt;
    for (FieldMark materiaNeu : list) {
      FieldDefinition definition = getMetaFor(materiaNeu);
      if (definition != null && definition.allowsMultiple) {
        materiaAlt = fieldMap.findMark(materiaNeu.getOwner(), materiaNeu.getField(), materiaNeu.getRole());
      }
      else materiaAlt = findMapping(materiaNeu.getOwner(), materiaNeu.getRole());

      if (materiaAlt != null) {
        unhideField(materiaAlt);
        fieldMap.addMark(materiaNeu.getOwner(), materiaAlt);
      }

      fieldMap.insertMark(materiaNeu.getOwner(), materiaNeu, -1);
    }
  }

  /**
   * The copy gets its own field instance, with the source's label and description set back on it,
   * and is owned by the given field.
   */
  private FieldMark copyMappingTo(FieldMark sourcePos, DataField refField) {
    DataField sharedField = sourcePos.getField().copy();
    FieldMark copy = new FieldMark(sourcePos.getRole(), sharedField);

    // Ensure that the copied field name keeps that of the source
    copy.getField().setLabelAndDescription(sourcePos.getField().getLabel(), sourcePos.getField().getDescription());

    copy.setOwner(refField);
    return copy;
  }

  public final boolean hasMappings() {
    if (!fieldMap.isEmpty())
      return true;

    return false;
  }

  /**
   * Filters the non-layout mark fields by the selected chart items.
   */
  public final List<DataField> selectSeries(List<? extends ChartItem> selection) {
    List<DataField> series = withVisibleFields((List<DataField>)null);
    return FieldUtils.filter(series, selection);
  }

  /**
   * Adds a new color mapping for the specified field. If the field argument is
   * <code>null</code>, a new default color mapping will be created.
   *
   * @param field   Either <code>null</code> or a field
   * @param colorField A color field
   */
  public final void addColorMapping(DataField field, DataField colorField) {
    // -1 passes no position on to insertField.
    insertField(field, colorField, FieldRole.HIDDEN_COLOR_FIELD, -1);
  }

  /**
   * Sets a default or series color field mapping.
   *
   * @param field      Either <code>null</code> or a series field
   * @param colorField A color field
   */
  public final void setColorMapping(DataField field, DataField colorField) {
    swapField(field, colorField, FieldRole.HIDDEN_COLOR_FIELD);
  }

  /**
   * Adds a new size mapping for the specified field. If the field argument is
   * <code>null</code>, a new default size mapping will be created.
   *
   * @param field      Either <code>null</code> or a field
   * @param sizeField A size mapping
   */
  public final void addSizeMapping(DataField field, DataField sizeField) {
    insertField(field, sizeField, FieldRole.HIDDEN_SIZE_FIELD, -1);
  }

  /**
   * Sets a series size mapping.
   *
   * @param field      Either <code>null</code> or a series field
   * @param sizeField A size mapping
   */
  public final void setSizeMapping(DataField field, DataField sizeField) {
    swapField(field, sizeField, FieldRole.HIDDEN_SIZE_FIELD);
  }

  /**
   * Adds a new shape mapping for the specified field. If the field argument is
   * <code>null</code>, a new default shape mapping will be created.
   *
   * @param field       Either <code>null</code> or a field
   * @param shapeField A shape mapping
   */
  public final void addShapeMapping(DataField field, DataField shapeField) {
    insertField(field, shapeField, FieldRole.HIDDEN_SHAPE_FIELD, -1);
  }

  /**
   * Sets a series shape mapping.
   *
   * @param field      Either <code>null</code> or a series field
   * @param shapeField A shape mapping
   */
  public final void setShapeMapping(DataField field, DataField shapeField) {
    swapField(field, shapeField, FieldRole.HIDDEN_SHAPE_FIELD);
  }

  /**
   * Adds a series break mapping.
   *
   * @param field      Either <code>null</code> or a series field
   * @param breakField A break mapping
   */
  public final void addBreakMapping(DataField field, DataField breakField) {
    insertField(field, breakField, FieldRole.HIDDEN_BREAK_FIELD, -1);
  }

  /**
   * Sets a series break mapping.
   *
   * @param field      Either <code>null</code> or a series field
   * @param breakField A break mapping
   */
  public final void setBreakMapping(DataField field, DataField breakField) {
    swapField(field, breakField, FieldRole.HIDDEN_BREAK_FIELD);
  }

  /**
   * Adds a series open mapping.
   *
   * @param field     Either <code>null</code> or a series field
   * @param openField An open mapping
   */
  public final void addOpenMapping(DataField field, DataField openField) {
    insertField(field, openField, FieldRole.HIDDEN_OPEN_FIELD, -1);
  }

  /**
   * Sets a series open mapping.
   *
   * @param field     Either <code>null</code> or a series field
   * @param openField An open mapping
   */
  public final void setOpenMapping(DataField field, DataField openField) {
    swapField(field, openField, FieldRole.HIDDEN_OPEN_FIELD);
  }

  /**
   * Adds a series high mapping.
   *
   * @param field     Either <code>null</code> or a series field
   * @param highField A high mapping
   */
  public final void addHighMapping(DataField field, DataField highField) {
    insertField(field, highField, FieldRole.HIDDEN_HIGH_FIELD, -1);
  }

	public final void replaceHighField(final DataField original, final DataField replacement) {
		this.swapField(original, replacement, FieldRole.HIDDEN_HIGH_FIELD);
	}

	public final void addLowField(final DataField target, final DataField source) {
		this.insertField(target, source, FieldRole.HIDDEN_LOW_FIELD, -1);
	}

	public final void replaceLowField(final DataField original, final DataField replacement) {
		this.swapField(original, replacement, FieldRole.HIDDEN_LOW_FIELD);
	}

	/**
	 * The clear action is queued before the insert so the role ends up holding only the new field.
	 */
	public final void replaceField(final DataField target, final DataField source, final FieldRole role) {
		this.clearFieldRole(target, role);
		this.insertField(target, source, role, -1);
	}

	/**
	 * Every other mark on the same role with the same field follows the source mark to the new
	 * role; geo targets and unattached source marks match by isSameAs, others by identity.
	 */
	public final void changeFieldRole(final DataField field, final FieldRole newRole) {
		FieldMark sourceMark;
		if ((sourceMark = this.fieldMap.findMarkByField(field)) == null) {
			return;
		}
		final boolean isGeoRole;
		// geo roles and unattached marks match equal fields, not only the same instance
		final boolean useSharedInstances = (isGeoRole = newRole == FieldRole.HIDDEN_GEO_FIELD) || sourceMark.getAttachedField() == null;
		// Updates stay locked here; no unlock follows in this method.
		this.owner.lockUpdates();
		FieldMark currentMark;
		for (FieldMark mark : this.fieldMap.values()) {
			currentMark = mark;
			if (currentMark != sourceMark && currentMark.getRole() == sourceMark.getRole()) {
				if (useSharedInstances && currentMark.getField().isSameAs(field) || !useSharedInstances && currentMark.getField() == field) {
					currentMark.setRole(newRole);
				}
			}
		}
		final boolean wasGeoRole = sourceMark.getRole() == FieldRole.HIDDEN_GEO_FIELD;
		sourceMark.setRole(newRole);
		// Only a move into the geo role of a field affecting the layout invalidates the chart
		// settings.
		if (!this.owner.isSuspended() && !wasGeoRole && isGeoRole && sourceMark.getField().affectsLayout()) {
			this.chartSettings.invalidate();
		}
	}

	/**
	 * Subtracts one for each measure-names slot buildFieldList puts at the front: index 3 with
	 * both slots open becomes 1, index 0 stays 0.
	 */
	public final int adjustIndex(final DataField field, int currentIndex) {
		if (currentIndex > 0 && this.canUseColorSlot(field)) {
			--currentIndex;
		}
		if (currentIndex > 0 && this.canUseShapeSlot(field)) {
			--currentIndex;
		}
		return currentIndex;
	}

	public final boolean insertField(final DataField target, final DataField source, final FieldRole role, final int insertIndex) {
		return this.insertField(target, source, role, insertIndex, true);
	}

	public final boolean insertField(final DataField target, final DataField source, final FieldRole role, int insertIndex, final boolean copyDateGrouping) {
		// A chart-level geo field with a real geographic role invalidates the chart settings even
		// when the insert itself is refused below.
		if (!this.owner.isSuspended() && target == null && role == FieldRole.HIDDEN_GEO_FIELD && source instanceof GeoField) {
			final BIFieldGeographicRole geoRole;
			if ((geoRole = ((GeoField)source).getGeoRole()) != null && geoRole != BIFieldGeographicRole.None) {
				this.chartSettings.invalidate();
			}
		}
		// Null and wrapped sources are refused before any state changes.
		if (source == null || source instanceof WrappedField) {
			return false;
		}
		// A date grouping that appears through ensureDateGrouping is pushed onto the group's
		// existing marks of the role by DateGroupingUpdate.
		final boolean wasNullGrouping = source.getDateGrouping() == null;
		this.ensureDateGrouping(source);
		if (copyDateGrouping) {
			this.copyDateGrouping(source);
		}
		if (wasNullGrouping && source.getDateGrouping() != null) {
			final List<DataField> fields = new ArrayList<DataField>();
			for (final FieldMark mark : this.fieldMap.getMarksOf(target, role)) {
				fields.add(mark.getField());
			}
			final DateGroupingUpdate bindingUpdate;
			(bindingUpdate = new DateGroupingUpdate(fields, source, wasNullGrouping)).apply();
		}
		if (!this.owner.isSuspended()) {
			final FieldDefinition fieldDef;
			// Roles whose definition says no field mark drop their current mark first; otherwise
			// an existing mark for the same group, field and role is attached again.
			if ((fieldDef = ChartFieldModel.FIELD_DEFINITIONS.get(role)) != null && !fieldDef.usesFieldMark) {
				this.clearFieldRole(target, role);
			}
			else {
				FieldMark mark2;
				if ((mark2 = this.fieldMap.findMarkFor(target, source, role)) != null) {
					int index;
					// When that existing mark sits before the requested position the position
					// drops by one: a mark at 1 with position 3 asked for gives 2.
					if (insertIndex != -1 && (index = this.fieldMap.indexOfMark(mark2)) < insertIndex) {
						--insertIndex;
					}
					this.attachMark(target, mark2);
				}
			}
		}
		this.owner.notifyFieldAdded(source);
		// The mark is inserted after the host has been told about the new field.
		this.addHiddenField(target, source, role, insertIndex);
		this.owner.lockUpdates();
		// A chart-level, non-transient insert unlocks updates, rebuilds the field states, requests
		// a refresh and copies the field to every row and column field in use that lacks it.
		if (!this.owner.isSuspended() && target == null && !role.isTransient()) {
			this.owner.unlockUpdates();
			this.rebuildMarkers();
			this.owner.requestRefresh(ChartHost.REFRESH_EVENT);
			// propagate a chart-level field to every row and column field in use
			final Iterator<DataField> rowsIterator = this.dataSource.getRowFields().iterator();
			while (rowsIterator.hasNext()) {
				final DataField iterField = rowsIterator.next();
				if (iterField.isInUse()) {
					this.reapplyField(iterField, source, role, insertIndex);
				}
			}
			final Iterator<DataField> columnsIterator = this.dataSource.getColumnFields().iterator();
			while (columnsIterator.hasNext()) {
				final DataField iterField2 = columnsIterator.next();
				if (iterField2.isInUse()) {
					this.reapplyField(iterField2, source, role, insertIndex);
				}
			}
		}
		// True for every accepted source, whether or not anything else changed.
		return true;
	}

	protected final void copyDateGrouping(final DataField field) {
		final DataField dateField;
		// A related field of type MEASURE, the type getMeasureFields keeps, passes no type
		// spec on.
		if ((dateField = this.owner.findDateField(field)) != null && dateField.getDataType().getTypeCode() != DataType.MEASURE) {
			field.setTypeSpec(dateField.getDataType().getTypeSpec());
		}
	}

	/**
	 * A null or empty order does nothing; the group's marks are permuted, or the full
	 * buildFieldList when sizes differ, and a still different size throws IllegalStateException.
	 */
	public final void reorderFields(final DataField target, final int[] order) {
		if (order == null || order.length == 0) {
			return;
		}
		List<FieldMark> markOrder = this.getRowsAfter(target);
		boolean added = false;
		// fall back to the full field list when the row list does not match the permutation
		if (markOrder.size() != order.length) {
			added = true;
			markOrder = this.buildFieldList(target);
		}
		if (markOrder.size() != order.length) {
			throw new IllegalStateException("Cannot rearrange fields based on a permutation of a different size.");
		}
		this.owner.lockUpdates();
		this.applyPermutation(markOrder, order);
		// When the built list was used, its permuted marks are moved to the front of the group's
		// own list.
		if (added) {
			final List<FieldMark> src;
			(src = this.getRowsAfter(target)).removeAll(markOrder);
			src.addAll(0, markOrder);
		}
		// A chart-level reorder applies the same permutation to every field group of equal size,
		// then rebuilds the states; every call clears the layout-dirty flag.
		if (!this.owner.isSuspended() && target == null) {
			for (final DataField field : this.dataSource.getAllFields()) {
				final List<FieldMark> src2;
				if ((src2 = this.getRowsAfter(field)).size() != order.length) {
					continue;
				}
				this.applyPermutation(src2, order);
			}
			this.owner.unlockUpdates();
			this.rebuildMarkers();
			this.owner.requestRefresh(ChartHost.REFRESH_EVENT);
		}
		this.owner.setLayoutDirty(false);
	}

	/**
	 * Reads from a copy so each position takes the original element: order [2, 0, 1] turns [A, B,
	 * C] into [C, A, B].
	 */
	private void applyPermutation(final List<FieldMark> markOrder, final int[] order) {
		final List<FieldMark> originalOrder = new ArrayList<FieldMark>(markOrder);
		for (int i = 0; i < order.length; ++i) {
			markOrder.set(i, originalOrder.get(order[i]));
		}
	}

	/**
	 * A false allowCheck answers false; a null field needs every field to support the class and
	 * none to hold a mark of the role, which is true when there are no fields.
	 */
	public final boolean canAssignRole(final DataField field, final FieldRole role, final boolean allowCheck) {
		final Class fieldClass = this.classForKind(role);
		if (!allowCheck) {
			return false;
		}
		final Iterator<DataField> fieldIterator;
		if (field == null) {
			fieldIterator = this.dataSource.getAllFields().iterator();
			while (fieldIterator.hasNext()) {
				final DataField iterField = fieldIterator.next();
				if (!this.supportsField(iterField, fieldClass) || this.getRowsFor(iterField, role).iterator().hasNext()) {
					return false;
				}
			}
			return true;
		}
		if (this.supportsField(field, fieldClass)) {
			return !this.getRowsFor(field, role).iterator().hasNext();
		}
		return false;
	}

	/**
	 * Open only while measure names drive the color deck, since colorMarkField is set only then.
	 */
	public final boolean canUseColorSlot(final DataField fd) {
		return this.canAssignRole(fd, FieldRole.HIDDEN_COLOR_FIELD, this.colorMarkField != null);
	}

	public final boolean canUseShapeSlot(final DataField fd) {
		return this.canAssignRole(fd, FieldRole.HIDDEN_SHAPE_FIELD, this.shapeMarkField != null);
	}

	/**
	 * The first argument is the row or column field receiving the copy, the second the chart-level
	 * field; nothing is added when the field does not support the role or already has a matching
	 * mark.
	 */
	private void reapplyField(final DataField source, final DataField field, final FieldRole role, final int insertIndex) {
		if (!this.supportsField(source, ChartFieldModel.FIELD_MARK_CLASSES.get(role))) {
			return;
		}
		final FieldDefinition def = ChartFieldModel.FIELD_DEFINITIONS.get(role);
		FieldMark existingMark;
		if (def != null && def.usesFieldMark) {
			existingMark = this.fieldMap.findMarkFor(source, field, role);
		}
		else {
			existingMark = this.findMarkForRole(source, role);
		}
		if (existingMark == null) {
			this.addHiddenField(source, field.copyAsField(), role, insertIndex);
		}
	}

	/**
	 * The receiving field is flagged hidden and the new mark attached to it before insertion.
	 */
	protected final void addHiddenField(final DataField target, final DataField source, final FieldRole role, final int insertIndex) {
		if (target != null) {
			target.setHiddenFlag(true);
		}
		final FieldMark mark;
		(mark = new FieldMark(role, source)).attachTo(target);
		this.fieldMap.insertMark(target, mark, insertIndex);
	}

	public final boolean swapField(final DataField target, final DataField source, final FieldRole role) {
		// A wrapped source stands for its inner field; the mark is found by the pair of group and
		// field.
		final boolean wrapped = source instanceof WrappedField;
		DataField field = wrapped ? ((WrappedField)source).getInnerField() : source;
		FieldMark mark = this.fieldMap.findByPair(target, field);
		// A wrapped source with no inner field at chart level takes the first mark of that role
		// from any field group that the chart group lacks and that not every field shares.
		if (wrapped && target == null && field == null && this.supportsCurrentChartType(this.classForKind(role))) {
			boolean foundReplacement = false;
			final List<FieldMark> measuresAfter = this.getRowsAfter(null);
			for (final DataField existingField : this.dataSource.getAllFields()) {
				for (final FieldMark existingMark : this.getRowsAfter(existingField)) {
					if (role == existingMark.getRole() && FieldIndexes.indexOfMatch(measuresAfter, existingMark.getField(), existingMark.getRole()) == -1 && !this.isCompatibleWith(existingMark)) {
						mark = existingMark;
						field = existingMark.getField();
						foundReplacement = true;
						break;
					}
				}
				if (foundReplacement) {
					break;
				}
			}
		}
		// Nothing is found: the swap reports no change.
		if (field == null || mark == null) {
			return false;
		}
		assert mark.getField() == field;
		boolean changed = this.attachMark(target, mark);
		// After a wrapped chart-level swap, the fields of attached marks on the same role without
		// a compatible chart-level counterpart are queued for update.
		if (wrapped && target == null) {
			final List<DataField> fieldsToReplace = new ArrayList<DataField>();
			for (final FieldMark currentMark : this.fieldMap.values()) {
				if (currentMark.getAttachedField() == null) {
					continue;
				}
				if (currentMark.getRole() != mark.getRole()) {
					continue;
				}
				final FieldMark existingMark2;
				if ((existingMark2 = this.fieldMap.findMarkFor(null, currentMark.getField(), currentMark.getRole())) != null && this.isCompatibleWith(existingMark2)) {
					continue;
				}
				fieldsToReplace.add(currentMark.getField());
			}
			changed |= !fieldsToReplace.isEmpty();
			if (!fieldsToReplace.isEmpty()) {
				this.updateFields(fieldsToReplace);
			}
		}
		return changed;
	}

	public final void updateFields(final List<DataField> fields) {
		this.fieldMap.enqueue(new UpdateFieldsAction(this, fields));
	}

	/**
	 * Removes the field's color, shape and size state; its marks stay in the map.
	 */
	public final void removeField(final DataField field) {
		this.colorByField.remove(field);
		this.hiddenSnapshots.remove(field);
		this.sizeByField.remove(field);
	}

	/**
	 * Locks updates, unhides the mark and adds it to the group; a chart-level, non-transient mark
	 * also queues a reference match and refreshes its role. Always true.
	 */
	private boolean attachMark(final DataField target, final FieldMark mark) {
		this.owner.lockUpdates();
		this.unhideField(mark);
		this.fieldMap.addMark(target, mark);
		if (!this.owner.isSuspended() && !mark.getRole().isTransient() && target == null) {
			this.fieldMap.enqueue(new ReferenceMatchPredicate(this, mark));
			this.owner.refreshRole(mark.getRole());
		}
		return true;
	}

	public final void clearFieldRole(final DataField target, final FieldRole role) {
		this.fieldMap.enqueue(new ClearFieldRoleAction(this, role, target));
	}

	/**
	 * The replacement takes the original's place at the same index in its group; whether it
	 * already had a color or size mapping is decided before the swap changes the marks.
	 */
	protected final void changeFieldValue(final DataField original, final DataField replacement) {
		FieldMark mark;
		if ((mark = this.findMark(original)) == null) {
			return;
		}
		final int markIndex = this.fieldMap.getMarksForField(mark.getAttachedField()).indexOf(mark);
		final boolean hadColorMapping = mark.getRole() == FieldRole.HIDDEN_COLOR_FIELD && this.hasColorMapping(replacement);
		final boolean hadSizeMapping = mark.getRole() == FieldRole.HIDDEN_SIZE_FIELD && this.hasSizeMapping(replacement);
		this.swapField(mark.getAttachedField(), original, mark.getRole());
		this.insertField(mark.getAttachedField(), replacement, mark.getRole(), markIndex);
		// Style is copied only when the replacement had no mapping, so an existing style of its
		// own is kept.
		if (mark.getRole() == FieldRole.HIDDEN_COLOR_FIELD && !hadColorMapping) {
			this.copyColorStyle(original, replacement);
		}
		if (mark.getRole() == FieldRole.HIDDEN_SIZE_FIELD && !hadSizeMapping) {
			this.copySizeStyle(original, replacement);
		}
		this.owner.getFieldReplacer().replace(original, replacement);
	}

	/**
	 * Both fields must be measures and the source must have a size style; the copy starts
	 * ungraduated and linear.
	 */
	protected final void copySizeStyle(final DataField src, final DataField target) {
		FieldState<Float> sizeSettings;
		if (src.isMeasure() && target.isMeasure() && (sizeSettings = this.getSizeSettingsFor(src)) != null && sizeSettings.style != null) {
			final FieldState<Float> targetSettings;
			((FieldState)(targetSettings = this.getOrCreateSizeEntry(target))).baseValue = sizeSettings.baseValue;
			final MarkSizeTheme markSizeTheme;
			(markSizeTheme = new MarkSizeTheme((MarkSizeTheme)sizeSettings.style)).setGraduated(false);
			markSizeTheme.setLogarithmic(false);
			((FieldState)targetSettings).style = markSizeTheme;
		}
	}

	/**
	 * Needs a size state and a size mark, in any field group or at chart level, whose field
	 * isSameAs the target.
	 */
	protected final boolean hasSizeMapping(final DataField target) {
		if (this.getSizeSettingsFor(target) == null) {
			return false;
		}
		for (final DataField iterField : this.dataSource.getAllFields()) {
			FieldMark roleMark;
			if ((roleMark = this.findMarkForRole(iterField, FieldRole.HIDDEN_SIZE_FIELD)) != null && roleMark.getField().isSameAs(target)) {
				return true;
			}
		}
		FieldMark roleMark;
		if ((roleMark = this.findMarkForRole(null, FieldRole.HIDDEN_SIZE_FIELD)) != null && roleMark.getField().isSameAs(target)) {
			return true;
		}
		return false;
	}

	/**
	 * Both measures and a source color style are needed; the copied spec starts not reversed, not
	 * inverted and not automatic.
	 */
	protected final void copyColorStyle(final DataField src, final DataField target) {
		FieldState<Color> currentSettings;
		if (src.isMeasure() && target.isMeasure() && (currentSettings = this.getColorSettingsFor(src)) != null && currentSettings.style != null) {
			final FieldState<Color> nextSettings;
			((FieldState)(nextSettings = this.getOrCreateColorEntry(target))).baseValue = currentSettings.baseValue;
			final ColorSpec copied;
			(copied = new ColorSpec((ColorSpec)currentSettings.style)).setReversed(false);
			copied.setInverted(false);
			copied.setAutoColor(false);
			((FieldState)nextSettings).style = copied;
		}
	}

	/**
	 * Same search as hasSizeMapping on the color deck.
	 */
	protected final boolean hasColorMapping(final DataField target) {
		if (this.getColorSettingsFor(target) == null) {
			return false;
		}
		for (final DataField iterField : this.dataSource.getAllFields()) {
			FieldMark roleMark;
			if ((roleMark = this.findMarkForRole(iterField, FieldRole.HIDDEN_COLOR_FIELD)) != null && roleMark.getField().isSameAs(target)) {
				return true;
			}
		}
		FieldMark roleMark;
		if ((roleMark = this.findMarkForRole(null, FieldRole.HIDDEN_COLOR_FIELD)) != null && roleMark.getField().isSameAs(target)) {
			return true;
		}
		return false;
	}

	public final HashMap<Object, Color> getColorLookup() {
		final DataField colorField;
		FieldState<Color> colorSettings;
		// The chart color field's state, or the default key's state without one; the shared empty
		// map when neither exists.
		if ((colorSettings = ((colorField = this.getColorField()) != null) ? this.colorByField.get(colorField) : this.colorByField.get(this.owner.getDefaultKey())) != null) {
			return colorSettings.valueMap;
		}
		return ChartFieldModel.colorByValue;
	}

	public final HashMap<Object, BIShape> getShapeLookup() {
		final DataField shapeField;
		FieldState<BIShape> shapeSettings;
		// The chart shape field's state from the shape store, or the default key's; the shared
		// empty map otherwise.
		if ((shapeSettings = ((shapeField = this.getShapeField()) != null) ? this.hiddenSnapshots.get(shapeField) : this.hiddenSnapshots.get(this.owner.getDefaultKey())) != null) {
			return shapeSettings.valueMap;
		}
		return ChartFieldModel.emptyShapeLookup;
	}

	/**
	 * Uses the same per-group resolution as getColorSettings, so a non-aggregate color mark yields
	 * the shared empty map.
	 */
	public final HashMap<Object, Color> getColorLookupFor(final DataField field) {
		FieldState<Color> colorSettings;
		if ((colorSettings = this.getColorSettings(field)) != null) {
			return colorSettings.valueMap;
		}
		return ChartFieldModel.colorByValue;
	}

	public final HashMap<Object, BIShape> getShapeLookupFor(final DataField field) {
		final FieldState<BIShape> shapeSettings;
		if ((shapeSettings = this.getShapeSettings(field)) != null) {
			return shapeSettings.valueMap;
		}
		return ChartFieldModel.emptyShapeLookup;
	}

	public final List<DataField> getDimensionFields() {
		final List<DataField> dataFields = new ArrayList<DataField>();
		for (final FieldMark mark : this.getFieldMappings()) {
			FieldMark currentMark;
			// Keeps visible, data-backed DIMENSION fields only.
			if (!(currentMark = mark).isVisibleMark() || !currentMark.getField().isDataBacked() || !currentMark.getField().isVisible() || currentMark.getField().getDataType().getTypeCode() != DataType.DIMENSION) {
				continue;
			}
			dataFields.add(currentMark.getField());
		}
		return dataFields;
	}

	public final List<DataField> getMeasureFields() {
		final List<DataField> dataFields = new ArrayList<DataField>();
		for (final FieldMark mark : this.getFieldMappings()) {
			FieldMark currentMark;
			// Same filter as getDimensionFields, keeping MEASURE fields instead.
			if (!(currentMark = mark).isVisibleMark() || !currentMark.getField().isDataBacked() || !currentMark.getField().isVisible() || currentMark.getField().getDataType().getTypeCode() != DataType.MEASURE) {
				continue;
			}
			dataFields.add(currentMark.getField());
		}
		return dataFields;
	}

	protected final void applyMarkFields(final MarkSet markSet) {
		final DataField colorField;
		FieldStyle fieldStyle;
		// The color field's theme is reset to "default" before its marks are inserted.
		if ((colorField = markSet.getFieldFor(BIItemType.ColorMark)) != null && (fieldStyle = colorField.getStyle()) != null) {
			fieldStyle.colorTheme = ColorThemeConverter.forName("default");
		}
		// A cleared set re-inserts its cleared marks at chart level and stops there.
		if (markSet.isCleared()) {
			for (final FieldMark mark : markSet.getClearedMarks()) {
				this.insertField(null, mark.getField(), mark.getRole(), -1);
			}
			return;
		}
		// Multi-field decks are added field by field; open, high and low take one field each.
		this.addHiddenFields(markSet.getFields(BIItemType.ColorMark), FieldRole.HIDDEN_COLOR_FIELD);
		this.addHiddenFields(markSet.getFields(BIItemType.ShapeMark), FieldRole.HIDDEN_SHAPE_FIELD);
		this.addHiddenFields(markSet.getFields(BIItemType.BreakByMark), FieldRole.HIDDEN_BREAK_FIELD);
		this.addHiddenFields(markSet.getFields(BIItemType.LabelMark), FieldRole.HIDDEN_LABEL_FIELD);
		this.addHiddenFields(markSet.getFields(BIItemType.GeoMark), FieldRole.HIDDEN_GEO_FIELD);
		this.addHiddenFields(markSet.getFields(BIItemType.SizeMark), FieldRole.HIDDEN_SIZE_FIELD);
		final DataField openField;
		if ((openField = markSet.getFieldFor(BIItemType.OpenMark)) != null) {
			this.insertField(null, openField, FieldRole.HIDDEN_OPEN_FIELD, -1);
		}
		final DataField highField;
		if ((highField = markSet.getFieldFor(BIItemType.HighMark)) != null) {
			this.insertField(null, highField, FieldRole.HIDDEN_HIGH_FIELD, -1);
		}
		final DataField lowField;
		if ((lowField = markSet.getFieldFor(BIItemType.LowMark)) != null) {
			this.insertField(null, lowField, FieldRole.HIDDEN_LOW_FIELD, -1);
		}
	}

	private void addHiddenFields(final List<DataField> fields, final FieldRole role) {
		if (fields == null) {
			return;
		}
		for (final DataField field : fields) {
			this.insertField(null, field, role, -1);
		}
	}

	/**
	 * Does nothing while the host is suspended; skips fields not in use and child fields, and
	 * copies each compatible, non-transient chart-level mark onto the field.
	 */
	protected final void reapplyFields(final List<DataField> possibleMatches) {
		if (this.owner.isSuspended()) {
			return;
		}
		for (final DataField iterField : possibleMatches) {
			DataField field;
			if (!(field = iterField).isInUse()) {
				continue;
			}
			if (field.getParentField() != null) {
				continue;
			}
			final Iterator<FieldMark> iterator = this.fieldMap.getMarksForField(null).iterator();
			while (iterator.hasNext()) {
				final FieldMark original = iterator.next();
				final FieldMark mark;
				FieldRole role;
				if ((role = (mark = original).getRole()).isTransient()) {
					continue;
				}
				if (!this.supportsField(field, this.classForKind(role))) {
					continue;
				}
				if (!this.isCompatibleWith(mark)) {
					continue;
				}
				this.insertField(field, mark.getField().copyAsField(), role, -1);
			}
		}
	}

	/**
	 * Entries with an unknown role code are skipped; an entry that throws is logged and skipped,
	 * so the rest still load. Date grouping is not copied, keeping the loaded type spec.
	 */
	public final void loadHiddenFields(final DataField dataField, final List<BIHiddenFieldData> hiddenFields) {
		for (final BIHiddenFieldData hiddenData : hiddenFields) {
			FieldRole role;
			if ((role = FieldRole.fromCode(hiddenData.type)) == null) {
				continue;
			}
			try {
				final DataField newField;
				(newField = this.owner.getFieldFactory().create(hiddenData.field.field)).setHidden(true);
				if (hiddenData.field.fieldProperties != null) {
					newField.applyBinding(hiddenData.field.fieldProperties.readBindingData());
				}
				this.insertField(dataField, newField, role, -1, false);
				if (hiddenData.field.runningSummaryData != null) {
					this.owner.applyRunningSummary(hiddenData.field.runningSummaryData, newField);
				}
				final DataType dataType;
				if ((dataType = newField.getDataType()).getTypeCode() == DataType.DIMENSION) {
					this.owner.applyDataType(newField, dataType);
				}
			}
			catch (Exception e) {
				ChartFieldModel._logger.error("Unable to add hidden field: " + hiddenData.field.name + " of type: " + hiddenData.type, e);
			}
		}
	}

    /**
     * Replaces the hidden fields of the given field with the given ones.
     */
    public final void replaceHiddenFields(DataField field, List<BIHiddenFieldData> replacements) {
        // The loading flag keeps the setters from firing events while marks move; the finally
        // block restores the previous value.
        boolean oldUpdateFlag = owner.isLoading();
        owner.setLoading(true);

        try {
            List<FieldMark> fieldMarks = new ArrayList<>(getRowsAfter(field));
            for (FieldMark fieldMark : fieldMarks) {
                attachMark(field, fieldMark);
            }

            if (replacements != null) {
                loadHiddenFields(field, replacements);
            }
        } finally {
            owner.setLoading(oldUpdateFlag);
        }
    }

    /**
     * Null or empty input gives null; parameter fields are skipped, but the index stored is the
     * mark's position in the input, so [P, A] gives A index 1.
     */
    protected final List<BIHiddenFieldData> buildHiddenFields(List<FieldMark> marks, boolean includeRunningAgg) {
        List<BIHiddenFieldData> rv = null;
        if (CollectionUtils.isNotEmpty(marks)) {
            rv = new ArrayList<>();
            for (int i = 0; i < marks.size(); i++) {
                FieldMark mark = marks.get(i);
                if (!(mark.getField() instanceof ParameterFieldKind)) {
                    BIHiddenFieldData fieldData = new BIHiddenFieldData();
                    fieldData.type = mark.getMarkType().getKey();
                    fieldData.field = buildSelectionField(mark.getField(), i, true, includeRunningAgg);
                    rv.add(fieldData);
                }
            }
        }
        return rv;
    }

    public final BIWorksheetData fillWorksheetData(BIWorksheetData worksheetData,
            boolean includeRunningAgg) {
        // Ids are resolved first so the mappings written below refer to current fields.
        updateIdReferences();
        DataField colorField = getColorField();
        DataField shapeField = getShapeField();
        DataField breakField = getBreakFieldOrNull();
        DataField sizeField = getSizeField();
        DataField openField = getOpenField();
        DataField highField = getHighField();
        DataField lowField = getLowField();

        worksheetData.columns = buildSelectionFields(dataSource.getColumnItems(), true,
                includeRunningAgg);
        worksheetData.rows = buildSelectionFields(dataSource.getRowItems(), true, includeRunningAgg);

        List<FieldMark> hidden = this.fieldMap.getMarks(null);
        if (!hidden.isEmpty()) {
            worksheetData.hiddenFields = buildHiddenFields(hidden, includeRunningAgg);
        }

        worksheetData.colorField = buildSelectionField(colorField, 0, true,
                includeRunningAgg);
        worksheetData.shapeField = buildSelectionField(shapeField, 0, true,
                includeRunningAgg);
        worksheetData.breakField = buildSelectionField(breakField, 0, false,
                includeRunningAgg);
        worksheetData.sizeField = buildSelectionField(sizeField, 0, false,
                includeRunningAgg);
        worksheetData.openField = buildSelectionField(openField, 0, false,
                includeRunningAgg);
        worksheetData.highField = buildSelectionField(highField, 0, false,
                includeRunningAgg);
        worksheetData.lowField = buildSelectionField(lowField, 0, false,
                includeRunningAgg);

        worksheetData.filters = buildSelectionFields(dataSource.getFilterItems(), false, includeRunningAgg);
        worksheetData.colorMaps = buildColorMaps(getColorEntries(), includeRunningAgg);
        worksheetData.shapeMaps = buildShapeMaps(getShapeEntries(), includeRunningAgg);
        worksheetData.sizeMaps = buildSizeMaps(getSizeEntries(), includeRunningAgg);
        // Parameters are filled only when the caller has not set them.
        if (worksheetData.parameters == null) {
            Collection<String> parameters = owner.getSheet().getPanel().getParameterShelf().getVisibleParameters();
            worksheetData.parameters = buildParameterShelves(parameters);
        }
        return worksheetData;
    }

    /**
     * Null or empty input gives null rather than an empty list.
     */
    private List<BIVisibleParameterShelfData> buildParameterShelves(Collection<String> parameters) {
        List<BIVisibleParameterShelfData> rv = null;
        if (CollectionUtils.isNotEmpty(parameters)) {
            rv = new ArrayList<>();
            for (String name : parameters) {
                BIVisibleParameterShelfData trigger = new BIVisibleParameterShelfData();
                trigger.name = name;
                rv.add(trigger);
            }
        }
        return rv;
    }

    private List<BIColorMapData> buildColorMaps(List<FieldState<Color>> fieldStates, boolean includeRunningAgg) {
        List<BIColorMapData> rv = null;
        if (CollectionUtils.isNotEmpty(fieldStates)) {
            rv = new ArrayList<>();
            for (FieldState<Color> fieldState : fieldStates) {
                rv.add(buildColorMap(fieldState, includeRunningAgg));
            }
        }
        return rv;
    }

    /**
     * Value maps are written entry by entry, each key tagged by kind; without a value map a
     * continuous measure or numeric field stores its color theme, whose start color also becomes
     * the base color.
     */
    protected final BIColorMapData buildColorMap(FieldState<Color> fieldState, boolean includeRunningAgg) {
        BIColorMapData rv = new BIColorMapData();
        rv.colorField = buildSelectionField(fieldState.field, 0, false, includeRunningAgg);
        rv.valueClassName = fieldState.field.getValueClass().getName();
        rv.baseColor = (fieldState.baseValue != null) ? fieldState.baseValue.getRGB() : null;
        if (fieldState.valueMap != null && !fieldState.valueMap.isEmpty()) {
            rv.entries = new ArrayList<>();

            for (Object key : fieldState.valueMap.keySet()) {
                BIColorMapEntryData entry = new BIColorMapEntryData();
                rv.entries.add(entry);

                Color color = fieldState.valueMap.get(key);
                entry.color = (color != null) ? color.getRGB() : null;
                if (key instanceof DataField) {
                    entry.field = buildSelectionField((DataField) key, 0, false, includeRunningAgg);
                } else if (key instanceof BlankMarker) {
                    entry.isGrandTotal = true;
                } else if (key instanceof AttributeWildcard) {
                    entry.isAttributeWildcard = true;
                } else if (key instanceof BICompoundValue) {
                    BICompoundValueData compoundValueData = new BICompoundValueData();
                    compoundValueData.values = FilterConverter.toBIValues((BICompoundValue) key);
                    entry.compoundValue = compoundValueData;
                } else if (key != null) {
                    entry.value = AggregationRules.toString(key, fieldState.field.getValueClass());
                }
            }
        } else if ((fieldState.field.isMeasure() || fieldState.field.isNumeric()) && fieldState.field.isContinuous()) {
            ColorSpec colorSpec = owner.getThemeManager().getColorTheme(fieldState.field);
            if (colorSpec != null) {
                rv.measureColorThemePersistence = colorSpec.toBindingData();
                rv.baseColor = rv.measureColorThemePersistence.startColor;
            }
        }
        return rv;
    }

    public final void applyColorMaps(List<BIColorMapData> colorMaps) {
        if (CollectionUtils.isEmpty(colorMaps)) {
            return;
        }

        for (BIColorMapData colorMapData : colorMaps) {
            applyColorMap(colorMapData);
        }
    }

    /**
     * Resolves the field, applies its running summary and value class, clears its value map and
     * sets the base color when given; discrete fields get value-keyed colors, others a color spec.
     * Any failure is logged at debug level and returns null.
     */
    public final DataField applyColorMap(BIColorMapData colorMap) {
        try {
            DataField colorDataField = owner.getFieldResolver().resolve(colorMap.colorField.field);
            Color baseColor;
            if (colorMap.colorField.runningSummaryData != null) {
                owner.applyRunningSummary(colorMap.colorField.runningSummaryData,
                        colorDataField);
            }

            Class<?> valueClass = null;
            if (colorMap.valueClassName != null) {
                valueClass = classForName(colorMap.valueClassName);
            }

            FieldState<Color> colorFieldState = getOrCreateColorEntry(colorDataField);
            colorFieldState.valueMap.clear();
            if (colorMap.baseColor != null) {
                baseColor = new Color(colorMap.baseColor, true);
                colorFieldState.baseValue = baseColor;
            } else {
                baseColor = colorFieldState.baseValue;
            }

            if (colorDataField.isDiscrete()) {
                Map<Object, Color> colorMapValues = new LinkedHashMap<>();

                if (colorMap.entries != null) {
                    for (BIColorMapEntryData entry : colorMap.entries) {
                        Color entryColor = (entry.color != null) ? new Color(entry.color, true) : null;
                        if (Boolean.TRUE.equals(entry.isGrandTotal)) {
                            colorMapValues.put(BlankMarker.INSTANCE, entryColor);
                        } else if (Boolean.TRUE.equals(entry.isAttributeWildcard)) {
                            colorMapValues.put(AttributeWildcard.instance, entryColor);
                        } else {
                            String value = (entry.value != null) ? entry.value : entry.dimensionValue;
                            BICompoundValueData compoundValueData = entry.compoundValue;
                            Object resolvedValue = resolveMapValue(colorDataField, entry.field, value, valueClass, compoundValueData);
                            if (resolvedValue instanceof CalculatedField && CalcFieldUtils.isTableCalculation((CalculatedField) resolvedValue)) {
                                queueUpdate((CalculatedField) resolvedValue);
                            }
                            colorMapValues.put(resolvedValue, entryColor);
                        }
                    }
                }
                setColorMap(colorDataField, colorMapValues);
            } else {
                ColorSpec colorSpec = null;
                if (colorMap.measureColorThemePersistence == null) {
                    colorSpec = ColorSpec.create(null, null);
                    // A base color equal to the default leaves the spec's start color unset.
                    if (!getDefaultColor().equals(baseColor)) {
                        colorSpec.setStartColor(baseColor);
                    }
                } else if (colorMap.measureColorThemePersistence.startColor != null) {
                    colorSpec = ColorSpec.fromBindingData(colorMap.measureColorThemePersistence);
                }
                // The color event is not fired, since this runs while loading.
                setColorAndRefresh(colorDataField, colorSpec, false);
                if (colorDataField instanceof CalculatedField && CalcFieldUtils.isTableCalculation((CalculatedField) colorDataField)) {
                    queueUpdate(colorDataField);
                }
            }

            return colorDataField;
        } catch (Exception ex) {
            _logger.debug("Unable to add color mapping for: " + colorMap.colorField.name, ex);
        }
        return null;
    }

    /**
     * "int" is mapped by hand because Class.forName cannot load a primitive type name.
     */
    private Class classForName(String colorMapClassName) throws ClassNotFoundException {
        if ("int".equals(colorMapClassName)) {
            return Integer.class;
        } else {
            return Class.forName(colorMapClassName);
        }
    }

    /**
     * An entry with a field reference resolves to that field; otherwise the value is parsed with
     * the given class, or the field's value class, or built as a compound value.
     */
    private Object resolveMapValue(DataField field, BISelectionFieldData entryField, String entryValue, Class<?> defaultValueClass, BICompoundValueData compoundValueData) throws ClassNotFoundException {
        Object resolvedValue;
        DataField innerCalcField;
        if (entryField != null) {
            // Column result field reference
            resolvedValue = innerCalcField = owner.getFieldResolver().resolve(entryField.field);

            if (entryField.runningSummaryData != null) {
                CalcFieldUtils.applyRunningSummary(owner, entryField.runningSummaryData, (CalculatedField) innerCalcField);
            }
        } else {
            Class<?> valClass;
            if (defaultValueClass != null) {
                valClass = defaultValueClass;
            } else {
                valClass = field.getValueClass();
            }
            if (compoundValueData != null) {
                List<?> values = FilterConverter.readCompoundValues(compoundValueData);
                resolvedValue = new BICompoundValue(values.toArray());
            } else {
                resolvedValue = AggregationRules.fromString(entryValue, valClass);
            }
        }
        return resolvedValue;
    }

    private List<BIShapeMapData> buildShapeMaps(List<FieldState<BIShape>> shapesEntries, boolean includeRunningAgg) {
        List<BIShapeMapData> rv = null;
        if (CollectionUtils.isNotEmpty(shapesEntries)) {
            rv = new ArrayList<>();
            for (FieldState<BIShape> shapesEntry : shapesEntries) {
                BIShapeMapData shapeMapData = buildShapeMap(shapesEntry, includeRunningAgg);
                rv.add(shapeMapData);
            }
        }
        return rv;
    }

    protected final BIShapeMapData buildShapeMap(FieldState<BIShape> shapesEntry,
            boolean includeRunningAgg) {
        BIShapeMapData rv = new BIShapeMapData();
        rv.shapeField = buildSelectionField(shapesEntry.field, 0, false, includeRunningAgg);
        if (shapesEntry.valueMap != null && !shapesEntry.valueMap.isEmpty()) {
            rv.entries = new ArrayList<>();
            for (Object key : shapesEntry.valueMap.keySet()) {
                BIShapeMapEntryData entry = new BIShapeMapEntryData();
                rv.entries.add(entry);
                entry.shape = AggregationRules.enumToString(
                        shapesEntry.valueMap.get(key));

                if (key instanceof DataField) {
                    entry.field = buildSelectionField((DataField) key, 0, false, includeRunningAgg);
                } else if (key instanceof AttributeWildcard) {
                    entry.isAttributeWildcard = true;
                } else if (key instanceof BICompoundValue) {
                    BICompoundValueData compoundValueData = new BICompoundValueData();
                    compoundValueData.values = FilterConverter.toBIValues((BICompoundValue) key);
                    entry.compoundValue = compoundValueData;
                } else if (key != null) {
                    entry.value = AggregationRules.toString(key, shapesEntry.field.getValueClass());
                }
            }
        }
        return rv;
    }

    public final void applyShapeMaps(List<BIShapeMapData> shapeMaps) {
        if (CollectionUtils.isEmpty(shapeMaps)) {
            return;
        }

        for (BIShapeMapData shapeMap : shapeMaps) {
            applyShapeMap(shapeMap);
        }
    }

    /**
     * Only maps with entries are applied; the state's map is cleared just before the new entries
     * are merged in.
     */
    public final DataField applyShapeMap(BIShapeMapData shapeMap) {
        try {
            DataField shapeField = owner.getFieldResolver().resolve(shapeMap.shapeField.field);

            Class<?> valueClass = null;
            if (shapeMap.valueClassName != null) {
                valueClass = classForName(shapeMap.valueClassName);
            }

            if (CollectionUtils.isNotEmpty(shapeMap.entries)) {
                Map<Object, BIShape> shapeMapValues = new LinkedHashMap<>();

                for (BIShapeMapEntryData shapeMapEntryData : shapeMap.entries) {
                    BIShape shape = AggregationRules.enumFromString(BIShape.class,
                            shapeMapEntryData.shape);
                    if (Boolean.TRUE.equals(shapeMapEntryData.isAttributeWildcard)) {
                        shapeMapValues.put(AttributeWildcard.instance, shape);
                    } else {
                        String value = (shapeMapEntryData.value != null) ? shapeMapEntryData.value : shapeMapEntryData.dimensionValue;
                        BICompoundValueData compoundValueData = shapeMapEntryData.compoundValue;
                        Object resolvedValue = resolveMapValue(shapeField, shapeMapEntryData.field, value, valueClass, compoundValueData);
                        if (resolvedValue instanceof CalculatedField && CalcFieldUtils.isTableCalculation((CalculatedField) resolvedValue)) {
                            queueUpdate((CalculatedField) resolvedValue);
                        }
                        shapeMapValues.put(resolvedValue, shape);
                    }
                }

                FieldState fieldState = hiddenSnapshots.getOrCreate(shapeField);
                fieldState.valueMap.clear();

                setShapeMap(shapeField, shapeMapValues);
            }

            return shapeField;
        } catch (Exception ex) {
            _logger.debug("Unable to add shape mapping for: " + shapeMap.shapeField.name, ex);
        }
        return null;
    }

    public final void applySizeMaps(List<BISizeMapData> sizeMaps) {
        if (CollectionUtils.isEmpty(sizeMaps)) {
            return;
        }

        for (BISizeMapData sizeMap : sizeMaps) {
            applySizeMap(sizeMap);
        }
    }

    /**
     * The size theme goes to the host's theme manager rather than the state's style; the state's
     * value map is only cleared here.
     */
    public final DataField applySizeMap(BISizeMapData sizeMap) {
        try {
            DataField sizeDataField = owner.getFieldResolver().resolve(sizeMap.sizeField.field);
            if (sizeMap.sizeField.runningSummaryData != null) {
                owner.applyRunningSummary(sizeMap.sizeField.runningSummaryData, sizeDataField);
            }

            FieldState<Float> sizeFieldState = getOrCreateSizeEntry(sizeDataField);
            sizeFieldState.valueMap.clear();
            BISizeThemeData sizeThemeData = sizeMap.sizeThemeForMeasureData;
            MarkSizeTheme sizeTheme = MarkSizeTheme.fromBindingData(sizeThemeData);
            owner.getThemeManager().setSizeTheme(sizeDataField, sizeTheme);
            if (sizeDataField instanceof CalculatedField && CalcFieldUtils.isTableCalculation((CalculatedField) sizeDataField)) {
                queueUpdate(sizeDataField);
            }

            return sizeDataField;
        } catch (Exception ex) {
            _logger.debug("Unable to add Size mapping for: " + sizeMap.sizeField.name, ex);
        }
        return null;
    }

    private List<BISizeMapData> buildSizeMaps(List<FieldState<Float>> sizesEntries, boolean includeRunningAgg) {
        List<BISizeMapData> rv = null;
        if (CollectionUtils.isNotEmpty(sizesEntries)) {
            rv = new ArrayList<>();
            for (FieldState<Float> sizesEntry : sizesEntries) {
                BISizeMapData sizeMapData = buildSizeMap(sizesEntry, includeRunningAgg);
                rv.add(sizeMapData);
            }
        }
        return rv;
    }

    /**
     * Only continuous measures store a theme.
     */
    protected final BISizeMapData buildSizeMap(FieldState<Float> sizesEntry, boolean includeRunningAgg) {
        BISizeMapData rv = new BISizeMapData();
        rv.sizeField = buildSelectionField(sizesEntry.field, 0, false, includeRunningAgg);

        MarkSizeTheme sizeTheme;
        if (sizesEntry.field.isMeasure() && sizesEntry.field.isContinuous()) {
            sizeTheme = owner.getThemeManager().getSizeTheme(sizesEntry.field);
            if (sizeTheme != null) {
                rv.sizeThemeForMeasureData = sizeTheme.toBindingData();
            }
        }
        return rv;
    }

    /**
     * Null fields give null; hidden marks and display properties are written only when
     * includeDisplayParam is set.
     */
    public final BISelectionFieldData buildSelectionField(DataField field, int index, boolean includeDisplayParam, boolean includeRunningAgg) {
        BISelectionFieldData rv = null;
        if (field != null) {
            rv = new BISelectionFieldData();
            rv.index = index;
            rv.name = field.getDisplayName();
            rv.field = field.createFieldData();
            rv.filterData = FilterConverter.getFilterData(field);

            if (field.getAggParam() != null) {
                rv.field.aggParam = BIValue.createBindingData(field.getAggParam());
            }
            if (field.getGrandTotalAggParam() != null) {
                rv.field.grandTotalAggParam = BIValue.createBindingData(field.getGrandTotalAggParam());
            }

            if (field.isMeasure() && field instanceof CalculatedField) {
                rv.runningSummaryData = CalcFieldUtils.createRunningSummaryData(owner,
                        (CalculatedField) field, includeRunningAgg);
            }

            if (includeDisplayParam) {
                if (field.getFieldProperties() != null) {
                    rv.fieldProperties = BIFieldPropertiesData.createBindingData(field.getFieldProperties());
                }

                List<FieldMark> hidden = getRowsAfter(field);
                if (!hidden.isEmpty()) {
                    rv.hiddenFields = buildHiddenFields(hidden, includeRunningAgg);
                }
            }
        }

        return rv;
    }

    public final List<BISelectionFieldData> buildSelectionFields(List<DataField> fields, boolean includeDisplayParam,
            boolean includeRunningAgg) {
        List<BISelectionFieldData> rv = null;
        if (CollectionUtils.isNotEmpty(fields)) {
            rv = new ArrayList<>();
            for (int i = 0; i < fields.size(); i++) {
                DataField field = fields.get(i);
                rv.add(buildSelectionField(field, i, includeDisplayParam, includeRunningAgg));
            }
        }
        return rv;
    }

    /**
     * Tables answer from the table's list; otherwise every field and the chart type itself must
     * support the class.
     */
    public final boolean supportsAllFields(Class<?> markClass) {
        if (chartSettings.isTable()) {
            return supportsTable(markClass);
        }
        for (DataField field : dataSource.getFields()) {
            if (!supportsField(field, markClass)) {
                return false;
            }
        }

        return supportsCurrentChartType(markClass);
    }

    public final boolean supportsCurrentChartType(Class<?> markClass) {
        return supportsChartType(chartSettings.getChartType(), markClass);
    }

    /**
     * A null class counts as supported; with no fields the chart type decides.
     */
    public final boolean supportsAnyField(Class<?> markClass) {
        if (markClass == null) {
            return true;
        }

        if (chartSettings.isTable()) {
            return supportsTable(markClass);
        }

        for (DataField field : dataSource.getFields()) {
            if (supportsField(field, markClass)) {
                return true;
            }
        }
        if (dataSource.getFields().isEmpty()) {
            // only check chart type if there are no fields
            return supportsCurrentChartType(markClass);
        }
        return false;
    }

    protected final boolean supportsTable(Class<?> markClass) {
        Class<?>[] mappings = CHART_TYPE_MARK_CLASSES.get(BIDataModel.ChartType.Table);
        if (mappings != null && ArrayUtils.contains(mappings, markClass)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Tables always answer from the table's list, whatever chart type the field has.
     */
    public final boolean supportsField(DataField field, Class<?> markClass) {
        if (chartSettings.isTable()) {
            return supportsTable(markClass);
        }
        return supportsChartType(chartSettings.getChartTypeFor(field), markClass);
    }

    public final boolean supportsFieldType(DataField field, FieldRole fieldRole) {
        Class<?> valueClass = classForKind(fieldRole);

        return supportsField(field, valueClass);
    }

    public final boolean supportsChartType(BIDataModel.ChartType chartType, Class<?> markClass) {
        Class<?>[] mappings = CHART_TYPE_MARK_CLASSES.get(chartType);
        if (mappings != null && ArrayUtils.contains(mappings, markClass)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Special chart types and dual-axis charts with both row and column items never split;
     * otherwise more than one field splits, so two measures on a plain bar chart split and one
     * does not.
     */
    public final boolean requiresSplitLayout() {
        boolean result = false;
        BIDataModel.ChartType type = chartSettings.getChartType();
        if (chartSettings.isSpecialChartType(type)) {
            result = false;
        } else if ((chartSettings.isDualAxis() && dataSource
                        .hasColumnItems() && dataSource.hasRowItems())) {
            result = false;
        } else if (dataSource.getFields().size() > 1) {
            result = true;
        }

        return result;
    }

    private static String dimensionNotSupportedMessage(String deckName) {
        return Messages.get("BIModelAccordionsHelper.dimension field not supported", "Only a continuous measure field may be used in the {0} deck. This field is being ignored.", deckName);
    }

    private static String horizonDimensionNotSupportedMessage(String deckName) {
        return Messages.get("BIModelAccordionsHelper.getErrorMsgDimensionNotSupportedForHorizon", "Only a measure field in the Rows deck may be used in the {0} deck for Horizon chart.", deckName);
    }

    private static String horizonMeasureOnlyMessage(String deckName) {
        return Messages.get("BIModelAccordionsHelper.getErrorMsgOnlyMeasureForHorizon", "Only a measure field may be used in the {0} deck for Horizon chart.", deckName);
    }

    private static String measureNotSupportedMessage(String deckName) {
        return Messages.get("BIModelAccordionsHelper.measure field not supported", "Only a discrete dimension field may be used in the {0} deck. This field is being ignored.", deckName);
    }

    private static String nonGeoNotSupportedMessage(String deckName) {
        return Messages.get("BIModelAccordionsHelper.nonGeo  field not supported", "Only a geo  field may be used in the {0} deck. This field is being ignored.", deckName);
    }

    private static String chartTypeNotSupportedMessage(String fieldKind, String chartTypeName) {
        return Messages.get("BIModelAccordionsHelper.chart type not supported measure", "A {0} field may not be used in a {1} Chart. This field is being ignored.", fieldKind, chartTypeName);
    }

    private static String notSupportedByAllMessage(String fieldName) {
        return Messages.get("BIModelAccordionsHelper.ERRMSG_NOT_SUPPORTED_BY_ALL", "The {0} field is not supported by any selected chart types. This field is being ignored.", fieldName);
    }

	/**
	 * The attribute variant adds the Attribute function as an alternative.
	 */
	private static String hiddenFieldMessage(final String type, boolean attributeSupported){
		if (!attributeSupported){
			return  Messages.get("BIModelAccordionsHelper.getErrorMsgHiddenFieldNotSupported", "This {0} field must also be in either the Rows or Columns deck.", type);
		}else {
			return Messages.get("BIModelAccordionsHelper.getErrorMsgHiddenFieldNotSupported_new", "This {0} field must also be in either the Rows or Columns deck, or the Attribute function must be applied.", type);
		}
	}

	public final ChartHost getChart() {
		return owner;
	}

	public final BIItemType getItemType(DataField field) {
		FieldMark mark = findMark(field);
		return mark == null ? null : mark.getItemType();
	}

	public final List<FieldItem> wrapFields(List<DataField> fields) {
		List<FieldItem> result = new ArrayList();
		if (fields != null) {
			for (DataField field : fields) {
				result.add(wrapField(field));
			}
		}
		return result;
	}

	/**
	 * A snapshot takes the position of its source field's mark, -1 when it has no source or mark;
	 * any other field without a mark gives null.
	 */
	public final FieldItem wrapField(DataField field) {
		FieldItem item = null;
		if (field instanceof SnapshotField) {
			SnapshotField snapshot = (SnapshotField)field;
			// a snapshot takes the index of its source field's mark
			int markIndex = -1;
			if (snapshot.getSourceField() != null) {
				FieldMark mark = findMark(snapshot.getSourceField());
				markIndex = fieldMap.indexOf(mark);
			}
			item = new FieldItem(snapshot, markIndex, this.owner);
		} else {
			FieldMark mark = findMark(field);
			if (mark != null) {
				item = new FieldItem(mark, this.getChart());
			}
		}

		return item;
	}

	/**
	 * Items that give no field are left out.
	 */
	public final List<DataField> unwrapFields(List<FieldItem> items) {
		List<DataField> fields = new ArrayList<DataField>();
		if (items != null) {
			for (FieldItem item : items) {
				DataField field = this.unwrapField(item);
				if (field != null) {
					fields.add(field);
				}
			}
		}
		return fields;
	}

	public final DataField unwrapField(FieldItem item) {
		DataField field = null;
		if (item != null) {
			field = item.toField(this.getChart());
		}
		return field;
	}

	/**
	 * Aggregation marks are inserted under aggField, not the chart group, so chart-level code
	 * paths do not rebuild for them.
	 */
	protected final void addHiddenAggField(DataField field) {
		this.insertField(this.aggField, field, FieldRole.HIDDEN_AGG_FIELD, -1);
	}

	protected final void setEnabled(boolean value) {
		this.enabled = value;
	}

	public final boolean isEnabled() {
		return this.enabled;
	}

	/**
	 * @return the distinct valid, in-view fields of the selection's marks, skipping internal roles.
	 */
	public final List<DataField> getDistinctFields(DataField forSelection) {
		List<DataField> fields = new ArrayList<DataField>();

		for (FieldMark mark : fieldMap.getMarks(forSelection)) {
			// Each field is kept once per equivalent field, and only valid, in-view fields on
			// non-internal roles.
			if (mark.getField().isValid() && mark.getField().isInView() && !mark.getRole().isInternal() && !FieldLists.containsSame(fields, mark.getField())) {
				fields.add(mark.getField());
			}
		}

		return fields;
	}

	/**
	 * Checks the marks without an owner for label and displayed fields.
	 */
	public final boolean isNoFieldsPresent() {
		if (!hasLabelField((DataField)null) && !hasDisplayedField((DataField)null)) {
			return true;
		}
		return false;
	}

	/**
	 * Each class appears once in the table, so the order of iteration does not change the result.
	 */
	public final FieldRole getRoleForClass(final Class markClass) {
		for (FieldRole role : FIELD_MARK_CLASSES.keySet()) {
			if (markClass.equals(FIELD_MARK_CLASSES.get(role))) {
				return role;
			}
		}
		return null;
	}

	// region Properties
	private List<Object> collectValues(ChangeType type) {
		List<Object> result = new ArrayList<Object>();

		for (int z = 0; z < 2; z++) {
			List<DataField> collection = z == 0 ? dataSource.getRowFields() : dataSource.getColumnFields();
			for (DataField field : collection) {
				if (field.isInView()) {
					MarkSettings snapshot = field.getMarkSettings();
					switch (type) {
					case Color:
						result.add(snapshot != null ? snapshot._color : null);
						break;
					case Shape:
						result.add(snapshot != null ? snapshot.shape : null);
						break;
					case MinSizeMultiplier:
						result.add(Float.valueOf(snapshot != null && snapshot.minSizeMultiplier != null
							? snapshot.minSizeMultiplier.floatValue()
							: this.chartSettings.getMinSizeMultiplier()));
						break;
					case MaxSizeMultiplier:
						result.add(Float.valueOf(snapshot != null && snapshot.maxSizeMultiplier != null
							? snapshot.maxSizeMultiplier.floatValue()
							: this.chartSettings.getMaxSizeMultiplier()));
						break;
					case MinRange:
						result.add(snapshot != null ? snapshot.minRange : null);
						break;
					case MaxRange:
						result.add(snapshot != null ? snapshot.maxRange : null);
						break;
					case Opacity:
						result.add(snapshot != null ? snapshot.opacity : null);
						break;
					case MarkerType:
						result.add(snapshot != null ? snapshot.markerType : null);
						break;
					case BorderColor:
						result.add(snapshot != null ? snapshot._borderColor : null);
						break;
					case ShowDataLabels:
						result.add(snapshot != null ? snapshot.showDataLabels : null);
						break;
					case LabelForegroundColor:
						result.add(snapshot != null ? snapshot.labelForegroundColor : null);
						break;
					case IsLabelForegroundMatchMark:
						result.add(snapshot != null ? snapshot.labelForegroundMatch : null);
						break;
					case LabelBackgroundColor:
						result.add(snapshot != null ? snapshot.labelBackgroundColor : null);
						break;
					case IsLabelBackgroundMatchMark:
						result.add(snapshot != null ? snapshot.labelBackgroundMatch : null);
						break;
					}
				}
			}

		}
		return result;
	}

	/**
	 * The list must hold an entry for each in-view field in the same order; a field without
	 * settings and with a null value is left alone, so [red, null] on two bare fields creates
	 * settings only for the first.
	 */
	private void applyValues(ChangeType type, List list) {
		int index = 0;
		for (int z = 0; z < 2; z++) {
			List<DataField> collection = z == 0 ? dataSource.getRowFields() : dataSource.getColumnFields();
			for (DataField field : collection) {
				if (field.isInView()) {
					Object value = list.get(index++);
					MarkSettings snapshot = field.getMarkSettings();
					if (snapshot != null || value != null) {
						if (snapshot == null) {
							snapshot = field.ensureMarkSettings();
						}

						switch (type) {
						case Color:
							snapshot._color = (Color)value;
							break;
						case Shape:
							snapshot.shape = (BIShape)value;
							break;
						case MinSizeMultiplier:
							snapshot.minSizeMultiplier = (Float)value;
							break;
						case MaxSizeMultiplier:
							snapshot.maxSizeMultiplier = (Float)value;
							break;
						case Opacity:
							snapshot.opacity = (Float)value;
							break;
						case MarkerType:
							snapshot.markerType = (MarkerType)value;
							break;
						case BorderColor:
							snapshot._borderColor = (Color)value;
							break;
						case ShowDataLabels:
							snapshot.showDataLabels = (Boolean)value;
							break;
						case LabelForegroundColor:
							snapshot.labelForegroundColor = (Color)value;
							break;
						case IsLabelForegroundMatchMark:
							snapshot.labelForegroundMatch = (Boolean)value;
							break;
						case LabelBackgroundColor:
							snapshot.labelBackgroundColor = (Color)value;
							break;
						case IsLabelBackgroundMatchMark:
							snapshot.labelBackgroundMatch = (Boolean)value;
							break;
						}
					}
				}
			}
		}
	}

	public final List<Color> getColors() {
		return (List<Color>)(List)collectValues(ChangeType.Color);
	}

	public final void setColors(List<Color> colors) {
		applyValues(ChangeType.Color, colors);
	}

	public final List<Float> getMinSizeMultipliers() {
		return (List<Float>)(List)collectValues(ChangeType.MinSizeMultiplier);
	}

	public final List<Float> getMaxSizeMultipliers() {
		return (List<Float>)(List)collectValues(ChangeType.MaxSizeMultiplier);
	}

	public final List<Float> getOpacities() {
		return (List<Float>)(List)collectValues(ChangeType.Opacity);
	}

	public final List<Float> getMinRanges() {
		return (List<Float>)(List)collectValues(ChangeType.MinRange);
	}

	public final List<Float> getMaxRanges() {
		return (List<Float>)(List)collectValues(ChangeType.MaxRange);
	}

	public final void setMinSizeMultipliers(List<Float> multipliers) {
		applyValues(ChangeType.MinSizeMultiplier, multipliers);
	}

	public final void setMaxSizeMultipliers(List<Float> multipliers) {
		applyValues(ChangeType.MaxSizeMultiplier, multipliers);
	}

	public final void setOpacities(List<Float> opacities) {
		applyValues(ChangeType.Opacity, opacities);
	}

	public final List<BIShape> getShapes() {
		return (List<BIShape>)(List)collectValues(ChangeType.Shape);
	}

	public final void setShapes(List<BIShape> shapes) {
		applyValues(ChangeType.Shape, shapes);
	}

	public final List<MarkerType> getMarkerTypes() {
		return (List<MarkerType>)(List)collectValues(ChangeType.MarkerType);
	}

	public final void setMarkerTypes(List<MarkerType> shapes) {
		applyValues(ChangeType.MarkerType, shapes);
	}

	public final List<Color> getBorderColors() {
		return (List<Color>)(List)collectValues(ChangeType.BorderColor);
	}

	/**
	 * @param isBackground true for background, false for foreground
	 */
	public final List<Color> getLabelColors(boolean isBackground) {
		return (List<Color>)(List)collectValues(isBackground ?
			ChangeType.LabelBackgroundColor : ChangeType.LabelForegroundColor);
	}

	/**
	 * @param isBackground true for background, false for foreground
	 */
	public final void setLabelColors(List<Color> colors, boolean isBackground) {
		applyValues(isBackground ?
			ChangeType.LabelBackgroundColor : ChangeType.LabelForegroundColor,
			colors);
	}

	/**
	 * @param isBackground true for background, false for foreground
	 */
	public final List<Boolean> getLabelMatchMarks(boolean isBackground) {
		return (List<Boolean>)(List)collectValues(isBackground ?
			ChangeType.IsLabelBackgroundMatchMark : ChangeType.IsLabelForegroundMatchMark);
	}

	/**
	 * @param isBackground true for background, false for foreground
	 */
	public final void setLabelMatchMarks(List<Boolean> values, boolean isBackground) {
		applyValues(isBackground ?
			ChangeType.IsLabelBackgroundMatchMark : ChangeType.IsLabelForegroundMatchMark,
			values);
	}

	public final void setBorderColors(List<Color> colors) {
		applyValues(ChangeType.BorderColor, colors);
	}

	/**
	 * Records the field in the color store.
	 */
	public final void addColorSnapshot(DataField field) {
		this.colorByField.record(field);
	}

	public final void addHiddenSnapshot(DataField field) {
		this.hiddenSnapshots.record(field);
	}

	/**
	 * Records the first color entry whose field has exactly that name.
	 */
	public final void addColorSnapshotByName(String fieldName) {
		for (FieldState s : this.getColorEntries()) {
			if (s.field.getName().equals(fieldName)) {
				this.addColorSnapshot(s.field);
				return;
			}
		}
	}

	/**
	 * Only a size state with a theme is changed.
	 */
	public final void clearMarkerFlags(DataField field) {
		FieldState setting = getSizeSettingsFor(field);
		if (setting != null && setting.style != null) {
			MarkSizeTheme s = (MarkSizeTheme)setting.style;
			s.setMinFlag(false);
			s.setMaxFlag(false);
		}
	}

	// endregion

	// region Roles

	public final boolean isRoleAvailable(DataField field, DataField existing, FieldRole role) {
		{
			// An unsupported role answers false; a single-valued role with any mark answers false,
			// and a multi-valued role answers false when a mark already holds the existing field.
			if (!this.supportsFieldType(field, role)) {
				return false;
			}
	
			FieldDefinition definition = FIELD_DEFINITIONS.get(role);
			for (FieldMark mark : fieldMap.getMarksForRole(field, role)) {
				if (!definition.allowsMultiple || existing.isSameAs(mark.getField())) {
					return false;
				}
			}
			return true;
		}
	}


	/**
	 * Per group, non-internal marks equivalent to one already seen are removed; the list named
	 * removed holds the marks kept so far.
	 */
	public final void removeDuplicateFields() {
		List<FieldMark> removed = new ArrayList<FieldMark>();
		for (DataField field : fieldMap.getFields()) {
			List<FieldMark> fields = fieldMap.getMarks(field);
			removed.clear();
			for (int i = 0; i < fields.size();) {
				FieldMark mark = fields.get(i);
				if (mark.getRole().isInternal()) {
					i++;
					continue;
				}

				FieldMark duplicate = FieldLists.findSame(removed, mark, false);
				if (duplicate == null) {
					removed.add(mark);
					i++;
					continue;
				}

				fields.remove(i);
			}
		}
	}

	private void queueUpdate(final DataField field) {
		this.pendingFields.add(field);
	}

	/**
	 * Sends the queued fields in one call and empties the queue.
	 */
	private void flushUpdates() {
		if (!this.pendingFields.isEmpty()) {
			this.owner.refreshFields(this.pendingFields, ChartHost.UPDATE_ALL);
			this.pendingFields.clear();
		}
	}

	/**
	 * The geo indices start where refreshFieldStates recorded the first hidden dimension index.
	 */
	protected final void refreshHiddenFields() {
		this.hiddenFields = this.computeHiddenFields();
		if (this.hasHiddenGeoFields()) {
			this.assignGeoIndices(this.hiddenFields, this.geoStartIndex);
		}
	}

	public final List<FieldMark> getHiddenMarks() {
		return this.hiddenFields;
	}

	/**
	 * Only valid or snapshot geographic fields on the geo role whose target supports geo marks
	 * count.
	 */
	public final boolean hasHiddenGeoFields() {
		{
			for (FieldMark mapping : fieldMap.values()) {
				DataField f = mapping.getField();
				if ((f.isValid() || f.isSnapshot())) {
					if (mapping.getRole() == FieldRole.HIDDEN_GEO_FIELD &&
						f.isGeographic() &&
						this.supportsField(mapping.getTarget(), GeoMark.class)) {
						return true;
					}
				}
			}
			return false;
		}
	}

	/**
	 * Keeps the valid hidden marks; geographic ones, or with the chart's geo-first flag set any
	 * mark with a geographic role, go first in their order.
	 */
	private List computeHiddenFields() {
		List<FieldMark> visible = this.computeVisibleMarks(true);
		List<FieldMark> hidden = new ArrayList<FieldMark>();
		int infromFirstIndex = 0;
		boolean snapshotFirst = this.chartSettings.isGeoFirst();
		for (FieldMark field : visible) {
			DataField df = field.getField();
			if (df.isValid()) {
				// geographic fields go first, in their order
				if (isGeographicField(field, snapshotFirst)) {
					hidden.add(infromFirstIndex++, field);
				} else {
					hidden.add(field);
				}
			}
		}
		return hidden;
	}

	/**
	 * @param mark the field mapping.
	 * @param fromSnapshot True to accept any role or false for the hidden geo role only.
	 * @return True if the mapping is geographic.
	 */
	public static boolean isGeographicField(FieldMark mark, boolean fromSnapshot) {
		if ((fromSnapshot || mark.getRole() == FieldRole.HIDDEN_GEO_FIELD)) {
			DataField f = mark.getField();
			if (f.isValid() && f instanceof GeoField) {
				BIFieldGeographicRole role = ((GeoField)f).getGeographicRole();
				if (role != null && role != BIFieldGeographicRole.None) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Assign the geo indices according to the precedence in the mapping list.
	 */
	protected final void assignGeoIndices(List<FieldMark> hiddenFields, int startIndex) {
		for (FieldMark field : hiddenFields) {
			if (field.isDisplayed() && field.getField().hasCell()) {
				CellSpan cell = this.owner.getCell(field.getField());
				if (cell != null) {
					cell.setIndex(startIndex++);
				}
			}
		}
	}

	/**
	 * @return True if the provided field was found with the role.
	 */
	public final boolean containsField(DataField field, FieldRole role) {
		for (FieldMark mark : this.getFieldMappings()) {
			if (role == mark.getRole() &&
				mark.getField().isValid() &&
				field.isSameAs(mark.getField())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Unknown roles answer false, as do level-one roles such as size, open, high, low and the
	 * aggregation role.
	 */
	public static boolean hasRoleSetting(FieldRole role) {
		FieldDefinition d = FIELD_DEFINITIONS.get(role);
		return d != null && d.level != LEVEL_ONE;
	}

	/**
	 * Update the field signature used to detect changes in fields. It is in the format of "field1;field2;field3;".
	 */
	public final void updateFieldSignature() {
		final StringBuilder signature = new StringBuilder();
		for (FieldMark field : this.getVisibleMarks()) {
			signature.append(field.getField().toString()).append(";");
		}
		this.fieldSignature = signature.toString();
	}

	/**
	 * @return the signature last built by updateFieldSignature, each field followed by a ;.
	 */
	public final String getFieldSignature() {
		return this.fieldSignature;
	}

	/**
	 * The setting is application-wide, not per chart; it is written only when it changes.
	 */
	public final void setRetainMeasureColors(Boolean retain) {
		if (retain != this.isRetainMeasureColors()) {
			AppSettings.setProperty("VA.RetainMeasureColors", retain);
		}
	}

	public final boolean isRetainMeasureColors() {
		return AppSettings.getBoolean("VA.RetainMeasureColors", false);
	}

	/**
	 * Copies each measure's color from the snapshot state into the measure's own mark settings.
	 */
	public final void restoreColorSnapshot() {
		FieldState<Color> settings = this.colorByField.find(this.owner.getSnapshotKey());
		if (settings != null) {
			HashMap<Object, Color> colors = (HashMap)settings.valueMap;
			if (colors != null && settings.items != null) {
				for (Object key : settings.items) {
					if (key instanceof DataField) {
						MarkSettings snapshot = ((DataField)key).ensureMarkSettings();
						snapshot._color = colors.get(key);
					}
				}
			}
		}
	}
	
	public final DataField findShapeSizeField(DataField color){
		return findSizeField(color, false);
	}
	
	/**
	 * Picks the size field for the given field: the last one on a shape chart, else on a
	 * clustered bar chart, else on any bar chart, else the last candidate.
	 */
	public final DataField findSizeField(DataField color, boolean snapshotFirst){
		// findFieldsForRole gives a list holding only null when nothing matches, so the last line
		// then returns null.
		List<DataField> sizeFields = findFieldsForRole(color, FieldRole.HIDDEN_SIZE_FIELD, snapshotFirst);
		List<DataField> selectedField = new ArrayList<DataField>();
		
		sizeFields.stream().filter(f->{
			if(owner.getDataModel().getChartType(f) == BIDataModel.ChartType.Shape){
				return true;
			}
			return false;
		}).forEach(f->selectedField.add(f));

		if(selectedField.isEmpty()){
			sizeFields.stream().filter(f->{
				if(owner.getDataModel().getChartType(f) == BIDataModel.ChartType.Bar && owner.getDataModel().getRenderingType(f) == BIDataModel.RenderingType.Clustered){
					return true;
				}
				return false;
			}).forEach(f->selectedField.add(f));
		}

		if(selectedField.isEmpty()){
			sizeFields.stream().filter(f->{
				if(owner.getDataModel().getChartType(f) == BIDataModel.ChartType.Bar){
					return true;
				}
				return false;
			}).forEach(f->selectedField.add(f));
		}
		if(!selectedField.isEmpty()){
			return selectedField.get(selectedField.size() - 1);
		}


		return sizeFields.get(sizeFields.size() - 1);

	}

	public final List<DataField> getFieldsForRole(DataField snapshot, FieldRole role) {
		return this.findFieldsForRole(snapshot, role, false);
	}

	/**
	 * @param forExistingColor the field the role's marks are matched against
	 * @param role the role whose marks are checked
	 * @return the fields whose mark for the role matches, or a list holding only null when none does.
	 */
	public final List<DataField> findFieldsForRole(DataField forExistingColor, FieldRole role, boolean snapshotFirst) {
		List<DataField> selectFields = new ArrayList<DataField>();

			// A match on a null data-source entry selects every field.
			dataSource.getFields().stream().filter(f -> this.matchesField(this.getMarkForRole(f, role), forExistingColor, snapshotFirst)).collect(Collectors.toList()).forEach(selectFields::add);
			List<DataField> floating = dataSource.getFields();
			if(selectFields.contains((DataField)null)){
				// a matching null field selects all fields
				selectFields.clear();
				selectFields.addAll(floating);
			}

		if (!selectFields.isEmpty()) {
			return selectFields;
		}

		return Arrays.asList((DataField)null);
	}

	/**
	 * Determine if the mapping's field is the given field. Snapshot fields never match.
	 * @param f The mapping, if null return false.
	 * @param vizType The field to match against.
	 * @param snapshotFirst True to also match fields that are not valid.
	 * @return True if there is a mapping and it matches.
	 */
	public final boolean matchesField(FieldMark f, DataField vizType, boolean snapshotFirst) {
		if (f != null && f.getField().isSameAs(vizType) && !(f.getField() instanceof SnapshotField) && (f.getField().isValid() || (!f.getField().isValid() && snapshotFirst))) {
			return true;
		}
		return false;
	}

	/**
	 * Repaints go through invokeLater so they run on the event dispatch thread; worksheets repaint
	 * only the size legends not hidden by the deck manager.
	 */
	public final void repaintLegends() {
		WindowContent appManager = this.owner.getWindow().getContent();
		if (appManager instanceof DashboardView) {
			for(final Object obj : ((DashboardView) appManager).getLayoutHelper().getModel().getComponentList()) {
				SwingUtilities.invokeLater(((JComponent)obj)::repaint);
			}
		} else {
			WorksheetPanel ws = this.owner.getView().getWorksheetPanel();
			for (Legend legend : ws.getLegendsByKind(LegendKind.SizeLegend)) {
				if (!ws.getDeckManager().getHiddenLegends().contains(legend.getName())) {
					SwingUtilities.invokeLater(legend::repaint);
				}
			}
		}
	}
	
	/**
	 * Valid fields of every mark on the role, in map order, duplicates kept.
	 */
	public final ArrayList<DataField> getFieldsWithRole(FieldRole role) {
	       // collect the valid fields mapped to the role
	       Iterable<FieldMark> levelModels =  this.getFieldMappings();
	       ArrayList<DataField> sizeFields = new ArrayList<DataField>();

	       Iterator<FieldMark> levelIter = levelModels.iterator();
	       while(levelIter.hasNext()){
	               FieldMark mark = levelIter.next();
	               if(mark.getRole() == role){
	                       if(mark.getField() != null && mark.getField().isValid()){
	                               sizeFields.add(mark.getField());
	                       }
	               }
	       }
	       return sizeFields;
	}
	
	/**
	 * Sets the field the color deck treats as measure names; refreshColorMarkers overwrites it.
	 */
	public final void setFirstField(DataField colorMarkField){
		this.colorMarkField = colorMarkField;
	}
	
	public final void setSecondField(DataField shapeMarkField){
		this.shapeMarkField = shapeMarkField;
	}

	// Members the worksheet panel calls under its own names
	public final List<DataField> getMarkFields(List<DataField> fields) {
		return withVisibleFields(fields);
	}

	public final List<DataField> getMarkFieldsFor(DataField group) {
		return getFieldsFor(group);
	}

	public final List<DataField> getAllMarkFields() {
		return getFieldsWithExtras(null);
	}

	public final FieldMark getMarkForRole(DataField group, FieldRole role) {
		return findMark(group, role);
	}

	public final void addMarks(List<DataField> fields) {
		addFields(fields);
	}

	public final void removeMark(DataField field) {
		removeField(field);
	}

	public final void setColorField(DataField group, DataField field) {
		replaceField(group, field, FieldRole.HIDDEN_COLOR_FIELD);
	}

	public final void setShapeField(DataField group, DataField field) {
		replaceField(group, field, FieldRole.HIDDEN_SHAPE_FIELD);
	}

	public final void setSizeField(DataField group, DataField field) {
		replaceField(group, field, FieldRole.HIDDEN_SIZE_FIELD);
	}

	public final void setBreakField(DataField group, DataField field) {
		replaceField(group, field, FieldRole.HIDDEN_BREAK_FIELD);
	}

	public final void setHighField(DataField group, DataField field) {
		replaceField(group, field, FieldRole.HIDDEN_HIGH_FIELD);
	}

	public final void setLowField(DataField group, DataField field) {
		replaceField(group, field, FieldRole.HIDDEN_LOW_FIELD);
	}

	public final void setOpenField(DataField group, DataField field) {
		replaceField(group, field, FieldRole.HIDDEN_OPEN_FIELD);
	}

	/** The shapes the measure names take on the next shape rebuild (refreshShapeMarkers). */
	public final void setStyleFor(DataField field, ShapePalette shapes) {
		if (field == null || field.isSameAs(owner.getMeasureNamesField())) {
			dataLabel = shapes;
		}
	}

	/** Those of the fields that stand on the marks, in the order given. */
	public final List<DataField> getMarkFieldsOf(List<DataField> fields) {
		// Keeps the order of the given list and drops fields not on the marks.
		List<DataField> marks = getAllMarkFields();
		return fields.stream().filter(marks::contains).collect(Collectors.toList());
	}

	/** Takes the marks of the fields (or of copies of them) off every deck, with their colour, shape and size state. */
	public final void removeFields(List<? extends ModelItem> fields) {
		for (ModelItem item : fields) {
			if (item instanceof DataField) {
				for (FieldMark mark : fieldMap.values()) {
					if (((DataField) item).isSameAs(mark.getField())) {
						dropMark(mark);
					}
				}
				removeField((DataField) item);
			}
		}
	}

	/**
	 * Unhides the mark before removing it so the host's hidden list does not keep its field.
	 */
	final void dropMark(FieldMark mark) {
		unhideField(mark);
		fieldMap.remove(mark);
	}

	/** Works the marks' colour, shape and size state out again, after their fields changed. */
	public final void commitMarks() {
		refreshColorMarkers();
		refreshShapes();
		refreshSizes();
		rebuildMarkers();
	}

	public final void refreshMark(DataField field) {
		removeField(field);
		commitMarks();
	}

	/** Drops the colour theme of the fields of that name, so that it is worked out again. */
	public final void clearStyle(String name) {
		for (FieldState<Color> fs : getColorEntries()) {
			if (fs.field != null && name.equals(fs.field.getName())) {
				fs.style = null;
				if (fs.field.getStyleInfo() != null) {
					fs.field.getStyleInfo().palette = null;
				}
			}
		}
	}

	// endregion

}
