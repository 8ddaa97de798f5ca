/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.editor.actions.ContentChooser (not
 * served): a modal list of contents to choose from; Delete removes the selected ones.
 */
package com.intellij.openapi.editor.actions;

import com.intellij.openapi.project.Project;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

public abstract class ContentChooser<Data> {
    private final JDialog dialog;
    private final JList<String> list = new JList<>();
    private final List<Data> contents = new ArrayList<>();
    private boolean ok;

    /**
     * The project and useIdeaEditor are ignored, so no preview of the chosen content is shown,
     * unlike the platform's ContentChooser, a DialogWrapper with a preview editor.
     */
    public ContentChooser(Project project, String title, boolean useIdeaEditor, boolean allowMultipleSelections) {
        dialog = new JDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(), title, JDialog.ModalityType.APPLICATION_MODAL);
        list.setSelectionMode(allowMultipleSelections ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
        JButton okButton = new JButton("OK");
        okButton.addActionListener(e -> close(true));
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> close(false));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancel);
        dialog.add(new JScrollPane(list), BorderLayout.CENTER);
        dialog.add(buttons, BorderLayout.SOUTH);
        dialog.getRootPane().setDefaultButton(okButton);
        list.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "remove");
        list.getActionMap().put("remove", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                for (Data content : selected()) removeContentAt(content);
                fill();
            }
        });
    }

    protected abstract String getStringRepresentationFor(Data content);

    protected abstract List<Data> getContents();

    protected abstract void removeContentAt(Data content);

    public Window getOwner() {
        return dialog;
    }

    /** The dialog itself. */
    public JDialog getPeer() {
        // Returns the JDialog itself, where the platform's ContentChooser, being a DialogWrapper,
        // returns its DialogWrapperPeer.
        return dialog;
    }

    /** Shows the contents, the first selected, until OK or Cancel. */
    public void show() {
        fill();
        dialog.setLocationRelativeTo(dialog.getOwner());
        dialog.setVisible(true);
    }

    private void fill() {
        contents.clear();
        contents.addAll(getContents());
        List<String> texts = new ArrayList<>();
        for (Data content : contents) texts.add(getStringRepresentationFor(content));
        list.setListData(texts.toArray(new String[0]));
        if (!contents.isEmpty()) list.setSelectedIndex(0);
    }

    private void close(boolean ok) {
        this.ok = ok;
        dialog.dispose();
    }

    private List<Data> selected() {
        List<Data> chosen = new ArrayList<>();
        for (int index : list.getSelectedIndices()) chosen.add(contents.get(index));
        return chosen;
    }

    public boolean isOK() {
        return ok;
    }

    public int[] getSelectedIndices() {
        return list.getSelectedIndices();
    }

    public List<Data> getAllContents() {
        return contents;
    }

    /** The texts of the chosen contents, one a line. */
    public String getSelectedText() {
        return String.join("\n", list.getSelectedValuesList());
    }

    /** The list the contents are chosen from. */
    public JList<String> getList() {
        return list;
    }
}
