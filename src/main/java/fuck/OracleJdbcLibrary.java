/*
 * Checks whether the Oracle JDBC jars needed for a database product are usable. Each constant
 * pairs a driver jar name with an NLS jar name. forProduct picks Oracle8i for either legacy
 * product check and Oracle11g for modern products, then stores the product on that constant.
 * runTest then takes one of two paths. For legacy products it inspects the version of the
 * registered OracleDriver. For modern products it requires exactly one readable jar from each name
 * set in the lib directory. A DiagnosticException raised during the test becomes a failure result
 * carrying the product's diagnostic key; otherwise the result is SUCCESS.
 */
package fuck;

import com.torsalor.datastudio.AppPaths;
import com.torsalor.library.desktop.diagnostics.DiagnosticResults;
import com.common.ui.util.ErrorDialog;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Driver;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.jdbc.driver.OracleDriver;

import org.eclipse.jgit.util.StringUtils;

public enum OracleJdbcLibrary implements LibraryDiagnostic {
    Oracle8i("classes12", "nls_charset12"),
    Oracle9i("ojdbc14", "nls_charset12"),
    Oracle10g("ojdbc14", "nls_charset12"),
    Oracle11g("ojdbc6", "orai18n"),
    Oracle12c_1("ojdbc7", "orai18n"),
    Oracle12c_2("ojdbc8", "orai18n");
    private String driverJar;
    private String nlsJar;
    /**
     * Enum constants are single shared instances, so this field is process-wide state; calling
     * setProduct or forProduct again replaces it for every holder of the constant.
     */
    private DatabaseProduct product;

    public static OracleJdbcLibrary[] copyValues(){
        // Returns the constants in declaration order, with Oracle8i first.
        return values().clone();
    }

    public static OracleJdbcLibrary fromName(final String name) {
        // Matching is exact and case-sensitive: "Oracle11g" returns Oracle11g, while "oracle11g"
        // makes Enum.valueOf throw IllegalArgumentException.
        return Enum.valueOf(OracleJdbcLibrary.class, name);
    }

    OracleJdbcLibrary(final String driverJar, final String nlsJar) {
        this.driverJar = driverJar;
        this.nlsJar = nlsJar;
    }

    public final String getDriverJarName() {
        // For example, Oracle11g gives "ojdbc6.jar".
        return this.driverJar + ".jar";
    }

    public final String getNlsJarName() {
        return this.nlsJar + ".jar";
    }

    public final void setProduct(final DatabaseProduct product) {
        this.product = product;
    }

    @Override
    public final DiagnosticResult runTest() {
        DiagnosticResult result = null;
        try {
            final String libPath = AppPaths.getLibPath();
            if (ProductChecks.isLegacyOracle(this.product) || ProductChecks.isLegacyOracleVariant(this.product)) {
                this.checkLegacyDriver();
            } else if (ProductChecks.isModernOracle(this.product)) {
                // The LinkedHashSets drop duplicates and keep declaration order. Skipping
                // Oracle8i, the driver set becomes ojdbc14.jar, ojdbc6.jar, ojdbc7.jar, ojdbc8.jar
                // (Oracle9i and Oracle10g share ojdbc14), and the NLS set becomes
                // nls_charset12.jar, orai18n.jar. Both sets are built from all constants,
                // whichever constant runs the test.
                final Set<String> set = new LinkedHashSet<String>();
                final Set<String> set2 = new LinkedHashSet<String>();
                for (final OracleJdbcLibrary oracleJdbcLibrary : copyValues()) {
                    if (oracleJdbcLibrary == Oracle8i) {
                        continue;
                    }
                    set.add(oracleJdbcLibrary.getDriverJarName());
                    set2.add(oracleJdbcLibrary.getNlsJarName());
                }
                this.checkJarFiles(libPath, set);
                this.checkJarFiles(libPath, set2);
            }
            // A product that matches neither the legacy nor the modern check skips both branches
            // and still reports SUCCESS.
            result = DiagnosticResult.SUCCESS;
        } catch (final DiagnosticException exception) {
            result = DiagnosticResults.failure(Messages.get("OracleJavaLibrary.ValidationError.Summary", "Test to Verify Oracle JDBC Driver Failed"), exception, this.product.getDiagnosticKey());
        }
        return result;
    }

    /**
     * Collects the names from set that exist as regular files in directory s. If none exist, it
     * reports the not-found error; if more than one exists, it reports every jar found. For
     * example, when both ojdbc6.jar and ojdbc8.jar are present, both are listed. Finally, the
     * first file found must be readable.
     */
    private void checkJarFiles(final String s, final Set<String> set) {
        final ArrayList<File> list = new ArrayList<File>();
        for (final String child : set) {
            final File file;
            if ((file = new File(s, child)).isFile()) {
                list.add(file);
            }
        }
        if (list.isEmpty()) {
            Checks.err(Messages.get("OracleJavaLibrary.error.LibJarFileNotFound", "Unable to find {0} JDBC jars in {1}. {4}<p><p style='white-space:force-wrap;'>Your current {2} is {3}", this.product.getDisplayName(), ErrorDialog.formatText(AppPaths.getLibDisplayPath()), ErrorDialog.formatText("[ADS_HOME]"), ErrorDialog.formatText(AppPaths.getHomePath()), this.buildNotFoundDetail(set)));
        } else if (list.size() > 1) {
            Checks.err(Messages.get("OracleJavaLibrary.error.MultipleJarFilesFound", "Found multiple {0} JDBC jars in {1}.<br>Please make sure that only one of the following JDBC jars {2} is in {1}. {4}<p><p style='white-space:force-wrap;'>Multiple jars found are: <br> {3}", this.product.getDisplayName(), ErrorDialog.formatText(AppPaths.getLibDisplayPath()), ErrorDialog.formatText(StringUtils.join(set, ", ")), ErrorDialog.formatText(this.jarNames(list)), this.helpMessage()));
        }
        final File file2 = list.get(0);
        if (!file2.canRead()) {
            Checks.err(Messages.get("OracleJavaLibrary.error.JarFileShouldHaveReadPermission", "{0} should have read permission.<br>", ErrorDialog.formatFile(file2)) + this.helpMessage());
        }
    }

