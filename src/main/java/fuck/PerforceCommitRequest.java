/*
 * Pairs a DepotRepository with a file list for committing, and every method works through
 * repository.getClient(). listChanges asks the workspace which files are opened and maps each one
 * to a local file under the repository root, together with its action. submit reverts the given
 * paths. commit creates a new changelist, moves the paths into it and submits it.
 */
package fuck;

import com.perforce.p4java.client.IClient;
import com.perforce.p4java.core.ChangelistStatus;
import com.perforce.p4java.core.IChangelist;
import com.perforce.p4java.core.file.FileSpecBuilder;
import com.perforce.p4java.core.file.IFileSpec;
import com.perforce.p4java.impl.generic.core.Changelist;
import com.perforce.p4java.option.client.ReopenFilesOptions;
import com.perforce.p4java.option.client.RevertFilesOptions;
import com.perforce.p4java.option.server.OpenedFilesOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A Perforce commit on a workspace: the files opened there, revert of some, and submit of some
 * in a new changelist.
 */
public class PerforceCommitRequest implements CommitRequest {
    private final DepotRepository repository;
    private final List<File> files;

    public PerforceCommitRequest(DepotRepository repository, List<File> files) {
        this.repository = repository;
        this.files = files;
    }

    public DepotRepository getRepository() {
        return repository;
    }

    @Override
    public List<File> getFiles() {
        return files;
    }

    @Override
    public List<CommitItem> listChanges(List<File> files) throws Exception {
        IClient client = repository.getClient();
        List<String> paths = new ArrayList<String>();
        for (File f : files) paths.add(FilePaths.toPath(f));
        // With no files given, the whole workspace view "//<client name>/..." is queried.
        if (paths.isEmpty()) paths.add("//" + client.getName() + "/...");
        List<CommitItem> items = new ArrayList<CommitItem>();
        for (IFileSpec spec : client.openedFiles(FileSpecBuilder.makeFileSpecList(paths), new OpenedFilesOptions())) {
            String clientPath = spec.getClientPathString();
            if (clientPath != null) {
                // A client path has the form "//client/dir/file", and indexOf('/', 2) finds the
                // slash after the client name; for example, "//ws/src/A.java" becomes "src/A.java"
                // under the root.
                File local = new File(repository.getRoot(), clientPath.substring(clientPath.indexOf('/', 2) + 1));
                items.add(new CommitItem(local, String.valueOf(spec.getAction())));
            }
        }
        return items;
    }

    /** Reverts the paths (p4 revert). */
    public void submit(List<String> paths) throws Exception {
        // Runs revertFiles on the client for exactly these paths.
        repository.getClient().revertFiles(FileSpecBuilder.makeFileSpecList(paths), new RevertFilesOptions());
    }

    /** Moves the paths into a new changelist with the message and submits it; gives its number. */
    public String commit(List<String> paths, String message) throws Exception {
        IClient client = repository.getClient();
        // The UNKNOWN id lets the server assign the number; the changelist belongs to the client's
        // name and the server's current user.
        IChangelist change = client.createChangelist(new Changelist(IChangelist.UNKNOWN, client.getName(), client.getServer().getUserName(),
                ChangelistStatus.NEW, null, message, false, null));
        // Only the given paths are moved into the new changelist, so only they are submitted with
        // it.
        client.reopenFiles(FileSpecBuilder.makeFileSpecList(paths), new ReopenFilesOptions().setChangelistId(change.getId()));
        // The false argument asks that the files not be reopened after the submit.
        change.submit(false);
        // The returned text carries the changelist id as it stands after the submit.
        return Messages.get("PerforceCommitRequest.submitted", "Change {0} submitted.", String.valueOf(change.getId()));
    }
}
