package com.common;

/** Null-safe text helpers. */
public class StringUtil {

    public static boolean isBlank(String text) { return text == null || text.trim().isEmpty(); }
    public static boolean isNotBlank(String text) { return !isBlank(text); }
    public static boolean isEmpty(String text) { return text == null || text.isEmpty(); }
    public static boolean isNotEmpty(String text) { return !isEmpty(text); }

    public static int count(String text, char c) {
        int n = 0;
        if (text != null) for (int i = 0; i < text.length(); i++) if (text.charAt(i) == c) n++;
        return n;
    }

    /** The parts between the separators; with skipEmpty, empty parts are left out. */
    public static String[] split(String text, char separator, boolean skipEmpty) {
        java.util.ArrayList<String> parts = new java.util.ArrayList<>();
        if (text != null) {
            int start = 0;
            for (int i = 0; i <= text.length(); i++) {
                if (i == text.length() || text.charAt(i) == separator) {
                    String part = text.substring(start, i);
                    if (!skipEmpty || !part.isEmpty()) parts.add(part);
                    start = i + 1;
                }
            }
        }
        return parts.toArray(new String[0]);
    }

    /** The text filled on the right with the pad to the width; a longer text stays as it is. */
    public static String padRight(String text, String pad, int width) {
        StringBuilder b = new StringBuilder(text == null ? "" : text);
        while (b.length() < width && pad != null && !pad.isEmpty()) b.append(pad, 0, Math.min(pad.length(), width - b.length()));
        return b.toString();
    }

    /** Each item of a separated list trimmed and quoted, joined with ", ". */
    public static String quoteList(String list, String separator, String startQuote, String endQuote) {
        StringBuilder b = new StringBuilder();
        if (list != null) {
            for (String item : list.split(java.util.regex.Pattern.quote(separator))) {
                if (item.trim().isEmpty()) continue;
                if (b.length() > 0) b.append(", ");
                b.append(startQuote == null ? "" : startQuote).append(item.trim()).append(endQuote == null ? "" : endQuote);
            }
        }
        return b.toString();
    }

    /** Turns CR LF and lone CR line ends into LF. */
    public static String normalizeText(String text) {
        return text == null ? null : text.replace("\r\n", "\n").replace('\r', '\n');
    }
}
