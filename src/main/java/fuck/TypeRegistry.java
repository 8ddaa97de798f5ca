package fuck;

import java.util.HashMap;
import java.util.Map;

/**
 * The types script completion knows by name, and the shared primitive, void and null types.
 */
public class TypeRegistry {
    public static final ResolvedType PRIMITIVE_TYPE = new ClassType("primitive");
    public static final ResolvedType VOID_TYPE = new ClassType("void");
    public static final ResolvedType NULL_TYPE = new ClassType("null");

    private static final TypeRegistry instance = new TypeRegistry();
    private static final Map<String, ClassType> primitives = new HashMap<>();

    private final Map<String, ResolvedType> types = new HashMap<>();

    public static TypeRegistry getInstance() {
        return instance;
    }

    /** The one type of a primitive name such as int, made on first use. */
    public static synchronized ResolvedType lookupOrCreate(String name) {
        return primitives.computeIfAbsent(name, ClassType::new);
    }

    public void register(String name, ResolvedType type) {
        types.put(name, type);
    }

    /** The type registered under the name, or null. */
    public ResolvedType lookup(String name) {
        return types.get(name);
    }

    public ResolvedType wrap(ClassType type) {
        return new TypeWrapper(type);
    }
}
