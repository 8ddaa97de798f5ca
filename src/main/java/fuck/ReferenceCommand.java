package fuck;

import com.torsalor.bistudio.model.DataField;

/** The renaming of a field, posted so that what refers to it follows the new name. */
public class ReferenceCommand extends StudioEvent {
    private final DataField field;
    private final String oldName;
    private final String newName;

    public ReferenceCommand(DataField field, String oldName, String newName) {
        this.field = field;
        this.oldName = oldName;
        this.newName = newName;
    }

    public DataField getField() {
        return field;
    }

    public String getOldName() {
        return oldName;
    }

    public String getNewName() {
        return newName;
    }
}
