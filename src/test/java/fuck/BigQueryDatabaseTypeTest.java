/*
 * Checks that BigQueryDatabaseType maps column types to DataKind values and back, and how its SQL
 * mode decides legacy syntax. Every mapping check goes through STANDARD, built from the second
 * entry of getSqlModes.
 */
package fuck;

import com.torsalor.er.data.ColumnInfo;
import com.torsalor.er.data.ColumnType;
import com.torsalor.er.data.DatabaseTypeId;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** BigQuery in the ER model: its column types and data kinds both ways, and its two SQL modes. */
class BigQueryDatabaseTypeTest {
    /**
     * Index 1 of getSqlModes is the mode that modeOrDefault reports as "standardSQL"; index 0 is a
     * legacy mode.
     */
    static final BigQueryDatabaseType STANDARD = new BigQueryDatabaseType(BigQueryDatabaseType.getSqlModes()[1]);

    static DataKind kindOf(ColumnType type) {
        // The ColumnInfo has zero for all its sizes, so the kind depends on the column type alone.
        return STANDARD.toDataKind(new ColumnInfo(type, 0, 0, 0));
    }

    static ColumnType typeFor(DataKind kind) {
        return STANDARD.createColumnDefinition(kind, "c").getColumnType();
    }

    @Test
    void typesAndDataKindsMapBothWays() {
        // The integer type reads as a non-float 64-bit kind, while a 32-bit kind also maps back to
        // integerType, so the mapping is not one-to-one.
        assertEquals(new NumericKind(false, 64), kindOf(BigQueryDatabaseType.integerType));
        assertSame(BigQueryDatabaseType.booleanType, typeFor(new NumericKind(false, 1)));
        // A type written as lower-case "boolean" still reads as the 1-bit kind.
        assertEquals(new NumericKind(false, 1), kindOf(new ColumnType("boolean")));
        assertSame(BigQueryDatabaseType.integerType, typeFor(new NumericKind(false, 32)));
        assertSame(BigQueryDatabaseType.floatType, typeFor(new NumericKind(true, 64)));
        assertTrue(kindOf(BigQueryDatabaseType.dateTimeType) instanceof DateTimeKind);
        assertSame(BigQueryDatabaseType.timestampType, typeFor(new DateTimeKind()));
        assertSame(BigQueryDatabaseType.stringType, typeFor(kindOf(BigQueryDatabaseType.stringType)));
        assertSame(BigQueryDatabaseType.recordType, typeFor(new RecordKind()));
        // An unmapped type name gives a null kind, and a null kind gives a null definition.
        assertNull(kindOf(new ColumnType("GEOGRAPHY")));
        assertNull(STANDARD.createColumnDefinition(null, "c"));
        assertSame(BigQueryDatabaseType.stringType, STANDARD.getDefaultColumnType().columnType);
    }

    @Test
    void legacySqlIsEveryModeButStandardSql() {
        assertFalse(STANDARD.isLegacySyntax());
        assertTrue(new BigQueryDatabaseType(BigQueryDatabaseType.getSqlModes()[0]).isLegacySyntax());
        // A type id with a null mode counts as legacy, and modeOrDefault names it "legacySQL".
        assertTrue(new BigQueryDatabaseType(new DatabaseTypeId("BIGQUERY", null)).isLegacySyntax());
        assertEquals("legacySQL", BigQueryDatabaseType.modeOrDefault(new DatabaseTypeId("BIGQUERY", null)));
        assertEquals("standardSQL", BigQueryDatabaseType.modeOrDefault(BigQueryDatabaseType.getSqlModes()[1]));
    }
}
