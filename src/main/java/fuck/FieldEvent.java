package fuck;

import java.util.EventObject;
import java.util.List;

/**
 * Tells a sheet that fields or tables of its data changed; the id says how (13 and 14 are
 * changes a dashboard's highlighting ignores).
 */
public class FieldEvent extends EventObject {
    private final int id;
    private final List fields;
    private final List tables;

    public FieldEvent(Object source, int id, List fields, List tables) {
        super(source);
        this.id = id;
        this.fields = fields;
        this.tables = tables;
    }

    public int getId() {
        return id;
    }

    public List getFields() {
        return fields;
    }

    public List getTables() {
        return tables;
    }
}
