/*
 * Holds one editor kind's settings as a map from name to value. Each setter writes one entry, and
 * applyStyle and applyOptions merge preset maps into the same map, so whichever write comes last
 * wins. Setters that take several values store them as a list in parameter order. Several names
 * differ from the option names EditorIndentUtil uses, for example "keywordsStyle" here and
 * "keywordStyle" there, so a value cannot be carried across by name alone.
 */
package fuck;

import java.awt.Color;
import java.awt.Font;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The settings of one editor kind (SQL, plain text, Java...), which its new editors take: each
 * setter keeps its value under the setter's name ("keywordsStyle", "tabSize"...).
 */
public class EditorToggles {
    /**
     * A name that was never set has no entry here.
     */
    private final Map<String, Object> values = new HashMap<>();

    /**
     * Returns null for a name that was never set.
     */
    public Object get(String name) {
        return values.get(name);
    }

    /** Puts a preset's values on top of the kind's settings. */
    public void applyStyle(Map<String, Object> style) {
        // Entries with the same name replace existing values. A preset applied after the setters
        // overrides them, and setters called afterwards override the preset.
        values.putAll(style);
    }

    /**
     * Works like applyStyle; the options map merges into the same value map.
     */
    public void applyOptions(Map<String, Object> options) {
        values.putAll(options);
    }

    /**
     * Stored as [font, foreground, background].
     */
    public void setFontAndColors(Font font, Color foreground, Color background) {
        values.put("fontAndColors", Arrays.asList(font, foreground, background));
    }

    public void setBracesMismatchColor(Color color) {
        values.put("bracesMismatchColor", color);
    }

    public void setBracesMatchColor(Color color) {
        values.put("bracesMatchColor", color);
    }

    public void setSearchMatchColors(Color color, Color secondColor) {
        values.put("searchMatchColors", Arrays.asList(color, secondColor));
    }

    public void setHighlightBrace(boolean highlight) {
        values.put("highlightBrace", highlight);
    }

    public void setHighlightCaretRow(boolean highlight) {
        values.put("highlightCaretRow", highlight);
    }

    /**
     * The three colours are stored as a list in the order given.
     */
    public void setCaretRowColors(Color first, Color second, Color third) {
        values.put("caretRowColors", Arrays.asList(first, second, third));
    }

    public void setStatusBarVisible(boolean visible) {
        values.put("statusBarVisible", visible);
    }

    public void setTextLimitLine(boolean shown) {
        values.put("textLimitLine", shown);
    }

    /**
     * The column number is stored under "textLimitLineCount".
     */
    public void setTextLimitLineCount(int column) {
        values.put("textLimitLineCount", column);
    }

    /**
     * "lineNumbers" and "showWhitespaces" are separate entries from "lineNumbersShown" and
     * "whitespacesShown", so setting one does not change the other.
     */
    public void setLineNumbers(boolean shown) {
        values.put("lineNumbers", shown);
    }

    public void setShowWhitespaces(boolean shown) {
        values.put("showWhitespaces", shown);
    }

    public void setBlinkRate(int rate) {
        values.put("blinkRate", rate);
    }

    public void setHighlightedTextColors(Color foreground, Color background) {
        values.put("highlightedTextColors", Arrays.asList(foreground, background));
    }

    public void setExpandTabs(boolean expand) {
        values.put("expandTabs", expand);
    }

    public void setSpacesPerTab(int spaces) {
        values.put("spacesPerTab", spaces);
    }

    public void setTabSize(int size) {
        values.put("tabSize", size);
    }

    public void setAutoIndent(boolean autoIndent) {
        values.put("autoIndent", autoIndent);
    }

    public void setShowLens(boolean shown) {
        values.put("showLens", shown);
    }

    public void setInsertPairBracket(boolean insert) {
        values.put("insertPairBracket", insert);
    }

    public void setInsertPairQuote(boolean insert) {
        values.put("insertPairQuote", insert);
    }

