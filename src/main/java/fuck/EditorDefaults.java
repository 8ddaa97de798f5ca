/*
 * Holds the fallback colours and completion options for the text, SQL, Java, JS, HTML and XML
 * editors and for results. Most per-language colours point at the plain text editor's constants,
 * so changing one of those moves every editor that aliases it.
 */
package fuck;

import com.common.options.property.CompletionCaseSensitiveOption;

import java.awt.Color;

/**
 * The default colours and options of the editors, used where no setting is stored.
 */
public final class EditorDefaults {
    /**
     * Highlight for matching braces, light blue (153, 204, 255); search matches are pure yellow.
     */
    public static final Color BRACES_MATCH_COLOR = new Color(153, 204, 255);
    public static final Color SEARCH_MATCH_COLOR = new Color(255, 255, 0);
    /**
     * A pale yellow (255, 255, 215) behind the caret's row; the HTML and XML editors share this
     * very object.
     */
    public static final Color CARET_ROW_COLOR = new Color(255, 255, 215);
    public static final Color HTML_EDITOR_CARET_ROW_COLOR = CARET_ROW_COLOR;
    public static final Color XML_EDITOR_CARET_ROW_COLOR = CARET_ROW_COLOR;

    /**
     * Base colours of the plain text editor; the caret is black in insert mode and red in
     * overwrite mode.
     */
    public static final Color TEXT_EDITOR_FOREGROUND = Color.black;
    public static final Color TEXT_EDITOR_BACKGROUND = Color.white;
    public static final Color TEXT_EDITOR_HIGHLIGHTED_FOREGROUND = Color.white;
    /**
     * Highlighted text is white on a mid blue (51, 153, 255).
     */
    public static final Color TEXT_EDITOR_HIGHLIGHTED_BACKGROUND = new Color(51, 153, 255);
    public static final Color TEXT_EDITOR_CARET_INSERT = Color.black;
    public static final Color TEXT_EDITOR_CARET_OVERWRITE = Color.red;

