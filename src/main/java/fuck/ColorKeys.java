/*
 * Gives the editor settings a second set of names: when ColorKeys is initialised, each constant is
 * bound to the object its EditorDefaults field holds at that moment, so both names reach the same
 * Color or option. The colours come in groups for HTML, JavaScript, Java, SQL, text and XML
 * editors, plus a few shared ones, and each group has background, foreground, insert caret,
 * overwrite caret and selection colours.
 */
package fuck;

import com.common.options.property.CompletionCaseSensitiveOption;

import java.awt.Color;

/**
 * The editor defaults of EditorDefaults under the names the editor configuration reads them by.
 */
public final class ColorKeys {
    /**
     * The script completion option is the JavaScript editor's option object, so both names refer
     * to one setting.
     */
    public static final CompletionCaseSensitiveOption AQUASCRIPT_COMPLETION_CASE_SENSITIVE = EditorDefaults.JS_COMPLETION_CASE_SENSITIVE;
    /**
     * Brace matching and caret row are shared colours with no language prefix; of the languages,
     * only HTML and XML also have a caret row colour of their own.
     */
    public static final Color BRACES_MATCH = EditorDefaults.BRACES_MATCH_COLOR;
    public static final Color CARET_ROW = EditorDefaults.CARET_ROW_COLOR;
    /**
     * The completion option without a prefix is the SQL editor's one.
     */
    public static final CompletionCaseSensitiveOption COMPLETION_CASE_SENSITIVE = EditorDefaults.SQL_COMPLETION_CASE_SENSITIVE;
    /**
     * Each language's colours come from EditorDefaults fields named after that editor.
     */
    public static final Color HTML_BACKGROUND = EditorDefaults.HTML_EDITOR_BACKGROUND;
    public static final Color HTML_CARET_INSERT = EditorDefaults.HTML_EDITOR_CARET_INSERT;
    public static final Color HTML_CARET_OVERWRITE = EditorDefaults.HTML_EDITOR_CARET_OVERWRITE;
    public static final Color HTML_CARET_ROW = EditorDefaults.HTML_EDITOR_CARET_ROW_COLOR;
    public static final Color HTML_FOREGROUND = EditorDefaults.HTML_EDITOR_FOREGROUND;
    /**
     * Selection names map to the HIGHLIGHTED fields of EditorDefaults, and the same mapping holds
     * for every language below.
     */
    public static final Color HTML_SELECTION_BACKGROUND = EditorDefaults.HTML_EDITOR_HIGHLIGHTED_BACKGROUND;
    public static final Color HTML_SELECTION_FOREGROUND = EditorDefaults.HTML_EDITOR_HIGHLIGHTED_FOREGROUND;
    /**
     * JAVASCRIPT_ names read the JS_ fields of EditorDefaults.
     */
    public static final Color JAVASCRIPT_BACKGROUND = EditorDefaults.JS_EDITOR_BACKGROUND;
    public static final Color JAVASCRIPT_CARET_INSERT = EditorDefaults.JS_EDITOR_CARET_INSERT;
    public static final Color JAVASCRIPT_CARET_OVERWRITE = EditorDefaults.JS_EDITOR_CARET_OVERWRITE;
    public static final Color JAVASCRIPT_FOREGROUND = EditorDefaults.JS_EDITOR_FOREGROUND;
    public static final Color JAVASCRIPT_SELECTION_BACKGROUND = EditorDefaults.JS_EDITOR_HIGHLIGHTED_BACKGROUND;
    public static final Color JAVASCRIPT_SELECTION_FOREGROUND = EditorDefaults.JS_EDITOR_HIGHLIGHTED_FOREGROUND;
    /**
     * The Java group has no caret row colour of its own.
     */
    public static final Color JAVA_BACKGROUND = EditorDefaults.JAVA_EDITOR_BACKGROUND;
    public static final Color JAVA_CARET_INSERT = EditorDefaults.JAVA_EDITOR_CARET_INSERT;
    public static final Color JAVA_CARET_OVERWRITE = EditorDefaults.JAVA_EDITOR_CARET_OVERWRITE;
    public static final Color JAVA_FOREGROUND = EditorDefaults.JAVA_EDITOR_FOREGROUND;
    public static final Color JAVA_SELECTION_BACKGROUND = EditorDefaults.JAVA_EDITOR_HIGHLIGHTED_BACKGROUND;
    public static final Color JAVA_SELECTION_FOREGROUND = EditorDefaults.JAVA_EDITOR_HIGHLIGHTED_FOREGROUND;
    /**
     * The results colours keep the statement and error colours under RESULTS_SQL_ names.
     */
    public static final Color RESULTS_SQL_ERROR = EditorDefaults.RESULTS_ERROR_COLOR;
    public static final Color RESULTS_SQL_STATEMENT = EditorDefaults.RESULTS_STATEMENT_COLOR;
    /**
     * The search match colour is shared by every editor group.
     */
    public static final Color SEARCH_MATCH = EditorDefaults.SEARCH_MATCH_COLOR;
    /**
     * Beside the common editor colours, SQL has one colour for each kind of token, from commands
     * to vendor keywords.
     */
    public static final Color SQL_BACKGROUND = EditorDefaults.SQL_EDITOR_BACKGROUND;
    public static final Color SQL_CARET_INSERT = EditorDefaults.SQL_EDITOR_CARET_INSERT;
    public static final Color SQL_CARET_OVERWRITE = EditorDefaults.SQL_EDITOR_CARET_OVERWRITE;
    public static final Color SQL_COMMANDS = EditorDefaults.SQL_COMMANDS_COLOR;
    public static final Color SQL_COMMENTS = EditorDefaults.SQL_COMMENTS_COLOR;
    public static final Color SQL_DATATYPES = EditorDefaults.SQL_DATATYPES_COLOR;
    public static final Color SQL_FOREGROUND = EditorDefaults.SQL_EDITOR_FOREGROUND;
    public static final Color SQL_FUNCTIONS = EditorDefaults.SQL_FUNCTIONS_COLOR;
    public static final Color SQL_KEYWORDS = EditorDefaults.SQL_KEYWORDS_COLOR;
    public static final Color SQL_NUMERIC = EditorDefaults.SQL_NUMERIC_COLOR;
    public static final Color SQL_OPERATORS = EditorDefaults.SQL_OPERATORS_COLOR;
    public static final Color SQL_QUOTED_STRINGS = EditorDefaults.SQL_QUOTED_STRINGS_COLOR;
    public static final Color SQL_SELECTION_BACKGROUND = EditorDefaults.SQL_EDITOR_HIGHLIGHTED_BACKGROUND;
    public static final Color SQL_SELECTION_FOREGROUND = EditorDefaults.SQL_EDITOR_HIGHLIGHTED_FOREGROUND;
    public static final Color SQL_SYSTABLES = EditorDefaults.SQL_SYSTABLES_COLOR;
    public static final Color SQL_VENDOR_KEYWORDS = EditorDefaults.SQL_VENDOR_KEYWORDS_COLOR;
    /**
     * TEXT_ names read the plain text editor's fields.
     */
    public static final Color TEXT_BACKGROUND = EditorDefaults.TEXT_EDITOR_BACKGROUND;
    public static final Color TEXT_CARET_INSERT = EditorDefaults.TEXT_EDITOR_CARET_INSERT;
    public static final Color TEXT_CARET_OVERWRITE = EditorDefaults.TEXT_EDITOR_CARET_OVERWRITE;
    public static final Color TEXT_FOREGROUND = EditorDefaults.TEXT_EDITOR_FOREGROUND;
    public static final Color TEXT_SELECTION_BACKGROUND = EditorDefaults.TEXT_EDITOR_HIGHLIGHTED_BACKGROUND;
    public static final Color TEXT_SELECTION_FOREGROUND = EditorDefaults.TEXT_EDITOR_HIGHLIGHTED_FOREGROUND;
    /**
     * XML has the full set, its own caret row colour included.
     */
    public static final Color XML_BACKGROUND = EditorDefaults.XML_EDITOR_BACKGROUND;
    public static final Color XML_CARET_INSERT = EditorDefaults.XML_EDITOR_CARET_INSERT;
    public static final Color XML_CARET_OVERWRITE = EditorDefaults.XML_EDITOR_CARET_OVERWRITE;
    public static final Color XML_CARET_ROW = EditorDefaults.XML_EDITOR_CARET_ROW_COLOR;
    public static final Color XML_FOREGROUND = EditorDefaults.XML_EDITOR_FOREGROUND;
    public static final Color XML_SELECTION_BACKGROUND = EditorDefaults.XML_EDITOR_HIGHLIGHTED_BACKGROUND;
    public static final Color XML_SELECTION_FOREGROUND = EditorDefaults.XML_EDITOR_HIGHLIGHTED_FOREGROUND;
}