    /**
     * Stored as [insert, overwrite].
     */
    public void setCaretColors(Color insert, Color overwrite) {
        values.put("caretColors", Arrays.asList(insert, overwrite));
    }

    /**
     * The two maps are held by reference inside the list, so later changes to them show through
     * this entry.
     */
    public void setBindings(Map<String, String> shortcuts, Map<String, String> actions) {
        values.put("bindings", Arrays.asList(shortcuts, actions));
    }

    public void setDisableDropInEditor(boolean disable) {
        values.put("disableDropInEditor", disable);
    }

    public void setFoldingEnabled(boolean enabled) {
        values.put("foldingEnabled", enabled);
    }

    public void setTabNavigationBarVisible(boolean visible) {
        values.put("tabNavigationBarVisible", visible);
    }

    public void setCompletionEnabled(boolean enabled) {
        values.put("completionEnabled", enabled);
    }

    public void setCompletionAutoPopup(boolean autoPopup) {
        values.put("completionAutoPopup", autoPopup);
    }

    public void setCompletionAutoPopupDelay(int delay) {
        values.put("completionAutoPopupDelay", delay);
    }

    public void setCompletionInstantSubstitution(boolean instant) {
        values.put("completionInstantSubstitution", instant);
    }

    public void setCompletionCaseSensitivity(String option) {
        values.put("completionCaseSensitivity", option);
    }

    public void setCompletionSortLexicographically(boolean sort) {
        values.put("completionSortLexicographically", sort);
    }

    public void setDisplayAbbreviationsFirst(boolean first) {
        values.put("displayAbbreviationsFirst", first);
    }

    /**
     * Each style setter stores the triple [color, bold, enabled] under its own name.
     */
    public void setKeywordsStyle(Color color, boolean bold, boolean enabled) {
        values.put("keywordsStyle", Arrays.asList(color, bold, enabled));
    }

    public void setVendorKeywordsStyle(Color color, boolean bold, boolean enabled) {
        values.put("vendorKeywordsStyle", Arrays.asList(color, bold, enabled));
    }

    public void setNumericStyle(Color color, boolean bold, boolean enabled) {
        values.put("numericStyle", Arrays.asList(color, bold, enabled));
    }

    public void setDataTypesStyle(Color color, boolean bold, boolean enabled) {
        values.put("dataTypesStyle", Arrays.asList(color, bold, enabled));
    }

    public void setFunctionsStyle(Color color, boolean bold, boolean enabled) {
        values.put("functionsStyle", Arrays.asList(color, bold, enabled));
    }

    public void setSystemTablesStyle(Color color, boolean bold, boolean enabled) {
        values.put("systemTablesStyle", Arrays.asList(color, bold, enabled));
    }

    public void setQuotedStringsStyle(Color color, boolean bold, boolean enabled) {
        values.put("quotedStringsStyle", Arrays.asList(color, bold, enabled));
    }

    public void setCommentsStyle(Color color, boolean bold, boolean enabled) {
        values.put("commentsStyle", Arrays.asList(color, bold, enabled));
    }

    public void setCommandsStyle(Color color, boolean bold, boolean enabled) {
        values.put("commandsStyle", Arrays.asList(color, bold, enabled));
    }

    public void setStatementStyle(Color color, boolean bold, boolean enabled) {
        values.put("statementStyle", Arrays.asList(color, bold, enabled));
    }

    public void setErrorStyle(Color color, boolean bold, boolean enabled) {
        values.put("errorStyle", Arrays.asList(color, bold, enabled));
    }

    public void setWhitespacesShown(boolean shown) {
        values.put("whitespacesShown", shown);
    }

    public void setLineNumbersShown(boolean shown) {
        values.put("lineNumbersShown", shown);
    }

    public void setIndentGuidesShown(boolean shown) {
        values.put("indentGuidesShown", shown);
    }
}
