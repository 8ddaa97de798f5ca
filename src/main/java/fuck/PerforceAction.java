/*
 * Shows a five-row form for a Perforce server address, user, password, depot path and optional
 * workspace. On OK it connects through p4java and opens a PerforcePanel on the path in a new
 * frame. Login runs only when a password was typed. A named workspace becomes the server's current
 * client and is handed to DepotRepository, which enables Commit in the panel. On any failure the
 * server is disconnected and the error is shown.
 */
package fuck;

import com.perforce.p4java.client.IClient;
import com.perforce.p4java.server.IOptionsServer;
import com.perforce.p4java.server.ServerFactory;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * TOOLS_PERFORCE (the name is ours): asks for a Perforce server (host:port), user, password,
 * depot path and workspace, connects (p4java) and opens the depot path in a window.
 */
public final class PerforceAction extends ToolsCommand {
    public PerforceAction() {
        super("TOOLS_PERFORCE");
    }

    @Override
    public void perform(ActionContext context, ActionEvent event) {
        JTextField port = new JTextField("localhost:1666");
        JTextField user = new JTextField(System.getProperty("user.name"));
        JPasswordField password = new JPasswordField();
        JTextField path = new JTextField("//depot/...");
        JTextField workspace = new JTextField();
        JPanel form = new JPanel(new GridLayout(5, 2, 5, 5));
        form.add(new JLabel(Messages.get("PerforceAction.port", "Server (host:port):")));
        form.add(port);
        form.add(new JLabel(Messages.get("PerforceAction.user", "User:")));
        form.add(user);
        form.add(new JLabel(Messages.get("PerforceAction.password", "Password:")));
        form.add(password);
        form.add(new JLabel(Messages.get("PerforceAction.path", "Depot path:")));
        form.add(path);
        form.add(new JLabel(Messages.get("PerforceAction.workspace", "Workspace (to commit):")));
        form.add(workspace);
        String title = Messages.get("PerforceAction.title", "Perforce Depot");
        // Any answer other than OK, including closing the dialog, leaves without connecting.
        if (JOptionPane.showConfirmDialog(context, form, title, JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
            return;
        }
        IOptionsServer server = null;
        try {
            server = ServerFactory.getOptionsServer("p4java://" + port.getText().trim(), null);
            server.setUserName(user.getText().trim());
            server.connect();
            // With an empty password field, no login call is made.
            if (password.getPassword().length > 0) {
                server.login(new String(password.getPassword()));
            }
            AppFrame frame = new AppFrame(title + " - " + path.getText());
            // A blank workspace gives a null client; PerforcePanel then shows no Commit button.
            IClient client = workspace.getText().trim().isEmpty() ? null : server.getClient(workspace.getText().trim());
            if (client != null) {
                server.setCurrentClient(client);
            }
            // PerforcePanel lists the depot files in its constructor, so a listing error also
            // lands in the catch below.
            frame.getContentPane().add(new PerforcePanel(new DepotRepository(server, client), path.getText().trim()));
            frame.setSize(800, 550);
            frame.setLocationRelativeTo(context);
            frame.setVisible(true);
        } catch (Exception e) {
            // server is still null only if getOptionsServer itself failed; otherwise disconnect is
            // attempted, and its own failure is ignored.
            if (server != null) {
                try {
                    server.disconnect();
                } catch (Exception ignored) {
                    // already closed or never opened
                }
            }
            MessageDialogs.showError(context, title, e);
        }
    }
}
