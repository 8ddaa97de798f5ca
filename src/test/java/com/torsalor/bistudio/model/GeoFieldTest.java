/*
 * Checks geographic fields and field persistence. The geo role is limited to what the value class
 * allows. The role, country code and sort settings survive a JAXB marshal and unmarshal of the
 * binding data, as do the aggregation arguments of a plain field. Turning a geo field into a
 * measure drops its grouping and formats. Compound values are formatted and grouped part by part
 * by their sub-fields.
 */
package com.torsalor.bistudio.model;

import static org.junit.jupiter.api.Assertions.*;

import com.torsalor.bistudio.calcField.BICompoundValue;
import com.torsalor.bistudio.databindings.BIModelFieldData;
import com.torsalor.bistudio.format.CompoundFormat;
import com.torsalor.bistudio.format.CompoundFormatOption;
import com.torsalor.bistudio.format.FieldFormat;
import com.torsalor.library.desktop.utils.DateGrouping;

import fuck.DefaultPivotValues;
import fuck.PivotTableExpandableValue;

import java.io.StringReader;
import java.io.StringWriter;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;

import javax.xml.bind.JAXBContext;

import org.junit.jupiter.api.Test;

class GeoFieldTest {

    /**
     * Builds a geo field that has only a name and a value class, which is what decides the roles
     * it accepts.
     */
    private static GeoField field(String name, Class<?> valueClass) {
        GeoField field = new GeoField(name, null);
        field.setValueClass(valueClass);
        return field;
    }

    @Test
    void theRoleKeepsToWhatTheValuesAllow() {
        GeoField latitude = field("lat", Double.class);
        // A Double field cannot take City, so the role stays None. Latitude, a numeric role, is
        // accepted.
        latitude.setGeoRole(BIFieldGeographicRole.City);
        assertEquals(BIFieldGeographicRole.None, latitude.getGeoRole());
        latitude.setGeoRole(BIFieldGeographicRole.Latitude);
        assertTrue(latitude.isLatitude());

        GeoField city = field("Town", String.class);
        city.setGeoRole(BIFieldGeographicRole.City);
        assertTrue(city.isCity());
        // A String field rejects Longitude, and the rejected call clears the earlier City role to
        // None instead of keeping it.
        city.setGeoRole(BIFieldGeographicRole.Longitude);
        assertEquals(BIFieldGeographicRole.None, city.getGeoRole());
        // Null is stored as None, not as null, and a string geo field reports the Dimension role.
        city.setGeoRole(null);
        assertEquals(BIFieldGeographicRole.None, city.getGeoRole());
        assertEquals(BIFieldRole.Dimension, city.getRole());

        // a copy keeps the role even where setGeoRole would not allow it
        GeoField copy = new GeoField(latitude);
        assertTrue(copy.isLatitude());
    }

    @Test
    void roleCodeAndSortValuesSurviveTheWorkbookXml() throws Exception {
        GeoField country = field("Country", String.class);
        country.setGeoRole(BIFieldGeographicRole.Country);
        country.setCountryCode(BIFieldGeographicCountryCode.FIPS);
        // Sort settings set to 101, a value index of 1 and one expandable value named Sales are
        // set so that their round trip can be checked below.
        country.getSortSettings().setSortBy(101);
        country.getSortSettings().setSortByValueIndex(1);
        country.getSortSettings().setSortByValues(new DefaultPivotValues(Arrays.asList(new PivotTableExpandableValue("Sales"))));

        // Marshalling the binding data to XML text and unmarshalling it again follows the same
        // path a saved workbook takes.
        JAXBContext context = JAXBContext.newInstance(BIModelFieldData.class);
        StringWriter xml = new StringWriter();
        context.createMarshaller().marshal(country.createBindingData(), xml);
        // The data is read into a field with another name, so the name Country must come from the
        // XML.
        GeoField read = field("x", String.class);
        read.readBindingData((BIModelFieldData) context.createUnmarshaller().unmarshal(new StringReader(xml.toString())));
        assertEquals("Country", read.getName());
        assertTrue(read.isCountry());
        assertTrue(read.isFIPS());
        assertEquals(Integer.valueOf(1), read.getSortSettings().getSortByValueIndex());
        // Sort values come back as DefaultPivotValues holding the plain string Sales.
        assertArrayEquals(new Object[] {"Sales"}, ((DefaultPivotValues) read.getSortSettings().getSortByValues()).getValues());

        // without a stored role the name gives it, with its default code
        BIModelFieldData data = new BIModelFieldData();
        // This data has a title, a sort setting and a class name but no geo role. Reading it into
        // the same field replaces the earlier Country and FIPS settings.
        data.title = "State";
        data.sortBy = 0;
        data.columnClassName = String.class.getName();
        read.readBindingData(data);
        assertTrue(read.isStateProvince());
        // The title "State" gives the StateProvince role with the ISO code.
        assertTrue(read.isIso());
    }

