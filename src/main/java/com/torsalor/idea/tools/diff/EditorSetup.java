package com.torsalor.idea.tools.diff;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.vfs.VirtualFile;

import java.awt.Font;

import javax.swing.text.JTextComponent;

/**
 * Sets up the editors of the compare views: read-only, in the editor's fixed-width font.
 */
public final class EditorSetup {
    private EditorSetup() {
    }

    public static void configure(Editor editor) {
        if (editor != null && editor.getContentComponent() instanceof JTextComponent) {
            JTextComponent text = (JTextComponent) editor.getContentComponent();
            text.setEditable(false);
            text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, text.getFont().getSize()));
        }
    }

    /**
     * Loads the file's document before a compare opens editors on it.
     */
    public static void prepare(VirtualFile file) {
        if (file != null) {
            FileDocumentManager.getInstance().getDocument(file);
        }
    }
}
