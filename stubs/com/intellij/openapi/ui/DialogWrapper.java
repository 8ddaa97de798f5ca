/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.ui.DialogWrapper (not served): a modal
 * Swing dialog with OK and Cancel buttons around the panel a subclass gives.
 */
package com.intellij.openapi.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

public abstract class DialogWrapper {
    public static final int OK_EXIT_CODE = 0;
    public static final int CANCEL_EXIT_CODE = 1;

    private final JDialog dialog;
    private int exitCode = CANCEL_EXIT_CODE;

    protected DialogWrapper(Window owner) {
        dialog = new JDialog(owner, JDialog.DEFAULT_MODALITY_TYPE);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    }

    /** Builds the content; subclasses call it at the end of their constructor. */
    protected void init() {
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> doOKAction());
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> doCancelAction());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().add(createCenterPanel(), BorderLayout.CENTER);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        dialog.getRootPane().setDefaultButton(ok);
        dialog.pack();
        dialog.setLocationRelativeTo(dialog.getOwner());
    }

    protected abstract JComponent createCenterPanel();

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public JDialog getWindow() {
        return dialog;
    }

    /** Shows the dialog and returns when it is closed. */
    public void show() {
        dialog.setVisible(true);
    }

    protected void doOKAction() {
        close(OK_EXIT_CODE);
    }

    public void doCancelAction() {
        close(CANCEL_EXIT_CODE);
    }

    public void close(int code) {
        exitCode = code;
        dialog.dispose();
    }

    public int getExitCode() {
        return exitCode;
    }

    public boolean isOK() {
        return exitCode == OK_EXIT_CODE;
    }
}
