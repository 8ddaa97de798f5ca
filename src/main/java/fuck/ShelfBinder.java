package fuck;

import com.torsalor.bistudio.FieldShelf;
import com.torsalor.bistudio.model.ChartHost;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** Keeps a worksheet shelf showing the fields its chart's shelf store holds for it. */
public final class ShelfBinder {
	private ShelfBinder() {
	}

	/** The shelf shows the store's fields now and again after each change the chart reports, and drops into it. */
	public static void bind(final ChartHost host, final FieldShelf shelf) {
		PropertyChangeListener sync = new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent e) {
				shelf.setFields(shelf.itemsOf(host.getShelfModel()));
			}
		};
		shelf.setHost(host);
		host.addPropertyChangeListener(sync);
		sync.propertyChange(null);
	}

	public static void bindRows(ChartHost host, RowsShelf shelf) {
		bind(host, shelf);
	}
}
