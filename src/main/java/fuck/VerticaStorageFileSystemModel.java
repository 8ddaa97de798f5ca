/*
 * Table model for storage file-system rows: node, address, path, device, type, used and free
 * space, usage percent and poll time. Each COL_ constant must equal the position of its addColumn
 * call in the constructor, because valueAt switches on these constants. After each load, afterLoad
 * passes the two space columns to setSizeColumns, and valueAt runs their values through toSize.
 */
package fuck;

import java.math.BigDecimal;
import java.sql.Timestamp;

public final class VerticaStorageFileSystemModel extends BaseTableModel {
	public static final int COL_NODE_NAME = 0;

	public static final int COL_IP_ADDRESS = 1;

	public static final int COL_PATH = 2;

	public static final int COL_DEVICE = 3;

	public static final int COL_TYPE = 4;

	public static final int COL_USED_SPACE = 5;

	public static final int COL_FREE_SPACE = 6;

	public static final int COL_USAGE_PERCENT = 7;

	public static final int COL_POLL_TIME = 8;

	public VerticaStorageFileSystemModel() {
		super();

		addColumn(new ColumnDef(
				Messages.get(
						"VerticaStorageFileSystemModel.columnNodeName",
						"Node Name"), 150, String.class));
		addColumn(new ColumnDef(
				Messages.get("VerticaStorageFileSystemModel.columnIPAddress",
						"IP Address"), 150, String.class));
		addColumn(new ColumnDef(Messages.get("VerticaStorageFileSystemModel.columnPath",
				"Path"), 200, String.class));
		addColumn(new ColumnDef(Messages.get("VerticaStorageFileSystemModel.columnDevice",
				"Device"), 100, String.class));
		addColumn(new ColumnDef(Messages.get("VerticaStorageFileSystemModel.columnType",
				"Type"), 100, String.class));
		addColumn(new ColumnDef(Messages.get(
				"VerticaStorageFileSystemModel.columnUsedSpace",
				"Used Space"), 120, BigDecimal.class));
		addColumn(new ColumnDef(Messages.get(
				"VerticaStorageFileSystemModel.columnFreeSpace",
				"Free Space"), 120, BigDecimal.class));
		addColumn(new ColumnDef(Messages.get(
				"VerticaStorageFileSystemModel.columnUsagePercent",
				"Usage Percent"), 100, Float.class));
		addColumn(new ColumnDef(Messages.get(
				"VerticaStorageFileSystemModel.columnPollTime", "Poll Time"),
				150, Timestamp.class));
	}

	/**
	 * Builds a new array on each call, so a caller that changes it affects no other caller.
	 */
	public static int[] spaceColumns() {
		return new int[] { COL_USED_SPACE, COL_FREE_SPACE };
	}

	public static int[] percentColumns() {
		return new int[] { COL_USAGE_PERCENT };
	}

	@Override
	public void afterLoad(final TableFilter filter) {
		super.afterLoad(filter);
		hideSpaceColumns();
	}

	private void hideSpaceColumns() {
		setSizeColumns(spaceColumns());
	}

	/**
	 * Objects other than VerticaStorageRow, and column numbers outside 0 to 8, give null. An
	 * exception, which can only come from toSize, is swallowed and leaves the cell null.
	 */
	@Override
	public Object valueAt(final Object oo, final int column) {
		Object value = null;

		if (oo instanceof VerticaStorageRow) {
			final VerticaStorageRow item = (VerticaStorageRow) oo;
			try {
				switch (column) {
				case COL_NODE_NAME:
					value = item.nodeName;
					break;
				case COL_IP_ADDRESS:
					value = item.ipAddress;
					break;
				case COL_PATH:
					value = item._path;
					break;
				case COL_DEVICE:
					value = item.device;
					break;
				case COL_TYPE:
					value = item._type;
					break;
				case COL_USED_SPACE:
					// A null size stays null instead of being passed to toSize, so a missing
					// reading gives a null cell.
					if (item.usedSpace != null) {
						value = toSize(item.usedSpace);
					}
					break;
				case COL_FREE_SPACE:
					if (item.freeSpace != null) {
						value = toSize(item.freeSpace);
					}
					break;
				case COL_USAGE_PERCENT:
					value = item.usagePercent;
					break;
				case COL_POLL_TIME:
					value = item.pollTime;
					break;
				}

			} catch (Exception e) {
			}
		}

		return value;
	}
}
