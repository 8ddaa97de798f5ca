/*
 * Shows a terminal view wired to a remote shell or command over a JSch session. The constructor
 * adds the view and calls connect, which does all network work on a new thread. The reconnect and
 * disconnect actions both go through shutdown. The session field is shared between that thread and
 * shutdown and is guarded by the panel's monitor. Because of this, a shutdown during connecting
 * makes the thread close its session instead of using it. The Prompts callbacks supply passwords,
 * passphrases and host-key answers by showing dialogs on the event thread and waiting for them.
 */
package fuck;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.UserInfo;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

/**
 * A terminal on an SSH session (JSch): a shell, or the command file given (its path taken as it
 * is, or relative to the remote home). The key of the setting ssh.identity (default
 * ~/.ssh/id_rsa) is offered when it exists; the password and unknown host keys are asked.
 */
public final class SshTerminalPanel extends JPanel {
    final TerminalView terminalView = new TerminalView();
    private final SshConnectionInfo connInfo;
    private final File shellCmd;
    private final boolean relative;
    /**
     * The session currently owned by the panel, or null. It is read and written only while
     * synchronized on the panel.
     */
    private Session session;

    public final NamedAction reconnectAction = new NamedAction(Messages.get("SshTerminalPanel.reconnect", "Reconnect")) {
        @Override
        public void action() {
            // Shutting down first ends the old session and clears the field, so the new connect
            // thread is the only one whose session stays current.
            shutdown();
            connect();
        }
    };
    public final NamedAction disconnectAction = new NamedAction(Messages.get("SshTerminalPanel.disconnect", "Disconnect")) {
        @Override
        public void action() {
            shutdown();
        }
    };

    public SshTerminalPanel(SshConnectionInfo connInfo, File shellCmd, boolean relative) {
        super(new BorderLayout());
        this.connInfo = connInfo;
        this.shellCmd = shellCmd;
        this.relative = relative;
        add(terminalView.term, BorderLayout.CENTER);
        connect();
    }

    /** Connects on its own thread and joins the channel's streams to the terminal. */
    void connect() {
        terminalView.message(Messages.get("SshTerminalPanel.connecting", "Connecting to {0}@{1}:{2} ...", connInfo.getUser(), connInfo.getHost(), String.valueOf(connInfo.getPort())));
        new Thread(() -> {
            try {
                JSch jsch = new JSch();
                File home = new File(System.getProperty("user.home"), ".ssh");
                // The ssh.identity setting names the key file, defaulting to id_rsa in ~/.ssh. A
                // missing file is skipped, so the session can still log in through the password
                // prompt.
                File key = new File(UserPrefs.getProperty("ssh.identity", new File(home, "id_rsa").getPath()));
                if (key.exists()) jsch.addIdentity(key.getPath());
                // known_hosts is loaded only when it exists. Host keys JSch cannot verify against
                // it go to promptYesNo.
                if (new File(home, "known_hosts").exists()) jsch.setKnownHosts(new File(home, "known_hosts").getPath());
                Session s = jsch.getSession(connInfo.getUser(), connInfo.getHost(), connInfo.getPort());
                s.setUserInfo(new Prompts());
                // The session is published before the blocking connect so that shutdown can
                // disconnect it while it is still connecting.
                synchronized (this) {
                    session = s;
                }
                // Waits at most 30000 ms (30 seconds) for the connection.
                s.connect(30000);
                synchronized (this) {
                    // If shutdown cleared the field, or a later connect replaced it, while this
                    // thread was connecting, this session is stale. It is closed here rather than
                    // wired to the terminal.
                    if (session != s) {
                        s.disconnect();
                        return;
                    }
                }
                Channel channel;
                // With no command file, an interactive shell is opened. Otherwise exec runs the
                // path. When relative is set, the path is sent as given, so the remote side
                // resolves it from the remote home. When it is not set, getAbsolutePath resolves
                // it against this JVM's working directory.
                if (shellCmd == null) {
                    channel = s.openChannel("shell");
                } else {
                    channel = s.openChannel("exec");
                    ((ChannelExec) channel).setCommand(relative ? shellCmd.getPath() : shellCmd.getAbsolutePath());
                }
                // The channel's streams are attached to the terminal before channel.connect, so
                // the terminal is ready when remote output starts.
                terminalView.term.connect(channel.getOutputStream(), channel.getInputStream(), null);
                channel.connect();
            } catch (Exception e) {
                // Any failure, including an auth, timeout or channel error, is reported in the
                // terminal. The report is posted to the event thread because the view is a Swing
                // component.
                SwingUtilities.invokeLater(() -> terminalView.message(Messages.get("SshTerminalPanel.failed", "Connection failed: {0}", e.getMessage())));
            }
        }, "ssh terminal").start();
    }

    /** Ends the session. */
    public synchronized void shutdown() {
        // Calling this again is harmless. Clearing the field is also what tells a connect thread
        // still in progress to drop its session.
        if (session != null) {
            session.disconnect();
            session = null;
        }
    }

    /**
     * JSch callbacks, run on the connect thread. Each dialog is shown on the event thread while
     * the connect thread waits for the answer.
     */
    private final class Prompts implements UserInfo {
        private String password;

        @Override
        public String getPassphrase() {
            return password;
        }

        @Override
        public String getPassword() {
            return password;
        }

        @Override
        public boolean promptPassword(String message) {
            return ask(message);
        }

        @Override
        public boolean promptPassphrase(String message) {
            return ask(message);
        }

        /**
         * The one-element array carries the dialog's answer out of the lambda. The typed text is
         * stored even when the user cancels. Both getPassword and getPassphrase return it, so one
         * prompt serves either question.
         */
        private boolean ask(String message) {
            JPasswordField field = new JPasswordField();
            boolean[] ok = new boolean[1];
            DialogUtils.runAndWait(() -> ok[0] = JOptionPane.showConfirmDialog(SshTerminalPanel.this, field, message, JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION);
            password = new String(field.getPassword());
            return ok[0];
        }

        @Override
        public boolean promptYesNo(String message) {
            // Shows a yes/no confirmation, such as accepting an unknown host key, and blocks the
            // connect thread until the user answers.
            boolean[] yes = new boolean[1];
            DialogUtils.runAndWait(() -> yes[0] = MessageDialogs.confirm(SshTerminalPanel.this, message, "SSH"));
            return yes[0];
        }

        @Override
        public void showMessage(String message) {
            SwingUtilities.invokeLater(() -> terminalView.message(message));
        }
    }
}
