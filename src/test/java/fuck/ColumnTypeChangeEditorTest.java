/*
 * Tests the expression that carries a column's values from an old type and size into a new one,
 * and the compatibility, truncation and precision flags of that change. Source and target are
 * built as column descriptions, and the editor works out the expression and flags from them.
 * Depending on the pair, the expression keeps the bare column name, wraps it in CAST or CONVERT,
 * uses a hex conversion function, or is null when the target type is not supported. An optional
 * listener in the options hears a length change.
 */
package fuck;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The expression that carries a column's values into its new type, and the flags of the change. */
class ColumnTypeChangeEditorTest {

    /**
     * Both columns are named c, so an expression that keeps the values unchanged is just "c". A
     * fresh Options is passed each time.
     */
    static ColumnTypeChangeEditor change(String fromType, String fromSize, String toType, String toSize) {
        return new ColumnTypeChangeEditor(new ColumnInfo("c", fromType, fromSize, true),
                new ColumnInfo("c", toType, toSize, true), new Options());
    }

    @Test
    void widerIntegerKeepsTheColumnAndNumericToBinaryConvertsWithATruncationWarning() {
        // Widening int to bigint needs no conversion: the bare name, compatible, and neither
        // warning.
        ColumnTypeChangeEditor wider = change("int", null, "bigint", null);
        assertEquals("c", wider.getExpression());
        assertTrue(wider.isCompatible());
        assertFalse(wider.hasTruncationWarning() || wider.hasPrecisionWarning());

        // numeric(10,2) into binary(8) converts through INTTOHEX and is flagged as both
        // incompatible and possibly truncating.
        ColumnTypeChangeEditor binary = change("numeric", "10,2", "binary", "8");
        assertEquals("INTTOHEX(c)", binary.getExpression());
        assertTrue(binary.hasTruncationWarning());
        assertFalse(binary.isCompatible());
    }

    @Test
    void castConvertAndUnsupportedTargets() {
        assertEquals("CAST(c AS char(20))", change("int", null, "char", "20").getExpression());
        ColumnTypeChangeEditor time = change("time", null, "int", null);
        // The expected text has a space before the comma, so the comparison depends on that exact
        // spacing. A time source is not compatible with int.
        assertEquals("CONVERT(int , c)", time.getExpression());
        assertFalse(time.isCompatible());
        assertEquals("HEXTOINT(c)", change("varbinary", "8", "decimal", "10,2").getExpression());
        // an unsigned source is its own type: unsigned bigint into int may lose precision
        ColumnInfo unsigned = new ColumnInfo("c", "bigint", null, true);
        // The unsigned flag is set after construction, before the editor reads the column.
        unsigned.unsigned = true;
        // Null options are accepted in place of an Options instance.
        ColumnTypeChangeEditor narrower = new ColumnTypeChangeEditor(unsigned, new ColumnInfo("c", "int", null, true), null);
        assertEquals("c", narrower.getExpression());
        assertTrue(narrower.hasPrecisionWarning());
        // A geometry target has no conversion, so the expression is null rather than a string.
        assertNull(change("int", null, "geometry", null).getExpression());
    }

    @Test
    void sameTypeWithAnotherSizeWarnsOnlyWhenItShrinks() {
        List<EventKind> events = new ArrayList<>();
        Options options = new Options();
        // The listener collects every event the editor raises, so the list shows both which events
        // fired and how many.
        options.listener = events::add;
        ColumnTypeChangeEditor shorter = new ColumnTypeChangeEditor(new ColumnInfo("c", "varchar", "20", true),
                new ColumnInfo("c", "varchar", "10", true), options);
        // Shrinking varchar(20) to varchar(10) casts to the new size, warns of truncation and
        // raises exactly one LengthChanged event.
        assertEquals("CAST(c AS varchar(10))", shorter.getExpression());
        assertTrue(shorter.hasTruncationWarning());
        assertEquals(List.of(EventKind.LengthChanged), events);

        ColumnTypeChangeEditor binary = change("binary", "16", "binary", "8");
        // Shrinking binary(16) to binary(8) keeps the bare column, unlike varchar, but still warns
        // of truncation.
        assertEquals("c", binary.getExpression());
        assertTrue(binary.hasTruncationWarning());
        // Growing a length, here 10 to 20, raises no truncation warning.
        assertFalse(change("varchar", "10", "varchar", "20").hasTruncationWarning());

        ColumnTypeChangeEditor precision = change("numeric", "10,2", "numeric", "8,4");
        assertEquals("c", precision.getExpression());
        // numeric(10,2) to (8,4): precision falls from 10 to 8, which warns of precision loss,
        // while scale rises from 2 to 4, so there is no truncation.
        assertTrue(precision.hasPrecisionWarning());
        assertFalse(precision.hasTruncationWarning());
        ColumnTypeChangeEditor scale = change("numeric", "10,4", "numeric", "12,2");
        // numeric(10,4) to (12,2): scale falls from 4 to 2, which warns of truncation, while
        // precision rises from 10 to 12, so there is no precision warning.
        assertTrue(scale.hasTruncationWarning());
        assertFalse(scale.hasPrecisionWarning());
    }
}
