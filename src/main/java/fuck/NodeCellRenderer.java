package fuck;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Shows nodes by label and icon. Any other value is rendered as the base renderer does.
 */
public final class NodeCellRenderer extends BaseCellRenderer {

	/* Properties */
	final CellOwner owner;

	/* Constructors */
	public NodeCellRenderer(CellOwner owner) {
		this.owner = owner;
	}

	/**
	 * Set the value of the table cell
	 * @param table
	 * @param value
	 * @param isSelected
	 * @param hasFocus
	 * @param row
	 * @param column
	 * @return
	 */
	@Override
	public final Component getTableCellRendererComponent(final JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

		if (value instanceof NamedNode) {
			final NamedNode node = (NamedNode) value;
			// A NamedNode shows the name from its info, not its toString text. The icon is set
			// after the base call.
			super.getTableCellRendererComponent(table, node.getInfo()._name, isSelected, hasFocus, row, column);
			setIcon(node.getIcon());
		} else if (value instanceof TreeTableNode) {
			final TreeTableNode node = (TreeTableNode) value;
			super.getTableCellRendererComponent(table, node.toString(), isSelected, hasFocus, row, column);
			setIcon(node.getIcon());
		} else {
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}

		return this;
	}
}
