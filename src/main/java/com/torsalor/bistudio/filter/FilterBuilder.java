/*
 * Builds, saves and restores the filters held by data fields. The factory-list helpers give the
 * filter choices for each kind of field, and initFilter and createInitialFilter give a field its
 * starting CriteriaFilter. toFilterData and fromFilterData convert a CriteriaFilter to and from
 * BIFilterData; selected values are written as strings, with dates as epoch milliseconds and
 * compound values handled recursively. A restored summarized filter with a by-field setting is
 * replaced through applyTopNFilter, which pivots the chart's model to find the leading groups.
 * filterRows applies every field filter to a table model as a view of row indices.
 */
package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.AggregationRules;
import com.torsalor.bistudio.ColumnTypeProvider;
import com.torsalor.bistudio.calcField.BICompoundValue;
import com.torsalor.bistudio.calcField.AggregateExpression;
import com.torsalor.bistudio.calcField.ExpressionCalculatedField;
import com.torsalor.bistudio.databindings.BICompoundValueData;
import com.torsalor.bistudio.databindings.BIFilterData;
import com.torsalor.bistudio.databindings.BIFilterValueData;
import com.torsalor.bistudio.databindings.BIValue;
import com.torsalor.bistudio.filter.FilterCriteria.ByFieldType;
import com.torsalor.bistudio.filter.FilterCriteria.WildcardType;
import com.torsalor.bistudio.filter.relative.RelativeDateRange;
import com.torsalor.bistudio.filter.shared.SharedFilterType;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.FieldFactory;
import com.torsalor.bistudio.model.ModelBase;
import com.torsalor.bistudio.model.FieldUtils;
import com.torsalor.bistudio.model.field.parameter.ParameterField2;
import com.torsalor.bistudio.util.CollectionHelper;
import com.torsalor.library.desktop.utils.DateGrouping;
import com.jidesoft.filter.AbstractFilter;
import com.jidesoft.filter.EmptyFilter;
import com.jidesoft.filter.Filter;
import com.jidesoft.filter.InFilter;
import com.jidesoft.grid.TableUtils;

import fuck.AppLogger;
import fuck.PivotField;
import fuck.DatabaseDataSource;
import fuck.DatabaseDialect;
import fuck.DatabaseQueries;
import fuck.DialectInfo;
import fuck.DialectRegistry;
import fuck.DimensionColumn;
import fuck.DataSourceEvent;
import fuck.DummyPivotValues;
import fuck.PivotCalculator;
import fuck.PivotTableModel;
import fuck.CalculatedTableModel;
import fuck.SummaryCalculator;
import fuck.CalculatedColumn;
import fuck.TimeZoneConverter;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.collections.CollectionUtils;

import prefuse.data.expression.ColumnExpression;
import prefuse.data.expression.Expression;
import prefuse.data.expression.NumericLiteral;

/**
 * Holds only static helpers and keeps no state besides the logger.
 */
public final class FilterBuilder {

    /**
     * Used only where a failed value conversion or top-N calculation is logged and swallowed
     * rather than thrown.
     */
    private static AppLogger LOG = AppLogger.getLogger();

    /**
     * Appends equal, not-equal and in-list factories, in that order; callers receive the factories
     * in the order they were added.
     */
    private static void addBasicFactories(List<AbstractFilterFactory> factories, FilterCriteria criteria) {
        factories.add(new EqualFilterFactory(criteria));
        factories.add(new NotEqualFilterFactory(criteria));
        factories.add(new InListFilterFactory(criteria));
    }

    /**
     * The extended set is the basic set followed by not-in-list, so its first three entries match
     * createBasicFactories.
     */
    private static void addExtendedFactories(List<AbstractFilterFactory> factories, FilterCriteria criteria) {
        addBasicFactories(factories, criteria);
        factories.add(new NotInListFilterFactory(criteria));
    }

    private static void addTextFactories(List<AbstractFilterFactory> factories, FilterCriteria criteria) {
        factories.add(new ContainsFilterFactory(criteria));
        factories.add(new StartsWithFilterFactory(criteria));
        factories.add(new EndsWithFilterFactory(criteria));
    }

    /**
     * Each create method returns a new list, so callers may change it freely.
     */
    public static List<AbstractFilterFactory> createExtendedFactories(FilterCriteria criteria) {
        List<AbstractFilterFactory> factories = new ArrayList<>();
        addExtendedFactories(factories, criteria);
        return factories;
    }

    public static List<AbstractFilterFactory> createBasicFactories(FilterCriteria criteria) {
        List<AbstractFilterFactory> factories = new ArrayList<>();
        addBasicFactories(factories, criteria);
        return factories;
    }

    public static List<AbstractFilterFactory> createTextFactories(FilterCriteria criteria) {
        List<AbstractFilterFactory> factories = new ArrayList<>();
        addTextFactories(factories, criteria);
        return factories;
    }

    /**
     * Gives the same three factories, in the same order, as createBasicFactories.
     */
    public static List<AbstractFilterFactory> createDefaultFactories(FilterCriteria criteria) {
        List<AbstractFilterFactory> factories = new ArrayList<>();
        addBasicFactories(factories, criteria);
        return factories;
    }

