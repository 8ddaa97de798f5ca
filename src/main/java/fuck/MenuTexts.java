/*
 * Holds each menu and entry text as a constant, looked up once through Messages.get. That call
 * returns the bundle's text for the key when the bundle has it, and otherwise the English default
 * beside it. The values are fixed when the class loads, so a later bundle change does not reach
 * them, nor the MenuLabels fields that copy them.
 */
package fuck;

/**
 * Texts of the menus and their entries, looked up once when the class loads.
 */
public class MenuTexts {

    /**
     * Each key is the class name, a dot and the field name; a bundle entry must use that exact
     * key, or the default shows.
     */
    public static final String FILE_MENU = Messages.get("MenuTexts.FILE_MENU", "File");
    public static final String EDIT_MENU = Messages.get("MenuTexts.EDIT_MENU", "Edit");
    public static final String QUERY_MENU = Messages.get("MenuTexts.QUERY_MENU", "Query");
    public static final String EXECUTE_MENU = Messages.get("MenuTexts.EXECUTE_MENU", "Execute");
    public static final String AUTOMATE_MENU = Messages.get("MenuTexts.AUTOMATE_MENU", "Automate");
    public static final String WINDOW_MENU = Messages.get("MenuTexts.WINDOW_MENU", "Window");
    public static final String HELP_MENU = Messages.get("MenuTexts.HELP_MENU", "Help");
    /**
     * No arguments are passed, so Messages.get returns the text as it stands and its quote
     * rewriting never applies.
     */
    public static final String CUT = Messages.get("MenuTexts.CUT", "Cut");
    public static final String COPY = Messages.get("MenuTexts.COPY", "Copy");
    public static final String PASTE = Messages.get("MenuTexts.PASTE", "Paste");
    /**
     * The trailing dots of a default are plain text; a translation supplies its own.
     */
    public static final String PASTE_EXT = Messages.get("MenuTexts.PASTE_EXT", "Paste from History...");
    public static final String UNDO = Messages.get("MenuTexts.UNDO", "Undo");
    public static final String REDO = Messages.get("MenuTexts.REDO", "Redo");
    public static final String SELECT_ALL = Messages.get("MenuTexts.SELECT_ALL", "Select All");
    /**
     * FIND, FIND_NEXT and FIND_PREVIOUS also appear in MenuLabels, which only copies them and does
     * no lookup of its own.
     */
    public static final String FIND = Messages.get("MenuTexts.FIND", "Find...");
    public static final String FIND_NEXT = Messages.get("MenuTexts.FIND_NEXT", "Find Next");
    public static final String FIND_PREVIOUS = Messages.get("MenuTexts.FIND_PREVIOUS", "Find Previous");
    public static final String FIND_REPLACE = Messages.get("MenuTexts.FIND_REPLACE", "Replace...");
    public static final String FIND_WORD_AT_CARET = Messages.get("MenuTexts.FIND_WORD_AT_CARET", "Find Word at Caret");
    public static final String TO_LOWER = Messages.get("MenuTexts.TO_LOWER", "To Lower Case");
    public static final String TO_UPPER = Messages.get("MenuTexts.TO_UPPER", "To Upper Case");
    public static final String QUERY_ANALYZER_CLONE = Messages.get("MenuTexts.QUERY_ANALYZER_CLONE", "Clone Query Analyzer");
    /**
     * TREE_EXECUTE, EXECUTE and EXECUTE_MENU share the default Execute but have separate keys, so
     * a bundle can word each one differently.
     */
    public static final String TREE_EXECUTE = Messages.get("MenuTexts.TREE_EXECUTE", "Execute");
    public static final String PARSE = Messages.get("MenuTexts.PARSE", "Parse");
    public static final String EXECUTE = Messages.get("MenuTexts.EXECUTE", "Execute");
    public static final String EXECUTE_CURRENT = Messages.get("MenuTexts.EXECUTE_CURRENT", "Execute Current Statement");
    public static final String EXECUTE_EDIT = Messages.get("MenuTexts.EXECUTE_EDIT", "Execute Edit");
    public static final String EXECUTE_EXPLAIN = Messages.get("MenuTexts.EXECUTE_EXPLAIN", "Execute Explain Plan");
    /**
     * Unlike MenuLabels.DISCONNECT and CLOSE, these defaults carry no & character.
     */
    public static final String CANCEL = Messages.get("MenuTexts.CANCEL", "Cancel");
    public static final String DESCRIBE = Messages.get("MenuTexts.DESCRIBE", "Describe");
    public static final String AUTO_COMMIT = Messages.get("MenuTexts.AUTO_COMMIT", "Auto Commit");
    public static final String COMMIT = Messages.get("MenuTexts.COMMIT", "Commit");
    public static final String ROLLBACK = Messages.get("MenuTexts.ROLLBACK", "Rollback");
    public static final String RECONNECT_ALL = Messages.get("MenuTexts.RECONNECT_ALL", "Reconnect All");
    public static final String DISCONNECT_ALL = Messages.get("MenuTexts.DISCONNECT_ALL", "Disconnect All");
    /**
     * A null key would skip the bundle, but every key here is a fixed non-null string, so the
     * lookup is always tried when a bundle exists.
     */
    public static final String AUTO_COMPLETE = Messages.get("MenuTexts.AUTO_COMPLETE", "Auto Complete");
    public static final String AUTO_ON_ALL_SCHEMAS = Messages.get("MenuTexts.AUTO_ON_ALL_SCHEMAS", "Auto Complete on All Schemas");
    public static final String REFRESH_AUTO_SCHEMA = Messages.get("MenuTexts.REFRESH_AUTO_SCHEMA", "Refresh Auto Complete Schema");
    /**
     * The AUTOMATE_ fields are the entries; AUTOMATE_MENU above holds the title of the menu
     * itself.
     */
    public static final String AUTOMATE_INTRO_INSERT = Messages.get("MenuTexts.AUTOMATE_INTRO_INSERT", "Introduce INSERT Statement");
    public static final String AUTOMATE_INTRO_UPDATE = Messages.get("MenuTexts.AUTOMATE_INTRO_UPDATE", "Introduce UPDATE Statement");
    public static final String AUTOMATE_INTRO_DELETE = Messages.get("MenuTexts.AUTOMATE_INTRO_DELETE", "Introduce DELETE Statement");
    public static final String AUTOMATE_INTRO_SELECT = Messages.get("MenuTexts.AUTOMATE_INTRO_SELECT", "Introduce SELECT Statement");
    public static final String AUTOMATE_INTRO_COLUMNS = Messages.get("MenuTexts.AUTOMATE_INTRO_COLUMNS", "Introduce Columns");
    public static final String AUTOMATE_INTRO_QUALIFIED_COLUMNS = Messages.get("MenuTexts.AUTOMATE_INTRO_QUALIFIED_COLUMNS", "Introduce Qualified Columns");
    public static final String AUTOMATE_INTRO_VALUE_STUBS = Messages.get("MenuTexts.AUTOMATE_INTRO_VALUE_STUBS", "Introduce Value Stubs");
    /**
     * The two hyphens in the DASHDASH default are literal text; MessageFormat never sees them,
     * since no arguments are given.
     */
    public static final String AUTOMATE_COMMENT_STATEMENT = Messages.get("MenuTexts.AUTOMATE_COMMENT_STATEMENT", "Comment Statement");
    public static final String AUTOMATE_COMMENT_LINE = Messages.get("MenuTexts.AUTOMATE_COMMENT_LINE", "Comment Line");
    public static final String AUTOMATE_COMMENT_DASHDASH = Messages.get("MenuTexts.AUTOMATE_COMMENT_DASHDASH", "Comment with --");
    public static final String AUTOMATE_COMMENT_BLOCK = Messages.get("MenuTexts.AUTOMATE_COMMENT_BLOCK", "Comment Block");
    public static final String AUTOMATE_MORPH_TO_UPPER = Messages.get("MenuTexts.AUTOMATE_MORPH_TO_UPPER", "Morph to Upper Case");
    public static final String AUTOMATE_MORPH_TO_LOWER = Messages.get("MenuTexts.AUTOMATE_MORPH_TO_LOWER", "Morph to Lower Case");
    public static final String AUTOMATE_MORPH_TO_SEPARATED_LIST = Messages.get("MenuTexts.AUTOMATE_MORPH_TO_SEPARATED_LIST", "Morph to Separated List");
    /**
     * The BEAUTIFY_SQL keys keep the field names although the defaults say Format; changing a key
     * string would drop any existing translation and show the default instead.
     */
    public static final String BEAUTIFY_SQL = Messages.get("MenuTexts.BEAUTIFY_SQL", "Format Current Statement");
    public static final String BEAUTIFY_SQL_SCRIPT = Messages.get("MenuTexts.BEAUTIFY_SQL_SCRIPT", "Format Script");
    /**
     * MenuBarFactory titles its menu with WINDOW_MENU only; these WINDOW_ texts are not used
     * there.
     */
    public static final String WINDOW_MULTITAB_TOGGLE = Messages.get("MenuTexts.WINDOW_MULTITAB_TOGGLE", "Toggle Multiple Tabs");
    public static final String WINDOW_SHOW_QUERY_TOOLBAR = Messages.get("MenuTexts.WINDOW_SHOW_QUERY_TOOLBAR", "Show/Hide Query Toolbar");
    public static final String WINDOW_SHOW_QUERY_RESULTS = Messages.get("MenuTexts.WINDOW_SHOW_QUERY_RESULTS", "Show/Hide Query Results");
    public static final String WINDOW_NEXT_INNER_TAB = Messages.get("MenuTexts.WINDOW_NEXT_INNER_TAB", "Next Inner Tab");
    public static final String WINDOW_FOCUS_TOP = Messages.get("MenuTexts.WINDOW_FOCUS_TOP", "Focus Top");
    public static final String WINDOW_FOCUS_LAST_TAB = Messages.get("MenuTexts.WINDOW_FOCUS_LAST_TAB", "Focus Last Tab");
    public static final String WINDOW_SHOW_EDITOR_WINDOW = Messages.get("MenuTexts.WINDOW_SHOW_EDITOR_WINDOW", "Show Editor");
    public static final String TOOLS_DIR_DIFF = Messages.get("MenuTexts.TOOLS_DIR_DIFF", "Compare Directories...");
    public static final String TOOLS_SCRIPTOR = Messages.get("MenuTexts.TOOLS_SCRIPTOR", "Scriptor...");
    /**
     * MenuLabels.ABOUT and the other MenuLabels copies read these fields, so a change here changes
     * both.
     */
    public static final String ABOUT = Messages.get("MenuTexts.ABOUT", "About");

    /**
     * The constructor only lets subclasses exist; every field is static, so an instance adds
     * nothing.
     */
    protected MenuTexts() {
    }
    /**
     * Fields after the constructor are still static and are set in textual order when the class
     * loads; none reads another, so their place does not matter.
     */
    public static final String DBA_PARAMETERS = Messages.get("MenuTexts.DBA_PARAMETERS", "Parameters");
    public static final String DBA_SECURITY = Messages.get("MenuTexts.DBA_SECURITY", "Security");
    public static final String DBA_STORAGE = Messages.get("MenuTexts.DBA_STORAGE", "Storage");
    /**
     * When no bundle is found, Messages has no bundle at all, and every field here holds its
     * English default.
     */
    public static final String WINDOW_DOCKING_FRAME = Messages.get("MenuTexts.WINDOW_DOCKING_FRAME", "Docking Frame");
}
