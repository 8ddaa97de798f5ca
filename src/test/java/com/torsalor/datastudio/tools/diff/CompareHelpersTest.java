/*
 * Tests the schema compare tool's small helper classes one at a time, each on objects it builds
 * itself. Two tests need a local PostgreSQL database; each creates a table or schema named after
 * the process and drops it in a finally block. One test opens the main window and the compare
 * dialog, then disposes every window.
 */
package com.torsalor.datastudio.tools.diff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.datastudio.mainframe.Main;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerFrame;
import com.jidesoft.grid.MultiTableModel;

import fuck.DataSource;
import fuck.DatabaseDialect;
import fuck.ServerType;
import fuck.UserInfo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

/** The compare's small pieces: check box actions, columns, iterators, tasks, messages and statements. */
class CompareHelpersTest {

    @Test
    void checkBoxActionsSelectDeselectAndInvertAllFourBoxes() {
        CheckBoxPanel panel = new CheckBoxPanel("a", "b", "c", "d");
        CheckBoxSelectionActions actions = new CheckBoxSelectionActions(panel, "Objects", panel);
        actions.selectAll();
        assertTrue(panel.checkBox1.isSelected() && panel.checkBox4.isSelected());
        // Clearing box 2 before inverting shows that invert flips each box separately: box 2 turns
        // on and the other three turn off.
        panel.checkBox2.setSelected(false);
        actions.invertSelection();
        assertEquals("[false, true, false, false]", Arrays.toString(new boolean[] {panel.checkBox1.isSelected(),
            panel.checkBox2.isSelected(), panel.checkBox3.isSelected(), panel.checkBox4.isSelected()}));
        actions.deselectAll();
        assertFalse(panel.checkBox2.isSelected());
    }

    @Test
    void selectableColumnStoresAnyValueAsTheRowsFlag() {
        SelectableColumn column = new SelectableColumn("", Boolean.class);
        SelectableRow row = new SelectableRow();
        // The string "true" becomes Boolean.TRUE, while 0 and null both leave the row unselected.
        column.setValue(row, "true");
        assertEquals(Boolean.TRUE, column.get(row));
        column.setValue(row, 0);
        assertFalse(row.selected);
        column.setValue(row, null);
        assertFalse(row.selected);
        assertTrue(column.isEditable(row));
    }

    @Test
    void entryKeyIteratorWalksTheKeysInOrderAndRemoves() {
        EntryMap map = new EntryMap();
        // Keys come back in insertion order, b before a, not sorted; calling remove() after the
        // first next() drops b from the map itself.
        map.put("b", 1);
        map.put("a", 2);
        List<Object> keys = new ArrayList<>();
        for (Iterator<Object> it = new EntryKeyIterator(map); it.hasNext();) {
            keys.add(it.next());
        }
        assertEquals(Arrays.asList("b", "a"), keys);
        Iterator<Object> it = new EntryKeyIterator(map);
        it.next();
        it.remove();
        assertEquals(Collections.singleton("a"), map.keySet());
    }

    @Test
    void tasksActOnWhatTheOwnerHoldsWhenRun() {
        int[] refreshed = {0, 0};
        SyncResultView[] models = {() -> () -> refreshed[0]++};
        // The model is replaced after the task is built, yet only the second counter moves, so the
        // task asks its supplier for the model when it runs, not when it is created.
        RefreshTask refresh = new RefreshTask(() -> models[0].getSyncModel());
        models[0] = () -> () -> refreshed[1]++;
        refresh.run();
        assertEquals("[0, 1]", Arrays.toString(refreshed));

        SyncSession session = new SyncSession();
        List<Boolean> flags = new ArrayList<>();
        // Each SetFlagTask passes its own flag to the session's handler when run, so the flags
        // arrive in the order the tasks ran.
        session.handler = flags::add;
        new SetFlagTask(session, true).run();
        new SetFlagTask(session, false).run();
        assertEquals(Arrays.asList(true, false), flags);
    }

    @Test
    void dialogCloseListenerDisposesTheDialog() {
        JDialog dialog = new JDialog();
        // pack() makes the dialog displayable, so the check below shows that the listener disposed
        // it.
        dialog.pack();
        assertTrue(dialog.isDisplayable());
        new DialogCloseListener(new DialogHost() {}, dialog).actionPerformed(null);
        assertFalse(dialog.isDisplayable());
    }