    /**
     * The four range factories, for fields whose values are compared by order.
     */
    public static List<AbstractFilterFactory> createRangeFactories(FilterCriteria criteria) {
        List<AbstractFilterFactory> factories = new ArrayList<>();
        factories.add(new GreaterThanFilterFactory(criteria));
        factories.add(new LessThanFilterFactory(criteria));
        factories.add(new BetweenRangeFilterFactory(criteria));
        factories.add(new NotBetweenFilterFactory(criteria));
        return factories;
    }

    /**
     * The rows of the model that the filter of every field (those on a worksheet's Filters shelf)
     * keeps, as a model of their own: what the worksheet's chart and grid show.
     */
    public static TableModel filterRows(final TableModel model, List<DataField> fields) {
        // Holds source row indices in ascending order; row r of the returned model reads source
        // row kept.get(r).
        final List<Integer> kept = new ArrayList<Integer>();
        // A row is dropped as soon as any field with a filter rejects its value. Fields without a
        // filter never drop a row, and an empty field list keeps every row.
        rows: for (int row = 0; row < model.getRowCount(); ++row) {
            for (DataField field : fields) {
                if (field.hasFilter() && field.getFilter().isValueFiltered(field.getValueAt(model, row))) {
                    continue rows;
                }
            }
            kept.add(row);
        }
        // The kept indices are captured now, so later changes to the source's row set are not
        // tracked; cell values are still read live from model.
        return new AbstractTableModel() {
            public int getRowCount() {
                return kept.size();
            }

            public int getColumnCount() {
                return model.getColumnCount();
            }

            public String getColumnName(int column) {
                return model.getColumnName(column);
            }

            public Class<?> getColumnClass(int column) {
                return model.getColumnClass(column);
            }

            public Object getValueAt(int row, int column) {
                return model.getValueAt(kept.get(row), column);
            }
        };
    }

    /**
     * Creates a filter through the factory registered under the given name and
     * wraps it together with a copy of the criteria.
     */
    public static CriteriaFilter createNamedFilter(String name, FilterCriteria criteria, Object... args) {
        // An unknown name falls back to an EmptyFilter, but the handler still records that name.
        Filter filter = new EmptyFilter();
        FilterFactoryType factoryType = FilterFactoryType.toObject(name);
        if (factoryType != null) {
            filter = factoryType.createFilter(criteria, args);
        }
        // The handler receives its own FilterCriteriaImpl, filled from criteria, rather than the
        // caller's instance.
        FilterCriteriaImpl criteriaCopy = new FilterCriteriaImpl();
        FilterCriteriaImpl.copy(criteria, criteriaCopy);
        CriteriaFilter handler = new CriteriaFilter(filter, criteriaCopy);
        // The recorded name is what toFilterData writes and what fromFilterData uses to find the
        // factory again.
        handler.setFilterFactoryName(name);
        return handler;
    }

