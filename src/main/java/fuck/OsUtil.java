/*
 * Answers platform questions: the OS checks compare the start of the lower-cased os.name property,
 * and the headless check also decides whether icons are hidden.
 */
package fuck;

/**
 * Operating system checks from the "os.name" system property.
 */
public final class OsUtil {
    private static String osName() {
        // A missing property becomes an empty string, so every OS check returns false instead of
        // failing.
        return System.getProperty("os.name", "").toLowerCase();
    }

    public static boolean isWindows() {
        return osName().startsWith("windows");
    }

    public static boolean isLinux() {
        return osName().startsWith("linux");
    }

    public static boolean isMac() {
        return osName().startsWith("mac");
    }

    /** No screen: icons are not loaded. */
    public static boolean isHeadlessEnv() {
        return java.awt.GraphicsEnvironment.isHeadless();
    }

    public static boolean isRightToLeft() {
        return !java.awt.ComponentOrientation.getOrientation(java.util.Locale.getDefault()).isLeftToRight();
    }

    public static boolean iconsHidden() {
        return isHeadlessEnv();
    }
}
