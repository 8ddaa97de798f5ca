package fuck;

import com.torsalor.bistudio.BIItemType;
import com.torsalor.bistudio.model.DataField;

import java.util.ArrayList;
import java.util.List;

/** An item of a chart: its owner, the kind of item (shelf) it is, and the fields it stands for. */
public abstract class AbstractBIItem {
    private final BIItemOwner owner;
    private final BIItemType itemType;
    private final List<DataField> fields;

    protected AbstractBIItem(BIItemOwner owner, BIItemType itemType, List<DataField> fields) {
        this.owner = owner;
        this.itemType = itemType;
        this.fields = new ArrayList<DataField>(fields);
    }

    public final BIItemOwner getOwner() {
        return owner;
    }

    public final BIItemType getItemType() {
        return itemType;
    }

    public final List<DataField> getFields() {
        return fields;
    }
}
