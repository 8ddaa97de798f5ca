/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.editor.colors.TextAttributesKey (not
 * served): a named text style with its default attributes.
 */
package com.intellij.openapi.editor.colors;

import com.intellij.openapi.editor.markup.TextAttributes;

/**
 * Each call builds a new key, so two keys with one name are distinct objects, unlike the platform,
 * which keeps one key per name.
 */
public final class TextAttributesKey {
    private final String externalName;
    private final TextAttributes defaultAttributes;

    private TextAttributesKey(String externalName, TextAttributes defaultAttributes) {
        this.externalName = externalName;
        this.defaultAttributes = defaultAttributes;
    }

    public static TextAttributesKey createTextAttributesKey(String externalName, TextAttributes defaultAttributes) {
        return new TextAttributesKey(externalName, defaultAttributes);
    }

    public String getExternalName() {
        return externalName;
    }

    public TextAttributes getDefaultAttributes() {
        return defaultAttributes;
    }

    @Override
    public String toString() {
        return externalName;
    }
}