    /**
     * 
     * Usage Note:
     * Call this method after the DataField has been completely initialized except 
     * for the Filter member which should be null.  This method will initialize the Filter
     * member with a CriteriaFilter itself.
     * 
     * @param field the field whose filter is initialized
     */
    public static void initFilter(DataField field) {
    	// keep an existing non-empty filter
    	if(field.getFilterHolder() != null && !(field.getFilterHolder().getFilter() instanceof EmptyFilter)) return;
    	// The default name is worked out now but applied only at the end; for a summarized field,
    	// the name of the holder set below wins instead.
    	String filterName = FilterDefaults.getDefaultFactoryName(field);
		FilterCriteria criteria = new FilterCriteriaImpl();
		criteria.setSourceRange(FilterDefaults.getDefaultSourceRange(field));
		// Multi-value fields get a multiValueList filter; a range field replaces it again in the
		// block below.
		if (field.isMultiValue())
			field.setFilterHolder(createNamedFilter("multiValueList",  criteria, null));
		
        if (field.isRangeFilter()){
        	if (field.hasRelativeRange())
        		criteria.setRelativeRange(FilterDefaults.getDefaultRelativeRange(field));
        	
        	// Both branches first select the whole default source range. A relative date field
        	// gets a relativeDate filter that takes the relative range as its argument; other
        	// range fields get a between filter.
        	if(FilterDefaults.isRelativeDate(field)) {
        		criteria.setAll(FilterDefaults.toSelectedValues(criteria.getSourceRange()));
        		field.setFilterHolder(createNamedFilter("relativeDate", criteria, criteria.getRelativeRange()));
        	}else {
        		criteria.setAll(FilterDefaults.toSelectedValues(criteria.getSourceRange()));
        		field.setFilterHolder(createNamedFilter("between", criteria, null));
        	}
        }
        // At this point the field's holder is the one set above, or the holder that the
        // early-return check let through.
        filterName = field.isSummarized() ? 
        		field.getFilterHolder().getFilterFactoryName() : filterName;
        field.getFilterHolder().setFilterFactoryName(filterName);
    }
    /**
     * 
     * Usage Note: Call this method after a field has been complete initialized along with
     * all of its subfields.  It relies on the filter already being initialized.
     * 
     * Gets the currently defined filter data for the given field.
     * @param field the field whose filter is read
     * @return the filter data, or null if the field has no filter
     */
    public static BIFilterData getFilterData(DataField field) {
        // A field without a filter yields null, so no filter element is produced for it.
        if (!field.hasFilter()) return null;
        return toFilterData(field, field.getFilterHolder());
    }
    /**
     * 
     * Helper method to convert a CriteriaFilter to data suitable to be placed in the XML.
     * @param field The field to which the Filter is applied.		
     * @param filter The filter to be converted to data.
     * @return The filter data object.
     */
    public static BIFilterData toFilterData(DataField field, CriteriaFilter filter) {
    	// An empty filter gives null, and fromFilterData turns null back into createEmptyFilter,
    	// so empty filters are never written out.
    	if (filter == null || filter.getFilter() instanceof EmptyFilter)
    		return null;
       	FilterFactoryType factoryType = FilterFactoryType.toObject(filter.getFilterFactoryName());
        final BIFilterData data = new BIFilterData();
    	final FilterCriteria criteria = filter.getCriteria();
    	// Criteria flags are saved under the data field names in fixed pairs: ignoreEmpty as
    	// includeAll, matchWhole as includeAllWhenEmpty and caseSensitive as includeNull.
    	// fromFilterData reads them back with the same pairing, so the two methods must change
    	// together.
    	data.factoryName = filter.getFilterFactoryName();
    	data.all = criteria.isAll();
    	data.include = criteria.isInclude();
        data.includeAll = criteria.isIgnoreEmpty();
        data.includeAllWhenEmpty = criteria.isMatchWhole();
        data.includeNull = criteria.isCaseSensitive();
        data.wildcardType = AggregationRules.toName(criteria.getWildcardType());
        data.pattern = criteria.getPattern();
       	// A factory name with no registered factory saves an empty filter option.
       	data.filterOption = (factoryType == null)? "" : factoryType.writeFilterOption(criteria);
       	// Relative range data is written only for a relative date field that has a range set.
       	if(FilterDefaults.isRelativeDate(field) && criteria.getRelativeRange() != null) {
       		data.relativeFilterData = criteria.getRelativeRange().toData(field);	
       	}     	
    	Class<?> valueClass = field.getValueClass();

    	List<Object> values = filter.getSelectedValues();
    	// For list-valued fields, the class recorded is that of the first non-null selected value.
    	// If every value is null or there are none, the field's own value class stays.
    	if (FilterDefaults.isListValued(field)) {
    		List<Object> selected = CollectionHelper.filterNonNull(values);
    		if (CollectionUtils.isNotEmpty(selected)) {
    			valueClass = selected.get(0).getClass();
    		}
    	}
        // Selections are saved only when not everything is selected; with all set, fromFilterData
        // finds no selection data and restores an empty list.
        if(!criteria.isAll()) {
        	data.selectionData = toFilterValueData(values, valueClass, field);
        }
        if(criteria.hasByField()) { 
       		data.byFieldType = AggregationRules.toName(criteria.getByFieldType());
       	    data.byFieldSizeParameter = criteria.getByFieldSizeParameter();
       	    // Top-and-bottom keeps two counts, min as the top number and max as the bottom number;
       	    // every other type keeps the single size.
       	    if(criteria.getByFieldType() == ByFieldType.TopAndBottom) {
            	data.byFieldTopNumber = criteria.getByFieldSizeMin();
            	data.byFieldBottomNumber = criteria.getByFieldSizeMax();
            }else {
            	data.byFieldNumber = criteria.getByFieldSize();
            }
           	// The ordering aggregation, ordering field name and column index are taken from the
           	// criteria's byFieldCount, relativeParameter and relativeCount.
           	data.byFieldAggregation = criteria.getByFieldCount();
            data.byFieldName = criteria.getRelativeParameter();
            data.byFieldColumnIndex = criteria.getRelativeCount();
        }
        data.sharedFilterType = AggregationRules.toName(criteria.getSharedType());
    	data.showApplyButton = criteria.isApplyEnabled();
        return data;
    }
    /**
     * Converts filter data into a CriteriaFilter.
     * 
     * 
     * @param chart The chart whose data is used for top-n filters.
     * @param model Data object for Filter Data from the XML.
     * @param field The field to which the Filter is applied.
     * @return The new CriteriaFilter, or an empty filter if none was defined.
     */
    public static CriteriaFilter fromFilterData(ChartHost chart, BIFilterData model, DataField field){
    	// Missing data gives a fresh empty filter, the counterpart of toFilterData returning null.
    	if (model == null) return createEmptyFilter();
    	final FilterFactoryType factoryType = FilterFactoryType.toObject(model.factoryName);
        // With an unknown factory name, the field is flagged with an error status and gets an
        // empty filter that still carries the name.
        if (factoryType == null){ 
        	field.setStatus(5, ChartHost.ERROR_UNKNOWN_FILTER);
        	return createEmptyNamedFilter(model.factoryName);
        }
		FilterCriteria criteria = new FilterCriteriaImpl();
        // Each absent Boolean reads as false.
        criteria.setAll(model.all == null ? false : model.all.booleanValue());
        criteria.setInclude(model.include == null ? false : model.include.booleanValue());
        criteria.setIgnoreEmpty(model.includeAll == null ? false : model.includeAll.booleanValue());
        criteria.setMatchWhole(model.includeAllWhenEmpty == null ? false : model.includeAllWhenEmpty.booleanValue());
        criteria.setCaseSensitive(model.includeNull == null ? false : model.includeNull.booleanValue());
        criteria.setWildcardType(AggregationRules.toEnum(WildcardType.class, model.wildcardType));
        criteria.setPattern(model.pattern);
        criteria.setByFieldType(AggregationRules.toEnum(ByFieldType.class, model.byFieldType));
        // Absent top-N sizes default to 5; the aggregation and column index default to 0.
        criteria.setByFieldSize(model.byFieldNumber == null ? 5 : model.byFieldNumber.intValue());
        criteria.setByFieldSizeParameter(model.byFieldSizeParameter);
        criteria.setByFieldSizeMin(model.byFieldTopNumber == null ? 5 : model.byFieldTopNumber.intValue());
        criteria.setByFieldSizeMax(model.byFieldBottomNumber == null ? 5 : model.byFieldBottomNumber.intValue());
        criteria.setByFieldCount(model.byFieldAggregation == null ? 0 : model.byFieldAggregation.intValue());
        criteria.setRelativeParameter(model.byFieldName);
        criteria.setRelativeCount(model.byFieldColumnIndex == null ? 0 : model.byFieldColumnIndex.intValue());

        // The matching factory parses its own option string into the source range.
        criteria.setSourceRange(factoryType.readFilterOption(model));
        // Relative date filters without saved relative data fall back to the field's default
        // range. Saved data is rebuilt using the time zone of the field's data model.
        if(FilterDefaults.isRelativeDateName(model.factoryName)) {
        	criteria.setRelativeRange(
        		model.relativeFilterData == null ? 
        				FilterDefaults.getDefaultRelativeRange(field) : 
        				RelativeDateRange.fromData(model.relativeFilterData, field.getDataModel().getTimeZone(), field));
        }
		// Determine accurate class for value from field being filtered
		Class valueClass = field.getValueClass();
		// For list-valued fields, the saved element class replaces the field's class. An unknown
		// class name is thrown on unchecked through rethrow.
		if (FilterDefaults.isListValued(field)) {
			if (model.selectionData != null && model.selectionData.valueClassName != null){
				try {
					valueClass = Class.forName(model.selectionData.valueClassName);
				} catch (ClassNotFoundException e) {
					throw rethrow(e);
				}
			}
		}
    	// Null selection data yields an empty list, never null.
    	criteria.setSelectedValues(readFilterValues(model.selectionData, valueClass));
        // An absent or unrecognized shared type becomes NotShared.
        criteria.setSharedType(model.sharedFilterType != null ? AggregationRules.toEnumOrDefault(SharedFilterType.class, model.sharedFilterType, SharedFilterType.NotShared) : SharedFilterType.NotShared);
        criteria.setApplyEnabled(model.showApplyButton != null ? model.showApplyButton.booleanValue() : false);
        CriteriaFilter handler;
        // Relative date factories get the relative range as their argument; all others get the
        // selected values as an array.
        if(FilterDefaults.isRelativeDateName(model.factoryName))
        	handler = createNamedFilter(model.factoryName, criteria, criteria.getRelativeRange());
        else
        	handler = createNamedFilter(model.factoryName, criteria, criteria.getSelectedValues().toArray());
        // The field's date grouper is installed on the built filter, which is cast to
        // AbstractFilter for this.
        if (field.getDateGrouping() != null)
        	((AbstractFilter) handler.getFilter()).setObjectGrouper(field.getDateGrouping().getGrouper());
    	// set top-n params after factory name
        if (field.isSummarized() && criteria.hasByField() && isTopNCompatible(field, criteria)){
            // The top-N filter replaces the factory's filter only when the field is summarized,
            // has a by-field setting and passes isTopNCompatible; otherwise the factory's filter
            // is returned.
            handler = applyTopNFilter(chart, field, handler);
        }
        return handler;
    }
    /**
     * Creates the initial filter for the given field: a relative date filter
     * for relative date fields according to {@link FilterDefaults}, otherwise an empty filter.
     * 
     * Usage Note:  The field should be complete with all nested fields.
     * 
     * @param field the field to create the filter for
     * @return the initial filter
     */
    public static CriteriaFilter createInitialFilter(DataField field) {
    	// The relative-date result still holds an EmptyFilter, so toFilterData saves nothing for
    	// it until a real filter replaces it.
    	if (FilterDefaults.isRelativeDate(field))
        	return createRelativeDateFilter();    		
    	else
        	return createEmptyFilter();
    }
    /**
     * @return A new empty filter.
     */
    public static CriteriaFilter createEmptyFilter() {
        return new CriteriaFilter(new EmptyFilter(), new FilterCriteriaImpl());
    }

