/*
 * ANTLR rule return scope that also carries a parse tree, read back through getTree.
 */
package fuck;

import org.antlr.runtime.ParserRuleReturnScope;

public final class TreeParseResult extends ParserRuleReturnScope {
    Object tree;
    
    public Object getTree() {
        return tree;
    }
}
