/*
 * Decides whether typing goes on to the completion auto-popup: a null file, a Java file or an
 * XML-like file gets STOP, and any other file type gets CONTINUE.
 */
package com.intellij.codeInsight.editorActions;

import com.intellij.ide.highlighter.JavaFileType;
import com.intellij.ide.highlighter.XmlLikeFileType;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

public final class PlatCompletionAutoPopupHandler extends CompletionAutoPopupHandler {
    public final TypedHandlerDelegate$Result checkAutoPopup(char charTyped, Project project, Editor editor, PsiFile file) {
        FileType fileType;
        if(file == null) {
            return TypedHandlerDelegate$Result.STOP;
        } else if((fileType = file.getFileType()) instanceof JavaFileType || fileType instanceof XmlLikeFileType) {
            return TypedHandlerDelegate$Result.STOP;
        }
        return TypedHandlerDelegate$Result.CONTINUE;
    }
}
