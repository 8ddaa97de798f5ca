/*
 * A JList whose hit test returns -1 for points that fall outside every cell.
 */
package fuck;

import java.awt.Point;

import javax.swing.JList;

final class ExactCellList extends JList {
	final ListOwner owner;

	ExactCellList(final ListOwner owner) {
		super();
		this.owner = owner;
	}

	@Override
	public int locationToIndex(Point location) {
		int index = super.locationToIndex(location);

		// A plain JList maps a point below the last row to the nearest index. The bounds check
		// turns that case into -1.
		if (index != -1 && !getCellBounds(index, index).contains(location)) {
			return -1;
		} else {
			return index;
		}

	}
}
