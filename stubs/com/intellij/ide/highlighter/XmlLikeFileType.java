/*
 * Stand-in for the IntelliJ platform's com.intellij.ide.highlighter.XmlLikeFileType (not served).
 */
package com.intellij.ide.highlighter;

import com.intellij.openapi.fileTypes.FileType;

import javax.swing.Icon;

/**
 * Concrete here; the platform's XmlLikeFileType is abstract.
 */
public class XmlLikeFileType implements FileType {
    public String getName() {
        return "XML";
    }

    public String getDescription() {
        return getName();
    }

    public String getDefaultExtension() {
        return "xml";
    }

    public Icon getIcon() {
        return null;
    }
}
