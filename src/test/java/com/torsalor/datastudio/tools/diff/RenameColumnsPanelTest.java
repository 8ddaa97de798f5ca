/*
 * Tests the wizard page that maps target columns unknown to the source onto source columns, so
 * that the alter script renames them instead of dropping and adding. open compares two one-table
 * schemas under a PostgreSQL 15 dialect, then builds the page on the event thread and refreshes
 * it. Each test sets mappings on the first table to map and checks validation and the generated
 * script.
 */
package com.torsalor.datastudio.tools.diff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fuck.ColumnInfo;
import fuck.DatabaseDialect;
import fuck.ServerType;
import fuck.TableInfo;

import java.awt.Window;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The page that maps a target's unknown columns to source columns. */
class RenameColumnsPanelTest {
    private RenameColumnsPanel page;

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /**
     * Builds a table named T in the given schema with one int column per name. The tests put the
     * target in dbo2, so its script is qualified with that schema.
     */
    static TableInfo table(String schema, String... columns) {
        TableInfo table = new TableInfo(schema, "T");
        for (String column : columns) {
            table.columnList.add(new ColumnInfo(column, "int", null, true));
        }
        return table;
    }

    private SchemaSynchronization open(TableInfo source, TableInfo target) throws Exception {
        SchemaSynchronization sync = SchemaSyncRowTest.compare(new DatabaseDialect(ServerType.POSTGRES, 15, 0), source, target);
        SwingUtilities.invokeAndWait(() -> {
            page = new RenameColumnsPanel(new SyncWizardModel(sync));
            page.refresh();
        });
        return sync;
    }

    @Test
    void aMappedColumnIsRenamedInsteadOfDroppedAndAdded() throws Exception {
        SchemaSynchronization sync = open(table("dbo", "a", "b"), table("dbo2", "a", "x"));
        List<JLabel> labels = SchemaCompareDialogTest.find(page, JLabel.class);
        // With source columns a and b and target columns a and x, only x is unrecognized, so the
        // label counts 1 column.
        assertTrue(labels.get(0).getText().startsWith("<html>1 column name in target database is unrecognized in the source database."),
            labels.get(0).getText());
        TableSyncRow table = sync.getTablesToMap().get(0);
        table.getColumnMapping().setMapping("x", "b");
        assertTrue(page.validatePage());
        String script = table.buildAlterScript();
        // Mapping x to b yields one RENAME with quoted identifiers instead of a DROP and an ADD.
        assertEquals("ALTER TABLE \"dbo2\".\"T\" RENAME COLUMN \"x\" TO \"b\"", script);
    }

    @Test
    void twoColumnsMappedToOneAreRefused() throws Exception {
        SchemaSynchronization sync = open(table("dbo", "a", "b"), table("dbo2", "a", "x", "y"));
        TableSyncRow table = sync.getTablesToMap().get(0);
        table.getColumnMapping().setMapping("x", "b");
        table.getColumnMapping().setMapping("y", "b");
        boolean[] valid = {true};
        // validatePage raises a modal message on duplicates, so it runs with invokeLater, and its
        // result comes back through the one-element array.
        SwingUtilities.invokeLater(() -> valid[0] = page.validatePage());
        // answer closes the Validation message with OK and returns its text, naming table T in
        // italics.
        assertEquals("<html>Duplicate mappings found in table <i>T</i></html>.", SchemaCompareDialogTest.answer("Validation", JOptionPane.OK_OPTION));
        // An empty task waits until validatePage has returned and written valid[0].
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(valid[0]);
        // With the mapping refused, the script still drops x.
        assertTrue(table.buildAlterScript().contains("DROP COLUMN \"x\""), table.buildAlterScript());
    }
}
