/*
 * Stand-in for the IntelliJ platform's com.intellij.lexer.Lexer (not served): a token stream over
 * a range of a text.
 */
package com.intellij.lexer;

import com.intellij.psi.tree.IElementType;

public abstract class Lexer {
    public abstract void start(CharSequence buffer, int startOffset, int endOffset, int initialState);

    public final void start(CharSequence buffer) {
        start(buffer, 0, buffer.length(), 0);
    }

    public abstract IElementType getTokenType();

    public abstract int getTokenStart();

    public abstract int getTokenEnd();

    public abstract void advance();

    public int getState() {
        return 0;
    }

    public abstract CharSequence getBufferSequence();

    public abstract int getBufferEnd();
}
