/*
 * Pairs a class type with its type arguments, keyed by type parameter name in insertion order.
 */
package fuck;

import java.util.LinkedHashMap;
import java.util.Map;

/** A generic class type with its type arguments, such as List<String>. */
public class ParameterizedType implements ResolvedType {
    private final ClassType baseType;
    private final Map<String, ResolvedType> arguments = new LinkedHashMap<>();

    public ParameterizedType(ClassType baseType) {
        this.baseType = baseType;
    }

    public ClassType getBaseType() {
        return baseType;
    }

    public void addArgument(String parameter, ResolvedType argument) {
        // A repeated parameter name replaces the earlier argument; getArgument returns null for an
        // unknown name.
        arguments.put(parameter, argument);
    }

    public ResolvedType getArgument(String parameter) {
        return arguments.get(parameter);
    }
}
