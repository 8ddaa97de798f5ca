package com.common.ui.util;

import java.io.File;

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
}
