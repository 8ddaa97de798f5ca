package fuck;

import com.torsalor.bistudio.model.DataField;

/** An entry the marks deck manager keeps for a field placed on the worksheet. */
public class DeckEntry extends DeckItem {
    public DeckEntry(DataField field) {
        super(field);
    }
}
