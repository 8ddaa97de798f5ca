/*
 * Swing action that expands the selected tree-table row, and does so only when that row's node is
 * an ExpandableNode.
 */
package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXTreeTable;

final class ExpandRowAction extends AbstractAction {
	final TreeTableView owner;
	final JXTreeTable table;

	ExpandRowAction(final TreeTableView owner, final JXTreeTable table) {
		super();
		this.owner = owner;
		this.table = table;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		int row;
		// getSelectedRow returns -1 when no row is selected, so the action then does nothing.
		if ((row = table.getSelectedRow()) >= 0) {
			TreePath path = table.getPathForRow(row);
			if (path.getLastPathComponent() instanceof ExpandableNode) {
				table.expandPath(path);
			}
		}
	}
}
