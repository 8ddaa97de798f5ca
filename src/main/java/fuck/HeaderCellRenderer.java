/*
 * Renders a header cell in two layers. The inner renderer set through setActualCellRenderer draws
 * the cell's string form. A single NestedExpandablePanel wraps that result, adds the expand or
 * collapse icon when the cell's node can expand, and takes on the inner component's background and
 * tooltip.
 */
package fuck;

import com.jidesoft.grid.Expandable;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a pivot header cell: its text (totals named as such) through the table's own renderer,
 * behind the group's expand or collapse icon.
 */
public class HeaderCellRenderer implements TableCellRenderer {
    final PivotComponent pivot;
    /**
     * Must be set before the first render, because getTableCellRendererComponent calls it without
     * a null check.
     */
    private TableCellRenderer actualCellRenderer;
    /**
     * Built on the first render from that table's icons and colours, then reused for every later
     * cell.
     */
    private NestedExpandablePanel panel;

    public HeaderCellRenderer(PivotComponent pivot) {
        this.pivot = pivot;
    }

    public void setActualCellRenderer(TableCellRenderer actualCellRenderer) {
        this.actualCellRenderer = actualCellRenderer;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The cast requires this renderer to be installed only on a HeaderTable.
        HeaderTable header = (HeaderTable) table;
        // A null value stays null; any other value is replaced by the header's string form of that
        // cell.
        Object text = value == null ? null : header.getValueAtInString(row, column, null);
        Component component = actualCellRenderer.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
        if (panel == null) {
            panel = new NestedExpandablePanel(table, header.getExpandedIcon(), header.getCollapsedIcon(), table.getGridColor(), table.getSelectionForeground());
        }
        Expandable node = header.getExpandableAt(row, column);
        // The node goes to the panel only when it exists and is expandable; otherwise null is
        // passed, so no icon is shown.
        panel.setActualRenderer(component, node != null && node.isExpandable() ? node : null, isSelected);
        // Copies the inner background so that selection and other cell colours show on the
        // wrapping panel.
        panel.setBackground(component.getBackground());
        if (component instanceof JComponent) {
            panel.setToolTipText(((JComponent) component).getToolTipText());
        }
        return panel;
    }
}
