package com.common.ui.util;

import java.awt.Window;
import java.io.File;

import javax.swing.JOptionPane;

/**
 * Formatting of values placed in HTML error messages: in bold. The text may itself hold HTML (a
 * list of names separated by "<br>").
 */
public final class ErrorDialog {
    public static String formatText(String text) {
        return text == null ? "" : "<b>" + text + "</b>";
    }

    public static String formatFile(File file) {
        return formatText(file.getAbsolutePath());
    }

    /** Shows the message and the error's class and text over the window. */
    public static void show(Window owner, String message, Throwable error) {
        JOptionPane.showMessageDialog(owner, message + (error == null ? "" : "\n" + error), message, JOptionPane.ERROR_MESSAGE);
    }
}
