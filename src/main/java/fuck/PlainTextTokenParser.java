/*
 * Tokenizes plain text for a custom highlighter by joining neighbouring characters of the same
 * kind, whitespace or not, into one token.
 */
package fuck;

import com.intellij.ide.highlighter.custom.tokens.TokenParser;
import com.intellij.psi.CustomHighlighterTokenType;

/**
 * Splits plain text into runs of whitespace and runs of other characters.
 */
public final class PlainTextTokenParser extends TokenParser {
    @Override
    public boolean hasToken(int position) {
        boolean space = Character.isWhitespace(myBuffer.charAt(position));
        // The token grows while each next character has the same whitespace kind as the first and
        // myEndOffset is not reached. For example, "ab  c" from 0 gives CHARACTER 0–2.
        int end = position + 1;
        while (end < myEndOffset && Character.isWhitespace(myBuffer.charAt(end)) == space) {
            end++;
        }
        myTokenInfo.updateData(position, end, space ? CustomHighlighterTokenType.WHITESPACE : CustomHighlighterTokenType.CHARACTER);
        // Every position starts a token of at least one character, so a token is always reported.
        return true;
    }
}