    public static CriteriaFilter createRelativeDateFilter() {
        CriteriaFilter filterHandler = new CriteriaFilter(new EmptyFilter(), new FilterCriteriaImpl());
        filterHandler.setFilterFactoryName("relativeDate");
        return filterHandler;
    }

    /**
     * Keeps whatever name is given, even one with no registered factory.
     */
    public static CriteriaFilter createEmptyNamedFilter(String name){
    	CriteriaFilter filterHandler = new CriteriaFilter(new EmptyFilter(), new FilterCriteriaImpl());
        filterHandler.setFilterFactoryName(name);
        return filterHandler;
    }

    /**
     * Fills out Filter Data for persistence from a list of values.
     * Assumes that all values are of the same class.
     */
    private static BIFilterValueData toFilterValueData(List<Object> values, Class<?> valueClass, DataField field) {
	    // Null or empty values give null, so selectionData stays unset.
	    if(CollectionUtils.isEmpty(values)) return null;
		BIFilterValueData data = new BIFilterValueData();
		data.valueClassName = valueClass.getName();
		data.values = new ArrayList<>();
		data.compoundValues = new ArrayList<>();
		// Date values, including subclasses, are stored as epoch milliseconds together with the
		// zone id from getTimeZoneId, which may be null.
		boolean isTimeStamp = Date.class.isAssignableFrom(valueClass);
		if(isTimeStamp) {
			data.timezone = getTimeZoneId(field);
		}
		for (Object value : values) {
			// Nulls are recorded only as a flag; readFilterValues restores a single null at the
			// front of the list.
			if (value == null) {
				data.hasNull = true;
			} else if (isTimeStamp) {
				// If an element is not a Date although the class says it is, the whole selection
				// is dropped by returning null.
				try {
					data.values.add(String.valueOf(((Date) value).getTime()));
				} catch (ClassCastException cce) {
					return null;
				}
			} else if (value instanceof BICompoundValue) {
				// Compound values go to their own list. readFilterValues reads that list whenever
				// it is non-empty and then ignores the plain values.
				BICompoundValueData compoundData = toCompoundValueData((BICompoundValue) value);
				if(compoundData != null) data.compoundValues.add(compoundData);
				else return null;
			} else {
				// Converts the value to its string form through ConvertUtils.
				data.values.add(ConvertUtils.convert(value));
			}
		}
    	return data;
    }

