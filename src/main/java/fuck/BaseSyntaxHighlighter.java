/*
 * Maps editor token types to styled text keys for a highlighter. Four shared keys style keywords,
 * comments, strings and numbers, and attributesMap ties token types to them. A subclass fills its
 * own entries first and then calls init; pack turns one key into the array form that highlights
 * are returned in.
 */
package fuck;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.psi.CustomHighlighterTokenType;
import com.intellij.psi.tree.IElementType;

import java.awt.Color;
import java.awt.Font;
import java.util.HashMap;

/**
 * A highlighter whose token styles stand in attributesMap. A subclass puts its own entries and
 * then calls init(), which adds the common ones it has not set.
 */
public abstract class BaseSyntaxHighlighter implements SyntaxHighlighter {
    public static final TextAttributesKey KEYWORD = key("editor.keyword", new Color(0, 0, 128), Font.BOLD);
    public static final TextAttributesKey COMMENT = key("editor.comment", new Color(128, 128, 128), Font.ITALIC);
    public static final TextAttributesKey STRING = key("editor.string", new Color(0, 128, 0), Font.PLAIN);
    public static final TextAttributesKey NUMBER = key("editor.number", new Color(0, 0, 255), Font.PLAIN);

    protected final HashMap<IElementType, TextAttributesKey> attributesMap = new HashMap<>();

    private static TextAttributesKey key(String name, Color color, int fontType) {
        // Sets only the text colour and font style; background, effect colour and effect type stay
        // null.
        return TextAttributesKey.createTextAttributesKey(name, new TextAttributes(color, null, null, null, fontType));
    }

    protected void init() {
        // putIfAbsent keeps any style a subclass set earlier, so init must come after the
        // subclass's own puts.
        attributesMap.putIfAbsent(CustomHighlighterTokenType.KEYWORD_1, KEYWORD);
        attributesMap.putIfAbsent(CustomHighlighterTokenType.LINE_COMMENT, COMMENT);
        attributesMap.putIfAbsent(CustomHighlighterTokenType.MULTI_LINE_COMMENT, COMMENT);
        attributesMap.putIfAbsent(CustomHighlighterTokenType.STRING, STRING);
        attributesMap.putIfAbsent(CustomHighlighterTokenType.NUMBER, NUMBER);
    }

    /** The key as an array: empty for no key. */
    protected static TextAttributesKey[] pack(TextAttributesKey key) {
        // A null key yields an empty array, which means no styling for that token.
        return key == null ? new TextAttributesKey[0] : new TextAttributesKey[] { key };
    }
}
