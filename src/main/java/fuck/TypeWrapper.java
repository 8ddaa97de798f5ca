package fuck;

/** A reference to a type as the type registry hands it out. */
public class TypeWrapper implements ResolvedType {
    private final ResolvedType type;

    public TypeWrapper(ResolvedType type) {
        this.type = type;
    }

    public ResolvedType unwrap() {
        return type;
    }
}
