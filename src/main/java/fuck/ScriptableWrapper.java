package fuck;

import java.util.ArrayList;
import java.util.List;

import org.mozilla.javascript.ScriptableObject;

/** A script object as script completion sees it: its property names and their types. */
public class ScriptableWrapper implements ResolvedType {
    private final ScriptableObject wrapped;
    private final ScriptTypeContext context;

    public ScriptableWrapper(ScriptableObject wrapped, ScriptTypeContext context) {
        this.wrapped = wrapped;
        this.context = context;
    }

    /** Drops what was read from the object, after it changed. */
    protected void invalidate() {
    }

    public Iterable<String> getPropertyNames() {
        List<String> names = new ArrayList<>();
        for (Object id : wrapped.getIds())
            names.add(id.toString());
        return names;
    }

    /** The type of the property's value, or null when the object has no such property. */
    public ResolvedType resolveProperty(String name) {
        Object value = ScriptableObject.getProperty(wrapped, name);
        return value == ScriptableObject.NOT_FOUND ? null : context.typeOf(value);
    }
}
