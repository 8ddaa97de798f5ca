/*
 * Stand-in for JIDE Components' (commercial, not served) com.jidesoft.combobox.AbstractComboBox: an
 * editable text field with a button that shows the popup createPopupComponent makes.
 */
package com.jidesoft.combobox;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.ComboBoxEditor;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

public abstract class AbstractComboBox extends JPanel {
    /** The text field the combo box is edited in. */
    public static class ComboBoxTextField extends JTextField {
    }

    private final JPopupMenu popup = new JPopupMenu();
    private final JButton button = new JButton("...");
    private Object selectedItem;

    protected AbstractComboBox() {
        super(new BorderLayout());
        button.addActionListener(e -> showPopup());
        add(button, BorderLayout.EAST);
    }

    /** Places the editor's component left of the button. */
    protected void setEditorComponent(Component editor) {
        add(editor, BorderLayout.CENTER);
    }

    public abstract ComboBoxEditor getEditor();

    public abstract PopupPanel createPopupComponent();

    public void showPopup() {
        popup.removeAll();
        popup.add(createPopupComponent());
        popup.show(this, 0, getHeight());
    }

    public void hidePopup() {
        popup.setVisible(false);
    }

    public Object getSelectedItem() {
        return selectedItem;
    }

    /** Selects the item; the popup closes when it was chosen there. */
    public void setSelectedItem(Object item, boolean fireEvent) {
        selectedItem = item;
        hidePopup();
    }
}
