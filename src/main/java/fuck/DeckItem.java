package fuck;

import com.torsalor.bistudio.model.DataField;

/** An item of a worksheet deck or shelf, standing for one field. */
public class DeckItem {
    private final DataField field;

    public DeckItem(DataField field) {
        this.field = field;
    }

    public DataField getField() {
        return field;
    }
}
