package com.torsalor.bistudio.model;

import com.torsalor.bistudio.StudioColors;
import com.torsalor.bistudio.ValueMaps;
import com.torsalor.bistudio.marks.ColorThemeConverter;
import com.torsalor.bistudio.marks.DataLabel;
import com.torsalor.bistudio.marks.MarkSizeTheme;
import com.torsalor.bistudio.marks.ColorSpec;
import fuck.CellSpan2;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class ChartFieldModel implements ChartElement {

    private static DataLabel DEFAULT_SHAPE_PALETTE = new DataLabel("Default Shapes", BIShape.DEFAULT_PALETTE);
    ChartHost owner;
    DataSource dataSource;
    private SummaryStyle chartSettings;
    private FieldMap2 fieldMap = new FieldMap2();
    private Color _color = getDefaultColor();
    private boolean flagged;
    private FieldMap colorByField = new FieldMap<>();
    private FieldMap hiddenSnapshots = new FieldMap<>();
    private DataField colorMarkField;
    private DataField shapeMarkField;
    private boolean colorMarkHidden;
    private boolean hasShapeData;
    private boolean hasSizeData;
    private DataField aggField;
    private ColorThemeConverter measureNameStyle;
    private DataLabel dataLabel;
    private ColorThemeConverter activeColorRamp;
    private DataLabel activeShapePalette;

    public final void setLabelBackgroundMatchMark(DataField field, boolean matchMark) {
        // A null field sets the chart-wide flag and fires a change unless the owner is updating. A
        // per-field value is stored in settings without an event.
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
     * Returns true only when an entry exists and its field is numeric, which is also the only case
     * that triggers a color refresh.
     */
    protected final boolean applyColor(DataField field, Color color) {
        FieldState<Color> fs = getColorSettings(field);
        if (fs != null) {
            fs.color = color;
            if (fs.field != null && fs.field.isNumeric()) {
                refreshColors();
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the color of a numeric hidden color field's entry into that field's settings, so the
     * setting follows the color map.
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
                    coordinateTransform._color = entries.color;
                }
            }
        }
    }

    protected final void refreshColors() {
        // Pending updates are flushed before colors are copied into field settings.
        flushUpdates();
        // The null key covers the chart-level mark before the per-measure ones.
        syncFieldColor(null);
        for (DataField field : dataSource.getMeasureFields()) {
            syncFieldColor(field);
        }
    }

    protected final void refreshSizes() {
        boolean markField = true;
        List<FieldState> entries = new ArrayList<>();
        hasSizeData = false;
        // Any measure without a usable hidden size field falls back to the shared size field. Only
        // numeric or measure fields get sizes.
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
        for (FieldState<Float> fs : entries) {
            if (fs.field.isNumeric() || fs.field.isMeasure())
            {
                buildSizeIntervals(fs);
                applySizes(fs);
            }
        }
    }

    protected final void refreshColorMarkers() {
        boolean markField = true;
        List<FieldState> entries = new ArrayList<>();
        colorMarkHidden = false;
        // In split layout each measure can carry its own hidden color field. If any measure lacks
        // a usable one, the shared color field is used as well.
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
                    // For a non-numeric hidden field, the color stored on the measure itself is
                    // used instead of the default.
                    if (!assignDefaultColor(fs)) {
                        FieldSettings coordinateTransform = field.getSettings();
                        if (coordinateTransform != null && coordinateTransform._color != null) {
                            fs.color = coordinateTransform._color;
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
        colorMarkField = useMeasureNames ? owner.getMeasureNamesField() : null;
        for (FieldState<Color> fs : entries) {
            DataField cmc = fs.field;
            // The measure-names entry is rebuilt from the measure list rather than from field
            // values.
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
        // measureNameStyle applies to one rebuild only.
        measureNameStyle = null;
    }

    /**
     * Uses isSameAs, so separate instances of one field are not added twice.
     */
    private boolean listContainsField(List<FieldState> list, FieldState fs) {
        for (FieldState entry : list) {
            if (fs.field.isSameAs(entry.field)) {
                return true;
            }
        }
        return false;
    }

    private boolean assignDefaultColor(FieldState<Color> fs) {
        if (fs.field != null && fs.field.isNumeric()) {
            FieldSettings coordinateTransform = fs.field.getSettings();
            fs.color = (coordinateTransform != null && coordinateTransform._color != null) ? coordinateTransform._color : StudioColors.DEFAULT_COLOR;
            return true;
        }
        return false;
    }

    /**
     * Returns true when there are no measures.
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
        boolean markField = chartSettings.isShapeChart();
        List<FieldState> entries = new ArrayList<>();
        hasShapeData = false;
        // Only measures drawn as Shape take part. Any such measure without a usable hidden shape
        // field brings in the shared shape field.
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
        for (FieldState<BIShape> bs : entries) {
            DataField smc = bs.field;
            if (smc.isSameAs(owner.getMeasureNamesField())) {
                refreshShapeMarkers();
            } else if ((smc.isDimension()) && (smc.isDiscrete())) {
                buildShapeIntervals(bs);
            }
        }
        dataLabel = null;
    }

    private void buildColorMarkers(FieldState<Color> fs) {
        TreeSet sortedSet;
        DataField field = fs.field;
        CellSpan2 cs = owner.getSortSpec(field);
        int sortType = (field != null) ? field.getSortInfo().getSortOrder() : 1;
        // Sort direction starts as the field's own order (1 ascending, -1 descending), is replaced
        // by the value sort when that is on, and is flipped again when colors are reversed.
        boolean sortDesc = chartSettings.isSortByValue();
        if (sortDesc) {
            sortType = (chartSettings.getSortType() == BIDataModel.SortType.ByValueAscending) ? 1 : -1;
        }
        boolean reverseColor = chartSettings.isColorReversed();
        if (reverseColor) {
            sortType = -sortType;
        }
        // A custom order is only honoured when not sorting by value. Reversal then picks the
        // comparator direction instead of the sign.
        sortedSet = new TreeSet(cs.hasCustomOrder() && !chartSettings.isSortByValue()
                ? new FieldComparator(cs.getCustomOrder(), reverseColor ? SortComparators.DESCENDING : SortComparators.ASCENDING)
                : sortType == -1 ? SortComparators.DESCENDING : SortComparators.ASCENDING);
        fs.items = sortedSet;
        fs.items.addAll(Arrays.asList(owner.getValues(field, true)));
        int n = dataSource.getAxisIndex(field);
        // Tables add a blank entry so blank cells get a color: axis 1 follows the row-blank
        // setting, axis 0 the column-blank setting.
        if (chartSettings.isTable() && (
                ((n == 1) && owner.showsRowBlanks()) || (
                        (n == 0) && this.owner.showsColumnBlanks()
                )
        )) {
            fs.items.add(BlankMarker.BLANK);
        }
        assignColors(fs, false);
        // The first generated style is stored as the field default only when the field has none,
        // so later rebuilds do not overwrite it.
        if ((fs.style != null) && ((field.getSettings() == null) || (field.getSettings().defaultStyle == null))) {
            FieldSettings coordinateTransform = field.getOrCreateSettings();
            coordinateTransform.defaultStyle = (ColorThemeConverter) fs.style;
        }
    }

    protected final void clearColorMarkers() {
        rebuildColorMarkers(false);
    }

    protected final void rebuildColorMarkers(boolean retain) {
        FieldState<Color> fs = getOrCreateColorEntry(owner.getMeasureNamesField());
        fs.items = new ArrayList();
        // colorMarkHidden ends true only when the owner has data and at least one measure has no
        // hidden color field of its own.
        this.colorMarkHidden = owner.hasData();
        if (this.colorMarkHidden) {
            fillColorCollection(fs.items, fs.valueMap);
            this.colorMarkHidden = !fs.items.isEmpty();
            if (this.colorMarkHidden) {
                // The measure-name ramp is set just for this call and then cleared, so other
                // fields fall back to getStyleFor.
                this.activeColorRamp = this.measureNameStyle;
                assignColorsWithDefaults(fs, true, retain);
                this.activeColorRamp = null;
            }
        }
    }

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

    private ColorSpec savedColorSpec = null;

    private void fillColorCollection(Collection<DataField> col, Map map) {
        for (int i = 0, count = dataSource.getMeasureFields().size(); i < count; i++) {
            DataField field = dataSource.getMeasureFields().get(i);
            if (findMark(field, FieldRole.HIDDEN_COLOR_FIELD) == null) {
                col.add(field);
            }
        }
        reconcileKeys(map, col);
    }

    protected final void buildSizeIntervals(FieldState fs) {
        // The size theme is created once per entry and rebound on every refresh.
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
     * Two passes keep a color or shape with a field whose instance changed. First, an item missing
     * from the map takes over the value of a stale key that isSameAs it. Second, stale keys that
     * still match an item in col are dropped.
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
                        // The break stops iterating keySet right after the map is modified, which
                        // would otherwise throw ConcurrentModificationException.
                        break;
                    }
                }
            }
        }
        // Keys are gathered first and removed afterwards for the same reason.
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
     * Keeps measure-names color and shape assignments attached to a measure when it is replaced by
     * another measure.
     */
    protected final void onFieldMoved(DataField oldField, DataField newField) {
        if (oldField.isMeasure() && newField.isMeasure()) {
            FieldState fs = (FieldState) colorByField.find(owner.getMeasureNamesField());
            if (fs != null) {
                moveMapEntry(fs.valueMap, oldField, newField);
            }
            fs = (FieldState) hiddenSnapshots.find(owner.getMeasureNamesField());
            if (fs != null) {
                moveMapEntry(fs.valueMap, oldField, newField);
            }
        }
    }

    private void moveMapEntry(Map map, DataField oldKey, DataField newKey) {
        Object value = map.get(oldKey);
        // Nothing moves when there is no value or the new key is not a measure.
        if (value != null && newKey.isMeasure()) {
            map.remove(oldKey);
            map.put(newKey, value);
        }
    }

    private void assignColors(FieldState<Color> fs, boolean hiddenColorField) {
        assignColorsWithDefaults(fs, hiddenColorField, false);
    }

    /**
     * Each item without a non-null color takes the next palette slot after the keys already in the
     * map, so new values never reuse the slot of an existing entry. For example, with 3 keys
     * already mapped and 5 items of which 2 are new, the new ones get ct.getColor(3, 5) and
     * ct.getColor(4, 5). Existing colors are kept unless mixed measure colors override them.
     */
    private void assignColorsWithDefaults(FieldState<Color> fs, boolean hiddenColorField, boolean hiddenColorRetained) {
        DataField field = fs.field;
        Map valueMap = fs.valueMap;
        ColorThemeConverter ct = (activeColorRamp != null) ? activeColorRamp : getStyleFor(field);
        int itemCount = fs.items.size();
        int listSize = fs.valueMap.keySet().size();
        boolean colorsFromFields = isRetainMeasureColors() && hiddenColorField && hiddenColorRetained;
        // Per-measure colors are only used when retaining is on, the call is for the hidden color
        // field with retain set, and the measures do not all share one color.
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
     * False for zero or one measure. Measures without their own color count as _color.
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

    private void applySizes(FieldState<Float> fs) {
        DataField field = null;
        Map valueMap = fs.valueMap;
        MarkSizeTheme rt = (MarkSizeTheme) fs.style;
        fs.items = rt.getIntervals();
        field = findShapeSizeField(fs.field);
        float baseScale = chartSettings.getBaseScale(field);
        float startSize = chartSettings.getStartSize(field);
        float endSize = chartSettings.getEndSize(field);
        // Sizes are recomputed from the intervals on every call, so the map holds only the current
        // intervals.
        valueMap.clear();
        for (Object item : fs.items) {
            valueMap.put(item, rt.getSize(item, baseScale, startSize, endSize));
        }
    }

    /**
     * A null field targets measure names. Keys are normalized before merging, and entries absent
     * from the custom map are left as they are.
     */
    public final void setColorMap(DataField field, Map customColorMap) {
        if (field == null) {
            field = owner.getMeasureNamesField();
        }
        FieldState fs = getOrCreateColorEntry(field);
        ValueMaps.normalizeKeys(getChart(), field, customColorMap);
        fs.valueMap.putAll(customColorMap);
    }

    public final void addColorMap(DataField field, Map customColorMap) {
        if (field == null) {
            field = owner.getMeasureNamesField();
        }
        FieldState fs = getOrCreateColorEntry(field);
        ValueMaps.normalizeKeys(getChart(), field, customColorMap);
        fs.valueMap.putAll(customColorMap);
    }

    private void buildShapeIntervals(FieldState<BIShape> fs) {
        TreeSet sortedSet;
        DataField field = fs.field;
        CellSpan2 cs = owner.getSortSpec(field);
        int sortType = (field != null) ? field.getSortInfo().getSortOrder() : 1;
        // Shape intervals use a custom order ascending only. Value sort and reversal do not apply.
        sortedSet = new TreeSet(cs.hasCustomOrder()
                ? new FieldComparator(cs.getCustomOrder(), SortComparators.ASCENDING)
                : sortType == -1 ? SortComparators.DESCENDING : SortComparators.ASCENDING);
        fs.items = sortedSet;
        fs.items.addAll(Arrays.asList(owner.getValues(field, true)));
        assignShapes(fs);
    }

    private void refreshShapeMarkers() {
        FieldState fs = (FieldState<BIShape>) hiddenSnapshots.getOrCreate(owner.getMeasureNamesField());
        fs.items = new ArrayList();
        // Same pattern as rebuildColorMarkers: hasShapeData needs data and at least one Shape
        // measure without its own shape field.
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
     * Collects Shape measures without their own hidden shape field, in measure order.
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
     * Shapes follow the same slot rule as colors. Any existing key is kept, even one whose value
     * is null. With 2 keys mapped, the first new item gets palette shape 2.
     */
    private void assignShapes(FieldState<BIShape> fs) {
        Map valueMap = fs.valueMap;
        int listSize = fs.valueMap.keySet().size();
        DataLabel palette = activeShapePalette != null ? activeShapePalette : DEFAULT_SHAPE_PALETTE;
        for (Object item : fs.items) {
            boolean hasShape = valueMap.containsKey(item);
            if (!hasShape) {
                valueMap.put(item, palette.getPaletteShape(listSize++));
            }
        }
    }

    public final void setShapeMap(DataField field, Map customShapeMap) {
        FieldState fs;
        if (field == null) {
            field = owner.getMeasureNamesField();
        }
        fs = (FieldState<BIShape>) hiddenSnapshots.getOrCreate(field);
        fs.valueMap.putAll(customShapeMap);
    }

    public final void rebuildMarkers() {
        for (FieldMark mark : fieldMap.values()) {
            DataField field = mark.getField();
            boolean enable = field.isToggleable();
            if (enable) {
                if (field.isAvailable() || field.isCalculated() || field.isGroup()) {
                    // A mark tied to a parent other than aggField stays enabled only while that
                    // parent is still a measure. Enabled sets state 0, otherwise 1.
                    if (mark.getParentField() != null && mark.getParentField() != aggField) {
                        enable = dataSource.getMeasureFields().contains(mark.getParentField());
                    }
                    field.setState(enable ? 0 : 1, null);
                }
            }
            mark.setChecked(false);
        }
        anyFieldDisabled = false;
        // Marks under the null key are applied first and then passed to every field's pass.
        List<FieldMark> nullMarks = fieldMap.getMarks(null);
        applyFieldStates(null, nullMarks, null);
        for (DataField field : fieldMap.getFieldKeys()) {
            if (field != null) {
                applyFieldStates(field, fieldMap.getMarks(field), nullMarks);
            }
        }
        refreshFieldStates();
    }

    private boolean anyFieldDisabled = false;

    protected final int countMarkers() {
        // Reports no markers while the owner is updating.
        if (owner.isUpdating()) {
            return 0;
        }
        return fieldMap.count(new MarkerCounter(this));
    }

    public final boolean matchesMarker(FieldMark mark) {
        FieldRole category = mark.getRole();
        Class fieldClass = classForKind(category);
        // Tables match on class support alone.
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
        // With no measures, chart-type support decides. That fallback is skipped when a calculated
        // measure exists outside dual-axis, crosstab and simple mode.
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
}
