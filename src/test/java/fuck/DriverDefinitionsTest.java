/*
 * Checks fixed driver definitions and the Oracle JDBC jar diagnostics. The first test reads the
 * pooled driver's property list, the WQL driver's syntax and settings, and SQLite's feature maps.
 * The other tests use lib() to fill a lib folder under a temporary datastudio.home and then run
 * OracleJdbcLibrary's test for a product. clearHome removes the property after each test, so a
 * home set by one test never reaches the next.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.aquacore.open.rdbms.features.keys.ArchitectureFeatureKey;
import com.torsalor.aquacore.open.rdbms.features.keys.ConnectionPropertyFeatureKey;
import com.torsalor.aquacore.open.rdbms.features.keys.SetOperatorFeatureKey;
import com.torsalor.aquacore.open.rdbms.features.querybuilder.operator.UnionOperator;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.DriverPropertyInfo;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DriverDefinitionsTest {
    /**
     * JUnit gives each test its own empty directory, so jars created by one test are gone in the
     * next.
     */
    @TempDir
    Path home;

    @AfterEach
    void clearHome() {
        System.clearProperty("datastudio.home");
    }

    @Test
    void driverDefinitionsGiveTheirPropertiesFeaturesAndSyntax() {
        // Eleven properties, with jdbcurl first; the first two are required and the third is not.
        DriverPropertyInfo[] pool = new PooledDriverProperties().getDriverPropertyInfo();
        assertEquals(11, pool.length);
        assertEquals("jdbcurl", pool[0].name);
        assertTrue(pool[0].required && pool[1].required && !pool[2].required);
        // The property at index 6 defaults to "100", and the last one offers only true and false.
        assertEquals("100", pool[6].value);
        assertArrayEquals(new String[] {"true", "false"}, pool[10].choices);

        WindowsWqlDriver wql = new WindowsWqlDriver();
        // initialize runs before any syntax or setting is read.
        wql.initialize();
        assertTrue(wql.getSyntaxSupport().isKeyword("associators"));
        assertFalse(wql.supportsBatchInsert());
        assertEquals(100, wql.getFetchSize());
        assertEquals(16, wql.getSmallIcon().getIconWidth());

        SqliteFeatures sqlite = new SqliteFeatures();
        // The architecture feature map holds exactly two entries.
        Map arch = sqlite.getFeature(ArchitectureFeatureKey.class);
        assertEquals(2, arch.size());
        assertEquals("sqlite.maxresults", sqlite.getFeature(ConnectionPropertyFeatureKey.class).get(ConnectionPropertyFeatureKey.MaxResults));
        // The union operator feature is an array of five operators, with INTERSECT at index 2.
        Object[] ops = (Object[]) sqlite.getFeature(SetOperatorFeatureKey.class).get(SetOperatorFeatureKey.UnionOperator);
        assertEquals(UnionOperator.INTERSECT, ops[2]);
        assertEquals(5, ops.length);
    }

    /**
     * Sets datastudio.home before creating anything, then creates empty jar files under lib; only
     * their names matter to the diagnostics.
     */
    private void lib(String... jars) throws Exception {
        System.setProperty("datastudio.home", home.toString());
        Files.createDirectories(home.resolve("lib"));
        for (String jar : jars) Files.createFile(home.resolve("lib").resolve(jar));
    }

    @Test
    void oracleDiagnosticsPassWithExactlyOneDriverAndOneNlsJar() throws Exception {
        // One driver jar plus one NLS jar is the passing case.
        lib("ojdbc8.jar", "orai18n.jar");
        assertTrue(OracleJdbcLibrary.forProduct(DatabaseProduct.ORACLE).runTest().isSuccess());
    }

    @Test
    void oracleDiagnosticsReportMissingAndDuplicateJars() throws Exception {
        // Only the NLS jar is present, so the driver jar is reported missing under the key
        // "oracle".
        lib("orai18n.jar");
        DiagnosticResult missing = OracleJdbcLibrary.forProduct(DatabaseProduct.ORACLE).runTest();
        assertFalse(missing.isSuccess());
        assertEquals("oracle", missing.getKey());
        assertTrue(missing.getMessage().startsWith("Unable to find Oracle JDBC jars"), missing.getMessage());

        // With two driver jars now present, the message must list both, in either order, since the
        // directory listing order is not fixed.
        Files.createFile(home.resolve("lib/ojdbc6.jar"));
        Files.createFile(home.resolve("lib/ojdbc8.jar"));
        DiagnosticResult twice = OracleJdbcLibrary.forProduct(DatabaseProduct.ORACLE_TNS).runTest();
        assertTrue(twice.getMessage().contains("Multiple jars found are: <br> <b>ojdbc6.jar<br>ojdbc8.jar<br></b>")
                || twice.getMessage().contains("<b>ojdbc8.jar<br>ojdbc6.jar<br></b>"), twice.getMessage());
    }

    @Test
    void legacyOracleRejectsANewDriverAndOtherProductsAreUnsupported() {
        // No lib folder is made here, and the test expects the 8i product to fail with a message
        // about incompatibility with Oracle 8i.
        DiagnosticResult legacy = OracleJdbcLibrary.forProduct(DatabaseProduct.ORACLE_8I).runTest();
        assertFalse(legacy.isSuccess());
        assertTrue(legacy.getMessage().contains("incompatible with Oracle 8i"));

        // Unsupported products fail in forProduct itself, before runTest is reached.
        DiagnosticException e = assertThrows(DiagnosticException.class, () -> OracleJdbcLibrary.forProduct(DatabaseProduct.POSTGRESQL));
        assertEquals("JDBC Library diagnostics are not supported for PostgreSQL", e.getMessage());
    }
}
