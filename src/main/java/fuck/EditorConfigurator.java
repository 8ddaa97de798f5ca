/*
 * Applies per-language editor options for a newly opened editor and saves the options a user later
 * toggles. The language is picked by the languageId string. applyEditorSettings runs a fixed
 * series of apply methods. Each one branches on languageId, reads values from Settings with a
 * default for each key, and passes them into the editor through EditorIndentUtil. Most of these
 * methods test the two results ids ("text/results-sql" and "text/message-results-sql") before any
 * other branch. The toggle listeners write the editor's current state back under the same keys and
 * then save the store. readWrapProperty and toWrapValue convert between a soft-wrap boolean and
 * its stored "words"/"none" string.
 */
package fuck;

import com.torsalor.idea.editor.actions.PlatToggleShowIndentLinesAction;
import com.common.options.property.CompletionCaseSensitiveOption;
import com.intellij.diff.tools.dir.DirDiffViewer;
import com.intellij.ide.ui.AntialiasingType;
import com.intellij.ide.ui.UISettings;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorSettings;
import com.intellij.openapi.editor.actions.ToggleShowLineNumbersAction;
import com.intellij.openapi.editor.actions.ToggleShowWhitespacesAction;
import com.intellij.openapi.editor.actions.ToggleUseSoftWrapsMenuAction;
import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.editor.ex.EditorMarkupModel;
import com.intellij.openapi.editor.highlighter.EditorHighlighter;
import com.intellij.openapi.fileTypes.FileType;

import java.awt.Color;
import java.util.Collections;
import java.util.List;

/**
 * Holds only static methods and no per-editor state, so each editor's options live in the editor
 * itself or in the shared Settings and PropertyStore. Several methods call languageId.equals(...)
 * directly, so every public apply method needs a non-null languageId or it throws
 * NullPointerException on that branch.
 */
public final class EditorConfigurator {
    private static AppLogger log = AppLogger.create();

    /**
     * The call order matters. The colour scheme is set first so the later colour and font calls
     * work on the scheme just chosen. The lexical highlighter is set last, once the other options
     * are in place. fileType is passed along to every step but is only used by the highlighter
     * factory below.
     */
    public static void applyEditorSettings(Editor editor, FileType fileType, String languageId) {
        applyColorSchemeAndSyntax(editor, fileType, languageId);
        applyCaretListener(editor, fileType, languageId);
        applyDisplaySettings(editor, fileType, languageId);
        applyIndentationSettings(editor, fileType, languageId);
        applyMatchingBraceSettings(editor, fileType, languageId);
        applyNoneFormat(editor, fileType, languageId);
        applySearchHighlightColor(editor, fileType, languageId);
        applyFileTypeId(editor, fileType, languageId);
        applyAdditionalInfoText(editor, fileType, languageId);
        applyCompletionSettings(editor, fileType, languageId);
        applyCodeFolding(editor, fileType, languageId);
        applyCodeFoldingRegions(editor, fileType, languageId);
        applyTabNavigationBar(editor, fileType, languageId);
        EditorHighlighter lexicalHighlighter;
        // The assignment inside the condition runs only when highlighting is not disabled for this
        // languageId, because && short-circuits and createHighlighter is then never called. A null
        // highlighter leaves the editor's current one in place. The cast assumes every editor
        // passed in is an EditorEx.
        if (!FileLookup.isHighlightingDisabled(languageId)
                && (lexicalHighlighter = SyntaxFileTypes.createHighlighter(editor, languageId, fileType)) != null) {
            ((EditorEx) editor).setHighlighter(lexicalHighlighter);
        }
    }

    /**
     * Fetches one list of all editors and hands that same list to each results-related view and
     * then to EditorIndentUtil.refreshEditors. If there is no active view host, the views are
     * skipped but the editors are still refreshed.
     */
    public static void refreshResultViews() {
        // Raw List typed as returned by EditorTabs.getAllEditors. Every consumer below gets the
        // same list object.
        final List allResultEditors = (EditorTabs.getAllEditors());
        ViewHost vs = WorkspaceManager.getActiveViewHost();
        if (vs != null) {
            ViewToggle content;
            // The content variable is reused for each lookup. Each view is refreshed only when
            // findToggle returns a non-null toggle, so a host that lacks one of the three views
            // still refreshes the others.
            if ((content = vs.findToggle(ViewToggle.RESULT_VIEW)) != null) {
                content.refresh(allResultEditors);
            }
            if ((content = vs.findToggle(ViewToggle.MESSAGE_VIEW)) != null) {
                content.refresh(allResultEditors);
            }
            if ((content = vs.findToggle(ViewToggle.TEXT_VIEW)) != null) {
                content.refresh(allResultEditors);
            }
        }
        // Runs whether or not a view host was found, so editor refresh does not depend on the
        // views.
        EditorIndentUtil.refreshEditors(allResultEditors);
    }

    /**
     * Delegates all theme setup to DiffSettings.init and does nothing else here.
     */
    public static void initTheme() {
        DiffSettings.init();
    }

    /**
     * Only HTML and XML editors get a tab navigation bar setting; every other languageId leaves
     * the editor as it is. Both keys default to true, so the bar is shown unless the user turned
     * it off.
     */
    public static void applyTabNavigationBar(Editor editor, FileType fileType, String languageId) {
        if (languageId.equals("text/html")) {
            EditorIndentUtil.setTabNavigationBarVisible(editor, Settings.getBoolean("htmleditor.tabnavigationbar", true));
        } else if (languageId.equals("text/xml")) {
            EditorIndentUtil.setTabNavigationBarVisible(editor, Settings.getBoolean("xmleditor.tabnavigationbar", true));
        }
    }

    /**
     * Diff editors are marked through the EDITOR_IS_DIFF user data. Boolean.TRUE.equals treats a
     * missing value (null) as "not a diff", so only an explicit TRUE skips the listener.
     */
    public static void applyCaretListener(Editor editor, FileType fileType, String languageId) {
        boolean isDiff = Boolean.TRUE.equals(editor.getUserData(DirDiffViewer.EDITOR_IS_DIFF));
        if (!isDiff) {
            // The created listener object is not stored by this class; the constructor gets the
            // editor and false and nothing else is done with the instance here.
            new EditorCaretListener(editor, false);
        }
    }

