/*
 * Checks FilterBuilder: top and bottom N filters ranked by an aggregated field, sizes taken from a
 * parameter, factory lists, named filters, workbook XML round trips, unknown filters, the time
 * zone stored with date selections, and date filters. The constructor builds six rows in which
 * region b appears twice, so ranking by summed sales sees b as 50 + 1 = 51. It registers a
 * discrete region field and a continuous sales field with a factory over the model, and a
 * ChartHost that returns that model and factory but no pivot. The kept helper turns any filter
 * into the list of values it lets through, which most assertions compare.
 */
package com.torsalor.bistudio.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.bistudio.databindings.BIFilterData;
import com.torsalor.bistudio.filter.FilterCriteria.ByFieldType;
import com.torsalor.bistudio.filter.relative.RelativeDateRange;
import com.torsalor.bistudio.model.BIFieldMode;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.FieldFactory;
import com.torsalor.bistudio.model.ModelBase;
import com.torsalor.bistudio.model.field.parameter.ParameterDataType;
import com.torsalor.bistudio.model.field.parameter.ParameterField2;
import com.jidesoft.filter.EmptyFilter;
import com.jidesoft.filter.Filter;

import fuck.CalculatedTableModel;
import fuck.DimensionColumn;
import fuck.PivotData;

import com.torsalor.bistudio.ColumnTypeProvider;

import fuck.DatabaseDataSource;
import fuck.DataSourceEvent;

import java.io.StringReader;
import java.io.StringWriter;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import javax.swing.table.DefaultTableModel;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;

import org.junit.jupiter.api.Test;

class FilterBuilderTest {
    /**
     * The source rows; a test can change a cell here to change the sums the filters rank by.
     */
    final DefaultTableModel rows;
    final FieldFactory factory;
    final DataField region;
    final ChartHost host;

    FilterBuilderTest() {
        rows = new DefaultTableModel(new Object[][] {
            {"a", 10.0}, {"b", 50.0}, {"c", 20.0}, {"d", 30.0}, {"e", 5.0}, {"b", 1.0}}, new Object[] {"region", "sales"});
        final CalculatedTableModel model = new CalculatedTableModel(rows);
        model.addColumn(new DimensionColumn(rows, 0));
        model.addColumn(new DimensionColumn(rows, 1));
        factory = new FieldFactory(model);
        region = field("region", 0, BIFieldMode.Discrete);
        DataField sales = field("sales", 1, BIFieldMode.Continuous);
        sales.setAggregation(11);
        // The host gives the filters the model and field factory; getPivotData returns null
        // because nothing here needs a pivot.
        host = new ChartHost() {
            public PivotData getPivotData() {
                return null;
            }

            public ModelBase getModel() {
                return model;
            }

            public FieldFactory getFieldFactory() {
                return factory;
            }
        };
    }

    /**
     * Points a new field at a model column, sets its mode and registers it with the shared
     * factory.
     */
    private DataField field(String name, int column, BIFieldMode mode) {
        DataField field = new DataField(name, factory);
        field.setColumnIndex(column);
        field.setMode(mode);
        factory.addField(field);
        return field;
    }

    /**
     * Keeps the values the filter does not filter out, in the order they are given.
     */
    private static List<Object> kept(Filter filter, Object... values) {
        List<Object> kept = new ArrayList<Object>();
        for (Object value : values) {
            if (!filter.isValueFiltered(value)) {
                kept.add(value);
            }
        }
        return kept;
    }

    private static List<String> names(List<AbstractFilterFactory> factories) {
        List<String> names = new ArrayList<String>();
        for (AbstractFilterFactory factory : factories) {
            names.add(factory.getName());
        }
        return names;
    }

    /** The filter data as workbook XML text and read back. */
    private static BIFilterData throughXml(BIFilterData data) throws Exception {
        // Marshals inside a JAXBElement named filter and unmarshals by declared type, the same way
        // the workbook reads filter data.
        JAXBContext context = JAXBContext.newInstance(BIFilterData.class);
        StringWriter xml = new StringWriter();
        context.createMarshaller().marshal(new JAXBElement<BIFilterData>(new QName("filter"), BIFilterData.class, data), xml);
        return context.createUnmarshaller().unmarshal(new StreamSource(new StringReader(xml.toString())), BIFilterData.class).getValue();
    }