    /**
     * Returns the JVM default zone id unless the field is a column of a database source whose
     * column type the driver's dialect reports as zone-aware. In that case it returns null, and
     * readFilterValues then skips zone conversion.
     */
    public static String getTimeZoneId(final DataField field) {
		final DataSourceEvent dataSource = field.getDataSource();
		boolean sendTZ = false;
		if (dataSource instanceof DatabaseDataSource) {
			final ModelBase dm = dataSource.getModel();
			if (dm instanceof ColumnTypeProvider) {
				final ColumnTypeProvider ctp = (ColumnTypeProvider) dm;
				final int columnIndex = field.getColumnIndex();
				final String type = ctp.getColumnDataType(columnIndex);

				final DialectInfo dialectInfo = DialectRegistry.getDialectInfo(((DatabaseDataSource) dataSource).getConnectionSettings().getDriver());
				if (dialectInfo != null) {
					final DatabaseDialect dialect = dialectInfo.getDialect();
					if (dialect != null) {
						// An unknown column type is checked as an empty string.
						sendTZ = DatabaseQueries.isTimeZoneType(dialect, (type == null) ? "" : type);
					}
				}
			}
		}
		if(!sendTZ) {
			return TimeZone.getDefault().getID();
		} else {
			return null;
		}
	}

    /**
     * Never returns null; missing data gives an empty list.
     */
    private static List<Object> readFilterValues(BIFilterValueData data, Class<?> valueClass) {
    	List<Object> values = new ArrayList<>();
    	if(data == null) return values;
    	if(data.hasNull) values.add(null);
    	// Compound entries that fail to rebuild are skipped, not added as null.
    	if(CollectionUtils.isNotEmpty(data.compoundValues)) {
			final List<BICompoundValueData> compoundValues = data.compoundValues;
    		for(BICompoundValueData compoundData : compoundValues) {
    			final BICompoundValue compoundValue = toCompoundValue(compoundData);
    			if(compoundValue != null) values.add(compoundValue);
    		}
    	} else {
			if (CollectionUtils.isEmpty(data.values)){
				return values;
			}
    		// Dates are rebuilt through the saved class's long constructor, for example
    		// java.util.Date or java.sql.Timestamp, and each instant is shifted from the saved
    		// zone to the current default. If one fails, the error is logged and only the values
    		// built before it remain.
    		if(Date.class.isAssignableFrom(valueClass)) {
    			try {
    				Constructor<?> constructor = valueClass.getDeclaredConstructor(long.class);
					final TimeZone tz = (data.timezone != null) ? TimeZone.getTimeZone(data.timezone) : null;
    				for(String v : data.values) {
    					values.add(constructor.newInstance(convertTimeZone(Long.valueOf(v), tz)));
    				}
    			} catch (Exception e) {
    				LOG.error("Unable to convert to filter values", e);
    			}
    		} else {
    			// Other values are parsed from their strings into valueClass by ConvertUtils.
    			for(String v : data.values) {
    				values.add(ConvertUtils.convert(v, valueClass));
    			}
    		}
    	}
    	return values;
    }

    /**
     * Returns value unchanged when it or the zone is null, or when the zone has the same rules as
     * the default. Otherwise it is converted from timeZone to the default zone.
     */
    public static Long convertTimeZone(final Long value, final TimeZone timeZone) {
		Long rf;
		if (value != null && timeZone != null) {
			final TimeZone defaultTimeZone = TimeZone.getDefault();
			if (defaultTimeZone.hasSameRules(timeZone)) {
				rf = value;
			} else {
				rf = TimeZoneConverter.convert(value.longValue(), timeZone, defaultTimeZone);
			}
		} else {
			rf = value;
		}
		return rf;
	}