    @Test
    void namedRecordWrapperNamesTheUserByItsNameText() {
        UserInfo user = new UserInfo();
        user.name = new StringBuilder("alice");
        assertEquals("alice", new NamedRecordWrapper(user).getName());
    }

    @Test
    void unsupportedParameterMessagePicksSingularOrPluralText() {
        // Comparing a dbo.T table against nothing yields a change row, and the first one supplies
        // the table that the message details quote.
        SchemaSyncRow row = SchemaSyncRowTest.compare(new DatabaseDialect(ServerType.POSTGRES, 15, 0),
            SchemaSyncRowTest.table("dbo", "T"), null).getChanges().get(0);
        UnsupportedParameter fill = new UnsupportedParameter() {
            @Override
            public String toString() {
                return "FILLFACTOR";
            }
        };
        UnsupportedParameter space = new UnsupportedParameter() {
            @Override
            public String toString() {
                return "TABLESPACE";
            }
        };
        UnsupportedParameterMessage one = new UnsupportedParameterMessage(row, Collections.singletonList(fill)) {
            @Override
            public String getParameterType() {
                return "storage";
            }
        };
        // With one parameter, the summary and detail use the singular and name the parameter; with
        // two, they use the plural and join the names with a comma and a space.
        assertEquals(SchemaSyncMessage.Level.Medium, one.getLevel());
        assertEquals("Unsupported storage parameter in target", one.getSummary());
        assertEquals("The table \"dbo\".\"T\" uses parameter FILLFACTOR that is not supported on the target database version."
            + " The table will be deployed without this parameter.", one.getDetail());
        UnsupportedParameterMessage two = new UnsupportedParameterMessage(row, Arrays.asList(fill, space)) {
            @Override
            public String getParameterType() {
                return "storage";
            }
        };
        assertEquals("Unsupported storage parameters in target", two.getSummary());
        assertTrue(two.getDetail().contains("uses parameters FILLFACTOR, TABLESPACE that"), two.getDetail());
    }

    @Test
    void statementRunnerRunsItsStatementOnThePostgresConnection() throws Exception {
        // Naming the table after the process id keeps concurrent runs apart, and the table is
        // dropped first in case an earlier run left it behind.
        String table = "p13b_run_" + ProcessHandle.current().pid();
        try (Connection connection = DriverManager.getConnection("jdbc:postgresql://localhost/backend", "backend", "backend");
             Statement statement = connection.createStatement()) {
            statement.execute("drop table if exists " + table);
            statement.execute("create table " + table + " (id integer)");
            try {
                ScriptOwner owner = new ScriptOwner(connection);
                // The runner gets only an owner that wraps the connection, plus the SQL text; the
                // row it inserts must then be visible through the test's own statement.
                new StatementRunner(owner, "insert into " + table + " values (7)").run();
                try (ResultSet rs = statement.executeQuery("select id from " + table)) {
                    assertTrue(rs.next());
                    assertEquals(7, rs.getInt(1));
                }
            } finally {
                statement.execute("drop table " + table);
            }
        }
    }

    @Test
    void optionCheckBoxTellsItsHandlerItsState() {
        List<Boolean> told = new ArrayList<>();
        OptionPanel panel = new OptionPanel("Overwrite", told::add);
        // Each click reports the box's new state: true after the first, false after the second.
        panel.optionCheckBox.doClick();
        panel.optionCheckBox.doClick();
        assertEquals(Arrays.asList(true, false), told);
    }

    @Test
    void applyingASchemaPageRereadsTheSchemasTables() throws Exception {
        String schema = "p13b_apply_" + ProcessHandle.current().pid();
        try (Connection connection = DriverManager.getConnection("jdbc:postgresql://localhost/backend", "backend", "backend");
             Statement statement = connection.createStatement()) {
            statement.execute("drop schema if exists " + schema + " cascade");
            statement.execute("create schema " + schema);
            try {
                ObjectSelection selection = new ObjectSelection(() -> false);
                // The tree is connected before any table exists, so the selection starts empty;
                // the table created afterwards can only be listed if applying the page rereads the
                // schema.
                SchemaTreePanel tree = new SchemaTreePanel(selection);
                tree.connect(new DatabaseDialect(ServerType.POSTGRES, 15, 0), connection, "backend", schema, null);
                assertTrue(selection.getObjects().isEmpty());
                statement.execute("create table " + schema + ".t (id integer)");
                SchemaPanel page = new SchemaPanel(tree, new BorderLayout(), schema);
                new ApplyDialogAction(page, "Apply").actionPerformed(null);
                assertTrue(selection.isListed("t"));
            } finally {
                statement.execute("drop schema " + schema + " cascade");
            }
        }
    }

