package fuck;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The options (name to value) that differ between an old and a new set of storage options. */
public class OptionsDiff {

    private final Map<String, String> oldOptions;
    private final Map<String, String> newOptions;

    public OptionsDiff(HiveStorageOptions oldStorage, HiveStorageOptions newStorage) {
        this.oldOptions = oldStorage == null || oldStorage.options == null ? new LinkedHashMap<>() : oldStorage.options;
        this.newOptions = newStorage == null || newStorage.options == null ? new LinkedHashMap<>() : newStorage.options;
    }

    /** Names in the old options that the new ones lack. */
    public List<String> getRemovedOptions() {
        List<String> removed = new ArrayList<>();
        for (String key : oldOptions.keySet()) {
            if (!newOptions.containsKey(key)) removed.add(key);
        }
        return removed;
    }

    /** New options that were absent or had another value; the map is the caller's to change. */
    public Map<String, String> getChangedOptions() {
        Map<String, String> changed = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : newOptions.entrySet()) {
            String old = oldOptions.get(e.getKey());
            if (old == null || !old.equals(e.getValue())) changed.put(e.getKey(), e.getValue());
        }
        return changed;
    }
}
