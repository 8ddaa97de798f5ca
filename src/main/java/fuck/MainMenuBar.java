package fuck;

import javax.swing.JMenuBar;

/**
 * The menu bar of a docking frame.
 */
public final class MainMenuBar extends JMenuBar {
}
