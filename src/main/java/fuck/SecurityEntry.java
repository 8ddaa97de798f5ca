package fuck;

/** A security folder's row: the principal object it stands for. */
public class SecurityEntry {
    private final Object object;

    public SecurityEntry(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
