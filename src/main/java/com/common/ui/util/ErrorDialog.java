package com.common.ui.util;

import java.io.File;

/**
 * Formatting of values placed in HTML error messages: escaped and in bold.
 */
public final class ErrorDialog {
    public static String formatText(String text) {
        if (text == null) return "";
        return "<b>" + text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</b>";
    }

    public static String formatFile(File file) {
        return formatText(file.getAbsolutePath());
    }
}