    /**
     * The first block applies to every editor regardless of language. The if/else chain then picks
     * exactly one language block. A languageId that matches no branch, such as an unknown type,
     * keeps only the common settings.
     */
    public static void applyDisplaySettings(Editor editor, FileType fileType, String languageId) {
        final EditorSettings editorSettings = editor.getSettings();
        editorSettings.setLineMarkerAreaShown(true);
        editorSettings.setRightMarginShown(false);
        // Gives three extra columns past the end of the longest line, so the horizontal extent is
        // wider than the text.
        editorSettings.setAdditionalColumnsCount(3);
        editorSettings.setAdditionalPageAtBottom(false);
        // The stored key means "disable drop", so its value is negated. With the default false,
        // drag-and-drop stays enabled.
        editorSettings.setDndEnabled(!Settings.getBoolean("general.disabledropineditor", false)); // drag-n-drop enabled

        // error stripe
        ((EditorMarkupModel) editor.getMarkupModel()).setErrorStripeVisible(true);

        // UISettings.getInstance() is the application-wide instance, so this anti-aliasing choice
        // affects every editor, not only the one being configured. It is re-applied each time any
        // editor is set up.
        boolean fontAntiAliasingEnabled = Settings.isAntialiasingEnabled();
        // Maps the single on/off setting to subpixel anti-aliasing or none; greyscale is never
        // chosen here.
        UISettings.getInstance().EDITOR_AA_TYPE = (fontAntiAliasingEnabled ? AntialiasingType.SUBPIXEL : AntialiasingType.OFF);

        // check whether the current editor is the results editor
        if ("text/results-sql".equals(languageId)
                || "text/message-results-sql".equals(languageId)) {
            // The results editors share the SQL editor's "editor.textlimitline" keys for the limit
            // line and the lens, but use their own "editor.text…" keys for line numbers, guides,
            // wraps and whitespace. Unlike the other branches, they never set status bar
            // visibility.
            EditorIndentUtil.setTextLimitLineShown(editor, Settings.getBoolean("editor.textlimitline", true));
            EditorIndentUtil.setTextLimitLineColumn(editor, Settings.getInt("editor.textlimitlinecount", 80));
            EditorIndentUtil.setLineNumbersShown(editor, Settings.getBoolean("editor.textlinenumbers", true));
            EditorIndentUtil.setIndentGuidesShown(editor, Settings.getBoolean("editor.textindentguides", true));
            // Soft wrap is read through readWrapProperty, not Settings.getBoolean, because the
            // stored value is the string "words" or "none". The results editor uses the key
            // "editor.textsoftwraps", which the toggle listener writes back.
            EditorIndentUtil.setUseSoftWraps(editor, readWrapProperty("editor.textsoftwraps", false));
            EditorIndentUtil.setWhitespacesShown(editor, Settings.getBoolean("editor.textwhitespaces", false));
            EditorIndentUtil.setLensShown(editor, Settings.getBoolean("editor.showlens", true));
        } else if (SyntaxFileTypes.isSql(languageId)) {
            // SQL
            EditorIndentUtil.setTextLimitLineShown(editor, Settings.getBoolean("editor.textlimitline", true));
            // Limit-line column default is 80. The SQL branch reads the same
            // "editor.textlimitline" and column keys as the results branch, so changing either one
            // changes both editor kinds.
            EditorIndentUtil.setTextLimitLineColumn(editor, Settings.getInt("editor.textlimitlinecount", 80));
            EditorIndentUtil.setLineNumbersShown(editor, Settings.getBoolean("editor.linenumbers", true));
            EditorIndentUtil.setIndentGuidesShown(editor, Settings.getBoolean("editor.indentguides", true));
            // The SQL wrap key carries a "sqleditor." prefix even though the other SQL keys here
            // start with "editor."; the soft-wrap toggle listener writes this exact name.
            EditorIndentUtil.setUseSoftWraps(editor, readWrapProperty("sqleditor.toggle.line.wrap", false));
            EditorIndentUtil.setStatusBarVisible(editor, Settings.getBoolean("editor.statusbarvisible", true));
            EditorIndentUtil.setWhitespacesShown(editor, Settings.getBoolean("editor.whitespaces", false));
            EditorIndentUtil.setLensShown(editor, Settings.getBoolean("editor.showlens", true));
        } else if (languageId.equals("text/plain")) {
            // PLAIN TEXT
            EditorIndentUtil.setTextLimitLineShown(editor, Settings.getBoolean("texteditor.textlimitline", true));
            // Plain text keeps its own full set of "texteditor." keys, independent of the SQL
            // editor. The defaults are the same as SQL: limit line at column 80, line numbers and
            // guides on, wraps and whitespace off.
            EditorIndentUtil.setTextLimitLineColumn(editor, Settings.getInt("texteditor.textlimitlinecount", 80));
            EditorIndentUtil.setLineNumbersShown(editor, Settings.getBoolean("texteditor.linenumbers", true));
            EditorIndentUtil.setIndentGuidesShown(editor, Settings.getBoolean("texteditor.indentguides", true));
            EditorIndentUtil.setUseSoftWraps(editor, readWrapProperty("texteditor.toggle.line.wrap", false));
            EditorIndentUtil.setStatusBarVisible(editor, Settings.getBoolean("texteditor.statusbarvisible", true));
            EditorIndentUtil.setWhitespacesShown(editor, Settings.getBoolean("texteditor.whitespaces", false));
            EditorIndentUtil.setLensShown(editor, Settings.getBoolean("texteditor.showlens", true));
        } else if (languageId.equals("text/java")) {
            // JAVA
            EditorIndentUtil.setTextLimitLineShown(editor, Settings.getBoolean("javaeditor.textlimitline", true));
            EditorIndentUtil.setTextLimitLineColumn(editor, Settings.getInt("javaeditor.textlimitlinecount", 80));
            EditorIndentUtil.setLineNumbersShown(editor, Settings.getBoolean("javaeditor.linenumbers", true));
            EditorIndentUtil.setIndentGuidesShown(editor, Settings.getBoolean("javaeditor.indentguides", true));
            EditorIndentUtil.setUseSoftWraps(editor, readWrapProperty("javaeditor.toggle.line.wrap", false));
            EditorIndentUtil.setStatusBarVisible(editor, Settings.getBoolean("javaeditor.statusbarvisible", true));
            EditorIndentUtil.setWhitespacesShown(editor, Settings.getBoolean("javaeditor.whitespaces", false));
            EditorIndentUtil.setLensShown(editor, Settings.getBoolean("javaeditor.showlens", true));
        } else if (SyntaxFileTypes.isJavaScript(languageId)
                || SyntaxFileTypes.isCalcField(languageId)) {
            // JAVASCRIPT / AQUASCRIPT
            EditorIndentUtil.setTextLimitLineShown(editor, Settings.getBoolean("javascripteditor.textlimitline", true));
            EditorIndentUtil.setTextLimitLineColumn(editor, Settings.getInt("javascripteditor.textlimitlinecount", 80));
            EditorIndentUtil.setStatusBarVisible(editor, Settings.getBoolean("javascripteditor.statusbarvisible", true));
            EditorIndentUtil.setLensShown(editor, Settings.getBoolean("javascripteditor.showlens", true));
            // Only line numbers, indent guides, wraps and whitespace are split between JavaScript
            // and calculated fields. A type for which isJavaScript is false reached this branch
            // through isCalcField, so it takes the "calcfieldeditor." keys.
            if (SyntaxFileTypes.isJavaScript(languageId)) {
                // JavaScript
                EditorIndentUtil.setLineNumbersShown(editor, Settings.getBoolean("javascripteditor.linenumbers", true));
                EditorIndentUtil.setIndentGuidesShown(editor, Settings.getBoolean("javascripteditor.indentguides", true));
                EditorIndentUtil.setUseSoftWraps(editor, readWrapProperty("javascripteditor.toggle.line.wrap", false));
                EditorIndentUtil.setWhitespacesShown(editor, Settings.getBoolean("javascripteditor.whitespaces", false));
            } else {
                // calculated field
                EditorIndentUtil.setLineNumbersShown(editor, Settings.getBoolean("calcfieldeditor.linenumbers", true));
                EditorIndentUtil.setIndentGuidesShown(editor, Settings.getBoolean("calcfieldeditor.indentguides", true));
                EditorIndentUtil.setUseSoftWraps(editor, readWrapProperty("calcfieldeditor.toggle.line.wrap", false));
                EditorIndentUtil.setWhitespacesShown(editor, Settings.getBoolean("calcfieldeditor.whitespaces", false));
            }
        } else if (languageId.equals("text/html")) {
            // HTML
            EditorIndentUtil.setTextLimitLineShown(editor, Settings.getBoolean("htmleditor.textlimitline", true));
            // HTML has its own "htmleditor." key set with the same defaults as plain text and
            // Java. The same key prefix is read by applyTabNavigationBar and by the toggle
            // listeners.
            EditorIndentUtil.setTextLimitLineColumn(editor, Settings.getInt("htmleditor.textlimitlinecount", 80));
            EditorIndentUtil.setLineNumbersShown(editor, Settings.getBoolean("htmleditor.linenumbers", true));
            EditorIndentUtil.setIndentGuidesShown(editor, Settings.getBoolean("htmleditor.indentguides", true));
            EditorIndentUtil.setUseSoftWraps(editor, readWrapProperty("htmleditor.toggle.line.wrap", false));
            EditorIndentUtil.setStatusBarVisible(editor, Settings.getBoolean("htmleditor.statusbarvisible", true));
            EditorIndentUtil.setWhitespacesShown(editor, Settings.getBoolean("htmleditor.whitespaces", false));
            EditorIndentUtil.setLensShown(editor, Settings.getBoolean("htmleditor.showlens", true));
        } else if (languageId.equals("text/xml")) {
            // XML
            EditorIndentUtil.setTextLimitLineShown(editor, Settings.getBoolean("xmleditor.textlimitline", true));
            // XML mirrors the HTML branch with "xmleditor." keys. It is the last branch, so any
            // languageId not matched above gets no per-language display settings.
            EditorIndentUtil.setTextLimitLineColumn(editor, Settings.getInt("xmleditor.textlimitlinecount", 80));
            EditorIndentUtil.setLineNumbersShown(editor, Settings.getBoolean("xmleditor.linenumbers", true));
            EditorIndentUtil.setIndentGuidesShown(editor, Settings.getBoolean("xmleditor.indentguides", true));
            EditorIndentUtil.setUseSoftWraps(editor, readWrapProperty("xmleditor.toggle.line.wrap", false));
            EditorIndentUtil.setStatusBarVisible(editor, Settings.getBoolean("xmleditor.statusbarvisible", true));
            EditorIndentUtil.setWhitespacesShown(editor, Settings.getBoolean("xmleditor.whitespaces", false));
            EditorIndentUtil.setLensShown(editor, Settings.getBoolean("xmleditor.showlens", true));
        }

    }

