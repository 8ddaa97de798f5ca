/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.fileTypes.SyntaxHighlighterFactory (not
 * served).
 */
package com.intellij.openapi.fileTypes;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public abstract class SyntaxHighlighterFactory {
    public abstract SyntaxHighlighter getSyntaxHighlighter(Project project, VirtualFile virtualFile);
}
