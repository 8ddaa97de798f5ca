package com.torsalor.bistudio.model;
import com.torsalor.bistudio.AggregationRules;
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
import com.torsalor.bistudio.marks.MarkSizeTheme;
import com.torsalor.bistudio.marks.ColorSpec;
import com.torsalor.bistudio.tableCalc.CalcFieldUtils;
import com.torsalor.common.AttributeWildcard;
import fuck.Messages;
import fuck.AppLogger;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;

public class ChartFieldModel implements ChartElement {
    private static final AppLogger _logger = AppLogger.getInstance();

    /**
     * This maps each chart type to the mark classes it accepts. A type with no entry is treated as
     * accepting none.
     */
    private static Map<BIDataModel.ChartType, Class[]> CHART_TYPE_MARK_CLASSES;

    ChartHost owner;

    DataModel dataSource;

    private ChartSettings chartSettings;

    private FieldMap2 fieldMap = new FieldMap2();

    private FieldMap hiddenSnapshots = new FieldMap<>();

    /**
     * Replaces the hidden fields of the given field with the given ones.
     */
    public final void replaceHiddenFields(DataField field, List<BIHiddenFieldData> replacements) {
        // The previous loading flag is restored in the finally block, even on an exception, so a
        // nested call hands back the caller's state instead of always clearing it.
        boolean oldUpdateFlag = owner.isLoading();
        owner.setLoading(true);

        try {
            // The loop walks a copy, so attachMark can change the list that getRowsAfter returned
            // without disturbing the iteration.
            List<FieldMark> fieldMarks = new ArrayList<>(getRowsAfter(field));
            for (FieldMark fieldMark : fieldMarks) {
                attachMark(field, fieldMark);
            }

            // A null replacement list only re-attaches the existing marks and loads nothing new.
            if (replacements != null) {
                loadHiddenFields(field, replacements);
            }
        } finally {
            owner.setLoading(oldUpdateFlag);
        }
    }