    /**
     * Sets four values per language: whether tabs expand to spaces, indent size, tab width and
     * auto-indent. The results ids come first and deliberately do nothing, so a results editor
     * keeps whatever indentation it already has.
     */
    public static void applyIndentationSettings(Editor editor, FileType fileType, String languageId) {
        if ("text/results-sql".equals(languageId)
                || "text/message-results-sql".equals(languageId)) {
            // results editors keep their default indentation
        } else if (SyntaxFileTypes.isSql(languageId)) {
            // SQL
            EditorIndentUtil.setExpandTabs(editor, Settings.getBoolean("editor.expandtabs", true));
            // The indent size comes from the "spacepertab" key and the tab width from "tabsize".
            // The two are set separately, so an indent of 2 with a tab width of 4 is a valid
            // combination.
            EditorIndentUtil.setIndentSize(editor, Settings.getInt("editor.spacepertab", 4));
            EditorIndentUtil.setTabSize(editor, Settings.getInt("editor.tabsize", 4));
            EditorIndentUtil.setAutoIndent(editor, Settings.getBoolean("editor.autoIndent", true));
        } else if (languageId.equals("text/plain")) {
            // PLAIN TEXT
            EditorIndentUtil.setExpandTabs(editor, Settings.getBoolean("texteditor.expandtabs", false));
            // Plain text is the only branch whose expand-tabs default is false, so a new text
            // editor inserts real tab characters unless configured otherwise. All the others
            // default to true.
            EditorIndentUtil.setIndentSize(editor, Settings.getInt("texteditor.spacepertab", 4));
            EditorIndentUtil.setTabSize(editor, Settings.getInt("texteditor.tabsize", 4));
            EditorIndentUtil.setAutoIndent(editor, Settings.getBoolean("texteditor.autoIndent", true));
        } else if (languageId.equals("text/java")) {
            // JAVA
            EditorIndentUtil.setExpandTabs(editor, Settings.getBoolean("javaeditor.expandtabs", true));
            EditorIndentUtil.setIndentSize(editor, Settings.getInt("javaeditor.spacepertab", 4));
            EditorIndentUtil.setTabSize(editor, Settings.getInt("javaeditor.tabsize", 4));
            EditorIndentUtil.setAutoIndent(editor, Settings.getBoolean("javaeditor.autoIndent", true));
        } else if (languageId.equals("text/javascript")
                || languageId.equals("text/aquascript")
                || languageId.equals("text/mongojs")
                || languageId.equals("text/calculated-field")) {
            // JAVASCRIPT / AQUASCRIPT
            EditorIndentUtil.setExpandTabs(editor, Settings.getBoolean("javascripteditor.expandtabs", true));
            // The four ids listed here, including "text/calculated-field" and "text/mongojs", all
            // share the "javascripteditor." indentation keys; calculated fields have no
            // indentation keys of their own.
            EditorIndentUtil.setIndentSize(editor, Settings.getInt("javascripteditor.spacepertab", 4));
            EditorIndentUtil.setTabSize(editor, Settings.getInt("javascripteditor.tabsize", 4));
            EditorIndentUtil.setAutoIndent(editor, Settings.getBoolean("javascripteditor.autoIndent", true));
        } else if (languageId.equals("text/html")) {
            // HTML
            EditorIndentUtil.setExpandTabs(editor, Settings.getBoolean("htmleditor.expandtabs", true));
            EditorIndentUtil.setIndentSize(editor, Settings.getInt("htmleditor.spacepertab", 4));
            EditorIndentUtil.setTabSize(editor, Settings.getInt("htmleditor.tabsize", 4));
            EditorIndentUtil.setAutoIndent(editor, Settings.getBoolean("htmleditor.autoIndent", true));
        } else if (languageId.equals("text/xml")) {
            // XML
            EditorIndentUtil.setExpandTabs(editor, Settings.getBoolean("xmleditor.expandtabs", true));
            EditorIndentUtil.setIndentSize(editor, Settings.getInt("xmleditor.spacepertab", 4));
            EditorIndentUtil.setTabSize(editor, Settings.getInt("xmleditor.tabsize", 4));
            // XML is the last branch; an unmatched languageId leaves all four indentation values
            // unchanged.
            EditorIndentUtil.setAutoIndent(editor, Settings.getBoolean("xmleditor.autoIndent", true));
        }

    }

