/*
 * Stand-in for the IntelliJ platform's com.intellij.find.SearchReplaceComponent (not served): the
 * find bar, a search field and (in replace state) a replace field.
 */
package com.intellij.find;

import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public class SearchReplaceComponent extends JPanel {
    private final JTextField searchField = new JTextField();
    private final JTextField replaceField = new JTextField();

    public SearchReplaceComponent() {
        super(new GridLayout(0, 1));
        add(searchField);
        add(replaceField);
    }

    public JTextComponent getSearchTextComponent() {
        return searchField;
    }

    public JTextComponent getReplaceTextComponent() {
        return replaceField;
    }

    void show(FindModel model) {
        searchField.setText(model.getStringToFind());
        replaceField.setVisible(model.isReplaceState());
        revalidate();
    }
}
