/*
 * Reads stored preferences and pushes them into the per-editor toggle singletons (plain text,
 * Java, JavaScript, HTML, XML, SQL and SQL results), then sets completion, font and antialiasing
 * state. applyAllEditorSettings is the entry point: it initializes EditorEnvironment, then runs
 * each apply method in a fixed order, ending with the font and antialiasing step that refreshes
 * result views and the theme. Most apply methods follow one path: fetch the toggles singleton, set
 * colors from Preferences with EditorDefaults fallbacks, install config, style and option presets,
 * then set key bindings. Text, Java, JavaScript, HTML and XML read their own key prefixes, while
 * SQL and results share the "editor." keys, so one stored value can drive both.
 */
package fuck;

import com.common.options.property.CompletionCaseSensitiveOption;
import com.intellij.ide.ui.AntialiasingType;
import com.intellij.ide.ui.UISettings;

import java.awt.Color;
import java.awt.Font;

/**
 * Static utility class for applying all editor configuration from the stored preferences.
 * Each method applies settings for a specific language/editor type.
 */
public final class EditorSettingsInitializer {

	/**
	 * Runs the full sequence in a fixed order; each step reads Preferences on every call, so
	 * invoking this again re-applies current stored values over whatever the toggles hold.
	 */
	public static void applyAllEditorSettings() {
		// Runs before any toggle singleton is touched, so every apply step below sees an
		// initialized environment.
		EditorEnvironment.initialize();
		applyTextEditorSettings();
		applyJavaEditorSettings();
		applyJavaScriptEditorSettings();
		applyHtmlEditorSettings();
		applyXmlEditorSettings();
		applySqlEditorSettings();
		applyResultsEditorSettings();
		applyCompletionSettings();
		applyPlaceholderSettings();
		// Comes last, after all editor toggles have been configured, so the shared editor font,
		// result view refresh and theme setup act on fully applied settings.
		applyFontAndAntialiasingSettings();
	}

	/**
	 * Configures the calculated-field completion singleton, which has fewer settings than the
	 * other editors.
	 */
	public static void applyCompletionSettings() {
		// Case sensitivity is fixed to the NONE option's property here rather than read from
		// Preferences, so no stored key changes it.
		CalcFieldToggles
				.getInstance()
				.setCompletionCaseSensitivity(CompletionCaseSensitiveOption.NONE.getProperty());

		// Lexicographic sort is the only stored completion setting for calculated fields and
		// defaults to false when the key is absent.
		CalcFieldToggles.getInstance().setCompletionSortLexicographically(Preferences.getBoolean("completion.calcfield.sort.lexicographically", false));
	}

	// ---- Text Editor ----