    /**
     * Sets brace highlighting, caret row highlighting, caret blink rate, font scheme, caret
     * colours and auto-pairing per language. The mismatch colour is passed as an explicit null in
     * every branch. Which calls a branch makes differs: results editors get only the match colour,
     * HTML and XML never set pair insertion.
     */
    public static void applyMatchingBraceSettings(Editor editor, FileType fileType, String languageId) {
        if ("text/results-sql".equals(languageId)
                || "text/message-results-sql".equals(languageId)) {
            // The results branch reads the SQL editor's "editor.bracesMatchColor" key, so both
            // kinds share one brace match colour.
            EditorIndentUtil.setBraceMatchColor(editor, Settings.getColor("editor.bracesMatchColor", ColorKeys.BRACES_MATCH));
            EditorIndentUtil.setBraceMismatchColor(editor, (Color) null);
            // Results editors always have caret row highlighting off; no setting is read, so the
            // user cannot turn it on through Settings.
            EditorIndentUtil.setCaretRowHighlighted(editor, false); // disable highlight current row
        } else if (SyntaxFileTypes.isSql(languageId)) {
            // SQL
            EditorIndentUtil.setBraceMatchColor(editor, Settings.getColor("editor.bracesMatchColor", ColorKeys.BRACES_MATCH));
            // The (Color) cast picks the Color overload of setBraceMismatchColor for a null
            // argument.
            EditorIndentUtil.setBraceMismatchColor(editor, (Color) null);
            EditorIndentUtil.setHighlightBraces(editor, Settings.getBoolean("editor.highlightbrace", true));
            EditorIndentUtil.setCaretRowHighlighted(editor, Settings.getBoolean("editor.highlightcaretrow", true));
            EditorIndentUtil.setCaretRowColor(editor, Settings.getColor("editor.highlightcaretrowcolor", ColorKeys.CARET_ROW));
            // insertion point blink rate
            final int insertionPointBlinkRate = Settings.getInt("editor.insertionpointblinkrate", 300);
            // The blink rate is read as an int with default 300 and passed on unchanged; this
            // method does no range check.
            EditorIndentUtil.setCaretBlinkRate(editor, insertionPointBlinkRate);
            // The font scheme comes from FontSchemes' SQL entry instead of a settings key, so it
            // is fixed per language.
            EditorIndentUtil.setFontScheme(editor, FontSchemes.forSqlEditor().getProperty());
            EditorIndentUtil.setInsertPairBracket(editor, Settings.getBoolean("editor.insertpairbracket", true));
            EditorIndentUtil.setInsertPairQuote(editor, Settings.getBoolean("editor.insertpairquote", true));
            // caret color for insert/overwrite mode
            EditorIndentUtil.setCaretColors(editor, Settings.getColor("editor.caretInsertColor", ColorKeys.SQL_CARET_INSERT),
                    Settings.getColor("editor.caretOverwriteColor", ColorKeys.SQL_CARET_OVERWRITE));
        } else if (languageId.equals("text/plain")) {
            // PLAIN TEXT
            EditorIndentUtil.setBraceMatchColor(editor, Settings.getColor("texteditor.bracesMatchColor", ColorKeys.BRACES_MATCH));
            EditorIndentUtil.setBraceMismatchColor(editor, (Color) null);
            EditorIndentUtil.setHighlightBraces(editor, Settings.getBoolean("texteditor.highlightbrace", true));
            EditorIndentUtil.setCaretRowHighlighted(editor, Settings.getBoolean("texteditor.highlightcaretrow", true));
            EditorIndentUtil.setCaretRowColor(editor, Settings.getColor("texteditor.highlightcaretrowcolor", ColorKeys.CARET_ROW));
            // insertion point blink rate
            final int insertionPointBlinkRate = Settings.getInt("texteditor.insertionpointblinkrate", 300);
            EditorIndentUtil.setCaretBlinkRate(editor, insertionPointBlinkRate);
            EditorIndentUtil.setFontScheme(editor, FontSchemes.forTextEditor().getProperty());
            // caret color for insert/overwrite mode
            EditorIndentUtil.setCaretColors(editor, Settings.getColor("texteditor.caretInsertColor", ColorKeys.TEXT_CARET_INSERT),
                    Settings.getColor("texteditor.caretOverwriteColor", ColorKeys.TEXT_CARET_OVERWRITE));
            // Plain text defaults both bracket and quote pairing to false, while SQL, Java and the
            // script editors default them to true.
            EditorIndentUtil.setInsertPairBracket(editor, Settings.getBoolean("texteditor.insertpairbracket", false));
            EditorIndentUtil.setInsertPairQuote(editor, Settings.getBoolean("texteditor.insertpairquote", false));
        } else if (languageId.equals("text/java")) {
            // JAVA
            EditorIndentUtil.setBraceMatchColor(editor, Settings.getColor("javaeditor.bracesMatchColor", ColorKeys.BRACES_MATCH));
            EditorIndentUtil.setBraceMismatchColor(editor, (Color) null);
            EditorIndentUtil.setHighlightBraces(editor, Settings.getBoolean("javaeditor.highlightbrace", true));
            EditorIndentUtil.setCaretRowHighlighted(editor, Settings.getBoolean("javaeditor.highlightcaretrow", true));
            EditorIndentUtil.setCaretRowColor(editor, Settings.getColor("javaeditor.highlightcaretrowcolor", ColorKeys.CARET_ROW));
            // insertion point blink rate
            final int insertionPointBlinkRate = Settings.getInt("javaeditor.insertionpointblinkrate", 300);
            EditorIndentUtil.setCaretBlinkRate(editor, insertionPointBlinkRate);
            EditorIndentUtil.setFontScheme(editor, FontSchemes.forJavaEditor().getProperty());
            // caret color for insert/overwrite mode
            EditorIndentUtil.setCaretColors(editor, Settings.getColor("javaeditor.caretInsertColor", ColorKeys.JAVA_CARET_INSERT),
                    Settings.getColor("javaeditor.caretOverwriteColor", ColorKeys.JAVA_CARET_OVERWRITE));
            EditorIndentUtil.setInsertPairBracket(editor, Settings.getBoolean("javaeditor.insertpairbracket", true));
            EditorIndentUtil.setInsertPairQuote(editor, Settings.getBoolean("javaeditor.insertpairquote", true));
        } else if (languageId.equals("text/javascript")
                || languageId.equals("text/aquascript")
                || languageId.equals("text/mongojs")
                || languageId.equals("text/calculated-field")) {
            // JAVASCRIPT / AQUASCRIPT
            EditorIndentUtil.setBraceMatchColor(editor, Settings.getColor("javascripteditor.bracesMatchColor", ColorKeys.BRACES_MATCH));
            // The four script ids share one block, so calculated fields and mongojs editors use
            // the JavaScript brace, caret and pairing keys.
            EditorIndentUtil.setBraceMismatchColor(editor, (Color) null);
            EditorIndentUtil.setHighlightBraces(editor, Settings.getBoolean("javascripteditor.highlightbrace", true));
            EditorIndentUtil.setCaretRowHighlighted(editor, Settings.getBoolean("javascripteditor.highlightcaretrow", true));
            EditorIndentUtil.setCaretRowColor(editor, Settings.getColor("javascripteditor.highlightcaretrowcolor", ColorKeys.CARET_ROW));
            // insertion point blink rate
            final int insertionPointBlinkRate = Settings.getInt("javascripteditor.insertionpointblinkrate", 300);
            EditorIndentUtil.setCaretBlinkRate(editor, insertionPointBlinkRate);
            EditorIndentUtil.setFontScheme(editor, FontSchemes.forJavaScriptEditor().getProperty());
            // caret color for insert/overwrite mode
            EditorIndentUtil.setCaretColors(editor, Settings.getColor("javascripteditor.caretInsertColor", ColorKeys.JAVASCRIPT_CARET_INSERT),
                    Settings.getColor("javascripteditor.caretOverwriteColor", ColorKeys.JAVASCRIPT_CARET_OVERWRITE));
            EditorIndentUtil.setInsertPairBracket(editor, Settings.getBoolean("javascripteditor.insertpairbracket", true));
            EditorIndentUtil.setInsertPairQuote(editor, Settings.getBoolean("javascripteditor.insertpairquote", true));
        } else if (languageId.equals("text/html")) {
            // HTML
            EditorIndentUtil.setBraceMatchColor(editor, Settings.getColor("htmleditor.bracesMatchColor", ColorKeys.BRACES_MATCH));
            EditorIndentUtil.setBraceMismatchColor(editor, (Color) null);
            EditorIndentUtil.setHighlightBraces(editor, Settings.getBoolean("htmleditor.highlightbrace", true));
            EditorIndentUtil.setCaretRowHighlighted(editor, Settings.getBoolean("htmleditor.highlightcaretrow", true));
            // HTML uses its own default caret row colour (HTML_CARET_ROW) instead of the shared
            // CARET_ROW used by SQL, text, Java and the scripts. It never calls
            // setInsertPairBracket or setInsertPairQuote.
            EditorIndentUtil.setCaretRowColor(editor, Settings.getColor("htmleditor.highlightcaretrowcolor", ColorKeys.HTML_CARET_ROW));
            // insertion point blink rate
            final int insertionPointBlinkRate = Settings.getInt("htmleditor.insertionpointblinkrate", 300);
            EditorIndentUtil.setCaretBlinkRate(editor, insertionPointBlinkRate);
            EditorIndentUtil.setFontScheme(editor, FontSchemes.forHtmlEditor().getProperty());
            // caret color for insert/overwrite mode
            EditorIndentUtil.setCaretColors(editor, Settings.getColor("htmleditor.caretInsertColor", ColorKeys.HTML_CARET_INSERT),
                    Settings.getColor("htmleditor.caretOverwriteColor", ColorKeys.HTML_CARET_OVERWRITE));
        } else if (languageId.equals("text/xml")) {
            // XML
            EditorIndentUtil.setBraceMatchColor(editor, Settings.getColor("xmleditor.bracesMatchColor", ColorKeys.BRACES_MATCH));
            EditorIndentUtil.setBraceMismatchColor(editor, (Color) null);
            EditorIndentUtil.setHighlightBraces(editor, Settings.getBoolean("xmleditor.highlightbrace", true));
            EditorIndentUtil.setCaretRowHighlighted(editor, Settings.getBoolean("xmleditor.highlightcaretrow", true));
            // XML, like HTML, has its own caret row default and sets no bracket or quote pairing.
            EditorIndentUtil.setCaretRowColor(editor, Settings.getColor("xmleditor.highlightcaretrowcolor", ColorKeys.XML_CARET_ROW));
            // insertion point blink rate
            final int insertionPointBlinkRate = Settings.getInt("xmleditor.insertionpointblinkrate", 300);
            EditorIndentUtil.setCaretBlinkRate(editor, insertionPointBlinkRate);
            EditorIndentUtil.setFontScheme(editor, FontSchemes.forXmlEditor().getProperty());
            // caret color for insert/overwrite mode
            EditorIndentUtil.setCaretColors(editor, Settings.getColor("xmleditor.caretInsertColor", ColorKeys.XML_CARET_INSERT),
                    Settings.getColor("xmleditor.caretOverwriteColor", ColorKeys.XML_CARET_OVERWRITE));
        }

    }

    public static void applyNoneFormat(Editor editor, FileType fileType, String languageId) {
    }

