package fuck;

import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.DataSourceModel;
import com.torsalor.bistudio.model.PivotSheet;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

/**
 * The worksheet's pivot grid: the host's rows grouped by the dimensions on the Rows shelf down and
 * by those on the Columns shelf across, the measures on either shelf summarized in the cells by
 * their aggregation. It is a pivot grid (PivotComponent) whose data table and header tables stand
 * in the grid view's scroll pane, built again by refreshView. It keeps the order of its fields
 * (a pivot state put back by an undo), the data columns' width, the rows' height and the row
 * header columns' widths across the rebuilds.
 */
public class PivotTable {
    private final ChartHost host;
    private final JScrollPane scrollPane;
    private PivotComponent pivot;
    private boolean empty = true;
    /** The order of the fields in each area; null follows the shelves. */
    private PivotState order;
    private int preferredColumnWidth;
    private int preferredRowHeight;
    /** The width of a row header column that has none of its own; 0 leaves the table's. */
    private int rowHeaderColumnWidth;
    private Map<Integer, Integer> rowHeaderColumnWidths = new HashMap<Integer, Integer>();

    public PivotTable(ChartHost host, JScrollPane scrollPane) {
        this.host = host;
        this.scrollPane = scrollPane;
        refreshView();
    }

    /** A pivot of the host's rows that its filters keep: its fields on each side, in the order given. */
    static PivotSheet createSheet(ChartHost host, List<DataField> rows, List<DataField> columns, List<DataField> data) {
        PivotSheet sheet = new PivotSheet(host.getFilteredModel(), spans(host, rows, 0), spans(host, columns, 1), spans(host, data, 3));
        sheet.getRows().setComplete(ChartHost.anyDomainCompleted(rows));
        sheet.getColumns().setComplete(ChartHost.anyDomainCompleted(columns));
        return sheet;
    }

    /** The host's pivot cells of the fields, which the mark model's settings share, put in the area. */
    private static PivotField[] spans(ChartHost host, List<DataField> fields, int area) {
        PivotField[] spans = new PivotField[fields.size()];
        for (int i = 0; i < spans.length; i++) {
            spans[i] = host.getSortSpec(fields.get(i));
            spans[i].setType(area);
        }
        return spans;
    }

    /** The dimensions (or the measures) of the list, in the order the pivot state names them, the others after them. */
    private List<DataField> ordered(List<DataField> fields, boolean dimensions, List<String> names) {
        List<DataField> result = new ArrayList<DataField>();
        for (DataField field : fields) {
            if (field.isMeasure() != dimensions) {
                result.add(field);
            }
        }
        if (names != null) {
            result.sort(Comparator.comparingInt(field -> names.contains(field.getName()) ? names.indexOf(field.getName()) : names.size()));
        }
        return result;
    }