	public static void applyTextEditorSettings() {
		// loadEditorFont runs first, and getEditorFont's return then replaces its result, so the
		// font handed to the text editor is whatever getEditorFont yields after loading.
		Font f = FontProvider.loadEditorFont();
		f = FontProvider.getEditorFont();

		var textEditor = PlainTextToggles.getInstance();

		// Foreground and background come from "texteditor." keys; when a key is missing, the
		// matching EditorDefaults constant is used instead.
		textEditor
				.setFontAndColors(
						f,
						Preferences.getColor("texteditor.foreground", EditorDefaults.TEXT_EDITOR_FOREGROUND),
						Preferences.getColor("texteditor.background", EditorDefaults.TEXT_EDITOR_BACKGROUND)
				);
		// Installed through a static call on the class rather than on the instance, between the
		// color setup and the per-setting values below.
		PlainTextToggles.setConfig(EditorPresets.textConfig());
		// Brace mismatch gets null rather than a preference, so no stored key controls it for this
		// editor.
		textEditor.setBracesMismatchColor(null);
		// Falls back to the BRACES_MATCH_COLOR default, which the Java, JavaScript, HTML, XML, SQL
		// and results editors also use as their fallback.
		textEditor.setBracesMatchColor(Preferences.getColor("texteditor.bracesMatchColor", EditorDefaults.BRACES_MATCH_COLOR));
		// Only the first search color comes from Preferences; the second argument is passed as
		// null.
		textEditor.setSearchMatchColors(Preferences.getColor("texteditor.searchMatchColor", EditorDefaults.SEARCH_MATCH_COLOR),
				null);

		textEditor.setHighlightBrace(Preferences.getBoolean("texteditor.highlightbrace", true));
		textEditor.setHighlightCaretRow(Preferences.getBoolean("texteditor.highlightcaretrow", true));
		// Of the three caret row colors only the third is read from Preferences, with the shared
		// CARET_ROW_COLOR default; the first two are null.
		textEditor
				.setCaretRowColors(
						null,
						null,
						Preferences.getColor(
								"texteditor.highlightcaretrowcolor",
								EditorDefaults.CARET_ROW_COLOR));

		textEditor.setStatusBarVisible(Preferences.getBoolean("texteditor.statusbarvisible", true));

		// The limit line flag and its column count are separate keys; with nothing stored the line
		// is shown at column 80.
		textEditor.setTextLimitLine(Preferences.getBoolean("texteditor.textlimitline", true));
		// Preferences.getInt returns a primitive that Integer.valueOf boxes for the setter, so a
		// missing key yields 80, not null.
		textEditor.setTextLimitLineCount(Integer.valueOf ( Preferences.getInt("texteditor.textlimitlinecount",
				80) ));

		// Line numbers default to on and whitespace markers to off when their keys are absent.
		textEditor.setLineNumbers(Preferences.getBoolean("texteditor.linenumbers", true));
		textEditor.setShowWhitespaces(Preferences.getBoolean("texteditor.whitespaces", false));

		// Blink rate is read as an int with a default of 300 and boxed before being passed on.
		textEditor
				.setBlinkRate(Integer.valueOf ( Preferences.getInt(
						"texteditor.insertionpointblinkrate", 300) ));
		// Style and option presets are applied after the blink rate and before the highlighted
		// text, tab and caret settings, so those later values are set after the presets.
		textEditor.applyStyle(EditorPresets.textStyle());
		textEditor.applyOptions(EditorPresets.textOptions());

		// Selection foreground and background have text-editor-specific defaults, separate from
		// the plain foreground and background set above.
		textEditor
				.setHighlightedTextColors(
						Preferences.getColor("texteditor.highlightedtextforeground",
								EditorDefaults.TEXT_EDITOR_HIGHLIGHTED_FOREGROUND),
						Preferences.getColor("texteditor.highlightedtextbackground",
								EditorDefaults.TEXT_EDITOR_HIGHLIGHTED_BACKGROUND));

		// The plain text editor defaults to keeping tab characters (false), whereas the Java,
		// JavaScript, HTML, XML and SQL editors default to expanding them.
		textEditor.setExpandTabs(Preferences.getBoolean("texteditor.expandtabs", false));
		// Spaces per tab and tab size are stored under separate keys, both defaulting to 4, so
		// they can be configured to differ.
		textEditor.setSpacesPerTab(Integer.valueOf ( Preferences.getInt("texteditor.spacepertab", 4) ));
		textEditor.setTabSize(Integer.valueOf ( Preferences.getInt("texteditor.tabsize", 4) ));

		textEditor.setAutoIndent(Preferences.getBoolean("texteditor.autoIndent", true));

		// The lens flag is boxed with Boolean.valueOf for the setter; it defaults to shown.
		textEditor.setShowLens(Boolean.valueOf ( Preferences.getBoolean("texteditor.showlens", true) ));
		// Auto-inserted closing brackets and quotes default to off for plain text, while Java,
		// JavaScript and SQL default them to on.
		textEditor.setInsertPairBracket(Preferences.getBoolean("texteditor.insertpairbracket", false));
		textEditor.setInsertPairQuote(Preferences.getBoolean("texteditor.insertpairquote", false));

		Boolean b = Boolean.valueOf ( Preferences.getBoolean("editor.highlightbrace", true) );

		// Insert and overwrite caret colors are read separately, each with its own text editor
		// default.
		textEditor
				.setCaretColors(
						Preferences.getColor("texteditor.caretInsertColor", EditorDefaults.TEXT_EDITOR_CARET_INSERT),
						Preferences.getColor("texteditor.caretOverwriteColor",
								EditorDefaults.TEXT_EDITOR_CARET_OVERWRITE));

		// Shortcuts and actions are both looked up under "editors.text" with the same true flag,
		// so the two lists come from the same binding group.
		textEditor.setBindings(EditorBindings.getShortcuts("editors.text", true),
				EditorBindings.getActions("editors.text", true));
		// Drag-and-drop blocking reads the shared "general.disabledropineditor" key, which every
		// editor in this class reads, so one stored value covers them all.
		textEditor.setDisableDropInEditor(Preferences.getBoolean("general.disabledropineditor", false));
	}

	// ---- Java Editor ----

