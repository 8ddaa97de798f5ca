package fuck;

/**
 * What NodeRules visit nodes in: the current type, and the evaluation of a node against a type.
 */
public interface VisitContext {
    TypeInfo currentType();

    RuleResult evaluate(SourceNode node, TypeInfo type);
}
