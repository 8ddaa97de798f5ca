/*
 * Drives the Git panel the way a user would: each test builds throwaway repositories with JGit,
 * opens the panel through the main window's File menu and a folder chooser, clicks its buttons on
 * the event thread, and polls with waitFor until the UI shows the result. Clicks that open a
 * dialog the test must then answer are queued with invokeLater, so the test thread is not held up.
 * Afterwards the repositories are read back with JGit, and every window is disposed after each
 * test.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.datastudio.mainframe.Main;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.eclipse.jgit.api.Git;
import org.eclipse.jgit.lib.BranchConfig;
import org.eclipse.jgit.revwalk.RevCommit;
import org.eclipse.jgit.transport.FetchResult;
import org.eclipse.jgit.transport.URIish;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GitPanelTest {
    @AfterEach
    void closeWindows() throws Exception {
        // Disposing every window keeps a showing dialog or frame of one test from being found by
        // the window lookups of the next.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) w.dispose();
        });
    }

    /**
     * Runs the probe on the event thread up to 200 times, 50 ms apart, and returns the first
     * result that is neither null nor Boolean.FALSE, so a Boolean probe finishes on true; after
     * about ten seconds of sleeps it fails with "timed out".
     */
    static <T> T waitFor(Supplier<T> probe) throws Exception {
        for (int i = 0; i < 200; i++) {
            // A one-slot array lets the lambda hand its result back to this thread.
            T[] found = (T[]) new Object[1];
            SwingUtilities.invokeAndWait(() -> found[0] = probe.get());
            if (found[0] != null && !Boolean.FALSE.equals(found[0])) return found[0];
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Depth-first search of the component tree, returning the first match in component order or
     * null.
     */
    static <T extends Component> T find(Container root, Class<T> type) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) return type.cast(c);
            if (c instanceof Container) {
                T found = find((Container) c, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Returns the first showing window of the type in the order Window.getWindows gives, or null.
     */
    static <T extends Window> T window(Class<T> type) {
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing()) return type.cast(w);
        }
        return null;
    }

    /**
     * Finds a button by exact text anywhere below root, depth first.
     */
    static AbstractButton button(Container root, String text) {
        for (Component c : root.getComponents()) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) return (AbstractButton) c;
            if (c instanceof Container) {
                AbstractButton found = button((Container) c, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A bare origin with master and feature, a clone the test pushes from, and the user's clone. */
    static File[] repositories() throws Exception {
        File dir = Files.createTempDirectory("p22git").toFile();
        File origin = new File(dir, "origin.git");
        // The bare origin is what both clones talk to; the returned array holds only the upstream
        // and work trees, at index 0 and 1.
        Git.init().setBare(true).setDirectory(origin).call().close();
        try (Git upstream = Git.init().setDirectory(new File(dir, "upstream")).setInitialBranch("master").call()) {
            upstream.remoteAdd().setName("origin").setUri(new URIish(origin.toURI().toURL())).call();
            commit(upstream, "first");
            // feature starts at the first commit, and setPushAll sends both branches to origin.
            upstream.branchCreate().setName("feature").call();
            upstream.push().setRemote("origin").setPushAll().call();
        }
        Git.cloneRepository().setURI(origin.toURI().toString()).setDirectory(new File(dir, "work")).call().close();
        return new File[] {new File(dir, "upstream"), new File(dir, "work")};
    }

    static RevCommit commit(Git git, String message) throws Exception {
        // The message doubles as the file's content, so each commit with a new message has a
        // change to record.
        Files.writeString(new File(git.getRepository().getWorkTree(), "f.txt").toPath(), message);
        git.add().addFilepattern("f.txt").call();
        return git.commit().setMessage(message).call();
    }

    static RevCommit pushToFeature(File upstream, String message) throws Exception {
        try (Git git = Git.open(upstream)) {
            git.checkout().setName("feature").call();
            RevCommit c = commit(git, message);
            // Only feature is pushed, leaving origin's master at the first commit.
            git.push().setRemote("origin").add("feature").call();
            return c;
        }
    }

    static GitPanel openFromTheFileMenu(File work) throws Exception {
        return openFromTheFileMenu("TOOLS_GIT", work, GitPanel.class);
    }

    /** Opens the program's window and chooses the command in its File menu (after this call returns). */
    static void chooseFromTheFileMenu(String command) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            QueryAnalyzerFrame frame = Main.createFrame();
            JMenu file = frame.getJMenuBar().getMenu(0);
            for (int i = 0; i < file.getItemCount(); i++) {
                JMenuItem item = file.getItem(i);
                // getItem gives null for separators, hence the check; the click is queued with
                // invokeLater so it runs after this invokeAndWait returns and the file chooser it
                // opens doesn't block the caller.
                if (item != null && command.equals(item.getActionCommand())) SwingUtilities.invokeLater(item::doClick);
            }
        });
    }

    /** Chooses the command in the File menu, the folder in its chooser, and gives the panel shown. */
    static <T extends Component> T openFromTheFileMenu(String command, File folder, Class<T> panel) throws Exception {
        chooseFromTheFileMenu(command);
        // Polls until a showing JDialog holds a JFileChooser; a dialog without one yields null and
        // the poll repeats.
        JFileChooser chooser = waitFor(() -> {
            JDialog d = window(JDialog.class);
            return d == null ? null : find(d.getContentPane(), JFileChooser.class);
        });
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(folder);
            chooser.approveSelection();
        });
        // After approval, waits for a showing AppFrame that contains a component of the requested
        // panel class.
        return waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof AppFrame && w.isShowing() && find((Container) w, panel) != null) return find((Container) w, panel);
            }
            return null;
        });
    }

    /**
     * Waits for an output dialog whose first content component is a label with this exact status
     * text, such as "Completed." or "Operation failed".
     */
    static OutputDialog finished(String status) throws Exception {
        return waitFor(() -> {
            OutputDialog d = window(OutputDialog.class);
            return d != null && d.getContentPane().getComponent(0) instanceof javax.swing.JLabel
                    && status.equals(((javax.swing.JLabel) d.getContentPane().getComponent(0)).getText()) ? d : null;
        });
    }

    @Test
    void fetchShowsTheNewCommitAndCheckoutMakesATrackingLocalBranch() throws Exception {
        File[] repos = repositories();
        RevCommit second = pushToFeature(repos[0], "second on feature");
        GitPanel panel = openFromTheFileMenu(repos[1]);
        SwingUtilities.invokeAndWait(() -> button(panel, "Fetch").doClick());
        finished("Completed.").dispose();
        // Branch rows show the 7-character abbreviated id and the commit message after the remote
        // branch name and two spaces.
        String shown = second.abbreviate(7).name() + " second on feature";
        // Three rows are expected after the fetch, with origin/feature at index 1.
        waitFor(() -> panel.branches.getModel().getSize() == 3 && panel.branches.getModel().getElementAt(1).toString().equals("origin/feature  " + shown));

        // a listener takes the fetch result in place of the refresh
        RevCommit third = pushToFeature(repos[0], "third");
        FetchResult[] result = new FetchResult[1];
        panel.fetchListener = r -> result[0] = r;
        SwingUtilities.invokeAndWait(() -> button(panel, "Fetch").doClick());
        finished("Completed.").dispose();
        waitFor(() -> result[0] != null);
        assertEquals(third.getId(), result[0].getTrackingRefUpdate("refs/remotes/origin/feature").getNewObjectId());

        SwingUtilities.invokeAndWait(() -> {
            panel.branches.setSelectedIndex(1);
            // The click is queued from inside the event thread so the dialog it opens doesn't hold
            // up invokeAndWait.
            SwingUtilities.invokeLater(() -> button(panel, "Checkout Remote Branch...").doClick());
        });
        CheckoutRemoteBranchDialog dialog = waitFor(() -> window(CheckoutRemoteBranchDialog.class));
        // The local name is prefilled with the remote branch name minus its remote prefix.
        SwingUtilities.invokeAndWait(() -> assertEquals("feature", find(dialog.getContentPane(), JTextField.class).getText()));
        SwingUtilities.invokeAndWait(() -> dialog.okAction.actionPerformed(null));
        // The test waits for four rows before reading the repository with JGit.
        waitFor(() -> panel.branches.getModel().getSize() == 4);
        try (Git git = Git.open(repos[1])) {
            assertEquals("feature", git.getRepository().getBranch());
            assertEquals(third.getId(), git.getRepository().resolve("HEAD"));
            // The new branch points at the third commit and records origin/feature as its
            // upstream.
            assertEquals("refs/remotes/origin/feature", new BranchConfig(git.getRepository().getConfig(), "feature").getRemoteTrackingBranch());
        }
    }

    @Test
    void checkoutWithoutALocalNameIsRefusedAndNotrackLeavesNoUpstream() throws Exception {
        File[] repos = repositories();
        GitPanel panel = openFromTheFileMenu(repos[1]);
        SwingUtilities.invokeAndWait(() -> {
            panel.branches.setSelectedIndex(1);
            SwingUtilities.invokeLater(() -> button(panel, "Checkout Remote Branch...").doClick());
        });
        CheckoutRemoteBranchDialog dialog = waitFor(() -> window(CheckoutRemoteBranchDialog.class));
        JTextField name = find(dialog.getContentPane(), JTextField.class);
        // A blank name counts as no name.
        SwingUtilities.invokeAndWait(() -> name.setText(" "));
        // invokeLater is used because the refusal opens a message dialog that would hold
        // invokeAndWait until closed.
        SwingUtilities.invokeLater(() -> dialog.okAction.actionPerformed(null));
        JOptionPane message = waitFor(() -> {
            for (Window w : Window.getWindows()) {
                // The message is the showing dialog, other than the checkout dialog, that contains
                // a JOptionPane.
                if (w instanceof JDialog && w.isShowing() && w != dialog && find((Container) w, JOptionPane.class) != null) return find((Container) w, JOptionPane.class);
            }
            return null;
        });
        assertEquals("Please specify the new local branch name.", message.getMessage());
        SwingUtilities.invokeAndWait(() -> {
            SwingUtilities.getWindowAncestor(message).dispose();
            // After the refusal the checkout dialog stays open for another try.
            assertTrue(dialog.isShowing());
            name.setText("mine");
            // Unchecking the first check box found is what leaves the new branch without an
            // upstream.
            find(dialog.getContentPane(), javax.swing.JCheckBox.class).setSelected(false);
            dialog.okAction.actionPerformed(null);
        });
        waitFor(() -> panel.branches.getModel().getSize() == 4);
        try (Git git = Git.open(repos[1])) {
            assertEquals("mine", git.getRepository().getBranch());
            assertNull(new BranchConfig(git.getRepository().getConfig(), "mine").getRemoteTrackingBranch());
        }
    }

    @Test
    void aFetchThatFailsReportsItAndAnSshRemoteTakesTheKeyOfTheSettings() throws Exception {
        File[] repos = repositories();
        // The key file never exists; the test needs only its path to appear in the SSH error.
        File key = new File(repos[1].getParentFile(), "no_such_key");
        try (Git git = Git.open(repos[1])) {
            // "gone" points to a folder that was never created, so fetching from it fails.
            git.remoteAdd().setName("gone").setUri(new URIish(new File(repos[1].getParentFile(), "gone.git").toURI().toURL())).call();
            git.remoteAdd().setName("ssh").setUri(new URIish("ssh://git@localhost:1/repo.git")).call();
        }
        // The identity preference is set before the panel opens and cleared in finally so later
        // tests don't inherit it.
        UserPrefs.setProperty("git.ssh.identity", key.getPath());
        try {
            GitPanel panel = openFromTheFileMenu(repos[1]);
            SwingUtilities.invokeAndWait(() -> {
                for (int i = 0; i < panel.remotes.getItemCount(); i++) {
                    // remotes lists entries by remoteName; the loop selects the one called gone.
                    if (panel.remotes.getItemAt(i).remoteName.equals("gone")) panel.remotes.setSelectedIndex(i);
                }
                button(panel, "Fetch").doClick();
            });
            OutputDialog failed = finished("Operation failed");
            // The log holds a leading newline and then the error text.
            assertEquals("\nInvalid remote: gone", failed.getLog());
            // over SSH the session factory adds the key file of the settings before it connects
            GitFetchTask ssh = new GitFetchTask(panel, null, new GitAuthenticator(panel.getRepository()), "ssh", false, "ssh", false);
            // runFetch is called directly on this thread, so assertThrows sees its
            // TransportException; the loop below digs out the deepest cause.
            Throwable error = assertThrows(org.eclipse.jgit.api.errors.TransportException.class, ssh::runFetch);
            while (error.getCause() != null) error = error.getCause();
            assertTrue(error.getMessage().contains(key.getPath()), error.toString());
            assertNotNull(panel);
        } finally {
            UserPrefs.setProperty("git.ssh.identity", null);
        }
    }

    @Test
    void commitAndAmendFromThePanel() throws Exception {
        File[] repos = repositories();
        GitPanel panel = openFromTheFileMenu(repos[1]);
        // Changing f.txt in the work tree gives the first commit something to record.
        Files.writeString(new File(repos[1], "f.txt").toPath(), "changed");
        // Each step names the button, the text the message box must start with, and the text to
        // enter: Commit starts empty, Amend starts with the last message.
        for (String[] step : new String[][] {{"Commit...", "", "mine"}, {"Amend...", "mine", "mine, amended"}}) {
            // invokeLater inside invokeAndWait queues the click so the commit dialog it opens
            // doesn't block this thread.
            SwingUtilities.invokeAndWait(() -> SwingUtilities.invokeLater(() -> button(panel, step[0]).doClick()));
            com.common.vcontrol.git.ui.commit.GitCommitDialog dialog = waitFor(() -> window(com.common.vcontrol.git.ui.commit.GitCommitDialog.class));
            SwingUtilities.invokeAndWait(() -> {
                javax.swing.JTextArea message = find(dialog.getContentPane(), javax.swing.JTextArea.class);
                assertEquals(step[1], message.getText());
                message.setText(step[2]);
                button(dialog.getContentPane(), "OK").doClick();
            });
            // Waiting for the dialog to close keeps the second step from starting while the first
            // dialog is still open.
            waitFor(() -> !dialog.isShowing());
        }
        try (Git git = Git.open(repos[1])) {
            java.util.Iterator<RevCommit> log = git.log().call().iterator();
            // The amended commit sits directly on "first", so the amend replaced "mine" rather
            // than adding a commit on top.
            assertEquals("mine, amended", log.next().getFullMessage());
            assertEquals("first", log.next().getFullMessage());
            assertTrue(git.status().call().isClean());
        }
    }
}
