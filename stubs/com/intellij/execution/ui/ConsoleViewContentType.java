/*
 * Stand-in for the IntelliJ platform's com.intellij.execution.ui.ConsoleViewContentType (not
 * served): a kind of console output with its text style.
 */
package com.intellij.execution.ui;

import com.intellij.openapi.editor.colors.TextAttributesKey;

public class ConsoleViewContentType {
    private final String name;
    private final TextAttributesKey attributesKey;

    public ConsoleViewContentType(String name, TextAttributesKey attributesKey) {
        this.name = name;
        this.attributesKey = attributesKey;
    }

    public TextAttributesKey getAttributesKey() {
        return attributesKey;
    }

    @Override
    public String toString() {
        return name;
    }
}
