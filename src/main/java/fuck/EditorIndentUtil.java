/*
 * Applies settings to open IntelliJ editors in two ways. Some go straight to the editor's settings
 * or its Swing content component. The rest are recorded in a per-editor options map kept as user
 * data, which getOption reads back by the setter's name. Setters that change the content component
 * also record their value, and change the component only when it is a JTextArea or JTextComponent.
 * Auto-indent is kept under its own key, and getIndent reads it before copying the leading spaces
 * and tabs of the caret's line.
 */
package fuck;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.Key;

import java.awt.Color;
import java.awt.Font;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

/**
 * Editor settings that apply to open editors.
 */
public final class EditorIndentUtil {

    /** Stores the anti-aliasing switch of the editor kind with the given key prefix ("" is the SQL editor). */
    public static void setAntiAliased(String prefix, boolean antiAliased) {
        // The stored key is the prefix followed by "editor.antialiasing", so the empty prefix
        // gives "editor.antialiasing" itself.
        LicenseBase.set(prefix + "editor.antialiasing", antiAliased);
    }

    /** Gives the editor the highlight colour when enabled, and its default background otherwise. */
    public static void applyColor(Editor editor, Color color, boolean vector, boolean enabled) {
        // A null background makes the Swing component take its parent's background. The repaint
        // shows the change at once instead of on the next redraw.
        editor.getContentComponent().setBackground(enabled ? color : null);
        editor.getContentComponent().repaint();
    }

    /**
     * Holds each editor's auto-indent switch. An absent value counts as on, because getIndent
     * skips the indent only on an explicit FALSE.
     */
    private static final Key<Boolean> AUTO_INDENT = Key.create("editor.autoIndent");
    /**
     * Holds each editor's recorded options. setOption creates the map on its first write, so
     * before that getOption returns null for every name.
     */
    private static final Key<Map<String, Object>> OPTIONS = Key.create("editor.options");

    /**
     * The type is stored as given, such as "text/sql", under the shared EditorKeys.CONTENT_TYPE
     * key.
     */
    public static void setContentType(Editor editor, String contentType) {
        editor.putUserData(EditorKeys.CONTENT_TYPE, contentType);
    }

    /**
     * This setter and the three after it write only to the editor's settings and record nothing,
     * so getOption returns null for them.
     */
    public static void setUseSoftWraps(Editor editor, boolean use) {
        editor.getSettings().setUseSoftWraps(use);
    }

    public static void setLineNumbersShown(Editor editor, boolean shown) {
        editor.getSettings().setLineNumbersShown(shown);
    }

    public static void setIndentGuidesShown(Editor editor, boolean shown) {
        editor.getSettings().setIndentGuidesShown(shown);
    }

    public static void setWhitespacesShown(Editor editor, boolean shown) {
        editor.getSettings().setWhitespacesShown(shown);
    }

    /**
     * The size is always recorded. The component is changed only when it is a JTextArea; for any
     * other component only the option holds the value.
     */
    public static void setTabSize(Editor editor, int size) {
        setOption(editor, "tabSize", size);
        if (editor.getContentComponent() instanceof JTextArea) {
            ((JTextArea) editor.getContentComponent()).setTabSize(size);
        }
    }

    /**
     * The rate is recorded first. Swing takes it in milliseconds, and a rate of 0 stops the caret
     * blinking.
     */
    public static void setCaretBlinkRate(Editor editor, int rate) {
        setOption(editor, "caretBlinkRate", rate);
        if (editor.getContentComponent() instanceof JTextComponent) {
            ((JTextComponent) editor.getContentComponent()).getCaret().setBlinkRate(rate);
        }
    }

    /** The caret takes the insert-mode colour (the text area has no overwrite mode). */
    public static void setCaretColors(Editor editor, Color insert, Color overwrite) {
        // Both colours are recorded as the list [insert, overwrite], but only the insert colour
        // reaches the component.
        setOption(editor, "caretColors", Arrays.asList(insert, overwrite));
        if (editor.getContentComponent() instanceof JTextComponent) {
            ((JTextComponent) editor.getContentComponent()).setCaretColor(insert);
        }
    }

    /**
     * Recorded as [foreground, background]. The foreground becomes the selected-text colour and
     * the background becomes the selection colour.
     */
    public static void setSelectionColors(Editor editor, Color foreground, Color background) {
        setOption(editor, "selectionColors", Arrays.asList(foreground, background));
        if (editor.getContentComponent() instanceof JTextComponent) {
            ((JTextComponent) editor.getContentComponent()).setSelectedTextColor(foreground);
            ((JTextComponent) editor.getContentComponent()).setSelectionColor(background);
        }
    }