	public static void applyJavaEditorSettings() {
		// As in the text editor, the font applied is getEditorFont's result, read after
		// loadEditorFont has run.
		Font f = FontProvider.loadEditorFont();
		f = FontProvider.getEditorFont();

		var editor = JavaToggles.getInstance();

		// Uses "javaeditor." keys with Java-specific EditorDefaults fallbacks for foreground and
		// background.
		editor
				.setFontAndColors(
						f,
						Preferences.getColor("javaeditor.foreground", EditorDefaults.JAVA_EDITOR_FOREGROUND),
						Preferences.getColor("javaeditor.background", EditorDefaults.JAVA_EDITOR_BACKGROUND));
		// Here the brace match color is set before folding and the config preset, and the mismatch
		// color is cleared afterwards, in a different order than in the text editor.
		editor.setBracesMatchColor(Preferences.getColor("javaeditor.bracesMatchColor", EditorDefaults.BRACES_MATCH_COLOR));

		// Code folding is set for this editor but not for the plain text one; it defaults to
		// enabled.
		editor.setFoldingEnabled(Preferences.getBoolean("javaeditor.codefolding", true));
		// The Java config preset is installed statically on JavaToggles after folding is set.
		JavaToggles.setConfig(EditorPresets.javaConfig());
		editor.setBracesMismatchColor(null);
		editor.setSearchMatchColors(Preferences.getColor("javaeditor.searchMatchColor", EditorDefaults.SEARCH_MATCH_COLOR),
				null);

		editor.setHighlightBrace(Preferences.getBoolean("javaeditor.highlightbrace", true));
		editor.setHighlightCaretRow(Preferences.getBoolean("javaeditor.highlightcaretrow", true));
		// Only the third caret row color is stored; the first two arguments are null, matching the
		// other editors.
		editor
				.setCaretRowColors(
						null,
						null,
						Preferences.getColor("javaeditor.highlightcaretrowcolor",
								EditorDefaults.CARET_ROW_COLOR));

		editor.setStatusBarVisible(Preferences.getBoolean("javaeditor.statusbarvisible", true));

		// With no stored values the limit line is shown at column 80.
		editor.setTextLimitLine(Preferences.getBoolean("javaeditor.textlimitline", true));
		editor.setTextLimitLineCount(Integer.valueOf ( Preferences.getInt("javaeditor.textlimitlinecount", 80) ));

		editor.setLineNumbers(Preferences.getBoolean("javaeditor.linenumbers", true));
		editor.setShowWhitespaces(Preferences.getBoolean("javaeditor.whitespaces", false));

		editor
				.setBlinkRate(Integer.valueOf ( Preferences.getInt("javaeditor.insertionpointblinkrate",
						300) ));

		// Java style and option presets sit between the blink rate and the selection colors in the
		// sequence.
		editor.applyStyle(EditorPresets.javaStyle());
		editor.applyOptions(EditorPresets.javaOptions());

		editor
				.setHighlightedTextColors(
						Preferences.getColor("javaeditor.highlightedtextforeground",
								EditorDefaults.JAVA_EDITOR_HIGHLIGHTED_FOREGROUND),
						Preferences.getColor("javaeditor.highlightedtextbackground",
								EditorDefaults.JAVA_EDITOR_HIGHLIGHTED_BACKGROUND));

		// Tabs expand to spaces by default here, unlike the plain text editor.
		editor.setExpandTabs(Preferences.getBoolean("javaeditor.expandtabs", true));
		// Spaces per tab and tab size both default to 4 and are read from separate keys.
		editor.setSpacesPerTab(Integer.valueOf ( Preferences.getInt("javaeditor.spacepertab", 4) ));
		editor.setTabSize(Integer.valueOf ( Preferences.getInt("javaeditor.tabsize", 4) ));

		editor.setAutoIndent(Preferences.getBoolean("javaeditor.autoIndent", true));

		editor.setShowLens(Boolean.valueOf ( Preferences.getBoolean("javaeditor.showlens", true) ));
		// Bracket and quote pairing default to on for Java.
		editor.setInsertPairBracket(Preferences.getBoolean("javaeditor.insertpairbracket", true));
		editor.setInsertPairQuote(Preferences.getBoolean("javaeditor.insertpairquote", true));

		Boolean b = Boolean.valueOf ( Preferences.getBoolean("editor.highlightbrace", true) );

		editor
				.setCaretColors(
						Preferences.getColor("javaeditor.caretInsertColor", EditorDefaults.JAVA_EDITOR_CARET_INSERT),
						Preferences.getColor("javaeditor.caretOverwriteColor",
								EditorDefaults.JAVA_EDITOR_CARET_OVERWRITE));

		// Key bindings come from the "editors.java" group for both shortcuts and actions.
		editor.setBindings(EditorBindings.getShortcuts("editors.java", true),
				EditorBindings.getActions("editors.java", true));

		editor.setDisableDropInEditor(Preferences.getBoolean("general.disabledropineditor", false));
	}

	// ---- JavaScript Editor ----

