/*
 * Ties a worksheet's Rows shelf to its frame and tells the FieldShelf base two things: which
 * fields the shelf lists (the data source's row items) and the item type they carry, Row.
 */
package fuck;

import com.torsalor.bistudio.BIItemType;
import com.torsalor.bistudio.FieldShelf;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.DataSourceModel;
import java.util.List;

/** The Rows shelf of a worksheet, in its frame. */
public class RowsShelf extends FieldShelf {
	public RowsShelf(WorksheetPanel panel, ChartHost host, RowsFrame frame) {
		super(frame);
	}

	@Override
	public List<DataField> itemsOf(DataSourceModel store) {
		// The shelf shows whatever list the store returns for its rows.
		return store.getRowItems();
	}

	@Override
	protected BIItemType getItemType() {
		return BIItemType.Row;
	}
}