    /**
     * The font goes straight to the component and is not recorded as an option.
     */
    public static void setFont(Editor editor, Font font) {
        editor.getContentComponent().setFont(font);
    }

    /**
     * Nothing here is recorded, because setFont records nothing and the colours go straight to the
     * component.
     */
    public static void setFontAndColors(Editor editor, Font font, Color foreground, Color background) {
        setFont(editor, font);
        editor.getContentComponent().setForeground(foreground);
        editor.getContentComponent().setBackground(background);
    }

    /** Redraws the editors with the current font. */
    public static void refreshEditors(List editors) {
        // The list is raw, so any element that is not an Editor throws ClassCastException.
        // Revalidating before the repaint lets the layout take new font metrics before drawing.
        for (Object editor : editors) {
            ((Editor) editor).getContentComponent().revalidate();
            ((Editor) editor).getContentComponent().repaint();
        }
    }

    /** An editor option set here, by the setter's name ("tabSize", "keywordStyle"...). */
    public static Object getOption(Editor editor, String name) {
        // Returns null when the editor has no options yet, when the name was never set, or when
        // null was stored under it.
        Map<String, Object> options = editor.getUserData(OPTIONS);
        return options == null ? null : options.get(name);
    }

    /**
     * The map is put on the editor at the first write, so later calls share it. Writing the same
     * name again replaces the earlier value.
     */
    private static void setOption(Editor editor, String name, Object value) {
        Map<String, Object> options = editor.getUserData(OPTIONS);
        if (options == null) {
            options = new HashMap<>();
            editor.putUserData(OPTIONS, options);
        }
        options.put(name, value);
    }

    /**
     * From here through the style setters, values are only recorded in the options map; nothing in
     * this class applies them to the editor.
     */
    public static void setAbbreviationsFirst(Editor editor, boolean first) {
        setOption(editor, "abbreviationsFirst", first);
    }

    public static void setAquaScriptCompletion(Editor editor, boolean enabled) {
        setOption(editor, "aquaScriptCompletion", enabled);
    }

    public static void setAutoPopupCompletion(Editor editor, boolean autoPopup) {
        setOption(editor, "autoPopupCompletion", autoPopup);
    }

    public static void setAutoPopupDelay(Editor editor, int delay) {
        setOption(editor, "autoPopupDelay", delay);
    }

    public static void setBraceMatchColor(Editor editor, Color color) {
        setOption(editor, "braceMatchColor", color);
    }

    public static void setBraceMismatchColor(Editor editor, Color color) {
        setOption(editor, "braceMismatchColor", color);
    }

    public static void setCaretRowColor(Editor editor, Color color) {
        setOption(editor, "caretRowColor", color);
    }

    public static void setCaretRowHighlighted(Editor editor, boolean highlighted) {
        setOption(editor, "caretRowHighlighted", highlighted);
    }

    public static void setCodeFolding(Editor editor, boolean enabled) {
        setOption(editor, "codeFolding", enabled);
    }

    public static void setCompletionCaseSensitive(Editor editor, String option) {
        setOption(editor, "completionCaseSensitive", option);
    }

    public static void setExpandTabs(Editor editor, boolean expand) {
        setOption(editor, "expandTabs", expand);
    }

    public static void setFontScheme(Editor editor, String scheme) {
        setOption(editor, "fontScheme", scheme);
    }

    public static void setHighlightBraces(Editor editor, boolean highlight) {
        setOption(editor, "highlightBraces", highlight);
    }

    public static void setIndentSize(Editor editor, int size) {
        setOption(editor, "indentSize", size);
    }

    public static void setInsertPairBracket(Editor editor, boolean insert) {
        setOption(editor, "insertPairBracket", insert);
    }

    public static void setInsertPairQuote(Editor editor, boolean insert) {
        setOption(editor, "insertPairQuote", insert);
    }

    public static void setInstantSubstitution(Editor editor, boolean instant) {
        setOption(editor, "instantSubstitution", instant);
    }

    public static void setLensShown(Editor editor, boolean shown) {
        setOption(editor, "lensShown", shown);
    }

    public static void setSearchMatchColors(Editor editor, Color color, Color secondColor) {
        setOption(editor, "searchMatchColors", Arrays.asList(color, secondColor));
    }

