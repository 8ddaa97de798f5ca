package fuck;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import org.junit.jupiter.api.Test;

/** The DB2 tablespace container grid: sizes shown in their unit, and the added, deleted and modified lists. */
class TablespaceFileModelTest {

    static TablespaceFile file(String name, String kilobytes) {
        TablespaceFile f = new TablespaceFile();
        f.name = name;
        f.type = "FILE";
        f.size = kilobytes;
        f.sizeUnit = TableFilter.SIZE_MBYTES;
        return f;
    }

    static TablespaceDefinition containers() {
        TablespaceDefinition d = new TablespaceDefinition();
        d.files.add(file("/db2/c1", "10240"));
        d.files.add(file("/db2/c2", "20480"));
        return d;
    }

    @Test
    void addedDeletedAndModifiedContainers() {
        TablespaceDefinition original = containers();
        TablespaceFileModel model = new TablespaceFileModel("<new>", original, containers());
        assertEquals(3, model.getRowCount()); // the two containers and a row to type a new one in
        assertEquals("10", model.getValueAt(0, 2));
        assertTrue(model.isLastRowBlank());

        model.setValueAt("12", 0, 2);
        assertEquals("12288", ((TablespaceFile) model.getRows().get(0)).size);
        model.setValueAt(TableFilter.SIZE_GBYTES, 1, 3);
        assertEquals("0.02", model.getValueAt(1, 2));
        model.setValueAt("/db2/c3", 2, 0);
        model.deleteRow(1);

        List<?> added = model.getAddedItems();
        assertEquals(1, added.size());
        assertEquals("/db2/c3", ((TablespaceFile) added.get(0)).name);
        assertEquals(List.of(original.files.get(1)), model.getDeletedItems());
        List<?>[] modified = model.getModifiedItems();
        assertEquals("12288", ((TablespaceFile) modified[0].get(0)).size);
        assertEquals(List.of(original.files.get(0)), modified[1]);
        assertEquals(3, model.getRowCount()); // a deleted container stays, flagged

        // a placeholder still holding the default name is no new container, and an added row goes at once
        model.addRow();
        assertEquals(1, model.getAddedItems().size());
        model.deleteRow(3);
        assertEquals(3, model.getRowCount());
    }

    @Test
    void directoryModeAndReadOnlyCells() {
        TablespaceFileModel model = new TablespaceFileModel("<new>", containers(), containers());
        model.setDirectoryMode(true);
        assertEquals("DIR", model.getValueAt(0, 1));
        assertEquals("", model.getValueAt(0, 2));
        assertTrue(model.isCellEditable(0, 0));
        assertFalse(model.isCellEditable(0, 2));
        model.setDirectoryMode(false);
        model.disableAdding();
        assertFalse(model.isCellEditable(0, 0));
        // setting a cell back to its original value clears its modified flag
        model.setValueAt("/db2/x", 0, 0);
        assertTrue(model.getRecord(0).isModified());
        model.setValueAt("/db2/c1", 0, 0);
        assertFalse(model.getRecord(0).isModified());
        // an unchanged size typed again after a new name keeps the row modified
        model.setValueAt("/db2/x", 0, 0);
        model.setValueAt("10", 0, 2);
        assertTrue(model.getRecord(0).isModified());
    }
}
