/*
 * Checks that the SQL file types lex text through their custom syntax tables into keyword,
 * data-type, identifier and comment tokens, and that SQLFoldingBuilder folds multi-line statements
 * and runs of line comments while leaving one-line regions alone. Two helpers flatten lexer output
 * into "text:type" strings and fold regions into "text => placeholder" strings, so each test
 * compares plain lists.
 */
package com.torsalor.idea.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.intellij.ide.highlighter.custom.CustomFileTypeLexer;
import com.intellij.lang.folding.FoldingDescriptor;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.impl.DocumentImpl;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.tree.IElementType;
import com.torsalor.idea.editor.sql.SQLFoldingBuilder;
import com.torsalor.idea.editor.sql.SqlFileType;
import com.torsalor.idea.editor.sql.SqlTokenTypes;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SqlEditorLanguageTest {

    /**
     * Every token, whitespace included, is recorded as its slice of the source joined to its type;
     * the loop ends when getTokenType returns null, which marks the end of the text.
     */
    private static List<String> tokens(SqlFileType type, String text) {
        List<String> tokens = new ArrayList<>();
        Lexer lexer = new CustomFileTypeLexer(type.getSyntaxTable());
        for (lexer.start(text); lexer.getTokenType() != null; lexer.advance()) {
            tokens.add(text.substring(lexer.getTokenStart(), lexer.getTokenEnd()) + ":" + lexer.getTokenType());
        }
        return tokens;
    }

    private static List<String> folds(String text) {
        // The PSI file is always built with dialectFileType27, and the builder then reads its
        // regions against a fresh document holding the same text.
        PsiFile file = PsiFileFactory.getInstance(null).createFileFromText("q.sql", SqlFileType.dialectFileType27, text);
        List<String> folds = new ArrayList<>();
        SQLFoldingBuilder builder = new SQLFoldingBuilder();
        for (FoldingDescriptor fold : builder.buildFoldRegions(file, new DocumentImpl(text), false)) {
            // Each fold shows the text it covers and its placeholder, so the first statement below
            // reads "SELECT 1\nFROM t; => SELECT 1 FROM t;".
            folds.add(fold.getRange().substring(text) + " => " + builder.getPlaceholderText(fold.getElement(), fold.getRange()));
        }
        return folds;
    }

    @Test
    void sqlTextGetsKeywordTokensAndFoldsItsStatementAndCommentRun() {
        String text = "SELECT 1\nFROM t;\n-- a\n-- b";
        List<String> tokens = tokens(SqlFileType.dialectFileType27, text);
        // Whitespace tokens count in the indices: "SELECT" is 0, " " is 1, "1" is 2, "\n" is 3 and
        // "FROM" is 4.
        assertEquals("SELECT:" + SqlTokenTypes.KEYWORD, tokens.get(0));
        assertEquals("FROM:" + SqlTokenTypes.KEYWORD, tokens.get(4));
        // Counting on from "FROM" at 4 gives " " 5, "t" 6, ";" 7, "\n" 8 and "-- a" 9, so the
        // comment token stops before its newline.
        assertEquals("-- a:LINE_COMMENT", tokens.get(9));
        assertEquals(List.of("SELECT 1\nFROM t; => SELECT 1 FROM t;", "-- a\n-- b => -- a"), folds(text));
    }

    @Test
    void dialectMapsColourTheirWordsInAnyCase() {
        IElementType dataType = SqlTokenTypes.DATA_TYPE;
        assertEquals("jsonb:" + dataType, tokens(SqlFileType.dialectFileType27, "jsonb").get(0));
        assertEquals("elsif:" + SqlTokenTypes.KEYWORD, tokens(SqlFileType.dialectFileType27, "elsif").get(0));
        assertEquals("Tblproperties:" + SqlTokenTypes.KEYWORD, tokens(SqlFileType.dialectFileType15, "Tblproperties").get(0));
        assertEquals("uniqueidentifier:" + dataType, tokens(SqlFileType.dialectFileType38, "uniqueidentifier").get(0));
        assertEquals("select:" + SqlTokenTypes.KEYWORD, tokens(SqlFileType.dialectFileType38, "select").get(0));
        // The same word that dialectFileType27 marks as a data type is a plain identifier under
        // dialectFileType01.
        assertEquals("JSONB:IDENTIFIER", tokens(SqlFileType.dialectFileType01, "JSONB").get(0));
    }

    @Test
    void oneLineRegionsAndLoneLineCommentsDoNotFold() {
        // "SELECT 1;" and the lone "-- alone" give no fold; the block comment's placeholder joins
        // its lines, and the longer statement is cut to its first line plus "...".
        assertEquals(List.of("/* x\n y */ => /* x  y */", "SELECT a, b, c, d, e\n FROM t => SELECT a, b, c, d, e..."),
                folds("SELECT 1;\n-- alone\n/* x\n y */ SELECT a, b, c, d, e\n FROM t"));
    }
}
