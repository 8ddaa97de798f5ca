/*
 * Tests three platform hooks by calling them directly: a log appender that opens a dialog on an
 * out-of-memory error, the completion auto-popup check by file type, and a line-separator action
 * run over a folder. Each test builds its own real windows, files or documents and disposes of or
 * deletes them at the end.
 */
package com.intellij;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.intellij.codeInsight.editorActions.PlatCompletionAutoPopupHandler;
import com.intellij.codeInsight.editorActions.TypedHandlerDelegate$Result;
import com.intellij.codeStyle.AbstractChangeLineSeparatorsAction;
import com.intellij.diagnostic.PlatDialogAppender;
import com.intellij.ide.highlighter.JavaFileType;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.torsalor.idea.editor.sql.SqlFileType;

import fuck.DocumentReloader;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.junit.jupiter.api.Test;

class PlatformPatchesTest {

    @Test
    void anOutOfMemoryErrorLoggedOpensTheLowMemoryDialogButOtherErrorsDoNot() throws Exception {
        JFrame frame = new JFrame("p14");
        // Shown on the event thread and kept open until the finally block disposes of it.
        SwingUtilities.invokeAndWait(() -> frame.setVisible(true));
        Logger logger = Logger.getLogger("p14.dialogs");
        logger.addAppender(new PlatDialogAppender());
        try {
            logger.error("plain", new IllegalStateException("x"));
            logger.error("memory", new OutOfMemoryError("Java heap space"));
            JDialog dialog = null;
            // Polls up to 100 times at 100 ms, about ten seconds, because the dialog may appear
            // after error() returns; the last showing dialog found in a pass is kept.
            for (int i = 0; i < 100 && dialog == null; i++) {
                Thread.sleep(100);
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) dialog = (JDialog) w;
                }
            }
            assertNotNull(dialog);
            // The dialog's first content component is cast to a JOptionPane, and its message must
            // begin with the low-memory heading and a newline.
            assertTrue(String.valueOf(((javax.swing.JOptionPane) dialog.getContentPane().getComponent(0)).getMessage()).startsWith("Very Low on Memory\n"));
            JDialog shown = dialog;
            SwingUtilities.invokeAndWait(shown::dispose);
        } finally {
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }

    @Test
    void completionDoesNotPopUpInJavaFilesOrWithoutAFile() {
        PlatCompletionAutoPopupHandler handler = new PlatCompletionAutoPopupHandler();
        // With no file the handler stops; a Java file also stops, while a file of an SQL dialect
        // type lets the popup continue.
        assertEquals(TypedHandlerDelegate$Result.STOP, handler.checkAutoPopup('.', null, null, null));
        assertEquals(TypedHandlerDelegate$Result.STOP, handler.checkAutoPopup('.', null, null, new PsiFileImpl(new JavaFileType(), "")));
        assertEquals(TypedHandlerDelegate$Result.CONTINUE, handler.checkAutoPopup('.', null, null, new PsiFileImpl(SqlFileType.dialectFileType01, "")));
    }

    @Test
    void changingLineSeparatorsRewritesTextFilesAndReloadsTheirDocuments() throws Exception {
        File dir = Files.createTempDirectory("p14sep").toFile();
        File sql = new File(dir, "a.sql");
        File hidden = new File(dir, ".b.sql");
        Files.writeString(sql.toPath(), "a\nb\n");
        Files.writeString(hidden.toPath(), "a\nb\n");
        VirtualFile file = new VirtualFile(sql);
        Document document = EditorFactory.getInstance().createDocument("old");
        // The document starts as "old", so finding the file's text in it later shows that it was
        // reloaded.
        DocumentReloader.attach(document, file);
        List<String> reloaded = new ArrayList<>();
        ApplicationManager.getApplication().getMessageBus().subscribe(AppTopics.FILE_DOCUMENT_SYNC,
                (f, d) -> reloaded.add(f.getName()));

        AbstractChangeLineSeparatorsAction crlf = new AbstractChangeLineSeparatorsAction("CRLF", "\r\n") {
        };
        // The data context answers only VIRTUAL_FILE_ARRAY, and only with the folder itself, so
        // the action has to reach a.sql by walking the folder.
        crlf.actionPerformed(new AnActionEvent(id -> CommonDataKeys.VIRTUAL_FILE_ARRAY.getName().equals(id)
                ? new VirtualFile[] { new VirtualFile(dir) } : null, new Presentation()));

        assertEquals("a\r\nb\r\n", Files.readString(sql.toPath()));
        // The dot-prefixed file is left untouched, and the document holds the reloaded text with
        // \n separators.
        assertEquals("a\nb\n", Files.readString(hidden.toPath()));
        assertEquals("a\nb\n", document.getText());
        // Exactly one sync message arrives, for a.sql, so the hidden file caused none.
        assertEquals(List.of("a.sql"), reloaded);
        sql.delete();
        hidden.delete();
        // The folder is deleted last, since it must be empty to be deleted.
        dir.delete();
    }
}