	public static void applyJavaScriptEditorSettings() {
		// The font applied here is the one returned by getEditorFont; it is also passed to the
		// class-level setter at the end of this method.
		Font f = FontProvider.loadEditorFont();
		f = FontProvider.getEditorFont();

		var editor = JavaScriptToggles.getInstance();

		// Foreground and background come from "javascripteditor." keys with JavaScript-specific
		// defaults.
		editor
				.setFontAndColors(
						f,
						Preferences.getColor("javascripteditor.foreground", EditorDefaults.JS_EDITOR_FOREGROUND),
						Preferences.getColor("javascripteditor.background",
								EditorDefaults.JS_EDITOR_BACKGROUND));
		// Mismatch color is cleared before the match color is set, the reverse of the Java
		// editor's order.
		editor.setBracesMismatchColor(null);
		editor
				.setBracesMatchColor(Preferences.getColor("javascripteditor.bracesMatchColor", EditorDefaults.BRACES_MATCH_COLOR));

		editor.setFoldingEnabled(Preferences
				.getBoolean("javascripteditor.codefolding", true));
		// The JavaScript config preset is installed statically after folding is set.
		JavaScriptToggles.setConfig(EditorPresets.jsConfig());
		editor
				.setSearchMatchColors(Preferences.getColor("javascripteditor.searchMatchColor",
						EditorDefaults.SEARCH_MATCH_COLOR), null);

		// Completion for this editor uses its own "completion.aquascript" key family, so it is
		// configured independently of the SQL completion keys read later.
		editor.setCompletionEnabled(Preferences.getBoolean("completion.aquascript", true));
		editor.setCompletionAutoPopup(Preferences.getBoolean("completion.aquascript.autopopup", true));
		// With no stored value, the auto-popup delay is 500, the same default the SQL completion
		// block uses.
		editor
				.setCompletionAutoPopupDelay(Integer.valueOf ( Preferences.getInt("completion.aquascript.autopopupdelay",
						500) ));
		editor
				.setCompletionInstantSubstitution(Preferences.getBoolean("completion.aquascript.instantsubstitution", false));
		// Case sensitivity is stored as a string property; when absent, the key of the
		// JS_COMPLETION_CASE_SENSITIVE default is used, so the setter receives a key string rather
		// than an option object.
		editor
				.setCompletionCaseSensitivity(Preferences.getProperty(
						"completion.aquascript.casesensitive",
						EditorDefaults.JS_COMPLETION_CASE_SENSITIVE.getKey()));
		// Lexicographic sorting of completion items defaults to off.
		editor
				.setCompletionSortLexicographically(Preferences
						.getBoolean("completion.aquascript.sort.lexicographically",
								false));

		editor.setHighlightBrace(Preferences.getBoolean("javascripteditor.highlightbrace", true));
		editor.setHighlightCaretRow(Preferences.getBoolean("javascripteditor.highlightcaretrow", true));
		// As elsewhere, only the third caret row color comes from Preferences.
		editor
				.setCaretRowColors(
						null,
						null,
						Preferences.getColor("javascripteditor.highlightcaretrowcolor",
								EditorDefaults.CARET_ROW_COLOR));

		editor.setStatusBarVisible(Preferences.getBoolean("javascripteditor.statusbarvisible", true));

		editor.setTextLimitLine(Preferences.getBoolean("javascripteditor.textlimitline", true));
		editor.setTextLimitLineCount(Integer.valueOf ( Preferences.getInt("javascripteditor.textlimitlinecount",
				80) ));

		editor.setLineNumbers(Preferences.getBoolean("javascripteditor.linenumbers", true));
		editor.setShowWhitespaces(Preferences.getBoolean("javascripteditor.whitespaces", false));

		editor
				.setBlinkRate(Integer.valueOf ( Preferences
						.getInt("javascripteditor.insertionpointblinkrate", 300) ));

		// JavaScript style and option presets are applied after the blink rate and before the
		// selection colors.
		editor.applyStyle(EditorPresets.jsStyle());
		editor.applyOptions(EditorPresets.jsOptions());

		editor
				.setHighlightedTextColors(
						Preferences.getColor(
								"javascripteditor.highlightedtextforeground",
								EditorDefaults.JS_EDITOR_HIGHLIGHTED_FOREGROUND),
						Preferences.getColor(
								"javascripteditor.highlightedtextbackground",
								EditorDefaults.JS_EDITOR_HIGHLIGHTED_BACKGROUND));

		// Tabs expand by default; spaces per tab and tab size below both default to 4.
		editor.setExpandTabs(Preferences.getBoolean("javascripteditor.expandtabs", true));

		editor.setSpacesPerTab(Integer.valueOf ( Preferences.getInt("javascripteditor.spacepertab",
				4) ));
		editor
				.setTabSize(Integer.valueOf ( Preferences.getInt("javascripteditor.tabsize", 4) ));

		editor.setAutoIndent(Preferences.getBoolean("javascripteditor.autoIndent", true));

		editor.setShowLens(Boolean.valueOf ( Preferences.getBoolean("javascripteditor.showlens",
				true) ));
		// Bracket and quote pairing default to on for JavaScript.
		editor.setInsertPairBracket(Preferences.getBoolean("javascripteditor.insertpairbracket", true));
		editor.setInsertPairQuote(Preferences.getBoolean("javascripteditor.insertpairquote", true));

		Boolean b = Boolean.valueOf ( Preferences.getBoolean("editor.highlightbrace", true) );

		editor
				.setCaretColors(
						Preferences.getColor("javascripteditor.caretInsertColor",
								EditorDefaults.JS_EDITOR_CARET_INSERT),
						Preferences.getColor(
								"javascripteditor.caretOverwriteColor",
								EditorDefaults.JS_EDITOR_CARET_OVERWRITE));

		// Shortcuts and actions are both taken from the "editors.javascript" group.
		editor
				.setBindings(EditorBindings
						.getShortcuts("editors.javascript", true),
						EditorBindings.getActions("editors.javascript", true));

		// Besides setFontAndColors on the instance, the same font is also set through a static
		// class-level call, which only this editor does in this class.
		JavaScriptToggles.setEditorFont(f);
		editor.setDisableDropInEditor(Preferences.getBoolean("general.disabledropineditor", false));
	}

	// ---- HTML Editor ----

