package fuck;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jgit.api.Git;
import org.eclipse.jgit.api.ListBranchCommand.ListMode;
import org.eclipse.jgit.lib.Ref;
import org.eclipse.jgit.lib.StoredConfig;
import org.eclipse.jgit.revwalk.RevCommit;
import org.eclipse.jgit.revwalk.RevWalk;

/**
 * A Git working copy opened on JGit. Its listeners hear when a task has changed it.
 */
public final class GitRepository {
    private final Git git;
    private final List<Runnable> listeners = new ArrayList<Runnable>();

    public GitRepository(File directory) throws IOException {
        this.git = Git.open(directory);
    }

    public Git getGit() {
        return git;
    }

    public StoredConfig getSettings() {
        return git.getRepository().getConfig();
    }

    public File getRoot() {
        return git.getRepository().getWorkTree();
    }

    /** The branches of the mode (local ones for null), each with its head commit's id and subject. */
    public List<GitBranch> listBranches(ListMode mode) throws Exception {
        List<GitBranch> branches = new ArrayList<GitBranch>();
        try (RevWalk walk = new RevWalk(git.getRepository())) {
            for (Ref ref : git.branchList().setListMode(mode).call()) {
                RevCommit commit = walk.parseCommit(ref.getObjectId());
                branches.add(new GitBranch(ref, commit.abbreviate(7).name() + " " + commit.getShortMessage()));
            }
        }
        return branches;
    }

    public void addChangeListener(Runnable listener) {
        listeners.add(listener);
    }

    public void changed() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
