package fuck;

import com.torsalor.bistudio.model.DataField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The fields of dropped field infos and labels. */
final class FieldLists {
    private FieldLists() {
    }

    static List<DataField> toFields(Collection<? extends FieldInfo> infos) {
        List<DataField> fields = new ArrayList<DataField>();
        for (FieldInfo next : infos) {
            fields.add(next.getField());
        }
        return fields;
    }

    /** The fields as a selection to register with a change. */
    static List<DataField> toSelection(List<DataField> fields) {
        return new ArrayList<DataField>(fields);
    }
}
