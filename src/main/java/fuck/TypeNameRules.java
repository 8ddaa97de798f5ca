package fuck;

import java.util.Map;
import java.util.Set;

/** Names of the primitive, boxed ("wrapped"), void and null types in type names. */
public final class TypeNameRules {
    private static final Map<String, String> WRAPPERS = Map.of("Boolean", "boolean", "Byte", "byte", "Character", "char",
            "Short", "short", "Integer", "int", "Long", "long", "Float", "float", "Double", "double");
    private static final Set<String> PRIMITIVES = Set.copyOf(WRAPPERS.values());

    private TypeNameRules() {
    }

    public static boolean isWrapped(String name) {
        return WRAPPERS.containsKey(name);
    }

    /** The primitive name of a boxed type name. */
    public static String unwrap(String name) {
        return WRAPPERS.get(name);
    }

    public static boolean isPrimitiveName(String name) {
        return PRIMITIVES.contains(name);
    }

    public static boolean isVoidName(String name) {
        return "void".equals(name);
    }

    public static boolean isNullName(String name) {
        return "null".equals(name);
    }
}
