package fuck;

import java.util.List;

/** The remote-tracking branches of a repository. */
public final class RemoteBranchList {
    private final List<FunctionCall2> branches;

    public RemoteBranchList(List<FunctionCall2> branches) {
        this.branches = branches;
    }

    public List<FunctionCall2> getBranches() {
        return branches;
    }
}
