/*
 * Holds a schema object's name and a selection flag, and runs every registered listener after each
 * setSelected call.
 */
package fuck;

import java.util.ArrayList;
import java.util.List;

/**
 * An object of a schema that can be picked for a compare; listeners hear of each change.
 */
public class SelectableObject {
    private final String schemaName;
    private final String name;
    private boolean selected;
    private final List<Runnable> listeners = new ArrayList<>();

    public SelectableObject(String schemaName, String name, boolean selected) {
        this.schemaName = schemaName;
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public String getSchemaName() {
        return schemaName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        // Listeners run in the order they were added, even when the flag did not change; they get
        // no argument, so they read the state back from this object.
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    @Override
    public String toString() {
        return name;
    }
}