    public static void setSortLexicographically(Editor editor, boolean sort) {
        setOption(editor, "sortLexicographically", sort);
    }

    public static void setStatusBarVisible(Editor editor, boolean visible) {
        setOption(editor, "statusBarVisible", visible);
    }

    public static void setTabNavigationBarVisible(Editor editor, boolean visible) {
        setOption(editor, "tabNavigationBarVisible", visible);
    }

    public static void setTextLimitLineColumn(Editor editor, int column) {
        setOption(editor, "textLimitLineColumn", column);
    }

    public static void setTextLimitLineShown(Editor editor, boolean shown) {
        setOption(editor, "textLimitLineShown", shown);
    }

    /**
     * Each style setter records the triple [color, bold, enabled]. For example,
     * setKeywordStyle(editor, Color.BLUE, true, false) stores [BLUE, true, false] under
     * "keywordStyle".
     */
    public static void setKeywordStyle(Editor editor, Color color, boolean bold, boolean enabled) {
        setOption(editor, "keywordStyle", Arrays.asList(color, bold, enabled));
    }

    public static void setOperatorStyle(Editor editor, Color color, boolean bold, boolean enabled) {
        setOption(editor, "operatorStyle", Arrays.asList(color, bold, enabled));
    }

    public static void setVendorKeywordStyle(Editor editor, Color color, boolean bold, boolean enabled) {
        setOption(editor, "vendorKeywordStyle", Arrays.asList(color, bold, enabled));
    }

    public static void setDataTypeStyle(Editor editor, Color color, boolean bold, boolean enabled) {
        setOption(editor, "dataTypeStyle", Arrays.asList(color, bold, enabled));
    }

    public static void setFunctionStyle(Editor editor, Color color, boolean bold, boolean enabled) {
        setOption(editor, "functionStyle", Arrays.asList(color, bold, enabled));
    }

    public static void setSystemTableStyle(Editor editor, Color color, boolean bold, boolean enabled) {
        setOption(editor, "systemTableStyle", Arrays.asList(color, bold, enabled));
    }

    public static void setQuotedStringStyle(Editor editor, Color color, boolean bold, boolean enabled) {
        setOption(editor, "quotedStringStyle", Arrays.asList(color, bold, enabled));
    }

    public static void setCommentStyle(Editor editor, Color color, boolean bold, boolean enabled) {
        setOption(editor, "commentStyle", Arrays.asList(color, bold, enabled));
    }

    public static void setCommandStyle(Editor editor, Color color, boolean bold, boolean enabled) {
        setOption(editor, "commandStyle", Arrays.asList(color, bold, enabled));
    }

    public static void setNumericStyle(Editor editor, Color color, boolean bold, boolean enabled) {
        setOption(editor, "numericStyle", Arrays.asList(color, bold, enabled));
    }

    public static void setStatementStyle(Editor editor, Color color, boolean bold, boolean enabled) {
        setOption(editor, "statementStyle", Arrays.asList(color, bold, enabled));
    }

    public static void setErrorStyle(Editor editor, Color color, boolean bold, boolean enabled) {
        setOption(editor, "errorStyle", Arrays.asList(color, bold, enabled));
    }

    /**
     * Only an explicit false turns the indent off, because getIndent compares against
     * Boolean.FALSE.
     */
    public static void setAutoIndent(Editor editor, boolean autoIndent) {
        editor.putUserData(AUTO_INDENT, autoIndent);
    }

    /** The whitespace that starts the caret's line, up to the caret; none with auto-indent off. */
    public static String getIndent(Editor editor) {
        // Null, meaning never set, passes this test, so auto-indent is on by default.
        if (Boolean.FALSE.equals(editor.getUserData(AUTO_INDENT))) {
            return "";
        }
        Document document = editor.getDocument();
        int caret = editor.getCaretModel().getOffset();
        // Finds the offset where the caret's own line begins, so the scan covers only that line.
        int start = document.getLineStartOffset(document.getLineNumber(caret));
        CharSequence text = document.getCharsSequence();
        int end = start;
        // Stops at the caret or at the first character that is neither a space nor a tab. For the
        // line "  \tSELECT" with the caret at its end, this gives "  \t"; with the caret after the
        // first space, it gives " ".
        while (end < caret && (text.charAt(end) == ' ' || text.charAt(end) == '\t')) {
            end++;
        }
        // When the line starts with text, end stays at start and the result is the empty string.
        return text.subSequence(start, end).toString();
    }
}
