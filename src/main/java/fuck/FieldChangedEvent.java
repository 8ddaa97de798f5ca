/*
 * Carries a field as it was before and after a change, together with what referred to it before,
 * each read back through its getter.
 */
package fuck;

import com.torsalor.bistudio.model.DataField;

import java.util.List;

/** Announces a field changed: the field before, after, and what referred to it before. */
public class FieldChangedEvent extends StudioEvent {
    private final DataField before;
    private final DataField after;
    /**
     * Kept as given, not copied, so later changes to that list by its creator show through.
     */
    private final List<?> referencesBefore;

    public FieldChangedEvent(Object window, DataField before, DataField after, List<?> referencesBefore) {
        this.before = before;
        this.after = after;
        this.referencesBefore = referencesBefore;
    }

    public DataField getBefore() {
        return before;
    }

    public DataField getAfter() {
        return after;
    }

    public List<?> getReferencesBefore() {
        return referencesBefore;
    }
}
