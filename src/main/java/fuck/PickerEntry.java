package fuck;

/** A server audit specification as the picker lists it. */
public class PickerEntry extends AuditSpec {
    PickerEntry(String name) {
        super(name);
    }
}