	public static void applyHtmlEditorSettings() {
		// As in the other editors, the font applied is getEditorFont's result.
		Font f = FontProvider.loadEditorFont();
		f = FontProvider.getEditorFont();

		var editor = HtmlToggles.getInstance();

		// Uses "htmleditor." keys with HTML-specific defaults for foreground and background.
		editor
				.setFontAndColors(
						f,
						Preferences.getColor("htmleditor.foreground", EditorDefaults.HTML_EDITOR_FOREGROUND),
						Preferences.getColor("htmleditor.background", EditorDefaults.HTML_EDITOR_BACKGROUND));
		editor.setBracesMismatchColor(null);
		editor.setBracesMatchColor(Preferences.getColor("htmleditor.bracesMatchColor", EditorDefaults.BRACES_MATCH_COLOR));

		editor.setFoldingEnabled(Preferences.getBoolean("htmleditor.codefolding", true));
		// The HTML config preset is installed statically after folding is set.
		HtmlToggles.setConfig(EditorPresets.htmlConfig());
		editor.setSearchMatchColors(Preferences.getColor("htmleditor.searchMatchColor", EditorDefaults.SEARCH_MATCH_COLOR),
				null);

		editor.setHighlightBrace(Preferences.getBoolean("htmleditor.highlightbrace", true));
		editor.setHighlightCaretRow(Preferences.getBoolean("htmleditor.highlightcaretrow", true));
		// The caret row fallback is HTML_EDITOR_CARET_ROW_COLOR, not the shared CARET_ROW_COLOR
		// the text, Java, JavaScript and SQL editors fall back to.
		editor
				.setCaretRowColors(
						null,
						null,
						Preferences.getColor("htmleditor.highlightcaretrowcolor",
								EditorDefaults.HTML_EDITOR_CARET_ROW_COLOR));

		editor.setStatusBarVisible(Preferences.getBoolean("htmleditor.statusbarvisible", true));

		editor.setTextLimitLine(Preferences.getBoolean("htmleditor.textlimitline", true));
		editor
				.setTextLimitLineCount(Integer.valueOf ( Preferences.getInt("htmleditor.textlimitlinecount", 80) ));

		editor.setLineNumbers(Preferences.getBoolean("htmleditor.linenumbers", true));
		editor.setShowWhitespaces(Preferences.getBoolean("htmleditor.whitespaces", false));

		editor
				.setBlinkRate(Integer.valueOf ( Preferences.getInt("htmleditor.insertionpointblinkrate",
						300) ));

		// HTML style and option presets follow the blink rate and precede the selection colors.
		editor.applyStyle(EditorPresets.htmlStyle());
		editor.applyOptions(EditorPresets.htmlOptions());

		editor
				.setHighlightedTextColors(
						Preferences.getColor("htmleditor.highlightedtextforeground",
								EditorDefaults.HTML_EDITOR_HIGHLIGHTED_FOREGROUND),
						Preferences.getColor("htmleditor.highlightedtextbackground",
								EditorDefaults.HTML_EDITOR_HIGHLIGHTED_BACKGROUND));

		// Tabs expand by default; the HTML editor sets no bracket or quote pairing.
		editor.setExpandTabs(Preferences.getBoolean("htmleditor.expandtabs", true));
		editor.setSpacesPerTab(Integer.valueOf ( Preferences.getInt("htmleditor.spacepertab", 4) ));
		editor.setTabSize(Integer.valueOf ( Preferences.getInt("htmleditor.tabsize", 4) ));

		editor.setAutoIndent(Preferences.getBoolean("htmleditor.autoIndent", true));

		editor.setShowLens(Boolean.valueOf ( Preferences.getBoolean("htmleditor.showlens", true) ));
		// Reads the generic "completion.autopopup" key rather than an HTML-prefixed one, so it
		// follows the same stored value as the SQL completion auto-popup.
		editor
				.setCompletionAutoPopup(Preferences.getBoolean("completion.autopopup", true));
		// The tab navigation bar is set here and in the XML editor only; it defaults to visible.
		editor.setTabNavigationBarVisible(Preferences.getBoolean("htmleditor.tabnavigationbar", true));

		editor
				.setCaretColors(
						Preferences.getColor("htmleditor.caretInsertColor", EditorDefaults.HTML_EDITOR_CARET_INSERT),
						Preferences.getColor("htmleditor.caretOverwriteColor",
								EditorDefaults.HTML_EDITOR_CARET_OVERWRITE));

		// Shortcuts and actions are both taken from the "editors.html" group.
		editor.setBindings(EditorBindings.getShortcuts("editors.html", true),
				EditorBindings.getActions("editors.html", true));
		editor
				.setDisableDropInEditor(Preferences.getBoolean("general.disabledropineditor", false));
	}

	// ---- XML Editor ----

	public static void applyXmlEditorSettings() {
		// As in the other editors, the font applied is getEditorFont's result.
		Font f = FontProvider.loadEditorFont();
		f = FontProvider.getEditorFont();

		var xmlEditor = XmlToggles.getInstance();

		// Uses "xmleditor." keys with XML-specific defaults for foreground and background.
		xmlEditor
				.setFontAndColors(
						f,
						Preferences.getColor("xmleditor.foreground", EditorDefaults.XML_EDITOR_FOREGROUND),
						Preferences.getColor("xmleditor.background", EditorDefaults.XML_EDITOR_BACKGROUND));
		xmlEditor.setBracesMismatchColor(null);
		xmlEditor
				.setBracesMatchColor(Preferences.getColor("xmleditor.bracesMatchColor", EditorDefaults.BRACES_MATCH_COLOR));

		xmlEditor.setFoldingEnabled(Preferences.getBoolean("xmleditor.codefolding", true));
		// The XML config preset is installed statically after folding is set.
		XmlToggles.setConfig(EditorPresets.xmlConfig());
		xmlEditor
				.setSearchMatchColors(Preferences.getColor("xmleditor.searchMatchColor", EditorDefaults.SEARCH_MATCH_COLOR),
						null);

		xmlEditor.setHighlightBrace(Preferences.getBoolean("xmleditor.highlightbrace", true));
		xmlEditor.setHighlightCaretRow(Preferences.getBoolean("xmleditor.highlightcaretrow", true));
		// The caret row fallback is the XML-specific default rather than the shared one.
		xmlEditor
				.setCaretRowColors(
						null,
						null,
						Preferences.getColor("xmleditor.highlightcaretrowcolor",
								EditorDefaults.XML_EDITOR_CARET_ROW_COLOR));

		xmlEditor.setStatusBarVisible(Preferences.getBoolean("xmleditor.statusbarvisible", true));

		xmlEditor.setTextLimitLine(Preferences.getBoolean("xmleditor.textlimitline", true));
		xmlEditor
				.setTextLimitLineCount(Integer.valueOf ( Preferences.getInt("xmleditor.textlimitlinecount", 80) ));

		xmlEditor.setLineNumbers(Preferences.getBoolean("xmleditor.linenumbers", true));
		xmlEditor.setShowWhitespaces(Preferences.getBoolean("xmleditor.whitespaces", false));

		xmlEditor
				.setBlinkRate(Integer.valueOf ( Preferences.getInt(
						"xmleditor.insertionpointblinkrate", 300) ));

		// XML style and option presets follow the blink rate and precede the selection colors.
		xmlEditor.applyStyle(EditorPresets.xmlStyle());
		xmlEditor.applyOptions(EditorPresets.xmlOptions());

		xmlEditor
				.setHighlightedTextColors(
						Preferences.getColor("xmleditor.highlightedtextforeground",
								EditorDefaults.XML_EDITOR_HIGHLIGHTED_FOREGROUND),
						Preferences.getColor("xmleditor.highlightedtextbackground",
								EditorDefaults.XML_EDITOR_HIGHLIGHTED_BACKGROUND));

		// Tabs expand by default; spaces per tab and tab size both default to 4; no bracket or
		// quote pairing is set for XML.
		xmlEditor.setExpandTabs(Preferences.getBoolean("xmleditor.expandtabs", true));
		xmlEditor.setSpacesPerTab(Integer.valueOf ( Preferences.getInt("xmleditor.spacepertab", 4) ));
		xmlEditor.setTabSize(Integer.valueOf ( Preferences.getInt("xmleditor.tabsize", 4) ));

		xmlEditor.setAutoIndent(Preferences.getBoolean("xmleditor.autoIndent", true));

		xmlEditor
				.setShowLens(Boolean.valueOf ( Preferences.getBoolean("xmleditor.showlens", true) ));

		Boolean b = Boolean.valueOf ( Preferences.getBoolean("editor.highlightbrace", true) );

		xmlEditor
				.setCaretColors(
						Preferences.getColor("xmleditor.caretInsertColor", EditorDefaults.XML_EDITOR_CARET_INSERT),
						Preferences.getColor("xmleditor.caretOverwriteColor",
								EditorDefaults.XML_EDITOR_CARET_OVERWRITE));

		// Shortcuts and actions are both taken from the "editors.xml" group.
		xmlEditor.setBindings(EditorBindings.getShortcuts("editors.xml", true),
				EditorBindings.getActions("editors.xml", true));

		// Unlike HTML, the tab navigation bar is set after the bindings here; it defaults to
		// visible.
		xmlEditor
				.setTabNavigationBarVisible(Preferences.getBoolean("xmleditor.tabnavigationbar", true));

		xmlEditor
				.setDisableDropInEditor(Preferences.getBoolean("general.disabledropineditor", false));
	}