    @Test
    void topNByFieldKeepsTheTopValuesAndSurvivesTheWorkbookXml() throws Exception {
        // A fresh field gets a multiValueList filter that selects all values.
        FilterBuilder.initFilter(region);
        CriteriaFilter initial = region.getFilterHolder();
        assertEquals("multiValueList", initial.getFilterFactoryName());
        assertTrue(initial.getCriteria().isAll());
        FilterCriteria criteria = initial.getCriteria();
        criteria.setByFieldType(ByFieldType.Top);
        criteria.setByFieldSize(3);
        criteria.setRelativeParameter("sales");
        criteria.setByFieldCount(11);

        // sums: b 51, d 30, c 20, a 10, e 5
        CriteriaFilter top = FilterBuilder.applyTopNFilter(host, region, initial);
        // The top three sums are b, d and c, listed in the order they were passed to kept.
        assertEquals(Arrays.asList("b", "c", "d"), kept(top, "a", "b", "c", "d", "e"));

        BIFilterData data = throughXml(FilterBuilder.toFilterData(region, top));
        assertEquals("Top", data.byFieldType);
        assertEquals("sales", data.byFieldName);
        // Rebuilding from the XML data gives the same top three and keeps the size of 3.
        CriteriaFilter read = FilterBuilder.fromFilterData(host, data, region);
        assertEquals(Arrays.asList("b", "c", "d"), kept(read, "a", "b", "c", "d", "e"));
        assertEquals(3, read.getCriteria().getByFieldSize());

        criteria.setByFieldType(ByFieldType.Bottom);
        criteria.setByFieldSize(1);
        // Bottom 1 keeps only e, whose sum of 5 is the smallest.
        assertEquals(Arrays.asList("e"), kept(FilterBuilder.applyTopNFilter(host, region, initial), "a", "b", "c", "d", "e"));
    }

    @Test
    void topNKeepsTiesAtTheCutOffAndTakesItsSizeFromAParameter() {
        // Sets d's sales to 20, tying d with c at 20.
        rows.setValueAt(20.0, 3, 1);
        ParameterField2 size = new ParameterField2("n", factory);
        size.setName("n");
        // The parameter holds the text 2.7, which the filter reads as a size of 2.
        size.setTypedValue(ParameterDataType.String, "2.7");
        factory.addParameter(size);
        FilterCriteria criteria = new FilterCriteriaImpl();
        criteria.setByFieldType(ByFieldType.Top);
        criteria.setByFieldSizeParameter("n");
        criteria.setRelativeParameter("sales");
        criteria.setByFieldCount(11);
        CriteriaFilter top = FilterBuilder.applyTopNFilter(host, region, FilterBuilder.createNamedFilter("multiValueList", criteria));
        // b 51, then c and d tied at 20: the parameter's 2 takes both
        assertEquals(Arrays.asList("b", "c", "d"), kept(top, "a", "b", "c", "d", "e"));
        assertEquals(2, top.getCriteria().getByFieldSize());

        size.setTypedValue(ParameterDataType.String, "-1");
        // A negative parameter value gives a count of 0, and a parameter name the factory lacks
        // falls back to the default of 5.
        assertEquals(0, FilterBuilder.getTopNCount(host, "n", 5));
        assertEquals(5, FilterBuilder.getTopNCount(host, "missing", 5));
        // an ordering field the model lacks keeps nothing
        top.getCriteria().setRelativeParameter("profit");
        assertEquals(0, kept(FilterBuilder.applyTopNFilter(host, region, top), "a", "b", "c", "d", "e").size());
    }

    @Test
    void factoryListsAndNamedFilters() {
        FilterCriteria criteria = new FilterCriteriaImpl();
        // Each list is checked by factory name and in its order.
        assertEquals(Arrays.asList("equal", "notEqual", "multiValueList"), names(FilterBuilder.createBasicFactories(criteria)));
        assertEquals(Arrays.asList("equal", "notEqual", "multiValueList", "notInList"), names(FilterBuilder.createExtendedFactories(criteria)));
        assertEquals(Arrays.asList("contains", "startsWith", "endsWith"), names(FilterBuilder.createTextFactories(criteria)));
        assertEquals(Arrays.asList("greaterThan", "lessThan", "between", "notBetween"), names(FilterBuilder.createRangeFactories(criteria)));

        criteria.setAll(false);
        // Exclude mode with a selected: every other value is kept.
        criteria.setInclude(false);
        assertEquals(Arrays.asList("b", "c"), kept(FilterBuilder.createNamedFilter("multiValueList", criteria, "a"), "a", "b", "c"));
        criteria.setInclude(true);
        assertEquals(Arrays.asList("a"), kept(FilterBuilder.createNamedFilter("multiValueList", criteria, "a"), "a", "b", "c"));
        // Include All Values When Empty
        criteria.setIgnoreEmpty(true);
        // With ignoreEmpty set and no selected values, all three values are kept.
        assertEquals(3, kept(FilterBuilder.createNamedFilter("multiValueList", criteria), "a", "b", "c").size());
        // between keeps both bounds: 2 and 3 are kept, 1 and 4 are not.
        assertEquals(Arrays.asList(2.0, 3.0), kept(FilterBuilder.createNamedFilter("between", criteria, 2, 3), 1.0, 2.0, 3.0, 4.0));
        assertEquals(Arrays.asList(3.0, 4.0), kept(new AtLeastCondition(criteria).createFilter(3), 1.0, 2.0, 3.0, 4.0));
        criteria.setPattern("AN");
        // The pattern AN matches banana, although its letters are lower case there.
        assertEquals(Arrays.asList("banana"), kept(new WildcardFilterFactory(criteria).createFilter(), "apple", "banana"));
        // the copy the filter holds does not follow later changes
        CriteriaFilter named = FilterBuilder.createNamedFilter("contains", criteria, "pp");
        criteria.setPattern("x");
        assertEquals("AN", named.getCriteria().getPattern());
        // The named filter matches its argument pp, so only apple is kept.
        assertEquals(Arrays.asList("apple"), kept(named, "apple", "banana"));
    }

