package fuck;

import javax.swing.Icon;

/** Another name of {@link IconLoader}; also the icons of the program's windows. */
public class AppIcons extends IconLoader {
    public static final Icon TERMINAL = IconLoader.getIcon("/app_actions/terminal.png");
}
