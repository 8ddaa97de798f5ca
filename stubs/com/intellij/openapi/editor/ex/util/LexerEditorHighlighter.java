/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.editor.ex.util.LexerEditorHighlighter
 * (not served): lexes the editor's text with a syntax highlighter and marks each coloured token on
 * the editor's Swing text area with a light tint of its colour (a text area has one text colour).
 */
package com.intellij.openapi.editor.ex.util;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.highlighter.EditorHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;

import java.awt.Color;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

/**
 * Re-lexes the whole text on each call and tints each token's range as a translucent background,
 * using only its first key's default foreground colour and no colour scheme, unlike the platform's
 * highlighter, which takes a scheme, merges all of a token's keys and feeds the editor's own
 * painting.
 */
public class LexerEditorHighlighter implements EditorHighlighter {
    private final SyntaxHighlighter highlighter;

    public LexerEditorHighlighter(SyntaxHighlighter highlighter) {
        this.highlighter = highlighter;
    }

    public void highlight(Editor editor) {
        if (!(editor.getContentComponent() instanceof JTextComponent)) {
            return;
        }
        Highlighter marks = ((JTextComponent) editor.getContentComponent()).getHighlighter();
        for (Highlighter.Highlight mark : marks.getHighlights()) {
            if (mark.getPainter() instanceof TokenPainter) marks.removeHighlight(mark);
        }
        Lexer lexer = highlighter.getHighlightingLexer();
        for (lexer.start(editor.getDocument().getText()); lexer.getTokenType() != null; lexer.advance()) {
            TextAttributesKey[] keys = highlighter.getTokenHighlights(lexer.getTokenType());
            if (keys.length == 0 || keys[0].getDefaultAttributes() == null || keys[0].getDefaultAttributes().getForegroundColor() == null) {
                continue;
            }
            Color color = keys[0].getDefaultAttributes().getForegroundColor();
            try {
                marks.addHighlight(lexer.getTokenStart(), lexer.getTokenEnd(),
                        new TokenPainter(new Color(color.getRed(), color.getGreen(), color.getBlue(), 48)));
            } catch (BadLocationException e) {
                return;
            }
        }
    }

    private static final class TokenPainter extends DefaultHighlighter.DefaultHighlightPainter {
        TokenPainter(Color color) {
            super(color);
        }
    }
}
