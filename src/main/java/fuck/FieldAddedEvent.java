package fuck;

import com.torsalor.bistudio.model.DataField;

/** Another name of {@link FieldCreatedEvent}. */
public class FieldAddedEvent extends FieldCreatedEvent {
    public FieldAddedEvent(Object window, DataField field) {
        super(window, field);
    }
}
