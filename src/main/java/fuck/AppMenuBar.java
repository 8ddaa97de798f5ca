package fuck;

import javax.swing.JMenuBar;

/**
 * Menu bar of the program's windows.
 */
public class AppMenuBar extends JMenuBar {
}
