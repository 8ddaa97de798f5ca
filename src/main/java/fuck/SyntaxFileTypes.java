package fuck;

import com.intellij.ide.highlighter.custom.CustomFileTypeLexer;
import com.intellij.ide.highlighter.custom.SyntaxTable;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.colors.EditorColorsManager;
import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.ex.util.LexerEditorHighlighter;
import com.intellij.openapi.editor.highlighter.EditorHighlighter;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.impl.CustomSyntaxTableFileType;
import com.intellij.psi.CustomHighlighterTokenType;
import com.intellij.psi.tree.IElementType;
import com.torsalor.idea.editor.sql.SqlFileType;
import com.torsalor.idea.editor.sqlresults.SqlResultsFileType;
import com.torsalor.idea.editor.sqlresults.SqlResultsHighlighterFactory;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

/**
 * The editor content types ("text/sql", "text/javascript"...) and the colouring of each.
 */
public final class SyntaxFileTypes {
    private static final SqlResultsHighlighterFactory RESULTS_HIGHLIGHTERS = new SqlResultsHighlighterFactory();

    /** "text/sql" and its dialect forms ("text/sql-..."); not the results types. */
    public static boolean isSql(String languageId) {
        return languageId != null && languageId.startsWith("text/sql");
    }

    public static boolean isJavaScript(String languageId) {
        return "text/javascript".equals(languageId) || "text/aquascript".equals(languageId) || "text/mongojs".equals(languageId);
    }

    public static boolean isCalcField(String languageId) {
        return "text/calculated-field".equals(languageId);
    }

    /**
     * The SQL file type of a database product (its JDBC product name): the dialects with a keyword
     * map of their own (PostgreSQL, Hive, SQL Server) get theirs, the others the shared SQL words.
     */
    public static SqlFileType forProduct(String productName) {
        if ("PostgreSQL".equals(productName)) {
            return SqlFileType.dialectFileType27;
        }
        if ("Apache Hive".equals(productName)) {
            return SqlFileType.dialectFileType15;
        }
        if ("Microsoft SQL Server".equals(productName)) {
            return SqlFileType.dialectFileType38;
        }
        return SqlFileType.dialectFileType01;
    }

    /** Every editor uses the global scheme. */
    public static EditorColorsScheme getColorsScheme(String languageId, Editor editor) {
        return EditorColorsManager.getInstance().getGlobalScheme();
    }

    /**
     * Results text is coloured by the results highlighter, a keyword-table type (SQL) by its
     * table's keyword groups; other types get none.
     */
    public static EditorHighlighter createHighlighter(Editor editor, String languageId, FileType fileType) {
        if (fileType == SqlResultsFileType.resultsFileType || fileType == SqlResultsFileType.messageResultsFileType) {
            return new LexerEditorHighlighter(RESULTS_HIGHLIGHTERS.getSyntaxHighlighter(null, null));
        }
        if (fileType instanceof CustomSyntaxTableFileType) {
            return new LexerEditorHighlighter(new KeywordHighlighter(editor, ((CustomSyntaxTableFileType) fileType).getSyntaxTable()));
        }
        return null;
    }

    /**
     * Colours the keyword groups, comments, strings and numbers in the styles EditorIndentUtil set
     * on the editor (a style switched off colours nothing), else in the common colours.
     */
    private static final class KeywordHighlighter extends BaseSyntaxHighlighter {
        private final SyntaxTable table;

        KeywordHighlighter(Editor editor, SyntaxTable table) {
            this.table = table;
            style(editor, "keywordStyle", CustomHighlighterTokenType.KEYWORD_1);
            style(editor, "dataTypeStyle", CustomHighlighterTokenType.KEYWORD_2);
            style(editor, "functionStyle", CustomHighlighterTokenType.KEYWORD_3);
            style(editor, "systemTableStyle", CustomHighlighterTokenType.KEYWORD_4);
            style(editor, "commentStyle", CustomHighlighterTokenType.LINE_COMMENT);
            style(editor, "commentStyle", CustomHighlighterTokenType.MULTI_LINE_COMMENT);
            style(editor, "quotedStringStyle", CustomHighlighterTokenType.STRING);
            style(editor, "numericStyle", CustomHighlighterTokenType.NUMBER);
            init();
        }

        /** A style is the list (colour, bold, enabled) EditorIndentUtil keeps. */
        private void style(Editor editor, String name, IElementType tokenType) {
            Object style = EditorIndentUtil.getOption(editor, name);
            if (style instanceof List && ((List<?>) style).size() == 3) {
                List<?> values = (List<?>) style;
                boolean enabled = Boolean.TRUE.equals(values.get(2));
                attributesMap.put(tokenType, TextAttributesKey.createTextAttributesKey(name, new TextAttributes(
                        enabled ? (Color) values.get(0) : null, null, null, null, Boolean.TRUE.equals(values.get(1)) ? Font.BOLD : Font.PLAIN)));
            }
        }

        @Override
        public Lexer getHighlightingLexer() {
            return new CustomFileTypeLexer(table);
        }

        @Override
        public TextAttributesKey[] getTokenHighlights(IElementType tokenType) {
            return pack(attributesMap.get(tokenType));
        }
    }
}
