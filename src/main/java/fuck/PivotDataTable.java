/*
 * Data-cell table of a pivot view, tied to a PivotComponent wrapper that owns the header tables,
 * hidden-column state, model holder and popup provider. Construction enables non-contiguous cell
 * selection and installs a mouse listener; a popup trigger builds a context menu of sort, hide and
 * show-all actions plus the provider's additions. selectRow and selectColumn copy the clicked
 * cell's source index, aggregate type, shrink flag and a header onto the deepest span of that
 * row's or column's header path. Preferred size grows to at least the column header table's width
 * and the row header table's height.
 */
package fuck;

import com.jidesoft.grid.CategorizedTable;
import com.jidesoft.swing.JidePopupMenu;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.table.TableColumn;

public class PivotDataTable extends CategorizedTable
{
    /**
     * Link to the pivot component. It is still null while the superclass constructor and
     * initializeTable run, and setWrapper can replace it.
     */
    PivotComponent wrapper;
    private boolean initialized;
    /**
     * Starts true; while false, showPopupOnTrigger ignores popup triggers.
     */
    private boolean popupEnabled = true;

    public PivotDataTable(PivotComponent wrapper)
    {
        // The wrapper is assigned only after setup has run, which is why
        // configureEnclosingScrollPane checks it for null.
        initializeTable();
        this.wrapper = wrapper;
    }

    private void initializeTable()
    {
        // The initialized flag keeps this setup from running twice if initializeTable is called
        // again.
        if (!initialized)
        {
            setNonContiguousCellSelection(true);
            setCellSelectionEnabled(true);
            setClearSelectionOnTableDataChanges(true);
            setAutoResizeMode(AUTO_RESIZE_OFF);
            addMouseListener(createMouseListener());
            // Makes Swing end a cell edit when the table loses focus.
            putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

            initialized = true;
        }
    }

    @Override
    protected void configureEnclosingScrollPane()
    {
        // Instead of JTable's default scroll-pane header setup, attaching to the scroll pane is
        // left to the wrapper once it exists.
        if (wrapper != null)
        {
            wrapper.attachScrollPane(this);
        }
    }

    public final PivotComponent getWrapper()
    {
        return wrapper;
    }

    public final void setWrapper(PivotComponent w)
    {
        wrapper = w;
    }

    @Override
    public void addColumn(TableColumn aColumn)
    {
        super.addColumn(aColumn);
        // The wrapper's hidden test gets the view index of the new column's model index. A hidden
        // column stays in the column model but is shrunk to zero width and registered with the
        // wrapper.
        if (wrapper.isColumnHidden(convertColumnIndexToView(aColumn.getModelIndex())))
        {
            aColumn.setPreferredWidth(0);
            aColumn.setMinWidth(0);
            aColumn.setWidth(0);
            wrapper.addHiddenColumn(aColumn);
        }
    }

    protected final MouseListener createMouseListener()
    {
        return new PivotTableMouseListener(this);
    }

    final void showPopupOnTrigger(MouseEvent e)
    {
        // A menu opens only for a real popup trigger that no other listener has consumed, and only
        // while popups are enabled.
        if (e.isPopupTrigger() && !e.isConsumed() && isPopupEnabled())
        {
            final Point p = e.getPoint();
            int row = rowAtPoint(p);
            int column = columnAtPoint(p);
            JPopupMenu menu = createPopupMenu(row, column);
            if (menu.getComponentCount() > 0)
            {
                menu.show(this, p.x, p.y);
            }
        }
    }

