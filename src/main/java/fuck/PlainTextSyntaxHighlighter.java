/*
 * Gives the editor a highlighter for plain text. The lexer comes from the factory's static method,
 * and each token type's colours are looked up in the inherited attributes map and passed through
 * pack.
 */
package fuck;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.psi.tree.IElementType;

/**
 * Plain text: the factory's lexer, and no token is coloured.
 */
public final class PlainTextSyntaxHighlighter extends BaseSyntaxHighlighter {
    private final PlainTextSyntaxHighlighterFactory factory;

    public PlainTextSyntaxHighlighter(PlainTextSyntaxHighlighterFactory factory) {
        this.factory = factory;
    }

    @Override
    public Lexer getHighlightingLexer() {
        return PlainTextSyntaxHighlighterFactory.createPlainTextLexer();
    }

    @Override
    public TextAttributesKey[] getTokenHighlights(IElementType tokenType) {
        return pack(attributesMap.get(tokenType));
    }
}
