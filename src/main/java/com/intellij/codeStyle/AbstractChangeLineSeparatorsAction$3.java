/*
 * Write command that switches one file to a new line separator. When the separators differ, it
 * records the new separator on the virtual file. If the file has a document, it then announces a
 * content reload on the file document sync topic and asks the document's reloader to reload it.
 */
package com.intellij.codeStyle;

import com.intellij.AppTopics;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManagerListener;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

import fuck.DocumentReloader;

import org.jetbrains.annotations.NotNull;

final class AbstractChangeLineSeparatorsAction$3 extends WriteCommandAction {
    final String newSeparator;
    final String oldSeparator;
    final VirtualFile virtualFile;
    final Document document;

    AbstractChangeLineSeparatorsAction$3(Project project, String title, PsiFile[] files, String newSeparator, String oldSeparator, VirtualFile virtualFile, Document document) {
        super(project, title, files);
        this.newSeparator = newSeparator;
        this.oldSeparator = oldSeparator;
        this.virtualFile = virtualFile;
        this.document = document;
    }

    protected final void run(@NotNull Result result) {
        // Equal separators make the command do nothing, so nothing is marked or reloaded.
        if(!this.newSeparator.equals(this.oldSeparator)) {
            this.virtualFile.setDetectedLineSeparator(this.newSeparator);
            // Without a document, only the stored separator changes.
            if(this.document != null) {
                FileDocumentManagerListener listener;
                (listener = ApplicationManager.getApplication().getMessageBus().syncPublisher(AppTopics.FILE_DOCUMENT_SYNC)).fileContentReloaded(this.virtualFile, this.document);
                DocumentReloader reloader;
                (reloader = this.document.getUserData(DocumentReloader.RELOAD_KEY)).reload(this.document);
            }
        }
    }
}