    /**
     * Builds a new menu on every trigger. It always has the two sort items; it adds the row-sort
     * pair when the wrapper allows sorting by row, and the hide and show-all items unless column
     * hiding is disabled. The provider runs last, so it sees the full menu.
     */
    protected final JPopupMenu createPopupMenu(int row, int column)
    {
        JPopupMenu popupMenu = new JidePopupMenu();

        JMenuItem sortAscending = new JMenuItem(new SortDataAscendingAction(this, ResourceStrings.get("com.jidesoft.pivot.DataTable.Sort.ascending", "Sort Ascending"), row, column));
        sortAscending.setName("Sort.ascending");
        popupMenu.add(sortAscending);

        JMenuItem sortDescending = new JMenuItem(new SortDescendingAction(this, ResourceStrings.get("com.jidesoft.pivot.DataTable.Sort.descending", "Sort Descending"), row, column));
        sortDescending.setName("Sort.descending");
        popupMenu.add(sortDescending);

        if (getWrapper().isSortByRowEnabled())
        {
            JMenuItem sortByRowAscending = new JMenuItem(new SortAscendingByRowAction(this, ResourceStrings.get("com.jidesoft.pivot.DataTable.Sort.ascendingByRow", "Sort Ascending By Row"), row, column));
            sortByRowAscending.setName("Sort.ascendingByRow");
            popupMenu.add(sortByRowAscending);

            JMenuItem sortByRowDescending = new JMenuItem(new SortDescendingByRowAction(this, ResourceStrings.get("com.jidesoft.pivot.DataTable.Sort.descendingByRow", "Sort Descending By Row"), row, column));
            sortByRowDescending.setName("Sort.descendingByRow");
            popupMenu.add(sortByRowDescending);
        }

        if (!wrapper.getModelHolder().isColumnHidingDisabled())
        {
            List<Integer> selectedColumns = new ArrayList<Integer>();
            // Scans view columns from last to first and keeps selected ones that are not hidden,
            // so the list is descending: with columns 1 and 3 selected it holds [3, 1].
            for (int i = getColumnCount() - 1; i >= 0; i--)
            {
                if (isColumnSelected(i))
                {
                    if (!wrapper.isColumnHidden(i))
                    {
                        selectedColumns.add(i);
                    }
                }
            }
            // With no such column, the hide item targets only the clicked column; otherwise it
            // hides every collected column.
            if (selectedColumns.size() == 0)
            {
                JMenuItem hide = new JMenuItem(new HideDataColumnAction(this, ResourceStrings.get("com.jidesoft.pivot.DataTable.TableColumnChooser.hide", "Hide This Column"), column));
                hide.setName("TableColumnChooser.hide");
                popupMenu.add(hide);
            }
            else
            {
                JMenuItem hide = new JMenuItem(new HideSelectedColumnsAction(this, ResourceStrings.get("com.jidesoft.pivot.DataTable.hideSelect", "Hide Selected Columns"), selectedColumns));
                hide.setName("DataTable.hideSelect");
                popupMenu.add(hide);
            }

            // Show-all appears only when something is hidden, whether table columns or pivot
            // fields.
            if (wrapper.getModelHolder().hasHiddenColumns() || wrapper.getModelHolder().hasHiddenFields())
            {
                JMenuItem showAll = new JMenuItem(new ShowAllColumnsAction(this, ResourceStrings.get("com.jidesoft.pivot.DataTable.TableColumnChooser.showAll", "Show All Hidden Columns")));
                showAll.setName("TableColumnChooser.showAll");
                popupMenu.add(showAll);
            }
        }

        PopupMenuProvider provider = wrapper.getPopupMenuProvider();
        if (provider != null)
        {
            // A provider that also implements ExtendedMenuContributor is given the clicked row and
            // column; a plain provider gets only the menu and the table.
            if (provider instanceof ExtendedMenuContributor)
            {
                ((ExtendedMenuContributor) provider).customizeCellPopupMenu(popupMenu, this, row, column);
            }
            else
            {
                provider.customizePopupMenu(popupMenu, this);
            }
        }

        return popupMenu;
    }


