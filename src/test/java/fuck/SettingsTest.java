/*
 * Checks that every settings path is derived from the user data directory, and that display
 * options read and write the shared LicenseBase properties. It also checks that SettingsSaveThread
 * writes a file a plain Properties load can read back. Further tests check how IntegerPreference
 * parses, falls back and clears, and how BoundedIntegerValue clamps into its range.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class SettingsTest {

    @Test
    void settingsAreStoredInTheDataDirectoryAndReadBackByANewStore() throws Exception {
        File data = new File(AppDirectories.userDataDir);
        assertEquals(new File(data, "connections").getPath(), LicenseAndPaths.connectionsDir);
        assertEquals(new File(data, "license.activate"), LicenseAndPaths.licenseActivateFile);
        assertEquals(LicenseAndPaths.keyMapDir + File.separator + "keymap-", LicenseAndPaths.keyMapFilePrefix);
        assertEquals(new File(data, "datastudio.properties").getPath(), LicenseAndPaths.studioPropertiesFile);

        DisplayOptions.setShowPivotTable(true);
        DisplayOptions.setShowGrid(false);
        assertEquals("true", LicenseBase.getProperties().getProperty("show.pivotTable"));
        assertTrue(DisplayOptions.isShowPivotTable());
        assertFalse(DisplayOptions.isShowGrid());
        // No test here sets this option, so true is its default.
        assertTrue(DisplayOptions.isShowDbmsOutput());

        // The data directory must exist before the save can write the settings file into it.
        data.mkdirs();
        // Calling run directly does the save on the test thread, so the file is complete before it
        // is reread.
        new SettingsSaveThread().run();
        Properties reread = new Properties();
        try (InputStream in = new FileInputStream(AppContext.settingsFile)) {
            reread.load(in);
        }
        assertEquals("false", reread.getProperty("show.grid"));
        assertEquals(LicenseAndPaths.studioPropertiesFile, AppContext.settingsFile.getPath());
        assertEquals("Change in Server Registration->Permissions", OptionDefaults.permissionFailureMessage);
        // Puts the grid option back, because these properties are shared with other tests.
        DisplayOptions.setShowGrid(true);
    }

    @Test
    void integerPreferenceFallsBackToItsDefaultOrNullWhenUnsetOrUnparsable() {
        IntegerPreference lines = new IntegerPreference("test.int.lines", 3000);
        assertEquals(3000, lines.getValue());
        // The text "1,250" is stored as "1250", with the grouping separator dropped.
        lines.setValue("1,250");
        assertEquals("1250", LicenseBase.getProperty("test.int.lines"));
        // An unparsable stored value makes getValue fall back to the default 3000.
        LicenseBase.set("test.int.lines", "12x");
        assertEquals(3000, lines.getValue());

        // With the third argument true, the same unparsable "12x" gives null instead of the
        // default 5.
        IntegerPreference optional = new IntegerPreference("test.int.lines", 5, true);
        assertNull(optional.getValue());
        optional.setValue(7L);
        assertEquals(7, optional.getIntegerValue());
        // Setting null removes the property altogether.
        optional.setValue(null);
        assertNull(LicenseBase.getProperty("test.int.lines"));
    }

    @Test
    void boundedIntegerValueIsClampedIntoItsRange() {
        // Range 1 to 100: the initial "150" clamps down to 100, and -3 clamps up to 1.
        BoundedIntegerValue value = new BoundedIntegerValue("k", "150", "percent", 1, 100);
        assertEquals(100, value.intValue());
        value.setValue(-3);
        assertEquals(1, value.intValue());
        value.setValue(42);
        assertEquals(42, value.intValue());

        // The two-argument form has no range given; the unparsable "abc" reads as 0 through both
        // accessors.
        BoundedIntegerValue text = new BoundedIntegerValue("k", "abc");
        assertEquals(0, text.intValue());
        assertEquals(0, text.getValue());
    }
}
