package fuck;

import javax.swing.Icon;

/** Icons of the program's windows. */
public final class AppIcons {
    public static final Icon TERMINAL = IconLoader.getIcon("/app_actions/terminal.png");

    private AppIcons() {
    }
}
