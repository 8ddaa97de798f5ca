/*
 * Menu command that asks for a target in an input dialog and parses it with
 * SshConnectionInfo.parse. It then opens an SSH terminal window on the result. A cancelled or
 * blank answer does nothing, and a port that is not a number is shown in an error box.
 */
package fuck;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * TOOLS_SSH_TERMINAL (the name is ours): asks for user@host[:port] and opens an SSH terminal
 * window on it.
 */
public final class SshTerminalAction extends ToolsCommand {
    public SshTerminalAction() {
        super("TOOLS_SSH_TERMINAL");
    }

    @Override
    public void perform(ActionContext context, ActionEvent event) {
        String target = JOptionPane.showInputDialog(context, Messages.get("SshTerminalAction.ask", "Connect to (user@host[:port]):"),
                "");
        // showInputDialog returns null when the dialog is cancelled.
        if (target == null || target.trim().isEmpty()) {
            return;
        }
        try {
            // The text is trimmed so that surrounding spaces don't end up in the user name, host
            // or port.
            SshConnectionInfo info = SshConnectionInfo.parse(target.trim());
            SshTerminalWindow.show(getMenuContext(), info, null);
        } catch (NumberFormatException e) {
            MessageDialogs.showError(context, Messages.get("SshTerminalAction.badPort", "Not a port number: {0}", target));
        }
    }
}
