package fuck;

/**
 * Applies the application-wide settings: font anti-aliasing of components created from now on.
 */
public final class ApplicationInitializer {
    public static void initialize() {
        System.setProperty("awt.useSystemAAFontSettings", Quiz.getBoolean("editor.antialiasing", true) ? "on" : "off");
    }
}