	// ---- SQL Editor ----

	public static void applySqlEditorSettings() {
		// As in the other editors, the font applied is getEditorFont's result.
		Font f = FontProvider.loadEditorFont();
		f = FontProvider.getEditorFont();

		{
			// The first block sets colors, the config preset and syntax styles; the second
			// re-fetches the same singleton for completion and general editing settings.
			var eis = SqlToggles.getInstance();

			// SQL reads the unprefixed "editor." keys, which the results editor also reads for
			// several settings, so changing one of those stored values affects both.
			eis
					.setFontAndColors(
							f,
							Preferences.getColor("editor.foreground", EditorDefaults.SQL_EDITOR_FOREGROUND),
							Preferences.getColor("editor.background", EditorDefaults.SQL_EDITOR_BACKGROUND));
			eis.setSearchMatchColors(Preferences.getColor("editor.searchMatchColor", EditorDefaults.SEARCH_MATCH_COLOR), null);

			eis.setBracesMismatchColor(null);
			eis.setBracesMatchColor(Preferences.getColor("editor.bracesMatchColor", EditorDefaults.BRACES_MATCH_COLOR));

			SqlToggles.setConfig(EditorPresets.sqlConfig());

			// One flag enables or disables coloring for every SQL token category below.
			boolean enableSyntaxColoring = Preferences
					.getBoolean("syntaxcoloring.enabled", true);
			// Bold is used when the stored flag is true or the editor font is already bold;
			// because the || short-circuits, getEditorFont is only consulted when the flag is
			// false. Example: flag false with a bold font gives true, flag false with a plain font
			// gives false.
			boolean useBoldSyntaxFonts = Preferences.getBoolean("syntaxcoloring.enablebold",
					true)
					|| FontProvider
					.getEditorFont().isBold();

			// Each token category gets its stored color (falling back to its EditorDefaults
			// constant), the shared bold decision and the shared enable flag; nine categories are
			// set this way.
			eis
					.setKeywordsStyle(
							Preferences
									.getColor(
											"syntaxcoloring.keywords",
											EditorDefaults.SQL_KEYWORDS_COLOR),
							useBoldSyntaxFonts,
							enableSyntaxColoring);
			eis
					.setVendorKeywordsStyle(
							Preferences
									.getColor(
											"syntaxcoloring.keywordsvendor",
											EditorDefaults.SQL_VENDOR_KEYWORDS_COLOR),
							useBoldSyntaxFonts,
							enableSyntaxColoring);
			eis
					.setNumericStyle(
							Preferences
									.getColor(
											"syntaxcoloring.numeric",
											EditorDefaults.SQL_NUMERIC_COLOR),
							useBoldSyntaxFonts,
							enableSyntaxColoring);
			eis
					.setDataTypesStyle(
							Preferences
									.getColor(
											"syntaxcoloring.datatypes",
											EditorDefaults.SQL_DATATYPES_COLOR),
							useBoldSyntaxFonts,
							enableSyntaxColoring);
			eis
					.setFunctionsStyle(
							Preferences
									.getColor(
											"syntaxcoloring.functions",
											EditorDefaults.SQL_FUNCTIONS_COLOR),
							useBoldSyntaxFonts,
							enableSyntaxColoring);
			eis
					.setSystemTablesStyle(
							Preferences
									.getColor(
											"syntaxcoloring.systables",
											EditorDefaults.SQL_SYSTABLES_COLOR),
							useBoldSyntaxFonts,
							enableSyntaxColoring);
			eis
					.setQuotedStringsStyle(
							Preferences
									.getColor(
											"syntaxcoloring.quotedstrings",
											EditorDefaults.SQL_QUOTED_STRINGS_COLOR),
							useBoldSyntaxFonts,
							enableSyntaxColoring);
			eis
					.setCommentsStyle(
							Preferences
									.getColor(
											"syntaxcoloring.comments",
											EditorDefaults.SQL_COMMENTS_COLOR),
							useBoldSyntaxFonts,
							enableSyntaxColoring);
			eis
					.setCommandsStyle(
							Preferences
									.getColor(
											"syntaxcoloring.commands",
											EditorDefaults.SQL_COMMANDS_COLOR),
							useBoldSyntaxFonts,
							enableSyntaxColoring);

		}

		{
			// sql completion settings
			var eis = SqlToggles.getInstance();
			// Auto-popup reads the generic "completion.autopopup" key, the same one the HTML
			// editor uses.
			eis.setCompletionAutoPopup(Preferences.getBoolean("completion.autopopup", true));
			// The auto-popup delay defaults to 500 when no value is stored.
			eis
					.setCompletionAutoPopupDelay(Integer.valueOf ( Preferences.getInt("completion.autopopupdelay",
							500) ));
			eis
					.setCompletionInstantSubstitution(Preferences.getBoolean("completion.instantsubstitution", false));
			// Case sensitivity is a stored string; the fallback is the key of
			// SQL_COMPLETION_CASE_SENSITIVE.
			eis
					.setCompletionCaseSensitivity(Preferences.getProperty("completion.casesensitive",
							EditorDefaults.SQL_COMPLETION_CASE_SENSITIVE.getKey()));
			eis
					.setCompletionSortLexicographically(Preferences.getBoolean("completion.sort.lexicographically", false));
			// Showing abbreviations first in completion lists defaults to off.
			eis
					.setDisplayAbbreviationsFirst(Preferences.getBoolean(
							"completion.display.abbreviations.first",
							false));

			eis.setHighlightBrace(Preferences.getBoolean("editor.highlightbrace", true));
			eis.setHighlightCaretRow(Preferences.getBoolean("editor.highlightcaretrow", true));
			// Only the third caret row color is read, using the shared CARET_ROW_COLOR default.
			eis
					.setCaretRowColors(
							null,
							null,
							Preferences.getColor("editor.highlightcaretrowcolor",
									EditorDefaults.CARET_ROW_COLOR));

			eis.setStatusBarVisible(Preferences.getBoolean("editor.statusbarvisible", true));

			// With nothing stored, the limit line is shown at column 80; the results editor reads
			// the same two keys.
			eis.setTextLimitLine(Preferences.getBoolean("editor.textlimitline", true));
			eis.setTextLimitLineCount(Integer.valueOf ( Preferences.getInt("editor.textlimitlinecount", 80) ));

			eis.setLineNumbers(Preferences.getBoolean("editor.linenumbers", true));
			eis.setShowWhitespaces(Preferences.getBoolean("editor.whitespaces", false));

			eis
					.setBlinkRate(Integer.valueOf ( Preferences.getInt(
							"editor.insertionpointblinkrate", 300) ));

			// SQL style and option presets are applied after the blink rate and before the
			// selection colors.
			eis.applyStyle(EditorPresets.sqlStyle());
			eis.applyOptions(EditorPresets.sqlOptions());

			eis
					.setHighlightedTextColors(
							Preferences.getColor("editor.highlightedtextforeground",
									EditorDefaults.SQL_EDITOR_HIGHLIGHTED_FOREGROUND),
							Preferences.getColor("editor.highlightedtextbackground",
									EditorDefaults.SQL_EDITOR_HIGHLIGHTED_BACKGROUND));

			// Tabs expand by default; the same three tab keys also drive the results editor.
			eis.setExpandTabs(Preferences.getBoolean("editor.expandtabs", true));
			eis.setSpacesPerTab(Integer.valueOf ( Preferences.getInt("editor.spacepertab", 4) ));
			eis.setTabSize(Integer.valueOf ( Preferences.getInt("editor.tabsize", 4) ));

			eis.setAutoIndent(Preferences.getBoolean("editor.autoIndent", true));

			// Folding is set here, late in the sequence, whereas the other editors set it near the
			// start.
			eis.setFoldingEnabled(Preferences.getBoolean("editor.codefolding", true));
			eis.setShowLens(Boolean.valueOf ( Preferences.getBoolean("editor.showlens", true) ));
			// Bracket and quote pairing default to on for SQL.
			eis.setInsertPairBracket(Preferences.getBoolean("editor.insertpairbracket", true));
			eis.setInsertPairQuote(Preferences.getBoolean("editor.insertpairquote", true));

			Boolean b = Boolean.valueOf ( Preferences.getBoolean("editor.highlightbrace", true) );

			eis
					.setCaretColors(
							Preferences.getColor("editor.caretInsertColor",
									EditorDefaults.SQL_EDITOR_CARET_INSERT),
							Preferences.getColor("editor.caretOverwriteColor",
									EditorDefaults.SQL_EDITOR_CARET_OVERWRITE));

			// Shortcuts and actions are both taken from the "editors.sql" group.
			eis
					.setBindings(EditorBindings.getShortcuts("editors.sql", true),
							EditorBindings.getActions("editors.sql", true));

			eis
					.setDisableDropInEditor(Preferences.getBoolean("general.disabledropineditor", false));
		}
	}

