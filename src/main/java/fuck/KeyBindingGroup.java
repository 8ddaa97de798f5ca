package fuck;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A named group of key bindings: each binding id has a label, and may be tied to an action.
 */
public abstract class KeyBindingGroup {
    private final String name;
    private final Map<String, String> labels = new LinkedHashMap<String, String>();
    private final Map<String, KeyAction> boundActions = new HashMap<String, KeyAction>();

    protected KeyBindingGroup(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    protected final void addBinding(String id, String label) {
        labels.put(id, label);
    }

    /** The binding ids and their labels, in the order they were added. */
    public final Map<String, String> getBindings() {
        return Collections.unmodifiableMap(labels);
    }

    /** The action tied to a binding id, or null. */
    public final KeyAction getAction(String id) {
        return boundActions.get(id);
    }

    /** Ties the group's bindings to the given actions. */
    public abstract void bindActions(List<KeyAction> actions);

    /** Ties the binding id to the action of that name, when the list has one. */
    protected final void bindAction(Map<String, KeyAction> byName, List<KeyAction> actions, String id, String actionName) {
        KeyAction action = byName.get(actionName);
        if (action != null) {
            boundActions.put(id, action);
        }
    }
}
