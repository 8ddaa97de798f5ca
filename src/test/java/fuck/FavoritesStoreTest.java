/*
 * Checks the query builder's favorites store against the files named by FavoritesSettings:
 * importing a legacy name=query file, saving and merging in XML, and a favorite's key stroke
 * running its query in a builder window. Both tests work on the same files on disk, and the second
 * deletes the XML file when done.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.querybuilder.model.QBModel;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class FavoritesStoreTest {

    /**
     * Formats each favorite as name=query in the store's order, so one list comparison checks
     * names, queries and order.
     */
    private static List<String> queries(FavoriteStore store) {
        List<String> list = new ArrayList<>();
        store.getFavorites().forEach(f -> list.add(f.getUniqueName() + "=" + f.getQuery()));
        return list;
    }

    @Test
    void legacyFavoritesAreReadOnceThenTheXmlFileKeepsAddsAndMerges() throws Exception {
        File xml = new File(FavoritesSettings.getInstance().getFavoritesFile());
        File legacy = new File(FavoritesSettings.getInstance().getLegacyFavoritesFile());
        xml.getParentFile().mkdirs();
        // Without an XML file the store falls back to the legacy file, one name=query per line.
        xml.delete();
        Files.writeString(legacy.toPath(), "depts=select * from dept\nemps=select * from emp\n");

        QBModel model = new QBModel(null, null, null, null);
        assertEquals(List.of("depts=select * from dept", "emps=select * from emp"), queries(model.getFavoriteStore()));
        assertTrue(xml.isFile());

        List<Object> added = new ArrayList<>();
        model.getFavoriteStore().addListener(e -> added.add(e.getPropertyName()));
        // emps is already present, so its query is replaced in place rather than added twice; both
        // items together give one "added" event.
        model.getFavoriteStore().add(List.of(new FavoriteItem("emps", "select id from emp"), new FavoriteItem("one", "select 1")));
        assertEquals(List.of("added"), added);

        // With the legacy file gone, the favorites below can come from the XML file alone.
        legacy.delete();
        FavoriteStore reread = new QBModel(null, null, null, null).getFavoriteStore();
        assertEquals(List.of("depts=select * from dept", "emps=select id from emp", "one=select 1"), queries(reread));
        reread.remove(new ArrayList<>(reread.getFavorites()));
        assertEquals(List.of(), queries(new QBModel(null, null, null, null).getFavoriteStore()));
    }

    @Test
    void aFavoritesKeyShowsItsQueryInTheBuilderWindow() throws Exception {
        File xml = new File(FavoritesSettings.getInstance().getFavoritesFile());
        xml.getParentFile().mkdirs();
        Files.writeString(xml.toPath(), "<favorites><favorite><name>depts</name><query>select * from dept</query><key>ctrl pressed 1</key></favorite></favorites>");
        QueryBuilderFrame[] frame = new QueryBuilderFrame[1];
        SwingUtilities.invokeAndWait(() -> frame[0] = (QueryBuilderFrame) QueryBuilderManager.getInstance().newQueryBuilder(null));
        try {
            JRootPane root = frame[0].getRootPane();
            // The stored key text "ctrl pressed 1" and "ctrl 1" name the same KeyStroke, and the
            // window-wide input map ties it to an action name built from the favorite's name.
            Object name = root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke("ctrl 1"));
            assertEquals("QB_SHORTCUT.depts", name);
            SwingUtilities.invokeAndWait(() -> root.getActionMap().get(name).actionPerformed(null));
            assertEquals("select * from dept", frame[0].getQueryText());
        } finally {
            SwingUtilities.invokeAndWait(frame[0]::dispose);
            xml.delete();
        }
    }
}
