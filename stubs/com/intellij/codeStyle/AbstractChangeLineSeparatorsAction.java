/*
 * Stand-in for the IntelliJ platform's com.intellij.codeStyle.AbstractChangeLineSeparatorsAction (not
 * served), whose inner classes $1-$3 are the project's patches: for the chosen files and the text
 * files under the chosen folders ($2 leaves out ignored ones, $1 takes each), rewrites the file
 * with the new line separator and runs the change command ($3).
 */
package com.intellij.codeStyle;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileTypes.FileTypeRegistry;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.util.Processor;
import com.intellij.util.containers.Convertor;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public abstract class AbstractChangeLineSeparatorsAction extends AnAction {
    final String mySeparator;

    protected AbstractChangeLineSeparatorsAction(String text, String separator) {
        super(text);
        mySeparator = separator;
    }

    public void actionPerformed(AnActionEvent e) {
        Project project = e.getData(CommonDataKeys.PROJECT);
        VirtualFile[] files = e.getData(CommonDataKeys.VIRTUAL_FILE_ARRAY);
        if (files == null) {
            return;
        }
        Processor<VirtualFile> processor = new AbstractChangeLineSeparatorsAction$1(this, project);
        Convertor<VirtualFile, Boolean> filter = new AbstractChangeLineSeparatorsAction$2(this, null, FileTypeRegistry.getInstance());
        for (VirtualFile file : files) {
            walk(file, processor, filter);
        }
    }

    private static void walk(VirtualFile file, Processor<VirtualFile> processor, Convertor<VirtualFile, Boolean> filter) {
        if (!filter.convert(file)) {
            return;
        }
        if (file.isDirectory()) {
            for (VirtualFile child : file.getChildren()) {
                walk(child, processor, filter);
            }
        } else {
            processor.process(file);
        }
    }

    /** A text file: not a folder and without NUL bytes. */
    static boolean shouldProcess(VirtualFile file, Project project) {
        if (file.isDirectory()) {
            return false;
        }
        try {
            for (byte b : file.contentsToByteArray()) {
                if (b == 0) return false;
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    static String detectLineSeparator(String text) {
        int i = text.indexOf('\n');
        int r = text.indexOf('\r');
        if (r >= 0 && (i < 0 || r < i)) {
            return r + 1 < text.length() && text.charAt(r + 1) == '\n' ? "\r\n" : "\r";
        }
        return i >= 0 ? "\n" : null;
    }

    static void changeLineSeparators(Project project, VirtualFile file, String newSeparator) {
        try {
            // The file is always decoded and rewritten as UTF-8 here, whereas IntelliJ reads and
            // writes it in the file's own charset.
            String text = new String(file.contentsToByteArray(), StandardCharsets.UTF_8);
            String oldSeparator = file.getDetectedLineSeparator() != null ? file.getDetectedLineSeparator() : detectLineSeparator(text);
            if (oldSeparator == null) {
                oldSeparator = newSeparator;
            }
            if (!newSeparator.equals(oldSeparator)) {
                file.setBinaryContent(text.replace("\r\n", "\n").replace('\r', '\n').replace("\n", newSeparator).getBytes(StandardCharsets.UTF_8));
            }
            Document document = FileDocumentManager.getInstance().getCachedDocument(file);
            new AbstractChangeLineSeparatorsAction$3(project, "Change Line Separators", new PsiFile[0], newSeparator, oldSeparator, file, document).execute();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
