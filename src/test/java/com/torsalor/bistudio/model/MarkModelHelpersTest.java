/*
 * Checks four chart-model helpers against one small table of four rows (region text, sales and
 * cost integers) wrapped in a calculated model. The table gets one dimension column per source
 * column, then a field factory and a chart host. The tests cover merged stacked and clustered
 * models, writing a stored settings snapshot back over later changes, the predicates that pick
 * marks to unhide, and the geographic role updater. Every test builds its own host, so shelf
 * contents, settings and roles never carry over between tests.
 */
package com.torsalor.bistudio.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.bistudio.BIItemType;

import fuck.CalculatedTableModel;
import fuck.DimensionColumn;

import java.awt.Color;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

/** The chart model's helpers: merged models, stored field settings re-applied, mark unhiding. */
class MarkModelHelpersTest {

    /**
     * Builds a fresh host per call, so a test can fill shelves and change settings freely.
     */
    private static ChartHost host() {
        DefaultTableModel rows = new DefaultTableModel(new Object[][]{{"a", 1, 10}, {"b", 2, 20}, {"c", 3, 30}, {"d", 4, 40}},
                new Object[]{"region", "sales", "cost"}) {
            @Override
            public Class<?> getColumnClass(int column) {
                // Column 0 reports String and columns 1 and 2 report Integer, so region is text
                // while sales and cost are numeric.
                return column == 0 ? String.class : Integer.class;
            }
        };
        CalculatedTableModel model = new CalculatedTableModel(rows);
        // One dimension column is added per source index 0..2 before the factory runs, so
        // addColumnFields creates fields named region, sales and cost.
        for (int i = 0; i < 3; i++) {
            model.addColumn(new DimensionColumn(rows, i));
        }
        FieldFactory fields = new FieldFactory(model);
        fields.addColumnFields();
        return new ChartHost(fields);
    }

    /**
     * Looks a field up by its header name in the host's own factory, so every call returns the
     * instance the host knows about.
     */
    private static DataField field(ChartHost host, String name) {
        return host.getFieldFactory().getField(name);
    }

    @Test
    void mergedRowsStackOrClusterTheMeasuresOfTheGroupsFirstRow() {
        ChartHost host = host();
        host.getShelfModel().getRowItems().add(field(host, "region"));
        host.getShelfModel().getColumnItems().addAll(List.of(field(host, "sales"), field(host, "cost")));
        // Called after both shelves are filled, so the merged models below are built with region
        // on rows and both measures on columns.
        host.reapply();
        MergedStackedModel stacked = new MergedStackedModel(host);
        MergedStackedModel clustered = new ClusteredMergedModel(host);
        // Groups of 3 over rows a..d give one full group (a, b, c); d is left over. The clustered
        // model uses groups of 2: (a, b) and (c, d).
        stacked.setMerge(true, 3);
        clustered.setMerge(true, 2);
        assertEquals(1, stacked.getRowCount(), "4 rows in groups of 3: the partial group is dropped");
        // Stacked: the group's first row is a, so its sales 1 and cost 10 are summed to one value,
        // 11.0.
        assertEquals(List.of(11.0), stacked.aggregate(0, 0, null).getValues());
        // Clustered row 1 is the group (c, d); its first row c keeps sales 3 and cost 30 as
        // separate values.
        assertEquals(List.of(3.0, 30.0), clustered.aggregate(1, 0, null).getValues());
        assertEquals(ModelType.MergedClustered, clustered.getMergeMode());
    }

    @Test
    void storedSettingsWriteBackWhatChangedSince() {
        ChartHost host = host();
        DataField sales = field(host, "sales");
        host.getShelfModel().getColumnItems().add(sales);
        ChartSettings settings = host.getSettings();
        settings.setColor(sales, Color.RED);
        FieldSettingsSnapshot stored = new FieldSettingsSnapshot(settings, sales);
        // Index 0 and the Column item type point the snapshot at sales, the first column-shelf
        // item.
        stored.fieldIndex = 0;
        stored.itemType = BIItemType.Column;
        // Both changes come after the snapshot, which holds only RED and no range.
        settings.setColor(sales, Color.BLUE);
        settings.setRange(sales, 1f, 5f);
        new PivotFieldApplier(stored, host).run();
        // Running the applier writes the snapshot back: the colour returns to RED and the later
        // range is cleared, so the minimum is null.
        assertEquals(Color.RED, settings.getFieldSettings(sales)._color);
        assertNull(settings.getRangeMin(sales));
    }

    @Test
    void marksOfTheWatchedFieldOrReferenceGroupAreUnhidden() {
        ChartHost host = host();
        ChartFieldModel marks = host.getMarkModel();
        DataField sales = field(host, "sales");
        FieldMark mark = new FieldMark(FieldRole.HIDDEN_COLOR_FIELD, sales);
        mark.setRegistered(true);
        // A copy made with the DataField copy constructor is a different instance, and this
        // predicate does not match it, so matching goes by instance.
        assertFalse(new FieldMatchPredicate(marks, List.of(new DataField(sales))).evaluate(mark), "another instance");
        assertTrue(new FieldMatchPredicate(marks, List.of(sales)).evaluate(mark));
        // A match clears the mark's registered flag as a side effect of evaluate.
        assertFalse(mark.isRegistered());

        FieldMark reference = new FieldMark(FieldRole.HIDDEN_COLOR_FIELD, sales);
        reference.setOwner(field(host, "region"));
        // The grouped mark holds a copy of sales, not the same instance, but has the same owner as
        // the reference.
        FieldMark grouped = new FieldMark(FieldRole.HIDDEN_COLOR_FIELD, new DataField(sales));
        grouped.setOwner(field(host, "region"));
        grouped.setRegistered(true);
        FieldMark ungrouped = new FieldMark(FieldRole.HIDDEN_COLOR_FIELD, sales);
        // The ungrouped mark has no owner, so it does not match even though it holds the very same
        // sales instance.
        assertFalse(new ReferenceMatchPredicate(marks, reference).evaluate(ungrouped));
        assertTrue(new ReferenceMatchPredicate(marks, reference).evaluate(grouped), "same group value, same field id");
        // As with the field predicate, a reference match unregisters the mark.
        assertFalse(grouped.isRegistered());
    }

    @Test
    void aGeoRoleGoesToEveryFieldListedWhenItRunsAGeoFieldKeepingToWhatItsValuesAllow() {
        ChartHost host = host();
        List<DataField> tagged = new java.util.ArrayList<DataField>();
        // The updater is given the list while it is still empty. It reads the entries only when
        // run, so the fields added afterwards are the ones tagged.
        GeoRoleUpdater updater = new GeoRoleUpdater(host.getFieldFactory(), tagged, BIFieldGeographicRole.City, true);
        GeoField region = new GeoField(field(host, "region"));
        region.setValueClass(String.class);
        GeoField sales = new GeoField(field(host, "sales"));
        // A Double value class limits this field to latitude or longitude, so City is refused and
        // the role stays None.
        sales.setValueClass(Double.class);
        tagged.addAll(List.of(region, sales, field(host, "cost")));
        updater.run();
        assertEquals(BIFieldGeographicRole.City, region.getGeoRole());
        assertEquals(BIFieldGeographicRole.None, sales.getGeoRole(), "numbers take only latitude or longitude");
        // cost is a plain DataField, not a GeoField with a value class, and it still receives
        // City.
        assertEquals(BIFieldGeographicRole.City, field(host, "cost").getGeoRole());
        assertTrue(region.isGeoFlagged());
    }
}
