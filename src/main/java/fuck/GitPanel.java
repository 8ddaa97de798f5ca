/*
 * Shows a Git working copy's remotes in a combo box and all its branches in a list, with buttons
 * to fetch, check out a remote branch, commit and amend. The constructor opens the repository,
 * makes the one GitAuthenticator that each fetch task shares, and registers refresh as a change
 * listener, so every repository.changed() call reloads the branch list. Remote branches are
 * offered to dialogs through the GitBranchSource methods.
 */
package fuck;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.eclipse.jgit.api.ListBranchCommand.ListMode;
import org.eclipse.jgit.transport.RemoteConfig;

/**
 * A Git working copy: its local and remote branches with their head commits, Fetch from the
 * remote chosen, Checkout Remote Branch of the remote branch selected, Commit and Amend.
 */
public final class GitPanel extends JPanel implements GitBranchSource {
    /** When set, a fetch hands its result here in place of the refresh. */
    FetchListener fetchListener;
    private final GitRepository repository;
    private final GitAuthenticator session;
    final JComboBox<RemoteConfigHolder> remotes = new JComboBox<RemoteConfigHolder>();
    final JList<GitBranch> branches = new JList<GitBranch>();

    public GitPanel(File directory) throws Exception {
        super(new BorderLayout());
        this.repository = new GitRepository(directory);
        this.session = new GitAuthenticator(repository);
        // Each configured remote becomes one combo item; a remote with no URIs gets an empty URL
        // rather than failing on get(0).
        for (RemoteConfig config : RemoteConfig.getAllRemoteConfigs(repository.getSettings())) {
            remotes.addItem(new RemoteConfigHolder(config.getName(), config, config.getURIs().isEmpty() ? "" : config.getURIs().get(0).toString()));
        }
        remotes.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected, boolean focus) {
                // Shows the name and URL separated by two spaces; a null value, which a combo
                // renders when nothing is selected, shows as empty text.
                RemoteConfigHolder remote = (RemoteConfigHolder) value;
                return super.getListCellRendererComponent(list, remote == null ? "" : remote.remoteName + "  " + remote.remoteUrl, index, selected, focus);
            }
        });
        JPanel bar = new JPanel();
        bar.add(remotes);
        bar.add(new JButton(new NamedAction(Messages.get("GitPanel.fetch", "&Fetch")) {
            @Override
            public void action() {
                fetch();
            }
        }));
        bar.add(new JButton(new NamedAction(Messages.get("GitPanel.checkoutRemote", "Checkout Remote Branch...")) {
            @Override
            public void action() {
                GitBranch ref = branches.getSelectedValue();
                // Only refs under refs/remotes/ qualify, so a local branch or an empty selection
                // gives a warning instead of opening the dialog.
                if (ref == null || !ref.getFullName().startsWith("refs/remotes/")) {
                    MessageDialogs.showWarning(GitPanel.this, Messages.get("GitPanel.selectRemote", "Select a remote branch."));
                    return;
                }
                CheckoutRemoteBranchDialog dialog = new CheckoutRemoteBranchDialog(SwingUtilities.getWindowAncestor(GitPanel.this), GitPanel.this, ref);
                dialog.setLocationRelativeTo(GitPanel.this);
                dialog.setVisible(true);
            }
        }));
        bar.add(button(Messages.get("GitPanel.commit", "Commit..."), new OpenCommitAction(this, false)));
        bar.add(button(Messages.get("GitPanel.amend", "Amend..."), new OpenCommitAction(this, true)));
        add(bar, BorderLayout.NORTH);
        add(new JScrollPane(branches), BorderLayout.CENTER);
        // As a listener, refresh runs again whenever repository.changed() is called; the direct
        // call fills the list now.
        repository.addChangeListener(this::refresh);
        refresh();
    }

    /**
     * Setting the text after construction replaces the name the button would otherwise take from
     * the action.
     */
    private static JButton button(String text, BaseAction action) {
        JButton button = new JButton(action);
        button.setText(text);
        return button;
    }

    public GitRepository getProject() {
        return repository;
    }

    @Override
    public GitRepository getRepository() {
        return repository;
    }

    @Override
    public RemoteBranchList getRemoteBranches() {
        try {
            // A failure while listing is rethrown as IllegalStateException, because the interface
            // method declares no checked exception.
            return new RemoteBranchList(repository.listBranches(ListMode.REMOTE));
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** Fetches from the remote chosen, keeping refs deleted there. */
    public void fetch() {
        RemoteConfigHolder remote = (RemoteConfigHolder) remotes.getSelectedItem();
        // With an empty combo nothing is selected and no fetch task is started.
        if (remote != null) {
            new GitFetchTask(this, SwingUtilities.getWindowAncestor(this), session,
                    Messages.get("GitPanel.fetchTitle", "Fetch from {0}", remote.remoteName), false, remote.remoteName, false).start();
        }
    }

    /** Lists the local, then the remote branches. */
    public void refresh() {
        try {
            List<GitBranch> all = new ArrayList<GitBranch>(repository.listBranches(null));
            all.addAll(repository.listBranches(ListMode.REMOTE));
            // The list is given an array holding every local branch first, then every remote
            // branch.
            branches.setListData(all.toArray(new GitBranch[0]));
        } catch (Exception e) {
            // A failure shows an error dialog and leaves the list showing its earlier data.
            MessageDialogs.showError(this, e);
        }
    }
}
