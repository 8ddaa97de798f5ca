/*
 * Tests several helpers of the scripting API, each on its own: an HTML form grid tied to an API
 * context, file writing through an I/O factory, Ant-style file sets, the sorting of a file
 * differences result, metadata over string tables, and HTTP client settings. Files go into a JUnit
 * temporary directory that is new for each test.
 */
package fuck;

import com.torsalor.aquacore.open.OpenApiContext;
import com.torsalor.openapi.AQException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.nio.file.Files;

import static org.junit.jupiter.api.Assertions.*;

/** The scripting API's form, file set, file output and file differences helpers. */
class ScriptFileFormHelpersTest {
    @TempDir
    File dir;

    /**
     * Splitting with limit -1 keeps trailing empty pieces, so n occurrences always give n+1
     * pieces; part is read as a regular expression.
     */
    static int count(String text, String part) {
        return text.split(part, -1).length - 1;
    }

    @Test
    void formRendersItsGridAndRefusesWorkAfterTheScriptEnds() {
        OpenApiContext context = new OpenApiContext();
        // A 2 by 2 grid: two rows of two cells, which the counts of <tr and <td below check.
        HtmlFormBuilder form = new HtmlFormBuilder(context, 2, 2);
        form.addTextField(0, 0, "a", "b");
        String html = form.toHtml();
        assertTrue(html.startsWith("<table style='width:100%;'>"), html);
        assertEquals(2, count(html, "<tr"));
        assertEquals(4, count(html, "<td"));
        assertEquals(1, count(html, "<input type='text' name='a' value='b'>"));
        // Row index 2 lies outside the rows 0 and 1.
        assertThrows(IllegalArgumentException.class, () -> form.add(2, 0, "x"));
        context.close();
        // Once the context is closed, the form refuses to render.
        assertThrows(AQException.class, form::toHtml);
    }

    @Test
    void filesAreSavedAndSelected() throws Exception {
        FileIoFactory io = new FileIoFactory(new OpenApiContext());
        io.saveToFile(new File(dir, "a.txt").getPath(), "é");
        io.saveToFile(new File(dir, "b.bin").getPath(), new byte[] {1, 2, 3});
        // The text is written as UTF-8, so é takes two bytes.
        assertArrayEquals("é".getBytes("UTF-8"), Files.readAllBytes(new File(dir, "a.txt").toPath()));
        assertEquals(3, new File(dir, "b.bin").length());

        AntFileSet all = new AntFileSet();
        all.setBaseDir(dir.getPath());
        // A base directory selects the files under it, here the two just saved.
        assertEquals(2, all.getSize());
        AntFileSet one = new AntFileSet();
        one.setFile(new File(dir, "a.txt").getPath());
        assertEquals(1, one.getSize());
        // A set built from a single file can no longer take a base directory.
        assertThrows(AQException.class, () -> one.setBaseDir(dir.getPath()));
    }

    @Test
    void differencesSortByTheirKeysInOrder() throws Exception {
        File a = new File(dir, "a"), b = new File(dir, "b"), c = new File(dir, "c");
        Files.write(a.toPath(), new byte[2]);
        Files.write(b.toPath(), new byte[1]);
        Files.write(c.toPath(), new byte[2]);
        File[] added = {a, b, c};
        FileDifferencesResult result = new FileDifferencesResult(added, new File[0], new File[0], new File[0], true);
        // Size descending is added first, so it decides; a and c are both two bytes, so name
        // descending puts c before a, and b, with one byte, comes last.
        result.addSortingBySizeDescending();
        result.addSortingByNameDescending();
        result.sort();
        assertArrayEquals(new File[] {c, a, b}, result.getAddedFiles());
        // The text form reports the length of each of the four file arrays.
        assertEquals("AQFileDifferences(added=3 deleted=0 modified=0 unchanged=0)", result.toString());
    }

    @Test
    void stringTableMetadataReadsNamesByItsSource() throws Exception {
        String[][] rows = {{"cat", "sch", "tab", "col"}, {"s2", "c2"}};
        String[] labels = {"A", "B"};
        // The metadata source decides from which place in each row the catalog, schema and table
        // names are read.
        StringResultSetMetaData columns = new StringResultSetMetaData(rows, labels, MetadataSource.getColumns);
        assertEquals("sch", columns.getSchemaName(2));
        assertEquals("tab", columns.getTableName(1));
        StringResultSetMetaData schemas = new StringResultSetMetaData(rows, labels, MetadataSource.getSchemas);
        assertEquals("s2", schemas.getSchemaName(2));
        assertEquals("c2", schemas.getCatalogName(2));
        // The schemas source has no table name, so it answers with an empty string.
        assertEquals("", schemas.getTableName(1));
        assertThrows(WrapperException.class, () -> columns.unwrap(String.class));

        HttpClientConfig http = new HttpClientConfig();
        // A negative timeout is stored as 0, and a null cookie policy falls back to compatibility.
        http.setSocketTimeout(-5);
        http.setCookiePolicy(null);
        assertEquals(0, http.getSocketTimeout());
        assertEquals("compatibility", http.getCookiePolicy());
    }
}