    /**
     * Sets only the first search colour per language and always passes null as the second
     * argument. The results and SQL branches read the same "editor.searchMatchColor" key, so they
     * always share a colour. An unmatched languageId leaves the search colours as they are.
     */
    public static void applySearchHighlightColor(Editor editor, FileType fileType, String languageId) {
        // The results ids are tested first and with "literal".equals(languageId), which is
        // null-safe. Every later branch except isSql calls languageId.equals and so requires a
        // non-null id.
        if ("text/results-sql".equals(languageId)
                || "text/message-results-sql".equals(languageId)) {
            // results editor
            EditorIndentUtil.setSearchMatchColors(editor, Settings.getColor("editor.searchMatchColor", ColorKeys.SEARCH_MATCH), null);
        } else if (SyntaxFileTypes.isSql(languageId)) {
            // SQL
            // search highlight color
            EditorIndentUtil.setSearchMatchColors(editor, Settings.getColor("editor.searchMatchColor", ColorKeys.SEARCH_MATCH), null);
        } else if (languageId.equals("text/plain")) {
            // PLAIN TEXT
            EditorIndentUtil.setSearchMatchColors(editor, Settings.getColor("texteditor.searchMatchColor", ColorKeys.SEARCH_MATCH), null);
        } else if (languageId.equals("text/java")) {
            // JAVA
            EditorIndentUtil.setSearchMatchColors(editor, Settings.getColor("javaeditor.searchMatchColor", ColorKeys.SEARCH_MATCH), null);
        } else if (languageId.equals("text/javascript")
                || languageId.equals("text/aquascript")
                || languageId.equals("text/mongojs")
                || languageId.equals("text/calculated-field")) {
            // JAVASCRIPT / AQUASCRIPT
            EditorIndentUtil.setSearchMatchColors(editor, Settings.getColor("javascripteditor.searchMatchColor", ColorKeys.SEARCH_MATCH), null);
        } else if (languageId.equals("text/html")) {
            // HTML
            EditorIndentUtil.setSearchMatchColors(editor, Settings.getColor("htmleditor.searchMatchColor", ColorKeys.SEARCH_MATCH), null);
        } else if (languageId.equals("text/xml")) {
            // XML
            EditorIndentUtil.setSearchMatchColors(editor, Settings.getColor("xmleditor.searchMatchColor", ColorKeys.SEARCH_MATCH), null);
        }

    }

    /**
     * Sets the language's colour scheme, then the editor font globally, then per-language token
     * styles, selection colours and foreground/background. The results ids are tested first. In
     * the else branch an unmatched languageId gets only the scheme and global font steps.
     */
    public static void applyColorSchemeAndSyntax(Editor editor, FileType fileType, String languageId) {
        // A null scheme from getColorsScheme means no change: the editor keeps the scheme it
        // already has.
        final EditorColorsScheme scheme = SyntaxFileTypes.getColorsScheme(languageId, editor);
        // The cast assumes the editor is an EditorEx, as in applyEditorSettings.
        if (scheme != null) {
            ((EditorEx) editor).setColorsScheme(scheme);
        }

        /* the font is applied after the color scheme */
        // apply the text editor font
        FontSizeController.setEditorFont(FontProvider.getEditorFont());
        // CTRL+mouse wheel font resizing
        FontSizeController.setWheelFontChangeEnabled(PropertyStore.getBoolean("appearance.change.font.size.with.ctrl.mouse.wheel", false));

        // check whether the current editor is the results editor
        if ("text/results-sql".equals(languageId)
                || "text/message-results-sql".equals(languageId)) {
            // results editor
            final boolean enableSyntaxHighlighter = Settings.getBoolean("results.syntaxcoloring.enabled", true);
            // Results editors always use bold for statement and error lines; only the syntax
            // colouring flag comes from Settings.
            final boolean enableBoldFont = true;

            // SQL statement lines
            EditorIndentUtil.setStatementStyle(editor, Settings.getColor("results.syntaxcoloring.sqlstmt", ColorKeys.RESULTS_SQL_STATEMENT), enableBoldFont, enableSyntaxHighlighter);
            // SQL error lines
            EditorIndentUtil.setErrorStyle(editor, Settings.getColor("results.syntaxcoloring.sqlerror", ColorKeys.RESULTS_SQL_ERROR), enableBoldFont, enableSyntaxHighlighter);

            // selection colors
            EditorIndentUtil.setSelectionColors(editor, Settings.getColor("editor.highlightedtextforeground", ColorKeys.SQL_SELECTION_FOREGROUND),
                    Settings.getColor("editor.highlightedtextbackground", ColorKeys.SQL_SELECTION_BACKGROUND));
            // The results editor's text colours are fixed at black on white and its font comes
            // from getResultsFont, so the foreground/background keys used by other editors do not
            // affect it.
            EditorIndentUtil.setFontAndColors(editor, FontProvider.getResultsFont(), Color.black, Color.white);
        } else {
            // text editor
            if (SyntaxFileTypes.isSql(languageId)) {
                // SQL
                final boolean enableSyntaxHighlighter = Settings.getBoolean("syntaxcoloring.enabled", true);
                // Bold is on if the setting allows it, or if the editor font is already bold. For
                // example, with "syntaxcoloring.enablebold" false and a bold editor font, the
                // value is still true.
                final boolean enableBoldFont = Settings.getBoolean("syntaxcoloring.enablebold", true) || FontProvider.getEditorFont().isBold();

                // Every SQL token style gets the same bold and enable flags computed above; only
                // the colour differs per token kind.
                EditorIndentUtil.setKeywordStyle(editor, Settings.getColor("syntaxcoloring.keywords", ColorKeys.SQL_KEYWORDS), enableBoldFont, enableSyntaxHighlighter);
                // The operator colour is always the fixed ColorKeys.SQL_OPERATORS; unlike the
                // other token kinds, no settings key is read for it.
                EditorIndentUtil.setOperatorStyle(editor, ColorKeys.SQL_OPERATORS, enableBoldFont, enableSyntaxHighlighter);
                EditorIndentUtil.setVendorKeywordStyle(editor, Settings.getColor("syntaxcoloring.keywordsvendor", ColorKeys.SQL_VENDOR_KEYWORDS), enableBoldFont, enableSyntaxHighlighter);
                EditorIndentUtil.setDataTypeStyle(editor, Settings.getColor("syntaxcoloring.datatypes", ColorKeys.SQL_DATATYPES), enableBoldFont, enableSyntaxHighlighter);
                EditorIndentUtil.setFunctionStyle(editor, Settings.getColor("syntaxcoloring.functions", ColorKeys.SQL_FUNCTIONS), enableBoldFont, enableSyntaxHighlighter);
                EditorIndentUtil.setSystemTableStyle(editor, Settings.getColor("syntaxcoloring.systables", ColorKeys.SQL_SYSTABLES), enableBoldFont, enableSyntaxHighlighter);
                EditorIndentUtil.setQuotedStringStyle(editor, Settings.getColor("syntaxcoloring.quotedstrings", ColorKeys.SQL_QUOTED_STRINGS), enableBoldFont, enableSyntaxHighlighter);
                EditorIndentUtil.setCommentStyle(editor, Settings.getColor("syntaxcoloring.comments", ColorKeys.SQL_COMMENTS), enableBoldFont, enableSyntaxHighlighter);
                EditorIndentUtil.setCommandStyle(editor, Settings.getColor("syntaxcoloring.commands", ColorKeys.SQL_COMMANDS), enableBoldFont, enableSyntaxHighlighter);
                EditorIndentUtil.setNumericStyle(editor, Settings.getColor("syntaxcoloring.numeric", ColorKeys.SQL_NUMERIC), enableBoldFont, enableSyntaxHighlighter);

                // selection colors
                EditorIndentUtil.setSelectionColors(editor, Settings.getColor("editor.highlightedtextforeground", ColorKeys.SQL_SELECTION_FOREGROUND),
                        Settings.getColor("editor.highlightedtextbackground", ColorKeys.SQL_SELECTION_BACKGROUND));
                // Selection colours are set before font and colours in every branch. SQL reads
                // "editor.foreground" and "editor.background" with SQL-specific defaults.
                EditorIndentUtil.setFontAndColors(editor, FontProvider.getEditorFont(), Settings.getColor("editor.foreground", ColorKeys.SQL_FOREGROUND), Settings.getColor("editor.background", ColorKeys.SQL_BACKGROUND));
            } else if (languageId.equals("text/plain")) {
                // PLAIN TEXT
                // selection colors
                EditorIndentUtil.setSelectionColors(editor, Settings.getColor("texteditor.highlightedtextforeground", ColorKeys.TEXT_SELECTION_FOREGROUND),
                        Settings.getColor("texteditor.highlightedtextbackground", ColorKeys.TEXT_SELECTION_BACKGROUND));
                EditorIndentUtil.setFontAndColors(editor, FontProvider.getEditorFont(), Settings.getColor("texteditor.foreground", ColorKeys.TEXT_FOREGROUND), Settings.getColor("texteditor.background", ColorKeys.TEXT_BACKGROUND));
            } else if (languageId.equals("text/java")) {
                // JAVA
                // selection colors
                EditorIndentUtil.setSelectionColors(editor, Settings.getColor("javaeditor.highlightedtextforeground", ColorKeys.JAVA_SELECTION_FOREGROUND),
                        Settings.getColor("javaeditor.highlightedtextbackground", ColorKeys.JAVA_SELECTION_BACKGROUND));
                EditorIndentUtil.setFontAndColors(editor, FontProvider.getEditorFont(), Settings.getColor("javaeditor.foreground", ColorKeys.JAVA_FOREGROUND), Settings.getColor("javaeditor.background", ColorKeys.JAVA_BACKGROUND));
            } else if (languageId.equals("text/javascript")
                    || languageId.equals("text/aquascript")
                    || languageId.equals("text/mongojs")
                    || languageId.equals("text/calculated-field")) {
                // JAVASCRIPT / AQUASCRIPT
                EditorIndentUtil.setFont(editor, FontProvider.getEditorFont());
                // selection colors
                EditorIndentUtil.setSelectionColors(editor, Settings.getColor("javascripteditor.highlightedtextforeground", ColorKeys.JAVASCRIPT_SELECTION_FOREGROUND),
                        Settings.getColor("javascripteditor.highlightedtextbackground", ColorKeys.JAVASCRIPT_SELECTION_BACKGROUND));
                // The script branch also calls setFont just before, with the same editor font that
                // setFontAndColors gets here, so the font is set twice for these four ids.
                EditorIndentUtil.setFontAndColors(editor, FontProvider.getEditorFont(), Settings.getColor("javascripteditor.foreground", ColorKeys.JAVASCRIPT_FOREGROUND), Settings.getColor("javascripteditor.background", ColorKeys.JAVASCRIPT_BACKGROUND));
            } else if (languageId.equals("text/html")) {
                // HTML
                // selection colors
                EditorIndentUtil.setSelectionColors(editor, Settings.getColor("htmleditor.highlightedtextforeground", ColorKeys.HTML_SELECTION_FOREGROUND),
                        Settings.getColor("htmleditor.highlightedtextbackground", ColorKeys.HTML_SELECTION_BACKGROUND));
                EditorIndentUtil.setFontAndColors(editor, FontProvider.getEditorFont(), Settings.getColor("htmleditor.foreground", ColorKeys.HTML_FOREGROUND), Settings.getColor("htmleditor.background", ColorKeys.HTML_BACKGROUND));
            } else if (languageId.equals("text/xml")) {
                // XML
                // selection colors
                EditorIndentUtil.setSelectionColors(editor, Settings.getColor("xmleditor.highlightedtextforeground", ColorKeys.XML_SELECTION_FOREGROUND),
                        Settings.getColor("xmleditor.highlightedtextbackground", ColorKeys.XML_SELECTION_BACKGROUND));
                EditorIndentUtil.setFontAndColors(editor, FontProvider.getEditorFont(), Settings.getColor("xmleditor.foreground", ColorKeys.XML_FOREGROUND), Settings.getColor("xmleditor.background", ColorKeys.XML_BACKGROUND));
            }
        }

    }

