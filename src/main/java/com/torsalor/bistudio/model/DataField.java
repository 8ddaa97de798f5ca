package com.torsalor.bistudio.model;

import com.torsalor.bistudio.AggregationRules;
import com.torsalor.bistudio.databindings.BIModelFieldData;
import com.torsalor.bistudio.databindings.BIValue;
import com.torsalor.bistudio.format.FieldFormat;
import com.torsalor.library.desktop.utils.DateGrouping;
import com.jidesoft.converter.ConverterContext;

import com.torsalor.bistudio.filter.CriteriaFilter;
import com.torsalor.bistudio.filter.FilterConfig;
import com.torsalor.bistudio.filter.FilterCriteria;

import fuck.PivotField;
import fuck.DataSourceEvent;
import fuck.TypeChecks;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import org.apache.commons.lang.ClassUtils;

/**
 * A field of a BI data source as a worksheet uses it: its name and value class, whether it is
 * discrete or continuous, its aggregation, date grouping, format, sorting and geographic role,
 * and how it is stored in workbook XML.
 */
public class DataField extends BaseField implements ModelField, ModelItem, DataType {
    /** The geographic role; GeoField keeps it within the roles its values allow. */
    protected BIFieldGeographicRole geoRole;
    /** Whether its header labels span the cells of the values below them. */
    protected boolean spanAcrossLabels;

    private BIFieldMode mode = BIFieldMode.Discrete;
    private BIFieldGeographicCountryCode countryCode;
    private DateGrouping dateGrouping;
    private FieldFormat fieldFormat;
    private FieldFormat defaultFormat;
    private final FieldStyle style = new FieldStyle();
    private final FieldSortSettings sortSettings = new FieldSortSettings();
    private Class<?> dataClass;
    private Class<?> valueClass;
    private int displayType;
    private int aggregation;
    private int minColumnWidth;
    private boolean aggregatable;
    private boolean attribute;
    private boolean geoFlagged;
    private boolean enabled = true;
    private boolean linked;
    private boolean hidden;
    private boolean twoDigitYear;
    private boolean markField;
    private StyleInfo styleInfo;
    private String caption;
    private String comment;
    private String description;

    public DataField(String id, FieldFactory factory) {
        super(id);
        this.fieldFactory = factory;
    }

    /** A copy of the parent's settings under its id. */
    public DataField(DataField parent) {
        super(parent.getId());
        setName(parent.getName());
        geoRole = parent.geoRole;
        spanAcrossLabels = parent.spanAcrossLabels;
        mode = parent.mode;
        countryCode = parent.countryCode;
        dateGrouping = parent.dateGrouping;
        fieldFormat = parent.fieldFormat;
        defaultFormat = parent.defaultFormat;
        style.format = parent.style.format;
        style.labelFormat = parent.style.labelFormat;
        style.tooltipFormat = parent.style.tooltipFormat;
        style.axisFormat = parent.style.axisFormat;
        style.legendFormat = parent.style.legendFormat;
        style.titleFormat = parent.style.titleFormat;
        style.footerFormat = parent.style.footerFormat;
        sortSettings.setSortBy(parent.sortSettings.getSortBy());
        sortSettings.setSortByValueIndex(parent.sortSettings.getSortByValueIndex());
        sortSettings.setSortByValues(parent.sortSettings.getSortByValues());
        sortSettings.setSortOrder(parent.sortSettings.getSortOrder());
        columnInfo = parent.columnInfo.copy();
        aliases.putAll(parent.aliases);
        setGeoMappings(parent.geoMappings);
        expressionSource = parent.expressionSource;
        formula = parent.formula;
        comment = parent.comment;
        hidden = parent.hidden;
        domainCompleted = parent.domainCompleted;
        aggregationRules = parent.aggregationRules;
        aggParam = parent.aggParam;
        grandTotalAggParam = parent.grandTotalAggParam;
        dataClass = parent.dataClass;
        valueClass = parent.valueClass;
        displayType = parent.displayType;
        aggregation = parent.aggregation;
        minColumnWidth = parent.minColumnWidth;
        aggregatable = parent.aggregatable;
        attribute = parent.attribute;
        geoFlagged = parent.geoFlagged;
        enabled = parent.enabled;
        linked = parent.linked;
        fieldFactory = parent.fieldFactory;
        columnIndex = parent.columnIndex;
    }

