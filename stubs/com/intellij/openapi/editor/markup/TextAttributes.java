/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.editor.markup.TextAttributes (not
 * served): colours and font style (a java.awt.Font style) of a text run.
 */
package com.intellij.openapi.editor.markup;

import java.awt.Color;

/**
 * Immutable here with a plain Object effect type, whereas the platform's attributes have setters
 * and an EffectType enum.
 */
public class TextAttributes {
    private final Color foregroundColor;
    private final Color backgroundColor;
    private final Color effectColor;
    private final Object effectType;
    private final int fontType;

    public TextAttributes(Color foregroundColor, Color backgroundColor, Color effectColor, Object effectType, int fontType) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.effectColor = effectColor;
        this.effectType = effectType;
        this.fontType = fontType;
    }

    public Color getForegroundColor() {
        return foregroundColor;
    }

    public Color getBackgroundColor() {
        return backgroundColor;
    }

    public Color getEffectColor() {
        return effectColor;
    }

    public int getFontType() {
        return fontType;
    }
}
