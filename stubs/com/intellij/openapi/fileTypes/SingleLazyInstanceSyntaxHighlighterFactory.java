/*
 * Stand-in for the IntelliJ platform's
 * com.intellij.openapi.fileTypes.SingleLazyInstanceSyntaxHighlighterFactory (not served): creates
 * its highlighter once, at the first request.
 */
package com.intellij.openapi.fileTypes;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public abstract class SingleLazyInstanceSyntaxHighlighterFactory extends SyntaxHighlighterFactory {
    private SyntaxHighlighter highlighter;

    public final synchronized SyntaxHighlighter getSyntaxHighlighter(Project project, VirtualFile virtualFile) {
        if (highlighter == null) {
            highlighter = createHighlighter();
        }
        return highlighter;
    }

    protected abstract SyntaxHighlighter createHighlighter();
}
