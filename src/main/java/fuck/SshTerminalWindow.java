/*
 * Window hosting an SSH terminal panel, with File, Edit and Help menus wired to the panel's own
 * actions and to application commands. The session lives in the panel: the window focuses its
 * screen when opened and shuts it down when closed, while a close request simply disposes the
 * window.
 */
package fuck;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

public final class SshTerminalWindow extends AppFrame {
    // Actions
    public final NamedAction closeAction         = new CloseWindowAction(this);

    // Controls
    private SshTerminalPanel terminal;

    public SshTerminalWindow(MenuContext context, SshConnectionInfo connInfo, File shellCmd, boolean fileTermCommandRelative) {
        super(Messages.get("SshTerminalWindow.title", "SSH Terminal"));

        setMinimumSize(300, 200);
        DialogUtils.sizeAndCenter(this, null, 790, 550);

        // The panel must exist before createMenuBar, since the menu items take their actions from
        // it and from its terminal view.
        terminal = new SshTerminalPanel(connInfo, shellCmd, fileTermCommandRelative);
        
        setJMenuBar(createMenuBar(context));
        setIcon(AppIcons.TERMINAL);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(terminal, BorderLayout.CENTER);
    }

    private JMenuBar createMenuBar(MenuContext context) {
        final SshTerminalWindow win = this;
        final JMenuBar menuBar;
        JMenu menu;

        final int SHORTCUT_KEYMASK = DialogUtils.getMenuShortcutKeyMask();

        menuBar = new AppMenuBar();
        // File menu
        menuBar.add(menu = new JideActionMenu(MenuLabels.FILE));
        menu.add(new AxisAction(Messages.get("SshTerminalWindow.menu.reconnect", "&Reconnect"), IconLoader.getIcon("/app_actions/menu_reconnect.png"), terminal.reconnectAction));

        menu.add(new AxisAction(MenuLabels.DISCONNECT, IconLoader.EMPTY_ICON, terminal.disconnectAction));
        menu.addSeparator();
        menu.add(new AxisAction(MenuLabels.CLOSE, IconLoader.EMPTY_ICON, closeAction));
        // Quit and About go to the menu context as command strings rather than as action objects.
        menu.add(new AxisAction(PlatformUtils.getQuitLabel(), IconLoader.EMPTY_ICON, context, "QUIT"));
        // Edit menu
        menuBar.add(menu = new JideActionMenu(MenuLabels.EDIT));
        menu.add(new AxisAction(MenuLabels.COPY, IconLoader.getIcon("/general/copy.png"), terminal.terminalView.copyAction));
        menu.add(new AxisAction(MenuLabels.PASTE, IconLoader.getIcon("/general/paste.png"), terminal.terminalView.pasteAction));
        menu.addSeparator();
        menu.add(new AxisAction(MenuLabels.FIND, IconLoader.getIcon("/general/find.png"), terminal.terminalView.findAction));
        menu.add(new AxisAction(MenuLabels.FIND_NEXT, IconLoader.getIcon("/general/find_next.png"), terminal.terminalView.findNextAction));
        menu.add(new AxisAction(MenuLabels.FIND_PREVIOUS, terminal.terminalView.findPreviousAction));
        // Help menu
        menuBar.add(menu = new JideActionMenu(MenuLabels.HELP));
        menu.add(new AxisAction(MenuLabels.ABOUT, IconLoader.getIcon("/app_actions/menu_about.png"), context, "ABOUT"));
        return menuBar;
    }

    @Override
    public boolean handleClose() {
        // Disposes the window and reports the close as handled.
        this.disposeWindow();
        return true;
    }

    @Override
    public void onWindowOpened() {
        terminal.terminalView.getScreen().requestFocusInWindow();
    }

    @Override
    public void onWindowClosed() {
        // Shutting the terminal down here ties the session's end to the window's close.
        terminal.shutdown();
    }

    @Override
    public String getName() {
        return "SshTerminalWindow";
    }

    public static void show(MenuContext context, SshConnectionInfo connInfo, File shellCmd) {
        // Opened with fileTermCommandRelative false; callers needing true use the constructor
        // directly.
        SshTerminalWindow win = new SshTerminalWindow(context, connInfo, shellCmd, false);
        win.open();
    }
}
