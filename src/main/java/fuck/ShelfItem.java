package fuck;

import com.torsalor.bistudio.model.DataField;

/** The entry of a field on a worksheet shelf. */
public class ShelfItem extends DeckEntry {
    public ShelfItem(DataField field) {
        super(field);
    }
}
