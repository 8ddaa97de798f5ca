/*
 * Creates a local branch at a remote branch through a JGit checkout and switches to it, then on
 * refresh tells the dialog's listener the new branch name.
 */
package fuck;

import org.eclipse.jgit.api.CreateBranchCommand.SetupUpstreamMode;

/**
 * Makes a local branch from a remote one, with the upstream mode chosen, and checks it out.
 */
final class CheckoutRemoteBranchTask extends GitTaskBase {
    private final CheckoutRemoteBranchDialog dialog;
    private final String localName;
    private final String remoteName;
    private final SetupUpstreamMode track;

    CheckoutRemoteBranchTask(CheckoutRemoteBranchDialog dialog, GitRepository repository, GitBranchSource source, String title,
            String localName, String remoteName, SetupUpstreamMode track) {
        // The base task gets the dialog's owner window and an authenticator built for the
        // repository.
        super(dialog.getOwner(), new GitAuthenticator(repository), title, true);
        this.dialog = dialog;
        this.localName = localName;
        this.remoteName = remoteName;
        this.track = track;
    }

    @Override
    public void runFetch() throws Exception {
        // JGit's checkout with setCreateBranch(true) creates localName at remoteName and checks it
        // out in one call; track decides how the upstream link is written into the configuration.
        repository.getGit().checkout().setCreateBranch(true).setName(localName).setStartPoint(remoteName).setUpstreamMode(track).call();
    }

    @Override
    protected void refresh() {
        // The base refresh runs first, and the listener is told only afterwards.
        super.refresh();
        // The listener is optional, so nothing is told when the dialog has none.
        if (dialog.listener != null) {
            dialog.listener.refCreated(localName);
        }
    }
}
