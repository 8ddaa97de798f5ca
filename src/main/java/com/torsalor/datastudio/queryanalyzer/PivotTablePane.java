/*
 * Pivots a result table in a panel that rebuilds its pivot component whenever the row, column or
 * data combo changes. Each combo lists a none entry and then every column name, so a combo index
 * minus one is the column index. rebuild turns the three choices into pivot fields, makes a new
 * sheet and component, and installs context menus for field settings and a selection summary.
 * setResult and loadLayout clear the stored result while they change the combos, so the listeners'
 * rebuilds do nothing until one rebuild at the end.
 */
package com.torsalor.datastudio.queryanalyzer;

import com.torsalor.bistudio.model.CellPosition;
import com.torsalor.bistudio.model.PivotSheet;

import com.torsalor.bistudio.StudioWindow;
import fuck.CalculatedTableModel;
import fuck.PivotField;
import fuck.DimensionColumn;
import fuck.DataSourceEvent;
import fuck.ExtendedMenuContributor;
import fuck.FieldSettingsPanel;
import fuck.HeaderTable;
import fuck.Messages;
import fuck.PivotComponent;
import fuck.SummaryTableModel;
import fuck.TableModelHolder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * The Pivot Grid tab of a query window: the last result set pivoted by the column picked for the
 * rows, the one for the columns, and the one summed as data. Field Settings… sets the data field's
 * name, summary, subtotals, running items and filter (a header or data cell's menu, its field's);
 * Load… takes the three from an XML properties file (keys rows, columns, data); the data cells'
 * menu shows a summary of the selected cells.
 */
final class PivotTablePane extends JPanel {
    /**
     * Item 0 of every combo; choosing it puts no field in that area.
     */
    private static final String NONE = Messages.get("PivotTablePaneView.None", "(None)");

    private final JComboBox<String> rowField = new JComboBox<>();
    private final JComboBox<String> columnField = new JComboBox<>();
    private final JComboBox<String> dataField = new JComboBox<>();
    /**
     * The result being pivoted; rebuild does nothing while it is null.
     */
    private TableModel result;
    /**
     * The current pivot component, replaced on each rebuild; null until the first one.
     */
    private PivotComponent pivot;