    @Test
    void closeTaskClosesTheCompareWindow() throws Exception {
        QueryAnalyzerFrame[] frame = {null};
        SwingUtilities.invokeAndWait(() -> {
            frame[0] = Main.createFrame();
            SchemaCompareDialog.showDialog(frame[0]);
        });
        try {
            BaseSchemaDialog dialog = null;
            for (Window w : Window.getWindows()) {
                if (w instanceof SchemaCompareDialog && w.isShowing()) {
                    dialog = (BaseSchemaDialog) w;
                }
            }
            BaseSchemaDialog shown = dialog;
            // CloseTask is given null as its first argument and is still expected to dispose the
            // dialog it was given.
            SwingUtilities.invokeAndWait(() -> new CloseTask(null, shown).run());
            assertFalse(shown.isDisplayable());
        } finally {
            // Disposes every open window, the main frame included, even when the dialog was never
            // found.
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows()) {
                    w.dispose();
                }
            });
        }
    }

    /**
     * Three rows in which the name "a" repeats, so ordering the two "a" rows depends on the n
     * column as well.
     */
    static final class Results extends DefaultTableModel implements MultiTableModel {
        Results() {
            super(new Object[][] {{"b", 1}, {"a", 2}, {"a", 1}}, new Object[] {"name", "n"});
        }
    }

    @Test
    void resultsSortReplacesTheSortBeforeUnlessItIsKept() {
        DataSource source = new DataSource() {};
        DiffSorter sorter = new DiffSorter(new Results(), source);
        assertTrue(sorter.model.getDataSource() == source);
        // A sort sets the sort-updated flag and leaves the changing flag false once it has
        // finished.
        sorter.model.sortColumn(0, true);
        assertTrue(sorter.sortUpdated[0]);
        assertFalse(sorter.changing[0]);
        // Without preserveSort, a new sort replaces the old one: only one sorting column remains,
        // and n descending gives 2, 1, 1.
        sorter.model.sortColumn(1, false);
        assertEquals(1, sorter.model.getSortingColumns().size());
        assertEquals(Arrays.asList(2, 1, 1), Arrays.asList(sorter.model.getValueAt(0, 1), sorter.model.getValueAt(1, 1), sorter.model.getValueAt(2, 1)));
        sorter.preserveSort[0] = true;
        // With preserveSort set, sorting by name adds to the kept sort on n, so two columns sort
        // the rows into a 2, a 1, b 1.
        sorter.model.sortColumn(0, true);
        assertEquals(2, sorter.model.getSortingColumns().size());
        assertEquals(Arrays.asList("a", 2, "a", 1, "b", 1), Arrays.asList(sorter.model.getValueAt(0, 0), sorter.model.getValueAt(0, 1),
            sorter.model.getValueAt(1, 0), sorter.model.getValueAt(1, 1), sorter.model.getValueAt(2, 0), sorter.model.getValueAt(2, 1)));
    }

    @Test
    void aGranteeIsMappedByTheGenericMapperAndReviewedAsAPermissionsChange() {
        SchemaSyncRow row = SchemaSyncRowTest.compare(new DatabaseDialect(ServerType.POSTGRES, 15, 0),
            SchemaSyncRowTest.table("dbo", "T"), null).getChanges().get(0);
        AbstractGrantee grantee = new AbstractGrantee() {};
        // The generic mapper keeps the grantee as its object, and the action created for a change
        // row targets the grantee as a permissions change.
        assertTrue(((ObjectMapper) grantee.createMapper()).object == grantee);
        ObjectPermissionsAction action = (ObjectPermissionsAction) grantee.createAction(row);
        assertTrue(action.getTarget() == grantee);
        assertEquals(SchemaSyncReviewSummaryActionType.ModifyObjectPermissions, action.getActionType());
    }
}