    /** Pivots the host's rows again by the fields on the shelves and shows the grid. */
    public void refreshView() {
        DataSourceModel shelves = host.getShelfModel();
        List<DataField> rows = ordered(shelves.getRowItems(), true, order == null ? null : order.getRowFields());
        List<DataField> columns = ordered(shelves.getColumnItems(), true, order == null ? null : order.getColumnFields());
        List<DataField> data = ordered(shelves.getAllFields(), false, order == null ? null : order.getDataFields());
        empty = rows.isEmpty() && columns.isEmpty() && data.isEmpty();
        PivotSheet sheet = empty ? new PivotSheet(new DefaultTableModel(), new PivotField[0], new PivotField[0], new PivotField[0]) : createSheet(host, rows, columns, data);
        sheet.getRows().setGrandTotal(host.isRowTotalsShown());
        sheet.getColumns().setGrandTotal(host.isColumnTotalsShown());
        sheet.calculate();
        pivot = new PivotComponent(new TableModelHolder(sheet));
        pivot.getRowHeaderTable().chartHost = host;
        pivot.setPopupMenuProvider((popup, selection) -> addExportItems(popup));
        pivot.getDataTable().setGridColor(GrayPalette.LIGHT_GRAY);
        pivot.getRowHeaderTable().setBackground(GrayPalette.LIGHT_GRAY);
        pivot.getColumnHeaderTable().setBackground(GrayPalette.LIGHT_GRAY);
        scrollPane.setViewportView(empty ? null : pivot.getDataTable());
        if (empty) {
            scrollPane.setRowHeaderView(null);
            scrollPane.setColumnHeaderView(null);
            scrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, null);
        } else {
            pivot.attachScrollPane((PivotDataTable) pivot.getDataTable());
        }
        applySizes();
        scrollPane.revalidate();
        scrollPane.repaint();
    }

    /** Gives the grid's rows, data columns and row header columns the sizes set. */
    private void applySizes() {
        if (pivot.getRowHeaderTable().getPivotModel() != null) {
            pivot.getRowHeaderTable().getPivotModel().setDataRowHeight(preferredRowHeight > 0 ? preferredRowHeight : null);
        }
        if (preferredRowHeight > 0) {
            pivot.getDataTable().setRowHeight(preferredRowHeight);
            pivot.getRowHeaderTable().setRowHeight(preferredRowHeight);
        }
        for (JTable table : new JTable[] {pivot.getDataTable(), pivot.getColumnHeaderTable()}) {
            for (int column = 0; preferredColumnWidth > 0 && column < table.getColumnCount(); column++) {
                table.getColumnModel().getColumn(column).setPreferredWidth(preferredColumnWidth);
            }
        }
        TableColumnModel header = pivot.getRowHeaderTable().getColumnModel();
        for (int column = 0; column < header.getColumnCount(); column++) {
            Integer width = rowHeaderColumnWidths.get(column);
            if (width == null && rowHeaderColumnWidth > 0) {
                width = rowHeaderColumnWidth;
            }
            if (width != null) {
                header.getColumn(column).setPreferredWidth(width);
            }
        }
    }

    /** The grid as a report reads it. */
    public PivotModel getPivotModel() {
        return new PivotModel(pivot);
    }

    /** The grid's menus end with Export to HTML... (the worksheet as a report) and Copy as Text (its rows as TSV). */
    private void addExportItems(JPopupMenu popup) {
        popup.addSeparator();
        popup.add(new JMenuItem(new AbstractAction(Messages.get("PivotTable.exportHtml", "Export to HTML...")) {
            public void actionPerformed(ActionEvent e) {
                FileChooser chooser = new SaveFileChooser(scrollPane, FileType.HTML);
                chooser.setFileFilter(new FileNameExtensionFilter("HTML (*.html)", "html", "htm"));
                File file = chooser.showDialog();
                if (file != null) {
                    Worksheet sheet = host.getSheet();
                    new HtmlExporter(new ReportView(sheet.getPanel()), sheet.getSheetName(), true, new CancellationToken()).exportHtml(file);
                }
            }
        }));
        popup.add(new JMenuItem(new AbstractAction(Messages.get("PivotTable.copyTsv", "Copy as Text")) {
            public void actionPerformed(ActionEvent e) {
                Worksheet sheet = host.getSheet();
                HtmlExporter exporter = new HtmlExporter(new ReportView(sheet.getPanel()), sheet.getSheetName(), false, new CancellationToken());
                Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new ReportSelection(exporter.toTsv(getPivotModel()), exporter.toHtml()), null);
            }
        }));
    }

    /** The grid copied: its rows as tab-separated text, and as an HTML table for what takes HTML. */
    private static final class ReportSelection extends StringSelection {
        private static final DataFlavor HTML = new DataFlavor("text/html;class=java.lang.String", "HTML");
        private final String html;

        ReportSelection(String tsv, String html) {
            super(tsv);
            this.html = html;
        }

        @Override
        public DataFlavor[] getTransferDataFlavors() {
            DataFlavor[] flavors = super.getTransferDataFlavors();
            DataFlavor[] all = Arrays.copyOf(flavors, flavors.length + 1);
            all[flavors.length] = HTML;
            return all;
        }

        @Override
        public boolean isDataFlavorSupported(DataFlavor flavor) {
            return HTML.equals(flavor) || super.isDataFlavorSupported(flavor);
        }

        @Override
        public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
            return HTML.equals(flavor) ? html : super.getTransferData(flavor);
        }
    }

    /** The data rows shown; none while no field is on the shelves. */
    public int getRowCount() {
        return empty ? 0 : pivot.getDataTable().getRowCount();
    }

    public int getColumnCount() {
        return empty ? 0 : pivot.getDataTable().getColumnCount();
    }

    public HeaderTable getRowHeader() {
        return pivot.getRowHeaderTable();
    }

    public HeaderTable getColumnHeader() {
        return pivot.getColumnHeaderTable();
    }

    public int getPreferredColumnWidth() {
        return preferredColumnWidth;
    }

    public void setPreferredColumnWidth(int width) {
        preferredColumnWidth = width;
        applySizes();
    }

    public int getPreferredRowHeight() {
        return preferredRowHeight;
    }

    public void setPreferredRowHeight(int height) {
        preferredRowHeight = height;
        applySizes();
    }

    /** The row header columns' widths by their index, as the user left them. */
    public Map<Integer, Integer> getRowHeaderColumnWidths() {
        TableColumnModel header = pivot.getRowHeaderTable().getColumnModel();
        for (int column = 0; !empty && column < header.getColumnCount(); column++) {
            rowHeaderColumnWidths.put(column, header.getColumn(column).getPreferredWidth());
        }
        return rowHeaderColumnWidths;
    }

    /** Sets the row header columns' widths; a worksheet saved without them has null. */
    public void setRowHeaderColumnWidths(Map<Integer, Integer> widths) {
        rowHeaderColumnWidths = widths == null ? new HashMap<Integer, Integer>() : new HashMap<Integer, Integer>(widths);
        applySizes();
    }

    /** The order of the grid's fields in each area, as it shows them now. */
    public PivotState saveState() {
        PivotSheet sheet = pivot.getDataModel().getSheet();
        return new PivotState(titles(sheet.getRowSpans()), titles(sheet.getColumnSpans()), titles(sheet.getDataSpans()));
    }

    private static List<String> titles(PivotField[] spans) {
        List<String> titles = new ArrayList<String>();
        for (PivotField span : spans) {
            titles.add(span.getTitle());
        }
        return titles;
    }

    /** Lets the fields follow the shelves' order again. */
    public void clearState() {
        order = null;
        refreshView();
    }

    /** Puts the fields back in the order of the state. */
    public void restoreState(PivotState state) {
        order = state;
        refreshView();
    }

    /**
     * Puts back the sizes of the grid: the row header columns' widths of the layout, the data
     * columns' width, the rows' height and the width of the other row header columns, each where
     * given. A change that is not from a saved worksheet marks the worksheet modified.
     */
    public void applyLayout(PivotLayout layout, Integer width, Integer height, Integer pref, boolean saved) {
        if (layout != null) {
            rowHeaderColumnWidths = new HashMap<Integer, Integer>(layout.getColumnWidths());
        }
        if (width != null) {
            preferredColumnWidth = width;
        }
        if (height != null) {
            preferredRowHeight = height;
        }
        if (pref != null) {
            rowHeaderColumnWidth = pref;
        }
        applySizes();
        host.setModelFlag(saved);
    }
}
