package fuck;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.MismatchedTokenException;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.Token;
import org.antlr.runtime.tree.CommonTree;
import org.antlr.runtime.tree.Tree;

/**
 * Parses a JSON value of a MongoDB command, lexed by UnqlLexer2, into a tree: a document is an
 * OBJECT node over its keys (each key holding its value), an array an ARRAY node over its
 * elements, a call such as ObjectId("...") its name over its arguments, anything else a leaf.
 */
public final class JsonParser {
    private final CommonTokenStream tokens;

    private JsonParser(String text) {
        this.tokens = new CommonTokenStream(new UnqlLexer2(new ANTLRStringStream(text)));
    }

    /** The tree of the value the text starts with; with whole set, nothing may follow it. */
    public static Tree parse(String text, boolean whole) throws RecognitionException {
        JsonParser parser = new JsonParser(text);
        Tree value = parser.value();
        if (whole)
            parser.match(Token.EOF);
        return value;
    }

    private Token match(int type) throws RecognitionException {
        Token token = tokens.LT(1);
        if (token.getType() != type)
            throw new MismatchedTokenException(type, tokens);
        tokens.consume();
        return token;
    }

    private Tree value() throws RecognitionException {
        Token token = tokens.LT(1);
        tokens.consume();
        switch (token.getType()) {
            case UnqlLexer2.LBRACE:
                return members(UnqlLexer2.OBJECT, UnqlLexer2.RBRACE, true);
            case UnqlLexer2.LBRACKET:
                return members(UnqlLexer2.ARRAY, UnqlLexer2.RBRACKET, false);
            case Token.EOF:
            case UnqlLexer2.RBRACE:
            case UnqlLexer2.RBRACKET:
            case UnqlLexer2.COMMA:
            case UnqlLexer2.COLON:
                throw new MismatchedTokenException(UnqlLexer2.STRING, tokens);
            default:
                CommonTree leaf = new CommonTree(token);
                if (tokens.LA(1) == UnqlLexer2.LPAREN) {
                    tokens.consume();
                    addList(leaf, UnqlLexer2.RPAREN, false);
                }
                return leaf;
        }
    }

    private Tree members(int nodeType, int end, boolean keyed) throws RecognitionException {
        CommonTree node = new CommonTree(new org.antlr.runtime.CommonToken(nodeType));
        addList(node, end, keyed);
        return node;
    }

    /** Adds comma-separated values (or key: value pairs) up to the end token to the node. */
    private void addList(CommonTree node, int end, boolean keyed) throws RecognitionException {
        while (tokens.LA(1) != end) {
            Tree item = value();
            if (keyed) {
                match(UnqlLexer2.COLON);
                item.addChild(value());
            }
            node.addChild(item);
            if (tokens.LA(1) != end)
                match(UnqlLexer2.COMMA);
        }
        tokens.consume();
    }
}
