// Stand-in for the IntelliJ platform's older com.intellij.openapi.diff.DiffRequest (not served by
// any registry): two editors side by side, with data the caller attaches.
package com.intellij.openapi.diff;

import com.intellij.openapi.editor.Editor;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class DiffRequest {
    private final Editor[] editors;
    private final String[] titles;
    private final Map<String, Object> genericData = new HashMap<>();

    public DiffRequest(Editor left, Editor right, String leftTitle, String rightTitle) {
        this.editors = new Editor[] {left, right};
        this.titles = new String[] {leftTitle, rightTitle};
    }

    public Map<String, Object> getGenericData() {
        return genericData;
    }

    public Editor[] getEditors() {
        return editors;
    }

    /**
     * The platform's DiffRequest builds no component; this stub lays the two editors side by side
     * in a split pane, each under its title.
     */
    public JComponent createComponent() {
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, side(0), side(1));
        split.setResizeWeight(0.5);
        return split;
    }

    private JComponent side(int i) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JLabel(titles[i]), BorderLayout.NORTH);
        panel.add(new JScrollPane(editors[i].getContentComponent()), BorderLayout.CENTER);
        return panel;
    }
}
