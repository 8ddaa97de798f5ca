package fuck;

import java.util.LinkedHashMap;
import java.util.Map;

/** A named type with named members (properties, nested types). */
public class ClassType implements ResolvedType {
    /** The name of the type parameter of a generic type such as List<T>. */
    public static final String TYPE_PARAMETER = "T";

    private final String name;
    private final Map<String, ResolvedType> members = new LinkedHashMap<>();

    public ClassType(String name) {
        this.name = name;
    }

    public void addMember(String memberName, ResolvedType type) {
        members.put(memberName, type);
    }

    /** The member's type, or null when the type has no member of that name. */
    public ResolvedType getMember(String memberName) {
        return members.get(memberName);
    }
}
