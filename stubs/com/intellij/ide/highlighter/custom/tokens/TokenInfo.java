/*
 * Stand-in for the IntelliJ platform's com.intellij.ide.highlighter.custom.tokens.TokenInfo (not
 * served): the range and type of one token.
 */
package com.intellij.ide.highlighter.custom.tokens;

import com.intellij.psi.tree.IElementType;

public class TokenInfo {
    private int start;
    private int end;
    private IElementType type;

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public IElementType getType() {
        return type;
    }

    public void updateData(int tokenStart, int tokenEnd, IElementType tokenType) {
        start = tokenStart;
        end = tokenEnd;
        type = tokenType;
    }

    public void updateData(TokenInfo info) {
        updateData(info.start, info.end, info.type);
    }
}
