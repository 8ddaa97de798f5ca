/*
 * Stand-in for the patched IntelliJ platform's
 * com.intellij.ide.highlighter.custom.tokens.PrefixedTokenParser (not served): a token that starts
 * with a fixed prefix and ends where getTokenEnd says; hasToken may be overridden.
 */
package com.intellij.ide.highlighter.custom.tokens;

import com.intellij.psi.tree.IElementType;

public abstract class PrefixedTokenParser extends TokenParser {
    private final char[] myPrefix;
    private final IElementType myTokenType;

    public PrefixedTokenParser(String prefix, IElementType tokenType) {
        myPrefix = prefix.toCharArray();
        myTokenType = tokenType;
    }

    public boolean hasToken(int position) {
        int start = position;
        for (int i = 0; i < myPrefix.length; i++, position++) {
            if (position >= myEndOffset || myBuffer.charAt(position) != myPrefix[i]) {
                return false;
            }
        }
        myTokenInfo.updateData(start, getTokenEnd(position), myTokenType);
        return true;
    }

    /** The end of the token whose prefix ends at the position. */
    protected abstract int getTokenEnd(int position);
}
