package fuck;

import com.torsalor.bistudio.model.DataField;

/** The filter label of a field, named as the field shows. */
public class FieldFilterLabel extends FilterLabel {
    private final DataField field;

    public FieldFilterLabel(DataField field) {
        super(field.getDisplayName());
        this.field = field;
    }

    public DataField getField() {
        return field;
    }
}
