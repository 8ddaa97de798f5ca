package fuck;

import com.torsalor.bistudio.model.DataField;

/** An item of a legend deck, standing for the field the legend maps. */
public class LegendItem extends DeckItem {
    public LegendItem(DataField field) {
        super(field);
    }
}