    /**
     * Copies the clicked cell's details onto the deepest span in the row header path for row. It
     * returns without changes when that path is empty or no span exists there.
     */
    public final void selectRow(int row, int column, boolean isShrink)
    {
        TableModelHolder pivotTableModel = getWrapper().getModelHolder();
        PivotTableModel pivotModel = pivotTableModel.getRowHeaderModel();
        int lastSelectableColumn;

        int[] path = pivotModel.getSpanPath(row);
        if (path.length == 0)
        {
            return;
        }
        // The last path index is the row header column nearest the data; a path of length 3 uses
        // column 2.
        lastSelectableColumn = path.length - 1;

        PivotField firstSelectableCellSpan = pivotModel.getCellSpanAt(row, lastSelectableColumn);
        if (firstSelectableCellSpan == null)
        {
            return;
        }
        final ColumnHeaderModel headerModel = pivotTableModel.getColumnHeaderModel().getHeaderAt(column);
        final ColumnHeaderModel rowHeaderModel = pivotTableModel.getRowHeaderModel().getHeaderAt(row);
        PivotField cellSpan = pivotTableModel.getCellModel().findCellSpan(row, column);
        // -1 marks that no data-cell span covers this cell.
        firstSelectableCellSpan.setSourceModelIndex(cellSpan == null ? -1 : cellSpan.getModelIndex());
        firstSelectableCellSpan.setShrink(isShrink);
        // Aggregate type precedence: a hidden column header, then a hidden row header, then the
        // cell span's own type, with -2 when there is no span.
        if (headerModel instanceof HiddenColumnHeader)
        {
            firstSelectableCellSpan.setAggregateType(((HiddenColumnHeader) headerModel).getHeaderAggregateType());
        }
        else if (rowHeaderModel instanceof HiddenColumnHeader)
        {
            firstSelectableCellSpan.setAggregateType(((HiddenColumnHeader) rowHeaderModel).getHeaderAggregateType());
        }
        else
        {
            firstSelectableCellSpan.setAggregateType(cellSpan == null ? -2 : cellSpan.getAggregateType());
        }
        firstSelectableCellSpan.setColumnHeader(headerModel);
    }

    /**
     * Mirror of selectRow over the column header model. The span comes from the last row of the
     * column's path, the hidden row header is checked before the hidden column header, and the row
     * header is stored instead of the column header.
     */
    public final void selectColumn(int row, int column, boolean isShrink)
    {
        TableModelHolder pivotTableModel = getWrapper().getModelHolder();
        PivotTableModel pivotModel = pivotTableModel.getColumnHeaderModel();
        int lastSelectableRow;

        int[] path = pivotModel.getSpanPath(column);
        if (path.length == 0)
        {
            return;
        }
        lastSelectableRow = path.length - 1;

        PivotField firstSelectableCellSpan = pivotModel.getCellSpanAt(lastSelectableRow, column);
        if (firstSelectableCellSpan == null)
        {
            return;
        }
        final ColumnHeaderModel rowHeaderModel = pivotTableModel.getRowHeaderModel().getHeaderAt(row);
        final ColumnHeaderModel headerModel2 = pivotTableModel.getColumnHeaderModel().getHeaderAt(column);
        PivotField cellSpan = pivotTableModel.getCellModel().findCellSpan(row, column);
        firstSelectableCellSpan.setSourceModelIndex(cellSpan == null ? -1 : cellSpan.getModelIndex());
        firstSelectableCellSpan.setShrink(isShrink);
        if (rowHeaderModel instanceof HiddenColumnHeader)
        {
            firstSelectableCellSpan.setAggregateType(((HiddenColumnHeader) rowHeaderModel).getHeaderAggregateType());
        }
        else if (headerModel2 instanceof HiddenColumnHeader)
        {
            firstSelectableCellSpan.setAggregateType(((HiddenColumnHeader) headerModel2).getHeaderAggregateType());
        }
        else
        {
            firstSelectableCellSpan.setAggregateType(cellSpan == null ? -2 : cellSpan.getAggregateType());
        }
        firstSelectableCellSpan.setRowHeader(rowHeaderModel);
    }

    @Override
    public Dimension getPreferredSize()
    {
        Dimension superSize = super.getPreferredSize();
        // Takes the larger value in each dimension; for example, a table 300 wide under a column
        // header table 450 wide reports width 450.
        superSize.width = Math.max(superSize.width, wrapper.getColumnHeaderTable().getPreferredSize().width);
        superSize.height = Math.max(superSize.height, wrapper.getRowHeaderTable().getPreferredSize().height);

        return superSize;
    }

    public final boolean isPopupEnabled()
    {
        return popupEnabled;
    }

    public final void setPopupEnabled(boolean v)
    {
        popupEnabled = v;
    }
}
