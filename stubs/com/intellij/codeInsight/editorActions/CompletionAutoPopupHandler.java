/*
 * Stand-in for the IntelliJ platform's com.intellij.codeInsight.editorActions.CompletionAutoPopupHandler
 * (not served): decides, for a typed character, whether completion may pop up.
 */
package com.intellij.codeInsight.editorActions;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

public class CompletionAutoPopupHandler {
    public TypedHandlerDelegate$Result checkAutoPopup(char charTyped, Project project, Editor editor, PsiFile file) {
        return TypedHandlerDelegate$Result.CONTINUE;
    }
}
