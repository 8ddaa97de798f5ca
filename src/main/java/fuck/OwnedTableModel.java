/*
 * Adapter over a MultiTableModel whose getSource returns the source field of the ResultPanel given
 * at construction.
 */
package fuck;

import com.jidesoft.grid.MultiTableModel;

final class OwnedTableModel extends MultiTableModelAdapter {

	final ResultPanel f;
	
	OwnedTableModel(final ResultPanel f, MultiTableModel model, boolean freezeFirst) {
		super(model, freezeFirst);
		this.f = f;
	}
	
	@Override
	public final ResultSource getSource() {
		return f.source;
	}
}
