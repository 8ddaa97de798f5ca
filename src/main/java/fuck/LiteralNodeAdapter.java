/*
 * Wraps a Nashorn LiteralNode as a Literal in the program's own syntax tree, classifying it as a
 * string, number, boolean or null literal and sending visitors to visitLiteral.
 */
package fuck;

import org.openjdk.nashorn.internal.ir.LiteralNode;

public final class LiteralNodeAdapter extends NashornNodeAdapter<LiteralNode> implements Literal {
   public LiteralNodeAdapter(LiteralNode node) {
      super(node);
   }

   @Override
   public final NodeKind getLiteralType() {
      // Checks run in order string, numeric, Boolean value, null; a literal matching none of these
      // throws IllegalStateException.
      if (this.node.isString()) {
         return NodeKind.STRING_LITERAL;
      } else if (this.node.isNumeric()) {
         return NodeKind.NUMBER_LITERAL;
      } else if (this.node.getValue() instanceof Boolean) {
         return NodeKind.BOOLEAN_LITERAL;
      } else if (this.node.isNull()) {
         return NodeKind.NULL_LITERAL;
      } else {
         throw new IllegalStateException();
      }
   }

   @Override
   public final <R, D> R accept(NodeVisitor<R, D> visitor, D data) {
      return visitor.visitLiteral(this, data);
   }

   @Override
   public final Object getValue() {
      return this.node.getValue();
   }
}