    /**
     * These must stay below the TEXT_EDITOR constants they copy, since Java rejects a static field
     * read by simple name before its declaration.
     */
    public static final Color SQL_EDITOR_FOREGROUND = TEXT_EDITOR_FOREGROUND;
    public static final Color SQL_EDITOR_BACKGROUND = TEXT_EDITOR_BACKGROUND;
    public static final Color SQL_EDITOR_HIGHLIGHTED_FOREGROUND = TEXT_EDITOR_HIGHLIGHTED_FOREGROUND;
    public static final Color SQL_EDITOR_HIGHLIGHTED_BACKGROUND = TEXT_EDITOR_HIGHLIGHTED_BACKGROUND;
    public static final Color SQL_EDITOR_CARET_INSERT = TEXT_EDITOR_CARET_INSERT;
    public static final Color SQL_EDITOR_CARET_OVERWRITE = TEXT_EDITOR_CARET_OVERWRITE;
    /**
     * Java, JS, HTML and XML repeat the SQL pattern: six colours each, all taken from the text
     * editor's base set, so they match until a setting is stored.
     */
    public static final Color JAVA_EDITOR_FOREGROUND = TEXT_EDITOR_FOREGROUND;
    public static final Color JAVA_EDITOR_BACKGROUND = TEXT_EDITOR_BACKGROUND;
    public static final Color JAVA_EDITOR_HIGHLIGHTED_FOREGROUND = TEXT_EDITOR_HIGHLIGHTED_FOREGROUND;
    public static final Color JAVA_EDITOR_HIGHLIGHTED_BACKGROUND = TEXT_EDITOR_HIGHLIGHTED_BACKGROUND;
    public static final Color JAVA_EDITOR_CARET_INSERT = TEXT_EDITOR_CARET_INSERT;
    public static final Color JAVA_EDITOR_CARET_OVERWRITE = TEXT_EDITOR_CARET_OVERWRITE;
    public static final Color JS_EDITOR_FOREGROUND = TEXT_EDITOR_FOREGROUND;
    public static final Color JS_EDITOR_BACKGROUND = TEXT_EDITOR_BACKGROUND;
    public static final Color JS_EDITOR_HIGHLIGHTED_FOREGROUND = TEXT_EDITOR_HIGHLIGHTED_FOREGROUND;
    public static final Color JS_EDITOR_HIGHLIGHTED_BACKGROUND = TEXT_EDITOR_HIGHLIGHTED_BACKGROUND;
    public static final Color JS_EDITOR_CARET_INSERT = TEXT_EDITOR_CARET_INSERT;
    public static final Color JS_EDITOR_CARET_OVERWRITE = TEXT_EDITOR_CARET_OVERWRITE;
    public static final Color HTML_EDITOR_FOREGROUND = TEXT_EDITOR_FOREGROUND;
    public static final Color HTML_EDITOR_BACKGROUND = TEXT_EDITOR_BACKGROUND;
    public static final Color HTML_EDITOR_HIGHLIGHTED_FOREGROUND = TEXT_EDITOR_HIGHLIGHTED_FOREGROUND;
    public static final Color HTML_EDITOR_HIGHLIGHTED_BACKGROUND = TEXT_EDITOR_HIGHLIGHTED_BACKGROUND;
    public static final Color HTML_EDITOR_CARET_INSERT = TEXT_EDITOR_CARET_INSERT;
    public static final Color HTML_EDITOR_CARET_OVERWRITE = TEXT_EDITOR_CARET_OVERWRITE;
    public static final Color XML_EDITOR_FOREGROUND = TEXT_EDITOR_FOREGROUND;
    public static final Color XML_EDITOR_BACKGROUND = TEXT_EDITOR_BACKGROUND;
    public static final Color XML_EDITOR_HIGHLIGHTED_FOREGROUND = TEXT_EDITOR_HIGHLIGHTED_FOREGROUND;
    public static final Color XML_EDITOR_HIGHLIGHTED_BACKGROUND = TEXT_EDITOR_HIGHLIGHTED_BACKGROUND;
    public static final Color XML_EDITOR_CARET_INSERT = TEXT_EDITOR_CARET_INSERT;
    public static final Color XML_EDITOR_CARET_OVERWRITE = TEXT_EDITOR_CARET_OVERWRITE;

    /**
     * Token colours of the SQL highlighter: blue keywords, teal vendor keywords, purple data
     * types, sienna functions, green system tables.
     */
    public static final Color SQL_KEYWORDS_COLOR = new Color(0, 0, 255);
    public static final Color SQL_VENDOR_KEYWORDS_COLOR = new Color(0, 128, 128);
    public static final Color SQL_DATATYPES_COLOR = new Color(128, 0, 128);
    public static final Color SQL_FUNCTIONS_COLOR = new Color(160, 82, 45);
    public static final Color SQL_SYSTABLES_COLOR = new Color(0, 128, 0);
    /**
     * Quoted strings red, comments grey, commands maroon, numbers magenta; operators fall back to
     * black.
     */
    public static final Color SQL_QUOTED_STRINGS_COLOR = new Color(255, 0, 0);
    public static final Color SQL_COMMENTS_COLOR = new Color(128, 128, 128);
    public static final Color SQL_COMMANDS_COLOR = new Color(128, 0, 0);
    public static final Color SQL_NUMERIC_COLOR = new Color(255, 0, 255);
    public static final Color SQL_OPERATORS_COLOR = Color.black;
    /**
     * Results show statements in blue and errors in red, the same values as SQL keywords and
     * quoted strings but separate objects.
     */
    public static final Color RESULTS_STATEMENT_COLOR = new Color(0, 0, 255);
    public static final Color RESULTS_ERROR_COLOR = new Color(255, 0, 0);

    /**
     * Only SQL and JS have a completion case default here; the other editors have none in this
     * class.
     */
    public static final CompletionCaseSensitiveOption SQL_COMPLETION_CASE_SENSITIVE = CompletionCaseSensitiveOption.NONE;
    public static final CompletionCaseSensitiveOption JS_COMPLETION_CASE_SENSITIVE = CompletionCaseSensitiveOption.FIRST_LETTER;
}