    /**
     * Appends "<br>" after each file name for the HTML dialog; for example, [ojdbc6.jar,
     * ojdbc8.jar] gives "ojdbc6.jar<br>ojdbc8.jar<br>".
     */
    private String jarNames(final List<File> list) {
        final StringBuilder sb = new StringBuilder();
        final Iterator<File> iterator = list.iterator();
        while (iterator.hasNext()) {
            sb.append(iterator.next().getName()).append("<br>");
        }
        return sb.toString();
    }

    private String buildNotFoundDetail(final Set<String> set) {
        return this.jarListMessage(set) + " " + this.helpMessage();
    }

    private String jarListMessage(final Set<String> set) {
        return Messages.get("OracleJavaLibrary.Message.OciInfo", "<br>One of the following JDBC jars ({0}) should be in {1}.", ErrorDialog.formatText(StringUtils.join(set, ", ")), ErrorDialog.formatText(AppPaths.getLibDisplayPath()));
    }

    /**
     * Scans the registered JDBC drivers and examines only the first OracleDriver. A major version
     * above 10 is reported as major.minor; for example, version 11.2 is reported as "11.2". If no
     * OracleDriver is registered, nothing is reported.
     */
    private void checkLegacyDriver() {
        final Enumeration<Driver> drivers = DriverManager.getDrivers();
        while (drivers.hasMoreElements()) {
            final Driver driver;
            if (!((driver = drivers.nextElement()) instanceof OracleDriver)) {
                continue;
            }
            if (driver.getMajorVersion() > 10) {
                Checks.err(Messages.get("OracleJavaLibrary.error.Oracle8i.DefaultLibExists", "Oracle JDBC driver (Version {0}) detected is incompatible with Oracle 8i. Oracle has discontinued support for Oracle 8i in their JDBC driver versions after Oracle 10g. Nimbus Query Tool still supports Oracle 8i, but you need to downgrade the Oracle JDBC drivers to 10g. {3}<p><p style='white-space:force-wrap;'>Your current {1} is {2}", ErrorDialog.formatText(new StringBuilder().append(driver.getMajorVersion()).append(".").append(driver.getMinorVersion()).toString()), ErrorDialog.formatText("Oracle JDBC Driver"), ErrorDialog.formatText(this.getOracleClassLocation()), this.helpMessage()));
                break;
            }
            break;
        }
    }

    /**
     * Locates the jar or directory that OracleDriver was loaded from. For a jar: URL, the file
     * part has the form "file:/lib/x.jar!/oracle/...class", which is parsed again as a URL and cut
     * at "!" to give "/lib/x.jar". If the class resource is not found, the method returns "". If
     * the inner URL is malformed, it keeps the raw file part.
     */
    private String getOracleClassLocation() {
        final Class<OracleDriver> clazz = OracleDriver.class;
        URL url;
        if ((url = clazz.getResource("/" + clazz.getName().replace('.', '/') + ".class")) == null) {
            return "";
        }
        String s = url.getFile();
        if ("jar".equals(url.getProtocol())) {
            try {
                final URL url2;
                final int index;
                s = ((index = (url2 = new URL(url.getFile())).getFile().lastIndexOf("!")) > 0) ? url2.getFile().substring(0, index) : url2.getFile();
            } catch (MalformedURLException ex) {
            }
        }
        return s;
    }

    private String helpMessage() {
        // Only isLegacyOracle selects the legacy help page; a product that matches only
        // isLegacyOracleVariant gets the modern page.
        return Messages.get("OracleJavaLibrary.Oracle.HelpMessage", "For help in configuring an Oracle connection, please refer to {0}.", ProductChecks.isLegacyOracle(this.product) ? HelpLinks.linkTo(LegacyOracleHelp.CONNECTION) : HelpLinks.linkTo(OracleHelp.CONNECTION));
    }

    /**
     * Returns a shared constant whose product has just been overwritten. Callers should run its
     * test before another forProduct call replaces that product.
     */
    public static LibraryDiagnostic forProduct(final DatabaseProduct product) {
    	OracleJdbcLibrary oracleJdbcLibrary = null;
    	if (ProductChecks.isLegacyOracle(product) || ProductChecks.isLegacyOracleVariant(product)) {
    		oracleJdbcLibrary = Oracle8i;
    	} else if (ProductChecks.isModernOracle(product)) {
    		oracleJdbcLibrary = Oracle11g;
    	} else {
    		Checks.err(Messages.get("OracleJavaLibrary.error.Unsupported", "JDBC Library diagnostics are not supported for {0}", product.getDisplayName()));
    	}
    	oracleJdbcLibrary.setProduct(product);
    	return oracleJdbcLibrary;
    }

}
