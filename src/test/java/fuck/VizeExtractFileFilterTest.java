/*
 * Checks the .vize file chooser filter: its description, and an extension match that ignores case
 * and needs no file on disk. It also checks that a name whose last extension is not .vize is
 * rejected and that a folder is accepted.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class VizeExtractFileFilterTest {

    @Test
    void acceptsDataExtractsAndFolders() throws Exception {
        VizeExtractFileFilter filter = new VizeExtractFileFilter();
        assertEquals("Visual Analytics Data Extract (*.vize)", filter.getDescription());
        assertTrue(filter.accept(new File("sales.vize")));
        assertTrue(filter.accept(new File("SALES.VIZE")));
        assertFalse(filter.accept(new File("sales.vize.csv")));
        // A real temporary folder, since only an existing one is a directory.
        File folder = Files.createTempDirectory("p19_dir").toFile();
        try {
            assertTrue(filter.accept(folder));
        } finally {
            folder.delete();
        }
    }
}
