package com.torsalor.datastudio.tools.diff;

import fuck.ColumnInfo;
import fuck.ColumnSpec;
import fuck.Messages;

/**
 * Handles the scenario where the target column data will have to be truncated.
 */
public final class TruncateColumnAction extends ColumnActionBase {
	
	public TruncateColumnAction(TableSyncRow obj, ColumnInfo sourceCol, ColumnInfo targetCol, ColumnSpec changeSpec) {
		super(obj, sourceCol, targetCol, changeSpec);
		setDescription(Messages.get("SchemaSyncActionTruncateColumnData.description", "Data must be truncated in this column"));
	}

	/**
	 * Generate a SchemaSyncMessage object as appropriate for this action.
	 * @return SchemaSyncMessage, or null if none is appropriate.
	 */
	@Override
	public final SchemaSyncMessage createMessage() {
		// Truncation that is certain gives the truncate message, and truncation that is only
		// possible gives a warning. Otherwise null is returned, so callers must handle having no
		// message.
		ColumnMessage msg = null;
		if (isDataTruncated()) {
			msg = new ColumnTruncateMessage(getOwner(), getSourceColumn(), getTargetColumn());
		} else if (getChangeSpec().isTruncationPossible()) {
			msg = new ColumnTruncateWarning(getOwner(), getSourceColumn(), getTargetColumn());
		}
		return msg;
	}

	/**
	 * Both sides show the same column text.
	 */
	@Override
	public final String getSourceText() { return getColumnText(); }
	@Override
	public final String getTargetText() { return getColumnText(); }
}