    private static BICompoundValueData toCompoundValueData(BICompoundValue compoundValue) {
		BICompoundValueData data = new BICompoundValueData();
		data.values = toBIValues(compoundValue);
		return data;
	}
    
    /**
     * Produces one BIValue per position. Nested compounds are added as BICompoundValueData
     * entries, so the structure nests to any depth.
     */
    public static List<BIValue> toBIValues(BICompoundValue compoundValue) {
		List<BIValue> values = new ArrayList<>();
		for(int i = 0; i < compoundValue.getCount(); i++) {
			Object value = compoundValue.getValue(i);
			BIValue valueData = new BIValue();
			if(value == null) {
				// A null position is marked by its flag and carries no class name.
				valueData.isNull = true;
			} else if(value instanceof BICompoundValue) {
				BICompoundValueData nestedCompoundData = toCompoundValueData((BICompoundValue) value);
				values.add(nestedCompoundData);
				continue;
			} else {
				Class<?> type = value.getClass();
				String v;
				boolean isTimeStamp = Date.class.isAssignableFrom(type);
				if(isTimeStamp) {
					try {
						v = String.valueOf(((Date) value).getTime());
					} catch (ClassCastException cce) {
						// A non-Date value whose class claims to be a Date abandons the whole list
						// by returning null.
						return null;
					}
				} else {
					v = ConvertUtils.convert(value);
				}
				// The class name is stored per element so readCompoundValues can rebuild each
				// position with its own type.
				valueData.className = type.getName();
				valueData.value = v.toString();
			}
			values.add(valueData);
		}
		return values;
	}

	private static BICompoundValue toCompoundValue(BICompoundValueData compoundData) {
		List<Object> values;
		// Returns null when there is no data, and readFilterValues then skips the entry.
		if((values = readCompoundValues(compoundData)) == null) return null;
		return new BICompoundValue(values.toArray());
	}

	/**
	 * Returns null for null data or a null value list; otherwise returns one element per saved
	 * position, nested compounds included.
	 */
	public static List readCompoundValues(BICompoundValueData data) {
    	if(data == null) {
    		return null;
    	}
    	List<BIValue> nestedValues = data.values;
    	if(nestedValues == null) {
    		return null;
    	}
    	List<Object> values = new ArrayList<>();
    	for(BIValue value : nestedValues) {
    		if(value instanceof BICompoundValueData) {
    			BICompoundValueData compoundValue = (BICompoundValueData) value;
    			List<Object> nestedValueList = readCompoundValues(compoundValue);
    			BICompoundValue nestedCompoundValue = new BICompoundValue(nestedValueList.toArray());
    			values.add(nestedCompoundValue);
    		} else {
    			BIValue simpleValue = value;
    			// isNull is a Boolean, so it is checked against null before it is unboxed.
    			if(value.isNull != null && simpleValue.isNull) {
    				values.add(null);
    				continue;
    			}
    			String bareValue = simpleValue.value;
    			Class<?> valueClass;
    			try {
    				valueClass = Class.forName(simpleValue.className);
    			} catch (ClassNotFoundException e) {
    				// An unknown class name is thrown on unchecked without being declared.
    				throw rethrow(e);
    			}
    			// Dates are rebuilt from milliseconds with no time zone shift, unlike plain dates
    			// in readFilterValues.
    			if(Date.class.isAssignableFrom(valueClass)) {
    				try {
        				Constructor<?> constructor = valueClass.getDeclaredConstructor(long.class);
						values.add(constructor.newInstance(Long.valueOf(bareValue)));
        			} catch (Exception e) {
        				// A date that cannot be built is logged, and that position is left out of
        				// the list.
        				LOG.error("Unable to convert to filter values", e);
        			}
    			} else {
    				values.add(ConvertUtils.convert(bareValue, valueClass));
    			}
    		}
    	}
    	return values;
    }

