package fuck;

import com.torsalor.bistudio.FieldShelf;
import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

/**
 * Scrolls a shelf along its orientation: the columns and rows shelves across, the filter shelf
 * down. A plain pane draws no border of its own.
 */
public class ShelfScrollPane extends JScrollPane {
	public ShelfScrollPane(FieldShelf shelf, Orientation orientation, boolean plain) {
		super(shelf, orientation == Orientation.VERTICAL ? VERTICAL_SCROLLBAR_AS_NEEDED : VERTICAL_SCROLLBAR_NEVER,
				orientation == Orientation.VERTICAL ? HORIZONTAL_SCROLLBAR_NEVER : HORIZONTAL_SCROLLBAR_AS_NEEDED);
		shelf.setOrientation(orientation);
		if (plain) {
			setBorder(BorderFactory.createEmptyBorder());
		}
	}
}