	// ---- Results Grid Editor ----

	public static void applyResultsEditorSettings() {
		// This method keeps loadEditorFont's result; getEditorFont is called next but its return
		// value is not stored, so the font applied below is the loaded one.
		Font f = FontProvider.loadEditorFont();
		FontProvider.getEditorFont();

		{
			var eis = SqlResultToggles.getInstance();

			// Foreground and background are fixed black on white rather than read from
			// Preferences.
			eis
					.setFontAndColors(
							f,
							Color.black,
							Color.white);

			// Lens visibility shares the "editor.showlens" key with the SQL editor.
			eis
					.setShowLens(Boolean.valueOf ( Preferences.getBoolean("editor.showlens", true) ));

			// Brace, search and selection colors use the same "editor." keys and defaults as the
			// SQL editor.
			eis
					.setBracesMatchColor(Preferences.getColor("editor.bracesMatchColor", EditorDefaults.BRACES_MATCH_COLOR));
			eis.setBracesMismatchColor(null);
			eis
					.setSearchMatchColors(Preferences.getColor("editor.searchMatchColor", EditorDefaults.SEARCH_MATCH_COLOR), null);

			eis.setTextLimitLine(Preferences.getBoolean("editor.textlimitline", true));
			eis.setTextLimitLineCount(Integer.valueOf ( Preferences.getInt("editor.textlimitlinecount", 80) ));

			eis
					.setHighlightedTextColors(
							Preferences.getColor("editor.highlightedtextforeground",
									EditorDefaults.SQL_EDITOR_HIGHLIGHTED_FOREGROUND),
							Preferences.getColor("editor.highlightedtextbackground",
									EditorDefaults.SQL_EDITOR_HIGHLIGHTED_BACKGROUND));

			Boolean highlightBrace = Boolean.valueOf ( Preferences.getBoolean("editor.highlightbrace",
					true) );

			// Tab settings are read into locals and then applied in the order expand, tab size,
			// spaces per tab, using the same keys as SQL.
			Boolean expandTabs = Boolean.valueOf ( Preferences.getBoolean("editor.expandtabs", true) );
			Integer spacePerTab = Integer.valueOf ( Preferences.getInt("editor.spacepertab",
					4) );
			Integer tabSize = Integer.valueOf ( Preferences.getInt("editor.tabsize", 4) );

			eis.setExpandTabs(expandTabs);
			eis.setTabSize(tabSize);
			eis.setSpacesPerTab(spacePerTab);

			// Caret colors share the SQL editor's keys and defaults.
			eis
					.setCaretColors(
							Preferences.getColor("editor.caretInsertColor",
									EditorDefaults.SQL_EDITOR_CARET_INSERT),
							Preferences.getColor("editor.caretOverwriteColor",
									EditorDefaults.SQL_EDITOR_CARET_OVERWRITE));

			// Caret row highlighting is always off and line numbers always on here, with no stored
			// key for either.
			eis.setHighlightCaretRow(false);
			eis.setLineNumbers(true);
			// Whitespace display reads "editor.textwhitespaces", a separate key from the SQL
			// editor's "editor.whitespaces".
			eis
					.setShowWhitespaces(Preferences.getBoolean("editor.textwhitespaces", false));

			// Result coloring has its own enable key, separate from "syntaxcoloring.enabled", and
			// bold is fixed to true rather than stored.
			boolean enableSyntaxColoring = Preferences
					.getBoolean("results.syntaxcoloring.enabled", true);
			boolean useBoldSyntaxFonts = true;
			// The statement and error styles each take a stored color with its own results
			// default, plus the fixed bold flag and the enable flag.
			eis
					.setStatementStyle(
							Preferences
									.getColor(
											"results.syntaxcoloring.sqlstmt",
											EditorDefaults.RESULTS_STATEMENT_COLOR),
							useBoldSyntaxFonts,
							enableSyntaxColoring);
			eis
					.setErrorStyle(
							Preferences
									.getColor(
											"results.syntaxcoloring.sqlerror",
											EditorDefaults.RESULTS_ERROR_COLOR),
							useBoldSyntaxFonts,
							enableSyntaxColoring);
		}
	}

