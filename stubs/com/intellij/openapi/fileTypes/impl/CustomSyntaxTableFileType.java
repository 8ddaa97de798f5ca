/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.fileTypes.impl.CustomSyntaxTableFileType
 * (not served): a file type whose highlighting comes from a keyword table.
 */
package com.intellij.openapi.fileTypes.impl;

import com.intellij.ide.highlighter.custom.SyntaxTable;
import com.intellij.openapi.fileTypes.FileType;

public interface CustomSyntaxTableFileType extends FileType {
    SyntaxTable getSyntaxTable();
}
