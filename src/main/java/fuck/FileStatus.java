package fuck;

/** The version control state of a working file. */
public enum FileStatus {
    NORMAL, MODIFIED, ADDED, DELETED, CONFLICTED, UNVERSIONED
}
