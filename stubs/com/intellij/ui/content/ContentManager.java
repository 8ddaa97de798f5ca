// Stand-in for the IntelliJ platform's ContentManager (not served by any registry): the contents of
// one tool window, shown alone or, when there are several, as tabs.
package com.intellij.ui.content;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public final class ContentManager {
    private final List<Content> contents = new ArrayList<>();
    private final JPanel component = new JPanel(new BorderLayout());

    public void addContent(Content content) {
        contents.add(content);
        component.removeAll();
        if (contents.size() == 1) {
            component.add(content.getComponent(), BorderLayout.CENTER);
        } else {
            JTabbedPane tabs = new JTabbedPane();
            for (Content c : contents) {
                tabs.addTab(c.getDisplayName(), c.getComponent());
            }
            component.add(tabs, BorderLayout.CENTER);
        }
        component.revalidate();
    }

    public Content[] getContents() {
        return contents.toArray(new Content[0]);
    }

    public JComponent getComponent() {
        return component;
    }
}
