/*
 * Runnable that moves the caret in the TopN dialog's size combo editor to the end of its text.
 */
package com.torsalor.bistudio.filter;

import java.awt.Component;

import javax.swing.text.JTextComponent;

final class CaretToEndTask implements Runnable {

    final TopNDialog dialog;
    
    CaretToEndTask(TopNDialog topNDialog){
        dialog=topNDialog;
    }

    /**
     * Editors that are not text components are left untouched, and any Throwable raised while
     * reaching the editor is swallowed.
     */
    public final void run() {
        try {
            Component editor = dialog.sizeCombo.getEditor().getEditorComponent();
            if (editor instanceof JTextComponent) {
                JTextComponent text = (JTextComponent) editor;
                int length = text.getDocument().getLength();
                text.setCaretPosition(length);
            }
        } catch (Throwable t) {
        }
    }
}
