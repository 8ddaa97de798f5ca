package fuck;

/** One row of an editable grid: its current object, the original it was loaded from, and what was done to it. */
public class EditRecord {
    private final Object object;
    private final Object originalObject;
    public boolean added;
    public boolean deleted;
    private boolean modified;

    public EditRecord(Object object, Object originalObject) {
        this(object, originalObject, false, false, false);
    }

    public EditRecord(Object object, Object originalObject, boolean added, boolean deleted, boolean modified) {
        this.object = object;
        this.originalObject = originalObject;
        this.added = added;
        this.deleted = deleted;
        this.modified = modified;
    }

    public Object getObject() {
        return object;
    }

    public Object getOriginalObject() {
        return originalObject;
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }
}
