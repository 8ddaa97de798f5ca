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

    public static String getDisplayPath(File file) {
        return formatFile(file);
    }
}
