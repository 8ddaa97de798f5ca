/*
 * Read-only table model that lists dump devices, one row per DumpDevice in the list given to the
 * constructor. Its columns come from a single static DefaultTableColumnModel, built once in the
 * static block and shared by every instance: an icon, the name, the type string and the physical
 * name, with localized headers. getValueAt passes the stored list to getCellValue, which
 * bounds-checks the row and maps the column to a device property. No cell is editable, and
 * setValueAt ignores writes.
 */
package fuck;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class DumpDevicesModel
  extends AbstractMembersModel
{
  private static final DefaultTableColumnModel columns;
  private ArrayList rows;
  private boolean loading;
  private ImageIcon icon;
  
  public DumpDevicesModel(ArrayList rows)
  {
    // The superclass gets an array of nulls sized to the four columns; headers come from the
    // column model through getColumnName.
    super(new String[columns.getColumnCount()], rows);
    this.rows = null;
    this.loading = false;
    this.icon = IconLoader.getIcon("/database/backupdevice.png");
    this.rows = rows;
  }
  
  @Override
  public final int getRowCount()
  {
    int count = 0;
    if (this.rows != null) {
      count = this.rows.size();
    }
    return count;
  }
  
  @Override
  public final Class getColumnClass(int column)
  {
    // Column 0 is typed ImageIcon so JTable's default renderer draws the icon; columns past 3 give
    // null.
    Class columnClass = null;
    if (column == 0) {
      columnClass = ImageIcon.class;
    } else if (column == 1) {
      columnClass = String.class;
    } else if (column == 2) {
      columnClass = String.class;
    } else if (column == 3) {
      columnClass = String.class;
    }
    return columnClass;
  }
  
  @Override
  public final int getColumnCount()
  {
    return columns.getColumnCount();
  }
  
  @Override
  public final String getColumnName(int column)
  {
    TableColumn tableColumn = columns.getColumn(column);
    return (String)tableColumn.getHeaderValue();
  }
  
  @Override
  public final boolean isCellEditable(int row, int column)
  {
    return false;
  }
  
  public final Object getCellValue(Object data, int row, int column)
  {
    ArrayList devices = (ArrayList)data;
    // A null list, or a row outside 0 to size minus one, gives null instead of an exception.
    if ((devices == null) || (row < 0) || (row >= devices.size())) {
      return null;
    }
    DumpDevice device = (DumpDevice)devices.get(row);
    if (column == 0) {
      return this.icon;
    }
    if (column == 1) {
      return device.name;
    }
    if (column == 2) {
      return device.getTypeString();
    }
    if (column == 3) {
      return device.physicalName;
    }
    // Columns outside 0 to 3 give an empty string.
    return "";
  }
  
  @Override
  public final Object getValueAt(int row, int column)
  {
    if (this.rows != null) {
      return getCellValue(this.rows, row, column);
    }
    return null;
  }
  
  @Override
  public final void setValueAt(Object value, int row, int column) {}
  
  public final boolean canSetValue(int row, int column, Object value)
  {
    return false;
  }
  
  public final void startLoading()
  {
    this.loading = true;
  }
  
  public final void stopLoading()
  {
    this.loading = false;
  }
  
  @Override
  public final TableColumnModel getColumnModel()
  {
    return columns;
  }
  
  static
  {
    // Preferred widths of 20, 175, 100 and 250 follow column order; the icon column's header is a
    // single space.
    columns = new DefaultTableColumnModel();
    TableColumn tableColumn = new TableColumn();
    tableColumn.setHeaderValue(" ");
    tableColumn.setPreferredWidth(20);
    columns.addColumn(tableColumn);
    tableColumn = new TableColumn();
    tableColumn.setHeaderValue(Localizer.get(
      "SybaseDumpDevicesModel.columnName", 
      "Name"));
    tableColumn.setPreferredWidth(175);
    columns.addColumn(tableColumn);
    tableColumn = new TableColumn();
    tableColumn.setHeaderValue(Localizer.get(
      "SybaseDumpDevicesModel.columnType", 
      "Type"));
    tableColumn.setPreferredWidth(100);
    columns.addColumn(tableColumn);
    tableColumn = new TableColumn();
    tableColumn.setHeaderValue(Localizer.get(
      "SybaseDumpDevicesModel.columnPhysName", 
      "Physical Name"));
    tableColumn.setPreferredWidth(250);
    columns.addColumn(tableColumn);
  }
}
