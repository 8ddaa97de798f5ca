/*
 * Editable table model for the files or devices of a tablespace, with four columns: name, type,
 * size and size unit. It holds a current and an original TablespaceDefinition, and the inherited
 * records list carries one EditRecord per row, pairing each current file with its original. Cell
 * edits change the current objects and flag the record as modified when any cell differs from the
 * original. Rows inserted here are marked as added and are removed outright on delete, while
 * existing rows are only marked as deleted. getAddedItems, getDeletedItems and getModifiedItems
 * later split the edits into separate change lists.
 */
package fuck;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * TablespaceFileDB2Model
 */
public final class TablespaceFileModel extends EditableTableModel
{
	/** default name */
	private String defaultOwner = "";
	/** column model */
	private static final DefaultTableColumnModel columnModel;

	
	/**
	 * The column model is static, so every instance shares the same four headers and preferred
	 * widths: 250, 50, 50 and 70.
	 */
	static
	{
		TableColumn col = new TableColumn(); // 名前
		col.setHeaderValue(Messages.get("TablespaceFileDB2Model.columnFileName", "File / Device Name"));
		col.setPreferredWidth(250);
		columnModel = new DefaultTableColumnModel();
		columnModel.addColumn(col);
		col = new TableColumn(); // タイプ
		col.setHeaderValue(Messages.get("TablespaceFileDB2Model.columnType", "Type"));
		col.setPreferredWidth(50);
		columnModel.addColumn(col);
		col = new TableColumn(); // サイズ
		col.setHeaderValue(Messages.get("TablespaceFileDB2Model.columnSize", "Size"));
		col.setPreferredWidth(50);
		columnModel.addColumn(col);
		col = new TableColumn(); // 単位
		col.setHeaderValue(Messages.get("TablespaceFileDB2Model.columnSizeType", "Size Type"));
		col.setPreferredWidth(70);
		columnModel.addColumn(col);
	}

	/** current data */
	private TablespaceDefinition current;
	/** original data */
	private TablespaceDefinition original;
	/** editable */
	private boolean editable = true;
	/** directory mode */
	private boolean directoryMode;
	
	
	/**
	 * constructor
	 * @param defaultOwner defaultOwner
	 */
	public TablespaceFileModel(final String defaultOwner)
	{
		super();
		this.defaultOwner = defaultOwner;
	}
	
	/**
	 * constructor
	 * @param defaultOwner defaultOwner
	 * @param original original
	 * @param current current
	 */
	public TablespaceFileModel(final String defaultOwner, final TablespaceDefinition original, final TablespaceDefinition current)
	{
		super();
		this.defaultOwner = defaultOwner;
		setData(original,current);
	}

	/**
	 * directory mode
	 * @param flg directory mode
	 */
	public final void setDirectoryMode(final boolean flg) {
		this.directoryMode = flg;
		fireTableDataChanged();
	}

	/**
	 * データを設定する
	 * @param original original
	 * @param current current
	 */
	public final void setData(final TablespaceDefinition original, final TablespaceDefinition current)
	{
		this.current = current;
		this.original = original;
		if (this.current != null)
		{
			// Records are rebuilt only when current is non-null. With a null current, the old
			// records stay in place and the table reports zero rows.
			records.clear();
			for (int i=0; i<this.current.files.size(); i++)
			{
				final TablespaceFile workCur = this.current.files.get(i);
				// Files are paired by index, so original.files must have at least as many entries
				// as current.files.
				final TablespaceFile workOrg = this.original.files.get(i);
				final EditRecord item = new EditRecord(workCur, workOrg);
				records.add(item);
			}
			// When adding is enabled, a blank row with default values is appended after the loaded
			// files.
			if (this.editable)
				addRow();
		}
		fireTableDataChanged();
	}

	@Override
	public final int getRowCount()
	{
		// The row count comes from current.files, so existing rows that are only marked as deleted
		// still count and are still displayed.
		if (this.current == null || this.current.files == null)
			return 0;
		return this.current.files.size();
	}

	@Override
	public final Class getColumnClass(final int columnIndex)
	{
		if (columnIndex == 0)
			return String.class;
		if (columnIndex == 1)
			return String.class;
		if (columnIndex == 2)
			return String.class;
		if (columnIndex == 3)
			return String.class;
		return null;
	}

