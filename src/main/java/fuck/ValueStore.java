package fuck;

import java.util.HashMap;
import java.util.Map;

/** Values kept by name; a snapshot is a copy of them. The shared store is {@link #getInstance()}. */
public class ValueStore {
    private static final ValueStore INSTANCE = new ValueStore();

    private final Map<String, Object> values = new HashMap<>();

    public static ValueStore getInstance() {
        return INSTANCE;
    }

    public synchronized Map<String, Object> snapshot() {
        return new HashMap<>(values);
    }
}
