package fuck;

import com.torsalor.bistudio.model.DataField;

/** Announces a field made in a data source's window. */
public class FieldCreatedEvent extends StudioEvent {
    private final Object window;
    private final DataField field;

    public FieldCreatedEvent(Object window, DataField field) {
        this.window = window;
        this.field = field;
    }

    public Object getWindow() {
        return window;
    }

    public DataField getField() {
        return field;
    }
}
