// Stand-in for the IntelliJ platform's EditorFactory (not served by any registry): makes read-only
// viewers on plain text areas and knows which are open on a document.
package com.intellij.openapi.editor;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTextArea;

public class EditorFactory {
    private static final EditorFactory instance = new EditorFactory();
    private final List<Object[]> editors = new ArrayList<>();

    public static EditorFactory getInstance() {
        return instance;
    }

    public synchronized Editor createViewer(Document document) {
        JTextArea area = new JTextArea(document.getText());
        area.setEditable(false);
        Editor editor = new Editor() {
            @Override
            public JComponent getContentComponent() {
                return area;
            }
        };
        editors.add(new Object[] {document, editor});
        return editor;
    }

    public synchronized void releaseEditor(Editor editor) {
        editors.removeIf(e -> e[1] == editor);
    }

    public synchronized Editor[] getEditors(Document document) {
        return editors.stream().filter(e -> e[0] == document).map(e -> (Editor) e[1]).toArray(Editor[]::new);
    }
}
