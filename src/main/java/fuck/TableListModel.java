/*
 * Read-only Swing table model over a list of TableEntry rows with nine columns: icon, name, row
 * count, partitioned, extent count, pages used, average row size, schema and auto sync. The column
 * model is static and shared by every instance, and the column count and names come from it.
 * getValueAt forwards to getCellValue with the stored list.
 */
package fuck;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Live instance of table model backing the UI elements
 */

public final class TableListModel extends AbstractMembersModel
{
	/**
	 * Built once in the static block. Every instance returns this same object from getColumnModel,
	 * so a change to a column affects all instances.
	 */
	private static final DefaultTableColumnModel columnModel;

	private ArrayList rows = null;
	/**
	 * Set by startLoading and cleared by stopLoading.
	 */
	private boolean loading = false;
	private ImageIcon tableIcon = Icons.load("/database/table.png");

	static
	{
		{
			columnModel = new DefaultTableColumnModel();

			TableColumn sTableTimeColumn = new TableColumn();
			sTableTimeColumn.setHeaderValue(" ");
			sTableTimeColumn.setPreferredWidth(20);
			columnModel.addColumn(sTableTimeColumn);

			TableColumn sTableNameColumn = new TableColumn();
			sTableNameColumn.setHeaderValue(Headers.TABLE_NAME);
			sTableNameColumn.setPreferredWidth(150);
			columnModel.addColumn(sTableNameColumn);

			TableColumn sRowCountColumn = new TableColumn();
			sRowCountColumn.setHeaderValue(Headers.ROW_COUNT);
			sRowCountColumn.setPreferredWidth(150);
			columnModel.addColumn(sRowCountColumn);

			TableColumn sPartionedColumn = new TableColumn();
			sPartionedColumn.setHeaderValue(Headers.PARTITIONED);
			sPartionedColumn.setPreferredWidth(80);
			columnModel.addColumn(sPartionedColumn);

			TableColumn sExtentCountColumn = new TableColumn();
			sExtentCountColumn.setHeaderValue(Headers.EXTENT_COUNT);
			sExtentCountColumn.setPreferredWidth(150);
			columnModel.addColumn(sExtentCountColumn);

			TableColumn sPagesUsedColumn = new TableColumn();
			sPagesUsedColumn.setHeaderValue(Headers.PAGES_USED);
			sPagesUsedColumn.setPreferredWidth(180);
			columnModel.addColumn(sPagesUsedColumn);

			TableColumn sAvgRowSizeColumn = new TableColumn();
			sAvgRowSizeColumn.setHeaderValue(Headers.AVG_ROW_SIZE);
			sAvgRowSizeColumn.setPreferredWidth(350);
			columnModel.addColumn(sAvgRowSizeColumn);

			TableColumn sSchemaColumn = new TableColumn();
			sSchemaColumn.setHeaderValue(Headers.SCHEMA);
			sSchemaColumn.setPreferredWidth(150);
			columnModel.addColumn(sSchemaColumn);

			TableColumn sAutoSyncColumn = new TableColumn();
			sAutoSyncColumn.setHeaderValue(Headers.AUTO_SYNC);
			sAutoSyncColumn.setPreferredWidth(150);
			columnModel.addColumn(sAutoSyncColumn);
		}
	}

	public TableListModel(ArrayList anMembers)
	{
		// The superclass receives a header array of nulls sized to the column count, while
		// getColumnName reads names from the column model. rows is the same list the caller passed
		// in, so later changes to that list show in the table.
		super(new String[columnModel.getColumnCount()], anMembers);
		rows = anMembers;
	}

	@Override
	public final int getRowCount()
	{
		int count = 0;
		if (rows != null) count = rows.size();
		return count;
	}

	/**
	 * Each class must match what getCellValue returns for that column; an index past 8 gives null.
	 */
	@Override
	public final Class getColumnClass(int columnIndex)
	{
		if (columnIndex == 0) return ImageIcon.class;
		if (columnIndex == 1) return String.class;
		if (columnIndex == 2) return Long.class;
		if (columnIndex == 3) return String.class;
		if (columnIndex == 4) return Long.class;
		if (columnIndex == 5) return Long.class;
		if (columnIndex == 6) return String.class;
		if (columnIndex == 7) return String.class;
		if (columnIndex == 8) return String.class;
		return null;
	}

	@Override
	public final int getColumnCount()
	{
		return columnModel.getColumnCount();
	}

	@Override
	public final String getColumnName(int aCI)
	{
		return (String) columnModel.getColumn(aCI).getHeaderValue();
	}

	@Override
	public final boolean isCellEditable(int aRow, int aCI)
	{
		return false;
	}

	/**
	 * Returns null when the list is null or the row is out of range, and every element must be a
	 * TableEntry. Columns 4 and 5 are filled only for partitioned tables with a non-null value,
	 * otherwise null. An index above 8 gives an empty string.
	 */
	public final Object getCellValue(final Object anArgs, final int aRow, final int aCI)
	{
		final ArrayList members = (ArrayList) anArgs;
		if (members != null && aRow >= 0 && aRow < members.size())
		{
			TableEntry member = (TableEntry) members.get(aRow);
			if (aCI == 0) return tableIcon;
			if (aCI == 1) return member._name;
			if (aCI == 2) return Long.valueOf(member.rowCount);
			if (aCI == 3)
			{
				if (member.partitioned) return Texts.YES;
				return Texts.NO;
			}
			if (aCI == 4)
			{
				if (member.partitioned && member.extentCount != null) return Long.valueOf(member.extentCount);
				return null;
			}
			if (aCI == 5)
			{
				if (member.partitioned && member.pagesUsed != null) return Long.valueOf(member.pagesUsed);
				return null;
			}
			if (aCI == 6)
			{
				return member.avgRowSize;
			}
			if (aCI == 7)
			{
				return member.schema;
			}
			if (aCI == 8)
			{
				return member.autoSync;
			}
			return "";
		}
		return null;
	}

	@Override
	public final Object getValueAt(int aRow, int aCI)
	{
		if (rows != null) return getCellValue(rows, aRow, aCI);
		return null;
	}

	/**
	 * Edits are ignored, which keeps the model read-only as isCellEditable reports.
	 */
	@Override
	public final void setValueAt(final Object aMembers, final int aRow, final int aCI)
	{
		return;
	}

	public final boolean isEditableAt(final int aPath, final int aRow, final Object aValue)
	{
		return false;
	}

	public final void startLoading()
	{
		loading = true;
	}

	public final void stopLoading()
	{
		loading = false;
	}

	@Override
	public final TableColumnModel getColumnModel()
	{
		return columnModel;
	}
}
