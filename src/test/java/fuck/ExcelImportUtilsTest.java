/*
 * Checks three static helpers: spreadsheet column letters from a zero-based index, dialect-quoted
 * qualified names, and writing a statement terminator.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringWriter;

import org.junit.jupiter.api.Test;

class ExcelImportUtilsTest {

    @Test
    void columnLettersCountLikeASpreadsheet() {
        // Indexes 0..25 take one letter and the next 26 × 26 = 676 take two, covering 26..701, so
        // 702 is the first three-letter name.
        assertEquals("A", ExcelImportUtils.columnLetters(0));
        assertEquals("Z", ExcelImportUtils.columnLetters(25));
        assertEquals("AA", ExcelImportUtils.columnLetters(26));
        assertEquals("AB", ExcelImportUtils.columnLetters(27));
        assertEquals("ZZ", ExcelImportUtils.columnLetters(701));
        assertEquals("AAA", ExcelImportUtils.columnLetters(702));
    }

    @Test
    void qualifiedNamesLeaveOutEmptyAndDefaultQualifiersAndQuotePerKind() {
        DatabaseDialect pg = new DatabaseDialect(ServerType.POSTGRES, "15.0");
        // The second argument is the outer qualifier; the empty string and "<DEFAULT>" are both
        // dropped, and each remaining part is quoted the dialect's way.
        assertEquals("\"db\".\"T\"", ExcelImportUtils.qualifiedName("T", "db", "<DEFAULT>", pg));
        assertEquals("\"db\".\"s\".\"T\"", ExcelImportUtils.qualifiedName("T", "db", "s", pg));
        assertEquals("[s].[T]", ExcelImportUtils.qualifiedName("T", "", "s", new DatabaseDialect(ServerType.SQLSERVER, "15.0")));
    }

    @Test
    void aSemicolonEndsTheStatementAndOtherTerminatorsTakeTheirOwnLine() {
        ScriptOptions options = new ScriptOptions();
        options.lineSeparator = "\n";
        StringWriter semicolon = new StringWriter();
        ExcelImportUtils.writeRecord(semicolon, options);
        assertEquals(";\n", semicolon.toString());
        // A fresh ScriptOptions puts ";" right after the statement, while "GO" gets a line
        // separator on each side.
        options.statementTerminator = "GO";
        StringWriter go = new StringWriter();
        ExcelImportUtils.writeRecord(go, options);
        assertEquals("\nGO\n", go.toString());
    }
}