    @Test
    void unknownOrEmptyFiltersInTheWorkbook() {
        // An empty filter writes no filter data, and null filter data reads back as an empty
        // filter.
        assertNull(FilterBuilder.toFilterData(region, FilterBuilder.createEmptyFilter()));
        assertTrue(FilterBuilder.fromFilterData(host, null, region).getFilter() instanceof EmptyFilter);
        BIFilterData data = new BIFilterData();
        data.factoryName = "soundsLike";
        // An unknown factory name is kept on the filter read back, the field gets the
        // unknown-filter status message, and the filter lets every value through.
        CriteriaFilter read = FilterBuilder.fromFilterData(host, data, region);
        assertEquals("soundsLike", read.getFilterFactoryName());
        assertEquals(ChartHost.ERROR_UNKNOWN_FILTER, region.getStatusMessage());
        assertFalse(read.isValueFiltered("a"));
    }

    @Test
    void datesAreReadInTheZoneTheyWereWrittenIn() throws Exception {
        // The default zone is changed to UTC for this test and restored in the finally block, so
        // other tests are not run under UTC.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            DataField day = field("day", 0, BIFieldMode.Discrete);
            day.setValueClass(Timestamp.class);
            FilterCriteria criteria = new FilterCriteriaImpl();
            criteria.setAll(false);
            // The selection holds the epoch and a null; it reads back with the null first.
            criteria.setSelectedValues(Arrays.<Object>asList(new Timestamp(0L), null));
            BIFilterData data = FilterBuilder.toFilterData(day, FilterBuilder.createNamedFilter("multiValueList", criteria, criteria.getSelectedValues().toArray()));
            assertEquals("UTC", data.selectionData.timezone);
            assertEquals(Arrays.asList(null, new Timestamp(0L)), FilterBuilder.fromFilterData(host, throughXml(data), day).getSelectedValues());

            // written where the clock was two hours ahead: the same wall-clock time here
            data.selectionData.timezone = "GMT+02:00";
            // Two hours ahead means the stored wall-clock time is 2 * 3600 * 1000 = 7,200,000 ms
            // later here.
            assertEquals(new Timestamp(2 * 3600 * 1000L), FilterBuilder.fromFilterData(host, data, day).getSelectedValues().get(1));

            // a column that keeps its zone (timestamptz on PostgreSQL) is stored without one
            class TypedModel extends CalculatedTableModel implements ColumnTypeProvider {
                TypedModel() {
                    super(rows);
                }

                public String getColumnDataType(int column) {
                    return "timestamptz";
                }
            }
            day.setDataSource(new DatabaseDataSource(new TypedModel(), "org.postgresql.Driver"));
            // The PostgreSQL driver with a timestamptz column stores no zone; another driver name,
            // or a source that is not a database, stores the default zone, here UTC.
            assertNull(FilterBuilder.getTimeZoneId(day));
            day.setDataSource(new DatabaseDataSource(new TypedModel(), "com.example.Driver"));
            assertEquals("UTC", FilterBuilder.getTimeZoneId(day));
            day.setDataSource(new DataSourceEvent(new TypedModel()));
            assertEquals("UTC", FilterBuilder.getTimeZoneId(day));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    void quickFilterFactoriesOfDatesAndSingleValues() {
        FilterCriteria criteria = new FilterCriteriaImpl();
        criteria.setAll(false);
        // Two timestamps one year apart: now and the same moment a year earlier.
        java.util.Calendar now = java.util.Calendar.getInstance();
        Timestamp today = new Timestamp(now.getTimeInMillis());
        now.add(java.util.Calendar.YEAR, -1);
        Timestamp lastYear = new Timestamp(now.getTimeInMillis());
        RelativeDateFilterFactory relative = new RelativeDateFilterFactory(criteria);
        assertEquals("relativeDate", relative.getName());
        // The default relative range keeps today but not the date a year back.
        assertEquals(Arrays.asList(today), kept(relative.createFilter(RelativeDateRange.createDefault(null)), lastYear, today));
        // last year and this one
        RelativeDateRange twoYears = new RelativeDateRange(java.util.Calendar.YEAR, -1, 0, null);
        assertEquals(Arrays.asList(lastYear, today), kept(relative.createFilter(twoYears), lastYear, today));
        StartingDateFilterFactory starting = new StartingDateFilterFactory(criteria);
        // With a null argument the condition string is Starting Date.
        assertEquals("Starting Date", starting.getConditionString(null));
        // Starting at today keeps today but not the year-old date.
        assertEquals(Arrays.asList(today), kept(starting.createFilter(today), lastYear, today));
        assertEquals(Arrays.asList("b"), kept(new SingleValueListFactory(criteria).createFilter("b"), "a", "b"));
    }
}