	/**
	 * On success, returns a new handler that wraps an InFilter of the winning group values with
	 * the same criteria and factory name. On any exception, the error is logged and the given
	 * handler is returned unchanged.
	 */
	public static CriteriaFilter applyTopNFilter(ChartHost chart, DataField field, CriteriaFilter defaultHandler) {
		try {
			FilterCriteria criteria = defaultHandler.getCriteria();
			InFilter filter;
			Set<Object> topValues = new HashSet<>();
			if (criteria.getByFieldType() == ByFieldType.TopAndBottom) {
				// Top-and-bottom ranks twice, by min in one direction and by max in the other. The
				// set merges both results, so with 8 groups and 5 each way the filter holds all 8
				// groups once.
				int topNumber = getTopNCount(chart, criteria.getByFieldSizeParameter(), criteria.getByFieldSizeMin());
				int bottomNumber = getTopNCount(chart, criteria.getByFieldSizeParameter(), criteria.getByFieldSizeMax());
				List<Object> topValues1 = collectTopValues(chart, field, defaultHandler, topNumber, ByFieldType.Top);
				List<Object> bottomValues = collectTopValues(chart, field, defaultHandler, bottomNumber, ByFieldType.Bottom);
				topValues.addAll(topValues1);
				topValues.addAll(bottomValues);
			}else{
				int topNumber = getTopNCount(chart, criteria.getByFieldSizeParameter(), criteria.getByFieldSize());
				topValues.addAll(collectTopValues(chart, field, defaultHandler, topNumber, criteria.getByFieldType()));
			    // The count resolved from the size parameter is written back into the criteria, so
			    // a later save keeps the resolved number.
			    defaultHandler.getCriteria().setByFieldSize(topNumber);
		    }
			filter = new InFilter(topValues.toArray());
			((AbstractFilter) filter).setObjectGrouper(defaultHandler.getObjectGrouper());
			CriteriaFilter topNFilterHandler = new CriteriaFilter(filter, defaultHandler.getCriteria());
			topNFilterHandler.setFilterFactoryName(defaultHandler.getFilterFactoryName());
			defaultHandler = topNFilterHandler;
		} catch (Exception e1) {
			LOG.error("Unable to apply Top N Filter", e1);
		}
		return defaultHandler;
	}
	public static List collectTopValues(ChartHost chart, DataField field, CriteriaFilter handler, int topNumber, ByFieldType byType) {
		FilterCriteria criteria = handler.getCriteria();
		ModelBase data = chart.getModel();
		// Column 0 is the field with its date grouper, column 1 is the same field ungrouped and
		// column 2 is the ordering field.
		CalculatedTableModel calculatedModel = new CalculatedTableModel(data);
		DimensionColumn groupColumn = new DimensionColumn(data, field.getColumnIndex());
		DateGrouping grouping = field.getDateGrouping();
		if (grouping != null) {
			groupColumn.setObjectGrouper(grouping.getGrouper());
		}
		calculatedModel.addColumn(groupColumn);
		calculatedModel.addColumn(new DimensionColumn(data, field.getColumnIndex()));
		DataField relativeField = chart.getFieldFactory().getField(criteria.getRelativeParameter());
		// If the ordering field is unknown or not a column of the model, no values come back, and
		// applyTopNFilter builds its InFilter from none.
		if (relativeField == null || TableUtils.findColumnIndex(data, relativeField.getName()) == -1) { 
			return new ArrayList<Object>();
		}
		calculatedModel.addColumn(new DimensionColumn(data, relativeField.getName()));

		PivotCalculator pivotTable = new CalculatedPivotTable(calculatedModel);
		SummaryCalculator calculator = new SummaryCalculator();
		// The pivot's summary calculator takes the field's summary value and parameter.
		calculator.setValue(field.getSummaryValue());
		calculator.setName(field.getSummaryParam());				
		pivotTable.setSummaryCalculator(calculator);
		PivotField groupCell = pivotTable.getColumn(0);
		groupCell.setType(0);
		
		// aggregate of the ordering field used as ordering value; -2 when the aggregation has no code
		PivotField aggregateSpan = pivotTable.getColumn(2);
		aggregateSpan.setType(3);		
		Integer code = FieldUtils.toAggregationCode(criteria.getByFieldCount());
		aggregateSpan.setSummaryType(code == null ? -2 : code.intValue());
		
		// Adds pivot value columns for the ordering field's aggregates that already exist as
		// columns of the model.
		addSummaryColumns(chart.getFieldFactory(), calculatedModel, pivotTable, relativeField);
		
		//Set to filter grouping column
		PivotField filterCell = pivotTable.getColumn(1);
		filterCell.setType(2);
		// Attaches the field's own current filter to the ungrouped copy of the field.
		filterCell.setFilter(handler);
		// Ordering and sorting
		groupCell.setSortColumn(aggregateSpan.getModelIndex());
		groupCell.setAscending(byType.getSortOrder() == 1);
		groupCell.setSortKey(aggregateSpan.getSortKey());
		groupCell.setValueProvider(new DummyPivotValues());
		pivotTable.calculate();
		PivotTableModel result = pivotTable.getResultModel();

		// i counts the slots still open, starting at the smaller of topNumber and the row count.
		int i = Math.min(topNumber, result.getRowCount());
		List<Object> topValues = new ArrayList<Object>(i);
		// A fresh Object never equals any ordering value, so the first row is always taken.
		Object previousOrderValue = new Object();
		    // rows tied with the last taken ordering value are still included
		    for (int r = 0; r < result.getRowCount(); r++) {
	        	Object orderValue = pivotTable.getDataModel().getValueAt(r, 0);// implied column
				if(i <= 0 && ((orderValue == null && previousOrderValue != null) || 
			        		(orderValue != null && previousOrderValue == null) ||
			        		(orderValue != null && previousOrderValue != null && !orderValue.equals(previousOrderValue)))) {
					break;
		    	}
				// Column 0 of the result holds the group value that goes into the filter.
				Object value = result.getValueAt(r, 0); // implied column
		        topValues.add(value);
		        previousOrderValue = orderValue;
		        i--;
		    }
		return topValues;
	}

