/*
 * Stand-in for the IntelliJ platform's com.intellij.find.FindUtil (not served): sets a find model
 * up for the editor; the selected text becomes the text to find.
 */
package com.intellij.find;

import com.intellij.openapi.editor.Editor;

public class FindUtil {
    public static void configureFindModel(boolean replace, Editor editor, FindModel model, boolean firstSearch) {
        model.setReplaceState(replace);
        String selected = editor.getSelectionModel().getSelectedText();
        if (selected != null && !selected.isEmpty() && selected.indexOf('\n') < 0) {
            model.setStringToFind(selected);
        }
    }
}
