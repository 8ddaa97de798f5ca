/*
 * Checks the results-file highlighter. Its lexer cuts text into blocks that end at a blank line,
 * marks a block that begins at a line start with ">" and the statement or error prefix as
 * STATEMENT or ERROR, and maps those types to sqlresults attribute keys; any other block lexes as
 * CHARACTER. The first test also checks the bold blue statement attributes and the single file
 * type that the factory registers.
 */
package com.torsalor.idea.editor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.psi.CustomHighlighterTokenType;
import com.torsalor.idea.editor.sqlresults.SQLResultsFileTypeFactory;
import com.torsalor.idea.editor.sqlresults.SqlResultsFileType;
import com.torsalor.idea.editor.sqlresults.SqlResultsHighlighterFactory;
import com.torsalor.idea.editor.sqlresults.SqlResultsSyntaxHighlighter;

import fuck.SqlResultsPrefixes;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SqlResultsHighlightingTest {

    /**
     * Each token is written as text, type and, when the highlighter maps the type to at least one
     * key, the first key's name; an empty key array adds nothing.
     */
    private static List<String> tokens(SyntaxHighlighter highlighter, String text) {
        List<String> tokens = new ArrayList<>();
        Lexer lexer = highlighter.getHighlightingLexer();
        for (lexer.start(text); lexer.getTokenType() != null; lexer.advance()) {
            TextAttributesKey[] keys = highlighter.getTokenHighlights(lexer.getTokenType());
            tokens.add(text.substring(lexer.getTokenStart(), lexer.getTokenEnd()) + ":" + lexer.getTokenType()
                    + (keys.length == 0 ? "" : ":" + keys[0]));
        }
        return tokens;
    }

    @Test
    void aStatementBlockRunsToTheBlankLineAndIsBoldBlue() {
        SyntaxHighlighter highlighter = new SqlResultsHighlighterFactory().getSyntaxHighlighter(null, null);
        String statement = ">" + SqlResultsPrefixes.STATEMENT_PREFIX + "x\nrow";
        // The statement token stops before the first "\n", that newline stands alone, and the next
        // block starts at the second "\n", so the blank line splits "row" from "more".
        assertEquals(List.of(statement + ":STATEMENT:sqlresults.sqlstmt", "\n:CHARACTER", "\nmore:CHARACTER"),
                tokens(highlighter, statement + "\n\nmore"));
        // RGB 0, 0, 255 is pure blue, with the bold font style checked on the next line.
        assertEquals(new Color(0, 0, 255), SqlResultsSyntaxHighlighter.statementAttributes.getDefaultAttributes().getForegroundColor());
        assertEquals(Font.BOLD, SqlResultsSyntaxHighlighter.statementAttributes.getDefaultAttributes().getFontType());

        List<Object> registered = new ArrayList<>();
        // The consumer receives each file type with its extension string, and exactly one entry,
        // "SQLResults=sqlresults", is expected.
        new SQLResultsFileTypeFactory().createFileTypes((type, extensions) -> registered.add(type.getName() + "=" + extensions));
        assertEquals(List.of("SQLResults=sqlresults"), registered);
        assertEquals(true, SqlResultsFileType.resultsFileType.getSyntaxTable().getKeywords1().contains("SELECT"));
    }

    @Test
    void anErrorMarkerCountsOnlyAtALineStart() {
        SyntaxHighlighter highlighter = new SqlResultsSyntaxHighlighter(null);
        String error = ">" + SqlResultsPrefixes.ERROR_PREFIX + "bad";
        // Here the error marker follows "ok " on the same line, so it is not at a line start and
        // the whole first line stays CHARACTER.
        assertEquals(List.of("ok " + error + ":CHARACTER", "\n:CHARACTER", "\nx:CHARACTER"), tokens(highlighter, "ok " + error + "\n\nx"));
        assertEquals(List.of("a:CHARACTER", "\n:CHARACTER", error + ":ERROR:sqlresults.sqlerror", "\n:CHARACTER", "\nx:CHARACTER"),
                tokens(highlighter, "a\n" + error + "\n\nx"));
        // the last block, with no blank line after it, runs to the end
        assertEquals(List.of("a:CHARACTER", "\n:CHARACTER", error + "\nrow:ERROR:sqlresults.sqlerror"), tokens(highlighter, "a\n" + error + "\nrow"));
        // Token types other than the two block types get an empty key array.
        assertArrayEquals(new TextAttributesKey[0], highlighter.getTokenHighlights(CustomHighlighterTokenType.IDENTIFIER));
    }
}