    /** The factory of the data source the field belongs to. */
    public FieldFactory getFactory() {
        return fieldFactory;
    }

    public Object getDataSet() {
        return fieldFactory;
    }

    /** Whether the field's values are aggregates, shown as they are. */
    public boolean isAggregation() {
        return false;
    }

    public boolean isAggregate() {
        return isAggregation();
    }

    public boolean isUpToDate() {
        return true;
    }

    public boolean isParameter() {
        return false;
    }

    /** Whether the field is made from other fields rather than read from the data source. */
    public boolean isDerived() {
        return false;
    }

    public boolean isCommitted() {
        return true;
    }

    public Class<?> getColumnClass() {
        return valueClass;
    }

    /** Whether both are the same field of the data source (the same id). */
    public boolean isSameAs(DataField other) {
        return other != null && getId().equals(other.getId());
    }

    /** The text the field shows: its name, or ATTR(name) when used as an attribute. */
    public String getLabel() {
        return isAttribute() ? getAttributeLabel() : getName();
    }

    public String getAttributeLabel() {
        return "ATTR(" + getName() + ")";
    }

    /** A measure is aggregated on a continuous axis; anything else splits the data. */
    public BIFieldRole getRole() {
        return isMeasure() ? BIFieldRole.Measure : BIFieldRole.Dimension;
    }

    public BIFieldRole getFieldRole() {
        return getRole();
    }

    public boolean isMeasure() {
        return mode == BIFieldMode.Continuous;
    }

    public BIFieldMode getMode() {
        return mode;
    }

    public void setMode(BIFieldMode mode) {
        this.mode = mode;
    }

    public final void setFieldMode(BIFieldMode mode) {
        setMode(mode);
    }

    public Class<?> getValueClass() {
        return valueClass;
    }

    public void setValueClass(Class<?> valueClass) {
        this.valueClass = valueClass;
    }

    public Class<?> getDataClass() {
        return dataClass;
    }

    public void setDataClass(Class<?> dataClass) {
        this.dataClass = dataClass;
    }

    public boolean isTimeType() {
        return valueClass != null && Time.class.isAssignableFrom(valueClass);
    }

    public boolean isDateType() {
        return valueClass != null && Date.class.isAssignableFrom(valueClass) && !isTimeType();
    }

    /** Values with a time of day: times and timestamps. */
    public boolean hasTime() {
        return valueClass != null && (Time.class.isAssignableFrom(valueClass) || Timestamp.class.isAssignableFrom(valueClass));
    }

    /** Text fields name places; numeric fields may hold latitudes and longitudes. */
    public boolean isPlace() {
        return valueClass == String.class;
    }

    public boolean isLatLong() {
        return TypeChecks.isNumericType(valueClass);
    }

    /** Text is shown as it is, not through a format. */
    public boolean isVerbatim() {
        return valueClass == String.class;
    }

    public DateGrouping getDateGrouping() {
        return dateGrouping;
    }

    public void setDateGrouping(DateGrouping dateGrouping) {
        this.dateGrouping = dateGrouping;
    }

