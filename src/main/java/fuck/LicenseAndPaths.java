/*
 * Holds message texts and file locations as static constants computed once when the class loads,
 * plus two accessors for key-map file prefixes. Install-level files such as plugins, the license
 * text and some property files sit under the working directory from user.dir. Per-user settings,
 * connections, projects and caches sit under AppDirectories.userDataDir. Some locations are
 * exposed as path strings and others as File objects.
 */
package fuck;

import java.io.File;

public abstract class LicenseAndPaths extends LicenseBase
{
    /**
     * Filled from ResourceStrings key lookups in the static block.
     */
    public static final String activationErrorMessage;
    public static final String readLicenseMessage;
    public static final String userDir;
    public static final String pluginsDir;
    public static final String lookupServiceDir;
    /**
     * Both userLicenseFile and userStudioPropertiesFile sit under the working directory.
     */
    protected static final String userLicenseFile;
    public static final File dataDirFile;
    public static final String keyMapDir;
    public static final String keyMapFilePrefix;
    protected static final String studioPropertiesFile;
    /**
     * userStudioPropertiesFile and userLicensePropertiesFile sit under the working directory,
     * while studioPropertiesFile and licensePropertiesFile use the same file names under
     * userDataDir.
     */
    protected static final String userStudioPropertiesFile;
    protected static final String lockPropertiesFile;
    protected static final String licensePropertiesFile;
    protected static final String userLicensePropertiesFile;
    public static final String connectionsDir;
    protected static final String lookupServicesDir;
    protected static final String shortcutsDir;
    protected static final String bookmarksDir;
    public static final String queryBuilderFile;
    public static final String queryBuilder2File;
    public static final String vcontrolCacheFile;
    public static final String filesystemDir;
    public static final String pfilePropertiesFile;
    public static final File abbreviationsFile;
    public static final File derbyServicePropertiesFile;
    public static final File schedulerServicePropertiesFile;
    public static final File projectsPropertiesFile;
    public static final File projectsDir;
    public static final File workspaceFile;
    /**
     * A compile-time constant, so Java copies its value into every class that reads it.
     */
    public static final int versionNumber = 14;
    public static final File licenseActivateFile;
    public static final File vaultPropertiesFile;
    public static final File certificatesFile;
    public static final File defaultConfigFile;
    public static final File shellHistoryFile;
    
    /**
     * Returns only the file-name prefix; getKeyMapFilePrefix returns it with the key-map directory
     * in front, such as <userDataDir>/keymappings/keymap- where the separator is "/".
     */
    @Override
    public final String getKeyMapPrefix() {
        return "keymap-";
    }
    
    @Override
    public final String getKeyMapFilePrefix() {
        return LicenseAndPaths.keyMapFilePrefix;
    }
    
    static {
        activationErrorMessage = ResourceStrings.get("AFSystem.errorEvalActivationNotFound", "Product is not activated");
        // This message text carries a {0} placeholder and is passed one extra argument.
        readLicenseMessage = ResourceStrings.get("AFSystem.Msg-ReadLicense", "Please read License.txt in the {0} installation directory.", "Query Workbench");
        userDir = System.getProperty("user.dir");
        pluginsDir = System.getProperty("user.dir") + File.separator + "plugins";
        lookupServiceDir = System.getProperty("user.dir") + File.separator + "plugins" + File.separator + "lookupservice";
        userLicenseFile = System.getProperty("user.dir") + File.separator + "License.txt";
        dataDirFile = new File(AppDirectories.userDataDir);
        // Must be assigned before keyMapFilePrefix, which reads it; read any earlier, it would
        // still be null.
        keyMapDir = AppDirectories.userDataDir + File.separator + "keymappings";
        keyMapFilePrefix = LicenseAndPaths.keyMapDir + File.separator + "keymap-";
        studioPropertiesFile = AppDirectories.userDataDir + File.separator + "datastudio.properties";
        userStudioPropertiesFile = System.getProperty("user.dir") + File.separator + "datastudio.properties";
        lockPropertiesFile = AppDirectories.userDataDir + File.separator + "datastudio-lock.properties";
        licensePropertiesFile = AppDirectories.userDataDir + File.separator + "license.properties";
        userLicensePropertiesFile = System.getProperty("user.dir") + File.separator + "license.properties";
        connectionsDir = AppDirectories.userDataDir + File.separator + "connections";
        lookupServicesDir = AppDirectories.userDataDir + File.separator + "lookupservices";
        shortcutsDir = AppDirectories.userDataDir + File.separator + "shortcuts";
        bookmarksDir = AppDirectories.userDataDir + File.separator + "bookmarks";
        queryBuilderFile = AppDirectories.userDataDir + File.separator + "querybuilder.xml";
        queryBuilder2File = AppDirectories.userDataDir + File.separator + "querybuilder2.xml";
        vcontrolCacheFile = AppDirectories.userDataDir + File.separator + "vcontrolcache.dat";
        filesystemDir = AppDirectories.userDataDir + File.separator + "filesystem";
        pfilePropertiesFile = AppDirectories.userDataDir + File.separator + "pfile.properties";
        abbreviationsFile = new File(AppDirectories.userDataDir, "abbreviations.properties");
        derbyServicePropertiesFile = new File(AppDirectories.userDataDir, "derby.service.properties");
        schedulerServicePropertiesFile = new File(AppDirectories.userDataDir, "scheduler.service.properties");
        projectsPropertiesFile = new File(AppDirectories.userDataDir, "projects.properties");
        projectsDir = new File(AppDirectories.userDataDir, "projects");
        workspaceFile = new File(AppDirectories.userDataDir, "workspace.dat");
        licenseActivateFile = new File(AppDirectories.userDataDir, "license.activate");
        vaultPropertiesFile = new File(AppDirectories.userDataDir, "vault.properties");
        certificatesFile = new File(AppDirectories.userDataDir, "certificates.dat");
        // Read from ConfigLocations rather than built here, so loading this class also initializes
        // ConfigLocations.
        defaultConfigFile = ConfigLocations.configFile;
        shellHistoryFile = new File(AppDirectories.userDataDir, "shell.history");
    }
}
