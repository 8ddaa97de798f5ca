package fuck;

import org.eclipse.jgit.lib.Ref;
import org.eclipse.jgit.lib.Repository;

/**
 * A branch of a Git repository: its ref and its head commit's text.
 */
public final class GitBranch {
    private final Ref ref;
    private final String commit;

    public GitBranch(Ref ref, String commit) {
        this.ref = ref;
        this.commit = commit;
    }

    public Ref getRef() {
        return ref;
    }

    public String getFullName() {
        return ref.getName();
    }

    /** The branch name without its remote: "feature" for refs/remotes/origin/feature. */
    public String getName() {
        String name = Repository.shortenRefName(ref.getName());
        return ref.getName().startsWith("refs/remotes/") ? name.substring(name.indexOf('/') + 1) : name;
    }

    @Override
    public String toString() {
        return Repository.shortenRefName(ref.getName()) + "  " + commit;
    }
}