	@Override
	public final int getColumnCount()
	{
		return columnModel.getColumnCount();
	}

	@Override
	public final String getColumnName(final int columnIndex)
	{
		return (String) columnModel.getColumn(columnIndex).getHeaderValue();
	}

	@Override
	public final boolean isCellEditable(final int rowIndex, final int columnIndex)
	{
		if (!this.editable)
			return false;
		
		// Directory mode locks every column except the name.
		if (this.directoryMode && (columnIndex == 1 || columnIndex == 2 || columnIndex == 3) )
			return false;
		
		final EditRecord item = getRecord(rowIndex);
		// Newly added rows, and all rows when the base model allows updates, are fully editable.
		// Otherwise only size and unit can change: for an existing row with updates disallowed,
		// column 0 is locked and column 2 is editable.
		if (canUpdate() || item.added) {
			return true;
		}
		else if (columnIndex==2 || columnIndex==3) {
			return true;
		}
		return false;
	}

	@Override
	public final boolean isCellModified(final int rowIndex, final int columnIndex, final Object value) {
		// The candidate value is compared with the same cell computed from the original file list
		// at the same row index.
		return compare(value, getCellValue(this.original.files, rowIndex, columnIndex) );
	}

	/**
	 * getCellValue
	 * @param table table
	 * @param rowIndex rowIndex
	 * @param columnIndex columnIndex
	 * @return value
	 */
	public final Object getCellValue(final Object table, final int rowIndex, final int columnIndex) {
		final ArrayList rows = (ArrayList) table;
		// A missing list or an out-of-range row gives null. A known column with a null field, or
		// an unknown column, gives an empty string.
		if (rows == null || rowIndex < 0 || rowIndex >= rows.size())
			return null;

		final TablespaceFile item = (TablespaceFile) rows.get(rowIndex);
		if (columnIndex == 0)
		{
			if (item.name != null)
				return item.name;
		}
		else if (columnIndex == 1)	{
			// In directory mode the type column always shows "DIR", and the size and unit columns
			// show blanks, whatever the stored values are.
			if (this.directoryMode) {
				return "DIR";
			}
			else if (item.type != null) {
				return item.type;
			}
		}
		else if (columnIndex == 2) {
			if (this.directoryMode) {
				return "";
			}
			else {
				// The stored size is shown through TableFilter.convertSize, using SIZE_KBYTES and
				// the row's own unit.
				return TableFilter.convertSize(TableFilter.SIZE_KBYTES, item.size, item.sizeUnit);
			}
		}
		else if (columnIndex == 3) {
			if (this.directoryMode) {
				return "";
			}
			else if ( item.sizeUnit != null) {
				return item.sizeUnit;
			}
		}
		return "";
	}

	@Override
	public final Object getValueAt(final int rowIndex, final int columnIndex)
	{
		if (this.current != null)
			return getCellValue(this.current.files, rowIndex, columnIndex);
		return null;
	}

	@Override
	public final void setValueAt(final Object aVal, final int rowIndex, final int columnIndex)
	{
		if (this.current == null || this.current.files == null || rowIndex < 0 || rowIndex >= this.current.files.size())
			return;
		final EditRecord item = getRecord(rowIndex);

		// set value
		if ( ! acceptValue(rowIndex, columnIndex, aVal)) {
			return;
		}
		final TablespaceFile workCur = this.current.files.get(rowIndex);
		if (columnIndex == 0)
			workCur.name = (String) aVal;
		else if (columnIndex == 1) {
			workCur.type = (String) aVal;
		}
		else	if (columnIndex == 2) {
			// This calls convertSize with the arguments in the opposite order from the display
			// path in getCellValue.
			workCur.size = TableFilter.convertSize(workCur.sizeUnit, (String) aVal, TableFilter.SIZE_KBYTES);
		}
		else	if (columnIndex == 3) {
			workCur.sizeUnit = (TableFilter) aVal;
			// The unit affects how the size column is shown, so the size cell is repainted as
			// well.
			fireTableCellUpdated(rowIndex, columnIndex-1);
		}

		// is it modified ? Any cell of the row that differs from the original keeps it modified.
		boolean modified = false;
		for (int i=0; i<getColumnCount(); i++)
			modified = modified || isCellModified(rowIndex, i, getValueAt(rowIndex, i));
		item.setModified( modified );
	}

