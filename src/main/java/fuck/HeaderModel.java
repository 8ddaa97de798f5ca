package fuck;

import com.torsalor.bistudio.model.DataField;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractListModel;

/**
 * The fields of a rows or columns shelf in shelf order, as the grid builds its row or column
 * header from them; listeners hear when they change.
 */
public class HeaderModel extends AbstractListModel<DataField> {
	private final List<DataField> fields = new ArrayList<DataField>();

	public void setFields(List<DataField> newFields) {
		int last = Math.max(fields.size(), newFields.size()) - 1;
		fields.clear();
		fields.addAll(newFields);
		fireContentsChanged(this, 0, Math.max(last, 0));
	}

	public List<DataField> getFields() {
		return new ArrayList<DataField>(fields);
	}

	@Override
	public int getSize() {
		return fields.size();
	}

	@Override
	public DataField getElementAt(int index) {
		return fields.get(index);
	}
}
