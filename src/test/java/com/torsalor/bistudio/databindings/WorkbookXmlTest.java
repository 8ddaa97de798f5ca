/*
 * Round-trips workbook binding data through JAXB: a field's sort values, expression and parameter
 * list, every kind of pivot header, and a worksheet's shelves, color maps, decks and column
 * widths. Pivot headers go through BIPivotValuesData, which records the header kind and its values
 * and rebuilds the matching class on read. Each round trip marshals to a string and unmarshals
 * from it, so values are checked as they come back from real XML text.
 */
package com.torsalor.bistudio.databindings;

import static org.junit.jupiter.api.Assertions.*;

import com.torsalor.bistudio.calcField.BICompoundValue;

import fuck.ColumnHeaderModel;
import fuck.DefaultPivotValues;
import fuck.GrandTotalPivotValues;
import fuck.HiddenColumnHeader;
import fuck.PivotSpacerRow;
import fuck.PivotTableExpandableValue;
import fuck.PivotTotalValue;

import java.io.StringReader;
import java.io.StringWriter;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.bind.JAXBContext;

import org.junit.jupiter.api.Test;

class WorkbookXmlTest {

    /**
     * Wraps each value as a pivot header value, in order.
     */
    private static List<PivotTableExpandableValue> values(Object... values) {
        List<PivotTableExpandableValue> list = new ArrayList<PivotTableExpandableValue>();
        for (Object value : values) {
            list.add(new PivotTableExpandableValue(value));
        }
        return list;
    }

    private static BIModelFieldData roundTrip(BIModelFieldData data) throws Exception {
        JAXBContext context = JAXBContext.newInstance(BIModelFieldData.class);
        StringWriter xml = new StringWriter();
        context.createMarshaller().marshal(data, xml);
        return (BIModelFieldData) context.createUnmarshaller().unmarshal(new StringReader(xml.toString()));
    }

    @Test
    void aFieldKeepsItsSortValuesParameterAndExpression() throws Exception {
        // A compound value nested inside another, with a null inside the inner one.
        BICompoundValue compound = new BICompoundValue(new Object[] {7, new BICompoundValue(new Object[] {"x", null})});
        Timestamp when = new Timestamp(1_700_000_000_000L);
        List<PivotTableExpandableValue> header = values("east", compound);
        // A total value wrapping a timestamp with summary type 4 ends the header.
        header.add(new PivotTotalValue(new PivotTableExpandableValue(when), 4));

        BIModelFieldData data = new BIModelFieldData();
        data.sortBy = 101;
        data.sortByValues = BIPivotValuesData.createBindingData(new HiddenColumnHeader(header));
        // The expression holds < and &, which must be escaped in XML and come back unchanged.
        data.userExpression = "IF [a] < 2 THEN 'x&y' ELSE [b]";
        data.parameterData = new BIParameterFieldData();
        data.parameterData.dataType = "Integer";
        data.parameterData.listData = new ListData();
        data.parameterData.listData.values = Arrays.asList("1", "2");

        BIModelFieldData read = roundTrip(data);
        assertEquals("IF [a] < 2 THEN 'x&y' ELSE [b]", read.userExpression);
        assertEquals(Arrays.asList("1", "2"), read.parameterData.listData.values);
        ColumnHeaderModel values = read.sortByValues.getValues();
        assertTrue(values instanceof HiddenColumnHeader);
        // The total value's summary type 4 comes back as the header's own summary type.
        assertEquals(4, ((HiddenColumnHeader) values).getSummaryType());
        // The total value reads back as its plain timestamp, after east and the compound value.
        assertArrayEquals(new Object[] {"east", compound, when}, ((DefaultPivotValues) values).getValues());
        // a second read starts again from the first compound value
        assertEquals(compound, read.sortByValues.getValues().getValueAt(1).getValue());
    }

