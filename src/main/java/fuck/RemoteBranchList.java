/*
 * Wraps a list of remote-tracking branches; getBranches returns the same list that was given to
 * the constructor.
 */
package fuck;

import java.util.List;

/** The remote-tracking branches of a repository. */
public final class RemoteBranchList {
    private final List<GitBranch> branches;

    public RemoteBranchList(List<GitBranch> branches) {
        this.branches = branches;
    }

    public List<GitBranch> getBranches() {
        return branches;
    }
}
