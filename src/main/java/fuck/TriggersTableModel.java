/*
 * Read-only Swing table model that lists triggers in five columns: a status icon, name, created
 * time, modified time and disabled flag. The headers and widths live in one static column model
 * shared by all instances, which also fixes the column count. Each row is a TriggerInfo taken by
 * index from the list given to the constructor. No cell is ever editable, and the editing flags
 * have no effect on that.
 */
package fuck;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class TriggersTableModel extends AbstractMembersModel
{
    /**
     * Built once per class, and every instance returns this same column model, so a change to it
     * shows in every table that uses the model.
     */
    private static final DefaultTableColumnModel COLUMNS = new DefaultTableColumnModel();

    static
    {
        TableColumn col;

        col = new TableColumn();
        // The icon column has a blank header and a narrow width.
        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        COLUMNS.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Localizer.get("MSDatabaseTriggersModel.columnName", "Name"));
        col.setPreferredWidth(150);
        COLUMNS.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Localizer.get("MSDatabaseTriggersModel.columnCreated", "Created"));
        col.setPreferredWidth(175);
        COLUMNS.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Localizer.get("MSDatabaseTriggersModel.column.modified", "Modified"));
        col.setPreferredWidth(175);
        COLUMNS.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Localizer.get("MSDatabaseTriggersModel.columnStatus", "Disabled"));
        col.setPreferredWidth(75);
        COLUMNS.addColumn(col);
    }

    private ArrayList list;
    private boolean editable;

    private ImageIcon icon = IconLoader.getIcon("/database/triggers.png");

    public TriggersTableModel(ArrayList list)
    {
        // The superclass receives an array of five null names, one per column.
        super(new String[COLUMNS.getColumnCount()], list);
        this.list = list;
    }

    @Override
    public final int getRowCount()
    {
        // A null list is treated as zero rows.
        int n = 0;

        if (list != null)
        {
            n = list.size();
        }

        return n;
    }

    @Override
    public final Class getColumnClass(int colidx)
    {
        // Column 0 reports ImageIcon so the table can draw the icon, columns 2 and 3 are
        // Timestamps, and column 4 is Boolean; any index past 4 gives null.
        if (colidx == 0)
        {
            return ImageIcon.class;
        }

        if (colidx == 1)
        {
            return String.class;
        }

        if (colidx == 2)
        {
            return java.sql.Timestamp.class;
        }

        if (colidx == 3)
        {
            return java.sql.Timestamp.class;
        }

        if (colidx == 4)
        {
            return Boolean.class;
        }

        return null;
    }

    @Override
    public final int getColumnCount()
    {
        return COLUMNS.getColumnCount();
    }

    @Override
    public final String getColumnName(int colidx)
    {
        return (String)COLUMNS.getColumn(colidx).getHeaderValue();
    }

    @Override
    public final boolean isCellEditable(int rowidx, int colidx)
    {
        return false;
    }

    /**
     * Reads one cell from a list of TriggerInfo. A null list or an out-of-range row gives null,
     * and an unknown column on a valid row gives an empty string. For example, column 0 of a row
     * whose status is "DISABLED" returns the trigger-invalid icon.
     */
    public final Object valueAtRow(Object rowObj, int rowidx, int colidx)
    {
        ArrayList rows;

        if ((rows = (ArrayList)rowObj) != null)
        {
            if ((rowidx >= 0) && (rowidx < rows.size()))
            {
                TriggerInfo rowinfo = (TriggerInfo)rows.get(rowidx);

                if (colidx == 0)
                {
                    // The icon follows the status text, while column 4 shows the separate disabled
                    // field.
                    return iconForStatus(rowinfo.status);
                }

                if (colidx == 1)
                {
                    return rowinfo._name;
                }

                if (colidx == 2)
                {
                    return rowinfo.createdTime;
                }

                if (colidx == 3)
                {
                    return rowinfo.modifiedTime;
                }

                if (colidx == 4)
                {
                    return rowinfo.disabled;
                }

                return "";
            }
        }

        return null;
    }

    @Override
    public final Object getValueAt(int rowidx, int colidx)
    {
        if (list != null)
        {
            return valueAtRow(list, rowidx, colidx);
        }

        return null;
    }

    @Override
    public final void setValueAt(Object aValue, int rowidx, int colidx)
    {
    }

    public final boolean canEdit(int rowidx, int colidx, Object value)
    {
        // Editing is refused for every cell, whatever the editable flag holds.
        return false;
    }

    public final void enableEditing()
    {
        editable = true;
    }

    public final void disableEditing()
    {
        editable = false;
    }

    @Override
    public final TableColumnModel getTableColumnModel()
    {
        return COLUMNS;
    }

    /**
     * The match is case-insensitive, so "DISABLED" and "disabled" both map to the trigger-invalid
     * icon; null or any other status gets the normal trigger icon.
     */
    public final ImageIcon iconForStatus(String status)
    {
        if ((status != null) && (status.equalsIgnoreCase("Disabled")))
        {
            return IconLoader.getIcon("/database/trigger-invalid.png");
        }

        return IconLoader.getIcon("/database/triggers.png");
    }
}
