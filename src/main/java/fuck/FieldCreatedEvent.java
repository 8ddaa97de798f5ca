package fuck;

import com.torsalor.bistudio.model.DataField;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** Announces a field made in a data source's window to those who listen for new fields. */
public class FieldCreatedEvent {
    private static final List<Consumer<FieldCreatedEvent>> listeners = new CopyOnWriteArrayList<Consumer<FieldCreatedEvent>>();
    private final Object window;
    private final DataField field;

    public FieldCreatedEvent(Object window, DataField field) {
        this.window = window;
        this.field = field;
    }

    public static void addListener(Consumer<FieldCreatedEvent> listener) {
        listeners.add(listener);
    }

    public static void removeListener(Consumer<FieldCreatedEvent> listener) {
        listeners.remove(listener);
    }

    public Object getWindow() {
        return window;
    }

    public DataField getField() {
        return field;
    }

    public void post() {
        for (Consumer<FieldCreatedEvent> listener : listeners) {
            listener.accept(this);
        }
    }
}
