/*
 * A field shelf for a worksheet's columns. It takes its items from the data source's column items,
 * tags them with the Column item type and is built on the given columns frame.
 */
package fuck;

import com.torsalor.bistudio.BIItemType;
import com.torsalor.bistudio.FieldShelf;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.DataSourceModel;
import java.util.List;

/** The Columns shelf of a worksheet, in its frame. */
public class ColumnsShelf extends FieldShelf {
	public ColumnsShelf(WorksheetPanel panel, ChartHost host, ColumnsFrame frame) {
		super(frame);
	}

	@Override
	public List<DataField> itemsOf(DataSourceModel store) {
		return store.getColumnItems();
	}

	@Override
	protected BIItemType getItemType() {
		return BIItemType.Column;
	}
}
