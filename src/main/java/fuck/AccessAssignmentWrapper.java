/*
 * Adapts a Nashorn BinaryNode that assigns to a property access into the ScriptAssignment view.
 * getKind reports an assignment, getExpression wraps the right-hand side and getVariable wraps the
 * left-hand AccessNode. getVariable throws when the left side is not an AccessNode, so callers can
 * test a node with the static isAccessAssignment before wrapping it.
 */
package fuck;

import org.openjdk.nashorn.internal.ir.AccessNode;
import org.openjdk.nashorn.internal.ir.BinaryNode;
import org.openjdk.nashorn.internal.parser.TokenType;

public final class AccessAssignmentWrapper extends NashornNodeAdapter<BinaryNode>
  implements ScriptAssignment
{
  public AccessAssignmentWrapper(BinaryNode paramBinaryNode)
  {
    super(paramBinaryNode);
  }

  @Override
  public final ScriptNodeKind getKind()
  {
    return ScriptNodeKind.ASSIGNMENT;
  }

  @Override
  public final ObjectOwner getExpression()
  {
    return new ExpressionWrapper(this.node.rhs());
  }

  @Override
  public final ObjectOwner getVariable()
  {
    if (!(this.node.lhs() instanceof AccessNode)) {
      throw new IllegalStateException();
    }
    return new AccessNodeWrapper((AccessNode)this.node.lhs());
  }

  public static boolean isAccessAssignment(BinaryNode paramBinaryNode)
  {
    // Both conditions must hold: the token is a plain =, since compound operators such as += have
    // other token types, and the target is an AccessNode such as obj.prop.
    if ((paramBinaryNode.isTokenType(TokenType.ASSIGN)) && ((paramBinaryNode.lhs() instanceof AccessNode))) {
      return true;
    }
    return false;
  }
}
