/*
 * Runs a JGit fetch from one named remote as a background Git task with a progress dialog, then
 * hands the result to the owning panel. runFetch builds and runs the command and stores its
 * FetchResult. refresh later passes that result to the panel's fetch listener if one is set;
 * otherwise it falls back to the base refresh.
 */
package fuck;

import java.awt.Window;

import org.eclipse.jgit.api.FetchCommand;
import org.eclipse.jgit.transport.FetchResult;

final class GitFetchTask extends GitTaskBase
{
    /**
     * Null until runFetch has completed call() and stored the result.
     */
    private FetchResult fetchResult;
    final String name;
    final boolean removeDeletedRefs;
    final GitPanel owner;

    GitFetchTask(
        GitPanel owner,
        Window   owner_window,
        GitAuthenticator session,
        String   title,
        boolean  autodelete,
        String   name,
        boolean  removeDeleted)
    {
        super(owner_window,session,title,autodelete);
        this.owner = owner;
        this.name = name;
        this.removeDeletedRefs = removeDeleted;
    }

    @Override
    public final void runFetch() throws Exception
    {
        // The remote, the deleted-ref option, the transport setup and the progress monitor are all
        // set before call(), so they apply to this fetch.
        FetchCommand command = repository.getGit().fetch();
        command.setRemote(this.name);
        command.setRemoveDeletedRefs(this.removeDeletedRefs);
        GitAuthenticator.configureTransport(this,command,repository.getSettings(),this.name);
        command.setProgressMonitor(this.progressDialog.getProgressMonitor());
        this.fetchResult = command.call();
    }

    @Override
    protected final void refresh()
    {
        if (this.owner.fetchListener != null)
        {
            this.owner.fetchListener.onFetchCompleted(this.fetchResult);
            return;
        }
        super.refresh();
    }
}
