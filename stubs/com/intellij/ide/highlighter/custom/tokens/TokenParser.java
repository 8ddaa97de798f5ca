/*
 * Stand-in for the IntelliJ platform's com.intellij.ide.highlighter.custom.tokens.TokenParser (not
 * served): recognises one kind of token at a position of the buffer.
 */
package com.intellij.ide.highlighter.custom.tokens;

public abstract class TokenParser {
    protected CharSequence myBuffer;
    protected int myStartOffset;
    protected int myEndOffset;
    protected final TokenInfo myTokenInfo = new TokenInfo();

    public void setBuffer(CharSequence buffer, int startOffset, int endOffset) {
        myBuffer = buffer;
        myStartOffset = startOffset;
        myEndOffset = endOffset;
    }

    /** Whether a token starts at the position; if so, it is kept in the token info. */
    public abstract boolean hasToken(int position);

    public void getTokenInfo(TokenInfo info) {
        info.updateData(myTokenInfo);
    }
}
