package fuck;

/**
 * A rule that visits one kind of source node and gives its type.
 */
public abstract class NodeRule {
    public abstract RuleResult visit(SourceNode node, VisitContext context);

    protected final RuleResult result(TypeInfo type) {
        return new RuleResult(type);
    }
}