    /**
     * Stores languageId on the editor unchanged; fileType is not used.
     */
    public static void applyFileTypeId(Editor editor, FileType fileType, String languageId) {
        EditorIndentUtil.setContentType(editor, languageId);
    }

    public static void applyAdditionalInfoText(Editor editor, FileType fileType, String languageId) {
    }

    /**
     * Diff editors return at once, so they get neither the language hooks nor any completion
     * settings. Otherwise the method calls a language hook first and then sets completion options,
     * with the results ids again skipped.
     */
    public static void applyCompletionSettings(Editor editor, FileType fileType, String languageId) {
        // As in applyCaretListener, a missing EDITOR_IS_DIFF value counts as "not a diff".
        boolean isDiff = Boolean.TRUE.equals(editor.getUserData(DirDiffViewer.EDITOR_IS_DIFF));
        if (isDiff) {
            return;
        }

        // The hook chain and the settings chain below are separate. For example, "text/mongojs"
        // reaches applyMongoLanguageHook here and then the shared script completion branch further
        // down.
        if (SyntaxFileTypes.isSql(languageId)) {
            applySqlLanguageHook(editor, fileType, languageId);
        } else if (languageId.equals("text/aquascript")) {
            applyAquaScriptLanguageHook(editor, fileType, languageId);
        } else if (languageId.equals("text/mongojs")) {
            applyMongoLanguageHook(editor, fileType, languageId);
        }

        // check whether the current editor is the results editor
        if ("text/results-sql".equals(languageId)
                || "text/message-results-sql".equals(languageId)) {
        } else {
            // text editor
            if (SyntaxFileTypes.isSql(languageId)) {
                // SQL
                // autocompletion
                EditorIndentUtil.setAutoPopupCompletion(editor, Boolean.valueOf(Settings.getBoolean("completion.autopopup", true)));
                // Values are boxed with Boolean.valueOf and Integer.valueOf before the call. The
                // pop-up delay defaults to 500 and is passed on without a range check.
                EditorIndentUtil.setAutoPopupDelay(editor, Integer.valueOf(Settings.getInt("completion.autopopupdelay", 500)));
                EditorIndentUtil.setInstantSubstitution(editor, Boolean.valueOf(Settings.getBoolean("completion.instantsubstitution", false)));
                // Case sensitivity is stored as a property string, not a boolean. The fallback is
                // the key of the COMPLETION_CASE_SENSITIVE default.
                EditorIndentUtil.setCompletionCaseSensitive(editor, Settings.getProperty("completion.casesensitive", ColorKeys.COMPLETION_CASE_SENSITIVE.getKey()));
                EditorIndentUtil.setSortLexicographically(editor, Settings.getBoolean("completion.sort.lexicographically", false));
                EditorIndentUtil.setAbbreviationsFirst(editor, Settings.getBoolean("completion.display.abbreviations.first", false));
            } else if (languageId.equals("text/plain")) {
                // PLAIN TEXT
                EditorIndentUtil.setSortLexicographically(editor, Settings.getBoolean("completion.text.sort.lexicographically", false));
            } else if (languageId.equals("text/java")) {
                // JAVA
                EditorIndentUtil.setSortLexicographically(editor, Settings.getBoolean("completion.java.sort.lexicographically", false));
            } else if (languageId.equals("text/javascript")) {
                // JAVASCRIPT
            } else if (languageId.equals("text/aquascript")
                    || languageId.equals("text/mongojs")
                    || languageId.equals("text/calculated-field")) {
                // AQUASCRIPT
                EditorIndentUtil.setAquaScriptCompletion(editor, Settings.getBoolean("completion.aquascript", true)); // enable the AQUASCRIPT completion
                // autocompletion
                EditorIndentUtil.setAutoPopupCompletion(editor, Settings.getBoolean("completion.aquascript.autopopup", true));
                EditorIndentUtil.setAutoPopupDelay(editor, Integer.valueOf(Settings.getInt("completion.aquascript.autopopupdelay", 500)));
                EditorIndentUtil.setInstantSubstitution(editor, Settings.getBoolean("completion.aquascript.instantsubstitution", false));

                // Inside the script branch, calculated fields always get the NONE case-sensitivity
                // option and their own "completion.calcfield." sort key. aquascript and mongojs
                // share the "completion.aquascript." keys.
                if (languageId.equals("text/calculated-field")) {
                    // calculated fields always use the NONE case-sensitivity option
                    EditorIndentUtil.setCompletionCaseSensitive(editor, CompletionCaseSensitiveOption.NONE.getProperty());
                    EditorIndentUtil.setSortLexicographically(editor, Settings.getBoolean("completion.calcfield.sort.lexicographically", false));
                } else {
                    // autocompletion
                    EditorIndentUtil.setCompletionCaseSensitive(editor, Settings.getProperty("completion.aquascript.casesensitive", ColorKeys.AQUASCRIPT_COMPLETION_CASE_SENSITIVE.getKey()));
                    EditorIndentUtil.setSortLexicographically(editor, Settings.getBoolean("completion.aquascript.sort.lexicographically", false));
                }
                // Runs for all three script ids in this branch, including calculated fields. It
                // binds the name "aqua" to a class name string in the document's global bindings.
                // Collections.singletonMap gives an immutable one-entry map.
                DocumentLanguageKey.GLOBAL_BINDINGS.set(editor.getDocument(),
                        Collections.<String, String>singletonMap("aqua", "com.torsalor.openapi.AQAqua"));
            } else if (languageId.equals("text/html")) {
                // HTML
                // autocompletion
                EditorIndentUtil.setAutoPopupCompletion(editor, Boolean.valueOf(Settings.getBoolean("completion.autopopup", true)));
                // HTML pop-up completion reads the SQL editor's "completion.autopopup" key, so
                // both share one switch. HTML sets no delay or case sensitivity.
                EditorIndentUtil.setSortLexicographically(editor, Settings.getBoolean("completion.html.sort.lexicographically", false));
            } else if (languageId.equals("text/xml")) {
                // XML
                EditorIndentUtil.setSortLexicographically(editor, Settings.getBoolean("completion.xml.sort.lexicographically", false));
            }
        }
    }

