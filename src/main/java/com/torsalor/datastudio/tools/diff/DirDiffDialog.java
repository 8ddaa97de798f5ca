/*
 * Shows a modal dialog with left and right chooser panels linked as peers, a show-counts box that
 * starts checked, and Compare and Cancel buttons. Compare requires both names to be non-empty,
 * closes the dialog, and passes both choices to open. open sends two non-archive files to a file
 * compare window and anything else to a compare tab.
 */
package com.torsalor.datastudio.tools.diff;

import com.intellij.ide.highlighter.ArchiveFileType;

import fuck.ActionContext;
import fuck.FileDiffDialog;
import fuck.Messages;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Asks for two folders, archives or files and opens their compare.
 */
public final class DirDiffDialog extends JDialog {
    final DirectoryChooserPanel left = new DirectoryChooserPanel(Messages.get("DirDiffWizard.left", "Left"), null);
    final DirectoryChooserPanel right = new DirectoryChooserPanel(Messages.get("DirDiffWizard.right", "Right"), null);
    final JCheckBox showCounts = new JCheckBox(Messages.get("DirDiffWizard.showCounts", "Show difference counts"), true);

    DirDiffDialog(ActionContext context) {
        super(context, Messages.get("DirDiffDialog.Title", "Directory Compare"), true);
        // Each panel is given the other as its peer, set both ways.
        left.setPeer(right);
        right.setPeer(left);
        JPanel sides = new JPanel(new GridLayout(1, 2));
        sides.add(left);
        sides.add(right);
        JButton ok = new JButton(Messages.get("DirDiffWizard.compare", "Compare"));
        JButton cancel = new JButton(Messages.get("DirDiffWizard.cancel", "Cancel"));
        ok.addActionListener(e -> {
            // Only empty text is refused; a path that does not exist still passes this check.
            if (left.getDirName().isEmpty() || right.getDirName().isEmpty()) {
                JOptionPane.showMessageDialog(this, Messages.get("DirDiffWizard.choose", "Choose both sides."), getTitle(), JOptionPane.WARNING_MESSAGE);
                return;
            }
            // Disposing first means the modal dialog is gone before the compare opens.
            dispose();
            open(context, new File(left.getDirName()), new File(right.getDirName()), showCounts.isSelected());
        });
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel();
        buttons.add(showCounts);
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(sides, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(context);
    }

    public static void show(ActionContext context) {
        new DirDiffDialog(context).setVisible(true);
    }

    /**
     * Two plain files open in a file compare window; folders and archives in a compare tab.
     */
    public static void open(ActionContext context, File f1, File f2, boolean showCounts) {
        // Both sides must be plain files; a file set against a folder or an archive goes to the
        // compare tab.
        if (isPlainFile(f1) && isPlainFile(f2)) {
            FileDiffDialog dialog = new FileDiffDialog();
            dialog.compareFiles(f1.getPath(), f2.getPath(), f1, f2);
            dialog.setLocationRelativeTo(context);
            dialog.setVisible(true);
        } else {
            DirDiffPane.openDirDiff(context, f1, f2, showCounts);
        }
    }

    private static boolean isPlainFile(File file) {
        // A file is plain only when it is a regular file and its name is not an archive's.
        return file.isFile() && !ArchiveFileType.isArchive(file.getName());
    }
}
