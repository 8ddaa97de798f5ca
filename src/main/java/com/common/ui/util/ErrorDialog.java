package com.common.ui.util;

import fuck.Messages;

import java.awt.Component;
import java.io.File;

import javax.swing.JOptionPane;

/**
 * Formatting of values placed in HTML error messages: in bold. The text may itself hold HTML (a
 * list of names separated by "<br>"). Shows an error to the user.
 */
public final class ErrorDialog {
    public static String formatText(String text) {
        return text == null ? "" : "<b>" + text + "</b>";
    }

    /** The text with the HTML special characters escaped. */
    public static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static String escapeHtml(String text) {
        return escape(text);
    }

    /** The text in quotes, e.g. 'P1'. */
    public static String quote(String text) {
        return "'" + text + "'";
    }

    /** The items, each on a line of its own when onLines, else joined by ", ". */
    public static String formatList(java.util.List<?> items, boolean onLines) {
        StringBuilder text = new StringBuilder();
        for (Object item : items) {
            text.append(onLines ? "\n" : text.length() == 0 ? "" : ", ").append(item);
        }
        return onLines ? text.append("\n").toString() : text.toString();
    }

    public static String formatFile(File file) {
        return formatText(file.getAbsolutePath());
    }

    /**
     * The names one a line, indented, after a blank line; numbered when asked.
     */
    public static String formatNameList(java.util.List<String> names, boolean numbered) {
        StringBuilder text = new StringBuilder("\n");
        for (int i = 0; i < names.size(); i++) {
            text.append("\n    ").append(numbered ? (i + 1) + ") " : "").append(names.get(i));
        }
        return text.toString();
    }

    /**
     * Shows the message, with the error's own message below it, in an error dialog over the parent.
     */
    public static void show(Component parent, String message, Throwable error) {
        String detail = error == null ? null : error.getMessage() != null ? error.getMessage() : error.toString();
        JOptionPane.showMessageDialog(parent, detail == null ? message : message + "\n" + detail,
                Messages.get("MessageDialogs.Error", "Error"), JOptionPane.ERROR_MESSAGE);
    }

    public static String getDisplayPath(File file) {
        return formatFile(file);
    }
}
