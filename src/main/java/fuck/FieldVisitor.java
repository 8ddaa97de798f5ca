/*
 * Rule for a compound node: it evaluates the left child and then the right child in the current
 * type context, discards their results, and reports TypeInfo.NONE as the node's own type.
 */
package fuck;

public final class FieldVisitor extends NodeRule {
   @Override
   public final RuleResult visit(SourceNode parameters, VisitContext context) {
      TypeInfo typeRegistry = context.currentType();
      CompoundNode node = (CompoundNode)parameters;
      context.evaluate(node.getLeft(), typeRegistry);
      context.evaluate(node.getRight(), typeRegistry);
      return result(TypeInfo.NONE);
   }
}
