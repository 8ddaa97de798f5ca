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
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.impl.CustomSyntaxTableFileType;
import com.intellij.psi.tree.IElementType;
import com.torsalor.idea.editor.sqlresults.SqlResultsFileType;
import com.torsalor.idea.editor.sqlresults.SqlResultsHighlighterFactory;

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
            return new LexerEditorHighlighter(new KeywordHighlighter(((CustomSyntaxTableFileType) fileType).getSyntaxTable()));
        }
        return null;
    }

    private static final class KeywordHighlighter extends BaseSyntaxHighlighter {
        private final SyntaxTable table;

        KeywordHighlighter(SyntaxTable table) {
            this.table = table;
            init();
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
