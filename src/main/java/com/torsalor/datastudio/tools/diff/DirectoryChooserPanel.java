/*
 * Shows a titled panel with a read-only path field above a browse button. chooseDirectory opens a
 * file chooser that accepts both files and directories and starts near the given path. When the
 * user approves a choice, it writes the absolute path into the field and its tooltip and passes
 * the path to the listener as the action command. A second panel can be linked with setPeer.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.BrowseButton;
import fuck.Messages;
import fuck.TitledBorders;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * A panel which includes a title-bordered text box and a "Choose File/Directory..."
 * button which opens the <code>JFileChooser</code> to
 * let you choose a file or a directory.
 */
final
class DirectoryChooserPanel
    extends JPanel
{
    DirectoryChooserPanel(String title, ActionListener listener) {
        super(new BorderLayout());
        this.listener = listener;

        // The field is read-only, so the path changes only when a chooser selection is approved.
        pathField.setEditable(false);
        setBorder(TitledBorders.createTitledBorder(title));

        // text box, 'choose' button
        pathPanel = new JPanel(new BorderLayout());
        pathPanel.add(pathField);
        _buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        _buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        // The button's listener receives this panel, which is how a click reaches the panel.
        _buttonPanel.add(chooseButton = new BrowseButton(Messages.get("DirDiffWizard.buttonChoose", "Choose File/Directory...")));

        add(pathPanel, BorderLayout.NORTH);
        add(_buttonPanel, BorderLayout.CENTER);

        chooseButton.addActionListener(new ChooseButtonListener(this));
    }

    public final void setPeer(DirectoryChooserPanel peer) {
        this.peer = peer;
    }

    public final String getDirName() {
        return pathField.getText();
    }

    public final void setTitle(String title) {
        setBorder(TitledBorders.createTitledBorder(title));
    }

    final boolean chooseDirectory(String pathName) {
        // The frame is null when the panel is not inside a Frame, and showOpenDialog then uses no
        // parent.
        Frame frame = (Frame)SwingUtilities.getAncestorOfClass(Frame.class, this);
        JFileChooser chooser;
        (chooser = new JFileChooser())
        .setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        chooser.setMinimumSize(new Dimension(200, 200));

        if (pathName != null && pathName.length() > 0) {
            File file = new File(pathName);
            File parent;
            // The chooser opens in the parent of the given path, so "/data/a.csv" opens in
            // "/data"; a path without a parent, such as a root, opens at the path itself.
            if ((parent = file.getParentFile()) != null) {
                chooser.setCurrentDirectory(parent);
            } else {
                chooser.setCurrentDirectory(file);
            }
        }

        int option = chooser.showOpenDialog(frame);
        File selectedFile = null;
        if (option == JFileChooser.APPROVE_OPTION) {
            selectedFile = chooser.getSelectedFile();
            final String path = selectedFile.getAbsolutePath();
            pathField.setText(path);
            pathField.setToolTipText(path);
            if (listener != null) {
                // The event's source is this panel and its command is the chosen absolute path, so
                // listeners can read the path directly.
                listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, path));
            }
            return true;
        } else {
            // Cancel or error leaves the field and tooltip unchanged and the listener is not
            // called.
            return false;
        }
    }

    DirectoryChooserPanel peer;
    /**
     * getDirName returns this field's text, which keeps its initial value until a choice is
     * approved.
     */
    JTextField pathField = new JTextField("");
    private JPanel pathPanel;
    private JButton chooseButton;
    private ActionListener listener;
    private JPanel _buttonPanel;
}