    PivotTablePane() {
        super(new BorderLayout());
        JPanel fields = new JPanel(new FlowLayout(FlowLayout.LEADING));
        fields.add(new JLabel(Messages.get("PivotTablePaneView.Rows", "Rows:")));
        fields.add(rowField);
        fields.add(new JLabel(Messages.get("PivotTablePaneView.Columns", "Columns:")));
        fields.add(columnField);
        fields.add(new JLabel(Messages.get("PivotTablePaneView.Data", "Data:")));
        fields.add(dataField);
        JButton settings = new JButton(Messages.get("PivotTablePaneView.FieldSettings", "Field Settings..."));
        settings.addActionListener(e -> showFieldSettings());
        fields.add(settings);
        JButton load = new JButton(Messages.get("PivotTablePaneView.Load", "Load..."));
        load.addActionListener(e -> {
            XmlFileChooser chooser = new XmlFileChooser(this);
            if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                loadLayout(chooser.getSelectedFile());
            }
        });
        fields.add(load);
        JButton worksheet = new JButton(Messages.get("PivotTablePaneView.Worksheet", "Worksheet..."));
        worksheet.addActionListener(e -> openWorksheet());
        fields.add(worksheet);
        add(fields, BorderLayout.NORTH);
        // Any change of selection, whether by the user or by code, triggers a rebuild.
        for (JComboBox<String> combo : java.util.Arrays.asList(rowField, columnField, dataField)) {
            combo.addActionListener(e -> rebuild());
        }
    }

    /** Pivots the rows of a result set: the first column down, the last one summed. */
    void setResult(TableModel result) {
        // Cleared while the combos are refilled, because adding and selecting items fire action
        // events, and each would otherwise rebuild from half-filled combos.
        this.result = null;
        for (JComboBox<String> combo : java.util.Arrays.asList(rowField, columnField, dataField)) {
            combo.removeAllItems();
            combo.addItem(NONE);
            for (int i = 0; i < result.getColumnCount(); i++) {
                combo.addItem(result.getColumnName(i));
            }
        }
        // Index 1 is the first column. The data index equals the column count, which is the last
        // column because of the none entry. Example: with three columns, rows get index 1 (column
        // 0) and data gets index 3 (column 2); a single column leaves data at none.
        rowField.setSelectedIndex(result.getColumnCount() > 0 ? 1 : 0);
        dataField.setSelectedIndex(result.getColumnCount() > 1 ? result.getColumnCount() : 0);
        this.result = result;
        rebuild();
    }

    /** Opens the BI studio on a worksheet whose data source is the last result set (with room for calculated columns). */
    StudioWindow openWorksheet() {
        // The worksheet wraps the result through ResultSource, and each of the result's columns is
        // added as a dimension column.
        ResultSource source = new ResultSource(result);
        CalculatedTableModel rows = new CalculatedTableModel(source);
        for (int i = 0; i < source.getColumnCount(); i++) {
            rows.addColumn(new DimensionColumn(source, i));
        }
        StudioWindow window = new StudioWindow(new DataSourceEvent(rows));
        window.setLocationRelativeTo(this);
        window.setVisible(true);
        return window;
    }

    PivotComponent getPivot() {
        return pivot;
    }

    private PivotField[] field(JComboBox<String> combo, int area) {
        // Minus one for the none entry: index 0 gives -1 and so an empty field array, while
        // selected index 2 gives column 1.
        int index = combo.getSelectedIndex() - 1;
        if (index < 0) {
            return new PivotField[0];
        }
        // Uses the column's name and index with a sum summary. The area number is set as the
        // field's type: rows 0, columns 1 and data 3, as rebuild passes them.
        PivotField field = new PivotField(result.getColumnName(index), index, PivotField.SUMMARY_SUM);
        field.setType(area);
        return new PivotField[] {field};
    }

    private void rebuild() {
        if (result == null) {
            return;
        }
        // The old component is removed so that the center holds only the new one.
        if (pivot != null) {
            remove(pivot);
        }
        PivotSheet sheet = new PivotSheet(result, field(rowField, 0), field(columnField, 1), field(dataField, 3));
        pivot = new PivotComponent(new TableModelHolder(sheet));
        pivot.setPopupMenuProvider(new ExtendedMenuContributor() {
            public void populateMenu(JPopupMenu popup, Component selection) {
            }

            public void customizePopupMenuAt(JPopupMenu popup, JTable table, int row, int column) {
                // A header cell's menu offers settings for the field at that header position.
                addFieldSettings(popup, ((HeaderTable) table).getPivotModel().getFieldAt(row, column));
            }

            public void customizeCellPopupMenu(JPopupMenu popup, JTable table, int row, int column) {
                JMenuItem summary = new JMenuItem(Messages.get("PivotTablePaneView.Summary", "Summary of Selected Cells"));
                summary.addActionListener(e -> showSummary());
                popup.add(summary);
                // A negative column gives no field, so only the summary item is added.
                addFieldSettings(popup, column < 0 ? null : pivot.getDataModel().getCellModel().findCellSpan(row, column));
            }
        });
        add(pivot, BorderLayout.CENTER);
        revalidate();
        repaint();
    }

    /** Takes the rows, columns and data fields from an XML properties file. */
    void loadLayout(File file) {
        Properties layout = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            layout.loadFromXML(in);
        } catch (IOException e) {
            JOptionPane.showMessageDialog(this, e.getMessage(), Messages.get("PivotTablePaneView.Title-LoadFile", "Load an \".xml\" file"), JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The result is held aside so the three selections cause no rebuild, then restored for one
        // rebuild. A key missing from the file selects none, and a name not among the items leaves
        // that combo unchanged.
        TableModel model = result;
        result = null;
        rowField.setSelectedItem(layout.getProperty("rows", NONE));
        columnField.setSelectedItem(layout.getProperty("columns", NONE));
        dataField.setSelectedItem(layout.getProperty("data", NONE));
        result = model;
        rebuild();
    }

    private void addFieldSettings(JPopupMenu popup, PivotField field) {
        if (field != null) {
            popup.addSeparator();
            JMenuItem settings = new JMenuItem(Messages.get("PivotTablePaneView.FieldSettings", "Field Settings..."));
            settings.addActionListener(e -> showFieldSettings(field));
            popup.add(settings);
        }
    }

    /** Edits the data field's settings and pivots again with them. */
    void showFieldSettings() {
        // Only the first data field is edited; with no pivot or no data field, nothing opens.
        PivotField[] data = pivot == null ? new PivotField[0] : pivot.getDataModel().getDataFields();
        if (data.length > 0) {
            showFieldSettings(data[0]);
        }
    }

    /** Edits a field's settings and pivots again with them. */
    private void showFieldSettings(PivotField field) {
        FieldSettingsPanel panel = new FieldSettingsPanel(pivot);
        panel.setField(field);
        panel.loadData();
        if (JOptionPane.showConfirmDialog(this, panel, Messages.get("PivotTablePaneView.FieldSettings", "Field Settings..."), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
            // The panel's values are saved only on OK, and then the existing pivot is refreshed
            // rather than rebuilt.
            panel.saveData();
            pivot.refresh();
        }
    }

    /** The selected data cells, a row each, in a table of their headers and values. */
    SummaryTableModel summaryOfSelection() {
        // Every cell of the data table is checked, and the TreeSet keeps each position once, in
        // its sort order.
        Set<CellPosition> cells = new TreeSet<>();
        JTable data = pivot.getDataTable();
        for (int row = 0; row < data.getRowCount(); row++) {
            for (int column = 0; column < data.getColumnCount(); column++) {
                if (data.isCellSelected(row, column)) {
                    cells.add(new CellPosition(row, column));
                }
            }
        }
        return new SummaryTableModel(pivot.getDataModel().getSheet(), cells);
    }

    private void showSummary() {
        // Needs a pivot, because summaryOfSelection reads its data table; the menu item is only
        // added to a pivot's cell menu.
        JOptionPane.showMessageDialog(this, new JScrollPane(new JTable(summaryOfSelection())), Messages.get("PivotTablePaneView.Summary", "Summary of Selected Cells"), JOptionPane.PLAIN_MESSAGE);
    }
}
