package fuck;

/**
 * What a NodeRule gives for a node: its type.
 */
public final class RuleResult {
    private final TypeInfo type;

    public RuleResult(TypeInfo type) {
        this.type = type;
    }

    public TypeInfo getType() {
        return type;
    }
}
