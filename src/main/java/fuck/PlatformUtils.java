package fuck;

/** What differs between the desktops. */
public final class PlatformUtils {
    private PlatformUtils() {
    }

    /** "Quit" on a Mac, "Exit" elsewhere. */
    public static String getQuitLabel() {
        return System.getProperty("os.name", "").startsWith("Mac") ? Messages.get("PlatformUtils.quit", "Quit")
                : Messages.get("PlatformUtils.exit", "Exit");
    }
}