	// ---- Placeholder Settings ----

	public static void applyPlaceholderSettings() {
	}

	// ---- Font & Antialiasing ----

	public static void applyFontAndAntialiasingSettings() {

		// The current editor font is handed to the font size controller before result views and
		// the theme are refreshed.
		Font f = FontProvider.getEditorFont();
		FontSizeController.setEditorFont(f);

		// Result views are refreshed before the theme is initialized.
		EditorConfigurator.refreshResultViews();
		EditorConfigurator.initTheme();

		// This flag is read from AppPreferences, a different store than the Preferences class used
		// everywhere else here, and defaults to off.
		FontSizeController.setWheelFontChangeEnabled(AppPreferences
				.getBoolean("appearance.change.font.size.with.ctrl.mouse.wheel",
						false));

		// Antialiasing maps to one of two values on the UISettings singleton's public field:
		// SUBPIXEL when enabled, OFF otherwise; no other antialiasing type is ever chosen here.
		boolean enableAntialiasing = Preferences.isAntialiasingEnabled();

		if (enableAntialiasing)
			UISettings.getInstance().EDITOR_AA_TYPE = AntialiasingType.SUBPIXEL;
		else
			UISettings.getInstance().EDITOR_AA_TYPE = AntialiasingType.OFF;
	}

}
