package fuck;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** An event of the BI studio (a field made or changed, an undo point...), posted to its listeners. */
public class StudioEvent {
    private static final List<Consumer<StudioEvent>> listeners = new CopyOnWriteArrayList<Consumer<StudioEvent>>();

    public static void addListener(Consumer<StudioEvent> listener) {
        listeners.add(listener);
    }

    public static void removeListener(Consumer<StudioEvent> listener) {
        listeners.remove(listener);
    }

    public void post() {
        for (Consumer<StudioEvent> listener : listeners) {
            listener.accept(this);
        }
    }
}
