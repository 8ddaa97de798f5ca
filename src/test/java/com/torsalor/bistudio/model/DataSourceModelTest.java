/*
 * Checks how the shelf store turns its row, column and filter shelves into the fields a chart
 * draws. Continuous items become series fields, and discrete row or column items become group
 * fields. Filter items stay out of both lists and have no axis.
 */
package com.torsalor.bistudio.model;

import static org.junit.jupiter.api.Assertions.*;

import com.torsalor.bistudio.BIItemType;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class DataSourceModelTest {

    @Test
    void theShelvesGiveTheChartItsSeriesGroupsAndAxes() {
        // The host is built with a null field factory. Only the store's shelf lists are used here.
        DataSourceModel store = new ShelfStore(new ChartHost(null));
        DataField region = new DataField("region", null);
        region.setMode(BIFieldMode.Discrete);
        DataField sales = new DataField("sales", null);
        sales.setMode(BIFieldMode.Continuous);
        DataField year = new DataField("year", null);
        year.setMode(BIFieldMode.Discrete);
        store.getRowItems().add(region);
        store.getColumnItems().add(sales);
        store.getFilterItems().add(year);

        // Only the continuous sales item counts as a series field. Only the discrete region item
        // counts as a group field, even though year is discrete too, because year sits on the
        // filter shelf.
        assertEquals(Arrays.asList(sales), store.getFields());
        assertEquals(Arrays.asList(region), store.getGroupFields());
        // All fields list series fields before group fields, and all items add the filter item at
        // the end.
        assertEquals(Arrays.asList(sales, region), store.getAllFields());
        assertEquals(Arrays.asList(sales, region, year), store.getAllItems());
        // Axis indices follow the order of getAllFields. A field that is only on the filter shelf
        // gets -1.
        assertEquals(0, store.getAxisIndex(sales));
        assertEquals(1, store.getAxisIndex(region));
        assertEquals(-1, store.getAxisIndex(year));
        // Of the fields passed in, only the one on the filter shelf is returned.
        assertEquals(Arrays.asList(year), store.getFilterFields(Arrays.asList(region, year)));

        DataField profit = new DataField("profit", null);
        // replaceItem swaps the field in place on the column shelf. removeRows empties the row
        // shelf here, since region was its only item.
        store.replaceItem(sales, profit, BIItemType.Column);
        assertEquals(Arrays.asList(profit), store.getColumnItems());
        store.removeRows(Arrays.asList(region));
        assertFalse(store.hasRowItems());
    }
}
