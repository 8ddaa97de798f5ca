package fuck;

import com.torsalor.bistudio.model.DataField;

/** A field as a drag carries it: from a data pane's list or a shelf's label. */
public interface FieldInfo {
    DataField getField();
}