    /**
     * With no parameter of that name, defaultCount is used. The parameter text is parsed as a
     * double, and fractions are truncated, so "7.9" gives 7. A negative value, a value above
     * Integer.MAX_VALUE or unparsable text gives 0.
     */
    public static int getTopNCount(final ChartHost chart, final String parameterName, final int defaultCount) {
    	final ParameterField2 parameter = chart.getFieldFactory().getParameterField(parameterName);
    	if (parameter == null) {
    		return defaultCount;
    	}
    	double count;
    	try {
    		count = Double.parseDouble(parameter.getValue());
    		if (count < 0.0 || count > 2.147483647E09) {
    			return 0;
    		}
    	} catch (Exception e) {
    		return 0;
    	}
    	return (int) count;
	}

    /**
     * The model's actual model must be a CalculatedTableModel. An expression column for the field
     * is initialized even when the field is not aggregated.
     */
    public static void addSummaryColumns(FieldFactory factory, CalculatedTableModel calculatedModel, PivotCalculator pivotTable, DataField field) {
		CalculatedTableModel calcModel = (CalculatedTableModel) calculatedModel.getActualModel();
		CalculatedColumn column = calcModel.getColumn(field.getColumnIndex());
		if (column instanceof ExpressionCalculatedField) {
	        ((ExpressionCalculatedField) column).init();
		}
 	    if (!FieldUtils.isAggregated(field)) return;
        // For each aggregate, only the first matching column is used: a plain column expression
        // matches by column name, and other expressions match an expression field with the same
        // text. An aggregate with no match adds nothing.
        AggregateExpression[] expressions = factory.createAggregates(calcModel, field);
        for (AggregateExpression aggregate : expressions) {
        	Expression aggExp = aggregate.getExpression();
        	String aggName = aggregate.getExpression().toString();
			//Check to see if already exists in the table model
        	boolean isDupe = false;
	        for (int fc = 0; fc < calcModel.getColumnCount() && ! isDupe; fc++) { 
	        	CalculatedColumn tc = calcModel.getColumn(fc);
	        	if (aggExp instanceof ColumnExpression) {
	        		String name = ((ColumnExpression) aggExp).getColumnName();
	        		isDupe = name.equals(tc.getColumnName());
	        	} else if (tc instanceof ExpressionCalculatedField) {
	        		ExpressionCalculatedField cf = (ExpressionCalculatedField) tc;
	        		isDupe = cf.getExpressionText().equals(aggName);
	        	}
	        	if (isDupe) {
		        	// The copy is renamed to the expression text and pointed at the matching
		        	// column, with the aggregate's aggregation.
		        	DataField aggField = field.copy();
		        	aggField.setName(aggName);
		        	aggField.setDataType(tc.getDataType());
		        	aggField.setColumnIndex(fc);
		        	aggField.setAggregation(aggregate.getAggregation());
		        	// A numeric literal second parameter becomes the copy's summary value, and the
		        	// aggregate text becomes its formula.
		        	if (aggregate.getParameterCount() > 1 && aggregate.param(1) instanceof NumericLiteral) {
		        		aggField.setSummaryValue(aggregate.param(1).getDouble(null));
		        		aggField.setFormula(aggregate.toString());
		        	}
		        	// The unique name serves as the new column's id and is used to find its pivot
		        	// field again.
		        	String aggID = aggField.getUniqueName();
					calculatedModel.addColumn(new DimensionColumn(calcModel, fc, aggID));
					// The model is set again so the pivot sees the added column before
					// getColumnByName looks it up.
					pivotTable.setModel(calculatedModel);
					PivotField valueCell = pivotTable.getColumnByName(aggID);
					valueCell.setType(3);
					Integer code = FieldUtils.toAggregationCode(aggField.getAggregation());
					valueCell.setSummaryType(code == null ? -2 : code.intValue());
					if (aggregate.getParameterCount() > 1 && aggregate.param(1) instanceof NumericLiteral) {
						valueCell.setSummaryValue(aggregate.param(1).getDouble(null));
					}
	        	}
	        }
        }
	}
    
    private static boolean isTopNCompatible(DataField field, FilterCriteria criteria) {
    	
    	// Without a by-field setting, nothing constrains the choice.
    	if (!criteria.hasByField()) return true;
    	List<DataField> fields = field.getFieldFactory().getDataFields();
    	// The ordering field is found by name among all fields of the field's factory.
    	DataField orderField = FieldUtils.findField(criteria.getRelativeParameter(), fields);
		// An aggregation that needs an unresolved field is refused when the ordering field is
		// resolved.
		if (!orderField.isUnresolved() && AggregationRules.requiresUnresolvedField(criteria.getByFieldCount())) return false;
    	if (FieldUtils.isSummaryDisabled(orderField)) return false;
    	// AGGREGATE_CALCULATION must be used on both sides or on neither
		if (criteria.getByFieldCount() != FieldUtils.AGGREGATE_CALCULATION && orderField.getAggregation() == FieldUtils.AGGREGATE_CALCULATION) return false;
		if (criteria.getByFieldCount() == FieldUtils.AGGREGATE_CALCULATION && orderField.getAggregation() != FieldUtils.AGGREGATE_CALCULATION) return false;
    	return true;
    	
    }

    /**
     * Declaring throws T lets a checked exception leave the method without a throws clause. The
     * call always throws, and callers write throw rethrow(e) only so the compiler sees the branch
     * end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