    @Test
    void eachHeaderKindComesBack() throws Exception {
        BIModelFieldData data = new BIModelFieldData();
        // A spacer row holding a number and a null.
        data.sortByValues = BIPivotValuesData.createBindingData(new PivotSpacerRow(values(1.5, null)));
        assertTrue(roundTrip(data).sortByValues.getValues() instanceof PivotSpacerRow);
        // The null in the spacer row survives the round trip as null.
        assertArrayEquals(new Object[] {1.5, null}, ((DefaultPivotValues) roundTrip(data).sortByValues.getValues()).getValues());
        data.sortByValues = BIPivotValuesData.createBindingData(new GrandTotalPivotValues());
        assertTrue(roundTrip(data).sortByValues.getValues() instanceof GrandTotalPivotValues);
        data.sortByValues = BIPivotValuesData.createBindingData(new DefaultPivotValues(values(Boolean.TRUE)));
        assertEquals(Boolean.TRUE, roundTrip(data).sortByValues.getValues().getValueAt(0).getValue());
        // A null header gives null binding data rather than an empty one.
        assertNull(BIPivotValuesData.createBindingData(null));
    }

    @Test
    void aWorksheetKeepsItsShelvesMapsAndDecks() throws Exception {
        BIWorksheetData data = new BIWorksheetData();
        // A row-shelf field at index 1 on model column 2, carrying a hidden color field named
        // sales.
        BISelectionFieldData region = new BISelectionFieldData();
        region.index = 1;
        region.name = "region";
        region.field = new BIModelFieldData();
        region.field.columnIndex = 2;
        BIHiddenFieldData hidden = new BIHiddenFieldData();
        hidden.type = "color";
        hidden.field = new BISelectionFieldData();
        hidden.field.name = "sales";
        region.hiddenFields = Arrays.asList(hidden);
        data.rows = Arrays.asList(region);
        BIColorMapData colors = new BIColorMapData();
        colors.colorField = region;
        colors.valueClassName = "java.lang.String";
        BIColorMapEntryData red = new BIColorMapEntryData();
        red.value = "east";
        // Color.RED as a packed ARGB int, -65536.
        red.color = java.awt.Color.RED.getRGB();
        colors.entries = Arrays.asList(red);
        data.colorMaps = Arrays.asList(colors);
        BIDeckData deck = new BIDeckData();
        deck.id = "Color:region";
        // Deck bounds are stored as a single comma-separated string.
        deck.bounds = "10,20,300,150";
        deck.show = true;
        data.decks = Arrays.asList(deck);
        // Column widths are stored as a map from column position to width.
        data.rowHeaderPreferredColumnWidths = new java.util.HashMap<>();
        data.rowHeaderPreferredColumnWidths.put(0, 120);
        data.measureNames = new BIMeasureNamesData();
        data.measureNames.dynamicTheme = true;
        data.measureNames.theme = new BIColorThemeData();
        data.measureNames.theme.colors = Arrays.asList(0xFF0000, 0x00FF00);

        JAXBContext context = JAXBContext.newInstance(BIWorksheetData.class);
        StringWriter xml = new StringWriter();
        context.createMarshaller().marshal(data, xml);
        BIWorksheetData read = (BIWorksheetData) context.createUnmarshaller().unmarshal(new StringReader(xml.toString()));

        assertEquals(-65536, read.colorMaps.get(0).entries.get(0).color);
        assertEquals("east", read.colorMaps.get(0).entries.get(0).value);
        // The color map's field comes back as its own copy with the same column index 2.
        assertEquals(2, read.colorMaps.get(0).colorField.field.columnIndex);
        assertEquals(1, read.rows.get(0).index);
        assertEquals("color", read.rows.get(0).hiddenFields.get(0).type);
        assertEquals("sales", read.rows.get(0).hiddenFields.get(0).field.name);
        assertEquals("10,20,300,150", read.decks.get(0).bounds);
        assertTrue(read.decks.get(0).show);
        assertEquals(120, read.rowHeaderPreferredColumnWidths.get(0));
        assertEquals(Arrays.asList(0xFF0000, 0x00FF00), read.measureNames.theme.colors);
        // absent lists and marks read back as null, as loadWorksheet expects
        assertNull(read.columns);
        assertNull(read.colorField);
        assertNull(read.colorDeckVisible);
    }
}
