/*
 * ANTLR rule return scope that carries a tree; the tree field is set from the same package, and
 * getTree returns null until then.
 */
package fuck;

import org.antlr.runtime.ParserRuleReturnScope;

public final class ParserTreeResult extends ParserRuleReturnScope
{
    Object tree;
    
    @Override
    public final Object getTree() {
        return this.tree;
    }
}