    private static void applySqlLanguageHook(Editor editor, FileType fileType, String languageId) {
    }

    private static void applyAquaScriptLanguageHook(Editor editor, FileType fileType, String languageId) {
    }

    private static void applyMongoLanguageHook(Editor editor, FileType fileType, String languageId) {
    }

    /**
     * Code folding is set only for SQL, Java, the three listed script ids, HTML and XML. Plain
     * text and "text/calculated-field" are not listed, so their folding state is left unchanged.
     */
    public static void applyCodeFolding(Editor editor, FileType fileType, String languageId) {
        // The script list here omits "text/calculated-field", unlike the indentation and brace
        // methods.
        if (SyntaxFileTypes.isSql(languageId)) {
            // SQL
            EditorIndentUtil.setCodeFolding(editor, Settings.getBoolean("editor.codefolding", true));
        } else if (languageId.equals("text/java")) {
            // JAVA
            EditorIndentUtil.setCodeFolding(editor, Settings.getBoolean("javaeditor.codefolding", true));
        } else if (languageId.equals("text/javascript")
                || languageId.equals("text/aquascript")
                || languageId.equals("text/mongojs")) {
            // JAVASCRIPT
            EditorIndentUtil.setCodeFolding(editor, Settings.getBoolean("javascripteditor.codefolding", true));
        } else if (languageId.equals("text/html")) {
            // HTML
            EditorIndentUtil.setCodeFolding(editor, Settings.getBoolean("htmleditor.codefolding", true));
        } else if (languageId.equals("text/xml")) {
            // XML
            EditorIndentUtil.setCodeFolding(editor, Settings.getBoolean("xmleditor.codefolding", true));
        }
    }

    public static void applyCodeFoldingRegions(Editor editor, FileType fileType, String languageId) {
    }

