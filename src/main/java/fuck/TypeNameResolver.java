/*
 * Turns a type name string into a ResolvedType, checking first for generic brackets, then for
 * dotted member paths, then for plain names. Plain names are tried in the registry first and,
 * after unwrapping, as primitive, void or null names; anything else gives null. apply lets it
 * serve as a Function from a name String to its resolved type.
 */
package fuck;

import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class TypeNameResolver implements Function {
    private final TypeRegistry registry;
    private final Logger log;

    public TypeNameResolver(TypeRegistry registry, Logger log) {
        this.registry = registry;
        this.log = log;
    }

    public final ResolvedType resolve(String str) {
        return resolveType(str, true);
    }

    /**
     * canBeVoid is true at top level and false for a generic argument; for a primitive name it
     * picks the shared PRIMITIVE_TYPE when true and a per-name lookupOrCreate result when false.
     */
    private ResolvedType resolveType(String str, boolean canBeVoid) {
        log.isLoggable(Level.FINE);

        // Only the first '<' and the last '>' are used, so nested generics recurse through the
        // inner text and "Map<K,V>" passes "K,V" whole as one argument. With no '>' or a base that
        // isn't a ClassType, the arguments are dropped and only the base is resolved.
        int lessThan = str.indexOf("<");
        if (lessThan != -1) {
            int greaterThan = str.lastIndexOf(">");
            if (greaterThan != -1) {
                ResolvedType argument = resolveType(str.substring(lessThan + 1, greaterThan), false);
                ResolvedType baseType = resolve(str.substring(0, lessThan));
                if (baseType instanceof ClassType) {
                    ParameterizedType parameterized = new ParameterizedType((ClassType) baseType);
                    if (argument != null) {
                        parameterized.addArgument(ClassType.TYPE_PARAMETER, argument);
                    }
                    return parameterized;
                }
            }
            return resolve(str.substring(0, lessThan));
        }

        // Each segment after the first is looked up as a member of the previous ClassType,
        // unwrapping a TypeWrapper first; a step that isn't a class gives null. Example: "A.B"
        // resolves A, then A's member B.
        if (str.contains(".")) {
            String[] parts = str.split("\\.");
            ResolvedType current = resolve(parts[0]);
            for (int i = 1; i < parts.length && current != null; i++) {
                if (current instanceof TypeWrapper) {
                    current = ((TypeWrapper) current).unwrap();
                }
                if (!(current instanceof ClassType)) {
                    return null;
                }
                current = ((ClassType) current).getMember(parts[i]);
            }
            return current;
        }

        ResolvedType found = registry.lookup(str);
        if (found != null) {
            return found;
        }

        // The registry is tried before unwrapping, so a wrapped name is first looked up in its
        // wrapped form.
        if (TypeNameRules.isWrapped(str)) {
            str = TypeNameRules.unwrap(str);
        }

        if (TypeNameRules.isPrimitiveName(str)) {
            if (canBeVoid) {
                return TypeRegistry.PRIMITIVE_TYPE;
            }
            return TypeRegistry.lookupOrCreate(str);
        }
        if (TypeNameRules.isVoidName(str)) {
            return TypeRegistry.VOID_TYPE;
        }
        if (TypeNameRules.isNullName(str)) {
            return TypeRegistry.NULL_TYPE;
        }
        return null;
    }

    @Override
    public final Object apply(Object o) {
        // Input that isn't a String throws ClassCastException.
        String str = (String) o;
        return resolve(str);
    }
}
