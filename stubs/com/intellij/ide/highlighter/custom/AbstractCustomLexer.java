/*
 * Stand-in for the patched IntelliJ platform's com.intellij.ide.highlighter.custom.AbstractCustomLexer
 * (not served): asks its token parsers in turn at each position; where none has a token,
 * handleTokenNotFound gives one (one CHARACTER here).
 */
package com.intellij.ide.highlighter.custom;

import com.intellij.ide.highlighter.custom.tokens.TokenInfo;
import com.intellij.ide.highlighter.custom.tokens.TokenParser;
import com.intellij.lexer.Lexer;
import com.intellij.psi.CustomHighlighterTokenType;
import com.intellij.psi.tree.IElementType;

import java.util.List;

public class AbstractCustomLexer extends Lexer {
    protected CharSequence myBuffer = "";
    protected int myStartOffset;
    protected int myEndOffset;
    protected int myPosition;
    protected final TokenInfo myCurrentToken = new TokenInfo();
    private final List<TokenParser> myTokenParsers;

    public AbstractCustomLexer(List<TokenParser> tokenParsers) {
        myTokenParsers = tokenParsers;
    }

    public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
        myBuffer = buffer;
        myStartOffset = startOffset;
        myEndOffset = endOffset;
        myPosition = startOffset;
        for (TokenParser tokenParser : myTokenParsers) {
            tokenParser.setBuffer(buffer, startOffset, endOffset);
        }
        advance();
    }

    public IElementType getTokenType() {
        return myCurrentToken.getType();
    }

    public int getTokenStart() {
        return myCurrentToken.getStart();
    }

    public int getTokenEnd() {
        return myCurrentToken.getEnd();
    }

    public void advance() {
        if (myPosition >= myEndOffset) {
            myCurrentToken.updateData(myPosition, myPosition, null);
            return;
        }
        boolean found = false;
        for (TokenParser tokenParser : myTokenParsers) {
            if (tokenParser.hasToken(myPosition)) {
                tokenParser.getTokenInfo(myCurrentToken);
                found = myCurrentToken.getEnd() > myPosition;
                if (found) break;
            }
        }
        if (!found) {
            handleTokenNotFound();
        }
        myPosition = myCurrentToken.getEnd();
    }

    protected void handleTokenNotFound() {
        myCurrentToken.updateData(myPosition, myPosition + 1, CustomHighlighterTokenType.CHARACTER);
    }

    public CharSequence getBufferSequence() {
        return myBuffer;
    }

    public int getBufferEnd() {
        return myEndOffset;
    }
}