    /**
     * Returns true unless the editor's SKIP_SETTINGS_SAVE user data is exactly Boolean.TRUE; an
     * editor without that data allows saving.
     */
    private static boolean isSettingsAllowed(Editor e) {
        if (!Boolean.TRUE.equals(e.getUserData(EditorKeys.SKIP_SETTINGS_SAVE))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Registers listeners that save the new state of four editor toggles. Each one writes the same
     * key name the apply methods read and saves the settings, so later editors, after a restart too,
     * open with the toggled value. A null
     * editor, or one that skips saving, is ignored.
     */
    public static void registerToggleActions() {
        // Each of the four listeners follows the same shape. It reads the editor from the event
        // data, reads the toggled value from the editor's own settings, picks a key by content
        // type, writes the value, and saves the store.
        ActionRegistry.registerToggleListener(ToggleShowWhitespacesAction.class, (action, sender_, ev) -> {
            // The editor comes from the action event's data context, so it is whichever editor the
            // action ran in, not one passed in by a caller.
            final Editor e = ev.getData(CommonDataKeys.EDITOR);
            if (e != null && isSettingsAllowed(e)) {
                // get values for each toggle action
                final boolean whitespac_es = e.getSettings().isWhitespacesShown();
                // The content type is looked up from the editor through FileLookup. The branch
                // order here tests isSql before the results ids, so the results branch is reached
                // only if isSql returns false for those two ids. In the apply methods the results
                // check comes first.
                final String languageId = FileLookup.getContentType(e);

                // PLAIN TEXT EDITOR
                if ("text/plain".equals(languageId)) {
                    // Besides writing the property, each branch updates that language's toggle
                    // singleton, so both hold the same value.
                    PropertyStore.setProperty("texteditor.whitespaces", whitespac_es);
                    PlainTextToggles.getInstance().setWhitespacesShown(whitespac_es);
                }
                // HTML EDITOR
                else if ("text/html".equals(languageId)) {
                    PropertyStore.setProperty("htmleditor.whitespaces", whitespac_es);
                    HtmlToggles.getInstance().setWhitespacesShown(whitespac_es);
                }
                // XML EDITOR
                else if ("text/xml".equals(languageId)) {
                    PropertyStore.setProperty("xmleditor.whitespaces", whitespac_es);
                    XmlToggles.getInstance().setWhitespacesShown(whitespac_es);
                }
                // SQL EDITOR
                else if (SyntaxFileTypes.isSql(languageId)) {
                    PropertyStore.setProperty("editor.whitespaces", whitespac_es);
                    SqlToggles.getInstance().setWhitespacesShown(whitespac_es);
                }
                // SQL RESULTS EDITOR
                else if ("text/results-sql".equals(languageId)
                        || "text/message-results-sql".equals(languageId)) {
                    // The results editors write "editor.textwhitespaces", the key
                    // applyDisplaySettings reads for them.
                    PropertyStore.setProperty("editor.textwhitespaces", whitespac_es);
                    SqlResultToggles.getInstance().setWhitespacesShown(whitespac_es);
                }
                // JAVA EDITOR
                else if ("text/java".equals(languageId)) {
                    PropertyStore.setProperty("javaeditor.whitespaces", whitespac_es);
                    JavaToggles.getInstance().setWhitespacesShown(whitespac_es);
                }
                // JAVASCRIPT EDITOR
                else if (SyntaxFileTypes.isJavaScript(languageId)) {
                    PropertyStore.setProperty("javascripteditor.whitespaces", whitespac_es);
                    JavaScriptToggles.getInstance().setWhitespacesShown(whitespac_es);
                }
                // CALC FIELD EDITOR
                else if (SyntaxFileTypes.isCalcField(languageId)) {
                    PropertyStore.setProperty("calcfieldeditor.whitespaces", whitespac_es);
                    CalcFieldToggles.getInstance().setWhitespacesShown(whitespac_es);
                }
                // Runs even when no branch matched, so an unknown content type still saves the
                // store without having changed any key.
                PropertyStore.saveProperties();
            }
        });

        ActionRegistry.registerToggleListener(ToggleShowLineNumbersAction.class, (action, sender_, ev) -> {
            final Editor e = ev.getData(CommonDataKeys.EDITOR);
            if (e != null && isSettingsAllowed(e)) {
                // get values for each toggle action
                final boolean showlinenumbers = e.getSettings().isLineNumbersShown();
                // Same flow as the whitespace listener, for line numbers; the results editors use
                // "editor.textlinenumbers".
                final String languageId = FileLookup.getContentType(e);

                // PLAIN TEXT EDITOR
                if ("text/plain".equals(languageId)) {
                    PropertyStore.setProperty("texteditor.linenumbers", showlinenumbers);
                    PlainTextToggles.getInstance().setLineNumbersShown(showlinenumbers);
                }
                // HTML EDITOR
                else if ("text/html".equals(languageId)) {
                    PropertyStore.setProperty("htmleditor.linenumbers", showlinenumbers);
                    HtmlToggles.getInstance().setLineNumbersShown(showlinenumbers);
                }
                // XML EDITOR
                else if ("text/xml".equals(languageId)) {
                    PropertyStore.setProperty("xmleditor.linenumbers", showlinenumbers);
                    XmlToggles.getInstance().setLineNumbersShown(showlinenumbers);
                }
                // SQL EDITOR
                else if (SyntaxFileTypes.isSql(languageId)) {
                    PropertyStore.setProperty("editor.linenumbers", showlinenumbers);
                    SqlToggles.getInstance().setLineNumbersShown(showlinenumbers);
                }
                // SQL RESULTS EDITOR
                else if ("text/results-sql".equals(languageId)
                        || "text/message-results-sql".equals(languageId)) {
                    PropertyStore.setProperty("editor.textlinenumbers", showlinenumbers);
                    SqlResultToggles.getInstance().setLineNumbersShown(showlinenumbers);
                }
                // JAVA EDITOR
                else if ("text/java".equals(languageId)) {
                    PropertyStore.setProperty("javaeditor.linenumbers", showlinenumbers);
                    JavaToggles.getInstance().setLineNumbersShown(showlinenumbers);
                }
                // JAVASCRIPT EDITOR
                else if (SyntaxFileTypes.isJavaScript(languageId)) {
                    PropertyStore.setProperty("javascripteditor.linenumbers", showlinenumbers);
                    JavaScriptToggles.getInstance().setLineNumbersShown(showlinenumbers);
                }
                // CALC FIELD EDITOR
                else if (SyntaxFileTypes.isCalcField(languageId)) {
                    PropertyStore.setProperty("calcfieldeditor.linenumbers", showlinenumbers);
                    CalcFieldToggles.getInstance().setLineNumbersShown(showlinenumbers);
                }
                PropertyStore.saveProperties();
            }
        });

        // Uses PlatToggleShowIndentLinesAction as the trigger; the value comes from
        // isIndentGuidesShown and goes to each language's "indentguides" key.
        ActionRegistry.registerToggleListener(PlatToggleShowIndentLinesAction.class, (action, sender_, ev) -> {
            final Editor e = ev.getData(CommonDataKeys.EDITOR);
            if (e != null && isSettingsAllowed(e)) {
                // get values for each toggle action
                final boolean showguides = e.getSettings().isIndentGuidesShown();
                final String languageId = FileLookup.getContentType(e);

                // PLAIN TEXT EDITOR
                if ("text/plain".equals(languageId)) {
                    PropertyStore.setProperty("texteditor.indentguides", showguides);
                    PlainTextToggles.getInstance().setIndentGuidesShown(showguides);
                }
                // HTML EDITOR
                else if ("text/html".equals(languageId)) {
                    PropertyStore.setProperty("htmleditor.indentguides", showguides);
                    HtmlToggles.getInstance().setIndentGuidesShown(showguides);
                }
                // XML EDITOR
                else if ("text/xml".equals(languageId)) {
                    PropertyStore.setProperty("xmleditor.indentguides", showguides);
                    XmlToggles.getInstance().setIndentGuidesShown(showguides);
                }
                // SQL EDITOR
                else if (SyntaxFileTypes.isSql(languageId)) {
                    PropertyStore.setProperty("editor.indentguides", showguides);
                    SqlToggles.getInstance().setIndentGuidesShown(showguides);
                }
                // SQL RESULTS EDITOR
                else if ("text/results-sql".equals(languageId)
                        || "text/message-results-sql".equals(languageId)) {
                    PropertyStore.setProperty("editor.textindentguides", showguides);
                    SqlResultToggles.getInstance().setIndentGuidesShown(showguides);
                }
                // JAVA EDITOR
                else if ("text/java".equals(languageId)) {
                    PropertyStore.setProperty("javaeditor.indentguides", showguides);
                    JavaToggles.getInstance().setIndentGuidesShown(showguides);
                }
                // JAVASCRIPT EDITOR
                else if (SyntaxFileTypes.isJavaScript(languageId)) {
                    PropertyStore.setProperty("javascripteditor.indentguides", showguides);
                    JavaScriptToggles.getInstance().setIndentGuidesShown(showguides);
                }
                // CALC FIELD EDITOR
                else if (SyntaxFileTypes.isCalcField(languageId)) {
                    PropertyStore.setProperty("calcfieldeditor.indentguides", showguides);
                    CalcFieldToggles.getInstance().setIndentGuidesShown(showguides);
                }
                PropertyStore.saveProperties();
            }
        });

        // Unlike the other three listeners, the wrap listener only writes the property. No
        // language toggle singleton is updated, and the value is stored as "words" or "none", not
        // a boolean.
        ActionRegistry.registerToggleListener(ToggleUseSoftWrapsMenuAction.class, (action, sender_, ev) -> {
            final Editor e = ev.getData(CommonDataKeys.EDITOR);
            if (e != null && isSettingsAllowed(e)) {
                // get values for each toggle action
                final boolean softWraps = e.getSettings().isUseSoftWraps();
                // Wrap keys match those applyDisplaySettings reads through readWrapProperty,
                // including "sqleditor.toggle.line.wrap" for SQL and "editor.textsoftwraps" for
                // results.
                final String languageId = FileLookup.getContentType(e);

                // PLAIN TEXT EDITOR
                if ("text/plain".equals(languageId)) {
                    // toWrapValue(true) stores "words" and false stores "none", which
                    // readWrapProperty maps back to true and false.
                    PropertyStore.setProperty("texteditor.toggle.line.wrap", toWrapValue(softWraps));
                }
                // HTML EDITOR
                else if ("text/html".equals(languageId)) {
                    PropertyStore.setProperty("htmleditor.toggle.line.wrap", toWrapValue(softWraps));
                }
                // XML EDITOR
                else if ("text/xml".equals(languageId)) {
                    PropertyStore.setProperty("xmleditor.toggle.line.wrap", toWrapValue(softWraps));
                }
                // SQL EDITOR
                else if (SyntaxFileTypes.isSql(languageId)) {
                    PropertyStore.setProperty("sqleditor.toggle.line.wrap", toWrapValue(softWraps));
                }
                // SQL RESULTS EDITOR
                else if ("text/results-sql".equals(languageId)
                        || "text/message-results-sql".equals(languageId)) {
                    PropertyStore.setProperty("editor.textsoftwraps", toWrapValue(softWraps));
                }
                // JAVA EDITOR
                else if ("text/java".equals(languageId)) {
                    PropertyStore.setProperty("javaeditor.toggle.line.wrap", toWrapValue(softWraps));
                }
                // JAVASCRIPT EDITOR
                else if (SyntaxFileTypes.isJavaScript(languageId)) {
                    PropertyStore.setProperty("javascripteditor.toggle.line.wrap", toWrapValue(softWraps));
                }
                // CALC FIELD EDITOR
                else if (SyntaxFileTypes.isCalcField(languageId)) {
                    PropertyStore.setProperty("calcfieldeditor.toggle.line.wrap", toWrapValue(softWraps));
                }
                // Saved after every wrap toggle, including when the content type matched no
                // branch.
                PropertyStore.saveProperties();
            }
        });
    }

    /**
     * Reads the raw string from PropertyStore, not Settings. Only an exact, case-sensitive "words"
     * gives true; "none", "Words", an empty string or any other non-null text gives false. The
     * default is used only when the key is absent.
     */
    private static boolean readWrapProperty(String propertyName, boolean defaultValue) {
        final String sValue = PropertyStore.getProperty(propertyName);
        // A null value means the key was never stored, which is the only case where defaultValue
        // is returned. For example, with "texteditor.toggle.line.wrap" unset and default false,
        // the result is false.
        if (sValue != null) {
            return sValue.equals("words");
        }
        return defaultValue;
    }

    /**
     * Inverse of readWrapProperty for the two values it writes: readWrapProperty(k, d) after
     * storing toWrapValue(b) under k returns b, whatever d is.
     */
    private static String toWrapValue(boolean softWraps_) {
        if (softWraps_) {
            return "words";
        }
        return "none";
    }

}
