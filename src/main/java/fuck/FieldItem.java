package fuck;

import com.torsalor.bistudio.model.ChartItem;
import com.torsalor.bistudio.model.DataField;

import java.util.ArrayList;
import java.util.List;

/**
 * A field of a chart's shelves as a field menu holds it.
 */
public class FieldItem extends ChartItem {
    private final DataField field;

    public FieldItem(DataField field) {
        this.field = field;
    }

    @Override
    public DataField getField() {
        return field;
    }

    /** An item for each of the fields, in their order. */
    public static List<FieldItem> of(List<DataField> fields) {
        List<FieldItem> items = new ArrayList<FieldItem>();
        for (DataField field : fields) {
            items.add(new FieldItem(field));
        }
        return items;
    }
}