    /**
     * This returns null, not an empty list, when there are no marks. Parameter-kind marks are
     * skipped, but the index still counts every mark, so the indices can have gaps: for marks [A,
     * param, B], A gets 0 and B gets 2.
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

        // Marks stored under a null key are the hidden fields that are not attached to any field.
        // When there are none, worksheetData.hiddenFields is left as the caller passed it.
        List<FieldMark> hidden = this.fieldMap.getMarks(null);
        if (!hidden.isEmpty()) {
            worksheetData.hiddenFields = buildHiddenFields(hidden, includeRunningAgg);
        }

        // Only the color and shape fields carry display parameters (field properties and hidden
        // fields). Index 0 is used because each of these slots holds a single field.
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
        // Parameters are filled in only when the caller has not already supplied them, so a preset
        // value is preserved.
        if (worksheetData.parameters == null) {
            Collection<String> parameters = owner.getDocument().getWorkbook().getParameterShelf().getVisibleParameters();
            worksheetData.parameters = buildParameterShelves(parameters);
        }
        return worksheetData;
    }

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

    protected final BIColorMapData buildColorMap(FieldState<Color> fieldState, boolean includeRunningAgg) {
        BIColorMapData rv = new BIColorMapData();
        rv.colorField = buildSelectionField(fieldState.field, 0, false, includeRunningAgg);
        // The value class name is saved so that applyColorMap can parse the entry strings back
        // with the same class.
        rv.valueClassName = fieldState.field.getValueClass().getName();
        rv.baseColor = (fieldState.baseValue != null) ? fieldState.baseValue.getRGB() : null;
        if (fieldState.entries != null && !fieldState.entries.isEmpty()) {
            rv.entries = new ArrayList<>();

            // Keys are written by kind. A DataField becomes a field reference, BlankMarker becomes
            // the grand total flag, the wildcard sets a flag, compound values become lists, and
            // any other non-null key becomes a string in the field's value class. A null key
            // leaves an entry holding only the color.
            for (Object key : fieldState.entries.keySet()) {
                BIColorMapEntryData entry = new BIColorMapEntryData();
                rv.entries.add(entry);

                Color color = fieldState.entries.get(key);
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
     * Every failure is logged at debug level and turned into a null return, so one bad map does
     * not stop applyColorMaps from applying the rest.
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
            // Entries are cleared before they are rebuilt, for discrete and continuous fields
            // alike. If a later step throws, the field is left with an empty map and the method
            // returns null.
            colorFieldState.entries.clear();
            if (colorMap.baseColor != null) {
                // The stored int comes from getRGB, so it carries alpha in the top byte, and
                // hasalpha=true keeps it. For example, 0x80FF0000 gives red with alpha 128.
                baseColor = new Color(colorMap.baseColor, true);
                colorFieldState.baseValue = baseColor;
            } else {
                // With no persisted base color, the base color already held by the field state is
                // kept.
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
                            // value is preferred, and dimensionValue is used only when value is
                            // absent.
                            String value = (entry.value != null) ? entry.value : entry.dimensionValue;
                            BICompoundValueData compoundValueData = entry.compoundValue;
                            Object resolvedValue = resolveMapValue(colorDataField, entry.field, value, valueClass, compoundValueData);
                            // A table calculation used as a key is queued so that it is
                            // recomputed.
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
                // With no persisted theme, a default spec is built, and its start color is changed
                // only when the base color differs from the default color.
                if (colorMap.measureColorThemePersistence == null) {
                    colorSpec = ColorSpec.create(null, null);
                    if (!getDefaultColor().equals(baseColor)) {
                        colorSpec.setStartColor(baseColor);
                    }
                } else if (colorMap.measureColorThemePersistence.startColor != null) {
                    colorSpec = ColorSpec.fromBindingData(colorMap.measureColorThemePersistence);
                }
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

    private Class classForName(String colorMapClassName) throws ClassNotFoundException {
        // Class.forName cannot load a primitive name such as "int" and throws
        // ClassNotFoundException, so "int" is mapped to its wrapper class.
        if ("int".equals(colorMapClassName)) {
            return Integer.class;
        } else {
            return Class.forName(colorMapClassName);
        }
    }

    /**
     * Precedence is: a field reference first, then compound values, then the string parsed with
     * the persisted class, or with the field's own value class when none was persisted.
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

    /**
     * valueClassName is not written here, so applyShapeMap parses entry values with the shape
     * field's own value class.
     */
    protected final BIShapeMapData buildShapeMap(FieldState<BIShape> shapesEntry,
            boolean includeRunningAgg) {
        BIShapeMapData rv = new BIShapeMapData();
        rv.shapeField = buildSelectionField(shapesEntry.field, 0, false, includeRunningAgg);
        if (shapesEntry.entries != null && !shapesEntry.entries.isEmpty()) {
            rv.entries = new ArrayList<>();
            for (Object key : shapesEntry.entries.keySet()) {
                BIShapeMapEntryData entry = new BIShapeMapEntryData();
                rv.entries.add(entry);
                // The shape is stored as its enum string and is read back through enumFromString.
                entry.shape = AggregationRules.enumToString(
                        shapesEntry.entries.get(key));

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
     * When there are no entries, nothing is changed, but the resolved field is still returned. Any
     * exception is logged at debug level and yields null.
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
                fieldState.entries.clear();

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
     * The entries are cleared and the size theme is replaced from the persisted data every time;
     * no other size values are restored.
     */
    public final DataField applySizeMap(BISizeMapData sizeMap) {
        try {
            DataField sizeDataField = owner.getFieldResolver().resolve(sizeMap.sizeField.field);
            if (sizeMap.sizeField.runningSummaryData != null) {
                owner.applyRunningSummary(sizeMap.sizeField.runningSummaryData, sizeDataField);
            }

            FieldState<Float> sizeFieldState = getOrCreateSizeEntry(sizeDataField);
            sizeFieldState.entries.clear();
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

    protected final BISizeMapData buildSizeMap(FieldState<Float> sizesEntry, boolean includeRunningAgg) {
        BISizeMapData rv = new BISizeMapData();
        rv.sizeField = buildSelectionField(sizesEntry.field, 0, false, includeRunningAgg);

        MarkSizeTheme sizeTheme;
        // Only continuous measures keep a size theme. Numeric dimensions are not included, unlike
        // the color check in buildColorMap.
        if (sizesEntry.field.isMeasure() && sizesEntry.field.isContinuous()) {
            sizeTheme = owner.getThemeManager().getSizeTheme(sizesEntry.field);
            if (sizeTheme != null) {
                rv.sizeThemeForMeasureData = sizeTheme.toBindingData();
            }
        }
        return rv;
    }

    /**
     * A null field yields null. Running-summary data is attached only to calculated measures. With
     * includeDisplayParam set, hidden marks are nested as well, and their own fields are built
     * with display parameters.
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
            // A null field still adds a null element, so each element's index matches its position
            // in the source list.
            for (int i = 0; i < fields.size(); i++) {
                DataField field = fields.get(i);
                rv.add(buildSelectionField(field, i, includeDisplayParam, includeRunningAgg));
            }
        }
        return rv;
    }

    /**
     * In table mode, only the table mappings decide. Otherwise every field must accept the mark
     * class, and the chart type must accept it too. With no fields, only the chart type is
     * checked.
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
     * A null mark class is always accepted.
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
        // When there is at least one field and none of them accepted the mark class, the answer is
        // false without checking the chart type.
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
     * This checks against the chart type assigned to this field, which can differ from the overall
     * chart type.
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

    /**
     * A chart type with no entry in the map supports no mark class.
     */
    public final boolean supportsChartType(BIDataModel.ChartType chartType, Class<?> markClass) {
        Class<?>[] mappings = CHART_TYPE_MARK_CLASSES.get(chartType);
        if (mappings != null && ArrayUtils.contains(mappings, markClass)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The order of checks matters. A special chart type never splits. Dual axis with both rows and
     * columns does not split. Otherwise the layout splits only when there is more than one field:
     * two fields give true, one field gives false.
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

    /**
     * Each helper fills {0} (and {1} where present) of its default text with the deck, field kind,
     * chart type or field name.
     */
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
}