    public final DateGrouping getGroupingType() {
        return getDateGrouping();
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    /** The aggregation of a measure, one of the PivotField summaries. */
    public int getAggregation() {
        return aggregation;
    }

    public void setAggregation(int aggregation) {
        this.aggregation = aggregation;
    }

    public boolean isAggregatable() {
        return aggregatable;
    }

    public void setAggregatable(boolean aggregatable) {
        this.aggregatable = aggregatable;
    }

    public boolean isAttribute() {
        return attribute;
    }

    public boolean isAttributeMode() {
        return isAttribute();
    }

    public boolean isGeoFlagged() {
        return geoFlagged;
    }

    /** Sets whether the field is used as an attribute and whether it takes part in maps. */
    public void setFlags(boolean attribute, boolean geoFlagged) {
        this.attribute = attribute;
        this.geoFlagged = geoFlagged;
    }

    public boolean isGeoEnabled() {
        return false;
    }

    public BIFieldGeographicRole getGeoRole() {
        return geoRole;
    }

    /** Sets the role as it is; GeoField.setGeoRole keeps it within what the values allow. */
    public void setRoleValue(BIFieldGeographicRole role) {
        this.geoRole = role;
    }

    public BIFieldGeographicCountryCode getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(BIFieldGeographicCountryCode countryCode) {
        this.countryCode = countryCode;
    }

    public FieldFormat getFieldFormat() {
        return fieldFormat;
    }

    public void setFieldFormat(FieldFormat fieldFormat) {
        this.fieldFormat = fieldFormat;
    }

    public void setDefaultFormat(FieldFormat defaultFormat) {
        this.defaultFormat = defaultFormat;
    }

    public void applyDefaultFormat() {
        setFieldFormat(defaultFormat);
    }

    /** The field's format as the converter context of its cells, or null without a format. */
    public ConverterContext getConverterContext() {
        return fieldFormat == null ? null : new ConverterContext(ConverterContext.DEFAULT_CONTEXT.getName(), fieldFormat.getFormat());
    }

    public FieldStyle getStyle() {
        return style;
    }

    public FieldSortSettings getSortSettings() {
        return sortSettings;
    }

    public void setMinColumnWidth(int minColumnWidth) {
        this.minColumnWidth = minColumnWidth;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isActive() {
        return true;
    }

    /** A linked field takes its cell settings from the pivot cell it is shown in. */
    public boolean isLinked() {
        return linked;
    }

    public void setLinked(boolean linked) {
        this.linked = linked;
    }

    /** Puts the field's settings on the pivot cell that shows it. */
    public void applyTo(ChartHost model, PivotField item) {
        item.setMinColumnWidth(minColumnWidth);
        item.setConverterContext(getConverterContext());
    }

    public void initCell(ChartHost model, PivotField item) {
        applyTo(model, item);
    }

    /** Takes the cell settings of the pivot cell. */
    public void copyFrom(PivotField item) {
        minColumnWidth = item.getMinColumnWidth();
    }

    public String getInfo() {
        return "name=" + getName() + ", role=" + getRole() + ", mode=" + mode;
    }

    /** The field's settings as workbook XML. */
    public BIModelFieldData getModelData() {
        BIModelFieldData data = new BIModelFieldData();
        data.title = getName();
        data.role = AggregationRules.toData(getRole());
        data.mode = AggregationRules.toData(mode);
        data.aggregation = aggregation;
        data.columnClassName = valueClass == null ? null : valueClass.getName();
        data.dateGrouping = AggregationRules.toData(dateGrouping);
        data.sortBy = sortSettings.getSortBy();
        data.isAttribute = attribute;
        data.columnIndex = columnIndex;
        data.sortOrder = sortSettings.getSortOrder();
        data.expression = formula;
        data.userExpression = expressionSource;
        data.comment = comment;
        data.domainCompletionEnabled = domainCompleted;
        data.aggParam = aggParam == null ? null : BIValue.createBindingData(aggParam);
        data.grandTotalAggParam = grandTotalAggParam == null ? null : BIValue.createBindingData(grandTotalAggParam);
        return data;
    }

    /** Takes the settings from workbook XML; an unknown value class throws. */
    protected void applyModelData(BIModelFieldData data) throws ClassNotFoundException {
        setName(data.title);
        mode = data.mode == null ? mode : AggregationRules.fromData(BIFieldMode.class, data.mode);
        aggregation = data.aggregation;
        valueClass = data.columnClassName == null ? null : ClassUtils.getClass(data.columnClassName);
        dateGrouping = AggregationRules.fromData(DateGrouping.class, data.dateGrouping);
        sortSettings.setSortBy(data.sortBy == null ? 0 : data.sortBy);
        attribute = Boolean.TRUE.equals(data.isAttribute);
        sortSettings.setSortOrder(data.sortOrder == 0 ? sortSettings.getSortOrder() : data.sortOrder);
        formula = data.expression == null ? formula : data.expression;
        expressionSource = data.userExpression == null ? expressionSource : data.userExpression;
        comment = data.comment == null ? comment : data.comment;
        domainCompleted = Boolean.TRUE.equals(data.domainCompletionEnabled);
        aggParam = data.aggParam == null ? aggParam : data.aggParam.getObject();
        grandTotalAggParam = data.grandTotalAggParam == null ? grandTotalAggParam : data.grandTotalAggParam.getObject();
    }

    public BIModelFieldData createBindingData() {
        return getModelData();
    }

    public void readBindingData(BIModelFieldData data) throws ClassNotFoundException {
        applyModelData(data);
    }

    public DataField copyAsField() {
        return new DataField(this);
    }

    public DataField copyDataField() {
        return copyAsField();
    }

    @Override
    public BaseField copyAsBaseField() {
        return copyAsField();
    }

    @Override
    public ModelField copyModelField() {
        return copyAsField();
    }

    private FieldFactory fieldFactory;
    private CriteriaFilter filterHolder;
    private int columnIndex = -1;
    private double summaryValue;
    private String summaryParam;
    private String formula;
    private int status;
    private String statusMessage;
    private DataSourceEvent dataSource;

    public FieldFactory getFieldFactory() {
        return fieldFactory;
    }

    public void setFieldFactory(FieldFactory fieldFactory) {
        this.fieldFactory = fieldFactory;
    }

    /** The field's filter, as FilterBuilder made it. */
    public CriteriaFilter getFilterHolder() {
        return filterHolder;
    }

    public void setFilterHolder(CriteriaFilter filterHolder) {
        this.filterHolder = filterHolder;
    }

    public CriteriaFilter getFilter() {
        return getFilterHolder();
    }

    public boolean hasFilter() {
        return filterHolder != null;
    }

    /** A continuous field or a date is filtered by a range of values, another discrete one by a list. */
    public boolean isRangeFilter() {
        return isMeasure() || isDateType();
    }

    public boolean isMultiValue() {
        return !isRangeFilter();
    }

    /** Dates can be filtered relative to today. */
    public boolean hasRelativeRange() {
        return isDateType();
    }

    /** A discrete field groups (summarizes) the rows of the pivot. */
    public boolean isSummarized() {
        return !isMeasure();
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    /** The argument of an aggregation that takes one, such as a percentile. */
    public double getSummaryValue() {
        return summaryValue;
    }

    public void setSummaryValue(double summaryValue) {
        this.summaryValue = summaryValue;
    }

    public String getSummaryParam() {
        return summaryParam;
    }

    public void setSummaryParam(String summaryParam) {
        this.summaryParam = summaryParam;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public void setDataType(Class<?> dataType) {
        setDataClass(dataType);
    }

    /** The name with the aggregation, unique among the fields of a pivot. */
    public String getUniqueName() {
        return getName() + ":" + aggregation;
    }

    /** The field is not in its factory's data model. */
    public boolean isUnresolved() {
        return fieldFactory == null || columnIndex < 0 || columnIndex >= fieldFactory.getModel().getColumnCount();
    }

    public void setStatus(int status, String statusMessage) {
        this.status = status;
        this.statusMessage = statusMessage;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public ModelBase getDataModel() {
        return fieldFactory == null ? null : fieldFactory.getModel();
    }

    /** The data source of the field: the one set, else its factory's. */
    public DataSourceEvent getDataSource() {
        return dataSource != null || fieldFactory == null ? dataSource : fieldFactory.getDataSource();
    }

    public void setDataSource(DataSourceEvent dataSource) {
        this.dataSource = dataSource;
    }

    private MarkSettings markSettings;

    /** A copy with the same settings, in the same factory and column. */
    public DataField copy() {
        DataField copy = copyAsField();
        copy.fieldFactory = fieldFactory;
        copy.columnIndex = columnIndex;
        copy.dataSource = dataSource;
        return copy;
    }

    /** The same field, perhaps as another copy: a field of the same id. */
    public boolean isSameAs(Object other) {
        return other instanceof DataField && getId().equals(((DataField) other).getId());
    }

    /** The mark properties of this field's own marks; null until some is set. */
    public MarkSettings getMarkSettings() {
        return markSettings;
    }

    public MarkSettings ensureMarkSettings() {
        if (markSettings == null) {
            createSettings();
        }
        return markSettings;
    }

    public boolean isDimension() {
        return !isMeasure();
    }

    public boolean isContinuous() {
        return mode == BIFieldMode.Continuous;
    }

    public boolean isDiscrete() {
        return mode == BIFieldMode.Discrete;
    }

    public boolean isMeasureRole() {
        return getRole() == BIFieldRole.Measure;
    }

    public boolean isDimensionRole() {
        return getRole() == BIFieldRole.Dimension;
    }

    public boolean isNumeric() {
        return valueClass != null && TypeChecks.isNumericType(valueClass);
    }

    public boolean isDate() {
        return isDateType();
    }

    /** Whether the field is computed from an expression; CalculatedField is. */
    public boolean isCalculated() {
        return false;
    }

    public boolean isCalculation() {
        return isCalculated();
    }

    /** The text the field is shown under on shelves and in messages. */
    public String getDisplayName() {
        return getLabel();
    }

    /** Sets the field's state: 0 fine, 1 not supported where it stands, 2 a warning. */
    public void setState(int state, String message) {
        setStatus(state, message);
    }

    /** Whether the field is kept out of sight, as a mark attached to another field is. */
    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isTimestampType() {
        return valueClass != null && Timestamp.class.isAssignableFrom(valueClass);
    }

    public void setHiddenFlag(boolean hidden) {
        setHidden(hidden);
    }

    /** Whether its dates were read with two-digit years. */
    public boolean hasTwoDigitYear() {
        return twoDigitYear;
    }

    public void setTwoDigitYear(boolean twoDigitYear) {
        this.twoDigitYear = twoDigitYear;
    }

    /** Whether the field was placed as a mark (colour, shape, size...) rather than on a shelf. */
    public void setMarkField(boolean markField) {
        this.markField = markField;
    }

    /** Whether the field is a copy taken of another (SnapshotField). */
    public boolean isSnapshot() {
        return false;
    }

    /** The palette the field keeps; null until one is set. */
    public StyleInfo getStyleInfo() {
        return styleInfo;
    }

    public StyleInfo getOrCreateStyleInfo() {
        if (styleInfo == null) {
            styleInfo = new StyleInfo();
        }
        return styleInfo;
    }

    /** The field's calculation: its formula. */
    public String getExpression() {
        return getFormula();
    }

    public void setExpression(String expression) {
        setFormula(expression);
    }

    /** Whether the field can be used: it is enabled. */
    public boolean isAvailable() {
        return isEnabled();
    }

    public boolean isVisible() {
        return !isHidden();
    }

    /** Whether the field's values are places or coordinates. */
    public boolean isGeographic() {
        return geoRole != null && geoRole != BIFieldGeographicRole.None;
    }

    /** Whether the field stands for data: a calculation, or a column the data source holds. */
    public boolean isValid() {
        return isCalculated() || !isUnresolved();
    }

    /** A dimension is shown discrete by default, a measure continuous. */
    public boolean prefersDiscrete() {
        return isDimensionRole();
    }

    public boolean prefersContinuous() {
        return isMeasureRole();
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private FieldColumnInfo columnInfo = new FieldColumnInfo();
    private AggregationRules aggregationRules;
    private Map<Object, Object> geoMappings;
    private boolean geoResolved;
    private Map<Object, String> aliases = new LinkedHashMap<Object, String>();
    private String expressionSource;
    private String pendingId;
    private Object aggParam;
    private Object grandTotalAggParam;
    private boolean highlighted;
    private boolean domainCompleted;
    private boolean subtotals;

    /** The chart properties the worksheet gives the field (colour, shape, labels...): its mark settings. */
    public FieldSettings getSettings() {
        return getMarkSettings();
    }

    public FieldSettings createSettings() {
        markSettings = new MarkSettings();
        return markSettings;
    }

    public FieldSettings getOrCreateSettings() {
        return ensureMarkSettings();
    }

    /** The chart properties as workbook XML stores them. */
    public FieldProperties getFieldProperties() {
        return getMarkSettings();
    }

    /** Takes the chart properties read from workbook XML; null (an unknown chart type) leaves them. */
    public void applyBinding(FieldProperties properties) {
        if (properties != null) {
            FieldSettings target = getOrCreateSettings();
            for (java.lang.reflect.Field property : FieldProperties.class.getFields()) {
                try {
                    property.set(target, property.get(properties));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public void applyBindingData(FieldProperties properties) {
        applyBinding(properties);
    }

    /** Takes the other field's definition: what it reads from the data source and how. */
    public void copyDefinition(DataField source) {
        valueClass = source.valueClass;
        dataClass = source.dataClass;
        columnIndex = source.columnIndex;
        columnInfo = source.columnInfo.copy();
        aggregatable = source.aggregatable;
        displayType = source.displayType;
        formula = source.formula;
    }

    /** What the field's column is: its SQL type code and the parameter it takes its values from. */
    public FieldColumnInfo getColumnInfo() {
        return columnInfo;
    }

    /** The places the field's values were matched to (value to place); null until they are. */
    public Map<Object, Object> getGeoInfo() {
        return geoMappings;
    }

    public Map<Object, Object> getGeoMappings() {
        return geoMappings;
    }

    public void setGeoMappings(Map<Object, Object> geoMappings) {
        this.geoMappings = geoMappings == null ? null : new LinkedHashMap<Object, Object>(geoMappings);
    }

    public void clearGeoInfo() {
        geoMappings = null;
    }

    public boolean isGeoResolved() {
        return geoResolved;
    }

    public void setGeoResolved(boolean geoResolved) {
        this.geoResolved = geoResolved;
    }

    /** The geographic type of the field: its geographic role. */
    public BIFieldGeographicRole getGeoType() {
        return getGeoRole();
    }

    public BIFieldGeographicRole getGeographicRole() {
        return getGeoRole();
    }

    /** Takes the geographic type of another copy of the field, which already fits its values. */
    public void setGeoType(BIFieldGeographicRole geoType) {
        setRoleValue(geoType);
    }

    /** Whether the geographic field is this field of the data source (the same name). */
    public boolean matchesGeo(GeoField field) {
        return field != null && getName().equals(field.getName());
    }

    /** The names shown instead of some of the field's values. */
    public Map<Object, String> getAliases() {
        return aliases;
    }

    public void setAliases(Map<Object, String> aliases) {
        this.aliases = new LinkedHashMap<Object, String>(aliases);
    }

    /** The expression as the user wrote it, before its field names were resolved. */
    public String getExpressionSource() {
        return expressionSource;
    }

    public void setExpressionSource(String expressionSource) {
        this.expressionSource = expressionSource;
    }

    /** Sets whether the field is used as an attribute and whether it takes part in maps. */
    public void setAttribute(boolean attribute, boolean geoFlagged) {
        setFlags(attribute, geoFlagged);
    }

    public void setAggregationRule(int aggregation) {
        setAggregation(aggregation);
    }

    /** The level of detail the field is computed at (its aggregation over fields); null for other fields. */
    public AggregationRules getAggregationRules() {
        return aggregationRules;
    }

    public void setAggregationRules(AggregationRules aggregationRules) {
        this.aggregationRules = aggregationRules;
    }

    /** The field this one is made from; null for a field of the data source itself. */
    public DataField getParentField() {
        return null;
    }

    /** The field whose column this one reads: its parent, else itself. */
    public DataField getSource() {
        return getParentField() != null ? getParentField().getSource() : this;
    }

    /** The name of the data source column the field reads. */
    public String getColumn() {
        ModelBase model = getDataModel();
        return model != null && columnIndex >= 0 && columnIndex < model.getColumnCount() ? model.getColumnName(columnIndex) : getName();
    }

    /** Where the field stands in the data source: its id. */
    public String getPath() {
        return getId();
    }

    /** A field standing for the whole chart rather than for one of its fields. */
    public boolean isGlobal() {
        return false;
    }

    /** A measure whose values are shown one by one, not aggregated. */
    public boolean isDisaggregated() {
        return isMeasure() && aggregation == 0;
    }

    public FieldSortSettings getSortInfo() {
        return sortSettings;
    }

    /** The model may turn the field on and off; parameters stay as they are. */
    public boolean isToggleable() {
        return !isParameter();
    }

    /** Whether the field groups several fields; CompoundField does. */
    public boolean isGroup() {
        return false;
    }

    /** State 1 (not supported where it stands) is the only one that keeps the field out. */
    public boolean isSupported() {
        return status != 1;
    }

    /** Neither unsupported nor warned about (state 0). */
    public boolean isAllowed() {
        return status == 0;
    }

    /** The id of the field this one replaced, whose marks are still to be moved to it; null when none. */
    public String getPendingId() {
        return pendingId;
    }

    public boolean hasPendingId() {
        return pendingId != null && !pendingId.equals(getId());
    }

    public void setPendingId(String pendingId) {
        this.pendingId = pendingId;
    }

    public void setLabelAndDescription(String label, String description) {
        setCaption(label);
        setDescription(description);
    }

    /** A field that is shown lays the chart out; a hidden one does not. */
    public boolean affectsLayout() {
        return isVisible();
    }

    public boolean isInUse() {
        return isActive() && isEnabled();
    }

    public boolean isInView() {
        return isVisible() && isEnabled();
    }

    /** Whether the field reads data: neither a parameter nor a field the chart model made. */
    public boolean isDataBacked() {
        return !isParameter() && !isDerived();
    }

    /** Whether the field has a pivot cell: a column of the data. */
    public boolean hasCell() {
        return columnIndex >= 0;
    }

    /** The field's data type: itself, by its role (101 a measure, 104 a dimension) and date grouping. */
    public DataType getDataType() {
        return this;
    }

    @Override
    public int getTypeCode() {
        return getRole() == BIFieldRole.Measure ? MEASURE : DIMENSION;
    }

    @Override
    public DateGrouping getTypeSpec() {
        return getDateGrouping();
    }

    public void setTypeSpec(DateGrouping typeSpec) {
        setDateGrouping(typeSpec);
    }

    public BIModelFieldData createFieldData() {
        return getModelData();
    }

    /** The argument of the field's aggregation (a percentile...), and of its grand total's; null when none. */
    public Object getAggParam() {
        return aggParam;
    }

    public void setAggParam(Object aggParam) {
        this.aggParam = aggParam;
    }

    public Object getGrandTotalAggParam() {
        return grandTotalAggParam;
    }

    public void setGrandTotalAggParam(Object grandTotalAggParam) {
        this.grandTotalAggParam = grandTotalAggParam;
    }

    /** Whether the chart highlights the field's values (its legend's selection). */
    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    /** Whether the pivot shows the field's values that have no rows too. */
    public boolean isDomainCompleted() {
        return domainCompleted;
    }

    public void setDomainCompleted(boolean domainCompleted) {
        this.domainCompleted = domainCompleted;
    }

    /** Whether the field has a filter that keeps less than all values. */
    public boolean isFiltered() {
        return hasFilter() && !filterHolder.getCriteria().isAll();
    }

    /** Sets the filter the configuration describes; null takes the filter off. */
    public void setFilter(FilterConfig config) {
        setFilterHolder(config == null ? null : config.createFilter());
    }

    /** The field whose values a filter of this field keeps. */
    public DataField getValueItem() {
        return this;
    }

    /** Whether the field's filter can take a list of values: not a range, relative date or Top N one. */
    public boolean canApplyFilter() {
        FilterCriteria criteria = hasFilter() ? filterHolder.getCriteria() : null;
        return !isRangeFilter() && (criteria == null || criteria.getRelativeRange() == null && !criteria.hasByField());
    }

    /** The field's filter, as FilterBuilder made it (its factory name and criteria). */
    public CriteriaFilter getFilterSpec() {
        return getFilterHolder();
    }

    public boolean isDateField() {
        return isDate();
    }

    /** Values that lie on a time line: dates, times and timestamps. */
    public boolean isTemporal() {
        return getValueClass() != null && java.util.Date.class.isAssignableFrom(getValueClass());
    }

    /** Numbers that may have a fraction (not whole-number types). */
    public boolean hasDecimals() {
        Class<?> type = getValueClass();
        return isNumeric() && type != Integer.class && type != Long.class && type != Short.class && type != Byte.class
                && type != java.math.BigInteger.class && type != int.class && type != long.class;
    }

    /** Whether the field's own order is descending. */
    public boolean isReversed() {
        return sortSettings.getSortOrder() < 0;
    }

    /** Whether the crosstab shows subtotals of the field's groups. */
    public boolean hasSubtotals() {
        return subtotals;
    }

    public void setSubtotals(boolean subtotals) {
        this.subtotals = subtotals;
    }

    /** Whether the field's values that have no rows are shown too (isDomainCompleted). */
    public boolean showsMissingValues() {
        return isDomainCompleted();
    }

    public void setShowMissingValues(boolean show) {
        setDomainCompleted(show);
    }

    /** Values grouped into bins; the data model makes no bins, so no field is binned. */
    public boolean isBinned() {
        return false;
    }

    /** A field the chart draws on an axis or as marks: a measure or a continuous field. */
    public boolean isPlotted() {
        return isMeasure() || isContinuous();
    }

    /** A discrete dimension: its values split the marks into groups. */
    public boolean isGrouping() {
        return isDimension() && !isContinuous();
    }

    /** The field's value in the row of the data source's rows. */
    public Object getValueAt(javax.swing.table.TableModel model, int row) {
        return model.getValueAt(row, getColumnIndex());
    }

    /** A measure as a value of the measure names shows its label. */
    @Override
    public String toString() {
        return getDisplayName();
    }

    public boolean isSameField(DataField other) {
        return isSameAs(other);
    }

    public boolean isMarkField() {
        return markField;
    }

    /** The field as a mark (colour, shape, size...) when it was placed as one; null for any other. */
    public MarkField getMarkField() {
        return markField ? new MarkField(this) : null;
    }
}
