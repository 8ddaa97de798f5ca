package fuck;

/** Where a branch dialog takes its repository and remote branches from. */
public interface GitBranchSource {
    RemoteBranchList getRemoteBranches();

    GitRepository getRepository();
}
