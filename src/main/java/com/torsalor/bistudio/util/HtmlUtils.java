package com.torsalor.bistudio.util;

import com.common.ui.util.ErrorDialog;

import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.List;

/** Text of a table cell as HTML. */
public final class HtmlUtils {
    private static final String ELLIPSIS = "...";

    private HtmlUtils() {
    }

    /** The text with HTML's special characters as entities; empty for null. */
    public static String toHtml(String text) {
        return text == null ? "" : ErrorDialog.escapeHtml(text).replace("\"", "&quot;");
    }

    public static String toHtml(Object value) {
        return value == null ? "" : toHtml(value.toString());
    }

    /**
     * The text broken at spaces (inside a word where the word alone is too wide) into lines as wide
     * as the width, as many as the height holds; where some are left over, the last line kept ends
     * in "...". No width keeps the text on one line.
     */
    public static List<String> wrapLines(FontMetrics metrics, String text, int width, int height) {
        List<String> lines = new ArrayList<String>();
        if (text == null || text.isEmpty()) {
            return lines;
        }
        if (width <= 0) {
            lines.add(text);
            return lines;
        }
        StringBuilder line = new StringBuilder();
        for (String word : text.split(" ", -1)) {
            String joined = line.length() == 0 ? word : line + " " + word;
            if (metrics.stringWidth(joined) <= width) {
                line.setLength(0);
                line.append(joined);
                continue;
            }
            if (line.length() > 0) {
                lines.add(line.toString());
                line.setLength(0);
            }
            for (char c : word.toCharArray()) {
                if (line.length() > 0 && metrics.stringWidth(line.toString() + c) > width) {
                    lines.add(line.toString());
                    line.setLength(0);
                }
                line.append(c);
            }
        }
        lines.add(line.toString());
        int room = Math.max(1, height / Math.max(1, metrics.getHeight()));
        if (lines.size() > room) {
            String last = lines.get(room - 1);
            while (!last.isEmpty() && metrics.stringWidth(last + ELLIPSIS) > width) {
                last = last.substring(0, last.length() - 1);
            }
            lines = new ArrayList<String>(lines.subList(0, room - 1));
            lines.add(last + ELLIPSIS);
        }
        return lines;
    }
}