	/**
	 * enableAdding
	 */
	public final void enableAdding()
	{
		editable = true;
	}

	/**
	 * disableAdding
	 */
	public final void disableAdding()
	{
		editable = false;
	}

	@Override
	public final void addRow()
	{
		if (current == null || current.files == null) {
			return;
		}
		insertRow( current.files.size() );
	}

	@Override
	public final void insertRow(final int index) {
		// The base model's canInsert check is applied before any range check.
		if ( ! canInsert()) {
			return;
		}

		if (this.current == null || this.current.files == null || index < 0 || index > this.current.files.size()) {
			return;
		}
		// New rows start as a 5120 MB file named defaultOwner. Because isRowBlank treats that name
		// as blank, such a row is not reported by getAddedItems until it is renamed.
		final TablespaceFile workCur = new TablespaceFile();
		workCur.sizeUnit = TableFilter.SIZE_MBYTES;
		workCur.size = "5120";
		workCur.type = "FILE";
		workCur.name = this.defaultOwner;
		this.current.files.add(index, workCur);
		// The record has no original object and is flagged as added, which is what deleteRow and
		// the item getters test.
		final EditRecord workRecord = new EditRecord(workCur, null, true, false, false);
		records.add(index, workRecord);
		
		fireTableDataChanged();
	}

	@Override
	public final void deleteRow(final int index) {
		final EditRecord item = getRecord(index);
		// Added rows can always be deleted. Existing rows need canDelete, stay in both lists with
		// the deleted flag set, and are only repainted.
		if (canDelete() || item.added) {
			item.deleted = true;
			if (item.added) {
				this.current.files.remove(index);
				records.remove(index);
				fireTableRowsDeleted(index,index);
			}
			else {
				fireTableRowsUpdated(index,index);
			}
		}
	}

	@Override
	public final boolean isLastRowBlank() {
		// An empty table asks for index -1, which isRowBlank treats as blank.
		return isRowBlank( getRowCount() - 1 );
	}

	@Override
	public final boolean isRowBlank(final int index) {
		if (index < 0 || index >= this.current.files.size()) {
			return true;
		 }
		final TablespaceFile item = this.current.files.get(index);
		// A row counts as blank when its name still equals defaultOwner. Type, size and unit are
		// ignored.
		return this.defaultOwner.equals(item.name);
	}

	public final ArrayList getRows() {
		return this.current.files;
	}

	@Override
	public final TableColumnModel getColumnModel() {
		return columnModel;
	}

	public final ArrayList getDeletedItems() {
		final ArrayList list = new ArrayList();
		for (int i=0; i< records.size(); i++) {
			final EditRecord item = getRecord(i);
			// Only existing rows are reported, as their original objects. Added rows that were
			// deleted are already gone from the records.
			if (item.deleted && !item.added) {
				final TablespaceFile obj = (TablespaceFile) item.getOriginalObject();
				list.add(obj);
			}
		}
		return list;
	}
	
	public final ArrayList getAddedItems() {
		final ArrayList list = new ArrayList();
		for (int i=0; i< records.size(); i++) {
			final EditRecord item = getRecord(i);
			if (item.added && !item.deleted) {
				final TablespaceFile obj = (TablespaceFile) item.getObject();
				// Added rows still carrying the default name are left out, which drops the
				// placeholder row appended by setData.
				if ( ! this.defaultOwner.equals(obj.name) ) {
					list.add( item.getObject() );
				}
			}
		}
		return list;
	}
	
	public final ArrayList[] getModifiedItems() {
		final ArrayList modList = new ArrayList();
		final ArrayList orgList = new ArrayList();
		final ArrayList[] list = new ArrayList[] { modList, orgList };
		for (int i=0; i< records.size(); i++) {
			final EditRecord item = getRecord(i);
			// Records that are added or deleted are excluded, so a row appears in at most one of
			// the three change lists.
			if (item.isModified() && ! item.deleted && ! item.added) {
				// Index 0 receives each record's current object and index 1 its original object.
				final TablespaceFile obj = (TablespaceFile) item.getOriginalObject();
				modList.add(item.getObject());
				orgList.add(obj);
			}
		}
		return list;
	}
}
