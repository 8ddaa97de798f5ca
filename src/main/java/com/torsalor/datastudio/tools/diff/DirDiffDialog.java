package com.torsalor.datastudio.tools.diff;

import fuck.ActionContext;
import fuck.Messages;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Asks for two folders and shows the files that are only in one of them or differ.
 */
public final class DirDiffDialog {

    private DirDiffDialog() {
    }

    public static void show(ActionContext context) {
        File left = chooseFolder(context, Messages.get("DirDiffDialog.Left", "Left Folder"));
        if (left == null) {
            return;
        }
        File right = chooseFolder(context, Messages.get("DirDiffDialog.Right", "Right Folder"));
        if (right == null) {
            return;
        }
        List<String> lines;
        try {
            lines = compare(left, right);
        } catch (IOException e) {
            JOptionPane.showMessageDialog(context, e.getMessage(), Messages.get("DirDiffDialog.Title", "Directory Compare"), JOptionPane.ERROR_MESSAGE);
            return;
        }
        JTextArea text = new JTextArea(lines.isEmpty() ? Messages.get("DirDiffDialog.Same", "The folders are the same.") : String.join("\n", lines), 20, 60);
        text.setEditable(false);
        JOptionPane.showMessageDialog(context, new JScrollPane(text), Messages.get("DirDiffDialog.Title", "Directory Compare"), JOptionPane.PLAIN_MESSAGE);
    }

    private static File chooseFolder(ActionContext context, String title) {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(title);
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        return chooser.showOpenDialog(context) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
    }

    /**
     * One line per relative path that differs: "< path" only on the left, "> path" only on the
     * right, "! path" in both with other content.
     */
    public static List<String> compare(File left, File right) throws IOException {
        TreeSet<String> paths = new TreeSet<>();
        collect(left, "", paths);
        collect(right, "", paths);
        List<String> lines = new ArrayList<>();
        for (String path : paths) {
            File l = new File(left, path);
            File r = new File(right, path);
            if (!l.exists()) {
                lines.add("> " + path);
            } else if (!r.exists()) {
                lines.add("< " + path);
            } else if (l.isFile() != r.isFile() || (l.isFile() && Files.mismatch(l.toPath(), r.toPath()) >= 0)) {
                lines.add("! " + path);
            }
        }
        return lines;
    }

    private static void collect(File folder, String prefix, TreeSet<String> paths) {
        File[] entries = folder.listFiles();
        if (entries == null) {
            return;
        }
        for (File entry : entries) {
            String path = prefix + entry.getName();
            paths.add(path);
            if (entry.isDirectory()) {
                collect(entry, path + "/", paths);
            }
        }
    }
}
