package fuck;

import java.util.Properties;

/**
 * A window with docked tool windows whose layout is saved and restored under a command name.
 */
public interface DockableFrame {
    void saveState(String commandName, Properties state);

    void restoreState(String commandName, Properties state);

    DockState createDockState();

    void refresh();

    /** Puts the tool windows in their default places. */
    default void initDockLayout() {
        createDockState().resetToDefault();
    }
}