    @Test
    void theAggregationsArgumentsSurviveTheWorkbookXml() throws Exception {
        DataField sales = new DataField("sales", null);
        // Both aggregation arguments, 0.9 and 0.5, must come back unchanged after the XML round
        // trip.
        sales.setAggParam(0.9);
        sales.setGrandTotalAggParam(0.5);
        JAXBContext context = JAXBContext.newInstance(BIModelFieldData.class);
        StringWriter xml = new StringWriter();
        context.createMarshaller().marshal(sales.createBindingData(), xml);
        DataField read = new DataField("x", null);
        read.readBindingData((BIModelFieldData) context.createUnmarshaller().unmarshal(new StringReader(xml.toString())));
        assertEquals(0.9, read.getAggParam());
        assertEquals(0.5, read.getGrandTotalAggParam());
    }

    @Test
    void aMeasureMadeFromAGeoFieldDropsItsFormats() {
        GeoField longitude = field("Longitude", Double.class);
        longitude.setDateGrouping(DateGrouping.Year);
        longitude.setFieldFormat(new FieldFormat(CompoundFormatOption.Automatic, new DecimalFormat("0.0")));
        // The style's label format points to the same format object, so the checks below can show
        // whether the measure shares the style.
        longitude.getStyle().labelFormat = longitude.getFieldFormat();
        // The measure is continuous, with display type 11, and it is aggregatable. It has no date
        // grouping, field format or label format, while the original still has its label format,
        // so the measure's style is its own.
        CalculatedField measure = longitude.asMeasure();
        assertEquals(BIFieldMode.Continuous, measure.getMode());
        assertEquals(11, measure.getDisplayType());
        assertNull(measure.getDateGrouping());
        assertNull(measure.getFieldFormat());
        assertNull(measure.getStyle().labelFormat);
        assertNotNull(longitude.getStyle().labelFormat);
        assertTrue(measure.isAggregatable());
        assertTrue(measure.isMeasure());
    }

    @Test
    void compoundValuesAreFormattedAndGroupedPerSubField() {
        DataField name = new DataField("name", null);
        name.setValueClass(String.class);
        DataField amount = new DataField("amount", null);
        amount.setFieldFormat(new FieldFormat(CompoundFormatOption.Automatic, new DecimalFormat("0.00")));
        DataField day = new DataField("day", null);
        day.setDateGrouping(DateGrouping.Year);
        // Three sub-fields: a string, an amount with a 0.00 format, and a day grouped by year.
        CompoundField compound = new CompoundField("c", null, Arrays.asList(name, amount, day));
        CompoundFormat format = new CompoundFormat(compound);
        // Each part is formatted by its own sub-field: "a" as is, 2.5 as 2.50, and null as Null.
        // The parts are joined with ", ".
        assertEquals("a, 2.50, Null", format.format(new BICompoundValue(new Object[] {"a", 2.5, null})));
        // A value with fewer parts than sub-fields formats as an empty string.
        assertEquals("", format.format(new BICompoundValue(new Object[] {"a"})));
        assertEquals("Null", format.format(null));

        CompoundObjectGrouper grouper = new CompoundObjectGrouper(Arrays.asList(name, amount, day));
        // Each part is grouped by its own sub-field: the date becomes its year 2024, and the
        // others pass through unchanged.
        Object grouped = grouper.getValue(new BICompoundValue(new Object[] {"a", 2.5, new GregorianCalendar(2024, Calendar.MAY, 3).getTime()}));
        assertEquals(new BICompoundValue(new Object[] {"a", 2.5, 2024}), grouped);
        // A value with fewer parts gives null, and a grouper with no sub-fields gives null even
        // for a non-compound input.
        assertNull(grouper.getValue(new BICompoundValue(new Object[] {"a"})));
        assertNull(new CompoundObjectGrouper(Collections.<DataField>emptyList()).getValue("a"));
    }
}
