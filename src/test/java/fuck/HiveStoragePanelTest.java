/*
 * Builds the Hive storage panel for a Hive version and a number that the tests tie to create or
 * view mode, loads a fixed set of options, and checks which rows each row format and mode leaves
 * editable, what storeOptions writes back and what hasChanges reports. Newer Hive versions offer
 * more stored-as formats.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import org.junit.jupiter.api.Test;

/** The Hive storage page of the table editor: loading, the fields each format opens, storing and the diff. */
class HiveStoragePanelTest {

    /**
     * A SerDe row format stored as ORC with clustering into 4 buckets, so the SerDe, input format
     * and bucketing rows all have values.
     */
    static HiveStorageOptions loaded() {
        HiveStorageOptions o = new HiveStorageOptions();
        o.rowFormat = "Row Format SerDe";
        o.serde = "org.example.JsonSerDe";
        o.storedAs = "ORC";
        o.inputFormat = "org.apache.hadoop.hive.ql.io.orc.OrcInputFormat";
        o.clusteredBy = "id";
        o.numBuckets = "4";
        o.location = "hdfs:///t";
        return o;
    }

    @Test
    void loadEditStoreAndDiff() {
        HiveStoragePanel panel = new HiveStoragePanel(new DatabaseDialect(ServerType.HIVE, "3.1"), null, 2);
        // Hive 3.1 offers PARQUET and AVRO; the 0.12 panel below lists neither.
        assertEquals(List.of("TEXTFILE", "SEQUENCEFILE", "RCFILE", "PARQUET", "AVRO", "ORC"), List.of(panel.storedAs.getChoices()));
        HiveStorageOptions original = loaded();
        panel.loadOptions(null, original, 2);
        assertTrue(panel.serdeName.isEditable());
        assertFalse(panel.fieldsTerminator.isEditable());
        assertTrue(panel.sortedBy.isEditable());
        assertEquals("org.apache.hadoop.hive.ql.io.orc.OrcInputFormat", panel.inputFormat.get());

        HiveStorageOptions same = new HiveStorageOptions();
        // Storing an untouched panel into a fresh object gives options that hasChanges treats as
        // equal to the ones loaded.
        panel.storeOptions(null, same);
        assertFalse(panel.hasChanges(null, null, original, same));

        // the delimited format opens its terminators and closes the SerDe name; a terminator opens the escape
        panel.storedFormat.set("Row Format Delimited");
        assertTrue(panel.fieldsTerminator.isEditable());
        assertFalse(panel.serdeName.isEditable());
        assertFalse(panel.escapeCharacter.isEditable());
        // Editing goes through the table: the row is the terminator's index in panel.list and
        // column 1 holds the value.
        panel.getTable().setValueAt(",", panel.list.indexOf(panel.fieldsTerminator), 1);
        assertEquals(",", panel.fieldsTerminator.get());
        assertTrue(panel.escapeCharacter.isEditable());
        panel.storedAs.set("PARQUET");
        // Switching to PARQUET clears the input format loaded for ORC.
        assertNull(panel.inputFormat.get());

        HiveStorageOptions changed = new HiveStorageOptions();
        panel.storeOptions(null, changed);
        assertEquals("Row Format Delimited", changed.rowFormat);
        assertEquals(",", changed.fieldsTerminator);
        assertNull(changed.linesTerminator); // a blank text is stored as no value
        assertTrue(panel.hasChanges(null, null, original, changed));
    }

    @Test
    void olderServersAndViewMode() {
        HiveStoragePanel panel = new HiveStoragePanel(new DatabaseDialect(ServerType.HIVE, "0.12"), null, 3);
        assertEquals(List.of("TEXTFILE", "SEQUENCEFILE", "RCFILE", "ORC"), List.of(panel.storedAs.getChoices()));
        panel.loadOptions(null, loaded(), 3);
        // Even with editing switched on, this mode keeps the format and bucketing rows closed.
        panel.setEditable(true);
        assertFalse(panel.storedFormat.isEditable());
        assertFalse(panel.clusteredBy.isEditable());
        assertFalse(panel.sortedBy.isEditable());
        // in create mode nothing is loaded and the defaults stay
        HiveStoragePanel create = new HiveStoragePanel(new DatabaseDialect(ServerType.HIVE, "0.12"), null, 1);
        create.loadOptions(null, loaded(), 1);
        assertEquals("TEXTFILE", create.storedAs.get());
        assertEquals("Row Format Delimited", create.storedFormat.get());
    }
}
