package fuck;

/**
 * Sets the editors' surroundings up once: the listeners that save the editor toggles.
 */
public final class EditorEnvironment {
    private static boolean initialized;

    public static synchronized void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;
        EditorConfigurator.registerToggleActions();
    }
}
