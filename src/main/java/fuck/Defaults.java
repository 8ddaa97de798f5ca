package fuck;

import java.awt.Color;
import java.io.File;

/**
 * Default values of settings.
 */
public final class Defaults {
    public static final String DEFAULT_ARCHIVE_DIRECTORY = AppDirectories.userDataDir + File.separator + "archive";
    public static final Color PRODUCTION_TAB_COLOR = new Color(255, 200, 200);
    public static final Color DEVELOPMENT_TAB_COLOR = new Color(200, 255, 200);
    public static final Color TEST_TAB_COLOR = new Color(255, 240, 190);

    /** The schema name that stands for the login's default schema. */
    public static final String DEFAULT_SCHEMA = "(default)";
}
